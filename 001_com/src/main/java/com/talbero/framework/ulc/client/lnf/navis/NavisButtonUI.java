/*
 * Plastic button delegate that paints its own gradient face from UIManager colours: the normal
 * face in update and the pressed face, with colours swapped, in paintButtonPressed. It paints no
 * focus indicator. Buttons with the client property "type" set to "inspector" get no gradient:
 * they are made non-opaque and borderless, keep the base sizing and shift one pixel when pressed.
 * installUI saves the button's icon-text gap and opacity and changes them; uninstallUI puts them
 * back.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import com.jgoodies.looks.plastic.PlasticButtonUI;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class NavisButtonUI extends PlasticButtonUI {

  /**
   * Per-instance state is possible because createUI returns a new delegate for each component.
   */
  private int _iconTextGap;
  private boolean _opaque;

  public static ComponentUI createUI (JComponent inC) {
    return new NavisButtonUI();
  }

  @Override
  public void installUI(JComponent inC) {
    super.installUI(inC);
    // The delegate must only be installed on JButton; any other component makes this cast throw
    // ClassCastException.
    JButton button = (JButton)inC;
    _iconTextGap = button.getIconTextGap();
    _opaque = button.isOpaque();
    button.setIconTextGap(2);
    button.setOpaque(false);
  }

  @Override
  public void uninstallUI(JComponent inC) {
    JButton button = (JButton)inC;
    button.setIconTextGap(_iconTextGap);
    button.setOpaque(_opaque);

    super.uninstallUI(inC);
  }

  @Override
  public Dimension getPreferredSize(JComponent inC) {
    if ("inspector".equals(inC.getClientProperty("type"))) {
      return super.getPreferredSize(inC);
    }
   else {
      JButton button = (JButton) inC;
      // Empty or whitespace-only text gives a square of Button.minimumHeight, with no base
      // computation. With a minimum height of 22, the result is 22x22 whatever the icon size.
      if (button.getText() == null || button.getText().trim().length() == 0) {
        return new Dimension(UIManager.getInt("Button.minimumHeight"), UIManager.getInt("Button.minimumHeight"));
      }
      Dimension dimension = super.getPreferredSize(inC);
      if (button.getText() != null && button.getText().length() > 0) {
        // Adds 4 pixels of width and raises the height to at least the minimum. For example, a
        // base size of 60x18 with a minimum of 22 becomes 64x22.
        dimension.setSize(dimension.getWidth() + 4, Math.max(UIManager.getInt("Button.minimumHeight"), dimension.getHeight()));
      }
      return dimension;
    }
  }

  @Override
  public void update(Graphics inG, JComponent inC) {
    if ("inspector".equals(inC.getClientProperty("type"))) {
      // For inspector buttons, opacity and border are overwritten on every repaint. Values set on
      // the component elsewhere do not survive the next paint.
      inC.setOpaque(false);
      inC.setBorder(null);
    }
    else {
      drawButtonFace(inG, inC, UIManager.getColor("Button.gradientBright"), UIManager.getColor("Button.gradientDark"));
    }
    // The face is drawn before paint so the icon and text end up on top of it.
    paint(inG, inC);
  }

  @Override
  protected void paintFocus(Graphics inG, AbstractButton inB, Rectangle inViewRect, Rectangle inTextRect, Rectangle inIconRect) {
    //no focus border
  }

  @Override
  protected void paintButtonPressed(Graphics inG, AbstractButton inB) {
    Graphics2D g2 = (java.awt.Graphics2D) inG;
    if ("inspector".equals(inB.getClientProperty("type"))) {
      g2.translate(1, 1);
    }
   else {
      // Dark is passed as the start colour and bright as the end, the reverse of update, so a
      // pressed button looks sunken.
      drawButtonFace(inG, inB, UIManager.getColor("Button.pressedGradientDark"), UIManager.getColor("Button.pressedGradientBright"));
    }
  }

  private void drawButtonFace(Graphics inG, JComponent inC, Color inGradientStartColor, Color inGradientEndColor) {
    Graphics2D g2 = (Graphics2D) inG;
    AbstractButton button = (AbstractButton)inC;

    if (button.isContentAreaFilled()) {
      // Resets the composite to fully opaque SRC_OVER, so a translucent composite left on the
      // Graphics cannot blend the face.
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
      // A cyclic vertical gradient from y=1 to height-2, filled with a one-pixel inset on every
      // side.
      g2.setPaint(new GradientPaint(1f, 1f, inGradientStartColor, 1f, inC.getHeight() - 2, inGradientEndColor, true));
      g2.fillRect(1, 1, inC.getWidth() - 2, inC.getHeight() - 2);
    }
   else {
      // Without a filled content area nothing is drawn. Instead, everything painted afterwards
      // with this Graphics moves one pixel right and down.
      g2.translate(1, 1);
    }
  }
}
