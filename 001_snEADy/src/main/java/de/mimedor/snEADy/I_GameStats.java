/*
 * Integer game state codes with the values 0 through 6 plus 8; no constant here has the value 7.
 */
package de.mimedor.snEADy;

/**
 * GameStats interfaces that contains the gamestat konstants
 */
public interface I_GameStats {
  public static final int PROG_INIT=0;
  public static final int PROG_END=1;
  public static final int GAME_INIT=2;
  public static final int GAME_RUNNING=3;
  public static final int GAME_PAUSE=4;
  public static final int GAME_SAFE=5;
  public static final int GAME_RECOVER=6;
  public static final int GAME_ABBORT=8;
}
