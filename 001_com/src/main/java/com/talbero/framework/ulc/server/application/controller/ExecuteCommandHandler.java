package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;

/**
 * <p>
 * A listener that associates a user action with a command.
 * </p>
 * <p>
 * Just pass this listener as listener to {@link com.solvozo.base.application.ULCAbstractButton ULC Buttons} instead
 * of writing similar inner anonymous classes every time, making your code more declarative rather than procedural.
 * </p>
 */
public final class ExecuteCommandHandler extends AbstractCarinaActionListener {

  private final UserAction _userAction;
  private final ICommand _command;
  /**
   * This is optional and set after construction; while it is null, the command's parent window is
   * never touched.
   */
  private IParentWindowAware _sourceOfParentWindowAware;

  public ExecuteCommandHandler(UserAction inUserAction, ICommand inCommand) {
    _userAction = inUserAction;
    _command = inCommand;
  }

  @Override
  protected void safeActionPerformed(ActionEvent inEvent) {
    // A parent window is passed only when a source is set and the command accepts one.
    if (_sourceOfParentWindowAware != null && _command instanceof IParentWindowAware) {
      ULCWindow parentWindow = _sourceOfParentWindowAware.getParentWindow();
      // The window is read on every action, so later changes are picked up; a null window leaves
      // any parent the command already has.
      if (parentWindow != null) {
        ((IParentWindowAware) _command).setParentWindow(parentWindow);
      }
    }

    // The command runs whether or not a parent window was passed.
    _command.execute();
  }

  /**
   * @return the user action that is associated with the contained command.
   */
  public UserAction getUserAction() {
    return _userAction;
  }

  /**
   * @return the command that is invoked when the adapted component fires an {@link ActionEvent}.
   */
  public ICommand getCommand() {
    return _command;
  }

  /**
   * Sets a source of {@link IParentWindowAware} which allows to pass this source's parent window to the command if the
   * latter is {@link IParentWindowAware}, too.
   *
   * @param inParentWindowAwareSource of which the command shall receive the parent window
   */
  public void setSourceOfParentWindowAware(IParentWindowAware inParentWindowAwareSource) {
    _sourceOfParentWindowAware = inParentWindowAwareSource;
  }

}
