/*
 * Groups a scheduler name, a job detail and that job's triggers into one value. The trigger list
 * is copied at construction and handed out read-only. Identity rests on the scheduler name and job
 * detail only, so two instances with different triggers still count as equal.
 */
package com.talbero.framework.quartz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.quartz.Trigger;

public class ScheduledJob {

  @NotNull
  private final String _schedulerName;

  @NotNull
  private final QuartzJobDetail _quartzJobDetail;

  @NotNull
  private final List<? extends Trigger> _triggers;

  public ScheduledJob(@NotNull String inSchedulerName,
                      @NotNull QuartzJobDetail inQuartzJobDetail,
                      @NotNull List<? extends Trigger> inTriggers) {
    _schedulerName = inSchedulerName;
    _quartzJobDetail = inQuartzJobDetail;
    // Copying keeps later changes to the caller's list out of this object.
    _triggers = new ArrayList<Trigger>(inTriggers);
  }

  @NotNull
  public String getSchedulerName() {
    return _schedulerName;
  }

  @NotNull
  public QuartzJobDetail getQuartzJobDetail() {
    return _quartzJobDetail;
  }

  @NotNull
  public List<Trigger> getTriggers() {
    // Callers get a read-only view, so add or remove on it throws UnsupportedOperationException.
    return Collections.unmodifiableList(_triggers);
  }

  @Override
  public boolean equals(Object inObject) {
    if (this == inObject) return true;
    if (inObject == null || getClass() != inObject.getClass()) return false;

    ScheduledJob jobData = (ScheduledJob) inObject;

    // Triggers take no part in equality, which matches hashCode.
    if (!_quartzJobDetail.equals(jobData.getQuartzJobDetail())) return false;
    if (!_schedulerName.equals(jobData.getSchedulerName())) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = _schedulerName.hashCode();
    result = 31 * result + _quartzJobDetail.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ScheduledJobData{" +
        "_schedulerName='" + _schedulerName + '\'' +
        ", _quartzJobDetail=" + _quartzJobDetail +
        ", _triggers=" + _triggers +
        '}';
  }
}
