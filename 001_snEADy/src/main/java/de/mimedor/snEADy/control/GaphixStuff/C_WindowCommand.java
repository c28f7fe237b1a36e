/*
 * Provides a small text-command window: pressing Enter passes the typed line to
 * C_GraphixData.main.control, shows success or failure in the label, refreshes the dialogs on
 * success and records the line in an eight-slot history. Up and Down walk that history through
 * selectedCommand, which counts back from lastInserted. Closing the window or pressing Escape only
 * hides the frame, so the same instance and its history stay available for reuse. The constructor
 * reads M_GraphixEngineUI.menuFrame to place itself, so that frame must exist before this window
 * is built.
 */
package de.mimedor.snEADy.control.GaphixStuff;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class C_WindowCommand extends Frame {

    public final static int MAXCOMMANDHIST = 8;

    protected TextField cf_text;
    protected Label cf_lab;

    // ring buffer of recently entered commands
    protected String[] commandHist = new String[MAXCOMMANDHIST];
    /**
     * A value of -1 means no history entry is shown; 0 is the newest command, 1 the one before it,
     * up to MAXCOMMANDHIST - 1.
     */
    protected int selectedCommand = -1;
    /**
     * Starts at the last slot so that the first stored command wraps around to index 0.
     */
    protected int lastInserted = MAXCOMMANDHIST - 1;

    public C_WindowCommand() {
        super("snEADy Command Window");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
        cf_lab = new Label("Enter Commends here!");
        cf_lab.setBackground(Color.WHITE);
        cf_text = new TextField("", 64);

        cf_text.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                        String command = cf_text.getText();
                        cf_text.setText("");
                        if (C_GraphixData.main.control(command)) {
                            cf_lab.setText(command + " executed!");
                            M_GraphixEngineUI.updateDialogs();
                        } else {
                            cf_lab.setText(command + " FAILED!");
                        }
                        // Advancing before storing keeps lastInserted on the newest entry; after
                        // eight commands the oldest slot is overwritten.
                        lastInserted = (lastInserted + 1) % MAXCOMMANDHIST;
                        commandHist[lastInserted] = command;
                        // Reset so the next Up shows the command just entered.
                        selectedCommand = -1;
                        M_GraphixEngineUI.menuFrame.requestFocusInWindow();
                        // Ctrl+Enter also closes the window
                        if (e.getModifiers() == KeyEvent.CTRL_MASK) setVisible(false);
                        break;
                    case KeyEvent.VK_ESCAPE:
                        setVisible(false);
                        break;
                    case KeyEvent.VK_UP:
                        // step back through the history, stopping at the oldest stored entry
                        if (selectedCommand < MAXCOMMANDHIST - 1
                                && commandHist[(MAXCOMMANDHIST
                                + lastInserted - selectedCommand - 1) % MAXCOMMANDHIST]
                                != null)
                            selectedCommand++;
                        // Example with three commands stored in slots 0 to 2 (lastInserted 2): the
                        // first Up checks slot 2, sets selectedCommand to 0 and shows slot 2. The
                        // next presses show slots 1 and 0. A fourth press finds slot 7 empty, so
                        // slot 0 stays shown.
                        cf_text.setText(commandHist[(MAXCOMMANDHIST
                                + lastInserted - selectedCommand) % MAXCOMMANDHIST]);
                        break;
                    case KeyEvent.VK_DOWN:
                        // Down on the newest entry, or with nothing selected, clears the field
                        // instead of moving.
                        if (selectedCommand > 0) {
                            selectedCommand--;
                            cf_text.setText(commandHist[(MAXCOMMANDHIST
                                    + lastInserted - selectedCommand) % MAXCOMMANDHIST]);
                        } else
                            cf_text.setText("");
                        break;
                }
            }

            public void keyReleased(KeyEvent e) {
            }
        });

        // Sits directly below the menu frame at the same width, with a fixed height of 70 pixels.
        this.setBounds(M_GraphixEngineUI.menuFrame.getX(), M_GraphixEngineUI.menuFrame.getY() + M_GraphixEngineUI.menuFrame.getHeight(),
                M_GraphixEngineUI.menuFrame.getWidth(), 70);
        this.setResizable(false);
        add(cf_lab, BorderLayout.CENTER);
        add(cf_text, BorderLayout.SOUTH);
    }
}
