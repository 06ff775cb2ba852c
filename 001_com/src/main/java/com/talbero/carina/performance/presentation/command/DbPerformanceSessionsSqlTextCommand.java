/*
 * Shows the SQL text of the selected session row. It passes the first non-null of current SQL id,
 * top SQL handle and previous SQL id to the inherited showSqlText.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.framework.DbPerformanceBizMetafield;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class DbPerformanceSessionsSqlTextCommand extends DbPerformanceBaseCommand {

	@SuppressWarnings("unchecked")
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		if (!validateAndPopulateManager(inArguments) ||
				!validateAndPopulateSelectedRow()) {
			return null;
		}

		Object sqlId = _selectedRow.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_SQL_ID);
		// Here the handle comes second, whereas the root-blocker command tries it first.
		sqlId = (sqlId == null ? _selectedRow.getFieldValue(DbPerformanceBizMetafield.DB_PERF_TOP_SQL_HANDLE) : sqlId);
		sqlId = (sqlId == null ? _selectedRow.getFieldValue(DbPerformanceBizMetafield.DB_PERF_SESS_PREV_SQL_ID) : sqlId);
		showSqlText(sqlId);
		return null;
	}
}
