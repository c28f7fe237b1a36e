package de.mimedor.snEADy.inOut;

/**
 * A level file that does not follow the level format.
 */
public class E_LevelFileException extends Exception {
	public E_LevelFileException(final String message) {
		super(message);
	}
}
