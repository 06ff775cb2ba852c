// Stand-in for the thin-client UI toolkit: event of an internal frame being closed, on Swing.
package com.solvozo.base.application.event;

import java.util.EventObject;

public class InternalFrameEvent extends EventObject {
    public InternalFrameEvent(Object inSource) {
        super(inSource);
    }
}
