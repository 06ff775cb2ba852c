package com.talbero.community.statistics;

import com.talbero.community.statistics.types.CounterStatistic;
import com.talbero.community.statistics.types.IStatistic;
import com.talbero.community.statistics.types.IntervalStatistic;
import com.talbero.community.statistics.types.LevelStatistic;
import com.talbero.community.statistics.types.StatisticsCsvFormatter;
import com.talbero.community.statistics.types.StatisticsHtmlFormatter;
import com.talbero.community.statistics.types.StatisticsLoggerPrinter;
import com.talbero.community.statistics.types.StatisticsStreamPrinter;
import com.talbero.framework.util.BizFailure;

import java.io.OutputStream;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Helper class that is used for collecting statistics and dumping
 * them out in human-readable fashion.  There
 * are three types of statistics gathered:<ul>
 *   <li>Counter statistics are those that simply count the number of
 *     occurrences of an event.</li>
 *   <li>
 *      Interval statistics keep track of the amount of time that an event took.  For
 *      these statistics, 'slots' are set up which accumulate how many events
 *      took certain amounts of time.  These slot times are multiples of
 *      a configured resolution.  For example, if slots with a resolution
 *      of 100ms and 6 slots is configured, then the following slots will
 *      be used: <br/>
 *        <ul>
 *            <li> Slot 0: Amount of time was < 100ms </li>
 *            <li> Slot 1: Amount of time was between 100ms and 199ms, inclusive </li>
 *            <li> Slot 2: Amount of time was between 200ms and 299ms, inclusive </li>
 *            <li> Slot 3: Amount of time was between 300ms and 399ms, inclusive </li>
 *            <li> Slot 4: Amount of time was between 400ms and 499ms, inclusive </li>
 *            <li> Slot 5: Amount of time was >= 500ms </li>
 *         </ul>
 *      These slots are flexible, and can be of any (positive) size, such as seconds or hours.
 *   </li>
 *   <li>Level Statistics define a level, and the statistic keeps track of the time that the
 *     level is held-at- or increased or decreased. </li>
 * </ul>
 * <p/>
 * When a statistic is recorded, the id of the statistic to update is passed in.
 * <p/>
 * Statistics can either be reported for 24 hours, or for a configured number of
 * minutes.  Data is kept per minute; statistics over 24 hours are produced
 * by adding up groups of minutes into the equivalent hour.
 * <p/>
 * The counters are just long ints.
 * <p/>
 * The intervals are maintained via an IntervalInfo structure, which contains
 * the count, sum, and slot array (i.e., count of how many intervals fall into slot n).
 * <p/>
 * The user of this module simply calls the 'recordInterval' and 'recordCounter'
 * methods to record the statistic.  The buckets are broken down by minute.
 *
 * @see IStatisticsTextPrinter
 * @see IStatisticsTextFormatter<p/>
 */
public final class StatisticsCollector {
    //
    // Public constants
    //

    /**
     * A manifestConstant.
     */
    public static final long MILLISECONDS_PER_SECOND  = 1000L;

    /**
     * A manifestConstant.
     */
    public static final long MILLISECONDS_PER_MINUTE  = 60 * MILLISECONDS_PER_SECOND;

    /**
     * A manifestConstant.
     */
    public static final long MILLISECONDS_PER_HOUR    = 60 * MILLISECONDS_PER_MINUTE;

    /**
     * A manifestConstant.
     */
    public static final long SECONDS_PER_MINUTE       = 60;

    /**
     * A manifestConstant.
     */
    public static final long SECONDS_PER_DAY          = 24 * 60 * 60;

    /**
     * A manifestConstant.
     */
    public static final long MINUTES_PER_HOUR         = 60;

    /**
     * A manifestConstant.
     */
    public static final long MINUTES_PER_DAY          = 24 * 60;

    /**
     * # of buckets to maintain interval and counter info for.
     */
    public static final int NUM_BUCKETS = 24 * 60;

    /**
     * A manifestConstant.
     */
    public static final Format HOUR_FORMATTER   = new SimpleDateFormat("hh:00a");

