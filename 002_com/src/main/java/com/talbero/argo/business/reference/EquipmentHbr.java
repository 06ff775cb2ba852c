/*
 * Holds the stored state of one piece of equipment as plain fields, each with a getter and setter,
 * plus equality built on the generated gkey. Equipment drives these setters. setIdFields fills the
 * full id and its four parts, and updateEquipTypeProperties copies the physical fields from an
 * EquipType. The upgrade methods overwrite the type, height, tare weight or strength code and
 * record the data source that mayUpgrade checks on the next call. Every field starts null here;
 * Equipment's constructor then sets the life cycle state to ACTIVE. The setters store values as
 * given, without checks.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipMaterialEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.argo.business.atoms.TankRailTypeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * A piece of equipment (container, chassis, accessory, trailer): its id, type and physical properties.
 */
public abstract class EquipmentHbr extends HibernatingEntity implements Serializable {

  /**
   * Generated key. It stays null until assigned, and equality and hashing depend on whether it is
   * set.
   */
  private Long eqGkey;
  /**
   * Written by setIdFields as the trimmed, upper-cased id. toString shows it, and
   * findEquipmentById matches it against EQ_ID_FULL.
   */
  private String eqIdFull;
  /**
   * For a container id of 11 characters ending in a digit, setIdFields splits it: "abcu1234567"
   * becomes full "ABCU1234567", prefix "ABCU", number "123456", check digit "7" and no-check-digit
   * "ABCU123456".
   */
  private String eqIdPrefix;
  /**
   * For any other id, the prefix is the run of leading letters and this field is the rest. For
   * example, "xyz12345" gives prefix "XYZ" and number "12345", and an id starting with a digit
   * gives prefix "".
   */
  private String eqIdNbrOnly;
  /**
   * Set to "" for every id that is not split as a container, and eqIdNoCheckDigit then equals the
   * full id.
   */
  private String eqIdCheckDigit;
  private String eqIdNoCheckDigit;
  /**
   * setIdFields sets this before the id parts, and it decides whether the id is split the
   * container way.
   */
  private EquipClassEnum eqClass;
  /**
   * updateEquipTypeProperties sets this together with all the copied fields. upgradeEqType sets
   * only this and the data source, so the copied physical fields keep their earlier values.
   */
  private EquipType eqEquipType;
  /**
   * mayUpgrade treats USER_LCL, USER_WEB and USER_DBA as user sources. Once one of these is
   * stored, only another user source may overwrite: stored USER_WEB with a non-user incoming
   * source gives false, while stored null gives true. Each successful upgrade stores the incoming
   * source.
   */
  private DataSourceEnum eqDataSource;
  /**
   * ISO group and reefer type are copied from the type.
   */
  private EquipIsoGroupEnum eqIsoGroup;
  private EquipRfrTypeEnum eqRfrType;
  /**
   * Material, tank rails, axle count and the insulated, vented, starvent and POS flags are not
   * taken from the type. They change only through their own setters.
   */
  private EquipMaterialEnum eqMaterial;
  private TankRailTypeEnum eqTankRails;
  private Long eqLengthMm;
  /**
   * Copied from the type, then replaceable by upgradeEqHeight when the new height is not null and
   * mayUpgrade passes. After that it can differ from the type.
   */
  private Long eqHeightMm;
  private Long eqWidthMm;
  /**
   * Copied from the type and replaceable by upgradeEqTareWeight under the same rule.
   */
  private Double eqTareWeightKg;
  private Double eqSafeWeightKg;
  /**
   * Not copied from the type. Equipment changes it only through upgradeEqStrengthCode.
   */
  private String eqStrengthCode;
  private Long eqAxleCount;
  /**
   * Each fits flag is copied from the matching type flag, and null is kept as null.
   */
  private Boolean eqFits20;
  private Boolean eqFits24;
  private Boolean eqFits30;
  private Boolean eqFits40;
  private Boolean eqFits45;
  private Boolean eqFits48;
  private Boolean eqFits53;
  private Boolean eqHasWheels;
  private Boolean eqIsOpen;
  private Boolean eqIsUnsealable;
  private Boolean eqIsTemperatureControlled;
  private Boolean eqIsControlledAtmosphereReefer;
  private Boolean eqIsSuperFreezeReefer;
  /**
   * The only chassis flag copied from the type.
   */
  private Boolean eqIsChassisTriaxle;
  private Boolean eqIsInsulated;
  private Boolean eqIsVented;
  private Boolean eqIsStarvent;
  private Boolean eqIsPOS;
  private Boolean eqUsesAccessories;
  private Boolean eqOogOk;
  /**
   * The four stowage flags are copied from the type.
   */
  private Boolean eqMustStowAboveDeck;
  private Boolean eqMustStowBelowDeck;
  private Boolean eqNoStowOnTopIfEmpty;
  private Boolean eqNoStowOnTopIfLaden;
  /**
   * Dates have no default and stay null until set.
   */
  private Date eqBuildDate;
  private Date eqCscExpiration;
  private Date eqFedInspectExp;
  private Date eqStateInspectExp;
  private Date eqLeaseExpiration;
  /**
   * Licence and transponder values are plain strings with no format checks.
   */
  private String eqLicenseNbr;
  private String eqLicenseState;
  private String eqTransponderId;
  private String eqTransponderType;
  private Date eqTimeTransponderInstall;
  /**
   * Audit fields. Nothing in this class fills them.
   */
  private Date eqCreated;
  private String eqCreator;
  private Date eqChanged;
  private String eqChanger;
  /**
   * Equipment's constructor sets this to ACTIVE, and its getLifeCycleState and setLifeCycleState
   * read and write this field.
   */
  private LifeCycleStateEnum eqLifeCycleState;

