/*
 * Turns an argument map into a message dialog, or into an embedded message pane, for a list of
 * user messages. execute copies every argument into fields and turns the message list into a
 * single failure or a MessageCollector. It then either returns a pane from
 * MessageDialog.createMessagePane or shows a dialog through MessageDialog.showMessageDialog,
 * choosing the overload by whether a parent window was given. The fields are overwritten on each
 * execute call, so the private helpers see only the current call's values. Button types and the
 * close command fall back to defaults when they are missing or of the wrong type.
 */
package com.talbero.framework.ulc.server.application.view.message;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.IMessageCommand;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.IMessageDialogCommand;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCWindow;

import java.util.List;
import java.util.Map;

public class ShowMessageDialogCommand extends AbstractBaseCommand implements IMessageDialogCommand {

  private PropertyKey _titleKey;
  private PropertyKey _prefaceDescription;
  private ButtonTypes _buttonTypes;
  private IMessageCommand _command;
  private ULCWindow _parentWindow;
  /**
   * Holds a MessageCollector, a single message kept by convertMessages, or null when no list was
   * passed; the instanceof checks below branch on it.
   */
  private Object _userMessages;

  public Object execute(Map<String, Object> inArguments) {
    _titleKey = (PropertyKey) inArguments.get("titleKey");
    _userMessages = convertMessages((List<UserMessage>) inArguments.get("userMessages"));
    _prefaceDescription = (PropertyKey) inArguments.get("prefaceDescriptionKey");
    _parentWindow = getUlcWindow(inArguments.get("parent"));
    _buttonTypes = getButtonTypes(inArguments.get("buttonTypes"));
    _command = convertCommand(inArguments.get("command"));

    boolean createPane = false;
    Boolean embedded = (Boolean) inArguments.get("embedded");
    // Only an explicit Boolean.TRUE under "embedded" selects the pane; an absent key or FALSE
    // shows a dialog.
    if (embedded != null && embedded.equals(Boolean.TRUE)) {
      createPane = true;
    }

    // With no "userMessages" list nothing is shown and null is returned; in dialog mode the result
    // is also null.
    if (_userMessages != null) {
      if (createPane) {
        return createMessagePane();
      } else {
        showMessageDialog();
      }
    }

    return null;
  }

  private Object createMessagePane() {
    Object result = null;
    // A value of neither type leaves the result null.
    if (_userMessages instanceof MessageCollector) {
      result = MessageDialog.createMessagePane((MessageCollector) _userMessages, _prefaceDescription);
    } else if (_userMessages instanceof UserMessage) {
      result = MessageDialog.createMessagePane((UserMessage) _userMessages, _prefaceDescription);
    }
    return result;
  }

  private void showMessageDialog() {
    if (_parentWindow != null) {
      if (_userMessages instanceof MessageCollector) {
        MessageDialog.showMessageDialog(_parentWindow, (MessageCollector) _userMessages, _prefaceDescription, _titleKey, _buttonTypes, _command);
      } else if (_userMessages instanceof UserMessage) {
        MessageDialog.showMessageDialog(_parentWindow, (UserMessage) _userMessages, _prefaceDescription, _titleKey, _buttonTypes, _command);
      }
    }
    else {
      if (_userMessages instanceof MessageCollector) {
        MessageDialog.showMessageDialog((MessageCollector) _userMessages, _prefaceDescription, _titleKey, _buttonTypes, _command);
      } else if (_userMessages instanceof UserMessage) {
        MessageDialog.showMessageDialog((UserMessage) _userMessages, _prefaceDescription, _titleKey, _buttonTypes, _command);
      }
    }
  }

  private static Object convertMessages(List<UserMessage> inUserMessages) {
    if (inUserMessages != null) {
      // A list holding just one BizFailure is passed on unwrapped, so the failure itself reaches
      // MessageDialog rather than a collector.
      if (inUserMessages.size() == 1 && inUserMessages.get(0) instanceof BizFailure) {
        return inUserMessages.get(0);
      }
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();
      // Only MetafieldUserMessage entries are copied and the rest are dropped, so an empty list,
      // or one with no such entries, yields an empty but non-null collector and a dialog is still
      // shown.
      for (int i = 0; i < inUserMessages.size(); i++) {
        if (inUserMessages.get(i) instanceof MetafieldUserMessage) {
          mc.appendMessage(inUserMessages.get(i));
        }
      }
      return mc;
    }
    return null;
  }

  private static ButtonTypes getButtonTypes(Object inButtonTypes) {
    if (inButtonTypes != null && inButtonTypes instanceof ButtonTypes) {
      return (ButtonTypes) inButtonTypes;
    }
    // A missing value or one that is not a ButtonTypes falls back to the OK button set.
    return ButtonTypes.OK;
  }

  private static IMessageCommand convertCommand(Object inCommand) {
    if (inCommand != null && inCommand instanceof IMessageCommand) {
      return (IMessageCommand) inCommand;
    }

    // Without a usable command the dialog gets a CloseDialogMessageCommand, so _command is never
    // null.
    return new AbstractMessageDialog.CloseDialogMessageCommand();
  }

  private static ULCWindow getUlcWindow(Object inParentWindow) {
    if (inParentWindow instanceof ULCWindow) {
      return (ULCWindow) inParentWindow;
    }

    // Anything other than a ULCWindow, null included, means no parent and selects the parentless
    // overloads.
    return null;
  }

  public Object createComponents(Map<String, Object> inArguments) {
    return null;
  }

}
