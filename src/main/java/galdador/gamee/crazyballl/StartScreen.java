/*
 * Start screen showing the logo, four text labels, a round button at the top left and a wide
 * button at the bottom. Each frame, render calls update, which reads the touch state inherited
 * from BaseScreen, and then draw. draw uses selectedButton to draw a pressed button slightly
 * smaller. Releasing over the round button goes to MainMenuScreen, and releasing over the wide
 * button or the logo opens a web page.
 */
package galdador.gamee.crazyballl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

public class StartScreen extends BaseScreen {
	/**
	 * Hit area of the round button: origin 72.72, 1000.64 plus half of 97.92 gives the centre
	 * 121.68, 1049.6, where draw places it.
	 */
	private Rectangle playBounds;
	private Rectangle exitBounds;
	private Rectangle moreBounds;
	/**
	 * 0 means no highlight, 1 the round button and 2 the wide button.
	 */
	private int selectedButton = 0;
	
	public StartScreen(GameApp g) {
		this.game = g;
		// create the hit rectangles
		this.playBounds = new Rectangle(
			72.72f,
			1000.63995f,
			97.920006f,
			97.920006f
		);
		// Centred on 360, 128, the spot where draw places the wide button, at its unscaled region
		// size.
		this.exitBounds = new Rectangle(
			360f - 0.5f * Assets.wideButton.getRegionWidth(),
			128f - 0.5f * Assets.wideButton.getRegionHeight(),
			Assets.wideButton.getRegionWidth(),
			Assets.wideButton.getRegionHeight()
		);
		// Centred on the logo's draw position 360, 832, but sized from the unscaled region rather
		// than the scale used in draw.
		this.moreBounds = new Rectangle(
			360f - 0.5f * Assets.logoRegion.getRegionWidth(),
			832f - 0.5f * Assets.logoRegion.getRegionHeight(),
			Assets.logoRegion.getRegionWidth(),
			Assets.logoRegion.getRegionHeight()
		);

		// select item 0
		this.selectedButton = 0;
	}

	/**
	 * Touch state 1 only sets the highlight; actions fire only on state 3. Each return stops later
	 * checks from overriding the highlight already chosen.
	 */
	public void update() {
		// touch state 1: pressed, highlight the button under the finger
		if(this.touchState == 1) {
			if(this.isPressed(this.playBounds)) {
				this.selectedButton = 1;
				return;
			}
			if(this.isPressed(this.exitBounds) ||
				this.isReleased(this.moreBounds)) {
				this.selectedButton = 2;
				return;
			}
		}

		// touch state 3: let go, check if we triggered something and send off what we need to
		if(this.touchState == 3) {
			// Cleared on every release, whether or not a button was hit.
			this.selectedButton = 0;

			if(this.isReleased(this.playBounds)) {
				// play the audio clip
				Assets.playSound(Assets.wallSound);
				this.deselect();
				this.game.showScreen(new MainMenuScreen(this.game), 1, 6);
			}
			else if(this.isReleased(this.exitBounds) ||
				this.isReleased(this.moreBounds)) {
				// we want to open up the webpage
				Assets.playSound(Assets.wallSound);
				this.deselect();
				Gdx.net.openURI("http://studio.example/");
			}
		}
	}

	@Override
	public boolean onBackKey(int keycode) {
		// The BACK key is consumed even when previousScreenId is neither 1 nor 5.
		if(keycode == Keys.BACK) {
			if(GameApp.previousScreenId == 1) {
				this.game.showScreen(new MainMenuScreen(this.game), 1, 6);
			}
			if(GameApp.previousScreenId == 5) {
				this.game.showScreen(new ExitScreen(this.game), 5, 6);
			}
			return true;
		}
		return false;
	}

