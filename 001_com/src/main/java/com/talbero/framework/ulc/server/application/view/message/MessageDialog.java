package com.talbero.framework.ulc.server.application.view.message;

import com.talbero.framework.presentation.command.IMessageCommand;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCWindow;

/**
 * Helper class to provide easy access to various message dialog creation methods.
 * <p/>
 * Various dialog can be created using methods on this class. For simple message dialog, use 'showMessageDialog'
 * methods.
 */
@Deprecated
public final class MessageDialog {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private MessageDialog() {
    }

    // ------------------------------------------------------------- UserMessage-based convenience methods

    /**
     * Shows a modal dialog for the specified {@link UserMessage message}.
     *
     * @param inMessage           The message we want to display.
     * @param inPrefaceDescription The description to display in the dialog (said to the user).
     * @param inTitle             The title of the dialog.
     */
    public static void showMessageDialog(UserMessage inMessage, PropertyKey inPrefaceDescription, PropertyKey inTitle) {
        // The parent stays the main frame set by the dialog's constructor.
        UserMessageDialog pane = new UserMessageDialog(new UserMessage[]{inMessage}, inTitle, inPrefaceDescription);
        pane.getDialog().setVisible(true);
    }

    /**
     * Shows a modal dialog for the specified {@link UserMessage message}.
     *
     * @param inMessage           The message we want to display.
     * @param inPrefaceDescription The description to display in the dialog (said to the user).
     * @param inTitle             The title of the dialog.
     */
    public static void showMessageDialog(ULCWindow inParent, UserMessage inMessage, PropertyKey inPrefaceDescription,
                                         PropertyKey inTitle) {
        // The parent is set before getDialog because the dialog is built against the parent
        // current at first access. Swapping these lines parents it to the main frame.
        UserMessageDialog pane = new UserMessageDialog(new UserMessage[]{inMessage}, inTitle, inPrefaceDescription);
        pane.setParentWindow(inParent);
        pane.getDialog().setVisible(true);
    }

    /**
     * Shows a modal dialog for the specified {@link UserMessage messages}.
     *
     * @param inMessages           The messages we want to display.
     * @param inPrefaceDescription The description to display in the dialog (said to the user).
     * @param inTitle              The title of the dialog.
     */
    public static void showMessageDialog(ULCWindow inParent, UserMessage[] inMessages,
                                         PropertyKey inPrefaceDescription, PropertyKey inTitle) {
        // The same order rule applies. An empty array shows only the preface, if one is given.
        UserMessageDialog pane = new UserMessageDialog(inMessages, inTitle, inPrefaceDescription);
        pane.setParentWindow(inParent);
        pane.getDialog().setVisible(true);

    }

    /**
     * Shows a modal dialog for the specified {@link UserMessage message}.
     *
     * @param inMessage           The message we want to display.
     * @param inPrefaceDescription The description to display in the dialog (said to the user).
     * @param inTitle             The title of the dialog.
     * @param inButtonTypes       A set of types represent button types that will be added to the dialog.
     * @param inCommand           A command that will be used to execute button actions.
     */
    public static void showMessageDialog(UserMessage inMessage, PropertyKey inPrefaceDescription, PropertyKey inTitle,
                                         ButtonTypes inButtonTypes, IMessageCommand inCommand) {
        // Buttons come from inButtonTypes and clicks go to inCommand. The shorter overloads use
        // ButtonTypes.OK with a command that only closes the dialog.
        UserMessageDialog pane =
                new UserMessageDialog(new UserMessage[]{inMessage}, inTitle, inPrefaceDescription, inButtonTypes, inCommand);
        pane.getDialog().setVisible(true);
    }

    /**
     * Shows a modal dialog for the specified {@link UserMessage message}.
     *
     * @param inMessage           The message we want to display.
     * @param inPrefaceDescription The description to display in the dialog (said to the user).
     * @param inTitle             The title of the dialog.
     * @param inButtonTypes       A set of types represent button types that will be added to the dialog.
     * @param inCommand           A command that will be used to execute button actions.
     */
    public static void showMessageDialog(ULCWindow inParent, UserMessage inMessage, PropertyKey inPrefaceDescription,
                                         PropertyKey inTitle, ButtonTypes inButtonTypes, IMessageCommand inCommand) {
        UserMessageDialog pane =
                new UserMessageDialog(new UserMessage[]{inMessage}, inTitle, inPrefaceDescription, inButtonTypes, inCommand);
        // Set before getDialog, for the same reason as above.
        pane.setParentWindow(inParent);
        pane.getDialog().setVisible(true);
    }

    // ------------------------------------------------------------- MessageCollector-based convenience methods

