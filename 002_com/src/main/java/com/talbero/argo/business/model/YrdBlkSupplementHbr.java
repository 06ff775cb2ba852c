package com.talbero.argo.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Set;

/**
 * Settings of a block of a yard model kept beside the model, such as the other yards the block is shared with.
 */
public abstract class YrdBlkSupplementHbr extends HibernatingEntity implements Serializable {

  private Long ybsGkey;
  private Yard ybsYard;
  private String ybsBlockId;
  private Set ybsSharedYards;

  protected YrdBlkSupplementHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getYbsGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getYbsGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof YrdBlkSupplementHbr)) {
      return false;
    }
    YrdBlkSupplementHbr that = (YrdBlkSupplementHbr) inOther;
    return id.equals(that.getYbsGkey());
  }

  public int hashCode() {
    Object id = getYbsGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getYbsGkey() {
    return ybsGkey;
  }

  protected void setYbsGkey(Long inYbsGkey) {
    ybsGkey = inYbsGkey;
  }

  public Yard getYbsYard() {
    return ybsYard;
  }

  public void setYbsYard(Yard inYbsYard) {
    ybsYard = inYbsYard;
  }

  public String getYbsBlockId() {
    return ybsBlockId;
  }

  public void setYbsBlockId(String inYbsBlockId) {
    ybsBlockId = inYbsBlockId;
  }

  public Set getYbsSharedYards() {
    return ybsSharedYards;
  }

  public void setYbsSharedYards(Set inYbsSharedYards) {
    ybsSharedYards = inYbsSharedYards;
  }
}
