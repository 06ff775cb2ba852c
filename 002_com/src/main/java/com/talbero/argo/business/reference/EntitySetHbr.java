package com.talbero.argo.business.reference;

import com.talbero.argo.business.model.Operator;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A named set of reference entities of an operator, used as the scope of reference data.
 */
public abstract class EntitySetHbr extends HibernatingEntity implements Serializable {

  private Long ensetGkey;
  private String ensetName;
  private Operator ensetOperator;

  protected EntitySetHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getEnsetGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getEnsetGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof EntitySetHbr)) {
      return false;
    }
    EntitySetHbr that = (EntitySetHbr) inOther;
    return id.equals(that.getEnsetGkey());
  }

  public int hashCode() {
    Object id = getEnsetGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getEnsetGkey() {
    return ensetGkey;
  }

  protected void setEnsetGkey(Long inEnsetGkey) {
    ensetGkey = inEnsetGkey;
  }

  public String getEnsetName() {
    return ensetName;
  }

  public void setEnsetName(String inEnsetName) {
    ensetName = inEnsetName;
  }

  public Operator getEnsetOperator() {
    return ensetOperator;
  }

  public void setEnsetOperator(Operator inEnsetOperator) {
    ensetOperator = inEnsetOperator;
  }
}
