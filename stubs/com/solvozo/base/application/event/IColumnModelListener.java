// Stand-in for the thin-client UI toolkit: listener of table column changes, on Swing.
package com.solvozo.base.application.event;

public interface IColumnModelListener extends IEventListener {
    void columnAdded(ColumnModelEvent inEvent);

    void columnRemoved(ColumnModelEvent inEvent);

    void columnMoved(ColumnModelEvent inEvent);
}
