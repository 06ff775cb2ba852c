package com.talbero.argo.business.reference;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A special stowage requirement of units (for example under deck).
 */
public abstract class SpecialStowHbr extends HibernatingEntity implements Serializable {

  private Long stwGkey;
  private String stwId;
  private String stwDescription;
  private LifeCycleStateEnum stwLifeCycleState;

  protected SpecialStowHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getStwGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getStwGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof SpecialStowHbr)) {
      return false;
    }
    SpecialStowHbr that = (SpecialStowHbr) inOther;
    return id.equals(that.getStwGkey());
  }

  public int hashCode() {
    Object id = getStwGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getStwGkey() {
    return stwGkey;
  }

  protected void setStwGkey(Long inStwGkey) {
    stwGkey = inStwGkey;
  }

  public String getStwId() {
    return stwId;
  }

  public void setStwId(String inStwId) {
    stwId = inStwId;
  }

  public String getStwDescription() {
    return stwDescription;
  }

  public void setStwDescription(String inStwDescription) {
    stwDescription = inStwDescription;
  }

  public LifeCycleStateEnum getStwLifeCycleState() {
    return stwLifeCycleState;
  }

  public void setStwLifeCycleState(LifeCycleStateEnum inStwLifeCycleState) {
    stwLifeCycleState = inStwLifeCycleState;
  }
}
