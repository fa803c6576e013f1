/*
 * Holds elapsed time against a 0.24 duration; reset restores both starting values.
 */
package galdador.gamee.crazyballl;

public class Cooldown {
	public float elapsed = 0;
	public float duration = 0.24f;
	public void reset() {
		this.elapsed = 0;
		this.duration = 0.24f;
	}
	public Cooldown() {
		this.reset();
	}
}
