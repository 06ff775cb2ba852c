/*
 * Enabler proxy that ties a combo box to an enabling value and sends both to the client. The
 * source is fixed at construction. The value defaults to the shared default and can be changed
 * later through setEnablingValue.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.ulc.shared.extension.SharedComboBoxValueEnabler;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.enabler.IEnabler;

public class ULCComboBoxValueEnabler extends ULCProxy implements IEnabler {
  private final ULCComboBox _source;
  private String _enablingValue;
  
  public ULCComboBoxValueEnabler(ULCComboBox inSource) {
    this(inSource, SharedComboBoxValueEnabler.DEFAULT_ENABLING_VALUE);
  }
  
  public ULCComboBoxValueEnabler(ULCComboBox inSource, String inEnablingValue) {
    _source = inSource;
    _enablingValue = inEnablingValue;
  }
  
  protected void uploadStateUI() {
    super.uploadStateUI();
    // The source combo box is sent on every upload. The enabling value is sent with the shared
    // default as its prior value, which is the same default the one-argument constructor uses.
    setStateUI("source", _source);
    setStateUI("enablingValue", SharedComboBoxValueEnabler.DEFAULT_ENABLING_VALUE, _enablingValue);
  }
  
  public ULCComboBox getSource() {
    return _source;
  }

  public String getEnablingValue() {
    return _enablingValue;
  }

  public void setEnablingValue(String inEnablingValue) {
    _enablingValue = setStateUI("enablingValue", _enablingValue, inEnablingValue);
  }

  protected String typeString() {
    return "com.talbero.framework.ulc.client.extension.UIComboBoxValueEnabler";
  }
}
