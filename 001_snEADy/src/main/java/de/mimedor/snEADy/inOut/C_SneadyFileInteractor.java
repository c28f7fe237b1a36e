package de.mimedor.snEADy.inOut;

import de.mimedor.snEADy.communication.D_Level;
import de.mimedor.snEADy.player.Player;

import java.io.FileNotFoundException;

/**
 * File look-ups for the dialogs and the recorder.
 */
public final class C_SneadyFileInteractor {

	private C_SneadyFileInteractor() {
	}

	/**
	 * Reads only the header of levels/NAME.smp. A missing file or a level format error returns
	 * null after a warning.
	 */
	public static D_Level getLevelHeader(final String levelName) {
		try {
			return new C_LevelLoader().loadLevelHeader(levelName);
		} catch (FileNotFoundException e) {
			System.out.println("WARNING: " + e);
			return null;
		} catch (E_LevelFileException e) {
			System.out.println("WARNING: " + e);
			return null;
		}
	}

	/**
	 * For a class file player/NAME.class: "j" and the player's name when it is a player that can
	 * be created, "n" and the class name when it is another class, null when it can't be read.
	 */
	public static String getPlayerComment(final String fileName) {
		final Class playerClass;
		try {
			playerClass = new C_FileClassLoader("player").loadClass(fileName, true);
		} catch (Throwable e) {
			return null;
		}
		try {
			return "j" + ((Player) playerClass.newInstance()).getName();
		} catch (Throwable e) {
			return "n" + playerClass.getName();
		}
	}

	/**
	 * @return the name the player class gives itself, else its class name
	 */
	public static String getPlayerName(final String className) {
		try {
			return ((Player) new C_FileClassLoader("player").loadClass(className, true).newInstance()).getName();
		} catch (Throwable e) {
			return className;
		}
	}

	/**
	 * Reads replays/NAME.sre.
	 * @return {version, arena, player count, game length in cycles}, or null when it can't be read
	 */
	public static String[] getReplayHeader(final String replayName) {
		final C_RecordFileReader reader;
		try {
			reader = new C_RecordFileReader("replays", replayName);
		} catch (FileNotFoundException e) {
			return null;
		}
		final String[] result = new String[]{null, "", "0", "0"};
		final String[] header = reader.readHeader();
		int players = 0;
		for (int i = 0; i < header.length; i++) {
			final String[] words = header[i].split(" ");
			if (words[0].equals("%SnEADyVersion") && words.length > 1) result[0] = words[1];
			else if (words[0].equals("loadlevel") && words.length > 1) result[1] = words[1];
			else if (words[0].equals("loaddummy")) players++;
		}
		if (result[0] == null) return null;
		result[2] = String.valueOf(players);
		int cycles = 0;
		byte[] buf = new byte[0];
		while (!reader.isFinished()) {
			buf = reader.readGameCycle(buf, false);
			cycles++;
		}
		result[3] = String.valueOf(cycles);
		return result;
	}
}
