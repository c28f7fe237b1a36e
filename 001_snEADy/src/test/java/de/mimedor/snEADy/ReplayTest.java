package de.mimedor.snEADy;

import static de.mimedor.snEADy.Sneady.control;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.mimedor.snEADy.inOut.C_SneadyFileInteractor;

import java.io.File;

import org.junit.Test;

/**
 * A recorded game and its replay: forward, reverse, stepwise and eject.
 */
public class ReplayTest {

	/**
	 * The result log from "final Game Time" to the end of the players, without the times.
	 */
	private static String scores(final String log) throws Exception {
		final String text = Sneady.read(log);
		return text.substring(0, text.indexOf("\nStarted: ")).replaceAll("name: +[^\n]*", "");
	}

	private static String field() {
		assertTrue(control("print_playfield"));
		final String text = Sneady.monitor();
		return text.substring(text.lastIndexOf("PlayField:"));
	}

	@Test
	public void aRecordedGameReplaysTheSameForwardAndBackward() throws Exception {
		final File[] old = new File("replays").listFiles((dir, name) -> name.startsWith("replaytest_replay_"));
		for (int i = 0; old != null && i < old.length; i++) old[i].delete();
		Sneady.start("-nogui", "-log", "replayTest");
		assertTrue(control("loadhuman Alice"));
		assertTrue(control("loadhuman Bob"));
		assertTrue(control("set record 1"));
		assertTrue(control("set game_end 1"));
		assertTrue(control("start"));
		Sneady.waitFor(2);
		final String[] records = new File("replays").list((dir, name) -> name.startsWith("replaytest_replay_"));
		assertEquals(1, records.length);
		final String record = records[0].substring(0, records[0].length() - 4);

		// what the Replay dialog shows of it
		final String[] header = C_SneadyFileInteractor.getReplayHeader(record);
		assertEquals(String.valueOf(M_Main.getVersion()), header[0]);
		assertEquals("arena", header[1]);
		assertEquals("2", header[2]);
		assertTrue(Integer.parseInt(header[3]) > 100);
		assertEquals(null, C_SneadyFileInteractor.getReplayHeader("noSuchReplay"));

		// the setup that ejectreplay restores
		assertTrue(control("loadlevel arena"));
		assertTrue(control("loadhuman Zed"));

		// forward: the same game, to the same end
		assertTrue(control("replay " + record));
		assertFalse("no players in replay mode", control("loadhuman Carl"));
		assertTrue(control("start"));
		Sneady.waitFor(2);
		assertEquals(scores("logs/replaytest_0000_result.log"), scores("logs/replaytest_0001_result.log"));

		// the field before the first cycle: the level, with the starts of absent players free
		final String level = Sneady.read("levels/arena.smp");
		final String start = "PlayField:\n" + level.substring(level.indexOf("#P 4\n") + 5).replace('2', '.').replace('3', '.');

		// stepwise: pauses after replay_stepwidth cycles
		assertTrue(control("replay " + record));
		assertTrue(control("set replay_stepwise 1"));
		assertTrue(control("set replay_stepwidth 30"));
		assertTrue(control("set game_end 0"));
		assertTrue(control("start"));
		Sneady.waitFor(4);
		assertEquals(30, Sneady.gameTime());
		assertFalse(field().startsWith(start));
		// reverse goes back to the start and pauses there
		assertTrue(control("set replay_stepwise 0"));
		assertTrue(control("set replay_reverse 1"));
		assertTrue(control("run"));
		Sneady.waitFor(4);
		assertEquals(0, Sneady.gameTime());
		assertTrue(field().startsWith(start));
		// forward again, to the same end
		assertTrue(control("set replay_reverse 0"));
		assertTrue(control("run"));
		Sneady.waitFor(4);
		assertTrue(control("stop"));
		assertEquals(scores("logs/replaytest_0000_result.log"), scores("logs/replaytest_0002_result.log"));

		// eject restores the setup from before the first replay: one human, recording on
		assertTrue(control("ejectreplay"));
		assertTrue(control("print_parameter"));
		final String parameters = Sneady.monitor();
		assertTrue(parameters.substring(parameters.lastIndexOf("game parameter:")).contains("\nrecord 1\nreplay 0\n"));
		assertTrue(control("delplayer 0"));
		assertFalse(control("delplayer 0"));
	}
}
