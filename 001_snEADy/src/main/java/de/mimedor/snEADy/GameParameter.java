/*
 * Holds one set of game settings as plain fields with defaults. Public getters read them, and
 * protected setters change them, storing any value without range checks. copyOnMe overwrites every
 * field of this object from another instance, and clone builds a fresh default instance and runs
 * copyOnMe on it. The two methods therefore depend on the same field list: a field added to the
 * class but not to copyOnMe would stay at its default in every clone. toString renders the
 * settings as one labelled line each.
 */
package de.mimedor.snEADy;

/**
 * contains all game parameter
 */
public final class GameParameter {
  /**
   * Starts at 0 and is stored, copied and printed like every other setting; getGameTime returns
   * whatever setGameTime last stored.
   */
  private long gameTime=0;
  private int damage_points_radius=1;
  private int kill_points_radius=10;
  private int kill_point_goodies=5;
  private int easy_points=0;
  /**
   * The only float setting: copyOnMe copies it by value, and toString prints it with Java's
   * default float formatting, so the 0f default appears as 0.0.
   */
  private float damage_length_grow=0f;
  /**
   * The three move delays are longs defaulting to 2, 4 and 6, so the initial value sits between
   * the minimum and the maximum; nothing in this class keeps that order when one of them is
   * changed.
   */
  private long min_move_delay=2;
  private long init_move_delay=4;
  private long max_move_delay=6;
  private int init_length=20;
  private int auto_grow_delay=100;
  private int auto_slowdown_delay=1000;
  /**
   * The five goody occ counts default to 3, 2, 7, 0 and 0 for speed, slowdown, length, points and
   * shorter; this class stores and copies them but gives the numbers no meaning of its own.
   */
  private int max_goody_occ_delay=200;
  private int goody_speed_occ=3;
  private int goody_slowdown_occ=2;
  private int goody_length_occ=7;
  private int goody_points_occ=0;
  private int goody_shorter_occ=0;
  /**
   * Value settings exist only for the length, points and shorter goodies, defaulting to 20, 10 and
   * 10; speed and slowdown have an occ count but no value field here.
   */
  private int goody_length_value=20;
  private int goody_points_value=10;
  private int goody_shorter_value=10;
  private int min_cycle_ms=0;
  private int max_thinking_ms=100;
  private int tolerance_ms=20;
  private int analyse_ms=60000;
  private long max_player_mem=8192;
  private int max_mem_check_delay=10;
  /**
   * exit_time (5000) and suddend_time (7000) are longs, like the move delays and max_player_mem;
   * every other numeric setting except damage_length_grow is an int, and copyOnMe copies each with
   * its own type.
   */
  private long exit_time=5000;
  private long suddend_time=7000;
  private int survival_points=50;
  /**
   * These switches are plain ints that default to 0, except logging, which starts at 1.
   */
  private int show_subcycles=0;
  private int logging=1;
  private int print_calc_ms=0;
  private int print_player_mem=0;
  
  private int player_controlling=1;
  
  /**
   * The replay group defaults to 0, except replay_sneay_version, which starts at 1011; each field
   * has its own getter and setter, and no cross-check ties record to replay.
   */
  private int record=0;
  private int replay=0;
  private int replay_reverse=0;
  private int replay_stepwise=0;
  private int replay_stepwidth=0;
  private int replay_sneay_version=1011;
  
  /**
   * timekill, memkill, autogamespeed and game_end all default to 0 and, like the other int
   * switches, accept any int through their setters.
   */
  private int timekill=0;
  private int memkill=0;
  private int autogamespeed=0;
  private int game_end=0;
  
  /**
   * These are the only reference fields. copyOnMe shares the String references, which cannot
   * couple the two objects because String is immutable: replacing a name on one object with its
   * setter leaves the other unchanged. A null stored here prints as "null" in toString.
   */
  private String recordName="replay";
  private String replayName="<NONE>";
  
