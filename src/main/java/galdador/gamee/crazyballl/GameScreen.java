package galdador.gamee.crazyballl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

/**
 * The game screen: plays GameLogic's levels, shows the level and the lives, and offers the next
 * level after a win and another try after a game over.
 */
public class GameScreen extends BaseScreen implements GameListener {
	private SceneRenderer renderer;
	private Rectangle buttonBounds;

	/**
	 * checkpoint is a level to start at; -1 goes on from the saved level.
	 */
	public GameScreen(GameApp game, int checkpoint) {
		this.game = game;
		GameSave.useSavedLevel = checkpoint < 0;
		if (checkpoint >= 0) {
			LevelData.currentLevel = checkpoint;
		}
		// The first load picks the level that is built; the second restores its state, lives and
		// ball over the fresh level.
		GameSave.loadLevelState();
		new GameLogic(this);
		GameSave.loadLevelState();
		this.renderer = new SceneRenderer(this.batch);
		this.buttonBounds = new Rectangle(360f - Assets.wideButton.getRegionWidth() * 0.5f, 640f - Assets.wideButton.getRegionHeight() * 0.5f, Assets.wideButton.getRegionWidth(), Assets.wideButton.getRegionHeight());
	}

	@Override
	public void render(float delta) {
		if (GameLogic.state == 0) {
			// world coordinates, y up, as GameLogic takes them
			if (this.touchState == 1) {
				GameLogic.pressInput(this.touchDownPos.x, this.touchDownPos.y);
			}
			if (this.touchState == 2) {
				GameLogic.dragInput(this.touchDragPos.x, this.touchDragPos.y);
			}
			if (this.touchState == 3) {
				GameLogic.onTouch(this.touchDragPos.x, this.touchDragPos.y, false);
			}
			this.deselect();
			GameLogic.advance(delta);
		}
		else if (this.touchState == 3) {
			// 1 won, 3 the last level won, 4 game over
			if (this.isReleased(this.buttonBounds)) {
				Assets.playSound(Assets.wallSound);
				if (GameLogic.state == 4) {
					GameLogic.onResize(delta);
				}
				else {
					GameLogic.nextLevel(delta);
				}
			}
			this.deselect();
		}
		this.draw();
	}

	private void draw() {
		int theme = GameSave.theme;
		Gdx.gl.glClearColor(GameLogic.ballColors[theme][0], GameLogic.ballColors[theme][1], GameLogic.ballColors[theme][2], GameLogic.ballColors[theme][3]);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		this.camera.update();
		this.batch.setProjectionMatrix(this.camera.combined);
		this.batch.begin();
		this.renderer.render();
		Assets.levelLabels[theme].drawVerticallyCenteredFullAlpha(this.batch, 1f, 150f, 1220f, false);
		this.batch.drawNumber(150f, 1180f, Align.center, LevelData.currentLevel + 1);
		Assets.livesLabels[theme].drawVerticallyCenteredFullAlpha(this.batch, 1f, 570f, 1220f, false);
		this.batch.drawNumber(570f, 1180f, Align.center, GameLogic.lives);
		if (GameLogic.state != 0) {
			LabelImage[] message = GameLogic.state == 4 ? Assets.lostLabels : GameLogic.state == 3 ? Assets.congratsLabels : Assets.wonLabels;
			message[theme].drawVerticallyCenteredFullAlpha(this.batch, 1.5f, 360f, 800f, false);
			this.batch.setColor(GameLogic.brickColors[theme][0], GameLogic.brickColors[theme][1], GameLogic.brickColors[theme][2], GameLogic.brickColors[theme][3]);
			this.batch.drawRegion(Assets.wideButton, 360f, 640f);
			this.batch.setColor(1f, 1f, 1f, 1f);
			LabelImage button = GameLogic.state == 4 ? Assets.tryAgainLabel : GameLogic.state == 3 ? Assets.repeatLabel : Assets.nextLevelLabel;
			button.drawVerticallyCenteredFullAlpha(this.batch, 1f, 360f, 640f, true);
		}
		this.batch.end();
	}

	@Override
	public boolean onBackKey(int keycode) {
		if (keycode == Keys.BACK) {
			this.game.showScreen(new MainMenuScreen(this.game), 1, 4);
			return true;
		}
		return false;
	}

	/**
	 * The banner is hidden while a level is played and shown when the game is left or paused.
	 */
	@Override
	public void show() {
		GameApp.callback.onResume();
	}

	@Override
	public void resume() {
		GameApp.callback.onResume();
	}

	@Override
	public void pause() {
		GameSave.saveLevelState();
		GameApp.callback.onPause();
	}

	@Override
	public void hide() {
		this.pause();
	}

	@Override
	public void onWallHit() {
		Assets.playSound(Assets.wallSound);
	}

	/**
	 * The ball hit the goal or entered it.
	 */
	@Override
	public void onGoalHit() {
		Assets.playSound(Assets.glassSound);
	}

	@Override
	public void onLevelWon() {
		Assets.playSound(Assets.winSound);
		this.onLevelEnd();
	}

	/**
	 * The ball stopped outside the goal.
	 */
	@Override
	public void onLifeLost() {
		Assets.playSound(Assets.downSound);
	}

	@Override
	public void onGameOver() {
		Assets.playSound(Assets.loseSound);
		this.onLevelEnd();
	}

	private void onLevelEnd() {
		if (GameLogic.triggered) {
			GameApp.callback.onLevelExit();
		}
	}
}
