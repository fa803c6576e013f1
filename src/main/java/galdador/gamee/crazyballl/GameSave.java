/*
 * Keeps settings, per-level high scores and in-progress level state in static fields, and persists
 * them to one libGDX Preferences store that whichever method runs first opens lazily. load fills
 * the fields at start-up, save and saveLevelState write them back and flush, and reset wipes the
 * store. Level state is keyed by level number, so each level keeps its own state, lives and ball
 * position.
 */
package galdador.gamee.crazyballl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameSave {

	public static boolean soundEnabled = true;
	public static int difficulty = 50;
	public static boolean useSavedLevel = true;
	private static Preferences prefs = null;
	/**
	 * Holds one score per level index and is allocated, with 150 entries, only by load, so load
	 * must run before updateHighScore, reset or any save.
	 */
	public static int[] highScores = null;
	public static int screenId = 0;
	public static int previousScreenId = 0;
	public static int checkpointFlag = -1;
	public static boolean musicOn = true;
	public static int theme = 0;
	public static void load() {
		try {
			// Reallocated on every load, so in-memory scores are replaced by the stored ones, with
			// 0 for levels never saved.
			highScores = new int[150];
			if (prefs == null)
				prefs = Gdx.app.getPreferences("MyPreferencesCrazyBall2");
			soundEnabled = prefs.getBoolean("se", true);
			difficulty = prefs.getInteger("bsvx", 50);
			theme = prefs.getInteger("ti", 0);

			// load high scores
			for (int i = 0; i < highScores.length; i++) {
				highScores[i] = prefs.getInteger("hs" + i, 0);
			}
			screenId = prefs.getInteger("csID", 0);
			previousScreenId = prefs.getInteger("psID", 0);
			checkpointFlag = prefs.getInteger("cpfu", -1);
		} catch (Throwable ex) {
		}
	}
	
	public static void updateHighScore(int score) {
		// Indexes by the current level, which must lie in 0..149; an equal score leaves the record
		// unchanged.
		if (score > highScores[LevelData.currentLevel]) {
			highScores[LevelData.currentLevel] = score;
		}
	}

	// save current progress
	public static void save() {
		try {
			// save data
			
			if (prefs == null)
				prefs = Gdx.app.getPreferences("MyPreferencesCrazyBall2");
			prefs.putBoolean("se", soundEnabled);
			prefs.putInteger("bsvx", difficulty);
			prefs.putInteger("ti", theme);
			// Scores are only put into the store here; nothing reaches disk until the flush below.
			saveHighScores();
			// Takes the screen ids from GameApp so the static copies match what is written.
			screenId = GameApp.screenId;
			previousScreenId = GameApp.previousScreenId;
			prefs.putInteger("csID", screenId);
			prefs.putInteger("psID", previousScreenId);
			prefs.putInteger("cpfu", checkpointFlag);
			prefs.flush();
		} catch (Throwable ex) {
		}
	}

	// reset progress
	public static void reset() {
		try {
			if (prefs == null)
				prefs = Gdx.app.getPreferences("MyPreferencesCrazyBall2");

			// clear prefs
			prefs.clear();
			prefs.flush();
			for (int i = 0; i < highScores.length; i++) {
				highScores[i] = 0;
			}
		} catch (Throwable ex) {
		}

	}

	// load saved level state
	public static boolean loadLevelState() {
		// Returns true in every case, so callers cannot tell whether any saved state was found.
		if (prefs == null) {
			prefs = Gdx.app.getPreferences("MyPreferencesCrazyBall2");
		}
		if (useSavedLevel) {
			LevelData.currentLevel = prefs.getInteger("LevelParams.level"
					+ "", 0);

		}

		// Per-level keys append the level number, so level 3 reads "world.state3" and takes its
		// lives from "world.remainedTriesCount3", defaulting to 5.
		GameLogic.state = prefs.getInteger("world.state" +
				LevelData.currentLevel, 0);
		GameLogic.lives = prefs.getInteger("world.remainedTriesCount"+
				LevelData.currentLevel, 5);

		// Set only when the new-format x key exists; without it, the older unit-based keys are
		// tried below.
		boolean serialized = false;

		if (GameLogic.ball != null) {
			String x = "bpx" + LevelData.currentLevel;
			if (prefs.contains(x)) {
				GameLogic.ball.x = prefs.getFloat(x, (int) (LevelData.brickPositions[LevelData.currentLevel][0] * 1280.0f / Assets.scale));
				serialized = true;
			}
			String y = "bpy" + LevelData.currentLevel;
			if (prefs.contains(y)) {
				GameLogic.ball.y = prefs.getFloat(y, (int) ((LevelData.brickPositions[LevelData.currentLevel][1] + 0.006f) * 1280.0f));
			}
			String velx = "bsx" + LevelData.currentLevel;
			if (prefs.contains(velx)) {
				GameLogic.ball.velocity.dx = prefs.getFloat(velx, 0.0f);
			}
			String vely = "bsy" + LevelData.currentLevel;
			if (prefs.contains(vely)) {
				GameLogic.ball.velocity.dy = prefs.getFloat(vely, 0.0f);
			}
		}
		
		// fall back to the older key format
		if (!serialized && GameLogic.ball != null) {
			String x = "MyWorld.ballBody.position.x" + LevelData.currentLevel;
			if (prefs.contains(x)) {
				// The older format stored physics units with y pointing up, so x goes through
				// unitsToX, y is converted to pixels and flipped against the 1280-pixel height,
				// and the vertical velocity is negated.
				float xd = prefs.getFloat(x, GameLogic.pixelsToUnits(LevelData.brickPositions[LevelData.currentLevel][0] * 1280.0f / Assets.scale));
				String y = "MyWorld.ballBody.position.y" + LevelData.currentLevel;
				if (prefs.contains(y)) {
					float yd = prefs.getFloat(y, GameLogic.pixelsToUnitsY((LevelData.brickPositions[LevelData.currentLevel][1] + 0.006f) * 1280.0f));
					// The position changes only when both the old x and y keys exist.
					GameLogic.ball.x = GameLogic.unitsToX(xd);
					GameLogic.ball.y = 1280.0f - GameLogic.unitsToPixels(yd);
				}				
			}
			String velx = "MyWorld.ballBody.velocity.x" + LevelData.currentLevel;
			if (prefs.contains(velx)) {
				float vx = prefs.getFloat(velx, 0.0f);
				String vely = "MyWorld.ballBody.velocity.y" + LevelData.currentLevel;
				if (prefs.contains(vely)) {
					float vy = prefs.getFloat(vely, 0.0f);
					GameLogic.ball.velocity.dx = vx;
					GameLogic.ball.velocity.dy = -vy;
				}
			}
		}
		
		// all is ok
		return true;
	}

	public static void saveLevelState() {

		if (prefs == null)
			prefs = Gdx.app.getPreferences("MyPreferencesCrazyBall2");
		// save high scores
		saveHighScores();
		prefs.putInteger("LevelParams.level" + "",
				LevelData.currentLevel);

		// put data
		prefs.putInteger("world.state" + LevelData.currentLevel,
				GameLogic.state);
		prefs.putInteger("world.remainedTriesCount"+
				LevelData.currentLevel, GameLogic.lives);

		if (GameLogic.ball != null) {
			// Writes only the new-format keys, so a later load takes the first branch for this
			// level.
			prefs.putFloat("bpx" + LevelData.currentLevel, GameLogic.ball.x);
			prefs.putFloat("bpy" + LevelData.currentLevel, GameLogic.ball.y);
			prefs.putFloat("bsx" + LevelData.currentLevel, GameLogic.ball.velocity.dx);
			prefs.putFloat("bsy" + LevelData.currentLevel, GameLogic.ball.velocity.dy);
		}
		
		// Unlike save, this method has no try block, so a failing store call propagates to the
		// caller.
		prefs.flush();
	}

	private static void saveHighScores() {
		try {
			for (int i = 0; i < highScores.length; i++) {
				prefs.putInteger("hs" + i, highScores[i]);
			}
		} catch (Throwable ex) {
		}
	}
}
