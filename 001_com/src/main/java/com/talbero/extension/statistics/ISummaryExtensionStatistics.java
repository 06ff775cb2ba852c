package com.talbero.extension.statistics;

import java.util.List;

/**
 * Summary of all the recorded calls of one extension: count, minimum, maximum and average time.
 */
public interface ISummaryExtensionStatistics extends IExtensionStatistics, Comparable<ISummaryExtensionStatistics> {

	long getExecutionCount();

	long getMaxTime();

	long getMinTime();

	long getAvgTime();

	List<ICallStatistics> getAllCallStatistics();

	List<ICallStatistics> getCallStatisticsSortedByDuration();

	@Override
	ISummaryExtensionStatistics copy();
}
