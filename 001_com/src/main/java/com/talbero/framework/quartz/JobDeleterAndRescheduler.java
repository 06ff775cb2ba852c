package com.talbero.framework.quartz;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.quartz.impl.triggers.AbstractTrigger;

/**
 * Recovery handler that retrieves the original trigger, creates a renamed copy of it and of the job detail, deletes the original job and schedules
 * the copy. Enabled by default; it can be switched off with the system property 'com.talbero.framework.quartz.rescheduleIfRecoveryEnabled'.
 * <p/>
 * When a trigger or job is copied, a recovered suffix with a running index is added to its name (see {@link JobRecoveryNameUtil}).
 * <p/>
 * A failed recovery trigger is not recovered again; the original job then has to be reviewed and rescheduled manually.
 */
public class JobDeleterAndRescheduler implements RecoveryHandler {

  @NotNull
  private final JobExecutionContext _jobExecutionContext;

  static final String ORIGINAL_TRIGGER_INFO_NOT_FOUND = "Trigger name or trigger group not found." +
          " This is most likely due to changes in newer version of Quartz library.";
  static final String NESTED_RECOVERY_NOT_POSSIBLE =
          "Recovering a failed recovery trigger is not possible. Original job has to be reviewed and rescheduled manually: ";

  private static final Logger LOGGER = Logger.getLogger(JobDeleterAndRescheduler.class);

  /**
   * Name of system property available to override the default setting - {@value #RESCHEDULE_IF_RECOVERY_ENABLED_PROPNAME}
   */
  static final String RESCHEDULE_IF_RECOVERY_ENABLED_PROPNAME = "com.talbero.framework.quartz.rescheduleIfRecoveryEnabled";

  public JobDeleterAndRescheduler(@NotNull JobExecutionContext inJobExecutionContext) {
    this._jobExecutionContext = inJobExecutionContext;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isSpecialRecoveryRequested() {
    if (!isRescheduleIfRecoveryEnabled()) {
      return false;
    }

    JobDetail jobDetail = this._jobExecutionContext.getJobDetail();

    // Special recovery needs three things: the feature is enabled, the job detail is a
    // QuartzJobDetail with the reschedule flag set, and this run is recovering or a recovery
    // trigger exists. The recovering check comes first, so the scheduler lookup runs only when the
    // run is not recovering.
    return jobDetail instanceof QuartzJobDetail && ((QuartzJobDetail) jobDetail).isRescheduleIfRecovery()
            && (this._jobExecutionContext.isRecovering() || recoveryTriggerExists());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void doSpecialRecovery() {
    LogUtils.forceLogAtInfo(LOGGER,
            "This job was configured to stop and reschedule the original job in case of a recovery: " + this._jobExecutionContext);
    try {
      // Both copies are built before anything is deleted. A missing, foreign or nested-recovery
      // original trigger therefore throws while the original job is still in place.
      AbstractTrigger<?> newTrigger = createRecoveredTrigger();
      JobDetail newJobDetail = createRecoveredJobDetail(newTrigger);
      JobKey originalJobKey = this._jobExecutionContext.getJobDetail().getKey();
      // Deletion comes before scheduling. A SchedulerException from scheduleJob is thrown after
      // the original job is already gone.
      QuartzHelper.deletedJob(originalJobKey.getName(), originalJobKey.getGroup());
      this._jobExecutionContext.getScheduler().scheduleJob(newJobDetail, newTrigger);
    } catch (SchedulerException | DeleteJobException e) {
      // Both checked exceptions are rethrown as an unchecked BizFailure under the system failure
      // key.
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, e);
    }
  }

  /**
   * Returns {@code true} if recovery trigger for this job exist, otherwise {@code false}. It is called only if the current execution is not
   * recovering.
   *
   * @return {@code true} if recovery trigger for this job exist, otherwise {@code false}
   */
  boolean recoveryTriggerExists() {
    try {
      Scheduler scheduler = this._jobExecutionContext.getScheduler();
      JobKey jobKey = this._jobExecutionContext.getJobDetail().getKey();
      List<? extends Trigger> triggersForCurrentJob = scheduler.getTriggersOfJob(jobKey);

      // An empty trigger list falls through and returns false.
      for (Trigger trigger : triggersForCurrentJob) {
        // This matches the group name Quartz uses for the triggers it creates to recover jobs.
        if ("RECOVERING_JOBS".equals(trigger.getKey().getGroup())) {// NOSONAR
          return true;
        }
      }
    } catch (SchedulerException e) {
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, e);
    }

    return false;
  }

  @NotNull
  AbstractTrigger<?> createRecoveredTrigger() throws SchedulerException {
    AbstractTrigger<?> originalTrigger = getOriginalTrigger();

    return createRecoveredTrigger(originalTrigger);
  }

