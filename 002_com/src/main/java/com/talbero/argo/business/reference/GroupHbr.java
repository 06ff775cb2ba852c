/*
 * Holds the persisted state of a group: its generated key, id, description, purpose, destination
 * facility, delivery window, three free strings, a set of business units and a life-cycle state.
 * Each field sits behind a plain getter and setter that stores the value with no checks. Identity
 * rests on the generated key alone: getPrimaryKey returns it, and equals and hashCode both use it,
 * falling back to object identity while it is still null. Group extends this class and adds the
 * finders, creation and default values.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.model.Facility;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * A group of units handled together (for example for delivery), with the business units allowed to handle it.
 */
public abstract class GroupHbr extends HibernatingEntity implements Serializable {

  private Long grpGkey;
  private String grpId;
  private String grpDescription;
  private OrderPurpose grpPurpose;
  private Facility grpDestinationFacility;
  private ScopedBizUnit grpObsoleteTruckingCompany;
  /**
   * The start and end of the delivery window are stored separately, so neither their order nor
   * whether both are present is checked.
   */
  private Date grpTimeStartDelivery;
  private Date grpTimeEndDelivery;
  private String grpFlexString01;
  private String grpFlexString02;
  private String grpFlexString03;
  /**
   * Raw set of business units allowed to handle the group; Group's constructor starts it as an
   * empty HashSet, but the setter stores whatever it is given, null included.
   */
  private Set grpBzuSet;
  private LifeCycleStateEnum grpLifeCycleState;

  protected GroupHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getGrpGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getGrpGkey();
    // A group without a gkey can match only itself, and the identity check above has already
    // handled that case.
    if (id == null) {
      return false;
    }
    if (!(inOther instanceof GroupHbr)) {
      return false;
    }
    GroupHbr that = (GroupHbr) inOther;
    return id.equals(that.getGrpGkey());
  }

  public int hashCode() {
    Object id = getGrpGkey();
    // The identity hash keeps hashCode consistent with equals for unkeyed instances; the value
    // changes once a gkey is set, so such an instance should not sit in a hash-based collection
    // across that change.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getGrpGkey() {
    return grpGkey;
  }

  /**
   * Protected, so outside this package and its subclasses the key cannot be assigned through this
   * setter.
   */
  protected void setGrpGkey(Long inGrpGkey) {
    grpGkey = inGrpGkey;
  }

  public String getGrpId() {
    return grpId;
  }

  public void setGrpId(String inGrpId) {
    grpId = inGrpId;
  }

  public String getGrpDescription() {
    return grpDescription;
  }

  public void setGrpDescription(String inGrpDescription) {
    grpDescription = inGrpDescription;
  }

  public OrderPurpose getGrpPurpose() {
    return grpPurpose;
  }

  public void setGrpPurpose(OrderPurpose inGrpPurpose) {
    grpPurpose = inGrpPurpose;
  }

  public Facility getGrpDestinationFacility() {
    return grpDestinationFacility;
  }

  public void setGrpDestinationFacility(Facility inGrpDestinationFacility) {
    grpDestinationFacility = inGrpDestinationFacility;
  }

  public ScopedBizUnit getGrpObsoleteTruckingCompany() {
    return grpObsoleteTruckingCompany;
  }

  public void setGrpObsoleteTruckingCompany(ScopedBizUnit inGrpObsoleteTruckingCompany) {
    grpObsoleteTruckingCompany = inGrpObsoleteTruckingCompany;
  }

  public Date getGrpTimeStartDelivery() {
    return grpTimeStartDelivery;
  }

  public void setGrpTimeStartDelivery(Date inGrpTimeStartDelivery) {
    grpTimeStartDelivery = inGrpTimeStartDelivery;
  }

  public Date getGrpTimeEndDelivery() {
    return grpTimeEndDelivery;
  }

  public void setGrpTimeEndDelivery(Date inGrpTimeEndDelivery) {
    grpTimeEndDelivery = inGrpTimeEndDelivery;
  }

  public String getGrpFlexString01() {
    return grpFlexString01;
  }

  public void setGrpFlexString01(String inGrpFlexString01) {
    grpFlexString01 = inGrpFlexString01;
  }

  public String getGrpFlexString02() {
    return grpFlexString02;
  }

  public void setGrpFlexString02(String inGrpFlexString02) {
    grpFlexString02 = inGrpFlexString02;
  }

  public String getGrpFlexString03() {
    return grpFlexString03;
  }

  public void setGrpFlexString03(String inGrpFlexString03) {
    grpFlexString03 = inGrpFlexString03;
  }

  public Set getGrpBzuSet() {
    return grpBzuSet;
  }

  public void setGrpBzuSet(Set inGrpBzuSet) {
    grpBzuSet = inGrpBzuSet;
  }

  public LifeCycleStateEnum getGrpLifeCycleState() {
    return grpLifeCycleState;
  }

  public void setGrpLifeCycleState(LifeCycleStateEnum inGrpLifeCycleState) {
    grpLifeCycleState = inGrpLifeCycleState;
  }
}
