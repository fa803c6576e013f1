package galdador.gamee.crazyballl;

/**
 * What the game asks of the program that hosts it; LauncherCallbacks answers on Android.
 */
public interface GameCallback {

	void load();

	String getTitle();

	void onLevelExit();

	void onPause();

	void onResume();
}
