/*
 * Loads the game and menu bitmaps from fixed paths into the shared arrays of C_GraphixData. Each
 * decoded original is kept, and a copy goes into a volatile image made from C_GraphixData.gc. The
 * draw helpers validate those volatile images before use and, when they come back restored or
 * incompatible, redraw them from the kept originals. loadImages must run first, because the font
 * cell size comes from menu image 4 and loadCustomLevelGraphix falls back to the backups it saves.
 * getLayout fills intCoords and three colours from an ini file. Every drawing step reuses one
 * static Graphics2D, created and disposed around each draw.
 */
package de.mimedor.snEADy.control.GaphixStuff;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.imageio.ImageIO;

public class C_GraphixTools implements I_GraphixConstants
{
    /**
     * Scratch graphics shared by every method here: each use creates it from a target image and
     * disposes it right after drawing, so nothing carries over between calls.
     */
    private static Graphics2D globalGr;

    /**
     * Registers paths in fixed slots, reads every registered file, stamps the version onto the
     * menu background, then builds volatile copies. Any read failure ends the process, so the only
     * value ever returned is true.
     */
    protected static boolean loadImages()
    {
        int i = 0;
        File file = null;
        BufferedImage img = null;

        C_GraphixData.gameImageFiles[46] = new File("pics/game/floor.png");
        C_GraphixData.gameImageFiles[48] = new File("pics/game/snakes.png");
        C_GraphixData.gameImageFiles[65] = new File("pics/game/exit.png");

        C_GraphixData.gameImageFiles[35] = new File("pics/game/wall.png");
        C_GraphixData.gameImageFiles[1] = new File("pics/game/walledges.png");
        C_GraphixData.gameImageFiles[97] = new File("pics/game/goodies.png");

        C_GraphixData.menuImageFiles[1] = new File("pics/menu/m_bg.png");
        C_GraphixData.menuImageFiles[5] = new File("pics/menu/m_buttrun.png");
        C_GraphixData.menuImageFiles[6] = new File("pics/menu/m_buttstop.png");
        C_GraphixData.menuImageFiles[7] = new File("pics/menu/m_buttquit.png");
        C_GraphixData.menuImageFiles[8] = new File("pics/menu/m_buttmin.png");
        C_GraphixData.menuImageFiles[9] = new File("pics/menu/m_buttcredits.png");
        C_GraphixData.menuImageFiles[10] = new File("pics/menu/m_buttreplay.png");
        C_GraphixData.menuImageFiles[11] = new File("pics/menu/m_buttarena.png");
        C_GraphixData.menuImageFiles[12] = new File("pics/menu/m_buttplayer.png");
        C_GraphixData.menuImageFiles[13] = new File("pics/menu/m_buttoptions.png");
        C_GraphixData.menuImageFiles[14] = new File("pics/menu/m_buttrmplayer.png");
        C_GraphixData.menuImageFiles[2] = new File("pics/menu/m_tabopen.png");
        C_GraphixData.menuImageFiles[3] = new File("pics/menu/m_tabclose.png");
        C_GraphixData.menuImageFiles[4] = new File("pics/menu/m_fontserp8x14.png");
        C_GraphixData.menuImageFiles[19] = new File("pics/menu/s_buttquit.png");
        C_GraphixData.menuImageFiles[20] = new File("pics/menu/s_buttmin.png");
        C_GraphixData.menuImageFiles[15] = new File("pics/menu/s_buttload.png");
        C_GraphixData.menuImageFiles[16] = new File("pics/menu/s_buttadd.png");
        C_GraphixData.menuImageFiles[17] = new File("pics/menu/s_butteject.png");
        C_GraphixData.menuImageFiles[18] = new File("pics/menu/s_buttok.png");
        C_GraphixData.menuImageFiles[21] = new File("pics/menu/s_vscrollbutt.png");
        C_GraphixData.menuImageFiles[22] = new File("pics/menu/s_vscroll.png");
        C_GraphixData.menuImageFiles[23] = new File("pics/menu/d_arenabg.png");
        C_GraphixData.menuImageFiles[24] = new File("pics/menu/d_playerbg.png");
        C_GraphixData.menuImageFiles[25] = new File("pics/menu/d_replaybg.png");
        C_GraphixData.menuImageFiles[26] = new File("pics/menu/d_optionsbg.png");
        C_GraphixData.menuImageFiles[27] = new File("pics/menu/m_textarea.png");
        C_GraphixData.menuImageFiles[28] = new File("pics/menu/m_tglbutt.png");

        // Slot 255 gets a blank 6 by 6 volatile image created directly, not read from a file.
        C_GraphixData.gameImages[255] = createBackBufferVI(6, 6);

        try
        {
            // Scans slots 1 to 255; slots with no registered file are skipped, and index 0 is
            // never read.
            for (i = 1; i < 256; i++)
            {
                file = C_GraphixData.gameImageFiles[i];
                if (file != null)
                {
                    C_GraphixData.gameImagesO[i] = ImageIO.read(file);
                    // The backup holds the same original, so loadCustomLevelGraphix can put the
                    // default back after a level has replaced it.
                    C_GraphixData.gameImagesBak[i] = C_GraphixData.gameImagesO[i];
                }
            }
            // Menu slots 1 to 28 match the highest menu index registered above.
            for (i = 1; i < 29; i++)
            {
                file = C_GraphixData.menuImageFiles[i];
                if (file != null)
                {
                    C_GraphixData.menuImagesO[i] = ImageIO.read(file);
                }
            }
        } catch (IOException e)
        {
            // file still names the image whose read failed, which makes the message point at that
            // file.
            System.out.println("Exception: " + e + " FILE: " + file);
            System.exit(1);
        }

        // Needs menu image 4 already decoded, and must come before the version stamp below, which
        // draws with these cell sizes.
        C_GraphixData.stdFontH = getFontH();
        C_GraphixData.stdFontW = getFontW();

        // Right-aligned (alligm 1) so the text ends at x 285, drawn on the decoded background
        // before its volatile copy exists; the copy and every later redraw from the original
        // therefore include the version.
        drawBufferedBitmapString("Ver.:" + genVerString(), 285, 92, 4,
                C_GraphixData.menuImagesO[1].createGraphics(), 1, 0);

        for (i = 1; i < 256; i++)
        {
            img = C_GraphixData.gameImagesO[i];
            if (img != null)
            {
                // Each volatile copy has the size of its original, so source rectangles taken from
                // the originals also fit the copies.
                C_GraphixData.gameImages[i] = createBackBufferVI(img.getWidth(null), img.getHeight(null));
                // now put Graphic into backbuffer
                globalGr = C_GraphixData.gameImages[i].createGraphics();
                globalGr.drawImage(img, 0, 0, null);
                globalGr.dispose();
            }
        }

        // Only menu slots 1 to 4 get volatile copies here; the other menu images stay as decoded
        // originals in menuImagesO.
        for (i = 1; i < 5; i++)
        {
            img = C_GraphixData.menuImagesO[i];
            if (img != null)
            {
                C_GraphixData.menuImages[i] = createBackBufferVI(img.getWidth(null), img.getHeight(null));
                // now put image in backbuffer
                globalGr = C_GraphixData.menuImages[i].createGraphics();
                globalGr.drawImage(img, 0, 0, null);
                globalGr.dispose();
            }
        }
        return true;
    }

