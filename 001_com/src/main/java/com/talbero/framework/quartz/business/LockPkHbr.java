package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingComponent;

import java.io.Serializable;

/**
 * Equality, hash and getPrimaryKey use both the scheduler name and the calendar name. Two keys
 * that differ only in calendar name do not compare equal.
 */
public abstract class LockPkHbr  extends HibernatingComponent implements Serializable{

  private String qrtzLockSchedulerName;

  private String qrtzLockCalendarName;

  public Serializable getPrimaryKey() {
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if (null == other)
      return false;
    if (this == other)
      return true;

    final Object id = getQrtzLockSchedulerName();
    // A key with no scheduler name equals nothing but itself.
    if (null == id)
      return false;

    if ( ! (other instanceof LockPkHbr) )
      return false;
    
    final LockPkHbr that = (LockPkHbr)other;
    final String calendar = getQrtzLockCalendarName();
    return  id.equals(that.getQrtzLockSchedulerName())
        && (calendar == null ? that.getQrtzLockCalendarName() == null
                             : calendar.equals(that.getQrtzLockCalendarName()));
    
  }

  @Override
  public int hashCode() {
    final Object id = getQrtzLockSchedulerName();
    // The hash switches from identity to a hash of both names once the scheduler name is set.
    final String calendar = getQrtzLockCalendarName();
    return id == null ? System.identityHashCode(this)
        : 31 * id.hashCode() + (calendar == null ? 0 : calendar.hashCode());
  }
  
  public String getQrtzLockSchedulerName() {
    return qrtzLockSchedulerName;
  }
  public void setQrtzLockSchedulerName(String qrtzLockSchedulerName)
  {
    this.qrtzLockSchedulerName = qrtzLockSchedulerName;
  }
  public String getQrtzLockCalendarName() {
    return qrtzLockCalendarName;
  }
  public void setQrtzLockCalendarName(String qrtzLockCalendarName)
  {
    this.qrtzLockCalendarName = qrtzLockCalendarName;
  }

}
