package de.mimedor.snEADy.world;

import de.mimedor.snEADy.GameParameter;
import de.mimedor.snEADy.communication.D_Vec2D;

/**
 * Punkte-Goody: POINTS ('c') schreibt dem Fresser Killpunkte gut.
 */
public final class C_GPoints extends C_Goody
{
	/**
	 * kill points for the eater
	 */
	private final int value;

	protected C_GPoints(D_Vec2D pos, int value, GameParameter parameter)
	{
		super(pos, 0, POINTS, 0, parameter);
		this.value = value;
		// A goody lies still; C_World.update never runs objects with a negative update time.
		this.nextUpdateTime = -1;
	}

	/**
	 * liegt still, tut nichts
	 */
	protected void update(C_Arena arena)
	{
	}

	/**
	 * adds value to the eater's kill points
	 */
	protected void wasEatenBy(C_Snake snake)
	{
		snake.pilot.killPoints += value;
	}

	public String toString()
	{
		return "Goody " + ownChar + " (points " + value + "): " + headPosition.toString();
	}

	protected Object clone()
	{
		return new C_GPoints(headPosition, value, parameter);
	}
}
