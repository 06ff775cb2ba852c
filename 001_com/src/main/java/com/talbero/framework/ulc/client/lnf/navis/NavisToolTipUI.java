/*
 * Tooltip delegate on top of Metal's: it adds 10 pixels to the preferred width and paints 5 pixels
 * to the right, leaving 5 pixels of padding on each side.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolTipUI;

public class NavisToolTipUI extends MetalToolTipUI {

    /**
     * Every tooltip is given this one shared instance.
     */
    private static final NavisToolTipUI STOOL_TIP_UI = new NavisToolTipUI();

    public static ComponentUI createUI(JComponent inC) {
        return STOOL_TIP_UI;
    }

    public Dimension getPreferredSize(JComponent inC) {
        Dimension preferredSize = super.getPreferredSize(inC);
        preferredSize.width += 10;

        return preferredSize;
    }

    public void paint(Graphics inG, JComponent inC) {
        inG.translate(5, 0);
        super.paint(inG, inC);
        // Undoes the shift so that the caller's Graphics origin is the same as before.
        inG.translate(-5, 0);
    }
}
