package de.mimedor.snEADy.inOut;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads a record file written by C_RecordFileWriter: the header lines, then the blocks, forward
 * or backward from the current position.
 */
public final class C_RecordFileReader {
	private final byte[] data;
	private final String[] header;
	/**
	 * Where the first block starts.
	 */
	private final int start;
	/**
	 * Between two blocks: the next forward block starts here, the next reverse block ends here.
	 */
	private int pos;

	public C_RecordFileReader(final String folder, final String name) throws FileNotFoundException {
		final File file = new File(folder, name + ".sre");
		try {
			data = Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			throw new FileNotFoundException(file + " can't be read: " + e);
		}
		// ISO-8859-1 keeps one char per byte, so text positions are byte positions.
		final int end = new String(data, StandardCharsets.ISO_8859_1).indexOf("\n" + C_RecordFileWriter.HEADER_END + "\n") + 1;
		header = new String(data, 0, end, StandardCharsets.UTF_8).split("\n");
		start = end > 0 ? end + C_RecordFileWriter.HEADER_END.length() + 1 : data.length;
		pos = start;
	}

	public String[] readHeader() {
		return header;
	}

	/**
	 * Goes back to the first block.
	 */
	public void restart() {
		pos = start;
	}

	public boolean isStart() {
		return pos <= start;
	}

	public boolean isFinished() {
		return pos >= data.length;
	}

	/**
	 * Forward: reads the block at the position and moves past it. Reverse: reads the block before
	 * the position and moves back to its start, so forward then reverse returns the same block.
	 * @return buf holding the block, or a larger array when buf is too small
	 */
	public byte[] readGameCycle(byte[] buf, final boolean reverse) {
		final int length;
		if (reverse) {
			length = ((data[pos - 2] & 0xFF) << 8) | (data[pos - 1] & 0xFF);
			pos -= length;
		} else {
			length = ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
		}
		if (buf.length < length) buf = new byte[length];
		System.arraycopy(data, pos, buf, 0, length);
		if (!reverse) pos += length;
		return buf;
	}
}
