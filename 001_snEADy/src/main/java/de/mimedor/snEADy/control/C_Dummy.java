package de.mimedor.snEADy.control;

import de.mimedor.snEADy.player.GameInfo;
import de.mimedor.snEADy.player.LevelInfo;
import de.mimedor.snEADy.player.OwnSnakeInfo;
import de.mimedor.snEADy.player.Player;
import de.mimedor.snEADy.player.SnakeInfo;

/**
 * This class is an empty player, its calculate() method does nothing.
 */
public final class C_Dummy extends Player{
	/**
	 * The name of this class.
	 */
	static public final String name = "Dummy";
	
	/** 
	 * Does nothing.
	 */ 
	protected void calculate( final GameInfo gInfo, final LevelInfo lInfo, final SnakeInfo[] sInfo, final OwnSnakeInfo oInfo){	/* just a dummy */ }
}
