/*
 * Records Quartz job runs as JobExecutionLog rows. When a run starts, an entry is created in
 * IN_PROGRESS state from the execution context, and its key is returned to the caller. Later calls
 * pass that key back to load the entry, then set its end date and state, or append to or replace
 * its note, and write it with an update. Notifications are handed to JobNoticeManager. None of the
 * methods here use their user context or message collector arguments.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.argo.business.job.JobExecutionLog;
import com.talbero.argo.business.job.JobNoticeManager;
import com.talbero.argo.portal.job.IJobManagerBizFacade;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.quartz.CronTrigger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;

/**
 * Job Bizfacade
 * Use this to provide callback related calls to BizFacade(IJobManagerBizFacade)
 */
public class JobManagerBizFacadeImpl implements IJobManagerBizFacade {

    public JobManagerBizFacadeImpl() {
        super();
    }

    /**
     * @see IJobManagerBizFacade#createJobExecutionLog(UserContext, MessageCollector, JobExecutionContext, Date)
     */
    public Serializable createJobExecutionLog(UserContext inUserContext, MessageCollector inMessageCollector,
                                              JobExecutionContext inExecutionContext, Date inExecutionStartDate) {

        // The trigger type decides the text stored with the log. A cron trigger stores its
        // expression, a simple trigger stores a fixed label, and any other trigger, or a null one,
        // is recorded as On Demand.
        JobDetail jobDetail = inExecutionContext.getJobDetail();
        Trigger trigger = inExecutionContext.getTrigger();
        String triggerString;
        if (trigger instanceof CronTrigger) {
            triggerString = ((CronTrigger) trigger).getCronExpression();
        } else if (trigger instanceof SimpleTrigger) {
            triggerString = "Simple Trigger";
        } else
            triggerString = "On Demand";

        // Only a QuartzJobDetail carries an execution node; plain Quartz job details leave it
        // null.
        String executionNode = (jobDetail instanceof QuartzJobDetail) ? ((QuartzJobDetail) jobDetail).getExecutionNode() : null;
        String schedulerGroupName = jobDetail.getKey().getGroup();

        JobDataMap paramMap = jobDetail.getJobDataMap();
        // The definition key travels in the job data map under JobDefinitionGkey; a job scheduled
        // without that entry gets a null key in its log.
        Serializable jobDefGkey = (Serializable) paramMap.get("JobDefinitionGkey");

        // Only start values are set here: the entry begins IN_PROGRESS with this firing's previous
        // and next fire times and its refire count. The end date and final state are filled in
        // later by updateJobExecutionLog.
        JobExecutionLog log = JobExecutionLog.createJobExecutionLog(
                jobDetail.getKey().getName(),
                schedulerGroupName,
                executionNode,
                jobDetail.getJobClass().toString(),
                inExecutionStartDate,
                JobStateEnum.IN_PROGRESS,
                inExecutionContext.getPreviousFireTime(),
                inExecutionContext.getNextFireTime(),
                new Long(inExecutionContext.getRefireCount()),
                triggerString,
                jobDefGkey
        );

        // Callers keep this key to pass to the update and note methods below.
        return log.getPrimaryKey();
    }


    /**
     * @see IJobManagerBizFacade#updateJobExecutionLog(UserContext, MessageCollector, Serializable, String, JobStateEnum, Date)
     */
    public void updateJobExecutionLog(UserContext inUserContext, MessageCollector inMessageCollector,
                                      Serializable inLogEntryGkey, String inNote,
                                      JobStateEnum inState, Date inEndDate) {

        // Loads the entry by the key returned from createJobExecutionLog, then sets the end date
        // and state and appends the note before one update writes all three.
        JobExecutionLog logEntry = Roastery.getHibernateApi().load(JobExecutionLog.class, inLogEntryGkey);

        logEntry.updateExecutionEndDate(inEndDate);
        logEntry.updateState(inState);
        logEntry.appendToNote(inNote);
        Roastery.getHibernateApi().update(logEntry);
    }

    /**
     * @see IJobManagerBizFacade#appendJobExecutionLogNote(UserContext, MessageCollector, Serializable, String)
     */
    public void appendJobExecutionLogNote(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inLogEntryGkey, String inNote) {
        JobExecutionLog logEntry = Roastery.getHibernateApi().load(JobExecutionLog.class, inLogEntryGkey);
        logEntry.appendToNote(inNote);
        Roastery.getHibernateApi().update(logEntry);
    }

    /**
     * @see IJobManagerBizFacade#updateJobExecutionLogNote(UserContext, MessageCollector, Serializable, String)
     */
    public void updateJobExecutionLogNote(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inLogEntryGkey, String inNote) {
        // Unlike appendJobExecutionLogNote, this calls updateNote rather than appendToNote on the
        // entry.
        JobExecutionLog logEntry = Roastery.getHibernateApi().load(JobExecutionLog.class, inLogEntryGkey);
        logEntry.updateNote(inNote);
        Roastery.getHibernateApi().update(logEntry);
    }


    /**
     * Add notice to user for System Job / Plugin Job
     *
     * @see IJobManagerBizFacade#sendNotification(UserContext, MessageCollector, Serializable, String, JobStateEnum, List)
     */
    public void sendNotification(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inJobDefinitionGkey,
                                 String inNote, JobStateEnum inState, List inFilePaths) {

        // Passes straight through; the user context and message collector are not forwarded.
        JobNoticeManager.sendNotification(inJobDefinitionGkey, inNote, inState, inFilePaths);
    }
}
