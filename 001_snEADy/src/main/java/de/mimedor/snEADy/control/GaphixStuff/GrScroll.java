/*
 * Draws a vertical scroll bar for a GrSelCanvas and turns mouse presses and drags into pos, the
 * index of the first visible list entry, which it passes on through updateDSelect. max is the list
 * length and range is the canvas's visible line count. Each input changes pos, rebuilds the
 * off-screen img_scroll in drawScroll, and then blits that image at once.
 */
package de.mimedor.snEADy.control.GaphixStuff;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

public class GrScroll extends Canvas implements I_GraphixConstants {

	private final int SCROLL_NONE = 0, //	mode-Werte
			SCROLL_UP = 1, SCROLL_DOWN = 2, SCROLL_BAR = 3;

	protected int sState = SCROLL_NONE, //	Status (nicht, hoch, runter)
			w, h, //			Abmessungen der Leiste
			max, //			max Anzahl an Eintraegen
			range, //		Anzahl der auf einmal anzuzeigenen
			dy_bar;//		Hoehe des Beginns

	protected float pos = 0; //	akt Scrollzeiger
	protected int dMover = -1; //kleine Hilfe bei draggen

	protected GrTextArea selectC; //	angehoeriges Element

	protected BufferedImage img_scroll;

	protected GrScroll(int x, int y, int height, GrSelCanvas selC) {
		selectC = selC;
		// dy_bar is the height of an arrow cap. w is a third of image 22's width, because that
		// strip holds three track slices side by side.
		dy_bar = C_GraphixData.menuImagesO[21].getHeight();
		w = C_GraphixData.menuImagesO[22].getWidth() / 3;
		h = height;
		// max is read only here, so a later change to selC.list does not reach the scroll bar.
		if (selC.list != null)
			max = selC.list.length;
		else
			max = 0;
		range = selC.lines;

		setBounds(x, y, w, h);
		img_scroll = C_GraphixData.gc.createCompatibleImage(w, h);
		drawScroll();
		addMouseListener(new MouseListener() {
			public void mouseEntered(MouseEvent e) {
			}

			public void mouseClicked(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
				int my = e.getY();
				// The top and bottom dy_bar pixels step pos by one row. The track above or below
				// the mover pages by range, and a press on the mover itself starts a drag.
				if (my < dy_bar) {
					sState = SCROLL_UP;
					if (pos > 0) {
						pos--;
					}
				} else if (my > h - dy_bar) {
					sState = SCROLL_DOWN;
					// Example: with max 20 and range 8, stepping down stops at pos 12.
					if (pos < max - range) {
						pos++;
					}
				} else {
					int absY = getMoverAbsPos(), absH = getMoverAbsHeight();
					if (my < absY) {
						pos -= range;
						if (pos < 0)
							pos = 0;
					} else if (my > absY + absH) {
						pos += range;
						if (pos > max - range)
							pos = max - range;
					} else {
						// dMover is the grab offset inside the mover, which keeps that same point
						// under the cursor while dragging.
						dMover = my - absY;
					}
					sState = SCROLL_BAR;
				}
				// The cast truncates. pos is a float so that drags can land between rows.
				selectC.updateDSelect((int) pos);
				drawScroll();
				repaint();
			}

			public void mouseReleased(MouseEvent e) {
				sState = SCROLL_NONE;
				dMover = -1;
				drawScroll();
				repaint();
			}

			public void mouseExited(MouseEvent e) {
			}

		});
		addMouseMotionListener(new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {
				int my = e.getY();
				// Nothing to scroll while the mover fills the track (max <= range).
				if (dMover >= 0 && max > range) {
					int absH = getMoverAbsHeight();
					// Rows per pixel of free track. Example: max 20, range 8, h 200, dy_bar 20
					// gives a 64 px mover, so 12/96 = 0.125; a drag with my - dy_bar - dMover = 40
					// then gives pos 5.
					float oneStep = (float) (max - range)
							/ (h - 2 * dy_bar - absH);

					pos = (my - dy_bar - dMover) * oneStep;
					if (pos > max - range)
						pos = max - range;
					if (pos < 0)
						pos = 0;
					selectC.updateDSelect((int) pos);
					drawScroll();
					repaint();
				}
			}

			public void mouseMoved(MouseEvent e) {
			}

		});
	}

	/**
	 * The mover's top is dy_bar plus pos's share of the track. Example: pos 5 of max 20 on a 160
	 * px track gives 20 + 40 = 60.
	 */
	protected final int getMoverAbsPos() {
		return (max == 0) ? dy_bar
				: (int) (dy_bar + (pos * (h - 2 * dy_bar)) / max);

	}

	/**
	 * The mover's height is the shown share range/max of the track, and it fills the whole track
	 * when the list is empty or no longer than range.
	 */
	protected final int getMoverAbsHeight() {
		if (max == 0) {
			return h - 2 * dy_bar;
		}
		float shownShare = (float) range / max;
		if (shownShare > 1) {
			return h - 2 * dy_bar;
		} else {
			return (int) (shownShare * (h - 2 * dy_bar));
		}
	}

	protected void drawScroll() {
		// The source x picks an arrow slice: 0 and 2w normally, or w and 3w while that arrow is
		// held.
		int upSrcX = 0, downSrcX = 2 * w;
		final int imgScrHeight = C_GraphixData.menuImagesO[22].getHeight(), scrollSegC = (h - 2 * dy_bar)
				/ imgScrHeight;
		if (sState == SCROLL_UP) {
			upSrcX = w;
		} else if (sState == SCROLL_DOWN) {
			downSrcX = 3 * w;
		}
		Graphics g = img_scroll.getGraphics();

		g.setColor(C_GraphixData.col_scrollbar);
		g.drawImage(C_GraphixData.menuImagesO[21], 0, 0, w, dy_bar, upSrcX, 0, upSrcX + w,
				dy_bar, null);
		g.drawImage(C_GraphixData.menuImagesO[22], 0, dy_bar, w, dy_bar + imgScrHeight, 0, 0,
				w, imgScrHeight, null);
		// Tiles after the first use the middle slice. The end slice is then drawn flush above the
		// bottom arrow, over whatever the loop left there.
		for (int i = 1; i < scrollSegC; i++) {
			g.drawImage(C_GraphixData.menuImagesO[22], 0, dy_bar + i * imgScrHeight, w,
					dy_bar + (i + 1) * imgScrHeight, w, 0, w * 2,
					imgScrHeight, null);
		}
		g.drawImage(C_GraphixData.menuImagesO[22], 0, h - dy_bar - imgScrHeight, w, h
				- dy_bar, 2 * w, 0, 3 * w, imgScrHeight, null);
		g.drawImage(C_GraphixData.menuImagesO[21], 0, h - dy_bar, w, h, downSrcX, 0,
				downSrcX + w, dy_bar, null);
		// The mover is a filled rectangle inset 4 px on every side.
		g.fillRect(4, 4 + getMoverAbsPos(), w - 8, getMoverAbsHeight() - 8);

	}

	public void paint(Graphics g) {
		g.drawImage(img_scroll, 0, 0, null);
	}

	/**
	 * Draws straight onto the component instead of scheduling a paint, so changes show during the
	 * mouse handler.
	 */
	public void repaint() {
		getGraphics().drawImage(img_scroll, 0, 0, null);
	}
}
