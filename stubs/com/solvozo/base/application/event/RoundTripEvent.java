// Stand-in for the thin-client UI toolkit: event sent before and after the handling of one client request, on Swing.
package com.solvozo.base.application.event;

import java.util.EventObject;

public class RoundTripEvent extends EventObject {
    public RoundTripEvent(Object inSource) {
        super(inSource);
    }
}
