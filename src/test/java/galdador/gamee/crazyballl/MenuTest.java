/*
 * Drives the menu screens through HeadlessGame's simulated taps and back presses. After each step
 * it checks which screen is showing, the screen ids GameApp records, the links opened through a
 * mocked Gdx.net, the exits HeadlessGame counts, and the settings GameSave keeps over a restart.
 * Every test starts a fresh game in startGame, and most reach the main menu through toMenu, so
 * each tap point is a fixed button position on the screen showing at that moment.
 */
package galdador.gamee.crazyballl;

import static galdador.gamee.crazyballl.HeadlessGame.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Sound;

public class MenuTest {

	@Before
	public void startGame() {
		start();
		// Set after start() so that this mock is the Gdx.net in place when the taps run, letting
		// verify count openURI calls.
		Gdx.net = mock(Net.class);
	}

	private void toMenu() {
		// The same point that leads from the start screen to the main menu also leads from the
		// settings screen back to it, as the settings test shows.
		tap(121, 1049);
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void startScreenOpensTheMenuAndTheSiteAndGoesBackWhereItCameFrom() {
		assertTrue(screen() instanceof StartScreen);
		assertEquals(6, GameApp.screenId);
		back();
		tap(650, 300);
		assertTrue("the first screen stays on back and on a tap beside the buttons", screen() instanceof StartScreen);
		tap(360, 128);
		// Two different points on the start screen open the same site, so openURI must be seen
		// exactly twice.
		tap(360, 800);
		verify(Gdx.net, times(2)).openURI("http://studio.example/");
		toMenu();
		assertEquals(1, GameApp.screenId);
		// The menu remembers the start screen's id 6 as the screen it came from.
		assertEquals(6, GameApp.previousScreenId);
		tap(360, 550);
		assertTrue(screen() instanceof StartScreen);
		back();
		assertTrue(screen() instanceof MainMenuScreen);
		// Back from the menu opens the exit dialog, and (360, 345) there opens the start screen,
		// whose back then returns to the dialog rather than to the menu.
		back();
		tap(360, 345);
		back();
		assertTrue("About from the exit dialog goes back to it", screen() instanceof ExitScreen);
	}

	@Test
	public void mainMenuOpensEachScreenAndExits() {
		toMenu();
		tap(360, 908);
		assertTrue(screen() instanceof GameScreen);
		assertEquals(4, GameApp.screenId);
		back();
		tap(360, 729);
		assertTrue(screen() instanceof SettingsScreen);
		back();
		tap(700, 1200);
		assertTrue(screen() instanceof MainMenuScreen);
		back();
		assertTrue(screen() instanceof ExitScreen);
		back();
		// The counter is static and is read just before the tap, so the test holds whatever
		// earlier tests added to it.
		int exits = HeadlessGame.exits;
		// This tap is made on the menu, since back from the exit dialog returned there.
		tap(360, 371);
		assertEquals(exits + 1, HeadlessGame.exits);
		assertTrue(GameApp.loaded);
	}

	@Test
	public void settingsAreSetByTouchSavedOnLeavingAndKeptOverARestart() {
		toMenu();
		tap(360, 729);
		// Dragging right from (360, 908) on settings sets difficulty to 99; the drag left below
		// brings it to 0.
		press(360, 908);
		drag(550, 900);
		release(550, 900);
		assertEquals(99, GameSave.difficulty);
		press(550, 908);
		drag(100, 900);
		release(100, 900);
		assertEquals(0, GameSave.difficulty);
		tap(360, 640);
		assertFalse(GameSave.soundEnabled);
		tap(540, 185);
		assertEquals(2, GameSave.theme);
		tap(650, 400);
		assertEquals("a tap beside the buttons changes nothing", 2, GameSave.theme);
		tap(121, 1049);
		assertTrue(screen() instanceof MainMenuScreen);
		// Leaving settings saved the values, so these in-memory changes must be undone by restart
		// if it reloads from storage.
		GameSave.theme = 0;
		GameSave.soundEnabled = true;
		restart();
		assertEquals(0, GameSave.difficulty);
		assertFalse(GameSave.soundEnabled);
		assertEquals(2, GameSave.theme);
		assertEquals(3, Gdx.app.getPreferences("MyPreferencesCrazyBall2").getInteger("psID"));
	}

	@Test
	public void clicksSoundOnlyWhileSoundIsOn() {
		toMenu();
		tap(360, 729);
		Assets.wallSound = mock(Sound.class);
		// Two toggles bring the sound back on, and only one of the two taps plays the click.
		tap(360, 640);
		tap(360, 640);
		verify(Assets.wallSound, times(1)).play(anyFloat());
		assertTrue(GameSave.soundEnabled);
	}

	@Test
	public void exitDialogQuitsSavingOrGoesBack() {
		toMenu();
		back();
		// In the exit dialog, (540, 640) returns to the menu, while (180, 640) quits and saves.
		tap(540, 640);
		assertTrue(screen() instanceof MainMenuScreen);
		back();
		tap(360, 345);
		assertTrue(screen() instanceof StartScreen);
		back();
		back();
		assertTrue(screen() instanceof MainMenuScreen);
		back();
		// Set in memory just before quitting, so the stored 7 proves that the quit wrote the
		// current difficulty.
		GameSave.difficulty = 7;
		int exits = HeadlessGame.exits;
		tap(180, 640);
		assertEquals(exits + 1, HeadlessGame.exits);
		assertEquals(7, Gdx.app.getPreferences("MyPreferencesCrazyBall2").getInteger("bsvx"));
	}
}
