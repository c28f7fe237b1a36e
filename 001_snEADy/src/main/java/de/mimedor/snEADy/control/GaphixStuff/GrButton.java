package de.mimedor.snEADy.control.GaphixStuff;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

/**
 <code>GrButton</code> provides base for a clickable icon
 */
public abstract class GrButton extends Canvas {

    /**
     * State values double as frame indices in the image strip: frame n is drawn from x = n * w.
     */
    public static final int BUTTON_NORMAL = 0;

    public static final int BUTTON_NORMALHOVERED = 1;

    public static final int BUTTON_PRESSED = 2;

    public static final int BUTTON_PRESSEDHOVERED = 3;

    public static final int BUTTON_DISABLED = 4;

    public static final int TOGGLEBUTTON = 11;

    public static final int NORMALBUTTON = 12;


    public int iData;

    public int bMode;

    protected int bState;

    private int oldBState;

    protected BufferedImage bImage;

    public int w;

    public int h;


    /**
     * Creates an empty instance of the <code>GrButton</code> class
     */
    public GrButton() {
    }


    /**
     * Creates an instance of the <code>GrButton</code> class
     *
     * @param x       is the x coordinate position in the parent
     * @param y       is the y coordinate position in the parent
     * @param mode    holds the button mode
     * @param image   is the index of the image in <code>C_GraphixData.menuImagesO</code>
     * @param enabled is true if the button starts enabled
     */
    public GrButton(int x, int y, int mode, int image, boolean enabled) {
        this(x, y, mode, image, enabled, 0);
    }


    /**
     * Creates an instance of the <code>GrButton</code> class
     *
     * @param x       is the x coordinate position in the parent
     * @param y       is the y coordinate position in the parent
     * @param mode    holds the button mode
     * @param image   is the index of the image in <code>C_GraphixData.menuImagesO</code>
     * @param enabled is true if the button starts enabled
     * @param intData is an optionally variable to store some data in it
     */
    public GrButton(int x, int y, int mode, int image, boolean enabled, int intData) {
        iData = intData;
        bMode = mode;
        bImage = C_GraphixData.menuImagesO[image];
        setFocusable(false);
        if (enabled) {
            bState = BUTTON_NORMAL;
        } else {
            bState = BUTTON_DISABLED;
            // Calls super directly because the override would save BUTTON_DISABLED as oldBState
            // for a toggle. oldBState stays at its default, BUTTON_NORMAL, so enabling later shows
            // the normal frame.
            super.setEnabled(false);
        }
        // the image holds five states side by side
        w = bImage.getWidth(null) / 5;
        h = bImage.getHeight(null);
        this.setBounds(x, y, w, h);
        addMouseListener(new MouseListener() {
            public void mouseEntered(MouseEvent e) {
                if (!isEnabled()) return;
                // A toggle keeps its pressed look while hovered. A normal button always shows
                // plain hover.
                if (bMode == TOGGLEBUTTON) {
                    if (bState == BUTTON_PRESSED) {
                        bState = BUTTON_PRESSEDHOVERED;
                    } else {
                        bState = BUTTON_NORMALHOVERED;
                    }
                } else {
                    bState = BUTTON_NORMALHOVERED;
                }
                getGraphics().drawImage(bImage, 0, 0, w, h, bState * w, 0, (bState + 1) * w, h, null);
            }

            public void mousePressed(MouseEvent e) {
                // A toggle flips and fires stateChanged on press. A normal button only shows
                // pressed here and fires on mouseClicked.
                if (bMode == TOGGLEBUTTON) {
                    if (bState == BUTTON_PRESSEDHOVERED) {
                        bState = BUTTON_NORMALHOVERED;
                    } else {
                        bState = BUTTON_PRESSEDHOVERED;
                    }
                    getGraphics().drawImage(bImage, 0, 0, w, h, bState * w, 0, (bState + 1) * w, h, null);
                    stateChanged(bState);
                } else {
                    bState = BUTTON_PRESSEDHOVERED;
                    getGraphics().drawImage(bImage, 0, 0, w, h, bState * w, 0, (bState + 1) * w, h, null);
                }
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                if (bMode == NORMALBUTTON) {
                    bState = BUTTON_NORMALHOVERED;
                    getGraphics().drawImage(bImage, 0, 0, w, h, bState * w, 0, (bState + 1) * w, h, null);
                    // Always reports BUTTON_PRESSEDHOVERED, which is the state the dialog windows
                    // test for.
                    stateChanged(BUTTON_PRESSEDHOVERED);
                }
            }

            public void mouseExited(MouseEvent e) {
                if (!isEnabled()) return;
                // Leaving keeps a toggle's on/off look and drops only the hover frame.
                if (bMode == TOGGLEBUTTON) {
                    if (bState == BUTTON_PRESSEDHOVERED) {
                        bState = BUTTON_PRESSED;
                    } else {
                        bState = BUTTON_NORMAL;
                    }
                } else {
                    bState = BUTTON_NORMAL;
                }
                getGraphics().drawImage(bImage, 0, 0, w, h, bState * w, 0, (bState + 1) * w, h, null);
            }
        });
    }


