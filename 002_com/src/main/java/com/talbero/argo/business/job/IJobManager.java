package com.talbero.argo.business.job;

import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * IJobManager is the interface to the job management.
 */
@SuppressWarnings("rawtypes")
public interface IJobManager {

    /**
     * Bean id under which the job manager implementation is looked up.
     */
    String BEAN_ID = "jobManager";

    /**
     * Builds a cron expression string from the given patterns, intervals, weekday and month
     * selections, and the flags for last day, weekday, year and any day.
     */
    String createCronExpression(String inSecondsPattern,
                                String inMinutesPattern, Long inHourInterval,
                                Long inDayInterval, Long inMonthInterval,
                                int[] inWeekDays, boolean inUseLastDay,
                                boolean inUseWeekDay, int[] inMonths,
                                Long inYearInterval, boolean inUseYear, boolean inUseAnyDay);

    /**
     * Throws BizViolation when the expression is not a valid cron definition.
     */
    void validateCronExpression(String inCronExpression) throws BizViolation;

    /**
     * Schedules a named job in a group on a cron expression, bounded by the start and end times.
     */
    QuartzJobDetail scheduleCronExpressionJob(String inJobName, Class inJobClass,
    		                                      Map inJobParams, String inGroupName,
                                                  Date inStartTime, Date inEndTime, String inCronExpression,
                                                  String inDescription) throws BizViolation;

    /**
     * Schedules a job by its job definition key.
     *
     * @param inJobGkey
     *            Serializable: The job definition's primary key.
     */
    QuartzJobDetail scheduleJob(Serializable inJobGkey) throws BizViolation;
    
    
    /**
     * Schedules each job definition key given; a failure is reported as BizViolation.
     */
    void scheduleJob(Serializable[] inJobGkeys) throws BizViolation;
    
    /**
     * Schedules a job for immediate execution with the given parameter values.
     *
     * @param inJobParams
     *            Map: The parameter values of the job.
     */
    QuartzJobDetail scheduleImmediateJob(String inJobId, Class inJobClassname, String inJobDocString,
            String inJobTypeStr, Map inJobParams) throws BizViolation;

    /**
     * Schedules the job identified by the given key for immediate execution.
     */
    QuartzJobDetail scheduleImmediateJob(Serializable inJobType) throws BizViolation;

    /**
     * Delete a job by the jobId and groupName.
     *
     * @param inJobId
     *            String: The job id.
     * @param inGroupName
     *            String: The job group name.
     */
    boolean deleteJob(String inJobId, String inGroupName);

    /**
     * Deletes the job identified by its job definition key and reports the outcome as a boolean.
     */
    boolean deleteJob(Serializable inJobGkey);

    /**
     * Deletes the job for each key given; unlike the single-key form, no result is returned.
     */
    void deleteJob(Serializable[] inJobGkeys);

    /**
     * Query if a job is currently scheduled.
     *
     * @param inJobId
     *            String: The job id.
     * @param inGroupName
     *            String: The job group name.
     */

    boolean isJobScheduled(String inJobId, String inGroupName);

}
