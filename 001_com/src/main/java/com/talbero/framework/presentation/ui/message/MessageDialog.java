/*
 * Shows message dialogs and builds embedded message panes by running the showMessageDialogCommand
 * bean taken from the current request context. Overloads accept one message, an array, a collector
 * or several collectors and turn them into an ordered list; collectors go through sortMessages,
 * which puts severe first, then warning, then info. The list is passed to the six-argument
 * showMessageDialog, which packs everything into an argument map for the command.
 * createMessagePane runs the same command with an embedded flag and returns whatever it produces.
 * Exceptions thrown while the command executes are logged and swallowed, so callers get no signal
 * that a dialog failed.
 */
package com.talbero.framework.presentation.ui.message;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IMessageCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public final class MessageDialog {

    private static final Logger LOGGER = Logger.getLogger(MessageDialog.class);

    private MessageDialog() {
    }

    public static void showMessageDialog(Object inParent, UserMessage[] inMessages, PropertyKey inPrefaceDescription, PropertyKey inTitle) {

        // Arrays.asList wraps the array without copying it and gives a fixed-size list, so the
        // command sees any later change to the array and can't add or remove entries.
        List<UserMessage> messages = Arrays.asList(inMessages);
        showMessageDialog(inParent, messages, inPrefaceDescription, inTitle, null, null);
    }


    /**
     * No parent is passed; the caller picks the buttons and the callback command.
     */
    public static void showMessageDialog(UserMessage inMessage, PropertyKey inPrefaceDescription, PropertyKey inTitle, ButtonTypes inButtonTypes, IMessageCommand inCommand) {

        List<UserMessage> messages = new ArrayList<UserMessage>();
        messages.add(inMessage);
        showMessageDialog(null, messages, inPrefaceDescription, inTitle, inButtonTypes, inCommand);
    }

    public static void showMessageDialog(Object inParent, UserMessage inMessage, PropertyKey inPrefaceDescription, PropertyKey inTitle, ButtonTypes inButtonTypes, IMessageCommand inCommand) {

        List<UserMessage> messages = new ArrayList<UserMessage>();
        messages.add(inMessage);
        showMessageDialog(inParent, messages, inPrefaceDescription, inTitle, inButtonTypes, inCommand);
    }

    /**
     * Collector forms leave buttons and command null, so the command receives null for both keys.
     */
    public static void showMessageDialog(MessageCollector inMessages, PropertyKey inPrefaceDescription, PropertyKey inTitle) {

        List<UserMessage> sortedMessages = sortMessages(inMessages);
        showMessageDialog(null, sortedMessages, inPrefaceDescription, inTitle, null, null);
    }

    /**
     * Messages from every collector are merged into one list through the array form of
     * sortMessages.
     */
    public static void showMessageDialog(MessageCollector[] inMessages, PropertyKey inPrefaceDescription, PropertyKey inTitle) {

        List<UserMessage> sortedMessages = sortMessages(inMessages);
        showMessageDialog(null, sortedMessages, inPrefaceDescription, inTitle, null, null);
    }

    public static void showMessageDialog(MessageCollector inMessages, PropertyKey inPrefaceDescription, PropertyKey inTitle, ButtonTypes inButtonTypes, IMessageCommand inCommand) {

        List<UserMessage> sortedMessages = sortMessages(inMessages);
        showMessageDialog(null, sortedMessages, inPrefaceDescription, inTitle, inButtonTypes, inCommand);
    }

    public static void showMessageDialog(Object inParent, MessageCollector inMessages, PropertyKey inPrefaceDescription, PropertyKey inTitle, ButtonTypes inButtonTypes, IMessageCommand inCommand) {

        List<UserMessage> sortedMessages = sortMessages(inMessages);
        showMessageDialog(inParent, sortedMessages, inPrefaceDescription, inTitle, inButtonTypes, inCommand);
    }

    public static void showMessageDialog(Object inParent, MessageCollector inMessages, PropertyKey inPrefaceDescription, PropertyKey inTitle) {

        List<UserMessage> sortedMessages = sortMessages(inMessages);
        showMessageDialog(inParent, sortedMessages, inPrefaceDescription, inTitle, null, null);
    }

    /**
     * Null arguments are still stored, since HashMap accepts null values, so every key is always
     * present in the map the command receives.
     */
    public static void showMessageDialog(Object inParent, List<UserMessage> inSortedMessages, PropertyKey inPrefaceDescription, PropertyKey inTitle, ButtonTypes inButtonTypes, IMessageCommand inCommand) {

        Map<String, Object> argMap = new HashMap<String, Object>();
        argMap.put("parent", inParent);
        argMap.put("userMessages", inSortedMessages);
        argMap.put("prefaceDescriptionKey", inPrefaceDescription);
        argMap.put("titleKey", inTitle);
        argMap.put("buttonTypes", inButtonTypes);
        argMap.put("command", inCommand);
        // rethrowException is always set to TRUE; anything that escapes execute is caught just
        // below.
        argMap.put("rethrowException", Boolean.TRUE);

        // The bean is looked up on each call and outside the try, so a failure in the lookup or
        // the cast reaches the caller instead of being logged.
        IBaseCommand showMessageDialogCommand = (IBaseCommand)PresentationContextUtils.getRequestContext().getBean("showMessageDialogCommand");
        try {
            showMessageDialogCommand.execute(argMap);
        } catch (BizFailure bf) {
            // Only the failure's cause is logged, so a BizFailure without a cause shows as "null"
            // and no stack trace is written.
            LOGGER.error("Unable to display the message dialog : " + bf.getCause());
        } catch (Exception e) {
            LOGGER.error("Unable to display the message dialog : " + e);
        }
    }

    /**
     * Runs the same command with embedded set to true and no parent, title, buttons or callback,
     * and returns its result as the pane; the result stays null when execution throws.
     */
    private static Object createMessagePane(List<UserMessage> inSortedMessages, PropertyKey inPrefaceDescription) {

        Map<String, Object> argMap = new HashMap<String, Object>();
        Object component = null;
        argMap.put("userMessages", inSortedMessages);
        argMap.put("prefaceDescriptionKey", inPrefaceDescription);
        argMap.put("embedded", true);
        argMap.put("rethrowException", Boolean.TRUE);

        IBaseCommand showMessageDialogCommand = (IBaseCommand)PresentationContextUtils.getRequestContext().getBean("showMessageDialogCommand");
        try {
            component = showMessageDialogCommand.execute(argMap);
        } catch (BizFailure bf) {
            LOGGER.error("Unable to display the message dialog : " + bf.getCause());
        } catch (Exception e) {
            LOGGER.error("Unable to display the message dialog : " + e);
        }
        return component;
    }

    /**
     * Concatenates each collector's sorted list in array order, so severity order holds only
     * within a collector. For example, [A: warning w1, severe s1] and [B: info i1] give s1, w1,
     * i1, and a severe message in B would still come after all of A's messages.
     */
    public static List<UserMessage> sortMessages(MessageCollector[] inMessageCollectors) {

        // Put messages of each collector into one list, ordered by severity within each collector
        List<UserMessage> sortedMessages = new ArrayList<UserMessage>();
        for (int i = 0; i < inMessageCollectors.length; i++) {
            MessageCollector messageCollector = inMessageCollectors[i];
            List<UserMessage> currentMessages = sortMessages(messageCollector);
            sortedMessages.addAll(currentMessages);
        }
        return sortedMessages;
    }

    public static List<UserMessage> sortMessages(MessageCollector inMessageCollector) {

        // Put messages into list ordered as severe, warning, then info
        List<UserMessage> sortedMessages = new ArrayList<UserMessage>();
        // The list from getUnchainedMessages is appended to below, so it must be mutable. Only
        // SEVERE, WARNING and INFO are collected, so messages at any other level are left out.
        sortedMessages = MessageCollectorUtils.getUnchainedMessages(inMessageCollector, MessageLevel.SEVERE);
        sortedMessages.addAll(MessageCollectorUtils.getUnchainedMessages(inMessageCollector, MessageLevel.WARNING));
        sortedMessages.addAll(MessageCollectorUtils.getUnchainedMessages(inMessageCollector, MessageLevel.INFO));
        return sortedMessages;
    }

    public static void showMessageDialog(UserMessage inMessage, PropertyKey inPrefaceDescription, PropertyKey inTitle) {

        List<UserMessage> messages = new ArrayList<UserMessage>();
        messages.add(inMessage);
        showMessageDialog(null, messages, inPrefaceDescription, inTitle, null, null);
    }

    public static void showMessageDialog(Object inParent, UserMessage inMessage, PropertyKey inPrefaceDescription, PropertyKey inTitle) {

        List<UserMessage> messages = new ArrayList<UserMessage>();
        messages.add(inMessage);
        showMessageDialog(inParent, messages, inPrefaceDescription, inTitle, null, null);
    }

    /**
     * Public single-message form that wraps the message in a one-element list for the private
     * builder.
     */
    public static Object createMessagePane(UserMessage inMessage, PropertyKey inPrefaceDescription) {

        List<UserMessage> messages = new ArrayList<UserMessage>();
        messages.add(inMessage);
        return createMessagePane(messages, inPrefaceDescription);
    }


    public static Object createMessagePane(MessageCollector inMessages, PropertyKey inPrefaceDescription) {

        List<UserMessage> messages = MessageDialog.sortMessages(inMessages);
        return createMessagePane(messages, inPrefaceDescription);
    }
    
    /**
     * Same as the collector dialog but without a preface: preface, parent, buttons and command are
     * all passed as null.
     */
    public static void showPopupBlockedDialog(MessageCollector inMessages, PropertyKey inTitle) {

      List<UserMessage> sortedMessages = sortMessages(inMessages);
      showMessageDialog(null, sortedMessages, null, inTitle, null, null);
  }
}
