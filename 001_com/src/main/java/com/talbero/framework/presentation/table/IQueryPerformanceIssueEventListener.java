package com.talbero.framework.presentation.table;

/**
 * Told how table queries went.
 */
public interface IQueryPerformanceIssueEventListener {

	void processEvent(IQueryPerformanceIssueEvent inEvent);
}
