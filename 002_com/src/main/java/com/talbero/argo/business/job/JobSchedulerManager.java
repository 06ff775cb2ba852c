package com.talbero.argo.business.job;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.quartz.DeleteJobException;
import com.talbero.framework.quartz.DeleteJobNotFoundException;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.impl.triggers.CronTriggerImpl;

/**
 * Job scheduler manager
 */
public class JobSchedulerManager {
    private static final Logger LOGGER = Logger.getLogger(JobSchedulerManager.class);

    /**
     * Add the schedule job to Quartz
     *
     * @param inJobName            - job's name
     * @param inJobClass           - class implementing the job
     * @param inJobParams          - parameters for the job
     * @param inCronExpressions    - one or more cron expressions separated by ";"
     * @param inStartDate          - date to start schedule job - if null or in the past we use now
     * @param inEndDate            - date to end schedule job
     * @param inSchedulerGroupName - scheduler group name, "DEFAULT" is used for triggers if empty
     * @param inExecutionNode      - cluster node on which to execute job
     * @return jobDetail - details about the job
     * @throws com.talbero.framework.util.BizViolation
     *          if a cron expression is invalid
     */
    public static QuartzJobDetail scheduleCronExpressionJob(String inJobName, Class inJobClass, Map inJobParams,
                                                            String inCronExpressions, Date inStartDate, Date inEndDate,
                                                            String inSchedulerGroupName, String inExecutionNode) throws BizViolation {

        // Null, an empty string or one holding only ";" has no token and is rejected here.
        if (inCronExpressions == null || StringUtils.strip(inCronExpressions, ";").length() == 0) {
            throw BizFailure.create("scheduleCronExpressionJob called with no cron expression! Can't schedule job " + inJobName);
        }
        
        // Several cron expressions can be defined for one job.
        // They are stored in the format "cron1;cron2;cron3"
        // and for each of them we create new trigger object
        StringTokenizer st = new StringTokenizer(inCronExpressions, ";");
        String firstExpression = st.nextToken();

        TimeZone timeZone = ContextHelper.getThreadUserTimezone();
        // The first expression is parsed before anything is scheduled, so an invalid first
        // expression throws BizViolation and leaves no job behind.
        Trigger trigger = createCronTrigger(inJobName, firstExpression, inStartDate, inEndDate, timeZone, inSchedulerGroupName);
        
        QuartzJobDetail job = null;
        
        // A failure scheduling the first trigger is held and rethrown at the end; no additional
        // triggers are added in that case.
        BizFailure bf = null;
        // Schedule the job with the first trigger
        try{
        	job = scheduleJob(inJobName, inJobClass, inJobParams, trigger, inSchedulerGroupName, inExecutionNode);
        }catch (BizFailure bizFailure){
			bf = bizFailure;
		}
        
        // Add new triggers based on the cron expressions definition
        // and assign the triggers to the job if necessary
        if (bf == null && st.hasMoreTokens()) {
            //Get the JobDetail for the job to which additional triggers need to be added
            Collection allJobs = QuartzHelper.getAllScheduledJobs(false);
            JobDetail jobDetail = null;
            String newJobName = job != null ? job.getName() : "";
            Iterator itr = allJobs.iterator();
            // jobDetail is reset after each miss, so it stays non-null only when a scheduled job
            // carries the new job's name and group.
            while (itr.hasNext()) {
            	jobDetail = (JobDetail)itr.next(); 
        		if(job != null && jobDetail.getKey().equals(job.getKey())){
        			break;
            	}
            	jobDetail = null;
        	}
            if(jobDetail == null)
            	throw BizFailure.create("Problem occurred: Job is not scheduled as expected! Job name is " + inJobName);    

            // Add the remaining triggers to our scheduled job
            int i = 0;
            while (st.hasMoreTokens()) {
                String nextExpression = st.nextToken();
                // Additional triggers are named after the job plus a counter, so job "J" gets
                // "J0", "J1" and so on after its first trigger.
                try {
                    trigger = createCronTrigger(newJobName + i, nextExpression, inStartDate, inEndDate, timeZone, inSchedulerGroupName);
                } catch (BizViolation bv) {
                    try {
                        QuartzHelper.deletedJob(jobDetail.getKey().getName(), jobDetail.getKey().getGroup());
                    } catch (Exception e1) {
                        LOGGER.error("Problem occured when trying to delete job because adding additional trigger to scheduled job failed! Job name is " + newJobName, e1);
                    }
                    throw bv;
                }

                Scheduler scheduler = (Scheduler) Roastery.getBean("persistentQuartzScheduler");
                ((CronTriggerImpl)trigger).setJobName(newJobName);
                ((CronTriggerImpl)trigger).setJobGroup(jobDetail.getKey().getGroup());
                
                try {
                    scheduler.scheduleJob(trigger);
                    ++i;
                } catch (SchedulerException e) {                	
                    // Any failure deletes the whole job, so no job remains with only some of its
                    // triggers; a failed delete is logged and the scheduling error is still
                    // thrown.
                    try{
                        QuartzHelper.deletedJob(jobDetail.getKey().getName(), jobDetail.getKey().getGroup());
                    } catch (Exception e1){
                        LOGGER.error("Problem occured when trying to delete job because adding additional trigger to scheduled job failed! Job name is " + newJobName, e1);
                    }        				
    				LOGGER.error("Problem occured when adding additional trigger to scheduled job! Job name is " + newJobName, e);
    				throw BizFailure.create(ArgoPropertyKeys.JOB_ADDITIONAL_TRIGGER_COULD_NOT_BE_ADDED,e);
                }
            }          
        }
        if(bf != null) {
        	throw bf;
		} else {
			return job;
		}
    }

