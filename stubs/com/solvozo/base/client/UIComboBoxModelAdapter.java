// Stand-in for the thin-client UI toolkit: the client combo box model standing for a server combo box model.
package com.solvozo.base.client;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class UIComboBoxModelAdapter extends AbstractListModel implements ComboBoxModel, ListDataListener {

    private final ComboBoxModel _model;

    public UIComboBoxModelAdapter() {
        this(new DefaultComboBoxModel());
    }

    public UIComboBoxModelAdapter(ComboBoxModel inModel) {
        _model = inModel;
        _model.addListDataListener(this);
    }

    public int getSize() {
        return _model.getSize();
    }

    public Object getElementAt(int inIndex) {
        return _model.getElementAt(inIndex);
    }

    public void setSelectedItem(Object inItem) {
        _model.setSelectedItem(inItem);
    }

    public Object getSelectedItem() {
        return _model.getSelectedItem();
    }

    public void intervalAdded(ListDataEvent inEvent) {
        fireIntervalAdded(this, inEvent.getIndex0(), inEvent.getIndex1());
    }

    public void intervalRemoved(ListDataEvent inEvent) {
        fireIntervalRemoved(this, inEvent.getIndex0(), inEvent.getIndex1());
    }

    public void contentsChanged(ListDataEvent inEvent) {
        fireContentsChanged(this, inEvent.getIndex0(), inEvent.getIndex1());
    }
}
