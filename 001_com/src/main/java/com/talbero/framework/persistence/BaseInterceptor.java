package com.talbero.framework.persistence;

import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.TransactionParms;
import org.hibernate.type.Type;

import java.io.Serializable;

/**
 * The entity interceptor: reports each insert, update and delete of an entity, with its field
 * changes, to {@link #doAudit(int, Entity, FieldChanges)} (task 1 insert, 2 update, 3 delete).
 */
public class BaseInterceptor extends SqlPerformanceInterceptor {

  private static final long serialVersionUID = 1L;

  @Override
  public boolean onSave(Object inEntity, Serializable inId, Object[] inState, String[] inPropertyNames, Type[] inTypes) {
    if (inEntity instanceof Entity) {
      FieldChanges changes = new FieldChanges();
      for (int i = 0; i < inPropertyNames.length; i++) {
        if (inState[i] != null && !inTypes[i].isCollectionType()) {
          changes.setFieldChange(MetafieldIdFactory.valueOf(inPropertyNames[i]), inState[i]);
        }
      }
      doAudit(AuditEvent.TASK_INSERT, (Entity) inEntity, changes);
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
        doAudit(AuditEvent.TASK_UPDATE, (Entity) inEntity, changes);
      }
    }
    return false;
  }

  @Override
  public void onDelete(Object inEntity, Serializable inId, Object[] inState, String[] inPropertyNames, Type[] inTypes) {
    if (inEntity instanceof Entity) {
      doAudit(AuditEvent.TASK_DELETE, (Entity) inEntity, new FieldChanges());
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
