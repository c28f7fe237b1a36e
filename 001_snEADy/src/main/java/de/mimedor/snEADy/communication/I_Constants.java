package de.mimedor.snEADy.communication;

/**
 * <pre>
 * This interface specifies the constants, which are needed to maintain the communication
 * between the game and its players.
 * </pre>
 */
public interface I_Constants {

    /**
     * enable/disable debug output<br>
     * <ul>
     * <li>enabled:	true</li>
     * <li>disabled:	false</li>
     * </ul>
     */
    public static final boolean DEBUG = false;

    // START: Commands/parameters for the PARSER

    /**
     * Loads a computer player.
     */
    public static final String loadplayer = "loadplayer";
    /**
     * Loads a human player.
     */
    public static final String loadhuman = "loadhuman";
    /**
     * Loads a dummy player.
     */
    public static final String loaddummy = "loaddummy";
    /**
     * Deletes a player.
     */
    public static final String delplayer = "delplayer";
    /**
     * Loads a level.
     */
    public static final String loadlevel = "loadlevel";
    /**
     * Loads a script with commands written in it.
     */
    public static final String loadscript = "loadscript";
    /**
     * Runs the game.
     */
    public static final String run = "run";
    /**
     * Starts the game.
     */
    public static final String start = "start";
    /**
     * Stops the game.
     */
    public static final String stop = "stop";
    /**
     * Pauses a running game.
     */
    public static final String pause = "pause";
    /**
     * Quit SnEADy.
     */
    public static final String quit = "quit";
    /**
     * Kills players in a running game.
     */
    public static final String kill = "kill";
    /**
     * Pauses a running game immediately.
     */
    public static final String emergencyPause = "emergencyPause";
    /**
     * Sets the overall delay.
     */
    public static final String overalldelay = "overalldelay";
    /**
     * Prints the playfield.
     */
    public static final String print_playfield = "print_playfield";
    /**
     * Prints the adjustable parameters.
     */
    public static final String print_parameter = "print_parameter";
    /**
     * Opens the Monitor.
     */
    public static final String openmonitor = "openmonitor";
    /**
     * Closes the Monitor.
     */
    public static final String closemonitor = "closemonitor";
    /**
     * Replays a recorded game.
     */
    public static final String replay = "replay";
    /**
     * Ejects a loaded replay.
     */
    public static final String ejectreplay = "ejectreplay";
    /**
     * Sets any of the adjustable game parameters.
     */
    public static final String set = "set";
    /** [set-command] radius of damage points */
    public static final String damage_points_radius = "damage_points_radius";
    /** [set-command] radius of kill points */
    public static final String kill_points_radius = "kill_points_radius";
    /** [set-command] goodies for kill points */
    public static final String kill_point_goodies = "kill_point_goodies";
    /** [set-command] easy points */
    public static final String easy_points = "easy_points";
    /** [set-command] length growth on damage */
    public static final String damage_length_grow = "damage_length_grow";
    /** [set-command] minimum delay between two moves */
    public static final String min_move_delay = "min_move_delay";
    /** [set-command] initial delay between two moves */
    public static final String init_move_delay = "init_move_delay";
    /** [set-command] maximum delay between two moves */
    public static final String max_move_delay = "max_move_delay";
    /** [set-command] initial length */
    public static final String init_length = "init_length";
    /** [set-command] delay of automatic growth */
    public static final String auto_grow_delay = "auto_grow_delay";
    /** [set-command] delay of automatic slowdown */
    public static final String auto_slowdown_delay = "auto_slowdown_delay";
    /** [set-command] maximum delay until goodies occur */
    public static final String max_goody_occ_delay = "max_goody_occ_delay";
    /** [set-command] occurrence of speed goodies */
    public static final String goody_speed_occ = "goody_speed_occ";
    /** [set-command] occurrence of slowdown goodies */
    public static final String goody_slowdown_occ = "goody_slowdown_occ";
    /** [set-command] occurrence of length goodies */
    public static final String goody_length_occ = "goody_length_occ";
    /** [set-command] occurrence of points goodies */
    public static final String goody_points_occ = "goody_points_occ";
    /** [set-command] occurrence of shortening goodies */
    public static final String goody_shorter_occ = "goody_shorter_occ";
    /** [set-command] value of length goodies */
    public static final String goody_length_value = "goody_length_value";
    /** [set-command] value of points goodies */
    public static final String goody_points_value = "goody_points_value";
    /** [set-command] value of shortening goodies */
    public static final String goody_shorter_value = "goody_shorter_value";
    /** [set-command] player controlling */
    public static final String player_controlling = "player_controlling";
    /** [set-command] kill players exceeding their time */
    public static final String timekill = "timekill";
    /** [set-command] kill players exceeding their memory */
    public static final String memkill = "memkill";
    /** [set-command] minimum cycle time in milliseconds */
    public static final String min_cycle_ms = "min_cycle_ms";
    /** [set-command] tolerance in milliseconds */
    public static final String tolerance_ms = "tolerance_ms";
    /** [set-command] maximum thinking time in milliseconds */
    public static final String max_thinking_ms = "max_thinking_ms";
    /** [set-command] analyse time in milliseconds */
    public static final String analyse_ms = "analyse_ms";
    /** [set-command] maximum player memory */
    public static final String max_player_mem = "max_player_mem";
    /** [set-command] maximum delay between memory checks */
    public static final String max_mem_check_delay = "max_mem_check_delay";
    /** [set-command] exit time */
    public static final String exit_time = "exit_time";
    /** [set-command] sudden death time */
    public static final String suddend_time = "suddend_time";
    /** [set-command] survival points */
    public static final String survival_points = "survival_points";
    /** [set-command] show subcycles */
    public static final String show_subcycles = "show_subcycles";
    /** [set-command] Activates or deactivates the log output. */
    public static final String logging = "logging";
    /** [set-command] Prints the time consumed by the players */
    public static final String print_calc_ms = "print_calc_ms";
    /** [set-command] Prints the memory consumed by the players */
    public static final String print_player_mem = "print_player_mem";
    /** [set-command] Activates or deactivates the automatic game speed. */
    public static final String autogamespeed = "autogamespeed";
    /** [set-command] record the game */
    public static final String record = "record";
    /** [set-command] name of the recording */
    public static final String recordname = "recordname";
    /** [set-command] replay backwards */
    public static final String replay_reverse = "replay_reverse";
    /** [set-command] step width of the replay */
    public static final String replay_stepwidth = "replay_stepwidth";
    /** [set-command] replay stepwise */
    public static final String replay_stepwise = "replay_stepwise";
    /** end of the game */
    public static final String game_end = "game_end";
    // END: Commands/parameters for the PARSER


