package com.talbero.framework.configuration;

import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;
import org.quartz.UnableToInterruptJobException;
import org.quartz.impl.StdScheduler;

/**
 * Reacts to CLUSTERABLE_JOB_GROUP_REFRESH. Schedulers whose job group is no longer assigned to
 * this server go to standby, and schedulers for assigned groups are started.
 */
public class ClustarableJobGroupUpdateHandler extends AbstractClusterableComponent {

  public ClustarableJobGroupUpdateHandler() {
    super(ClusterableEvents.CLUSTERABLE_JOB_GROUP_REFRESH);
  }

  /**
   * We're going to stop this current scheduler from firing any jobs
   * But the current job could be running.
   * So we first we call interrupt
   * Then we send Standby command.
   * if a scheduler has been stopped, we don't need to consider starting it again.
   */
  @Override
  public void onEvent(@NotNull final ComponentEventMessage inEventMsg, @NotNull final MessageCollector inOutMc) {

    // 1st get all non default quartz schedulers
    List<StdScheduler> allJobSchedulers = QuartzHelper.getAllNonDefaultSchedulers();
    // Get list of Job Groups enabled on current server
    final Collection<String> jobGroupsForCurrentServer = JobGroupUtils.getJobGroupsForCurrentServer();

    // The two passes touch disjoint schedulers: the stop pass takes only names missing from the
    // group list, and the start pass takes only names in it.
    stopSchedulersIfNecessary(allJobSchedulers, jobGroupsForCurrentServer);
    startSchedulersIfNecessary(jobGroupsForCurrentServer);

  }

  void startSchedulersIfNecessary(final Collection<String> inJobGroupsForCurrentServer) {
    // this section is part 2. Second part loop through job groups and determine which ones we're supposed to start. if
    // any one we're starting is not already started, then start them
    for (String jobGroupForOddOrEvenServer : inJobGroupsForCurrentServer) {
      try {
        StdScheduler quartzScheduler = QuartzHelper.getRegisteredScheduler(jobGroupForOddOrEvenServer, true);
        // start only if scheduler is not started yet or is in standby mode
        if (!quartzScheduler.isStarted() || quartzScheduler.isInStandbyMode()) {
          try {
            quartzScheduler.start();
            final StringBuilder logStringBuilder = new StringBuilder("Started scheduler ");
            logStringBuilder.append(quartzScheduler.getSchedulerName());
            logStringBuilder.append("\n");
            // The caller's stack trace is logged to show what triggered the start.
            logStringBuilder.append(CarinaUtils.getFormattedThreadStackTrace(Thread.currentThread().getStackTrace()));
            LogUtils.forceLogAtInfo(LOGGER, logStringBuilder.toString());
          }
          catch (SchedulerException e) {
            LOGGER.error("Persistent quartz scheduler for group" + jobGroupForOddOrEvenServer
                         + " failed to start on current node");
          }
        }
      }  // end try
      catch (BizFailure bizFailure) {
        LOGGER.error("Unable to start persistent scheduler " + jobGroupForOddOrEvenServer, bizFailure);
      }
    }
  }

  void stopSchedulersIfNecessary(final List<StdScheduler> inAllJobSchedulers,
                                 final Collection<String> inJobGroupsForCurrentServer) {
    // ITERATE THROUGH ALL NON-DEFAULT QUARTZ SCHEDULERS
    // this section is part 1. First part loop through job groups and determine which ones we're supposed to stop. if
    // any one we're stopping is not already stopped, then pause them
    for (StdScheduler quartzScheduler : inAllJobSchedulers) {
      // This relies on scheduler names being equal to job group names. Schedulers that are
      // unassigned but already stopped or in standby are left alone, so repeated events are no-ops
      // for them.
      if ((!inJobGroupsForCurrentServer.contains(quartzScheduler.getSchedulerName())) && (quartzScheduler.isStarted())
          && (!quartzScheduler.isInStandbyMode())) {
        //if any job executing, Call Interrupt.
        List<JobExecutionContext> currentlyExecutingJobs = quartzScheduler.getCurrentlyExecutingJobs();

        // Standby only stops new triggers from firing, so jobs already running are interrupted
        // first. A failed interrupt is logged per job and does not stop the loop.
        for (JobExecutionContext jobExecutionContext: currentlyExecutingJobs){
          JobDetail jobDetail = jobExecutionContext.getJobDetail();
          try{
          if (jobDetail != null) {
            LOGGER.error("Job " + jobDetail.getKey() + " is still running on " + quartzScheduler.getSchedulerName() +
                         ".  Calling interrupt on it.");
            quartzScheduler.interrupt(jobDetail.getKey());
          }
          }catch (UnableToInterruptJobException e) {
            // jobDetail is non-null here, because interrupt is only reached inside the null check.
            LOGGER.error("Unable to Interrupt Job " + jobDetail.getKey() + ", while putting scheduler " + quartzScheduler.getSchedulerName() + " into standby mode.  This may result in a job thread leak", e);
          }
        }

        // Standby is applied even when some interrupts failed.
        quartzScheduler.standby();
        LogUtils.forceLogAtInfo(LOGGER, "Placing scheduler in standby mode " + quartzScheduler.getSchedulerName());
      }
    }
    // END QUARTZ-SCHEDULER LOOP
  }

  /**
   * Not final: the test suite swaps in a mock logger through Whitebox.
   */
  private static Logger LOGGER = Logger.getLogger(ClustarableJobGroupUpdateHandler.class);
}
