/*
 * Holds the persistent state that every kind of carrier visit details shares: the owning visit,
 * its carrier service and itinerary, the outbound call number, the data source and the life cycle
 * state, each behind a plain getter and setter. Identity rests on the gkey alone. getPrimaryKey,
 * equals and hashCode all read it, and before the gkey is set an instance equals only itself and
 * hashes by identity. Only subclasses can be created, through the protected constructor.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * The details of a carrier visit that depend on the kind of carrier (vessel visit details, train visit details, ...).
 */
public abstract class VisitDetailsHbr extends HibernatingEntity implements Serializable {

  /**
   * Null until assigned. setCvdGkey is protected, so outside code can read the key but not set it.
   */
  private Long cvdGkey;
  private CarrierVisit cvdCv;
  private CarrierService cvdService;
  private CarrierItinerary cvdItinerary;
  private String cvdOutCallNumber;
  private DataSourceEnum cvdDataSource;
  private LifeCycleStateEnum cvdLifeCycleState;

  protected VisitDetailsHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getCvdGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getCvdGkey();
    if (id == null) {
      return false;
    }
    // The check is against this base class, so details of two different subclasses with the same
    // gkey are equal. A null argument fails the check and gives false.
    if (!(inOther instanceof VisitDetailsHbr)) {
      return false;
    }
    VisitDetailsHbr that = (VisitDetailsHbr) inOther;
    return id.equals(that.getCvdGkey());
  }

  public int hashCode() {
    Object id = getCvdGkey();
    // The hash changes when the gkey is first set, from the identity hash to the Long hash (42 for
    // gkey 42). Give an instance its gkey before it goes into a hash set or map.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getCvdGkey() {
    return cvdGkey;
  }

  protected void setCvdGkey(Long inCvdGkey) {
    cvdGkey = inCvdGkey;
  }

  public CarrierVisit getCvdCv() {
    return cvdCv;
  }

  public void setCvdCv(CarrierVisit inCvdCv) {
    cvdCv = inCvdCv;
  }

  public CarrierService getCvdService() {
    return cvdService;
  }

  public void setCvdService(CarrierService inCvdService) {
    cvdService = inCvdService;
  }

  public CarrierItinerary getCvdItinerary() {
    return cvdItinerary;
  }

  public void setCvdItinerary(CarrierItinerary inCvdItinerary) {
    cvdItinerary = inCvdItinerary;
  }

  public String getCvdOutCallNumber() {
    return cvdOutCallNumber;
  }

  public void setCvdOutCallNumber(String inCvdOutCallNumber) {
    cvdOutCallNumber = inCvdOutCallNumber;
  }

  public DataSourceEnum getCvdDataSource() {
    return cvdDataSource;
  }

  public void setCvdDataSource(DataSourceEnum inCvdDataSource) {
    cvdDataSource = inCvdDataSource;
  }

  public LifeCycleStateEnum getCvdLifeCycleState() {
    return cvdLifeCycleState;
  }

  public void setCvdLifeCycleState(LifeCycleStateEnum inCvdLifeCycleState) {
    cvdLifeCycleState = inCvdLifeCycleState;
  }
}
