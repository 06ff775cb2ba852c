/*
 * Holds the persistent state of a lane as plain fields: its id, description, class, facility, lane
 * and truck statuses, the carrier visit on it, assignment priority and times, clearance delay,
 * loop detector flag, pedestal id, scan set and life-cycle state. The class is abstract, so only
 * subclasses create instances. Each setter stores its argument as given, null included, with no
 * checks or side effects. Identity rests on the gkey alone, and only this class, its subclasses
 * and its package can set the gkey.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.LaneStatusEnum;
import com.talbero.argo.business.atoms.LaneTruckStatusEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * A lane (for example a gate exchange lane) that a truck or other carrier can occupy.
 */
public abstract class LaneHbr extends HibernatingEntity implements Serializable {

  /**
   * Stays null until assigned; while it is null, equals and hashCode fall back to object identity.
   */
  private Long laneGkey;
  private String laneId;
  private String laneDescription;
  private String laneClass;
  private Facility laneFacility;
  private LaneStatusEnum laneStatus;
  private LaneTruckStatusEnum laneTruckStatus;
  private CarrierVisit laneCarrierVisit;
  private Long laneAssignmentPriority;
  private Date laneAssignmentTime;
  private Date laneInLaneTime;
  private Date laneClearedTime;
  private Long laneClearanceDelaySecs;
  /**
   * Boxed, so null (never set) is distinct from false, and callers that unbox it must handle null.
   */
  private Boolean laneHasLoopDetector;
  private String lanePedestalId;
  private ScanSetBase laneScanSet;
  private LifeCycleStateEnum laneLifeCycleState;

  /**
   * Protected, and every field starts null until a setter or the persistence layer fills it.
   */
  protected LaneHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getLaneGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getLaneGkey();
    if (id == null) {
      return false;
    }
    // The check is instanceof rather than an exact class match, so instances of two different
    // subclasses that hold the same gkey are equal.
    if (!(inOther instanceof LaneHbr)) {
      return false;
    }
    LaneHbr that = (LaneHbr) inOther;
    // Long.equals compares values, so two separately loaded instances with gkey 42 are equal.
    return id.equals(that.getLaneGkey());
  }

  public int hashCode() {
    Object id = getLaneGkey();
    // Before a gkey is set this is the identity hash and afterwards the Long's hash, so the value
    // changes at the moment the gkey is assigned.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getLaneGkey() {
    return laneGkey;
  }

  /**
   * Protected, so code outside the class, its subclasses and its package cannot change the key
   * that equals and hashCode rely on.
   */
  protected void setLaneGkey(Long inLaneGkey) {
    laneGkey = inLaneGkey;
  }

  public String getLaneId() {
    return laneId;
  }

  public void setLaneId(String inLaneId) {
    laneId = inLaneId;
  }

  public String getLaneDescription() {
    return laneDescription;
  }

  public void setLaneDescription(String inLaneDescription) {
    laneDescription = inLaneDescription;
  }

  public String getLaneClass() {
    return laneClass;
  }

  public void setLaneClass(String inLaneClass) {
    laneClass = inLaneClass;
  }

  public Facility getLaneFacility() {
    return laneFacility;
  }

  public void setLaneFacility(Facility inLaneFacility) {
    laneFacility = inLaneFacility;
  }

  public LaneStatusEnum getLaneStatus() {
    return laneStatus;
  }

  public void setLaneStatus(LaneStatusEnum inLaneStatus) {
    laneStatus = inLaneStatus;
  }

  public LaneTruckStatusEnum getLaneTruckStatus() {
    return laneTruckStatus;
  }

  public void setLaneTruckStatus(LaneTruckStatusEnum inLaneTruckStatus) {
    laneTruckStatus = inLaneTruckStatus;
  }

  public CarrierVisit getLaneCarrierVisit() {
    return laneCarrierVisit;
  }

  /**
   * The lane keeps the reference it is given, so the caller and the lane share the same
   * CarrierVisit object.
   */
  public void setLaneCarrierVisit(CarrierVisit inLaneCarrierVisit) {
    laneCarrierVisit = inLaneCarrierVisit;
  }

  public Long getLaneAssignmentPriority() {
    return laneAssignmentPriority;
  }

  public void setLaneAssignmentPriority(Long inLaneAssignmentPriority) {
    laneAssignmentPriority = inLaneAssignmentPriority;
  }

  public Date getLaneAssignmentTime() {
    return laneAssignmentTime;
  }

  public void setLaneAssignmentTime(Date inLaneAssignmentTime) {
    laneAssignmentTime = inLaneAssignmentTime;
  }

  public Date getLaneInLaneTime() {
    return laneInLaneTime;
  }

  public void setLaneInLaneTime(Date inLaneInLaneTime) {
    laneInLaneTime = inLaneInLaneTime;
  }

  public Date getLaneClearedTime() {
    return laneClearedTime;
  }

  public void setLaneClearedTime(Date inLaneClearedTime) {
    laneClearedTime = inLaneClearedTime;
  }

  public Long getLaneClearanceDelaySecs() {
    return laneClearanceDelaySecs;
  }

  public void setLaneClearanceDelaySecs(Long inLaneClearanceDelaySecs) {
    laneClearanceDelaySecs = inLaneClearanceDelaySecs;
  }

  public Boolean getLaneHasLoopDetector() {
    return laneHasLoopDetector;
  }

  public void setLaneHasLoopDetector(Boolean inLaneHasLoopDetector) {
    laneHasLoopDetector = inLaneHasLoopDetector;
  }

  public String getLanePedestalId() {
    return lanePedestalId;
  }

  public void setLanePedestalId(String inLanePedestalId) {
    lanePedestalId = inLanePedestalId;
  }

  public ScanSetBase getLaneScanSet() {
    return laneScanSet;
  }

  public void setLaneScanSet(ScanSetBase inLaneScanSet) {
    laneScanSet = inLaneScanSet;
  }

  public LifeCycleStateEnum getLaneLifeCycleState() {
    return laneLifeCycleState;
  }

  /**
   * Stored as given; nothing in this class checks the transition from the previous state.
   */
  public void setLaneLifeCycleState(LifeCycleStateEnum inLaneLifeCycleState) {
    laneLifeCycleState = inLaneLifeCycleState;
  }
}
