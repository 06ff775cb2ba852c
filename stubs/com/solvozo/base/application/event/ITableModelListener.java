// Stand-in for the thin-client UI toolkit: listener of table model changes, on Swing.
package com.solvozo.base.application.event;

public interface ITableModelListener extends IEventListener {
    void tableChanged(TableModelEvent inEvent);
}
