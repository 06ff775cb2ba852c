// Stand-in for the thin-client UI toolkit: client half of a popup menu.
package com.solvozo.base.client;

import javax.swing.JPopupMenu;

public class UIPopupMenu extends UIContainer {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicPopupMenu(this);
    }

    public JPopupMenu getBasicPopupMenu() {
        return (JPopupMenu) getBasicObject();
    }

    public static class BasicPopupMenu extends JPopupMenu {

        private final UIComponent _owner;

        public BasicPopupMenu(UIComponent inOwner) {
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
