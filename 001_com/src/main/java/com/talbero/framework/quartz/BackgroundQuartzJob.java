package com.talbero.framework.quartz;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.triggers.TriggerHelper;

import java.util.Map;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 *
 * A special job for executing a particular IBackgroundTask in background thread using Quartz Scheduler.
 *
 */
public class BackgroundQuartzJob extends InterruptableQuartzJobBean {


  //------------------------------------------------------------------------
  //
  // Constants
  //
  //------------------------------------------------------------------------

  private final static String JOB_TASK = "jobTask";

  private final static String JOB_REQUEST_CONTEXT = "jobRequestContext";

  private final static String JOB_NAME = "BackgroundQuartzJob";

  /**
   * Allows to start a new thread and execute a task (using scheduler) after an initial time delay.
   *
   * @param inTask                   task to execute
   * @param inUserContext            userContext for passing to the task
   * @param inMilliSecDelay          initial time delay
   * @return the name of the scheduled job
   */
  public static String scheduleTask(IBackgroundTask inTask, UserContext inUserContext, long inMilliSecDelay) {

    // The name is the class name, a hyphen and the current milliseconds, with the task's toString
    // appended directly. For example, "BackgroundQuartzJob-42" followed by the task text.
    // Uniqueness rests on that time and that text.
    String fullJobName = String.format("%s-%d", JOB_NAME, System.currentTimeMillis());
    // A null task throws NullPointerException here, before anything is scheduled.
    fullJobName += inTask.toString();

    QuartzJobDetail qj = new QuartzJobDetail(fullJobName, BackgroundQuartzJob.class);
    qj.setJobParm(JOB_TASK, inTask);
    qj.setJobParm(JOB_REQUEST_CONTEXT, inUserContext);
    qj.setTrigger(TriggerHelper.makeTriggerWithInitialDelay(inMilliSecDelay));
    // The name is returned after firing so the caller can later look up or interrupt the job by
    // name.
    qj.fire();
    return fullJobName;
  }

  /**
   * Runs the task stored in the job data map with the stored user context.
   * <p>
   * If the task throws an exception it is logged, wrapped in a <code>JobExecutionException</code>
   * and re-thrown.
   * </p>
   *
   * @param context the context associated with this Job's execution
   * @throws org.quartz.JobExecutionException
   *          if there is an exception while executing the job.
   */
  @Override
  public void executeInternal(JobExecutionContext context) throws JobExecutionException {

    Map map = context.getJobDetail().getJobDataMap();
    // These keys must match the ones used in scheduleTask. The user context may be null.
    IBackgroundTask task = (IBackgroundTask) map.get(JOB_TASK);
    UserContext userContext = (UserContext) map.get(JOB_REQUEST_CONTEXT);

    try {
      task.perform(context, userContext);
    } catch (Exception e) {
      LOGGER.error(e);
      throw new JobExecutionException(e);
    }
  }


    /**
     * Interrupt requests always reach this job's interrupt holder.
     */
    @Override
    public boolean isInterruptable(){return true;}

  private static final Logger LOGGER = Logger.getLogger(BackgroundQuartzJob.class);

}
