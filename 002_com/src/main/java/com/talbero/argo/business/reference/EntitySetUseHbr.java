/*
 * Holds the persistent state of an entity set use: its gkey, entity id, scope, scope gkey and
 * referenced entity set. Getters are public and setters protected, so only subclasses and code in
 * this package can change the values. Equality and hashing follow the gkey.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

public abstract class EntitySetUseHbr extends HibernatingEntity implements Serializable {

  public Serializable getPrimaryKey() {
    return getEnstuGkey();
  }

  /**
   * Same instance is always equal; otherwise both must hold the same gkey, so an unsaved object
   * with a null gkey equals nothing but itself.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    Object id = getEnstuGkey();
    if (id == null) {
      return false;
    }
    if (!(other instanceof EntitySetUseHbr)) {
      return false;
    }
    EntitySetUseHbr that = (EntitySetUseHbr) other;
    return id.equals(that.getEnstuGkey());
  }

  /**
   * Consistent with equals: rows with a gkey hash by it and unsaved ones by identity, so the hash
   * changes once a gkey is assigned.
   */
  public int hashCode() {
    Object id = getEnstuGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }


  private Long                  enstuGkey;
  private String                enstuEntityId;
  private ScopeEnum             enstuScope;
  private Long                  enstuScopeGkey;
  private EntitySet             enstuEntitySet;

  public Long getEnstuGkey() {
    return enstuGkey;
  }

  protected void setEnstuGkey(final Long enstuGkey) {
    this.enstuGkey = enstuGkey;
  }

  public String getEnstuEntityId() {
    return enstuEntityId;
  }

  protected void setEnstuEntityId(final String enstuEntityId) {
    this.enstuEntityId = enstuEntityId;
  }

  public ScopeEnum getEnstuScope() {
    return enstuScope;
  }

  protected void setEnstuScope(final ScopeEnum enstuScope) {
    this.enstuScope = enstuScope;
  }

  public Long getEnstuScopeGkey() {
    return enstuScopeGkey;
  }

  protected void setEnstuScopeGkey(final Long enstuScopeGkey) {
    this.enstuScopeGkey = enstuScopeGkey;
  }

  public EntitySet getEnstuEntitySet() {
    return enstuEntitySet;
  }

  protected void setEnstuEntitySet(final EntitySet enstuEntitySet) {
    this.enstuEntitySet = enstuEntitySet;
  }
}
