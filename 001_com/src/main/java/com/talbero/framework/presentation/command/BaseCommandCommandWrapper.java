package com.talbero.framework.presentation.command;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unchecked")
public class BaseCommandCommandWrapper extends AbstractBaseCommand {

  private BaseCommandCommandWrapper() {
    super();
  }

  public BaseCommandCommandWrapper(@NotNull ICommand inCommand) {
    this();
    _command = inCommand;
  }

  /**
   * This function implements the early prototype handling of commands.  It executes the command that
   * it is supposed to represent.
   *
   * @see ICommand#execute()
   */
  public void execute() {
    if (_command != null) {
      _command.execute();
    }
  }

  /**
   * This function implements the early prototype handling of commands.  It executes the command that
   * it is supposed to represent.
   *
   * @see com.talbero.framework.presentation.command.ICommand#execute
   */
  public Object execute(Map<String, Object> inAttributes) {
    initAttributes(inAttributes);

    if (_command != null) {
      _command.execute();
    }

    return null;
  }

  @Override
  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
    this.setAttribute("entityname", inEntityName);
    this.setSource(Arrays.asList(inPrimaryKeys));
    if (_command != null) {
      _command.execute();
    }
  }

  public boolean isEnabled() {
    return true;
  }

  @Override
  public int getPrimaryKeySupport() {
    // no selection (1), single selection (2) and multi selection (4)
    return 7;
  }

  /**
   * @return The command that is being wrapped.
   */
  @NotNull
  public ICommand getWrappedCommand() {
    return _command;
  }

  /**
   * Command being wrapped.
   */
  private ICommand _command;
}
