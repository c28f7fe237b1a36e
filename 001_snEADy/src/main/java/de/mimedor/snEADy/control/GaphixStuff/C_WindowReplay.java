/*
 * Builds the replay dialog: it lists ".sre" files from the replay directory, shows header data for
 * the selected file, and sends load, eject and setting commands as text through
 * C_GraphixData.main.control. Three toggle buttons mirror gameParam flags, and three text fields
 * start from gameParam values with a "set ..." command prefix. After each load or eject the
 * loaded-replay area is refilled from gameParam.getReplayName(). update() re-reads the cycle time
 * and record flag from gameParam and rescans the directory, reusing the filter kept in filt.
 */
package de.mimedor.snEADy.control.GaphixStuff;

import de.mimedor.snEADy.inOut.C_SneadyFileInteractor;

import java.io.File;
import java.io.FilenameFilter;

/**
 <code>C_WindowReplay</code> provides a GUI to control and manage replays
 */
public class C_WindowReplay extends GrDlgWindow {

    protected GrSelCanvas sel_replay;

    protected GrButton butt_loadReplay;

    protected GrButton butt_ejectReplay;

    protected GrButton butt_replayOK;

    protected GrButton tgl_record;

    protected GrButton tgl_reversed;

    protected GrButton tgl_step;

    protected GrTextArea area_loadedReplay;

    protected GrTextArea area_infoReplay;

    protected GrTextField text_recordName;

    protected GrTextField text_replayMinCycleMS;

    protected GrTextField text_stepRange;

    protected GrScroll scroll_replay;

    /**
     * Kept as a field so update() rescans with the same ".sre" filter used at construction.
     */
    private FilenameFilter filt;


