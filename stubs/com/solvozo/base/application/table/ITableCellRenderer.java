// Stand-in for the thin-client UI toolkit: renderer of the cells of a table column, on Swing.
package com.solvozo.base.application.table;

import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCTable;

import java.io.Serializable;

public interface ITableCellRenderer extends Serializable {
    IRendererComponent getTableCellRendererComponent(ULCTable inTable, Object inValue, boolean inIsSelected, boolean inHasFocus, int inRow);
}
