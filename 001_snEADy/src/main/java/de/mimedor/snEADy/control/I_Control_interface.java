package de.mimedor.snEADy.control;

import de.mimedor.snEADy.communication.D_GameInfo;

/**
 * Controls get game state and human players through update and are switched with setActive.
 */
public interface I_Control_interface {

   /**
    * Passes the current game info and the human players to the control.
    */
   void update(D_GameInfo game_info, C_Human[] players);

   /**
    * Starts or stops the control.
    * 
    * @param active The current value.
    */
   void setActive(boolean active);
}
