/*
 * A window built on GrWindow that adds two GrButtons, one that hides sroot and one that iconifies
 * it. Each acts only when its button reports BUTTON_PRESSEDHOVERED, and closing the window also
 * hides sroot rather than disposing of anything.
 */
package de.mimedor.snEADy.control.GaphixStuff;

import de.mimedor.snEADy.communication.I_Constants;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

public class GrDlgWindow extends GrWindow implements I_Constants{

	private GrButton sbutt_quit, sbutt_min;

	public GrDlgWindow(String titleText, BufferedImage bg) {
		super(titleText, bg);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				sroot.setVisible(false);
			}
		});

		// The quit button only calls setVisible(false), so the same window can be shown again
		// later.
		sbutt_quit = new GrButton(292, 4, GrButton.NORMALBUTTON, 19, true) {
			public void stateChanged(int state) {
				if (state == GrButton.BUTTON_PRESSEDHOVERED) {

					sroot.setVisible(false);

				}
			}
		};

		sbutt_min = new GrButton(269, 4, GrButton.NORMALBUTTON, 20, true) {
			public void stateChanged(int state) {
				if (state == GrButton.BUTTON_PRESSEDHOVERED) {

					sroot.setState(Frame.ICONIFIED);

				}

				}
		};
		add(sbutt_quit);
		add(sbutt_min);

	}
}
