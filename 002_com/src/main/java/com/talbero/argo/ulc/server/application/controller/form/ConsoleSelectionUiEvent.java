package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.ulc.server.application.event.UiEvent;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

/**
 * Event published when the user submits a console selection.
 */
public class ConsoleSelectionUiEvent extends UiEvent {

  public ConsoleSelectionUiEvent(Object inSource) {
    super(inSource);
  }

  /**
   * Publishes a console selection event through the current request's event manager.
   *
   * @param inSource source of the event
   */
  public static void sendEvent(Object inSource) {
    // Works only inside a ULC request, since the event manager comes from the current request
    // context.
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    ConsoleSelectionUiEvent entityEvent = new ConsoleSelectionUiEvent(inSource);
    ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
  }
}
