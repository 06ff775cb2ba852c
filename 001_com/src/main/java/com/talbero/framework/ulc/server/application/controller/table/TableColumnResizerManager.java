package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.extension.ULCTableColumnResizer;
import com.solvozo.base.application.ApplicationContext;
import com.solvozo.base.application.ULCTable;

/**
 * Sizes the columns of tables whose automatic resize mode is off. There is one manager per ULC session; it owns
 * the session's column resizer.
 */
public final class TableColumnResizerManager {

    private static final String SESSION_KEY = TableColumnResizerManager.class.getName();

    private ULCTableColumnResizer _columnResizer;

    private TableColumnResizerManager() {
    }

    /**
     * Returns the manager of the current ULC session, creating it on first use.
     */
    public static TableColumnResizerManager getInstance() {
        TableColumnResizerManager manager = (TableColumnResizerManager) ApplicationContext.getAttribute(SESSION_KEY);
        if (manager == null) {
            manager = new TableColumnResizerManager();
            ApplicationContext.setAttribute(SESSION_KEY, manager, true);
        }
        return manager;
    }

    /**
     * Returns the column resizer of the session, creating it on first use.
     */
    public ULCTableColumnResizer getColumnResizer() {
        if (_columnResizer == null) {
            _columnResizer = new ULCTableColumnResizer();
        }
        return _columnResizer;
    }

    /**
     * Lets the client fit the column widths of the table to their contents whenever the table is resized or its
     * data changes.
     */
    public void handleTable(ULCTable inTable) {
        getColumnResizer().attachResizeListeners(inTable);
    }
}
