package de.mimedor.snEADy.control.GaphixStuff;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Undecorated frame without layout manager: every component is added with its own bounds, which
 * come from skin.ini. The windows draw their own quit and minimise buttons.
 */
public class GrWindow extends Frame {

	/**
	 * The frame that the quit and minimise buttons hide or iconify; it is the window itself.
	 */
	protected Frame sroot;

	/**
	 * Background drawn by paint; null for a window that paints itself.
	 */
	protected BufferedImage img_bg;

	/**
	 * Window of the given size that paints itself (the main window overrides paint).
	 * 
	 * @param titleText
	 *            title, shown in the task bar only
	 * @param width
	 *            width in pixels
	 * @param height
	 *            height in pixels
	 */
	public GrWindow(String titleText, int width, int height) {
		super(titleText);
		sroot = this;
		setUndecorated(true);
		setLayout(null);
		setSize(width, height);
		setLocationRelativeTo(null);
	}

	/**
	 * Dialog window as large as its background image, which paint draws.
	 * 
	 * @param titleText
	 *            title, shown in the task bar only
	 * @param bg
	 *            background image, also giving the size
	 */
	public GrWindow(String titleText, BufferedImage bg) {
		this(titleText, bg.getWidth(), bg.getHeight());
		img_bg = bg;
	}

	public void paint(Graphics g) {
		if (img_bg != null)
			g.drawImage(img_bg, 0, 0, null);
	}
}
