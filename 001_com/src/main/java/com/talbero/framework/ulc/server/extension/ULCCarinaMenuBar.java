package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCMenuBar;

/**
 * Menu bar whose client counterpart never shrinks below its preferred size.
 */
public class ULCCarinaMenuBar extends ULCMenuBar {

    public ULCCarinaMenuBar() {
        super();
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UICarinaMenuBar";
    }
}
