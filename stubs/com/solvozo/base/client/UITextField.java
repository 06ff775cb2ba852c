// Stand-in for the thin-client UI toolkit: client half of a text field.
package com.solvozo.base.client;

import javax.swing.JTextField;

public class UITextField extends UIComponent {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicTextField(this);
    }

    /**
     * The client proxy owning the text field, or a proxy standing for it when it has none.
     */
    public static UITextField forComponent(JTextField inTextField) {
        if (inTextField instanceof BasicTextField && ((BasicTextField) inTextField).getOwner() instanceof UITextField) {
            return (UITextField) ((BasicTextField) inTextField).getOwner();
        }
        UITextField proxy = new UITextField();
        proxy.setBasicObject(inTextField);
        return proxy;
    }

    public Object getValue() {
        return getBasicTextField().getText();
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
