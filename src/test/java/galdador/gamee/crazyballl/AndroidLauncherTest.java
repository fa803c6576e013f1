/*
 * Starts AndroidLauncher under Robolectric, with GdxShadowGLES20 shadowing GLES20, and checks what
 * the launcher builds and how it reacts. The first test checks the window flags, the layout of the
 * game view and the banner, and the loaded interstitial. It then drives the libGDX renderer by
 * hand on the test thread and checks that GameApp has loaded every asset and shows StartScreen.
 * The second test calls GameApp.callback directly and checks banner visibility, interstitial show
 * and load counts, and that activity pause, resume and destroy reach the banner.
 */
package galdador.gamee.crazyballl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Starts AndroidLauncher under Robolectric, with the ads stand-in from stubs/. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GdxShadowGLES20.class)
public class AndroidLauncherTest {

	@Before
	public void resetAdCounter() {
		// adCounter is static and would otherwise keep its value from an earlier test, and the
		// exit counts in the second test assume it starts at 0.
		AndroidLauncher.adCounter = 0;
	}

	@Test
	public void startsWithAdsOverTheGameAndShowsStartScreen() {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

		Window window = launcher.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		int flags = window.getAttributes().flags;
		assertTrue((flags & LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(0, flags & LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		AndroidGraphics graphics = (AndroidGraphics) launcher.getGraphics();
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		// The content view's first child holds exactly two views: the game view first, with the
		// banner after it, pinned to the top right corner.
		assertEquals(2, layout.getChildCount());
		assertSame(graphics.getView(), layout.getChildAt(0));
		assertSame(launcher.bannerAd, layout.getChildAt(1));
		int[] rules = ((RelativeLayout.LayoutParams) launcher.bannerAd.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);

		assertTrue(launcher.interstitialAd.isLoaded());
		assertTrue(ReflectionHelpers.getField(launcher.interstitialAd, "listener") instanceof InterstitialAdListener);

		// the GL thread gets no surface here: drive the renderer on this thread
		GL10 gl = mock(GL10.class);
		// The renderer reads the GL version string from gl, so the mock answers with an OpenGL ES
		// 2.0 version instead of null.
		when(gl.glGetString(anyInt())).thenReturn("OpenGL ES 2.0");
		graphics.onSurfaceCreated(gl, mock(EGLConfig.class));
		graphics.onSurfaceChanged(gl, 720, 1280);
		graphics.onDrawFrame(gl);
		GameApp game = (GameApp) launcher.getApplicationListener();
		assertNotNull(Assets.logoTexture);
		// These are the same paths GameApp.create loads before it calls finishLoading, so each of
		// them must already be loaded after the single frame above.
		for (String asset : new String[] {"image/atlas.png", "fonts/font.fnt", "bundle/MyBundle", "sound/win.mp3",
				"sound/lose.mp3", "sound/udar_wall.mp3", "sound/udar_glass.mp3", "sound/udar_down.mp3"})
			assertTrue(asset, game.assets.isLoaded(asset));
		assertTrue(game.getScreen() instanceof StartScreen);
	}

	@Test
	public void callbacksDriveBannerAndInterstitialAndLifecycleReachesBanner() {
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		AndroidLauncher launcher = controller.get();
		assertTrue(GameApp.callback instanceof LauncherCallbacks);
		GameCallback callback = GameApp.callback;
		assertEquals("1.0", callback.getTitle());

		callback.onResume();
		// Banner visibility changes only take effect after the main looper runs, so each callback
		// call is followed by idle().
		idle();
		assertEquals(View.GONE, launcher.bannerAd.getVisibility());
		callback.onPause();
		idle();
		assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
		callback.onResume();
		idle();
		assertEquals(View.GONE, launcher.bannerAd.getVisibility());

		// exits 1, 6 and 11 show the loaded interstitial; closing it loads the next one
		InterstitialAd interstitial = spy(launcher.interstitialAd);
		launcher.interstitialAd = interstitial;
		for (int exit = 1; exit <= 11; exit++) {
			callback.onLevelExit();
			idle();
			// (exit + 4) / 5 gives 1 for exits 1 to 5, 2 for exits 6 to 10 and 3 for exit 11. So
			// show and loadAd each run once per shown ad, and isLoaded stays true because a new ad
			// is loaded after each close.
			verify(interstitial, times((exit + 4) / 5)).show();
			verify(interstitial, times((exit + 4) / 5)).loadAd(any());
			assertTrue(interstitial.isLoaded());
		}
		// exit 16 finds none loaded, so it loads one
		InterstitialAd empty = spy(new InterstitialAd(launcher));
		launcher.interstitialAd = empty;
		for (int exit = 12; exit <= 16; exit++) {
			callback.onLevelExit();
			idle();
			// This interstitial never loaded, so exits 12 to 15 leave it unloaded. At exit 16, the
			// next exit in the cadence, it is loaded rather than shown, which the two verifies
			// below check.
			assertEquals(exit == 16, empty.isLoaded());
		}
		verify(empty, never()).show();
		verify(empty).loadAd(any());

		AdView banner = spy(launcher.bannerAd);
		launcher.bannerAd = banner;
		// The spied banner has to see each activity lifecycle step that the controller drives.
		controller.pause();
		verify(banner).pause();
		controller.resume();
		verify(banner).resume();
		controller.pause().stop().destroy();
		verify(banner).destroy();
	}

	private static void idle() {
		// Runs every task queued on the main looper so far, on the test thread.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
