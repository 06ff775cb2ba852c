package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.DashboardField;
import com.talbero.framework.dashboard.presentation.AbstractDashboardMenuHelper;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelControllerFactory;
import com.talbero.framework.ulc.server.application.navigation.IMutableNavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationUtil;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Helper dashboard specific UI, menu and controllers class.
 */
public final class DashboardMenuHelper extends AbstractDashboardMenuHelper
{
	/**
	 * Instances are stateless; each dashboard's settings arrive through the ValueHolder passed to
	 * each call.
	 */
	public DashboardMenuHelper()
	{
	}

	/**
	 * Add a dashboard for provided dashboard ValueHolder settings. It wires an instance of the
	 * dashboard variform as right controller panel to be displayed when selected in
	 * the menu.
	 *
	 * @param inValueHolder the dashboard ValueHolder instance, cannot be <code>null</code>.
	 */
	@Override
	public void addDashboard(ValueHolder inValueHolder)
	{
		String name = (String) inValueHolder.getFieldValue(DashboardField.DASHBOARD_NAME);
		Serializable gkey = (Serializable) inValueHolder.getFieldValue(DashboardField.DASHBOARD_GKEY);

		// The factory keeps only the gkey; a panel controller is built from it when the dashboard
		// entry is selected.
		IPanelControllerFactory controllerFactory = createControllerFactory(gkey);
		INavigation dashboardRootNavigation = addDashboard(name, gkey, controllerFactory);

		// The inherited addDashboard can return null; in that case there is no root node and
		// nothing to refresh.
		if (dashboardRootNavigation != null) {
			NavigationUtil.refreshSecondLevelMenu(dashboardRootNavigation);
		}
	}

	/**
	 * Remove the dashboard associated with provided Id.
	 *
	 * @param inGkey the Id associated to the dashboard to remove.
	 */
	@Override
	public void removeDashboard(Long inGkey)
	{
		// With no current navigation tree provider there is no menu, so the call does nothing.
		IMutableNavigationTreeProvider mutableTreeProvider = NavigationUtils.getCurrentNavigationTreeProvider();
		if (mutableTreeProvider != null) {
			INavigation dashboardRootNavigation = removeDashboard(inGkey, mutableTreeProvider);
			if (dashboardRootNavigation != null) {
				NavigationUtil.refreshSecondLevelMenu(dashboardRootNavigation);
			}
		}
	}

	/**
	 * Remove all dashboard from the menu.
	 */
	@Override
	public void removeAllDashboards()
	{
		IMutableNavigationTreeProvider mutableTreeProvider = NavigationUtils.getCurrentNavigationTreeProvider();
		if (mutableTreeProvider == null) {
			return;
		}

		INavigation dashboardRootNavigation = getDashboardRootNavigation(mutableTreeProvider);
		if (dashboardRootNavigation == null) {
			return;
		}

		// Index 0 holds the "add dashboard" link and every later child is a dashboard entry.
		List children = dashboardRootNavigation.getChildren();
		// Keep the add dashboard entry
		if (children.size() <= 1) {
			return;
		}

		// Do not remove first children which is for the add dashboard link
		for (int i = children.size() - 1; i >= 1; i--) {
			// Removing from the last index down keeps the remaining indices valid, and the loop
			// stops at 1 so index 0 is kept. With 4 children, indices 3, 2 and 1 are removed.
			children.remove(i);
		}

		// Refresh the navigation
		NavigationUtil.refreshSecondLevelMenu(dashboardRootNavigation);
	}

	/**
	 * Update the dashboard for provided ValueHolder settings.
	 *
	 * @param inValueHolder the dashboard ValueHolder instance, cannot be <code>null</code>.
	 */
	@Override
	public void updateDashboard(@NotNull ValueHolder inValueHolder)
	{
		IMutableNavigationTreeProvider mutableTreeProvider = NavigationUtils.getCurrentNavigationTreeProvider();
		if (mutableTreeProvider == null) {
			return;
		}

		INavigation dashboardRootNavigation = getDashboardRootNavigation(mutableTreeProvider);
		if (dashboardRootNavigation == null) {
			return;
		}

		String name = (String) inValueHolder.getFieldValue(DashboardField.DASHBOARD_NAME);
		Serializable gKey = (Serializable) inValueHolder.getFieldValue(DashboardField.DASHBOARD_GKEY);
		// A null gkey gives an empty suffix, so the id is "DASHBOARD_". A gkey of 42 gives
		// "DASHBOARD_42".
		String sGkey = gKey == null ? "" : String.valueOf(gKey);
		NavigationId dashboardNavigationId = NavigationId.getInstance("DASHBOARD_" + sGkey);
		mutableTreeProvider.updateNavigationName(dashboardNavigationId, dashboardRootNavigation, name);
		//Refresh the view to reflect the latest changes
		NavigationUtil.refreshSecondLevelMenu(dashboardRootNavigation);
	}

	/**
	 * Dashboard controller factory for wiring dashboard selected from the left menu.
	 */
	private static IPanelControllerFactory createControllerFactory(final Serializable inGkey)
	{
		// Each createPanelController call builds a new DashboardPanelController for the same gkey.
		IPanelControllerFactory controllerFactory = new IPanelControllerFactory()
		{
			@Override
			public IPanelController createPanelController()
			{
				return new DashboardPanelController(inGkey);
			}
		};
		return controllerFactory;
	}
}
