/*
 * Swing toggle-button delegate built on Plastic's toggle button UI, with one instance per button.
 * installUI saves the button's icon-text gap and opacity, then sets a gap of 2 and makes the
 * button non-opaque; uninstallUI puts the saved values back. getPreferredSize gives blank-text
 * buttons a square of the minimum height and widens all other buttons. update fills a vertical
 * gradient inside a 1-pixel margin and then calls paint. paintButtonPressed paints the same
 * gradient with its colours swapped.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import com.jgoodies.looks.plastic.PlasticToggleButtonUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class NavisToggleButtonUI extends PlasticToggleButtonUI {

    /**
     * Holds this button's own values from before install, so a shared delegate would restore the
     * wrong button's settings.
     */
    private int _iconTextGap;
    private boolean _opaque;

    public static ComponentUI createUI(JComponent inC) {
        return new NavisToggleButtonUI();
    }

    @Override
    public void installUI(JComponent inC) {
        super.installUI(inC);

        JToggleButton button = (JToggleButton) inC;
        _iconTextGap = button.getIconTextGap();
        _opaque = button.isOpaque();

        button.setIconTextGap(2);
        // Non-opaque tells Swing that the parent must be painted behind the button, because update
        // leaves the 1-pixel frame unfilled.
        button.setOpaque(false);
    }

    @Override
    public void uninstallUI(JComponent inC) {
        JToggleButton button = (JToggleButton) inC;
        button.setIconTextGap(_iconTextGap);
        button.setOpaque(_opaque);

        super.uninstallUI(inC);
    }

    @Override
    public Dimension getPreferredSize(JComponent inC) {
        JToggleButton toggleButton = (JToggleButton) inC;

        // Null, empty or whitespace-only text gives a square of ToggleButton.minimumHeight, for
        // example 20x20 when that key is 20; icon size is ignored here.
        if (toggleButton.getText() == null || toggleButton.getText().trim().length() == 0) {
            return new Dimension(
                    UIManager.getInt("ToggleButton.minimumHeight"),
                    UIManager.getInt("ToggleButton.minimumHeight"));
        }

        Dimension dimension = super.getPreferredSize(inC);

        // Only non-blank text reaches this point, so a super size of 50x16 with a minimum of 20
        // becomes 54x20.
        if (toggleButton.getText() != null && toggleButton.getText().length() > 0) {
            dimension.setSize(
                    dimension.getWidth() + 4,
                    Math.max(UIManager.getInt("ToggleButton.minimumHeight"), dimension.getHeight()));
        }

        return dimension;
    }

    public void update(Graphics inG, JComponent inC) {

        Graphics2D g2 = (Graphics2D) inG;
        Color gradientBrightColor = UIManager.getColor("Button.gradientBright");
        Color gradientDarkColor = UIManager.getColor("Button.gradientDark");

        // The cyclic gradient runs bright at y=1 to dark at height-2, and the fill covers the
        // interior only, leaving the 1-pixel border ring.
        GradientPaint gradient = new GradientPaint(1, 1, gradientBrightColor, 1, inC.getHeight() - 2, gradientDarkColor, true);

        g2.setPaint(gradient);
        g2.fillRect(1, 1, inC.getWidth() - 2, inC.getHeight() - 2);

        Color transparent = new Color(0, 0, 0, 0);
        inG.setColor(transparent);
        inG.drawLine(0, 0, 0, 0);
        inG.drawLine(0, inC.getHeight() - 1, 0, inC.getHeight() - 1);
        inG.drawLine(inC.getWidth() - 1, 0, inC.getWidth() - 1, 0);
        inG.drawLine(inC.getWidth() - 1, inC.getHeight() - 1, inC.getWidth() - 1, inC.getHeight() - 1);

        // Called after the background so that the text, the icon and any pressed-state gradient
        // are drawn on top of it.
        paint(inG, inC);
    }

    protected void paintFocus(Graphics inG, AbstractButton inB, Rectangle inViewRect, Rectangle inTextRect, Rectangle inIconRect) {
        // no focus indication is painted
    }

    protected void paintButtonPressed(Graphics inG, AbstractButton inB) {
        Graphics2D g2 = (Graphics2D) inG;
        Color gradientBrightColor = UIManager.getColor("Button.gradientBright");
        Color gradientDarkColor = UIManager.getColor("Button.gradientDark");

        // Dark on top and bright at the bottom, painted over the gradient from update, so a
        // pressed button looks inverted.
        GradientPaint gradient = new GradientPaint(1, 1, gradientDarkColor, 1, inB.getHeight() - 2, gradientBrightColor, true);

        g2.setPaint(gradient);
        g2.fillRect(1, 1, inB.getWidth() - 2, inB.getHeight() - 2);
    }
}
