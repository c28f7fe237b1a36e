package de.mimedor.snEADy;

import de.mimedor.snEADy.communication.D_GameInfo;
import de.mimedor.snEADy.communication.D_PlayerData;
import de.mimedor.snEADy.communication.D_RecoverData;
import de.mimedor.snEADy.communication.I_Constants;
import de.mimedor.snEADy.inOut.C_LogFileWriter;
import de.mimedor.snEADy.player.GameInfo;
import de.mimedor.snEADy.player.LevelInfo;
import de.mimedor.snEADy.player.OwnSnakeInfo;
import de.mimedor.snEADy.player.Player;
import de.mimedor.snEADy.player.SnakeInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Random;

/**
 * This is the PlayerHandler Class. This class gives to
 * the choosen player the importand game data. All communication 
 * with the player is made by this class. If the player take to long
 * with his calculations then he gets deactivated. 
 * 
 */
public final class M_PlayerHandler implements I_Constants {

	/**
	 * the player instances:
	 */
	private Player[] playerInstances = null;
	/**
	 * the player who started his calculation last
	 */
	private int lastPlayer;
	/**
	 * the PlayerRun instance:
	 * in this instance the player runs his calculation
	 */
	private PlayerRun playerRun;
	/**
	 * the Thread of the PlayerRun:
	 * use in controlling the player
	 */
	protected Thread playerThread;
	/**
	 * static instance of this class
	 */
	protected static M_PlayerHandler instance;

	/**
	 * @return instance of this class
	 */
	protected static M_PlayerHandler getInstance() {
		if (instance == null) {
			instance = new M_PlayerHandler();
		}
		return instance;
	}

	/**
	 * the class which is used to get the players to
	 * calcale his turn. he gets only referenz to the
	 * variables, so he has direct data access
	 *  
	 */
	private class PlayerInfo {
		//	the all knowing Class
		public GameInfo playerGameInfo = null;
		//	the level information class
		public LevelInfo playerLevelInfo = null;
		//	other snake information
		public SnakeInfo[] playerSnakeInfo = null;
		//	information about the own snake
		public OwnSnakeInfo playerOwnSnakeInfo = null;
	}
	
	/**
	 * This is the PlayerRun Class. Here the player starts his run
	 * and the PlayerRun measuring the needed time of his run.
	 * 
	 */
	private class PlayerRun implements Runnable {
		//	the running player
		protected Player runningPlayer;
		
		protected boolean waiting;
		public boolean calculationFinished;
		public boolean threwException;
		public Throwable thrownException;
		
		PlayerRun() {
		}
		/**
	 	*  Procedure: renew(Player)
		 *     Precondition: This is mainly used in reusing this PlayerRun for a new player.
		 *     Notes:
		 *	Postcondition: this player gets a new player. 
	      A new player instance is new and all it's attributes are unknow
		 */	
		public final void renew(Player player){
			runningPlayer = player;
			calculationFinished = false;
			threwException = false;
			thrownException = null;
		}
		/**
	 	*  Procedure: awakePlayerRun()
		 *     Postcondition: The current player calculate his turn. 
		 */	
		protected synchronized void awakePlayerRun(){
			// A notify before the worker waits is lost, so wait until it waits: after start, restart
			// or a turn without time kill it may not have got there yet.
			while(!waiting){
				try {
					wait(10);
				} catch (InterruptedException e) {}
			}
			notify();
		}
		
