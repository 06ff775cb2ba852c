/*
 * Fills an action drop-down from a list of commands and runs the command the user picks. The list
 * comes from the "actionCommandList" attribute. If that is missing or empty, it comes from the
 * source table controller's enabled commands for its current selection. The LOV maps each label to
 * a user action id, and a side map links each id back to its command. The value listener looks up
 * the command, passes it the entity name and primary keys, runs it, then fires the close listener.
 * Dispose sets a flag so that later value events are ignored.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.table.ITableController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SelectEntityActionFormController extends FormController {

  @Override
  protected void configure() {

    super.configure();
    ICarinaLovWidget selectAction = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.SELECT_ENTITY_ACTION);
    if(selectAction != null){
      configureSelectActionLov(selectAction);
      configureSelectActionValueListner(selectAction);
    }
  }

  private void configureSelectActionLov(@NotNull ICarinaLovWidget inSelectAction) {

    // LinkedHashMap keeps the drop-down in command order. If two commands share a label, the later
    // one's user action replaces the earlier entry.
    LinkedHashMap<String, String> actionMap = new LinkedHashMap<String, String>();
    List<IBaseCommand> commandList = (List<IBaseCommand>) getAttribute("actionCommandList");

    if(commandList == null || commandList.isEmpty()){
      // Fallback source, used only when the explicit attribute list is absent or empty.
      ITableController tableController = (ITableController) getAttributes().get("sourceTableController");
      if(tableController != null){
        commandList = tableController.getEnabledActionCommandsForCurrentSelection();
      }
    }

    if (commandList != null && !commandList.isEmpty()) {
      for (IBaseCommand command : commandList) {
        // A VariformUiCommand whose variform id is "FORM_SELECT_ACTION" is left out of both maps.
        if(command instanceof VariformUiCommand && "FORM_SELECT_ACTION".equals(((VariformUiCommand) command).getVariformId())){
          continue;
        }
        actionMap.put(command.getLabel(), command.getUserAction());
        _variformUserActionMap.put(command.getUserAction(), command);
      }
    }

    // With no commands, the LOV is built from an empty map and shows no choices.
    DynamicLovKey lovKey = new DynamicLovKey("com.talbero.framework.lov.DYNAMIC", actionMap);
    inSelectAction.setLovKey(lovKey);
  }

  private void configureSelectActionValueListner(@NotNull final ICarinaLovWidget inSelectAction) {

    // The entity name is read once, when the listener is attached, rather than on each change.
    final String sourceEntityName = (String) getAttribute("entityname");
    inSelectAction.addFormValueListener(new AbstractCarinaFormValueListener() {
      protected void safeValueChanged(CarinaFormValueEvent inEvent) {

          if(!_isDisposed){
            final String userActionId = (String)inSelectAction.getValue();
            IBaseCommand command =_variformUserActionMap.get(userActionId);
            // An AbstractNoUiCommand is removed once picked, so selecting the same id again finds
            // no command.
            if(command != null && command instanceof AbstractNoUiCommand){
              _variformUserActionMap.remove(userActionId);
            }
            // Nothing runs if the form has no "entityname" attribute, but the close listener below
            // still fires.
            if(command != null && sourceEntityName != null){
              command.setAttribute("entityname", sourceEntityName);
              command.setSource(Arrays.asList(getPrimaryKeys()));
              FrameworkPresentationUtils.executeBaseCommand(command);
            }
            // The form closes after any selection, whether or not a command ran.
            if(getCloseListener() != null){
              getCloseListener().actionPerformed(null);
            }
          }
        }
    });
  }

  @Override
  public void dispose() {
    super.dispose();
    _isDisposed = true;
  }

  /**
   * Filled by configureSelectActionLov and read by the value listener, keyed by user action id.
   */
  private Map<String, IBaseCommand> _variformUserActionMap = new HashMap<String, IBaseCommand>();
  private boolean _isDisposed;

}
