package galdador.gamee.crazyballl;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A ball's position with the bounds that are touched to grab it, centred on it.
 */
public class BallBody {
	public Vector2 position = new Vector2();
	public Rectangle bounds = new Rectangle();

	public BallBody(float x, float y, float width, float height) {
		this.bounds.setSize(width, height);
		this.moveTo(x, y);
	}

	public void moveTo(float x, float y) {
		this.position.set(x, y);
		this.bounds.setCenter(x, y);
	}
}
