package de.mimedor.snEADy.player;

/**
 * What a player sees of a snake. snakeStatus is one of the IN_ states of PubConstants.
 */
public class SnakeInfo {
	public String playerName;
	public char snakeChar;
	public int headPosLine;
	public int headPosRow;
	/** kill points */
	public int points;
	public int snakeLength;
	public int snakeStatus;
	/** game cycles between two moves */
	public long waitCycles;
}
