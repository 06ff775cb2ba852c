// Stand-in for the thin-client UI toolkit: event of an activated or failed link of an html pane, on Swing.
package com.solvozo.base.application.event;

import java.net.URL;
import java.util.EventObject;

public class HyperlinkEvent extends EventObject {
    private final String _description;
    private final URL _url;

    public HyperlinkEvent(Object inSource, URL inUrl, String inDescription) {
        super(inSource);
        _url = inUrl;
        _description = inDescription;
    }

    public URL getURL() {
        return _url;
    }

    public String getDescription() {
        return _description;
    }
}
