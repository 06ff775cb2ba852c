// Stand-in for the thin-client UI toolkit: listener of tab or card selection changes, on Swing.
package com.solvozo.base.application.event;

public interface ISelectionChangedListener extends IEventListener {
    void selectionChanged(SelectionChangedEvent inEvent);
}
