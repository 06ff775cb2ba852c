/*
 * Removes an archetype from commodities after a yes/no confirmation by submitting
 * argRemoveArchetypeFromCmdy without a form. The selected primary keys are stored as the
 * entityPrimaryKeys attribute before the question appears. Only a Yes answer leads to submitting
 * this command's attributes.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;

import java.util.Map;

public class RemoveCommodityArchTypeCommand extends AbstractNoUiCommand {

  /*************************************************************************
   * Asks for confirmation and then submits the archetype removal.
   *
   * @param inAttributes - Specified command attributes
   * @return always null, since this is a submit without form command
   */
  @Override
  public Object execute(final Map<String, Object> inAttributes) {

    // The keys are stored before the dialog opens, so the attribute map submitted later in the
    // callback already holds them.
    setAttribute("entityPrimaryKeys", getSourceAsArray());

    OptionDialog.showQuestion(ArgoPropertyKeys.PROMPT_REMOVE_CMDY_ARCHETYPE,
        ArgoPropertyKeys.REMOVE_CMDY_ARCHETYPE,
        ButtonTypes.YES_NO,
        new AbstractCarinaOptionCommand() {
          protected void safeExecute(ButtonType inOption) {
            // Any option other than YES, including null, returns without submitting.
            if (!ButtonType.YES.equals(inOption)) {
              return;
            }
            // This fallback fills the caller's map, while the submit below sends this command's
            // own attributes, which already received the keys at the start of execute.
            if(!inAttributes.containsKey("entityPrimaryKeys")) {
              inAttributes.put("entityPrimaryKeys", RemoveCommodityArchTypeCommand.this.getSourceAsArray());
            }
            SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("argRemoveArchetypeFromCmdy");
            // Qualifying with the outer class makes the submit use this command's attribute map
            // from inside the anonymous callback.
            command.execute(RemoveCommodityArchTypeCommand.this.getAttributes());
          }
        });
    return null;
  }

}
