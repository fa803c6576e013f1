package galdador.gamee.crazyballl;

/* a position on one axis together with the range it covers
 * on the other axis
**/
public class Span {
	public int position;
	/**
	 * Set by BoundsTracker.setBounds and only widened afterwards.
	 */
	public int min;
	public int max;
}
