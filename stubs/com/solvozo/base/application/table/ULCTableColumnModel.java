// Stand-in for the thin-client UI toolkit: ordered columns of a table with column events, holding a Swing TableColumnModel, on Swing.
package com.solvozo.base.application.table;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.event.ColumnModelEvent;
import com.solvozo.base.application.event.IColumnModelListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

public class ULCTableColumnModel extends ULCProxy {
    private static final String COLUMN_MODEL_CATEGORY = "columnModel";

    private final transient DefaultTableColumnModel _model = new DefaultTableColumnModel();
    private final List<ULCTableColumn> _columns = new ArrayList<ULCTableColumn>();

    public TableColumnModel getSwingModel() {
        return _model;
    }

    public void addColumn(ULCTableColumn inColumn) {
        _columns.add(inColumn);
        _model.addColumn(inColumn.getSwingColumn());
        fireColumnAdded(new ColumnModelEvent(this, _columns.size() - 1, _columns.size() - 1));
    }

    public void removeColumn(ULCTableColumn inColumn) {
        int index = _columns.indexOf(inColumn);
        if (index >= 0) {
            _columns.remove(index);
            _model.removeColumn(inColumn.getSwingColumn());
            fireColumnRemoved(new ColumnModelEvent(this, index, index));
        }
    }

    public void moveColumn(int inFromIndex, int inToIndex) {
        ULCTableColumn column = _columns.remove(inFromIndex);
        _columns.add(inToIndex, column);
        _model.moveColumn(inFromIndex, inToIndex);
        fireColumnMoved(new ColumnModelEvent(this, inFromIndex, inToIndex));
    }

    public int getColumnCount() {
        return _columns.size();
    }

    public ULCTableColumn getColumn(int inIndex) {
        return _columns.get(inIndex);
    }

    public List<ULCTableColumn> getColumns() {
        return new ArrayList<ULCTableColumn>(_columns);
    }

    /** The view index of the column with that identifier. */
    public int getColumnIndex(Object inIdentifier) {
        for (int i = 0; i < _columns.size(); i++) {
            Object id = _columns.get(i).getIdentifier();
            if (id == null ? inIdentifier == null : id.equals(inIdentifier)) {
                return i;
            }
        }
        throw new IllegalArgumentException("no column with identifier " + inIdentifier);
    }

    /** The view index of the column, or -1. */
    public int getAbstractColumnIndex(ULCTableColumn inColumn) {
        return _columns.indexOf(inColumn);
    }

    public int getTotalColumnWidth() {
        return _model.getTotalColumnWidth();
    }

    public void setColumnMargin(int inMargin) {
        _model.setColumnMargin(inMargin);
    }

    public void addColumnModelListener(IColumnModelListener inListener) {
        addListener(COLUMN_MODEL_CATEGORY, inListener);
    }

    public void removeColumnModelListener(IColumnModelListener inListener) {
        removeListener(COLUMN_MODEL_CATEGORY, inListener);
    }

    public IColumnModelListener[] getColumnModelListeners() {
        return (IColumnModelListener[]) getListeners(COLUMN_MODEL_CATEGORY, IColumnModelListener.class);
    }

    protected void fireColumnAdded(ColumnModelEvent inEvent) {
        for (IColumnModelListener l : getColumnModelListeners()) {
            l.columnAdded(inEvent);
        }
    }

    protected void fireColumnRemoved(ColumnModelEvent inEvent) {
        for (IColumnModelListener l : getColumnModelListeners()) {
            l.columnRemoved(inEvent);
        }
    }

    protected void fireColumnMoved(ColumnModelEvent inEvent) {
        for (IColumnModelListener l : getColumnModelListeners()) {
            l.columnMoved(inEvent);
        }
    }
}
