package galdador.gamee.crazyballl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

/**
 * Settings screen with a difficulty slider, a sound toggle and three options that set
 * GameSave.theme to 0, 1 or 2.
 */
public class SettingsScreen extends BaseScreen {

	private static final float[] buttonXs = {
		// the x centers of the three option buttons
		180f, 360f, 540f
	};
	
	/**
	 * Static, so the last computed knob position is shared by all instances.
	 */
	private static float sliderX = 360f;

	private BallBody slider = null;
	private boolean confirmed = false;
	private Rectangle backBounds;
	private Rectangle toggleBounds;
	private Rectangle[] optionBounds;
	private int selectedItem = 0;

	public SettingsScreen(GameApp g) {
		this.game = g;
		
		this.backBounds = new Rectangle(
			72.72f,
			1000.63995f,
			97.920006f,
			97.920006f
		);
		// Spans y 480..800 and x 72..648, centred on the sound button drawn at (360, 640).
		this.toggleBounds = new Rectangle(
			72f,
			1280 - 800f,
			576f,
			320f
		);
		this.optionBounds = new Rectangle[buttonXs.length];
		// The option boxes match the selection ring drawn at scale 1.45 around each icon.
		float width = Assets.squareIcon.getRegionWidth() * 1.45f;
		float height = Assets.squareIcon.getRegionHeight() * 1.45f;
		for(int i = 0; i < buttonXs.length; i++)
		{
			this.optionBounds[i] = new Rectangle(
				buttonXs[i] - width * 0.5f,
				185.59999f - height * 0.5f,
				width,
				height
			);
		}
		// sliderX must be computed from the saved difficulty before the knob body is created at
		// it.
		updateSliderX();
		this.slider = new BallBody(
			sliderX,
			908.8f,
			Assets.smallSprites[GameSave.theme].getRegionWidth() * 2,
			Assets.smallSprites[GameSave.theme].getRegionHeight() * 2
		);
		// Writes the knob position back to difficulty at once.
		this.updateVolume();

		this.confirmed = false;
		this.selectedItem = 0;
	}

	private void moveSlider(float x) {
		// The track runs from 169.2 to 550.8, a length of 381.6 that maps to difficulty 0..100.
		if(x < 169.2f) {
			x = 169.2f;
		}
		if(x > 550.8f) {
			x = 550.8f;
		}
		this.slider.moveTo(x, 908.8f);
		this.updateVolume();
	}

	private void updateSliderX() {
		// Difficulty 50 gives 169.2 + 190.8 = 360, the track centre.
		sliderX = 169.2f + GameSave.difficulty * 381.59998f / 100f;
	}

	/**
	 * Inverse of updateSliderX, truncated to an int: x = 360 gives 50. The clamps keep the value
	 * in 0..100 whatever the knob position.
	 */
	private void updateVolume() {
		// get the position of the ball and normalize it to expected value
		GameSave.difficulty =
			(int)((this.slider.position.x - 169.2f) * 100f / 381.59998f);
		// clamp to 0..100
		if(GameSave.difficulty < 0)
		{
			GameSave.difficulty = 0;
		}
		if(GameSave.difficulty > 100)
		{
			GameSave.difficulty = 100;
		}
	}

	private void saveSettings() {
		GameSave.save();
	}

	private void resetState() {
		this.selectedItem = 0;
		// Reloads the saved values, discarding unsaved changes, before the knob position is
		// recomputed.
		GameSave.load();
		this.confirmed = false;
		this.updateSliderX();
	}

