package de.mimedor.snEADy.control.GaphixStuff;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Editable GrTextArea. A click on an enabled field starts editing, shown with the highlighted
 * background (drawMode 4); typed characters are appended, Backspace deletes the last one and Enter
 * ends editing and sends command + text. Losing the focus ends editing without sending.
 */
public class GrTextField extends GrTextArea {

	protected String command; //Befehlsanfang, null: nichts senden

	protected boolean editing = false; //wird gerade bearbeitet

	/**
	 * Erstellt ein Eingabefeld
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
	 *            nur Ziffern annehmen
	 * @param com
	 *            Befehl, dem bei Enter der Text angehaengt wird; null sendet nichts
	 */
	public GrTextField(int x, int y, int maxC, int maxL, String initText,
			int allig, boolean limited, String com) {
		super(x, y, maxC, maxL, initText, allig, limited);
		command = com;

		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (!isEnabled())
					return;
				editing = true;
				requestFocus();
				setText(text.toString(), 4, true);
			}
		});

		addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (editing) {
					editing = false;
					setText(text.toString(), 0, true);
				}
			}
		});

		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (!editing || !isEnabled())
					return;
				switch (e.getKeyCode()) {
				case KeyEvent.VK_BACK_SPACE:
					if (text.length() > 0) {
						text.deleteCharAt(text.length() - 1);
						setText(text.toString(), 4, true);
					}
					break;
				case KeyEvent.VK_ENTER:
					editing = false;
					String t = text.toString();
					setText(t, 0, true);
					// The command may refresh this field with the value it accepted.
					if (command != null)
						C_GraphixData.main.control(command + t);
					break;
				}
			}

			public void keyTyped(KeyEvent e) {
				if (!editing || !isEnabled())
					return;
				char c = e.getKeyChar();
				// only characters of the font (Backspace and Enter arrive here too)
				if (c < 32 || c > 126)
					return;
				if (lim && (c < '0' || c > '9'))
					return;
				// no more than the field shows
				if (text.length() >= columns * lines)
					return;
				text.append(c);
				setText(text.toString(), 4, true);
			}
		});
	}

	/**
	 * Erstellt ein einzeiliges Eingabefeld
	 */
	public GrTextField(int x, int y, int maxC, String initText, int allig,
			boolean limited, String com) {
		this(x, y, maxC, 1, initText, allig, limited, com);
	}
}
