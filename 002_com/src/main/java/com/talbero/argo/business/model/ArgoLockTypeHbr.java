/*
 * Holds a lock type as reference data: gkey, id, description, an EntitySet for what is locked, a
 * ScopeEnum level at which the lock is unique, a wait time, a built-in flag and a life-cycle
 * state. Accessors store and return values unchanged, and the primary key, equality and hash all
 * come from the gkey alone.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.ReferenceEntity;

import java.io.Serializable;

/**
 * A type of lock: what is locked, at which scope level the lock is unique, and how long to wait for it.
 */
public abstract class ArgoLockTypeHbr extends ReferenceEntity implements Serializable {

  private Long locktypeGkey;
  private String locktypeId;
  private String locktypeDescription;
  /**
   * What is locked and the level it is unique by are set independently, one as an EntitySet
   * reference and one as an enum, and nothing here checks that they fit together.
   */
  private EntitySet locktypeScope;
  private ScopeEnum locktypeUniqueByScope;
  /**
   * A nullable Long stored as given; nothing here rejects zero or negative values.
   */
  private Long locktypeDbWaitSecs;
  /**
   * Both have ordinary public setters with no guard, so a built-in type can be changed through
   * them like any other.
   */
  private Boolean locktypeIsBuiltIn;
  private LifeCycleStateEnum locktypeLifeCycleState;

  protected ArgoLockTypeHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getLocktypeGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    // With no gkey the method returns false before the type test, so two unsaved lock types are
    // equal only when they are the same object.
    Object id = getLocktypeGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof ArgoLockTypeHbr)) {
      return false;
    }
    ArgoLockTypeHbr that = (ArgoLockTypeHbr) inOther;
    return id.equals(that.getLocktypeGkey());
  }

  /**
   * Uses Long.hashCode of the gkey, so gkey 5 hashes to 5, or the identity hash without one; the
   * value changes once the gkey is set.
   */
  public int hashCode() {
    Object id = getLocktypeGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getLocktypeGkey() {
    return locktypeGkey;
  }

  /**
   * Protected, the only setter here that is not public.
   */
  protected void setLocktypeGkey(Long inLocktypeGkey) {
    locktypeGkey = inLocktypeGkey;
  }

  public String getLocktypeId() {
    return locktypeId;
  }

  public void setLocktypeId(String inLocktypeId) {
    locktypeId = inLocktypeId;
  }

  public String getLocktypeDescription() {
    return locktypeDescription;
  }

  public void setLocktypeDescription(String inLocktypeDescription) {
    locktypeDescription = inLocktypeDescription;
  }

  public EntitySet getLocktypeScope() {
    return locktypeScope;
  }

  public void setLocktypeScope(EntitySet inLocktypeScope) {
    locktypeScope = inLocktypeScope;
  }

  public ScopeEnum getLocktypeUniqueByScope() {
    return locktypeUniqueByScope;
  }

  public void setLocktypeUniqueByScope(ScopeEnum inLocktypeUniqueByScope) {
    locktypeUniqueByScope = inLocktypeUniqueByScope;
  }

  public Long getLocktypeDbWaitSecs() {
    return locktypeDbWaitSecs;
  }

  public void setLocktypeDbWaitSecs(Long inLocktypeDbWaitSecs) {
    locktypeDbWaitSecs = inLocktypeDbWaitSecs;
  }

  public Boolean getLocktypeIsBuiltIn() {
    return locktypeIsBuiltIn;
  }

  public void setLocktypeIsBuiltIn(Boolean inLocktypeIsBuiltIn) {
    locktypeIsBuiltIn = inLocktypeIsBuiltIn;
  }

  public LifeCycleStateEnum getLocktypeLifeCycleState() {
    return locktypeLifeCycleState;
  }

  public void setLocktypeLifeCycleState(LifeCycleStateEnum inLocktypeLifeCycleState) {
    locktypeLifeCycleState = inLocktypeLifeCycleState;
  }
}
