/*
 * Hides the credit facility field on the credit creation form when the scope one level below the
 * user's current scope would lie beyond SCOPE_LEVEL_2; the form is never treated as a bulk update.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.util.scope.ScopeCoordinates;

public class CreditCreateFormController extends FormController {

    @Override
    public boolean isBulkUpdate() {
        return false;
    }

    @Override
    protected void configure() {
        ICarinaWidget fcyWidget = getFormWidget(BillingField.CREDIT_FACILITY);
        UserContext context = FrameworkPresentationUtils.getUserContext();
        // Without the widget or a user context nothing changes, so the field keeps the visibility
        // the form metadata gives it.
        if (fcyWidget != null && context != null) {
            ScopeCoordinates scopeCoordinates = context.getScopeCoordinate();

            int depth = scopeCoordinates.getDepth();

            depth++; // Next scope we are migrating to..

            // A current depth equal to SCOPE_LEVEL_2 becomes SCOPE_LEVEL_2 + 1 here, so the field
            // is hidden; any lower current depth leaves it visible.
            if (depth > ScopeCoordinates.SCOPE_LEVEL_2) {
                fcyWidget.setVisible(false);
            }
        }
    }
}
