/*
 * Records one run of a scheduled job as a persisted entity and lets callers change or look up that
 * record afterwards. createJobExecutionLog fills the fields inherited from JobExecutionLogHbr,
 * attaches the job definition loaded by its key, and saves the new row. The update and append
 * methods then change the end date, state and note of that same instance. Two static finders read
 * records back, one by job definition and one by primary key.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ArgoJobField;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public class JobExecutionLog extends JobExecutionLogHbr implements FieldHandled {
  /**
   * This handler is separate from the base class's own field. Because the overrides below return
   * it, the base class's note accessors, which call getFieldHandler(), use this value.
   */
  private transient FieldHandler _fieldHandler;

  public static JobExecutionLog createJobExecutionLog(
      String inJobName, String inSchedulerGroupName, String inJobExecutionNode,
      String inJobClassName, Date inStartTime, JobStateEnum inJobState,
      Date inPreviousFireTime, Date inNextFireTime, Long inRefireCount, String inTrigger, Serializable inJobDefGkey) {
    JobExecutionLog log = new JobExecutionLog();
    log.setJoblogJobName(inJobName);
    log.setJoblogSchedulerGroupName(inSchedulerGroupName);
    log.setJoblogExecutionNode(inJobExecutionNode);
    log.setJoblogJobClass(inJobClassName);
    log.setJoblogJobExecutionStartDate(inStartTime);
    log.setJoblogState(inJobState);
    log.setJoblogPreviousExecutionDate(inPreviousFireTime);
    log.setJoblogNextExecutionDate(inNextFireTime);
    log.setJoblogRefireCount(inRefireCount);
    log.setJoblogTriggerExpression(inTrigger);
    // The definition is loaded from its key and attached before the save, so the stored row
    // already refers to it.
    AbstractJobDefinition jobdef = Roastery.getHibernateApi().load(AbstractJobDefinition.class, inJobDefGkey);
    log.setJoblogDefinition(jobdef);
    // The record is saved before it is returned, so the caller gets an instance that has already
    // been handed to persistence.
    Roastery.getHibernateApi().save(log);
    return log;
  }

  public void updateExecutionEndDate(Date inEndDate) {
    setJoblogJobExecutionEndDate(inEndDate);
  }

  public void updateNote(String inNote) {
    setJoblogNote(inNote);
  }

  public void updateState(JobStateEnum inState) {
    setJoblogState(inState);
  }

  /**
   * Adds inNote after any existing note, separated by "; ". For example, a note of "started" plus
   * "retry" becomes "started; retry". A null inNote writes nothing and returns the current note,
   * which may itself be null.
   */
  public String appendToNote(String inNote) {
    String note = getJoblogNote();
    if (inNote != null) {
      if (note != null) {
        note = note + "; " + inNote;
      } else {
        note = inNote;
      }
      this.updateNote(note);
    }

    return note;
  }

  public static List<JobExecutionLog> findJobExecutionLogsByJobDefinition(AbstractJobDefinition inJobDefinition) {
    // Matching is on the definition's gkey rather than on the object. A null inJobDefinition
    // throws NullPointerException when getJobdefGkey is called.
    DomainQuery dq = QueryUtils.createDomainQuery("JobExecutionLog").addDqPredicate(PredicateFactory.eq(ArgoJobField.JOBLOG_DEFINITION, inJobDefinition.getJobdefGkey()));
    return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
  }


  public static JobExecutionLog hydrate(Serializable inPrimaryKey) {
    return HibernateApi.getInstance().load(JobExecutionLog.class, inPrimaryKey);
  }

  @Override
  public FieldHandler getFieldHandler() {
    return _fieldHandler;
  }

  @Override
  public void setFieldHandler(FieldHandler inFieldHandler) {
    _fieldHandler = inFieldHandler;
  }
}
