/*
 * Holds the persistent state of a facility: its id, name and time zone, its complex and routing
 * point, several settings, the root of its route resolver rules and its yards, with identity by
 * gkey. Facility adds lookups and scope logic on top of these fields. It reads the time zone id
 * before falling back to the complex, builds the path name from the complex and the id, and lists
 * the yards in fcyYrdSet as its children.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.esb.server.configuration.ESBJmsConnection;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Set;

/**
 * A facility: a terminal of a complex, with its yards.
 */
public abstract class FacilityHbr extends HibernatingEntity implements Serializable {

  private Long fcyGkey;
  private String fcyId;
  private String fcyName;
  /**
   * An id for java.util.TimeZone. When it is null, Facility.getTimeZone uses the complex's time
   * zone, or the default time zone when the complex is null too.
   */
  private String fcyTimeZoneId;
  private Complex fcyComplex;
  /**
   * FacilityRelay.findFacilityRelay matches a relay's target facility by this routing point, so a
   * facility without one is never found as a relay target.
   */
  private RoutingPoint fcyRoutingPoint;
  /**
   * Facility's constructor sets it to FALSE, and isFcyNonOperational also treats null as false.
   */
  private Boolean fcyIsNonOperational;
  private Long fcyTeuGreen;
  private Long fcyTeuYellow;
  private Long fcyTeuRed;
  /**
   * Root node of a mapping rule tree; its sub and next links lead to the rest of the tree.
   */
  private EntityMappingPredicate fcyRouteResolverRules;
  private ESBJmsConnection fcyJmsConnection;
  private LifeCycleStateEnum fcyLifeCycleState;
  /**
   * Raw Set of yards. Facility.getChildren copies it and returns an empty list when it is null,
   * while the active yard is found by query rather than from this set.
   */
  private Set fcyYrdSet;

  protected FacilityHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getFcyGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getFcyGkey();
    // An unsaved facility equals only itself, even compared with another that has the same id and
    // complex.
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof FacilityHbr)) {
      return false;
    }
    FacilityHbr that = (FacilityHbr) inOther;
    return id.equals(that.getFcyGkey());
  }

  public int hashCode() {
    Object id = getFcyGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getFcyGkey() {
    return fcyGkey;
  }

  protected void setFcyGkey(Long inFcyGkey) {
    fcyGkey = inFcyGkey;
  }

  public String getFcyId() {
    return fcyId;
  }

  public void setFcyId(String inFcyId) {
    fcyId = inFcyId;
  }

  public String getFcyName() {
    return fcyName;
  }

  public void setFcyName(String inFcyName) {
    fcyName = inFcyName;
  }

  public String getFcyTimeZoneId() {
    return fcyTimeZoneId;
  }

  public void setFcyTimeZoneId(String inFcyTimeZoneId) {
    fcyTimeZoneId = inFcyTimeZoneId;
  }

  public Complex getFcyComplex() {
    return fcyComplex;
  }

  public void setFcyComplex(Complex inFcyComplex) {
    fcyComplex = inFcyComplex;
  }

  public RoutingPoint getFcyRoutingPoint() {
    return fcyRoutingPoint;
  }

  public void setFcyRoutingPoint(RoutingPoint inFcyRoutingPoint) {
    fcyRoutingPoint = inFcyRoutingPoint;
  }

  public Boolean getFcyIsNonOperational() {
    return fcyIsNonOperational;
  }

  public void setFcyIsNonOperational(Boolean inFcyIsNonOperational) {
    fcyIsNonOperational = inFcyIsNonOperational;
  }

  public Long getFcyTeuGreen() {
    return fcyTeuGreen;
  }

  public void setFcyTeuGreen(Long inFcyTeuGreen) {
    fcyTeuGreen = inFcyTeuGreen;
  }

  public Long getFcyTeuYellow() {
    return fcyTeuYellow;
  }

  public void setFcyTeuYellow(Long inFcyTeuYellow) {
    fcyTeuYellow = inFcyTeuYellow;
  }

  public Long getFcyTeuRed() {
    return fcyTeuRed;
  }

  public void setFcyTeuRed(Long inFcyTeuRed) {
    fcyTeuRed = inFcyTeuRed;
  }

  public EntityMappingPredicate getFcyRouteResolverRules() {
    return fcyRouteResolverRules;
  }

  public void setFcyRouteResolverRules(EntityMappingPredicate inFcyRouteResolverRules) {
    fcyRouteResolverRules = inFcyRouteResolverRules;
  }

  public ESBJmsConnection getFcyJmsConnection() {
    return fcyJmsConnection;
  }

  public void setFcyJmsConnection(ESBJmsConnection inFcyJmsConnection) {
    fcyJmsConnection = inFcyJmsConnection;
  }

  public LifeCycleStateEnum getFcyLifeCycleState() {
    return fcyLifeCycleState;
  }

  public void setFcyLifeCycleState(LifeCycleStateEnum inFcyLifeCycleState) {
    fcyLifeCycleState = inFcyLifeCycleState;
  }

  public Set getFcyYrdSet() {
    return fcyYrdSet;
  }

  public void setFcyYrdSet(Set inFcyYrdSet) {
    fcyYrdSet = inFcyYrdSet;
  }
}
