package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCAbstractButton;
import com.solvozo.base.application.ULCComponent;

/**
 * Help that does nothing. Nothing is uploaded and all calls are ignored, except that help buttons
 * are disabled.
 */
public class ULCDummyHelp extends ULCHelp {
  public ULCDummyHelp() {
    super(null, null);
  }

  @Override
  protected void uploadStateUI() {
    // disable upload for dummy
  }

  @Override
  public void setDisplayed(boolean inDisplay) {
    // disable for dummy
  }

  @Override
  public void setCurrentID(String inContext) {
    // disable for dummy
  }

  @Override
  public void showID(String inContext) {
    // disable for dummy
  }

  @Override
  public void enableHelp(ULCComponent inComponent, String inContext) {
    // disable for dummy
  }

  @Override
  public void enableHelpKey(ULCComponent inComponent, String inContext) {
    // disable for dummy
  }

  @Override
  public void enableHelpOnButton(ULCAbstractButton inButton, String inContext) {
    // The button is disabled so it offers no help action.
    inButton.setEnabled(false);
  }

  @Override
  public void setActivationObject(ULCComponent inComponent) {
    // disable for dummy
  }
}
