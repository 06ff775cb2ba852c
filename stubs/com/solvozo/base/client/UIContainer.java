// Stand-in for the thin-client UI toolkit: client half of a container widget; children are added to its Swing container.
package com.solvozo.base.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public class UIContainer extends UIComponent {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicPanel(this);
    }

    public Container getBasicContainer() {
        return (Container) getBasicObject();
    }

    /**
     * Adds the child's Swing component with the constraints at the index (-1 appends).
     */
    protected void addComponent(UIComponent inComponent, Object inConstraints, int inIndex) {
        Component component = inComponent.getBasicComponent();
        getBasicContainer().add(component, inConstraints, inIndex);
        getBasicContainer().revalidate();
        getBasicContainer().repaint();
    }

    protected void addComponent(UIComponent inComponent) {
        addComponent(inComponent, null, -1);
    }

    protected void removeComponent(UIComponent inComponent) {
        getBasicContainer().remove(inComponent.getBasicComponent());
        getBasicContainer().revalidate();
        getBasicContainer().repaint();
    }

    /**
     * The Swing panel of a plain container.
     */
    public static class BasicPanel extends JPanel {

        private final UIComponent _owner;

        public BasicPanel(UIComponent inOwner) {
            super(new FlowLayout());
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
