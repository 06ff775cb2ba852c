/*
 * Shows the SQL text of the selected top-SQL row. It passes the top SQL id, or the top SQL handle
 * when the id is null, to the inherited showSqlText.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.framework.DbPerformanceBizMetafield;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class DbPerformanceTopSqlTextCommand extends DbPerformanceBaseCommand {

	@SuppressWarnings("unchecked")
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		if (!validateAndPopulateManager(inArguments) ||
				!validateAndPopulateSelectedRow()) {
			return null;
		}

		// No previous-SQL fallback is tried here, so when both fields are null, null is passed on.
		Object sqlId = (_selectedRow.getFieldValue(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_ID) != null ?
			_selectedRow.getFieldValue(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_ID) :
			_selectedRow.getFieldValue(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_HANDLE));

		showSqlText(sqlId);
		return null;
	}
}
