package de.mimedor.snEADy.player;

/**
 * What a player sees of its own snake.
 */
public class OwnSnakeInfo extends SnakeInfo {
	/** game time of the next move */
	public long nextMoveTime;
	/** serialized size of the player at its last memory check, in bytes */
	public long lastCalculatedMemUsage;
	/** one of the FACE_ directions of PubConstants */
	public int headDirection;
}
