/*
 * Table manager for the dashboard list whose query is built by the dashboard delegate for the
 * current user, and whose security check can only narrow the inherited grant.
 */
package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.FrameworkBeanUtils;
import com.talbero.framework.dashboard.IDashboardDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

public class DashboardSharedUiTableManager extends DefaultSharedUiTableManager {

    @Override
    public DataQuery createQuery() {
        IDashboardDelegate dashboardDelegate = FrameworkBeanUtils.getDashboardDelegate();
        return dashboardDelegate.createDashboardDomainQuery(getRequestContext().getUserContext());
    }

   @Override
   public boolean isGrantedBySecurity(UserAction inAction) {
        // Only an action the superclass allows can stay allowed; the user-scope check below can
        // revoke but never grant.
        boolean  allowedBySecurity = super.isGrantedBySecurity(inAction);
        if (allowedBySecurity) {
            IDashboardDelegate dashboardDelegate = FrameworkBeanUtils.getDashboardDelegate();
            // Actions other than create, update and delete remain granted even when the user lacks
            // the user scope.
            if (!dashboardDelegate.isUserScopeGrantedBySecurity(FrameworkPresentationUtils.getUserContext())) {
                // Without the user scope privilege, create, update and delete are denied
                if (FrameworkUserActions.CREATE == inAction ||
                    FrameworkUserActions.UPDATE == inAction ||
                    FrameworkUserActions.DELETE == inAction) {
                    allowedBySecurity = false;
                }
            }
        }
        return allowedBySecurity;
    }

}