    /**
     * Adding immediate job
     * @param inJobName
     * @param inJobClass
     * @param inSchedulerGroupName
     * @param inExecutionNode
     * @param inJobParams
     * @return the scheduled job
     */
    public static QuartzJobDetail scheduleImmediateJob(String inJobName, Class inJobClass, String inSchedulerGroupName, String inExecutionNode, Map inJobParams) {
    	// An immediate job is the same path with a null trigger.
    	return scheduleJob(inJobName, inJobClass, inJobParams, null, inSchedulerGroupName, inExecutionNode);
    }
    /**
     * Adding new job to scheduler
     * @param inJobName
     * @param inJobClass
     * @param inSchedulerGroupName
     * @param inExecutionNode
     * @param inJobParams     
     */
    public static QuartzJobDetail scheduleJob(String inJobName, Class inJobClass, Map inJobParams, Trigger inTrigger, String inSchedulerGroupName, String inExecutionNode) throws BizFailure {
    	QuartzJobDetail job = new QuartzJobDetail(inJobName, inJobClass);
    	
		// Pass the execution node to the job
		if (!StringUtils.isBlank(inExecutionNode)) {
            // The job is marked clustered only when an execution node is named; a blank node
            // leaves it unset.
            job.setJobClustered(true);
			job.setExecutionNode(inExecutionNode);
		}
    	// Save all parameters
        registerParams(job, inJobParams);		
		job.setTrigger(inTrigger);
		job.setGroup(inSchedulerGroupName);
		job.fire();
		
		return job;
    }

    /**
     * Create Quartz cron trigger for the job
     *
     * @param inName               name for the trigger
     * @param inCronExpression     cron expression
     * @param inStartDate          start date for the trigger, actual start will be now() if inStartDate is null or in the past
     * @param inEndDate            date to end trigger - ignored if null
     * @param inTimeZone           trigger time zone
     * @param inSchedulerGroupName group name for the trigger
     * @return trigger triggger to use in the job
     * @throws BizViolation if inCronExpression is not a valid cron expression
     */
    public static Trigger createCronTrigger(String inName, String inCronExpression, Date inStartDate, Date inEndDate, TimeZone inTimeZone, String inSchedulerGroupName) throws BizViolation {


        // An empty group name maps to "DEFAULT", the same mapping deleteJob and isJobScheduled
        // use.
        String groupName = StringUtils.isEmpty(inSchedulerGroupName) ? "DEFAULT" : inSchedulerGroupName;

        Date nowDate = ArgoUtils.timeNow();
        // A start date before now is moved to now; for example a start of yesterday begins now,
        // while a future start is kept.
        if(inStartDate == null || nowDate.getTime() > inStartDate.getTime()){
        	inStartDate = nowDate;
        }
        try {
            CronTriggerImpl cronTrigger = new CronTriggerImpl(inName, groupName, inCronExpression);
            cronTrigger.setStartTime(inStartDate);
            cronTrigger.setEndTime(inEndDate);
            // -1 is the Quartz value MISFIRE_INSTRUCTION_IGNORE_MISFIRE_POLICY.
            cronTrigger.setMisfireInstruction(-1);
            // A null time zone leaves the trigger's default zone in place.
            if (inTimeZone != null) {
                cronTrigger.setTimeZone(inTimeZone);
            }
            return cronTrigger;

        } catch (ParseException e) {
            throw BizViolation.create(ArgoPropertyKeys.CRON_EXPRESSION_INVALID_CRON_EXPRESSION, e, null, null, null);
        } catch (IllegalArgumentException e) {
            // Quartz raises IllegalArgumentException from setEndTime when the end date is before
            // the start; since a past start becomes now, an end date already in the past fails
            // here.
            throw BizViolation.create(ArgoPropertyKeys.JOB_CRON_ERROR, e, null, null, new String[]{e.getMessage()});
        }
    }

    /**
     * Save parameters
     * @param inJob
     * @param inJobParams
     */    
    private static void registerParams(QuartzJobDetail inJob, Map inJobParams) {
        // A null map adds no parameters; every key must be a String or the cast throws
        // ClassCastException.
        if (inJobParams != null) {
            Iterator iterator = inJobParams.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                inJob.setJobParm(key, inJobParams.get(key));
            }
        }        
    }

    /**
     * A job that is already gone counts as deleted and returns true; any other delete failure is
     * logged and rethrown as BizFailure.
     */
    public static boolean deleteJob(String inJobName, String inSchedulerGroupName) {
        try {
            String groupName = StringUtils.isEmpty(inSchedulerGroupName) ? "DEFAULT" : inSchedulerGroupName;
            return QuartzHelper.deletedJob(inJobName, groupName);
        } catch (DeleteJobNotFoundException e) {
            LOGGER.debug("Job already deleted from the database, ignoring the delete " + inJobName, e);
            return true;
        } catch (DeleteJobException e) {
            LOGGER.error("Failed to delete job " + inJobName + " from the database due to an exception ", e);
            throw BizFailure.wrap(e);
        }
    }

    public static boolean isJobScheduled(String inJobName, String inSchedulerGroupName) {
        String groupName = StringUtils.isEmpty(inSchedulerGroupName) ? "DEFAULT" : inSchedulerGroupName;
        return QuartzHelper.isJobScheduled(inJobName, groupName);
    }

}
