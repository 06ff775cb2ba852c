/*
 * Builds a panel that shows one icon, loaded from the image path given at construction, centred in
 * a transparent border-layout pane and assigned to the inherited _panel field.
 */
package com.talbero.argo.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.IconFactory;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.ULCIcon;

public class StartupBannerController extends AbstractLazyPanelController {

  private String _imagePath;

  public StartupBannerController(String inImagePath){
     _imagePath = inImagePath;
  }
  @Override
  protected void preparePanel() {

    ULCIcon icon = IconFactory.getIcon(_imagePath);
    final ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
    // Both pane and label are non-opaque, so the background behind the image shows through.
    pane.setOpaque(false);
    final ULCLabel label = new ULCLabel(icon);
    label.setOpaque(false);
    pane.add(label, ULCBorderLayoutPane.CENTER);

    // Each getComponent call returns the same pane built here; a new pane exists only when
    // preparePanel runs again.
    _panel = new AbstractPanel() {
      @Override
      public ULCComponent getComponent() {
        return pane;
      }
    };
  }
}
