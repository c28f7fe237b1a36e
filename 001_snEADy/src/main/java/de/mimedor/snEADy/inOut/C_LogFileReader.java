package de.mimedor.snEADy.inOut;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a text file (a script) line by line.
 */
public final class C_LogFileReader {
	private final BufferedReader reader;
	/**
	 * The line readNextLine returns next, null at the end of the file.
	 */
	private String nextLine;

	public C_LogFileReader(final String folder, final String fileName) throws FileNotFoundException {
		reader = new BufferedReader(new FileReader(new File(folder, fileName)));
		nextLine = read();
	}

	private String read() {
		try {
			final String line = reader.readLine();
			if (line == null) reader.close();
			return line;
		} catch (IOException e) {
			System.out.println("WARNING: " + e);
			return null;
		}
	}

	public boolean isFinished() {
		return nextLine == null;
	}

	/**
	 * @return the next line without its line break, or null after the last one
	 */
	public String readNextLine() {
		final String line = nextLine;
		if (line != null) nextLine = read();
		return line;
	}
}
