package com.talbero.carina.jobs.presentation;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.JobGroupUpdateTypeEnum;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.OptionChooserDialog;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.util.FrameworkComponentUtils;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Used to Broadcast refresh group update between nodes. Its a Custom UI Command that
 * will present two options to the user, (1) To execute the update only on the Local Node OR (2) Send the update to All
 * Nodes in the cluster.
 */
public class BroadcastJobGroupUpdateCommand extends AbstractCustomUiCommand implements IDialogCallback<Map<String, Object>> {

    /**
     * A dialog to capture user's selection (local node or all nodes).
     *
     * @param inArguments arguments involved in the dialog.
     * @return the dialog.
     */
    @Override
    public Object createComponents(Map<String, Object> inArguments) {
        // Arguments are copied into the attributes before the dialog is built, so they stay with
        // the command after the dialog returns.
        if (inArguments != null) {
            getAttributes().putAll(inArguments);
        }
        // LOCAL_NODE is preselected. This command is passed as the callback, so process receives
        // the user's button and choice.
        return OptionChooserDialog.create(JobGroupUpdateTypeEnum.class, JobGroupUpdateTypeEnum.LOCAL_NODE,
                FrameworkUiPropertyKeys.INFO_JOB_GROUP_UPDATE_EVENT,
                FrameworkUiPropertyKeys.DIALOG__JOB_GROUP_UPDATE, ButtonTypes.OK_CANCEL, this);
    }

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        setTitle(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.DIALOG__JOB_GROUP_UPDATE));
        // Title and destination must be set before super.execute so that the command opens as a
        // dialog.
        setDestination(DestinationEnum.DIALOG);
        return super.execute(inArguments);
    }

    /**
     * Call back method to be used when the dialog is executed.
     *
     * @param inData the data involved in post operation.
     */
    @Override
    public void process(Map<String, Object> inData) {
        ComponentEventMessageResponse resp = broadcastChange(inData);
        // A null response means the user cancelled or made no choice. Only a response that reports
        // a local failure is logged.
        if (resp != null && !resp.isLocalNodeSuccess()) {
            LOGGER.error("Job Group update refresh failed for local node.");
        }
    }

    /**
     * @return the primary key support for the command.
     */
    @Override
    public int getPrimaryKeySupport() {
        return 7;
    }

    /**
     * Plumbing to Broadcast group update to the local node or all nodes
     *
     * @param inComponents the argument list involved in the broadcast
     * @return a response to the broadcast
     */
    @Nullable
    protected ComponentEventMessageResponse broadcastChange(Map<String, Object> inComponents) {
        ComponentEventMessageResponse resp = null;
        // The dialog data carries the pressed button under "buttonType". Anything other than OK
        // skips the broadcast.
        ButtonType selectedButton = (ButtonType) inComponents.get("buttonType");
        if (ButtonType.OK == selectedButton) {
            JobGroupUpdateTypeEnum option = (JobGroupUpdateTypeEnum) inComponents.get("selectedValue");
            if (option != null) {
                // The flag is true only when LOCAL_NODE was chosen.
                resp = FrameworkComponentUtils.broadcastGroupUpdate(FrameworkPresentationUtils.getUserContext(),
                        JobGroupUpdateTypeEnum.LOCAL_NODE == option);
            }
        }
        // The dialog closes whether or not a broadcast was sent.
        close();
        return resp;
    }

    private static final Logger LOGGER = Logger.getLogger(BroadcastJobGroupUpdateCommand.class);
}
