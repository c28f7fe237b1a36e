/*
 * A dialog window lists the .smp files in the arena directory, shows header details of the
 * selected level and sends a load command for it to the main controller. Widget positions come
 * from intCoords rows 34 to 38, so getLayout must have run before construction, and menu image 23
 * is the background. The static fileList_arena is read by the list canvas and the load button and
 * is refreshed on each repaint, so a list index picks the same file in both.
 */
package de.mimedor.snEADy.control.GaphixStuff;

import java.io.File;
import java.io.FilenameFilter;

import de.mimedor.snEADy.communication.D_Level;
import de.mimedor.snEADy.inOut.C_SneadyFileInteractor;

public class C_WindowArena extends GrDlgWindow
{
    protected GrSelCanvas sel_arena;
    protected GrButton butt_loadArena;
    protected GrButton butt_arenaOK;
    protected GrTextArea area_infoArena;
    protected GrScroll scroll_arena;

    /**
     * Matches the extension in any case, so "Castle.SMP" is listed too.
     */
    private FilenameFilter filt = new FilenameFilter()
    {
        public boolean accept(File dir, String name)
        {
            return name.toLowerCase().endsWith(".smp");
        }
    };

    protected static String[] fileList_arena;

    public C_WindowArena()
    {
        super("snEADy - Arena Loader", C_GraphixData.menuImagesO[23]);

        // File.list returns null if the directory cannot be read.
        fileList_arena = I_GraphixConstants.dir_arena.list(filt);

        sel_arena = new GrSelCanvas(C_GraphixData.intCoords[34][0], C_GraphixData.intCoords[34][1],
                C_GraphixData.intCoords[34][2], C_GraphixData.intCoords[34][3], fileList_arena)
        {
            @Override
            public void action()
            {

                // Name and author are cut to the text area width divided by 8, minus 8: a width of
                // 240 allows 22 characters.
                int maxLen = area_infoArena.showW / 8 - 8;

                // The index into the full list is the first visible line plus the selected row's
                // offset within the view.
                int i = sel_arena.showedLinesStart + sel_arena.selected;
                // Drops everything from the last dot, so "castle.smp" asks for the header of
                // "castle".
                D_Level lev = C_SneadyFileInteractor.getLevelHeader(list[i].substring(0, list[i].lastIndexOf('.')));
                if (lev != null)
                {
                    StringBuffer str = new StringBuffer(lev.name.length() + lev.author.length() + 42);
                    str.append("NAME:   ");
                    if (lev.name.length() > 0)
                    {
                        C_GraphixTools.appendCuttedString(str, lev.name, maxLen);
                    }
                    else
                    {
                        str.append("N/A");
                    }
                    str.append("\nAUTHOR: ");
                    if (lev.author.length() > 0)
                    {
                        C_GraphixTools.appendCuttedString(str, lev.author, maxLen);
                    }
                    else
                    {
                        str.append("N/A");
                    }
                    str.append("\nSIZE:   ");
                    // The size shows the height before the width.
                    str.append(lev.height);
                    str.append('x');
                    str.append(lev.width);
                    str.append("\nPLAYER: ");
                    str.append(lev.maxPlayer);
                    str.append("\nSKIN:   ");
                    str.append(C_GraphixTools.getAvailLevelGraphix(lev.fileName));
                    area_infoArena.setText(str.toString(), 0, true);
                }
                else
                {
                    // A null header, i.e. one that could not be read, shows an error text instead
                    // of details.
                    area_infoArena.setText("ERROR IN FILE!", 0, true);
                }
            }
        };

        butt_loadArena = new GrButton(C_GraphixData.intCoords[35][0], C_GraphixData.intCoords[35][1],
                GrButton.NORMALBUTTON, 15, true)
        {
            @Override
            public void stateChanged(int buttStat)
            {
                // Acts only on the pressed-and-hovered state, so other state changes do nothing.
                if (buttStat == GrButton.BUTTON_PRESSEDHOVERED)
                {
                    int i = sel_arena.showedLinesStart + sel_arena.selected;
                    // A negative index sends no command.
                    if (i >= 0)
                    {
                        // Sends the file name without its extension, e.g. "loadlevel castle".
                        C_GraphixData.main.control("loadlevel "
                                + fileList_arena[i].substring(0, fileList_arena[i].lastIndexOf('.')));

                    }
                }
            }
        };

        butt_arenaOK = new GrButton(C_GraphixData.intCoords[36][0], C_GraphixData.intCoords[36][1],
                GrButton.NORMALBUTTON, 18, true)
        {
            @Override
            public void stateChanged(int buttStat)
            {
                if (buttStat == GrButton.BUTTON_PRESSEDHOVERED)
                {
                    // Closing only hides the window's root, so the same dialog can be shown again.
                    C_WindowArena.this.sroot.setVisible(false);
                }
            }
        };

        area_infoArena = new GrTextArea(C_GraphixData.intCoords[37][0], C_GraphixData.intCoords[37][1],
                C_GraphixData.intCoords[37][2], C_GraphixData.intCoords[37][3], "", 0, true);

        // The scroll bar is bound to sel_arena and moves its visible range.
        scroll_arena = new GrScroll(C_GraphixData.intCoords[38][0], C_GraphixData.intCoords[38][1],
                C_GraphixData.intCoords[38][2], sel_arena);

        add(sel_arena);
        add(area_infoArena);
        add(scroll_arena);
        add(butt_loadArena);
        add(butt_arenaOK);
    }

    @Override
    public void repaint()
    {
        // Reads the directory again on every repaint so files added while the window is open
        // appear in the list; the list canvas gets the same array that loading indexes.
        fileList_arena = I_GraphixConstants.dir_arena.list(filt);
        sel_arena.updateList(fileList_arena, isVisible());
        super.repaint();
    }

}
