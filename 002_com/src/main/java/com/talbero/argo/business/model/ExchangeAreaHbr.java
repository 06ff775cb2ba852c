/*
 * Holds the persistent state of an exchange area: the yard it belongs to, a lane assignment
 * sequence and tolerance, several size and length settings, its lanes and its life cycle state.
 * Identity rests only on the gkey, so two instances with the same gkey are equal whatever their
 * other fields hold, and an unsaved one equals only itself. The lanes are linked from both sides:
 * this area holds them in xchareaLanes, and each ExchangeLaneHbr points back through xchlnXcharea.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.LaneAssignmentSequenceEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Set;

/**
 * An exchange area of a yard: a group of lanes where trucks are loaded and unloaded by yard equipment.
 */
public abstract class ExchangeAreaHbr extends HibernatingEntity implements Serializable {

  /**
   * Null until saved; the protected setter limits assignment to this class, its subclasses and its
   * package.
   */
  private Long xchareaGkey;
  private String xchareaId;
  private Yard xchareaYard;
  private LaneAssignmentSequenceEnum xchareaLaneAssignmentSequence;
  /**
   * The numeric settings here are boxed Integers, so each may be null when unset; no range is
   * checked in this class.
   */
  private Integer xchareaLaneAssignmentTolerance;
  private Integer xchareaBufferSize;
  private Integer xchareaLaneBufferSize;
  private Integer xchareaMaxTruckLength;
  private Integer xchareaTruckFlowSeqNbr;
  /**
   * Raw Set of lanes. The two ends of the lane link are separate fields, so setting this set
   * doesn't set xchlnXcharea on the lanes, and setting a lane's area doesn't add the lane here.
   */
  private Set xchareaLanes;
  private LifeCycleStateEnum xchareaLifeCycleState;

  protected ExchangeAreaHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getXchareaGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getXchareaGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof ExchangeAreaHbr)) {
      // Compares against the Hbr base type, so any subclass instance with the same gkey is equal;
      // a null argument fails this test.
      return false;
    }
    ExchangeAreaHbr that = (ExchangeAreaHbr) inOther;
    return id.equals(that.getXchareaGkey());
  }

  public int hashCode() {
    Object id = getXchareaGkey();
    // Identity hash while unsaved and gkey hash after, matching equals in both states; the value
    // changes when the gkey is set.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getXchareaGkey() {
    return xchareaGkey;
  }

  protected void setXchareaGkey(Long inXchareaGkey) {
    xchareaGkey = inXchareaGkey;
  }

  public String getXchareaId() {
    return xchareaId;
  }

  public void setXchareaId(String inXchareaId) {
    xchareaId = inXchareaId;
  }

  public Yard getXchareaYard() {
    return xchareaYard;
  }

  public void setXchareaYard(Yard inXchareaYard) {
    xchareaYard = inXchareaYard;
  }

  public LaneAssignmentSequenceEnum getXchareaLaneAssignmentSequence() {
    return xchareaLaneAssignmentSequence;
  }

  public void setXchareaLaneAssignmentSequence(LaneAssignmentSequenceEnum inXchareaLaneAssignmentSequence) {
    xchareaLaneAssignmentSequence = inXchareaLaneAssignmentSequence;
  }

  public Integer getXchareaLaneAssignmentTolerance() {
    return xchareaLaneAssignmentTolerance;
  }

  public void setXchareaLaneAssignmentTolerance(Integer inXchareaLaneAssignmentTolerance) {
    xchareaLaneAssignmentTolerance = inXchareaLaneAssignmentTolerance;
  }

  public Integer getXchareaBufferSize() {
    return xchareaBufferSize;
  }

  public void setXchareaBufferSize(Integer inXchareaBufferSize) {
    xchareaBufferSize = inXchareaBufferSize;
  }

  public Integer getXchareaLaneBufferSize() {
    return xchareaLaneBufferSize;
  }

  public void setXchareaLaneBufferSize(Integer inXchareaLaneBufferSize) {
    xchareaLaneBufferSize = inXchareaLaneBufferSize;
  }

  public Integer getXchareaMaxTruckLength() {
    return xchareaMaxTruckLength;
  }

  public void setXchareaMaxTruckLength(Integer inXchareaMaxTruckLength) {
    xchareaMaxTruckLength = inXchareaMaxTruckLength;
  }

  public Integer getXchareaTruckFlowSeqNbr() {
    return xchareaTruckFlowSeqNbr;
  }

  public void setXchareaTruckFlowSeqNbr(Integer inXchareaTruckFlowSeqNbr) {
    xchareaTruckFlowSeqNbr = inXchareaTruckFlowSeqNbr;
  }

  public Set getXchareaLanes() {
    return xchareaLanes;
  }

  public void setXchareaLanes(Set inXchareaLanes) {
    xchareaLanes = inXchareaLanes;
  }

  public LifeCycleStateEnum getXchareaLifeCycleState() {
    return xchareaLifeCycleState;
  }

  public void setXchareaLifeCycleState(LifeCycleStateEnum inXchareaLifeCycleState) {
    xchareaLifeCycleState = inXchareaLifeCycleState;
  }
}
