/*
 * Refreshes a ZTable. For tables backed by a ZValueHolderTableModel, it keeps the selected rows
 * across the refresh and then recomputes the footer summary.
 */
package com.talbero.framework.zk.table;

import com.talbero.framework.presentation.command.AbstractEntityCommand;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.model.ZValueHolderTableModel;
import com.talbero.framework.zk.view.ZTable;

import java.io.Serializable;

/**
 * A command that refreshes a table.
 *
 */
public class RefreshTableCommand extends AbstractEntityCommand {

	private ZTable _zTable;
	
	public RefreshTableCommand(ZTable inZTable){
		_zTable = inZTable;
	}
	
	@Override
	public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
		Serializable[] previousSelection = null;
		// The selection is captured before clearSelection, because clearing would otherwise lose
		// it.
		if (_zTable.getModel() instanceof ZValueHolderTableModel) {
			previousSelection = _zTable.getTableController().getSelectedRows();
			_zTable.getModel().clearSelection();
		}
		_zTable.refresh();

        // The selection is reapplied only if rows were selected and the model is still a
        // value-holder model after the refresh. The cast expects a DefaultTableController.
        if (previousSelection != null && previousSelection.length > 0
            && _zTable.getModel() instanceof ZValueHolderTableModel) {
            ((DefaultTableController)_zTable.getTableController()).setSelectedRows(previousSelection);
            // Recomputed after restoring the selection so the footer matches the reselected rows.
            _zTable.refreshFooterSummary();
        }

	}

	@Override public int getPrimaryKeySupport() {
		return 7;
	}

}
