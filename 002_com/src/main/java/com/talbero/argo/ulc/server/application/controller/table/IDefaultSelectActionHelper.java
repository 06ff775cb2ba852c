package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.panel.SelectActionCommand;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.util.CarinaUlcUtilities;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;
import com.talbero.framework.ulc.server.extension.ULCDropDownButton;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCComponent;

import java.awt.Event;
import java.awt.event.KeyEvent;

/**
 * Mixin for table controllers with a Select Action drop-down. Implementers supply the table
 * definition, the action element lookup and the action registration.
 */
public interface IDefaultSelectActionHelper {
  /**
   * Action name used in every keystroke description built by getActionKeystroke.
   */
  String SELECT_ACTION = "select-action";

  ITableDefinition getTableDefinition();

  ULCComponent getActionElement(UserAction inAction, TableLocation inLocation);

  boolean addActionElement(UserAction selectAction, UserAction inAction, ITableActionDescription inActionDescription, TableLocation inLocation, IEntityCommand inEntityCommand);

    /**
  * Adds a custom action to the Select Action dropdown menu.
  *
  * @param inKeyStrokeAction   keystroke action
  * @param inKeyStrokeProperty action keystroke to appear on the dropdown menu for the action
  */
   default void addCustomAction(UserAction inKeyStrokeAction, PropertyKey inKeyStrokeProperty) {
    // Nothing is added when the table definition does not allow the action.
    if (getTableDefinition().isAllowed(inKeyStrokeAction)) {
      // The cast requires the select-action element in the drop-down pane to be a
      // ULCDropDownButton; anything else throws ClassCastException.
      ULCDropDownButton dropDownButton = (ULCDropDownButton) getActionElement(FrameworkUserActions.SELECT_ACTION, TableLocation.DROP_DOWN_BUTTON_PANE);
      IEntityCommand entityCommand = SelectActionCommand.createEntityCommand(dropDownButton.getDropDownMenu());

      // One command serves both the menu entry and the keyboard shortcut.
      addActionElement(FrameworkUserActions.SELECT_ACTION,
              inKeyStrokeAction,
              getActionKeystroke(inKeyStrokeProperty),
              new TableLocation.TableLocationList()
                      .add(TableLocation.DROP_DOWN_BUTTON_PANE)
                      .add(TableLocation.KEYBOARD_SHORTCUT),
              entityCommand);
    }
  }

    /**
  * Creates a table description with the Ctrl+S keystroke for an action in the Select action dropdown menu.
  *
  * @param inPropertyKey key label for keystroke
  * @return table description with keystroke.
  */
   static ITableActionDescription getActionKeystroke(PropertyKey inPropertyKey) {
    // The keystroke is always Ctrl+S, whatever label is passed, so every action built here gets
    // the same shortcut.
    return new TableActionDescription(SELECT_ACTION,
            inPropertyKey,
            null,
            null,
            null,
            CarinaUlcUtilities.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK),
            TableViewOption.TRAILING);
  }
}
