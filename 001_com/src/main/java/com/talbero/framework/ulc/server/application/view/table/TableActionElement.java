/*
 * Holds the parts that describe one table action: the parent user action, the action's own user
 * action, its description, the table location and the entity command. Each value is set only by
 * the constructor, and no setters exist.
 */
package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;

public class TableActionElement {

  /**
   * Private, so every instance is built through the five-argument constructor.
   */
  private TableActionElement(){}
  /**
   * Stores each argument as given, without null checks; any of them may be null, and the matching
   * getter then returns null.
   */
  public TableActionElement(UserAction inParentUserAction, UserAction inUserAciton, ITableActionDescription inTableActionDesc, TableLocation inTableLocation, IEntityCommand inEntityCommand) {
    _parentUserAciton = inParentUserAction;
    _userAction = inUserAciton;
    _tableActionDescriptioin = inTableActionDesc;
    _tableLocation = inTableLocation;
    _entityCommand = inEntityCommand;
  }

  public UserAction getParentUserAction(){
    return this._parentUserAciton;
  }
  public UserAction getUserAction() {
    return this._userAction;
  }

  public ITableActionDescription getTableActionDescription() {
    return this._tableActionDescriptioin;
  }
  public TableLocation getTableLocation() {
    return this._tableLocation;
  }

  public IEntityCommand getEntityCommand() {
    return this._entityCommand;
  }

  private UserAction _parentUserAciton;
  private UserAction _userAction;
  private ITableActionDescription _tableActionDescriptioin;
  private TableLocation _tableLocation;
  private IEntityCommand _entityCommand;
}
