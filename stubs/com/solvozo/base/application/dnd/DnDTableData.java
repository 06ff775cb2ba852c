// Stand-in for the thin-client UI toolkit: drag-and-drop data of a table (dragged rows or drop row), on Swing.
package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCTable;

public class DnDTableData extends DnDData {
    private final ULCTable _table;
    private final int[] _rows;

    public DnDTableData(ULCTable inTable, int[] inRows) {
        super(null);
        _table = inTable;
        _rows = inRows == null ? new int[0] : inRows.clone();
    }

    public ULCTable getTable() {
        return _table;
    }

    public int[] getSelectedRows() {
        return _rows.clone();
    }
}
