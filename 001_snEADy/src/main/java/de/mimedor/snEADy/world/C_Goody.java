package de.mimedor.snEADy.world;

import de.mimedor.snEADy.GameParameter;
import de.mimedor.snEADy.communication.D_Vec2D;
import de.mimedor.snEADy.communication.RingVector;

/**
  Base class for goodies that can be eaten by snakes.
 */

public abstract class C_Goody extends C_GameObject
{
	@SuppressWarnings({"UnusedDeclaration"})
    protected C_Goody()
	{
		super();
	}

	protected C_Goody(GameParameter parameter)
	{
		super(parameter);
	}

	protected C_Goody(D_Vec2D headPosition, int faceDirection,
	               char ownChar, long waitCycles, GameParameter parameter)
	{
		super(headPosition, faceDirection, ownChar, waitCycles, parameter);
	}

	protected C_Goody(D_Vec2D headPosition, int faceDirection,
	               RingVector objPositions, char ownChar, long waitCycles,
	               GameParameter parameter)
	{
		super(headPosition, faceDirection, objPositions, ownChar, waitCycles, parameter);
	}

	/**
	  frees the old field, moves there and marks the new field
	 */
	protected void jumpTo(D_Vec2D pos, C_Arena arena)
	{
		// Must run before jumpHeadPos, because after it headPosition already holds pos and the old
		// cell could not be freed.
		arena.setFree(headPosition);

		super.jumpHeadPos(pos);

		arena.setCharOnPosition(headPosition, ownChar);
	}

	@Override
	protected D_Vec2D[] getAllPosSorted(int sort)
	{
		// A goody covers one cell, so sort is ignored. The head object itself is returned, not a
		// clone.
		return new D_Vec2D[]{headPosition};
	}

	protected abstract void update(C_Arena arena);

	protected abstract void wasEatenBy(C_Snake snake);

	/**
	  notifies about the eating snake and removes the goody from the arena
	 */
	@SuppressWarnings({"UnusedDeclaration"})
    protected void wasEaten(C_Snake snake, C_Arena arena)
	{
		// The snake is told before the goody leaves the arena.
		wasEatenBy(snake);
		arena.objectDel(this);
	}

	public abstract String toString();

	protected abstract Object clone();
}
