/*
 * Interrupts Quartz jobs that are still running on this node but no longer appear among the
 * scheduled jobs, in response to a cluster job-refresh event. onEvent first takes a snapshot of
 * the executing job contexts and the full scheduled job list from QuartzHelper. It then pairs each
 * running job detail with the scheduler that runs it. Finally it requests an interrupt for every
 * running job missing from the scheduled list. A job that is not interruptable still gets the
 * interrupt request, but an info message and a warning are recorded for it first.
 */
package com.talbero.framework.configuration;

import com.google.common.collect.Maps;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Collection;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.UnableToInterruptJobException;

/**
 *  Clustarable Job Update Handler
 *
 */
public class ClustarableJobUpdateHandler extends AbstractClusterableComponent {

    /**
     * Registers this handler for the cluster job-refresh event type, so the base component routes
     * only that event to onEvent.
     */
    public ClustarableJobUpdateHandler() {
        super(ClusterableEvents.CLUSTERABLE_JOB_REFRESH);
    }

    /**
     * Action to perform when an event message is received and this component apply according to the event type
     *
     * @param inEventMsg component event
     * @param inOutMc    the message collector for accumulating messages
     */
    @Override
    public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {
        Collection<JobExecutionContext> runningJobContexts = QuartzHelper.currentlyExecutingJobs(false);
        Collection<QuartzJobDetail> allScheduledJobs = QuartzHelper.getAllScheduledJobs(false);

        // Keyed by job detail, so executing contexts whose details compare equal collapse into one
        // entry. That job is then interrupted once, through the scheduler of the last such context
        // seen.
        Map<QuartzJobDetail, Scheduler> runningJobs = Maps.newHashMap();

        for (JobExecutionContext jobContext : runningJobContexts) {
            QuartzJobDetail jobDetail = (QuartzJobDetail) jobContext.getJobDetail();
            Scheduler scheduler = jobContext.getScheduler();
            // Contexts lacking a detail or a scheduler are skipped, because the interrupt call
            // below needs both.
            if (jobDetail != null && scheduler != null) {
                runningJobs.put(jobDetail, scheduler);
            }
        }

        for (Map.Entry<QuartzJobDetail, Scheduler> runningJobEntry : runningJobs.entrySet()) {
            Scheduler scheduler = runningJobEntry.getValue();
            QuartzJobDetail runningJob = runningJobEntry.getKey();
            // Membership uses the job detail's equals, so a job counts as removed only when no
            // scheduled detail compares equal to it.
            if (!allScheduledJobs.contains(runningJob)) {

                if (!QuartzHelper.isInterruptable(runningJob)) {
                    inOutMc.appendMessage(MessageLevel.INFO,
                            FrameworkPropertyKeys.INFO__INTERRUPTABLE_JOB_NOT_IMPLEMENTED, null,
                            new String[]{runningJob.getName(), runningJob.getJobClass().getName()});
                    LOGGER.warn("Job: " + runningJob.getName() + " cannot be interrupted.");
                }
                try {
                    LogUtils.forceLogAtInfo(LOGGER, "Requesting Stop Interrupt for Job " + runningJob.getKey());
                    // A failed interrupt is only logged, and the loop goes on to the next job.
                    scheduler.interrupt(runningJob.getKey());
                } catch (UnableToInterruptJobException e) {
                    LOGGER.error(e.getMessage());
                }
                // Logs everything gathered in the collector so far, including entries from earlier
                // jobs in this loop, rendered with the system user context.
                if (inOutMc.containsMessage()) {
                    UserContext userContext = UserContextUtils.getSystemUserContext();
                    LOGGER.error(inOutMc.toLoggableString(userContext));
                }
            }
        }
    }


    private static final Logger LOGGER = Logger.getLogger(ClustarableJobUpdateHandler.class);
}
