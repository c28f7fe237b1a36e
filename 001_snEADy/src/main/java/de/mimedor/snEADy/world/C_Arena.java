package de.mimedor.snEADy.world;

import de.mimedor.snEADy.GameParameter;
import de.mimedor.snEADy.communication.D_GameInfo;
import de.mimedor.snEADy.communication.D_Level;
import de.mimedor.snEADy.communication.D_Vec2D;
import de.mimedor.snEADy.communication.I_PlayFieldConstants;
import de.mimedor.snEADy.communication.RingVector;

import java.util.ArrayList;
import java.util.Random;

/**
 * Die Arena: das Spielfeld und alle Objekte darauf (Schlangen und Goodies).
 * Positions are (y, x) with y growing downwards, as in D_Vec2D and D_Level.playField.
 */
public final class C_Arena implements I_PlayFieldConstants
{
	/**
	 * copy of the level; its playField is the arena's field
	 */
	private final D_Level level;

	/**
	 * all game objects, the snakes in player order first, then the goodies
	 */
	private final ArrayList<C_GameObject> objects = new ArrayList<C_GameObject>();

	/**
	 * free cells as found by the last updateFreeFieldVec
	 */
	private final ArrayList<D_Vec2D> freeFields = new ArrayList<D_Vec2D>();

	/**
	 * chooses the cell returned by randFreeField
	 */
	private final Random randField = new Random();

