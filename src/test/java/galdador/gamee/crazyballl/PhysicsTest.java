/*
 * Checks the physics and level rules of GameLogic directly, without the screens. It covers
 * Velocity bounces and the rest snap, Ball steps with the drag of each theme, floor bounces and
 * resting, goal wins and the last level, and whether each of the 150 levels can be won in all
 * three themes. GameLogic keeps its state in static fields, so level() sets currentLevel, builds a
 * new GameLogic with the recording listener, sets state to 0 and clears the log before each case.
 */
package galdador.gamee.crazyballl;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The rules the play rests on, through GameLogic and the levels of LevelData. */
public class PhysicsTest {
	/**
	 * The listener appends one word per callback, so a test checks both which events fired and
	 * their order as one string.
	 */
	private final StringBuilder events = new StringBuilder();
	private final GameListener listener = new GameListener() {
		public void onLevelWon() { events.append("won "); }
		public void onGameOver() { events.append("over "); }
		public void onWallHit() { events.append("wall "); }
		public void onGoalHit() { events.append("glass "); }
		public void onLifeLost() { events.append("lost "); }
	};

	@Before
	public void start() {
		HeadlessGame.start();
		GameSave.theme = 0;
		level(0);
	}

	private void level(int level) {
		LevelData.currentLevel = level;
		new GameLogic(listener);
		// State 0 is the running play that the tests start from; a win moves it to 1, and a win on
		// the last level moves it to 3.
		GameLogic.state = 0;
		events.setLength(0);
	}

	/** Lets the ball go at (x, y), world y down, falling at dy. */
	private static void drop(float x, float y, float dy) {
		GameLogic.ball.setPosition(x, y);
		GameLogic.ball.velocity.dy = dy;
		// Marking the ball launched makes the single update below move it as a ball in flight.
		GameLogic.launched = true;
		GameLogic.update();
	}

	@Test
	public void bouncesKeepTheThemesShareOfTheSpeed() {
		Velocity velocity = new Velocity();
		GameSave.theme = 1;
		velocity.dx = 2;
		velocity.dy = 4;
		velocity.reflectDx();
		assertEquals(-2 * GameLogic.sideBounces[1], velocity.dx, 1e-6);
		velocity.reflectDy();
		assertEquals(-4 * GameLogic.floorBounces[1], velocity.dy, 1e-6);
		// reflectDy also scales dx by the floor share, so after both bounces dx = 2 × side ×
		// floor, negated once by reflectDx.
		assertEquals(-2 * GameLogic.sideBounces[1] * GameLogic.floorBounces[1], velocity.dx, 1e-6);
		// Speeds of 0.29 snap to 0 while -0.3 is kept, so the cutoff on the size of dx lies
		// between these two values.
		velocity.setDx(0.29f);
		assertEquals("slow sideways speeds snap to rest", 0, velocity.dx, 0);
		velocity.setDx(-0.3f);
		assertEquals(-0.3f, velocity.dx, 0);
	}

	@Test
	public void aStepPullsTheBallDownAndDragsItByTheTheme() {
		for (int theme = 0; theme < 3; theme++) {
			GameSave.theme = theme;
			Ball ball = new Ball(100, 100);
			ball.velocity.dx = 2;
			// step(true) adds 0.24 of pull to dy, then removes the theme's drag share from both
			// parts, so dx = 2 − 2·drag and y moves by the new dy.
			ball.step(true);
			float drag = GameLogic.dragFactors[theme];
			assertEquals(2 - 2 * drag, ball.velocity.dx, 1e-5);
			assertEquals(0.24f - 0.24f * drag, ball.velocity.dy, 1e-5);
			assertEquals(100 + ball.velocity.dy, ball.y, 1e-5);
			ball.step(false);
			assertEquals("resting on a block the pull is cut", 0, ball.velocity.dy, 0);
		}
	}

	@Test
	public void aFastFallBouncesOffTheFloorAndASlowOneRestsThereAndCostsALife() {
		// From y 1200 at speed 60 the ball passes the floor and is reflected upward, firing one
		// wall event.
		drop(300, 1200, 60);
		assertTrue(GameLogic.ball.velocity.dy < 0);
		assertEquals("wall ", events.toString());
		// A slow fall from 1251 leaves it stuck; the next update takes a life (5 to 4), clears
		// launched, and keeps x 300 as the next launch point.
		drop(300, 1251, 1);
		assertTrue(GameLogic.stuck);
		GameLogic.update();
		assertEquals("wall wall lost ", events.toString());
		assertEquals(4, GameLogic.lives);
		assertFalse(GameLogic.launched);
		assertEquals(300, GameLogic.lastX, 0);
	}

	@Test
	public void onlyABallWhollyInsideTheGoalWinsAndTheLastLevelEndsTheGame() {
		// The ball counts only with a margin of at most 30 from the goal's x: 31 fails and 30
		// wins, glass firing before won.
		drop(GameLogic.goal.x + 31, GameLogic.goal.y, 0);
		assertEquals(0, GameLogic.state);
		drop(GameLogic.goal.x + 30, GameLogic.goal.y, 0);
		assertEquals(1, GameLogic.state);
		assertEquals("glass won ", events.toString());
		assertTrue(GameLogic.goal.dirty);
		// On level 149, the last, a win gives state 3, and nextLevel then leaves currentLevel at
		// 149.
		level(149);
		drop(GameLogic.goal.x, GameLogic.goal.y, 0);
		assertEquals(3, GameLogic.state);
		GameLogic.nextLevel(0);
		assertEquals(149, LevelData.currentLevel);
	}

	@Test
	public void everyLevelLoadsAndSomeLaunchWinsItInEveryTheme() {
		for (int level = 0; level < 150; level++) {
			boolean won = false;
			// Tries 35 × 63 = 2205 aims on a 20-pixel grid, x from 20 to 700 and y from 20 to 1260
			// (aim 64 gives (40, 40)), until one aim wins in every theme.
			for (int aim = 0; aim < 35 * 63 && !won; aim++) {
				won = true;
				for (int theme = 0; theme < 3 && won; theme++) {
					GameSave.theme = theme;
					level(level);
					GameLogic.onTouch(20 + aim / 63 * 20, 20 + aim % 63 * 20, false);
					// At most 3000 updates per try, stopping early once the state changes or the
					// ball is no longer launched.
					for (int step = 0; step < 3000 && GameLogic.state == 0 && GameLogic.launched; step++)
						GameLogic.update();
					won = GameLogic.state == 1 || GameLogic.state == 3;
				}
			}
			assertTrue("level " + level, won);
		}
	}
}
