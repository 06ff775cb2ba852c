/*
 * Holds the persistent state of an order purpose (gkey, id, description and life cycle state) in
 * plain fields, and bases identity on the gkey. equals and hashCode agree: instances with the same
 * non-null gkey are equal and hash alike, and an instance without a gkey is equal only to itself
 * and uses its identity hash.
 */
package com.talbero.argo.business.reference;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A purpose an equipment order can be made for.
 */
public abstract class OrderPurposeHbr extends HibernatingEntity implements Serializable {

  /**
   * Primary key and sole basis of equality; it can be set only through the protected setter.
   */
  private Long orderpurposeGkey;
  private String orderpurposeId;
  private String orderpurposeDescription;
  /**
   * Read and written through OrderPurpose's getLifeCycleState and setLifeCycleState.
   */
  private LifeCycleStateEnum orderpurposeLifeCycleState;

  protected OrderPurposeHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getOrderpurposeGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    // Tested before the type, so an instance without a gkey is equal only to itself.
    Object id = getOrderpurposeGkey();
    if (id == null) {
      return false;
    }
    // Any subclass instance passes; a null argument fails here.
    if (!(inOther instanceof OrderPurposeHbr)) {
      return false;
    }
    OrderPurposeHbr that = (OrderPurposeHbr) inOther;
    // Example: gkeys 7 and 7 give true; 7 against an instance with no gkey gives false.
    return id.equals(that.getOrderpurposeGkey());
  }

  public int hashCode() {
    Object id = getOrderpurposeGkey();
    // Without a gkey the identity hash keeps hashCode consistent with equals.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getOrderpurposeGkey() {
    return orderpurposeGkey;
  }

  protected void setOrderpurposeGkey(Long inOrderpurposeGkey) {
    orderpurposeGkey = inOrderpurposeGkey;
  }

  public String getOrderpurposeId() {
    return orderpurposeId;
  }

  public void setOrderpurposeId(String inOrderpurposeId) {
    orderpurposeId = inOrderpurposeId;
  }

  public String getOrderpurposeDescription() {
    return orderpurposeDescription;
  }

  public void setOrderpurposeDescription(String inOrderpurposeDescription) {
    orderpurposeDescription = inOrderpurposeDescription;
  }

  public LifeCycleStateEnum getOrderpurposeLifeCycleState() {
    return orderpurposeLifeCycleState;
  }

  public void setOrderpurposeLifeCycleState(LifeCycleStateEnum inOrderpurposeLifeCycleState) {
    orderpurposeLifeCycleState = inOrderpurposeLifeCycleState;
  }
}
