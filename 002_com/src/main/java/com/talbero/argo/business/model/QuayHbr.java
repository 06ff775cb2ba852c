/*
 * Holds a quay's persisted id, name and owning facility, on top of Portal.
 */
package com.talbero.argo.business.model;

import java.io.Serializable;

/**
 * A quay of a facility: the portal where vessels berth.
 */
public abstract class QuayHbr extends Portal implements Serializable {

  private String quayId;
  private String quayName;
  /**
   * Quay's finder and uniqueness query both match on this facility's gkey.
   */
  private Facility quayFacility;

  protected QuayHbr() {
  }
  public String getQuayId() {
    return quayId;
  }

  public void setQuayId(String inQuayId) {
    quayId = inQuayId;
  }

  public String getQuayName() {
    return quayName;
  }

  public void setQuayName(String inQuayName) {
    quayName = inQuayName;
  }

  public Facility getQuayFacility() {
    return quayFacility;
  }

  public void setQuayFacility(Facility inQuayFacility) {
    quayFacility = inQuayFacility;
  }
}
