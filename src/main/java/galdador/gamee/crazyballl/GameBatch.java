package galdador.gamee.crazyballl;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

/**
 * A SpriteBatch whose draws are centred on the given point.
 */
public class GameBatch extends SpriteBatch {

	public void drawRegion(TextureRegion region, float x, float y) {
		this.drawAtSize(region, x, y, region.getRegionWidth(), region.getRegionHeight());
	}

	public void drawScaledCentered(TextureRegion region, float x, float y, float scale) {
		this.drawAtSize(region, x, y, region.getRegionWidth() * scale, region.getRegionHeight() * scale);
	}

	public void drawAtSize(TextureRegion region, float x, float y, float width, float height) {
		this.draw(region, x - width * 0.5f, y - height * 0.5f, width, height);
	}

	/**
	 * Draws value in Assets.digits, centred on y; align (libGDX's Align) places it left of,
	 * centred on or right of x.
	 */
	public void drawNumber(float x, float y, int align, int value) {
		String text = String.valueOf(value);
		float digitWidth = Assets.digits[0].getRegionWidth();
		float left = x - text.length() * digitWidth * (Align.isLeft(align) ? 0 : Align.isRight(align) ? 1 : 0.5f);
		for (int i = 0; i < text.length(); i++) {
			this.drawRegion(Assets.digits[text.charAt(i) - '0'], left + (i + 0.5f) * digitWidth, y);
		}
	}

	/**
	 * Stretches region into a line width thick from (x1, y1) to (x2, y2).
	 */
	public void drawLine(float width, float x1, float y1, float x2, float y2, TextureRegion region) {
		float length = Vector2.len(x2 - x1, y2 - y1);
		float angle = MathUtils.atan2(y2 - y1, x2 - x1) * MathUtils.radiansToDegrees;
		this.draw(region, x1, y1 - width * 0.5f, 0, width * 0.5f, length, width, 1, 1, angle);
	}
}
