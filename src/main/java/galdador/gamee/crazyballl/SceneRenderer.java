package galdador.gamee.crazyballl;

/**	
 * A utility for rendering the goal, the ball, the blocks and the
 * aiming line of the game.
**/
public class SceneRenderer {
	// our private reference to the batch so we can render
	private GameBatch batch = null;

	// renders the entire scene
	public void render() {
		// draw the goal under the balls
		if(GameLogic.goal != null) {
			// World y grows downward; 1280 - y converts it to batch coordinates.
			float goalScale = GameLogic.scale;
			this.batch.drawScaledCentered(
				Assets.bigSpritesA[GameSave.theme],
				GameLogic.goal.x + 0.0f,
				1280f - (0.0f + GameLogic.goal.y),
				goalScale
			);
		}
		// draw the ball and calculate a new scale for the ball to look nicer
		float ballScale = 0.75f / Assets.scale;
		if(GameLogic.ball != null) {
			this.batch.drawScaledCentered(
				Assets.smallIcons[GameSave.theme],
				GameLogic.ball.x,
				1280f - GameLogic.ball.y,
				ballScale
			);
		}
		// draw all our rectangles backwards for now
		for(int i = GameLogic.rectLefts.length - 1; i >= 0; i--) {
			// 1280 - top - height is the block's lower edge: top 100 and height 50 give 1130.
			this.batch.draw(
				Assets.pixel,
				GameLogic.rectLefts[i],
				1280f - GameLogic.rectTops[i] - GameLogic.rectHeights[i],
				GameLogic.rectWidths[i],
				GameLogic.rectHeights[i]
			);
		}
		// draw over everything with a goal icon
		if(GameLogic.goal != null) {
			// Drawn a second time, after the blocks, so the overlay stays visible.
			float goalScale = GameLogic.scale;
			this.batch.drawScaledCentered(
				Assets.bigSpritesB[GameSave.theme],
				GameLogic.goal.x + 0.0f,
				1280f - (0.0f + GameLogic.goal.y),
				goalScale
			);
		}
		// draw a line if we're pressing down
		if(GameLogic.inputHeld) {
			// Assumes ball is non-null while inputHeld; inputX and inputY are used without the
			// flip.
			this.batch.drawLine(
				2.0f,
				GameLogic.ball.x, 
				1280f - GameLogic.ball.y,
				GameLogic.inputX, 
				GameLogic.inputY,
				Assets.dot
			);
		}
	}

	public SceneRenderer(GameBatch spriteBatch) {
		this.batch = spriteBatch;
	}
}
