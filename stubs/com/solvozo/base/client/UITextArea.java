// Stand-in for the thin-client UI toolkit: client half of a multi-line text area.
package com.solvozo.base.client;

import javax.swing.JTextArea;

public class UITextArea extends UIComponent {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicTextArea(this);
    }

    /**
     * The client proxy owning the text area, or a proxy standing for it when it has none.
     */
    public static UITextArea forComponent(JTextArea inTextArea) {
        if (inTextArea instanceof BasicTextArea && ((BasicTextArea) inTextArea).getOwner() instanceof UITextArea) {
            return (UITextArea) ((BasicTextArea) inTextArea).getOwner();
        }
        UITextArea proxy = new UITextArea();
        proxy.setBasicObject(inTextArea);
        return proxy;
    }

    public JTextArea getBasicTextArea() {
        return (JTextArea) getBasicObject();
    }

    public void setText(String inText) {
        getBasicTextArea().setText(inText);
    }

    /**
     * The text shown.
     */
    public Object getValue() {
        return getBasicTextArea().getText();
    }

    public static class BasicTextArea extends JTextArea {

        private final UIComponent _owner;

        public BasicTextArea(UIComponent inOwner) {
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