	/**
	 * GameSave.theme picks the row of every colour and image table used here; SettingsScreen
	 * sets it to 0, 1 or 2.
	 */
	public void draw() {
		// clear the old frame
		Gdx.gl.glClearColor(
			GameLogic.ballColors[GameSave.theme][0],
			GameLogic.ballColors[GameSave.theme][1],
			GameLogic.ballColors[GameSave.theme][2],
			GameLogic.ballColors[GameSave.theme][3]
		);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// update the camera
		this.camera.update();
		this.batch.setProjectionMatrix(this.camera.combined);

		// draw our images
		this.batch.begin();
		// The scale is 368 divided by the logo region's width; for example, a 736-wide region
		// gives 0.5.
		float wallpaperWidth = 368f / Assets.logoRegion.getRegionWidth();
		this.batch.drawScaledCentered(
			Assets.logoRegion,
			360f,
			832f,
			wallpaperWidth
		);

		// draw the play button
		this.batch.setColor(
			GameLogic.brickColors[GameSave.theme][0],
			GameLogic.brickColors[GameSave.theme][1],
			GameLogic.brickColors[GameSave.theme][2],
			GameLogic.brickColors[GameSave.theme][3]
		);
		
		this.batch.setColor(
			GameLogic.brickColors[GameSave.theme][0],
			GameLogic.brickColors[GameSave.theme][1],
			GameLogic.brickColors[GameSave.theme][2],
			GameLogic.brickColors[GameSave.theme][3]
		);
		// A pressed round button uses scale 0.6447761 instead of 0.67164177, which is 96 percent
		// of the normal size.
		if(this.selectedButton == 1)
				this.batch.drawScaledCentered(
					Assets.roundButton,
					121.68f,
					1049.6f,
					0.6447761f
				);
			else
				this.batch.drawScaledCentered(
					Assets.roundButton,
					121.68f,
					1049.6f,
					0.67164177f
				);
		// White tint, so the icon on top is drawn in its own colours rather than the theme tint.
		this.batch.setColor(1, 1, 1, 1);
		if(this.selectedButton == 1)
			this.batch.drawScaledCentered(
				Assets.smallButton,
				121.68f,
				1049.6f,
				0.96f
			);
		else
			this.batch.drawRegion(
				Assets.smallButton,
				121.68f,
				1049.6f
			);

		// draw the title images at the appropriate locations
		Assets.versionLabels[GameSave.theme].drawVerticallyCenteredFullAlpha(
			this.batch,
			1f,
			360f, 601.6f,
			false
		);
		Assets.creatorLabels[GameSave.theme].drawVerticallyCenteredFullAlpha(
			this.batch,
			1f,
			360f, 524.8f,
			false
		);
		Assets.mailLabels[GameSave.theme].drawVerticallyCenteredFullAlpha(
			this.batch,
			1f,
			360f, 448f,
			false
		);
		Assets.urlLabels[GameSave.theme].drawVerticallyCenteredFullAlpha(
			this.batch,
			1f,
			360f, 371.19998f,
			false
		);

		this.batch.setColor(
			GameLogic.brickColors[GameSave.theme][0],
			GameLogic.brickColors[GameSave.theme][1],
			GameLogic.brickColors[GameSave.theme][2],
			GameLogic.brickColors[GameSave.theme][3]
		);
		// A pressed wide button and its label are both drawn at 0.96 of normal size.
		if(this.selectedButton == 2) {
			this.batch.drawAtSize(
				Assets.wideButton,
				360f,
				128f,
				Assets.wideButton.getRegionWidth() * 0.96f,
				Assets.wideButton.getRegionHeight() * 0.96f
			);
			// Passing isDirty as true makes the label rebuild its layout, colour and transform
			// each frame instead of reusing the cached transform.
			Assets.siteLabel.drawVerticallyCenteredFullAlpha(
				this.batch,
				0.96f,
				360f,
				128f,
				true
			);
		}
		else
		{
			this.batch.drawRegion(
				Assets.wideButton,
				360f,
				128f
			);
			Assets.siteLabel.drawVerticallyCenteredFullAlpha(
				this.batch,
				1,
				360f,
				128f,
				true
			);
		}
		// Restored to white because the logo at the start of the next draw has no setColor of its
		// own.
		this.batch.setColor(1, 1, 1, 1);
		
		// done
		this.batch.end();
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {
		this.selectedButton = 0;
	}

	/**
	 * update runs before draw, so a highlight set this frame is drawn in the same frame.
	 */
	@Override
	public void render(float delta) {
		// update the manager
		this.update();

		// draw whatever we need to
		this.draw();
	}
}
