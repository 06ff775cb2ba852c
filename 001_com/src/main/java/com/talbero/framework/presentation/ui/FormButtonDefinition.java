package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.util.UserAction;

/**
 * Simple API to define custom form buttons.
 */
public class FormButtonDefinition {

  /**
   * Button label.
   */
  private String _label;

  /**
   * The action triggered by the button.
   */
  private UserAction _userAction;

  /**
   * The pane the button is placed in.
   */
  private FormButtonPlacementEnum _pane;

  /**
   * The action whose button this button is placed before.
   */
  private UserAction _placeBefore;

  /**
   * Button icon.
   */
  private String _icon;

  /**
   * Command object executed when the button is clicked.
   */
  private Object _command;

  /**
   * Listener notified when the button is clicked.
   */
  private ICarinaEventListener _listener;

  /**
   * Name of the code extension associated with the button.
   */
  private String _codeExtensionName;

  /**
   * Whether the window is closed after submit.
   */
  private boolean _closeWindowAfterSubmit;

  /**
   * No setter checks its argument, so every field stays null, or false for the close flag, until
   * it is set.
   */
  public String getLabel() {
    return _label;
  }

  public void setLabel(String inLabel) {
    _label = inLabel;
  }

  public UserAction getUserAction() {
    return _userAction;
  }

  public void setUserAction(UserAction inUserAction) {
    _userAction = inUserAction;
  }

  public FormButtonPlacementEnum getPane() {
    return _pane;
  }

  public void setPane(FormButtonPlacementEnum inPane) {
    _pane = inPane;
  }

  public UserAction getPlaceBefore() {
    return _placeBefore;
  }

  public void setPlaceBefore(UserAction inPlaceBefore) {
    _placeBefore = inPlaceBefore;
  }

  public String getIcon() {
    return _icon;
  }

  public void setIcon(String inIcon) {
    _icon = inIcon;
  }

  public Object getCommand() {
    return _command;
  }

  public void setCommand(Object inCommand) {
    _command = inCommand;
  }

  public ICarinaEventListener getListener() {
    return _listener;
  }

  public void setListener(ICarinaEventListener inListener) {
    _listener = inListener;
  }

  public String getCodeExtensionName() {
    return _codeExtensionName;
  }

  public void setCodeExtensionName(String inCodeExtensionName) {
    _codeExtensionName = inCodeExtensionName;
  }

  public boolean isCloseWindowAfterSubmit() {
    return _closeWindowAfterSubmit;
  }

  public void setCloseWindowAfterSubmit(boolean inCloseWindowAfterSubmit) {
    _closeWindowAfterSubmit = inCloseWindowAfterSubmit;
  }
}
