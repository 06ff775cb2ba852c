package com.talbero.framework.persistence;

import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.triggers.TriggerHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.services.business.event.NoticeJob;
import org.apache.log4j.Logger;
import org.hibernate.CallbackException;
import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.type.Type;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The entity interceptor: runs the life cycle of an entity when it is inserted or updated
 * (preProcessInsert, preProcessUpdate and preProcessInsertOrUpdate, whose further changes are
 * written too, then validateChanges; errors abort the write as a CallbackException around the
 * violation) and reports each change, with its field changes, to
 * {@link #doAudit(int, Entity, FieldChanges)} (task 1 insert, 2 update, 3 delete). The life cycle
 * of a delete runs in HibernateApi.delete, before the delete cascades. Once a transaction commits,
 * a NoticeJob is scheduled for each notifiable event whose gkey it collected in its parameters.
 */
public class BaseInterceptor extends SqlPerformanceInterceptor {

  private static final long serialVersionUID = 1L;
  private static final String EVENT_GKEYS = "EVENT_GKEYS";
  private static final Logger LOGGER = Logger.getLogger(BaseInterceptor.class);

  @Override
  public boolean onSave(Object inEntity, Serializable inId, Object[] inState, String[] inPropertyNames, Type[] inTypes) {
    if (inEntity instanceof Entity) {
      FieldChanges changes = new FieldChanges();
      for (int i = 0; i < inPropertyNames.length; i++) {
        if (inState[i] != null && !inTypes[i].isCollectionType()) {
          changes.setFieldChange(MetafieldIdFactory.valueOf(inPropertyNames[i]), inState[i]);
        }
      }
      boolean modified = runInsertOrUpdate((Entity) inEntity, null, changes, inState, inPropertyNames, inTypes);
      doAudit(AuditEvent.TASK_INSERT, (Entity) inEntity, changes);
      return modified;
    }
    return false;
  }

  @Override
  public boolean onFlushDirty(Object inEntity, Serializable inId, Object[] inCurrentState, Object[] inPreviousState, String[] inPropertyNames,
                              Type[] inTypes) {
    if (inEntity instanceof Entity) {
      FieldChanges changes = new FieldChanges();
      for (int i = 0; i < inPropertyNames.length; i++) {
        Object prior = inPreviousState == null ? null : inPreviousState[i];
        Object current = inCurrentState[i];
        if (!inTypes[i].isCollectionType() && (prior == null ? current != null : !prior.equals(current))) {
          changes.setFieldChange(MetafieldIdFactory.valueOf(inPropertyNames[i]), prior, current);
        }
      }
      if (changes.getFieldChangeCount() > 0) {
        boolean modified = runInsertOrUpdate((Entity) inEntity, changes, changes, inCurrentState, inPropertyNames, inTypes);
        doAudit(AuditEvent.TASK_UPDATE, (Entity) inEntity, changes);
        return modified;
      }
    }
    return false;
  }

  @Override
  public void onDelete(Object inEntity, Serializable inId, Object[] inState, String[] inPropertyNames, Type[] inTypes) {
    if (inEntity instanceof Entity) {
      ((Entity) inEntity).preProcessDelete(new FieldChanges());
      doAudit(AuditEvent.TASK_DELETE, (Entity) inEntity, new FieldChanges());
    }
  }

  /**
   * Takes the gkeys of the notifiable events that the transaction collected under the application
   * parameter EVENT_GKEYS and, when it committed, schedules a NoticeJob for each,
   * NoticeJob.WAIT_SECONDS later, with the user and the security context of the transaction.
   */
  @Override
  public void afterTransactionCompletion(Transaction inTransaction) {
    super.afterTransactionCompletion(inTransaction);
    TransactionParms parms = TransactionParms.isBound() ? TransactionParms.getBoundParms() : null;
    List eventGkeys = parms == null ? null : (List) parms.getApplicationParm(EVENT_GKEYS);
    if (eventGkeys == null) {
      return;
    }
    parms.putApplicationParm(EVENT_GKEYS, null);
    if (!inTransaction.wasCommitted()) {
      return;
    }
    SecurityContext securityContext = SecurityContextHolder.getContext();
    for (Object eventGkey : eventGkeys) {
      String jobName = NoticeJob.JOB_NAME_PREFIX + eventGkey;
      QuartzJobDetail qj = new QuartzJobDetail(jobName, NoticeJob.class);
      qj.setJobParm(NoticeJob.EVENT_GKEY, eventGkey);
      qj.setJobParm(NoticeJob.USER_CONTEXT, parms.getUserContext());
      qj.setJobParm(NoticeJob.SECURITY_CONTEXT, securityContext instanceof ISecurityContext ? securityContext : null);
      qj.setTrigger(TriggerHelper.makeTriggerWithInitialDelay(NoticeJob.WAIT_SECONDS * 1000L, jobName));
      try {
        qj.fire();
      } catch (RuntimeException e) {
        LOGGER.error("could not schedule the notices of event " + eventGkey + ": " + e);
      }
    }
  }

  /**
   * Runs the insert (inUpdateChanges null) or update life cycle of the entity. Further changes
   * the entity asks for are applied to it and to the state Hibernate writes, and added to
   * inOutChanges before they are validated.
   *
   * @return true when the state was changed
   */
  private boolean runInsertOrUpdate(Entity inEntity, FieldChanges inUpdateChanges, FieldChanges inOutChanges, Object[] inOutState,
                                    String[] inPropertyNames, Type[] inTypes) {
    Object[] held = holdFlush();
    try {
      FieldChanges moreChanges = new FieldChanges();
      if (inUpdateChanges == null) {
        inEntity.preProcessInsert(moreChanges);
      } else {
        inEntity.preProcessUpdate(inUpdateChanges, moreChanges);
      }
      inEntity.preProcessInsertOrUpdate(moreChanges);
      boolean modified = false;
      if (moreChanges.getFieldChangeCount() > 0) {
        for (Iterator it = moreChanges.getIterator(); it.hasNext(); ) {
          FieldChange change = (FieldChange) it.next();
          // set as they are: the entity's applyFieldChanges screens the changes a caller asks for
          inEntity.setFieldValue(change.getMetafieldId(), change.getNewValue());
          String fieldId = change.getMetafieldId().getFieldId();
          for (int i = 0; i < inPropertyNames.length; i++) {
            if (inPropertyNames[i].equals(fieldId)) {
              inOutState[i] = inEntity.getFieldValue(change.getMetafieldId());
              inOutChanges.setFieldChange(change.getMetafieldId(), inOutState[i]);
              modified = true;
            }
          }
        }
      }
      modified |= stampAuditFields(inEntity, inUpdateChanges == null, inOutChanges, inOutState, inPropertyNames, inTypes);
      throwIfError(checkStringLengths(inEntity, inOutChanges, inEntity.validateChanges(inOutChanges)));
      return modified;
    } finally {
      restoreFlush(held);
    }
  }

  /**
   * Stamps the audit fields of the entity with the time and the user of the transaction: those
   * named by its alias with Created and Creator when it is inserted (where not given), with Changed
   * and Changer when it is updated.
   *
   * @return true when the state was changed
   */
  private boolean stampAuditFields(Entity inEntity, boolean inInsert, FieldChanges inOutChanges, Object[] inOutState,
                                   String[] inPropertyNames, Type[] inTypes) {
    String userId = getUserId();
    String alias = HiberCache.getEntityAliasUsedForAuditFields(inEntity.getClass().getName());
    if (userId == null || alias == null) {
      return false;
    }
    String timeField = alias + (inInsert ? "Created" : "Changed");
    String userField = alias + (inInsert ? "Creator" : "Changer");
    boolean modified = false;
    for (int i = 0; i < inPropertyNames.length; i++) {
      Object value;
      if (inPropertyNames[i].equals(timeField) && Date.class.isAssignableFrom(inTypes[i].getReturnedClass())) {
        value = TimeUtils.getCurrentTime();
      } else if (inPropertyNames[i].equals(userField) && String.class.equals(inTypes[i].getReturnedClass())) {
        value = userId;
      } else {
        continue;
      }
      if (inInsert && inOutState[i] != null || !inInsert && inOutChanges.hasFieldChange(MetafieldIdFactory.valueOf(inPropertyNames[i]))) {
        continue;
      }
      inEntity.setFieldValue(inPropertyNames[i], value);
      inOutState[i] = value;
      inOutChanges.setFieldChange(MetafieldIdFactory.valueOf(inPropertyNames[i]), value);
      modified = true;
    }
    return modified;
  }

  /**
   * Adds a violation for each text the changes give a field that its column cannot hold.
   */
  private static BizViolation checkStringLengths(Entity inEntity, FieldChanges inChanges, BizViolation inChain) {
    BizViolation chain = inChain;
    org.hibernate.mapping.PersistentClass mapping;
    try {
      mapping = com.talbero.framework.persistence.hibernate.PersistenceUtils.getPersistentClass(inEntity.getClass().getName());
    } catch (RuntimeException e) {
      return chain;
    }
    if (mapping == null) {
      return chain;
    }
    for (Iterator it = inChanges.getIterator(); it.hasNext(); ) {
      FieldChange change = (FieldChange) it.next();
      if (!(change.getNewValue() instanceof String)) {
        continue;
      }
      String fieldId = change.getMetafieldId().getFieldId();
      org.hibernate.mapping.Property property;
      try {
        property = mapping.getProperty(fieldId);
      } catch (org.hibernate.MappingException e) {
        continue;
      }
      if (!(property.getType() instanceof org.hibernate.type.StringType) || property.getColumnSpan() != 1) {
        continue;
      }
      Object column = property.getColumnIterator().next();
      if (!(column instanceof org.hibernate.mapping.Column)) {
        continue;
      }
      int length = ((org.hibernate.mapping.Column) column).getLength();
      String value = (String) change.getNewValue();
      if (length > 0 && value.length() > length) {
        chain = BizViolation.createFieldViolation(com.talbero.framework.FrameworkPropertyKeys.VALIDATION__STRING_TOO_LONG, chain,
                change.getMetafieldId(), value, length);
      }
    }
    return chain;
  }

  /**
   * Throws the violations when one of them is an error; warnings go to the message collector of
   * the transaction, if there is one.
   */
  static void throwIfError(BizViolation inViolation) {
    if (inViolation == null) {
      return;
    }
    boolean error = false;
    for (Iterator it = inViolation.iterator(); it.hasNext(); ) {
      BizViolation violation = (BizViolation) it.next();
      if (violation.getSeverity() == null || MessageLevel.SEVERE.equals(violation.getSeverity())) {
        error = true;
      }
    }
    if (error) {
      throw new CallbackException(inViolation);
    }
    MessageCollector collector = TransactionParms.isBound() ? TransactionParms.getBoundParms().getMessageCollector() : null;
    if (collector != null) {
      collector.registerExceptions(inViolation);
    }
  }

  /**
   * The life cycle methods may query; their queries must not flush the session that is being
   * written, so it is not flushed until they are done.
   *
   * @return the session and its flush mode, to be given back to restoreFlush; null when there is no session
   */
  private static Object[] holdFlush() {
    Session session = HibernateApi.getInstance() == null ? null : HibernateApi.getInstance().getCurrentSession();
    if (session == null || !session.isOpen()) {
      return null;
    }
    FlushMode prior = session.getFlushMode();
    session.setFlushMode(FlushMode.MANUAL);
    return new Object[]{session, prior};
  }

  private static void restoreFlush(Object[] inHeld) {
    if (inHeld != null && ((Session) inHeld[0]).isOpen()) {
      ((Session) inHeld[0]).setFlushMode((FlushMode) inHeld[1]);
    }
  }

  /**
   * Called for each change of an entity; does nothing here.
   */
  protected void doAudit(int inTask, Entity inEntity, FieldChanges inFieldChanges) {
  }

  /**
   * The user of the transaction, or null.
   */
  protected String getUserId() {
    return TransactionParms.isBound() ? TransactionParms.getBoundUserId() : null;
  }

  /**
   * The business action of the transaction, or null.
   */
  protected String getBusinessActionId() {
    return TransactionParms.isBound() ? TransactionParms.getBoundParms().getBusinessActionId() : null;
  }
}
