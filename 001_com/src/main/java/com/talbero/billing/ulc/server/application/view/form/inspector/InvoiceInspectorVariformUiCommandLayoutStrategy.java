/*
 * Adjusts the inspector's actions menu for an invoice after the inherited menus are built. It
 * reads the invoice status using the first selected source key, allows the invoice recalculation
 * action only when that status is FINAL, and enables every other listed action.
 */
package com.talbero.billing.ulc.server.application.view.form.inspector;

import com.talbero.argo.ulc.server.application.view.form.inspector.DefaultArgoInspectorVariformUiCommandLayoutStrategy;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.util.UserAction;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InvoiceInspectorVariformUiCommandLayoutStrategy extends DefaultArgoInspectorVariformUiCommandLayoutStrategy {
    @Override
    public void populateMenus() {
        super.populateMenus();
        // Without an actions map in the attributes nothing below runs, and the inherited menus
        // stand as built.
        if (getAttributes().containsKey("actionsMenu")) {
            List<Serializable> commandSources = (List<Serializable>) getAttributes().get("source");
            getActionsDropDownButton().setEnabled(true);
            Map<String, IBaseCommand> actionCommands = (Map<String, IBaseCommand>) getAttributes().get("actionsMenu");
            // Only the first source key is read, so the status check covers one invoice; an empty
            // source list makes get(0) throw.
            Serializable primaryKey = commandSources.get(0);
            PresentationContextUtils.getRequestContext().getUserContext();
            InvoiceStatusEnum invStatus = (InvoiceStatusEnum) FrameworkPresentationUtils.getEntityFieldValue("Invoice",
                    primaryKey, BillingField.INVOICE_STATUS);
            for (Map.Entry<String, IBaseCommand> entry : actionCommands.entrySet()) {
                IBaseCommand command = entry.getValue();
                UserAction action = UserAction.valueOf(command.getUserAction());
                // True for every action other than recalculation. For recalculation it is true
                // only when the status is FINAL, so a null or any other status disables it.
                boolean enableAction = !BillingUserActions.BIL_INVOICE_RECALC.equals(action) ||
                        InvoiceStatusEnum.FINAL.equals(invStatus);
                enableAction(action, enableAction);
            }
        }
    }
}
