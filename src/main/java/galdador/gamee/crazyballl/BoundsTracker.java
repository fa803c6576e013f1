/*
 * Records a rectangle's four edges. For each side it also keeps a Span whose position lies on that
 * edge and whose min and max start at that side's ends and can later only be widened.
 */
package galdador.gamee.crazyballl;

/**	
 * Holds the edges of a rectangle together with a span along each
 * of its four sides that can be widened.
**/
public class BoundsTracker {
	public Span horizontalSpan;
	public Span verticalSpan;
	public Span topSpan;
	public Span bottomSpan;
	/**
	 * All four flags start true, and resetDirty sets them back to true; nothing here clears them.
	 */
	public boolean horizontalDirty = true;
	public boolean verticalDirty = true;
	public boolean topDirty = true;
	public boolean bottomDirty = true;
	public int left;
	public int right;
	public int top;
	public int bottom;
	/**
	 * Defaults to -1, but the constructor always overwrites it with dataIndex.
	 */
	public int index = -1;
	public BoundsTracker(int dataIndex) {
		this.index = dataIndex;
		this.horizontalSpan = new Span();
		this.verticalSpan = new Span();
		this.topSpan = new Span();
		this.bottomSpan = new Span();
		this.resetDirty();
	}
	public void resetDirty() {
		this.horizontalDirty = true;
		this.verticalDirty = true;
		this.topDirty = true;
		this.bottomDirty = true;
	}
	/**
	 * Only grows the span: min can move down and max can move up, never back. For example, a span
	 * of 10..50 extended with (5, 40) becomes 5..50.
	 */
	public void extendHorizontal(int newLeft, int newRight) {
		if(newLeft < this.horizontalSpan.min) {
			this.horizontalSpan.min = newLeft;
		}
		if(newRight > this.horizontalSpan.max) {
			this.horizontalSpan.max = newRight;
		}
	}
	/**
	 * horizontalSpan sits at the left edge and verticalSpan at the right edge, both covering
	 * top..bottom. topSpan and bottomSpan sit at the top and bottom edges, covering left..right.
	 * Any earlier widening is discarded.
	 */
	public void setBounds(int left, int top, int right, int bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.horizontalSpan.position = left;
		this.horizontalSpan.min = top;
		this.horizontalSpan.max = bottom;
		this.verticalSpan.position = right;
		this.verticalSpan.min = top;
		this.verticalSpan.max = bottom;
		this.topSpan.position = top;
		this.topSpan.min = left;
		this.topSpan.max = right;
		this.bottomSpan.position = bottom;
		this.bottomSpan.min = left;
		this.bottomSpan.max = right;
	}
	public void extendVertical(int newTop, int newBottom) {
		if(newTop < this.verticalSpan.min) {
			this.verticalSpan.min = newTop;
		}
		if(newBottom > this.verticalSpan.max) {
			this.verticalSpan.max = newBottom;
		}
	}
	public void extendTop(int newLeft, int newRight) {
		if(newLeft < this.topSpan.min) {
			this.topSpan.min = newLeft;
		}
		if(newRight > this.topSpan.max) {
			this.topSpan.max = newRight;
		}
	}
	public void extendBottom(int newLeft, int newRight) {
		if(newLeft < this.bottomSpan.min) {
			this.bottomSpan.min = newLeft;
		}
		if(newRight > this.bottomSpan.max) {
			this.bottomSpan.max = newRight;
		}
	}
}
