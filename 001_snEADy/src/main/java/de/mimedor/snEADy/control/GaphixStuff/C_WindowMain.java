/*
 * Builds the 800x600 main menu window, placing each button from a row of C_GraphixData.intCoords.
 * Each button reacts by sending a text command to C_GraphixData.main.control, by iconifying the
 * frame, or by showing or focusing one of the dialogs held by M_GraphixEngineUI. A row of
 * per-player remove buttons maps each slot index to a player through M_GraphixEngineUI.playerOrd.
 * Painting is layered: the menu background first, then the arena image, then the elements drawn
 * from the last stored game info.
 */
package de.mimedor.snEADy.control.GaphixStuff;

import de.mimedor.snEADy.communication.I_Constants;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.VolatileImage;

public class C_WindowMain extends GrWindow implements I_Constants {

    protected GrButton butt_run;
    protected GrButton butt_stop;
    protected GrButton butt_min;
    protected GrButton butt_quit;
    protected GrButton butt_replay;
    protected GrButton butt_arena;
    protected GrButton butt_player;
    protected GrButton butt_options;
    protected GrButton butt_credits;
    protected GrButton[] butt_rmPlayer = new GrButton[MAX_PLAYERS];

    /**
     * Top-left corner at which paint draws the arena image.
     */
    protected int monPosX;
    protected int monPosY;
    protected int monWidth = 450;
    protected int monHeight = 450;


    public C_WindowMain() {
        super("snEADy - Main", 800, 600);
        // As a toggle button, every state change sends "run", whatever the new state is.
        butt_run = new GrButton(C_GraphixData.intCoords[15][0], C_GraphixData.intCoords[15][1], GrButton.TOGGLEBUTTON, 5, false) {
            public void stateChanged(int state) {
                C_GraphixData.main.control("run");
            }
        };
        // Acts only on BUTTON_PRESSEDHOVERED, and it clears the run toggle before sending "stop".
        butt_stop = new GrButton(C_GraphixData.intCoords[16][0], C_GraphixData.intCoords[16][1], GrButton.NORMALBUTTON, 6, false) {
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    butt_run.setToggle(false, false);
                    C_GraphixData.main.control("stop");
                }
            }
        };
        butt_quit = new GrButton(C_GraphixData.intCoords[18][0], C_GraphixData.intCoords[18][1], GrButton.NORMALBUTTON, 7, true) {
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    C_GraphixData.main.control("quit");
                }
            }
        };
        // Minimizes this frame instead of sending a command.
        butt_min = new GrButton(C_GraphixData.intCoords[17][0], C_GraphixData.intCoords[17][1], GrButton.NORMALBUTTON, 8, true) {
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    C_WindowMain.this.setState(Frame.ICONIFIED);
                }
            }
        };
        // The handler is empty, so pressing this button has no effect here.
        butt_credits = new GrButton(C_GraphixData.intCoords[23][0], C_GraphixData.intCoords[23][1], GrButton.NORMALBUTTON, 9, false) {
            public void stateChanged(int state) {
            }
        };
        // Any state change brings the arena dialog forward if it is already open and shows it
        // otherwise; the player, replay and options buttons follow the same pattern.
        butt_arena = new GrButton(C_GraphixData.intCoords[20][0], C_GraphixData.intCoords[20][1], GrButton.NORMALBUTTON, 11, false) {
            public void stateChanged(int state) {
                if (M_GraphixEngineUI.arenaFS.isVisible())
                    M_GraphixEngineUI.arenaFS.requestFocus();
                else
                    M_GraphixEngineUI.arenaFS.setVisible(true);
            }
        };
        butt_player = new GrButton(C_GraphixData.intCoords[21][0], C_GraphixData.intCoords[21][1], GrButton.NORMALBUTTON, 12, false) {
            public void stateChanged(int state) {
                if (M_GraphixEngineUI.playerFS.isVisible())
                    M_GraphixEngineUI.playerFS.requestFocus();
                else
                    M_GraphixEngineUI.playerFS.setVisible(true);
                // Pre-fills the name field with the number after lastPlayerC; for example,
                // lastPlayerC 2 gives "Player_3".
                M_GraphixEngineUI.playerFS.text_hPlayerName.setText("Player_" + (M_GraphixEngineUI.lastPlayerC + 1), 0, M_GraphixEngineUI.playerFS.isVisible());
            }
        };
        butt_replay = new GrButton(C_GraphixData.intCoords[19][0], C_GraphixData.intCoords[19][1], GrButton.NORMALBUTTON, 10, false) {
            public void stateChanged(int state) {
                if (M_GraphixEngineUI.replay.isVisible())
                    M_GraphixEngineUI.replay.requestFocus();
                else
                    M_GraphixEngineUI.replay.setVisible(true);
            }
        };
        butt_options = new GrButton(C_GraphixData.intCoords[22][0], C_GraphixData.intCoords[22][1], GrButton.NORMALBUTTON, 13, false) {
            public void stateChanged(int state) {
                if (M_GraphixEngineUI.options.isVisible())
                    M_GraphixEngineUI.options.requestFocus();
                else
                    M_GraphixEngineUI.options.setVisible(true);
            }
        };
        // The bound must match the ten coordinate rows starting at index 24.
        for (int i = 0; i < MAX_PLAYERS; i++) {
            // The trailing i is stored in the button and read back as iData. Slot 0 therefore
            // sends "delplayer " followed by playerOrd[0], which names whatever player holds that
            // slot when the button is pressed.
            butt_rmPlayer[i] = new GrButton(C_GraphixData.intCoords[24 + i][0], C_GraphixData.intCoords[24 + i][1], GrButton.NORMALBUTTON, 14, false, i) {
                public void stateChanged(int state) {
                    if (state == GrButton.BUTTON_PRESSEDHOVERED)
                        C_GraphixData.main.control("delplayer " + M_GraphixEngineUI.playerOrd[iData]);
                }
            };
        }
        // Each button must be added to the window; a button that is created but not added is not
        // part of the window.
        add(butt_run);
        add(butt_stop);
        add(butt_min);
        add(butt_credits);
        add(butt_quit);
        add(butt_arena);
        add(butt_player);
        add(butt_replay);
        add(butt_options);
        for (int i = 0; i < MAX_PLAYERS; i++)
            add(butt_rmPlayer[i]);


    }

    /**
     * Paints at once on the calling thread with a fresh Graphics, instead of queueing an AWT
     * repaint. The context is disposed afterwards because it was obtained here.
     */
    public void repaint() {
        Graphics g = getGraphics();
        paint(g);
        g.dispose();
    }

    /**
     * Later draws cover earlier ones, so the menu background goes first and the arena and menu
     * elements appear on top of it.
     */
    public void paint(Graphics g) {
        C_GraphixTools.drawVMenuImage(1, g);
        if (M_GraphixEngineUI.img_arena != null) {
            // rebuild the arena image until it is valid for this configuration
            while (M_GraphixEngineUI.img_arena.validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK)
                M_GraphixEngineUI.updateGraphics();
            g.drawImage(M_GraphixEngineUI.img_arena, monPosX, monPosY, null, null);
        }
        // Menu elements are drawn only after some game info has been stored.
        if (M_GraphixEngineUI.oldGameInfo != null) {
            M_GraphixEngineUI.drawMenuElements(g, M_GraphixEngineUI.oldGameInfo);
        }
    }
    
}