    /**
     * A manifestConstant.
     */
    public static final Format MINUTE_FORMATTER = new SimpleDateFormat("hh:mma");


    //
    // Variables
    //

    /**
     * Map of statistic id -> the IStatistic; this maps
     * the simple statistic identifier that is typically used to identify
     * it (e.g., "MCIO_0") into the IStatistic being monitored.
     */
    private final Map _statistics = new HashMap();

    /**
     * Used to protect _lastBucketIndex and the bucket rollover.
     */
    private final Object _rolloverMutex = new Object();

    /**
     * This is the bucket index that was last used for holding the statistic information.
     * This is updated as time passes.
     */
    private int _lastBucketIndex;


    /**
     * Constructor.
     */
    public StatisticsCollector () {
        // Starting at -1 makes the first call always see a change and roll forward buckets 0
        // through the current minute, clearing them before first use.
        _lastBucketIndex = -1;
    }


    /**
     * Registers a counter statistic.  This shouldn't be called
     * more than once for the same statistic.
     *
     * @param inId   the identifier used for the statistic (e.g., "WST").
     * @param inName name of the statistic
     * (e.g., "Process WorkFlowStartup") in human readable form.
     */
    public void registerCounterStatistic (String inId, String inName) {
        // HashMap.put replaces any statistic already under this id, so registering an id again
        // discards the data collected so far.
        IStatistic statistic = new CounterStatistic(inName);
        _statistics.put(inId, statistic);
    }
    /**
     * Registers an interval statistic.  This shouldn't be called
     * more than once for the same statistic.
     *
     * @param inId   the identifier used for the statistic (e.g., "WST").
     * @param inName name of the statistic
     * (e.g., "Process WorkFlowStartup") in human readable form.
     * @param inResolutionMilliseconds # of milliseconds to use
     * as the resolution for slot information.
     * @param inNumSlots # of slots to use in the interval information array.
     * The last slot keeps the count for anything that is
     * greater than, or equal to, resolution * (inNumSlots - 1).
     */
    public void registerIntervalStatistic (String inId,
                                     String inName,
                                     int inResolutionMilliseconds,
                                     int inNumSlots) {
        IStatistic statistic =
            new IntervalStatistic(inName, inResolutionMilliseconds, inNumSlots);
        _statistics.put(inId, statistic);
    }


    /**
     * Registers an interval statistic using the default resolution (100ms) and
     * slot count (11).  This shouldn't be called
     * more than once for the same statistic.
     *
     * @param inId   the identifier used for the statistic (e.g., "WST").
     * @param inName name of the statistic
     * (e.g., "Process WorkFlowStartup") in human readable form.
     */
    public void registerIntervalStatistic (String inId, String inName) {
        registerIntervalStatistic(inId,
                                  inName,
                                  100,
                                  11);
    }


    /**
     * Registers a level statistic.  This shouldn't be called
     * more than once for the same statistic.
     *
     * @param inId   the identifier used for the statistic (e.g., "WST").
     * @param inName name of the statistic
     * (e.g., "Process WorkFlowStartup") in human readable form.
     */
    public void registerLevelStatistic (String inId, String inName) {
        IStatistic statistic = new LevelStatistic(inName);
        _statistics.put(inId, statistic);
    }


    /**
     * Meant to be called from code which needs to increase
     * the counter.
     * Updates the # for the
     * appropriate statistic.
     *
     * @param inId      Id of statistic to be incremented.
     * @param inNumItems # by which the item count for the statistic is
     * to be increased.  This is necessary since there may be times
     * when multiple items are processed at once.  Negative values are
     * rejected.
     */
    public void recordCounter (String inId, long inNumItems) {
        //
        // Error check.
        //
        if (inNumItems < 0) {
            // Negative counts are logged and dropped rather than thrown, so a bad caller never
            // breaks the code it is measuring.
            LOGGER.error("recordCounter: Invalid number of items: " + inNumItems);
        } else {
            //
            // Save it.
            //
            IStatistic s = getStatistic(inId);
            if (s == null) {
                LOGGER.error("recordCounter: No statistic with id '" + inId + "'.");
            } else {
                // The bucket index is only fetched once the id is known, so an unknown id never
                // triggers a rollover. Any valid record call may reset buckets for the minutes
                // that passed since the last call.
                s.recordCounter(inNumItems,
                         getCurrentTimeBucketIndex(null));
            }
        }
    }