  /**
   * Getters are public and return the stored value directly. The setters below are protected, and
   * because the class is final, only code in this package can change settings.
   */
  public int getAnalyse_ms () {
    return analyse_ms;
  }
  public int getAuto_grow_delay () {
    return auto_grow_delay;
  }
  public int getAuto_slowdown_delay () {
    return auto_slowdown_delay;
  }
  public float getDamage_length_grow () {
    return damage_length_grow;
  }
  public int getDamage_points_radius () {
    return damage_points_radius;
  }
  public long getExit_time () {
    return exit_time;
  }
  public long getGameTime () {
    return gameTime;
  }
  public int getGoody_length_occ () {
    return goody_length_occ;
  }
  public int getGoody_length_value () {
    return goody_length_value;
  }
  public int getGoody_points_occ () {
    return goody_points_occ;
  }
  public int getGoody_points_value () {
    return goody_points_value;
  }
  public int getGoody_slowdown_occ () {
    return goody_slowdown_occ;
  }
  public int getGoody_speed_occ () {
    return goody_speed_occ;
  }
  public int getGoody_shorter_occ () {
    return goody_shorter_occ;
  }
  public int getGoody_shorter_value () {
    return goody_shorter_value;
  }
  public int getInit_length () {
    return init_length;
  }
  public long getInit_move_delay () {
    return init_move_delay;
  }
  public int getKill_point_goodies () {
    return kill_point_goodies;
  }
  public int getKill_points_radius () {
    return kill_points_radius;
  }
  public int getLogging () {
    return logging;
  }
  public int getMax_goody_occ_delay () {
    return max_goody_occ_delay;
  }
  public int getMax_mem_check_delay () {
    return max_mem_check_delay;
  }
  public long getMax_move_delay () {
    return max_move_delay;
  }
  public long getMax_player_mem () {
    return max_player_mem;
  }
  public long getMin_move_delay () {
    return min_move_delay;
  }
  public int getPrint_calc_ms () {
    return print_calc_ms;
  }
  public int getPrint_player_mem () {
    return print_player_mem;
  }
  public int getShow_subcycles () {
    return show_subcycles;
  }
  public long getSuddend_time () {
    return suddend_time;
  }
  public int getSurvival_points () {
    return survival_points;
  }
  public int getMin_cycle_ms () {
    return min_cycle_ms;
  }
  public int getMax_thinking_ms () {
    return max_thinking_ms;
  }
  public int getTolerance_ms () {
    return tolerance_ms;
  }
  public int getEasy_points () {
    return easy_points;
  }
  public int getPlayer_controlling () {
    return player_controlling;
  }
  public int getRecord () {
    return record;
  }
  public int getReplay () {
    return replay;
  }
  public int getReplay_reverse () {
    return replay_reverse;
  }
  public int getReplay_stepwise () {
    return replay_stepwise;
  }
  public int getReplay_stepwidth () {
    return replay_stepwidth;
  }
  public int getReplay_sneay_version () {
    return replay_sneay_version;
  }
  public int getMemkill () {
    return memkill;
  }
  public int getTimekill () {
    return timekill;
  }
  public int getAutogamespeed () {
    return autogamespeed;
  }  
  public int getGame_end () {
    return game_end;
  }
  public String getRecordName () {
    return recordName;
  }
  public String getReplayName () {
    return replayName;
  }
  
