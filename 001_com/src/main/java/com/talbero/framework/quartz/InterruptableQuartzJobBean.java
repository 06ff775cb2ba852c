package com.talbero.framework.quartz;

import com.talbero.framework.util.LogUtils;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.quartz.InterruptableJob;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.UnableToInterruptJobException;

/**
 * Base class for Quartz jobs that can be interrupted. Subclasses implement <code>executeInternal()</code>
 * and decide through <code>isInterruptable()</code> whether an interrupt request has any effect.
 *
 */
public abstract class InterruptableQuartzJobBean implements InterruptableJob {

  /**
   * Puts the interrupt holder into the job data map and then either performs the special recovery,
   * if the <code>RecoveryHandler</code> requests it, or calls the abstract <code>executeInternal()</code> method.
   * The start and the run time of the job are logged.
   *
   * @param inContext a <code>JobExecutionContext</code> for the job just fired
   * @throws JobExecutionException if there is an exception while executing the job
   */
  public final void execute(JobExecutionContext inContext) throws JobExecutionException {

    // The handler is created before the start log and the timer, so its creation is not counted in
    // the run time.
    RecoveryHandler recoveryHandler = createRecoveryHandler(inContext);
    LogUtils.forceLogAtInfo(LOGGER, "Job instance starting: " + inContext);
    long timer = System.currentTimeMillis();
    try {
      JobDetail jobDetail = inContext.getJobDetail();
      // The interrupt holder is put in the job data map on every run, before the job body runs, so
      // the body can see calls to interrupt().
      jobDetail.getJobDataMap().put("QuartzJobInterrupt", _quartzJobInterrupt);
      // Special recovery replaces the regular run. In that case executeInternal is never called.
      if (recoveryHandler.isSpecialRecoveryRequested()) {
        recoveryHandler.doSpecialRecovery();
      } else {
        executeInternal(inContext);
      }
    } finally {
      // Logged in finally, so it appears even when the job throws. The run time is truncated to
      // whole seconds, so 1999 ms logs as 1s.
      LogUtils.forceLogAtInfo(LOGGER, "Job instance ended (run time = " + (System.currentTimeMillis() - timer) / 1000 + "s ) :" + inContext);

    }
  }

  /**
   * This method should be overridden to realize the job action.
   * Invoked by <code>{@link #execute|JobExecutionContext}</code>
   * after having some preparation performed.
   */
  protected abstract void executeInternal(JobExecutionContext inContext) throws JobExecutionException;

  /**
   * Marks the job as interrupted, if the job is interruptable.
   */
  @Override
  public void interrupt() throws UnableToInterruptJobException {
    // A job that cannot be interrupted ignores the request silently instead of throwing.
    if (!isInterruptable()) {
      return;
    }
    _quartzJobInterrupt.setInterrupted(true);
  }

  public abstract boolean isInterruptable();

  // hold if it has been interrupted
  private final QuartzJobInterrupt _quartzJobInterrupt = new QuartzJobInterrupt();

  /**
   * Creates the <code>RecoveryHandler</code> for the given job execution. Tests override this.
   */
  @NotNull
  RecoveryHandler createRecoveryHandler(@NotNull final JobExecutionContext inJobExecutionContext) {
    // This is package-private so subclasses in this package, such as tests, can supply their own
    // handler.
    return new JobDeleterAndRescheduler(inJobExecutionContext);
  }

  private static final Logger LOGGER = Logger.getLogger(InterruptableQuartzJobBean.class);

}
