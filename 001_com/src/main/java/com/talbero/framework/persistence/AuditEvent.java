package com.talbero.framework.persistence;

import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;

/**
 * A change of an entity to be audited: who made it, when, in which business action, and the field
 * changes. Task codes: 1 insert, 2 update, 3 delete.
 */
public class AuditEvent implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final int TASK_INSERT = 1;
  public static final int TASK_UPDATE = 2;
  public static final int TASK_DELETE = 3;

  private final Date _time;
  private final String _userId;
  private final int _task;
  private final String _action;
  private final Entity _entity;
  private final FieldChanges _fieldChanges;

  public AuditEvent(Date inTime, String inUserId, int inTask, String inBusinessActionId, Entity inEntity, FieldChanges inFieldChanges) {
    _time = inTime;
    _userId = inUserId;
    _task = inTask;
    _action = inBusinessActionId;
    _entity = inEntity;
    _fieldChanges = inFieldChanges;
  }

  public Date getTime() {
    return _time;
  }

  public String getUserId() {
    return _userId;
  }

  public int getTask() {
    return _task;
  }

  /**
   * "INSERT", "UPDATE" or "DELETE".
   */
  public String getTaskString() {
    switch (_task) {
      case TASK_INSERT:
        return "INSERT";
      case TASK_UPDATE:
        return "UPDATE";
      case TASK_DELETE:
        return "DELETE";
      default:
        return "TASK_" + _task;
    }
  }

  /**
   * The business action the change was made in.
   */
  public String getAction() {
    return _action;
  }

  public Entity getEntity() {
    return _entity;
  }

  public String getEntityHKey() {
    return _entity == null ? null : _entity.getHumanReadableKey();
  }

  public FieldChanges getFieldChanges() {
    return _fieldChanges;
  }

  /**
   * The changed fields and their new values; an entity not loaded is named by its entity name and
   * key, since the session it came from may be closed.
   */
  public String getMessage() {
    StringBuilder sb = new StringBuilder();
    if (_fieldChanges != null) {
      for (Iterator it = _fieldChanges.getIterator(); it.hasNext(); ) {
        FieldChange change = (FieldChange) it.next();
        Object value = change.getNewValue();
        if (value instanceof HibernateProxy && ((HibernateProxy) value).getHibernateLazyInitializer().isUninitialized()) {
          LazyInitializer initializer = ((HibernateProxy) value).getHibernateLazyInitializer();
          value = initializer.getEntityName() + ":" + initializer.getIdentifier();
        }
        sb.append(sb.length() == 0 ? "" : ",").append(change.getMetafieldId().getFieldId()).append(": ").append(value);
      }
    }
    return sb.toString();
  }

  public String toString() {
    return "AuditEvent[" + getTaskString() + " " + (_entity == null ? null : _entity.getEntityName()) + " " + getEntityHKey()
            + " by " + _userId + " in " + _action + " at " + _time + "]";
  }
}
