/*
 * Holds the persistent state of an equipment condition: gkey, id, description, equipment class,
 * persist flag and life cycle state. The gkey serves as the primary key and is the only basis of
 * equals and hashCode. Its setter is protected, so outside code cannot assign it.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A condition equipment can be in (for example damaged or clean), per equipment class.
 */
public abstract class EquipConditionHbr extends HibernatingEntity implements Serializable {

  /**
   * The gkey is null until one is assigned, and equality depends on that.
   */
  private Long eqcondGkey;
  private String eqcondId;
  private String eqcondDescription;
  private EquipClassEnum eqcondEqClass;
  /**
   * The persist flag is a Boolean object, so it may be null as well as true or false.
   * createEquipCondition sets it to TRUE.
   */
  private Boolean eqcondIsPersist;
  private LifeCycleStateEnum eqcondLifeCycleState;

  protected EquipConditionHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getEqcondGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    // The same reference is always equal, even before a gkey exists.
    if (this == inOther) {
      return true;
    }
    Object id = getEqcondGkey();
    // Two unsaved instances are never equal, even with the same id and description.
    if (id == null) {
      return false;
    }
    // The instanceof test accepts subclasses such as EquipCondition, so a subclass instance and
    // this type compare by gkey alone.
    if (!(inOther instanceof EquipConditionHbr)) {
      return false;
    }
    EquipConditionHbr that = (EquipConditionHbr) inOther;
    return id.equals(that.getEqcondGkey());
  }

  public int hashCode() {
    Object id = getEqcondGkey();
    // Unsaved instances hash by identity, and once a gkey is set they hash by its value. An
    // instance added to a hash collection before it has a gkey may not be found there afterwards.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getEqcondGkey() {
    return eqcondGkey;
  }

  protected void setEqcondGkey(Long inEqcondGkey) {
    eqcondGkey = inEqcondGkey;
  }

  public String getEqcondId() {
    return eqcondId;
  }

  public void setEqcondId(String inEqcondId) {
    eqcondId = inEqcondId;
  }

  public String getEqcondDescription() {
    return eqcondDescription;
  }

  public void setEqcondDescription(String inEqcondDescription) {
    eqcondDescription = inEqcondDescription;
  }

  public EquipClassEnum getEqcondEqClass() {
    return eqcondEqClass;
  }

  public void setEqcondEqClass(EquipClassEnum inEqcondEqClass) {
    eqcondEqClass = inEqcondEqClass;
  }

  public Boolean getEqcondIsPersist() {
    return eqcondIsPersist;
  }

  public void setEqcondIsPersist(Boolean inEqcondIsPersist) {
    eqcondIsPersist = inEqcondIsPersist;
  }

  public LifeCycleStateEnum getEqcondLifeCycleState() {
    return eqcondLifeCycleState;
  }

  public void setEqcondLifeCycleState(LifeCycleStateEnum inEqcondLifeCycleState) {
    eqcondLifeCycleState = inEqcondLifeCycleState;
  }
}
