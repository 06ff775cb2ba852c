// Stand-in for the thin-client UI toolkit: the client table model standing for a server table model.
package com.solvozo.base.client;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class UITableModelAdapter extends AbstractTableModel implements TableModelListener {

    private TableModel _model;

    public UITableModelAdapter() {
        this(new DefaultTableModel());
    }

    public UITableModelAdapter(TableModel inModel) {
        setModel(inModel);
    }

    public void setModel(TableModel inModel) {
        if (_model != null) {
            _model.removeTableModelListener(this);
        }
        _model = inModel;
        _model.addTableModelListener(this);
        fireTableStructureChanged();
    }

    public TableModel getModel() {
        return _model;
    }

    public int getRowCount() {
        return _model.getRowCount();
    }

    public int getColumnCount() {
        return _model.getColumnCount();
    }

    public String getColumnName(int inColumn) {
        return _model.getColumnName(inColumn);
    }

    public Class getColumnClass(int inColumn) {
        return _model.getColumnClass(inColumn);
    }

    public Object getValueAt(int inRow, int inColumn) {
        return _model.getValueAt(inRow, inColumn);
    }

    public boolean isCellEditable(int inRow, int inColumn) {
        return _model.isCellEditable(inRow, inColumn);
    }

    public void setValueAt(Object inValue, int inRow, int inColumn) {
        _model.setValueAt(inValue, inRow, inColumn);
    }

    /**
     * Whether the value of the cell is there on the client; the model is read in this JVM, so each
     * existing cell is.
     */
    public boolean isValueUpToDate(int inRow, int inColumn) {
        return inRow >= 0 && inRow < getRowCount() && inColumn >= 0 && inColumn < getColumnCount();
    }

    public void tableChanged(TableModelEvent inEvent) {
        fireTableChanged(new TableModelEvent(this, inEvent.getFirstRow(), inEvent.getLastRow(),
            inEvent.getColumn(), inEvent.getType()));
    }
}
