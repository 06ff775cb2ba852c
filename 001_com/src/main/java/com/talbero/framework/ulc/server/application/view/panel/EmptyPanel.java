package com.talbero.framework.ulc.server.application.view.panel;

import com.solvozo.base.application.ULCLabel;

/**
 * Simple {@code AbstractLazyPanel} that does not contain anything by default.
 *
 */
public final class EmptyPanel extends AbstractLazyPanel {

  protected void prepareComponent() {
    initComponents();
  }

  private void initComponents() {
    // An empty label gives a non-null component, which AbstractLazyPanel requires after
    // prepareComponent().
    _component = new ULCLabel();
  }
}
