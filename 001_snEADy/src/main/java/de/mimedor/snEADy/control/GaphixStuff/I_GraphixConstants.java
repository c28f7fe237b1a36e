package de.mimedor.snEADy.control.GaphixStuff;

import java.awt.event.KeyEvent;
import java.io.File;

/**
 * Folders the dialogs list and the steering keys of the human players. The folders are relative
 * to the working directory the game is started from.
 */
public interface I_GraphixConstants {

	/// Levels: NAME.smp, and the optional skin images in the folder NAME
	public static final File dir_arena = new File("levels");
	/// Player classes: NAME.class
	public static final File dir_player = new File("player");
	/// Replays: NAME.sre
	public static final File dir_replay = new File("replays");

	/**
	 * One key code per human player, index i steers the i-th human (at most four humans):
	 * arrows, W A S D, I J K L and the number pad 8 4 5 6.
	 */
	public static final int[] humanPlayerKeyL = { KeyEvent.VK_LEFT, KeyEvent.VK_A, KeyEvent.VK_J, KeyEvent.VK_NUMPAD4 };
	public static final int[] humanPlayerKeyU = { KeyEvent.VK_UP, KeyEvent.VK_W, KeyEvent.VK_I, KeyEvent.VK_NUMPAD8 };
	public static final int[] humanPlayerKeyR = { KeyEvent.VK_RIGHT, KeyEvent.VK_D, KeyEvent.VK_L, KeyEvent.VK_NUMPAD6 };
	public static final int[] humanPlayerKeyD = { KeyEvent.VK_DOWN, KeyEvent.VK_S, KeyEvent.VK_K, KeyEvent.VK_NUMPAD5 };
}
