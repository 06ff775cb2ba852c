package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuSeparatorUI;

/**
 * UI for the Navis Popup Menu Separator component.
 * 
 */
public class NavisPopupMenuSeparatorUI extends BasicPopupMenuSeparatorUI {
    /**
     * Creates a UI for the specified component.
     * 
     * @param inC
     *            the component being rendered
     * @return a UI for the NavisPopupMenuSeparator
     */
    public static ComponentUI createUI(JComponent inC) {
        return new NavisPopupMenuSeparatorUI();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        g.setColor(c.getForeground());
        // Draws one line at half the height. With the 7-pixel preferred height, that line is at y
        // 3.
        g.drawLine(0, c.getHeight() / 2, c.getWidth(), (c.getHeight() / 2));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getPreferredSize(JComponent c) {
        // A width of 0 adds nothing to the popup's preferred width; 7 fixes the separator's
        // height.
        return new Dimension(0, 7);
    }
}
