/*
 * Fills a ZK message window with messages and shows it either inside the page or as a modal
 * dialog. Each public display method wraps its input in a list and delegates to one of two private
 * or public list renderers: one for UserMessage objects, which translates text and, in page mode,
 * adds close buttons and severity titles; one for plain strings. Both locate a Window with id
 * "messageWindow", either by searching from the component or inside a named macro, and both expect
 * that window to hold a Groupbox "messageGroupBox" and a Listbox "messageListBox", whose items are
 * cleared before new ones are added. The hide and clear methods use the same ids and silently do
 * nothing when the window cannot be found.
 */
package com.talbero.framework.zk.util;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Window;

public class ZMessageUtils {

    /**
     * Title set on the window when messages are shown modally.
     */
    private static final String MESSAGES = "Messages";
    /**
     * Id of the Groupbox that must exist inside the message window; it is opened in page mode.
     */
    private static final String MESSAGE_GROUP_BOX = "messageGroupBox";
    /**
     * Id of the Listbox inside the message window that receives one Listitem per message.
     */
    private static final String MESSAGE_LIST_BOX = "messageListBox";

    /**
     * Zclass given to every UserMessage list item.
     */
    public static final String CSS_MESSAGE_LIST_ITEM = "message-list-item";

    private ZMessageUtils() {
        // Utility classes don't have default constructors
    }

    /**
     * Messages are shown in the order MessageDialog.sortMessages returns for the collector.
     */
    public static void displayMessages(MessageCollector inMessageCollector, boolean inDisplayInPage, Component inComponent, String inMessageMacroId) {
        List<UserMessage> sortedMessages = MessageDialog.sortMessages(inMessageCollector);
        displayMessages(sortedMessages, inDisplayInPage, inComponent, inMessageMacroId);
    }

    /**
     * Single-message form of the list renderer; same rules for macro id and page mode.
     */
    public static void displayMessage(UserMessage inUserMessage, boolean inDisplayInPage, Component inComponent, String inMessageMacroId) {
        List<UserMessage> inMessage = new ArrayList<UserMessage>();
        inMessage.add(inUserMessage);
        displayMessages(inMessage, inDisplayInPage, inComponent, inMessageMacroId);
    }

