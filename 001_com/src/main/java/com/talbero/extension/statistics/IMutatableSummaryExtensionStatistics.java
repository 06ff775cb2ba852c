package com.talbero.extension.statistics;

/**
 * Summary statistics that take in the calls as they are recorded.
 */
public interface IMutatableSummaryExtensionStatistics extends ISummaryExtensionStatistics {

	void updateStatistics(ICallStatistics inNewExecution);
}
