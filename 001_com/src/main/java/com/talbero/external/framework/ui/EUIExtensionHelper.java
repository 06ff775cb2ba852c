package com.talbero.external.framework.ui;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The services a user interface code extension may use: dialogs and the action commands of the calling table.
 */
public interface EUIExtensionHelper {

    /**
     * @param inActionId the id of a user action (e.g. "UPDATE")
     * @return true if the calling table offers a command for the action
     */
    boolean isActionCommandAvailable(String inActionId);

    /**
     * @return the id of the user action that started the extension, or null
     */
    String getUserActionTrigger();

    /**
     * Shows a message in a dialog.
     */
    void showMessageDialog(@NotNull MessageLevel inMessageType, String inDialogTitle, String inMessage);

    /**
     * Shows the messages of a collector in a dialog.
     */
    void showMessageDialog(MessageLevel inMessageType, String inDialogTitle, String inDialogPreface, MessageCollector inMc);

    /**
     * Runs the action command of the calling table on the given entities.
     *
     * @return the messages of problems found before the command ran
     */
    MessageCollector executeActionCommand(@NotNull String inActionId, EntityId inEntityId, List<Serializable> inGKeys);
}
