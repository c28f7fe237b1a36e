package de.mimedor.snEADy;

/**
 *  main control interface
 */
public interface I_Main_interface {
  /**
   * @param command
   * @return true   if the command was done successfully
   */  
  public boolean control(String command);
}
