package de.mimedor.snEADy.inOut;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Collects a recorded game and writes it to folder/name.sre on saveAndCloseFile.
 */
public final class C_RecordFileWriter {
	/**
	 * The line between header and blocks; run as a command it is a comment.
	 */
	public static final String HEADER_END = "%HeaderEnd";

	private final File file;
	private final ByteArrayOutputStream header = new ByteArrayOutputStream();
	private final ByteArrayOutputStream cycles = new ByteArrayOutputStream();

	public C_RecordFileWriter(final String folder, final String name) {
		this.file = new File(folder, name + ".sre");
	}

	/**
	 * Stores command lines, each ended by a line break, that rebuild the game's setup.
	 */
	public void storeHeader(final String lines) {
		final byte[] bytes = lines.getBytes(StandardCharsets.UTF_8);
		header.write(bytes, 0, bytes.length);
	}

	/**
	 * Stores one block; its length stands big-endian in its first two bytes, and only that many
	 * bytes of the buffer count.
	 */
	public void addGameCycle(final byte[] block) {
		cycles.write(block, 0, ((block[0] & 0xFF) << 8) | (block[1] & 0xFF));
	}

	public void saveAndCloseFile() {
		file.getParentFile().mkdirs();
		try {
			final FileOutputStream out = new FileOutputStream(file);
			header.writeTo(out);
			out.write((HEADER_END + "\n").getBytes(StandardCharsets.UTF_8));
			cycles.writeTo(out);
			out.close();
		} catch (IOException e) {
			System.out.println("WARNING: record file " + file + " wasn't written!\n" + e);
		}
	}
}
