package telsaren;

import de.mimedor.snEADy.player.GameInfo;
import de.mimedor.snEADy.player.LevelInfo;
import de.mimedor.snEADy.player.OwnSnakeInfo;
import de.mimedor.snEADy.player.Player;
import de.mimedor.snEADy.player.PubConstants;
import de.mimedor.snEADy.player.SnakeInfo;

import java.io.Serializable;

public class TelsaRen extends Player implements Serializable, PubConstants{

    public TelsaRen() {
    	super.setName("Luke Wallwalker");
    }

    
    /**
     * Return the characters around the Snake's head relative to the head's movementdirection: left, ahead, right.
     * The characters in the field can be accessed via the two-dimensional array levelInfo.playField[line][row].
     * 
     * @param ownSnakeInfo Position, length and movement intent of the own Snake
     * @param levelInfo Level - and therefore the playfield - information
     * @return Values in left, ahead and right of the own Snake head, assuming that there is no turning currently intended 
     */
	private char[] getCharAroundHead(OwnSnakeInfo ownSnakeInfo, LevelInfo levelInfo) {
		/* left, ahead, right */
		char[] charAroundHead = new char[3];
		char[] charAroundHeadFull = new char[4];
		int lines = levelInfo.height;
		int rows = levelInfo.width;
		char[][] playField = levelInfo.playField;
		int headPosLine = ownSnakeInfo.headPosLine;
		int headPosRow = ownSnakeInfo.headPosRow;
		
		// The neighbours are stored clockwise (0 up, 1 right, 2 down, 3 left), so for direction d,
		// left/ahead/right are indices d-1, d and d+1 modulo 4.
		charAroundHeadFull[0] = playField[mod(headPosLine-1, lines) ][headPosRow];
		charAroundHeadFull[1] = playField[headPosLine][mod(headPosRow+1, rows)];
		charAroundHeadFull[2] = playField[mod(headPosLine+1, lines)][headPosRow];
		charAroundHeadFull[3] = playField[headPosLine][mod(headPosRow-1,rows)];			
				
		switch (ownSnakeInfo.headDirection)
		{
			case FACE_NORTH: // heading up
					charAroundHead[0] = charAroundHeadFull[3];
					charAroundHead[1] = charAroundHeadFull[0];
					charAroundHead[2] = charAroundHeadFull[1];
					break;
			case FACE_EAST: //heading right
					charAroundHead[0] = charAroundHeadFull[0];
					charAroundHead[1] = charAroundHeadFull[1];
					charAroundHead[2] = charAroundHeadFull[2];
					break;
			case FACE_SOUTH: //heading down
					charAroundHead[0] = charAroundHeadFull[1];
					charAroundHead[1] = charAroundHeadFull[2];
					charAroundHead[2] = charAroundHeadFull[3];
					break;
			case FACE_WEST: //heading left
					charAroundHead[0] = charAroundHeadFull[2];
					charAroundHead[1] = charAroundHeadFull[3];
					charAroundHead[2] = charAroundHeadFull[0];
					break;
		}
		
		return charAroundHead;
	}
		
	/**
	 * Java's % keeps the sign of value, so negative offsets are shifted into range to wrap around the
	 * field edge, e.g. mod(-1, 20) = -1 + 20 = 19. A non-positive modulus always yields 0.
	 */
	private int mod(int value, int modulus)
	{
		if (modulus <= 0)
			return 0;
		else if (value >= 0)
			return value % modulus;
		else
			return value % modulus + modulus;
	}
	
	private boolean isBlocked(char charToCheck, GameInfo gameInfo)
	{
		// Wand ist blockiert
		if (charToCheck == WALL)
			return true;
		
		// Snakes sind blockiert
		if (PLAYER_0 <= charToCheck && charToCheck <= PLAYER_9)
			return true;
		
		// Erst wenn geschlossen riskant
		if (charToCheck == EXIT && gameInfo.gameTime < gameInfo.exitTime)
			return true;
		

		return false;
	}


	public void calculate(GameInfo gameInfo, LevelInfo levelInfo, SnakeInfo[] snakeInfo, OwnSnakeInfo ownSnakeInfo) {
		
		// Until the next move is due, the previous turn direction stays set.
		if (gameInfo.gameTime < ownSnakeInfo.nextMoveTime) 
			return;
		
		char[] charAroundHead = this.getCharAroundHead(ownSnakeInfo, levelInfo);
		
		// Ahead is preferred, then left, then right.
		if (! isBlocked(charAroundHead[1], gameInfo)) 
		{
			// Weitergehen	
			this.setTurnDirection(TURN_NONE);
			return;
		}
		
		if (! isBlocked(charAroundHead[0], gameInfo))
		{
			// Linksherum, wenn geht
			this.setTurnDirection(TURN_LEFT);
			return;
		}
		
		if (! isBlocked(charAroundHead[2], gameInfo))
		{
			// Rechtsherum, wenn geht
			this.setTurnDirection(TURN_RIGHT);
			return;
		}
		
		// Wenn was ungünstiges, lass es wenigstens einen Schlauen sagen
		
		this.setTurnDirection(TURN_NONE);
				
		if (ownSnakeInfo.snakeLength <= 2)
		{
			
			say(ownSnakeInfo, "You can't win! If you kill me now, I shall become more powerful than you could possibly imagine!!");
		}
		
	}
    
}
