/*
 * Table controller for the dashboard list. It swaps in a refresh command that first runs the
 * standard table refresh, then reloads every dashboard visible to the current user through the
 * dashboard delegate. It then clears the menu helper taken from the request context and re-adds
 * the returned rows in query order. Deletion is handed on to the base controller.
 */
package com.talbero.framework.dashboard.zk.controller;

import com.talbero.framework.FrameworkBeanUtils;
import com.talbero.framework.dashboard.IDashboardDelegate;
import com.talbero.framework.dashboard.presentation.IDashboardMenuHelper;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.table.RefreshTableCommand;
import com.talbero.framework.zk.view.ZTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Controller class for DashboardTableView
 */
public class DashboardTableViewController extends DefaultTableController {

    @Override
    protected IEntityCommand createRefreshCommand() {
        // Called by the base controller to get its refresh command, which is bound to this
        // controller's current table.
        return new DashboardTableRefreshCommand(getTable());
    }

    private static class DashboardTableRefreshCommand extends RefreshTableCommand {
        DashboardTableRefreshCommand(ZTable inZTable) {
            super(inZTable);
        }

        @Override
        public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
            // The table refresh runs first, so it still happens when the dashboard lookup below
            // fails.
            super.execute(inEntityName, inPrimaryKeys);
            // Reload the dashboards from the db and rebuild the dashboard menu from them.
            IDashboardDelegate dashboardDelegate = FrameworkBeanUtils.getDashboardDelegate();
            BizResponse response = dashboardDelegate.retrieveAllDashboards(FrameworkPresentationUtils.getUserContext());
            // On error the menu is left as it was, because this return comes before
            // removeAllDashboards.
            if (response.hasError()) {
                LOGGER.log(Level.ERROR, "Unable to retrieve the dashboards.");
                return;
            }

            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            IDashboardMenuHelper dashboardMenuHelper = (IDashboardMenuHelper) requestContext.getBean("dashboardMenuHelper");
            // The menu is cleared before the emptiness check, so when no dashboards come back the
            // menu ends up empty rather than stale.
            dashboardMenuHelper.removeAllDashboards();
            // getLastResult is the index of the last row, not a count, so a negative value means
            // the query returned no rows.
            if (response.getQueryResult().getLastResult() < 0) {
                LOGGER.log(Level.INFO, "There are no dashboard visible to the current user in the database.");
                return;
            }
            //Build up a list of the retrieved dashboards so we can add them to the menu
            List responses = new ArrayList();
            QueryResult queryResult = response.getQueryResult();
            // The bound is inclusive because getLastResult is an index: a last result of 2 adds
            // the value holders at 0, 1 and 2.
            for (int i = 0; i <= queryResult.getLastResult(); i++) {
                responses.add(queryResult.getValueHolder(i));
            }
            dashboardMenuHelper.addDashboards(responses);
        }
    }


    @Override
    public void onDeleteClick() {
        ZTable table = getTable();
        Object[] sItems = getSelectedItemsKeysArray();
        Serializable[] selectedItems = new Serializable[sItems.length];
        int i = 0;
        for (Object sItem : sItems) {
            selectedItems[i++] = (Serializable) sItem;
        }
        table.getModel().getSize();
        // The deletion itself is left to the base controller.
        super.onDeleteClick();
    }

    private static final Logger LOGGER = Logger.getLogger(DashboardTableViewController.class);

}
