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
		if(GameWorld.goal != null) {
			// World y grows downward; 1280 - y converts it to batch coordinates.
			float goalScale = GameWorld.scale;
			this.batch.drawScaledCentered(
				AssetLoader.goalRegions[GameSave.totalTime],
				GameWorld.goal.x + 0.0f,
				1280f - (0.0f + GameWorld.goal.y),
				goalScale
			);
		}
		// draw the ball and calculate a new scale for the ball to look nicer
		float ballScale = 0.75f / AssetLoader.scale;
		if(GameWorld.ball != null) {
			this.batch.drawScaledCentered(
				AssetLoader.ballRegions[GameSave.totalTime],
				GameWorld.ball.x,
				1280f - GameWorld.ball.y,
				ballScale
			);
		}
		// draw all our rectangles backwards for now
		for(int i = GameWorld.rectLefts.length - 1; i >= 0; i--) {
			// 1280 - top - height is the block's lower edge: top 100 and height 50 give 1130.
			this.batch.draw(
				AssetLoader.blockRegion,
				GameWorld.rectLefts[i],
				1280f - GameWorld.rectTops[i] - GameWorld.rectHeights[i],
				GameWorld.rectWidths[i],
				GameWorld.rectHeights[i]
			);
		}
		// draw over everything with a goal icon
		if(GameWorld.goal != null) {
			// Drawn a second time, after the blocks, so the overlay stays visible.
			float goalScale = GameWorld.scale;
			this.batch.drawScaledCentered(
				AssetLoader.goalOverlays[GameSave.totalTime],
				GameWorld.goal.x + 0.0f,
				1280f - (0.0f + GameWorld.goal.y),
				goalScale
			);
		}
		// draw a line if we're pressing down
		if(GameWorld.inputHeld) {
			// Assumes ball is non-null while inputHeld; inputX and inputY are used without the
			// flip.
			this.batch.drawLine(
				2.0f,
				GameWorld.ball.x, 
				1280f - GameWorld.ball.y,
				GameWorld.inputX, 
				GameWorld.inputY,
				AssetLoader.lineRegion
			);
		}
	}

	public SceneRenderer(GameBatch spriteBatch) {
		this.batch = spriteBatch;
	}
}
