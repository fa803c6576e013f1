/*
 * Runs the rules and physics of a ball-launching game, with all state in static fields shared by
 * every caller. setupLevel turns LevelData for the current level into goal, wall and screen
 * rectangles, and initLevel loads them into blocks, joins edges that meet end to end, and places
 * the ball. advance runs update at a fixed time step set by difficulty. Each update steps the
 * ball, bounces it off the nearest edge it crossed since lastX/lastY, pushes it out of blocks,
 * clamps it to the 720 by 1280 field, and checks for rest, a lost life or the goal. The
 * constructor must run before advance, because it sets callback and touchInput and builds ball and
 * blocks; touch methods store input and launch the ball, and results go out through callback and
 * state.
 */
package galdador.gamee.crazyballl;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class GameLogic {
    /**
     * Game phase read by callers: 0 after a reset, 1 after a goal below level 149, 3 after a goal
     * on level 149, and 4 on game over.
     */
    public static int state = 0;
    /**
     * Set by rollRandom, which makes it true when nextInt(10) returns 0 (about one roll in ten);
     * setupLevel clears it.
     */
    public static boolean triggered = false;
    private static Random random = new Random();
    public static GameListener callback;
    /**
     * Decremented when a settled ball is found resting on a block top, and the game ends once it
     * reaches 0; the constructor, initLevel and resetGame set it back to 5.
     */
    public static int lives = 5;
    /**
     * Set by launchBall and cleared by a goal or a lost life; update moves the ball only while it
     * is set.
     */
    public static boolean launched = false;
    public static boolean roundOver = false;
    /**
     * Set when the ball has come to rest on an edge; the next update then either takes a life or
     * releases the ball.
     */
    public static boolean stuck = false;
    /**
     * Goal centre in pixels, taken from paddlePositions; the ball is moved here after a goal.
     */
    private static int homeX = 0;
    private static int homeY = 0;
    public static int goalWidth = 0;
    public static int goalHeight = 0;
    /**
     * Allowed range for the ball centre; initLevel sets it to half the ball size inside the 720 by
     * 1280 field, so the large defaults only apply before the first level is built.
     */
    public static int minX = 0;
    public static int maxX = 100000;
    public static int minY = 0;
    public static int maxY = 100000;
    /**
     * Goal centre and dirty flag; created once and reused for every level.
     */
    public static Point goal = null;
    public static Ball ball = null;
    // Physics step tracking — movement is stepped at a fixed rate independent of FPS
    private static float frameStep = 0.0166667f;
    /**
     * Sum of frameStep over the updates advance has already run, so elapsed minus this is the time
     * still owed.
     */
    private static float frameAccum = 0.0f; // accumulated physics time
    /**
     * setupLevel replaces this with 1.432836 divided by Assets.scale, and it multiplies every
     * goal-rectangle offset.
     */
    public static float scale = 1.432836f;
    // arrays for level geometry
    public static int[] paddleXs = null;
    /**
     * Together with paddleXs, paddleX2s and paddleY2s, the corners of the three goal rectangles in
     * pixels: index 0 is the bar on the larger-y side, 1 and 2 are the left and right strips.
     */
    public static int[] paddleYs = null;
    public static int[] paddleX2s = null;
    public static int[] paddleY2s = null;
    public static int[] trailXs = null;
    public static int[] trailYs = null;
    /**
     * One rectangle per LevelData.screenSizes row first, then one per level wall, with the same
     * width fixes as the wall blocks.
     */
    public static int[] rectLefts = null;
    public static int[] rectTops = null;
    public static int[] rectWidths = null;
    public static int[] rectHeights = null;
    public static float bonus = 0.0f;
    /**
     * Total delta passed to advance since initLevel reset it.
     */
    private static float elapsed = 0.0f;
    /**
     * Set by pressInput only while a launch is possible, and cleared when a launch happens.
     */
    public static boolean inputHeld = false;
    public static float inputX = 0.0f;
    public static float inputY = 0.0f;

    // One row per colour theme (GameSave.theme): the screens' background and button colours,
    // the ball's drag (Ball), and how much speed a bounce off a side or off a floor keeps (Velocity).
    public static float[][] ballColors = {{0.95f, 0.93f, 0.85f, 1}, {0.1f, 0.1f, 0.2f, 1}, {0.85f, 0.9f, 1, 1}};
    public static float[][] brickColors = {{0.55f, 0.3f, 0.15f, 1}, {0.2f, 0.45f, 0.25f, 1}, {0.2f, 0.3f, 0.6f, 1}};
    public static float[] dragFactors = {0.01f, 0.008f, 0.012f};
    public static float[] sideBounces = {0.7f, 0.8f, 0.6f};
    public static float[] floorBounces = {0.6f, 0.7f, 0.5f};



    public static TextureRegion[] ballRegions = null;

    /**
     * Collision rectangles in this order: the level's walls, four screen rectangles, then the
     * three goal rectangles. They are allocated once with 27 slots, so walls plus screen rows plus
     * three must fit in 27.
     */
    public static BoundsTracker blocks[] = null;

    /**
     * Ball start position in pixels, from brickPositions, with y moved by 0.006 of 1280 (about 7.7
     * px).
     */
    public static int startX = 0;
    public static int startY = 0;
    public static int ballWidth = 0;
    public static int ballHeight = 0;

    /**
     * Number of used slots in blocks: walls plus screenSizes rows plus three; blockKind treats the
     * last three as the goal.
     */
    private static int blockCount;

    /**
     * Ball position before the current step; the edge tests use the move from here to ball.x,
     * ball.y as a segment, and bounceOffBottomEdge sets it to the resting spot when it stops the
     * ball.
     */
    public static float lastX;
    public static float lastY;

    /**
     * Set when the touch pattern completes, which lets onTouch launch again during flight until a
     * goal, a lost life or setupLevel clears it.
     */
    public static boolean touchPending = false;

    private static PatternLock touchInput = null;

    /**
     * Stores the listener in a static field, so the most recent instance's listener receives every
     * event from every method; it then builds the current level.
     */
    public GameLogic(GameListener callback) {
        GameLogic.callback = callback;

        lives = 5;
        GameLogic.touchInput = new PatternLock();
        // The pattern area matches the 720 by 1280 field used everywhere else.
        GameLogic.touchInput.setSize(720, 1280);
        setupLevel();
    }

    /**
     * Distance from point (dx, dy) to the horizontal segment at height y from x to x2: the
     * vertical gap when dx lies over the segment, otherwise the straight-line distance to the
     * nearer end. For a segment from 0 to 10 at y 20, point (3, 30) gives 10 and point (-3, 24)
     * gives 5.
     */
    private static float brickToY(float dx, float dy, int x, int x2, int y) {
        float dy2;
        if (dx >= x && dx <= x2) {
            dy2 = dy - y;
            if (dy2 < 0) {
                dy2 = -dy2;
            }
        } else if (dx < x) {
            dy2 = (float) Math.sqrt((dx - x) * (dx - x) + (dy - y) * (dy - y));
        } else {
            dy2 = (float) Math.sqrt((dx - x2) * (dx - x2) + (dy - y) * (dy - y));
        }
        return dy2;
    }

    /**
     * Distance from point (dx, dy) to the vertical segment at x from y to y2, computed the same
     * way. For x 0 from y 0 to 20, point (10, 5) gives 10 and point (3, 24) gives 5.
     */
    private static float brickToX(float dx, float dy, int y, int y2, int x) {
        float dx2;
        if (dy >= y && dy <= y2) {
            dx2 = dx - x;
            if (dx2 < 0) {
                dx2 = -dx2;
            }
        } else if (dy < y) {
            dx2 = (float) Math.sqrt((dy - y) * (dy - y) + (dx - x) * (dx - x));
        } else {
            dx2 = (float) Math.sqrt((dy - y2) * (dy - y2) + (dx - x) * (dx - x));
        }
        return dx2;
    }

    /**
     * Takes the right-edge, left-edge, bottom-edge and top-edge distances in that order and
     * returns 1 to 4 for the smallest, with ties going to the later one. For example (5, 5, 9, 9)
     * gives 2, (7, 9, 7, 9) gives 3, and four equal values give 4.
     */
    private static int getTriggerSide(float dy, float dy2, float dx, float dx2) {

        int wall = 4;
        if (dy < dy2) {
            if (dy < dx) {
                if (dy < dx2) {
                    wall = 1;
                }
            } else {
                if (dx < dx2) {
                    wall = 3;
                }
            }
        } else if (dy2 < dx) {
            if (dy2 < dx2) {
                wall = 2;
            }
        } else if (dx < dx2) {
            wall = 3;
        }
        return wall;
    }

    /**
     * One fixed physics tick; any exception is printed and ends only this tick.
     */
    public static void update() {
        try {
            if (launched) {
                // A settled ball is judged one tick after it stopped.
                if (stuck) {
                    // Resting on a block top costs a life; lastX/lastY are synced to the ball so
                    // the next launch starts from a consistent previous position.
                    if (ballOnWall()) {
                        touchPending = false;
                        callback.onLifeLost();
                        lastX = ball.x;
                        lastY = ball.y;
                        launched = false;
                        lives--;
                        stuck = false;
                        if (lives <= 0) {
                            gameOver();
                        }
                    } else {
                        stuck = false;
                        // Not resting on any top, so the ball is released with dy 1 and moves
                        // again on the next tick.
                        ball.velocity.dy = 1.0f;
                    }
                } else {

                    // Saves the position before the step; every edge test below reads the move
                    // from here.
                    lastX = ball.x;
                    lastY = ball.y;
                    ball.step(isClearOfBlocks());
                    // These locals shadow the static fields. Each pass compares them after
                    // resolveCollisions, and the loop repeats only when a pass changed lastX or
                    // lastY, which bounceOffBottomEdge does when it stops the ball.
                    float lastX, lastY;
                    int wallHit = -1;
                    do {
                        lastX = GameLogic.lastX;
                        lastY = GameLogic.lastY;
                        resolveCollisions();
                    }
                    while (lastX != GameLogic.lastX || lastY != GameLogic.lastY);

                    // Pushes the ball out of any block it still overlaps, then keeps it inside the
                    // field.
                    fixStuckWall();

                    // clamp to bounds when necessary
                    clampToBounds();

                    float ddx = (ball.x - GameLogic.lastX);
                    float ddy = (ball.y - GameLogic.lastY);

                    // check if ball ended up stuck on a wall
                    if (isNear(ddx, 3) && isNear(ddy, 1) && isNear(ball.velocity.dx, 1) && isNear(ball.velocity.dy, 1)) {
                        wallHit = -1;
                        float low = 100000;
                        for (int i = 0; i < blockCount; i++) {
                            // Gap from the ball's larger-y side at the previous position to this
                            // block's top. Only gaps of zero or more with horizontal overlap
                            // count, and the smallest gap wins.
                            float diff = -GameLogic.lastY - ballHeight / 2 + blocks[i].topSpan.position;
                            if (ball.x + ballWidth / 2 > blocks[i].topSpan.min && ball.x - ballWidth / 2 < blocks[i].topSpan.max && diff >= 0 && diff < low) {
                                low = diff;
                                wallHit = i;
                            }
                        }

                        // Within 4 px, the ball is snapped to rest on that top and marked stuck;
                        // the next update decides between a lost life and a release.
                        if (wallHit >= 0 && low < 4) {
                            float top = blocks[wallHit].topSpan.position;
                            ball.x = GameLogic.lastX;
                            ball.y = top - ballHeight / 2;
                            stuck = true;
                        }
                    }

                    // check goal
                    if (ball.x - ballWidth / 2 >= goal.x - goalWidth / 2 && ball.x + ballWidth / 2 <= goal.x + goalWidth / 2 && ball.y - ballHeight / 2 >= goal.y - goalHeight / 4 && ball.y + ballHeight / 2 <= goal.y + goalHeight / 2) {
                        launched = false;
                        touchPending = false;
                        callback.onGoalHit();
                        ball.x = homeX;
                        ball.y = homeY;
                        goal.dirty = true;

                        // The roll happens before onLevelWon, so the listener already sees the new
                        // triggered value.
                        rollRandom();
                        callback.onLevelWon();

                        // The score saved is the number of lives left; 149 is the last level
                        // index, which yields state 3 instead of 1.
                        GameSave.updateHighScore(lives);
                        if (LevelData.currentLevel < 149) {
                            state = 1;
                        } else {
                            state = 3;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Advance fixed-step physics updates based on accumulated delta time
    public static void advance(float delta) {
        try {
            elapsed += delta;
            float toDo = elapsed - frameAccum;
            // Runs as many whole steps as fit into the backlog and carries the rest. With
            // frameStep 0.02 and delta 0.05, two updates run and 0.01 carries over. The strict
            // comparison means a backlog of exactly one step waits for the next call.
            while (toDo > frameStep) {
                update();
                frameAccum += frameStep;
                toDo = elapsed - frameAccum;
            }
        } catch (Exception ex) {
        }
    }

    // Stores the input position (world pixels)
    public static void setInput(float x, float y) {
        inputX = x;
        inputY = y;
    }

    // Launches the ball toward the touch point unless it is already in flight
    public static void onTouch(float x, float y, boolean down) {
        // A completed pattern sets touchPending, which lets the launch below run even while the
        // ball is in flight.
        if (touchInput.isComplete()) {
            touchPending = true;
        }

        // Pattern progress is cleared on every touch, whether or not it completed.
        touchInput.resetProgress();

        if (!launched || touchPending) {
            launchBall(x, y);
            inputHeld = false;
        }
    }

    private static void bounceOffLeftEdge(int blockKind, int verticalMatch, int from, int to) {
        if (ball.y + ballHeight / 2 > from && ball.y - ballHeight / 2 < to && (lastX + ballWidth / 2 <= verticalMatch) && (ball.x + ballWidth / 2 > verticalMatch)) {
            float newX = verticalMatch - ballWidth / 2;
            // The crossing test needs ball.x greater than lastX, so the divisor is never zero
            // here.
            float newY = lastY + (newX - lastX) / (ball.x - lastX) * (ball.y - lastY);

            // The contact point is truncated to whole pixels.
            ball.x = (int) newX;
            ball.y = (int) newY;

            if (ball.velocity.dx > 0) {
                // blockKind is 1 for the goal's three blocks and then
                // selects onGoalHit over onWallHit. Here the callback fires only when dx is reversed.
                if (blockKind == 0) {
                    callback.onWallHit();
                } else {
                    callback.onGoalHit();
                }
                ball.velocity.reflectDx();
            }
        }
    }

    // whether the ball overlaps block i
    private static boolean collidesWithBlock(int i) {
        // The comparisons are strict, so a ball that only touches an edge does not count as
        // overlapping.
        return ball.y + ballHeight / 2 > GameLogic.blocks[i].top && ball.y - ballHeight / 2 < GameLogic.blocks[i].bottom && ball.x + ballWidth / 2 > GameLogic.blocks[i].left && ball.x - ballWidth / 2 < GameLogic.blocks[i].right;
    }

    /**
     * Maps units to pixels around centre x 360 at 100 px per unit; for example 1.5 gives 510.
     */
    public static float unitsToX(float unit) {
        return 360 + 100 * unit;
    }

    // 1 for the three goal blocks appended last, 0 otherwise
    private static int blockKind(int w) {
        // With 10 blocks, indices 7 to 9 give 1.
        return w < blockCount - 3 ? 0 : 1;
    }

    /**
     * Rebuilds the goal and rectangle arrays for LevelData.currentLevel, sets frameStep from
     * difficulty, then runs initLevel. The constructor, restartLevel and resetGame all come
     * through here.
     */
    public static void setupLevel() {
        triggered = false;

        inputHeld = false;
        touchPending = false;

        scale = 1.432836f / Assets.scale;

        ballRegions = new TextureRegion[3];
        paddleXs = new int[3];
        paddleYs = new int[3];
        paddleX2s = new int[3];
        paddleY2s = new int[3];
        trailXs = new int[3];
        trailYs = new int[3];

        // With Assets.scale 1, scale is 1.432836. The bar is then about 99 px wide and 7 px thick,
        // 99 to 106 px past the paddle point in y. The strips are 7 px wide, 57 to 64 px either
        // side, and reach from 81 px before the point to 106 px past it.
        paddleXs[0] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][0] / Assets.scale - 0.027f * scale) * 1280);
        paddleYs[0] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][1] + 0.054f * scale) * 1280);
        paddleX2s[0] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][0] / Assets.scale + 0.027f * scale) * 1280);
        paddleY2s[0] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][1] + 0.058f * scale) * 1280);
        paddleXs[1] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][0] / Assets.scale - 0.035f * scale) * 1280);
        paddleYs[1] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][1] - 0.044f * scale) * 1280);
        paddleX2s[1] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][0] / Assets.scale - 0.031f * scale) * 1280);
        paddleY2s[1] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][1] + 0.058f * scale) * 1280);
        paddleXs[2] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][0] / Assets.scale + 0.031f * scale) * 1280);
        paddleYs[2] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][1] - 0.044f * scale) * 1280);
        paddleX2s[2] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][0] / Assets.scale + 0.035f * scale) * 1280);
        paddleY2s[2] = (int) ((LevelData.paddlePositions[LevelData.currentLevel][1] + 0.058f * scale) * 1280);

        // Arrays are sized for the screen rows plus this level's walls.
        rectLefts = new int[LevelData.levelWalls[LevelData.currentLevel].length + LevelData.screenSizes.length];
        rectTops = new int[LevelData.levelWalls[LevelData.currentLevel].length + LevelData.screenSizes.length];
        rectWidths = new int[LevelData.levelWalls[LevelData.currentLevel].length + LevelData.screenSizes.length];
        rectHeights = new int[LevelData.levelWalls[LevelData.currentLevel].length + LevelData.screenSizes.length];

        for (int i = 0; i < LevelData.screenSizes.length; i++) {
            rectLefts[i] = LevelData.screenSizes[i][0];
            rectTops[i] = LevelData.screenSizes[i][1];
            rectWidths[i] = LevelData.screenSizes[i][2] - LevelData.screenSizes[i][0];
            rectHeights[i] = LevelData.screenSizes[i][3] - LevelData.screenSizes[i][1];
        }

        // Width of the fourth screen rectangle, so screenSizes needs at least four rows; a wall
        // whose left edge is at 1 px or less starts at this x instead.
        float tmp = rectWidths[3];

        for (int i = 0; i < LevelData.levelWalls[LevelData.currentLevel].length; i++) {
            int ai = LevelData.screenSizes.length + i;

            rectLefts[ai] = (int) (LevelData.levelWalls[LevelData.currentLevel][i][0] * 1280 / Assets.scale);
            rectTops[ai] = (int) (LevelData.levelWalls[LevelData.currentLevel][i][1] * 1280);
            int x2 = (int) (LevelData.levelWalls[LevelData.currentLevel][i][2] * 1280 / Assets.scale);
            int y2 = (int) (LevelData.levelWalls[LevelData.currentLevel][i][3] * 1280);

            if (rectLefts[ai] <= 1) {
                rectLefts[ai] = (int) tmp;
            }

            // A zero-width wall (equal ints, since the tolerance is 0.01) is stretched to the
            // right edge at 720.
            if (isNear(x2 - rectLefts[ai], 0.01f)) {
                x2 = 720;
            }

            // A wall past the right edge is moved left and keeps its width: left 650 with right
            // 760 becomes 610 to 720.
            if (x2 > 720) {
                rectLefts[ai] = rectLefts[ai] - (x2 - 720);
                x2 = 720;
            }

            rectWidths[ai] = x2 - rectLefts[ai];
            rectHeights[ai] = y2 - rectTops[ai];
        }

        // frameStep is 0.04 s at difficulty 0, 0.02 at 50, 0.015 at 75 and 0.01 at 100; a smaller
        // step makes advance run more updates per second of delta.
        if (GameSave.difficulty > 50) {
            frameStep = 0.02f - 0.01f * (GameSave.difficulty - 50) / 50.0f;
        } else {
            frameStep = 0.04f - 0.02f * GameSave.difficulty / 50.0f;
        }
        initLevel();
    }

    // Marks the input as held and stores its position
    public static void pressInput(float x, float y) {
        // The hold only counts while a launch is possible: either the ball is not launched or a
        // touch is pending.
        inputHeld = true;
        if (launched && !touchPending) {
            inputHeld = false;
        }
        setInput(x, y);
    }

    /**
     * Handles the ball moving toward smaller x whose left side crossed the line at verticalMatch.
     * The callback fires on every crossing, while dx is reflected only when it is negative; the
     * ball is snapped to the contact point found the same way as in bounceOffLeftEdge.
     */
    private static void bounceOffRightEdge(int blockKind, int verticalMatch, int from, int to) {
        if (ball.y + ballHeight / 2 > from && ball.y - ballHeight / 2 < to && (lastX - ballWidth / 2 >= verticalMatch) && (ball.x - ballWidth / 2 < verticalMatch)) {
            if (blockKind == 0) {
                callback.onWallHit();
            } else {
                callback.onGoalHit();
            }

            float newX = verticalMatch + ballWidth / 2;
            float newY = lastY + (newX - lastX) / (ball.x - lastX) * (ball.y - lastY);

            ball.x = (int) newX;
            ball.y = (int) newY;

            if (ball.velocity.dx < 0) {
                ball.velocity.reflectDx();
            }
        }
    }

    /**
     * Uses the same 100 px per unit as unitsToX, without the 360 offset.
     */
    public static float unitsToPixels(float units) {
        return 100 * units;
    }

    public static void restartLevel() {

        setupLevel();
    }

    // Forwards the drag position to the touch input and stores it
    public static void dragInput(float x, float y) {
        // Pattern coordinates are truncated to whole pixels.
        touchInput.onTouch((int) x, (int) y);
        if (launched && !touchPending) {
            inputHeld = false;
        }
        setInput(x, y);
    }

    /**
     * Called with a block's bottomSpan: the ball moving toward smaller y whose smaller-y side
     * crossed the line is snapped to rest just past it, and dy is reflected only if it is
     * negative.
     */
    private static void bounceOffTopEdge(int blockKind, int y, int from, int to) {
        if (ball.x + ballWidth / 2 > from && ball.x - ballWidth / 2 < to && (lastY - ballHeight / 2 >= y) && (ball.y - ballHeight / 2 < y)) {
            if (blockKind == 0) {
                callback.onWallHit();
            } else {
                callback.onGoalHit();
            }
            float newY = y + ballHeight / 2;
            float newX = lastX + (newY - lastY) / (ball.y - lastY) * (ball.x - lastX);
            ball.x = (int) newX;
            ball.y = (int) newY;

            if (ball.velocity.dy < 0) {
                ball.velocity.reflectDy();
            }
        }
    }

    /**
     * For example 0.5 gives (640 - 360) / 100 = 2.8.
     */
    public static float pixelsToUnits(float pixels) {
        return ((1280 * pixels) - 360) / 100;
    }

    /**
     * Resets timing, ball and goal sizes and bounds, then fills blocks and joins their edges. It
     * needs the paddle arrays that setupLevel has just built.
     */
    private static void initLevel() {
        elapsed = 0;
        frameAccum = 0.0f;

        launched = false;
        inputHeld = false;

        // The ball is 75% of the theme's small icon, so a 32 px icon gives a 24 px ball.
        ballWidth = (int) (0.75f * Assets.smallIcons[GameSave.theme].getRegionWidth());
        ballHeight = (int) (0.75f * Assets.smallIcons[GameSave.theme].getRegionHeight());

        goalWidth = Assets.bigSpritesA[GameSave.theme].getRegionWidth();
        goalHeight = Assets.bigSpritesA[GameSave.theme].getRegionHeight();

        // Keeps the ball centre half a ball inside the field; a 24 px ball gives x 12 to 708 and y
        // 12 to 1268.
        minX = ballWidth / 2;
        maxX = (int) (720 - minX);
        minY = ballHeight / 2;
        maxY = (int) (1280 - minY);

        // goal, ball and blocks are created only on the first call and reused afterwards.
        if (goal == null) {
            goal = new Point(0, 0);
        }

        if (ball == null) {
            ball = new Ball(0.0f, 0.0f);
        }

        if (blocks == null) {
            blocks = new BoundsTracker[27];

            for (int i = 0; i < 27; i++) {
                blocks[i] = new BoundsTracker(i);
            }
        }

        // The goal centre uses the same paddle point as the goal rectangles.
        homeX = (int) (LevelData.paddlePositions[LevelData.currentLevel][0] * 1280 / Assets.scale);
        homeY = (int) (LevelData.paddlePositions[LevelData.currentLevel][1] * 1280);
        goal.set(homeX, homeY);

        blockCount = LevelData.levelWalls[LevelData.currentLevel].length + LevelData.screenSizes.length + 3;

        startX = (int) (LevelData.brickPositions[LevelData.currentLevel][0] * 1280 / Assets.scale);
        startY = (int) ((LevelData.brickPositions[LevelData.currentLevel][1] + 0.006f) * 1280);

        ball.setPosition(startX, startY);
        lastX = startX;
        lastY = startY;

        lives = 5;

        for (int i = 0; i < LevelData.levelWalls[LevelData.currentLevel].length; i++) {
            int x = (int) (LevelData.levelWalls[LevelData.currentLevel][i][0] * 1280 / Assets.scale);
            int y = (int) (LevelData.levelWalls[LevelData.currentLevel][i][1] * 1280);
            int x2 = (int) (LevelData.levelWalls[LevelData.currentLevel][i][2] * 1280 / Assets.scale);
            int y2 = (int) (LevelData.levelWalls[LevelData.currentLevel][i][3] * 1280);

            // Same zero-width and overflow fixes as the rectangle arrays in setupLevel.
            if (isNear(x2 - x, 0.01f)) {
                x2 = 720;
            }

            if (x2 > 720) {
                x -= (x2 - 720);
                x2 = 720;
            }

            blocks[i].setBounds(x, y, x2, y2);
        }

        int ind = LevelData.levelWalls[LevelData.currentLevel].length;

        // Screen rectangles are already in pixels and are not scaled.
        for (int i = 0; i < 4; i++) {
            int x = LevelData.screenSizes[i][0];
            int y = LevelData.screenSizes[i][1];
            int x2 = LevelData.screenSizes[i][2];
            int y2 = LevelData.screenSizes[i][3];

            blocks[ind + i].setBounds(x, y, x2, y2);
        }

        ind = LevelData.levelWalls[LevelData.currentLevel].length + LevelData.screenSizes.length;

        // The goal rectangles take the last three slots, which is what blockKind relies on.
        for (int i = 0; i < 3; i++) {
            blocks[ind + i].setBounds(paddleXs[i], paddleYs[i], paddleX2s[i], paddleY2s[i]);
        }

        // merge edges that continue an edge of an earlier block
        for (int i = 0; i < blockCount; i++) {
            blocks[i].resetDirty();


            for (int j = 0; j < i; j++) {
                if (blocks[i].topSpan.position == blocks[j].topSpan.position) {
                    if (blocks[i].topSpan.max == blocks[j].topSpan.min || blocks[i].topSpan.min == blocks[j].topSpan.max) {
                        blocks[j].extendTop(blocks[i].left, blocks[i].right);
                        blocks[i].topDirty = false;
                    }
                }

                if (blocks[i].bottomSpan.position == blocks[j].bottomSpan.position) {
                    if (blocks[i].bottomSpan.max == blocks[j].bottomSpan.min || blocks[i].bottomSpan.min == blocks[j].bottomSpan.max) {
                        blocks[j].extendBottom(blocks[i].left, blocks[i].right);
                        blocks[i].bottomDirty = false;
                    }
                }

                if (blocks[i].horizontalSpan.position == blocks[j].horizontalSpan.position) {
                    if (blocks[i].horizontalSpan.max == blocks[j].horizontalSpan.min || blocks[i].horizontalSpan.min == blocks[j].horizontalSpan.max) {
                        blocks[j].extendHorizontal(blocks[i].top, blocks[i].bottom);
                        blocks[i].horizontalDirty = false;
                    }
                }

                if (blocks[i].verticalSpan.position == blocks[j].verticalSpan.position) {
                    if (blocks[i].verticalSpan.max == blocks[j].verticalSpan.min || blocks[i].verticalSpan.min == blocks[j].verticalSpan.max) {
                        blocks[j].extendVertical(blocks[i].top, blocks[i].bottom);
                        blocks[i].verticalDirty = false;
                    }
                }
            }
        }

        ball.setPosition(startX, startY);

        // The ball starts at rest until launchBall gives it a velocity.
        ball.velocity.setDx(0);
        ball.velocity.dy = 0;
        lastX = startX;
        lastY = startY;

        goal.dirty = false;
    }

    /**
     * Called with a block's topSpan: handles the ball moving toward larger y whose larger-y side
     * crossed the line, snaps it to the contact point, then bounces it, pushes it off a corner, or
     * stops it.
     */
    private static void bounceOffBottomEdge(int blockKind, int y, int from, int to) {
        if (ball.x + ballWidth / 2 > from && ball.x - ballWidth / 2 < to && (lastY + ballHeight / 2 <= y) && (ball.y + ballHeight / 2 > y)) {
            float newY = y - ballHeight / 2;
            float newX = lastX + (newY - lastY) / (ball.y - lastY) * (ball.x - lastX);

            ball.x = newX;
            // The ball is set back a further 0.4 of dy, so dy 5 leaves it 2 px short of the line;
            // this value is not truncated.
            ball.y = newY - ball.velocity.dy * 0.4f;

            // The callback stays silent only when dy is under 1 in size and dx is at least 0.3 in
            // size.
            if (!isNear(ball.velocity.dy, 1) || isNear(ball.velocity.dx, 0.3f)) {
                if (blockKind == 0) {
                    callback.onWallHit();
                } else {
                    callback.onGoalHit();
                }
            }

            // If the centre is past an end of the edge, the ball is pushed further out in steps of
            // an eighth of its width and dx gains half of dy toward that side. With width 32 (step
            // 4), from 100 and x 95, the first match is i 1, so x becomes 92.
            float checkDist = ballWidth / 8.0f;

            // near a corner: move the ball off the edge and push it sideways
            for (int i = 3; i >= 0; i--) {
                if (ball.x <= from - i * checkDist) {
                    if (i == 3) {
                        ball.x = from - ballHeight / 2;
                    } else {
                        ball.x = from - (i + 1) * checkDist;
                    }

                    ball.velocity.setDx(ball.velocity.dx - 0.5f * ball.velocity.dy);
                    break;
                } else {
                    if (ball.x >= to + i * checkDist) {
                        if (i == 3) {
                            ball.x = to + ballHeight / 2;
                        } else {
                            ball.x = to + (i + 1) * checkDist;
                        }

                        ball.velocity.setDx(ball.velocity.dx + 0.5f * ball.velocity.dy);
                        break;
                    }
                }
            }

            // A fast ball (dy over 4) or one moving sideways (dx over 1 in size) is reflected; dy
            // over 2 is reflected and scaled by 0.9; anything slower is stopped and marked stuck.
            // For example dy 3 with dx 0.5 takes the middle branch.
            if (ball.velocity.dy > 0) {
                if (ball.velocity.dy > 4 || ball.velocity.dx > 1 || ball.velocity.dx < -1) {
                    ball.velocity.reflectDy();
                } else {
                    if (ball.velocity.dy > 2) {
                        ball.velocity.reflectDy();
                        ball.velocity.dy = 0.9f * ball.velocity.dy;
                    } else {
                        ball.velocity.dy = 0;
                        ball.velocity.setDx(0);
                        // Changing lastX/lastY here is what makes the loop in update run another
                        // pass.
                        lastY = ball.y;
                        lastX = ball.x;
                        stuck = true;
                    }
                }
            }
        }
    }

    /**
     * Open interval, so isNear(0.2, 0.2) is false.
     */
    private static boolean isNear(float x, float delta) {
        return x < delta && x > -delta;
    }

    /**
     * For example 0.25 gives (1280 - 320) / 100 = 9.6.
     */
    public static float pixelsToUnitsY(float pixelsY) {
        return ((1280 - pixelsY * 1280) / 100);
    }

    /**
     * For each block the ball overlaps, measures the centre's distance to each of the four edge
     * segments and pushes the ball out across the nearest one. Equal smallest distances can
     * satisfy two rules and move both axes. The y pushes place the ball half its width past the
     * edge.
     */
    private static void fixStuckWall() {
        for (int i = 0; i < blockCount; i++) {
            if (collidesWithBlock(i)) { // If had contact in new location
                float vertLeft = brickToX(ball.x, ball.y, blocks[i].top, blocks[i].bottom, blocks[i].left);
                float vertRight = brickToX(ball.x, ball.y, blocks[i].top, blocks[i].bottom, blocks[i].right);
                float horizTop = brickToY(ball.x, ball.y, blocks[i].left, blocks[i].right, blocks[i].top);
                float horizBottom = brickToY(ball.x, ball.y, blocks[i].left, blocks[i].right, blocks[i].bottom);

                if (absolute(vertLeft) <= absolute(vertRight) && absolute(vertLeft) <= absolute(horizTop) && absolute(vertLeft) < absolute(horizBottom)) {
                    ball.x = blocks[i].left - ballWidth / 2;
                }

                if (absolute(vertRight) < absolute(vertLeft) && absolute(vertRight) < absolute(horizTop) && absolute(vertRight) < absolute(horizBottom)) {
                    ball.x = blocks[i].right + ballWidth / 2;
                }

                if (absolute(horizTop) <= absolute(vertRight) && absolute(horizTop) <= absolute(vertLeft) && absolute(horizTop) < absolute(horizBottom)) {
                    ball.y = blocks[i].top - ballWidth / 2;
                }

                if (absolute(horizBottom) <= absolute(vertRight) && absolute(horizBottom) <= absolute(horizTop) && absolute(horizBottom) < absolute(vertLeft)) {
                    ball.y = blocks[i].bottom + ballWidth / 2;
                }
            }
        }
    }

    /**
     * Speed is proportional to the offset from the ball: with the ball at (360, 1000), a touch at
     * (460, 200) and factor 0.05, dx is 5 and dy is (1280 - 1000 - 200) x 0.05 = 4.
     */
    private static void launchBall(float x, float y) {
        ball.velocity.setDx((x - ball.x) * LevelData.frameDelays[LevelData.currentLevel]);
        ball.velocity.dy = (1280 - ball.y - y) * LevelData.frameDelays[LevelData.currentLevel];
        launched = true;
    }

    /**
     * The level index stops at 149, and the chosen level is rebuilt from scratch.
     */
    public static void nextLevel(float delta) {
        if (LevelData.currentLevel < 149) {
            LevelData.currentLevel++;
        } else {
            state = 3;
        }

        resetGame();

        state = 0;
    }

    /**
     * True when the ball centre lies over some block's top span and its larger-y side is within 1
     * px of that top, from the smaller-y side.
     */
    private static boolean ballOnWall() {
        boolean result = false;

        for (int i = 0; i < blockCount; i++) {
            if (ball.x >= GameLogic.blocks[i].topSpan.min && ball.x <= GameLogic.blocks[i].topSpan.max && ball.y < GameLogic.blocks[i].topSpan.position && ball.y + ballHeight / 2 + 1 >= GameLogic.blocks[i].topSpan.position) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Clamps the centre into the field, then adjusts a slow ball (dx under 0.2 in size) that is
     * moving toward larger y near the goal.
     */
    private static void clampToBounds() {
        if (ball.x < minX)
            ball.x = minX;
        if (ball.x > maxX)
            ball.x = maxX;
        if (ball.y < minY)
            ball.y = minY;
        if (ball.y > maxY)
            ball.y = maxY;

        // On the goal's left strip, from the left edge to 45% of the width left of centre (310 to
        // 315 for width 100 at x 360), dx is set to 0.1 with its sign kept; zero becomes -0.1.
        if (isNear(ball.velocity.dx, 0.2f)) {
            if (ball.velocity.dy > 0 && goal.y - goalHeight / 2 > ball.y) {
                if (goal.x - goalWidth / 2 <= ball.x + ballWidth / 2 && goal.x - (int) (goalWidth * 0.45) >= ball.x - ballWidth / 2) {
                    if (ball.velocity.dx > 0) {
                        ball.velocity.setDx(0.1f);
                    } else {
                        ball.velocity.setDx(-0.1f);
                    }
                }
            }
        }

        // The same for the right strip, 405 to 410 in that example, tested against the goal's
        // larger-y side instead.
        if (isNear(ball.velocity.dx, 0.2f)) {
            if (ball.velocity.dy > 0 && goal.y + goalHeight / 2 > ball.y) {
                if (goal.x + (int) (goalWidth * 0.45) <= ball.x + ballWidth / 2 && goal.x + goalWidth / 2 >= ball.x - ballWidth / 2) {
                    if (ball.velocity.dx > 0) {
                        ball.velocity.setDx(0.1f);
                    } else {
                        ball.velocity.setDx(-0.1f);
                    }
                }
            }
        }
    }

    public static void onResize(float delta) {

        resetGame();
    }

    private static float absolute(float number) {
        return number > 0 ? number : -number;
    }

    /**
     * For each of the four edge kinds, finds the block whose edge the ball is moving toward,
     * picking the one nearest to lastX/lastY by segment distance. The nearest kind bounces first,
     * then the perpendicular kinds if found. Each bounce helper checks for a real crossing, so a
     * candidate the ball did not reach is left alone.
     */
    private static void resolveCollisions() {
        float rLowest = 100000;
        float lLowest = 100000;
        float bLowest = 100000;
        float tLowest = 100000;

        int rWall = -1;
        int lWall = -1;
        int bWall = -1;
        int tWall = -1;

        for (int i = 0; i < blockCount; i++) {
            // verticalSpan is a block's side at larger x. It is a candidate when the ball moves
            // toward smaller x with its left side at or past the line at lastX and overlaps the
            // span in y at the start or end of the move.
            float diffX2 = lastX - ballWidth / 2 - blocks[i].verticalSpan.position;

            if ((ball.y + ballHeight / 2 > blocks[i].verticalSpan.min || lastY + ballHeight / 2 > blocks[i].verticalSpan.min) && (ball.y - ballHeight / 2 < blocks[i].verticalSpan.max || lastY - ballHeight / 2 < blocks[i].verticalSpan.max) && diffX2 >= 0 && ball.x < lastX) {
                float check = brickToX(lastX, lastY, blocks[i].verticalSpan.min, blocks[i].verticalSpan.max, blocks[i].verticalSpan.position);

                if (check < rLowest) {
                    rLowest = check;
                    rWall = i;
                }
            }

            // horizontalSpan is the side at smaller x, for a ball moving toward larger x.
            float diffX = -lastX - ballWidth / 2 + blocks[i].horizontalSpan.position;

            if ((ball.y + ballHeight / 2 > blocks[i].horizontalSpan.min || lastY + ballHeight / 2 > blocks[i].horizontalSpan.min) && (ball.y - ballHeight / 2 < blocks[i].horizontalSpan.max || lastY - ballHeight / 2 < blocks[i].horizontalSpan.max) && diffX >= 0 && ball.x > lastX) {
                float check = brickToX(lastX, lastY, blocks[i].horizontalSpan.min, blocks[i].horizontalSpan.max, blocks[i].horizontalSpan.position);

                if (check < lLowest) {
                    lLowest = check;
                    lWall = i;
                }
            }

            // bottomSpan is the edge at larger y, for a ball moving toward smaller y.
            float diffY2 = lastY - ballHeight / 2 - blocks[i].bottomSpan.position;

            if ((ball.x + ballWidth / 2 > blocks[i].bottomSpan.min || lastX + ballWidth / 2 > blocks[i].bottomSpan.min) && (ball.x - ballWidth / 2 < blocks[i].bottomSpan.max || lastX - ballWidth / 2 < blocks[i].bottomSpan.max) && diffY2 >= 0 && ball.y < lastY) {
                float check = brickToY(lastX, lastY, blocks[i].bottomSpan.min, blocks[i].bottomSpan.max, blocks[i].bottomSpan.position);

                if (check < bLowest) {
                    bLowest = check;
                    bWall = i;
                }
            }

            // topSpan is the edge at smaller y, for a ball moving toward larger y.
            float diffY = -lastY - ballHeight / 2 + blocks[i].topSpan.position;

            if ((ball.x + ballWidth / 2 > blocks[i].topSpan.min || lastX + ballWidth / 2 > blocks[i].topSpan.min) && (ball.x - ballWidth / 2 < blocks[i].topSpan.max || lastX - ballWidth / 2 < blocks[i].topSpan.max) && diffY >= 0 && ball.y > lastY) {
                float check = brickToY(lastX, lastY, blocks[i].topSpan.min, blocks[i].topSpan.max, blocks[i].topSpan.position);

                if (check < tLowest) {
                    tLowest = check;
                    tWall = i;
                }
            }
        }

        // 100000 means no candidate. The chosen kind always has a real block index, because it
        // holds the minimum and at least one distance is below the sentinel.
        if (rLowest < 100000 || lLowest < 100000 || bLowest < 100000 || tLowest < 100000) {
            int ind = getTriggerSide(rLowest, lLowest, bLowest, tLowest);

            if (ind == 1) {
                bounceOffRightEdge(blockKind(rWall), blocks[rWall].verticalSpan.position, blocks[rWall].verticalSpan.min, blocks[rWall].verticalSpan.max);

                if (bWall >= 0) {
                    bounceOffTopEdge(blockKind(bWall), blocks[bWall].bottomSpan.position, blocks[bWall].bottomSpan.min, blocks[bWall].bottomSpan.max);
                }

                if (tWall >= 0) {
                    bounceOffBottomEdge(blockKind(tWall), blocks[tWall].topSpan.position, blocks[tWall].topSpan.min, blocks[tWall].topSpan.max);
                }
            }

            if (ind == 2) {
                bounceOffLeftEdge(blockKind(lWall), blocks[lWall].horizontalSpan.position, blocks[lWall].horizontalSpan.min, blocks[lWall].horizontalSpan.max);

                if (bWall >= 0) {
                    bounceOffTopEdge(blockKind(bWall), blocks[bWall].bottomSpan.position, blocks[bWall].bottomSpan.min, blocks[bWall].bottomSpan.max);
                }

                if (tWall >= 0) {
                    bounceOffBottomEdge(blockKind(tWall), blocks[tWall].topSpan.position, blocks[tWall].topSpan.min, blocks[tWall].topSpan.max);
                }
            }

            if (ind == 3) {
                bounceOffTopEdge(blockKind(bWall), blocks[bWall].bottomSpan.position, blocks[bWall].bottomSpan.min, blocks[bWall].bottomSpan.max);

                if (rWall >= 0) {
                    bounceOffRightEdge(blockKind(rWall), blocks[rWall].verticalSpan.position, blocks[rWall].verticalSpan.min, blocks[rWall].verticalSpan.max);
                }

                if (lWall >= 0) {
                    bounceOffLeftEdge(blockKind(lWall), blocks[lWall].horizontalSpan.position, blocks[lWall].horizontalSpan.min, blocks[lWall].horizontalSpan.max);
                }
            }

            if (ind == 4) {
                bounceOffBottomEdge(blockKind(tWall), blocks[tWall].topSpan.position, blocks[tWall].topSpan.min, blocks[tWall].topSpan.max);

                if (rWall >= 0) {
                    bounceOffRightEdge(blockKind(rWall), blocks[rWall].verticalSpan.position, blocks[rWall].verticalSpan.min, blocks[rWall].verticalSpan.max);
                }

                if (lWall >= 0) {
                    bounceOffLeftEdge(blockKind(lWall), blocks[lWall].horizontalSpan.position, blocks[lWall].horizontalSpan.min, blocks[lWall].horizontalSpan.max);
                }
            }
        }
    }

    /**
     * False when the ball centre is strictly over a top span and its previous larger-y side sits
     * exactly on that top, meaning it is resting there.
     */
    private static boolean isClearOfBlocks() {
        for (int i = 0; i < blockCount; i++) {
            if (ball.x > GameLogic.blocks[i].topSpan.min && ball.x < GameLogic.blocks[i].topSpan.max && (lastY + ballHeight / 2 == GameLogic.blocks[i].topSpan.position)) {
                return false;
            }
        }

        return true;
    }

    private static void rollRandom() {
        int triggerUp = random.nextInt(10);

        triggered = (triggerUp == 0);
    }

    /**
     * The roll happens before onGameOver, so the listener sees the new triggered value.
     */
    private static void gameOver() {
        rollRandom();

        callback.onGameOver();
        state = 4;

    }

    /**
     * Restores lives and state, then rebuilds the current level through setupLevel.
     */
    private static void resetGame() {
        lives = 5;

        GameLogic.state = 0;
        GameLogic.restartLevel();
    }
}
