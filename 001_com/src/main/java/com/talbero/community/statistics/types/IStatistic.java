package com.talbero.community.statistics.types;

import com.talbero.community.statistics.IStatisticsTextFormatter;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A named statistic recorded into per-minute buckets, which can be printed, charted and reset.
 */
public interface IStatistic {

	String getName();

	void recordCounter(long inNumItems, int inBucketIndex);

	void recordInterval(long inIntervalMilliseconds, int inBucketIndex);

	void recordLevelChange(long inDelta, int inBucketIndex);

	void recordLevelValue(long inLevel, int inBucketIndex);

	void rollForward(int inNewBucketIndex);

	/**
	 * Clears the bucket so it can be reused when time rolls over to it.
	 */
	void resetBucket(int inBucketIndex);

	void printStatistics(int inCurrentBucketIndex, Date inCurrentTime, IStatisticsTextFormatter inFormatter, boolean inUseMinutes, int inNumMinutes);

	Map getStatisticAsMap(int inCurrentBucketIndex, Date inNow, boolean inUseMinutes, int inNumMinutes);

	List getStatisticAsChartableList(int inCurrentBucketIndex, Date inNow, boolean inUseMinutes, int inNumMinutes);
}
