package com.talbero.framework.ulc.server.application.util.event;

import java.util.EventObject;

/**
 * Event carrying the option chosen. The source must be non-null; the chosen object is stored as
 * given and may be null.
 */
public class ChoiceEvent extends EventObject {

    private final Object _chosenObject;

    /**
     * Constructs a prototypical Event.
     *
     * @param inSource       - The object on which the Event initially occurred.
     * @param inChosenObject - The object representing the option chosen.
     * @throws IllegalArgumentException if source is null.
     */
    public ChoiceEvent(final Object inSource, final Object inChosenObject) {
        super(inSource);
        _chosenObject = inChosenObject;
    }

    public Object getChosenObject() {
        return _chosenObject;
    }
}
