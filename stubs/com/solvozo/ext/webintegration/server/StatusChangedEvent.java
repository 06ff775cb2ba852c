// Stand-in for the thin-client UI toolkit: event of an embedded browser whose status text changed.
package com.solvozo.ext.webintegration.server;

import java.util.EventObject;

public class StatusChangedEvent extends EventObject {

    private final String _statusText;

    public StatusChangedEvent(Object inSource, String inStatusText) {
        super(inSource);
        _statusText = inStatusText != null ? inStatusText : "";
    }

    /**
     * The new status text; never null (an empty text when the status was cleared).
     */
    public String getStatusText() {
        return _statusText;
    }

    public String toString() {
        return getClass().getName() + "[statusText=" + _statusText + "]";
    }
}
