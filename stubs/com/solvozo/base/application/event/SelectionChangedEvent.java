// Stand-in for the thin-client UI toolkit: event of a changed tab or card selection, on Swing.
package com.solvozo.base.application.event;

import java.util.EventObject;

public class SelectionChangedEvent extends EventObject {
    public SelectionChangedEvent(Object inSource) {
        super(inSource);
    }
}
