/*
 * Writes counter, interval and level statistics to a printer as comma-separated text. Each print
 * method sends the statistic name, then a column header line, then one row per bucket, and then
 * flushes the printer. Each row is labelled with its bucket time. That time starts at the given
 * start time, cut down to a whole multiple of MILLISECONDS_PER_MINUTE, and steps by
 * MILLISECONDS_PER_MINUTE or MILLISECONDS_PER_HOUR depending on the minutes flag. The header and
 * footer hooks write nothing, so the output is just the statistic blocks one after another.
 */
package com.talbero.community.statistics.types;

import com.talbero.community.statistics.IStatisticsTextFormatter;
import com.talbero.community.statistics.IStatisticsTextPrinter;
import com.talbero.community.statistics.StatisticsCollector;

import java.util.Date;

/**
 *  Produces "comma separated values" (csv)
 *
 */
public class StatisticsCsvFormatter implements IStatisticsTextFormatter {
    public StatisticsCsvFormatter(IStatisticsTextPrinter inOutputPrinter) {
        _printer = inOutputPrinter;
    }

    /**
     * Receives every line this formatter produces; each statistic block ends with a flush of it.
     */
    private final IStatisticsTextPrinter _printer;

    public void printHeader(Date inEndingTime, boolean inUseMinutes, int inNumMinutes) {
        //No header content
    }

    public void printFooter(Date inEndingTime, boolean inUseMinutes, int inNumMinutes) {
        //No footer content
    }

    public void printCounterStatistic(String inStatisticName, long[] inCounters, boolean inIsMinutes, long inStartBucketTime) {
        Date timeOfStatistic = new Date(inStartBucketTime);
        // The remainder is dropped so that stepping by whole minutes or hours lands on even bucket
        // boundaries; in hour mode the minutes part of the start time is kept.
        long bucketTime = inStartBucketTime - inStartBucketTime % StatisticsCollector.MILLISECONDS_PER_MINUTE;  //zero out seconds and ms
        long incrementMilliseconds = (inIsMinutes) ? StatisticsCollector.MILLISECONDS_PER_MINUTE : StatisticsCollector.MILLISECONDS_PER_HOUR;

        _printer.appendLine(inStatisticName);
        _printer.appendLine((inIsMinutes ? "minute" : "hour") + ",value");

        for (int i = 0; i < inCounters.length; i++) {
            timeOfStatistic.setTime(bucketTime);
            // Each label comes from the minute or hour formatter, and each row pairs it with the
            // counter at the same array position.
            _printer.appendLine((inIsMinutes ? StatisticsCollector.MINUTE_FORMATTER.format(timeOfStatistic) : StatisticsCollector.HOUR_FORMATTER.format(timeOfStatistic)) + "," + inCounters[i]);
            bucketTime += incrementMilliseconds;
        }
        
        // Flushing here pushes each statistic out as soon as its block is complete, rather than
        // after the footer.
        _printer.flush(); 
    }

    public void printIntervalStatistic(String inStatisticName, IntervalStatistic.IntervalInfo[] inIntervals, int inResolutionMilliseconds, int inNumSlots, boolean inIsMinutes, long inStartBucketTime) {
        Date timeOfStatistic = new Date(inStartBucketTime);
        long bucketTime = inStartBucketTime - inStartBucketTime % StatisticsCollector.MILLISECONDS_PER_MINUTE;
        long incrementMilliseconds = (inIsMinutes) ? StatisticsCollector.MILLISECONDS_PER_MINUTE : StatisticsCollector.MILLISECONDS_PER_HOUR;
        StringBuilder lineBuffer = new StringBuilder();

        _printer.appendLine(inStatisticName);

        lineBuffer.append((inIsMinutes ? "minute" : "hour"));
        lineBuffer.append(",count,total_ms,avg_ms");
        // Each slot but the last gets a closed range, and the last is open-ended; for example, a
        // 100 ms resolution with 4 slots gives ,0ms-99ms,100ms-199ms,200ms-299ms,>=300ms.
        for (int i = 0; i < inNumSlots; i++) {
            if (i < inNumSlots - 1) {
                lineBuffer.append(",");
                lineBuffer.append(i * inResolutionMilliseconds);
                lineBuffer.append("ms-");
                lineBuffer.append(((i + 1) * inResolutionMilliseconds) - 1);
                lineBuffer.append("ms");
            }
            else {
                lineBuffer.append(",>=");
                lineBuffer.append(i * inResolutionMilliseconds);
                lineBuffer.append("ms");
            }
        }
        _printer.appendLine(lineBuffer.toString());

        for (int i = 0; i < inIntervals.length; i++) {
            timeOfStatistic.setTime(bucketTime);
            int numIntervals = inIntervals[i].getNumIntervals();
            long intervalTotals = inIntervals[i].getIntervalTotals();
            // With no intervals recorded the average is 0, which avoids a division by zero;
            // otherwise integer division truncates, so 100 ms over 7 intervals shows 14.
            long avgMilliseconds = (numIntervals == 0) ? 0 : (intervalTotals / (long)numIntervals);

            // The header buffer is reused for each row, so it is cleared before a row is built.
            lineBuffer.setLength(0);
            lineBuffer.append((inIsMinutes ? StatisticsCollector.MINUTE_FORMATTER.format(timeOfStatistic) : StatisticsCollector.HOUR_FORMATTER.format(timeOfStatistic)));
            lineBuffer.append(",");
            lineBuffer.append(numIntervals);
            lineBuffer.append(",");
            lineBuffer.append(intervalTotals);
            lineBuffer.append(",");
            lineBuffer.append(avgMilliseconds);
            // Only the first inNumSlots entries of each slot array are printed, which keeps rows
            // the same width as the header; each slot array must hold at least that many entries.
            for (int slotIndex = 0; slotIndex < inNumSlots; slotIndex++) {
                lineBuffer.append(",");
                lineBuffer.append(inIntervals[i].getSlotArray()[slotIndex]);
            }
            _printer.appendLine(lineBuffer.toString());

            bucketTime += incrementMilliseconds;
        }
        
        _printer.flush(); 
    }

    public void printLevelStatistic(String inStatisticName, LevelStatistic.LevelInfo[] inLevels, boolean inIsMinutes, long inStartBucketTime) {
        Date timeOfStatistic = new Date(inStartBucketTime);
        long bucketTime = inStartBucketTime - inStartBucketTime % StatisticsCollector.MILLISECONDS_PER_MINUTE;  //zero out seconds and ms
        long incrementMilliseconds = (inIsMinutes) ? StatisticsCollector.MILLISECONDS_PER_MINUTE : StatisticsCollector.MILLISECONDS_PER_HOUR;

        _printer.appendLine(inStatisticName);
        // The columns are min, max, start, end, which is not the order of the LevelInfo fields;
        // the row built below must keep this same order.
        _printer.appendLine((inIsMinutes ? "minute" : "hour") + ",min,max,start,end");
        for (int i = 0; i < inLevels.length; i++) {
            timeOfStatistic.setTime(bucketTime);
            _printer.appendLine((inIsMinutes ? StatisticsCollector.MINUTE_FORMATTER.format(timeOfStatistic) : StatisticsCollector.HOUR_FORMATTER.format(timeOfStatistic)) +
                         "," + inLevels[i].getLowWaterMark() +
                          "," + inLevels[i].getHighWaterMark() +
                          "," + inLevels[i].getStartingMark() +
                          "," + inLevels[i].getEndingMark());
            bucketTime += incrementMilliseconds;
        }
        
        _printer.flush(); 
    }
}
