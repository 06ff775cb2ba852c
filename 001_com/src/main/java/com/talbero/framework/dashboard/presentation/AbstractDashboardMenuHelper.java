/*
 * Maintains per-user dashboard entries under the dashboard node of the current navigation tree.
 * addDashboard checks the gadget-view privilege and the current mutable tree provider. It then
 * appends a sub-module node, identified by "DASHBOARD_" plus the key, after the last existing
 * child, and inserts a separator when the root has exactly one child. removeDashboard deletes the
 * node whose id is derived the same way. The list methods loop over value holders and hand each
 * one to the one-argument overloads addDashboard(ValueHolder) and removeDashboard(Long).
 * getDashboardRootNavigation is the lookup shared by the add and remove paths.
 */
package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelControllerFactory;
import com.talbero.framework.ulc.server.application.navigation.AnchorEnum;
import com.talbero.framework.ulc.server.application.navigation.DynamicNavigationTemplate;
import com.talbero.framework.ulc.server.application.navigation.FrameworkNavigationNodes;
import com.talbero.framework.ulc.server.application.navigation.IDynamicNavigationTemplate;
import com.talbero.framework.ulc.server.application.navigation.IMutableNavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractDashboardMenuHelper implements IDashboardMenuHelper {

    protected AbstractDashboardMenuHelper() {

    }

    @Nullable
    protected INavigation addDashboard(String inName, Serializable inGkey, IPanelControllerFactory inPanelControllerFactory) {
        // Stays null on every early exit, so callers get null when the privilege is missing, no
        // tree provider is current, or the tree has no dashboard node.
        INavigation dashboardRootNavigation = null;

        final UserContext userContext = FrameworkPresentationUtils.getUserContext();
        if (!SecurityPrivs.GADGET_VIEW.isAllowed(userContext)) {
            return dashboardRootNavigation;
        }

        final IMutableNavigationTreeProvider mutableTreeProvider = NavigationUtils.getCurrentNavigationTreeProvider();
        if (mutableTreeProvider == null) {
            return dashboardRootNavigation;
        }

        dashboardRootNavigation = getDashboardRootNavigation(mutableTreeProvider);
        if (dashboardRootNavigation == null) {
            return dashboardRootNavigation;
        }

        // A separator is added only while the root has exactly one child, so it sits between that
        // first entry and the dashboards; e.g. [home] becomes [home, separator] and later
        // additions see more than one child and skip this.
        if (dashboardRootNavigation.getChildren().size() == 1) {
            NavigationId idSeparatorNode = NavigationId.getInstance("DASHBOARD_SEPARATOR");
            NavigationId aboveNavigationId = ((INavigation) dashboardRootNavigation.getChildren().get(0)).getId();
            IDynamicNavigationTemplate node = new DynamicNavigationTemplate(idSeparatorNode, "separator", null, null, null,
                NavigationLevel.SEPARATOR, null, null);
            mutableTreeProvider.addNavigation(node, FrameworkNavigationNodes.NODE_DASHBOARD, AnchorEnum.AFTER, aboveNavigationId);
        }
        // The child list is read again here so the anchor reflects the tree after any separator
        // insertion; the dashboard node is assumed to already have at least one child.
        final List children = dashboardRootNavigation.getChildren();
        // Anchoring after the last child makes each new dashboard land at the end of the menu.
        final NavigationId aboveNavigationId = ((INavigation) children.get(children.size() - 1)).getId();
        // The id comes from the key's toString, e.g. key 42 gives "DASHBOARD_42"; removeDashboard
        // must build the same string for removal to find this node.
        final NavigationId dashboardNavigationId = NavigationId.getInstance("DASHBOARD_" + inGkey.toString());
        IDynamicNavigationTemplate node = new DynamicNavigationTemplate(dashboardNavigationId, inName, null, null, null,
            NavigationLevel.FUNCTIONAL_SUB_MODULE, inPanelControllerFactory, null);
        mutableTreeProvider.addNavigation(node, FrameworkNavigationNodes.NODE_DASHBOARD, AnchorEnum.AFTER, aboveNavigationId, false);
        return dashboardRootNavigation;
    }

    @Override
    public void addDashboards(@NotNull List<ValueHolder> inDashboards) {
        for (ValueHolder dashboardVH : inDashboards) {
            addDashboard(dashboardVH);
        }
    }

    protected INavigation removeDashboard(@NotNull Long inGkey, @NotNull IMutableNavigationTreeProvider inMutableTreeProvider) {
        final INavigation dashboardRootNavigation = getDashboardRootNavigation(inMutableTreeProvider);
        if (dashboardRootNavigation != null) {
            // Same id scheme as addDashboard, so a Long key of 42 removes "DASHBOARD_42"; nothing
            // is removed when the dashboard root is absent.
            final NavigationId dashboardNavigationId = NavigationId.getInstance("DASHBOARD_" + inGkey);
            inMutableTreeProvider.removeNavigation(dashboardNavigationId, dashboardRootNavigation);
        }
        return dashboardRootNavigation;
    }

    @Override
    public void removeDashboards(List<ValueHolder> inDashboards) {
        for (ValueHolder dashboardVH : inDashboards) {
            // Assumes each value holder's primary key is a Long; any other type fails this cast
            // with a ClassCastException.
            Long gkey = (Long) dashboardVH.getEntityPrimaryKey();
            removeDashboard(gkey);
        }
    }


    @Nullable
    protected static INavigation getDashboardRootNavigation(IMutableNavigationTreeProvider inMutableTreeProvider) {
        NavigationId dashboardNavId = FrameworkNavigationNodes.NODE_DASHBOARD;
        final INavigation dashboardRootNavigation = inMutableTreeProvider.getRoot().find(dashboardNavId);
        return dashboardRootNavigation;
    }
}
