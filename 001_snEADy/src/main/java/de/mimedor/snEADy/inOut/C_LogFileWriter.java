package de.mimedor.snEADy.inOut;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * Collects the lines of a log file in memory; saveAndCloseFile writes them to folder/fileName,
 * creating the folder. Nothing reaches the disk before that call.
 */
public final class C_LogFileWriter {
	private final File file;
	private final Vector<String> lines = new Vector<String>();

	public C_LogFileWriter(final String folder, final String fileName) {
		this.file = new File(folder, fileName);
	}

	/**
	 * Adds a line; it may hold line breaks of its own.
	 */
	public synchronized void storeLine(final String line) {
		lines.add(line);
	}

	/**
	 * Appends text to the last stored line, or stores it as the first line.
	 */
	public synchronized void addToLastLine(final String text) {
		if (lines.isEmpty()) lines.add(text);
		else lines.set(lines.size() - 1, lines.lastElement() + text);
	}

	/**
	 * Writes all stored lines, each followed by a line break. A failure prints a warning.
	 */
	public synchronized void saveAndCloseFile() {
		file.getParentFile().mkdirs();
		try {
			FileWriter writer = new FileWriter(file);
			for (int i = 0; i < lines.size(); i++) {
				writer.write(lines.get(i) + "\n");
			}
			writer.close();
		} catch (IOException e) {
			System.out.println("WARNING: log file " + file + " wasn't written!\n" + e);
		}
	}
}
