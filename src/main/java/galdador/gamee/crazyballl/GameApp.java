package galdador.gamee.crazyballl;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * The game: loads the settings and assets, then shows one screen at a time.
 */
public class GameApp extends Game {
	public static GameCallback callback = null;
	/**
	 * The id of the shown screen and the id of the screen that showed it (see showScreen).
	 */
	public static int screenId = 0;
	public static int previousScreenId = 0;
	public static boolean loaded = false;
	public AssetManager assets = null;
	private Screen hidden = null;

	public GameApp(GameCallback callback) {
		GameApp.callback = callback;
	}

	@Override
	public void create() {
		GameSave.load();
		Assets.loadLogo();
		this.assets = new AssetManager();
		this.assets.load("image/atlas.png", Texture.class);
		this.assets.load("fonts/font.fnt", BitmapFont.class);
		this.assets.load("bundle/MyBundle", I18NBundle.class);
		for (String sound : new String[] {"win", "lose", "udar_wall", "udar_glass", "udar_down"}) {
			this.assets.load("sound/" + sound + ".mp3", Sound.class);
		}
		this.assets.finishLoading();
		Assets.load(this);
		Gdx.input.setCatchKey(Keys.BACK, true);
		// 0: no screen came before the first one
		this.showScreen(new StartScreen(this), 6, 0);
	}

	/**
	 * Shows screen, whose id is id, for the screen whose id is fromId. The screen it hides is
	 * disposed at the next change, as it may still be drawing the frame that asked for this one.
	 */
	public void showScreen(BaseScreen screen, int id, int fromId) {
		screenId = id;
		previousScreenId = fromId;
		if (this.hidden != null) {
			this.hidden.dispose();
		}
		this.hidden = this.getScreen();
		this.setScreen(screen);
		Gdx.input.setInputProcessor(screen);
	}

	@Override
	public void resize(int width, int height) {
		Assets.updateAspect(width, height);
		super.resize(width, height);
	}
}
