/*
 * Runs a snake game from text commands: a single M_Main parses the program arguments, opens a
 * control log, runs a start script and then routes every command through control(). control()
 * loads players and levels, changes GameParameter values, and starts, pauses, stops or replays
 * games on the M_GameEngine thread. The current phase is kept in gameState and copied into
 * gameInfo.gameState after each change, and update() advances that phase from the game snapshots
 * it receives. Snapshots taken at "start" and before "replay" let "stop" and "ejectreplay" put
 * players, level and parameters back. main() must run computeArguments() before any command,
 * because it creates controlLog.
 */
package de.mimedor.snEADy;

import de.mimedor.snEADy.communication.D_GameInfo;
import de.mimedor.snEADy.communication.D_Level;
import de.mimedor.snEADy.communication.D_PlayerData;
import de.mimedor.snEADy.communication.D_RecoverData;
import de.mimedor.snEADy.communication.I_Constants;
import de.mimedor.snEADy.communication.I_PlayFieldConstants;
import de.mimedor.snEADy.control.C_Dummy;
import de.mimedor.snEADy.control.C_Human;
import de.mimedor.snEADy.control.GaphixStuff.M_GraphixEngineUI;
import de.mimedor.snEADy.inOut.C_FileClassLoader;
import de.mimedor.snEADy.inOut.C_LevelLoader;
import de.mimedor.snEADy.inOut.C_LogFileReader;
import de.mimedor.snEADy.inOut.C_LogFileWriter;
import de.mimedor.snEADy.inOut.C_RecordFileReader;
import de.mimedor.snEADy.inOut.C_RecordFileWriter;
import de.mimedor.snEADy.inOut.C_SneadyFileInteractor;
import de.mimedor.snEADy.inOut.E_LevelFileException;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * Singleton controller; the constructor throws if a second instance is made, and getInstance()
 * hands the one instance to the rest of the package.
 */
public final class M_Main implements I_Main_interface, I_Constants, I_GameStats, I_PlayFieldConstants {
    
    /**
     * Taken from M_GameEngine.getInstance(); after an abort, update() destroys it and fetches a
     * fresh one.
     */
    private M_GameEngine gameEngine;
    /**
     * Live game data that commands change and update() replaces with each snapshot it is handed.
     */
    private D_GameInfo gameInfo;
    /**
     * Copy of gameInfo made at "start", written back into gameInfo by "stop" so the loaded players
     * and level return to their pre-game form.
     */
    private D_GameInfo initGameInfo;
    /**
     * Copy of gameInfo made when a replay is loaded from normal mode, written back by
     * "ejectreplay".
     */
    private D_GameInfo recGameInfo;
    /**
     * One of PROG_INIT, GAME_INIT, GAME_RUNNING, GAME_PAUSE, GAME_ABBORT or PROG_END; every
     * assignment is followed by a copy into gameInfo.gameState.
     */
    private int gameState;
    /**
     * While true, control() rejects every command; it is set while the engine initialises and
     * while "stop" waits for the engine thread.
     */
    private boolean lockedControl = false;
    /**
     * Receives every command with a true/false result appended; it is created in
     * computeArguments(), so control() cannot run before that.
     */
    private C_LogFileWriter controlLog = null;
    /**
     * The table, result and player logs are per game and are opened anew by startLog() on each
     * "start".
     */
    private C_LogFileWriter tableLog = null;
    private C_LogFileWriter resultLog = null;
    private C_LogFileWriter playerLog = null;
    /**
     * Prefix for all log file names, taken from the -log argument; for example "-log Test" gives
     * "test_".
     */
    private String logExtension = "";
    /**
     * Number of games started so far, used as the zero-padded part of the per-game log names.
     */
    private int startCounter = 0;
    /**
     * Depth of scripts and replay headers currently being run; GUI refreshes inside control() are
     * skipped while it is above zero.
     */
    private int scriptEx = 0;
    private final GameParameter parameter;
    /**
     * Copy of parameter made at "start" and written back by "stop".
     */
    private GameParameter initParameter;
    /**
     * Copy of parameter made when a replay is loaded from normal mode and written back by
     * "ejectreplay".
     */
    private GameParameter recParameter;
    private static M_Main instance;
    private final C_DebugMonitor monitor;
    /**
     * Written into the header of every recorded replay and passed to the GUI at init.
     */
    private static final int version = 1019;
    /**
     * Cleared by the -nogui argument; every M_GraphixEngineUI call is guarded by it.
     */
    private boolean gui = true;
    /**
     * min_cycle_ms as it was when autogamespeed was last switched on, restored when it is switched
     * off.
     */
    private int oldCycleMS = 0;
    /**
     * Set to minus the start time at "start"; writeResults() adds the end time, leaving the
     * elapsed milliseconds.
     */
    private long gameRunningTime = 0;
    private String SystemStartTime = "";
    private String SystemEndTime = "";
    
    /**
     * Refuses a second instance by checking the static field before anything else, then builds
     * empty parameter and game-info objects and their two snapshot copies.
     */
    private M_Main(){
		if (instance != null){
			throw new InstantiationError("Only one instance of snEADy is allowed!");	
		}
        gameState = PROG_INIT;
        parameter = new GameParameter();
        initParameter = new GameParameter();
        recParameter = new GameParameter();
        monitor = new C_DebugMonitor();
        gameInfo = new D_GameInfo();
        initGameInfo = new D_GameInfo();
        recGameInfo = new D_GameInfo();
        lockedControl = false;
        
        controlLog = null;
        tableLog = null;
        resultLog = null;
        playerLog = null;
        logExtension = "";
        
        // Published before the engine is fetched, so code reached from M_GameEngine.getInstance()
        // can already see this instance through getInstance().
        instance = this;
        oldCycleMS = 0;
        gui = true;
        
        scriptEx = 0;
        
        gameEngine = M_GameEngine.getInstance();
        
        gameInfo.gameState = gameState;
	}
	
	/**
	 * Loads a player class by name through a C_FileClassLoader rooted at "player"; any exception
	 * is printed as a warning and turns into null, so callers must check for null.
	 */
	private Class loadPlayerClass(String className){
		Class c;
		try {
			C_FileClassLoader fileClassLoader = new C_FileClassLoader("player");
			c = fileClassLoader.loadClass(className,true);
		} catch (Exception e) {
			System.out.println("WARNING: player wasnt loaded \n\t"+e);
			return null;
		}
		
		return c;
	}
	
	/**
	 * Reads only the header of the named level by delegating to C_SneadyFileInteractor.
	 */
	public D_Level getLevelHeader(String levelName){
		return C_SneadyFileInteractor.getLevelHeader(levelName);
	}
	
	/**
	 * Returns the parsed level, or null after printing a warning when the file is missing or
	 * malformed.
	 */
	private D_Level loadLevel(String levelName){
		C_LevelLoader levelLoader = new C_LevelLoader();
		try {
			return levelLoader.loadLevel(levelName);
		} catch (FileNotFoundException e) {
			System.out.println("WARNING: "+e);
			return null;
		} catch (E_LevelFileException e) {
			System.out.println("WARNING: "+e);
			return null;
		}
		
	}

	
	private void recover(D_RecoverData recoverData){
	}
	