    /**
     * Meant to be called from code which needs to record the
     * amount of time that something took.
     *
     * @param inId   Id of the statistic
     * @param inIntervalMilliseconds Interval length, in milliseconds, to
     * be recorded for the statistic.
     */
    public void recordInterval (String inId, long inIntervalMilliseconds) {
        //
        // Error check.
        //
        if (inIntervalMilliseconds < 0) {
            // Negative intervals are logged and dropped. Zero is accepted and counts in slot 0.
            LOGGER.error("recordInterval: Invalid interval: " +
                         inIntervalMilliseconds +
                         "ms.");
        } else {
            //
            // Save it.
            //
            IStatistic s = getStatistic(inId);
            if (s == null) {
                LOGGER.error("recordInterval: No statistic with id '" + inId + "'.");
            } else {
                s.recordInterval(inIntervalMilliseconds,
                         getCurrentTimeBucketIndex(null));
            }
        }
    }


    /**
     * Meant to be called to record a change of level.  Updates the level
     * information for the statistic.
     *
     * @param inId   Id of statistic to be incremented.
     * @param inDelta Level delta change from the current level. Can be negative
     * or 0.
     */
    public void recordLevelChange (String inId, long inDelta) {
        IStatistic s = getStatistic(inId);
        if (s == null) {
            LOGGER.error("recordLevelChange: No statistic with id '" + inId + "'.");
        } else {
            // The delta is not checked here. Zero and negative values are passed straight to the
            // statistic.
            s.recordLevelChange(inDelta, getCurrentTimeBucketIndex(null));
        }
    }


    /**
     * Meant to be called to record a new level value.  Updates the level
     * information for the statistic.
     *
     * @param inId   Id of statistic to be updated.
     * @param inLevel Level value.
     */
    public void recordLevelValue (String inId, long inLevel) {
        IStatistic s = getStatistic(inId);
        if (s == null) {
            LOGGER.error("recordLevelValue: No statistic with id '" + inId + "'.");
        } else {
            s.recordLevelValue(inLevel, getCurrentTimeBucketIndex(null));
        }
    }


    /**
     * Prints statistics at the current time. Doesn't clear anything.
     *
     * @param inFormatter    How to format the information being printed.
     * @param inUseMinutes true if statistics are to be printed broken down by minute.
     * @param inNumMinutes # of minute buckets to dump out.
     */
    public void printStatistics (IStatisticsTextFormatter inFormatter,
                                 boolean inUseMinutes,
                                 int inNumMinutes) {
        //
        // Get copy of all the data as of now.
        //
        Date now = new Date();
        // Passing the Date makes it receive the same clock reading that picked the bucket, so the
        // header time and the bucket index agree.
        int currentBucketIndex = getCurrentTimeBucketIndex(now);

        //
        // Tell the formatter to print out a header.
        //
        inFormatter.printHeader(now,
                                inUseMinutes,
                                inNumMinutes);

        //
        // And loop thru the statistics.
        //
        for (Iterator i = _statistics.values().iterator(); i.hasNext();) {
            IStatistic s = (IStatistic) i.next();
            s.printStatistics(currentBucketIndex,
                               now,
                               inFormatter,
                               inUseMinutes,
                               inNumMinutes);
        }

        //
        // That's all, folks...
        //
        inFormatter.printFooter(now,
                                inUseMinutes,
                                inNumMinutes);
    }


    /**
     * Creates a text printer based on the given Logger instance.  This
     * printer just pumps out to the logger.
     *
     * @param inLogTo Logger on which to pump out the output.
     *
     * @return an IStatisticsTextPrinter implementation which logs to the
     * given Logger.
     */
    public static IStatisticsTextPrinter createLoggerPrinter (Logger inLogTo) {
        return new StatisticsLoggerPrinter(inLogTo);
    }


