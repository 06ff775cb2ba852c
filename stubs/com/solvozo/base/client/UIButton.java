// Stand-in for the thin-client UI toolkit: client half of a push button.
package com.solvozo.base.client;

import javax.swing.JButton;

public class UIButton extends UIAbstractButton {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicButton(this);
    }

    public BasicButton getBasicButton() {
        return (BasicButton) getBasicObject();
    }

    public static class BasicButton extends JButton {

        private final UIComponent _owner;

        public BasicButton(UIComponent inOwner) {
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
