/*
 * Turns each overridden Quartz callback into one log line prefixed with the scheduler's name,
 * which is read once at construction. Callbacks not overridden do nothing, as in
 * SchedulerListenerSupport. Debug lines get their prefix only when debug logging is enabled.
 */
package com.talbero.framework.quartz;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.quartz.listeners.SchedulerListenerSupport;

/**
 * Logs what happens to a scheduler and its jobs, for diagnosing background job problems. Errors are
 * logged at ERROR, life cycle changes at INFO and job changes at DEBUG.
 */
public class DiagnosticSchedulerListener extends SchedulerListenerSupport {

  /**
   * Reads the name now, so every later message uses the same prefix without asking the scheduler
   * again.
   */
  public DiagnosticSchedulerListener(@NotNull Scheduler inScheduler) {
    _schedulerName = getSchedulerName(inScheduler);
  }

  /**
   * If the scheduler throws a SchedulerException while giving its name, its string form is used
   * instead, so construction does not fail on it.
   */
  private static String getSchedulerName(Scheduler inScheduler) {
    try {
      return inScheduler.getSchedulerName();
    } catch (SchedulerException e) {
      return String.valueOf(inScheduler);
    }
  }

  @Override
  public void schedulerError(String inMessage, SchedulerException inCause) {
    // Passes the cause to log4j so its stack trace is written with the message.
    LOGGER.error(prefix() + "error: " + inMessage, inCause);
  }

  @Override
  public void schedulerStarting() {
    LOGGER.info(prefix() + "starting");
  }

  @Override
  public void schedulerStarted() {
    LOGGER.info(prefix() + "started");
  }

  @Override
  public void schedulerInStandbyMode() {
    LOGGER.info(prefix() + "in standby mode");
  }

  @Override
  public void schedulerShuttingdown() {
    LOGGER.info(prefix() + "shutting down");
  }

  @Override
  public void schedulerShutdown() {
    LOGGER.info(prefix() + "shut down");
  }

  @Override
  public void schedulingDataCleared() {
    LOGGER.info(prefix() + "scheduling data cleared");
  }

  @Override
  public void jobAdded(JobDetail inJobDetail) {
    debug("job added: " + inJobDetail.getKey());
  }

  @Override
  public void jobDeleted(JobKey inJobKey) {
    debug("job deleted: " + inJobKey);
  }

  @Override
  public void jobScheduled(Trigger inTrigger) {
    // The next fire time can be null when the trigger will not fire again, and string
    // concatenation then prints null.
    debug("job scheduled: " + inTrigger.getJobKey() + " by " + inTrigger.getKey() + ", next fire time " + inTrigger.getNextFireTime());
  }

  @Override
  public void jobUnscheduled(TriggerKey inTriggerKey) {
    debug("job unscheduled: " + inTriggerKey);
  }

  @Override
  public void jobPaused(JobKey inJobKey) {
    debug("job paused: " + inJobKey);
  }

  @Override
  public void jobResumed(JobKey inJobKey) {
    debug("job resumed: " + inJobKey);
  }

  @Override
  public void jobsPaused(String inJobGroup) {
    debug("jobs paused: " + inJobGroup);
  }

  @Override
  public void jobsResumed(String inJobGroup) {
    debug("jobs resumed: " + inJobGroup);
  }

  @Override
  public void triggerFinalized(Trigger inTrigger) {
    debug("trigger finalized (will not fire again): " + inTrigger.getKey());
  }

  @Override
  public void triggerPaused(TriggerKey inTriggerKey) {
    debug("trigger paused: " + inTriggerKey);
  }

  @Override
  public void triggerResumed(TriggerKey inTriggerKey) {
    debug("trigger resumed: " + inTriggerKey);
  }

  @Override
  public void triggersPaused(String inTriggerGroup) {
    debug("triggers paused: " + inTriggerGroup);
  }

  @Override
  public void triggersResumed(String inTriggerGroup) {
    debug("triggers resumed: " + inTriggerGroup);
  }

  /**
   * Writes at DEBUG with the scheduler prefix, building the prefixed text only when debug logging
   * is enabled.
   */
  private void debug(String inMessage) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(prefix() + inMessage);
    }
  }

  /**
   * For a scheduler named Jobs, a paused job is logged as "Scheduler [Jobs] job paused: " followed
   * by its key.
   */
  private String prefix() {
    return "Scheduler [" + _schedulerName + "] ";
  }

  /**
   * The field is final, so every callback sees the name set in the constructor.
   */
  private final String _schedulerName;
  /**
   * All instances share one static logger and are told apart only by the name prefix.
   */
  private static final Logger LOGGER = Logger.getLogger(DiagnosticSchedulerListener.class);
}
