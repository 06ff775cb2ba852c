/*
 * Passes status bar calls on to ControllerHelper: message text goes to its static setter, and
 * flags, with their importance and animation settings, go to its status bar controller.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.presentation.ui.IStatusBarService;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;

import org.jetbrains.annotations.NotNull;

public class UlcStatusBarService implements IStatusBarService {
  @Override
  public void setStatusBarMessage(@NotNull String inMessage) {
    ControllerHelper.setStatusBarMessage(inMessage);
  }

  @Override
  public void setFlag(String inFlag, boolean inImportant, boolean inAnimate) {
    ControllerHelper.getStatusBarController().setFlag(inFlag, inImportant, inAnimate);
  }
}
