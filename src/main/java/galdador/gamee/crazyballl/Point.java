/*
 * Mutable integer coordinate pair whose set call also clears the dirty flag.
 */
package galdador.gamee.crazyballl;

public class Point 
{
	public int x = 0;
	public int y = 0;
	public boolean dirty = false;
	public Point(int x, int y) 
	{
		set(x, y);
	}

	public void set(int x, int y) 
	{
		this.x = x;
		this.y = y;
		dirty = false;
	}
}
