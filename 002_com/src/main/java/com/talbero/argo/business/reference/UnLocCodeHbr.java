/*
 * Holds the persistent state of a UN location code: its id, place code and name, country,
 * subdivision and status, a set of boxed function flags, coordinates kept as text with separate
 * compass enums, remarks and a lifecycle state. Identity rests on the gkey, which getPrimaryKey
 * returns and equals and hashCode compare, so instances loaded apart with one key are equal. Only
 * the gkey setter is protected. Each other field has a public getter and setter that store and
 * return the value unchanged.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.CompassDirectionEnum;
import com.talbero.argo.business.atoms.StatusCodeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.reference.business.locale.RefCountry;

import java.io.Serializable;

/**
 * A UN location code: a place (port, terminal, airport, ...) identified by its country and place codes.
 */
public abstract class UnLocCodeHbr extends HibernatingEntity implements Serializable {

  /**
   * Null until assigned, and set only through the protected setter.
   */
  private Long unlocGkey;
  /**
   * The five-character code, such as USOAK, in the usual case; createUnLocCode also copies it into
   * the place name.
   */
  private String unlocId;
  /**
   * Filled by UnLocCode.createUnLocCode from the id: for an id of five or more characters it is
   * the id without its first two, so USOAK gives OAK; a shorter or null id is copied whole.
   */
  private String unlocPlaceCode;
  private String unlocPlaceName;
  /**
   * Looked up by createUnLocCode from the first two characters of the id, US for USOAK; left unset
   * when the id is shorter than five.
   */
  private RefCountry unlocCntry;
  private String unlocSubDiv;
  private StatusCodeEnum unlocStatus;
  /**
   * The function flags are boxed and independent. createUnLocCode sets port, rail terminal, road
   * terminal and function unknown from one transit mode, so at most one of those four is true, and
   * it leaves the other four flags null.
   */
  private Boolean unlocIsPort;
  private Boolean unlocIsRailTerminal;
  private Boolean unlocIsRoadTerminal;
  private Boolean unlocIsAirport;
  private Boolean unlocIsMultimodal;
  private Boolean unlocIsFixedTransport;
  private Boolean unlocIsBorderCrossing;
  private Boolean unlocIsFunctionUnknown;
  /**
   * Latitude and longitude are stored as strings; each one's hemisphere lives in the separate
   * compass field that follows it.
   */
  private String unlocLatitude;
  private CompassDirectionEnum unlocLatNorS;
  private String unlocLongitude;
  private CompassDirectionEnum unlocLongEorW;
  private String unlocRemarks;
  /**
   * UnLocCode's constructor sets this to ACTIVE, and the generic lifecycle accessors there read
   * and write this field.
   */
  private LifeCycleStateEnum unlocLifeCycleState;

