package com.talbero.framework.ulc.server.application.event;

/**
 * Session wide event bus of the ULC user interface: listeners register here and every published event is handed
 * to all of them.
 */
public interface IUiEventManager {

    void addListener(IUiListener inListener);

    void removeListener(IUiListener inListener);

    void removeAllListeners();

    IUiListener[] getListeners();

    void publishEvent(UiEvent inEvent);
}
