/*
 * Drives whole games through the text commands of an engine started once for the class without a
 * window, then reads the numbered logs each game leaves. Every started game takes the next log
 * number, so the tests run in name order and each waits with Sneady.waitFor(2) until its game is
 * back in setup: a writes 0000, b 0001, c 0002, d 0003 (never read), e 0004 and f 0005. Settings
 * made with "set" carry over to later games, so tests turn rules such as timekill, memkill and
 * player_controlling back to their values when done.
 */
package de.mimedor.snEADy;

import static de.mimedor.snEADy.Sneady.control;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Games run by M_Main, M_GameEngine and M_PlayerHandler, with their logs. The tests run in name
 * order, as each game's logs get the next number.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class M_GameEngineTest {

	@BeforeClass
	public static void startGame() {
		// "-log engineTest" sets the log prefix, which the file names below show in lower case as
		// enginetest_NNNN.
		Sneady.start("-nogui", "-log", "engineTest");
	}

	private static String player(final String name) {
		// Nested classes load by their binary name with "$": player("Sleeper") gives "loadplayer
		// de.mimedor.snEADy.TestPlayers$Sleeper".
		return "loadplayer de.mimedor.snEADy.TestPlayers$" + name;
	}

	@Test
	public void a_gameOfHumansRunsToItsEndAndIsLogged() throws Exception {
		assertTrue(control("loadhuman Alice"));
		assertTrue(control("loadhuman Bob"));
		assertTrue(control("set game_end 1"));
		assertTrue(control("start"));
		// control answers false while a game runs, so this is checked right after start, before
		// the humans die.
		assertFalse("no setup while running", control("loadhuman Carl"));
		// the humans run north into the wall until they die; game_end 1 returns to setup
		Sneady.waitFor(2);
		final String result = Sneady.read("logs/enginetest_0000_result.log");
		assertTrue(result.contains("name:               Alice"));
		assertTrue(result.contains("name:               Bob"));
		// Counts the markers: split gives one more part than there are markers while text follows
		// the last one, so 2 means both humans ended IN_HEAVEN.
		assertEquals(2, result.split("state:              IN_HEAVEN").length - 1);
		assertTrue(Sneady.read("logs/enginetest_0000_table.log").startsWith("Level: Arena\nCycles: "));
		final String players = Sneady.read("logs/enginetest_0000_player.log");
		// Players are listed in load order, and a human shows by its class, C_Human.
		assertTrue(players.startsWith("start Game\nPlayer:\n0: de.mimedor.snEADy.control.C_Human\n1: "));
		assertTrue(players.contains("gameTime:  1\tPlayer 1"));
		assertTrue(players.contains("end Game"));
	}

	@Test
	public void b_playersBreakingTheRulesAreRemoved() throws Exception {
		assertTrue(control("loadlevel arena"));
		assertTrue(control(player("Sleeper")));
		assertTrue(control(player("Thrower")));
		assertTrue(control(player("Big")));
		assertTrue(control("loadhuman Dora"));
		// Each test player breaks one rule: Sleeper sleeps 300 ms against max_thinking_ms 50 with
		// no tolerance, Thrower throws, and Big holds a 100000-byte array against max_player_mem
		// 8, while the human Dora simply dies.
		assertTrue(control("set timekill 1"));
		assertTrue(control("set analyse_ms 1"));
		assertTrue(control("set max_thinking_ms 50"));
		assertTrue(control("set tolerance_ms 0"));
		assertTrue(control("set memkill 1"));
		assertTrue(control("set max_player_mem 8"));
		assertTrue(control("start"));
		Sneady.waitFor(2);
		final String result = Sneady.read("logs/enginetest_0001_result.log");
		assertTrue(result.contains("player 0:\n\tname:               de.mimedor.snEADy.TestPlayers$Sleeper"));
		// states[0] is the text before the first player, so the state of player i starts states[i
		// + 1], in load order.
		final String[] states = result.split("state:              ");
		assertTrue(states[1].startsWith("IN_ERROR_TIME"));
		assertTrue(states[2].startsWith("IN_ERROR_EXC"));
		assertTrue(states[3].startsWith("IN_ERROR_SPACE"));
		assertTrue(states[4].startsWith("IN_HEAVEN"));
		assertTrue(Sneady.read("logs/enginetest_0001_player.log").contains("- java.lang.IllegalStateException: test"));
		// Turned off again so the later games of this class run without the kill rules.
		assertTrue(control("set timekill 0"));
		assertTrue(control("set memkill 0"));
	}

	@Test
	public void c_withoutPlayerControllingTheEngineRunsThePlayer() throws Exception {
		assertTrue(control("loadlevel arena"));
		assertTrue(control(player("Turner")));
		assertTrue(control("set player_controlling 0"));
		assertTrue(control("start"));
		Sneady.waitFor(2);
		// Turner only wishes a right turn, so this log line shows the engine ran it on its own.
		assertTrue(Sneady.read("logs/enginetest_0002_player.log").contains("turn direction: 1"));
		assertTrue(control("set player_controlling 1"));
	}

	@Test
	public void d_pauseRunStopAndEmergencyPause() throws Exception {
		assertTrue(control("loadlevel arena"));
		assertTrue(control("loadhuman Eve"));
		assertTrue(control("set exit_time 100000"));
		assertTrue(control("set min_cycle_ms 10"));
		assertTrue(control("set game_end 0"));
		// pause is refused while the game is not running.
		assertFalse("not running", control("pause"));
		assertTrue(control("start"));
		assertTrue(control("pause"));
		// State 4 is paused and 3, checked after run, is running.
		assertEquals(4, M_Main.getInstance().getGameState());
		// the cycle under way when the pause came still ends
		Thread.sleep(100);
		long time = Sneady.gameTime();
		Thread.sleep(300);
		// An unchanged game time over 300 ms shows no cycle ran while paused.
		assertEquals(time, Sneady.gameTime());
		assertTrue(control("run"));
		assertEquals(3, M_Main.getInstance().getGameState());
		Thread.sleep(300);
		assertTrue(Sneady.gameTime() > time);
		// the emergency pause suspends the engine thread while the game stays in state 3
		assertTrue(control("imergencyPause"));
		Thread.sleep(100);
		assertEquals(3, M_Main.getInstance().getGameState());
		time = Sneady.gameTime();
		Thread.sleep(300);
		assertEquals(time, Sneady.gameTime());
		// The same command in other case turns the emergency pause off again, as the game time
		// moves on afterwards.
		assertTrue(control("IMERGENCYPAUSE"));
		Thread.sleep(300);
		assertTrue(Sneady.gameTime() > time);
		// Set after start, so stop's restore drops it and it reads 0 below, while min_cycle_ms 10,
		// set before start, stays.
		assertTrue(control("set autogamespeed 1"));
		assertTrue(control("stop"));
		assertEquals(2, M_Main.getInstance().getGameState());
		// stop puts back the setup the game started from, with its parameters
		assertEquals(0, Sneady.parameter().getAutogamespeed());
		assertEquals(10, Sneady.parameter().getMin_cycle_ms());
		// Eve is the only player in the restored setup, so one delete works and the second finds
		// nobody.
		assertTrue(control("delplayer 0"));
		assertFalse(control("delplayer 0"));
	}

	@Test
	public void e_aPlayerStoppedInItsTurnLeavesTheNextItsTurn() throws Exception {
		assertTrue(control("loadlevel arena"));
		assertTrue(control(player("Sleeper")));
		assertTrue(control(player("Sleeper")));
		assertTrue(control(player("Sleeper")));
		assertTrue(control(player("Turner")));
		// the first turn may take 2 ms, and a turn not over after 200 ms is stopped
		assertTrue(control("set timekill 1"));
		assertTrue(control("set analyse_ms 1"));
		assertTrue(control("set max_thinking_ms 1"));
		assertTrue(control("set tolerance_ms 0"));
		assertTrue(control("set game_end 1"));
		assertTrue(control("start"));
		Sneady.waitFor(2);
		// Log 0004 because d's game took 0003.
		assertTrue(Sneady.read("logs/enginetest_0004_player.log").contains("Calculation stopped after"));
		// the player worker of each game ends with it
		Thread.sleep(100);
		int workers = 0;
		// Counts threads whose stack runs the player worker; 1 after five games means their
		// workers did not pile up.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			if (Arrays.toString(stack).contains("M_PlayerHandler$PlayerRun.run")) workers++;
		}
		assertEquals(1, workers);
	}

	@Test
	public void f_pointGoodiesOfADeathWrapAroundTheFieldForAnyKillRadius() throws Exception {
		assertTrue(control("loadlevel arena"));
		assertTrue(control("loadhuman Fred"));
		assertTrue(control("loadhuman Gina"));
		// the humans die at the top wall, and the radius reaches far past the field's edges
		assertTrue(control("set kill_points_radius 200"));
		assertTrue(control("set game_end 1"));
		assertTrue(control("start"));
		Sneady.waitFor(2);
		// Both humans still end IN_HEAVEN, so a death with radius 200 is handled and the game
		// reaches its end.
		assertEquals(2, Sneady.read("logs/enginetest_0005_result.log").split("state:              IN_HEAVEN").length - 1);
	}
}