	/**
	 * Writes the program arguments into the control log, picks the script to run and runs it
	 * before activating the GUI.
	 */
	private void startScript(String[] args){
		int i = 0;
		String scriptName = null;
		controlLog.storeLine("Program arguments:");
		controlLog.storeLine("\t");
		// A "-script" argument takes the next argument as the script name plus ".script"; "-script
		// tour" selects "tour.script", and if it appears twice the later one wins.
		for(i = 0; i < args.length; i++){
			controlLog.addToLastLine(args[i]+" ");
			// The match is case-sensitive and by prefix only, and a trailing "-script" with no
			// value after it is ignored.
			if(args[i].startsWith("-script") && i+1 < args.length){
				i++;
				scriptName = args[i]+".script";
			}
		}
		// Without a -script argument the start-up script is "default.script" in the scripts
		// folder.
		if(scriptName == null){
			scriptName = "default.script";
		}
		controlLog.storeLine("load Script: "+scriptName);
		loadScript("scripts", scriptName);
		// GUI dialogs are refreshed once after the whole script ran, since control() skips its own
		// refresh while scriptEx is above zero.
		if(gui) M_GraphixEngineUI.update(gameInfo, null);
		if(gui) M_GraphixEngineUI.setActive(true);
		if(gui) M_GraphixEngineUI.updateDialogs();
	}
	
	/**
	 * Opens the three per-game log files, names them from the extension and a four-digit counter,
	 * and hands the player log to gameInfo.
	 */
	private void startLog(){
		String zero = "";
		// Pads the counter to four digits: 7 gives "0007", 42 gives "0042", 999 gives "0999", and
		// from 1000 on no zeros are added.
		if(startCounter < 10) zero = "000";
		else if(startCounter < 100) zero = "00";
		else if(startCounter < 1000) zero = "0";
		// With logExtension "test_" and counter 7 the file is "test_0007_table.log" in the logs
		// folder.
		tableLog = new C_LogFileWriter("logs", logExtension+zero+startCounter+"_table.log");
		resultLog = new C_LogFileWriter("logs", logExtension+zero+startCounter+"_result.log");
		playerLog = new C_LogFileWriter("logs", logExtension+zero+startCounter+"_player.log");
		gameInfo.playerLog = playerLog;
		// Incremented after naming, so the first game uses 0000.
		startCounter++;
	}
	
	/**
	 * Reads -log and -nogui from the arguments and creates controlLog; it must run before any
	 * control() call.
	 */
	private void computeArguments(String[] args){
		int i = 0;
		logExtension = "";
		for(i = 0; i < args.length; i++){
			// Case-insensitive prefix match; the value after it is used only when present and not
			// itself an option, and it is lowercased with "_" appended.
			if(args[i].toLowerCase().startsWith("-log")){
				i++;
				// "-log -nogui" leaves the extension empty, and the "-nogui" is still seen by the
				// second loop because that loop rescans all arguments.
				if(i < args.length && ! args[i].startsWith("-")){
					logExtension = args[i].toLowerCase()+"_";
				}
			}
		}
		
		// Always created, with or without an extension, so control() can always log.
		controlLog = new C_LogFileWriter("logs", logExtension+"control.log");
		
		controlLog.storeLine("check sneady-call parameter\n");
		gui = true;
		// Second pass writes each argument to the log and turns the GUI off on any argument
		// starting with -nogui, in any case.
		for(i = 0; i < args.length; i++){
			controlLog.storeLine(args[i]);
			if(args[i].toLowerCase().startsWith("-nogui")){
				gui = false;
			}
		}
	}
	
	/**
	 * Runs a script file line by line through control(); nested scripts are allowed and scriptEx
	 * counts the nesting depth.
	 */
	private boolean loadScript(String root, String fileName){
		C_LogFileReader script = null;
		String line = null;
		// Raised before reading and lowered on both the failure and the success path, so it
		// returns to its old value either way.
		scriptEx++;
		try {
			script = new C_LogFileReader(root,fileName);
			while( ! script.isFinished()){
				line = script.readNextLine();
				// everything after '%' is a comment
				line = line.split("%")[0];
				// The outcome of each line is not checked; a failing command is logged as false
				// and the script continues with the next line.
				control(line);
			}
		} catch (FileNotFoundException e) {
			// A missing script file gives false with a warning, and the caller "loadscript" logs
			// the command as false.
			scriptEx--;
			System.out.println("WARNING: Script wasn't loaded!\n"+e);
			return false;
		}
		scriptEx--;
		if(gui) M_GraphixEngineUI.updateDialogs();
		return true;
	}
	
	/**
	 * Opens a recorded replay, keeps its reader in gameInfo for later use and feeds the header
	 * lines through control().
	 */
	private boolean loadReplay(String root, String fileName){
		gameInfo.recordReader = null;
		String[] header = null;
		String line = null;
		int i = 0;
		scriptEx++;
		try {
			// The reader stays in gameInfo.recordReader; "start" later rewinds it with restart()
			// when replay mode is on.
			gameInfo.recordReader = new C_RecordFileReader(root,fileName);
			header = gameInfo.recordReader.readHeader();
			for(i = 0; i < header.length; i++){
				// Header lines are the commands written by "start" while recording (loadlevel, set
				// ..., loaddummy :name), so replaying them rebuilds the same level, timing and
				// player slots.
				line = header[i].split("%")[0];
				control(line);
			}
		} catch (FileNotFoundException e) {
			scriptEx--;
			System.out.println("WARNING: Replay wasn't loaded!\n"+e);
			return false;
		}
		scriptEx--;
		if(gui) M_GraphixEngineUI.updateDialogs();
		return true;
	}
	
	/**
	 * A player counts as human when its class name ends with "C_Human"; one such player is enough
	 * for true.
	 */
	private boolean gameHasHuman(){
		int i = 0;
		int humans = 0;
		
		for(i = 0; i<gameInfo.playerData.length; i++){
			if(gameInfo.playerData[i].playerClass.getName().endsWith("C_Human")) humans++;
		}
		
		if(humans > 0) return true;
		else return false;
	}
	