    /**
     * Creates the instance  of the <code>C_WindowReplay</code> class
     */
    public C_WindowReplay() {
        super("snEADy - Replay Modul", C_GraphixData.menuImagesO[25]);


        filt = new FilenameFilter() {
            public boolean accept(File f, String s) {
                return s.toLowerCase().endsWith(".sre");
            }
        };

        // This list is used only to fill the selector initially; update() replaces the selector's
        // contents with a fresh scan.
        String[] fileList_replay = I_GraphixConstants.dir_replay.list(filt);


        sel_replay = new GrSelCanvas(C_GraphixData.intCoords[46][0], C_GraphixData.intCoords[46][1], C_GraphixData.intCoords[46][2], C_GraphixData.intCoords[46][3], fileList_replay) {
            public void action() {
                // Line width in characters is the area width over 8 minus 8 for the label; for
                // example showW 320 gives 40 - 8 = 32 characters for the arena name.
                int maxLen = (area_infoReplay.showW / 8) - 8;
                int i = sel_replay.showedLinesStart + sel_replay.selected;
                // The header is read by base name; index 1 is shown as arena, 2 as player count
                // and 3 as game length, while index 0 is not displayed.
                String[] rep = C_SneadyFileInteractor.getReplayHeader(list[i].substring(0, list[i].lastIndexOf('.')));
                if (rep != null) {
                    StringBuffer str = new StringBuffer(rep[0].length() + rep[1].length() + rep[2].length() + 42);
                    str.append("ARENA:        ");
                    C_GraphixTools.appendCuttedString(str, rep[1], maxLen);
                    str.append("\nPLAYER COUNT: ");
                    str.append(rep[2]);
                    str.append("\nGAME LENGTH:  ");
                    str.append(rep[3]);
                    area_infoReplay.setText(str.toString(), 0, true);
                } else {
                    area_infoReplay.setText("ERROR IN FILE!", 0, true);
                }
            }
        };

        butt_loadReplay = new GrButton(C_GraphixData.intCoords[47][0], C_GraphixData.intCoords[47][1], GrButton.NORMALBUTTON, 15, true) {
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    // Same absolute index as in the selector: first visible line plus selected
                    // row; a negative sum sends nothing.
                    int i = sel_replay.showedLinesStart + sel_replay.selected;
                    if (i >= 0) {
                        // After the "replay" command the loaded name is read back from gameParam
                        // rather than taken from the list, so the area shows what the game
                        // parameters actually hold.
                        C_GraphixData.main.control("replay " + sel_replay.list[i].substring(0, sel_replay.list[i].lastIndexOf('.')));
                        area_loadedReplay.setText(M_GraphixEngineUI.gameParam.getReplayName(), 0, true);
                        area_loadedReplay.setText(M_GraphixEngineUI.gameParam.getReplayName(), 0, true);
                    }
                }
            }
        };

        butt_ejectReplay = new GrButton(C_GraphixData.intCoords[48][0], C_GraphixData.intCoords[48][1], GrButton.NORMALBUTTON, 17, true) {
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    // The area is refreshed from gameParam after ejecting, so it shows whatever
                    // name remains set there.
                    C_GraphixData.main.control("ejectreplay");
                    area_loadedReplay.setText(M_GraphixEngineUI.gameParam.getReplayName(), 0, true);
                }
            }
        };

        // Only hides the dialog; the settings already sent stay in effect.
        butt_replayOK = new GrButton(C_GraphixData.intCoords[49][0], C_GraphixData.intCoords[49][1], GrButton.NORMALBUTTON, 18, true) {
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    sroot.setVisible(false);
                }
            }
        };

        tgl_record = new GrButton(C_GraphixData.intCoords[50][0], C_GraphixData.intCoords[50][1], GrButton.TOGGLEBUTTON, 28, true) {
            // For a toggle button GrButton calls this on mouse press with BUTTON_PRESSEDHOVERED
            // when switching on and BUTTON_NORMALHOVERED when switching off, so the else branch
            // sends 0.
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    C_GraphixData.main.control("set record 1");
                } else {
                    C_GraphixData.main.control("set record 0");
                }
            }
        };
        // Setting bState directly shows the saved setting without
        // calling stateChanged, so no command is sent.
        if (M_GraphixEngineUI.gameParam.getRecord() > 0) tgl_record.bState = GrButton.BUTTON_PRESSED;

        tgl_reversed = new GrButton(C_GraphixData.intCoords[51][0], C_GraphixData.intCoords[51][1], GrButton.TOGGLEBUTTON, 28, true) {
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    C_GraphixData.main.control("set replay_reverse 1");
                } else {
                    C_GraphixData.main.control("set replay_reverse 0");
                }
            }
        };
        // Like the record toggle, the saved reverse flag is shown without sending a command.
        if (M_GraphixEngineUI.gameParam.getReplay_reverse() > 0) tgl_reversed.bState = GrButton.BUTTON_PRESSED;

        tgl_step = new GrButton(C_GraphixData.intCoords[52][0], C_GraphixData.intCoords[52][1], GrButton.TOGGLEBUTTON, 28, true) {
            public void stateChanged(int state) {
                if (state == GrButton.BUTTON_PRESSEDHOVERED) {
                    C_GraphixData.main.control("set replay_stepwise 1");
                } else {
                    C_GraphixData.main.control("set replay_stepwise 0");
                }
            }
        };
        // Same pattern for the stepwise flag.
        if (M_GraphixEngineUI.gameParam.getReplay_stepwise() > 0) tgl_step.bState = GrButton.BUTTON_PRESSED;

        scroll_replay = new GrScroll(C_GraphixData.intCoords[58][0], C_GraphixData.intCoords[58][1], C_GraphixData.intCoords[58][2], sel_replay);

        area_infoReplay = new GrTextArea(C_GraphixData.intCoords[54][0], C_GraphixData.intCoords[54][1], C_GraphixData.intCoords[54][2], C_GraphixData.intCoords[54][3], "", 0, true);
        area_loadedReplay = new GrTextArea(C_GraphixData.intCoords[53][0], C_GraphixData.intCoords[53][1], C_GraphixData.intCoords[53][2], C_GraphixData.intCoords[53][3], M_GraphixEngineUI.gameParam.getReplayName(), 0, true);


        // Each numeric field starts from its gameParam value and gets the matching "set" command
        // prefix; the record-name field below uses the same pattern for the record name.
        text_replayMinCycleMS = new GrTextField(C_GraphixData.intCoords[56][0], C_GraphixData.intCoords[56][1], C_GraphixData.intCoords[56][2], C_GraphixData.intCoords[56][3], String.valueOf(M_GraphixEngineUI.gameParam.getMin_cycle_ms()), 1, true, "set min_cycle_ms ");
        text_stepRange = new GrTextField(C_GraphixData.intCoords[57][0], C_GraphixData.intCoords[57][1], C_GraphixData.intCoords[57][2], C_GraphixData.intCoords[57][3], String.valueOf(M_GraphixEngineUI.gameParam.getReplay_stepwidth()), 1, true, "set replay_stepwidth ");
        text_recordName = new GrTextField(C_GraphixData.intCoords[55][0], C_GraphixData.intCoords[55][1], C_GraphixData.intCoords[55][2], C_GraphixData.intCoords[55][3], M_GraphixEngineUI.gameParam.getRecordName(), 0, false, "set recordname ");

        add(sel_replay);

        add(area_infoReplay);
        add(area_loadedReplay);

        add(text_replayMinCycleMS);
        add(text_stepRange);
        add(text_recordName);
        add(scroll_replay);

        add(butt_loadReplay);
        add(butt_ejectReplay);
        add(butt_replayOK);
        add(tgl_reversed);
        add(tgl_step);
        add(tgl_record);
    }


    /**
     * Refreshes only the minimum cycle field, the file list and the record toggle; the step range,
     * reverse and stepwise controls keep their current display. If the record button is disabled,
     * setToggle stores the flag in oldBState, so it shows once the button is enabled again.
     */
    protected void update(boolean grUpd) {
        text_replayMinCycleMS.setText(String.valueOf(M_GraphixEngineUI.gameParam.getMin_cycle_ms()), 0, grUpd);

        sel_replay.updateList(I_GraphixConstants.dir_replay.list(filt), grUpd);

        tgl_record.setToggle(M_GraphixEngineUI.gameParam.getRecord() > 0, grUpd);
    }

}
