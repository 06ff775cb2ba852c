// Stand-in for the thin-client UI toolkit: event of a window being closed, on Swing.
package com.solvozo.base.application.event;

import java.util.EventObject;

public class WindowEvent extends EventObject {
    public WindowEvent(Object inSource) {
        super(inSource);
    }
}
