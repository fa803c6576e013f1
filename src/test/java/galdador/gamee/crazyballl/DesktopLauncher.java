package galdador.gamee.crazyballl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * The desktop start, an example for playing here: the game in a 360 x 640 window, doing the
 * phone's part with no ads behind it. Escape stands for the phone's back key.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("crazyballl");
		config.setWindowedMode(360, 640);
		new Lwjgl3Application(new GameApp(new GameCallback() {
			public void load() {}
			public String getTitle() { return "1.0"; }
			public void onLevelExit() {}
			public void onPause() {}
			public void onResume() {}
		}) {
			@Override
			public void render() {
				// the desktop has no back key: Escape reaches the shown screen as Android's would
				if (Gdx.input.isKeyJustPressed(Keys.ESCAPE)) {
					Gdx.input.getInputProcessor().keyDown(Keys.BACK);
				}
				super.render();
			}
		}, config);
	}
}
