/*
 * Table header border with insets of 2, 7, 2 and 1 (top, left, bottom, right). It paints a bright
 * line along the top and left, a darker line one row above the bottom, and an outer colour along
 * the bottom row and the right column, which gives the cell a raised look.
 */
package com.talbero.framework.ulc.client.lnf.navis.border;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

public class NavisTableHeaderBorder extends AbstractBorder implements UIResource {

    private static final Insets INSETS = new Insets(2, 7, 2, 1);

    public Insets getBorderInsets(Component inC) {
        return INSETS;
    }

    public Insets getBorderInsets(Component inC, Insets inInsets) {
        inInsets.top = INSETS.top;
        inInsets.left = INSETS.left;
        inInsets.bottom = INSETS.bottom;
        inInsets.right = INSETS.right;

        return inInsets;
    }

    public void paintBorder(Component inC, Graphics inG, int inX, int inY, int inWidth, int inHeight) {
        Graphics2D g2 = (Graphics2D) inG;
        g2.setColor(UIManager.getColor("TableHeader.borderBrighterLine"));

        // The bright lines stop at width-2 and height-2 so that the outer lines own the last
        // column and row.
        g2.drawLine(inX, inY, inX + inWidth - 2, inY);
        g2.drawLine(inX, inY, inX, inY + inHeight - 2);

        g2.setColor(UIManager.getColor("TableHeader.borderDarkerLine"));
        g2.drawLine(inX + 1, inY + inHeight - 2, inX + inWidth - 1, inY + inHeight - 2);

        g2.setColor(UIManager.getColor("TableHeader.borderOuterLine"));
        g2.drawLine(inX, inY + inHeight - 1, inX + inWidth - 1, inY + inHeight - 1);

        g2.drawLine(inX + inWidth - 1, inY, inX + inWidth - 1, inY + inHeight - 1);
    }
}
