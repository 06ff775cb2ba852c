/*
 * Starts and stops the Quartz schedulers through QuartzHelper. initialize obtains the default
 * scheduler and then one scheduler for each job group assigned to this server, passing true for
 * each. dispose walks every scheduler QuartzHelper knows about. For each started scheduler it
 * first interrupts long-running interruptable jobs and then calls shutdown(true), which waits for
 * running jobs to finish. Shutdown failures are logged per scheduler, so the remaining schedulers
 * are still stopped.
 */
package com.talbero.framework.portal.context.server.service;

import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.business.atoms.JobTypeEnum;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.JobGroupUtils;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.quartz.InterruptableJob;
import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;
import org.quartz.impl.StdScheduler;

public class QuartzLifecycleService extends AbstractLifecycleService {

    private static final Logger LOGGER = Logger.getLogger(QuartzLifecycleService.class);

    @Override
    public void initialize(IServerConfig inConfig) {
        try {
            // The default scheduler is started first. Only an error whose message mentions
            // quartzDataSource aborts startup. Any other exception is logged, and the job-group
            // schedulers still start.
            QuartzHelper.getRegisteredScheduler("defaultQuartzScheduler", true);
        } catch (Exception e) {
            // getMessage can return null, so it is checked before contains. The BizFailure thrown
            // here propagates out of initialize, and no job-group scheduler is started.
            if(e.getMessage() != null && e.getMessage().contains("quartzDataSource")) {
                String message = "Most likely quartz datasource is not configured. Follow installation guide for configuring quartz datasource";
                LOGGER.fatal(message, e);
                throw BizFailure.create(QuartzFrameworkPropertyKeys.ERROR__SCHEDULER_COULD_NOT_BE_CREATED, e);
            }
            LOGGER.error("Unable to start the default quartz scheduler", e);
        }

        Collection<String> jobGroupsForCurrentServer = JobGroupUtils.getJobGroupsForCurrentServer();
        // Nothing is caught in this loop. An exception from one job group's scheduler leaves
        // initialize, and the groups after it are not started.
        for(String jobGroup : jobGroupsForCurrentServer){
            QuartzHelper.getRegisteredScheduler(jobGroup, true);
            LOGGER.info("Started persistent quartz scheduler " + jobGroup);
        }
    }


    @Override
    public void dispose(IServerConfig inConfig) {
        final Collection<StdScheduler> jobSchedulers = QuartzHelper.getAllSchedulers();
        for (StdScheduler scheduler : jobSchedulers) {
            stopQuartzScheduler(scheduler);
        }
    }

    protected void stopQuartzScheduler(StdScheduler inScheduler) {

        try {
            // A scheduler that was never started is skipped without a log entry.
            if(inScheduler.isStarted()) {
                // Interrupting comes first because shutdown(true) waits for running jobs to
                // finish, and a job that runs forever would otherwise keep shutdown waiting.
                interruptRunForeverJobs(inScheduler);
                inScheduler.shutdown(true);
                LOGGER.warn("Quartz '" + inScheduler.getSchedulerName() + "' shutdown.");
            }
        } catch (Throwable anyException) {
            LOGGER.error("Unable to shutdown the '"
                    + inScheduler.getSchedulerName() + "' for the following reason: ", anyException);
        }
    }

    /**
     * A SchedulerException from listing the running jobs propagates to stopQuartzScheduler. There
     * it is logged, and shutdown is skipped for that scheduler.
     */
    protected void interruptRunForeverJobs(StdScheduler inScheduler) throws SchedulerException {
        for (final JobExecutionContext jobContext : inScheduler.getCurrentlyExecutingJobs()) {
            final Class jobClass = jobContext.getJobDetail().getJobClass();
            //Framework jobs containing jobType as RUN_FOREVER and extension jobs implementing InterruptableJob will be interrupted
            if ((jobContext.get("jobType") != null
                    && jobContext.get("jobType").equals(JobTypeEnum.RUN_FOREVER)
                    && InterruptableJob.class.isAssignableFrom(jobClass))
                    || InterruptableQuartzJobBean.class.isAssignableFrom(jobClass)) {
                    ((InterruptableJob) jobContext.getJobInstance()).interrupt();
            }
        }
    }
}