    /**
     * Shows a modal dialog for the specified {@link MessageCollector MessageCollector}.
     *
     * @param inMessages          The collection of messages we want to display.
     * @param inPrefaceDescription The description to display in the dialog (said to the user).
     * @param inTitle             The title of the dialog.
     */
    public static void showMessageDialog(MessageCollector inMessages, PropertyKey inPrefaceDescription,
                                         PropertyKey inTitle) {
        // A single collector is wrapped in an array, so one dialog class serves both forms.
        MessageCollectorDialog pane = new MessageCollectorDialog(new MessageCollector[]{inMessages},
                inTitle, inPrefaceDescription);
        pane.getDialog().setVisible(true);
    }

    /**
     * Shows a modal dialog for the specified {@link MessageCollector MessageCollector}s.
     *
     * @param inMessages          The collection of messages we want to display.
     * @param inPrefaceDescription The description to display in the dialog (said to the user).
     * @param inTitle             The title of the dialog.
     */
    public static void showMessageDialog(MessageCollector[] inMessages, PropertyKey inPrefaceDescription,
                                         PropertyKey inTitle) {
        // All collectors appear in one pane, in array order, each with its messages in collection
        // order.
        MessageCollectorDialog pane = new MessageCollectorDialog(inMessages, inTitle, inPrefaceDescription);
        pane.getDialog().setVisible(true);
    }

    /**
     * Shows a modal dialog for the specified {@link MessageCollector MessageCollector}.
     *
     * @param inMessages          The collection of messages we want to display.
     * @param inPrefaceDescription The description to display in the dialog (said to the user).
     * @param inTitle             The title of the dialog.
     */
    public static void showMessageDialog(ULCWindow inParent, MessageCollector inMessages,
                                         PropertyKey inPrefaceDescription, PropertyKey inTitle) {
        MessageCollectorDialog pane = new MessageCollectorDialog(new MessageCollector[]{inMessages},
                inTitle, inPrefaceDescription);
        // Set before getDialog, since the parent is fixed when the dialog is first built.
        pane.setParentWindow(inParent);
        pane.getDialog().setVisible(true);
    }

    /**
     * Shows a modal dialog for the specified {@link MessageCollector MessageCollector}.
     *
     * @param inMessages          The collection of messages we want to display.
     * @param inPrefaceDescription The description to display in the dialog (said to the user).
     * @param inTitle             The title of the dialog.
     * @param inButtonTypes       A set of types represent button types that will be added to the dialog.
     * @param inCommand           A command that will be used to execute button actions.
     */
    public static void showMessageDialog(MessageCollector inMessages, PropertyKey inPrefaceDescription,
                                         PropertyKey inTitle, ButtonTypes inButtonTypes, IMessageCommand inCommand) {
        MessageCollectorDialog pane = new MessageCollectorDialog(new MessageCollector[]{inMessages},
                inTitle, inPrefaceDescription, inButtonTypes, inCommand);
        pane.getDialog().setVisible(true);
    }

    /**
     * Shows a modal dialog for the specified {@link MessageCollector MessageCollector}.
     *
     * @param inMessages          The collection of messages we want to display.
     * @param inPrefaceDescription The description to display in the dialog (said to the user).
     * @param inTitle             The title of the dialog.
     * @param inButtonTypes       A set of types represent button types that will be added to the dialog.
     * @param inCommand           A command that will be used to execute button actions.
     */
    public static void showMessageDialog(ULCWindow inParent, MessageCollector inMessages,
                                         PropertyKey inPrefaceDescription, PropertyKey inTitle,
                                         ButtonTypes inButtonTypes, IMessageCommand inCommand) {
        MessageCollectorDialog pane = new MessageCollectorDialog(new MessageCollector[]{inMessages},
                inTitle, inPrefaceDescription, inButtonTypes, inCommand);
        // Set before getDialog, since the parent is fixed when the dialog is first built.
        pane.setParentWindow(inParent);
        pane.getDialog().setVisible(true);
    }

    // ------------------------------------------------------------- View Factory / Helper functions

    /**
     * Creates a pane that is able to display specified user message.
     */
    public static ULCComponent createMessagePane(UserMessage inMessage, PropertyKey inPrefaceDescription) {
        // Builds the same scrollable view the dialogs use, but without a dialog, so it can be
        // embedded elsewhere.
        MessageViewFactory factory = new MessageViewFactory();
        IPanel messageView = factory.createMessageView(new UserMessage[]{inMessage}, inPrefaceDescription);
        return messageView.getComponent();
    }

    /**
     * Creates a pane that is able to display specified message collector.
     */
    public static ULCComponent createMessagePane(MessageCollector inMessages, PropertyKey inPrefaceDescription) {
        // Same view as the collector dialogs: the preface first, then each message in collection
        // order.
        MessageViewFactory factory = new MessageViewFactory();
        IPanel messageView = factory.createMessageView(new MessageCollector[]{inMessages}, inPrefaceDescription);
        return messageView.getComponent();
    }
}
