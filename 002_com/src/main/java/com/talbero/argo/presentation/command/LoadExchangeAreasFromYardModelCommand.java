/*
 * Runs the argLoadExchangeAreasFromYardModel business request after the user confirms. execute
 * only shows the question and returns null at once. The request runs later, in the dialog
 * callback, and only if OK is chosen. It uses the current user context, and the response goes to
 * displayMessagesIfNeeded with level SEVERE so problems reach the user.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Map;

public class LoadExchangeAreasFromYardModelCommand extends AbstractBaseCommand {

    /**
     * Asks for confirmation and then loads the exchange areas from the yard model.
     * @param inAttributes the attributes
     * @return always null
     */
    @Override
    public Object execute(Map<String, Object> inAttributes) {
        PropertyKey title = ArgoPropertyKeys.LOAD_XCHAREAS_FROM_YARD_MODEL_CONFIRMATION_DIALOG_TITLE;
        PropertyKey prompt = ArgoPropertyKeys.LOAD_XCHAREAS_FROM_YARD_MODEL_CONFIRMATION_DIALOG_PROMPT;

        OptionDialog.showQuestion(prompt, title, ButtonTypes.OK_CANCEL, new AbstractCarinaOptionCommand() {

            @Override
            protected void safeExecute(ButtonType inOption) {
                // Any option other than OK, including null, leaves everything unchanged.
                // ButtonType.OK is the receiver, so a null option cannot fail here.
                if (ButtonType.OK.equals(inOption)) {
                    BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
                    BizResponse response = CrudDelegate.executeBizRequest(request, "argLoadExchangeAreasFromYardModel");
                    FrameworkPresentationUtils.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, null);
                }
            }
        });

        return null;
    }
}
