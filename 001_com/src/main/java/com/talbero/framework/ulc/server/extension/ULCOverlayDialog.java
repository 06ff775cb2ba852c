/*
 * Dialog without window decorations, created with an owner and a title, that names its own client
 * dialog type.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCWindow;

public class ULCOverlayDialog extends ULCCarinaDialog {


    public ULCOverlayDialog(ULCWindow inOwner, String inTitle) {
        super(inOwner, inTitle, false);
        setUndecorated(true);
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UIOverlayDialog";
    }
}