    /**
     * Creates a text printer based on the given OutputStream.
     *
     * @param inStreamTo OutputStream on which to pump out the output.
     *
     * @return an StatisticsStreamPrinter.
     */
    public static IStatisticsTextPrinter createStreamPrinter (OutputStream inStreamTo) {
        return new StatisticsStreamPrinter(inStreamTo);
    }


    /**
     * Returns a formatter that pumps out statistics in CSV format.
     *
     * @param inPrintTo Printer to which the statistics will be pumped out.
     *
     * @return IStatisticsTextFormatter that will pump out statistics in CSV
     * format to the given printer.
     */
    public static IStatisticsTextFormatter createCsvFormatter (IStatisticsTextPrinter inPrintTo) {
        return new StatisticsCsvFormatter(inPrintTo);
    }


    /**
     * Returns a formatter that pumps out statistics in HTML format.
     *
     * @param inPrintTo Printer to which the statistics will be pumped out.
     *
     * @return IStatisticsTextFormatter that will pump out statistics in HTML
     * format to the given printer.
     */
    public static IStatisticsTextFormatter createHtmlFormatter (IStatisticsTextPrinter inPrintTo) {
        return new StatisticsHtmlFormatter(inPrintTo);
    }


    /**
     * Returns the statistic as a Map. This map will represent a time, and its
     * translated value for this statistic.
     *
     * @param inStatisticId identifies the statistic to return.
     * @param inUseMinutes true if the minute statistics are requested;
     *        otherwise returns hours.
     * @param inNumMinutes # of minutes for which statistics are requested.
     * If inUseMinutes is false, then this is ignored.
     *
     * @return the statistic information.
     */
    public Map getStatisticAsMap (String inStatisticId,
                                  boolean inUseMinutes,
                                  int inNumMinutes) {
        //
        // Current time for people (and compare to now).
        //
        Date now = new Date(System.currentTimeMillis());

        //
        // Now grab info for this statistic as of now.
        // Find the specified statistic.
        //
        IStatistic statistic = (IStatistic) _statistics.get(inStatisticId);
        if (statistic == null) {
            // Unlike the record methods, which only log, an unknown id here is reported to the
            // caller as a BizFailure.
            throw BizFailure.create("unknown statistic: " + inStatisticId);
        }
        //
        // Grab the data.
        //
        int currentBucketIndex = getCurrentTimeBucketIndex(now);
        return statistic.getStatisticAsMap(currentBucketIndex,
                                            now,
                                            inUseMinutes,
                                            inNumMinutes);
    }


    /**
     * Transforms the information retrieved for the given statistic into
     * a data series that can be used by a charting component.
     *
     * @param inStatisticId     identifies the statistic to return.
     * @param inUseMinutes      true if the minute statistics are requested;
     * otherwise returns hours.
     * @param inNumMinutes      # of minutes for which statistics are requested.
     * If inUseMinutes is false, then this is ignored.
     *
     * @return a List delineating x/y pairs that are
     * suitable for charting.
     */
    public List getStatisticAsChartableList (String inStatisticId,
                                             boolean inUseMinutes,
                                        int inNumMinutes) {
        //
        // Current time for people (and compare to now).
        //
        Date now = new Date(System.currentTimeMillis());

        //
        // Now grab info for this statistic as of now.
        // Find the specified statistic.
        //
        IStatistic statistic = (IStatistic) _statistics.get(inStatisticId);
        if (statistic == null) {
            throw BizFailure.create("unknown statistic: " + inStatisticId);
        }
        //
        // Grab the data.
        //
        Date tempNow = new Date(now.getTime());
        // The copy is what gets overwritten with the clock value. The index still comes from the
        // real current minute, because getCurrentTimeBucketIndex reads the clock itself, not the
        // Date passed in.
        int currentBucketIndex = getCurrentTimeBucketIndex(tempNow);
        return statistic.getStatisticAsChartableList(currentBucketIndex,
                                            now,
                                            inUseMinutes,
                                            inNumMinutes);
    }


    //
    // Private methods
    //

