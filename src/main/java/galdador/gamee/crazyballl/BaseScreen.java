package galdador.gamee.crazyballl;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * The screens' base: a 720 x 1280 world with y up, its batch, and the last touch, which the
 * screens read in their update.
 */
public abstract class BaseScreen extends InputAdapter implements Screen {
	protected GameApp game;
	protected OrthographicCamera camera = new OrthographicCamera();
	protected GameBatch batch = new GameBatch();
	/**
	 * 0 none, 1 pressed, 2 dragged, 3 released.
	 */
	protected int touchState = 0;
	protected Vector2 touchDownPos = new Vector2();
	/**
	 * Where the finger is, or was let go.
	 */
	protected Vector2 touchDragPos = new Vector2();
	private Vector3 touch = new Vector3();

	public BaseScreen() {
		this.camera.setToOrtho(false, 720, 1280);
	}

	private void toWorld(int screenX, int screenY, Vector2 position) {
		this.camera.unproject(this.touch.set(screenX, screenY, 0));
		position.set(this.touch.x, this.touch.y);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		this.toWorld(screenX, screenY, this.touchDownPos);
		this.touchDragPos.set(this.touchDownPos);
		this.touchState = 1;
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		this.toWorld(screenX, screenY, this.touchDragPos);
		this.touchState = 2;
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		this.toWorld(screenX, screenY, this.touchDragPos);
		this.touchState = 3;
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		return this.onBackKey(keycode);
	}

	/**
	 * Answers whether the key was handled; screens that act on the back key override it.
	 */
	public boolean onBackKey(int keycode) {
		return false;
	}

	public boolean isPressed(Rectangle bounds) {
		return bounds.contains(this.touchDownPos);
	}

	public boolean isReleased(Rectangle bounds) {
		return bounds.contains(this.touchDragPos);
	}

	public void deselect() {
		this.touchState = 0;
	}

	@Override
	public void show() {}

	@Override
	public void render(float delta) {}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void hide() {}

	@Override
	public void dispose() {
		this.batch.dispose();
	}
}
