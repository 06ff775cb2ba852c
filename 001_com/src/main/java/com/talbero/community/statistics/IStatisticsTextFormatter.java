/*
 * Declares how statistics are turned into text: a header and a footer, each given the ending time
 * and the minute setting, and one print call for each kind of statistic (counter, interval and
 * level), each given its name, its values and the start time of its first bucket.
 */
package com.talbero.community.statistics;

import com.talbero.community.statistics.types.IntervalStatistic;
import com.talbero.community.statistics.types.LevelStatistic;

import java.util.Date;

/**
 * The statistics text formatter.
 */
public interface IStatisticsTextFormatter {

	void printHeader(Date inEndingTime, boolean inUseMinutes, int inNumMinutes);

	void printFooter(Date inEndingTime, boolean inUseMinutes, int inNumMinutes);

	void printCounterStatistic(String inStatisticName, long[] inCounters, boolean inIsMinutes, long inStartBucketTime);

	void printIntervalStatistic(String inStatisticName, IntervalStatistic.IntervalInfo[] inIntervals, int inResolutionMilliseconds, int inNumSlots, boolean inIsMinutes, long inStartBucketTime);

	void printLevelStatistic(String inStatisticName, LevelStatistic.LevelInfo[] inLevels, boolean inIsMinutes, long inStartBucketTime);
}

