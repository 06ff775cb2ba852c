/*
 * Holds the persistent state of a trucking-company-to-line link: a gkey, the two business units it
 * joins, and who created and last changed it and when. Identity rests on the gkey, which
 * getPrimaryKey returns and equals and hashCode compare. The key and the four audit fields have
 * protected setters, while the two ends can be set publicly.
 */
package com.talbero.argo.business.reference;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * A trucking company allowed to haul the units of a line operator.
 */
public abstract class TruckingCompanyLineHbr extends HibernatingEntity implements Serializable {

  private Long trkclineGkey;
  /**
   * Both ends are ScopedBizUnit, so the type alone does not tell the trucking company from the
   * line; the field each one sits in does.
   */
  private ScopedBizUnit trkclineTrkco;
  private ScopedBizUnit trkclineLine;
  private Date trkclineCreated;
  private String trkclineCreator;
  private Date trkclineChanged;
  private String trkclineChanger;

  protected TruckingCompanyLineHbr() {
  }

  public Serializable getPrimaryKey() {
    return getTrkclineGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getTrkclineGkey();
    // One test covers both cases: a missing gkey, or an argument that is null or not a link,
    // returns false.
    if (id == null || !(inOther instanceof TruckingCompanyLineHbr)) {
      return false;
    }
    return id.equals(((TruckingCompanyLineHbr) inOther).getTrkclineGkey());
  }

  public int hashCode() {
    Object id = getTrkclineGkey();
    // Identity hash before a gkey is set and the key's hash after; a gkey of 7L hashes to 7.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getTrkclineGkey() {
    return trkclineGkey;
  }

  protected void setTrkclineGkey(Long inTrkclineGkey) {
    trkclineGkey = inTrkclineGkey;
  }

  public ScopedBizUnit getTrkclineTrkco() {
    return trkclineTrkco;
  }

  public void setTrkclineTrkco(ScopedBizUnit inTrkclineTrkco) {
    trkclineTrkco = inTrkclineTrkco;
  }

  public ScopedBizUnit getTrkclineLine() {
    return trkclineLine;
  }

  public void setTrkclineLine(ScopedBizUnit inTrkclineLine) {
    trkclineLine = inTrkclineLine;
  }

  public Date getTrkclineCreated() {
    return trkclineCreated;
  }

  protected void setTrkclineCreated(Date inTrkclineCreated) {
    trkclineCreated = inTrkclineCreated;
  }

  public String getTrkclineCreator() {
    return trkclineCreator;
  }

  protected void setTrkclineCreator(String inTrkclineCreator) {
    trkclineCreator = inTrkclineCreator;
  }

  public Date getTrkclineChanged() {
    return trkclineChanged;
  }

  protected void setTrkclineChanged(Date inTrkclineChanged) {
    trkclineChanged = inTrkclineChanged;
  }

  public String getTrkclineChanger() {
    return trkclineChanger;
  }

  protected void setTrkclineChanger(String inTrkclineChanger) {
    trkclineChanger = inTrkclineChanger;
  }
}
