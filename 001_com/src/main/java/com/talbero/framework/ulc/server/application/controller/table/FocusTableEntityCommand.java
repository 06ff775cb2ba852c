/*
 * Entity command that moves keyboard focus to a metafield table, first selecting the top row when
 * nothing is selected.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;

import java.io.Serializable;

public class FocusTableEntityCommand extends AbstractEntityCommand {

    public FocusTableEntityCommand(ULCMetafieldTable inTable) {
        _table = inTable;
    }

    public ULCMetafieldTable getTable() {
        return _table;
    }

    public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {
        // When nothing is selected and the table has rows, row 0 gets selected. An empty table
        // gets no selection, and an existing selection is left unchanged.
        if (_table.getSelectedRow() == -1 && _table.getRowCount() > 0) {
            _table.addRowSelectionInterval(0, 0);
        }
        _table.requestFocus();
    }

    public int getPrimaryKeySupport() {
        return 7;
    }


    private final ULCMetafieldTable _table;
}
