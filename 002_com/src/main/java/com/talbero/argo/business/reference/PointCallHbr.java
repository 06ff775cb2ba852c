/*
 * Holds the persistent state of an itinerary call: its itinerary, routing point, number, order,
 * scan code, transit time in minutes, destination list and life cycle state. Identity rests on the
 * gkey: instances with the same non-null gkey are equal and hash alike, and an instance without a
 * gkey is equal only to itself. PointCall works on these fields to convert the transit time to
 * hours and to rebuild the destination list.
 */
package com.talbero.argo.business.reference;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A call of an itinerary at a routing point, with the destinations (sub points) served from it.
 */
public abstract class PointCallHbr extends HibernatingEntity implements Serializable {

  /**
   * Primary key and sole basis of equality; it can be set only through the protected setter.
   */
  private Long callGkey;
  /**
   * The itinerary this call belongs to.
   */
  private CarrierItinerary callItinerary;
  private RoutingPoint callPoint;
  private String callNumber;
  /**
   * A Long kept beside the String callNumber; PointCall's constructor starts both at zero.
   */
  private Long callOrder;
  private String callScanCode;
  /**
   * Minutes; PointCall converts to and from hours, so 90 here reads as 1.5 hours and 2.25 hours is
   * stored as 135.
   */
  private Long callTransitTimeMin;
  /**
   * Raw list of Destination entities; PointCall.updateDestinations clears and refills this same
   * list in place and sets a new list only when it is null.
   */
  private List callDestinations;
  private LifeCycleStateEnum callLifeCycleState;

  protected PointCallHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getCallGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    // Tested before the type, so an instance without a gkey is equal only to itself.
    Object id = getCallGkey();
    if (id == null) {
      return false;
    }
    // Any subclass instance passes; a null argument fails here.
    if (!(inOther instanceof PointCallHbr)) {
      return false;
    }
    PointCallHbr that = (PointCallHbr) inOther;
    // Example: gkeys 3 and 3 give true; 3 against an instance with no gkey gives false.
    return id.equals(that.getCallGkey());
  }

  public int hashCode() {
    Object id = getCallGkey();
    // Without a gkey the identity hash keeps hashCode consistent with equals.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getCallGkey() {
    return callGkey;
  }

  protected void setCallGkey(Long inCallGkey) {
    callGkey = inCallGkey;
  }

  public CarrierItinerary getCallItinerary() {
    return callItinerary;
  }

  public void setCallItinerary(CarrierItinerary inCallItinerary) {
    callItinerary = inCallItinerary;
  }

  public RoutingPoint getCallPoint() {
    return callPoint;
  }

  public void setCallPoint(RoutingPoint inCallPoint) {
    callPoint = inCallPoint;
  }

  public String getCallNumber() {
    return callNumber;
  }

  public void setCallNumber(String inCallNumber) {
    callNumber = inCallNumber;
  }

  public Long getCallOrder() {
    return callOrder;
  }

  public void setCallOrder(Long inCallOrder) {
    callOrder = inCallOrder;
  }

  public String getCallScanCode() {
    return callScanCode;
  }

  public void setCallScanCode(String inCallScanCode) {
    callScanCode = inCallScanCode;
  }

  public Long getCallTransitTimeMin() {
    return callTransitTimeMin;
  }

  public void setCallTransitTimeMin(Long inCallTransitTimeMin) {
    callTransitTimeMin = inCallTransitTimeMin;
  }

  public List getCallDestinations() {
    return callDestinations;
  }

  public void setCallDestinations(List inCallDestinations) {
    callDestinations = inCallDestinations;
  }

  public LifeCycleStateEnum getCallLifeCycleState() {
    return callLifeCycleState;
  }

  public void setCallLifeCycleState(LifeCycleStateEnum inCallLifeCycleState) {
    callLifeCycleState = inCallLifeCycleState;
  }
}
