package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A privilege constrained by a business role: users acting for a business unit of the role get it only for that unit's entities.
 */
public abstract class ArgoBizRolePrivilegeHbr extends HibernatingEntity implements Serializable {

  private Long roprvGkey;
  private String roprvPrivId;
  private BizRoleEnum roprvRole;
  private Operator roprvOperator;

  protected ArgoBizRolePrivilegeHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getRoprvGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getRoprvGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof ArgoBizRolePrivilegeHbr)) {
      return false;
    }
    ArgoBizRolePrivilegeHbr that = (ArgoBizRolePrivilegeHbr) inOther;
    return id.equals(that.getRoprvGkey());
  }

  public int hashCode() {
    Object id = getRoprvGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getRoprvGkey() {
    return roprvGkey;
  }

  protected void setRoprvGkey(Long inRoprvGkey) {
    roprvGkey = inRoprvGkey;
  }

  public String getRoprvPrivId() {
    return roprvPrivId;
  }

  public void setRoprvPrivId(String inRoprvPrivId) {
    roprvPrivId = inRoprvPrivId;
  }

  public BizRoleEnum getRoprvRole() {
    return roprvRole;
  }

  public void setRoprvRole(BizRoleEnum inRoprvRole) {
    roprvRole = inRoprvRole;
  }

  public Operator getRoprvOperator() {
    return roprvOperator;
  }

  public void setRoprvOperator(Operator inRoprvOperator) {
    roprvOperator = inRoprvOperator;
  }
}
