package galdador.gamee.crazyballl;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

// a class for drawing an image which has a bitmap font associated with him
public class LabelImage extends Image {
	private BitmapFontCache fontCache = null;
	private GlyphLayout layout = null;
	private String text = null;
	private float tintR = 0;
	private float tintG = 0;
	private float tintB = 0;
	private float tintA = 0;
	private Matrix4 transform = new Matrix4();
	private Matrix4 identity = new Matrix4();
	private boolean hasCache = false;

	/**
	 * Text is laid out centred on x with zero target width and moved up by half its scaled height
	 * so its middle sits at y; height 40 at scale 0.5 shifts it 10 up. This does not set hasCache.
	 */
	public void drawVerticallyCentered(Batch batch, float alpha, float scale, float x, float y)
	{
		// reset the layout and pre transform the text before we draw it
		this.layout = this.fontCache.setText(this.text, 0, 0, 0f, Align.center, false);
		this.fontCache.setColor(this.tintR, this.tintG, this.tintB, this.tintA * alpha);
		this.transform.idt();
		this.transform.translate(x, this.layout.height * scale * 0.5f + y, 0);
		this.transform.scale(scale, scale, 1);
		// set the transform matrix and draw it
		batch.setTransformMatrix(this.transform);
		this.fontCache.draw(batch);
		// Puts the batch back to identity, so later draws assume no transform.
		batch.setTransformMatrix(this.identity);
	}
	/**
	 * The cached branch reuses the previous transform and colour, ignoring alpha, scale, x and y;
	 * pass isDirty when any of them change.
	 */
	public void drawVerticallyCenteredCached(Batch batch, float alpha, float scale, float x, float y, boolean isDirty) {
		// if we have a cache sequence and its not dirty then we can just draw everything
		if(this.hasCache && !isDirty){
			// set the transform matrix and draw it
			batch.setTransformMatrix(this.transform);
			this.fontCache.draw(batch);
			batch.setTransformMatrix(this.identity);
		}
		else {
			this.drawVerticallyCentered(batch, alpha, scale, x, y);
		}
	}
	public void drawVerticallyCenteredFullAlpha(Batch batch, float scale, float x, float y, boolean isDirty) {
		this.drawVerticallyCenteredCached(
			batch, 1f, scale, x, y, isDirty
		);
	}

	/**
	 * x is the left edge: the centred text is shifted right by half its scaled width. Sets
	 * hasCache for the cached draws.
	 */
	public void drawHorizontallyCentered(Batch batch, float alpha, float scale, float x, float y)
	{
		// reset the layout and pre transform the text before we draw it
		this.layout = this.fontCache.setText(this.text, 0, 0, 0f, Align.center, false);
		this.fontCache.setColor(this.tintR, this.tintG, this.tintB, this.tintA * alpha);
		this.transform.idt();
		this.transform.translate(
			this.layout.width * scale * 0.5f + x,
			this.layout.height * scale * 0.5f + y,
			0
		);
		this.transform.scale(scale, scale, 1);
		// set the transform matrix and draw it
		batch.setTransformMatrix(this.transform);
		this.fontCache.draw(batch);
		batch.setTransformMatrix(this.identity);
		this.hasCache = true;
	}
	public void drawHorizontallyCenteredCached(Batch batch, float alpha, float scale, float x, float y, boolean isDirty) {
		// if we have a cache sequence and its not dirty then we can just draw everything
		if(this.hasCache && !isDirty){
			// set the transform matrix and draw it
			batch.setTransformMatrix(this.transform);
			this.fontCache.draw(batch);
			batch.setTransformMatrix(this.identity);
		}
		else {
			this.drawHorizontallyCentered(batch, alpha, scale, x, y);
		}
	}
	public void drawHorizontallyCenteredFullAlpha(Batch batch, float scale, float x, float y, boolean isDirty) {
		this.drawHorizontallyCenteredCached(
			batch, 1f, scale, x, y, isDirty
		);
	}
	@Override
	public float getHeight() {
		// 0 until a draw method has stored a layout; the constructor ignores setText's result.
		return this.layout != null ? this.layout.height : 0;
	}
	@Override
	public float getWidth() {
		return this.layout != null ? this.layout.width : 0;
	}
	@Override
	public void setColor(float r, float g, float b, float a) {
		this.tintR = r;
		this.tintG = g;
		this.tintB = b;
		this.tintA = a;
		this.fontCache.setColor(
			this.tintR, this.tintG, this.tintB, this.tintA
		);
	}
	public LabelImage(BitmapFont font, String labelText)
	{
		this.fontCache = new BitmapFontCache(font);
		this.text = labelText;
		this.fontCache.setText(this.text, 0, 0);
		this.identity.idt();
		this.hasCache = false;
	}
}
