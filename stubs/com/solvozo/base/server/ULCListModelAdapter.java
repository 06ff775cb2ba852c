// Stand-in for the thin-client UI toolkit: presents a server list model to the client half as a Swing list model.
package com.solvozo.base.server;

import com.solvozo.base.application.IListModel;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class ULCListModelAdapter implements ListModel {

    private final IListModel _model;

    public ULCListModelAdapter(IListModel inModel) {
        _model = inModel;
    }

    public IListModel getModel() {
        return _model;
    }

    public int getSize() {
        return _model.getSize();
    }

    public Object getElementAt(int inIndex) {
        return _model.getElementAt(inIndex);
    }

    /**
     * Listeners are registered on the server model when it is a Swing list model as well.
     */
    public void addListDataListener(ListDataListener inListener) {
        if (_model instanceof ListModel) {
            ((ListModel) _model).addListDataListener(inListener);
        }
    }

    public void removeListDataListener(ListDataListener inListener) {
        if (_model instanceof ListModel) {
            ((ListModel) _model).removeListDataListener(inListener);
        }
    }
}
