/*
 * Paints a table header with a vertical UIManager gradient and makes its height at least
 * "TableHeader.minimumHeight". The whole header is filled with the gradient first, and then the
 * standard paint runs. Cells are drawn through a replacement renderer pane that sets the gradient
 * paint and makes renderer components transparent, so the gradient shows through.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;

public class NavisTableHeaderUI extends BasicTableHeaderUI {

  public static ComponentUI createUI(JComponent inC) {
    return new NavisTableHeaderUI();
  }

  public Dimension getMinimumSize(JComponent inC) {
    Dimension minimumSize = super.getMinimumSize(inC);
    // Only the height is raised. The width stays as the basic UI computes it.
    minimumSize.height = Math.max(minimumSize.height, UIManager.getInt("TableHeader.minimumHeight"));
    return minimumSize;
  }

  public Dimension getPreferredSize(JComponent inC) {
    Dimension preferredSize = super.getPreferredSize(inC);
    preferredSize.height = Math.max(preferredSize.height, UIManager.getInt("TableHeader.minimumHeight"));
    return preferredSize;
  }

  public void installUI(JComponent inC) {
    super.installUI(inC);
    // The basic UI already added its renderer pane, so it is removed before the replacement is
    // added. Otherwise the header would hold both.
    header.remove(rendererPane);
    rendererPane = new CellRendererPane() {
      public void paintComponent(Graphics inG, Component inC, Container inP, int inX, int inY, int inW, int inH, boolean inShouldValidate)
      {
        Color gradientBright = UIManager.getColor("TableHeader.gradientBright");
        Color gradientDark = UIManager.getColor("TableHeader.gradientDark");

        Graphics2D g2 = (Graphics2D) inG;
        GradientPaint gradient = new GradientPaint(inX, inY, gradientBright, inX, inH, gradientDark, false);
        g2.setPaint(gradient);

        // A transparent renderer leaves the header gradient visible under the cell text.
        if (inC instanceof JComponent) {
          ((JComponent) inC).setOpaque(false);
        }
        super.paintComponent(inG, inC, inP, inX, inY, inW, inH, inShouldValidate);
      }
    };
    header.add(rendererPane);
  }

  public void update(Graphics inG, JComponent inC)
  {
    Graphics2D g2 = (Graphics2D) inG;

    //Fill the entire table header background in case table header columns don't fill the space
    Color gradientBright = UIManager.getColor("TableHeader.gradientBright");
    Color gradientDark = UIManager.getColor("TableHeader.gradientDark");
    // The gradient spans the full header height, so an area with no columns to its right matches
    // the cells.
    GradientPaint gradient = new GradientPaint(0, 0, gradientBright, 0, inC.getHeight(), gradientDark, true);
    g2.setPaint(gradient);
    g2.fillRect(0, 0, inC.getWidth(), inC.getHeight());

    paint(inG, inC);
  }
}