    /**
     * Enables or disables this component
     *
     * @param set_enabled boolean to set this Canvas enabled
     */
    public void setEnabled(boolean set_enabled) {
        // getGraphics returns null while the component is not displayable, so drawing is skipped
        // then.
        Graphics g = getGraphics();
        if (set_enabled) {
            if (isEnabled()) return;
            bState = oldBState;
            if (g != null) {
                g.drawImage(bImage, 0, 0, w, h, bState * w, 0, (bState + 1) * w, h, null);
            }
        } else {
            if (!isEnabled()) return;
            if (bMode == TOGGLEBUTTON) {
                // Toggles remember their state for re-enabling. Normal buttons always come back as
                // BUTTON_NORMAL.
                oldBState = bState;
            } else {
                oldBState = BUTTON_NORMAL;
            }
            bState = BUTTON_DISABLED;
            if (g != null) {
                g.drawImage(bImage, 0, 0, w, h, bState * w, 0, (bState + 1) * w, h, null);
            }
        }
        super.setEnabled(set_enabled);
    }


    /**
     * Triggers an <code>GrButton</code> action with given button state.<br> <br>This methode is called when the user clicks a normal button<br> or presses a toggle button.<br> <br> To use <code>GrButton</code>s just<br> override this methode.<br> <br> It does not cause a repaint.
     *
     * @param buttonState is the new instance of the button state
     */
    public abstract void stateChanged(int buttonState);


    /**
     * Sets the sate of this <code>GrButton</code>.
     *
     * @param isSelected    is true if this button is toggled
     * @param force_element is true if the graphic of the button has to be updated
     */
    public final void setToggle(boolean isSelected, boolean force_element) {
        // While disabled, only the stored state changes, so the disabled frame stays until
        // re-enabled. No stateChanged is fired.
        if (bState == BUTTON_DISABLED) {
            if (isSelected) {
                oldBState = BUTTON_PRESSED;
            } else {
                oldBState = BUTTON_NORMAL;
            }
        } else {
            if (isSelected) {
                bState = BUTTON_PRESSED;
            } else {
                bState = BUTTON_NORMAL;
            }
        }
        if (force_element) repaint();
    }


    /**
     * repaints the GUI element
     */
    public void repaint() {
        // Draws the current frame right away rather than scheduling a paint.
        getGraphics().drawImage(bImage, 0, 0, w, h, bState * w, 0, (bState + 1) * w, h, null);
    }


    /**
     * refreshes the button
     */
    public void paint(Graphics g) {
        g.drawImage(bImage, 0, 0, w, h, bState * w, 0, (bState + 1) * w, h, null);
    }

}
