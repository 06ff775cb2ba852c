/*
 * Holds the persisted fields of a commodity behind plain accessors that store values as given,
 * with identity based on the generated gkey through getPrimaryKey, equals and hashCode. Every
 * field but the gkey has a public setter; the gkey setter is protected. Boxed types let each value
 * stay null; Commodity's constructor sets the lifecycle to ACTIVE and the archetype flag to FALSE.
 */
package com.talbero.argo.business.reference;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * A commodity: a kind of goods, with the handling (temperature, stowage) it needs.
 */
public abstract class CommodityHbr extends HibernatingEntity implements Serializable {

  private Long cmdyGkey;
  /**
   * The id is the natural, unique and business key in Commodity and the value findCommodity
   * queries; createCommodity also copies it into the short name and description.
   */
  private String cmdyId;
  private String cmdyShortName;
  /**
   * Line breaks are refused only by Commodity.validateChanges, not by this field's setter.
   */
  private String cmdyDescription;
  private String cmdyOneCharCode;
  /**
   * References another Commodity entity, separate from the cmdyIsArchetype flag; nothing in this
   * class ties the two together.
   */
  private Commodity cmdyArchetype;
  private Boolean cmdyIsArchetype;
  private String cmdyUnNbr;
  private Boolean cmdyHazValidated;
  /**
   * The three temperatures are stored independently; no ordering between min, ideal and max is
   * checked here.
   */
  private Double cmdyTempMin;
  private Double cmdyTempMax;
  private Double cmdyTempIdeal;
  private Boolean cmdyTempValidated;
  private Boolean cmdyTempRangeValidated;
  /**
   * Stored as a Double with no range check, so any value, negatives included, is kept as given.
   */
  private Double cmdyVentPct;
  private Double cmdyHumidityRequired;
  private Double cmdyVcgRatio;
  private String cmdyIcon;
  private Long cmdyIcon1;
  private Long cmdyIcon2;
  /**
   * These handling flags are Booleans that can be null besides true and false, so callers must
   * test for null before unboxing.
   */
  private Boolean cmdyIsFood;
  private Boolean cmdyIsFilm;
  private Boolean cmdyIsOils;
  private Boolean cmdyIsValuables;
  private Boolean cmdyIsTaintable;
  private Boolean cmdyIsTainting;
  private Boolean cmdyIsHeatSensitive;
  private Boolean cmdyIsNonReefer;
  private Boolean cmdyIsExclusiveReeferTower;
  /**
   * Read and written through Commodity's getLifeCycleState and setLifeCycleState.
   */
  private LifeCycleStateEnum cmdyLifeCycleState;

