package galdador.gamee.crazyballl;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Runs the real GameApp on libGDX's headless backend with a mocked GL, on the test thread: the
 * tests call create and render and touch the shown screen at world points (720 x 1280, y up).
 */
public class HeadlessGame {
	static final ObjectMap<String, Preferences> preferences = new ObjectMap<>();
	static int exits = 0;
	static GameApp app;

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config) {
			@Override
			public Preferences getPreferences(String name) {
				if (!preferences.containsKey(name))
					preferences.put(name, new HeadlessPreferences(Gdx.files.local("target/prefs/" + name)));
				return preferences.get(name);
			}

			@Override
			public void exit() {
				exits++;
			}
		};
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(720);
		when(graphics.getHeight()).thenReturn(1280);
		// a quarter second a frame: a dozen physics steps at the default difficulty
		when(graphics.getDeltaTime()).thenReturn(0.25f);
		Gdx.graphics = graphics;
	}

	/** Starts the game anew, on clean settings, as the program does. */
	static GameApp start() {
		Gdx.app.getPreferences("MyPreferencesCrazyBall2").clear();
		return restart();
	}

	/** Starts the game again on the settings saved so far. */
	static GameApp restart() {
		app = new GameApp(new GameCallback() {
			public void load() {}
			public String getTitle() { return "1.0"; }
			public void onLevelExit() {}
			public void onPause() {}
			public void onResume() {}
		});
		app.create();
		app.resize(720, 1280);
		app.render();
		return app;
	}

	static BaseScreen screen() {
		return (BaseScreen) app.getScreen();
	}

	/** A tap: pressed and let go at the world point (x, y), a frame after each. */
	static void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	static void press(float x, float y) {
		screen().touchDown((int) x, (int) (1280 - y), 0, 0);
		app.render();
	}

	static void drag(float x, float y) {
		screen().touchDragged((int) x, (int) (1280 - y), 0);
		app.render();
	}

	static void release(float x, float y) {
		screen().touchUp((int) x, (int) (1280 - y), 0, 0);
		app.render();
	}

	static void back() {
		screen().keyDown(Keys.BACK);
		app.render();
	}
}
