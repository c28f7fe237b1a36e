/*
 * Sends setup commands to M_Main.control in a game started once without a window, and checks each
 * command's true or false answer and the debug monitor text. Tests that write level or script
 * files delete them in finally blocks, and tests that load another level end by loading arena
 * again, because this class fixes no test order and the other tests expect arena as it comes from
 * the default script.
 */
package de.mimedor.snEADy;

import static de.mimedor.snEADy.Sneady.control;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Setup commands of M_Main.control: levels, players, parameters and scripts.
 */
public class M_MainSetupTest {
	/**
	 * The nested class is named with "$", the form the player loader takes.
	 */
	private static final String TURNER = "de.mimedor.snEADy.TestPlayers$Turner";

	@BeforeClass
	public static void startGame() {
		Sneady.start("-nogui", "-log", "setupTest");
	}

	@Test
	public void startRunsTheDefaultScriptAndShowsTheLevel() {
		// scripts/default.script loads the level "arena", whose comment shows on the monitor
		assertTrue(Sneady.monitor().contains("Four walls and an exit"));
		assertTrue(control("print_playfield"));
		assertTrue(Sneady.monitor().contains("####################A###################"));
		// State 2 is setup: the default script loads a level but starts no game.
		assertEquals(2, M_Main.getInstance().getGameState());
	}

	@Test
	public void missingAndMalformedLevelsAreRefused() throws Exception {
		assertFalse(control("loadlevel noSuchLevel"));
		try {
			// Each file breaks one rule: test_short's second row has two chars for width 3,
			// test_noP lacks the #P line, and test_char has a space in its field.
			Sneady.write("levels/test_short.smp", "#H 2\n#W 3\n#P 1\n#0#\n##\n");
			Sneady.write("levels/test_noP.smp", "#H 1\n#W 3\n#0#\n");
			Sneady.write("levels/test_char.smp", "#H 1\n#W 3\n#P 1\n#0 \n");
			// goodies appear during the game: a goody letter has no goody behind it
			Sneady.write("levels/test_goody.smp", "#H 1\n#W 3\n#P 1\n#0a\n");
			assertFalse(control("loadlevel test_short"));
			assertFalse(control("loadlevel test_noP"));
			assertFalse(control("loadlevel test_char"));
			assertFalse(control("loadlevel test_goody"));
		} finally {
			new File("levels/test_short.smp").delete();
			new File("levels/test_noP.smp").delete();
			new File("levels/test_char.smp").delete();
			new File("levels/test_goody.smp").delete();
		}
		// the loaded level stays
		assertTrue(control("loadlevel arena"));
	}

	@Test
	public void playersAreLimitedByLevelHumansAndTen() throws Exception {
		// Ten starts, 0 to 9, in a 3 by 12 field with #P 10, so the level itself allows ten
		// players.
		final StringBuilder ten = new StringBuilder("#Name Ten\n#H 3\n#W 12\n#P 10\n############\n#0123456789#\n############\n");
		try {
			Sneady.write("levels/test_ten.smp", ten.toString());
			assertTrue(control("loadlevel test_ten"));
			for (int i = 0; i < 4; i++) assertTrue(control("loadhuman Human" + i));
			// The fifth human is refused although the level allows ten players.
			assertFalse("at most four humans", control("loadhuman Fifth"));
			for (int i = 4; i < 10; i++) assertTrue(control("loadplayer " + TURNER));
			assertFalse("at most ten players", control("loadplayer " + TURNER));
			assertFalse("no such class", control("loadplayer de.mimedor.snEADy.NoPlayer"));
			// Ten players are loaded, yet index 10 is refused, and 9 works.
			assertFalse("one digit only", control("delplayer 10"));
			assertTrue(control("delplayer 9"));
			assertFalse("player 9 is gone", control("delplayer 9"));
			// loading arena (at most 4 players) drops the players beyond its maximum
			assertTrue(control("loadlevel arena"));
			// Arena keeps at most four players, so one more load fails and four plain delplayer
			// calls each remove one.
			assertFalse(control("loadplayer " + TURNER));
			for (int i = 0; i < 4; i++) assertTrue(control("delplayer"));
			assertFalse("nobody left", control("delplayer"));
		} finally {
			new File("levels/test_ten.smp").delete();
			// Runs even when an assertion failed, so the other tests still find arena; its answer
			// is not checked.
			control("loadlevel arena");
		}
	}

	@Test
	public void setChecksEachParameter() {
		assertFalse(control("set min_move_delay 0"));
		// A value is checked against other parameters too, here min_move_delay and max_move_delay.
		assertFalse("outside min and max move delay", control("set init_move_delay 99"));
		assertFalse(control("set max_move_delay 1"));
		assertFalse(control("set init_length 1"));
		assertFalse(control("set game_end 3"));
		assertFalse(control("set logging 2"));
		assertFalse("needs a decimal point", control("set damage_length_grow 2"));
		assertFalse(control("set exit_time soon"));
		assertFalse(control("set no_such_parameter 1"));
		assertFalse(control("set exit_time"));
		assertTrue(control("set damage_length_grow 0.5"));
		// Command and parameter names match in any case; print_parameter lists them in lower case.
		assertTrue(control("SET Kill_Points_Radius 3"));
		// max_thinking_ms below min_cycle_ms pulls min_cycle_ms down with it
		assertTrue(control("set min_cycle_ms 50"));
		assertTrue(control("set max_thinking_ms 30"));
		assertTrue(control("print_parameter"));
		assertTrue(Sneady.monitor().contains("damage_length_grow 0.5\n"));
		assertTrue(Sneady.monitor().contains("kill_points_radius 3\n"));
		// Worked through: min_cycle_ms 50, then max_thinking_ms 30, leaves min_cycle_ms at 30.
		assertTrue(Sneady.monitor().contains("min_cycle_ms 30\n"));
		assertFalse(control("no_such_command"));
	}

	@Test
	public void scriptsLoadScriptsAndSkipComments() throws Exception {
		try {
			// "%" starts a comment to the end of the line, also right after a value as in "1234%";
			// the outer script runs the inner one first, so both values must show.
			Sneady.write("scripts/test_outer.script", "% outer script\nloadscript test_inner\nset suddend_time 4321 % a comment\n");
			Sneady.write("scripts/test_inner.script", "set exit_time 1234%\n");
			assertTrue(control("loadscript test_outer"));
			assertTrue(control("print_parameter"));
			assertTrue(Sneady.monitor().contains("exit_time 1234\n"));
			assertTrue(Sneady.monitor().contains("suddend_time 4321\n"));
			assertFalse(control("loadscript test_missing"));
		} finally {
			new File("scripts/test_outer.script").delete();
			new File("scripts/test_inner.script").delete();
		}
	}
}
