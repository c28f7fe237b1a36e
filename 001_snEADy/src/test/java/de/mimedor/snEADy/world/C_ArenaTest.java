package de.mimedor.snEADy.world;

import static de.mimedor.snEADy.Sneady.control;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.mimedor.snEADy.GameParameter;
import de.mimedor.snEADy.Sneady;
import de.mimedor.snEADy.communication.D_GameInfo;
import de.mimedor.snEADy.communication.D_Level;
import de.mimedor.snEADy.communication.D_PlayerData;
import de.mimedor.snEADy.communication.D_Vec2D;
import de.mimedor.snEADy.control.C_Human;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the world: snakes moving in the arena, goodies, collisions, the exit and sudden
 * death. Game time stays 0, so nothing grows or slows by time.
 */
public class C_ArenaTest {
	private static GameParameter parameter;
	private D_GameInfo data;
	private C_Arena arena;

	@BeforeClass
	public static void startGame() {
		Sneady.start("-nogui", "-log", "worldTest");
		parameter = Sneady.parameter();
	}

	@Before
	public void setParameters() {
		assertTrue(control("set init_length 3"));
		assertTrue(control("set damage_points_radius 1"));
		assertTrue(control("set kill_points_radius 2"));
		assertTrue(control("set kill_point_goodies 0"));
		assertTrue(control("set exit_time 100"));
	}

	/**
	 * An arena of the rows with one player, facing north, on each start digit below players.
	 */
	private C_Arena arena(final int players, final String... rows) {
		final char[][] field = new char[rows.length][];
		for (int i = 0; i < rows.length; i++) field[i] = rows[i].toCharArray();
		data = new D_GameInfo();
		data.level = new D_Level("test", "Test", "", field, players);
		data.playerData = new D_PlayerData[players];
		for (int p = 0; p < players; p++) {
			data.playerData[p] = new D_PlayerData(p, C_Human.class, "P" + p, parameter);
			for (int y = 0; y < rows.length; y++) {
				if (rows[y].indexOf('0' + p) >= 0) data.playerData[p].headPos = new D_Vec2D(y, rows[y].indexOf('0' + p));
			}
		}
		arena = new C_Arena(data, parameter);
		return arena;
	}

	private void move(final int player, final int turn) {
		data.playerData[player].move = true;
		data.playerData[player].turnDirection = turn;
		arena.objectUpdate(arena.getGameObject(player));
	}

	private String row(final int y) {
		final StringBuilder row = new StringBuilder();
		for (int x = 0; x < arena.getWidth(); x++) row.append(arena.getCharOf(y, x));
		return row.toString();
	}

	@Test
	public void startsOfAbsentPlayersAreFreeAndSurroundingsWrap() {
		arena(2, "#0.", "1.2", "...");
		assertEquals("#0.", row(0));
		assertEquals("1..", row(1));
		assertEquals(2, arena.getNumberOfObjects());
		assertEquals(6, arena.updateFreeFieldVec(false));
		assertTrue(arena.isFree(arena.randFreeField()));
		// radius 1: left, down, right, up, wrapped at the borders
		final D_Vec2D[] around = arena.getSourounding(new D_Vec2D(0, 0), 1);
		assertEquals("[0, 2]", around[0].toString());
		assertEquals("[1, 0]", around[1].toString());
		assertEquals("[0, 1]", around[2].toString());
		assertEquals("[2, 0]", around[3].toString());
		assertEquals(12, arena.getSourounding(new D_Vec2D(3, 3), 2).length);
	}

	@Test
	public void snakesMoveGrowTurnAndHitWalls() {
		arena(1, "#####", "#...#", "#...#", "#.0.#", "#####");
		move(0, 0);
		move(0, 0);
		assertEquals("#.0.#", row(1));
		assertEquals("#.0.#", row(3));
		assertEquals(3, data.playerData[0].length);
		assertEquals(0, data.playerData[0].watchDirection);
		move(0, 1);
		assertEquals("#.00#", row(1));
		assertEquals("#...#", row(3));
		assertEquals(1, data.playerData[0].watchDirection);
		// a wall ahead costs a segment; a turn into a wall is not taken
		move(0, -1);
		assertEquals(2, data.playerData[0].length);
		assertEquals(1, data.playerData[0].watchDirection);
		assertEquals("[1, 3]", data.playerData[0].headPos.toString());
	}

