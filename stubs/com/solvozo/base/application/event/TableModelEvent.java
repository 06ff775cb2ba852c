// Stand-in for the thin-client UI toolkit: event of changed table model rows or columns, on Swing.
package com.solvozo.base.application.event;

import com.solvozo.base.application.table.ITableModel;

import java.util.EventObject;

public class TableModelEvent extends EventObject {
    public static final int INSERT = 1;
    public static final int UPDATE = 0;
    public static final int DELETE = -1;
    public static final int HEADER_ROW = -1;
    public static final int ALL_COLUMNS = -1;

    private final int _firstRow;
    private final int _lastRow;
    private final int _column;
    private final int _type;

    /** All rows changed, and possibly the structure. */
    public TableModelEvent(ITableModel inSource) {
        this(inSource, 0, Integer.MAX_VALUE, ALL_COLUMNS, UPDATE);
    }

    public TableModelEvent(ITableModel inSource, int inRow) {
        this(inSource, inRow, inRow, ALL_COLUMNS, UPDATE);
    }

    public TableModelEvent(ITableModel inSource, int inFirstRow, int inLastRow) {
        this(inSource, inFirstRow, inLastRow, ALL_COLUMNS, UPDATE);
    }

    public TableModelEvent(ITableModel inSource, int inFirstRow, int inLastRow, int inColumn) {
        this(inSource, inFirstRow, inLastRow, inColumn, UPDATE);
    }

    public TableModelEvent(ITableModel inSource, int inFirstRow, int inLastRow, int inColumn, int inType) {
        super(inSource);
        _firstRow = inFirstRow;
        _lastRow = inLastRow;
        _column = inColumn;
        _type = inType;
    }

    public int getFirstRow() {
        return _firstRow;
    }

    public int getLastRow() {
        return _lastRow;
    }

    public int getColumn() {
        return _column;
    }

    public int getType() {
        return _type;
    }
}
