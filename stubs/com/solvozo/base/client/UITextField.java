// Stand-in for the thin-client UI toolkit: client half of a text field.
package com.solvozo.base.client;

import javax.swing.JTextField;

public class UITextField extends UIComponent {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicTextField(this);
    }

    public JTextField getBasicTextField() {
        return (JTextField) getBasicObject();
    }

    public void setText(String inText) {
        getBasicTextField().setText(inText);
    }

    public void setColumns(int inColumns) {
        getBasicTextField().setColumns(inColumns);
    }

    public void setEditable(boolean inEditable) {
        getBasicTextField().setEditable(inEditable);
    }

    public static class BasicTextField extends JTextField {

        private final UIComponent _owner;

        public BasicTextField(UIComponent inOwner) {
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
