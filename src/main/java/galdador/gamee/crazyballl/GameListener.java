package galdador.gamee.crazyballl;

/**
 * What GameLogic reports while a level is played.
 */
public interface GameListener {

	void onLevelWon();

	void onGameOver();

	void onWallHit();

	void onGoalHit();

	void onLifeLost();
}
