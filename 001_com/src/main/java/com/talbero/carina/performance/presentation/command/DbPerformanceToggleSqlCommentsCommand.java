/*
 * Applies a SQL-comment on/off setting chosen in a form, then refreshes the source table. submit
 * reads the shared manager and the table controller from form attributes. The setting is broadcast
 * only when the manager attribute is present.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.carina.performance.presentation.DbPerformanceTopSqlSharedUiTableManager;
import com.talbero.framework.DbPerformanceBizMetafield;
import com.talbero.framework.business.atoms.SqlCommentsFlagEnum;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.util.FrameworkComponentUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class DbPerformanceToggleSqlCommentsCommand extends SubmitFormCommand {

	public void submit(FieldChanges inOutFieldChanges, boolean inSetSqlCommentOn)
	{
		DbPerformanceTopSqlSharedUiTableManager	tblMngr = (DbPerformanceTopSqlSharedUiTableManager)getAttribute(
				"sourceTableSharedUiManager");
		// Without the manager attribute no broadcast happens, but the refresh below still runs.
		if (tblMngr != null) {
			Map<String, Serializable> params = new HashMap<String, Serializable>(1);
			// The flag is the only parameter; it is autoboxed to Boolean, which is Serializable.
			params.put("sql_comment_toggle", inSetSqlCommentOn);
			FieldChange broadcastField = inOutFieldChanges.getFieldChange(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_COMMENT_BROADCAST);
			boolean broadcastToCluster = false;
			if (broadcastField != null) {
				// Only the ALL_NODES key sends the update cluster-wide; any other value keeps it
				// local.
				if (broadcastField.getNewValue().equals(SqlCommentsFlagEnum.ALL_NODES.getKey())) {
					broadcastToCluster = true;
				}
			} else {
				LOGGER.error("No broadcast field presented");
				// Returning here also skips the table refresh, unlike the missing-manager case.
				return;
			}
			FrameworkComponentUtils.broadcastSqlCommentUpdate(FrameworkPresentationUtils.getUserContext(), broadcastToCluster, params);
		}

		ITableController tabController = (ITableController)getAttribute("sourceTableController");
		if (tabController != null) {
			tabController.refresh();
		}
	}

	private static final Logger LOGGER = Logger.getLogger(DbPerformanceToggleSqlCommentsCommand.class);
}