	/**
	 * Completes the playing time, ranks the players, writes result and table logs, closes them and
	 * closes the record file when recording was on.
	 */
	private void writeResults(){
		String status = "";
		int[] points = null;
		int i = 0;
		int j = 0;
		int point = 0;
		// gameRunningTime holds minus the start time from "start", so adding the current time
		// gives the elapsed milliseconds.
		gameRunningTime += System.currentTimeMillis();
		
		points = new int[gameInfo.playerData.length];
		point = gameInfo.playerData.length;
		
		// Tournament points are the number of players, the player itself included, with killPoints
		// less than or equal to its own.
		for(i = 0; i < points.length; i++){
			point = 0;
			// For killPoints 5, 3 and 5 the points are 3, 1 and 3: ties share the higher rank and
			// the lowest scorer gets 1.
			for(j = 0; j < points.length; j++){
				if(gameInfo.playerData[i].killPoints >= gameInfo.playerData[j].killPoints) point++;
			}
			
			// snakes in an error state get no tournament points
			if(gameInfo.playerData[i].snakeStatus != IN_ACTION && gameInfo.playerData[i].snakeStatus != IN_HEAVEN && gameInfo.playerData[i].snakeStatus != IN_EXIT){
				points[i] = 0;
			}else{
				points[i] = point;
			}
		}
		
		resultLog.storeLine("final Game Time:    "+gameInfo.gameTime);
		resultLog.storeLine("used Level:\n"+gameInfo.level+"\n");
		resultLog.storeLine("===============================================");
		
		tableLog.storeLine("Level: "+gameInfo.level.name+"\nCycles: "+gameInfo.gameTime);
		
		for(j = 0; j < gameInfo.playerData.length; j++){
			resultLog.storeLine("player "+j+":");
			resultLog.storeLine("\tname:               "+gameInfo.playerData[j].name);
			resultLog.storeLine("\tlength:             "+gameInfo.playerData[j].length);
			resultLog.storeLine("\tTournament Points:  "+points[j]);
			resultLog.storeLine("\tin-Game Points:     "+gameInfo.playerData[j].killPoints);
			resultLog.storeLine("\tkills:              "+gameInfo.playerData[j].kills);
			// Maps the status code to its name for both logs.
			switch(gameInfo.playerData[j].snakeStatus){
				case IN_ACTION:	status = "IN_ACTION";break;
				case IN_HEAVEN: status = "IN_HEAVEN";break;
				case IN_EXIT: status = "IN_EXIT";break;
				case IN_ERROR_SPACE: status = "IN_ERROR_SPACE";break;
				case IN_ERROR_TIME: status = "IN_ERROR_TIME";break;
				case IN_ERROR_INIT: status = "IN_ERROR_INIT";break;
				case IN_ERROR_EXC: status = "IN_ERROR_EXC";break;
				default: break;
			}
			resultLog.storeLine("\tstate:              "+status);
			// The table log names the player by class name, while the result log above uses the
			// player's name field.
			tableLog.storeLine("\nName: "+gameInfo.playerData[j].playerClass.getName()+
							 "\nTournament Points: "+points[j]+
							 "\nin-Game Points: "+gameInfo.playerData[j].killPoints+
							 "\nKills:  "+gameInfo.playerData[j].kills+
							 "\nStatus: "+status);
			resultLog.storeLine("-----------------------------------------------");
		}
		
		resultLog.storeLine("\nStarted: "+SystemStartTime);
		tableLog.storeLine("\nStarted: "+SystemStartTime);
				
		// Both logs get the end time in the same HH:mm:ss dd.MM.yyyy form used for
		// SystemStartTime.
		resultLog.storeLine("Ended: "+(new SimpleDateFormat("HH:mm:ss dd.MM.yyyy")).format(new GregorianCalendar().getTime()));
		tableLog.storeLine("Ended: "+(new SimpleDateFormat("HH:mm:ss dd.MM.yyyy")).format(new GregorianCalendar().getTime()));
		
		resultLog.storeLine("\nplayed MS: "+gameRunningTime);
		tableLog.storeLine("\nplayed MS: "+gameRunningTime);
		
		// The logs are closed here and reopened only by the next startLog(), so writeResults()
		// must run once per started game.
		resultLog.saveAndCloseFile();
		tableLog.saveAndCloseFile();
		// Closed only when recording was on and a writer exists; in replay mode "replay" has
		// already switched record to 0.
		if(gameInfo.recordWriter != null && parameter.getRecord() == 1){
			gameInfo.recordWriter.saveAndCloseFile();
		}
	}
	
	/**
	 * Takes each new game snapshot and advances the phase machine; the switch uses the phase at
	 * call time, so a phase set inside a case is acted upon at the next call.
	 */
	protected void update(D_GameInfo gInfo, C_Human[] humanInstances){
		int i = 0; int snakeCount = 0;
		
		switch(getInstance().getGameState()){
			// Program end: store the final snapshot, write the results and exit the JVM.
			case PROG_END:		gameInfo = gInfo;
						writeResults();
						quit(0);
						break;
											
			case GAME_INIT: 	gameInfo = gInfo;
						break;
											
			// A snake still counts while IN_ACTION, or while IN_EXIT with a length of at least 2.
			case GAME_RUNNING: 	// count the snakes that are still in the game
						snakeCount = 0;
						for(i = 0; i < gInfo.playerData.length; i++){
							if(gInfo.playerData[i].snakeStatus == IN_ACTION){ 
								snakeCount++;
							}else if(gInfo.playerData[i].snakeStatus == IN_EXIT && gInfo.playerData[i].length >= 2){
								snakeCount++;
							}
						}
						// When no snake counts, game_end picks the next phase: 0 pauses, 1 aborts,
						// 2 ends the program, and any other value pauses.
						if(snakeCount <= 0){
							switch(parameter.getGame_end()){
								case 0:		gameState = GAME_PAUSE;
											break;
								case 1:		gameState = GAME_ABBORT;
											break;
								case 2:		gameState = PROG_END;
											break;
								default: 	gameState = GAME_PAUSE;
											break;
							}
						}
						gameInfo = gInfo;
						if(gui) M_GraphixEngineUI.update(gameInfo, humanInstances); 
						break;
						
			case GAME_PAUSE:		gameInfo = gInfo;
						if(gui) M_GraphixEngineUI.update(gameInfo, humanInstances);
						break;
											
			// Abort: write the results, show the last snapshot, then drop the engine and game data
			// and create a fresh engine and an empty D_GameInfo, back in GAME_INIT.
			case GAME_ABBORT: 	gameInfo = gInfo;
						writeResults();
						if(gui) M_GraphixEngineUI.update(gameInfo, humanInstances);
						M_GameEngine.destroyInstance(gameEngine);
						gameEngine = null; 
						// gameInfo is briefly null here; control() rebuilds it from exit_time and
						// suddend_time if it ever finds it null.
						gameInfo = null;
						System.gc();
						gameInfo = new D_GameInfo();
						gameEngine = M_GameEngine.getInstance();
						gameState = GAME_INIT;
						break;
			default:	break;
		}
		// Runs after every case, so the stored snapshot, old or new, always carries the phase
		// decided here.
		gameInfo.gameState = gameState;
	} 
	
	private void gameRecover(String rootPath, String fileName){
	}
	
	private void gameSafe(){
		
	}
	
	private void imergencyPause(){
		gameEngine.imergencyPause();
	}
	
	/**
	 * Stops the engine through its kill() when one exists and then exits the program via quit(),
	 * which may save the control log.
	 */
	private void kill(){
		if(gameEngine != null){
			gameEngine.kill();
		}
		quit(0);
	}
	
	protected int getGameState(){
		return gameState;	
	}
	
	protected GameParameter getParameter(){
		return parameter;
	}
	
	protected C_DebugMonitor getMonitor(){
		return monitor;
	}
	
	/**
	 * Returns the single instance created by main(), or null before that.
	 */
	protected static M_Main getInstance(){
		return instance;	
	}
	
	/**
	 * Start-up order matters: build the singleton, read the arguments (which creates controlLog),
	 * init and show the GUI, enter GAME_INIT, and only then run the start script.
	 */
	public static void main(String[] args){

		M_Main main = new M_Main();
		
		main.computeArguments(args);
		
		if(main.gui) M_GraphixEngineUI.init(main, main.parameter, main.monitor, version);
		if(main.gui) M_GraphixEngineUI.update(main.gameInfo, null);
		main.gameState = GAME_INIT;
		main.gameInfo.gameState = main.gameState;
		
		main.startScript(args);
	}

