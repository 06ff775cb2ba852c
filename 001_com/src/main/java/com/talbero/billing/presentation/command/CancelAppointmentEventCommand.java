/*
 * Asks the user to confirm removing the selected events. On Yes, their keys are submitted to the
 * bilCancelEvent action; any other answer only shows a nothing-deleted status message and sends no
 * request.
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
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.util.Map;

/**
 * Displays a confirmation dialog to the user, then cancels the selected events.
 */
public class CancelAppointmentEventCommand extends AbstractBaseCommand {
    /**
     * Execute command name and arguments.
     *
     * @param inArguments A map of arguments.
     * @return Operation result.
     */
    @Override
    public Object execute(final Map<String, Object> inArguments) {
        // The prompt is built with the number of selected rows. Execute returns null right after
        // opening the dialog; the cancel itself happens later, inside the dialog callback.
        OptionDialog.showQuestion(PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_ITEMS, getSourceAsArray().length),
                FrameworkPropertyKeys.LABEL_ACTION_DELETE,
                ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
            @Override
            protected void safeExecute(ButtonType inOption) {
                // Any option other than YES counts as a refusal.
                if (!ButtonType.YES.equals(inOption)) {
                    final PropertyKey message = FrameworkUiPropertyKeys.LABEL__NOTHING_DELETED;
                    FrameworkPresentationUtils.setStatusBarMessage(message);
                    return;
                }

                final SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("bilCancelEvent");
                // The outer command's selection is read at the moment the user answers. It is
                // written into the same map that was passed to execute, and that map is handed to
                // the submit command, so the map must not be null.
                inArguments.put("entityPrimaryKeys", CancelAppointmentEventCommand.this.getSourceAsArray());
                command.execute(inArguments);
            }
        });

        return null;

    }
}
