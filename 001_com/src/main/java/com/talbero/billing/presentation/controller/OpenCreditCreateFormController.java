/*
 * Configures the open-credit create form: it never runs as a bulk update, and it hides the
 * credit-facility field for users whose scope is too deep.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.util.scope.ScopeCoordinates;

public class OpenCreditCreateFormController extends FormController {

    @Override
    public boolean isBulkUpdate() {
        return false;
    }

    @Override
    protected void configure() {
        ICarinaWidget fcyWidget = getFormWidget(BillingField.CREDIT_FACILITY);
        UserContext uc = FrameworkPresentationUtils.getUserContext();
        if(fcyWidget != null && uc != null) {
            ScopeCoordinates scopeCoordinates = uc.getScopeCoordinate();

            // Depth plus one is compared, so the field is hidden once the current depth is
            // SCOPE_LEVEL_2 or more; with no user context or no such widget, visibility is left as
            // it is.
            int depth = scopeCoordinates.getDepth();
            depth++;
            if (depth > ScopeCoordinates.SCOPE_LEVEL_2){
                fcyWidget.setVisible(false);
            }
        }
    }


}