  protected CommodityHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getCmdyGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    // The same object is equal to itself even before it has a gkey.
    if (this == inOther) {
      return true;
    }
    Object id = getCmdyGkey();
    if (id == null) {
      // Without a gkey no other instance can match, since no key has been assigned to compare.
      return false;
    }
    // Null and objects that are not commodities fail this test; subclasses pass it.
    if (!(inOther instanceof CommodityHbr)) {
      return false;
    }
    CommodityHbr that = (CommodityHbr) inOther;
    // Long.equals compares the values, so equal gkeys held in distinct Long objects match.
    return id.equals(that.getCmdyGkey());
  }

  public int hashCode() {
    Object id = getCmdyGkey();
    // Falls back to the identity hash while the gkey is null, consistent with equals; once the
    // gkey is set the hash changes, so an instance hashed before then is later looked up under a
    // different code.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getCmdyGkey() {
    return cmdyGkey;
  }

  /**
   * Protected, leaving the gkey to subclasses and this package.
   */
  protected void setCmdyGkey(Long inCmdyGkey) {
    cmdyGkey = inCmdyGkey;
  }

  public String getCmdyId() {
    return cmdyId;
  }

  public void setCmdyId(String inCmdyId) {
    // Changing the id changes what findCommodity and the uniqueness key match.
    cmdyId = inCmdyId;
  }

  public String getCmdyShortName() {
    return cmdyShortName;
  }

  public void setCmdyShortName(String inCmdyShortName) {
    cmdyShortName = inCmdyShortName;
  }

  public String getCmdyDescription() {
    return cmdyDescription;
  }

  public void setCmdyDescription(String inCmdyDescription) {
    cmdyDescription = inCmdyDescription;
  }

  public String getCmdyOneCharCode() {
    return cmdyOneCharCode;
  }

  public void setCmdyOneCharCode(String inCmdyOneCharCode) {
    cmdyOneCharCode = inCmdyOneCharCode;
  }

  public Commodity getCmdyArchetype() {
    return cmdyArchetype;
  }

  public void setCmdyArchetype(Commodity inCmdyArchetype) {
    cmdyArchetype = inCmdyArchetype;
  }

  public Boolean getCmdyIsArchetype() {
    return cmdyIsArchetype;
  }

  public void setCmdyIsArchetype(Boolean inCmdyIsArchetype) {
    cmdyIsArchetype = inCmdyIsArchetype;
  }

  public String getCmdyUnNbr() {
    return cmdyUnNbr;
  }

  public void setCmdyUnNbr(String inCmdyUnNbr) {
    cmdyUnNbr = inCmdyUnNbr;
  }

  public Boolean getCmdyHazValidated() {
    return cmdyHazValidated;
  }

  public void setCmdyHazValidated(Boolean inCmdyHazValidated) {
    cmdyHazValidated = inCmdyHazValidated;
  }

  public Double getCmdyTempMin() {
    return cmdyTempMin;
  }

  /**
   * Double allows null, so an unset minimum is distinct from zero.
   */
  public void setCmdyTempMin(Double inCmdyTempMin) {
    cmdyTempMin = inCmdyTempMin;
  }

  public Double getCmdyTempMax() {
    return cmdyTempMax;
  }

  public void setCmdyTempMax(Double inCmdyTempMax) {
    cmdyTempMax = inCmdyTempMax;
  }

  public Double getCmdyTempIdeal() {
    return cmdyTempIdeal;
  }

  public void setCmdyTempIdeal(Double inCmdyTempIdeal) {
    cmdyTempIdeal = inCmdyTempIdeal;
  }

  public Boolean getCmdyTempValidated() {
    return cmdyTempValidated;
  }

  public void setCmdyTempValidated(Boolean inCmdyTempValidated) {
    cmdyTempValidated = inCmdyTempValidated;
  }

  public Boolean getCmdyTempRangeValidated() {
    return cmdyTempRangeValidated;
  }

  public void setCmdyTempRangeValidated(Boolean inCmdyTempRangeValidated) {
    cmdyTempRangeValidated = inCmdyTempRangeValidated;
  }

  public Double getCmdyVentPct() {
    return cmdyVentPct;
  }

  public void setCmdyVentPct(Double inCmdyVentPct) {
    cmdyVentPct = inCmdyVentPct;
  }

  public Double getCmdyHumidityRequired() {
    return cmdyHumidityRequired;
  }

  public void setCmdyHumidityRequired(Double inCmdyHumidityRequired) {
    cmdyHumidityRequired = inCmdyHumidityRequired;
  }

  public Double getCmdyVcgRatio() {
    return cmdyVcgRatio;
  }

  public void setCmdyVcgRatio(Double inCmdyVcgRatio) {
    cmdyVcgRatio = inCmdyVcgRatio;
  }

  public String getCmdyIcon() {
    return cmdyIcon;
  }

  public void setCmdyIcon(String inCmdyIcon) {
    cmdyIcon = inCmdyIcon;
  }

  public Long getCmdyIcon1() {
    return cmdyIcon1;
  }

  public void setCmdyIcon1(Long inCmdyIcon1) {
    cmdyIcon1 = inCmdyIcon1;
  }

  public Long getCmdyIcon2() {
    return cmdyIcon2;
  }

  public void setCmdyIcon2(Long inCmdyIcon2) {
    cmdyIcon2 = inCmdyIcon2;
  }

  public Boolean getCmdyIsFood() {
    return cmdyIsFood;
  }

  public void setCmdyIsFood(Boolean inCmdyIsFood) {
    cmdyIsFood = inCmdyIsFood;
  }

  public Boolean getCmdyIsFilm() {
    return cmdyIsFilm;
  }

  public void setCmdyIsFilm(Boolean inCmdyIsFilm) {
    cmdyIsFilm = inCmdyIsFilm;
  }

  public Boolean getCmdyIsOils() {
    return cmdyIsOils;
  }

  public void setCmdyIsOils(Boolean inCmdyIsOils) {
    cmdyIsOils = inCmdyIsOils;
  }

  public Boolean getCmdyIsValuables() {
    return cmdyIsValuables;
  }

  public void setCmdyIsValuables(Boolean inCmdyIsValuables) {
    cmdyIsValuables = inCmdyIsValuables;
  }

  public Boolean getCmdyIsTaintable() {
    return cmdyIsTaintable;
  }

  public void setCmdyIsTaintable(Boolean inCmdyIsTaintable) {
    cmdyIsTaintable = inCmdyIsTaintable;
  }

  public Boolean getCmdyIsTainting() {
    return cmdyIsTainting;
  }

  public void setCmdyIsTainting(Boolean inCmdyIsTainting) {
    cmdyIsTainting = inCmdyIsTainting;
  }

  public Boolean getCmdyIsHeatSensitive() {
    return cmdyIsHeatSensitive;
  }

  public void setCmdyIsHeatSensitive(Boolean inCmdyIsHeatSensitive) {
    cmdyIsHeatSensitive = inCmdyIsHeatSensitive;
  }

  public Boolean getCmdyIsNonReefer() {
    return cmdyIsNonReefer;
  }

  public void setCmdyIsNonReefer(Boolean inCmdyIsNonReefer) {
    cmdyIsNonReefer = inCmdyIsNonReefer;
  }

  public Boolean getCmdyIsExclusiveReeferTower() {
    return cmdyIsExclusiveReeferTower;
  }

  public void setCmdyIsExclusiveReeferTower(Boolean inCmdyIsExclusiveReeferTower) {
    cmdyIsExclusiveReeferTower = inCmdyIsExclusiveReeferTower;
  }

  public LifeCycleStateEnum getCmdyLifeCycleState() {
    return cmdyLifeCycleState;
  }

  public void setCmdyLifeCycleState(LifeCycleStateEnum inCmdyLifeCycleState) {
    cmdyLifeCycleState = inCmdyLifeCycleState;
  }
}
