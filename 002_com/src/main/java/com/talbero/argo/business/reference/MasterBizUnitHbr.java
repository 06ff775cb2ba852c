/*
 * Holds the persistent state of a master business unit in plain fields with getters and setters,
 * and bases identity on the gkey. equals and hashCode agree: instances with the same non-null gkey
 * are equal and hash alike, while an instance without a gkey falls back to reference identity and
 * its identity hash. The hash of an instance therefore changes when its gkey is set.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.security.business.organization.Organization;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A business unit as known to all operators; the scoped business units of the operators refer to it.
 */
public abstract class MasterBizUnitHbr extends HibernatingEntity implements Serializable {

  /**
   * Primary key and sole basis of equality; it can be set only through the protected setter.
   */
  private Long bizuGkey;
  private String bizuId;
  private String bizuName;
  /**
   * Identifies the unit together with bizuId.
   */
  private BizRoleEnum bizuRole;
  private String bizuBic;
  private String bizuScac;
  /**
   * The equipment flags and the deprecated flag are Boolean wrappers that can be null on instances
   * not built through MasterBizUnit's constructor.
   */
  private Boolean bizuIsEqOperator;
  private Boolean bizuIsEqOwner;
  private Boolean bizuIsDeprecated;
  private ContactInfo bizuCtct;
  private Organization bizuOrg;
  /**
   * Read and written through MasterBizUnit's getLifeCycleState and setLifeCycleState.
   */
  private LifeCycleStateEnum bizuLifeCycleState;

  protected MasterBizUnitHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getBizuGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    // Checked before the type test, so an instance without a gkey is equal only to itself.
    Object id = getBizuGkey();
    if (id == null) {
      return false;
    }
    // instanceof accepts any subclass and rejects a null argument, so a null inOther gives false.
    if (!(inOther instanceof MasterBizUnitHbr)) {
      return false;
    }
    MasterBizUnitHbr that = (MasterBizUnitHbr) inOther;
    // Example: gkeys 5 and 5 give true; gkey 5 against another instance with no gkey gives
    // Long.equals(null), which is false.
    return id.equals(that.getBizuGkey());
  }

  public int hashCode() {
    Object id = getBizuGkey();
    // Without a gkey the identity hash keeps hashCode consistent with the identity-only equality
    // above.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getBizuGkey() {
    return bizuGkey;
  }

  protected void setBizuGkey(Long inBizuGkey) {
    bizuGkey = inBizuGkey;
  }

  public String getBizuId() {
    return bizuId;
  }

  public void setBizuId(String inBizuId) {
    bizuId = inBizuId;
  }

  public String getBizuName() {
    return bizuName;
  }

  public void setBizuName(String inBizuName) {
    bizuName = inBizuName;
  }

  public BizRoleEnum getBizuRole() {
    return bizuRole;
  }

  public void setBizuRole(BizRoleEnum inBizuRole) {
    bizuRole = inBizuRole;
  }

  public String getBizuBic() {
    return bizuBic;
  }

  public void setBizuBic(String inBizuBic) {
    bizuBic = inBizuBic;
  }

  public String getBizuScac() {
    return bizuScac;
  }

  public void setBizuScac(String inBizuScac) {
    bizuScac = inBizuScac;
  }

  public Boolean getBizuIsEqOperator() {
    return bizuIsEqOperator;
  }

  public void setBizuIsEqOperator(Boolean inBizuIsEqOperator) {
    bizuIsEqOperator = inBizuIsEqOperator;
  }

  public Boolean getBizuIsEqOwner() {
    return bizuIsEqOwner;
  }

  public void setBizuIsEqOwner(Boolean inBizuIsEqOwner) {
    bizuIsEqOwner = inBizuIsEqOwner;
  }

  public Boolean getBizuIsDeprecated() {
    return bizuIsDeprecated;
  }

  public void setBizuIsDeprecated(Boolean inBizuIsDeprecated) {
    bizuIsDeprecated = inBizuIsDeprecated;
  }

  public ContactInfo getBizuCtct() {
    return bizuCtct;
  }

  public void setBizuCtct(ContactInfo inBizuCtct) {
    bizuCtct = inBizuCtct;
  }

  public Organization getBizuOrg() {
    return bizuOrg;
  }

  public void setBizuOrg(Organization inBizuOrg) {
    bizuOrg = inBizuOrg;
  }

  public LifeCycleStateEnum getBizuLifeCycleState() {
    return bizuLifeCycleState;
  }

  public void setBizuLifeCycleState(LifeCycleStateEnum inBizuLifeCycleState) {
    bizuLifeCycleState = inBizuLifeCycleState;
  }
}
