package com.talbero.community.statistics.types;

import com.talbero.community.statistics.IStatisticsTextFormatter;
import com.talbero.community.statistics.StatisticsCollector;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CounterStatistic extends AbstractStatistic {
    public CounterStatistic(String inName) {
        super(inName);
        // Slots are indexed by minute of the UTC day, 0 to 1439.
        for (int i = 0; i < StatisticsCollector.NUM_BUCKETS; i++) {
            _counters[i] = 0;
        }
    }

    @Override
    public void recordCounter(long inNumItems, int inBucketIndex) {
        // inBucketIndex must lie in 0 to NUM_BUCKETS - 1. The collector supplies the current
        // minute from getCurrentTimeBucketIndex.
        _counters[inBucketIndex] += inNumItems;
    }

    @Override
    public void resetBucket(int inBucketIndex) {
        // Called on rollover, so a minute slot reused 24 hours later starts from zero.
        _counters[inBucketIndex] = 0;
    }

    @Override
    public void printStatistics(int inCurrentBucketIndex,
                                Date inCurrentTime,
                                IStatisticsTextFormatter inFormatter,
                                boolean inUseMinutes,
                                int inNumMinutes) {
        //
        // Now pull out the info to return.
        //
        long timeNowMillis = System.currentTimeMillis();
        // Receives the time of the first returned slot from the helper called below.
        Date baseTime = new Date(timeNowMillis);
        long[] counters;
        if (inUseMinutes) {
            counters = getCountersForMinutes(inCurrentTime,
                                             inCurrentBucketIndex,
                                             inNumMinutes,
                                             baseTime);
        } else {
            //
            // And make sure to keep resetting the base time from the translation
            // of the getCountersFor24Hours() call.
            //
            counters = getCountersFor24Hours(inCurrentTime,
                                             inCurrentBucketIndex,
                                             baseTime);
        }

        //
        // Print them out.
        //
        inFormatter.printCounterStatistic(getName(),
                                          counters,
                                          inUseMinutes,
                                          baseTime.getTime());
    }

    @Override
    public Map getStatisticAsMap(int inCurrentBucketIndex,
                                  Date inFromTime,
                                  boolean inIsMinutes,
                                  int inNumMinutes) {
        //
        // Now pull out the info to return.
        //
        long timeNowMillis = System.currentTimeMillis();
        Date baseTime = new Date(timeNowMillis);
        long[] counters;
        if (inIsMinutes) {
            counters = getCountersForMinutes(inFromTime,
                                             inCurrentBucketIndex,
                                             inNumMinutes,
                                             baseTime);
        } else {

            counters = getCountersFor24Hours(inFromTime,
                                             inCurrentBucketIndex,
                                             baseTime);
        }

        //
        // Convert them to a map keyed by the formatted time label.
        //
        Map values = new LinkedHashMap();
        Date timeOfStatistic = new Date(timeNowMillis);
        // Rounds down to the start of the minute. For example, 14:13:27.5 becomes 14:13:00.0.
        long bucketTime = baseTime.getTime() - (baseTime.getTime() % StatisticsCollector.MILLISECONDS_PER_MINUTE);
        final long incrementMilliseconds = inIsMinutes ? StatisticsCollector.MILLISECONDS_PER_MINUTE :
                                           StatisticsCollector.MILLISECONDS_PER_HOUR;
        for (int i = 0; i < counters.length; ++i) {
            timeOfStatistic.setTime(bucketTime);
            String label = inIsMinutes ? StatisticsCollector.MINUTE_FORMATTER.format(timeOfStatistic) :
                           StatisticsCollector.HOUR_FORMATTER.format(timeOfStatistic);

            // LinkedHashMap keeps insertion order, so entries come back in the same order as the
            // counters array.
            values.put(label, counters[i]);
            bucketTime += incrementMilliseconds;
        }

        //
        // That's all, folks...
        //
        return values;
    }

    @Override
    public List getStatisticAsChartableList(int inCurrentBucketIndex,
                                            Date inNow,
                                            boolean inUseMinutes,
                                            int inNumMinutes) {
        return new ArrayList();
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
     * @return the counters broken down by hour for the last 24 hours, starting
     * with the hour 23 hours before the current one.
     */
    private long[] getCountersFor24Hours(Date inCurrentTime,
                                         int inCurrentBucketIndex,
                                         Date inOutBaseHourTime) {
        //
        // Create an hours bucket.
        //
        long[] result = new long[24];
        for (int i = 0; i < 24; ++i) {
            result[i] = 0;
        }

        //
        // What we have in inCurrentTime is the
        // current time in milliseconds.  So, we take that and
        // round it down to milliseconds of the last full hour.  Then, we
        // take 23 hours back from there.
        //
        long baseHourTimeStamp = inCurrentTime.getTime();
        // Epoch hours line up with UTC hours, so this is the time into the current hour. For
        // example, 14:13:30 gives 13m30s.
        long partialHourMilliseconds = baseHourTimeStamp % StatisticsCollector.MILLISECONDS_PER_HOUR;
        baseHourTimeStamp -= partialHourMilliseconds;
        // The base is 23 hours before the start of the current hour, giving 24 hourly slots with
        // the current hour last. At 14:13 the base is 15:00 the previous day. The range below then
        // covers 60 * 23 + 1 + 13 = 1394 minutes, the last one being 14:13 itself.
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
        // Slot 0 is the hour starting at the base time. The slot advances each time minuteIndex
        // reaches a multiple of 60.
        int hourIndex = 0;

        //
        // Then, agglomerate the information into the result.
        //
        for (int bucketIndex = ranges._start1; bucketIndex < ranges._end1; ++bucketIndex) {
            //
            // Add our minute result into the current bucket.
            //
            result[hourIndex] += _counters[bucketIndex];

            //
            // Increment to the minute bucket
            // for the next pass thru.  Only now see if we've crossed
            // the hour.
            //
            ++minuteIndex;
            // The increment comes after the add, so the 60th minute of an hour is summed into that
            // hour before moving on.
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
            result[hourIndex] += _counters[bucketIndex];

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
     * @return the counters broken down by minute for the range given.
     */
    private long[] getCountersForMinutes(Date inCurrentTime,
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
        long[] counters = new long[inNumMinutes];
        // The first range holds the older minutes, so the result runs oldest to newest.
        int counterIndex = 0; // Index into the result array.
        //
        // Now agglomerate the two groups.
        //
        for (int bucketIndex = ranges._start1; bucketIndex < ranges._end1; ++bucketIndex) {
            //
            // Add our minute result into the current bucket.
            //
            counters[counterIndex++] = _counters[bucketIndex];
        }

        //
        // Now do the other group... The group of buckets that represents the remaining minutes.
        //
        for (int bucketIndex = ranges._start2; bucketIndex < ranges._end2; ++bucketIndex) {
            //
            // Add our minute result into the current bucket.
            //
            counters[counterIndex++] = _counters[bucketIndex];
        }

        //
        // Finish off by returning ...
        //
        inOutBaseMinuteTime.setTime(inCurrentTime.getTime() -
                                    ((inNumMinutes - 1) * StatisticsCollector.MILLISECONDS_PER_MINUTE));
        // Slot 0 is inNumMinutes - 1 minutes before inCurrentTime. For example, 10 minutes at
        // 14:13 gives 14:04.
        return counters;
    }

    /**
     * One counter per minute of the UTC day. Each value covers only the last 24 hours, because
     * rollover clears it.
     */
    final long[] _counters = new long[StatisticsCollector.NUM_BUCKETS];
}