	/**
	 * Parses one text command, acts on it and returns whether it succeeded; every call logs the
	 * command and appends its outcome to that line.
	 */
	public synchronized boolean control(String command){
		int number = 0;
		int i = 0;
		int j = 0;
		int k = 0;
		int counter = 0;
		String tmp = null;
		String[] tmpArray = null;
		boolean placed = false;
		
		Class newPlayerClass = null;
		
		// The command is logged before any check, so refused and unknown commands also show up in
		// the control log.
		controlLog.storeLine(command);
		
		// Rebuilds the game data when update() has dropped it, with exit and sudden-death times
		// taken from the current parameters.
		if(gameInfo == null){
			gameInfo = new D_GameInfo();
			gameInfo.exitTime = parameter.getExit_time();
			gameInfo.suddenDeath = parameter.getSuddend_time();
		}
		// Refuses every command while the engine is being initialised or joined.
		if(lockedControl) {
			controlLog.addToLastLine("-locked control-\tfalse");
			return false;
		}
		
		if(command == null){
			System.out.println("WARNING: empty command string!!");
			controlLog.addToLastLine("-null command-\tfalse");
			return false;
		}
		
		
		// Empty lines and the remains of comment-only script lines are refused here without a
		// warning.
		if(command.length() <= 1){
			controlLog.addToLastLine(" ");
			return false;
		}
		
		System.out.println(command);
		
		// Split on single spaces only, so two spaces in a row leave an empty token and move later
		// arguments to higher positions.
		String[] commandArray = command.split(" ");
		
		
		if(commandArray == null || commandArray.length < 1 || commandArray[0] == null || commandArray[0].length() <= 1){
			System.out.println("WARNING: <Empty Command>");
			controlLog.addToLastLine("\tfalse");
			return false;
		}
		
		// Only the keyword is lowercased; arguments such as class, level and file names keep their
		// case.
		commandArray[0] = commandArray[0].toLowerCase();
		
		// Loads an AI player class from the player folder and appends it as a new player slot.
		if(commandArray[0].equals("loadplayer")){
			if(gameState != GAME_INIT){
				System.out.println("WARNING: Game is not in initialization context, end a possibly running game and try again.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			// Player limits: the loaded level's maxPlayer when a level exists, and MAX_PLAYERS
			// always.
			if(gameInfo.level != null && gameInfo.level.maxPlayer <= gameInfo.playerData.length){
				System.out.println("WARNING: can not load an other Player. Maximal number of players ("+gameInfo.level.maxPlayer+") was reached.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(parameter.getReplay() == 1){
				System.out.println("WARNING: can not load an other Player when game is in replay mode.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(gameInfo.playerData.length >= MAX_PLAYERS){
				System.out.println("WARNING: can not load an other Player. Maximal number of players (10) was reached.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(commandArray.length <= 1){
				System.out.println("WARNING: Please specify the player you whish to load.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			newPlayerClass = loadPlayerClass(commandArray[1]);
			if(newPlayerClass == null){
				System.out.println("WARNING: Player couldnt be loaded.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			
			// The player array is grown by one and copied, so the new player's index equals the
			// old player count.
			D_PlayerData[] pData = gameInfo.playerData;
				
			gameInfo.playerData = new D_PlayerData[gameInfo.playerData.length+1];
			
			for(i = 0; i < pData.length; i++){
				gameInfo.playerData[i] = pData[i];	
			}
			
			// The new player gets its index and its class name as name.
			gameInfo.playerData[gameInfo.playerData.length-1] = new D_PlayerData(gameInfo.playerData.length-1, newPlayerClass, newPlayerClass.getName(), parameter);
			
			if(gameInfo.level != null && gameInfo.playerData.length > gameInfo.level.maxPlayer){
				System.out.println("WARNING: loading was successfull, but there are too many player loaded for this arena!\n"+
									"\tmaxPlayer: "+gameInfo.level.maxPlayer+" actual player Number: "+gameInfo.playerData.length);
			}else if(gameInfo.level != null){
				// Places every player whose ownChar appears on the playfield: cells holding
				// PLAYER_0 to PLAYER_9 set that player's head to the cell's row and column.
				for(i = 0; i < gameInfo.level.height; i++){
					for(j = 0; j < gameInfo.level.width; j++){
						if(PLAYER_0 <= gameInfo.level.playField[i][j] && gameInfo.level.playField[i][j] <= PLAYER_9){
							for(k = 0; k < gameInfo.playerData.length; k++){
								if(gameInfo.level.playField[i][j] == gameInfo.playerData[k].ownChar){
									gameInfo.playerData[k].headPos.y = i;
									gameInfo.playerData[k].headPos.x = j;
								}
							}
						}
					}
				}	
			}
			
			// With autogamespeed on, a game with any human gets a 50 ms minimum cycle and a game
			// of programs only gets 0.
			if(parameter.getAutogamespeed() == 1){
				if(gameHasHuman()){
					parameter.setMin_cycle_ms(50);
				}else{
					parameter.setMin_cycle_ms(0);
				}
			}
		}else if(commandArray[0].equals("loadhuman")){
			if(gameState != GAME_INIT){
				System.out.println("WARNING: Game is not in initialization context, end a possibly running game and try again.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(gameInfo.level != null && gameInfo.level.maxPlayer <= gameInfo.playerData.length){
				System.out.println("WARNING: can not load an other Player. Maximal number of players ("+gameInfo.level.maxPlayer+") was reached.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(gameInfo.playerData.length >= MAX_PLAYERS){
				System.out.println("WARNING: can not load an other Player. Maximal number of players (10) was reached.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(parameter.getReplay() == 1){
				System.out.println("WARNING: can not load an other Player when game is in replay mode.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			
			// Counts the humans already loaded, found by class name, to enforce MAX_HUMAN_PLAYERS.
			counter = 0;
			for(i = 0; i < gameInfo.playerData.length; i++){
				if(gameInfo.playerData[i].playerClass.getName().endsWith("C_Human")){
					counter++;
				}
			}
			
			if(counter >= MAX_HUMAN_PLAYERS){
				System.out.println("WARNING: can not load an other human Player. Maximal number of players (4) was reached.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			
			newPlayerClass = C_Human.class;

			D_PlayerData[] pData = gameInfo.playerData;
				
			gameInfo.playerData = new D_PlayerData[gameInfo.playerData.length+1];
			
			for(i = 0; i < pData.length; i++){
				gameInfo.playerData[i] = pData[i];	
			}
			
			// Only the first token is used as the name, so names cannot contain spaces.
			if(commandArray.length > 1){
				gameInfo.playerData[gameInfo.playerData.length-1] = new D_PlayerData(gameInfo.playerData.length-1, newPlayerClass, commandArray[1], parameter);
			}else{
				gameInfo.playerData[gameInfo.playerData.length-1] = new D_PlayerData(gameInfo.playerData.length-1, newPlayerClass, "Nameless", parameter);	
			}
			
			if(gameInfo.level != null && gameInfo.playerData.length > gameInfo.level.maxPlayer){
				System.out.println("WARNING: loading was successfull, but there are too many player loaded for this arena!\n"+
									"\tmaxPlayer: "+gameInfo.level.maxPlayer+" actual player Number: "+gameInfo.playerData.length);
			}else if(gameInfo.level != null){
				for(i = 0; i < gameInfo.level.height; i++){
					for(j = 0; j < gameInfo.level.width; j++){
						if(PLAYER_0 <= gameInfo.level.playField[i][j] && gameInfo.level.playField[i][j] <= PLAYER_9){
							for(k = 0; k < gameInfo.playerData.length; k++){
								if(gameInfo.level.playField[i][j] == gameInfo.playerData[k].ownChar){
									gameInfo.playerData[k].headPos.y = i;
									gameInfo.playerData[k].headPos.x = j;
								}
							}
						}
					}
				}	
			}
			
			if(parameter.getAutogamespeed() == 1){
				if(gameHasHuman()){
					parameter.setMin_cycle_ms(50);	
				}else{
					parameter.setMin_cycle_ms(0);
				}
			}
		}else if(commandArray[0].equals("loaddummy")){
			if(gameState != GAME_INIT){
				System.out.println("WARNING: Game is not in initialization context, end a possibly running game and try again.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(gameInfo.level != null && gameInfo.level.maxPlayer <= gameInfo.playerData.length){
				System.out.println("WARNING: can not load an other Player. Maximal number of players ("+gameInfo.level.maxPlayer+") was reached.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(gameInfo.playerData.length >= MAX_PLAYERS){
				System.out.println("WARNING: can not load an other Player. Maximal number of players (10) was reached.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(parameter.getReplay() != 2){
				System.out.println("WARNING: dummy can only be loaded from replays!");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(commandArray.length <= 1){
				System.out.println("WARNING: Please specify the player you whish to load.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			
			newPlayerClass = C_Dummy.class;
			
			if(newPlayerClass == null){
				System.out.println("WARNING: Player couldnt be loaded.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			
			// The dummy's name is everything after the first colon, as in "loaddummy :Bob"; a name
			// of one character or no colon gives "unknown".
			tmpArray = command.split(":");
			if(tmpArray.length > 1 && tmpArray[1].length() > 1){
				tmp = tmpArray[1];
			}else{
				tmp = "unknown";
			}
			
			D_PlayerData[] pData = gameInfo.playerData;
				
			gameInfo.playerData = new D_PlayerData[gameInfo.playerData.length+1];
			
			for(i = 0; i < pData.length; i++){
				gameInfo.playerData[i] = pData[i];	
			}
			
			gameInfo.playerData[gameInfo.playerData.length-1] = new D_PlayerData(gameInfo.playerData.length-1, newPlayerClass, tmp, parameter);
			
			if(gameInfo.level != null){
				if(gameInfo.playerData.length > gameInfo.level.maxPlayer){
					System.out.println("WARNING: loading was successfull, but there are too many player loaded for this arena!\n"+
										"\tmaxPlayer: "+gameInfo.level.maxPlayer+" actual player Number: "+gameInfo.playerData.length);
				}else{
					// Places only the new dummy, at the first playfield cell holding its ownChar,
					// scanning row by row; the flag ends both loops at that cell.
					placed = false;
					for(i = 0; i < gameInfo.level.height && !placed; i++){
						for(j = 0; j < gameInfo.level.width && !placed; j++){
							if(gameInfo.level.playField[i][j] == gameInfo.playerData[(gameInfo.playerData.length-1)].ownChar){
								gameInfo.playerData[(gameInfo.playerData.length-1)].headPos.y = i;
								gameInfo.playerData[(gameInfo.playerData.length-1)].headPos.x = j;
								placed = true;
							}
						}
					}
					placed = false;
				}
			}
			
		}else if(commandArray[0].equals("delplayer")){
			if(gameState != GAME_INIT){
				System.out.println("WARNING: Game is not in initialization context, end a possibly running game and try again.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(gameInfo.playerData == null || gameInfo.playerData.length == 0){
				System.out.println("WARNING: no player loaded that can be deleted!");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			// Refused only for replay value 1, so "replay" and "ejectreplay" can still clear
			// players when they have set replay to 2 or 0.
			if(parameter.getReplay() == 1){
				System.out.println("WARNING: can not delete an other Player when game is in replay mode.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(commandArray.length <= 1){
				System.out.println("WARNING: There was no Player specified that should be deleted."+
								   "by default the last player will be deleted.");
				number = gameInfo.playerData.length-1;
			}else{
				// The argument must be one digit as a whole, so "12" or "-1" are refused.
				if(! commandArray[1].matches("[0-9]")){
					System.out.println("WARNING: the parameter '"+commandArray[1]+"' is no number between 0 and 9!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				
				number = Integer.parseInt(commandArray[1]);
			}
			
			if(number >= gameInfo.playerData.length){
				System.out.println("WARNING: Player with number '"+number+"' doesn't exists.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			
			// The removed slot is cleared and then skipped while copying into the one-shorter
			// array.
			gameInfo.playerData[number] = null;
			
			D_PlayerData[] pData = gameInfo.playerData;
				
			gameInfo.playerData = new D_PlayerData[pData.length-1];
			
			// shift the following players down and renumber them
			i = 0;
			for(j = 0; j < gameInfo.playerData.length; j++){
				if(j == number) i = 1;
				gameInfo.playerData[j] = pData[j+i];
				if(i == 1) gameInfo.playerData[j].ownChar--;
			}
			
			// Head positions are recomputed because the renumbered players now match other
			// playfield cells.
			if(gameInfo.level != null){
				for(i = 0; i < gameInfo.level.height; i++){
					for(j = 0; j < gameInfo.level.width; j++){
						if(PLAYER_0 <= gameInfo.level.playField[i][j] && gameInfo.level.playField[i][j] <= PLAYER_9){
							for(k = 0; k < gameInfo.playerData.length; k++){
								if(gameInfo.level.playField[i][j] == gameInfo.playerData[k].ownChar){
									gameInfo.playerData[k].headPos.y = i;
									gameInfo.playerData[k].headPos.x = j;
								}
							}
						}
					}
				}	
			}
			
			if(parameter.getAutogamespeed() == 1){
				if(gameHasHuman()){
					parameter.setMin_cycle_ms(50);	
				}else{
					parameter.setMin_cycle_ms(0);
				}
			}
		}else if(commandArray[0].equals("loadlevel")){
			if(gameState != GAME_INIT){
				System.out.println("WARNING: Game is not in initialization context,end a possibly running game and try again.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(parameter.getReplay() == 1){
				System.out.println("WARNING: can not load Level when game is in replay mode.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(commandArray.length <= 1){
				System.out.println("WARNING: Please specify the level you whish to load.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			gameInfo.level = loadLevel(commandArray[1]);
			// loadLevel() has already printed the cause, so only the false result is logged.
			if(gameInfo.level == null){
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(gameInfo.level.comment.length() > 0)	monitor.sneadySayIm(gameInfo.level.comment);	
			if(gameInfo.level.author.length() > 0) monitor.sneadySayIm("by "+gameInfo.level.author);
			
			// Extra players beyond the level's maxPlayer are dropped, keeping the first maxPlayer
			// entries in their order.
			if(gameInfo.playerData.length > gameInfo.level.maxPlayer){
				System.out.println("WARNING: loading of level was successfull, but there are too many players loaded for this level!\n"+
									"\tmaxPlayer: "+gameInfo.level.maxPlayer+" actual player Number: "+gameInfo.playerData.length+"\n"+
									"The last "+(gameInfo.playerData.length-gameInfo.level.maxPlayer)+" are skipped.");
				
				D_PlayerData[] pData = gameInfo.playerData;
				
				gameInfo.playerData = new D_PlayerData[gameInfo.level.maxPlayer];
				
				for(i = 0; i < gameInfo.level.maxPlayer; i++){
					 gameInfo.playerData[i] = pData[i];
				}
			}
			
			// Sets every kept player's head to the cell that holds its ownChar.
			for(i = 0; i < gameInfo.level.height; i++){
				for(j = 0; j < gameInfo.level.width; j++){
					if(PLAYER_0 <= gameInfo.level.playField[i][j] && gameInfo.level.playField[i][j] <= PLAYER_9){
						for(k = 0; k < gameInfo.playerData.length; k++){
							if(gameInfo.level.playField[i][j] == gameInfo.playerData[k].ownChar){
								gameInfo.playerData[k].headPos.y = i;
								gameInfo.playerData[k].headPos.x = j;
							}
						}
					}
				}
			}
		}else if(commandArray[0].equals("start")){
				if(gameState != GAME_INIT){
					System.out.println("WARNING: Game is not in initialization context,end a possibly running game and try again.");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				if(gameInfo.playerData.length <= 0){
					System.out.println("WARNING: There are no players loaded!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				if(gameInfo.level == null){
					System.out.println("WARNING: There is no level loaded!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				// Too many players only produces a warning here; nothing is removed by this
				// branch.
				if(gameInfo.playerData.length > gameInfo.level.maxPlayer){
					System.out.println("WARNING: There are too many players loaded.\n\t "+
									gameInfo.playerData.length+" loaded, max player for this level is "+gameInfo.level.maxPlayer+"\n"+
									"\t the last "+(gameInfo.playerData.length-gameInfo.level.maxPlayer)+" player won't be loaded.");
				}
				
				// Called before init so a failed engine init still consumes a log number.
				startLog();
				
					if(parameter.getReplay() == 0){
						
						if(parameter.getAutogamespeed() == 1){
							if(gameHasHuman()){
								parameter.setMin_cycle_ms(50);	
							}else{
								parameter.setMin_cycle_ms(0);
							}
						}
						// When recording, the record name becomes the log extension, the record
						// name and a timestamp in yyyy-MM-dd_HH-mm-ss form, set through a nested
						// "set recordname" call.
						if(parameter.getRecord() == 1){
							control("set recordname "+logExtension+parameter.getRecordName()+"_"+
								(new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")).format(new GregorianCalendar().getTime()));
							if(gui) M_GraphixEngineUI.updateDialogs();
							gameInfo.recordWriter = new C_RecordFileWriter("replays", parameter.getRecordName());
							// add header
							tmp = "";
							tmp += "%SnEADyVersion "+version+"\n";
							tmp += "loadlevel "+gameInfo.level.fileName+"\n";
							tmp += "set exit_time "+parameter.getExit_time()+"\n";
							tmp += "set suddend_time "+parameter.getSuddend_time()+"\n";
							tmp += "set init_move_delay "+parameter.getInit_move_delay()+"\n";
							for(i = 0; i < gameInfo.playerData.length; i++){
									// Humans are recorded under their chosen name, program players
									// under the name C_SneadyFileInteractor derives from their
									// class name.
									if(gameInfo.playerData[i].playerClass.getName().endsWith("C_Human")){
										tmp += "loaddummy :"+gameInfo.playerData[i].name+"\n";
									}else{
										tmp += "loaddummy :"+C_SneadyFileInteractor.getPlayerName(gameInfo.playerData[i].playerClass.getName())+"\n";
									}
							}
							gameInfo.recordWriter.storeHeader(tmp);	
						}
					}else{
						// Replay mode reuses the reader opened by "replay" and rewinds it for this
						// run.
						gameInfo.recordReader.restart();
						if(gui) M_GraphixEngineUI.updateDialogs();
					}
					
					// These snapshots are what "stop" restores, so they are taken before the
					// engine touches gameInfo.
					initGameInfo.copyOnMe(gameInfo);
					initParameter.copyOnMe(parameter);
					
					if(gui) M_GraphixEngineUI.setActive(false);

					// Locked while the engine initialises; on failure the lock is released and the
					// GUI reactivated so the user can fix the setup.
					lockedControl = true;
					
					if(! gameEngine.initGame(gameInfo)){
						System.out.println("WARNING: Initialisation of the game failed!");
						controlLog.addToLastLine("\tfalse");
						lockedControl = false;
						if(gui) M_GraphixEngineUI.setActive(true);
						return false;
					}
					
					// The game sits in GAME_PAUSE for one second before switching to GAME_RUNNING;
					// commands are still locked during that second.
					gameState = GAME_PAUSE;
					gameInfo.gameState = gameState;
					
					try { Thread.sleep(1000); } catch (InterruptedException e) { e.printStackTrace(); }
					
					lockedControl = false;
					
					gameState = GAME_RUNNING;
					gameInfo.gameState = gameState;
					if(gui) M_GraphixEngineUI.setActive(true);
					if(gui) M_GraphixEngineUI.updateDialogs();
					if(gui) M_GraphixEngineUI.update(gameInfo, null);
					
					// Stored as a negative start time so writeResults() can add the end time to
					// get the duration.
					gameRunningTime = - System.currentTimeMillis();
					SystemStartTime = (new SimpleDateFormat("HH:mm:ss dd.MM.yyyy")).format(new GregorianCalendar().getTime());
					
					// The engine thread starts last, after the phase, GUI and timing are in place;
					// "stop" later waits for this thread with join().
					gameEngine.start();
		}else if(commandArray[0].equals("run")){
			if(gameState != GAME_RUNNING && gameState != GAME_PAUSE && gameState != GAME_INIT){
				System.out.println("WARNING: Game is not in running, pause or initialization context");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(gameState == GAME_RUNNING){ gameState = GAME_PAUSE;
			}else if(gameState == GAME_PAUSE){ gameState = GAME_RUNNING;
			}else if(gameState == GAME_INIT){
				control("start");
			}
			// After a nested start this copies GAME_RUNNING, which "start" already set, or
			// GAME_INIT when the start failed.
			gameInfo.gameState = gameState;
		}else if(commandArray[0].equals("pause")){
			if(gameState != GAME_RUNNING && gameState != GAME_PAUSE){
				System.out.println("WARNING: Game is not in running or pause context");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(gameState == GAME_RUNNING){ gameState = GAME_PAUSE;
			}else if(gameState == GAME_PAUSE){ gameState = GAME_RUNNING;
			}
			gameInfo.gameState = gameState;
		}else if(commandArray[0].equals("stop")){
			if(gameState != GAME_RUNNING && gameState != GAME_PAUSE){
				System.out.println("WARNING: you can't stop a game thats not running ;-)");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			
			if(gui) M_GraphixEngineUI.setActive(false);
			gameState = GAME_ABBORT;
			gameInfo.gameState = gameState;
			// Locked so no command can change game data while this thread waits for the engine to
			// end.
			lockedControl = true;
			
			try {
				gameEngine.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			lockedControl = false;
			
			// Restores players, level and parameters as they were before "start", so the same
			// match can be started again.
			gameInfo.copyOnMe(initGameInfo);
			parameter.copyOnMe(initParameter);
			// Resets the record name that "start" had extended with the timestamp.
			parameter.setRecordName("replay");
			
			gameInfo.gameRunning = false;
			if(gui) M_GraphixEngineUI.setActive(true);
			if(gui) M_GraphixEngineUI.updateDialogs();
		}else if(commandArray[0].equals("loadscript")){
			if(commandArray.length <= 1){
				System.out.println("WARNING: There was no script specified that should be loaded.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(! loadScript("scripts", commandArray[1]+".script")){
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(scriptEx <= 0 && gui) M_GraphixEngineUI.updateDialogs();
		}else if(commandArray[0].equals("replay")){
			if(gameState != GAME_INIT){
				System.out.println("WARNING: Game is not in initialization context,end a possibly running game and try again.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(commandArray.length <= 1){
				System.out.println("WARNING: There was no script specified that should be loaded.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			// The normal setup is saved only when leaving normal mode, so loading one replay after
			// another keeps the setup from before the first.
			if(parameter.getReplay() == 0){	
				recGameInfo.copyOnMe(gameInfo);
				recParameter.copyOnMe(parameter);
			}
			// Value 2 marks "header being loaded"; it lets delplayer run and is the only value for
			// which loaddummy is accepted.
			parameter.setReplay(2);
			
			// The count is fixed first because each "delplayer 0" shortens the array; three
			// players need three deletions at index 0.
			number = gameInfo.playerData.length;
			for(i = 0; i < number; i++){
				control("delplayer 0");
			}
			
			if(gui) M_GraphixEngineUI.updateDialogs();
			if(! loadReplay("replays", commandArray[1])){
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			// Replay mode 1 disables recording, and the replay's version comes from the first
			// field of its header, parsed as an integer.
			parameter.setReplayName(commandArray[1]);
			parameter.setRecord(0);
			parameter.setReplay(1);
			parameter.setReplay_sneay_version(Integer.parseInt(C_SneadyFileInteractor.getReplayHeader(commandArray[1])[0]));
		}else if(commandArray[0].equals("ejectreplay")){
			if(gameState != GAME_INIT){
				System.out.println("WARNING: Game is not in initialization context,end a possibly running game and try again.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			if(parameter.getReplay() == 1){
				// Replay is set to 0 first, since delplayer is refused while it is 1.
				parameter.setReplay(0);
				
				number = gameInfo.playerData.length;
				for(i = 0; i < number; i++){
					control("delplayer 0");
				}
				gameInfo.copyOnMe(recGameInfo);
				parameter.copyOnMe(recParameter);
			}
			if(gui) M_GraphixEngineUI.updateDialogs();
		}else if(commandArray[0].equals("quit")){
			if(gameState == GAME_RUNNING || gameState == GAME_PAUSE){
				gameState = PROG_END;
				gameInfo.gameState = gameState;
			}else{
				quit(0);	
			}
		}else if(commandArray[0].equals("kill")){
			System.out.println("KILL WAS PERFORMED! DEPRECATED METHODS USED TO END THE GAME!\n"+
								"\tPlease only use if 'quit' doesn't work!");
			kill();
			controlLog.addToLastLine("\ttrue");
			return true;
		}else if(commandArray[0].equals("imergencypause")){
			System.out.println("IMERGENCY_PAUSE WAS PERFORMED! DEPRECATED METHODS USED TO HOLD THE GAME!\n"+
								"\tPlease only use if 'run' or 'pause' doesn't work!");
			imergencyPause();
		}else if(commandArray[0].equals("save")){
			System.out.println("WARNING: command '"+commandArray[0]+"' not implemented jet!");
			controlLog.addToLastLine("\ttrue");
			return true;
		}else if(commandArray[0].equals("restore")){
			System.out.println("WARNING: command '"+commandArray[0]+"' not implemented jet!");
			controlLog.addToLastLine("\ttrue");
			return true;
		}else if(commandArray[0].equals("print_playfield")){
			if(gameInfo.level != null) monitor.sneadySayIm(gameInfo.level.toString());
			controlLog.addToLastLine("\ttrue");
			return true;
		}else if(commandArray[0].equals("print_parameter")){
			monitor.sneadySayIm(parameter.toString());
			controlLog.addToLastLine("\ttrue");
			return true;
		}else if(commandArray[0].equals("openmonitor")){
			monitor.setVisible(true);
		}else if(commandArray[0].equals("closemonitor")){
			monitor.setVisible(false);
		}else if(commandArray[0].equals("set")){
			if(commandArray.length <= 2){
				System.out.println("WARNING: There are too less Parameter for this command! You need to specify the variable and its value.");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
			
			commandArray[1] = commandArray[1].toLowerCase();
			
			if(commandArray[1].equals("damage_points_radius")){
				// The pattern allows digits only, so a minus sign is refused here before any range
				// check.
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setDamage_points_radius(Integer.parseInt(commandArray[2]));
			}else if(commandArray[1].equals("kill_points_radius")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setKill_points_radius(Integer.parseInt(commandArray[2]));
			}else if(commandArray[1].equals("easy_points")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setEasy_points(Integer.parseInt(commandArray[2]));
			}else if(commandArray[1].equals("damage_length_grow")){
				// A float value needs a dot, such as "1.5" or ".5"; a plain "2" is refused.
				if( ! commandArray[2].matches("[0-9]*[.][0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no float-number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setDamage_length_grow(Float.parseFloat(commandArray[2]));
			}else if(commandArray[1].equals("kill_point_goodies")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setKill_point_goodies(Integer.parseInt(commandArray[2]));
			}else if(commandArray[1].equals("min_move_delay")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 1){
					System.out.println("WARNING: min_move_delay must be >= 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setMin_move_delay(number);
			}else if(commandArray[1].equals("init_move_delay")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				// The initial delay must lie between the current min and max move delays, both
				// ends included, so those two should be set first.
				if(number < parameter.getMin_move_delay() || parameter.getMax_move_delay() < number){
					System.out.println("WARNING: init_move_delay of '"+number+"' does not fit between "+
										parameter.getMin_move_delay()+" and "+parameter.getMax_move_delay()+".");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setInit_move_delay(number);	
				
				// The new delay is also pushed into the waiting cycles of every loaded player.
				if(gameInfo.playerData != null){
					for(i = 0; i < gameInfo.playerData.length; i++){
						gameInfo.playerData[i].waitCycles = parameter.getInit_move_delay();
					}
				}
			}else if(commandArray[1].equals("max_move_delay")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				// The maximum must be strictly above the current minimum move delay.
				if(number <= parameter.getMin_move_delay()){
					System.out.println("WARNING: MAX_SNAKE_DELAY must be > min_move_delay of "+parameter.getMin_move_delay());
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setMax_move_delay(number);
			}else if(commandArray[1].equals("init_length")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 2){
					System.out.println("WARNING: the init length of a snake must be init_length >= 2.");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setInit_length(number);
			}else if(commandArray[1].equals("auto_grow_delay")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 1){
					System.out.println("WARNING: AUTO_GROW must be >= 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setAuto_grow_delay(number);
			}else if(commandArray[1].equals("auto_slowdown_delay")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: auto_slowdown_delay must be >= 0");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setAuto_slowdown_delay(number);
			}else if(commandArray[1].equals("max_goody_occ_delay")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 1){
					System.out.println("WARNING: max_goody_occ_delay must be >= 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setMax_goody_occ_delay(number);
			}else if(commandArray[1].equals("goody_speed_occ")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: goody_speed_occ must be >= 0");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setGoody_speed_occ(number);
			}else if(commandArray[1].equals("goody_slowdown_occ")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: goody_slowdown_occ must be >= 0");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setGoody_slowdown_occ(number);
			}else if(commandArray[1].equals("goody_length_occ")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: goody_length_occ must be >= 0");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setGoody_length_occ(number);
			}else if(commandArray[1].equals("goody_points_occ")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: goody_points_occ must be >= 0");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setGoody_points_occ(number);
			}else if(commandArray[1].equals("goody_shorter_occ")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: goody_shorter_occ must be >= 0");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setGoody_shorter_occ(number);
			}else if(commandArray[1].equals("goody_length_value")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: goody_length_value must be >= 0");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setGoody_length_value(number);
			}else if(commandArray[1].equals("goody_points_value")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: goody_points_value must be >= 0");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setGoody_points_value(number);
			}else if(commandArray[1].equals("goody_shorter_value")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: goody_shorter_value must be >= 0");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setGoody_shorter_value(number);
			}else if(commandArray[1].equals("min_cycle_ms")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: min_cycle_ms must be >= 0");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				// Setting a cycle time by hand switches autogamespeed off, so later player changes
				// no longer overwrite it.
				parameter.setAutogamespeed(0);
				parameter.setMin_cycle_ms(number);
				// Keeps max_thinking_ms at least equal to min_cycle_ms: with max_thinking_ms 100,
				// "set min_cycle_ms 200" runs "set max_thinking_ms 200", whose own check (200 >
				// 200) fails, so the recursion stops.
				if(parameter.getMax_thinking_ms() < number){
					control("set max_thinking_ms "+number);
					if(gui) M_GraphixEngineUI.updateDialogs();
				}	
			}else if(commandArray[1].equals("max_thinking_ms")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 1){
					System.out.println("WARNING: max_thinking_ms must be >= 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setMax_thinking_ms(number);
				// The reverse rule: with min_cycle_ms 200, "set max_thinking_ms 100" runs "set
				// min_cycle_ms 100", which also turns autogamespeed off.
				if(parameter.getMin_cycle_ms() > number){
					control("set min_cycle_ms "+number);
					if(gui) M_GraphixEngineUI.updateDialogs();
				}
			}else if(commandArray[1].equals("analyse_ms")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 1){
					System.out.println("WARNING: analyse_ms must be >= 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setAnalyse_ms(number);
			}else if(commandArray[1].equals("tolerance_ms")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: tolerance_ms must be >= 0");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setTolerance_ms(number);
			}else if(commandArray[1].equals("max_player_mem")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setMax_player_mem(Integer.parseInt(commandArray[2]));
			}else if(commandArray[1].equals("max_mem_check_delay")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number < 0){
					System.out.println("WARNING: max_mem_check_delay must be >= 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setMax_mem_check_delay(number);
			}else if(commandArray[1].equals("exit_time")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setExit_time(Integer.parseInt(commandArray[2]));
				// Exit time and, below, sudden-death time are also written into gameInfo, which
				// the game reads them from.
				gameInfo.exitTime = parameter.getExit_time();
			}else if(commandArray[1].equals("suddend_time")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setSuddend_time(Integer.parseInt(commandArray[2]));
				gameInfo.suddenDeath = parameter.getSuddend_time();
			}else if(commandArray[1].equals("survival_points")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setSurvival_points(Integer.parseInt(commandArray[2]));
			}else if(commandArray[1].equals("show_subcycles")){
				// Switches accept exactly "0" or "1"; the range check after parsing repeats the
				// pattern check.
				if( ! commandArray[2].matches("[01]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no boolean number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1){
					System.out.println("WARNING: show_subcycles must be 0 or 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setShow_subcycles(number);
			}else if(commandArray[1].equals("logging")){
				if( ! commandArray[2].matches("[01]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no boolean number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1){
					System.out.println("WARNING: logging must be 0 or 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setLogging(number);
			}else if(commandArray[1].equals("print_calc_ms")){
				if( ! commandArray[2].matches("[01]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no boolean number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1){
					System.out.println("WARNING: print_calc_ms must be 0 or 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setPrint_calc_ms(number);
			}else if(commandArray[1].equals("print_player_mem")){
				if( ! commandArray[2].matches("[01]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no boolean number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1){
					System.out.println("WARNING: print_player_mem must be 0 or 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setPrint_player_mem(number);
			}else if(commandArray[1].equals("player_controlling")){
				if( ! commandArray[2].matches("[01]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no boolean number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1){
					System.out.println("WARNING: player_controlling must be 0 or 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setPlayer_controlling(number);
			}else if(commandArray[1].equals("timekill")){
				if( ! commandArray[2].matches("[01]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no boolean number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1){
					System.out.println("WARNING: timekill must be 0 or 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setTimekill(number);
			}else if(commandArray[1].equals("memkill")){
				if( ! commandArray[2].matches("[01]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no boolean number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1){
					System.out.println("WARNING: memkill must be 0 or 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setMemkill(number);
			}else if(commandArray[1].equals("record")){
				if( ! commandArray[2].matches("[01]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no boolean number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				// Recording is refused while a replay is loaded.
				if(parameter.getReplay() == 1){
					System.out.println("WARNING: no record during a replay possible.");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1){
					System.out.println("WARNING: record must be 0, or 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				if(number == 1 && parameter.getReplay() == 1){
					parameter.setRecord(0);
					System.out.println("no recording of replays!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setRecord(number);
			}else if(commandArray[1].equals("recordname")){
				// The record name can only change before a game, since "start" uses it to open the
				// record file.
				if(gameState != GAME_INIT){
					System.out.println("WARNING: Game is not in initialization context,end a possibly running game and try again.");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setRecordName(commandArray[2]);
			}else if(commandArray[1].equals("autogamespeed")){
				if( ! commandArray[2].matches("[01]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no boolean number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1){
					System.out.println("WARNING: autogamespeed must be 0 or 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setAutogamespeed(number);
				// Turning it on saves the current min_cycle_ms and picks 50 ms with a human or 0
				// without; turning it off restores the saved value, for example 120 ms back after
				// an "on" that set 0.
				if(number == 1){
					oldCycleMS = parameter.getMin_cycle_ms();
					if(gameHasHuman()){
						parameter.setMin_cycle_ms(50);
					}else{
						parameter.setMin_cycle_ms(0);
					}
				}else{
					parameter.setMin_cycle_ms(oldCycleMS);
				}
			}else if(commandArray[1].equals("replay_reverse")){
				if( ! commandArray[2].matches("[01]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no boolean number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1){
					System.out.println("WARNING: replay_reverse must be 0 or 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setReplay_reverse(number);
			}else if(commandArray[1].equals("replay_stepwise")){
				if( ! commandArray[2].matches("[01]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no boolean number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1){
					System.out.println("WARNING: replay_stepwise must be 0 or 1");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setReplay_stepwise(number);
			}else if(commandArray[1].equals("replay_stepwidth")){
				if( ! commandArray[2].matches("[0-9]*")){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is no number!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setReplay_stepwidth(Integer.parseInt(commandArray[2]));
			}else if(commandArray[1].equals("game_end")){
				// game_end is read by update() when no snake is left: 0 pauses, 1 aborts and
				// resets, 2 ends the program.
				if( ! commandArray[2].matches("[012]") || commandArray[2].length() > 1){
					System.out.println("WARNING: the parameter '"+commandArray[2]+"' is not 0, 1 or 2!");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				number = Integer.parseInt(commandArray[2]);
				if(number != 0 && number != 1 && number != 2){
					System.out.println("WARNING: quit_at_gameEnd must be 0, 1 or 2");
					controlLog.addToLastLine("\tfalse");
					return false;
				}
				parameter.setGame_end(number);
			}else{
				// Unknown parameter names are refused without changing anything.
				System.out.println("WARNING in M_Main.controlInterface: Unknown parameter '"+commandArray[1]+"' !!");
				controlLog.addToLastLine("\tfalse");
				return false;
			}
		}else{
			System.out.println("WARNING in M_Main.controlInterface: Unknown command '"+commandArray[0]+"' !!");
			controlLog.storeLine("false");
			return false;
		}
		
		
		// Commands that fall through to here refresh the GUI only outside scripts and replay
		// headers, then log true.
		if(scriptEx <= 0 && gui) M_GraphixEngineUI.update(gameInfo, null);
		controlLog.addToLastLine("\ttrue");
		return true;
	}
	
	/**
	 * Writes the end marker, saves the control log only when logging is 1, and ends the JVM with
	 * the given status.
	 */
	private void quit(int x){
		controlLog.storeLine("end Game");
		if(parameter.getLogging() == 1) controlLog.saveAndCloseFile();
		System.exit(x);
	}
	
	public static int getVersion(){
		return version ;
	}
}
