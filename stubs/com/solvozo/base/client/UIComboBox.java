// Stand-in for the thin-client UI toolkit: client half of a combo box.
package com.solvozo.base.client;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class UIComboBox extends UIComponent {

    private final List<UIComponent> _rendererComponents = new ArrayList<UIComponent>();

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicComboBox(this);
    }

    public BasicComboBox getBasicComboBox() {
        return (BasicComboBox) getBasicObject();
    }

    public void setModel(UIComboBoxModelAdapter inModel) {
        getBasicComboBox().setModel(inModel);
    }

    /**
     * Renderer components (labels), one per element in model order; the last one serves the rest.
     */
    public void setRendererComponents(List inComponents) {
        _rendererComponents.clear();
        if (inComponents != null) {
            for (Object component : inComponents) {
                _rendererComponents.add((UIComponent) component);
            }
        }
        getBasicComboBox().setRenderer(_rendererComponents.isEmpty() ? new DefaultListCellRenderer() : new ProxyRenderer());
    }

    private class ProxyRenderer implements ListCellRenderer {

        public Component getListCellRendererComponent(JList inList, Object inValue, int inIndex, boolean inSelected,
                                                      boolean inFocus) {
            int index = Math.max(0, Math.min(inIndex, _rendererComponents.size() - 1));
            UIComponent renderer = _rendererComponents.get(index);
            if (renderer instanceof UILabel) {
                return ((UILabel) renderer).getListCellRendererComponent(inList, inValue, inIndex, inSelected, inFocus);
            }
            return renderer.getBasicComponent();
        }
    }

    /**
     * Chooses the item to select for a typed key.
     */
    public interface KeySelectionManager extends JComboBox.KeySelectionManager {
    }

    public static class BasicComboBox extends JComboBox {

        private final UIComponent _owner;

        public BasicComboBox(UIComponent inOwner) {
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
