package de.mimedor.snEADy.control.GaphixStuff;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.VolatileImage;

/**
 * Bordered text box of columns by lines characters. Text is rendered into img_text and the border
 * into four volatile strips; each is redrawn when its contents are lost.
 */
public class GrTextArea extends Canvas implements I_GraphixConstants {

	private VolatileImage[] border;

	protected int w, h, borderW, //dicke des Rahmens
			showW, showH, //Anzeigbarereich mit text
			lines = 0, columns = 0, //Grenzen
			showedLinesStart = 0; //Wenn Elemente ueber grenzen hinaus moeglich

	protected StringBuffer text, //Quelltext
			drawText; //parsed text

	protected boolean lim; //ist er schon begrenzt

	protected VolatileImage img_text; //bild mit text

	protected int drawMode, //Textfarbe und Hintergrund
			alligment; //links oder rechts

	/**
	 * Erstellt Textfeld ohne Inhalt
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param maxC
	 *            Breite des Anzeigefeldes(in Zeichen)
	 * @param maxL
	 *            Hoehe des Anzeigefeldes(in Zeichen)
	 * @param allig
	 *            Textausrichtung
	 */
	public GrTextArea(int x, int y, int maxC, int maxL, char allig) {
		// 'l' gives left alignment (0), any other char right (1). text stays null with this
		// constructor until setText.
		this(x, y, maxC, maxL, null, allig == 'l' ? 0 : 1, false);
	}

	/**
	 * Erstellt Textfeld und tragt Text ein
	 * 
	 * @param x
	 *            x-Koordinate
	 * @param y
	 *            y-Koordinate
	 * @param maxC
	 *            Breite des Anzeigefeldes(in Zeichen)
	 * @param maxL
	 *            Hoehe des Anzeigefeldes(in Zeichen)
	 * @param initText
	 *            ...
	 * @param allig
	 *            Textausrichtung
	 * @param limited
	 *            Begrenzungs-Flag, wird in lim gespeichert
	 */
	public GrTextArea(int x, int y, int maxC, int maxL, String initText,
			int allig, boolean limited) {
		border = new VolatileImage[4];
		lim = limited;

		if (initText != null) {
			text = new StringBuffer(maxC * maxL);
			text.append(initText);
		}

		// Capacity is one char per cell.
		drawText = new StringBuffer(maxC * maxL);

		lines = maxL;
		columns = maxC;
		alligment = allig;

		// Border thickness and tile width both equal the height of menuImagesO[27].
		borderW = C_GraphixData.menuImagesO[27].getHeight();

		showW = maxC * C_GraphixData.stdFontW;
		showH = maxL * C_GraphixData.stdFontH;

		w = showW + 2 * borderW;
		h = showH + 2 * borderW;
		// Shifted by borderW so the text area, not the frame, sits at x,y. Example: x=100,
		// borderW=4 places the component at 96.
		setBounds(x - borderW, y - borderW, w, h);

		//Rander
		border[0] = C_GraphixTools.createBackBufferVI(w, borderW);
		// Side strips are only showH high; the top and bottom strips cover the corners.
		border[1] = C_GraphixTools.createBackBufferVI(borderW, showH);
		border[2] = C_GraphixTools.createBackBufferVI(w, borderW);
		border[3] = C_GraphixTools.createBackBufferVI(borderW, showH);
		renderBorders(new boolean[] { true, true, true, true });

		img_text = C_GraphixTools.createBackBufferVI(showW, showH);
		renderText();

	}

	public void action() {
	}

