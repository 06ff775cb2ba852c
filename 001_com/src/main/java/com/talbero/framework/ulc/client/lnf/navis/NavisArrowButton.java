/*
 * Paints an arrow button entirely by itself: a two-colour gradient, a rounded outline and a small
 * chevron built from one-pixel line segments. The direction inherited from BasicArrowButton picks
 * both the gradient axis and which chevron is drawn. The model's pressed state swaps the gradient
 * colours.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.plaf.basic.BasicArrowButton;

public class NavisArrowButton extends BasicArrowButton {

  public NavisArrowButton(int inDirection) {
    super(inDirection);
  }

  /**
   * Overrides paint rather than paintComponent, so the whole look, outline included, comes from
   * this method.
   */
  public void paint(Graphics inG) {
    Graphics2D g2 = (Graphics2D) inG;
    Color gray = new Color(204, 206, 219);
    boolean isPressed = getModel().isPressed();
    GradientPaint gradient;

    // NORTH and SOUTH get a top-to-bottom gradient ending at half height; other directions get a
    // left-to-right one ending at half width. The gradient is acyclic, so past the midpoint the
    // end colour stays. For example, with height 20 and not pressed, it runs white at y=0 to gray
    // at y=10 and is gray below that.
    if (getDirection() == NORTH || getDirection() == SOUTH) {
      gradient = new GradientPaint(0f, 0f, isPressed ? gray : Color.white,
              0f, getHeight() / 2, isPressed ? Color.white : gray, false);
    } else {
      gradient = new GradientPaint(0f, 0f, isPressed ? gray : Color.white,
              getWidth() / 2, 0f, isPressed ? Color.white : gray, false);
    }
    g2.setPaint(gradient);
    // The fill is inset by one pixel on every side. The outline drawn next covers 0 to width-1 and
    // height-1, with arc 6.
    g2.fillRect(1, 1, getWidth() - 2, getHeight() - 2);

    g2.setColor(new Color(141, 149, 170));
    g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 6, 6);

    // inG and g2 are the same Graphics, so this colour applies to the chevron lines below.
    inG.setColor(new Color(86, 96, 121));

    // NORTH draws nine vertical segments at x=3 to 11, each two or three pixels tall, rising
    // toward the middle column. With height 16, startY is 8, the apex is (7,4) and the ends sit at
    // (3,8) and (11,8).
    int startX = 3;
    int startY = getHeight() / 2;
    switch (getDirection()) {
      case NORTH:
        g2.drawLine(startX, startY, startX, startY);
        g2.drawLine(startX + 1, startY + 1, startX + 1, startY - 1);
        g2.drawLine(startX + 2, startY, startX + 2, startY - 2);
        g2.drawLine(startX + 3, startY - 1, startX + 3, startY - 3);
        g2.drawLine(startX + 4, startY - 2, startX + 4, startY - 4);
        g2.drawLine(startX + 5, startY - 1, startX + 5, startY - 3);
        g2.drawLine(startX + 6, startY, startX + 6, startY - 2);
        g2.drawLine(startX + 7, startY + 1, startX + 7, startY - 1);
        g2.drawLine(startX + 8, startY, startX + 8, startY);
        break;
      case EAST:
        // EAST draws nine horizontal segments at rows 3 to 11, reaching furthest right on the
        // middle row. With width 16, startX is 7 and the tip is at (11,7).
        startX = (getWidth() / 2) - 1;
        startY = 3;
        g2.drawLine(startX, startY, startX, startY);
        g2.drawLine(startX + 1, startY + 1, startX - 1, startY + 1);
        g2.drawLine(startX, startY + 2, startX + 2, startY + 2);
        g2.drawLine(startX + 1, startY + 3, startX + 3, startY + 3);
        g2.drawLine(startX + 2, startY + 4, startX + 4, startY + 4);
        g2.drawLine(startX + 1, startY + 5, startX + 3, startY + 5);
        g2.drawLine(startX, startY + 6, startX + 2, startY + 6);
        g2.drawLine(startX + 1, startY + 7, startX - 1, startY + 7);
        g2.drawLine(startX, startY + 8, startX, startY + 8);
        break;
      case SOUTH:
        // SOUTH moves the start up two pixels because its segments grow downward. With height 16,
        // startY becomes 6 and the apex sits at (7,10).
        startY -= 2;
        g2.drawLine(startX, startY, startX, startY);
        g2.drawLine(startX + 1, startY + 1, startX + 1, startY - 1);
        g2.drawLine(startX + 2, startY, startX + 2, startY + 2);
        g2.drawLine(startX + 3, startY + 1, startX + 3, startY + 3);
        g2.drawLine(startX + 4, startY + 2, startX + 4, startY + 4);
        g2.drawLine(startX + 5, startY + 1, startX + 5, startY + 3);
        g2.drawLine(startX + 6, startY, startX + 6, startY + 2);
        g2.drawLine(startX + 7, startY + 1, startX + 7, startY - 1);
        g2.drawLine(startX + 8, startY, startX + 8, startY);
        break;
      case WEST:
        // WEST mirrors EAST, with segments extending left from width/2. With width 16, the tip is
        // at (4,7).
        startX = getWidth() / 2;
        startY = 3;
        g2.drawLine(startX, startY, startX, startY);
        g2.drawLine(startX + 1, startY + 1, startX - 1, startY + 1);
        g2.drawLine(startX, startY + 2, startX - 2, startY + 2);
        g2.drawLine(startX - 1, startY + 3, startX - 3, startY + 3);
        g2.drawLine(startX - 2, startY + 4, startX - 4, startY + 4);
        g2.drawLine(startX - 1, startY + 5, startX - 3, startY + 5);
        g2.drawLine(startX, startY + 6, startX - 2, startY + 6);
        g2.drawLine(startX + 1, startY + 7, startX - 1, startY + 7);
        g2.drawLine(startX, startY + 8, startX, startY + 8);
        break;
    }
  }
}
