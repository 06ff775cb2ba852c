/*
 * Holds the persistent state of a carrier visit as plain properties: its ids and mode, phase, the
 * complex and facility it is at, the next facility and next visit, its details, two times and two
 * flags. Subclasses extend this abstract base and inherit an identity built on the gkey alone.
 * getPrimaryKey, equals and hashCode all read cvGkey, and no other field counts toward identity.
 * Until the gkey is set, equality falls back to the object itself.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * A visit of a carrier (vessel, train, railcar, truck) to a facility.
 */
public abstract class CarrierVisitHbr extends HibernatingEntity implements Serializable {

  /**
   * Null until assigned; while it is null, the instance has no value equality (see equals and
   * hashCode).
   */
  private Long cvGkey;
  private String cvId;
  private LocTypeEnum cvCarrierMode;
  private Long cvVisitNbr;
  private CarrierVisitPhaseEnum cvVisitPhase;
  private Complex cvComplex;
  private Facility cvFacility;
  private Facility cvNextFacility;
  private CarrierVisit cvNextCv;
  private VisitDetails cvCvd;
  private Date cvATA;
  private Date cvATD;
  /**
   * Both flags are Boolean objects, so each has three states, with null meaning unset; unboxing a
   * null flag throws a NullPointerException.
   */
  private Boolean cvSendCraneWorkListUpdates;
  private Boolean cvSendOnBoardUnitUpdates;

  protected CarrierVisitHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getCvGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getCvGkey();
    if (id == null) {
      return false;
    }
    // The test is against this base class, so instances of two different subclasses with the same
    // gkey count as equal.
    if (!(inOther instanceof CarrierVisitHbr)) {
      return false;
    }
    CarrierVisitHbr that = (CarrierVisitHbr) inOther;
    // Long.equals compares values, so two separately loaded objects that both have gkey 42 are
    // equal.
    return id.equals(that.getCvGkey());
  }

  public int hashCode() {
    Object id = getCvGkey();
    // The hash moves from the identity hash to the key's hash when the gkey is first set, so an
    // instance put in a hash set before that is stored under the old hash.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getCvGkey() {
    return cvGkey;
  }

  /**
   * Protected, so only subclasses and classes in this package can assign the key.
   */
  protected void setCvGkey(Long inCvGkey) {
    cvGkey = inCvGkey;
  }

  public String getCvId() {
    return cvId;
  }

  public void setCvId(String inCvId) {
    cvId = inCvId;
  }

  public LocTypeEnum getCvCarrierMode() {
    return cvCarrierMode;
  }

  public void setCvCarrierMode(LocTypeEnum inCvCarrierMode) {
    cvCarrierMode = inCvCarrierMode;
  }

  public Long getCvVisitNbr() {
    return cvVisitNbr;
  }

  public void setCvVisitNbr(Long inCvVisitNbr) {
    cvVisitNbr = inCvVisitNbr;
  }

  public CarrierVisitPhaseEnum getCvVisitPhase() {
    return cvVisitPhase;
  }

  public void setCvVisitPhase(CarrierVisitPhaseEnum inCvVisitPhase) {
    cvVisitPhase = inCvVisitPhase;
  }

  public Complex getCvComplex() {
    return cvComplex;
  }

  public void setCvComplex(Complex inCvComplex) {
    cvComplex = inCvComplex;
  }

  public Facility getCvFacility() {
    return cvFacility;
  }

  public void setCvFacility(Facility inCvFacility) {
    cvFacility = inCvFacility;
  }

  public Facility getCvNextFacility() {
    return cvNextFacility;
  }

  public void setCvNextFacility(Facility inCvNextFacility) {
    cvNextFacility = inCvNextFacility;
  }

  public CarrierVisit getCvNextCv() {
    return cvNextCv;
  }

  public void setCvNextCv(CarrierVisit inCvNextCv) {
    cvNextCv = inCvNextCv;
  }

  public VisitDetails getCvCvd() {
    return cvCvd;
  }

  public void setCvCvd(VisitDetails inCvCvd) {
    cvCvd = inCvCvd;
  }

  public Date getCvATA() {
    return cvATA;
  }

  public void setCvATA(Date inCvATA) {
    cvATA = inCvATA;
  }

  public Date getCvATD() {
    return cvATD;
  }

  public void setCvATD(Date inCvATD) {
    cvATD = inCvATD;
  }

  public Boolean getCvSendCraneWorkListUpdates() {
    return cvSendCraneWorkListUpdates;
  }

  public void setCvSendCraneWorkListUpdates(Boolean inCvSendCraneWorkListUpdates) {
    cvSendCraneWorkListUpdates = inCvSendCraneWorkListUpdates;
  }

  public Boolean getCvSendOnBoardUnitUpdates() {
    return cvSendOnBoardUnitUpdates;
  }

  public void setCvSendOnBoardUnitUpdates(Boolean inCvSendOnBoardUnitUpdates) {
    cvSendOnBoardUnitUpdates = inCvSendOnBoardUnitUpdates;
  }
}