	/**
	 * Copies the level's field. A start digit whose char belongs to no player becomes free. Then
	 * one snake per player is added in player order, which paints its start cell with its char.
	 * Nothing here is random, so the same level and players always give the same field, as the
	 * replay needs.
	 */
	protected C_Arena(D_GameInfo data, GameParameter parameter)
	{
		level = new D_Level(data.level.fileName, data.level.name, data.level.author,
				data.level.height, data.level.width, data.level.playField, data.level.maxPlayer);
		level.comment = data.level.comment;

		// Startziffern ohne Spieler werden frei
		for (int y = 0; y < level.height; y++)
		{
			for (int x = 0; x < level.width; x++)
			{
				char c = level.playField[y][x];

				if (isSnake(c))
				{
					boolean hasPlayer = false;

					for (int i = 0; i < data.playerData.length; i++)
					{
						if (data.playerData[i].ownChar == c) hasPlayer = true;
					}

					if (!hasPlayer) level.playField[y][x] = FREE;
				}
			}
		}

		// eine Schlange pro Spieler, in Spielerreihenfolge
		for (int i = 0; i < data.playerData.length; i++)
		{
			objectAdd(new C_Snake(data.playerData[i], parameter));
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////
	/////  FELD

	protected int getHeight()
	{
		return level.height;
	}

	protected int getWidth()
	{
		return level.width;
	}

	protected char getCharOf(D_Vec2D pos)
	{
		return level.playField[pos.y][pos.x];
	}

	protected char getCharOf(int y, int x)
	{
		return level.playField[y][x];
	}

	protected void setCharOnPosition(D_Vec2D pos, char c)
	{
		level.playField[pos.y][pos.x] = c;
	}

	protected void setCharOnPosition(int y, int x, char c)
	{
		level.playField[y][x] = c;
	}

	protected void setFree(D_Vec2D pos)
	{
		level.playField[pos.y][pos.x] = FREE;
	}

	protected boolean isFree(D_Vec2D pos)
	{
		return isFree(getCharOf(pos));
	}

	protected boolean isFree(char c)
	{
		return c == FREE;
	}

	protected boolean isWall(char c)
	{
		return c == WALL;
	}

	/**
	 * snakes are the digits '0' to '9'
	 */
	protected boolean isSnake(char c)
	{
		return PLAYER_0 <= c && c <= PLAYER_9;
	}

	/**
	 * goodies are 'a' to 'z', the length goody 'a' included
	 */
	protected boolean isGoody(char c)
	{
		return GOODY_START <= c && c <= GOODY_LAST;
	}

	/**
	 * special fields are 'A' to 'Z', e.g. the exit 'A'
	 */
	protected boolean isSpecialField(char c)
	{
		return EXIT <= c && c <= FIELD_Z;
	}

	/**
	 * Returns every cell whose Manhattan distance to pos is 1 to radius, wrapped at the borders;
	 * pos itself is not included, and radius 0 gives an empty array. Each distance d forms a ring
	 * that is walked from the left cell to the lower, the right and the upper one, so radius 1
	 * gives exactly left, down, right, up (recordGameCycle relies on this order). On a field
	 * smaller than the rings, wrapped cells can appear more than once.
	 */
	protected D_Vec2D[] getSourounding(D_Vec2D pos, int radius)
	{
		// Schritte (y, x) von links nach unten, nach rechts, nach oben und zurück nach links
		final int[][] steps = {{1, 1}, {-1, 1}, {-1, -1}, {1, -1}};
		// ring d has 4*d cells, so radius r gives 2*r*(r+1)
		D_Vec2D[] result = new D_Vec2D[2 * radius * (radius + 1)];
		int n = 0;

		for (int d = 1; d <= radius; d++)
		{
			int dy = 0;
			int dx = -d;

			for (int s = 0; s < 4; s++)
			{
				for (int k = 0; k < d; k++)
				{
					// The double modulo wraps negative offsets and offsets beyond the field size.
					result[n++] = new D_Vec2D(((pos.y + dy) % level.height + level.height) % level.height,
					                          ((pos.x + dx) % level.width + level.width) % level.width);
					dy += steps[s][0];
					dx += steps[s][1];
				}
			}
		}

		return result;
	}

	////////////////////////////////////////////////////////////////////////////////////////
	/////  OBJEKTE

	protected C_GameObject getGameObject(int i)
	{
		return objects.get(i);
	}

	protected int getNumberOfObjects()
	{
		return objects.size();
	}

	/**
	 * Returns the object covering pos, or null. Every stored position is searched: all body cells
	 * of a snake, and for a goody the single entry that holds its head. Snakes come first in the
	 * list.
	 */
	protected C_GameObject getGOofPos(D_Vec2D pos)
	{
		for (int i = 0; i < objects.size(); i++)
		{
			RingVector positions = objects.get(i).objPositions;

			for (int j = 0; j < positions.size(); j++)
			{
				if (((D_Vec2D) positions.getElementAt(j)).equals(pos)) return objects.get(i);
			}
		}

		return null;
	}

	/**
	 * adds the object to the end of the list and paints its positions with its char
	 */
	protected void objectAdd(C_GameObject obj)
	{
		objects.add(obj);

		for (int j = 0; j < obj.objPositions.size(); j++)
		{
			setCharOnPosition((D_Vec2D) obj.objPositions.getElementAt(j), obj.ownChar);
		}
	}

	/**
	 * Removes the object from the list only. The field is left as it is: an eaten goody's cell
	 * already holds the head of the eating snake.
	 */
	protected void objectDel(C_GameObject obj)
	{
		objects.remove(obj);
	}

	protected void objectUpdate(C_GameObject obj)
	{
		obj.update(this);
	}

	////////////////////////////////////////////////////////////////////////////////////////
	/////  FREIE FELDER

	/**
	 * Collects all free cells again for randFreeField and returns their number. The flag has no
	 * effect; the callers pass false.
	 */
	protected int updateFreeFieldVec(boolean flag)
	{
		freeFields.clear();

		for (int y = 0; y < level.height; y++)
		{
			for (int x = 0; x < level.width; x++)
			{
				if (isFree(level.playField[y][x])) freeFields.add(new D_Vec2D(y, x));
			}
		}

		return freeFields.size();
	}

	/**
	 * Returns a random cell of those collected by the last updateFreeFieldVec; there must be at
	 * least one.
	 */
	protected D_Vec2D randFreeField()
	{
		return freeFields.get(randField.nextInt(freeFields.size()));
	}

	////////////////////////////////////////////////////////////////////////////////////////
	/////  LEVEL

	/**
	 * a new level with a copy of the current field and the level's file name, name, comment,
	 * author and maximum number of players
	 */
	protected D_Level generateLevel()
	{
		D_Level newLevel = new D_Level(level.fileName, level.name, level.author,
				level.height, level.width, level.playField, level.maxPlayer);
		newLevel.comment = level.comment;

		return newLevel;
	}

	/**
	 * copies the current field (and the level's data) into the given level, which players and
	 * display see
	 */
	protected void updateLevel(D_Level target)
	{
		target.copyOnMe(level);
	}
}
