package com.talbero.community.statistics.types;

import com.talbero.community.statistics.IStatisticsTextFormatter;
import com.talbero.community.statistics.StatisticsCollector;
import com.talbero.framework.util.TimeSeriesDataPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *  Implements a statistic that can record "levels" on a per-minute basis.  This is "level" as in :
 *  a quantity, amount, or degree of advancement or progress.  It records the low water mark, and high water mark
 *  in a given minute, as well as the starting and ending marks.
 *
 */
public class LevelStatistic extends AbstractStatistic {
    /**
     * Allocates one LevelInfo per slot so no slot is ever null; any index outside 0..1439 makes
     * the record and reset methods throw ArrayIndexOutOfBoundsException.
     */
    public LevelStatistic(String inName) {
        super(inName);
        for (int i = 0; i < 1440; i++) {
            _levelInfo[i] = new LevelInfo();
        }
    }

    /**
     * Ring of 1440 minute buckets, one full day; a bucket index comes back every 24 hours, so old
     * values stay until resetBucket is called.
     */
    private final LevelInfo[] _levelInfo = new LevelInfo[1440];

    /**
     * Marks for one bucket: minute buckets in _levelInfo, or hours merged by
     * getLevelInfoFor24Hours.
     */
    public static class LevelInfo {
        private long _startingMark = 0;
        private long _endingMark = 0;
        private long _lowWaterMark = 0;
        private long _highWaterMark = 0;

        private LevelInfo() {
        }

        /**
         * Get the starting mark recorded during this minute.
         */
        public long getStartingMark() {
            return _startingMark;
        }

        /**
         * Get the ending mark recorded during this minute.
         */
        public long getEndingMark() {
            return _endingMark;
        }

        /**
         * Get the low water mark recorded during this minute.
         */
        public long getLowWaterMark() {
            return _lowWaterMark;
        }

        /**
         * Get the high water mark recorded during this minute.
         */
        public long getHighWaterMark() {
            return _highWaterMark;
        }
    }

    /**
     * Use this to increase or decrease the current level. The change is added to the current level
     * and recorded appropriately. For example, if the current ending mark for a bucket was 10, and you record a change of 3, then
     * the new ending mark is 13, and the high water mark is also 13 (assuming that the level was never above that in this bucket).
     */
    public void recordLevelChange(long inDelta, int inBucketIndex) {
        // The delta is applied to this bucket's ending mark. A long sum past Long.MAX_VALUE wraps
        // to a negative value without error.
        recordLevelValue(_levelInfo[inBucketIndex]._endingMark + inDelta, inBucketIndex);
    }

    /**
     * Use this to make big change in level. You give the ending level for the bucket and the class determines the high and low water marks.
     * For example, if you set the level to 10, and the current ending mark is 3, then the new ending mark is 10, and the new high water mark is 10
     * (assuming the level was never above that in this bucket).
     */
    public void recordLevelValue(long inLevel, int inBucketIndex) {
        // Low and high are only widened, never narrowed. In a bucket that was never reset they
        // start at 0, so recording 10 leaves the low water mark at 0.
        _levelInfo[inBucketIndex]._endingMark = inLevel;
        _levelInfo[inBucketIndex]._lowWaterMark = Math.min(_levelInfo[inBucketIndex]._endingMark, _levelInfo[inBucketIndex]._lowWaterMark);
        _levelInfo[inBucketIndex]._highWaterMark = Math.max(_levelInfo[inBucketIndex]._endingMark, _levelInfo[inBucketIndex]._highWaterMark);
    }

    public void resetBucket(int inBucketIndex) {
        // Bucket 0 follows bucket 1439, so the level carries across the ring's wrap.
        int previousBucketIndex = (inBucketIndex == 0) ? 1439 : inBucketIndex - 1;
        // All four marks start at the previous bucket's ending mark, so a minute with no changes
        // reports a flat level. Call this before recording into the new minute, or those records
        // are overwritten.
        _levelInfo[inBucketIndex]._startingMark = _levelInfo[previousBucketIndex]._endingMark;
        _levelInfo[inBucketIndex]._endingMark = _levelInfo[previousBucketIndex]._endingMark;
        _levelInfo[inBucketIndex]._lowWaterMark = _levelInfo[previousBucketIndex]._endingMark;
        _levelInfo[inBucketIndex]._highWaterMark = _levelInfo[previousBucketIndex]._endingMark;
    }

    public void printStatistics(int inCurrentBucketIndex, Date inCurrentTime, IStatisticsTextFormatter inFormatter, boolean inUseMinutes, int inNumMinutes) {
        // Filled in by the helper as the time of the first returned bucket and passed to the
        // formatter as its start time.
        Date baseTime = new Date();
        LevelInfo[] levels;
        if (inUseMinutes) {
            levels = getLevelInfoForMinutes(inCurrentTime, inCurrentBucketIndex, inNumMinutes, baseTime);
        } else {
            levels = getLevelInfoFor24Hours(inCurrentTime, inCurrentBucketIndex, baseTime);
        }

        inFormatter.printLevelStatistic(getName(), levels, inUseMinutes, baseTime.getTime());
    }