    /**
     * Resets the buckets for any minutes that have passed since the last call,
     * for each of the known statistics.  Returns the current bucket index.
     * The index is the number of minutes since the start of the
     * (UTC) day.  For example, 14:13 is bucket index
     * ((14 * 60) + 13) = 853.
     *
     * @param inOutCurrentTimeAsDate If null is passed in, nothing is copied back.
     * If not null, the current time is copied back.
     *
     * @return The current bucket index (the minute that has passed
     * since the start of the day).
     */
    private int getCurrentTimeBucketIndex (Date inOutCurrentTimeAsDate) {
        //
        // Protect us --- we're going to be modifying these things...
        //
        int newBucketIndex;
        // One lock covers the clock read, the comparison with _lastBucketIndex and the resets of
        // every statistic. Two callers crossing a minute boundary together therefore roll forward
        // only once. The record into the returned bucket happens after the lock is released.
        synchronized (_rolloverMutex) {
            //
            // Get the current system time; do it just once to try to
            // synch things up.
            //
            long now = System.currentTimeMillis();

            //
            // Get # of seconds  (that have elapsed today).
            //
            long secondWithinDay = (now / MILLISECONDS_PER_SECOND) % SECONDS_PER_DAY;

            //
            // Get the current bucket.
            //
            long minuteWithinDay = (secondWithinDay / SECONDS_PER_MINUTE);

            //
            // Now, we need to copy over the time if the caller has
            // requested it.
            //
            if (inOutCurrentTimeAsDate != null) {
                inOutCurrentTimeAsDate.setTime(now);
            }

            //
            // Convert to an int and check if there has been a rollover.
            //
            newBucketIndex = (int) minuteWithinDay;
            // The index is minutes since the start of the UTC day, because epoch milliseconds
            // count whole UTC days. For example, 14:13:30 UTC gives 51210 seconds and 51210 / 60 =
            // 853.
            if (newBucketIndex != _lastBucketIndex) {
                //
                // At least one minute has transpired since the last time
                // we did this.
                // If the new bucket index is greater, then we just roll
                // everything forward from the last time to now.
                // If the new bucket is less, then this implies that
                // we've rolled over the 00:00 AM time.. This implies that
                // we need to roll forward to the end of the day, and then
                // from the beginning of the day to the new bucket.
                //
                for (Iterator i = _statistics.values().iterator(); i.hasNext();) {
                    IStatistic s = (IStatistic) i.next();
                    if (s != null) {
                        // Every bucket from the one after the last used up to the new one is
                        // reset, including the new one, so data written 24 hours earlier into a
                        // reused minute is cleared before new data lands in it. For example, going
                        // from 850 to 853 resets 851, 852 and 853.
                        if (newBucketIndex > _lastBucketIndex) {
                            for (int bucketIndex = _lastBucketIndex + 1; bucketIndex <= newBucketIndex; ++bucketIndex) {
                                s.rollForward(bucketIndex);
                            }
                        } else {
                            // Crossing midnight: for example, last 1438 and new 2 resets 1439
                            // first, then 0, 1 and 2 in the loop below.
                            for (int bucketIndex = _lastBucketIndex + 1; bucketIndex < NUM_BUCKETS; ++bucketIndex) {
                                s.rollForward(bucketIndex);
                            }
                            for (int bucketIndex = 0; bucketIndex <= newBucketIndex; ++bucketIndex) {
                                s.rollForward(bucketIndex);
                            }
                        }
                    }
                }

                //
                // And record how far along we are now.
                //
                _lastBucketIndex = newBucketIndex;
            }
        }

        //
        // That's all, folks...
        //
        return newBucketIndex;
    }

    /**
     * Looks for the given statistic in the collectors, and returns it if found.
     *
     * @param inId
     * @return IStatistic, or null if not found.
     */
    private IStatistic getStatistic(String inId) {
        // Returns null for an unknown id. The record methods log in that case, and the map and
        // chart methods throw.
        return (IStatistic) _statistics.get(inId);
    }


    /**
     * Private logger instance variable.
     */
    private static final Logger LOGGER = Logger.getLogger(StatisticsCollector.class);
}
