package galdador.gamee.crazyballl;

public class Velocity {
	public float velocityX = 1;
	public float velocityY = 1;
	/**
	 * Zeroes the field initializers' values of 1.
	 */
	public Velocity() {
		this.reset();
	}
	public void reset() {
		this.velocityX = 0;
		this.velocityY = 0;
	}
	/**
	 * Speeds strictly between -0.3 and 0.3 snap to 0; 0.29 becomes 0 while 0.3 is kept.
	 */
	public void setVelocityX(float newX) {
		// snap small x velocities to zero
		if(newX < 0.3 && newX > -0.3) {
			this.velocityX = 0;
		}
		else {
			this.velocityX = newX;
		}
	}
	public void bounceX() {
		// negate the x velocity and multiply by the constant
		this.velocityX = -(this.velocityX * GameLogic.ballBounces[GameSave.totalTime]);
	}
	public void bounceY() {
		// negate y velocity and multiply by the constant
		this.velocityY = -(this.velocityY * GameLogic.paddleSpeeds[GameSave.totalTime]);
		this.velocityX *= GameLogic.paddleSpeeds[GameSave.totalTime];
	}
}