    public Map getStatisticAsMap(int inCurrentBucketIndex, Date inNow, boolean inUseMinutes, int inNumMinutes) {
        // The time comes from the system clock; inNow is not read here.
        long timeNowMillis = System.currentTimeMillis();
        Date baseTime = new Date(timeNowMillis);
        LevelInfo[] levels;
        if (inUseMinutes) {
            levels = getLevelInfoForMinutes(baseTime, inCurrentBucketIndex, inNumMinutes, baseTime);
        } else {
            levels = getLevelInfoFor24Hours(baseTime, inCurrentBucketIndex, baseTime);
        }

        // LinkedHashMap keeps the labels oldest first; two buckets whose labels format alike
        // collapse into one entry.
        Map values = new LinkedHashMap();

        Date timeOfStatistic = new Date(timeNowMillis);
        long bucketTime = baseTime.getTime() - baseTime.getTime() % StatisticsCollector.MILLISECONDS_PER_MINUTE;
        long incrementMilliseconds = (inUseMinutes) ? StatisticsCollector.MILLISECONDS_PER_MINUTE : StatisticsCollector.MILLISECONDS_PER_HOUR;

        for (int i = 0; i < levels.length; i++) {
            timeOfStatistic.setTime(bucketTime);
            String label = (inUseMinutes) ? StatisticsCollector.MINUTE_FORMATTER.format(timeOfStatistic) : StatisticsCollector.HOUR_FORMATTER.format(timeOfStatistic);
            values.put(label, levels[i]._highWaterMark);
            bucketTime += incrementMilliseconds;
        }
        return values;
    }

    public List getStatisticAsChartableList(int inCurrentBucketIndex, Date inNow, boolean inUseMinutes, int inNumMinutes) {
        long timeNowMillis = inNow.getTime();
        Date baseTime = new Date(timeNowMillis);
        LevelInfo[] levels;
        if (inUseMinutes) {
            levels = getLevelInfoForMinutes(baseTime, inCurrentBucketIndex, inNumMinutes, baseTime);
        } else {
            levels = getLevelInfoFor24Hours(baseTime, inCurrentBucketIndex, baseTime);
        }

        List resultList = new ArrayList();
        Date timeOfStatistic = new Date(timeNowMillis);
        long bucketTime = baseTime.getTime() - baseTime.getTime() % StatisticsCollector.MILLISECONDS_PER_MINUTE;
        long incrementMilliseconds = (inUseMinutes) ? StatisticsCollector.MILLISECONDS_PER_MINUTE : StatisticsCollector.MILLISECONDS_PER_HOUR;

        for (int i = 0; i < levels.length; i++) {
            timeOfStatistic.setTime(bucketTime);
            // A new Date per point, because timeOfStatistic is reset on every pass.
            TimeSeriesDataPoint dataPoint = new TimeSeriesDataPoint(new Date(timeOfStatistic.getTime()), levels[i]._highWaterMark);
            resultList.add(dataPoint);
            bucketTime += incrementMilliseconds;
        }
        return resultList;

    }

    /**
     * Find the array of minute buckets for the given time range.
     *
     * @param inCurrentTime     This is the current time.
     * @param inNumMinutes      This is the requested number of minutes to get statistics for.  Obviously, it must be ( 0 < inNumMinutes <= minutes in a day ).
     * @param inOutBaseMinuteTime An OUT parameter for the time of the first minute in the array being returned.
     */
    private LevelInfo[] getLevelInfoForMinutes(Date inCurrentTime, int inCurrentBucketIndex, int inNumMinutes, Date inOutBaseMinuteTime) {
        // The two ranges are copied one after the other. Together they must hold exactly
        // inNumMinutes buckets: fewer leaves trailing nulls, more throws.
        MinutesBucketRanges ranges = getMinutesBucketRanges(inCurrentBucketIndex, inNumMinutes);

        // Pick the requested number of minutes from the array, oldest first.
        LevelInfo[] levels = new LevelInfo[inNumMinutes];
        int arrayIndex = 0;
        for (int bucketIndex = ranges._start1; bucketIndex < ranges._end1; bucketIndex++) {
            // The live LevelInfo objects go out, not copies, so later records into those buckets
            // change what the caller holds.
            levels[arrayIndex++] = _levelInfo[bucketIndex];
        }
        for (int bucketIndex = ranges._start2; bucketIndex < ranges._end2; bucketIndex++) {
            levels[arrayIndex++] = _levelInfo[bucketIndex];
        }

        // The last entry is the current minute; with 60 minutes the base is 59 minutes before
        // inCurrentTime.
        inOutBaseMinuteTime.setTime(inCurrentTime.getTime() - (long)(inNumMinutes - 1) * StatisticsCollector.MILLISECONDS_PER_MINUTE);
        return levels;

    }

