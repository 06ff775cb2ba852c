// Stand-in for the thin-client UI toolkit: client half of a dialog; its basic object is a JDialog.
package com.solvozo.base.client;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

public class UIDialog extends UIWindow {

    protected Object createBasicObject(Object[] inArgs) {
        Window parent = getBasicParentWindow(inArgs);
        if (parent instanceof Frame) {
            return new BasicDialog(this, (Frame) parent);
        }
        if (parent instanceof Dialog) {
            return new BasicDialog(this, (Dialog) parent);
        }
        return new BasicDialog(this);
    }

    public JDialog getBasicDialog() {
        return (JDialog) getBasicObject();
    }

    public void setModal(boolean inModal) {
        getBasicDialog().setModal(inModal);
    }

    public void setTitle(String inTitle) {
        getBasicDialog().setTitle(inTitle);
    }

    public static class BasicDialog extends JDialog {

        private final UIComponent _owner;

        public BasicDialog(UIComponent inOwner) {
            _owner = inOwner;
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        }

        public BasicDialog(UIComponent inOwner, Dialog inParent) {
            super(inParent);
            _owner = inOwner;
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        }

        public BasicDialog(UIComponent inOwner, Frame inParent) {
            super(inParent);
            _owner = inOwner;
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        }

        public UIComponent getOwnerProxy() {
            return _owner;
        }
    }
}
