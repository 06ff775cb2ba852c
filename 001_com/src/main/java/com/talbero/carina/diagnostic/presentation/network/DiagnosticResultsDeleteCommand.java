/*
 * Table command that deletes the selected diagnostic result records through the
 * "systemDiagnosticsBizFacade" bean. It first runs the base command's execute with the same
 * arguments. On errors it logs and shows an error dialog carrying the collected messages;
 * otherwise it refreshes the table that issued the command.
 */
package com.talbero.carina.diagnostic.presentation.network;

import com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class DiagnosticResultsDeleteCommand extends VariformUiCommand {

    public DiagnosticResultsDeleteCommand(@NotNull String inVariformId) {
        super(inVariformId, true);
    }

    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        super.execute(inEntityName, inPrimaryKeys);
        ISystemDiagnosticsBizFacade facade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
        // The primary keys are handed to the facade as received, and the returned collector
        // decides the outcome.
        MessageCollector mc = facade.deleteDiagnosticResults(inPrimaryKeys);
        // On error the table is not refreshed, so the rows stay as shown.
        if (mc.hasError()) {
            LOGGER.warn("Cannot delete diagnostic record, " + mc);
            // All collected messages are passed as the single dialog argument.
            OptionDialog.showError(FrameworkUiPropertyKeys.DIALOG__NODEINFO_NETWORK_ERROR, new Object[]{mc.getMessages()}, FrameworkUiPropertyKeys.DIALOG__NODEINFO_MEASURE_THROUGHPUT);
        } else {
            TableControllerHelper.refreshTableFromCommand(this);
        }

    }

    private static final Logger LOGGER = Logger.getLogger(DiagnosticResultsDeleteCommand.class);
}
