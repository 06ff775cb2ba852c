/*
 * Builds, on first demand, a panel that holds one events table inside a scroll pane at the centre
 * of a border layout. Callers reach the table only through getEventsTable, which makes sure the
 * panel has been built first.
 */
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTable;

public class HistoryView extends AbstractLazyPanel {

    private ULCTable _eventsTable;

    @Override
    protected void prepareComponent() {
        // The order matters: layoutComponents casts _component to a border layout pane, and that
        // pane is created in initComponents.
        initComponents();
        layoutComponents();
    }

    private void initComponents() {
        _component = new ULCBorderLayoutPane();
        _eventsTable = new ULCTable();
    }

    private void layoutComponents() {
        ULCScrollPane tableScrollPane = new ULCScrollPane(_eventsTable);
        ((ULCBorderLayoutPane) _component).add(tableScrollPane, ULCBorderLayoutPane.CENTER);
    }

    public ULCTable getEventsTable() {
        // Without this call the table field would still be null if nothing had displayed the panel
        // yet.
        initIfNeeded();
        return _eventsTable;
    }
}
