/*
 * Paints the menu bar as a vertical gradient. The gradient is drawn once into a cached opaque
 * image one pixel wide and as tall as the bar, then stretched to the bar's full width on every
 * paint.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

/**
 * UI for the Navis Menu Bar component.
 * 
 */
public class NavisMenuBarUI extends BasicMenuBarUI {

    private BufferedImage _intermediateImage;

    /**
     * Creates a UI for the specified component.
     * 
     * @param inC
     *            the component being rendered
     * @return a UI for the specified component.
     */

    public static ComponentUI createUI(JComponent inC) {
        return new NavisMenuBarUI();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        // The image is rebuilt only when it is missing or the height has changed; width changes
        // need no rebuild because the single column is scaled.
        if ((_intermediateImage == null) || (_intermediateImage.getHeight() != c.getHeight())) {
            _intermediateImage = NavisLookAndFeelUtils.createBufferedImage(c, 1, c.getHeight(), false);

            Graphics2D g2 = _intermediateImage.createGraphics();
            Color gradientDarkColor = UIManager.getColor("MenuBar.gradientDark");
            Color gradientBrightColor = UIManager.getColor("MenuBar.gradientBright");

            // Runs from dark at the top to bright at the bottom edge of the bar.
            GradientPaint gradient = new GradientPaint(0, 0, gradientDarkColor, 0, c.getHeight(), gradientBrightColor, true);

            g2.setPaint(gradient);
            g2.fillRect(0, 0, 1, c.getHeight());
            g2.dispose();
        }

        // Scaling the 1-pixel column to the bar's width repeats the gradient across every column.
        g.drawImage(_intermediateImage, 0, 0, c.getWidth(), c.getHeight(), null);
    }
}
