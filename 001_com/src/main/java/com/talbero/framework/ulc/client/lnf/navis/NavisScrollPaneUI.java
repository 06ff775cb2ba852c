/*
 * Paints a scroll pane in the Metal style, with a vertical gradient strip behind the column header
 * row that uses the table header's UIManager colors. The opaque background is filled first, then
 * the header gradient and, when the content scrolls sideways, a header border; the standard paint
 * runs last so children draw on top.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import com.talbero.framework.ulc.client.lnf.navis.border.NavisTableHeaderBorder;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollPaneUI;

public class NavisScrollPaneUI extends MetalScrollPaneUI {

  public static ComponentUI createUI(JComponent inC) {
    return new NavisScrollPaneUI();
  }

  public void update(Graphics inG, JComponent inC)
  {
    Graphics2D g2 = (Graphics2D) inG;

    if (inC.isOpaque()) {
      inG.setColor(inC.getBackground());
      inG.fillRect(0, 0, inC.getWidth(), inC.getHeight());
    }
    if (scrollpane.getColumnHeader() != null) {
      int columnHeaderHeight = scrollpane.getColumnHeader().getHeight();

      Color gradientBright = UIManager.getColor("TableHeader.gradientBright");
      Color gradientDark = UIManager.getColor("TableHeader.gradientDark");
      // The gradient runs from bright at y 0 to dark at the header height, and the fill stops at
      // that height.
      GradientPaint gradient = new GradientPaint(0, 0, gradientBright, 0, columnHeaderHeight, gradientDark, true);
      g2.setPaint(gradient);
      g2.fillRect(0, 0, inC.getWidth(), columnHeaderHeight);

      // The border is drawn only when the view is wider than the viewport, e.g. a 500-pixel view
      // in a 300-pixel viewport.
      if (scrollpane.getViewport().getView() != null && scrollpane.getViewport().getWidth() < scrollpane.getViewport().getView().getWidth()) {
        NavisTableHeaderBorder tableHeaderBorder = new NavisTableHeaderBorder();
        tableHeaderBorder.paintBorder(inC, inG, 1, 1, inC.getWidth(), columnHeaderHeight);
      }
    }
    paint(inG, inC);
  }
}
