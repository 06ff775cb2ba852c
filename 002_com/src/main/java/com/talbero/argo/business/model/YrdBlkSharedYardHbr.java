package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A yard a block of another yard is shared with.
 */
public abstract class YrdBlkSharedYardHbr extends HibernatingEntity implements Serializable {

  private Long ybyGkey;
  private YrdBlkSupplement ybyYrdSupl;
  private Yard ybyYard;

  protected YrdBlkSharedYardHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getYbyGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getYbyGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof YrdBlkSharedYardHbr)) {
      return false;
    }
    YrdBlkSharedYardHbr that = (YrdBlkSharedYardHbr) inOther;
    return id.equals(that.getYbyGkey());
  }

  public int hashCode() {
    Object id = getYbyGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getYbyGkey() {
    return ybyGkey;
  }

  protected void setYbyGkey(Long inYbyGkey) {
    ybyGkey = inYbyGkey;
  }

  public YrdBlkSupplement getYbyYrdSupl() {
    return ybyYrdSupl;
  }

  public void setYbyYrdSupl(YrdBlkSupplement inYbyYrdSupl) {
    ybyYrdSupl = inYbyYrdSupl;
  }

  public Yard getYbyYard() {
    return ybyYard;
  }

  public void setYbyYard(Yard inYbyYard) {
    ybyYard = inYbyYard;
  }
}
