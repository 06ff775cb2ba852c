/*
 * Extends the framework's form-provider reset command so that, after the inherited success
 * handling has run, the diagnostic table that started the reset is refreshed. The table manager
 * comes from the command attribute "sourceTableSharedUiManager", which must be set before the
 * reset completes.
 */
package com.talbero.carina.configuration.presentation.command;

import com.talbero.carina.configuration.presentation.VariformDiagnosticSharedUiTableManager;
import com.talbero.framework.configuration.presentation.command.ResetFormProviderCommand;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;

import org.apache.log4j.Logger;

/**
 * @see com.talbero.framework.configuration.presentation.command.ResetFormProviderCommand
 */
public class VariformResetCommand extends ResetFormProviderCommand {
    /**
     * Refreshes the source table once the reset has succeeded.
     *
     * @param inResponse the response of the reset
     */
    @Override
    protected void handleSuccess(ComponentEventMessageResponse inResponse) {
        super.handleSuccess(inResponse);
        // If getAttribute yields null, the refresh call below throws a NullPointerException after
        // the reset itself has succeeded.
        VariformDiagnosticSharedUiTableManager unManager = (VariformDiagnosticSharedUiTableManager)
                getAttribute("sourceTableSharedUiManager");
        unManager.getTableController().refresh();
    }

    private static final Logger LOGGER = Logger.getLogger(VariformResetCommand.class);

}
