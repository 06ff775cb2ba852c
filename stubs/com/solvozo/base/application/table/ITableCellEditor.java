// Stand-in for the thin-client UI toolkit: editor of the cells of a table column, on Swing.
package com.solvozo.base.application.table;

import com.solvozo.base.application.IEditorComponent;
import com.solvozo.base.application.ULCTable;

import java.io.Serializable;

public interface ITableCellEditor extends Serializable {
    IEditorComponent getTableCellEditorComponent(ULCTable inTable, Object inValue, int inRow);
}
