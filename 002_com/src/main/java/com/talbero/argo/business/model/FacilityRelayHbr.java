/*
 * Holds the persistent state of a relay between two facilities, with identity by gkey.
 * FacilityRelay.findFacilityRelay queries relays by fcyrelayFacility, then returns the first one
 * found whose fcyrelayToFacility has the wanted routing point.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A relay from one facility to another, with the carrier mode used by default on transfers between them.
 */
public abstract class FacilityRelayHbr extends HibernatingEntity implements Serializable {

  private Long fcyrelayGkey;
  /**
   * The facility the relay starts from; the lookup query filters on this field.
   */
  private Facility fcyrelayFacility;
  /**
   * The facility the relay leads to. The lookup skips a relay whose target is null or has no
   * routing point.
   */
  private Facility fcyrelayToFacility;
  /**
   * Set to FALSE by the FacilityRelay constructor; boxed, so it may still be set to null.
   */
  private Boolean fcyrelayIftOnly;
  private LocTypeEnum fcyrelayCarrierModeDefault;

  protected FacilityRelayHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getFcyrelayGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getFcyrelayGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof FacilityRelayHbr)) {
      return false;
    }
    FacilityRelayHbr that = (FacilityRelayHbr) inOther;
    return id.equals(that.getFcyrelayGkey());
  }

  public int hashCode() {
    Object id = getFcyrelayGkey();
    // Gkey hash once saved and identity hash before; the value changes when the gkey is assigned.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getFcyrelayGkey() {
    return fcyrelayGkey;
  }

  protected void setFcyrelayGkey(Long inFcyrelayGkey) {
    fcyrelayGkey = inFcyrelayGkey;
  }

  public Facility getFcyrelayFacility() {
    return fcyrelayFacility;
  }

  public void setFcyrelayFacility(Facility inFcyrelayFacility) {
    fcyrelayFacility = inFcyrelayFacility;
  }

  public Facility getFcyrelayToFacility() {
    return fcyrelayToFacility;
  }

  public void setFcyrelayToFacility(Facility inFcyrelayToFacility) {
    fcyrelayToFacility = inFcyrelayToFacility;
  }

  public Boolean getFcyrelayIftOnly() {
    return fcyrelayIftOnly;
  }

  public void setFcyrelayIftOnly(Boolean inFcyrelayIftOnly) {
    fcyrelayIftOnly = inFcyrelayIftOnly;
  }

  public LocTypeEnum getFcyrelayCarrierModeDefault() {
    return fcyrelayCarrierModeDefault;
  }

  public void setFcyrelayCarrierModeDefault(LocTypeEnum inFcyrelayCarrierModeDefault) {
    fcyrelayCarrierModeDefault = inFcyrelayCarrierModeDefault;
  }
}
