package com.talbero.framework.presentation.table;

import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Tells how a table query went: type 0 when the query ran normally, 1 when its result is too big to fetch.
 */
public interface IQueryPerformanceIssueEvent {

	int getType();

	PropertyKey getMessage();

	Object[] getMessageParameters();
}
