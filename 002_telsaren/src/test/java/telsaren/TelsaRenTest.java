package telsaren;

import static org.junit.Assert.assertEquals;

import de.mimedor.snEADy.player.GameInfo;
import de.mimedor.snEADy.player.LevelInfo;
import de.mimedor.snEADy.player.OwnSnakeInfo;

import org.junit.Test;

/**
 * TelsaRen goes ahead, else left, else right, away from walls, snakes and the closed exit.
 */
public class TelsaRenTest {

	private final GameInfo game = new GameInfo();
	private final LevelInfo level = new LevelInfo();
	private final OwnSnakeInfo own = new OwnSnakeInfo();

	/**
	 * The turn TelsaRen wishes with its head at the middle of the rows, heading as given.
	 */
	private int turn(final int headDirection, final String... rows) {
		level.height = rows.length;
		level.width = rows[0].length();
		level.playField = new char[rows.length][];
		for (int i = 0; i < rows.length; i++) level.playField[i] = rows[i].toCharArray();
		own.headPosLine = rows.length / 2;
		own.headPosRow = rows[0].length() / 2;
		own.headDirection = headDirection;
		own.snakeLength = 5;
		final TelsaRen telsaRen = new TelsaRen();
		telsaRen.calculate(game, level, null, own);
		return telsaRen.getTurnDirection();
	}

	@Test
	public void keepsAwayFromWallsSnakesAndTheClosedExit() {
		game.exitTime = 100;
		assertEquals("ahead is free", 0, turn(0, "...", ".0.", ".0."));
		assertEquals("wall ahead, left free", -1, turn(0, ".#.", ".0.", ".0."));
		assertEquals("wall ahead and left", 1, turn(0, "##.", "#0.", ".0."));
		assertEquals("heading east: a snake ahead, up is left", -1, turn(1, "...", "001", "..."));
		assertEquals("closed exit ahead", -1, turn(0, ".A.", ".0.", ".0."));
		game.gameTime = 100;
		assertEquals("open exit ahead", 0, turn(0, ".A.", ".0.", ".0."));
		assertEquals("all blocked: straight on", 0, turn(0, "###", "#0#", ".0."));
		// the field wraps: heading south from the last line looks at the first
		assertEquals("wrapped wall", -1, turn(2, ".#.", ".0."));
	}

	@Test
	public void keepsItsTurnUntilTheNextMove() {
		game.gameTime = 5;
		own.nextMoveTime = 6;
		assertEquals(0, turn(0, ".#.", ".0.", ".0."));
	}
}
