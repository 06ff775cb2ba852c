// Stand-in for the thin-client UI toolkit: client half of an internal frame inside a desktop pane.
package com.solvozo.base.client;

import javax.swing.JInternalFrame;

public class UIInternalFrame extends UIContainer {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicInternalFrame(this);
    }

    public BasicInternalFrame getBasicInternalFrame() {
        return (BasicInternalFrame) getBasicObject();
    }

    public static class BasicInternalFrame extends JInternalFrame {

        private final UIComponent _owner;

        public BasicInternalFrame(UIComponent inOwner) {
            super("", true, true, true, true);
            _owner = inOwner;
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        }

        public UIComponent getOwnerProxy() {
            return _owner;
        }
    }
}
