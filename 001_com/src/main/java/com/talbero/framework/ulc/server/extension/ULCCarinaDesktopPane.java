package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCDesktopPane;

/**
 * Desktop pane whose preferred size the server can set, e.g. to make room below the lowest internal frame.
 */
public class ULCCarinaDesktopPane extends ULCDesktopPane {

    public ULCCarinaDesktopPane() {
        super();
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UICarinaDesktopPane";
    }
}
