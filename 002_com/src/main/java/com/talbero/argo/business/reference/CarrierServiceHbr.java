/*
 * Holds the persisted fields of a carrier service behind plain accessors and bases identity on the
 * generated gkey, which getPrimaryKey returns and equals and hashCode both read. Before the gkey
 * is set, an instance hashes by identity, and afterwards by the gkey, so its hash code changes
 * when the gkey is assigned.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A carrier service: a named, regular route of carriers of one mode, following an itinerary.
 */
public abstract class CarrierServiceHbr extends HibernatingEntity implements Serializable {

  private Long srvcGkey;
  private String srvcId;
  private String srvcName;
  private LocTypeEnum srvcCarrierMode;
  private CarrierItinerary srvcItinerary;
  private Long srvcPkey;
  private LifeCycleStateEnum srvcLifeCycleState;

  protected CarrierServiceHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getSrvcGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getSrvcGkey();
    // An unsaved instance has no gkey, so it never equals another instance, even one with the same
    // id.
    if (id == null) {
      return false;
    }
    // The instanceof test also rejects null and accepts any subclass, so two CarrierService
    // objects with the same gkey are equal.
    if (!(inOther instanceof CarrierServiceHbr)) {
      return false;
    }
    CarrierServiceHbr that = (CarrierServiceHbr) inOther;
    // Long values are compared with equals, not ==, so equal gkeys held in separate Long objects
    // still match.
    return id.equals(that.getSrvcGkey());
  }

  public int hashCode() {
    Object id = getSrvcGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getSrvcGkey() {
    return srvcGkey;
  }

  /**
   * Protected, so only subclasses and classes in this package can set the key that identity
   * depends on.
   */
  protected void setSrvcGkey(Long inSrvcGkey) {
    srvcGkey = inSrvcGkey;
  }

  public String getSrvcId() {
    return srvcId;
  }

  public void setSrvcId(String inSrvcId) {
    srvcId = inSrvcId;
  }

  public String getSrvcName() {
    return srvcName;
  }

  public void setSrvcName(String inSrvcName) {
    srvcName = inSrvcName;
  }

  public LocTypeEnum getSrvcCarrierMode() {
    return srvcCarrierMode;
  }

  public void setSrvcCarrierMode(LocTypeEnum inSrvcCarrierMode) {
    srvcCarrierMode = inSrvcCarrierMode;
  }

  public CarrierItinerary getSrvcItinerary() {
    return srvcItinerary;
  }

  public void setSrvcItinerary(CarrierItinerary inSrvcItinerary) {
    srvcItinerary = inSrvcItinerary;
  }

  public Long getSrvcPkey() {
    return srvcPkey;
  }

  public void setSrvcPkey(Long inSrvcPkey) {
    srvcPkey = inSrvcPkey;
  }

  public LifeCycleStateEnum getSrvcLifeCycleState() {
    return srvcLifeCycleState;
  }

  public void setSrvcLifeCycleState(LifeCycleStateEnum inSrvcLifeCycleState) {
    srvcLifeCycleState = inSrvcLifeCycleState;
  }
}
