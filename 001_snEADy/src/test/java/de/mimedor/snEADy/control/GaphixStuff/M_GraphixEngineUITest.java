/*
 * Works the AWT windows of a game started with its window by sending mouse and key events straight
 * to components, then checks static fields of M_GraphixEngineUI and its dialogs and the game's
 * parameters. The tests run in name order because they share one game: the two players added in c
 * are still loaded when f starts the first game, which writes guitest_0000. Before the start, a
 * compiled test player is copied into player/ for the Player dialog to list, and it is deleted
 * after the last test.
 */
package de.mimedor.snEADy.control.GaphixStuff;

import static de.mimedor.snEADy.Sneady.control;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import de.mimedor.snEADy.Sneady;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.ImageCapabilities;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.VolatileImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The windows as a user works them: buttons clicked, fields typed in, keys pressed.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class M_GraphixEngineUITest {
	/**
	 * Copied from the test build output; the dialog lists it as DialogPlayer.class.
	 */
	private static final File PLAYER = new File("player/DialogPlayer.class");

	@BeforeClass
	public static void startGame() throws Exception {
		// the Player dialog lists player/ when it is made
		PLAYER.getParentFile().mkdirs();
		// REPLACE_EXISTING lets a copy left by an earlier run be overwritten instead of throwing.
		Files.copy(new File("target/test-classes/DialogPlayer.class").toPath(), PLAYER.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Sneady.start("-log", "guiTest");
	}

	@AfterClass
	public static void removePlayer() {
		PLAYER.delete();
	}

	private static void click(final Component button) {
		// Sends a press and then a click at (1,1) with click count 1 and no release, so a handler
		// on either event fires.
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	private static void press(final Component component, final int key) {
		// CHAR_UNDEFINED makes a bare key press, used for keys that type no character such as
		// Backspace, Enter, the arrows and F12.
		component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * Clicks the field, deletes its text, types the new one and presses Enter.
	 */
	private static void type(final GrTextField field, final String text) {
		click(field);
		while (field.text.length() > 0) press(field, KeyEvent.VK_BACK_SPACE);
		for (int i = 0; i < text.length(); i++) {
			// Text arrives as KEY_TYPED events carrying the char with key code VK_UNDEFINED, as
			// AWT reports typed characters.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, text.charAt(i)));
		}
		press(field, KeyEvent.VK_ENTER);
	}

	/**
	 * Draws into img, but reports itself incompatible, as a display change leaves an image.
	 */
	private static VolatileImage incompatible(final VolatileImage img) {
		return new VolatileImage() {
			public BufferedImage getSnapshot() { return img.getSnapshot(); }
			public int getWidth() { return img.getWidth(); }
			public int getHeight() { return img.getHeight(); }
			public Graphics2D createGraphics() { return img.createGraphics(); }
			// Everything else goes to img; only validate says IMAGE_INCOMPATIBLE, while
			// contentsLost stays false.
			public int validate(final GraphicsConfiguration gc) { return IMAGE_INCOMPATIBLE; }
			public boolean contentsLost() { return false; }
			public ImageCapabilities getCapabilities() { return img.getCapabilities(); }
			public int getWidth(final ImageObserver o) { return img.getWidth(o); }
			public int getHeight(final ImageObserver o) { return img.getHeight(o); }
			public Object getProperty(final String name, final ImageObserver o) { return img.getProperty(name, o); }
		};
	}

	@Test
	public void a_theMainWindowShowsTheStartLevel() {
		assertTrue(M_GraphixEngineUI.menuFrame.isVisible());
		assertEquals(800, M_GraphixEngineUI.menuFrame.getWidth());
		assertEquals(600, M_GraphixEngineUI.menuFrame.getHeight());
		Frame monitor = null;
		// Found by title among all frames; openmonitor and closemonitor then show and hide it.
		for (Frame frame : Frame.getFrames()) if (frame.getTitle().equals("snEADy - Debug Monitor")) monitor = frame;
		assertTrue(control("openmonitor"));
		assertTrue(monitor.isVisible());
		assertTrue(control("closemonitor"));
		assertFalse(monitor.isVisible());
		assertEquals("Arena", M_GraphixEngineUI.oldGameInfo.level.name);
	}

	@Test
	public void b_theArenaDialogListsAndLoadsLevels() throws Exception {
		click(M_GraphixEngineUI.menuFrame.butt_arena);
		final C_WindowArena dialog = M_GraphixEngineUI.arenaFS;
		assertTrue(dialog.isVisible());
		// arena.smp is the only level here, so it is index 0; the selection is set in the list's
		// field, not by a click.
		assertArrayEquals(new String[]{"arena.smp"}, C_WindowArena.fileList_arena);
		dialog.sel_arena.selected = 0;
		click(dialog.butt_loadArena);
		// Loading a level puts its comment and author line last on the monitor.
		assertTrue(Sneady.monitor().endsWith("Four walls and an exit\nby snEADy\n"));
		click(dialog.butt_arenaOK);
		assertFalse(dialog.isVisible());
	}

	@Test
	public void c_thePlayerDialogAddsHumansAndComputers() {
		click(M_GraphixEngineUI.menuFrame.butt_player);
		final C_WindowPlayer dialog = M_GraphixEngineUI.playerFS;
		assertTrue(dialog.isVisible());
		type(dialog.text_hPlayerName, "Alice");
		click(dialog.butt_addHPlayer);
		// lastPlayerC counts loaded players: 1 after Alice, 2 after DialogPlayer, whose name is
		// the file name without ".class".
		assertEquals(1, M_GraphixEngineUI.lastPlayerC);
		assertEquals("Alice", M_GraphixEngineUI.oldGameInfo.playerData[0].name);
		assertArrayEquals(new String[]{"DialogPlayer.class"}, dialog.fileList_player);
		dialog.sel_player.selected = 0;
		click(dialog.butt_addCPlayer);
		assertEquals(2, M_GraphixEngineUI.lastPlayerC);
		assertEquals("DialogPlayer", M_GraphixEngineUI.oldGameInfo.playerData[1].name);
		click(dialog.butt_plOK);
	}

	@Test
	public void d_theReplayAndOptionsDialogsSendTheirCommands() {
		click(M_GraphixEngineUI.menuFrame.butt_replay);
		assertTrue(M_GraphixEngineUI.replay.isVisible());
		// Each click flips record, 1 and then 0 again.
		click(M_GraphixEngineUI.replay.tgl_record);
		assertEquals(1, Sneady.parameter().getRecord());
		click(M_GraphixEngineUI.replay.tgl_record);
		assertEquals(0, Sneady.parameter().getRecord());
		click(M_GraphixEngineUI.menuFrame.butt_options);
		assertTrue(M_GraphixEngineUI.options.isVisible());
		// numeric fields take digits only
		type(M_GraphixEngineUI.options.text_exitT, "6x00");
		// Worked through: "6x00" loses the x and arrives as 600.
		assertEquals(600, Sneady.parameter().getExit_time());
	}

	@Test
	public void e_f12OpensTheCommandWindowWithItsHistory() {
		// F12 on the menu frame opens the command window here and closes it again below.
		press(M_GraphixEngineUI.menuFrame, KeyEvent.VK_F12);
		final C_WindowCommand window = M_GraphixEngineUI.commandFrame;
		assertTrue(window.isVisible());
		window.cf_text.setText("set suddend_time 7000");
		// Enter runs the command and clears the field; Up then brings the last command back.
		press(window.cf_text, KeyEvent.VK_ENTER);
		assertEquals(7000, Sneady.parameter().getSuddend_time());
		assertEquals("", window.cf_text.getText());
		press(window.cf_text, KeyEvent.VK_UP);
		assertEquals("set suddend_time 7000", window.cf_text.getText());
		press(M_GraphixEngineUI.menuFrame, KeyEvent.VK_F12);
		assertFalse(window.isVisible());
	}

	@Test
	public void f_humansSteerWithTheirKeysAndPlayersSpeak() throws Exception {
		assertTrue(control("set exit_time 100000"));
		assertTrue(control("set min_cycle_ms 20"));
		// a name longer than 16 chars is shortened in the table only
		assertTrue(control("loadplayer de.mimedor.snEADy.TestPlayers$Turner"));
		// The Run button starts the game, and waitFor(3) waits until it runs.
		click(M_GraphixEngineUI.menuFrame.butt_run);
		Sneady.waitFor(3);
		// the engine hands the humans to the window with its first update
		final long end = System.currentTimeMillis() + 10000;
		while (M_GraphixEngineUI.humans == null && System.currentTimeMillis() < end) Thread.sleep(20);
		// The 10-second deadline is shared by both waits.
		assertEquals(0, M_GraphixEngineUI.oldGameInfo.playerData[0].watchDirection);
		// the first human steers with the arrow keys: right turns its snake east
		press(M_GraphixEngineUI.menuFrame, KeyEvent.VK_RIGHT);
		while (M_GraphixEngineUI.oldGameInfo.playerData[0].watchDirection != 1 && System.currentTimeMillis() < end) Thread.sleep(20);
		assertEquals(1, M_GraphixEngineUI.oldGameInfo.playerData[0].watchDirection);
		// Stop returns to setup, state 2; during the game DialogPlayer's greeting reached the
		// monitor under its name.
		click(M_GraphixEngineUI.menuFrame.butt_stop);
		Sneady.waitFor(2);
		// what players say shows on the monitor under their names
		assertTrue(Sneady.monitor().contains("DialogPlayer:>hello\n"));
		assertTrue(Sneady.read("logs/guitest_0000_result.log").contains("name:               de.mimedor.snEADy.TestPlayers$Turner\n"));
	}

	@Test
	public void g_theListsFollowTheirFolders() throws Exception {
		// a level added while the Arena dialog is open shows in its list and loads
		final File level = new File("levels/added.smp");
		Sneady.write(level.getPath(), Sneady.read("levels/arena.smp").replace("Four walls and an exit", "Added later"));
		try {
			final C_WindowArena dialog = M_GraphixEngineUI.arenaFS;
			// A repaint reads levels/ again, so added.smp joins the list.
			dialog.repaint();
			// Looked up by name since the list order is not assumed; indexOf gives -1 when absent,
			// which the next check catches.
			dialog.sel_arena.selected = Arrays.asList(dialog.sel_arena.list).indexOf("added.smp");
			assertTrue(dialog.sel_arena.selected >= 0);
			click(dialog.butt_loadArena);
			assertTrue(Sneady.monitor().endsWith("Added later\nby snEADy\n"));
		} finally {
			level.delete();
			// Repainted after the delete so the list drops added.smp again.
			M_GraphixEngineUI.arenaFS.repaint();
		}
		assertTrue(control("loadlevel arena"));
		// the replay list shrinks while it is scrolled down
		final GrSelCanvas replays = M_GraphixEngineUI.replay.sel_replay;
		// After ten entries and updateDSelect(2), the list shrinks to one entry and update(true)
		// must still draw it.
		replays.updateList(new String[]{"a.sre", "b.sre", "c.sre", "d.sre", "e.sre", "f.sre", "g.sre", "h.sre", "i.sre", "j.sre"}, true);
		replays.updateDSelect(2);
		replays.updateList(new String[]{"a.sre"}, true);
		M_GraphixEngineUI.replay.update(true);
	}

	@Test
	public void h_textBoxesWrapAndTakeText() {
		// a long word breaks, then words wrap at their spaces
		final GrTextArea area = new GrTextArea(0, 0, 5, 4, "", 0, true);
		area.setText("abcdefgh ij klm", 0, false);
		// Worked through at width 5: "abcdefgh" breaks into "abcde" and "fgh", then "fgh ij" and
		// "ij klm" need 6 chars, so "ij" and "klm" each take their own line.
		assertEquals("abcde\nfgh\nij\nklm", area.drawText.toString());
		// a box made without text takes one
		final GrTextArea box = new GrTextArea(0, 0, 10, 1, 'l');
		box.setText("left", 0, false);
		assertEquals("left", box.drawText.toString());
	}

	@Test
	public void i_aMissingLayoutAndIncompatibleImagesAreSurvived() {
		try {
			// A missing layout file gives 0 instead of throwing; the finally block loads skin.ini
			// back, which gives 330 again.
			C_GraphixTools.getLayout("pics/menu/missing.ini");
			assertEquals(0, C_GraphixData.intCoords[1][0]);
		} finally {
			C_GraphixTools.getLayout("pics/menu/skin.ini");
		}
		assertEquals(330, C_GraphixData.intCoords[1][0]);
		// an image a display change made incompatible is replaced before it is drawn
		final VolatileImage menu = incompatible(C_GraphixData.menuImages[2]), game = incompatible(C_GraphixData.gameImages[48]);
		C_GraphixData.menuImages[2] = menu;
		C_GraphixData.gameImages[48] = game;
		C_GraphixTools.wantReadMenuImage(2);
		C_GraphixTools.wantReadGameImage(48);
		assertNotSame(menu, C_GraphixData.menuImages[2]);
		assertNotSame(game, C_GraphixData.gameImages[48]);
	}

	@Test
	public void j_sevenDigitTimesShow() {
		assertTrue(control("set exit_time 1000000"));
		// A seven-digit value reaches oldGameInfo.exitTime unchanged.
		assertEquals(1000000, M_GraphixEngineUI.oldGameInfo.exitTime);
	}
}
