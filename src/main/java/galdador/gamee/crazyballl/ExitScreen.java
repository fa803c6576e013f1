/*
 * Asks the player to confirm leaving, using two round buttons and one wide button. A touch going
 * down on a button sets selected so that draw shrinks that button. A release on a button plays a
 * click and then exits, returns to the main menu or opens the start screen. The back key returns
 * to the main menu.
 */
package galdador.gamee.crazyballl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

public class ExitScreen extends BaseScreen
{
	private GameApp game;
	private int selected = 0;
	private Rectangle yesBounds;
	private Rectangle noBounds;
	private Rectangle closeBounds;

	public ExitScreen(GameApp game)
	{
		this.game = game;
		// This rebuilds every shared asset field, so the asset manager must already be loaded.
		Assets.load(game);

		// Each round-button rectangle is 360 by 153.6 and is centred on its draw point. For
		// example, 563.2 + 76.8 = 640, and the x centres of 180 and 540 are half of each
		// rectangle's span.
		yesBounds = new Rectangle(0f, 563.2f, 360f, 153.59999f);
		noBounds = new Rectangle(360f, 563.2f, 360f, 153.59999f);
		// Centred on (360, 345.6) at the region's own size of 381 by 134, so it spans x 169.5 to
		// 550.5.
		closeBounds = new Rectangle(360f - Assets.wideButton.getRegionWidth() * 0.5f, 345.6f - Assets.wideButton.getRegionHeight() * 0.5f, Assets.wideButton.getRegionWidth(), Assets.wideButton.getRegionHeight());

		selected = 0;
	} 

	public void update()
	{	
		// On touchState 1, the first matching button in yes, no, close order is highlighted, and
		// the method returns before reaching the release branch.
		if (touchState == 1)
		{
			if (isPressed(yesBounds)) 
			{
				selected = 1;
				return;
			}
			if (isPressed(noBounds)) 
			{
				selected = 2;
				return;
			}
			if (isPressed(closeBounds)) 
			{
				selected = 3;
				return;
			}
		}
		if (touchState == 3)
		{
			// The highlight is cleared before the release test, so it also clears when the finger
			// lifts off every button.
			selected = 0;
			if (isReleased(yesBounds))
			{
				Assets.playSound(Assets.wallSound);
				GameApp.loaded = true;
				deselect();
				// Progress is saved before the exit is requested.
				GameSave.save();
				Gdx.app.exit();
			}
			else if (isReleased(noBounds))
			{
				Assets.playSound(Assets.wallSound);
				deselect();
				game.showScreen(new MainMenuScreen(game), 1, 5);
			} 
			else if (isReleased(closeBounds))
			{
				Assets.playSound(Assets.wallSound);
				deselect();
				game.showScreen(new StartScreen(game), 6, 5);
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
			// Goes to the same place as the no button, but without the click sound.
			game.showScreen(new MainMenuScreen(game), 1, 5);
			onBackKey = true;
		}
		return onBackKey;
	}

	public void draw()
	{
		GL20 gl = Gdx.gl;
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
			// A pressed button and its label are drawn at 0.96 scale. Otherwise the region is
			// drawn at its own size.
			batch.drawScaledCentered(Assets.roundButton, 180f, 640f, 0.96f);
			Assets.yesLabel.drawVerticallyCenteredFullAlpha(batch, 0.96f, 180f, 640f, true);
		} else
		{
			batch.drawRegion(Assets.roundButton, 180f, 640f);
			Assets.yesLabel.drawVerticallyCenteredFullAlpha(batch, 1f, 180f, 640f, true);
		}

		if (selected == 2) 
		{
			batch.drawScaledCentered(Assets.roundButton, 540f, 640f, 0.96f);
			Assets.noLabel.drawVerticallyCenteredFullAlpha(batch, 0.96f, 540f, 640f, true);
		} else
		{
			batch.drawRegion(Assets.roundButton, 540f, 640f);
			Assets.noLabel.drawVerticallyCenteredFullAlpha(batch, 1f, 540f, 640f, true);
		}

		if (selected == 3) 
		{
			batch.drawScaledCentered(Assets.wideButton, 360f, 345.6f, 0.96f);
			Assets.aboutLabel2.drawVerticallyCenteredFullAlpha(batch, 0.96f, 360f, 345.6f, true);
		} else 
		{
			batch.drawRegion(Assets.wideButton, 360f, 345.6f);
			Assets.aboutLabel2.drawVerticallyCenteredFullAlpha(batch, 1f, 360f, 345.6f, true);
		}

		batch.setColor(1f, 1f, 1f, 1f);

		// Indexed by theme, which must stay within 0 to 2, the length of these arrays. They
		// are drawn after the tint is reset to white.
		Assets.confirmExit1Labels[GameSave.theme].drawVerticallyCenteredFullAlpha(batch, 1f, 360f, 947.2f, false);
		Assets.confirmExit2Labels[GameSave.theme].drawVerticallyCenteredFullAlpha(batch, 1f, 360f, 844.80005f, false);

		batch.end();
	}

	@Override
	public void render(float delta)
	{
		// Input is handled before drawing, so a press shows its highlight in the same frame.
		update();
		draw();
	}
}
