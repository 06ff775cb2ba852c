/*
 * Resets logging through the hooks of AbstractPropagateComponentEventCommand. propagateChanges
 * performs the refresh for the given propagation type. The title key names the dialog, and the
 * success and failure handlers react to the response. On success, the logging packages table
 * stored under the source table manager attribute is refreshed so it shows the reset settings.
 */
package com.talbero.carina.configuration.presentation.command;

import com.talbero.carina.logging.presentation.tables.LoggingPackagesSharedUiManager;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ComponentEventUpdatePropagationTypeEnum;
import com.talbero.framework.configuration.presentation.command.AbstractPropagateComponentEventCommand;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.apache.log4j.Logger;

/**
 * Command to reset logging settings
 *
 */
public class LoggingResetCommand extends AbstractPropagateComponentEventCommand {
    /**
     * @see com.talbero.framework.configuration.presentation.command.AbstractPropagateComponentEventCommand#propagateChanges(com.talbero.framework.business.atoms.ComponentEventUpdatePropagationTypeEnum)
     */
    protected ComponentEventMessageResponse propagateChanges(ComponentEventUpdatePropagationTypeEnum inUpdateType) {
        // The flag is true only for LOCAL_NODE, so every other propagation type passes false to
        // refreshLogging.
        return FrameworkComponentUtils.refreshLogging(FrameworkPresentationUtils.getUserContext(), ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE == inUpdateType);
    }

    /**
     * @see com.talbero.framework.configuration.presentation.command.AbstractPropagateComponentEventCommand#getDialogTitlePropertyKey()
     */
    protected PropertyKey getDialogTitlePropertyKey() {
        return FrameworkUiPropertyKeys.DIALOG__LOGGING_RESET;
    }

    /**
     * @see com.talbero.framework.configuration.presentation.command.AbstractPropagateComponentEventCommand#handleSuccess(com.talbero.framework.events.handler.ComponentEventMessageResponse)
     */
    protected void handleSuccess(ComponentEventMessageResponse inResponse) {
        // The inherited success handling runs before the table refresh.
        super.handleSuccess(inResponse);
        // Precondition: the attribute must hold a LoggingPackagesSharedUiManager, or the cast
        // fails.
        LoggingPackagesSharedUiManager unManager = (LoggingPackagesSharedUiManager) getAttribute("sourceTableSharedUiManager"); //$NON-NLS-1$
        unManager.getTableController().refresh();
    }
    /**
     * @see com.talbero.framework.configuration.presentation.command.AbstractPropagateComponentEventCommand#handleFailure(com.talbero.framework.events.handler.ComponentEventMessageResponse)
     */
    @Override
    protected void handleFailure(ComponentEventMessageResponse inResponse) {
        // Failure is passed to super.handleFailure, which logs and shows its messages.
        super.handleFailure(inResponse);
    }

    private final static Logger LOGGER = Logger.getLogger(LoggingResetCommand.class);
}
