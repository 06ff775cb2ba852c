package com.talbero.framework;

import com.talbero.framework.dashboard.IDashboardDelegate;
import com.talbero.framework.portal.context.PortalApplicationContext;

/**
 * Static look-ups of framework beans.
 */
public class FrameworkBeanUtils {

    /**
     * Name of the bean that stores and reads dashboards.
     */
    public static final String DASHBOARD_DELEGATE_BEAN_ID = "dashboardDelegate";

    private FrameworkBeanUtils() {
    }

    public static IDashboardDelegate getDashboardDelegate() {
        return (IDashboardDelegate) PortalApplicationContext.getBean(DASHBOARD_DELEGATE_BEAN_ID);
    }
}
