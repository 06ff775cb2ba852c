// Stand-in for the thin-client UI toolkit: client half of a menu bar.
package com.solvozo.base.client;

import javax.swing.JMenuBar;

public class UIMenuBar extends UIContainer {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicMenuBar(this);
    }

    public JMenuBar getBasicMenuBar() {
        return (JMenuBar) getBasicObject();
    }

    public static class BasicMenuBar extends JMenuBar {

        private final UIComponent _owner;

        public BasicMenuBar(UIComponent inOwner) {
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
