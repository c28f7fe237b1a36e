package de.mimedor.snEADy;

import de.mimedor.snEADy.communication.D_GameInfo;
import de.mimedor.snEADy.communication.D_PlayerData;
import de.mimedor.snEADy.communication.D_RecoverData;
import de.mimedor.snEADy.communication.I_Constants;
import de.mimedor.snEADy.communication.I_PlayFieldConstants;
import de.mimedor.snEADy.control.C_Human;
import de.mimedor.snEADy.inOut.C_FileClassLoader;
import de.mimedor.snEADy.inOut.C_RecordFileReader;
import de.mimedor.snEADy.inOut.C_RecordFileWriter;
import de.mimedor.snEADy.player.Player;
import de.mimedor.snEADy.world.C_World;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * The <code>M_GameEngine</code> implements the game engine for the <i>snEADy System</i>.
 *
 */
final public class M_GameEngine extends Thread implements I_Constants, I_GameStats, I_PlayFieldConstants {
  /*********************************************
   ***************** VARIABLES *****************
   ********************************************/

  /** Connection to world */
  private C_World world = null;
  /** Connection to world objects */
  private D_PlayerData playerData[] = null;

  /**
   * Index i belongs to playerData[i]. An entry is null for a player rejected by the memory check.
   */
  private Player playerInstances[] = null;

  /**
   * The human-controlled subset of playerInstances, passed to the UI on every update.
   */
  private C_Human humanInstances[] = null;

  /** Connection to player handler */
  private M_PlayerHandler playerHandler = null;
  /** Recieved Game status */
  private D_GameInfo gameInfo;

  /** Game parameters */
  private final GameParameter parameter;
  /** singleton instance */
  private static M_GameEngine instance;
  /** whether the engine is emergency-paused */
  private boolean imergencyPaused = false;

  private C_RecordFileReader recordReader = null;
  private C_RecordFileWriter recordWriter = null;

  /**
   * Set from the result of replayGameCycle for each direction. While either flag is set, game time
   * does not advance.
   */
  private boolean stopReplayForwards;
  private boolean stopReplayBackwards;

  /**
   * Counts the cycles since the last automatic pause in stepwise replay.
   */
  private int stepCounter = 0;

