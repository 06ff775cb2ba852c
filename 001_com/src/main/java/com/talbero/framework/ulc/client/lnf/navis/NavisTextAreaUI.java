/*
 * Basic text area UI delegate whose background painting adds the mandatory-field marking.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

public class NavisTextAreaUI extends BasicTextAreaUI {

  public NavisTextAreaUI() {
  }

  /**
   * Static factory that Swing calls by name; each text area gets a new delegate, and the argument
   * is ignored.
   */
  public static ComponentUI createUI(JComponent inC) {
    return new NavisTextAreaUI();
  }

  protected void paintBackground(Graphics inG) {
    super.paintBackground(inG);
    // Only editable areas get the mandatory-field background.
    if (getComponent().isEditable()) {
      NavisLookAndFeelUtils.drawMandatoryBackgroundIfNeeded(inG, getComponent());
    }
  }
}
