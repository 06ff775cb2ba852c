/*
 * Draws a vertical tab-style toggle button entirely in update: a right edge line, then a selection
 * fill or a gradient, then a rounded outline. paint is empty, so this delegate draws no text or
 * icon. The rounded shapes extend 5 to 8 pixels past the right edge, so only their left corners
 * show; for a width of 30, the fill spans x=3 to 38.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import com.jgoodies.looks.plastic.PlasticToggleButtonUI;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class NavisVerticalToggleButtonUI extends PlasticToggleButtonUI {

    public static ComponentUI createUI(JComponent inC) {
        return new NavisVerticalToggleButtonUI();
    }

    public void update(Graphics inG, final JComponent inC) {
        final JToggleButton button = (JToggleButton) inC;
        ButtonModel model = button.getModel();
        Graphics2D g2 = (Graphics2D) inG;

        final Color lineColor = UIManager.getColor("VerticalToggleButton.borderLine");
        // tab line
        g2.setColor(lineColor);
        // In the selected branch the fill covers this line, so a selected tab has no right edge;
        // the unselected branch draws the line again over its gradient.
        g2.drawLine(inC.getWidth() - 1, 0, inC.getWidth() - 1, inC.getHeight() - 1);

        // tab selection
        if (model.isSelected()) {

            g2.setColor(UIManager.getColor("VerticalToggleButton.selectionColor"));

            NavisLookAndFeelUtils.executeWithAntiAliasing(g2, new NavisLookAndFeelUtils.IRenderingCommand() {
                public void execute(Graphics2D inG) {
                    inG.fillRoundRect(3, 3, inC.getWidth() + 5, inC.getHeight() - 4, 5, 5);
                }
            });

        } else {
            // tab gradient background
            Color gradientBright = UIManager.getColor("VerticalToggleButton.gradientBright");
            Color gradientDark = UIManager.getColor("VerticalToggleButton.gradientDark");

            // An armed (mouse-pressed) button reverses the horizontal gradient, so it runs dark to
            // bright from left to right.
            Color gradientStartColor = (model.isArmed()) ? gradientDark : gradientBright;
            Color gradientEndColor = (model.isArmed()) ? gradientBright : gradientDark;

            GradientPaint gradient = new GradientPaint(0, 0, gradientStartColor, inC.getWidth(), 0, gradientEndColor, true);

            g2.setPaint(gradient);

            g2.fillRoundRect(3, 3, inC.getWidth() + 5, inC.getHeight() - 4, 5, 5);

            g2.setColor(lineColor);
            NavisLookAndFeelUtils.executeWithAntiAliasing(g2, new NavisLookAndFeelUtils.IRenderingCommand() {
                public void execute(Graphics2D inG) {
                    inG.drawLine(inC.getWidth() - 1, 0, inC.getWidth() - 1, inC.getHeight() - 1);
                }
            });
        }

        g2.setColor(lineColor);

        NavisLookAndFeelUtils.executeWithAntiAliasing(g2, new NavisLookAndFeelUtils.IRenderingCommand() {
            public void execute(Graphics2D inG) {
                inG.drawRoundRect(2, 2, inC.getWidth() + 5, inC.getHeight() - 3, 5, 5);
            }
        });

        // paint is overridden below with an empty body, so this call draws nothing.
        paint(inG, inC);
    }

    public void paint(Graphics inG, JComponent inC) {
    }

}