  protected UnLocCodeHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getUnlocGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    Object id = getUnlocGkey();
    if (id == null) {
      return false;
    }
    // Also false for null; any subclass instance with the same gkey is equal.
    if (!(inOther instanceof UnLocCodeHbr)) {
      return false;
    }
    UnLocCodeHbr that = (UnLocCodeHbr) inOther;
    // Long.equals compares values, so 42L equals a separately boxed 42L.
    return id.equals(that.getUnlocGkey());
  }

  public int hashCode() {
    Object id = getUnlocGkey();
    // Identity hash while the gkey is null and the key's hash once it is set, 42 for 42L, so the
    // hash changes when a key is assigned.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getUnlocGkey() {
    return unlocGkey;
  }

  protected void setUnlocGkey(Long inUnlocGkey) {
    unlocGkey = inUnlocGkey;
  }

  public String getUnlocId() {
    return unlocId;
  }

  public void setUnlocId(String inUnlocId) {
    unlocId = inUnlocId;
  }

  public String getUnlocPlaceCode() {
    return unlocPlaceCode;
  }

  public void setUnlocPlaceCode(String inUnlocPlaceCode) {
    unlocPlaceCode = inUnlocPlaceCode;
  }

  public String getUnlocPlaceName() {
    return unlocPlaceName;
  }

  public void setUnlocPlaceName(String inUnlocPlaceName) {
    unlocPlaceName = inUnlocPlaceName;
  }

  public RefCountry getUnlocCntry() {
    return unlocCntry;
  }

  public void setUnlocCntry(RefCountry inUnlocCntry) {
    unlocCntry = inUnlocCntry;
  }

  public String getUnlocSubDiv() {
    return unlocSubDiv;
  }

  public void setUnlocSubDiv(String inUnlocSubDiv) {
    unlocSubDiv = inUnlocSubDiv;
  }

  public StatusCodeEnum getUnlocStatus() {
    return unlocStatus;
  }

  public void setUnlocStatus(StatusCodeEnum inUnlocStatus) {
    unlocStatus = inUnlocStatus;
  }

  public Boolean getUnlocIsPort() {
    return unlocIsPort;
  }

  public void setUnlocIsPort(Boolean inUnlocIsPort) {
    unlocIsPort = inUnlocIsPort;
  }

  public Boolean getUnlocIsRailTerminal() {
    return unlocIsRailTerminal;
  }

  public void setUnlocIsRailTerminal(Boolean inUnlocIsRailTerminal) {
    unlocIsRailTerminal = inUnlocIsRailTerminal;
  }

  public Boolean getUnlocIsRoadTerminal() {
    return unlocIsRoadTerminal;
  }

  public void setUnlocIsRoadTerminal(Boolean inUnlocIsRoadTerminal) {
    unlocIsRoadTerminal = inUnlocIsRoadTerminal;
  }

  public Boolean getUnlocIsAirport() {
    return unlocIsAirport;
  }

  public void setUnlocIsAirport(Boolean inUnlocIsAirport) {
    unlocIsAirport = inUnlocIsAirport;
  }

  public Boolean getUnlocIsMultimodal() {
    return unlocIsMultimodal;
  }

  public void setUnlocIsMultimodal(Boolean inUnlocIsMultimodal) {
    unlocIsMultimodal = inUnlocIsMultimodal;
  }

  public Boolean getUnlocIsFixedTransport() {
    return unlocIsFixedTransport;
  }

  public void setUnlocIsFixedTransport(Boolean inUnlocIsFixedTransport) {
    unlocIsFixedTransport = inUnlocIsFixedTransport;
  }

  public Boolean getUnlocIsBorderCrossing() {
    return unlocIsBorderCrossing;
  }

  public void setUnlocIsBorderCrossing(Boolean inUnlocIsBorderCrossing) {
    unlocIsBorderCrossing = inUnlocIsBorderCrossing;
  }

  public Boolean getUnlocIsFunctionUnknown() {
    return unlocIsFunctionUnknown;
  }

  public void setUnlocIsFunctionUnknown(Boolean inUnlocIsFunctionUnknown) {
    unlocIsFunctionUnknown = inUnlocIsFunctionUnknown;
  }

  public String getUnlocLatitude() {
    return unlocLatitude;
  }

  public void setUnlocLatitude(String inUnlocLatitude) {
    unlocLatitude = inUnlocLatitude;
  }

  public CompassDirectionEnum getUnlocLatNorS() {
    return unlocLatNorS;
  }

  public void setUnlocLatNorS(CompassDirectionEnum inUnlocLatNorS) {
    unlocLatNorS = inUnlocLatNorS;
  }

  public String getUnlocLongitude() {
    return unlocLongitude;
  }

  public void setUnlocLongitude(String inUnlocLongitude) {
    unlocLongitude = inUnlocLongitude;
  }

  public CompassDirectionEnum getUnlocLongEorW() {
    return unlocLongEorW;
  }

  public void setUnlocLongEorW(CompassDirectionEnum inUnlocLongEorW) {
    unlocLongEorW = inUnlocLongEorW;
  }

  public String getUnlocRemarks() {
    return unlocRemarks;
  }

  public void setUnlocRemarks(String inUnlocRemarks) {
    unlocRemarks = inUnlocRemarks;
  }

  public LifeCycleStateEnum getUnlocLifeCycleState() {
    return unlocLifeCycleState;
  }

  public void setUnlocLifeCycleState(LifeCycleStateEnum inUnlocLifeCycleState) {
    unlocLifeCycleState = inUnlocLifeCycleState;
  }
}
