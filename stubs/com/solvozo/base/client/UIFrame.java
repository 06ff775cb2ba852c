// Stand-in for the thin-client UI toolkit: client half of a frame; its basic object is a JFrame.
package com.solvozo.base.client;

import javax.swing.JFrame;

public class UIFrame extends UIWindow {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicFrame(this);
    }

    public JFrame getBasicFrame() {
        return (JFrame) getBasicObject();
    }

    public void setTitle(String inTitle) {
        getBasicFrame().setTitle(inTitle);
    }

    public static class BasicFrame extends JFrame {

        private final UIComponent _owner;

        public BasicFrame(UIComponent inOwner) {
            _owner = inOwner;
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        }

        public UIComponent getOwnerProxy() {
            return _owner;
        }
    }
}
