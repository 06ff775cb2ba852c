/*
 * Keeps the ZK session menu bar in step with the dashboard navigation tree when a user's
 * dashboards are added, removed, cleared or renamed. Each public method first changes the
 * navigation node, through base class helpers or directly. Then, only if a session menu bar
 * exists, it edits the dashboard submenu and invalidates the bar so it is redrawn. The first two
 * children of the dashboard node and of its menu popup count as default entries, and
 * removeAllDashboards keeps them.
 */
package com.talbero.framework.dashboard.zk;

import com.talbero.framework.DashboardField;
import com.talbero.framework.dashboard.presentation.AbstractDashboardMenuHelper;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.ulc.server.application.navigation.FrameworkNavigationNodes;
import com.talbero.framework.ulc.server.application.navigation.IMutableNavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.command.ZkUriUiCommand;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.view.ZMenubar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Menuseparator;

public class DashboardMenuHelper extends AbstractDashboardMenuHelper {

 	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addDashboard( ValueHolder inValueHolder) {
		// save user's new dashboard
		String name = (String)inValueHolder.getFieldValue(DashboardField.DASHBOARD_NAME);
		// The gkey must be a Long, or this cast fails.
		Long gkey = (Long)inValueHolder.getFieldValue(DashboardField.DASHBOARD_GKEY);

		// The base class helper returns the dashboard root node. The menu bar is touched only when
		// that node is non-null.
		INavigation dashboardRootNavigation = addDashboard(name, gkey, null);
		if(dashboardRootNavigation != null) { // Modify the ZMenuBar for the dashboard
			updateZMenuBar(name, gkey, dashboardRootNavigation);
		}
	}
	/**
	 *	Only works for zk now.
	 *
	 * @param inName
	 * @param inGkey
	 * @param inDashboardRootNavigation
	 */
	private void updateZMenuBar(String inName, Serializable inGkey, INavigation inDashboardRootNavigation) {
		ZMenubar menubar = ZFrameworkUtils.getSessionMenuBar();
		if(menubar != null) {
			ZkUriUiCommand uriCmd = new ZkUriUiCommand();
			// This is the same key string as GadgetUtils.DASHBOARD_GKEY. The dashboard tab page
			// reads the gkey under this name.
			uriCmd.setAttribute("dashboardGkey", inGkey);
			uriCmd.setUri("/dashboardTab.zul");

			// A size of 3 means the two default entries plus one user dashboard, so the separator
			// is added only for the first user dashboard.
			if (inDashboardRootNavigation.getChildren().size() == 3) {
				//add a separator before the first new dashboard name is add
				Menuseparator separator = new Menuseparator();
				separator.setParent(menubar.findSecondLevelMenu(FrameworkNavigationNodes.NODE_DASHBOARD).getMenupopup());
			}
			// The new menu item opens the dashboard tab through uriCmd, which carries this
			// dashboard's gkey.
			menubar.updateMenuTree(inDashboardRootNavigation, 2, FrameworkNavigationNodes.NODE_DASHBOARD, inName, uriCmd);
			menubar.invalidate();
		}
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeDashboard(Long inGkey) {
    	// Without a current tree provider there is no navigation to change, so neither the tree
    	// nor the menu is touched.
    	IMutableNavigationTreeProvider mutableTreeProvider = NavigationUtils.getCurrentNavigationTreeProvider();
    	if (mutableTreeProvider == null) {
    		return;
    	}
		// A null result means there was no dashboard navigation to remove from, and the menu is
		// left alone.
		INavigation dashboardRootNavigation = removeDashboard( inGkey, mutableTreeProvider);
    	if(dashboardRootNavigation == null) {
    		return;
    	} // non zk logic done

		ZMenubar menubar = ZFrameworkUtils.getSessionMenuBar();
		if(menubar != null) {
			// The menu item id comes from the gkey, so gkey 42 removes "DASHBOARD_42".
			menubar.removeMenuItem(2,  FrameworkNavigationNodes.NODE_DASHBOARD, NavigationId.getInstance( "DASHBOARD_" + inGkey));
			menubar.invalidate();
		}
	}

	/**
	 * Removes all user's dashboards from navigation menu.
	 */
	@Override
	public void removeAllDashboards() {
		IMutableNavigationTreeProvider mutableTreeProvider = NavigationUtils.getCurrentNavigationTreeProvider();
		if (mutableTreeProvider == null) {
			return;
		}
		INavigation dashboardRootNavigation = getDashboardRootNavigation(mutableTreeProvider);
		if (dashboardRootNavigation == null) {
			return;
		}
		// The list is changed in place, so removing its elements removes the nodes from the
		// navigation tree.
		List dashboards = dashboardRootNavigation.getChildren();
		if (dashboards.size() <= 2) {
			return; // there is no user's dashboards except Default ones
		}
		// Children are removed from the last index down, so the remaining indices stay valid.
		// Indices 0 and 1 are never removed.
		int index = dashboards.size() - 1;
		while (index >= 2) {
			dashboards.remove(index);
			index--;
		}

		// The navigation tree is cleared even when there is no session menu bar. Only the menu
		// step depends on it.
		ZMenubar menuBar = ZFrameworkUtils.getSessionMenuBar();

		Menupopup dashboardMenu	= null;
		if (menuBar !=null) {
            dashboardMenu = menuBar.findSecondLevelMenu(FrameworkNavigationNodes.NODE_DASHBOARD).getMenupopup();
        }
		if (dashboardMenu != null) {
			int itemIndex = 0;
			// The first two popup children are kept, and every child from index 2 onward is
			// removed.
			List<? extends Component> menuChilds = dashboardMenu.getChildren();
			// Children are first gathered into a separate list, so the popup's live child list is
			// not changed while it is being iterated.
			List<Component> childrenToRemove = new ArrayList<>();
			for (Component child: menuChilds) {
				if(itemIndex++ < 2) {
                    continue; //skip
                } //Default (two menu items), separator

				childrenToRemove.add(child);
			}

			for (Component aChildrenToRemove : childrenToRemove) {
				dashboardMenu.removeChild(aChildrenToRemove);
			}
		}

		// Invalidating makes ZK redraw the menu bar after its items were removed.
		if (menuBar !=null) {
            menuBar.invalidate();
        }
	}


	/**
	 * Removes old and adds new dashboard name.
	 *
	 * @param inValueHolder -
	 *                the ValueHolder result of Dashboard query
	 */
	@Override
	public void updateDashboard(@NotNull ValueHolder inValueHolder) {
		// Returns early, before any removal, if there is no tree provider or dashboard root.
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
		String sGkey = (gKey == null ? "" : String.valueOf(gKey));

		// A rename is done by removing the old menu entry by gkey and adding a new one with the
		// current name. The gkey must be a Long for this cast.
		removeDashboard( (Long)gKey);
		addDashboard(inValueHolder);
	}

}
