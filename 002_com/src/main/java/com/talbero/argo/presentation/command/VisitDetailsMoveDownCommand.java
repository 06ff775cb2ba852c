package com.talbero.argo.presentation.command;

import com.talbero.argo.presentation.view.IArgoItineraryTableController;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.view.ISharedUiTableManager;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Kept as a command, but execute performs no action. The helpers below only read the selected
 * visit's key from the table controller that owns this command.
 */
@Deprecated
public class VisitDetailsMoveDownCommand extends AbstractNoUiCommand {

	/**
	 * Does nothing; the move down operation is no longer performed.
	 *
	 * @param inArgMap	command arguments
	 * @return null
	 */ 
	@Override
	public Object execute(@Nullable Map<String, Object> inArgMap) {
        return null;
	}

	/**
	 * Gets the parent table.
	 *
	 * @return table manager
	 */
	private ISharedUiTableManager getParentTable() {
		return (ISharedUiTableManager) this.getAttribute("sourceTableSharedUiManager");
	}

	/**
	 * Gets the parent table controller.
	 *
	 * @return table controller.
	 */
	private IArgoItineraryTableController getParentTableController() {
		return (IArgoItineraryTableController) getParentTable().getTableController();
	}

	/**
	 * Gets the selected Cvd Gkey.
	 *
	 * @return CvdGkey
	 */
	public Serializable getCvdGkey() {
		// Needs the "sourceTableSharedUiManager" attribute set to a manager whose controller is an
		// IArgoItineraryTableController, else NullPointerException or ClassCastException.
		return getParentTableController().getParentMasterPrimaryKey();
	}
}