	public void update() {
		// identify the currently selected menu item (touch state 1: pressed)
		if(this.touchState == 1) {
			// check if we've pressed the back button or the
			// sound button and highlight it
			if(this.isPressed(this.backBounds)) {
				// Codes: 10 is back, 11 is the sound toggle, 1..3 are the options, 0 is none.
				this.selectedItem = 10;
				return;
			}
			if(this.isPressed(this.toggleBounds)) {
				this.selectedItem = 11;
				return;
			}
			for(int i = 0; i < this.optionBounds.length; i++)
			{
				if(this.isPressed(this.optionBounds[i]))
				{
					this.selectedItem = i + 1;
					return;
				}
			}
		}
		// touch state 3: let go
		if(this.touchState == 3) {
			this.selectedItem = 0;
			// see if we've let go on either of the options
			if(this.isReleased(this.backBounds)) {
				Assets.playSound(Assets.wallSound);
				this.deselect();
				this.game.showScreen(new MainMenuScreen(this.game), 1, 3);
				return;
			}
			if(this.isReleased(this.toggleBounds)) {
				Assets.playSound(Assets.wallSound);
				this.deselect();
				GameSave.soundEnabled = 
					!GameSave.soundEnabled;
				return;
			}
			for(int i = 0; i < this.optionBounds.length; i++)
			{
				if(this.isReleased(this.optionBounds[i]))
				{
					GameSave.theme = i;
					return;
				}
			}
		}
		// check if we're touching the slider
		if(this.touchState == 1 &&
			this.isPressed(this.slider.bounds)) {
			// Grabbing the knob moves it to the touch x and enables dragging; confirmed stays true
			// until the release.
			Assets.playSound(Assets.wallSound);
			this.moveSlider(this.touchDownPos.x);
			this.confirmed = true;
			this.deselect();
		}
		else if(this.touchState == 2 &&
			this.confirmed) {
			// touch state 2: dragging the slider
			this.moveSlider(this.touchDragPos.x);
		}
		else if(this.touchState == 3) {
			// let go of the ball (cancel)
			this.confirmed = false;
			this.deselect();
		}
	}

	@Override
	public boolean onBackKey(int keycode) {
		if(keycode == Keys.BACK) {
			this.game.showScreen(new MainMenuScreen(this.game), 1, 3);
			return true;
		}
		return false;
	}

	public void draw() {
		// clear the old screen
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

		// draw the frame
		this.batch.begin();
		
		this.batch.setColor(
			GameLogic.brickColors[GameSave.theme][0],
			GameLogic.brickColors[GameSave.theme][1],
			GameLogic.brickColors[GameSave.theme][2],
			GameLogic.brickColors[GameSave.theme][3]
		);
		if(this.selectedItem == 10)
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
		this.batch.setColor(1, 1, 1, 1);
		if(this.selectedItem == 10)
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

		// draw the slider's tracker and ball
		this.batch.drawRegion(
			Assets.bar,
			360f, 908.8f
		);
		this.batch.drawRegion(
			Assets.smallSprites[GameSave.theme],
			this.slider.position.x,
			908.8f
		);

		// draw the sound toggle button
		if(this.selectedItem == 11)
		{
			if(GameSave.soundEnabled) {
				this.batch.drawScaledCentered(
					Assets.cardA,
					360f,
					640f,
					0.96f
				);
			}
			else {
				this.batch.drawScaledCentered(
					Assets.cardB,
					360f,
					640f,
					0.96f
				);
			}
		}
		else
		{
			if(GameSave.soundEnabled) {
				this.batch.drawRegion(
					Assets.cardA,
					360f,
					640f
				);
			}
			else {
				this.batch.drawRegion(
					Assets.cardB,
					360f,
					640f
				);
			}
		}

		// draw the difficulty text
		Assets.ballSpeedLabels[GameSave.theme].drawVerticallyCenteredFullAlpha(
			this.batch,
			0.72f,
			360f, 1088f,
			false
		);

		// draw the difficulty percentage
		this.batch.drawNumber(
			360f,
			1004.80005f,
			Align.center,
			GameSave.difficulty
		);

		// draw the levels text
		Assets.themeLabels[GameSave.theme].drawVerticallyCenteredFullAlpha(
			this.batch,
			0.72f,
			360f, 384f,
			false
		);

		// draw the levels list
		for(int i = 0; i < buttonXs.length; i++)
		{
			this.batch.drawRegion(
				Assets.icons[i],
				buttonXs[i],
				185.59999f
			);
			if(i == GameSave.theme)
			{
				this.batch.drawScaledCentered(
					Assets.squareIcon,
					buttonXs[i],
					185.59999f,
					1.45f
				);
			}
		}
		
		// finished drawing
		this.batch.end();
	}

	@Override
	public void pause() {
		// Settings are saved on pause and on hide, and reloaded on resume and on show.
		this.saveSettings();
	}

	@Override
	public void resume() {
		this.resetState();
		this.selectedItem = 0;
	}

	@Override
	public void hide() {
		this.saveSettings();
	}

	@Override
	public void show() {
		this.resetState();
	}

	@Override
	public void render(float delta) {
		// update the world
		this.update();

		// draw the world
		this.draw();
	}

	@Override
	public void dispose() {}
}
