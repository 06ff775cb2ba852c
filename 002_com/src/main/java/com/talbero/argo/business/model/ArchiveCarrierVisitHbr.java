/*
 * Holds an archived carrier visit: its own gkey, the gkey of the visit it was copied from, and
 * that visit's id, mode, phase, complex, facility, next facility, ATA, ATD and the date it was
 * archived. All accessors are plain, with no checks, and identity rests on the archive's own gkey
 * alone, never on the original gkey.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * The archived copy of a carrier visit, kept after the visit itself was purged.
 */
public abstract class ArchiveCarrierVisitHbr extends HibernatingEntity implements Serializable {

  private Long arCvGkey;
  /**
   * A plain Long copied from the live visit, not a reference to it, and not used by equals or
   * hashCode.
   */
  private Long arCvOriginalGkey;
  private String arCvId;
  private LocTypeEnum arCvCarrierMode;
  private CarrierVisitPhaseEnum arCvVisitPhase;
  /**
   * These hold references to Complex and Facility objects, not copies of their fields.
   */
  private Complex arCvComplex;
  private Facility arCvFacility;
  private Facility arCvNextFacility;
  private Date arCvATA;
  private Date arCvATD;
  private Date arCvArchiveDate;

  protected ArchiveCarrierVisitHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getArCvGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    // Checked before the type test, so a record with no gkey returns false even against another
    // record whose gkey is also null.
    Object id = getArCvGkey();
    if (id == null) {
      return false;
    }
    // Accepts any subclass, so two records with gkey 9 are equal even if every other field
    // differs.
    if (!(inOther instanceof ArchiveCarrierVisitHbr)) {
      return false;
    }
    ArchiveCarrierVisitHbr that = (ArchiveCarrierVisitHbr) inOther;
    return id.equals(that.getArCvGkey());
  }

  /**
   * Matches equals: gkey 9 hashes to 9 through Long.hashCode, and with no gkey the identity hash
   * is used, so the value changes once the gkey is set.
   */
  public int hashCode() {
    Object id = getArCvGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getArCvGkey() {
    return arCvGkey;
  }

  /**
   * Protected, unlike the other setters; onArchive never calls it, so the archive's own key stays
   * apart from the original gkey it copies.
   */
  protected void setArCvGkey(Long inArCvGkey) {
    arCvGkey = inArCvGkey;
  }

  public Long getArCvOriginalGkey() {
    return arCvOriginalGkey;
  }

  public void setArCvOriginalGkey(Long inArCvOriginalGkey) {
    arCvOriginalGkey = inArCvOriginalGkey;
  }

  public String getArCvId() {
    return arCvId;
  }

  public void setArCvId(String inArCvId) {
    arCvId = inArCvId;
  }

  public LocTypeEnum getArCvCarrierMode() {
    return arCvCarrierMode;
  }

  public void setArCvCarrierMode(LocTypeEnum inArCvCarrierMode) {
    arCvCarrierMode = inArCvCarrierMode;
  }

  public CarrierVisitPhaseEnum getArCvVisitPhase() {
    return arCvVisitPhase;
  }

  public void setArCvVisitPhase(CarrierVisitPhaseEnum inArCvVisitPhase) {
    arCvVisitPhase = inArCvVisitPhase;
  }

  public Complex getArCvComplex() {
    return arCvComplex;
  }

  public void setArCvComplex(Complex inArCvComplex) {
    arCvComplex = inArCvComplex;
  }

  public Facility getArCvFacility() {
    return arCvFacility;
  }

  public void setArCvFacility(Facility inArCvFacility) {
    arCvFacility = inArCvFacility;
  }

  public Facility getArCvNextFacility() {
    return arCvNextFacility;
  }

  public void setArCvNextFacility(Facility inArCvNextFacility) {
    arCvNextFacility = inArCvNextFacility;
  }

  public Date getArCvATA() {
    return arCvATA;
  }

  public void setArCvATA(Date inArCvATA) {
    arCvATA = inArCvATA;
  }

  public Date getArCvATD() {
    return arCvATD;
  }

  public void setArCvATD(Date inArCvATD) {
    arCvATD = inArCvATD;
  }

  public Date getArCvArchiveDate() {
    return arCvArchiveDate;
  }

  public void setArCvArchiveDate(Date inArCvArchiveDate) {
    arCvArchiveDate = inArCvArchiveDate;
  }
}
