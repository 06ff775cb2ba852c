// Stand-in for the thin-client UI toolkit: listener of list or table selection changes, on Swing.
package com.solvozo.base.application.event;

public interface IListSelectionListener extends IEventListener {
    void valueChanged(ListSelectionEvent inEvent);
}
