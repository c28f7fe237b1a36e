package de.mimedor.snEADy.player;

import de.mimedor.snEADy.C_DebugMonitor;

/**
 * Base class of every player. The engine creates a player with its public no-arg constructor,
 * and the player handler calls startCalculation once per turn, which runs calculate. The turn
 * direction set there is read back with getTurnDirection.
 * <ul>
 * <li>-1, 0, 1: turn left, keep on, turn right (relative to the head)</li>
 * <li>10 to 13: move north, east, south or west (absolute)</li>
 * </ul>
 * Player itself is not Serializable: a player that wants to pass the memory check declares it,
 * and only its own fields are measured.
 */
public abstract class Player {
	/**
	 * The turn wish of the last calculation.
	 */
	private int turnDirection = 0;
	/**
	 * The name in the player log; the class name until the player names itself.
	 */
	private String name = getClass().getName();
	/**
	 * The debug monitor that say writes to.
	 */
	private C_DebugMonitor monitor = null;

	/**
	 * Calculates the next turn and sets it with setTurnDirection.
	 */
	protected abstract void calculate(GameInfo gameInfo, LevelInfo levelInfo, SnakeInfo[] snakeInfo,
									  OwnSnakeInfo ownSnakeInfo);

	/**
	 * Called by the player handler for each turn of this player.
	 */
	public final void startCalculation(final GameInfo gameInfo, final LevelInfo levelInfo, final SnakeInfo[] snakeInfo,
									   final OwnSnakeInfo ownSnakeInfo) {
		calculate(gameInfo, levelInfo, snakeInfo, ownSnakeInfo);
	}

	public int getTurnDirection() {
		return turnDirection;
	}

	protected void setTurnDirection(final int turnDirection) {
		this.turnDirection = turnDirection;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setMonitor(final C_DebugMonitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * Writes a message to the debug monitor under the snake's player name. It shows with the next
	 * refresh of the window.
	 */
	protected void say(final OwnSnakeInfo ownSnakeInfo, final String message) {
		if (monitor != null) monitor.say(ownSnakeInfo.playerName, message);
	}
}
