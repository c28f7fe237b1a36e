package de.mimedor.snEADy.player;

/**
 * The level a player sees: playField[line][row] holds the chars of PubConstants.
 */
public class LevelInfo {
	public String levelName;
	public int height;
	public int width;
	public char[][] playField;
}
