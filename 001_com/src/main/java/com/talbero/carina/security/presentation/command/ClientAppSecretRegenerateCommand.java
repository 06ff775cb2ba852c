/*
 * Asks the user to confirm, then regenerates the secret of a client application. execute only
 * opens a yes/no question dialog and returns null; the work runs in the dialog callback. On YES it
 * sends an update for the command's first source entity that sets the client secret field to null.
 * It then reports success on the status bar unless the response had messages to show at severe
 * level. Any other answer only reports cancellation.
 */
package com.talbero.carina.security.presentation.command;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Map;

public class ClientAppSecretRegenerateCommand extends AbstractBaseCommand {


    public static final String BEAN_ID = "clientAppSecretRegenerateCommand";

    @Override
    public Object execute(Map<String, Object> inAttributes) {

        PropertyKey title = FrameworkPropertyKeys.LABEL_REGENERATE_CLIENT_APP_SECRET;
        PropertyKey prompt = FrameworkUiPropertyKeys.PROMPT__REGENERATE_APP_SECRET;

        OptionDialog.showQuestion(prompt, title, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {

            @Override
            protected void safeExecute(ButtonType inOption) {
                // Any option other than YES counts as a cancel.
                if (!ButtonType.YES.equals(inOption)) {
                    FrameworkPresentationUtils.setStatusBarMessage("Action Cancelled");
                } else {

                    UserContext uc = FrameworkPresentationUtils.getUserContext();

                    // A null secret makes the server generate a new one
                    FieldChanges fieldChanges = new FieldChanges();
                    fieldChanges.setFieldChange(SecurityBizMetafield.APP_CLIENT_SECRET, null);
                    // Only the first element of the command source is updated, so when several
                    // rows are selected the rest keep their secrets.
                    BizResponse response = CrudDelegate.requestUpdate(uc, "ClientApplication", ClientAppSecretRegenerateCommand.this.getSourceAsArray()[0], fieldChanges);

                    // Success is reported only when this call returns false, that is, when nothing
                    // was shown for the response at SEVERE level.
                    if(!FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR)) {
                        FrameworkPresentationUtils.setStatusBarMessage("Regenerated Successfully");
                    }
                }
            }
        });

        // The result is null whatever the user picks; the update happens only inside the callback.
        return null;
    }
}
