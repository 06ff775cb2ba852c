/*
 * Holds the persistent fields of an equipment grade: a generated Long gkey, an id, a description,
 * an equipment class, a persist flag and a life cycle state, each with a plain getter and setter
 * that does no checking. The gkey is the primary key handed to the persistence layer and the only
 * field that equality and hashing read. Two grades are therefore equal only when they are the same
 * object or carry the same non-null gkey, whatever their other fields hold.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A grade of equipment (its quality for certain cargo), per equipment class.
 */
public abstract class EquipGradeHbr extends HibernatingEntity implements Serializable {

  /**
   * Null on a new instance, since the constructor leaves it unset; only this class, its subclasses
   * and its package can assign it, through the protected setter.
   */
  private Long eqgrdGkey;
  private String eqgrdId;
  private String eqgrdDescription;
  private EquipClassEnum eqgrdEqClass;
  private Boolean eqgrdIsPersist;
  private LifeCycleStateEnum eqgrdLifeCycleState;

  protected EquipGradeHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getEqgrdGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getEqgrdGkey();
    if (id == null) {
      return false;
    }
    // Any subclass instance passes this test, so a grade and a subclass instance that hold the
    // same gkey compare equal.
    if (!(inOther instanceof EquipGradeHbr)) {
      return false;
    }
    EquipGradeHbr that = (EquipGradeHbr) inOther;
    return id.equals(that.getEqgrdGkey());
  }

  public int hashCode() {
    Object id = getEqgrdGkey();
    // An instance uses its identity hash until it has a gkey and the gkey's hash afterwards, so
    // its hash value changes when the key is assigned.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getEqgrdGkey() {
    return eqgrdGkey;
  }

  protected void setEqgrdGkey(Long inEqgrdGkey) {
    eqgrdGkey = inEqgrdGkey;
  }

  public String getEqgrdId() {
    return eqgrdId;
  }

  public void setEqgrdId(String inEqgrdId) {
    eqgrdId = inEqgrdId;
  }

  public String getEqgrdDescription() {
    return eqgrdDescription;
  }

  public void setEqgrdDescription(String inEqgrdDescription) {
    eqgrdDescription = inEqgrdDescription;
  }

  public EquipClassEnum getEqgrdEqClass() {
    return eqgrdEqClass;
  }

  public void setEqgrdEqClass(EquipClassEnum inEqgrdEqClass) {
    eqgrdEqClass = inEqgrdEqClass;
  }

  public Boolean getEqgrdIsPersist() {
    return eqgrdIsPersist;
  }

  public void setEqgrdIsPersist(Boolean inEqgrdIsPersist) {
    eqgrdIsPersist = inEqgrdIsPersist;
  }

  public LifeCycleStateEnum getEqgrdLifeCycleState() {
    return eqgrdLifeCycleState;
  }

  public void setEqgrdLifeCycleState(LifeCycleStateEnum inEqgrdLifeCycleState) {
    eqgrdLifeCycleState = inEqgrdLifeCycleState;
  }
}
