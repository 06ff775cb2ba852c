/*
 * Holds the stored columns of a job execution log record: job name and class, node, scheduler
 * group, trigger, start, end, previous and next dates, refire count, state, note and job
 * definition. Its identity is the gkey: getPrimaryKey, equals and hashCode all read it. Setters
 * are protected, so values are written from subclasses such as JobExecutionLog. The note is the
 * one property whose reads and writes pass through a FieldHandler when one is set. The other
 * properties always go straight to their fields.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public abstract class JobExecutionLogHbr extends HibernatingEntity implements Serializable, FieldHandled {
  private Long                    joblogGkey;
  private String                  joblogJobName;
  private String                  joblogJobClass;
  private String                  joblogExecutionNode;
  private String                  joblogSchedulerGroupName;
  private String                  joblogTriggerExpression;
  private Date                    joblogJobExecutionStartDate;
  private Date                    joblogJobExecutionEndDate;
  private Long                    joblogExecutionTime;
  private Date                    joblogPreviousExecutionDate;
  private Date                    joblogNextExecutionDate;
  private Long                    joblogRefireCount;
  private JobStateEnum            joblogState;
  private String                  joblogNote;
  private AbstractJobDefinition   joblogDefinition;
  private transient FieldHandler _fieldHandler;

  @Override
  public Serializable getPrimaryKey() {
    return getJoblogGkey();
  }

  /**
   * Two instances count as equal when they are the same object, or when both have the same
   * non-null gkey. The other object may be any JobExecutionLogHbr subclass. An instance with a
   * null gkey equals only itself.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    Serializable id = getJoblogGkey();
    if (id == null)
      return false;
    if (!(other instanceof JobExecutionLogHbr))
      return false;
    JobExecutionLogHbr that = (JobExecutionLogHbr) other;
    return id.equals(that.getJoblogGkey());
  }

  @Override
  public int hashCode() {
    Serializable id = getJoblogGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  /**
   * Returns the field handler that intercepts field reads and writes for this entity.
   */
  public FieldHandler getFieldHandler() {
    return _fieldHandler;
  }

  /**
   * Sets the field handler that intercepts field reads and writes for this entity.
   */
  public void setFieldHandler(FieldHandler inFieldHandler) {
    _fieldHandler = inFieldHandler;
  }

  public Long getJoblogGkey() {
    return joblogGkey;
  }

  protected void setJoblogGkey(Long joblogGkey) {
    this.joblogGkey = joblogGkey;
  }

  public String getJoblogJobName() {
    return joblogJobName;
  }

  protected void setJoblogJobName(String joblogJobName) {
    this.joblogJobName = joblogJobName;
  }

  public String getJoblogJobClass() {
    return joblogJobClass;
  }

  protected void setJoblogJobClass(String joblogJobClass) {
    this.joblogJobClass = joblogJobClass;
  }

  public String getJoblogExecutionNode() {
    return joblogExecutionNode;
  }

  protected void setJoblogExecutionNode(String joblogExecutionNode) {
    this.joblogExecutionNode = joblogExecutionNode;
  }

  public String getJoblogSchedulerGroupName() {
    return joblogSchedulerGroupName;
  }

  protected void setJoblogSchedulerGroupName(String joblogSchedulerGroupName) {
    this.joblogSchedulerGroupName = joblogSchedulerGroupName;
  }

  public String getJoblogTriggerExpression() {
    return joblogTriggerExpression;
  }

  protected void setJoblogTriggerExpression(String joblogTriggerExpression) {
    this.joblogTriggerExpression = joblogTriggerExpression;
  }

  public Date getJoblogJobExecutionStartDate() {
    return joblogJobExecutionStartDate;
  }

  protected void setJoblogJobExecutionStartDate(Date joblogJobExecutionStartDate) {
    this.joblogJobExecutionStartDate = joblogJobExecutionStartDate;
  }

  public Date getJoblogJobExecutionEndDate() {
    return joblogJobExecutionEndDate;
  }

  protected void setJoblogJobExecutionEndDate(Date joblogJobExecutionEndDate) {
    this.joblogJobExecutionEndDate = joblogJobExecutionEndDate;
  }

  public Long getJoblogExecutionTime() {
    return joblogExecutionTime;
  }

  protected void setJoblogExecutionTime(Long joblogExecutionTime) {
    this.joblogExecutionTime = joblogExecutionTime;
  }

  public Date getJoblogPreviousExecutionDate() {
    return joblogPreviousExecutionDate;
  }

  protected void setJoblogPreviousExecutionDate(Date joblogPreviousExecutionDate) {
    this.joblogPreviousExecutionDate = joblogPreviousExecutionDate;
  }

  public Date getJoblogNextExecutionDate() {
    return joblogNextExecutionDate;
  }

  protected void setJoblogNextExecutionDate(Date joblogNextExecutionDate) {
    this.joblogNextExecutionDate = joblogNextExecutionDate;
  }

  public Long getJoblogRefireCount() {
    return joblogRefireCount;
  }

  protected void setJoblogRefireCount(Long joblogRefireCount) {
    this.joblogRefireCount = joblogRefireCount;
  }

  public JobStateEnum getJoblogState() {
    return joblogState;
  }

  protected void setJoblogState(JobStateEnum joblogState) {
    this.joblogState = joblogState;
  }

  public String getJoblogNote() {
    // getFieldHandler() is a virtual call, so for a JobExecutionLog it returns that subclass's
    // handler. With no handler, the stored field is returned as is.
    if (getFieldHandler() == null) {
      return joblogNote;
    }
    // The handler receives the stored value and returns the value to expose. The result may differ
    // from joblogNote.
    return (String) getFieldHandler().readObject(this, "joblogNote", joblogNote);
  }

  protected void setJoblogNote(String joblogNote ) {
    // With no handler, the new value is stored directly.
    if (getFieldHandler() == null) {
      this.joblogNote = joblogNote;
    }
    else {
      // The handler receives both the old and the new value, and its return value is what gets
      // stored. The stored value is therefore not necessarily the argument.
      this.joblogNote = (String) getFieldHandler().writeObject(this, "joblogNote", this.joblogNote, joblogNote);
    }
  }

  public AbstractJobDefinition getJoblogDefinition() {
    return joblogDefinition;
  }

  protected void setJoblogDefinition(AbstractJobDefinition inJobDef) {
    this.joblogDefinition = inJobDef;
  }
}
