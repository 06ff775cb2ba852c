package com.talbero.framework.quartz.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Identity is the composite PausedTriggerGroupPk. Instances without a key are equal only to
 * themselves.
 */
public abstract class PausedTriggerGroupHbr extends HibernatingEntity implements Serializable{

  private PausedTriggerGroupPk qrtzPTGPrimaryKey;

  /**
   * Returns the primary key of the object.
   */
  @Override
  public Serializable getPrimaryKey() {
    return getQrtzPTGPrimaryKey();
  }

  /**
   * Implementation of the equals comparison on the basis of equality of the
   * primary key values
   */
  @Override
    public boolean equals(Object other)
    {
      if (null == other)
        return false;
      if (this == other)
        return true;
      final Object id = getQrtzPTGPrimaryKey();
      // Without a key, no other instance compares equal, so unsaved groups stay distinct in sets.
      if (null == id)
        return false;
      if ( !(other instanceof PausedTriggerGroupHbr) )
        return false;
      final PausedTriggerGroupHbr that = (PausedTriggerGroupHbr)other;
      return id.equals(that.getQrtzPTGPrimaryKey());
    }

  /**
   * Hash code of the primary key, or the identity hash code when no primary key is set.
   */
  @Override
    public int hashCode()
    {
      final Object id = getQrtzPTGPrimaryKey();
      // The hash changes once a key is assigned. An instance stored in a hash set before that is
      // no longer found afterwards.
      return id == null ? System.identityHashCode(this) : id.hashCode();
    }

  /**
   * An embeddable component is being used to provide the primary key.
   */
  public PausedTriggerGroupPk getQrtzPTGPrimaryKey() {
    return qrtzPTGPrimaryKey;
  }

  public void setQrtzPTGPrimaryKey(PausedTriggerGroupPk qrtzPTGPrimaryKey)
  {
    this.qrtzPTGPrimaryKey = qrtzPTGPrimaryKey;
  }

}
