/*
 * Submits the selected rows' keys, under entityPrimaryKeys in the caller's attribute map, to the
 * bilCreateBillableServiceEvent action. It then refreshes the table that launched the command so
 * the results appear, and returns null.
 */
package com.talbero.billing.presentation.command;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;

import java.util.Map;

public class CreateMissingEventTypeCommand extends AbstractNoUiCommand {

    /**
     * Creates billable service events for the selected entries and refreshes the table.
     */
    @Override
    public Object execute(final Map<String, Object> inAttributes) {
        final SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("bilCreateBillableServiceEvent");
        inAttributes.put("entityPrimaryKeys", getSourceAsArray());
        command.execute(inAttributes);
        TableControllerHelper.refreshTableFromCommand(this);
        return null;
    }
}
