/*
 * Holds the persistent state of a routing point: id, terminal, UN location, actual port of
 * discharge, the external codes and the placeholder and life cycle flags. Identity rests on the
 * gkey: instances with the same non-null gkey are equal and hash alike, and an instance without a
 * gkey is equal only to itself and uses its identity hash.
 */
package com.talbero.argo.business.reference;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A routing point: a place units are routed to or from (a port or a terminal), with its UN location and the codes other parties know it by.
 */
public abstract class RoutingPointHbr extends HibernatingEntity implements Serializable {

  /**
   * Primary key and sole basis of equality; it can be set only through the protected setter.
   */
  private Long pointGkey;
  private String pointId;
  private String pointTerminal;
  /**
   * RoutingPoint.getPointUnlocId reads the id through this reference and returns null when it is
   * unset.
   */
  private UnLocCode pointUnLoc;
  /**
   * Refers to another point; importSparcsPortCode leaves it null when the port of discharge given
   * is the point's own id.
   */
  private RoutingPoint pointActualPOD;
  /**
   * The schedule D and K codes are strings, but RoutingPoint.validateChanges requires their new
   * values to read as numbers.
   */
  private String pointScheduleDCode;
  private String pointScheduleKCode;
  /**
   * Searched by resolveRoutingPointFromEncoding for the SPLC encoding.
   */
  private String pointSplcCode;
  /**
   * RoutingPoint's constructor starts this at false.
   */
  private Boolean pointIsPlaceholderPoint;
  private LifeCycleStateEnum pointLifeCycleState;

  protected RoutingPointHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getPointGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    // Tested before the type, so an instance without a gkey is equal only to itself.
    Object id = getPointGkey();
    if (id == null) {
      return false;
    }
    // Any subclass instance passes; a null argument fails here.
    if (!(inOther instanceof RoutingPointHbr)) {
      return false;
    }
    RoutingPointHbr that = (RoutingPointHbr) inOther;
    // Example: gkeys 9 and 9 give true; 9 against an instance with no gkey gives false.
    return id.equals(that.getPointGkey());
  }

  public int hashCode() {
    Object id = getPointGkey();
    // Without a gkey the identity hash keeps hashCode consistent with equals.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getPointGkey() {
    return pointGkey;
  }

  protected void setPointGkey(Long inPointGkey) {
    pointGkey = inPointGkey;
  }

  public String getPointId() {
    return pointId;
  }

  public void setPointId(String inPointId) {
    pointId = inPointId;
  }

  public String getPointTerminal() {
    return pointTerminal;
  }

  public void setPointTerminal(String inPointTerminal) {
    pointTerminal = inPointTerminal;
  }

  public UnLocCode getPointUnLoc() {
    return pointUnLoc;
  }

  public void setPointUnLoc(UnLocCode inPointUnLoc) {
    pointUnLoc = inPointUnLoc;
  }

  public RoutingPoint getPointActualPOD() {
    return pointActualPOD;
  }

  public void setPointActualPOD(RoutingPoint inPointActualPOD) {
    pointActualPOD = inPointActualPOD;
  }

  public String getPointScheduleDCode() {
    return pointScheduleDCode;
  }

  public void setPointScheduleDCode(String inPointScheduleDCode) {
    pointScheduleDCode = inPointScheduleDCode;
  }

  public String getPointScheduleKCode() {
    return pointScheduleKCode;
  }

  public void setPointScheduleKCode(String inPointScheduleKCode) {
    pointScheduleKCode = inPointScheduleKCode;
  }

  public String getPointSplcCode() {
    return pointSplcCode;
  }

  public void setPointSplcCode(String inPointSplcCode) {
    pointSplcCode = inPointSplcCode;
  }

  public Boolean getPointIsPlaceholderPoint() {
    return pointIsPlaceholderPoint;
  }

  public void setPointIsPlaceholderPoint(Boolean inPointIsPlaceholderPoint) {
    pointIsPlaceholderPoint = inPointIsPlaceholderPoint;
  }

  public LifeCycleStateEnum getPointLifeCycleState() {
    return pointLifeCycleState;
  }

  public void setPointLifeCycleState(LifeCycleStateEnum inPointLifeCycleState) {
    pointLifeCycleState = inPointLifeCycleState;
  }
}
