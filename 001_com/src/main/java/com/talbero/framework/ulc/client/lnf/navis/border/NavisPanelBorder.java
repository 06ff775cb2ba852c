/*
 * Panel border controlled by the "borderType" client property. "right", "left" and "both" give an
 * 8-pixel bottom inset and paint a band in it, filled with a vertical gradient and traced in
 * PanelBorder.line. Any other value, including null, gives zero insets and paints nothing. The
 * band is cut inward by 6 pixels at the right end, the left end, or both ends, according to the
 * type.
 */
package com.talbero.framework.ulc.client.lnf.navis.border;

import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

public class NavisPanelBorder extends AbstractBorder implements UIResource {

    private static final Insets INSETS = new Insets(0, 0, 8, 0);

    public Insets getBorderInsets(Component inC, Insets inInsets) {
        // The component must be a JComponent, and the property must be a String or null; otherwise
        // the cast throws.
        String type = (String) ((JComponent) inC).getClientProperty("borderType");

        if ("right".equals(type) || "left".equals(type) || "both".equals(type)) {
            inInsets.top = INSETS.top;
            inInsets.left = INSETS.left;
            inInsets.bottom = INSETS.bottom;
            inInsets.right = INSETS.right;
        } else {
            inInsets.top = 0;
            inInsets.left = 0;
            inInsets.bottom = 0;
            inInsets.right = 0;
        }

        return inInsets;
    }

    public Insets getBorderInsets(Component inC) {
        String type = (String) ((JComponent) inC).getClientProperty("borderType");

        if ("right".equals(type) || "left".equals(type) || "both".equals(type)) {
            return INSETS;
        } else {
            // Returns fresh zero insets so that callers never share an object for this case.
            return new Insets(0, 0, 0, 0);
        }
    }

    public void paintBorder(Component inC, Graphics inG, int inX, int inY, int inWidth, int inHeight) {
        JComponent component = (JComponent) inC;
        String type = (String) component.getClientProperty("borderType");

        if ("right".equals(type)) {
            Graphics2D g2 = (Graphics2D) inG;
            g2.setPaint(getGradientPaint(inX, inY, inHeight));
            // At 0,0 with a width of 100 and a height of 50, the fill corners are (0,41),
            // (100,41), (94,49) and (0,49), so only the bottom-right end slants.
            g2.fillPolygon(new int[]{inX, inX + inWidth, inX + inWidth - 6, inX}, new int[]{inY + inHeight - 9, inY + inHeight - 9, inY + inHeight - 1, inY + inHeight - 1}, 4);

            g2.setColor(UIManager.getColor("PanelBorder.line"));
            // The outline sits one row inside the fill, at 42 and 48, and is left open on the
            // square left end.
            g2.drawPolyline(new int[]{inX, inX + inWidth, inX + inWidth - 6, inX}, new int[]{inY + inHeight - 8, inY + inHeight - 8, inY + inHeight - 2, inY + inHeight - 2}, 4);
        } else if ("left".equals(type)) {
            Graphics2D g2 = (Graphics2D) inG;
            g2.setPaint(getGradientPaint(inX, inY, inHeight));
            // Mirrors the right case: the slant moves to the left end, and the band starts at
            // inX-1.
            g2.fillPolygon(new int[]{inX + inWidth, inX - 1, inX + 6, inX + inWidth}, new int[]{inY + inHeight - 9, inY + inHeight - 9, inY + inHeight - 1, inY + inHeight - 1}, 4);

            g2.setColor(UIManager.getColor("PanelBorder.line"));
            g2.drawPolyline(new int[]{inX + inWidth - 1, inX - 1, inX + 6, inX + inWidth - 1}, new int[]{inY + inHeight - 8, inY + inHeight - 8, inY + inHeight - 2, inY + inHeight - 2}, 4);
        } else if ("both".equals(type)) {
            Graphics2D g2 = (Graphics2D) inG;
            g2.setPaint(getGradientPaint(inX, inY, inHeight));
            // Five points, the last repeating the first, give a band with both ends slanting
            // inward; the polyline therefore closes.
            g2.fillPolygon(new int[]{inX, inX + inWidth, inX + inWidth - 6, inX + 6, inX}, new int[]{inY + inHeight - 9, inY + inHeight - 9, inY + inHeight - 1, inY + inHeight - 1, inY + inHeight - 9}, 5);

            g2.setColor(UIManager.getColor("PanelBorder.line"));
            g2.drawPolyline(new int[]{inX, inX + inWidth, inX + inWidth - 6, inX + 6, inX}, new int[]{inY + inHeight - 8, inY + inHeight - 8, inY + inHeight - 2, inY + inHeight - 2, inY + inHeight - 8}, 5);
        }
    }

    private static GradientPaint getGradientPaint(int inX, int inY, int inHeight) {
        // An acyclic vertical gradient from the top of the band to its bottom, bright to dark;
        // rows outside that span take the end colours.
        return new GradientPaint(inX, inY + inHeight - 9, UIManager.getColor("PanelBorder.gradientBright"), inX, inY + inHeight - 1, UIManager.getColor("PanelBorder.gradientDark"));
    }
}