	/**
	 * force[k] marks strips to redraw: 0 top, 1 right, 2 bottom, 3 left. Tiles in menuImagesO[27],
	 * each borderW wide: top-left 0, top edge 1, top-right 2, right 3, bottom-right 4, bottom edge
	 * 5, bottom-left 6, left 7.
	 */
	private void renderBorders(boolean[] force) {
		// Edge tiles between the corners. Example: w=108, borderW=4 gives 25.
		final int anzX = (w / borderW) - 2, anzY = (h / borderW) - 2;
		do {
			if (force[0]) // top
				do {
					if (border[0].validate(C_GraphixData.gc) == VolatileImage.IMAGE_INCOMPATIBLE) {
						border[0] = C_GraphixTools
								.createBackBufferVI(w, borderW);
					}
					Graphics g = border[0].getGraphics();
					g.drawImage(C_GraphixData.menuImagesO[27], 0, 0, borderW, borderW, 0, 0,
							borderW, borderW, null);
					g.drawImage(C_GraphixData.menuImagesO[27], w - borderW, 0, w, borderW,
							2 * borderW, 0, 3 * borderW, borderW, null);
					for (int i = 1; i <= anzX; i++) {
						g.drawImage(C_GraphixData.menuImagesO[27], i * borderW, 0,
								(i + 1) * borderW, borderW, borderW, 0,
								2 * borderW, borderW, null);
					}
					g.drawImage(C_GraphixData.menuImagesO[27], w - borderW, 0, w, borderW,
							2 * borderW, 0, 3 * borderW, borderW, null);
					g.dispose();
				} while (border[0].contentsLost());
			if (force[2]) // bottom
				do {
					if (border[2].validate(C_GraphixData.gc) == VolatileImage.IMAGE_INCOMPATIBLE) {
						border[2] = C_GraphixTools
								.createBackBufferVI(w, borderW);
					}
					Graphics g = border[2].getGraphics();
					g.drawImage(C_GraphixData.menuImagesO[27], 0, 0, borderW, borderW,
							6 * borderW, 0, 7 * borderW, borderW, null);
					for (int i = 1; i <= anzX; i++) {
						g.drawImage(C_GraphixData.menuImagesO[27], i * borderW, 0,
								(i + 1) * borderW, borderW, 5 * borderW, 0,
								6 * borderW, borderW, null);
					}
					g.drawImage(C_GraphixData.menuImagesO[27], w - borderW, 0, w, borderW,
							4 * borderW, 0, 5 * borderW, borderW, null);
					g.dispose();
				} while (border[2].contentsLost());
			if (force[1]) // right
				do {
					if (border[1].validate(C_GraphixData.gc) == VolatileImage.IMAGE_INCOMPATIBLE) {
						border[1] = C_GraphixTools.createBackBufferVI(borderW,
								showH);
					}
					Graphics g = border[1].getGraphics();
					// anzY+1 tiles so that the remainder of showH is still covered; the excess is
					// clipped by the strip.
					for (int i = 0; i <= anzY; i++) {
						g.drawImage(C_GraphixData.menuImagesO[27], 0, i * borderW, borderW,
								(i + 1) * borderW, 3 * borderW, 0, 4 * borderW,
								borderW, null);
					}
					g.dispose();
				} while (border[1].contentsLost());
			if (force[3]) // left
				do {
					if (border[3].validate(C_GraphixData.gc) == VolatileImage.IMAGE_INCOMPATIBLE) {
						border[3] = C_GraphixTools.createBackBufferVI(borderW,
								showH);
					}
					Graphics g = border[3].getGraphics();
					for (int i = 0; i <= anzY; i++) {
						g.drawImage(C_GraphixData.menuImagesO[27], 0, i * borderW, borderW,
								(i + 1) * borderW, 7 * borderW, 0, 8 * borderW,
								borderW, null);
					}
					g.dispose();
				} while (border[3].contentsLost());
			// Checked again after all four, since a strip can lose its contents while another is
			// drawn.
			force[0] = border[0].contentsLost();
			force[1] = border[1].contentsLost();
			force[2] = border[2].contentsLost();
			force[3] = border[3].contentsLost();
		} while (force[0] || force[1] || force[2] || force[3]);
	}

	/**
	 * legt neuen Text in das Anzeigefeld
	 * 
	 * @param newText
	 *            der neue Text
	 */
	public void setText(String newText, int mode, boolean grUpd) {
		// A box made without initText gets its text here. Mode 4 selects the highlighted
		// background and is also passed on as the font id.
		drawMode = mode;
		if (text == null)
			text = new StringBuffer(columns * lines);
		text.delete(0, text.length());
		text.append(newText);
		renderText();
		if (grUpd)
			repaint();
	}

