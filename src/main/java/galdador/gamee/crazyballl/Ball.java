package galdador.gamee.crazyballl;

/**
 * Ball entity class.
 *
 */
public class Ball
{
	/**
	 * Each step adds cooldown.elapsed and cooldown.duration to the velocity before damping and drag.
	 */
	public float x, y;
	public Velocity velocity;
	public Cooldown cooldown;
	
	/**
	 * This caps only the speed used to compute drag, not the velocity itself.
	 */
	private static float maxSpeed = 4.224f;
	
	public Ball(float positionX, float positionY)
	{
		this.x = positionX;
		this.y = positionY;
		velocity = new Velocity();
		cooldown = new Cooldown();
	}
	
	public void setPosition(float positionX, float positionY)
	{
		this.x = positionX;
		this.y = positionY;
		// Clears velocity and cooldown, so the ball restarts at rest at the new position.
		velocity.reset();
		cooldown.reset();
	}
	
	public void step(boolean clearOfBlocks) 
	{
		float newVelocityX = velocity.dx + cooldown.elapsed;
		float newVelocityY = velocity.dy + cooldown.duration;
		
		// On a block's top edge, positive Y velocity is cut to 0 and X loses 2% per step (2.0 becomes 1.96).
		if (!clearOfBlocks)
		{
			if (newVelocityY > 0) 
			{
				newVelocityY = 0;
			}
			
			newVelocityX *= 0.98f;
		}
		
		float dragX, dragY;
		// Drag is dragFactors[theme] times the velocity, with the velocity clamped to
		// ±maxSpeed. With a factor of 0.1 and vx 10, drag is 0.4224.
		if (newVelocityX < maxSpeed && newVelocityX > -maxSpeed) 
		{
			dragX = GameLogic.dragFactors[GameSave.theme] * newVelocityX;
		} else if (newVelocityX > 0) 
		{
			dragX = GameLogic.dragFactors[GameSave.theme] * maxSpeed;
		} else 
		{
			dragX = -GameLogic.dragFactors[GameSave.theme] * maxSpeed;
		}

		if (newVelocityY < maxSpeed && newVelocityY > -maxSpeed) 
		{
			dragY = GameLogic.dragFactors[GameSave.theme] * newVelocityY;
		} else if (newVelocityY > 0) 
		{
			dragY = GameLogic.dragFactors[GameSave.theme] * maxSpeed;
		} else 
		{
			dragY = -GameLogic.dragFactors[GameSave.theme] * maxSpeed;
		}

		// Drag has the velocity's sign, so subtracting it moves toward zero. If it would cross
		// zero, the component stops at 0 instead of reversing.
		if (newVelocityX > 0) 
		{
			if (newVelocityX - dragX > 0) 
			{
				newVelocityX -= dragX;
			} else 
			{
				newVelocityX = 0;
			}
		}

		// A value zeroed in the branch above skips this one, since 0 is not below 0.
		if (newVelocityX < 0) 
		{
			if (newVelocityX - dragX < 0) 
			{
				newVelocityX -= dragX;
			} else 
			{
				newVelocityX = 0;
			}
		}

		if (newVelocityY > 0) 
		{
			if (newVelocityY - dragY > 0) 
			{
				newVelocityY -= dragY;
			} else 
			{
				newVelocityY = 0;
			}
		}

		if (newVelocityY < 0) 
		{
			if (newVelocityY - dragY < 0) 
			{
				newVelocityY -= dragY;
			} else 
			{
				newVelocityY = 0;
			}
		}

		velocity.setDx(newVelocityX);
		velocity.dy = newVelocityY;

		// Moves by one velocity per call, not scaled by frame time.
		x += velocity.dx ;
		y += velocity.dy;
	}
}
