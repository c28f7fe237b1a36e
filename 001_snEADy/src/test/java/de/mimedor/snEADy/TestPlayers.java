package de.mimedor.snEADy;

import de.mimedor.snEADy.player.GameInfo;
import de.mimedor.snEADy.player.LevelInfo;
import de.mimedor.snEADy.player.OwnSnakeInfo;
import de.mimedor.snEADy.player.Player;
import de.mimedor.snEADy.player.SnakeInfo;

import java.io.Serializable;

/**
 * Players for the engine's rules, loaded with "loadplayer de.mimedor.snEADy.TestPlayers$Name".
 */
public class TestPlayers {

	/** always wishes a right turn */
	public static class Turner extends Player implements Serializable {
		protected void calculate(GameInfo g, LevelInfo l, SnakeInfo[] s, OwnSnakeInfo o) {
			setTurnDirection(1);
		}
	}

	/** thinks longer than it may */
	public static class Sleeper extends Player implements Serializable {
		protected void calculate(GameInfo g, LevelInfo l, SnakeInfo[] s, OwnSnakeInfo o) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
		}
	}

	/** fails in every turn */
	public static class Thrower extends Player implements Serializable {
		protected void calculate(GameInfo g, LevelInfo l, SnakeInfo[] s, OwnSnakeInfo o) {
			throw new IllegalStateException("test");
		}
	}

	/** holds more than max_player_mem allows */
	public static class Big extends Player implements Serializable {
		byte[] memory = new byte[100000];

		protected void calculate(GameInfo g, LevelInfo l, SnakeInfo[] s, OwnSnakeInfo o) {
		}
	}
}
