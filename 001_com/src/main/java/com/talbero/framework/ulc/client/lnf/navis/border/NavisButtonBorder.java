/*
 * Button border built from eight classpath images: four corner images drawn at their own size, and
 * four edge images stretched between them. A focused component also gets a ring of lines in
 * ButtonBorder.focus, plus single-pixel dots at the inner corners. The insets are fixed at 3 on
 * every side.
 */
package com.talbero.framework.ulc.client.lnf.navis.border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

public class NavisButtonBorder extends AbstractBorder implements UIResource {
    /**
     * Three pixels keep the content inside the 2-pixel image frame and the focus lines, which lie
     * at offsets 1 and 2.
     */
    private static final Insets INSETS = new Insets(3, 3, 3, 3);

    private final ImageIcon _buttonBorderTop;
    private final ImageIcon _buttonBorderBottom;
    /**
     * drawBorder places the corners at width-2 and height-2, so the corner images are expected to
     * be 2 pixels square.
     */
    private final ImageIcon _buttonBorderLeftTopCorner = new ImageIcon(getClass().getResource("/images/client/button_border_left_top_corner_2x2.png")); // NOI18N
    private final ImageIcon _buttonBorderRightTopCorner = new ImageIcon(getClass().getResource("/images/client/button_border_right_top_corner_2x2.png")); // NOI18N
    private final ImageIcon _buttonBorderRightBottomCorner = new ImageIcon(getClass().getResource("/images/client/button_border_right_bottom_corner_2x2.png")); // NOI18N
    private final ImageIcon _buttonBorderLeftBottomCorner = new ImageIcon(getClass().getResource("/images/client/button_border_left_bottom_corner_2x2.png")); // NOI18N

    private final ImageIcon _buttonBorderRight;
    private final ImageIcon _buttonBorderLeft;

    public NavisButtonBorder() {
        _buttonBorderTop = new ImageIcon(getClass().getResource("/images/client/button_border_top_1x2.png")); // NOI18N
        _buttonBorderRight = new ImageIcon(getClass().getResource("/images/client/button_border_right_2x1.png")); // NOI18N
        _buttonBorderBottom = new ImageIcon(getClass().getResource("/images/client/button_border_bottom_1x2.png")); // NOI18N
        _buttonBorderLeft = new ImageIcon(getClass().getResource("/images/client/button_border_left_2x1.png")); // NOI18N
    }

    public Insets getBorderInsets(Component inC) {
        return INSETS;
    }

    /**
     * Fills the caller's Insets instead of allocating new ones; the values match the one-argument
     * form.
     */
    public Insets getBorderInsets(Component inC, Insets inInsets) {
        inInsets.top = INSETS.top;
        inInsets.left = INSETS.left;
        inInsets.bottom = INSETS.bottom;
        inInsets.right = INSETS.right;

        return inInsets;
    }

    public void paintBorder(Component inC, Graphics inG, int inX, int inY, int inWidth, int inHeight) {
        drawBorder(inG, inX, inY, inWidth, inHeight);

        // The focus ring is placed from the component's own size at origin 0,0, so it lines up
        // with the image frame when the border covers the whole component.
        if (inC.hasFocus()) {
            inG.setColor(UIManager.getColor("ButtonBorder.focus"));

            // For a 60x24 button, the top line runs x=2..57 at y=1, and the four dots below sit at
            // (2,2), (57,2), (57,21) and (2,21), rounding off the corners.
            inG.drawLine(2, 1, inC.getWidth() - 3, 1);
            inG.drawLine(inC.getWidth() - 2, 2, inC.getWidth() - 2, inC.getHeight() - 3);
            inG.drawLine(inC.getWidth() - 3, inC.getHeight() - 2, 2, inC.getHeight() - 2);
            inG.drawLine(1, inC.getHeight() - 3, 1, 2);

            inG.drawLine(2, 2, 2, 2);
            inG.drawLine(inC.getWidth() - 3, 2, inC.getWidth() - 3, 2);
            inG.drawLine(inC.getWidth() - 3, inC.getHeight() - 3, inC.getWidth() - 3, inC.getHeight() - 3);
            inG.drawLine(2, inC.getHeight() - 3, 2, inC.getHeight() - 3);
        }
    }

    private void drawBorder(Graphics inG, int inX, int inY, int inWidth, int inHeight) {
        // A null observer is passed, which relies on ImageIcon having loaded each image already.
        inG.drawImage(_buttonBorderLeftTopCorner.getImage(), inX, inY, null);
        inG.drawImage(_buttonBorderRightTopCorner.getImage(), inX + inWidth - 2, inY, null);
        inG.drawImage(_buttonBorderRightBottomCorner.getImage(), inX + inWidth - 2, inY + inHeight - 2, null);
        inG.drawImage(_buttonBorderLeftBottomCorner.getImage(), inX, inY + inHeight - 2, null);

        // Edges are scaled to width-4 or height-4 between the corners; for a width of 60 the top
        // edge covers x=2..57, and the corners sit at 0 and 58.
        inG.drawImage(_buttonBorderTop.getImage(), inX + 2, inY, inWidth - 4, 2, null);
        inG.drawImage(_buttonBorderRight.getImage(), inX + inWidth - 2, inY + 2, 2, inHeight - 4, null);
        inG.drawImage(_buttonBorderBottom.getImage(), inX + 2, inY + inHeight - 2, inWidth - 4, 2, null);
        inG.drawImage(_buttonBorderLeft.getImage(), inX, inY + 2, 2, inHeight - 4, null);
    }
}
