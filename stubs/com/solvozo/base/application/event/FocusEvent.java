// Stand-in for the thin-client UI toolkit: event of a component gaining or losing focus, on Swing.
package com.solvozo.base.application.event;

import java.util.EventObject;

public class FocusEvent extends EventObject {
    public FocusEvent(Object inSource) {
        super(inSource);
    }
}
