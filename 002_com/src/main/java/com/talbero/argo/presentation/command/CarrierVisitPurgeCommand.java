package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.view.ISharedUiTableManager;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Kept as a command, but execute performs no action and never touches the table.
 */
@Deprecated
public class CarrierVisitPurgeCommand extends AbstractNoUiCommand {

	/**
	 * Does nothing; the purge operation is no longer performed.
	 *
	 * @param inArgMap	command arguments
	 * @return null
	 */ 
	@Override
	public Object execute(@Nullable Map<String, Object> inArgMap) {
        return null;	}

    /**
     * Gets the parent table manager.
     *
     * @return table manager.
     */
    private ISharedUiTableManager getParentTable() {
        // Throws ClassCastException if the attribute holds anything other than an
        // ISharedUiTableManager.
        return (ISharedUiTableManager)this.getAttribute("sourceTableSharedUiManager");
    }

}
