package com.talbero.argo.business.reference;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A destination (sub point) served from a call of an itinerary.
 */
public abstract class DestinationHbr extends HibernatingEntity implements Serializable {

  private Long destGkey;
  private PointCall destCall;
  private RoutingPoint destPoint;
  private LifeCycleStateEnum destLifeCycleState;

  protected DestinationHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getDestGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getDestGkey();
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof DestinationHbr)) {
      return false;
    }
    DestinationHbr that = (DestinationHbr) inOther;
    return id.equals(that.getDestGkey());
  }

  public int hashCode() {
    Object id = getDestGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getDestGkey() {
    return destGkey;
  }

  protected void setDestGkey(Long inDestGkey) {
    destGkey = inDestGkey;
  }

  public PointCall getDestCall() {
    return destCall;
  }

  public void setDestCall(PointCall inDestCall) {
    destCall = inDestCall;
  }

  public RoutingPoint getDestPoint() {
    return destPoint;
  }

  public void setDestPoint(RoutingPoint inDestPoint) {
    destPoint = inDestPoint;
  }

  public LifeCycleStateEnum getDestLifeCycleState() {
    return destLifeCycleState;
  }

  public void setDestLifeCycleState(LifeCycleStateEnum inDestLifeCycleState) {
    destLifeCycleState = inDestLifeCycleState;
  }
}
