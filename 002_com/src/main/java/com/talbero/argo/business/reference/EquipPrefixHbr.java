/*
 * Holds the persistent fields of an equipment id prefix: a generated Long gkey, the prefix text,
 * an equipment class, a check digit algorithm, an owner id and a life cycle state. Each field sits
 * behind a plain getter and setter with no checks. The gkey is the primary key and the only field
 * that equality and hashing look at. As a result, two prefixes with the same text but different
 * gkeys are unequal, and two unsaved prefixes are unequal unless they are the same object.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.CheckDigitAlgorithmEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * An owner prefix of equipment ids, with the class of equipment it is used for and how its check digit is computed.
 */
public abstract class EquipPrefixHbr extends HibernatingEntity implements Serializable {

  /**
   * Null on a new instance; code outside this class, its subclasses and its package cannot assign
   * it, because the setter is protected.
   */
  private Long eqpfxGkey;
  private String eqpfxPrefix;
  private EquipClassEnum eqpfxEqClass;
  private CheckDigitAlgorithmEnum eqpfxCheckDigitAlgm;
  private String eqpfxOwnerId;
  private LifeCycleStateEnum eqpfxLifeCycleState;

  protected EquipPrefixHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getEqpfxGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getEqpfxGkey();
    if (id == null) {
      return false;
    }
    // Subclass instances pass this test, so an instance of the subclass compares equal to any
    // other holder of the same gkey.
    if (!(inOther instanceof EquipPrefixHbr)) {
      return false;
    }
    EquipPrefixHbr that = (EquipPrefixHbr) inOther;
    return id.equals(that.getEqpfxGkey());
  }

  public int hashCode() {
    Object id = getEqpfxGkey();
    // The hash switches from the identity hash to the gkey's hash once a key is set.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getEqpfxGkey() {
    return eqpfxGkey;
  }

  protected void setEqpfxGkey(Long inEqpfxGkey) {
    eqpfxGkey = inEqpfxGkey;
  }

  public String getEqpfxPrefix() {
    return eqpfxPrefix;
  }

  public void setEqpfxPrefix(String inEqpfxPrefix) {
    eqpfxPrefix = inEqpfxPrefix;
  }

  public EquipClassEnum getEqpfxEqClass() {
    return eqpfxEqClass;
  }

  public void setEqpfxEqClass(EquipClassEnum inEqpfxEqClass) {
    eqpfxEqClass = inEqpfxEqClass;
  }

  public CheckDigitAlgorithmEnum getEqpfxCheckDigitAlgm() {
    return eqpfxCheckDigitAlgm;
  }

  public void setEqpfxCheckDigitAlgm(CheckDigitAlgorithmEnum inEqpfxCheckDigitAlgm) {
    eqpfxCheckDigitAlgm = inEqpfxCheckDigitAlgm;
  }

  public String getEqpfxOwnerId() {
    return eqpfxOwnerId;
  }

  public void setEqpfxOwnerId(String inEqpfxOwnerId) {
    eqpfxOwnerId = inEqpfxOwnerId;
  }

  public LifeCycleStateEnum getEqpfxLifeCycleState() {
    return eqpfxLifeCycleState;
  }

  public void setEqpfxLifeCycleState(LifeCycleStateEnum inEqpfxLifeCycleState) {
    eqpfxLifeCycleState = inEqpfxLifeCycleState;
  }
}
