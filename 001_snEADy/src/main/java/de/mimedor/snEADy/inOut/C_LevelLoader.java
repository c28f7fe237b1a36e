package de.mimedor.snEADy.inOut;

import de.mimedor.snEADy.communication.D_Level;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads levels/NAME.smp. The file starts with header lines "#Key value" for the keys #Name,
 * #Comment, #Author (each optional), #H (height), #W (width) and #P (maximum number of players),
 * followed by H rows of W field chars. Header lines hold a space, rows none.
 */
public final class C_LevelLoader {
	/**
	 * The folder the levels are read from.
	 */
	private static final String folder = "levels";

	/**
	 * Reads the header only; the play field stays null.
	 */
	public D_Level loadLevelHeader(final String levelName) throws FileNotFoundException, E_LevelFileException {
		return read(levelName, false);
	}

	public D_Level loadLevel(final String levelName) throws FileNotFoundException, E_LevelFileException {
		return read(levelName, true);
	}

	private D_Level read(final String levelName, final boolean withField) throws FileNotFoundException, E_LevelFileException {
		final BufferedReader reader = new BufferedReader(new FileReader(new File(folder, levelName + ".smp")));
		final D_Level level = new D_Level();
		level.fileName = levelName;
		level.height = 0;
		level.width = 0;
		level.maxPlayer = -1;
		try {
			String line = reader.readLine();
			while (line != null && line.startsWith("#") && line.indexOf(' ') > 0) {
				final String key = line.substring(0, line.indexOf(' '));
				final String value = line.substring(line.indexOf(' ') + 1).trim();
				if (key.equals("#Name")) level.name = value;
				else if (key.equals("#Comment")) level.comment = value;
				else if (key.equals("#Author")) level.author = value;
				else if (key.equals("#H")) level.height = toNumber(levelName, key, value);
				else if (key.equals("#W")) level.width = toNumber(levelName, key, value);
				else if (key.equals("#P")) level.maxPlayer = toNumber(levelName, key, value);
				line = reader.readLine();
			}
			if (level.height < 1 || level.width < 1 || level.maxPlayer < 0) {
				throw new E_LevelFileException("level '" + levelName + "' needs the header lines #H, #W and #P");
			}
			if (!withField) return level;
			level.playField = new char[level.height][];
			for (int i = 0; i < level.height; i++) {
				if (line == null || line.length() != level.width || !line.matches("[.#0-9A-Z]*")) {
					throw new E_LevelFileException("level '" + levelName + "': row " + i + " is not " + level.width + " field chars");
				}
				level.playField[i] = line.toCharArray();
				line = reader.readLine();
			}
			return level;
		} catch (IOException e) {
			throw new E_LevelFileException("level '" + levelName + "' can't be read: " + e);
		} finally {
			try { reader.close(); } catch (IOException ignored) {}
		}
	}

	private int toNumber(final String levelName, final String key, final String value) throws E_LevelFileException {
		if (!value.matches("[0-9]{1,9}")) {
			throw new E_LevelFileException("level '" + levelName + "': " + key + " '" + value + "' is no number");
		}
		return Integer.parseInt(value);
	}
}
