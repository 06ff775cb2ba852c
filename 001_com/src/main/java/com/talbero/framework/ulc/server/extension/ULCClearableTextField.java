/*
 * Select-on-focus text field that adds one piece of client state, a clear icon. The icon is set
 * through setClearIcon and sent again with the rest of the state by uploadStateUI.
 */
package com.talbero.framework.ulc.server.extension;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.solvozo.base.application.util.ULCIcon;

public class ULCClearableTextField extends ULCSelectOnFocusTextField {

  public ULCClearableTextField() {
    super();
  }

  public ULCClearableTextField(String inText) {
    super(inText);
  }

  public ULCClearableTextField(int inColumns) {
    super(inColumns);
  }

  public ULCClearableTextField(String inText, int inColumns) {
     super(inText, inColumns);
  }

  public void setClearIcon(ULCIcon inClearIcon) {
    // Keeps the value setStateUI returns, cast back to ULCIcon.
    _clearIcon = (ULCIcon) setStateUI(STATE_CLEAR_ICON, _clearIcon, inClearIcon);
  }

  public ULCIcon getClearIcon() {
    return (_clearIcon);
  }

  protected void uploadStateUI() {
    super.uploadStateUI();
    setStateUI(STATE_CLEAR_ICON, null, _clearIcon);
  }

  protected String typeString() {
    return "com.talbero.framework.ulc.client.extension.UIClearableTextField";
  }

  //--- Constants

  private static final String STATE_CLEAR_ICON = "clearIcon";

  //--- Members

  private ULCIcon _clearIcon;
}
