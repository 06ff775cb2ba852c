package com.talbero.community.statistics.types;

import com.talbero.community.statistics.StatisticsCollector;

import org.apache.log4j.Logger;

/**
 * Base for the statistic types. The record methods default to logging an error, so recording with
 * the wrong kind of call for a registered id is reported but otherwise ignored.
 */
public abstract class AbstractStatistic implements IStatistic {
    public AbstractStatistic(String inName) {
        _name = inName;
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public void recordCounter(long inNumItems, int inBucketIndex) {
        LOGGER.error("recordCounter: Called for a non-counter statistic.");
    }

    @Override
    public void recordInterval(long inIntervalMilliseconds, int inBucketIndex) {
        LOGGER.error("recordInterval: Called for a non-interval statistic.");
    }

    @Override
    public void recordLevelChange(long inDelta, int inBucketIndex) {
        LOGGER.error("recordLevelChange: Called for a non-level statistic.");
    }

    @Override
    public void recordLevelValue(long inLevel, int inBucketIndex) {
        LOGGER.error("recordLevelValue: Called for a non-level statistic.");
    }

    @Override
    public void rollForward(int inNewBucketIndex) {
        // A rollover clears the whole minute bucket. Subclasses only need to supply resetBucket.
        resetBucket(inNewBucketIndex);
    }

    /**
     * Two half-open ranges [_start1, _end1) and [_start2, _end2). A second range of -1 to -1 is
     * empty, and loops over it run zero times.
     */
    protected class MinutesBucketRanges {
        public int _start1;
        public int _end1;
        public int _start2;
        public int _end2;
    }

    /**
     * Returns the bucket ranges that should be traversed for pulling out the previous
     * set of minutes.
     *
     * @param inCurrentBucketIndex Index of the current bucket that is being used to collect data.
     * @param inNumMinutesToShow The user's requested number of minutes.
     *
     * @return MinutesBucketRanges structure defining the start/stop bucket ranges that
     * should be looped thru.
     */
    protected MinutesBucketRanges getMinutesBucketRanges(int inCurrentBucketIndex,
                                                            int inNumMinutesToShow) {
        //
        // Figure out the data range to pull out.  We'll want the requested
        // number of minutes; we specify _start1 to _end2.  If the numbers are negative,
        // then this means that we need to wrap back from the last minute
        // of day (i.e., 23:59 or minute #1439).
        //
        MinutesBucketRanges ranges = new MinutesBucketRanges();
        // For example, current 853 and 60 minutes gives 794 to 854. Current 5 and 10 minutes gives
        // rawStart -4, so the ranges become 1436 to 1440 and 0 to 6, which is 4 + 6 = 10 buckets,
        // oldest first.
        int rawStart = inCurrentBucketIndex + 1 - inNumMinutesToShow;
        int rawEnd = inCurrentBucketIndex + 1;
        if (rawStart >= 0) {
            //
            // No disjoint via 00:00.  Just use what we've got.
            //
            ranges._start1 = rawStart;
            ranges._end1 = rawEnd;
            ranges._start2 = -1;
            ranges._end2 = -1;
        } else {
            //
            // Disjoint --- need to wrap around 00:00.
            //
            ranges._start1 = rawStart + StatisticsCollector.NUM_BUCKETS;
            // Assumes inNumMinutesToShow is at most NUM_BUCKETS. A larger value makes _start1
            // negative.
            ranges._end1 = StatisticsCollector.NUM_BUCKETS;
            ranges._start2 = 0;
            ranges._end2 = rawEnd;
        }
        return ranges;

    }

    /**
     * Private logger instance variable.
     */
    private static final Logger LOGGER = Logger.getLogger(AbstractStatistic.class);

    private final String _name;
}
