/*
 * Holds the persistent state of a business unit in one role: an id, name and role, codes,
 * equipment and credit settings, contact and master links, a lifecycle state, a scope and two raw
 * sets. Identity rests on the gkey alone: getPrimaryKey returns it, and equals and hashCode
 * compare it, so two instances loaded apart with the same key are equal. The gkey and the scope
 * have protected setters, so only subclasses can assign them. Every other field has a public
 * getter and setter that store and return the value as is.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.CreditStatusEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.ReferenceEntity;

import java.io.Serializable;
import java.util.Set;

/**
 * A business unit in one role (line operator, shipper, agent, trucking company, ...) as known to an operator.
 */
public abstract class ScopedBizUnitHbr extends ReferenceEntity implements Serializable {

  /**
   * Null until one is assigned; while it is null, equals and hashCode fall back to object
   * identity.
   */
  private Long bzuGkey;
  private String bzuId;
  private String bzuName;
  private BizRoleEnum bzuRole;
  private String bzuBic;
  private String bzuScac;
  private String bzuNotes;
  /**
   * Boxed, so each flag may be null as well as true or false, and callers must handle the null
   * case.
   */
  private Boolean bzuIsEqOperator;
  private Boolean bzuIsEqOwner;
  private CreditStatusEnum bzuCreditStatus;
  /**
   * Boxed Double, so an unset limit reads as null rather than zero.
   */
  private Double bzuPerUnitGuaranteeLimit;
  private ContactInfo bzuCtct;
  private MasterBizUnit bzuBizu;
  private LifeCycleStateEnum bzuLifeCycleState;
  private EntitySet bzuScope;
  /**
   * Raw sets with no element type; the getters return the stored set itself, so changes a caller
   * makes act on this entity's set.
   */
  private Set bzuRepresentions;
  private Set bzuGrpSet;

  protected ScopedBizUnitHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getBzuGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getBzuGkey();
    if (id == null) {
      return false;
    }
    // Also rejects null, since instanceof is false for it; any subclass counts, so units of
    // different concrete classes with the same gkey are equal.
    if (!(inOther instanceof ScopedBizUnitHbr)) {
      return false;
    }
    ScopedBizUnitHbr that = (ScopedBizUnitHbr) inOther;
    // Compares Long values, not references: gkeys 42L and 42L match even when boxed separately.
    return id.equals(that.getBzuGkey());
  }

  public int hashCode() {
    Object id = getBzuGkey();
    // The hash changes once a gkey is set: before, it is the identity hash; after, it is the key's
    // hash, which for 42L is simply 42.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getBzuGkey() {
    return bzuGkey;
  }

  protected void setBzuGkey(Long inBzuGkey) {
    bzuGkey = inBzuGkey;
  }

  public String getBzuId() {
    return bzuId;
  }

  public void setBzuId(String inBzuId) {
    bzuId = inBzuId;
  }

  public String getBzuName() {
    return bzuName;
  }

  public void setBzuName(String inBzuName) {
    bzuName = inBzuName;
  }

  public BizRoleEnum getBzuRole() {
    return bzuRole;
  }

  public void setBzuRole(BizRoleEnum inBzuRole) {
    bzuRole = inBzuRole;
  }

  public String getBzuBic() {
    return bzuBic;
  }

  public void setBzuBic(String inBzuBic) {
    bzuBic = inBzuBic;
  }

  public String getBzuScac() {
    return bzuScac;
  }

  public void setBzuScac(String inBzuScac) {
    bzuScac = inBzuScac;
  }

  public String getBzuNotes() {
    return bzuNotes;
  }

  public void setBzuNotes(String inBzuNotes) {
    bzuNotes = inBzuNotes;
  }

  public Boolean getBzuIsEqOperator() {
    return bzuIsEqOperator;
  }

  public void setBzuIsEqOperator(Boolean inBzuIsEqOperator) {
    bzuIsEqOperator = inBzuIsEqOperator;
  }

  public Boolean getBzuIsEqOwner() {
    return bzuIsEqOwner;
  }

  public void setBzuIsEqOwner(Boolean inBzuIsEqOwner) {
    bzuIsEqOwner = inBzuIsEqOwner;
  }

  public CreditStatusEnum getBzuCreditStatus() {
    return bzuCreditStatus;
  }

  public void setBzuCreditStatus(CreditStatusEnum inBzuCreditStatus) {
    bzuCreditStatus = inBzuCreditStatus;
  }

  public Double getBzuPerUnitGuaranteeLimit() {
    return bzuPerUnitGuaranteeLimit;
  }

  public void setBzuPerUnitGuaranteeLimit(Double inBzuPerUnitGuaranteeLimit) {
    bzuPerUnitGuaranteeLimit = inBzuPerUnitGuaranteeLimit;
  }

  public ContactInfo getBzuCtct() {
    return bzuCtct;
  }

  public void setBzuCtct(ContactInfo inBzuCtct) {
    bzuCtct = inBzuCtct;
  }

  public MasterBizUnit getBzuBizu() {
    return bzuBizu;
  }

  public void setBzuBizu(MasterBizUnit inBzuBizu) {
    bzuBizu = inBzuBizu;
  }

  public LifeCycleStateEnum getBzuLifeCycleState() {
    return bzuLifeCycleState;
  }

  public void setBzuLifeCycleState(LifeCycleStateEnum inBzuLifeCycleState) {
    bzuLifeCycleState = inBzuLifeCycleState;
  }

  public EntitySet getBzuScope() {
    return bzuScope;
  }

  protected void setBzuScope(EntitySet inBzuScope) {
    bzuScope = inBzuScope;
  }

  public Set getBzuRepresentions() {
    return bzuRepresentions;
  }

  public void setBzuRepresentions(Set inBzuRepresentions) {
    bzuRepresentions = inBzuRepresentions;
  }

  public Set getBzuGrpSet() {
    return bzuGrpSet;
  }

  public void setBzuGrpSet(Set inBzuGrpSet) {
    bzuGrpSet = inBzuGrpSet;
  }
}
