package galdador.gamee.crazyballl;

/**
 * Callbacks for update, render, pause, resume and dispose events.
 */
public interface Listener {

	void onUpdate();

	void onRender();

	void onPause();

	void onResume();

	void onDispose();
}
