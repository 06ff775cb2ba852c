package com.talbero.framework.ulc.server.application.event;

import com.talbero.framework.presentation.ui.event.CarinaUIEvent;

/**
 * A base, abstract {@link CarinaUIEvent} for the server side UI events.
 */
public abstract class UiEvent extends CarinaUIEvent {

    /**
     * Subclasses pass their source straight on to CarinaUIEvent.
     */
    public UiEvent(Object inSource) {
        super(inSource);
    }
}