  /**
   * Does nothing. Equipment's constructor runs after it and sets the life cycle state.
   */
  protected EquipmentHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getEqGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    // Reads the gkey through the getter, so a subclass override of getEqGkey applies.
    Object id = getEqGkey();
    // An unsaved instance equals only itself, even if another has the same eqIdFull.
    if (id == null) {
      return false;
    }
    // Any subclass passes, so a Container and a Chassis with the same gkey would be equal. A null
    // argument fails here.
    if (!(inOther instanceof EquipmentHbr)) {
      return false;
    }
    EquipmentHbr that = (EquipmentHbr) inOther;
    return id.equals(that.getEqGkey());
  }

  public int hashCode() {
    Object id = getEqGkey();
    // The identity hash before the gkey is set, Long's hash after. An instance put in a hash-based
    // collection before it gets its gkey is not found there afterwards.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getEqGkey() {
    return eqGkey;
  }

  /**
   * Protected, so only this package and subclasses can assign the key.
   */
  protected void setEqGkey(Long inEqGkey) {
    eqGkey = inEqGkey;
  }

  public String getEqIdFull() {
    return eqIdFull;
  }

  /**
   * Stores the value without trimming and without recomputing the id parts. setIdFields sets all
   * five together.
   */
  public void setEqIdFull(String inEqIdFull) {
    eqIdFull = inEqIdFull;
  }

  public String getEqIdPrefix() {
    return eqIdPrefix;
  }

  public void setEqIdPrefix(String inEqIdPrefix) {
    eqIdPrefix = inEqIdPrefix;
  }

  public String getEqIdNbrOnly() {
    return eqIdNbrOnly;
  }

  public void setEqIdNbrOnly(String inEqIdNbrOnly) {
    eqIdNbrOnly = inEqIdNbrOnly;
  }

  public String getEqIdCheckDigit() {
    return eqIdCheckDigit;
  }

  public void setEqIdCheckDigit(String inEqIdCheckDigit) {
    eqIdCheckDigit = inEqIdCheckDigit;
  }

  public String getEqIdNoCheckDigit() {
    return eqIdNoCheckDigit;
  }

  public void setEqIdNoCheckDigit(String inEqIdNoCheckDigit) {
    eqIdNoCheckDigit = inEqIdNoCheckDigit;
  }

  public EquipClassEnum getEqClass() {
    return eqClass;
  }

  public void setEqClass(EquipClassEnum inEqClass) {
    eqClass = inEqClass;
  }

  public EquipType getEqEquipType() {
    return eqEquipType;
  }

  public void setEqEquipType(EquipType inEqEquipType) {
    eqEquipType = inEqEquipType;
  }

  public DataSourceEnum getEqDataSource() {
    return eqDataSource;
  }

  /**
   * Set by initialize and by every upgrade method that passes mayUpgrade.
   */
  public void setEqDataSource(DataSourceEnum inEqDataSource) {
    eqDataSource = inEqDataSource;
  }

  public EquipIsoGroupEnum getEqIsoGroup() {
    return eqIsoGroup;
  }

  public void setEqIsoGroup(EquipIsoGroupEnum inEqIsoGroup) {
    eqIsoGroup = inEqIsoGroup;
  }

  public EquipRfrTypeEnum getEqRfrType() {
    return eqRfrType;
  }

  public void setEqRfrType(EquipRfrTypeEnum inEqRfrType) {
    eqRfrType = inEqRfrType;
  }

  public EquipMaterialEnum getEqMaterial() {
    return eqMaterial;
  }

  public void setEqMaterial(EquipMaterialEnum inEqMaterial) {
    eqMaterial = inEqMaterial;
  }

  public TankRailTypeEnum getEqTankRails() {
    return eqTankRails;
  }

  public void setEqTankRails(TankRailTypeEnum inEqTankRails) {
    eqTankRails = inEqTankRails;
  }

  public Long getEqLengthMm() {
    return eqLengthMm;
  }

  public void setEqLengthMm(Long inEqLengthMm) {
    eqLengthMm = inEqLengthMm;
  }

  public Long getEqHeightMm() {
    return eqHeightMm;
  }

  /**
   * Called by both updateEquipTypeProperties and upgradeEqHeight, and the last call wins.
   */
  public void setEqHeightMm(Long inEqHeightMm) {
    eqHeightMm = inEqHeightMm;
  }

  public Long getEqWidthMm() {
    return eqWidthMm;
  }

  public void setEqWidthMm(Long inEqWidthMm) {
    eqWidthMm = inEqWidthMm;
  }

  public Double getEqTareWeightKg() {
    return eqTareWeightKg;
  }

  /**
   * Called by updateEquipTypeProperties and by upgradeEqTareWeight.
   */
  public void setEqTareWeightKg(Double inEqTareWeightKg) {
    eqTareWeightKg = inEqTareWeightKg;
  }

  public Double getEqSafeWeightKg() {
    return eqSafeWeightKg;
  }

  public void setEqSafeWeightKg(Double inEqSafeWeightKg) {
    eqSafeWeightKg = inEqSafeWeightKg;
  }

  public String getEqStrengthCode() {
    return eqStrengthCode;
  }

  /**
   * Called by upgradeEqStrengthCode, which passes only a non-null code.
   */
  public void setEqStrengthCode(String inEqStrengthCode) {
    eqStrengthCode = inEqStrengthCode;
  }

  public Long getEqAxleCount() {
    return eqAxleCount;
  }

  public void setEqAxleCount(Long inEqAxleCount) {
    eqAxleCount = inEqAxleCount;
  }

  public Boolean getEqFits20() {
    return eqFits20;
  }

  public void setEqFits20(Boolean inEqFits20) {
    eqFits20 = inEqFits20;
  }

  public Boolean getEqFits24() {
    return eqFits24;
  }

  public void setEqFits24(Boolean inEqFits24) {
    eqFits24 = inEqFits24;
  }

  public Boolean getEqFits30() {
    return eqFits30;
  }

  public void setEqFits30(Boolean inEqFits30) {
    eqFits30 = inEqFits30;
  }

  public Boolean getEqFits40() {
    return eqFits40;
  }

  public void setEqFits40(Boolean inEqFits40) {
    eqFits40 = inEqFits40;
  }

  public Boolean getEqFits45() {
    return eqFits45;
  }

  public void setEqFits45(Boolean inEqFits45) {
    eqFits45 = inEqFits45;
  }

  public Boolean getEqFits48() {
    return eqFits48;
  }

  public void setEqFits48(Boolean inEqFits48) {
    eqFits48 = inEqFits48;
  }

  public Boolean getEqFits53() {
    return eqFits53;
  }

  public void setEqFits53(Boolean inEqFits53) {
    eqFits53 = inEqFits53;
  }

  public Boolean getEqHasWheels() {
    return eqHasWheels;
  }

  public void setEqHasWheels(Boolean inEqHasWheels) {
    eqHasWheels = inEqHasWheels;
  }

  public Boolean getEqIsOpen() {
    return eqIsOpen;
  }

  public void setEqIsOpen(Boolean inEqIsOpen) {
    eqIsOpen = inEqIsOpen;
  }

  public Boolean getEqIsUnsealable() {
    return eqIsUnsealable;
  }

  public void setEqIsUnsealable(Boolean inEqIsUnsealable) {
    eqIsUnsealable = inEqIsUnsealable;
  }

  public Boolean getEqIsTemperatureControlled() {
    return eqIsTemperatureControlled;
  }

  public void setEqIsTemperatureControlled(Boolean inEqIsTemperatureControlled) {
    eqIsTemperatureControlled = inEqIsTemperatureControlled;
  }

  public Boolean getEqIsControlledAtmosphereReefer() {
    return eqIsControlledAtmosphereReefer;
  }

  public void setEqIsControlledAtmosphereReefer(Boolean inEqIsControlledAtmosphereReefer) {
    eqIsControlledAtmosphereReefer = inEqIsControlledAtmosphereReefer;
  }

  public Boolean getEqIsSuperFreezeReefer() {
    return eqIsSuperFreezeReefer;
  }

  public void setEqIsSuperFreezeReefer(Boolean inEqIsSuperFreezeReefer) {
    eqIsSuperFreezeReefer = inEqIsSuperFreezeReefer;
  }

  public Boolean getEqIsChassisTriaxle() {
    return eqIsChassisTriaxle;
  }

  public void setEqIsChassisTriaxle(Boolean inEqIsChassisTriaxle) {
    // Called only from updateEquipTypeProperties in Equipment.
    eqIsChassisTriaxle = inEqIsChassisTriaxle;
  }

  public Boolean getEqIsInsulated() {
    return eqIsInsulated;
  }

  public void setEqIsInsulated(Boolean inEqIsInsulated) {
    eqIsInsulated = inEqIsInsulated;
  }

  public Boolean getEqIsVented() {
    return eqIsVented;
  }

  public void setEqIsVented(Boolean inEqIsVented) {
    eqIsVented = inEqIsVented;
  }

  public Boolean getEqIsStarvent() {
    return eqIsStarvent;
  }

  public void setEqIsStarvent(Boolean inEqIsStarvent) {
    eqIsStarvent = inEqIsStarvent;
  }

  public Boolean getEqIsPOS() {
    return eqIsPOS;
  }

  public void setEqIsPOS(Boolean inEqIsPOS) {
    eqIsPOS = inEqIsPOS;
  }

  public Boolean getEqUsesAccessories() {
    return eqUsesAccessories;
  }

  public void setEqUsesAccessories(Boolean inEqUsesAccessories) {
    eqUsesAccessories = inEqUsesAccessories;
  }

  public Boolean getEqOogOk() {
    return eqOogOk;
  }

  public void setEqOogOk(Boolean inEqOogOk) {
    eqOogOk = inEqOogOk;
  }

  public Boolean getEqMustStowAboveDeck() {
    return eqMustStowAboveDeck;
  }

  public void setEqMustStowAboveDeck(Boolean inEqMustStowAboveDeck) {
    eqMustStowAboveDeck = inEqMustStowAboveDeck;
  }

  public Boolean getEqMustStowBelowDeck() {
    return eqMustStowBelowDeck;
  }

  public void setEqMustStowBelowDeck(Boolean inEqMustStowBelowDeck) {
    eqMustStowBelowDeck = inEqMustStowBelowDeck;
  }

  public Boolean getEqNoStowOnTopIfEmpty() {
    return eqNoStowOnTopIfEmpty;
  }

  public void setEqNoStowOnTopIfEmpty(Boolean inEqNoStowOnTopIfEmpty) {
    eqNoStowOnTopIfEmpty = inEqNoStowOnTopIfEmpty;
  }

  public Boolean getEqNoStowOnTopIfLaden() {
    return eqNoStowOnTopIfLaden;
  }

  public void setEqNoStowOnTopIfLaden(Boolean inEqNoStowOnTopIfLaden) {
    eqNoStowOnTopIfLaden = inEqNoStowOnTopIfLaden;
  }

  public Date getEqBuildDate() {
    return eqBuildDate;
  }

  public void setEqBuildDate(Date inEqBuildDate) {
    eqBuildDate = inEqBuildDate;
  }

  public Date getEqCscExpiration() {
    return eqCscExpiration;
  }

  public void setEqCscExpiration(Date inEqCscExpiration) {
    eqCscExpiration = inEqCscExpiration;
  }

  public Date getEqFedInspectExp() {
    return eqFedInspectExp;
  }

  public void setEqFedInspectExp(Date inEqFedInspectExp) {
    eqFedInspectExp = inEqFedInspectExp;
  }

  public Date getEqStateInspectExp() {
    return eqStateInspectExp;
  }

  public void setEqStateInspectExp(Date inEqStateInspectExp) {
    eqStateInspectExp = inEqStateInspectExp;
  }

  public Date getEqLeaseExpiration() {
    return eqLeaseExpiration;
  }

  public void setEqLeaseExpiration(Date inEqLeaseExpiration) {
    eqLeaseExpiration = inEqLeaseExpiration;
  }

  public String getEqLicenseNbr() {
    return eqLicenseNbr;
  }

  public void setEqLicenseNbr(String inEqLicenseNbr) {
    eqLicenseNbr = inEqLicenseNbr;
  }

  public String getEqLicenseState() {
    return eqLicenseState;
  }

  public void setEqLicenseState(String inEqLicenseState) {
    eqLicenseState = inEqLicenseState;
  }

  public String getEqTransponderId() {
    return eqTransponderId;
  }

  public void setEqTransponderId(String inEqTransponderId) {
    eqTransponderId = inEqTransponderId;
  }

  public String getEqTransponderType() {
    return eqTransponderType;
  }

  public void setEqTransponderType(String inEqTransponderType) {
    eqTransponderType = inEqTransponderType;
  }

  public Date getEqTimeTransponderInstall() {
    return eqTimeTransponderInstall;
  }

  public void setEqTimeTransponderInstall(Date inEqTimeTransponderInstall) {
    eqTimeTransponderInstall = inEqTimeTransponderInstall;
  }

  public Date getEqCreated() {
    return eqCreated;
  }

  public void setEqCreated(Date inEqCreated) {
    eqCreated = inEqCreated;
  }

  public String getEqCreator() {
    return eqCreator;
  }

  public void setEqCreator(String inEqCreator) {
    eqCreator = inEqCreator;
  }

  public Date getEqChanged() {
    return eqChanged;
  }

  public void setEqChanged(Date inEqChanged) {
    eqChanged = inEqChanged;
  }

  public String getEqChanger() {
    return eqChanger;
  }

  public void setEqChanger(String inEqChanger) {
    eqChanger = inEqChanger;
  }

  public LifeCycleStateEnum getEqLifeCycleState() {
    return eqLifeCycleState;
  }

  /**
   * Called by Equipment's constructor with ACTIVE and by its setLifeCycleState.
   */
  public void setEqLifeCycleState(LifeCycleStateEnum inEqLifeCycleState) {
    eqLifeCycleState = inEqLifeCycleState;
  }
}
