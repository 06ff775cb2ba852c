package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.UiEvent;

/**
 * Listener that reacts only to console selection events.
 */
public abstract class ConsoleSelectionUIListener implements IUiListener {

  /**
   * Other UI events are ignored; subclasses get no event details.
   */
  public void onUiEvent(UiEvent inEvent) {
    if (inEvent instanceof ConsoleSelectionUiEvent) {
      onEvent();
    }
  }

  /**
   * Called when a console has been selected.
   */
  public abstract void onEvent();
}
