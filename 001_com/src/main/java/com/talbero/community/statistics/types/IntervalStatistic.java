package com.talbero.community.statistics.types;

import com.talbero.community.statistics.IStatisticsTextFormatter;
import com.talbero.community.statistics.StatisticsCollector;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IntervalStatistic extends AbstractStatistic {
    /**
     * inResolutionMilliseconds must be non-zero, since it divides every recorded interval. With
     * inNumSlots of n, the last slot collects everything at or above resolution * (n - 1).
     */
    public IntervalStatistic(String inName, int inResolutionMilliseconds, int inNumSlots) {
        super(inName);
        _resolutionMilliseconds = inResolutionMilliseconds;
        _numSlots = inNumSlots;
        // All 1440 minute buckets and their slot arrays are built up front, so recording never
        // allocates.
        _intervalInfo = new IntervalInfo[StatisticsCollector.NUM_BUCKETS];
        for (int i = 0; i < StatisticsCollector.NUM_BUCKETS; i++) {
            _intervalInfo[i] = new IntervalInfo(_numSlots);
        }
    }

    /**
     * The slot is the interval divided by the resolution, capped at the last slot. For example,
     * with 100ms and 11 slots, 250ms goes to slot 2 and 1500ms gives 15, capped to slot 10. The
     * collector has already rejected negative intervals.
     */
    @Override
    public void recordInterval(long inIntervalMilliseconds, int inBucketIndex) {
        //
        // Increment the # of intervals seen
        //
        ++(_intervalInfo[inBucketIndex]._numIntervals);

        //
        // Add this item in.
        //
        _intervalInfo[inBucketIndex]._intervalTotals += inIntervalMilliseconds;

        //
        // Update our slot info.
        //
        int slotIndex = (int) Math.min(inIntervalMilliseconds / _resolutionMilliseconds, _numSlots - 1);

        //
        // We want to cap out at the last slot if it is greater...
        //
        slotIndex = Math.min(slotIndex, _numSlots - 1);

        //
        // And then update the slot info.
        //
        ++(_intervalInfo[inBucketIndex]._slotArray[slotIndex]);
    }

    @Override
    public void resetBucket(int inBucketIndex) {
        // Clears in place and keeps the slot array, so references handed out earlier see the
        // zeroed values.
        _intervalInfo[inBucketIndex]._numIntervals = 0;
        _intervalInfo[inBucketIndex]._intervalTotals = 0;
        for (int slotIndex = 0; slotIndex < _numSlots; ++slotIndex) {
            _intervalInfo[inBucketIndex]._slotArray[slotIndex] = 0;
        }
    }

    @Override
    public void printStatistics(int inCurrentBucketIndex,
                                Date inCurrentTime,
                                IStatisticsTextFormatter inFormatter,
                                boolean inUseMinutes,
                                int inNumMinutes) {
        //
        // Now pull out the info to return, using a separate date
        // to receive the base time.
        //
        Date baseTime = new Date();
        // baseTime is overwritten by whichever helper runs, and it is that value, not the time of
        // creation, that is passed to the formatter.
        IntervalInfo[] intervals;
        if (inUseMinutes) {
            intervals = getIntervalInfoForMinutes(inCurrentTime,
                                                  inCurrentBucketIndex,
                                                  inNumMinutes,
                                                  baseTime);
        } else {
            //
            // And make sure to keep resetting the base time from the translation
            // of the getIntervalInfoFor24Hours() call.
            //
            intervals = getIntervalInfoFor24Hours(inCurrentTime,
                                                  inCurrentBucketIndex,
                                                  baseTime);
        }

        //
        // Now print it out.
        //
        inFormatter.printIntervalStatistic(getName(),
                                           intervals,
                                           _resolutionMilliseconds,
                                           _numSlots,
                                           inUseMinutes,
                                           baseTime.getTime());
    }

    @Override
    public Map getStatisticAsMap(int inCurrentBucketIndex,
                                  Date inNow,
                                  boolean inUseMinutes,
                                  int inNumMinutes) {
        return new LinkedHashMap();
    }

    @Override
    public List getStatisticAsChartableList(int inCurrentBucketIndex,
        Date inNow,
        boolean inUseMinutes,
        int inNumMinutes) {
        return new ArrayList();
    }


    /**
     * Container class for maintaining information that pertains to a
     * given minute (or hour).
     */
    public static class IntervalInfo {
        /**
         * Private, so only IntervalStatistic creates these. The slot array length is fixed to the
         * owning statistic's slot count.
         */
        private IntervalInfo(int inNumSlots) {
            _slotArray = new int[inNumSlots];
        }

        /**
         * Returns the number of intervals in this interval information.
         *
         * @return The number of intervals in this interval information.
         */
        public int getNumIntervals() {
            return _numIntervals;
        }

        /**
         * Returns the total # of millisec for all of the intervals in
         * this interval information.
         *
         * @return The total # of millisec for all of the intervals in
         * this interval information.
         */
        public long getIntervalTotals() {
            return _intervalTotals;
        }

        /**
         * Returns the array containing the count of the # of intervals
         * that fell into each slot.
         *
         * @return array containing the count of the # of intervals
         * that fell into each slot.
         */
        public int[] getSlotArray() {
            // Returns the stored array itself, so changes made by a caller change the recorded
            // slot counts.
            return _slotArray;
        }

        private int _numIntervals = 0;

        private long _intervalTotals = 0;

        private final int[] _slotArray;
    }

    /**
     * Returns the information for 24 hours using hours as slots.
     *
     * @param inCurrentTime    The current time, for use in expressing the base
     * information (such as the time for slot 0).
     * @param inCurrentBucketIndex The bucket index that is currently being
     * used to collect data.
     * @param inOutBaseHourTime    The base time is set in this parameter.  Must not be null.
     *
     * @return the IntervalInfo broken down by hour for the last 24 hours, starting
     * with the hour 23 hours before the current one.
     */
    private IntervalInfo[] getIntervalInfoFor24Hours(Date inCurrentTime,
                                                     int inCurrentBucketIndex,
                                                     Date inOutBaseHourTime) {
        //
        // Create an hours bucket.
        //
        IntervalInfo[] result = new IntervalInfo[24];
        // Fresh objects, so summing into the hourly results never touches the per-minute data.
        for (int i = 0; i < 24; ++i) {
            result[i] = new IntervalInfo(_numSlots);
        }

        //
        // What we have in inCurrentTime is the
        // current time in milliseconds.  So, we take that and
        // round it down to milliseconds of the last full hour.  Then, we
        // take 23 hours back from there.
        //
        long baseHourTimeStamp = inCurrentTime.getTime();
        // Time into the current UTC hour. For example, 14:13:30 gives 13m30s.
        long partialHourMilliseconds = baseHourTimeStamp % StatisticsCollector.MILLISECONDS_PER_HOUR;
        baseHourTimeStamp -= partialHourMilliseconds;
        // The base is 23 hours before the start of the current hour. At 14:13 this is 15:00 the
        // previous day, and 1394 minute buckets are summed.
        baseHourTimeStamp -= (23 * StatisticsCollector.MILLISECONDS_PER_HOUR);

        //
        // getMinutesBucketRanges() is used here as well.  It has given us information on
        // two disjoint sets (possibly one set).  We compute the number of minutes
        // by taking 60 minutes * 23 hours, plus the current minute, plus the
        // minutes already passed in the current hour.  The last hour is
        // thus only computed up to the current minute.
        //
        MinutesBucketRanges ranges = getMinutesBucketRanges(inCurrentBucketIndex,
                                                            (int) ((60L * 23L + 1) +
                                                                   (partialHourMilliseconds /
                                                                    StatisticsCollector.MILLISECONDS_PER_MINUTE)));

        //
        // This is the minute index used to keep track of when we cross hourly boundaries.
        //
        int minuteIndex = (int) ((baseHourTimeStamp / StatisticsCollector.MILLISECONDS_PER_MINUTE) %
                                 StatisticsCollector.MILLISECONDS_PER_HOUR);
        // Slot 0 is the hour starting at the base time. The slot advances once 60 minutes have
        // been summed into it.
        int hourIndex = 0;

        //
        // Then, agglomerate the information into the result.
        //
        for (int bucketIndex = ranges._start1; bucketIndex < ranges._end1; ++bucketIndex) {
            //
            // Add our minute result into the current bucket.
            //
            result[hourIndex]._numIntervals += _intervalInfo[bucketIndex]._numIntervals;
            // Totals are kept as long so that summing up to 60 minutes of milliseconds fits.
            result[hourIndex]._intervalTotals += _intervalInfo[bucketIndex]._intervalTotals;
            for (int slotIndex = 0; slotIndex < _numSlots; ++slotIndex) {
                result[hourIndex]._slotArray[slotIndex] +=
                    _intervalInfo[bucketIndex]._slotArray[slotIndex];
            }

            //
            // Increment to the minute bucket
            // for the next pass thru.  Only now see if we've crossed
            // the hour.
            //
            ++minuteIndex;
            // The increment comes after summing, so the 60th minute stays in its own hour.
            if ((minuteIndex % StatisticsCollector.MINUTES_PER_HOUR) == 0) {
                //
                // Whoops.. We crossed to a new hour.  Up the hour index.
                //
                ++hourIndex;
            }
        }


        //
        // Now we do the same thing for the second group (the set or remainder minutes in
        // this day)
        //
        for (int bucketIndex = ranges._start2; bucketIndex < ranges._end2; ++bucketIndex) {
            //
            // Add our minute result into the current bucket.
            //
            result[hourIndex]._numIntervals += _intervalInfo[bucketIndex]._numIntervals;
            result[hourIndex]._intervalTotals += _intervalInfo[bucketIndex]._intervalTotals;
            for (int slotIndex = 0; slotIndex < _numSlots; ++slotIndex) {
                result[hourIndex]._slotArray[slotIndex] +=
                    _intervalInfo[bucketIndex]._slotArray[slotIndex];
            }

            //
            // Increment to the minute bucket
            // for the next pass thru.  Only now see if we've crossed
            // the hour.
            //
            ++minuteIndex;
            if ((minuteIndex % StatisticsCollector.MINUTES_PER_HOUR) == 0) {
                //
                // Whoops.. We crossed to a new hour.  Up the hour index.
                //
                ++hourIndex;
            }
        }

        //
        // And job done.
        //
        inOutBaseHourTime.setTime(baseHourTimeStamp);

        //
        // Finish off by returning ...
        //
        return result;
    }

    /**
     * Returns the information for a specified # of minute using minutes as slots.
     *
     * @param inCurrentTime    The current time, for use in expressing the base
     * information (such as the time for slot 0).
     * @param inCurrentBucketIndex    The bucket index that is currently being
     * used to collect data.
     * @param inNumMinutes     # of minutes to return data for.
     * @param inOutBaseMinuteTime    The base time is set in this parameter.  Must not be null.
     *
     * @return the interval information broken down by minute for the range given.
     */
    private IntervalInfo[] getIntervalInfoForMinutes(Date inCurrentTime,
                                                     int inCurrentBucketIndex,
                                                     int inNumMinutes,
                                                     Date inOutBaseMinuteTime) {
        //
        // Figure out the data range to pull out.  We'll want the requested
        // number of minutes; we specify _start1 to _end2.
        //
        final MinutesBucketRanges ranges = getMinutesBucketRanges(inCurrentBucketIndex,
                                                            inNumMinutes);

        //
        // Now create a minutes bucket, and return it.
        //
        IntervalInfo[] intervals = new IntervalInfo[inNumMinutes];
        // Entries are the live per-minute objects, not copies. A later rollover resets them in
        // place. Order runs oldest to newest.
        int arrayIndex = 0; // Index into the result array.
        //
        // Now agglomerate the two groups.
        //
        for (int bucketIndex = ranges._start1; bucketIndex < ranges._end1; ++bucketIndex) {
            //
            // Add our minute result into the current bucket.
            //
            intervals[arrayIndex++] = _intervalInfo[bucketIndex];
        }

        //
        // Now do the other group... The group of buckets that represents the remaining minutes.
        //
        for (int bucketIndex = ranges._start2; bucketIndex < ranges._end2; ++bucketIndex) {
            //
            // Add our minute result into the current bucket.
            //
            intervals[arrayIndex++] = _intervalInfo[bucketIndex];
        }

        //
        // Finish off by returning ...
        //
        inOutBaseMinuteTime.setTime(inCurrentTime.getTime() -
                                    ((inNumMinutes - 1) * StatisticsCollector.MILLISECONDS_PER_MINUTE));
        // Slot 0 corresponds to inNumMinutes - 1 minutes before inCurrentTime.
        return intervals;
    }

    /**
     * Resolution, in milliseconds, that should be used for the slots
     * in intervals.
     */
    private final int _resolutionMilliseconds;

    /**
     * The length of every slot array in this statistic. The last slot collects all overlong
     * intervals.
     */
    private final int _numSlots;

    /**
     * The per-minute values for this statistic.
     */
    private final IntervalInfo[] _intervalInfo;
}
