/*
 * A GrTextArea that lists names one per row and lets a press or drag pick a row. Two
 * VolatileImages hold the same visible rows, one on the normal background and one on the
 * highlighted background with font 4. drawList stitches the two so that only the selected row
 * comes from the highlighted image. selected is a visible-row index, and showedLinesStart, set by
 * GrScroll through updateDSelect, is the first entry shown.
 */
package de.mimedor.snEADy.control.GaphixStuff;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.VolatileImage;

public class GrSelCanvas extends GrTextArea {

	protected String[] list;
	private VolatileImage img_list, img_listSel;

	/**
	 * Stays -1 until the first press that lands on a filled row.
	 */
	protected int selected = -1;

	public GrSelCanvas(int x, int y, int maxC, int maxL, String[] itemList) {
		super(x, y, maxC, maxL, 'l');
		list = itemList;
		img_list = C_GraphixTools.createBackBufferVI(showW, showH);
		img_listSel = C_GraphixTools.createBackBufferVI(showW, showH);
		img_list = drawFileList(img_list, C_GraphixData.col_textbgnormal, 0);
		img_listSel = drawFileList(img_listSel, C_GraphixData.col_textbghighlighted,
				4);
		addMouseListener(new MouseListener() {
			public void mouseEntered(MouseEvent e) {
			}

			public void mouseClicked(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
				if (list == null) {

					return;
				}
				// sel is a visible-row index; the list entry it shows is showedLinesStart + sel.
				int sel = (e.getY() - borderW) / C_GraphixData.stdFontH;
				if (sel != selected && showedLinesStart + sel < list.length) {
					selected = sel;
					// action fires only on a press. A drag moves the highlight without calling it.
					action();
					repaint();
				}
			}

			public void mouseReleased(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}
		});
		addMouseMotionListener(new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {
				if (list == null) {
					return;
				}
				// Uses the same row mapping as mousePressed. Rows past the end of the list are
				// ignored.
				int sel = (e.getY() - borderW) / C_GraphixData.stdFontH;
				if (sel != selected && showedLinesStart + sel < list.length) {
					selected = sel;
					repaint();
				}
			}

			public void mouseMoved(MouseEvent e) {
			}
		});
	}

	/**
	 * Both images are rebuilt from the new list, and grUp decides whether the result is painted at
	 * once.
	 */
	public void updateList(String[]newL, boolean grUp){
		list = null;
		list = newL;
		// Both images are re-rendered; selected and showedLinesStart stay as they were, and rows
		// past the end of a shorter list stay empty.
		img_list = drawFileList(img_list, C_GraphixData.col_textbgnormal, 0);
		img_listSel = drawFileList(img_listSel, C_GraphixData.col_textbghighlighted,
				4);
		if(grUp)
			repaint();
	}
	
	/**
	 * Shows each name up to its last '.'. When that dot lies beyond columns, the name is cut to
	 * columns-3 chars plus "...". Example: with columns 10, "readme.txt" becomes "readme" and
	 * "averylongname.dat" becomes "averylo...".
	 */
	private String[] genListStrings() {
		final int l = list.length;
		String[] ret = new String[l];
		for (int i = 0; i < l; i++) {
			final int dotPos = list[i].lastIndexOf('.');
			if (dotPos > columns) {
				ret[i] = new StringBuffer(list[i].substring(0, columns - 3))
						.append("...").toString();
			} else {
				ret[i] = list[i].substring(0, dotPos);
			}
		}
		return ret;
	}

	/**
	 * Returns the image drawn into, a new one if img had become incompatible.
	 */
	private VolatileImage drawFileList(VolatileImage img, Color col, int fontID) {
		Graphics g = img.getGraphics();
		String[] listStr = null;
		if (list != null)
			listStr = genListStrings();

		// Renders again until the image keeps its contents through a full pass. The inner loop
		// also stops as soon as contents are lost.
		do {
			int i = 0;

			// The image may be replaced here, so callers must store the returned reference.
			if (img.validate(C_GraphixData.gc) == VolatileImage.IMAGE_INCOMPATIBLE) {
				img = C_GraphixTools.createBackBufferVI(showW, showH);
				g.dispose();
				g = img.getGraphics();
			}

			g.setColor(col);
			g.fillRect(0, 0, showW, showH);
			if (list != null) {
				// Row i shows entry showedLinesStart + i, for at most lines rows.
				while (!img.contentsLost() && i < lines && showedLinesStart + i < list.length) {

					C_GraphixTools.drawBitmapString(
							listStr[showedLinesStart + i], 0, i
									* C_GraphixData.stdFontH,
							4, g,
							108, fontID);
					i++;

				}
			}
		} while (img.contentsLost());
		g.dispose();
		return img;
	}

	private void drawList(Graphics g) {
		if (img_list.validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK) {
			img_list = drawFileList(img_list, C_GraphixData.col_textbgnormal, 0);
		}
		// Draws three bands: the rows above selected from img_list, the selected row from
		// img_listSel, and the rows below from img_list. Each image is re-rendered first if
		// validate reports it restored or incompatible.
		g.drawImage(img_list, borderW, borderW, w - borderW, borderW
				+ selected * C_GraphixData.stdFontH, 0, 0, showW, selected
				* C_GraphixData.stdFontH, null);
		if (img_listSel.validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK) {
			img_listSel = drawFileList(img_listSel, C_GraphixData.col_textbghighlighted, 4);
		}
		g.drawImage(img_listSel, borderW, borderW + selected
				* C_GraphixData.stdFontH, w - borderW, borderW
				+ (selected + 1) * C_GraphixData.stdFontH, 0, selected
				* C_GraphixData.stdFontH, showW, (selected + 1)
				* C_GraphixData.stdFontH, null);
		if (img_list.validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK) {
			img_list = drawFileList(img_list, C_GraphixData.col_textbgnormal, 0);
		}
		g.drawImage(img_list, borderW, borderW + (selected + 1)
				* C_GraphixData.stdFontH, w - borderW, h - borderW, 0,
				(selected + 1) * C_GraphixData.stdFontH, showW, showH, null);
	}

	public void updateDSelect(int newDSel) {
		// Keeps the highlight on the same entry: scrolling from 0 to 3 moves selected from 5 to 2.
		// It may leave the visible rows.
		selected += showedLinesStart - newDSel;
		showedLinesStart = newDSel;
		img_list = drawFileList(img_list, C_GraphixData.col_textbgnormal, 0);
		img_listSel = drawFileList(img_listSel, C_GraphixData.col_textbghighlighted,
				4);
		Graphics g = getGraphics();
		drawList(g);
		g.dispose();
	}

	public void paint(Graphics g) {
		super.paint(g);
		drawList(g);
	}

	/**
	 * Paints synchronously through getGraphics, so the borders, text and list are redrawn at once.
	 */
	public void repaint() {
		Graphics g = getGraphics();
		paint(g);
		g.dispose();
	}
}
