/*
 * Holds an operator's persisted state: gkey, id, name, business unit, single equipment use flag,
 * life cycle state and its set of complexes. Identity rests on the gkey alone.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.reference.MasterBizUnit;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Set;

/**
 * An operator: the top of the topology, owning complexes.
 */
public abstract class OperatorHbr extends HibernatingEntity implements Serializable {

  /**
   * The gkey stays null until assigned. Its setter is protected, so only subclasses and the
   * persistence layer can set it.
   */
  private Long oprGkey;
  private String oprId;
  private String oprName;
  private MasterBizUnit oprBizUnit;
  /**
   * This Boolean can be null for an instance that was not built through the Operator constructor.
   */
  private Boolean oprEnforceSingleEqUse;
  private LifeCycleStateEnum oprLifeCycleState;
  /**
   * This is a raw Set and may be null; Operator.getChildren allows for that.
   */
  private Set oprCpxSet;

  protected OperatorHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getOprGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getOprGkey();
    if (id == null) {
      return false;
    }
    // Any OperatorHbr subclass with the same gkey is equal; a null inOther fails here.
    if (!(inOther instanceof OperatorHbr)) {
      return false;
    }
    OperatorHbr that = (OperatorHbr) inOther;
    return id.equals(that.getOprGkey());
  }

  public int hashCode() {
    Object id = getOprGkey();
    // The hash changes once a gkey is set: the identity hash before, the gkey's hash after. For
    // example, gkey 42L hashes as Long 42.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getOprGkey() {
    return oprGkey;
  }

  protected void setOprGkey(Long inOprGkey) {
    oprGkey = inOprGkey;
  }

  public String getOprId() {
    return oprId;
  }

  public void setOprId(String inOprId) {
    oprId = inOprId;
  }

  public String getOprName() {
    return oprName;
  }

  public void setOprName(String inOprName) {
    oprName = inOprName;
  }

  public MasterBizUnit getOprBizUnit() {
    return oprBizUnit;
  }

  public void setOprBizUnit(MasterBizUnit inOprBizUnit) {
    oprBizUnit = inOprBizUnit;
  }

  public Boolean getOprEnforceSingleEqUse() {
    return oprEnforceSingleEqUse;
  }

  public void setOprEnforceSingleEqUse(Boolean inOprEnforceSingleEqUse) {
    oprEnforceSingleEqUse = inOprEnforceSingleEqUse;
  }

  public LifeCycleStateEnum getOprLifeCycleState() {
    return oprLifeCycleState;
  }

  public void setOprLifeCycleState(LifeCycleStateEnum inOprLifeCycleState) {
    oprLifeCycleState = inOprLifeCycleState;
  }

  public Set getOprCpxSet() {
    return oprCpxSet;
  }

  public void setOprCpxSet(Set inOprCpxSet) {
    oprCpxSet = inOprCpxSet;
  }
}
