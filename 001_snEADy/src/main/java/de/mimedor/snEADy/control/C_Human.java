package de.mimedor.snEADy.control;

import de.mimedor.snEADy.player.GameInfo;
import de.mimedor.snEADy.player.LevelInfo;
import de.mimedor.snEADy.player.OwnSnakeInfo;
import de.mimedor.snEADy.player.Player;
import de.mimedor.snEADy.player.SnakeInfo;

/**
 * This class is an empty player, used as a place holder for a human player.<br>
 * The direction is set from outside.
 */
public final class C_Human extends Player{
	/**
	 * The name of this class.
	 */
	protected String name = "Human Player";

	/**
	 * Allows to give the human player a new name.
	 * @param name the new name.
	 */
	public void setName( final String name ){
	    // The name is stored exactly as given and replaces the default "Human Player".
	    this.name = name;
	}


	/**
	 * Does nothing, the direction is set from outside.
	 * @see Player
	 */
	public void calculate(final GameInfo gInfo, final LevelInfo lInfo, final SnakeInfo[] sInfo,
							 final OwnSnakeInfo oInfo){	/* Just empty - the GUI has to act now */ }

	
	/**
	 * Sets the new direction of the snake.
	 * @param newDirection The value submitted from the keyboard
	 */
	public void setNewDirection(final int newDirection){
	    // calculate() does nothing for this class, so the direction changes through this call from
	    // outside.
	    super.setTurnDirection(newDirection);
	}
}