	@Test
	public void goodiesActOnTheirEaterAndLeave() {
		arena(1, "#####", "#...#", "#...#", "#...#", "#...#", "#.0.#", "#####");
		arena.objectAdd(new C_GSpeed(new D_Vec2D(4, 2), -1, parameter));
		arena.objectAdd(new C_GSpeed(new D_Vec2D(3, 2), -1, parameter));
		arena.objectAdd(new C_GPoints(new D_Vec2D(2, 2), 10, parameter));
		arena.objectAdd(new C_GLength(new D_Vec2D(1, 2), 5, parameter));
		assertEquals("#.b.#", row(3));
		assertEquals("#.a.#", row(1));
		move(0, 0);
		assertEquals(3, data.playerData[0].waitCycles);
		// not below min_move_delay (2)
		move(0, 0);
		move(0, 0);
		assertEquals(2, data.playerData[0].waitCycles);
		assertEquals(10, data.playerData[0].killPoints);
		move(0, 0);
		assertEquals(8, ((C_Snake) arena.getGameObject(0)).length);
		assertEquals(1, arena.getNumberOfObjects());
		arena.objectAdd(new C_GSpeed(new D_Vec2D(1, 3), 1, parameter));
		arena.objectAdd(new C_GLength(new D_Vec2D(1, 1), -5, parameter));
		assertEquals("#e0d#", row(1));
	}

	@Test
	public void hittingASnakeCostsTwoSegmentsAndPaysTheOther() {
		arena(2, "#######", "#.....#", "#.....#", "#.1...#", "#.....#", "#.....#", "#.0...#", "#######");
		// 1 heads east along row 3 and grows to three segments
		data.playerData[1].watchDirection = 1;
		arena = new C_Arena(data, parameter);
		move(1, 0);
		move(1, 0);
		move(0, 0);
		move(0, 0);
		// 0 is now three segments long, its head below 1's tail: it loses two and dies
		move(0, 0);
		assertEquals(0, data.playerData[0].length);
		assertEquals(1, data.playerData[0].snakeStatus);
		// damage radius 1: one point as the head's neighbour, one as the snake hit; kill radius 2:
		// two for the distance, two as the killer, and the kill
		assertEquals(6, data.playerData[1].killPoints);
		assertEquals(1, data.playerData[1].kills);
		assertEquals("#.....#", row(4));
		assertEquals("#.....#", row(5));
	}

	@Test
	public void theExitIsAWallUntilExitTime() {
		arena(1, "##A##", "#...#", "#.0.#", "#####");
		move(0, 0);
		move(0, 0);
		assertEquals("closed: one segment lost", 2, data.playerData[0].length);
		assertEquals(0, data.playerData[0].snakeStatus);
		assertTrue(control("set exit_time 0"));
		move(0, 0);
		move(0, 0);
		assertEquals(2, data.playerData[0].snakeStatus);
		assertEquals("survival bonus", 50, data.playerData[0].killPoints);
	}

	@Test
	public void runningIntoTheOwnFreedTailKillsTheSnake() {
		// the snake fills the wrapping row; with its length one below, the tail frees as it moves
		assertTrue(control("set init_length 4"));
		arena(1, "....", "0...", "....");
		data.playerData[0].watchDirection = 1;
		arena = new C_Arena(data, parameter);
		move(0, 0);
		move(0, 0);
		move(0, 0);
		assertEquals("0000", row(1));
		((C_Snake) arena.getGameObject(0)).length = 3;
		move(0, 0);
		assertEquals(1, data.playerData[0].snakeStatus);
		assertEquals("....", row(1));
	}

	@Test
	public void suddenDeathDropsShorteningGoodies() {
		arena(1, "#####", "#...#", "#.0.#", "#####");
		final C_World world = new C_World(data, parameter);
		data.gameTime = 1;
		data.suddenDeath = 1;
		world.update(data);
		assertTrue(data.level.toString().contains("e"));
	}
}
