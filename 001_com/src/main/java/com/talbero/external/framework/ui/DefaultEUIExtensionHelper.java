/*
 * Carries out UI extension requests against the current calling context, which each method reads
 * afresh from the portal's calling context manager. The table controller that supplies commands,
 * the id of the action that triggered the call and the parent window for dialogs all come from
 * that context, so it must hold the matching attributes. Action commands run synchronously, and a
 * self-triggered or non-entity command is reported through the returned message collector. Dialogs
 * are handed to the option and message dialog classes.
 */
package com.talbero.external.framework.ui;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.framework.portal.context.call.ICallingContextManager;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * This class provides description of properties and methods implemented by
 * objects that are hooked in as the extension helper for UI extensions
 *
 */
public class DefaultEUIExtensionHelper implements EUIExtensionHelper {

    /**
     * Maps the three supported levels to the message-type string passed to the option dialog; any
     * other level looks up to null.
     */
    private static final Map<MessageLevel, String> MSG_LEVEL_MAP = new HashMap<MessageLevel, String>(3);
    static {
		MSG_LEVEL_MAP.put(MessageLevel.SEVERE, "errorMessage");
		MSG_LEVEL_MAP.put(MessageLevel.WARNING, "warningMessage");
		MSG_LEVEL_MAP.put(MessageLevel.INFO, "informationMessage");
    }



    /**
     * True whenever the table controller returns a command for the id, even one that is not an
     * entity command, so executeActionCommand may still answer with a warning for an id reported
     * here as available.
     */
    @Override
    public final boolean isActionCommandAvailable(final String inActionId) {
        return getCommand(inActionId) != null;
    }

    /**
     * If this yields null, equalsIgnoreCase(null) is false, so executeActionCommand treats no
     * action as self-triggered.
     */
    @Override
    public String getUserActionTrigger () {
        ICallingContextManager callingCtxtMgr = PortalBeanUtils.getCallingContextManager();
        ICallingContext callingCtxt = callingCtxtMgr.getContext();
        return (String) callingCtxt.getAttribute("userActionTrigger");
    }

    /**
     * Looks the id up on the controller held under the "tableController" attribute, so the calling
     * context must carry that controller; callers treat a null result as no such command.
     */
    protected ECommand getCommand(final String inActionId) {
        ICallingContextManager callingCtxtMgr = PortalBeanUtils.getCallingContextManager();
        ICallingContext callingCtxt = callingCtxtMgr.getContext();
        ETableViewController controller = (ETableViewController) callingCtxt.getAttribute("tableController");
        ECommand actionCmd = controller.getCommand(inActionId);
        return actionCmd;
    }


    /**
     * Shows one message with an OK button over the context's parent window, using MSG_LEVEL_MAP to
     * turn the level into the dialog's message type.
     */
    public void showMessageDialog(@NotNull final MessageLevel inMessageType,
                                  final String inDialogTitle,
                                  final String inMessage) {
        OptionDialog.showMessage(
                getParentWindow(),
                inMessage,
                inDialogTitle,
                ButtonTypes.OK,
                MSG_LEVEL_MAP.get(inMessageType),
                null);
    }

    /**
     * Shows every message in the collector; the preface and title strings are wrapped in
     * hard-coded resource keys under fixed property keys before being passed to the dialog.
     */
    public void showMessageDialog(final MessageLevel inMessageType,
                                  final String inDialogTitle,
                                  final String inDialogPreface,
                                  final MessageCollector inMc) {
        MessageDialog.showMessageDialog(
                getParentWindow(), inMc,
                HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("DYNAMIC_DIALOG_PREFACE"), inDialogPreface),
                HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("DIALOG_TITLE"), inDialogTitle));
    }

    /**
     * Returns the "parentWindow" attribute of the calling context, used as the owner of both kinds
     * of dialog.
     */
    protected Object getParentWindow() {
        ICallingContextManager callingCtxtMgr = PortalBeanUtils.getCallingContextManager();
        ICallingContext callingCtxt = callingCtxtMgr.getContext();
        return callingCtxt.getAttribute("parentWindow");
    }

    public final MessageCollector executeActionCommand(@NotNull final String inActionId,
                                                       final EntityId inEntityId,
                                                       final List<Serializable> inGKeys) {
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // Case-insensitive guard against an action running itself: with trigger "SAVE" and
        // inActionId "save", a SEVERE message naming the id is added and no command is looked up.
        if (inActionId.equalsIgnoreCase(getUserActionTrigger ())) {
            mc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.ACTION_CMD_TRIGGERED_ITSELF, null, new Object[]{inActionId});
        } else {
            ECommand actionCmd = getCommand(inActionId);
            // Only entity commands are run; a null entity id passes a null entity name, null gkeys
            // become an empty array, and two gkeys become a two-element array in list order.
            if (actionCmd instanceof IEntityCommand) {
                ((IEntityCommand) actionCmd).execute((inEntityId == null) ? null : inEntityId.getEntityName(),
                        (inGKeys == null) ? new Serializable[0] : inGKeys.toArray(new Serializable[inGKeys.size()]));
            } else {
                // Also reached when no command exists, since null fails the instanceof test.
                mc.appendMessage(MessageLevel.WARNING, FrameworkPropertyKeys.ACTION_CMD_NOT_AVAILABLE, null, new Object[]{inActionId});
            }
        }
        // When the command ran, this holds no message from this method; the command's own outcome
        // is not added here.
        return mc;
    }
}
