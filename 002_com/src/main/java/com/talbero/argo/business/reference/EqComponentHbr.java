package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A component of equipment that damage can be reported on (for example the floor), per equipment class.
 */
public abstract class EqComponentHbr extends HibernatingEntity implements Serializable {

  private Long eqcmpGkey;
  private String eqcmpId;
  private String eqcmpDescription;
  private EquipClassEnum eqcmpEqClass;
  private LifeCycleStateEnum eqcmpLifeCycleState;

  protected EqComponentHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getEqcmpGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getEqcmpGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof EqComponentHbr)) {
      return false;
    }
    EqComponentHbr that = (EqComponentHbr) inOther;
    return id.equals(that.getEqcmpGkey());
  }

  public int hashCode() {
    Object id = getEqcmpGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getEqcmpGkey() {
    return eqcmpGkey;
  }

  protected void setEqcmpGkey(Long inEqcmpGkey) {
    eqcmpGkey = inEqcmpGkey;
  }

  public String getEqcmpId() {
    return eqcmpId;
  }

  public void setEqcmpId(String inEqcmpId) {
    eqcmpId = inEqcmpId;
  }

  public String getEqcmpDescription() {
    return eqcmpDescription;
  }

  public void setEqcmpDescription(String inEqcmpDescription) {
    eqcmpDescription = inEqcmpDescription;
  }

  public EquipClassEnum getEqcmpEqClass() {
    return eqcmpEqClass;
  }

  public void setEqcmpEqClass(EquipClassEnum inEqcmpEqClass) {
    eqcmpEqClass = inEqcmpEqClass;
  }

  public LifeCycleStateEnum getEqcmpLifeCycleState() {
    return eqcmpLifeCycleState;
  }

  public void setEqcmpLifeCycleState(LifeCycleStateEnum inEqcmpLifeCycleState) {
    eqcmpLifeCycleState = inEqcmpLifeCycleState;
  }
}