	/**
	 * erstellt drawText aus dem angegebenen text an Hand von start und Laenge
	 * der Zeilen; falls das Ende erreicht ist, wird der Text mit . verkuerzt!
	 */
	private void genDrawText() {
		// Wraps text into drawText, at most lines rows. When the last row overflows, its end is
		// replaced by "...".
		final int l = text.length();
		// x counts the chars in the current row, the current one included, so a row holds columns.
		int x = 0, // x-Pos
				y = 0, // y-Pos
				lastSpace = 0; // Position des letzten SPaces f "umbruch"

		drawText.delete(0, drawText.length());
		for (int i = 0; i < l; i++) {
			// Once y reaches lines, the remaining characters are skipped.
			if (y < lines) {
				final char actC = text.charAt(i);
				// Where actC goes in drawText, which breaks and dropped spaces shift from i.
				final int p = drawText.length();
				x++;
				if (actC == '\n') {
					y++;
					x = 0;
					drawText.append(actC);
				} else if (x > columns) {
					y++; // Wort abgeschnitten
					if (lastSpace > 0) {
						// The word moves to the next line only if it fits. Otherwise the line
						// breaks at the current char, and a space there is dropped.
						if (p - lastSpace <= columns) {
							drawText.setCharAt(lastSpace, '\n');
							x = p - lastSpace;
							drawText.append(actC);
						} else {
							drawText.append('\n');
							if (actC != ' ') {
								drawText.append(actC);
							}
							x = (actC != ' ') ? 1 : 0;
						}
						// On the last row the wrap is undone and the tail turned into "...".
						if (y >= lines) {
							if (i < l) {
								drawText.setCharAt(lastSpace, ' ');
								drawText.replace(p - 3, p, "...");
							}
						}
					} else {
						if (i < l) {
							if (y >= lines) {
								drawText.replace(p - 3, p, "...");
							} else {
								drawText.append('\n');
								if (actC != ' ') {
									drawText.append(actC);
								}
								x = (actC != ' ') ? 1 : 0;
							}
						}
					}
				} else {
					if (actC == ' ') {
						lastSpace = p;
					}
					drawText.append(actC);
				}
			}
		}
	}

	/**
	 * Does nothing while text is null.
	 */
	private void renderText() {
		if (text == null)
			return;

		genDrawText();

		do {
			if (img_text.validate(C_GraphixData.gc) == VolatileImage.IMAGE_INCOMPATIBLE) {
				img_text = C_GraphixTools.createBackBufferVI(showW, showH);
			}
			Graphics g = img_text.getGraphics();
			if (drawMode == 4) {
				g.setColor(C_GraphixData.col_textbghighlighted);
			} else {
				g.setColor(C_GraphixData.col_textbgnormal);
			}
			g.fillRect(0, 0, showW, showH);
			// Right alignment is anchored at showW.
			if (alligment == 0) {
				C_GraphixTools.drawBitmapString(drawText.toString(), 0, 0,
						4, g,
						0, drawMode);
			} else {
				C_GraphixTools.drawBitmapString(drawText.toString(), showW, 0,
						4, g,
						1, drawMode);
			}

			g.dispose();
		} while (img_text.contentsLost());
	}

	public void paint(Graphics g) {
		boolean[] force = new boolean[4];

		g.setColor(C_GraphixData.col_textbgnormal);
		// Only strips that are not IMAGE_OK are re-rendered.
		force[0] = border[0].validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK;
		force[1] = border[1].validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK;
		force[2] = border[2].validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK;
		force[3] = border[3].validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK;
		renderBorders(force);
		g.drawImage(border[0], 0, 0, null);
		g.drawImage(border[1], w - borderW, borderW, null);
		g.drawImage(border[2], 0, h - borderW, null);
		g.drawImage(border[3], 0, borderW, null);

		if (text != null) {
			if (img_text.validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK) {
				renderText();
			}
			g.drawImage(img_text, borderW, borderW, null);
		}
	}

	public void repaint() {
		Graphics g = getGraphics();
		paint(g);
		g.dispose();
	}

	/**
	 * Sets the first shown line, then repaints synchronously.
	 */
	public void updateDSelect(int newDSel) {
		showedLinesStart = newDSel;
		repaint();
	}
}
