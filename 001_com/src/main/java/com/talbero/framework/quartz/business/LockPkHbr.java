package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingComponent;

import java.io.Serializable;

/**
 * Equality, hash and getPrimaryKey use only the scheduler name. Two keys that differ only in
 * calendar name compare equal.
 */
public abstract class LockPkHbr  extends HibernatingComponent implements Serializable{

  private String qrtzLockSchedulerName;

  private String qrtzLockCalendarName;

  public Serializable getPrimaryKey() {
    return getQrtzLockSchedulerName();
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
    return  id.equals(that.getQrtzLockSchedulerName());
    
  }

  @Override
  public int hashCode() {
    final Object id = getQrtzLockSchedulerName();
    // The hash switches from identity to the scheduler name's hash once that name is set.
    int result = id == null ? System.identityHashCode(this) : id.hashCode();
    return result;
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
