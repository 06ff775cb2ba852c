// Stand-in for the thin-client UI toolkit: client half of a toggle button.
package com.solvozo.base.client;

import javax.swing.JToggleButton;

public class UIToggleButton extends UIAbstractButton {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicToggleButton(this);
    }

    public JToggleButton getBasicToggleButton() {
        return (JToggleButton) getBasicObject();
    }

    public static class BasicToggleButton extends JToggleButton {

        private final UIComponent _owner;

        public BasicToggleButton(UIComponent inOwner) {
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
