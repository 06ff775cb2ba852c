/*
 * Holds the persistent state of an equipment damage type: gkey, id, description, equipment class
 * and life cycle state. The gkey is the primary key and the only input to equals and hashCode. Its
 * setter is protected, so callers cannot change it.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A type of damage equipment can have, per equipment class.
 */
public abstract class EquipDamageTypeHbr extends HibernatingEntity implements Serializable {

  /**
   * The gkey stays null until one is assigned, and then it decides equality.
   */
  private Long eqdmgtypGkey;
  private String eqdmgtypId;
  private String eqdmgtypDescription;
  private EquipClassEnum eqdmgtypEqClass;
  private LifeCycleStateEnum eqdmgtypLifeCycleState;

  protected EquipDamageTypeHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getEqdmgtypGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getEqdmgtypGkey();
    // With no gkey, only the same reference is equal, so two fresh instances with the same id
    // differ.
    if (id == null) {
      return false;
    }
    // Subclass instances pass this test, so an EquipDamageType compares with any
    // EquipDamageTypeHbr by gkey.
    if (!(inOther instanceof EquipDamageTypeHbr)) {
      return false;
    }
    EquipDamageTypeHbr that = (EquipDamageTypeHbr) inOther;
    return id.equals(that.getEqdmgtypGkey());
  }

  public int hashCode() {
    Object id = getEqdmgtypGkey();
    // The hash changes when the gkey is first set, so an unsaved instance placed in a hash set or
    // map key may not be found there afterwards.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getEqdmgtypGkey() {
    return eqdmgtypGkey;
  }

  protected void setEqdmgtypGkey(Long inEqdmgtypGkey) {
    eqdmgtypGkey = inEqdmgtypGkey;
  }

  public String getEqdmgtypId() {
    return eqdmgtypId;
  }

  public void setEqdmgtypId(String inEqdmgtypId) {
    eqdmgtypId = inEqdmgtypId;
  }

  public String getEqdmgtypDescription() {
    return eqdmgtypDescription;
  }

  public void setEqdmgtypDescription(String inEqdmgtypDescription) {
    eqdmgtypDescription = inEqdmgtypDescription;
  }

  public EquipClassEnum getEqdmgtypEqClass() {
    return eqdmgtypEqClass;
  }

  public void setEqdmgtypEqClass(EquipClassEnum inEqdmgtypEqClass) {
    eqdmgtypEqClass = inEqdmgtypEqClass;
  }

  public LifeCycleStateEnum getEqdmgtypLifeCycleState() {
    return eqdmgtypLifeCycleState;
  }

  public void setEqdmgtypLifeCycleState(LifeCycleStateEnum inEqdmgtypLifeCycleState) {
    eqdmgtypLifeCycleState = inEqdmgtypLifeCycleState;
  }
}
