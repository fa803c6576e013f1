/*
 * Shows four stacked buttons: play, settings, about and exit. update highlights a button on
 * touch-down and acts on release. Play opens GameScreen with the saved checkpoint flag, settings
 * and about open their screens, and exit quits the app. The back key opens ExitScreen instead.
 * show and resume reload saved state through GameSave, and hide and pause save it, so theme and
 * sound settings come from the save whenever this screen comes into view.
 */
package galdador.gamee.crazyballl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

/** Stores methods and actions for main menu screen. */
public class MainMenuScreen extends BaseScreen
{
	private int selected = 0;
	private Rectangle playBounds;
	private Rectangle settingsBounds;
	private Rectangle aboutBounds;
	private Rectangle exitBounds;

	/**Initializes fields.
	 * @param game Game instance
	 * */
	public MainMenuScreen(GameApp game)
	{
		this.game = game;
		Assets.load(game);

		// Each rectangle is 504 by 192, and the rows step down by 179.2, so neighbouring
		// rectangles overlap by 12.8. In that overlap the earlier check in update wins, which is
		// the upper button. Each button centre is the rectangle's y + 96, for example 812.8 + 96 =
		// 908.8.
		playBounds = new Rectangle(108f, 812.8f, 504f, 192f);
		settingsBounds = new Rectangle(108f, 633.6f, 504f, 192f);
		aboutBounds = new Rectangle(108f, 454.40002f, 504f, 192f);
		exitBounds = new Rectangle(108f, 275.19998f, 504f, 192f);

		selected = 0;
	}

	private void saveProgress()
	{
		GameSave.save();
	}

	/**
	 * Clears the highlight before reading the saved state.
	 */
	private void reloadProgress()
	{
		selected = 0;
		GameSave.load();
	}

	/**Handles touches on the menu buttons.*/
	public void update()
	{
		// The press branch returns after the first hit, checking the buttons top to bottom.
		if (touchState == 1)
		{
			if (isPressed(playBounds))
			{
				selected = 1;
				return;
			}
			if (isPressed(settingsBounds))
			{
				selected = 2;
				return;
			}
			if (isPressed(aboutBounds))
			{
				selected = 3;
				return;
			}
			if (isPressed(exitBounds))
			{
				selected = 4;
				return;
			}
		}
		if (touchState == 3)
		{
			// Cleared before the release tests, so a release outside every button also drops the
			// highlight.
			selected = 0;
			if(isReleased(playBounds))
			{
				Assets.playSound(Assets.wallSound);
				deselect();
				// Passes checkpointFlag as last read by reloadProgress or changed since.
				game.showScreen(new GameScreen(game, GameSave.checkpointFlag), 4, 1);
			}
			else if (isReleased(settingsBounds))
			{
				Assets.playSound(Assets.wallSound);
				deselect();
				game.showScreen(new SettingsScreen(game), 3, 1);
			} 
			else if (isReleased(aboutBounds))
			{
				Assets.playSound(Assets.wallSound);
				deselect();
				game.showScreen(new StartScreen(game), 6, 1);
			}
			else if (isReleased(exitBounds))
			{
				Assets.playSound(Assets.wallSound);
				// GameApp.loaded is set before the exit is requested, the same as on the exit
				// screen's yes path.
				GameApp.loaded = true;
				deselect();
				Gdx.app.exit();
			}
		}
	}

	/** Overrides parent method for checking "back" press.
	 * @param keycode - key pressed
	 * @return false if back key not pressed
	 * */
	@Override
	public boolean onBackKey(int keycode)
	{
		boolean onBackKey = false;
		if (keycode == Keys.BACK)
		{
			// The back key opens the confirmation screen instead of quitting directly.
			game.showScreen(new ExitScreen(game), 5, 1);
			onBackKey = true;
		}
		return onBackKey;
	}

	/**Draws screen frame.*/
	public void draw()
	{
		GL20 gl = Gdx.gl;
		// The background uses ballColors and the button tint uses brickColors, both indexed by
		// theme.
		gl.glClearColor(
				GameLogic.ballColors[GameSave.theme][0],
				GameLogic.ballColors[GameSave.theme][1],
				GameLogic.ballColors[GameSave.theme][2],
				GameLogic.ballColors[GameSave.theme][3]);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		batch.setColor(
				GameLogic.brickColors[GameSave.theme][0],
				GameLogic.brickColors[GameSave.theme][1],
				GameLogic.brickColors[GameSave.theme][2],
				GameLogic.brickColors[GameSave.theme][3]);

		if (selected == 1)
		{
			// A pressed button is drawn at 0.96 of the region size, so 381 by 134 becomes 365.76
			// by 128.64.
			batch.drawAtSize(Assets.wideButton, 360f, 908.8f, Assets.wideButton.getRegionWidth() * 0.96f, Assets.wideButton.getRegionHeight() * 0.96f);
			Assets.playLabel.drawVerticallyCenteredFullAlpha(batch, 0.96f, 360f, 908.8f, true);
		} else
		{
			batch.drawRegion(Assets.wideButton, 360f, 908.8f);
			Assets.playLabel.drawVerticallyCenteredFullAlpha(batch, 1f, 360f, 908.8f, true);
		}

		if (selected == 2)
		{
			batch.drawAtSize(Assets.wideButton, 360f, 729.6f, Assets.wideButton.getRegionWidth() * 0.96f, Assets.wideButton.getRegionHeight() * 0.96f);
			Assets.settingsLabel.drawVerticallyCenteredFullAlpha(batch, 0.96f, 360f, 729.6f, true);
		} else
		{
			batch.drawRegion(Assets.wideButton, 360f, 729.6f);
			Assets.settingsLabel.drawVerticallyCenteredFullAlpha(batch, 1f, 360f, 729.6f, true);
		}

		if (selected == 3)
		{
			batch.drawAtSize(Assets.wideButton, 360f, 550.4f, Assets.wideButton.getRegionWidth() * 0.96f, Assets.wideButton.getRegionHeight() * 0.96f);
			Assets.aboutLabel.drawVerticallyCenteredFullAlpha(batch, 0.96f, 360f, 550.4f, true);
		} else
		{
			batch.drawRegion(Assets.wideButton, 360f, 550.4f);
			Assets.aboutLabel.drawVerticallyCenteredFullAlpha(batch, 1f, 360f, 550.4f, true);
		}

		if (selected == 4)
		{
			batch.drawAtSize(Assets.wideButton, 360f, 371.19998f, Assets.wideButton.getRegionWidth() * 0.96f, Assets.wideButton.getRegionHeight() * 0.96f);
			Assets.exitLabel.drawVerticallyCenteredFullAlpha(batch, 0.96f, 360f, 371.19998f, true);
		} else
		{
			batch.drawRegion(Assets.wideButton, 360f, 371.19998f);
			Assets.exitLabel.drawVerticallyCenteredFullAlpha(batch, 1f, 360f, 371.19998f, true);
		}

		// Resets the tint to white so that later batch draws are not tinted with the theme colour.
		batch.setColor(1f, 1f, 1f, 1f);

		batch.end();
	}

	@Override
	public void hide()
	{
		// Saving on hide stores changes when another screen replaces this one.
		saveProgress();
	}

	@Override
	public void pause()
	{
		saveProgress();
	}

	@Override
	public void render(float delta)
	{
		update();
		draw();
	}

	@Override
	public void resume()
	{
		selected = 0;
		reloadProgress();
	}

	@Override
	public void show()
	{
		// Reloading on show means that settings changed on another screen and saved there are read
		// back here.
		reloadProgress();
	}


}