		public void run(){
			// One worker thread serves every player in turn. renew swaps the player in before each
			// wake-up.
			while(true){
				synchronized(this){
					try {
						waiting = true;
						wait();
					} catch (InterruptedException e) {
					}
					waiting = false;
				}
				// start Calculation
				playerCalculationtime = -System.currentTimeMillis();
				try {
					runningPlayer.startCalculation(playerInfo.playerGameInfo,
												   playerInfo.playerLevelInfo,
												   playerInfo.playerSnakeInfo,
												   playerInfo.playerOwnSnakeInfo);
				} catch (ThreadDeath td) {
					throw td;
				} catch (Throwable t) {
					// well, there a some sutiations to let a scape goat (CNPE)
					t.printStackTrace();
					threwException = true;
					thrownException = t;
				}
				
				playerCalculationtime += System.currentTimeMillis();
				synchronized(this){
					// Set under the PlayerRun lock before the handler is woken, so the handler
					// sees it once its wait returns.
					calculationFinished = true;
				}
				awakePlayerHandler();
			}
		}
	}
	/**
	 * game parameter
	 */
	private final GameParameter parameter;
	/**
	 * Wenn das Spiel vom Spieler unterbrochen wird, soll auch der 
	 * Spielerthread gestoppt werden!
	 */
	private boolean imergencyPaused = false;
	/**
	 * variable which save the wanted information in class which
	 *  is communicated with the player: 
	 */
	protected final PlayerInfo playerInfo;
	/**
	 * The calculation time in mill seconds:
	 * measurement of the playerRun-Thread
	 */
	protected long playerCalculationtime = 0;
	/**
	 * for writing an Logfile: needs the player instance 
	 * the playerName and his calculation needed time
	 */
	private C_LogFileWriter	playerLog;
	/**
	 *  for Spacekill at the first begin
	 */
	private Random	randNumber = null;
	/**
	 * contain the next (grander) time when the size  of the player will 
	 * be controlled 
	 */
	private	long	nextSizeControllTime = 0;
	/**
	 * the next player which will be checked:
	 */
	private int nextMemCheck = 0;
	
	/**
	 * constructor to make an instance
	 * all playerdata will be reletet
	 */
	private M_PlayerHandler() {
		//	init the game parameter
		parameter = M_Main.getInstance().getParameter();
		//	set the imergencyPause to false
		imergencyPaused = false;
		//	set the last player to a index what will not exist
		this.lastPlayer = -1;
		//	set the playerInfo to the wanted information
		playerInfo = new PlayerInfo();
		//	the playerLog is not generated by now (no game running)
		playerLog = null;
		// generate playerRun
		playerRun = new PlayerRun();
		// and generate the playerThread
		playerThread = new Thread(playerRun);
		// The worker is started here so it is already waiting in run() by the first runPlayer
		// call.
		playerThread.start();
	}
	
