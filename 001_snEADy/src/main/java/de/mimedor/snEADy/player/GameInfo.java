package de.mimedor.snEADy.player;

/**
 * The game state and rules a player sees; refilled by the player handler before each turn.
 */
public class GameInfo {
	public long gameTime;
	public long exitTime;
	public long suddenDeathTime;
	/** thinking time per turn in ms */
	public int thinkingMS;
	/** extra thinking time of the first turn in ms */
	public int analyseMS;
	/** memory limit in kB */
	public long maxMem;
	public int damage_points_radius;
	public int kill_points_radius;
	public int kill_point_goodies;
	public float damage_length_grow;
	public long min_move_delay;
	public long max_move_delay;
	public int auto_grow_delay;
	public int auto_slowdown_delay;
	public int max_goody_occ_delay;
	public int goody_speed_occ;
	public int goody_slowdown_occ;
	public int goody_length_occ;
	public int goody_points_occ;
	public int goody_shorter_occ;
	public int goody_length_value;
	public int goody_points_value;
	public int goody_shorter_value;
	public int survival_points;
	public int easy_points;
}