    /**
     * Reads the layout ini file. For each line that is not empty and not a '%' comment, the first
     * key in strCoords[1..84] that is a prefix of the line and not yet filled takes the
     * comma-separated values after ':'. For example, "key: 10, 20, 30, 40" gives {10, 20, 30, 40}.
     * Each row holds at most four values, and keys that never appear stay 0, as all do when the
     * file is missing.
     */
    protected final static void getLayout(String iniFile)
    {
        File file = new File(iniFile);
        String line = null;
        BufferedReader reader = null;

        try
        {
            // A missing file prints a trace and leaves reader null, which the next block treats as
            // an empty file.
            reader = new BufferedReader(new FileReader(file));
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }

        // Both arrays are replaced on each call, so a second call starts from all zeros and
        // unfilled flags; index 0 is never filled.
        C_GraphixData.intCoords = new int[85][4];
        C_GraphixData.bolCoords = new boolean[85];
        int j, i, lastK, nextK;

        try
        {
            // A file that is missing or empty leaves every value at 0.
            if (reader != null && (line = reader.readLine()) != null)
                line = line.trim();
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        mainloop: while (line != null)
        {

            boolean found = false;
            i = 1;
            searchloop: while (i <= 84)
            {

                // empty lines and lines starting with '%' are skipped
                if (line.length() == 0 || line.charAt(0) == '%')
                {
                    // A comment or empty line leaves the key search before any key is tried.
                    break searchloop;
                }

                // Keys are tried in index order and a filled row is passed over, so a repeated key
                // line cannot overwrite the first values and goes to the next unfilled key it
                // starts with, if any.
                if (C_GraphixData.bolCoords[i] == false && line.startsWith(C_GraphixData.strCoords[i]))
                {
                    j = 0;
                    // If the line has no ':', lastK is -1 and parsing starts at index 0, so the
                    // key text itself is parsed and reported as corrupt.
                    lastK = line.indexOf(":");
                    while (true)
                    {
                        // Each comma closes one value. For "key: 10, 20" the first pass parses "
                        // 10" between ':' and ',', and the next finds no comma and parses " 20" up
                        // to the line end.
                        nextK = line.indexOf(",", lastK + 1);
                        if (nextK == -1)
                        {
                            try
                            {
                                // A value that does not parse prints a message and leaves its cell
                                // at 0, but the row is still marked filled.
                                C_GraphixData.intCoords[i][j] = Integer.parseInt(line.substring(lastK + 1).trim());
                            } catch (NumberFormatException e)
                            {
                                System.out.println("Corrupt Coordinates.ini File!");
                            }
                            C_GraphixData.bolCoords[i] = true;
                            found = true;
                            break searchloop;
                        }
                        try
                        {
                            // j grows once per comma; a fifth value would index past the four
                            // columns and throw ArrayIndexOutOfBoundsException, which is not
                            // caught here.
                            C_GraphixData.intCoords[i][j] = Integer.parseInt(line.substring(lastK + 1, nextK).trim());
                        } catch (NumberFormatException e)
                        {
                            System.out.println("Corrupt Coordinates.ini File!");
                        }
                        j++;
                        lastK = nextK;
                    }
                }
                i++;
                if (found)
                {
                    break;
                }
            }
            try
            {
                // reader is non-null here, since line can only be non-null after a successful
                // read.
                line = reader.readLine();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        } // while
        try
        {
            if (reader != null)
                reader.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        // Rows 82 to 84 hold red, green and blue parts; a missing row gives black, and a part
        // outside 0 to 255 makes the Color constructor throw IllegalArgumentException.
        C_GraphixData.col_textbgnormal = new Color(C_GraphixData.intCoords[82][0], C_GraphixData.intCoords[82][1],
                C_GraphixData.intCoords[82][2]);
        C_GraphixData.col_textbghighlighted = new Color(C_GraphixData.intCoords[83][0], C_GraphixData.intCoords[83][1],
                C_GraphixData.intCoords[83][2]);
        C_GraphixData.col_scrollbar = new Color(C_GraphixData.intCoords[84][0], C_GraphixData.intCoords[84][1],
                C_GraphixData.intCoords[84][2]);
    }

    /**
     * Keeps the string when it fits; otherwise keeps maxLen minus 3 characters plus "...", so the
     * result is exactly maxLen long, e.g. "Snakepit" with maxLen 6 becomes "Sna...". A maxLen
     * below 3 gives a negative end index and throws.
     */
    protected final static void appendCuttedString(StringBuffer dest, String src, int maxLen)
    {
        if (src.length() > maxLen)
        {
            dest.append(src.substring(0, maxLen - 3));
            dest.append("...");
        }
        else
        {
            dest.append(src);
        }
    }

    /**
     * Reports "Yes" when the level's directory under dir_arena exists and at least one of the four
     * replaceable images in it is readable; any other case gives "N/A".
     */
    protected static final String getAvailLevelGraphix(String path)
    {
        File grDir = new File(dir_arena, path);
        if (grDir.isDirectory())
        {
            if (new File(grDir, "floor.png").canRead() || new File(grDir, "wall.png").canRead()
                    || new File(grDir, "exit.png").canRead() || new File(grDir, "walledges.png").canRead())
            {
                return "Yes";
            }
        }
        return "N/A";
    }

    /**
     * Replaces the four game slots 46, 35, 65 and 1 with a level's own images where readable,
     * otherwise with the defaults saved by loadImages, then rebuilds their volatile copies.
     * Requires loadImages to have run, and a read error ends the process.
     */
    protected static final void loadCustomLevelGraphix(String path)
    {
        File grDir = new File(dir_arena, path);
        File file = null;

        if (grDir.isDirectory())
        {

            C_GraphixData.gameCustImageFiles[46] = new File(grDir, "floor.png");
            C_GraphixData.gameCustImageFiles[35] = new File(grDir, "wall.png");
            C_GraphixData.gameCustImageFiles[65] = new File(grDir, "exit.png");
            C_GraphixData.gameCustImageFiles[1] = new File(grDir, "walledges.png");

            try
            {
                file = C_GraphixData.gameCustImageFiles[46];
                // Each slot falls back on its own, e.g. a directory holding only wall.png gives
                // the custom wall with the default floor, exit and edges.
                if (file.canRead())
                {
                    C_GraphixData.gameImagesO[46] = ImageIO.read(file);
                }
                else
                {
                    C_GraphixData.gameImagesO[46] = C_GraphixData.gameImagesBak[46];
                }

                file = C_GraphixData.gameCustImageFiles[35];
                if (file.canRead())
                {
                    C_GraphixData.gameImagesO[35] = ImageIO.read(file);
                }
                else
                {
                    C_GraphixData.gameImagesO[35] = C_GraphixData.gameImagesBak[35];
                }

                file = C_GraphixData.gameCustImageFiles[65];
                if (file.canRead())
                {
                    C_GraphixData.gameImagesO[65] = ImageIO.read(file);
                }
                else
                {
                    C_GraphixData.gameImagesO[65] = C_GraphixData.gameImagesBak[65];
                }

                file = C_GraphixData.gameCustImageFiles[1];
                if (file.canRead())
                {
                    C_GraphixData.gameImagesO[1] = ImageIO.read(file);
                }
                else
                {
                    C_GraphixData.gameImagesO[1] = C_GraphixData.gameImagesBak[1];
                }

            } catch (IOException e)
            {
                System.out.println("Exception: " + e + " FILE: " + file);
                System.exit(1);
            }
        }
        else
        {
            // Without a level directory all four slots return to the defaults, undoing any images
            // a previous level set.
            C_GraphixData.gameImagesO[46] = C_GraphixData.gameImagesBak[46];
            C_GraphixData.gameImagesO[35] = C_GraphixData.gameImagesBak[35];
            C_GraphixData.gameImagesO[65] = C_GraphixData.gameImagesBak[65];
            C_GraphixData.gameImagesO[1] = C_GraphixData.gameImagesBak[1];
        }

        // The volatile copies are rebuilt even when defaults are used, so they never keep a
        // previous level's picture and later redraws from gameImagesO agree with what is shown.
        C_GraphixData.gameImages[46] = createBackBufferVI(C_GraphixData.gameImagesO[46].getWidth(null),
                C_GraphixData.gameImagesO[46].getHeight(null));
        globalGr = C_GraphixData.gameImages[46].createGraphics();
        globalGr.drawImage(C_GraphixData.gameImagesO[46], 0, 0, null);
        globalGr.dispose();
        C_GraphixData.gameImages[35] = createBackBufferVI(C_GraphixData.gameImagesO[35].getWidth(null),
                C_GraphixData.gameImagesO[35].getHeight(null));
        globalGr = C_GraphixData.gameImages[35].createGraphics();
        globalGr.drawImage(C_GraphixData.gameImagesO[35], 0, 0, null);
        globalGr.dispose();
        C_GraphixData.gameImages[65] = createBackBufferVI(C_GraphixData.gameImagesO[65].getWidth(null),
                C_GraphixData.gameImagesO[65].getHeight(null));
        globalGr = C_GraphixData.gameImages[65].createGraphics();
        globalGr.drawImage(C_GraphixData.gameImagesO[65], 0, 0, null);
        globalGr.dispose();
        C_GraphixData.gameImages[1] = createBackBufferVI(C_GraphixData.gameImagesO[1].getWidth(null),
                C_GraphixData.gameImagesO[1].getHeight(null));
        globalGr = C_GraphixData.gameImages[1].createGraphics();
        globalGr.drawImage(C_GraphixData.gameImagesO[1], 0, 0, null);
        globalGr.dispose();

    }

    // formats the version number as "major.xyz"
    private final static String genVerString()
    {
        StringBuffer sb = new StringBuffer(6);
        int rest;
        // With version 1203 this gives "1", the rest 203 then yields the digits 2, 0 and 3, so the
        // result is "1.203"; 1005 gives "1.005", since exactly three digits always follow the
        // point.
        rest = C_GraphixData.version / 1000;
        sb.append(rest);
        sb.append('.');
        rest = C_GraphixData.version - rest * 1000;
        int digit = rest / 100;
        sb.append(digit);
        rest -= digit * 100;
        digit = rest / 10;
        sb.append(digit);
        rest -= digit * 10;
        sb.append(rest);

        return sb.toString();
    }

    /**
     * The returned image is compatible with C_GraphixData.gc, and its contents mean nothing until
     * something is drawn into it.
     */
    protected final static VolatileImage createBackBufferVI(int width, int height)
    {
        return C_GraphixData.gc.createCompatibleVolatileImage(width, height);
    }

    /**
     * Copies the source rectangle sx1,sy1 to sx2,sy2 of a game image onto the destination
     * rectangle dx1,dy1 to dx2,dy2, scaling if the sizes differ. Returns false without drawing
     * when the destination is not IMAGE_OK, and also when its contents were lost during the draw,
     * so the caller must repaint the whole frame.
     */
    protected static boolean drawGameImageToBackbuffer(VolatileImage destVImg, int imageID, int dx1, int dy1,
            int dx2, int dy2, int sx1, int sy1, int sx2, int sy2)
    {
        if (destVImg.validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK)
        {
            return false;
        }
        // Restores the source from its original first, so a lost game image is not drawn blank.
        wantReadGameImage(imageID);
        globalGr = destVImg.createGraphics();
        globalGr.drawImage(C_GraphixData.gameImages[imageID], dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, null);
        globalGr.dispose();
        return !destVImg.contentsLost();
    }

    protected final static VolatileImage getVImgFromImg(VolatileImage destVImg, Image srcImg)
    {
        // Draws again until the contents survive, because a volatile image can lose them between
        // validate and drawImage. Returns the image drawn into, a new one if destVImg had become
        // incompatible.
        do
        {
            if (destVImg.validate(C_GraphixData.gc) == VolatileImage.IMAGE_INCOMPATIBLE)
            {
                // The replacement takes the size of the source image, not of the old destination.
                destVImg = C_GraphixData.gc
                        .createCompatibleVolatileImage(srcImg.getWidth(null), srcImg.getHeight(null));
            }
            globalGr = destVImg.createGraphics();
            globalGr.drawImage(srcImg, 0, 0, null);
            globalGr.dispose();
        } while (destVImg.contentsLost());
        return destVImg;
    }

    /**
     * Any status other than IMAGE_OK, restored included, means the contents cannot be trusted, so
     * the slot is redrawn from its original and may be replaced by a new image. The slot must
     * already hold a volatile image.
     */
    protected final static void wantReadMenuImage(int imageID)
    {
        if (C_GraphixData.menuImages[imageID].validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK)
        {
            C_GraphixData.menuImages[imageID] = getVImgFromImg(C_GraphixData.menuImages[imageID], C_GraphixData.menuImagesO[imageID]);
        }
    }

    protected final static void wantReadGameImage(int imageID)
    {
        if (C_GraphixData.gameImages[imageID].validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK)
        {
            C_GraphixData.gameImages[imageID] = getVImgFromImg(C_GraphixData.gameImages[imageID], C_GraphixData.gameImagesO[imageID]);
        }
    }

    protected static int getFontW()
    {
        return getFontW(4);
    }

    /**
     * The font sheet is 30 cells wide and 16 high; the drawing code lays characters 32 to 127 out
     * in 6 columns of 16, so the sheet holds 5 styles side by side.
     */
    protected static int getFontW(int GFONT)
    {
        return C_GraphixData.menuImagesO[GFONT].getWidth(null) / 30;
    }

    protected static int getFontH()
    {
        return getFontH(4);
    }

    protected static int getFontH(int GFONT)
    {
        return C_GraphixData.menuImagesO[GFONT].getHeight(null) / 16;
    }

    /**
     * Draws text cell by cell from the volatile font sheet, using the standard cell size rather
     * than the size of sheet GFONT. With alligm 1 the text ends at x; any other value starts it at
     * x.
     */
    protected static void drawBitmapString(String text, int x, int y, int GFONT, Graphics g, int alligm, int MODE)
    {
        int sizeX = C_GraphixData.stdFontW;
        int sizeY = C_GraphixData.stdFontH;
        // Each MODE moves one block of 6 columns right; with 8-pixel cells MODE 2 starts at pixel
        // 96.
        final int modeOffset = MODE * sizeX * 6;
        int absX;
        if (alligm == 1)
        {
            absX = x - text.length() * sizeX;
        }
        else
        {
            absX = x;
        }
        int absY = y;
        for (int i = 0; i < text.length(); i++)
        {

            char actC = text.charAt(i);
            // A newline moves down one cell height and goes back to the line's start column; right
            // alignment shifts by the length of the whole string, newlines included, so every line
            // starts at the same column.
            if (actC == '\n')
            {
                absY += sizeY;
                if (alligm == 1)
                {
                    absX = x - text.length() * sizeX;
                }
                else
                {
                    absX = x;
                }
                continue;
            }

            // Characters outside 32 to 127 are drawn as '?' so the cell lookup stays inside the
            // sheet.
            if (actC < 32 || actC > 127)
            {
                actC = '?';
            }

            // 'A' (65) is offset 33, i.e. column 33/16 = 2 and row 33%16 = 1; with 8 by 14 cells
            // in mode 0 the source corner is 16,14.
            int srcX = (actC - 32) / 16 * sizeX + modeOffset;
            int srcY = ((actC - 32) % 16) * sizeY;
            // Validated before every character, because the sheet can lose its contents between
            // two draws.
            wantReadMenuImage(GFONT);
            g.drawImage(C_GraphixData.menuImages[GFONT], absX, absY, absX + sizeX, absY + sizeY, srcX, srcY, srcX
                    + sizeX, srcY + sizeY, null, null);
            absX += sizeX;
        }
    }

    /**
     * Same layout and alignment as drawBitmapString but reads the decoded sheet in menuImagesO, so
     * it needs no volatile image and works before the copies exist, as loadImages uses it.
     */
    protected static void drawBufferedBitmapString(String text, int x, int y, int GFONT, Graphics2D g, int alligm,
            int MODE)
    {
        int sizeX = C_GraphixData.stdFontW;
        int sizeY = C_GraphixData.stdFontH;
        final int modeOffset = MODE * sizeX * 6;
        int absX;
        if (alligm == 1)
        {
            absX = x - text.length() * sizeX;
        }
        else
        {
            absX = x;
        }
        int absY = y;

        for (int i = 0; i < text.length(); i++)
        {

            char actC = text.charAt(i);
            if (actC == '\n')
            {
                absY += sizeY;
                if (alligm == 1)
                {
                    absX = x - text.length() * sizeX;
                }
                else
                {
                    absX = x;
                }
                continue;
            }

            if (actC < 32 || actC > 127)
            {
                actC = '?';
            }

            int srcX = (actC - 32) / 16 * sizeX + modeOffset;
            int srcY = ((actC - 32) % 16) * sizeY;
            g.drawImage(C_GraphixData.menuImagesO[GFONT], absX, absY, absX + sizeX, absY + sizeY, srcX, srcY, srcX
                    + sizeX, srcY + sizeY, null, null);
            absX += sizeX;
        }
    }

    /**
     * Draws the whole menu image at the target's origin after making sure its volatile copy holds
     * valid contents.
     */
    protected static void drawVMenuImage(int imageID, Graphics g)
    {
        wantReadMenuImage(imageID);
        g.drawImage(C_GraphixData.menuImages[imageID], 0, 0, null);
    }
}
