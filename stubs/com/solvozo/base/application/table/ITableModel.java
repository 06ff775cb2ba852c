// Stand-in for the thin-client UI toolkit: model of the cells of a table, on Swing.
package com.solvozo.base.application.table;

import com.solvozo.base.application.event.ITableModelListener;

import java.io.Serializable;

public interface ITableModel extends Serializable {
    int getRowCount();

    int getColumnCount();

    String getColumnName(int inColumnIndex);

    Object getValueAt(int inRowIndex, int inColumnIndex);

    boolean isCellEditable(int inRowIndex, int inColumnIndex);

    void setValueAt(Object inValue, int inRowIndex, int inColumnIndex);

    void addTableModelListener(ITableModelListener inListener);

    void removeTableModelListener(ITableModelListener inListener);
}
