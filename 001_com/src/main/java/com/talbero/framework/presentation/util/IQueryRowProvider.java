/*
 * Extends the row provider with a DataQuery that can be set and read, the total result count of
 * that query, and listeners for query performance issue events, which can be added, removed one at
 * a time or all at once, and fired.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.table.IQueryPerformanceIssueEvent;
import com.talbero.framework.presentation.table.IQueryPerformanceIssueEventListener;

/**
 * Row provider that fetches its rows with a query.
 */
public interface IQueryRowProvider extends IRowProvider {

	DataQuery getQuery();

	void addQueryPerformanceIssueEventListener(IQueryPerformanceIssueEventListener inListener);

	int getQueryTotalResultCount();

	void setQuery(DataQuery inQuery);

	void removeQueryPerformanceIssueEventListener(IQueryPerformanceIssueEventListener inListener);

	void fireQueryPerformanceIssueEvent(IQueryPerformanceIssueEvent inEvent);

	void removeQueryPerformanceIssueEventListeners();
}
