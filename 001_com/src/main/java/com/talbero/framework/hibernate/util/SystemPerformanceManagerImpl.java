/*
 * Keeps a rolling list of time-stamped samples for each tracked Hibernate statistic. The first
 * instance creates a Quartz job, fired every 5000 ms, that reads Hibernate Statistics and appends
 * one data point to every tracked list, trimming each list to 250 points. A metric becomes tracked
 * when setTrackingForParameter or getSystemPerformanceMetricDataPoints first sees its id. The map
 * and the job are static, so all instances and the job share them.
 */
package com.talbero.framework.hibernate.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.triggers.TriggerHelper;
import com.talbero.framework.util.TimeSeriesDataPoint;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.hibernate.stat.Statistics;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public final class SystemPerformanceManagerImpl implements ISystemPerformanceManager {

    // Constructors
    // ------------

    public SystemPerformanceManagerImpl() {

        // Each construction replaces the shared map with a new empty one, which drops all lists
        // tracked so far, while the job is created only once.
        _trackedMetricsMap = new ConcurrentHashMap();

        // Only the first instance in the class loader creates and starts the job, since _updateJob
        // stays set afterwards.
        if (_updateJob == null) {

            final String jobName = "UpdatePerfCharts";

            _updateJob = new QuartzJobDetail(jobName, SystemPerformanceCaptureJob.class);
            // The trigger gets the job name, "DEFAULT" and the 5000 ms interval.
            _updateJob.setTrigger(TriggerHelper.makeSecondlyTriggerInMillis(jobName, "DEFAULT", QUARTZINTERVAL));
            _updateJob.fire();
        }
    }

    /**
     * Adds an empty list only when the id has none, so existing samples are kept.
     */
    public static void setTrackingForParameter(MetafieldId inMetafieldId) {
        List dataPointList = (List)_trackedMetricsMap.get(inMetafieldId);
        if (dataPointList == null) {
            dataPointList = new ArrayList();
            _trackedMetricsMap.put(inMetafieldId, dataPointList);
        }
    }

    /**
     * Returns the stored list itself, which the job changes while holding the list's lock; a
     * caller that iterates it should synchronize on the same list.
     */
    @Override
    public List getSystemPerformanceMetricDataPoints(MetafieldId inMetaFieldId) {
        List metricsList = (List)_trackedMetricsMap.get(inMetaFieldId);
        if (metricsList == null) {
            metricsList = new ArrayList();
            _trackedMetricsMap.put(inMetaFieldId, metricsList);
        }
        return metricsList;
    }

    public static class SystemPerformanceCaptureJob implements Job {

        public void execute(JobExecutionContext inJobExecutionContext) throws JobExecutionException {
            // Get the current hibernate state.
            Statistics hibernateStats = HibernateStatisticsUtil.getStatistics();

            // Iterate through each item in the tracking map and for each one record a new data point.
            Iterator iterator = _trackedMetricsMap.keySet().iterator();
            // Iteration over a ConcurrentHashMap key set is weakly consistent, so an id added
            // during a run may or may not be sampled in that run.
            while (iterator.hasNext()) {

                MetafieldId key = (MetafieldId)iterator.next();
                List dataPointsList = (List)_trackedMetricsMap.get(key);
                // An id that matches none of the branches below still gets a point, with the value
                // 0.
                Long value = 0L;

                // Keys are compared by reference, so only the exact metafield constants pick a
                // statistic.
                if (key == FrameworkGuiMetafield.HIBERNATE_STAT_INSERT_COUNT) {
                    value = hibernateStats.getEntityInsertCount();
                } else if (key == FrameworkGuiMetafield.HIBERNATE_STAT_UPDATE_COUNT) {
                    value = hibernateStats.getEntityUpdateCount();
                } else if (key == FrameworkGuiMetafield.HIBERNATE_STAT_DELETE_COUNT) {
                    value = hibernateStats.getEntityDeleteCount();
                } else if (key == FrameworkGuiMetafield.HIBERNATE_STAT_LOAD_COUNT) {
                    value = hibernateStats.getEntityLoadCount();
                } else if (key == FrameworkGuiMetafield.HIBERNATE_STAT_FETCH_COUNT) {
                    value = hibernateStats.getEntityFetchCount();
                } else if (key == FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_PUT_COUNT) {
                    value = hibernateStats.getSecondLevelCachePutCount();
                } else if (key == FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_HIT_COUNT) {
                    value = hibernateStats.getSecondLevelCacheHitCount();
                } else if (key == FrameworkGuiMetafield.HIBERNATE_STAT_CACHE_MISS_COUNT) {
                    value = hibernateStats.getSecondLevelCacheMissCount();
                } else if (key == FrameworkGuiMetafield.HIBERNATE_STAT_TRANSACTION_COUNT) {
                    value = hibernateStats.getTransactionCount();
                } else if (key == FrameworkGuiMetafield.HIBERNATE_STAT_QUERY_EXEC_COUNT) {
                    value = hibernateStats.getQueryExecutionCount();
                } else if (key == FrameworkGuiMetafield.HIBERNATE_STAT_CONNECTION_COUNT) {
                    value = hibernateStats.getConnectCount();
                }

                // Appends and trims under the list's lock.
                synchronized (dataPointsList) {
                    final TimeSeriesDataPoint dataPoint = new TimeSeriesDataPoint(new Date(), value);
                    dataPointsList.add(dataPoint);

                    // Trim excess length of the list.
                    if (dataPointsList.size() > MAXDATAPOINTS) {
                        // One point is added per run, so one removal is enough: 251 points drop to
                        // 250 by removing the oldest, which at 5000 ms per run keeps about 1250
                        // seconds, or about 21 minutes, of history.
                        dataPointsList.remove(0);
                    }
                }
            }
        }
    }

    // Member Variables
    // ----------------

    private static final int MAXDATAPOINTS = 250;

    /**
     * Interval in milliseconds between job runs.
     */
    private static final long QUARTZINTERVAL = 5000L;

    private static QuartzJobDetail _updateJob;

    /**
     * Maps each metafield id to the ArrayList of samples that this class created for it.
     */
    protected static Map _trackedMetricsMap;
}
