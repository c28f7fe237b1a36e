package de.mimedor.snEADy;

import static org.junit.Assert.fail;

import java.awt.TextArea;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the game once in this JVM (one JVM for each test class) and reads what it shows and
 * writes. Runs in 001_snEADy/.
 */
public final class Sneady {

	private Sneady() {
	}

	public static M_Main start(final String... args) {
		M_Main.main(args);
		return M_Main.getInstance();
	}

	public static boolean control(final String command) {
		return M_Main.getInstance().control(command);
	}

	/**
	 * The game's parameters, as "set" changes them.
	 */
	public static GameParameter parameter() {
		return M_Main.getInstance().getParameter();
	}

	public static long gameTime() {
		return M_Main.getInstance().getParameter().getGameTime();
	}

	/**
	 * Waits up to a minute for the game state (2 setup, 3 running, 4 paused).
	 */
	public static void waitFor(final int state) throws InterruptedException {
		final long end = System.currentTimeMillis() + 60000;
		while (M_Main.getInstance().getGameState() != state) {
			if (System.currentTimeMillis() > end) fail("game state " + M_Main.getInstance().getGameState() + ", not " + state);
			Thread.sleep(20);
		}
	}

	/**
	 * The text of the debug monitor.
	 */
	public static String monitor() {
		return ((TextArea) M_Main.getInstance().getMonitor().getComponent(0)).getText();
	}

	public static String read(final String path) throws IOException {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	public static void write(final String path, final String text) throws IOException {
		Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
