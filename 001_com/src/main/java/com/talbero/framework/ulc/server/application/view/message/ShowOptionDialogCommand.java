/*
 * Shows an option dialog built from a map of plain strings. The title and message are used as
 * given, with no translation, and the message type name is mapped to a MessageType. execute stores
 * the arguments in fields, and showOptionDialog then passes them to OptionDialog.showMessage. When
 * a ULCWindow parent was supplied, it chooses the overload that sets that parent.
 */
package com.talbero.framework.ulc.server.application.view.message;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.IOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.IOptionDialogCommand;
import com.solvozo.base.application.ULCWindow;

import java.util.Map;

public class ShowOptionDialogCommand extends AbstractBaseCommand implements IOptionDialogCommand {

  private MessageType _messageType;
  private ButtonTypes _buttonTypes;
  private IOptionCommand _command;
  private ULCWindow _parentWindow;
  private String _message;

  public Object execute(Map<String, Object> inArguments) {
    setTitle((String) inArguments.get("title"));
    _message = (String) inArguments.get("message");
    _messageType = convertMessageType((String) inArguments.get("messageType"));
    _parentWindow = getUlcWindow(inArguments.get("parent"));
    // Taken without a default, unlike the button set in ShowMessageDialogCommand, so the caller
    // supplies the buttons.
    _buttonTypes = (ButtonTypes) inArguments.get("buttonTypes");
    _command = convertCommand(inArguments.get("command"));

    showOptionDialog();

    return null;
  }

  private static MessageType convertMessageType(String inMessageType) {
    // Matching is exact and case-sensitive; a null or unrecognised name yields null.
    if (inMessageType != null) {
      if ("informationMessage".equals(inMessageType)){
        return MessageType.INFORMATION_MESSAGE;
      }
      if ("warningMessage".equals(inMessageType)){
        return MessageType.WARNING_MESSAGE;
      }
      if ("questionMessage".equals(inMessageType)){
        return MessageType.QUESTION_MESSAGE;
      }
      if ("errorMessage".equals(inMessageType)){
        return MessageType.ERROR_MESSAGE;
      }
    }

    return null;
  }

  private void showOptionDialog() {
    if (_parentWindow != null) {
      OptionDialog.showMessage(_parentWindow, _message, getTitle(), _buttonTypes, _messageType, _command);
    }
    else {
      OptionDialog.showMessage(_message, getTitle(), _buttonTypes, _messageType, _command);
    }
  }

  private static IOptionCommand convertCommand(Object inCommand) {
    if (inCommand!= null && inCommand instanceof IOptionCommand){
      return (IOptionCommand) inCommand;
    }

    // A null command is passed on as null; OptionDialog then adds no window listener, so the
    // chosen button is not reported to anyone.
    return null;
  }

  private static ULCWindow getUlcWindow(Object inParentWindow) {
    if (inParentWindow instanceof ULCWindow) {
      return (ULCWindow) inParentWindow;
    }

    return null;
  }

  public Object createComponents(Map<String, Object> inArguments) {
    return null;
  }

}
