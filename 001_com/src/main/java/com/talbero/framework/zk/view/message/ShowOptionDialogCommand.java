/*
 * Shows a ZK message box and passes the clicked button to an optional IOptionCommand.
 * createComponents copies the arguments into _argMap, initialize() reads the typed fields, and
 * createButtonMap assigns each configured button a message-box flag by its position while
 * recording flag-to-ButtonType in _integerButtonTypeMap. The int returned by ZMessageBox.show is
 * mapped back through that map and handed to the command. An InterruptedException is reported
 * through a failure dialog, and the method always returns null.
 */
package com.talbero.framework.zk.view.message;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.command.IOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.IOptionDialogCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZMessageBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;

/**
 * Show a message dialog using the ZK MessageBox component and the set of buttons indicated by the user.
 */
public class ShowOptionDialogCommand extends AbstractCustomUiCommand implements IOptionDialogCommand {

  // --------------------------- MEMBER VARIABLES --------------------

  private String _message;
  private List<String> _messageList;
  private String _messageType;

  private ButtonTypes _buttonTypes;

  private IOptionCommand _command;

  private Component _parent;

  /**
   * Creates the components for the view bound to the command.
   */
  @Override
  public Object createComponents(Map<String, Object> inArguments) {

    // Must come before initialize(), whose setters all read from _argMap.
    _argMap.putAll(inArguments);
    initialize();

    try {
      int response = ZMessageBox.show(
              getTitle(),
              _message,
              _messageList,
              createButtonMap(_buttonTypes),
              convertMessageType(_messageType));

      // A response with no recorded flag maps to null, and that null is passed to the command.
      ButtonType clickedButton = getClickedButton(response);
      if (_command != null) {
        _command.execute(clickedButton);
      }
    } catch (InterruptedException e) {
      // An interruption is wrapped as a BizFailure and shown in an error message dialog, and no
      // command runs.
      BizFailure failure = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, e);
      MessageDialog.showMessageDialog(failure, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
    }

    return null;
  }


  /**
   * Returns flag-to-translated-label for the message box and also fills _integerButtonTypeMap with
   * the same keys. With a null or empty ButtonTypes, a single OK button under flag 1 is used.
   */
  private Map<Integer, String> createButtonMap(ButtonTypes inButtonTypes) {
    Map<Integer, String> buttonMap = new HashMap<Integer, String>();
    String okLabel = FrameworkPresentationUtils.getTranslation(ButtonType.OK.getLabel());
    if (inButtonTypes != null) {
      ButtonType[] buttonTypes = inButtonTypes.getButtonTypes();
      if (buttonTypes.length > 0) {
        for (int i = 0; i < buttonTypes.length; i++) {
          ButtonType buttonType = buttonTypes[i];
          String label = FrameworkPresentationUtils.getTranslation(buttonType.getLabel());
          // map the button position to a message box button flag
          Integer button = null;
          // The position chooses the flag: for example, a three-button array gets flags 1, 2 and
          // 16, and clicking the third button returns 16, which maps back to buttonTypes[2].
          switch (i) {
            case 0:
              button = 1;
              break;
            case 1:
              button = 2;
              break;
            case 2:
              button = 16;
              break;
            case 3:
              button = 32;
              break;
            case 4:
              button = 256;
              break;
            case 5:
              button = 512;
              break;
            case 6:
              button = 1024;
              break;
            default:
              button = 1;
              break;
          }
          _integerButtonTypeMap.put(button, buttonType);
          buttonMap.put(button, label);
        }
      } else {
        buttonMap.put(1, okLabel);
        _integerButtonTypeMap.put(1, ButtonType.OK);
      }
    } else {
      buttonMap.put(1, okLabel);
      _integerButtonTypeMap.put(1, ButtonType.OK);
    }
    return buttonMap;
  }

  private ButtonType getClickedButton(int inResponse) {
    if (_integerButtonTypeMap != null) {
      return _integerButtonTypeMap.get(inResponse);
    }
    return ButtonType.OK;
  }

  private void initialize() {
    setTitle();
    setMessage();
    setMessageList();
    setMessageType();
    setButtonTypes();
    setCommand();
    setParent();
  }

  /**
   * Maps the four known type names to ZK message-box icon style classes; null or any other name
   * returns null.
   */
  private static String convertMessageType(String inMessageType) {
    if (inMessageType != null) {
      if ("informationMessage".equals(inMessageType)) {
        return "z-messagebox-icon z-messagebox-information";
      }
      if ("warningMessage".equals(inMessageType)) {
        return "z-messagebox-icon z-messagebox-exclamation";
      }
      if ("questionMessage".equals(inMessageType)) {
        return "z-messagebox-icon z-messagebox-question";
      }
      if ("errorMessage".equals(inMessageType)) {
        return "z-messagebox-icon z-messagebox-error";
      }
    }
    return null;
  }

  /**
   * Like the setters below, a wrong-typed argument is caught and logged, and the field keeps its
   * earlier value.
   */
  protected void setTitle() {
    try {
      setTitle((String) _argMap.get("title"));
    } catch (Exception e) {
      LOGGER.error("getDialogTitle: Unable to get the title key " + e.getMessage());
    }
  }

  protected void setMessage() {
    try {
      _message = (String) _argMap.get("message");
    } catch (Exception e) {
      LOGGER.error("setMessage: Unable to get the message " + e.getMessage());
    }
  }

  @SuppressWarnings("unchecked")
  protected void setMessageList() {
    try {
      _messageList = (List<String>) _argMap.get("messageList");
    } catch (Exception e) {
      LOGGER.error("setMessage: Unable to get the message list " + e.getMessage());
    }
  }

  protected void setMessageType() {
    try {
      _messageType = (String) _argMap.get("messageType");
    } catch (Exception e) {
      LOGGER.error("setMessagetype: Unable to get the messagetype " + e.getMessage());
    }
  }

  protected void setButtonTypes() {
    try {
      _buttonTypes = (ButtonTypes) _argMap.get("buttonTypes");
    } catch (Exception e) {
      LOGGER.error("setButtonTypes: Unable to get button types " + e.getMessage());
    }
  }

  protected void setCommand() {
    try {
      _command = (IOptionCommand) _argMap.get("command");
    } catch (Exception e) {
      LOGGER.error("setCommand: Unable to get command " + e.getMessage());
    }
  }

  protected void setParent() {
    try {
      _parent = (Component) _argMap.get("parent");
    } catch (Exception e) {
      LOGGER.error("setParent: Unable to get Parent " + e.getMessage());
    }
  }

  protected ZkRequestContext getZkRequestContext() {
    return ZkRequestContextFactory.currentZkRequestContext();
  }

  /**
   * Shared by createButtonMap, which fills it, and getClickedButton, which reads it. It is never
   * cleared, so entries from an earlier call stay.
   */
  private Map<Integer, ButtonType> _integerButtonTypeMap = new HashMap<Integer, ButtonType>();

  /**
   * Gets each argument map through putAll; the setters read their values from here.
   */
  private Map<String, Object> _argMap = new HashMap<String, Object>();

  private static final Logger LOGGER = Logger.getLogger(ShowOptionDialogCommand.class);
}
