/*
 * Builds a dialog for loading players: it scans the player directory for class files whose stored
 * comment marks them as players, lists them in a selector, and shows the selected file's comment
 * in an info area. The human-player button and the computer-player button send text commands
 * through C_GraphixData.main.control, and the OK button hides the dialog. genPlayerList must run
 * before the selector is built, because the selector is given the static fileList_player it fills.
 */
package de.mimedor.snEADy.control.GaphixStuff;

import de.mimedor.snEADy.inOut.C_SneadyFileInteractor;

import java.io.File;
import java.io.FilenameFilter;

/**
 <code>C_WindowPlayer</code> provides a GUI to load human and computer players
 */
public class C_WindowPlayer extends GrDlgWindow {

    protected GrTextField text_hPlayerName;

    protected GrButton butt_addHPlayer;

    protected GrButton butt_addCPlayer;

    protected GrButton butt_plOK;

    protected GrSelCanvas sel_player;

    protected GrTextArea area_infoPlayer;

    protected GrScroll scroll_player;

    FilenameFilter filt;

    /**
     * Static, so every instance shares it; each new dialog rescans the directory and replaces the
     * array.
     */
    protected static String[] fileList_player;


    /**
     * Creates a Dialogwindow including GUI elements to load players
     */
    public C_WindowPlayer() {
        super("snEADy - Player Loader", C_GraphixData.menuImagesO[24]);

        genPlayerList();

        // The suggested name is one past the last player counter, for example lastPlayerC 2 gives
        // "Player_3"; the null last argument differs from the replay dialog's fields, which get a
        // set-command prefix.
        text_hPlayerName = new GrTextField(C_GraphixData.intCoords[39][0], C_GraphixData.intCoords[39][1], C_GraphixData.intCoords[39][2], "Player_" + (M_GraphixEngineUI.lastPlayerC + 1), 0, false, null);

        sel_player = new GrSelCanvas(C_GraphixData.intCoords[43][0], C_GraphixData.intCoords[43][1], C_GraphixData.intCoords[43][2], C_GraphixData.intCoords[43][3], fileList_player) {
            public void action() {
                // Absolute row index is the first visible line plus the selected row within the
                // view, for example showedLinesStart 5 and selected 2 give entry 7.
                int i = sel_player.showedLinesStart + sel_player.selected;
                String comment = C_SneadyFileInteractor.getPlayerComment(list[i].substring(0, list[i].lastIndexOf('.')));
                if (comment != null) {
                    // The first character is the marker that genPlayerList checks, so only the
                    // text after it is shown; a comment holding just the marker shows "N/A".
                    if (comment.length() > 1) {
                        area_infoPlayer.setText(comment.substring(1), 0, true);
                    } else {
                        area_infoPlayer.setText("N/A", 0, true);
                    }
                } else {
                    area_infoPlayer.setText("ERROR IN FILE", 0, true);
                }
            }
        };

        area_infoPlayer = new GrTextArea(C_GraphixData.intCoords[44][0], C_GraphixData.intCoords[44][1], C_GraphixData.intCoords[44][2], C_GraphixData.intCoords[44][3], "", 0, true);

        scroll_player = new GrScroll(C_GraphixData.intCoords[45][0], C_GraphixData.intCoords[45][1], C_GraphixData.intCoords[45][2], sel_player);


        butt_addHPlayer = new GrButton(C_GraphixData.intCoords[40][0], C_GraphixData.intCoords[40][1], GrButton.NORMALBUTTON, 16, true) {
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    C_GraphixData.main.control("loadhuman " + text_hPlayerName.text.toString());
                    // lastPlayerC is read again after the command, so the next suggested name
                    // follows the counter's value at that point.
                    text_hPlayerName.setText("Player_" + (M_GraphixEngineUI.lastPlayerC + 1), 0, true);
                }
            }
        };

        butt_addCPlayer = new GrButton(C_GraphixData.intCoords[41][0], C_GraphixData.intCoords[41][1], GrButton.NORMALBUTTON, 16, true) {
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    int i = sel_player.showedLinesStart + sel_player.selected;
                    // A negative sum sends no command.
                    if (i >= 0) {
                        C_GraphixData.main.control("loadplayer " + fileList_player[i].substring(0, fileList_player[i].lastIndexOf('.')));
                    }
                }
            }
        };

        butt_plOK = new GrButton(C_GraphixData.intCoords[42][0], C_GraphixData.intCoords[42][1], GrButton.NORMALBUTTON, 18, true) {
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    // Only hides the dialog; nothing is sent to main.
                    sroot.setVisible(false);
                }
            }
        };

        add(sel_player);
        add(area_infoPlayer);
        add(scroll_player);

        add(text_hPlayerName);

        add(butt_addHPlayer);
        add(butt_addCPlayer);
        add(butt_plOK);
    }


    private final void genPlayerList() {
        int playerCount;
        int j;
        filt = new FilenameFilter() {
            public boolean accept(File f, String s) {
                return s.toLowerCase().endsWith(".class");
            }
        };

        // The filter keeps names ending in ".class", so each name has a '.' and the substring
        // before the last one is the base name passed to getPlayerComment.
        String[] classFiles = I_GraphixConstants.dir_player.list(filt);
        boolean[] isPlayer = new boolean[classFiles.length];
        int i;
        playerCount = 0;
        j = 0;
        // only classes whose comment starts with 'j' are players
        for (i = 0; i < classFiles.length; i++) {
            String comment = C_SneadyFileInteractor.getPlayerComment(classFiles[i].substring(0, classFiles[i].lastIndexOf('.')));
            if (comment != null && comment.length() > 0 && comment.charAt(0) == 'j') {
                isPlayer[i] = true;
                playerCount++;
            } else
                isPlayer[i] = false;
        }

        fileList_player = new String[playerCount];

        // Second pass copies the marked names in directory order; j advances only on a copy, so it
        // ends equal to playerCount.
        for (i = 0; i < classFiles.length; i++)
            if (isPlayer[i]) {
                fileList_player[j] = classFiles[i];
                j++;
            }
    }

}