	/**
 	*  Procedure: reGenPlayerInfo(int, D_GameInfo)
 	* 		Parameter:
 	*      	int player: the player this informations is made of
 	*      	D_GameInfo gInfo: the sended game information from the GameController
	 *     Precondition: player is the index of the player in the D_GameInfo
 	* 				      gInfo.playerData and not in the playerInfo.playerSnakeInfo.
 	*     Notes:
	 *	Postcondition: playerInfo will be reseted
	 */	
	private void reGenPlayerInfo(int player, D_GameInfo gInfo) {
		// helpVar to increease the playerSnakeIndex if the own player is skipped
		int help = 0;
		
		// resize the playerInfo.playerSnakeInfo if needed
		if (playerInfo.playerSnakeInfo == null
			|| playerInfo.playerSnakeInfo.length != gInfo.playerData.length -1) {
				// Sized from playerInstances, while the test above uses gInfo.playerData, so both
				// arrays must have the same length. The first call after initGame always resizes,
				// because initGame allocates a full-length array.
				playerInfo.playerSnakeInfo = new SnakeInfo[playerInstances.length -1];
				// if need, creat all SnakeInfo instances
				for (int i=0; i< playerInfo.playerSnakeInfo.length; i++) {
					playerInfo.playerSnakeInfo[i] = new SnakeInfo();
				}
		}
		
		// copy all snakeInformtion in the playerInfo.playerSnakeInfo
		for (int i = 0; i < playerInfo.playerSnakeInfo.length + 1; i++) {
			if (i == player) {
				// skip the own player, because this information is
				// hold in playerInfo.playerOwnSnakeInfo
				help = 1;
			} else {
				playerInfo.playerSnakeInfo[i-help].playerName = gInfo.playerData[i].name;
				playerInfo.playerSnakeInfo[i-help].snakeChar = gInfo.playerData[i].ownChar;
				playerInfo.playerSnakeInfo[i-help].headPosLine = gInfo.playerData[i].headPos.y;
				playerInfo.playerSnakeInfo[i-help].headPosRow =  gInfo.playerData[i].headPos.x;
				playerInfo.playerSnakeInfo[i-help].points = gInfo.playerData[i].killPoints;
				playerInfo.playerSnakeInfo[i-help].snakeLength =gInfo.playerData[i].length;
				playerInfo.playerSnakeInfo[i-help].snakeStatus = gInfo.playerData[i].snakeStatus;
				// the other snake's status, only 0, 1 and 2 is passed on
				switch (gInfo.playerData[i].snakeStatus) {
					case IN_ACTION : 
					case IN_HEAVEN : 
					case IN_EXIT : 
						playerInfo.playerSnakeInfo[i-help].snakeStatus = gInfo.playerData[i].snakeStatus;;
						break;
					default :
						// in all other cases the other player gets the snakeStatus 1
						playerInfo.playerSnakeInfo[i-help].snakeStatus = IN_HEAVEN;
				}
				playerInfo.playerSnakeInfo[i-help].waitCycles = gInfo.playerData[i].waitCycles;
			}
		}
		// check if the playerOwnSnakeInfo instance exists. if not, make one
		if (playerInfo.playerOwnSnakeInfo == null) {
			playerInfo.playerOwnSnakeInfo = new OwnSnakeInfo();
		}
		// apply own snake information at that instance
		playerInfo.playerOwnSnakeInfo.playerName = gInfo.playerData[player].name;
		playerInfo.playerOwnSnakeInfo.snakeChar = gInfo.playerData[player].ownChar;
		playerInfo.playerOwnSnakeInfo.headPosLine = gInfo.playerData[player].headPos.y;
		playerInfo.playerOwnSnakeInfo.headPosRow =  gInfo.playerData[player].headPos.x;
		playerInfo.playerOwnSnakeInfo.points = gInfo.playerData[player].killPoints;
		playerInfo.playerOwnSnakeInfo.snakeLength =gInfo.playerData[player].length;
		playerInfo.playerOwnSnakeInfo.waitCycles = gInfo.playerData[player].waitCycles;
		playerInfo.playerOwnSnakeInfo.nextMoveTime = gInfo.playerData[player].nextUpdateTime;
		playerInfo.playerOwnSnakeInfo.lastCalculatedMemUsage = gInfo.playerData[player].lastCalculatedMemUsage;
		// own snake information, only the status 0, 1 and 2 is passed on
		switch (gInfo.playerData[player].snakeStatus) {
			case IN_ACTION : 
			case IN_HEAVEN : 
			case IN_EXIT : 
				playerInfo.playerOwnSnakeInfo.snakeStatus = gInfo.playerData[player].snakeStatus;;
				break;
			default :
				// in all other cases the own player gets the snakeStatus 1
				playerInfo.playerOwnSnakeInfo.snakeStatus = IN_HEAVEN;
		}
		playerInfo.playerOwnSnakeInfo.headDirection = gInfo.playerData[player].watchDirection;
		
		// reset playerLevelInfo
		playerInfo.playerLevelInfo.levelName = gInfo.level.name;
		playerInfo.playerLevelInfo.height = gInfo.level.height;
		playerInfo.playerLevelInfo.width = gInfo.level.width;
		playerInfo.playerLevelInfo.playField = gInfo.level.playField;
		
		// reset playerGameInfo
		playerInfo.playerGameInfo.gameTime = parameter.getGameTime();
		playerInfo.playerGameInfo.exitTime = parameter.getExit_time();
		playerInfo.playerGameInfo.suddenDeathTime = parameter.getSuddend_time();
		playerInfo.playerGameInfo.thinkingMS = parameter.getMax_thinking_ms();
		playerInfo.playerGameInfo.analyseMS = parameter.getAnalyse_ms();
		playerInfo.playerGameInfo.maxMem = parameter.getMax_player_mem();
		playerInfo.playerGameInfo.damage_points_radius = parameter.getDamage_points_radius();
		playerInfo.playerGameInfo.kill_points_radius = parameter.getKill_points_radius();
		playerInfo.playerGameInfo.kill_point_goodies = parameter.getKill_point_goodies();
		playerInfo.playerGameInfo.damage_length_grow = parameter.getDamage_length_grow();
		playerInfo.playerGameInfo.min_move_delay = parameter.getMin_move_delay();
		playerInfo.playerGameInfo.max_move_delay = parameter.getMax_move_delay();
		playerInfo.playerGameInfo.auto_grow_delay = parameter.getAuto_grow_delay();
		playerInfo.playerGameInfo.auto_slowdown_delay = parameter.getAuto_slowdown_delay();
		playerInfo.playerGameInfo.max_goody_occ_delay = parameter.getMax_goody_occ_delay();
		playerInfo.playerGameInfo.goody_speed_occ = parameter.getGoody_speed_occ();
		playerInfo.playerGameInfo.goody_slowdown_occ = parameter.getGoody_slowdown_occ();
		playerInfo.playerGameInfo.goody_length_occ = parameter.getGoody_length_occ();
		playerInfo.playerGameInfo.goody_points_occ = parameter.getGoody_points_occ();
		playerInfo.playerGameInfo.goody_shorter_occ = parameter.getGoody_shorter_occ();
		playerInfo.playerGameInfo.goody_length_value = parameter.getGoody_length_value(); 
		playerInfo.playerGameInfo.goody_points_value = parameter.getGoody_points_value(); 
		playerInfo.playerGameInfo.goody_shorter_value = parameter.getGoody_shorter_value();
		playerInfo.playerGameInfo.survival_points = parameter.getSurvival_points(); 
		playerInfo.playerGameInfo.easy_points = parameter.getEasy_points();
	}
	
