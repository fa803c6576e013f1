package galdador.gamee.crazyballl;

public class Velocity {
	public float dx = 1;
	public float dy = 1;
	/**
	 * Zeroes the field initializers' values of 1.
	 */
	public Velocity() {
		this.reset();
	}
	public void reset() {
		this.dx = 0;
		this.dy = 0;
	}
	/**
	 * Speeds strictly between -0.3 and 0.3 snap to 0; 0.29 becomes 0 while 0.3 is kept.
	 */
	public void setDx(float newX) {
		// snap small x velocities to zero
		if(newX < 0.3 && newX > -0.3) {
			this.dx = 0;
		}
		else {
			this.dx = newX;
		}
	}
	public void reflectDx() {
		// negate the x velocity and multiply by the constant
		this.dx = -(this.dx * GameLogic.sideBounces[GameSave.theme]);
	}
	public void reflectDy() {
		// negate y velocity and multiply by the constant
		this.dy = -(this.dy * GameLogic.floorBounces[GameSave.theme]);
		this.dx *= GameLogic.floorBounces[GameSave.theme];
	}
}
