/*
 * Holds static graphics state shared by every subclass: tables of image files, image buffers for
 * the game and the menu, the standard font size, coordinate tables alongside a list of element
 * names, and three colours. Nothing here loads or fills these fields, so they stay empty or null
 * until other code assigns them. The gc field is read from the local default screen device when
 * the class is initialised, so loading the class needs a graphics environment that has a screen.
 */
package de.mimedor.snEADy.control.GaphixStuff;

import de.mimedor.snEADy.I_Main_interface;

import java.awt.Color;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.io.File;

/**
 * <pre>
 * This is the very general Graphix data class.
 * </pre>
 */
public class C_GraphixData implements I_GraphixConstants {

    // main interface reference
    protected static I_Main_interface main;

	/**
	 * The version.
	 */
	protected static int version;
	
	/**
	 * The game's image files.
	 */
	protected static File[] gameImageFiles = new File[256];
	/**
	 * Has 256 slots, the same count as gameImageFiles.
	 */
	protected static File[] gameCustImageFiles = new File[256];
	/**
	 * The menu's image files.
	 */
	protected static File[] menuImageFiles = new File[29];
	/**
	 * Standard font width and height.
	 */
	protected static int stdFontW,stdFontH;
	
	/**
	 * Used for creation of {@link C_GraphixData#gameImages gameImages}
	 */
	protected static final GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment()
			.getDefaultScreenDevice().getDefaultConfiguration();
	/**
	 * These arrays use the same sizes as the file tables: 256 for the game and 29 for the menu.
	 */
	protected static BufferedImage[] gameImagesO     = new BufferedImage[256];
	protected static BufferedImage[] menuImagesO     = new BufferedImage[29];
	protected static BufferedImage[] gameImagesBak   = new BufferedImage[256];
	
	/**
	 * VolatileImage contents can be lost at any time, so code that draws from these arrays has to
	 * check and restore them.
	 */
	protected static VolatileImage[] gameImages     = new VolatileImage[256];
	protected static VolatileImage[] menuImages     = new VolatileImage[29];

	/**
	 * Both stay null until assigned, so any read before that throws a NullPointerException.
	 */
	protected static int[][] intCoords;
	protected static boolean[] bolCoords;

	/**
	 * Index 0 holds "NULL", so named entries start at 1; the last three names match the three
	 * Color fields below.
	 */
	protected static final String[] strCoords = new String[]{"NULL","monitor", "playertab01","playertab02","playertab03","playertab04","playertab05","playertab06","playertab07","playertab08","playertab09","playertab10", "gametime","exittime","suddendtime", 
																		"butt_run", "butt_stop", "butt_min", "butt_quit", "butt_replay", "butt_arena","butt_player", "butt_options", "butt_credits", "butt_rmPlayer01","butt_rmPlayer02",
															"butt_rmPlayer03", "butt_rmPlayer04", "butt_rmPlayer05", "butt_rmPlayer06", "butt_rmPlayer07", "butt_rmPlayer08",
															"butt_rmPlayer09", "butt_rmPlayer10", "sel_arena", "butt_loadArena", "butt_arenaOK", "area_infoArena", "scroll_arena", "text_hPlayerName", "butt_addHPlayer",
															"butt_addCPlayer", 
															"butt_plOK", "sel_player", "area_infoPlayer","scroll_player",
																"sel_replay", "butt_loadReplay", "butt_ejectReplay","butt_replayOK", "tgl_record", "tgl_reversed", "tgl_step", "area_loadedReplay", "area_infoReplay", "text_recordName", "text_replayMinCycleMS",
																"text_stepRange", "scroll_replay", 
					 											"text_exitT", "text_suddenDT", "text_iLength", "text_iDelay", "text_aGrow", "text_aSlowd",
					 											"text_maxDelay", "text_pLength", "text_pSpeed", "text_pSlowd", "text_pPoints", "text_maxTime", "text_maxMem",
					 											"text_minCycleMS","tgl_controlPlayer","tgl_timeKill","tgl_memKill","tgl_showSC","tgl_debugMon","tgl_autoGameSpeed",
					 											"tgl_pPTime","tgl_pPMem","tgl_log",
					 											"col_textbgnormal","col_textbghighlighted","col_scrollbar"							// colors
			};
	/**
	 * All three stay null until assigned.
	 */
	protected static Color col_textbgnormal;
	protected static Color col_textbghighlighted;
	protected static Color col_scrollbar;
    
}
