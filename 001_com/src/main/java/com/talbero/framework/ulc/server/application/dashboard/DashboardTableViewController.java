/*
 * Table view controller whose refresh also rebuilds the dashboard entries of the navigation menu.
 * The refresh command first refreshes the table, then asks the dashboard delegate for the current
 * user's dashboards and hands them to the request-scoped "dashboardMenuHelper" bean. That bean
 * first clears the old entries and then adds the new ones.
 */
package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.FrameworkBeanUtils;
import com.talbero.framework.dashboard.IDashboardDelegate;
import com.talbero.framework.dashboard.presentation.IDashboardMenuHelper;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.table.RefreshTableEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.VariformUiCommandTableViewController;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DashboardTableViewController extends VariformUiCommandTableViewController
{
	@Override
	protected IEntityCommand createRefreshCommand()
	{
		ULCMetafieldTable table = getTableView().getTable();
		return new RefreshTableEntityCommand(table, true)
		{
			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys)
			{
				// The table refresh runs first, so it still happens when the dashboard lookup
				// below fails.
				super.execute(inEntityName, inPrimaryKeys);

				// Get the dashboards associated to the current user.
				IDashboardDelegate dashboardDelegate = FrameworkBeanUtils.getDashboardDelegate();
				BizResponse response = dashboardDelegate.retrieveAllDashboards(DashboardTableViewController.this.getUserContext());
				// On error the method returns before removeAllDashboards, so the menu keeps its
				// current dashboard entries.
				if (response.hasError()) {
					LOGGER.log(Level.ERROR, "Unable to retrieve the dashboards.");
					return;
				}

				// Add the dashboards to the left menu after remove the existing ones
				RequestContext requestContext = PresentationContextUtils.getRequestContext();
				final IDashboardMenuHelper dashboardMenuHelper = (IDashboardMenuHelper) requestContext.getBean("dashboardMenuHelper");
				// Entries are cleared before the empty check, so when no dashboards come back the
				// menu is left without dashboard entries.
				dashboardMenuHelper.removeAllDashboards();
				// getLastResult is used as the index of the last row, so a negative value means
				// there are no rows.
				if (response.getQueryResult().getLastResult() < 0) {
					LOGGER.log(Level.INFO, "There are no dashboard visible to the current user in the database.");
					return;
				}
				List responses = new ArrayList();
				QueryResult queryResult = response.getQueryResult();
				// The bound is inclusive: a last result of 2 collects rows 0, 1 and 2, three value
				// holders in all.
				for (int i = 0; i <= queryResult.getLastResult(); i++) {
					responses.add(queryResult.getValueHolder(i));
				}
				dashboardMenuHelper.addDashboards(responses);
			}
		};
	}

	public DashboardTableViewController(final String inTableVariformId, final String inFormVariformId)
	{
		super(inTableVariformId, inFormVariformId);
	}

	private static final Logger LOGGER = Logger.getLogger(DashboardTableViewController.class);
}
