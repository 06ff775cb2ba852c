package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;

/**
 * Action listener that hides a specific window.
 * Example:
 * <pre>
 * HideWindowHandler myHandler = new HideWindowHandler(inMyWindow);
 * ULCButton.addActionListener(myHandler);
 * </pre>
 */
public final class HideWindowHandler extends AbstractCarinaActionListener {

  /**
   * This is stored as ULCComponent because only setVisible is needed, though the constructor
   * accepts only a ULCWindow.
   */
  private final ULCComponent _window;

  /**
   * Construct action listener and store window.
   *
   * @param inWindow window to be hidden when the event occurs
   */
  public HideWindowHandler(ULCWindow inWindow) {
    _window = inWindow;
  }

  @Override
  protected void safeActionPerformed(ActionEvent inEvent) {
    // Only visibility changes here; nothing else about the window is released.
    _window.setVisible(false);
  }
}
