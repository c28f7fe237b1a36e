package de.mimedor.snEADy.world;

import de.mimedor.snEADy.GameParameter;
import de.mimedor.snEADy.communication.D_Vec2D;

/**
 * Längen-Goody: LENGTH ('a') mit positivem Wert lässt den Fresser wachsen,
 * SHORT ('e') mit negativem Wert kürzt ihn.
 */
public final class C_GLength extends C_Goody
{
	/**
	 * change of the eater's length
	 */
	private final int value;

	protected C_GLength(D_Vec2D pos, int value, GameParameter parameter)
	{
		super(pos, 0, (value < 0) ? SHORT : LENGTH, 0, parameter);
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
	 * changes the eater's length by value; the snake then grows or shrinks one segment per move
	 */
	protected void wasEatenBy(C_Snake snake)
	{
		snake.length += value;
	}

	public String toString()
	{
		return "Goody " + ownChar + " (length " + value + "): " + headPosition.toString();
	}

	protected Object clone()
	{
		return new C_GLength(headPosition, value, parameter);
	}
}
