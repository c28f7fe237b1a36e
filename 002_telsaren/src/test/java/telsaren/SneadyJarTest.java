/*
 * Runs the packaged game as a separate JVM, driven by a temporary control script, and checks its
 * exit code and the log files it writes. Each run writes scripts/<log>.script, starts the jar
 * headless with the same name for -log and -script, waits up to 120 seconds, then deletes the
 * script. The assertions read logs named with that prefix, so target/snEADy.jar, scripts/ and
 * logs/ must exist under the working directory.
 */
package telsaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The game as users start it, from 001_snEADy/: java -jar target/snEADy.jar, with TelsaRen
 * loaded from player/.
 */
public class SneadyJarTest {

	/**
	 * Runs the jar with the script, waits for it to end and returns its exit code.
	 */
	private static int run(final String log, final String script) throws Exception {
		final File file = new File("scripts/" + log + ".script");
		Files.write(file.toPath(), script.getBytes(StandardCharsets.UTF_8));
		try {
			final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar",
					"target/snEADy.jar", "-nogui", "-log", log, "-script", log).inheritIO().start();
			// If the process is still running, waitFor returns false and this assertion fails
			// before exitValue, which would throw on a live process.
			assertTrue("ended in time", process.waitFor(120, TimeUnit.SECONDS));
			return process.exitValue();
		} finally {
			// The script is removed even when starting the process or the timeout assertion fails.
			file.delete();
		}
	}

	private static String read(final String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void twoTelsaRenPlayToTheEnd() throws Exception {
		assertEquals(0, run("jartest", "loadlevel arena\nloadplayer telsaren.TelsaRen\nloadplayer telsaren.TelsaRen\n"
				+ "set exit_time 300\nset suddend_time 400\nset game_end 2\nstart\n"));
		final String result = read("logs/jartest_0000_result.log");
		assertTrue(result.contains("player 1:\n\tname:               telsaren.TelsaRen"));
		assertTrue(result.contains("state:              IN_HEAVEN"));
		assertTrue(read("logs/jartest_0000_player.log").startsWith("start Game\nPlayer:\n0: Luke Wallwalker\n1: Luke Wallwalker\n"));
		assertTrue(read("logs/jartest_control.log").contains("loadplayer telsaren.TelsaRen\ttrue\n"));
	}

	@Test
	public void quitAndKillEndTheProgram() throws Exception {
		assertEquals(0, run("quittest", "quit\n"));
		assertTrue(read("logs/quittest_control.log").endsWith("quit\nend Game\n"));
		// The large exit_time keeps the exit closed, so the game is still running when the kill
		// command is read.
		assertEquals(0, run("killtest", "loadlevel arena\nloadhuman\nset exit_time 100000\nstart\nkill\n"));
		assertTrue(read("logs/killtest_control.log").endsWith("start\ttrue\nkill\nend Game\n"));
	}
}
