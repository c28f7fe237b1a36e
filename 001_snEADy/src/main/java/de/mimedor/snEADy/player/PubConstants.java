package de.mimedor.snEADy.player;

import de.mimedor.snEADy.communication.I_Constants;
import de.mimedor.snEADy.communication.I_PlayFieldConstants;

/**
 * The constants game and players share: turn, face, move and state values and the play field
 * chars.
 */
public interface PubConstants extends I_Constants, I_PlayFieldConstants {
}
