/*
 * Extends the Metal text field background with the mandatory-field background from the shared
 * utilities, for editable fields only.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;

public class NavisTextFieldUI extends MetalTextFieldUI {

  public NavisTextFieldUI() {
	}

  public static ComponentUI createUI(JComponent inC) {
    return new NavisTextFieldUI();
  }
  
	protected void paintBackground(Graphics inG) {
    super.paintBackground(inG);
    // Read-only fields keep the plain Metal background.
    if (getComponent().isEditable()) {
      NavisLookAndFeelUtils.drawMandatoryBackgroundIfNeeded(inG, getComponent());
    }
	}
}
