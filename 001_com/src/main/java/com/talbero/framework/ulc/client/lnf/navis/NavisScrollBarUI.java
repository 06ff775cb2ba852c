/*
 * Restyles a Metal scroll bar with gradient track and thumb, a grip pattern and custom arrow
 * buttons. A mouse listener on the scroll bar records whether the mouse is held down, and
 * paintThumb reads that flag to swap the thumb gradient's end colors. installUI creates the
 * listener and uninstallUI removes the same instance, so both must run on the same UI object.
 * Track and thumb painting translate the graphics to the piece's origin and translate back at the
 * end so that later painting is not offset.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

/**
 * UI for the Navis Scroll Bar component.
 * 
 */
public class NavisScrollBarUI extends MetalScrollBarUI {

    /**
     * Set by any press on the scroll bar component and cleared on release; paintThumb reads it.
     */
    private boolean _thumbPressed;

    private MouseAdapter _mouseAdapter;

    /**
     * Creates a UI for the Navis Scrollbar.
     * 
     * @param inC
     *            the component being rendered
     * @return a UI for the Navis Scrollbar.
     */
    public static ComponentUI createUI(JComponent inC) {
        return new NavisScrollBarUI();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void installUI(JComponent inC) {
        super.installUI(inC);

        // Kept in a field so that uninstallUI removes exactly this listener.
        _mouseAdapter = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent inEvent) {
                _thumbPressed = true;
                // Repaints at once so the swapped thumb gradient shows while the mouse is held.
                scrollbar.repaint();
            }

            @Override
            public void mouseReleased(MouseEvent inEvent) {
                _thumbPressed = false;
            }
        };

        inC.addMouseListener(_mouseAdapter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void uninstallUI(JComponent inC) {
        super.uninstallUI(inC);

        inC.removeMouseListener(_mouseAdapter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected JButton createDecreaseButton(int inOrientation) {
        // Both arrow buttons use the same class; only the orientation passed in sets them apart.
        return new NavisArrowButton(inOrientation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected JButton createIncreaseButton(int inOrientation) {
        return new NavisArrowButton(inOrientation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
        g.translate(trackBounds.x, trackBounds.y);

        Color brighterColor = UIManager.getColor("ScrollBar.trackGradientBright");
        Color darkerColor = UIManager.getColor("ScrollBar.trackGradientDark");
        Graphics2D g2 = (Graphics2D) g;
        GradientPaint gradient;
        // The gradient runs across the bar's thickness. A vertical bar shades from left to right,
        // so a 15-pixel-wide track is dark at x=0 and bright at x=14. A horizontal bar shades from
        // top to bottom.
        if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            gradient = new GradientPaint(0, 0, darkerColor, trackBounds.width - 1, 0, brighterColor, true);
        } else {
            gradient = new GradientPaint(0, 0, darkerColor, 0, trackBounds.height - 1, brighterColor, true);
        }

        g2.setPaint(gradient);
        g.fillRect(0, 0, trackBounds.width, trackBounds.height);
        
        // Undoes the translation so that the caller's coordinate origin is restored.
        g.translate(-trackBounds.x, -trackBounds.y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(thumbBounds.x, thumbBounds.y);

        Color brighterColor = UIManager.getColor("ScrollBar.thumbGradientBright");
        Color darkerColor = UIManager.getColor("ScrollBar.thumbGradientDark");
        GradientPaint gradient;
        if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            // When pressed, the end colors swap, so the thumb runs bright to dark instead of dark
            // to bright along the same axis.
            gradient = new GradientPaint(0, 0, _thumbPressed ? brighterColor : darkerColor, thumbBounds.width - 1, 0, _thumbPressed ? darkerColor
                    : brighterColor, true);
        } else {
            gradient = new GradientPaint(0, 0, _thumbPressed ? brighterColor : darkerColor, 0, thumbBounds.height - 1, _thumbPressed ? darkerColor
                    : brighterColor, true);
        }

        g2.setPaint(gradient);
        // Fill and outline share the width-1, height-1 size and 6-pixel arcs, so the outline lies
        // on the fill's edge.
        g2.fillRoundRect(0, 0, thumbBounds.width - 1, thumbBounds.height - 1, 6, 6);

        g2.setColor(UIManager.getColor("ScrollBar.thumbHandleDark"));
        g2.drawRoundRect(0, 0, thumbBounds.width - 1, thumbBounds.height - 1, 6, 6);

        // Example grip: a vertical thumb 15 wide and 40 high gives xMiddle 7 and yMiddle 20. Dark
        // lines are drawn at y 17, 19, 21, 23 from x 4 to 9, and bright lines at y 16, 18, 20, 22
        // from x 5 to 10. Each bright line sits one pixel up and right of a dark one.
        int xMiddle = thumbBounds.width / 2;
        int yMiddle = thumbBounds.height / 2;

        if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            g2.drawLine(xMiddle - 3, yMiddle - 3, xMiddle + 2, yMiddle - 3);
            g2.drawLine(xMiddle - 3, yMiddle - 1, xMiddle + 2, yMiddle - 1);
            g2.drawLine(xMiddle - 3, yMiddle + 1, xMiddle + 2, yMiddle + 1);
            g2.drawLine(xMiddle - 3, yMiddle + 3, xMiddle + 2, yMiddle + 3);

            g2.setColor(UIManager.getColor("ScrollBar.thumbHandleBright"));
            g2.drawLine(xMiddle - 2, yMiddle - 4, xMiddle + 3, yMiddle - 4);
            g2.drawLine(xMiddle - 2, yMiddle - 2, xMiddle + 3, yMiddle - 2);
            g2.drawLine(xMiddle - 2, yMiddle, xMiddle + 3, yMiddle);
            g2.drawLine(xMiddle - 2, yMiddle + 2, xMiddle + 3, yMiddle + 2);
        } else {
            // The horizontal grip uses the same pattern turned into columns: dark at x offsets -3,
            // -1, +1, +3, and bright lines one pixel left and down.
            g2.drawLine(xMiddle - 3, yMiddle - 3, xMiddle - 3, yMiddle + 2);
            g2.drawLine(xMiddle - 1, yMiddle - 3, xMiddle - 1, yMiddle + 2);
            g2.drawLine(xMiddle + 1, yMiddle - 3, xMiddle + 1, yMiddle + 2);
            g2.drawLine(xMiddle + 3, yMiddle - 3, xMiddle + 3, yMiddle + 2);

            g2.setColor(UIManager.getColor("ScrollBar.thumbHandleBright"));
            g2.drawLine(xMiddle - 4, yMiddle - 2, xMiddle - 4, yMiddle + 3);
            g2.drawLine(xMiddle - 2, yMiddle - 2, xMiddle - 2, yMiddle + 3);
            g2.drawLine(xMiddle, yMiddle - 2, xMiddle, yMiddle + 3);
            g2.drawLine(xMiddle + 2, yMiddle - 2, xMiddle + 2, yMiddle + 3);
        }
        
        // Restores the origin shifted at the start so that later painting is not offset.
        g2.translate(-thumbBounds.x, -thumbBounds.y);

    }
}