    /**
     * Find the array of hour buckets for the previous 24 hours.
     *
     * @param inCurrentTime     This is the current time.
     * @param inOutBaseHourTime An OUT parameter for the time of the first hour in the array being returned.  Normally, this is currentTime - 23 hours.
     */
    private LevelInfo[] getLevelInfoFor24Hours(Date inCurrentTime, int inCurrentBucketIndex, Date inOutBaseHourTime) {
        // Fresh objects here, because the hourly values are built up and must not touch the minute
        // buckets.
        LevelInfo[] result = new LevelInfo[24];
        for (int i = 0; i < 24; i++) {
            result[i] = new LevelInfo();
        }

        // Zero out the minutes, seconds and ms portion of the current time
        long baseHourTimeStamp = inCurrentTime.getTime();
        // Epoch milliseconds modulo one hour, so hours line up on UTC hour boundaries.
        long partialHourMilliseconds = baseHourTimeStamp % StatisticsCollector.MILLISECONDS_PER_HOUR;
        baseHourTimeStamp -= partialHourMilliseconds;

        // Step back 23 full hours to the start of the first hour bucket.
        long fullHours = StatisticsCollector.MILLISECONDS_PER_MINUTE * 60L * 23L;
        baseHourTimeStamp -= fullHours;

        // Minutes from the first hour's start through the current minute. At 14:37:25 this is 1380
        // + 37 + 1 = 1418, and it is never more than 1440, the ring size.
        MinutesBucketRanges ranges = getMinutesBucketRanges(inCurrentBucketIndex, (int)((fullHours + partialHourMilliseconds) / StatisticsCollector.MILLISECONDS_PER_MINUTE + 1));
        // Always 0, since baseHourTimeStamp sits on an hour boundary; every 60 buckets then fill
        // one hour. At 14:37, hours 0..22 get 60 minutes each and hour 23 gets 38.
        int minuteIndex = (int)((baseHourTimeStamp / StatisticsCollector.MILLISECONDS_PER_MINUTE) % 60L);
        int hourIndex = 0;

        // Combine the minute buckets into the hour buckets.  The first minute of each hour starts a new hour bucket,
        // the following minutes are folded into it.
        boolean firstTime = true;
        for (int bucketIndex = ranges._start1; bucketIndex < ranges._end1; bucketIndex++) {
            if (firstTime || minuteIndex % 60 == 0) {
                // The start of an hour takes all four marks from its first minute.
                result[hourIndex]._startingMark = _levelInfo[bucketIndex]._startingMark;
                result[hourIndex]._endingMark = _levelInfo[bucketIndex]._endingMark;
                result[hourIndex]._lowWaterMark = _levelInfo[bucketIndex]._lowWaterMark;
                result[hourIndex]._highWaterMark = _levelInfo[bucketIndex]._highWaterMark;
                firstTime = false;
            } else {
                // Later minutes set the ending mark and widen low/high. Minutes with lows 5, 3, 8
                // and highs 9, 12, 10 give an hour with low 3 and high 12.
                result[hourIndex]._endingMark = _levelInfo[bucketIndex]._endingMark;
                result[hourIndex]._lowWaterMark = Math.min(result[hourIndex]._lowWaterMark, _levelInfo[bucketIndex]._lowWaterMark);
                result[hourIndex]._highWaterMark = Math.max(result[hourIndex]._highWaterMark, _levelInfo[bucketIndex]._highWaterMark);
            }

            minuteIndex++;
            if (minuteIndex % 60 == 0) {
                hourIndex++;
            }
        }

        // minuteIndex, hourIndex and firstTime carry over from the first range, so an hour split
        // across the ring's wrap is merged into one bucket.
        for (int bucketIndex = ranges._start2; bucketIndex < ranges._end2; bucketIndex++) {
            if (firstTime || minuteIndex % 60 == 0) {
                result[hourIndex]._startingMark = _levelInfo[bucketIndex]._startingMark;
                result[hourIndex]._endingMark = _levelInfo[bucketIndex]._endingMark;
                result[hourIndex]._lowWaterMark = _levelInfo[bucketIndex]._lowWaterMark;
                result[hourIndex]._highWaterMark = _levelInfo[bucketIndex]._highWaterMark;
                firstTime = false;
            } else {
                result[hourIndex]._endingMark = _levelInfo[bucketIndex]._endingMark;
                result[hourIndex]._lowWaterMark = Math.min(result[hourIndex]._lowWaterMark, _levelInfo[bucketIndex]._lowWaterMark);
                result[hourIndex]._highWaterMark = Math.max(result[hourIndex]._highWaterMark, _levelInfo[bucketIndex]._highWaterMark);
            }

            minuteIndex++;
            if (minuteIndex % 60 == 0) {
                hourIndex++;
            }
        }

        // 23 hours before the start of the current hour, which is the time of result[0].
        inOutBaseHourTime.setTime(baseHourTimeStamp);
        return result;
    }
}
