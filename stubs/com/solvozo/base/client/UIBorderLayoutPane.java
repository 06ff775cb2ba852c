// Stand-in for the thin-client UI toolkit: client half of a border-layout pane.
package com.solvozo.base.client;

import java.awt.BorderLayout;

public class UIBorderLayoutPane extends UIContainer {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicBorderLayoutPane(this);
    }

    public static class BasicBorderLayoutPane extends BasicPanel {

        public BasicBorderLayoutPane(UIComponent inOwner) {
            super(inOwner);
            setLayout(new BorderLayout());
        }
    }
}
