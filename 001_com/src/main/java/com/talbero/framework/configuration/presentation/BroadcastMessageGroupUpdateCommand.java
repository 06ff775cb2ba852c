package com.talbero.framework.configuration.presentation;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.MessageProcessingGroupUpdateTypeEnum;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.OptionChooserDialog;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.FrameworkComponentUtils;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Command attempts to broadcast updated Message Processing Groups
 *
 */
public class BroadcastMessageGroupUpdateCommand extends AbstractCustomUiCommand implements IDialogCallback<Map<String, Object>> {

    /**
     * Override to set the Message Processing Group Dialog Title
     *
     * @param inArguments Arguments Map
     * @return put together the response content for executing Command
     */
    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // Title and destination are set before delegating to the base execute, so both are already
        // in place when it runs.
        setTitle(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.DIALOG_MESSAGE_PROCESSING_GROUP_UPDATE));
        setDestination(DestinationEnum.DIALOG);
        return super.execute(inArguments);
    }

    /**
     * Create the Option Dialog with a preface and different option button.
     *
     * @param inArguments Argument Map
     * @return A Optional Chooser Dialog
     */
    @Nullable
    @Override
    public Object createComponents(@Nullable Map<String, Object> inArguments) {
        // Copies the caller's arguments into the command attributes; process() later reads the
        // table manager from them under "sourceTableSharedUiManager".
        if (inArguments != null) {
            getAttributes().putAll(inArguments);
        }
        // LOCAL_NODE is passed as the initial choice, and this command is passed as the dialog
        // callback, so process() receives the dialog result.
        return OptionChooserDialog.create(MessageProcessingGroupUpdateTypeEnum.class, MessageProcessingGroupUpdateTypeEnum.LOCAL_NODE,
                FrameworkUiPropertyKeys.DIALOG_MESSAGE_PROCESSING_GROUP_PREFACE, FrameworkUiPropertyKeys.DIALOG_MESSAGE_PROCESSING_GROUP_UPDATE,
                ButtonTypes.OK_CANCEL, this);
    }

    /**
     * Process the Broadcast of Updated Message Processing Groups
     *
     * @param inComponent Input Component
     */
    @Override
    public void process(Map<String, Object> inComponent) {
        // Without the table manager there is no set of changed groups to send, so the broadcast is
        // abandoned with only a log entry.
        final MessageProcessingGroupTableSharedUiTableManager sharedUiTableManager
                = (MessageProcessingGroupTableSharedUiTableManager) getAttributes().get("sourceTableSharedUiManager");
        if (sharedUiTableManager == null) {
            LOGGER.error("Message Processing Group broadcast update failed.");
            return;
        }
        // The finally block clears the changed groups on every path: success, failure, cancel,
        // nothing to send or an exception. A later broadcast therefore starts from an empty change
        // set.
        try {
            @NotNull final Map<String, Serializable> updatedMessageProcessingGroupKeys = sharedUiTableManager.getUpdatedMessageProcessingGroupTypes();
            final ComponentEventMessageResponse response = broadcastChanges(inComponent, updatedMessageProcessingGroupKeys);
            // Null means the user did not press OK, no option was selected, or there was nothing
            // to send and that has already been reported.
            if (response == null) {
                return;
            }
            // A local node failure is checked first and is only logged. Per-group errors are shown
            // to the user only when the local node succeeded.
            if (!response.isLocalNodeSuccess()) {
                //The response failed, log an error.
                LOGGER.error("Message Processing Group update refresh failed for local node.");
            } else if (response.getMessageCollector().hasError()) {
                //The response did not fail, but some groups errored during update.
                MessageDialog.showMessageDialog(response.getMessageCollector(), FrameworkUiPropertyKeys.ERROR__TITLE_UNABLE_TO_BROADCAST_UPDATE,
                        FrameworkUiPropertyKeys.DIALOG__ERROR_BROADCAST_MESSAGE_PROCESSING_GROUP);
            } else {
                //The response succeeded for all input groups.
                OptionDialog.showInformation(FrameworkUiPropertyKeys.LABEL__BROADCAST_MESSAGE_PROCESSING_GROUP_SUCCESSFUL,
                        FrameworkUiPropertyKeys.DIALOG__SUCCESS_BROADCAST_MESSAGE_PROCESSING_GROUP);
            }
        } finally {
            sharedUiTableManager.clearUpdatedMessageProcessingTypes();
        }
    }

    /**
     * Executes the broadcast if the user clicks 'OK', otherwise shut down the form.
     *
     * @param inComponent           Broadcast form component
     * @param inUpdatedMpgKeys      keys to be updated
     */
    @Nullable
    private ComponentEventMessageResponse broadcastChanges(Map<String, Object> inComponent, @NotNull final Map<String, Serializable> inUpdatedMpgKeys) {
        ComponentEventMessageResponse response = null;
        ButtonType selectedButton = (ButtonType) inComponent.get("buttonType");
        // Only OK starts a broadcast. Cancel or any other button just closes the form and yields
        // null.
        if (ButtonType.OK == selectedButton) {
            MessageProcessingGroupUpdateTypeEnum option = (MessageProcessingGroupUpdateTypeEnum) inComponent.get("selectedValue");
            if (option != null) {
                // With no changed groups the form is closed before the information dialog is
                // shown, and no broadcast is made.
                if (inUpdatedMpgKeys.isEmpty()) {
                    close();
                    OptionDialog.showInformation(FrameworkUiPropertyKeys.DIALOG__NO_UPDATE_DETECTED_TO_BROADCAST_MESSAGE_PROCESSING_GROUP,
                            FrameworkUiPropertyKeys.ERROR__TITLE_UNABLE_TO_BROADCAST_UPDATE);
                    return null;
                }
                // The flag is true only when LOCAL_NODE was chosen; every other option passes
                // false.
                response = FrameworkComponentUtils.broadcastMessageProcessingGroupUpdate(
                        FrameworkPresentationUtils.getUserContext(), (MessageProcessingGroupUpdateTypeEnum.LOCAL_NODE == option), inUpdatedMpgKeys);
            }
        }
        close();
        return response;
    }

    @Override
    public int getPrimaryKeySupport() {
        return 7;
    }

    private static final Logger LOGGER = Logger.getLogger(BroadcastMessageGroupUpdateCommand.class);
}
