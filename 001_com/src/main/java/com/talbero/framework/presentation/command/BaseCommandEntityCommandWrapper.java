package com.talbero.framework.presentation.command;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BaseCommandEntityCommandWrapper extends AbstractBaseCommand {

  private BaseCommandEntityCommandWrapper() {
    super();
  }

  public BaseCommandEntityCommandWrapper(@NotNull IEntityCommand inCommand) {
    this();
    _command = inCommand;
  }

  /**
   * This function implements the early prototype handling of commands.  It executes the command that
   * it is supposed to represent.
   *
   * @see com.talbero.framework.presentation.command.ICommand#execute()
   */
  public void execute() {

    String entityName = "";
    if (containsAttribute("entityname"))
      entityName = (String) this.getAttribute("entityname");
    Serializable[] source = getSource().toArray(new Serializable[(getSource().size())]);
    if (_command != null) {
      _command.execute(entityName, source);
    }
  }

  /**
   * This function implements the early prototype handling of commands.  It executes the command that
   * it is supposed to represent.
   *
   * @see com.talbero.framework.presentation.command.ICommand#execute
   */
  @SuppressWarnings("unchecked")
  @Override
  public Object execute(Map<String, Object> inArguments) {
    mergeAttributes(inArguments);

    String entityName = "";
    if (inArguments.keySet().contains("entityname")) {
      entityName = (String) inArguments.get("entityname");
    }
    Serializable[] source = getSource().toArray(new Serializable[(getSource().size())]);
    if (_command != null) {
      _command.execute(entityName, source);
    }
    return null;
  }

  @Override
  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
    this.setAttribute("entityname", inEntityName);
    this.setSource(Arrays.asList(inPrimaryKeys));
    if (_command != null) {
      _command.execute(inEntityName, inPrimaryKeys);
    }
  }

  @Override
  public int getPrimaryKeySupport() {
    if (_command != null) {
      return _command.getPrimaryKeySupport();
    } else {
      return super.getPrimaryKeySupport();
    }
  }

  public boolean isEnabled() {

    //Allow clients to control the enabled/disabled
    Object enableAttributeValue = getAttribute("enable");
    if (enableAttributeValue != null) {
      return super.isEnabled();
    }

    //If the command was never meant for the screen it is not enabled
    if (isNeverAllowed()) {
      return false;
    }

    //Nothing selected is only ok if the command allows no selection
    if (getSource().isEmpty() && !isNoSelectionAllowed()) {
      return false;
    }

    //A single-selection-only command is not enabled when more than one item is selected
    if (isSingleSelectionAllowed() && !isMultiSelectionAllowed() && getSource().size() > 1) {
      return false;
    }

    //In all the other cases we allow the command
    return true;
  }

  /**
   * Informs if the command is never allowed to use
   *
   * @return Returns true if the command supports no primary key selection at all.
   */
  private boolean isNeverAllowed() {
    return _command.getPrimaryKeySupport() == 0;
  }

  /**
   * Returns true if the command allows No Selection of PK.
   *
   * @return Returns true if the command allows No Selection of PK.
   */
  private boolean isNoSelectionAllowed() {
    return (_command.getPrimaryKeySupport() & 1) == 1;
  }

  /**
   * Returns true if the command allows Single selection of PK.
   *
   * @return Returns true if the command allows Single Selection of PK.
   */
  private boolean isSingleSelectionAllowed() {
    return (_command.getPrimaryKeySupport() & 2) == 2;
  }

  /**
   * Returns true if the command allows multiple selection of PK.
   *
   * @return Returns true if the command allows multiple selection of PK.
   */
  private boolean isMultiSelectionAllowed() {
    return (_command.getPrimaryKeySupport() & 4) == 4;
  }

  /**
   * @return The command that is being wrapped.
   */
  @NotNull
  public IEntityCommand getWrappedCommand() {
    return _command;
  }

  @Override
  public void dispose() {
    if (_command != null) {
      _command.dispose();
    }
  }

  /**
   * Command being wrapped.
   */
  private IEntityCommand _command;
}