	/**
 	*  Procedure: initGame(Player[] , C_LogFileWriter)
 	* 		Parameter:
 	*      	Player[] Players: the Players of the Game
 	*      	C_LogFileWriter logF: the Log File for this game
 	*     Precondition: Players is the Player array with all playing player instances
	 *     Postcondition: a new Game will init
	 */	
	protected void initGame(Player[] players, C_LogFileWriter logF) {
		this.playerInstances = players;
		// set playerLog
		this.playerLog = logF;
		this.playerLog.storeLine("start Game\nPlayer:");
		
		// generate all playerInfo instances
		playerInfo.playerGameInfo = new GameInfo();
		playerInfo.playerLevelInfo = new LevelInfo();
		playerInfo.playerSnakeInfo = new SnakeInfo[players.length];
		playerInfo.playerOwnSnakeInfo = new OwnSnakeInfo();
		
		for (int i=0; i< players.length; i++) {
			if (players[i] != null) {
				this.playerLog.storeLine(i + ": " + players[i].getName());
			}
			playerInfo.playerSnakeInfo[i] = new SnakeInfo();
		}
		
		this.playerLog.storeLine("-----------------------------------------------------------------------\n");
		
		//initial setting of randNumber and nextSizeControllTime:
		randNumber = new Random();
		// The first memory check falls at a random time in [0, max_mem_check_delay).
		nextSizeControllTime = (long)(randNumber.nextDouble() * parameter.getMax_mem_check_delay());	
	}
		
	protected void recover(D_RecoverData rData) {
		// TODO: Implement recover!
	}
	