  /**
   * Each setter assigns its argument as given, with no clamping, validation or notification, so a
   * negative delay or a zero analyse_ms is stored and returned by the next get.
   */
  protected void setAnalyse_ms (int analyse_ms) {
    this.analyse_ms=analyse_ms;
  }
  protected void setAuto_grow_delay (int auto_grow_delay) {
    this.auto_grow_delay=auto_grow_delay;
  }
  protected void setAuto_slowdown_delay (int auto_slowdown_delay) {
    this.auto_slowdown_delay=auto_slowdown_delay;
  }
  protected void setDamage_length_grow (float damage_length_grow) {
    this.damage_length_grow=damage_length_grow;
  }
  protected void setDamage_points_radius (int damage_points_radius) {
    this.damage_points_radius=damage_points_radius;
  }
  protected void setExit_time (long exit_time) {
    this.exit_time=exit_time;
  }
  protected void setGameTime (long gameTime) {
    this.gameTime=gameTime;
  } 
  protected void setGoody_length_occ (int goody_length_occ) {
    this.goody_length_occ=goody_length_occ;
  }
  protected void setGoody_length_value (int goody_length_value) {
    this.goody_length_value=goody_length_value;
  }
  protected void setGoody_points_occ (int goody_points_occ) {
    this.goody_points_occ=goody_points_occ;
  }
  protected void setGoody_points_value (int goody_points_value) {
    this.goody_points_value=goody_points_value;
  }
  protected void setGoody_shorter_occ (int goody_shorter_occ) {
    this.goody_shorter_occ=goody_shorter_occ;
  }
  protected void setGoody_shorter_value (int goody_shorter_value) {
    this.goody_shorter_value=goody_shorter_value;
  }
  protected void setGoody_slowdown_occ (int goody_slowdown_occ) {
    this.goody_slowdown_occ=goody_slowdown_occ;
  }
  protected void setGoody_speed_occ (int goody_speed_occ) {
    this.goody_speed_occ=goody_speed_occ;
  }
  protected void setInit_length (int init_length) {
    this.init_length=init_length;
  }
  protected void setInit_move_delay (long init_move_delay) {
    this.init_move_delay=init_move_delay;
  }
  protected void setKill_point_goodies (int kill_point_goodies) {
    this.kill_point_goodies=kill_point_goodies;
  }
  protected void setKill_points_radius (int kill_points_radius) {
    this.kill_points_radius=kill_points_radius;
  }
  protected void setLogging (int logging) {
    this.logging=logging;
  }
  protected void setMax_goody_occ_delay (int max_goody_occ_delay) {
    this.max_goody_occ_delay=max_goody_occ_delay;
  }
  protected void setMax_mem_check_delay (int max_mem_check_delay) {
    this.max_mem_check_delay=max_mem_check_delay;
  }
  protected void setMax_move_delay (long max_move_delay) {
    this.max_move_delay=max_move_delay;
  }
  protected void setMax_player_mem (long max_player_mem) {
    this.max_player_mem=max_player_mem;
  }
  protected void setMin_move_delay (long min_move_delay) {
    this.min_move_delay=min_move_delay;
  }
  protected void setPrint_calc_ms (int print_calc_ms) {
    this.print_calc_ms=print_calc_ms;
  }
  protected void setPrint_player_mem (int print_player_mem) {
    this.print_player_mem=print_player_mem;
  }
  protected void setShow_subcycles (int show_subcycles) {
    this.show_subcycles=show_subcycles;
  }  
  protected void setSuddend_time (long suddend_time) {
    this.suddend_time=suddend_time;
  }
  protected void setSurvival_points (int survival_points) {
    this.survival_points=survival_points;
  }
  protected void setMin_cycle_ms (int min_cycle_ms) {
    this.min_cycle_ms=min_cycle_ms;
  }
  protected void setMax_thinking_ms (int max_thinking_ms) {
    this.max_thinking_ms=max_thinking_ms;
  }
  protected void setTolerance_ms (int tolerance_ms) {
    this.tolerance_ms=tolerance_ms;
  }
  protected void setEasy_points (int easy_points) {
    this.easy_points=easy_points;
  }
  protected void setPlayer_controlling (int player_controlling) {
    this.player_controlling=player_controlling;
  }
  protected void setRecord (int record) {
    this.record=record;
  }
  protected void setReplay (int replay) {
    this.replay=replay;
  }
  protected void setReplay_stepwise (int replay_stepwise) {
    this.replay_stepwise=replay_stepwise;
  }
  protected void setReplay_sneay_version (int replay_sneay_version) {
    this.replay_sneay_version=replay_sneay_version;
  }
  protected void setReplay_reverse (int replay_reverse) {
    this.replay_reverse=replay_reverse;
  }
  protected void setReplay_stepwidth (int replay_stepwidth) {
    this.replay_stepwidth=replay_stepwidth;
  }  
  protected void setMemkill (int memkill) {
    this.memkill=memkill;
  }
  protected void setTimekill (int timekill) {
    this.timekill=timekill;
  }
  protected void setAutogamespeed (int autogamespeed) {
    this.autogamespeed=autogamespeed;
  }
  protected void setGame_end (int game_end) {
    this.game_end=game_end;
  }
  
  protected void setRecordName (String recordName) {
    this.recordName=recordName;
  }
  protected void setReplayName (String replayName) {
    this.replayName=replayName;
  }
  
  /**
   * Copies from param into this object, overwriting all 47 settings, so param must not be null.
   * Afterwards both objects hold the same values but remain separate, so a later setter call on
   * either one does not affect the other.
   */
  public void copyOnMe (GameParameter param) {
    this.gameTime=param.gameTime;
    this.damage_points_radius=param.damage_points_radius;
    this.kill_points_radius=param.kill_points_radius;
    this.kill_point_goodies=param.kill_point_goodies;
    this.easy_points=param.easy_points;
    this.damage_length_grow=param.damage_length_grow;
    this.min_move_delay=param.min_move_delay;
    this.init_move_delay=param.init_move_delay;
    this.max_move_delay=param.max_move_delay;
    this.init_length=param.init_length;
    this.auto_grow_delay=param.auto_grow_delay;
    this.auto_slowdown_delay=param.auto_slowdown_delay;
    this.max_goody_occ_delay=param.max_goody_occ_delay;
    this.goody_speed_occ=param.goody_speed_occ;
    this.goody_slowdown_occ=param.goody_slowdown_occ;
    this.goody_length_occ=param.goody_length_occ;
    this.goody_points_occ=param.goody_points_occ;
    this.goody_shorter_occ=param.goody_shorter_occ;
    this.goody_length_value=param.goody_length_value;
    this.goody_points_value=param.goody_points_value;
    this.goody_shorter_value=param.goody_shorter_value;
    this.min_cycle_ms=param.min_cycle_ms;
    this.max_thinking_ms=param.max_thinking_ms;
    this.tolerance_ms=param.tolerance_ms;
    this.analyse_ms=param.analyse_ms;
    this.max_player_mem=param.max_player_mem;
    this.max_mem_check_delay=param.max_mem_check_delay;
    this.exit_time=param.exit_time;
    this.suddend_time=param.suddend_time;
    this.survival_points=param.survival_points;
    this.show_subcycles=param.show_subcycles;
    this.logging=param.logging;
    this.print_calc_ms=param.print_calc_ms;
    this.print_player_mem=param.print_player_mem;
    this.player_controlling=param.player_controlling;
    this.record=param.record;
    this.replay=param.replay;
    this.replay_reverse=param.replay_reverse;
    this.replay_stepwise=param.replay_stepwise;
    this.replay_stepwidth=param.replay_stepwidth;
    this.replay_sneay_version=param.replay_sneay_version;
    this.timekill=param.timekill;
    this.memkill=param.memkill;
    this.autogamespeed=param.autogamespeed;
    this.game_end=param.game_end;
    this.recordName=param.recordName;
    this.replayName=param.replayName;
  }
  
