package com.talbero.framework.ulc.server.application.event;

import java.util.EventListener;

/**
 * Listens to the UI events published through the session's {@link IUiEventManager}.
 */
public interface IUiListener extends EventListener {

    void onUiEvent(UiEvent inEvent);
}
