/*
 * Reads recorded calls per extension or all together, and summaries for one extension or sorted by
 * count, maximum time or duration, plus size, report text and execution count.
 */
package com.talbero.extension.statistics;

import java.util.List;

/**
 * Immutable snapshot of the recorded extension statistics.
 */
public interface IExtensionStatisticsSnapshot {

	List<IExtensionStatistics> getAllExtensionCallStatistics();

	List<ICallStatistics> getExtensionCallStatistics(String inExtensionName);

	ISummaryExtensionStatistics getSummaryStatistics(String inExtensionName);

	List<ISummaryExtensionStatistics> getSummaryStatisticsSortedByCount();

	List<ISummaryExtensionStatistics> getSummaryStatisticsSortedByMaxTime();

	List<ISummaryExtensionStatistics> getSummaryStatisticsSortedByDuration();

	int getSize();

	String getReport();

	long getExecutionCount();
}
