/*
 * Form controller for dashboards that, when creating, stamps the current user's key and facility
 * scope onto the field changes before returning them.
 */
package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkBeanUtils;
import com.talbero.framework.dashboard.IDashboardDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;

public class DashboardFormController extends FormController {


    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        BizViolation biz = null;
        FieldChanges changes = null;
        // A violation from the superclass is held and rethrown at the end; in that case changes
        // stays null, so the create block below is skipped.
        try {
            changes = super.getFieldChanges(inValidate);

        } catch (BizViolation bViol) {
            biz = bViol.appendToChain(biz);
        }
        // For CREATE add the user gkey and the user facility scope
        if (FormAction.CREATE == getFormAction() && changes != null) {
            // The user key and facility scope come from the current presentation user context, so
            // a new dashboard belongs to whoever creates it.
            final UserContext userContext = FrameworkPresentationUtils.getUserContext();
            changes.setFieldChange(DashboardField.DASHBOARD_USER_GKEY, userContext.getUserKey());
            final IDashboardDelegate dashboardDelegate = FrameworkBeanUtils.getDashboardDelegate();
            dashboardDelegate.addUserFacilityScopeToFieldChanges(changes, userContext);
        }
        // Rethrowing after the create step keeps the violation as the outcome whenever the
        // superclass reported one.
        if (biz != null) {
            throw biz;
        }
        return changes;
    }


}
