package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Identity is the composite LockPk. Instances without a key are equal only to themselves.
 */
public abstract class LockHbr extends HibernatingEntity implements Serializable{
  
  private LockPk qrtzLockPrimaryKey;

  /**
   * Returns the primary key of the object.
   */
  @Override
  public Serializable getPrimaryKey() {
    return getQrtzLockPrimaryKey();
  }

  /**
   * Implementation of the equals comparison on the basis of equality of the
   * primary key values
   */
  @Override
  public boolean equals(Object other) {
    if (null == other) {
      return false;
    }
    if (this == other) {
      return true;
    }
    final Object id = getQrtzLockPrimaryKey();
    // Without a key, no other instance compares equal, so unsaved locks stay distinct in sets.
    if (null == id) {
      return false;
    }
    if ( !(other instanceof LockHbr)) {
      return false;
    }
    final LockHbr that = (LockHbr)other;
    return id.equals(that.getQrtzLockPrimaryKey());
  }

  /**
   * Hash code of the primary key, or the identity hash code when no primary key is set.
   */
  @Override
  public int hashCode() {
    final Object id = getQrtzLockPrimaryKey();
    // The hash changes once a key is assigned. An instance put into a hash set before that is no
    // longer found afterwards.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  /**
   * An embeddable component is being used to provide the primary key.
   */
  public LockPk getQrtzLockPrimaryKey() {
    return qrtzLockPrimaryKey;
  }
  
  public void setQrtzLockPrimaryKey(LockPk qrtzLockPrimaryKey)
  {
    this.qrtzLockPrimaryKey = qrtzLockPrimaryKey;
  }
}
