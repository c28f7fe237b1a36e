package de.mimedor.snEADy.world;

import de.mimedor.snEADy.communication.D_GameInfo;
import de.mimedor.snEADy.communication.D_Level;
import de.mimedor.snEADy.communication.D_PlayerData;

/**
 * Interface to the game world
 */
public interface I_World_interface {
    
    void update(D_GameInfo gameInfo);

    /** generates the next level
     * 
     * @return the generated level
     */
    D_Level generateLevel();
    
    void updateInfos(D_GameInfo gameInfo);

    /**
     * Recording and replay both work on D_GameInfo; replay also receives the pilots' player data
     * and returns a boolean.
     */
    void recordGameCycle(D_GameInfo gameInfo);

    boolean replayGameCycle(D_GameInfo gameInfo, D_PlayerData[] pilots);

}