  /**
   * Builds the copy with new and copyOnMe instead of super.clone, so the class needs no Cloneable
   * declaration and no CloneNotSupportedException can arise; callers receive an Object and must
   * cast it back to GameParameter.
   */
  public Object clone () {
    GameParameter res=new GameParameter();
    res.copyOnMe(this);
    return res;
  }
  
  /**
   * Builds the text by repeated String concatenation: a header line, then one "name value" line
   * per setting. The order differs from the field order in places; for example, easy_points comes
   * after print_player_mem.
   */
  public String toString () {
    String s="game parameter: \n";
    s+="gameTime "+this.gameTime+"\n";
    s+="damage_points_radius "+this.damage_points_radius+"\n";
    s+="kill_points_radius "+this.kill_points_radius+"\n";
    s+="kill_point_goodies "+this.kill_point_goodies+"\n";
    s+="damage_length_grow "+this.damage_length_grow+"\n";
    s+="min_move_delay "+this.min_move_delay+"\n";
    s+="init_move_delay "+this.init_move_delay+"\n";
    s+="max_move_delay "+this.max_move_delay+"\n";
    s+="init_length "+this.init_length+"\n";
    s+="auto_grow_delay "+this.auto_grow_delay+"\n";
    s+="auto_slowdown_delay "+this.auto_slowdown_delay+"\n";
    s+="max_goody_occ_delay "+this.max_goody_occ_delay+"\n";
    s+="goody_speed_occ "+this.goody_speed_occ+"\n";
    s+="goody_slowdown_occ "+this.goody_slowdown_occ+"\n";
    s+="goody_length_occ "+this.goody_length_occ+"\n";
    s+="goody_points_occ "+this.goody_points_occ+"\n";
    // Only the length and points goody values are printed; goody_shorter_occ and
    // goody_shorter_value are held and copied but do not appear in this output.
    s+="goody_length_value "+this.goody_length_value+"\n";
    s+="goody_points_value "+this.goody_points_value+"\n";
    s+="min_cycle_ms "+this.min_cycle_ms+"\n";
    s+="max_thinking_ms "+this.max_thinking_ms+"\n";
    s+="tolerance_ms "+this.tolerance_ms+"\n";
    s+="analyse_ms "+this.analyse_ms+"\n";
    s+="max_player_mem "+this.max_player_mem+"\n";
    s+="max_mem_check_delay "+this.max_mem_check_delay+"\n";
    s+="exit_time "+this.exit_time+"\n";
    s+="suddend_time "+this.suddend_time+"\n";
    s+="survival_points "+this.survival_points+"\n";
    s+="show_subcycles "+this.show_subcycles+"\n";
    s+="logging "+this.logging+"\n";
    s+="print_calc_ms "+this.print_calc_ms+"\n";
    s+="print_player_mem "+this.print_player_mem+"\n";
    s+="easy_points "+this.easy_points+"\n";
    // Printed under the label no_player_controlling, while the field and getter say
    // player_controlling.
    s+="no_player_controlling "+this.player_controlling+"\n";
    s+="record "+this.record+"\n";
    s+="replay "+this.replay+"\n";
    s+="replay_reverse "+this.replay_reverse+"\n";
    s+="replay_stepwise "+this.replay_stepwise+"\n";
    s+="replay_stepwidth "+this.replay_stepwidth+"\n";
    // replay_sneay_version is not printed among the replay lines; read it through its getter when
    // it is needed.
    s+="timekill "+this.timekill+"\n";
    s+="memkill "+this.memkill+"\n";
    s+="autogamespeed "+this.autogamespeed+"\n";
    s+="game_end "+this.game_end+"\n";
    s+="recordName "+this.recordName+"\n";
    s+="replayName "+this.replayName+"\n";
    // Every line, the last one included, ends with a newline, so the returned text always ends
    // with '\n'.
    return s;
  }
  
}
