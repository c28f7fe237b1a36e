package de.mimedor.snEADy.world;

import de.mimedor.snEADy.GameParameter;
import de.mimedor.snEADy.communication.D_Vec2D;
import de.mimedor.snEADy.communication.I_Constants;
import de.mimedor.snEADy.communication.I_PlayFieldConstants;
import de.mimedor.snEADy.communication.RingVector;

import java.util.LinkedList;

/**
  Basic class for all objects which are visible on the
  playing field.
 */

public abstract class C_GameObject implements I_Constants, I_PlayFieldConstants
{
	/**
	  game parameter values
	 */
	protected final GameParameter parameter;

	/**
	  position of the head of an object (snake, goody)
	 */
	protected D_Vec2D headPosition = null;

	/**
	  faceDirection of the object (snake, goody)
	 */
	protected int faceDirection = 0;

	/**
	  collection of all object positions, head position at first position
	 */
	protected RingVector objPositions = null;


	/**
	  character of the object on the field
	 */
	protected char ownChar = '\0';

	/**
	  time when this object gets the next update
	 */
	protected long nextUpdateTime = 0;

	/**
	  time cycles until the next update
	 */
	protected long waitCycles = 1;

	/**
	 * Leaves parameter, headPosition and objPositions null, so any method that reads them fails
	 * until a subclass sets them.
	 */
	protected C_GameObject()
	{
		this.parameter = null;
		this.headPosition = null;
		this.faceDirection = 0;
		this.objPositions = null;
		this.ownChar = '\0';
		this.waitCycles = 1;
		this.nextUpdateTime = 0;
	}

	protected C_GameObject(GameParameter parameter)
	{
		this.parameter = parameter;
		this.headPosition = null;
		this.faceDirection = 0;
		this.objPositions = null;
		this.ownChar = '\0';
		this.waitCycles = 1;
		this.nextUpdateTime = 0;
	}

	/**
	 * Head and position collection are cloned, so later changes to the caller's objects do not
	 * move this one. Both must be non-null.
	 */
	protected C_GameObject(D_Vec2D headPosition,
	                       int faceDirection,
	                       RingVector objPositions,
	                       char ownChar,
	                       long waitCycles,
	                       GameParameter parameter)
	{
		this.parameter = parameter;
		this.headPosition = (D_Vec2D) headPosition.clone();
		this.faceDirection = faceDirection;
		this.objPositions = (RingVector) objPositions.clone();
		this.ownChar = ownChar;
		this.waitCycles = waitCycles;
		this.nextUpdateTime = 0;
	}

	/**
	  copies the given object with its own positions
	 */
	protected C_GameObject(C_GameObject obj)
	{
		parameter = obj.parameter;
		this.headPosition = (D_Vec2D) obj.headPosition.clone();
		this.faceDirection = obj.faceDirection;
		// Each position is cloned, so jumpHeadPos on either object leaves the other's alone.
		this.objPositions = new RingVector();
		for (int i = 0; i < obj.objPositions.size(); i++) this.objPositions.addLast(((D_Vec2D) obj.objPositions.getElementAt(i)).clone());
		this.ownChar = obj.ownChar;
		this.waitCycles = obj.waitCycles;
		this.nextUpdateTime = 0;
	}

	protected C_GameObject(D_Vec2D headPosition,
	                       int faceDirection,
	                       char ownChar,
	                       long waitCycles,
	                       GameParameter parameter)
	{
		this.parameter = parameter;
		this.headPosition = (D_Vec2D) headPosition.clone();
		this.faceDirection = faceDirection;
		objPositions = new RingVector();
		// The first entry is a separate clone of the head, not the same object, so jumpHeadPos has
		// to update both.
		objPositions.addLast(headPosition.clone());
		this.ownChar = ownChar;
		this.waitCycles = waitCycles;
		this.nextUpdateTime = 0;
	}

	/**
	  jump to coordinates
	 */
	protected abstract void jumpTo(D_Vec2D pos, C_Arena arena);

	protected D_Vec2D[] getAllPosArray()
	{
		D_Vec2D[] vecArray = new D_Vec2D[objPositions.size()];

		for (int i = 0; i < objPositions.size(); i++)
		{
			vecArray[i] = (D_Vec2D)objPositions.getElementAt(i);
		}

		return vecArray;
	}

	protected LinkedList getAllPosList()
	{
		return (LinkedList) objPositions.clone();
	}

	protected char getOwnChar()
	{
        return this.ownChar;
	}

	protected abstract D_Vec2D[] getAllPosSorted(int sort);

	protected int getFaceDirection()
	{
		return this.faceDirection;
	}

	protected void setFaceDirection(int faceDirection)
	{
		this.faceDirection = faceDirection;
	}

	protected D_Vec2D getHeadPosition()
	{
		// Callers get a clone. getNextPosInFaceDirection depends on this when it edits pos in
		// place.
		return (D_Vec2D) headPosition.clone();
	}

	protected void setHeadPosition(D_Vec2D headPosition)
	{
		this.headPosition = (D_Vec2D) headPosition.clone();
	}

	/**
	 * Directions are 0 up, 1 right, 2 down, 3 left, with y growing downwards. Any other value
	 * returns the head position unchanged. Moves wrap at the borders: with width 10, x=9 facing
	 * right gives x=0.
	 */
	protected D_Vec2D getNextPosInFaceDirection(C_Arena arena)
	{
		// only looks for next position depending on faceDirection
		// does NOT jump !!!
		D_Vec2D pos = getHeadPosition();

		// positions wrap around at the arena borders
		switch (this.getFaceDirection())
		{
			case FACE_NORTH: // up
				pos.y--;

				if (pos.y < 0)
				{
					pos.y = arena.getHeight()-1;
				}

				break;

			case FACE_EAST: // right
				pos.x++;

				if (pos.x >= arena.getWidth())
				{
					pos.x = 0;
				}

				break;

			case FACE_SOUTH: // down
				pos.y++;

				if (pos.y >= arena.getHeight())
				{
					pos.y = 0;
				}

				break;

			case FACE_WEST: // left
				pos.x--;

				if (pos.x < 0)
				{
					pos.x = arena.getWidth()-1;
				}

				break;
		}

	   return pos;
	}

	protected long getNextUpdateTime()
	{
		return nextUpdateTime;
	}

	protected abstract void update(C_Arena arena);

	/**
	  moves the head (and the first stored position) onto dest
	 */
	protected void jumpHeadPos(D_Vec2D dest)
	{
		// Copies in place so the head and the first entry stay separate objects while holding
		// equal coordinates.
		headPosition.copyOnMe(dest);
		((D_Vec2D)objPositions.getFirst()).copyOnMe(dest);
	}

	public abstract String toString();

	protected abstract Object clone();
}