    /**
     * Wraps the text as a request failure violation and shows it in the page, searching for the
     * message window from inParent's parent.
     */
    public static void displayErrorMessage(Component inParent, String inArg) {
        BizViolation bv = BizViolation.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, null, inArg);
        displayMessage(bv, true, inParent, null);
        // Invalidation makes ZK redraw the parent so the new message area appears.
        inParent.invalidate();
    }

    /**
     * A null macro id means search for the window from the component's parent, descending into
     * nested ID spaces; otherwise the window is taken from inside the named macro.
     */
    private static void displayMessages(List<UserMessage> inUserMessages, boolean inDisplayInPage, Component inComponent, String inMessageMacroId) {
        Window messageWindow;
        if (inMessageMacroId == null) {
            try {
                messageWindow = (Window) inComponent.getParent().getFellow("messageWindow", true);
            } catch (Exception e) {
                LOGGER.error("Could not find the associated Message Component.", e);
                // A failed lookup is logged and reported to the user in a message box, and nothing
                // else is shown.
                Messagebox.show("Could not find the associated Message Component: " + e.getMessage());
                return;
            }
        } else {
            // Not inside a try block, so a missing macro or window makes ZK's lookup exception
            // reach the caller.
            messageWindow = (Window) inComponent.getFellow(inMessageMacroId).getFellow("messageWindow");
        }

        Groupbox messageGroupBox = (Groupbox) messageWindow.getFellow(MESSAGE_GROUP_BOX);

        Listbox messageListBox = (Listbox) messageWindow.getFellow(MESSAGE_LIST_BOX);
        // Previous messages are removed so only this call's messages are listed.
        messageListBox.getItems().clear();
        if (inDisplayInPage) {
            messageListBox.setSizedByContent(true);
        }
        for (UserMessage message : inUserMessages) {
            Listitem li = new Listitem();
            li.setZclass(CSS_MESSAGE_LIST_ITEM);
            li.setSelectable(false);
            if (inDisplayInPage) {
                Button closeButton = new Button();
                closeButton.setSclass("icon-button");
                closeButton.setIconSclass("close");
                // Removes only this item; once no visible items remain the whole message window is
                // hidden.
                closeButton.addEventListener(Events.ON_CLICK, (Event inEvent) -> {
                    li.setParent(null);
                    if (messageListBox.getVisibleItemCount() == 0) {
                        messageWindow.setVisible(false);
                    }
                });
                Listcell closeButtonCell = new Listcell();
                closeButtonCell.appendChild(closeButton);
                li.appendChild(closeButtonCell);
                String messageType = null;
                // SEVERE and WARNING items get a translated title cell after the close button;
                // other levels get only the info style.
                if (MessageLevel.SEVERE.equals(message.getSeverity())) {
                    li.setClass("message-dialog-error");
                    messageType = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_FRAME_ERROR);
                    li.appendChild(addMessageTitle(messageType));
                } else if (MessageLevel.WARNING.equals(message.getSeverity())) {
                    li.setClass("message-dialog-warning");
                    messageType = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_FRAME_WARNING);
                    li.appendChild(addMessageTitle(messageType));
                } else {
                    li.setClass("message-dialog-info");
                }
            }

            // Message text is translated for the current ZK request context in both display modes.
            String translated = MetafieldPresentationUtils.translateUserMessage(message, ZkRequestContextFactory.currentZkRequestContext());
            li.appendChild(new Listcell(translated));
            li.setParent(messageListBox);
        }
        // Page mode shows the window in place; otherwise it becomes a 600px wide scrollable modal
        // dialog titled "Messages".
        if (inDisplayInPage) {
            messageListBox.invalidate();
            messageWindow.setVisible(true);
            messageGroupBox.setOpen(true);
        } else {
            messageWindow.setWidth("600px");
            messageWindow.setContentStyle("overflow:auto;");
            final String title = MESSAGES;
            messageWindow.setTitle(title);
            messageWindow.doModal();
        }
    }

    /**
     * Builds the severity title cell styled with the "title" sclass.
     */
    @NotNull
    private static Listcell addMessageTitle(String inMessageType) {
        Listcell titleCell;
        titleCell = new Listcell(inMessageType);
        titleCell.setSclass("title");
        return titleCell;
    }

    /**
     * Single-string form of displayStringMessages.
     */
    public static void displayStringMessage(String inMessage, boolean inDisplayInPage, Component inComponent, String inMessageMacroId) {
        List<String> messages = new ArrayList<String>();
        messages.add(inMessage);
        displayStringMessages(messages, inDisplayInPage, inComponent, inMessageMacroId);
    }

    /**
     * Strings are shown as given, with no translation, close buttons or severity styling.
     */
    public static void displayStringMessages(List<String> inMessages, boolean inDisplayInPage, Component inComponent, String inMessageMacroId) {
        Window messageWindow;
        if (inMessageMacroId == null) {
            try {
                // First looks in the component's own ID space, which yields null rather than an
                // exception when absent.
                messageWindow = (Window) inComponent.getFellowIfAny("messageWindow");
                if (messageWindow == null) {
                    // Falls back to a search that descends into nested ID spaces; this one throws
                    // when nothing is found, which the catch below reports.
                    messageWindow = (Window) inComponent.getFellow("messageWindow", true);
                    // A window found this way that is still hidden has its enclosing dialog
                    // invalidated if there is one, otherwise the window itself, so ZK redraws it.
                    if (messageWindow != null && !messageWindow.isVisible()) {
                        Window windowDialog = ZFrameworkUtils.getParentDialogWindowIfAny(messageWindow);
                        if (windowDialog != null) {
                            windowDialog.invalidate();
                        } else {
                            messageWindow.invalidate();
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.error("Could not find the associated Message Component", e);
                Messagebox.show("Could not find the associated Message Component: " + e.getMessage());
                return;
            }
        } else {
            messageWindow = (Window) inComponent.getFellow(inMessageMacroId).getFellow("messageWindow");
        }

        // A null window is logged and reported in a message box instead of showing the messages.
        if (messageWindow != null) {
            Groupbox messageGroupBox = (Groupbox) messageWindow.getFellow(MESSAGE_GROUP_BOX);
            Listbox messageListBox = (Listbox) messageWindow.getFellow(MESSAGE_LIST_BOX);
            messageListBox.getItems().clear();
            for (String er : inMessages) {
                // Each string becomes the label of its own list item styled as a boxed message.
                Listitem li = new Listitem(er);
                li.setSclass("boxedMessage");
                li.setParent(messageListBox);
            }
            // Page mode shows the window in place; otherwise it is a 600px modal dialog titled
            // "Messages".
            if (inDisplayInPage) {
                messageListBox.invalidate();
                messageWindow.setVisible(true);
                messageGroupBox.setOpen(true);
            } else {
                messageWindow.setWidth("600px");
                final String title = MESSAGES;
                messageWindow.setTitle(title);
                messageWindow.doModal();
            }
        } else {
            String error = "Could not find the associated Message Window for component " + inComponent;
            LOGGER.error(error);
            Messagebox.show(error);
        }
    }

    /**
     * Looks only in the component's own ID space; a missing window leaves everything as it is.
     */
    public static void hideMessageWindow(Component inComponent) {
        Window messageWindow;
        try {
            messageWindow = (Window) inComponent.getFellow("messageWindow");
        } catch (Exception e) {
            return;
        }
        if (messageWindow != null) {
            messageWindow.setVisible(false);
        }
    }

    /**
     * Empties the list but leaves the window's visibility unchanged; any lookup failure is
     * ignored.
     */
    public static void clearMessages(Component inComponent) {
        Window messageWindow;
        try {
            messageWindow = (Window) inComponent.getFellow("messageWindow");
            Listbox messageListBox = (Listbox) messageWindow.getFellow(MESSAGE_LIST_BOX);
            if (messageListBox != null) {
                messageListBox.getChildren().clear();
            }
        } catch (Exception e) {
            return;
        }
    }

    public static void clearMessagesAndHideWindow(Component inComponent) {
        Window messageWindow;
        try {
            // Unlike clearMessages, this search descends into nested ID spaces.
            messageWindow = (Window) inComponent.getFellow("messageWindow", true);
            Listbox messageListBox = (Listbox) messageWindow.getFellow(MESSAGE_LIST_BOX);
            if (messageListBox != null) {
                messageListBox.getChildren().clear();
            }
        } catch (Exception e) {
            return;
        }
        // Reached only when the window and list were found, so a failed lookup neither clears nor
        // hides anything.
        messageWindow.setVisible(false);
    }

    private static final Logger LOGGER = Logger.getLogger(ZMessageUtils.class);

}