  /**
   * Returns the original trigger. When recovering, it is looked up in the scheduler by the key stored in the merged job data map; otherwise the
   * trigger of the execution context is used.
   *
   * @return original trigger
   * @throws SchedulerException
   */
  @NotNull
  AbstractTrigger<?> getOriginalTrigger() throws SchedulerException {
    @NotNull TriggerKey triggerKey;
    @NotNull Trigger originalTrigger;

    // While recovering, the context trigger is the recovery trigger, so the original key has to
    // come from the data map.
    if (this._jobExecutionContext.isRecovering()) {
      triggerKey = getOriginalTriggerKey();
      // getTrigger yields null for an unknown key, and verifyTrigger turns that into a BizFailure.
      originalTrigger = this._jobExecutionContext.getScheduler().getTrigger(triggerKey);// Non-recovered job trigger.
    } else {
      originalTrigger = this._jobExecutionContext.getTrigger();
      triggerKey = originalTrigger.getKey();
    }

    // This check runs before the cast, so a non-AbstractTrigger is reported by name instead of
    // failing with ClassCastException.
    verifyTrigger(triggerKey, originalTrigger);

    return (AbstractTrigger<?>) originalTrigger;
  }

  @NotNull
  QuartzJobDetail createRecoveredJobDetail(AbstractTrigger<?> inNewTrigger) {
    QuartzJobDetail originalQuartzJobDetail = (QuartzJobDetail) this._jobExecutionContext.getJobDetail();
    QuartzJobDetail newQuartzJobDetail = originalQuartzJobDetail.clone();
    newQuartzJobDetail.setName(JobRecoveryNameUtil.newNameAfterRecovery(originalQuartzJobDetail.getName()));
    // This must run after setName, so the trigger points at the renamed job key and not at the
    // original job that is about to be deleted.
    inNewTrigger.setJobKey(newQuartzJobDetail.getKey());// Connect the new trigger to the job.

    LogUtils.forceLogAtInfo(LOGGER, "Job detail copied; old job detail: " + originalQuartzJobDetail + "; new job detail: " + newQuartzJobDetail);

    return newQuartzJobDetail;
  }

  /**
   * Read original trigger name and trigger group from job data map.
   *
   * @return original trigger info
   * @see JobExecutionContext#getMergedJobDataMap()
   */
  @NotNull
  TriggerKey getOriginalTriggerKey() {
    JobDataMap jobDataMap = this._jobExecutionContext.getMergedJobDataMap();
    // These are the keys Quartz writes into a recovery trigger's data map. A missing name or group
    // makes verifyTriggerKey throw.
    String triggerName = jobDataMap.getString("QRTZ_FAILED_JOB_ORIG_TRIGGER_NAME");// NOSONAR
    String triggerGroup = jobDataMap.getString("QRTZ_FAILED_JOB_ORIG_TRIGGER_GROUP");// NOSONAR
    verifyTriggerKey(triggerName, triggerGroup);

    return TriggerKey.triggerKey(triggerName, triggerGroup);
  }

  /**
   * Creates copy of the trigger. The copy is renamed with the next recovered name.
   *
   * @param inTrigger original trigger
   * @return copy
   */
  @NotNull
  static AbstractTrigger<?> createRecoveredTrigger(@NotNull AbstractTrigger<?> inTrigger) {
    AbstractTrigger<?> newTrigger = (AbstractTrigger<?>) inTrigger.clone();
    // Only the name changes; the clone keeps the group and the other settings. For example,
    // "Nightly" becomes "Nightly_recovered_1".
    newTrigger.setName(JobRecoveryNameUtil.newNameAfterRecovery(inTrigger.getKey().getName()));

    LogUtils.forceLogAtInfo(LOGGER, "Trigger copied; old trigger: " + inTrigger + "; new trigger: " + newTrigger);

    return newTrigger;
  }

  /**
   * Retrieves value of system property {@link #RESCHEDULE_IF_RECOVERY_ENABLED_PROPNAME}. If not set, then default to {@code true}.
   *
   * @return value of system property or default of {@code true}
   */
  static boolean isRescheduleIfRecoveryEnabled() {
    String prop = System.getProperty(RESCHEDULE_IF_RECOVERY_ENABLED_PROPNAME);

    // An unset property means enabled. Any value other than "true", ignoring case, disables the
    // feature, so "yes" turns it off.
    return prop == null ? true : Boolean.parseBoolean(prop);
  }

  /**
   * Verifies trigger name and trigger group are not {@code null}.
   *
   * @param inTriggerName  trigger name
   * @param inTriggerGroup trigger group
   * @throws BizFailure if trigger name or trigger group is {@code null}
   */
  static void verifyTriggerKey(String inTriggerName, String inTriggerGroup) {
    if (inTriggerName == null || inTriggerGroup == null) {
      throw BizFailure.create(ORIGINAL_TRIGGER_INFO_NOT_FOUND);
    }
  }

  /**
   * Verify the retrieved trigger meets requirements to be a valid recovery source trigger.
   *
   * @param inTriggerKey     original trigger key
   * @param inOriginalTrigger original trigger
   */
  static void verifyTrigger(TriggerKey inTriggerKey, Trigger inOriginalTrigger) {
    if (inOriginalTrigger == null) {
      throw BizFailure.create("Trigger not found for key: " + inTriggerKey);
    } else if (!(inOriginalTrigger instanceof AbstractTrigger<?>)) {
      throw BizFailure.create("Trigger found for key: " + inTriggerKey + " is not instance of " + AbstractTrigger.class.getName());
    } else if ("RECOVERING_JOBS".equals(((AbstractTrigger<?>) inOriginalTrigger).getGroup())) {// NOSONAR
      throw BizFailure.create(NESTED_RECOVERY_NOT_POSSIBLE + inOriginalTrigger.getJobKey());
    }
  }


}
