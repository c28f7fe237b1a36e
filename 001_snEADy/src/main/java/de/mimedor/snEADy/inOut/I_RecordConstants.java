package de.mimedor.snEADy.inOut;

/**
 * Marks the users of the record format. A record file (replays/NAME.sre) holds the header, the
 * command lines that rebuild the setup, then the line C_RecordFileWriter.HEADER_END, then one
 * block per game cycle. Each block carries its total length big-endian in its first two and again
 * in its last two bytes, so it can be read in both directions.
 */
public interface I_RecordConstants {
}
