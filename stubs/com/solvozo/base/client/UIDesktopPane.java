// Stand-in for the thin-client UI toolkit: client half of a desktop pane holding internal frames.
package com.solvozo.base.client;

import javax.swing.JDesktopPane;

public class UIDesktopPane extends UIContainer {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicDesktopPane(this);
    }

    public JDesktopPane getBasicDesktopPane() {
        return (JDesktopPane) getBasicObject();
    }

    public static class BasicDesktopPane extends JDesktopPane {

        private final UIComponent _owner;

        public BasicDesktopPane(UIComponent inOwner) {
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