  /*********************************************
   ************* CONSTRUCTORS ******************
   ********************************************/
  /**
   * Singelton Construcor
   */
  private M_GameEngine() {
    super();

    world = null;

    // The parameters are shared with M_Main, so resetting game time here also resets it there.
    parameter = M_Main.getInstance().getParameter();

    playerHandler = M_PlayerHandler.getInstance();
    playerData = null;
    playerInstances = null;
    humanInstances = null;
    gameInfo = null;
    imergencyPaused = false;

    parameter.setGameTime(0);

  }
  /*********************************************
   ****************** METHODS ******************
   ********************************************/
  /**
   * Generates the game info for distributing to the player
   */
  private D_GameInfo generateGameInfo() {
    // The first call clones the player data. Later calls update in place, and each method falls
    // back to the other, so the recursion ends after one hop.
    if (gameInfo == null) {
      gameInfo = new D_GameInfo();
      gameInfo.level = world.generateLevel();
      gameInfo.gameTime = parameter.getGameTime();
      gameInfo.exitTime = parameter.getExit_time();
      gameInfo.suddenDeath = parameter.getSuddend_time();
      gameInfo.playerData = new D_PlayerData[playerData.length];
      gameInfo.recordReader = recordReader;
      gameInfo.recordWriter = recordWriter;
      for (int i=0; i<playerData.length; i++)
        gameInfo.playerData[i] = (D_PlayerData)playerData[i].clone();
      return gameInfo;
    } else {
      return reGenerateGameInfo();
    }
  }
  /** Re-generates gameinfo when not called for the first time */
  private D_GameInfo reGenerateGameInfo() {
    if (gameInfo == null) {
      return generateGameInfo();
    } else {
      world.updateInfos(gameInfo);
      gameInfo.gameTime = parameter.getGameTime();
      gameInfo.exitTime = parameter.getExit_time();
      gameInfo.suddenDeath = parameter.getSuddend_time();
      gameInfo.recordReader = recordReader;
      gameInfo.recordWriter = recordWriter;

      // Re-clone only when the player count changed. Otherwise the data is copied into the
      // existing objects, so holders of gameInfo keep valid references.
      if (gameInfo.playerData.length != playerData.length) {
        gameInfo.playerData = new D_PlayerData[playerData.length];
        for (int i=0; i<playerData.length; i++)
          gameInfo.playerData[i] = (D_PlayerData) playerData[i].clone();
      } else {
        for (int i=0; i<playerData.length; i++)
          gameInfo.playerData[i].copyOnMe(playerData[i]);
      }
      return gameInfo;
    }
  }
  /**
   * Checks if the game UI changed to a state where we have to do something
   */
  private boolean checkGameState() {
    switch (M_Main.getInstance().getGameState()) {
      //Game is abbortet
      case PROG_END :
      case GAME_ABBORT :
        System.out.println("###### GAME_ABBORT ######");

        this.playerHandler.abbort();
        // The final UI update must run before the fields below are cleared, because
        // reGenerateGameInfo needs the world.
        M_Main.getInstance().update(reGenerateGameInfo(), this.humanInstances);

        // Cleared so that the next game builds a fresh game info.
        gameInfo = null;
        this.parameter.setGameTime(0L);

        this.playerInstances = null;
        this.humanInstances = null;
        this.playerData = null;
        this.world = null;
        System.gc();
        synchronized (this) {
          try {
            wait(100l);
          } catch (InterruptedException ignored) {}
        }
        return true;
      //Game is getting paused
      case GAME_PAUSE :
        try {
          while (M_Main.getInstance().getGameState() == GAME_PAUSE)
            Thread.sleep( 100l);
        } catch (InterruptedException ignored2) {}
      // Case 4 falls through on purpose. When the pause ends, the method returns false and the
      // game continues.
      default :
        return false;
    }
  }
  /** the runable part of the class */
  public void run() {
    int r = 0, dummy = 0, snakeCount = 0;
    long cycleTime = 0;
    GregorianCalendar calendar;

    while (true) {
      // cycleTime starts negative, so adding the end time gives the elapsed ms. Example: start 1000,
      // end 1030 gives 30; with a 50 ms minimum cycle, the thread sleeps 20 ms.
      cycleTime = -System.currentTimeMillis();
      if (this.parameter.getReplay() == 0) {
        //first run each vm internal snake
        if (this.playerInstances != null)
          for (dummy = 0; dummy < playerInstances.length; dummy++) {
            // The state is checked before and after each player runs, so an abort takes effect
            // within a cycle. Returning ends the thread.
            if (checkGameState())
              return;
            this.reGenerateGameInfo();
            this.playerHandler.runPlayer(this.gameInfo, this.playerData);
            //count the snakes that are still alive
            snakeCount = 0;
            for (r = 0; r < this.playerData.length; r++)
              if (playerData[r].snakeStatus == IN_ACTION)
                snakeCount++;
            // When at most one snake is still alive before the exit time, the exit is pulled to
            // the current time and sudden death moves by the same amount, clamped at 0. Example:
            // time 250, sudden death 200, exit 300 gives sudden death 150 and exit 250.
            if (snakeCount <= 1 && this.parameter.getGameTime() < this.parameter.getExit_time()) {
              long tmp = this.parameter.getGameTime()
                  + (this.parameter.getSuddend_time() - this.parameter.getExit_time());
              this.parameter.setSuddend_time((tmp > 0l) ? tmp : 0l); //prevent from negative times
              this.parameter.setExit_time(this.parameter.getGameTime());
            }
            if (checkGameState())
              return;
            // The world is only updated here after time 0. At time 0 it is updated once after the
            // loop instead.
            if (this.parameter.getGameTime() > 0l) {
              //if we are at a new turn, then also update the world
              this.reGenerateGameInfo();
              this.world.update(this.gameInfo);
            }
            if (this.parameter.getShow_subcycles() == 1) {
              this.reGenerateGameInfo();
              M_Main.getInstance().update(this.gameInfo, this.humanInstances);
            }
          }
        //at game start update the world once here
        if (this.parameter.getGameTime() == 0) {
          this.reGenerateGameInfo();
          this.world.update(this.gameInfo);
        }
        if (checkGameState())
          return;
        //without subcycles the field is shown once per cycle
        if (this.parameter.getShow_subcycles() == 0) {
          this.reGenerateGameInfo();
          M_Main.getInstance().update(this.gameInfo, this.humanInstances);
        }
      } else if (this.parameter.getReplay() == 1) {
        if (checkGameState())
          return;

        // && binds tighter than ||, so each replay direction is checked only against its own stop
        // flag. Once the current direction is blocked, the replay pauses instead.
        if (!stopReplayForwards && this.parameter.getReplay_reverse() == 0 || !stopReplayBackwards && this.parameter.getReplay_reverse() == 1) {
          //replay one recorded cycle
          if (this.parameter.getReplay_reverse() == 0) {
            stopReplayForwards = this.world.replayGameCycle(this.reGenerateGameInfo(), playerData);
            stopReplayBackwards = false;
          } else if (this.parameter.getReplay_reverse() == 1) {
            stopReplayBackwards = this.world.replayGameCycle(this.reGenerateGameInfo(), playerData);
            stopReplayForwards = false;
          }
          // Keeps the parameters in step with the times stored in the replayed cycle.
          this.parameter.setExit_time(this.gameInfo.exitTime);
          this.parameter.setSuddend_time(this.gameInfo.suddenDeath);

          //check if game has to stop after this cycle
          if (this.parameter.getReplay_stepwise() == 1) {
            // The counter is compared before it is incremented. With a step width of 3, the first
            // pause comes on the 4th cycle and then every 3 cycles.
            if (stepCounter >= this.parameter.getReplay_stepwidth()) {
              M_Main.getInstance().control("pause");
              stepCounter = 0;
            }
            stepCounter++;
          }
        } else {
          M_Main.getInstance().control("pause");
        }

        //print out current field
        M_Main.getInstance().update(this.reGenerateGameInfo(), humanInstances);

        if (checkGameState())
          return;
      }
      //Sleep for at least minimal cycle
      cycleTime += System.currentTimeMillis();
      if (cycleTime < this.parameter.getMin_cycle_ms()) {
        try {
          Thread.sleep(this.parameter.getMin_cycle_ms() - cycleTime);
        } catch (InterruptedException ignored) {}
      }

      //record game state
      if (gameInfo != null) {
        if (this.parameter.getRecord() == 1) {
          this.world.recordGameCycle(this.reGenerateGameInfo());
        }
      }

      //count the snakes that are still in the game
      snakeCount = 0;
      // && binds tighter than ||. A snake counts as still in the game when its status is 0, or its
      // status is 2 with length above 1.
      if (this.playerData != null)
        for (r = 0; r < this.playerData.length; r++)
          if (playerData[r].snakeStatus == IN_ACTION || playerData[r].snakeStatus == IN_EXIT && playerData[r].length > 1)
            snakeCount++;

      //while snakes are left, move the game time (reset to 0 if it gets negative)
      if (snakeCount > 0 && !stopReplayBackwards && !stopReplayForwards) {
        if (this.parameter.getReplay() == 1
            && this.parameter.getReplay_reverse() == 1)
          this.parameter.setGameTime(this.parameter.getGameTime() - 1l);
        else
          this.parameter.setGameTime(this.parameter.getGameTime() + 1l);
        if (this.parameter.getGameTime() < 0l)
          this.parameter.setGameTime(0l);
      }

      //status update
      if (this.parameter.getGameTime() % 100 == 0) {
        calendar = new GregorianCalendar();
        System.out.println("###### gameTime: " + this.parameter.getGameTime()
            + "\t" + (new SimpleDateFormat("HH:mm:ss - dd.MM.yyyy")).format(calendar.getTime()) + " ######");
      }
    }
  } //public void run()
  /**
   * Initializes the game engine
   * @param initData [D_GameInfo] the initial data for the game
   */
  protected boolean initGame(D_GameInfo initData) {
    this.parameter.setGameTime(0);
    long startTime=0;
    Player player[] = new Player[initData.playerData.length];
    C_Human human[] = new C_Human[initData.playerData.length];
    D_PlayerData hold[] = new D_PlayerData[initData.playerData.length];
    int pnum = 0, hnum = 0, i = 0;
    Class pclass = null;
    C_FileClassLoader pcl = new C_FileClassLoader("player");
    ByteArrayOutputStream baos = null;
    ObjectOutputStream oos = null;
    startTime=-System.currentTimeMillis();
    //start each player
    for (i = 0; i < initData.playerData.length; i++) {
      try {
        // The class is loaded again through the player class loader. If that fails, the class
        // already held in the init data is used.
        pclass = pcl.loadClass(initData.playerData[i].playerClass.getName(), true);
      } catch (Exception pe) {
        System.out.println(
            "WARNING: player wasnt loaded, using the player that was loaded before starting the game. \n\t" + pe);
        pclass = initData.playerData[i].playerClass;
      }
      //create player objects
      try {
        player[pnum] = (Player)pclass.newInstance();
        // Humans are recognised only by the class name suffix. They are also kept in a separate
        // list and are exempt from the memory check.
        if (pclass.getName().endsWith("C_Human")) {
          ((C_Human) player[pnum]).setName(initData.playerData[i].name);
          human[hnum] = (C_Human)player[pnum];
          hnum++;
        }
      } catch (Throwable iae) {
        System.out.println(
            "WARNING: Player couldnt be initialzed! please check your default constructor routins. \n");
        iae.printStackTrace();
        player[pnum] = null;
        //skip to the next player if we got a null instance
        continue;
      }
      //add player info to the array
      hold[pnum] = initData.playerData[i];

      //check if player has to much memory usage
      if (this.parameter.getMax_player_mem() > 0 && this.parameter.getMemkill() == 1) {
        baos = new ByteArrayOutputStream();

        //dont check human player !!!
        if (!pclass.getName().endsWith("C_Human")) {
          try {
            //write player class down for getting its size
            oos = new ObjectOutputStream(baos);
            oos.writeObject(player[pnum]);
            oos.close();
            oos = null;

            //print this only if we want
            if (this.parameter.getPrint_player_mem() == 1)
              System.out.println("startGameCheck: Player " + pnum + " needed kB: " + baos.size() / 1024);

            //check if player needs over kB
            if (baos.size() > this.parameter.getMax_player_mem() << 10) {
              System.out.println("WARNING: startGameCheck: Player " + pnum
                  + " needed too much space and will not start the game!!\n");
              // A rejected player keeps its slot and status 3, but its instance becomes null. pnum
              // is still incremented, so playerInstances can hold null entries.
              hold[pnum].snakeStatus = IN_ERROR_SPACE;
              player[pnum] = null;
            }
            //prepare for next
            baos.reset();
          } catch (IOException ioe) {
            ioe.printStackTrace();
            baos.reset();
          } catch (OutOfMemoryError ooe) {
            System.out.println("WARNING: Player " + i + " cursed a OutOfMemoryError!!! chack your constructor!!\n" + ooe);
            hold[pnum].snakeStatus = IN_ERROR_SPACE;
            player[pnum] = null;
            System.gc();
            try {
              Thread.sleep(100);
            } catch (InterruptedException ie) {
              System.out.println("WARNING: Error whyle sleeping!" + ie);
            }
            baos.reset();
          }
        }
      }
      //if we already have created an instance of the player, then tell it to him
      if (player[pnum] != null)
        player[pnum].setMonitor(M_Main.getInstance().getMonitor());

      // Reached both for accepted players and for players rejected by the memory check.
      pnum++;
    }
    //if we didnt create a single player return false (did not start)
    if (pnum == 0)
      return false;
    /*
     * go on, we got at least one player
     */
    //we are sorting out null argumtens
    this.playerData = new D_PlayerData[pnum];
    this.playerInstances = new Player[pnum];
    for (i = 0; i < pnum; i++) {
      this.playerInstances[i] = player[i];
      this.playerData[i] = hold[i];
    }
    //copy human data separately
    this.humanInstances = new C_Human[hnum];
    for (i = 0; i < hnum; i++)
      this.humanInstances[i] = human[i];

    //Inform the player
    initData.playerData = this.playerData;

    //initialize the cild obejcts
    this.world = new C_World(initData, this.parameter);
    this.playerHandler.initGame(this.playerInstances, initData.playerLog);

    //Load Recordings
    this.recordReader = initData.recordReader;
    this.recordWriter = initData.recordWriter;

    startTime+=System.currentTimeMillis();

    //just to be shure and to free enough memory
    startTime=-System.currentTimeMillis();
    System.gc();
    try {
      Thread.sleep(100);
    } catch (InterruptedException ie) {
      System.out.println("WARNING: Error whyle sleeping!" + ie);
    }
    startTime+=System.currentTimeMillis();

    // Must come after the world is created, because generating the game info asks the world for
    // the level.
    this.generateGameInfo();
    this.gameInfo.gameRunning=true;
    return true;
  } //protected boolean initGame(D_GameInfo initdata)
  /**
   * Recovers a former state of the game; currently does nothing
   * @param recoverData [D_RecoverData] recover data
   */
  protected void recover(D_RecoverData recoverData) {
  } //protected void recover(D_RecoverData recoverData)
  /*
   * used to store a game status; currently does nothing
   * @param     dataStorage (D_RecoverData) This package takes all the needed information about the game to reinitializte later
   */
  protected void store(D_RecoverData dataStorage) {
  } //protected void store(D_RecoverData dataStorage)
  /**
   * Returns current [D_GameInfo] game info.
   * @return [D_GameInfo]
   */
  protected D_GameInfo getGameInfo() {
    return reGenerateGameInfo();
  }
  /**
   * Sets/unsets the pause status of all threads and connected threads
   */
  protected void imergencyPause() {
    // The player handler toggles on every call, while this thread's own flag decides between
    // suspend and resume.
    playerHandler.imergencyPause();
    if (!imergencyPaused) {
      imergencyPaused = true;
      suspend();
    } else {
      imergencyPaused = false;
      resume();
    }
  }
  /**
   * Kills the player threads and stops the engine thread
   */
  protected void kill() {
    playerHandler.kill();
    stop();
  }
  /***************************************************
   ************** STATIC INIT-STUFF ******************
   **************************************************/
  /**
   * Singleton instance holder
   * @return [M_GameEngine]
   */
  protected static M_GameEngine getInstance() {
    if (instance == null)
      instance = new M_GameEngine();
    return instance;
  }
  /**
   * Destroys singelton object
   * @param [M_GameEngine] inst instance to destroy
   */
  protected static void destroyInstance(M_GameEngine inst) {
    // Clearing the static reference lets the next getInstance build a new engine, which resets
    // game time to 0.
    inst.gameInfo = null;
    inst.humanInstances = null;
    inst.imergencyPaused = false;
    inst.playerData = null;

    M_PlayerHandler.destroyInstance(inst.playerHandler);
    inst.playerHandler = null;

    inst.playerInstances = null;
    inst.world = null;
    instance = null;
  }
} //<< class M_GameEngine >>
