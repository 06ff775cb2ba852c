package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCPopupMenu;

/**
 * Popup menu that the client shows as a heavyweight window, so it stays visible above native components such as
 * embedded browsers.
 */
public class ULCCarinaPopupMenu extends ULCPopupMenu {

    public ULCCarinaPopupMenu() {
        super();
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UICarinaPopupMenu";
    }
}
