/*
 * Holds the persistent fields of a complex: key, id, name, time zone id, operator, life cycle
 * state and facility set. Identity rests on cpxGkey alone, since getPrimaryKey, equals and
 * hashCode all read it. Until the gkey is set, an instance equals only itself and hashes by
 * identity.
 */
package com.talbero.argo.business.model;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Set;

/**
 * A complex: a group of facilities of one operator that share a time zone.
 */
public abstract class ComplexHbr extends HibernatingEntity implements Serializable {

  private Long cpxGkey;
  private String cpxId;
  private String cpxName;
  /**
   * Null means the server's default zone in Complex.getTimeZone.
   */
  private String cpxTimeZoneId;
  private Operator cpxOperator;
  private LifeCycleStateEnum cpxLifeCycleState;
  /**
   * Raw set of facilities; Complex.getChildren hands out a copy, and findOrCreateComplex starts it
   * empty.
   */
  private Set cpxFcySet;

  protected ComplexHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getCpxGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getCpxGkey();
    if (id == null) {
      return false;
    }
    // Tested against this base class, so a Complex and any other subclass with the same gkey are
    // equal.
    if (!(inOther instanceof ComplexHbr)) {
      return false;
    }
    ComplexHbr that = (ComplexHbr) inOther;
    return id.equals(that.getCpxGkey());
  }

  public int hashCode() {
    Object id = getCpxGkey();
    // The hash changes from the identity hash to the key's hash once the gkey is set, so an
    // instance put in a hash set before then is stored under the old hash.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getCpxGkey() {
    return cpxGkey;
  }

  protected void setCpxGkey(Long inCpxGkey) {
    cpxGkey = inCpxGkey;
  }

  public String getCpxId() {
    return cpxId;
  }

  public void setCpxId(String inCpxId) {
    cpxId = inCpxId;
  }

  public String getCpxName() {
    return cpxName;
  }

  public void setCpxName(String inCpxName) {
    cpxName = inCpxName;
  }

  public String getCpxTimeZoneId() {
    return cpxTimeZoneId;
  }

  public void setCpxTimeZoneId(String inCpxTimeZoneId) {
    cpxTimeZoneId = inCpxTimeZoneId;
  }

  public Operator getCpxOperator() {
    return cpxOperator;
  }

  public void setCpxOperator(Operator inCpxOperator) {
    cpxOperator = inCpxOperator;
  }

  public LifeCycleStateEnum getCpxLifeCycleState() {
    return cpxLifeCycleState;
  }

  public void setCpxLifeCycleState(LifeCycleStateEnum inCpxLifeCycleState) {
    cpxLifeCycleState = inCpxLifeCycleState;
  }

  public Set getCpxFcySet() {
    return cpxFcySet;
  }

  public void setCpxFcySet(Set inCpxFcySet) {
    cpxFcySet = inCpxFcySet;
  }
}
