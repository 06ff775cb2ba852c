// Stand-in for the thin-client UI toolkit: event of a changed value of a text field, check box or other input, on Swing.
package com.solvozo.base.application.event;

import java.util.EventObject;

public class ValueChangedEvent extends EventObject {
    public ValueChangedEvent(Object inSource) {
        super(inSource);
    }
}
