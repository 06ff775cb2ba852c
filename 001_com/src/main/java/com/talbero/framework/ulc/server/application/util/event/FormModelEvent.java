package com.talbero.framework.ulc.server.application.util.event;

import java.util.EventObject;

/**
 * Encapsulate the relevant details of a change. Used in conjunction with the <code>FormModelListener</code> interface.
 * Events passed into methods of the interface may be a wrapped under this event type.
 */
public class FormModelEvent extends EventObject {

    /**
     * The only type constant defined here.
     */
    public static final int STRUCTURE_CHANGED = 0;

    private final int _type;

    /**
     * @param inSource - The <code>FormModel</code> that changed that generated the event..
     * @param inType   - Integral indicator of the event type (i.e. structure changed).
     */
    public FormModelEvent(Object inSource, int inType) {
        super(inSource);
        // Any int is accepted and returned by getType unchanged; nothing checks it against known
        // types.
        _type = inType;
    }

    public int getType() {
        return _type;
    }
}
