/*
 * Session listener that rebuilds the dashboard menu each time the home view is about to show, and
 * detaches its entity event listener when the session stops. homeViewWillShow replaces any earlier
 * listener with a fresh one in the UI event manager. It then retrieves all dashboards for the user
 * through the dashboard delegate, clears the menu helper bean and adds one entry per result row.
 * The listener field is shared by both methods, so this instance keeps at most one listener
 * registered.
 */
package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.FrameworkBeanUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.dashboard.DashboardEntityEventListener;
import com.talbero.framework.presentation.navigation.AbstractSessionLifeCycleListener;
import com.talbero.framework.presentation.ui.event.ICarinaUIEventManager;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DashboardSessionLifecycleListener extends AbstractSessionLifeCycleListener {

    @Override
    public void homeViewWillShow() {
        final ICarinaUIEventManager eventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
        // Removing the previous listener first prevents duplicate registrations when the home view
        // is shown more than once.
        if (_dashboardEntityEventListener != null) {
            eventManager.removeListener(_dashboardEntityEventListener);
        }
        _dashboardEntityEventListener = new DashboardEntityEventListener();
        final RequestContext requestContext = PresentationContextUtils.getRequestContext();
        eventManager.addListener(_dashboardEntityEventListener);

        final UserContext userContext = requestContext.getUserContext();
        final BizResponse response = FrameworkBeanUtils.getDashboardDelegate().retrieveAllDashboards(userContext);
        // A retrieval error is only logged; the method goes on with whatever query result the
        // response carries.
        if (response.hasError()) {
            LOGGER.log(Level.ERROR, "Unable to retrieve the dashboards.");
        }
        final QueryResult result = response.getQueryResult();
        if (result != null) {
            final IDashboardMenuHelper dashboardMenuHelper = (IDashboardMenuHelper) requestContext.getBean("dashboardMenuHelper");
            // Clearing before re-adding stops menu entries from accumulating across repeated home
            // view displays.
            dashboardMenuHelper.removeAllDashboards();
            // Both bounds are inclusive, e.g. first 0 and last 2 add three dashboards.
            for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
                final ValueHolder valueHolder = result.getValueHolder(i);
                dashboardMenuHelper.addDashboard(valueHolder);
            }
        }
    }

    @Override
    public void sessionWillStop() {
        if (_dashboardEntityEventListener != null) {
            final ICarinaUIEventManager eventManager = FrameworkPresentationUtils.getCarinaUIEventManager();
            eventManager.removeListener(_dashboardEntityEventListener);
            // Clearing the field makes a later call skip removal and lets homeViewWillShow
            // register a fresh listener.
            _dashboardEntityEventListener = null;
        }
    }

    private DashboardEntityEventListener _dashboardEntityEventListener;
    private static final Logger LOGGER = Logger.getLogger(DashboardSessionLifecycleListener.class);
}