	/**
 	*  Procedure: awakePlayerHandler()
	 *     Postcondition: the current player has ended his calculation. 
	 */	
	protected synchronized void awakePlayerHandler(){
		notify();
	}
	/**
 	*  Procedure: runPLayer(D_GameInfo, D_PlayerData [])
 	* 		Parameter:
 	*      	D_GameInfo gInfo: the sended gameInfo 
 	*      	D_PlayerData [] pData: Array with gameData, from this array the playerData has to be reseted
	 *     Notes:
	 *			lastPlayer: is the Index of the previos player
	 *	Postcondition: the playerData[i] will be resetet (i is the index of the current Player)
	 */	
	protected synchronized void runPlayer(D_GameInfo gi, D_PlayerData[] pData) {
		//	is set at true if the player does not finish his calculation in time
		boolean playerDeleted = false;
		//	used for controlling of player size
		ByteArrayOutputStream baos = null;
		//	used for playerLog. 
		String logLine = "", logLineAdd = "";
		//	used for controlling of player size
		ObjectOutputStream oos = null;
		
		// do game information exists?
		if (gi.playerData.length<=0) {
			return;
		}
		
		// increase lastPlayer by one. when last player get SnakeStatus != alive he is skipped
		lastPlayer = (lastPlayer + 1) % gi.playerData.length;
		
		// start only the player with snake status 0
		if (gi.playerData[lastPlayer].snakeStatus != IN_ACTION) {
			// invoke new nextMemCheck if lastPlayer was chosen, because space kill is not possible
			// for dead players
			if (lastPlayer == nextMemCheck) {
				// A dead player never reaches the memory check below. The check turn passes to the
				// next index, or no check would ever happen again.
				nextMemCheck = (nextMemCheck + 1)%playerInstances.length;
				return;
			}
			return;
		}
		
		
		// without thread controlling the player is run directly
		if (parameter.getPlayer_controlling() == 0){
			
			//	initial writing of current time
			logLine += "gameTime:  " + parameter.getGameTime() + "	Player " + lastPlayer;
			
			// Without thread control the player runs on the caller's thread with no time limit,
			// and a thrown exception only prints its stack trace.
			reGenPlayerInfo(lastPlayer, gi );
			
			playerCalculationtime = -System.currentTimeMillis();
			try {
				playerInstances[lastPlayer].startCalculation(playerInfo.playerGameInfo, playerInfo.playerLevelInfo,
								playerInfo.playerSnakeInfo, playerInfo.playerOwnSnakeInfo);
			} catch (ThreadDeath td) {
				throw td;
			} catch (Throwable t) {
				// well, there a some sutiations to let a scape goat (CNPE)
				t.printStackTrace();
			}
			
			playerCalculationtime += System.currentTimeMillis();
			//	Spieler-Daten aktualisieren
			pData[lastPlayer].turnDirection = playerInstances[lastPlayer].getTurnDirection();
			
			// A move is granted on the first turn or once the snake's nextUpdateTime has been
			// reached.
			if (parameter.getGameTime()==0 || pData[lastPlayer].nextUpdateTime <= parameter.getGameTime()) {
				pData[lastPlayer].move = true;
			}
			
			logLine += "	 needed  ms: " + playerCalculationtime + "	turn direction: "
					   + pData[lastPlayer].turnDirection;
			//	write log
			playerLog.storeLine(logLine);
			
			return;
			
		}
		
		//	nun wird alles durchgegangen ;-)
		//	initial writing of current time
		logLine += "gameTime:  " + parameter.getGameTime() + "	Player " + lastPlayer ;
		
		reGenPlayerInfo(lastPlayer, gi );
		
		// set the calculation to PlayerRun
		playerRun.renew(playerInstances[lastPlayer]);

		//rechenzeit bestimmen
		long thinkingTime = parameter.getMax_thinking_ms() + ((parameter.getGameTime()==0)?(parameter.getAnalyse_ms()):(0)); 
		long totalTime = thinkingTime + parameter.getTolerance_ms();

		//start running and wait at this thread:
		try {
			playerRun.awakePlayerRun();
			// The handler waits on its own monitor, which releases the lock so the worker can call
			// awakePlayerHandler. The timeout is 100 times totalTime in milliseconds; for example,
			// totalTime 1200 gives up to 120000 ms.
			wait(totalTime*100);
		} catch (InterruptedException e) {}
		
		
		if (playerRun.calculationFinished == true) {
			// wait until playerThread has reached his wait-cycle.			
			while (playerRun.waiting==false) {
				try {
					wait(10);
				} catch (InterruptedException e) {}
			}
			long pcms;
				
			if (parameter.getGameTime() > 0) {
				// Running average of this turn and the stored average, halved by the shift. For
				// example, 300 ms now and 100 ms stored give 200. At gameTime 0 the raw time is
				// used and nothing is stored.
				pcms = (playerCalculationtime + pData[lastPlayer].lastCalculatedTime) >> 1;
				pData[lastPlayer].lastCalculatedTime = pcms;
			} else {
				pcms = playerCalculationtime;
			}
				
			// The time limit is judged on the averaged value pcms, not on the single measured run.
			if (pcms > totalTime) {
				//	ermitteln ob spieler fristgerecht ausgestiegen
				if (parameter.getTimekill() == 1) {
					// Spieler bekommt den Gamestatus Gelöscht:
					pData[lastPlayer].snakeStatus = IN_ERROR_TIME;
					// dem entsprechend darf es nicht zum Move kommen:
					playerDeleted = true;
					// Ausgabe;
					System.out.println("WARNING: gameTime " + parameter.getGameTime() + "Player " + lastPlayer
								+ " did not finish calculation in time and was deleted!! 	 Calculation needed "
								+ playerCalculationtime + " ms --> average: " + pcms + " ms");
					logLineAdd += "	- Player did not finish calculation in time and was deleted!! 	 Calculation needed "
								+ playerCalculationtime + " ms --> average: " + pcms + " ms\n";
				} else {
					logLineAdd += "	- Player did not finish calculation in time!\n";
				}
			} else if (pcms > thinkingTime) {
				logLineAdd += "	- Player finished calculations in the nick of time! (Tolerance: "
						   + totalTime + " ms)\n";
			}
		} else {
			// check if the playerThread is in wait state: if so, something works wrong!
			if (playerRun.waiting == true) {
				System.out.println("--- snEADy Thread Error!!! ---");
				System.exit(1);
			}
			// Spieler ist nicht fristgerecht fertig geworden!
			if (parameter.getTimekill() == 1){
				// Spieler bekommt den Gamestatus Gelöscht:
				pData[lastPlayer].snakeStatus = IN_ERROR_TIME;
				// dem entsprechend darf es nicht zum Move kommen:
				playerDeleted = true;
				// PlayerCalculation Thread
				playerThread.stop();
				// Berechnungszeit wird ermittelt (playerCalculationtime holds the negative start time,
				// unless the worker finished and measured it just before the stop)
				if (playerCalculationtime < 0) playerCalculationtime = System.currentTimeMillis() + playerCalculationtime;
				// Ausgabe:
				System.out.println("WARNING: gameTime " + parameter.getGameTime()
								   + "Player " + lastPlayer
								   + " did not finish calculation in time and was deleted!! 	 Calculation stopped at "
								   + playerCalculationtime + " ms");
				logLineAdd +=  "	- Player did not finish calculation in time and was deleted!! 	 Calculation stopped after "
							   + playerCalculationtime + " ms\n";
				// Lösche Thread und Player
				playerThread = null;
				playerRun = null;
				playerInstances[lastPlayer] = null;
				
				// Generiere neuen Thread
				playerRun = new PlayerRun();
				playerThread = new Thread(playerRun);
				playerThread.start();
			} else {
				// Wenn die Uhr nicht erbaremungslos tickt, so darf auch der Spieler seine Zeit voll ausnutzen:
				try {
					// Without timekill the handler keeps waiting, releasing its lock each time,
					// until the worker reports the calculation finished.
					while (!playerRun.calculationFinished) {
						wait();
					}
				} catch (InterruptedException e){}
			}
		}
		
		//	ausgabe
		if (!playerDeleted) {
			logLine += "	 needed  ms: " + playerCalculationtime +
					   "	avg: " + pData[lastPlayer].lastCalculatedTime +
					   "	turn direction: " + pData[lastPlayer].turnDirection;
			
			if (parameter.getPrint_calc_ms() == 1) {
				System.out.println(logLine + "\n");
			}
			
			// The instance may have been nulled by the time kill above.
			if (playerInstances[lastPlayer] != null) {
				pData[lastPlayer].turnDirection = playerInstances[lastPlayer].getTurnDirection();
			}
			
			if (parameter.getGameTime()==0 || pData[lastPlayer].nextUpdateTime <= parameter.getGameTime()) {
				pData[lastPlayer].move = true;
			}
			
			// An exception from the player sets snakeStatus 6 and drops the instance. Timeouts set
			// 4 and oversized players set 3.
			if (playerRun.threwException) {
				// player threw an error, he was deleted!
				pData[lastPlayer].snakeStatus = IN_ERROR_EXC;
				playerDeleted = true;
				System.out.println("WARNING: gameTime " + parameter.getGameTime() + "Player " + lastPlayer
						+ " threw an exception. he was deleted!!");
				logLineAdd +=  "	- Player threw an exception. he was deleted!!\n";
				logLineAdd +=  "	- " + playerRun.thrownException.toString() + "\n";
				playerInstances[lastPlayer] = null;
			}
			
			//	ausgabe des speicherplatzes 
			if (parameter.getMemkill() == 1 && parameter.getMax_player_mem()>0 &&
			parameter.getGameTime() >= nextSizeControllTime && lastPlayer == nextMemCheck) {

				nextMemCheck = (nextMemCheck + 1)%playerInstances.length;
				
				baos = new ByteArrayOutputStream();
				
				// Only living snakes are measured, and any class whose name ends in C_Human is
				// exempt from the size check.
				if (pData[lastPlayer].snakeStatus == IN_ACTION && !playerInstances[lastPlayer].getClass().getName().endsWith("C_Human")) {
					// next methode is to check the next time, if the player needed to much space
					nextSizeControllTime = parameter.getGameTime() + (long)(randNumber.nextDouble() * parameter.getMax_mem_check_delay());
					
					try {
						oos = new ObjectOutputStream(baos);
						// The serialized size of the player object is taken as its memory use. A
						// player that cannot be serialized ends in the IOException handler below,
						// which deletes it.
						oos.writeObject(playerInstances[lastPlayer]);
						oos.close();
						oos = null;
						logLineAdd += "	-needed kB: " + baos.size()/1024 + "\n";
					
						
						// max_player_mem is in kB, and the shift converts it to bytes. For
						// example, 512 becomes 524288.
						if (baos.size()>(parameter.getMax_player_mem()<<10) ) {
							// to much space!
							System.out.println("WARNING: gameTime " + parameter.getGameTime() + " Player " + lastPlayer + " needed too much space and was deleted!!\n");
							logLineAdd += "Player needed too much space and was deleted!!\n";
							pData[lastPlayer].snakeStatus = IN_ERROR_SPACE;
							playerDeleted = true;
							playerInstances[lastPlayer] = null;
						} else
							// save calculated mem usage:
							pData[lastPlayer].lastCalculatedMemUsage = baos.size();
					
						// Empties the buffer; the size has already been used.
						baos.reset();

						if (parameter.getPrint_player_mem() == 1) {
							System.out.println(logLine + "\n" + logLineAdd + "\n");
						}
					} catch (IOException e) {
						e.printStackTrace();
						// a player that cannot be measured is deleted like one that needs too much space
						pData[lastPlayer].snakeStatus = IN_ERROR_SPACE;
						playerDeleted = true;
						playerInstances[lastPlayer] = null;
					}
				}
			}
		}
			
		//	schreibe log
		playerLog.storeLine(logLine);
		playerLog.storeLine(logLineAdd);
	}
	/**
 	*  Procedure: abbort()
	 *     Postcondition: the Game will stopped. 
	 */	
	protected void abbort() {
		// playerLog is set in initGame, so this requires a started game.
		playerLog.storeLine("end Game");
		playerInfo.playerGameInfo = null;
		playerInfo.playerLevelInfo = null;
		playerInfo.playerOwnSnakeInfo = null;
		playerInfo.playerSnakeInfo = null;
		playerInstances = null;
		// playerThread stays: it waits for the next game, and destroyInstance stops it.
		// The log file is written out only when logging is set to 1.
		if (parameter.getLogging()==1) {
			playerLog.saveAndCloseFile();
		}
	}
	/**
 	*  Procedure: imergencyPause()
	 *     Postcondition: If imergencyPause is pressed by the player then the playerThread will deactivated.
	 			If imergencyPause will pressed a second time, the playerThread is continuing work. 
	 */	
	protected void imergencyPause() {
		if (!imergencyPaused) {
			imergencyPaused = true;
			if (playerThread != null && playerThread.isAlive()) {
				playerLog.storeLine("SUSPEND!! SystemTime: " + System.currentTimeMillis());
				// Calls alternate between suspend and resume, driven by the imergencyPaused flag.
				playerThread.suspend();
			}
		} else {
			imergencyPaused = false;
			if (playerThread != null && playerThread.isAlive()) {
				playerLog.storeLine("RESUME!! SystemTime: " + System.currentTimeMillis());
				playerThread.resume();
			}
		}
	}
	/**
 	*  Procedure: kill()
	 *     Postcondition: the PlayerHandler will deactivated. can only activated
	 			by force: not in clean java style
	 */	
	protected void kill() {
		if (playerThread != null && playerThread.isAlive()) {
			playerThread.stop();
		}
	}
	/**
	 * for imergency shut down the Game
	 * 
	 * @param me : the PlayerHandler instance
	 */
	protected static void destroyInstance(M_PlayerHandler me) {
		// Clears the singleton, so the next getInstance builds a new handler with its own worker
		// thread.
		me.imergencyPaused = false;
		me.lastPlayer = -1;
		me.playerInstances = null;
		me.nextSizeControllTime = -1;
		me.randNumber = null;
		if (me.playerThread != null && me.playerThread.isAlive()) {
			me.playerThread.stop();
		}
		me.playerThread = null;
		M_PlayerHandler.instance = null;
	}
}