    // START: Turn-modes of the SnakeInfo-class

    /**
     * No turn.
     */
    public static final int TURN_NONE = 0;
    /**
     * Turn left.
     */
    public static final int TURN_LEFT = -1;
    /**
     * Turn right.
     */
    public static final int TURN_RIGHT = 1;

    // END: Turn-modes of the SnakeInfo-class

    // START: Facing directions

    /**
     * Face north.
     */
    public static final int FACE_NORTH = 0;
    /**
     * Face east.
     */
    public static final int FACE_EAST = 1;
    /**
     * Face south.
     */
    public static final int FACE_SOUTH = 2;
    /**
     * Face west.
     */
    public static final int FACE_WEST = 3;

    // END: Facing directions

    // START: Move-modes

    /**
     * Perform a move towards north.
     */
    public static final int MOVE_NORTH = 10;
    /**
     * Perform a move towards east.
     */
    public static final int MOVE_EAST = 11;
    /**
     * Perform a move towards south.
     */
    public static final int MOVE_SOUTH = 12;
    /**
     * Perform a move towards west.
     */
    public static final int MOVE_WEST = 13;

    // END: Move-modes

    // START: state modes

    /**
     * In action.
     */
    public static final int IN_ACTION = 0;
    /**
     * In heaven.
     */
    public static final int IN_HEAVEN = 1;
    /**
     * In exit.
     */
    public static final int IN_EXIT = 2;
    /**
     * error state: space error
     */
    public static final int IN_ERROR_SPACE = 3;
    /**
     * error state: time error
     */
    public static final int IN_ERROR_TIME = 4;
    /**
     * error state: initialisation error
     */
    public static final int IN_ERROR_INIT = 5;
    /**
     * error state: an exception occurred
     */
    public static final int IN_ERROR_EXC = 6;

    // END: state modes

    // START: misc constants

    /**
     * The biggest number of players, which can be involved within a game.
     */
    public static final int MAX_PLAYERS = 10;
    /**
     * The maximum number of human players, which can be involved within a game.
     */
    public static final int MAX_HUMAN_PLAYERS = 4;

    // END: misc constants
}
