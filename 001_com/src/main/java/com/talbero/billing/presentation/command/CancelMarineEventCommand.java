/*
 * Confirms with the user before cancelling the selected events. On Yes, the selection's keys go to
 * the bilCancelEvent action; otherwise the status bar shows a nothing-deleted message and no
 * request is made.
 */
package com.talbero.billing.presentation.command;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Map;

public class CancelMarineEventCommand extends AbstractBaseCommand {

    /**
     * Execute command name and arguments
     *
     * @param inArguments A map of arguments.
     * @return Result of command
     */
    @Override
    public Object execute(final Map<String, Object> inArguments) {
        // Execute only opens the dialog and returns null. The question includes the count of
        // selected rows, and the cancel runs only once the user picks an answer.
        OptionDialog.showQuestion(PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, getSourceAsArray().length),
                FrameworkPropertyKeys.LABEL_ACTION_DELETE,
                ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {

            @Override
            protected void safeExecute(ButtonType inOption) {
                if (!ButtonType.YES.equals(inOption)) {
                    FrameworkPresentationUtils.setStatusBarMessage(
                            FrameworkUiPropertyKeys.LABEL__NOTHING_DELETED);
                    return;
                }

                SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("bilCancelEvent");
                // With a null argument map no keys are added, and the submit command receives null
                // unchanged.
                if (inArguments != null) {
                    inArguments.put("entityPrimaryKeys", CancelMarineEventCommand.this.getSourceAsArray());
                }

                command.execute(inArguments);
            }
        });

        return null;
    }
}
