/*
 * Metal file chooser delegate that forces the chooser to be opaque after Metal installs its
 * defaults. createUI casts its argument, so the delegate may only be installed on a JFileChooser.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class NavisFileChooserUI extends MetalFileChooserUI {

  public static ComponentUI createUI(JComponent inC) {
    return new NavisFileChooserUI((JFileChooser)inC);
  }

  public NavisFileChooserUI(JFileChooser inFilechooser) {
    super(inFilechooser);
  }

  @Override
  protected void installDefaults(JFileChooser inFileChooser) {
    super.installDefaults(inFileChooser);
    inFileChooser.setOpaque(true);
  }
}
