// Stand-in for the thin-client UI toolkit: client half of a scroll pane.
package com.solvozo.base.client;

import javax.swing.JScrollPane;

public class UIScrollPane extends UIComponent {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicScrollPane(this);
    }

    public JScrollPane getBasicScrollPane() {
        return (JScrollPane) getBasicObject();
    }

    public void setViewPortView(UIComponent inComponent) {
        getBasicScrollPane().setViewportView(inComponent != null ? inComponent.getBasicComponent() : null);
    }

    public static class BasicScrollPane extends JScrollPane {

        private final UIComponent _owner;

        public BasicScrollPane(UIComponent inOwner) {
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
