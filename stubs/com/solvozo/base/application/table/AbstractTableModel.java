// Stand-in for the thin-client UI toolkit: base table model that tells its listeners of changes, on Swing.
package com.solvozo.base.application.table;

import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.TableModelEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableModel implements ITableModel {
    private final List<ITableModelListener> _listeners = new ArrayList<ITableModelListener>();

    /** Spreadsheet names A, B, ..., Z, AA, ... */
    public String getColumnName(int inColumnIndex) {
        StringBuilder name = new StringBuilder();
        for (int c = inColumnIndex; c >= 0; c = c / 26 - 1) {
            name.insert(0, (char) ('A' + c % 26));
        }
        return name.toString();
    }

    public int findColumn(String inColumnName) {
        for (int i = 0; i < getColumnCount(); i++) {
            if (getColumnName(i).equals(inColumnName)) {
                return i;
            }
        }
        return -1;
    }

    public Class getColumnClass(int inColumnIndex) {
        return Object.class;
    }

    public boolean isCellEditable(int inRowIndex, int inColumnIndex) {
        return false;
    }

    public void setValueAt(Object inValue, int inRowIndex, int inColumnIndex) {
    }

    public void addTableModelListener(ITableModelListener inListener) {
        if (inListener != null && !_listeners.contains(inListener)) {
            _listeners.add(inListener);
        }
    }

    public void removeTableModelListener(ITableModelListener inListener) {
        _listeners.remove(inListener);
    }

    public ITableModelListener[] getTableModelListeners() {
        return _listeners.toArray(new ITableModelListener[_listeners.size()]);
    }

    public void fireTableDataChanged() {
        fireTableChanged(new TableModelEvent(this));
    }

    public void fireTableStructureChanged() {
        fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
    }

    public void fireTableRowsInserted(int inFirstRow, int inLastRow) {
        fireTableChanged(new TableModelEvent(this, inFirstRow, inLastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
    }

    public void fireTableRowsUpdated(int inFirstRow, int inLastRow) {
        fireTableChanged(new TableModelEvent(this, inFirstRow, inLastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE));
    }

    public void fireTableRowsDeleted(int inFirstRow, int inLastRow) {
        fireTableChanged(new TableModelEvent(this, inFirstRow, inLastRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
    }

    public void fireTableCellUpdated(int inRow, int inColumn) {
        fireTableChanged(new TableModelEvent(this, inRow, inRow, inColumn));
    }

    public void fireTableChanged(TableModelEvent inEvent) {
        for (ITableModelListener l : getTableModelListeners()) {
            l.tableChanged(inEvent);
        }
    }
}
