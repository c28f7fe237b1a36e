package de.mimedor.snEADy.world;

import de.mimedor.snEADy.GameParameter;
import de.mimedor.snEADy.communication.D_Vec2D;

/**
 * Geschwindigkeits-Goody: SPEED ('b') mit Schritt -1 macht den Fresser schneller,
 * SLOW ('d') mit Schritt +1 macht ihn langsamer.
 */
public final class C_GSpeed extends C_Goody
{
	/**
	 * change of the eater's waitCycles, -1 or +1
	 */
	private final int step;

	protected C_GSpeed(D_Vec2D pos, int step, GameParameter parameter)
	{
		super(pos, 0, (step < 0) ? SPEED : SLOW, 0, parameter);
		this.step = step;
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
	 * changes the eater's waitCycles by step, kept within min_move_delay and max_move_delay
	 */
	protected void wasEatenBy(C_Snake snake)
	{
		long waitCycles = snake.waitCycles + step;

		if (waitCycles < parameter.getMin_move_delay()) waitCycles = parameter.getMin_move_delay();
		if (waitCycles > parameter.getMax_move_delay()) waitCycles = parameter.getMax_move_delay();

		snake.waitCycles = waitCycles;
	}

	public String toString()
	{
		return "Goody " + ownChar + " (speed step " + step + "): " + headPosition.toString();
	}

	protected Object clone()
	{
		return new C_GSpeed(headPosition, step, parameter);
	}
}
