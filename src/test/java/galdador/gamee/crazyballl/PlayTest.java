/*
 * Plays the game screen by touches and rendered frames through HeadlessGame. It covers winning a
 * level with a launch, losing every life, saving and restoring the running level over a restart,
 * and a drawn pattern that relaunches the ball while it flies. play() enters the game from the
 * start screen through the menu for each test. framesUntil renders frames until a condition holds,
 * and mocked sounds from Assets count how often each one plays.
 */
package galdador.gamee.crazyballl;

import static galdador.gamee.crazyballl.HeadlessGame.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.audio.Sound;

/** Plays the game screen by touches, as a player does. */
public class PlayTest {

	@Before
	public void play() {
		start();
		tap(121, 1049);
		tap(360, 908);
		assertTrue(screen() instanceof GameScreen);
	}

	private static void framesUntil(java.util.function.BooleanSupplier done) {
		// The cap of 400 frames makes a game that never reaches the condition fail the assert
		// below instead of looping forever.
		for (int frame = 0; frame < 400 && !done.getAsBoolean(); frame++)
			app.render();
		assertTrue(done.getAsBoolean());
	}

	/** Lets go where the ball lies, so that it drops and comes to rest off the goal. */
	private static void dropBall() {
		int lives = GameLogic.lives;
		// The tap's y runs opposite to the ball's world y within the 1280-pixel height, hence the
		// flip.
		tap(GameLogic.ball.x, 1280 - GameLogic.ball.y);
		// Waits for a lost life rather than a fixed number of frames, since the fall time depends
		// on the level.
		framesUntil(() -> GameLogic.lives < lives);
	}

	@Test
	public void aLaunchIntoTheGoalWinsTheLevelAndNextLevelLoadsTheNext() {
		Assets.winSound = mock(Sound.class);
		// Pressing draws the aim, and releasing at the same point launches the ball.
		press(340, 600);
		assertTrue("the aim is drawn while the finger is down", GameLogic.inputHeld);
		release(340, 600);
		assertTrue(GameLogic.launched);
		framesUntil(() -> GameLogic.state == 1);
		verify(Assets.winSound).play(anyFloat());
		assertEquals(5, GameSave.highScores[0]);
		// A tap beside the button leaves the won state, while (360, 640) loads the next level with
		// lives back at 5.
		tap(650, 300);
		assertEquals("a tap beside the button changes nothing", 1, GameLogic.state);
		tap(360, 640);
		assertEquals(1, LevelData.currentLevel);
		assertEquals(0, GameLogic.state);
		assertEquals(5, GameLogic.lives);
	}

	@Test
	public void losingEveryLifeEndsTheGameAndTryAgainReplaysTheLevel() {
		Assets.downSound = mock(Sound.class);
		Assets.loseSound = mock(Sound.class);
		// Each drop costs one life, 4 down to 0; the fifth loss ends the game with state 4, and
		// the sounds show five down plays and one lose play.
		for (int life = 4; life >= 0; life--) {
			dropBall();
			assertEquals(life, GameLogic.lives);
			assertFalse(GameLogic.launched);
		}
		assertEquals(4, GameLogic.state);
		verify(Assets.downSound, times(5)).play(anyFloat());
		verify(Assets.loseSound).play(anyFloat());
		// Tap again retries level 0 with 5 lives.
		tap(360, 640);
		assertEquals(0, GameLogic.state);
		assertEquals(5, GameLogic.lives);
		assertEquals(0, LevelData.currentLevel);
	}

	@Test
	public void theRunningLevelIsSavedOnLeavingAndRestoredByPlay() {
		LevelData.currentLevel = 7;
		// The screen is passed as the listener so that the screen still receives the events of the
		// rebuilt level 7.
		new GameLogic((GameListener) screen());
		dropBall();
		float x = GameLogic.ball.x;
		back();
		assertTrue(screen() instanceof MainMenuScreen);
		// Cleared before restart, so a 7 after reopening play must come from the save written on
		// leaving.
		LevelData.currentLevel = 0;
		restart();
		tap(121, 1049);
		tap(360, 908);
		assertEquals(7, LevelData.currentLevel);
		assertEquals(4, GameLogic.lives);
		assertEquals("the next launch starts where the ball stopped", x, GameLogic.ball.x, 0);
	}

	@Test
	public void theHiddenPatternAllowsARelaunchInFlight() {
		tap(600, 1200);
		assertTrue(GameLogic.launched);
		// Seven cells dragged in this order while the ball flies; releasing at (20, 1260)
		// afterward turns dx from positive to negative and leaves a touch pending.
		float[][] pattern = {{120, 1066}, {360, 1066}, {600, 1066}, {360, 640}, {120, 213}, {360, 213}, {600, 213}};
		press(120, 1066);
		for (float[] cell : pattern)
			drag(cell[0], cell[1]);
		float dx = GameLogic.ball.velocity.dx;
		release(20, 1260);
		assertTrue(GameLogic.touchPending);
		assertTrue("relaunched toward the top left", GameLogic.ball.velocity.dx < 0 && dx > 0);
	}
}
