/*
 * Holds the stored state of an equipment type as plain fields, each with a getter and setter, plus
 * equality built on the generated gkey. Equipment.updateEquipTypeProperties reads part of these
 * getters and copies the values onto a piece of equipment: ISO group, reefer type, dimensions,
 * weights, the fits flags, and the wheel, seal, reefer, triaxle and stowage flags. The equipment
 * keeps its own copies, which do not follow later changes to the type unless that method is called
 * again. Equipment.findOrCreateType gets types through EquipType.findEquipType by id and creates
 * one for a class when none is found. No getter or setter here checks, converts or defaults its
 * value.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipEventsTypeToRecordEnum;
import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;

import java.io.Serializable;
import java.util.Date;

/**
 * A type of equipment (container, chassis, accessory, trailer): its size, construction and stowage rules.
 */
public abstract class EquipTypeHbr extends HibernatingEntity implements Serializable {

  /**
   * Generated key. It stays null until assigned, and while it is null equals falls back to
   * identity and hashCode to System.identityHashCode.
   */
  private Long eqtypGkey;
  /**
   * The id that Equipment.findOrCreateType and upgradeEqType pass to EquipType.findEquipType. When
   * that finds nothing, findOrCreateType creates a type with this id and upgradeEqType throws
   * INVALID_EQTYPE.
   */
  private String eqtypId;
  private String eqtypDescription;
  /**
   * Equipment keeps its own eqClass, which setIdFields sets from its caller's argument and not
   * from this field.
   */
  private EquipClassEnum eqtypClass;
  /**
   * Archetype and clone source hold references to other EquipType rows. eqtypIsArchetype is a
   * separate flag, and nothing here keeps the two consistent.
   */
  private EquipType eqtypArchetype;
  private Boolean eqtypIsArchetype;
  private EquipType eqtypCloneSource;
  private Boolean eqtypIsDeprecated;
  /**
   * Equipment.mayUpgrade compares only the equipment's own data source, never this one.
   */
  private DataSourceEnum eqtypDataSource;
  /**
   * Nominal length, nominal height and basic length are enum forms of size. They are kept beside
   * the millimetre fields and are not copied to equipment.
   */
  private EquipNominalLengthEnum eqtypNominalLength;
  private EquipNominalHeightEnum eqtypNominalHeight;
  private EquipBasicLengthEnum eqtypBasicLength;
  /**
   * Copied into the equipment's eqIsoGroup, and the reefer type below into eqRfrType.
   */
  private EquipIsoGroupEnum eqtypIsoGroup;
  private EquipRfrTypeEnum eqtypRfrType;
  /**
   * Millimetre sizes as Long, copied unchanged into eqLengthMm, eqHeightMm and eqWidthMm.
   * Equipment.upgradeEqHeight can later replace the equipment's height without touching this
   * value.
   */
  private Long eqtypLengthMm;
  private Long eqtypHeightMm;
  private Long eqtypWidthMm;
  /**
   * Kilogram weights as Double. Tare goes into eqTareWeightKg, which upgradeEqTareWeight may later
   * override, and safe weight goes into eqSafeWeightKg.
   */
  private Double eqtypTareWeightKg;
  private Double eqtypSafeWeightKg;
  /**
   * TEU capacity and milli-TEUs are stored separately. No code here derives one from the other,
   * and neither is copied to equipment.
   */
  private Double eqtypTeuCapacity;
  private Long eqtypMilliTeus;
  /**
   * Each fits flag is copied one to one into the matching eqFits field. As a Boolean it can be
   * null as well as true or false, and the copy keeps null as null.
   */
  private Boolean eqtypFits20;
  private Boolean eqtypFits24;
  private Boolean eqtypFits30;
  private Boolean eqtypFits40;
  private Boolean eqtypFits45;
  private Boolean eqtypFits48;
  private Boolean eqtypFits53;
  private Boolean eqtypHasWheels;
  private Boolean eqtypIsOpen;
  private Boolean eqtypIsUnsealable;
  private Boolean eqtypIsTemperatureControlled;
  private Boolean eqtypIsControlledAtmosphereReefer;
  private Boolean eqtypIsSuperFreezeReefer;
  /**
   * The bomb cart, cassette and no-pick flags stay on the type. Of the chassis flags, only triaxle
   * is copied to equipment.
   */
  private Boolean eqtypIsChassisBombCart;
  private Boolean eqtypIsChassisCassette;
  private Boolean eqtypIsChassisNoPick;
  private Boolean eqtypIsChassisTriaxle;
  private Boolean eqtypUsesAccessories;
  private Boolean eqtypOogOk;
  /**
   * The four stowage flags are copied to equipment. Nothing here stops above-deck and below-deck
   * from both being true.
   */
  private Boolean eqtypMustStowAboveDeck;
  private Boolean eqtypMustStowBelowDeck;
  private Boolean eqtypNoStowOnTopIfEmpty;
  private Boolean eqtypNoStowOnTopIfLaden;
  /**
   * Slot labels and the picture id stay on the type only.
   */
  private String eqtypSlotLabels;
  private Long eqtypPictId;
  /**
   * Neither this flag nor the events enum below is copied to equipment. Their accessor names keep
   * this spelling, so search for them as written.
   */
  private Boolean eqtypeIs2x20NotAllowed;
  private EquipEventsTypeToRecordEnum eqtypeEventsTypeToRecordEnum;
  /**
   * Audit fields. Nothing in this class fills them; they change only through their setters.
   */
  private Date eqtypCreated;
  private String eqtypCreator;
  private Date eqtypChanged;
  private String eqtypChanger;
  /**
   * No default here. Equipment holds a separate eqLifeCycleState that its constructor sets to
   * ACTIVE.
   */
  private LifeCycleStateEnum eqtypLifeCycleState;

  /**
   * Does nothing, so every field starts null, Boolean flags included, and readers must handle null
   * as well as true and false.
   */
  protected EquipTypeHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    // Returns the boxed Long, so the primary key is null before a gkey is assigned.
    return getEqtypGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    if (this == inOther) {
      return true;
    }
    // Reads through the getter and not the field, so a subclass that overrides getEqtypGkey also
    // changes equality.
    Object id = getEqtypGkey();
    // Two distinct unsaved instances are never equal here, even with the same eqtypId.
    if (id == null) {
      return false;
    }
    // instanceof is false for null, so equals(null) returns false. It accepts any subclass, so two
    // instances of different subclasses with the same gkey are equal.
    if (!(inOther instanceof EquipTypeHbr)) {
      return false;
    }
    EquipTypeHbr that = (EquipTypeHbr) inOther;
    // Long.equals compares values, so two instances both loaded with gkey 42 are equal.
    return id.equals(that.getEqtypGkey());
  }

  public int hashCode() {
    Object id = getEqtypGkey();
    // The hash changes when the gkey is assigned: first the identity hash, then Long's hash (42
    // gives 42). An instance put in a HashSet, or used as a HashMap key, before its gkey is set is
    // not found there afterwards.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getEqtypGkey() {
    return eqtypGkey;
  }

  /**
   * Protected, so only this package and subclasses can assign the key.
   */
  protected void setEqtypGkey(Long inEqtypGkey) {
    eqtypGkey = inEqtypGkey;
  }

  public String getEqtypId() {
    return eqtypId;
  }

  /**
   * Stored as given. Unlike Equipment.setIdFields, it applies no trimming or upper-casing.
   */
  public void setEqtypId(String inEqtypId) {
    eqtypId = inEqtypId;
  }

  public String getEqtypDescription() {
    return eqtypDescription;
  }

  public void setEqtypDescription(String inEqtypDescription) {
    eqtypDescription = inEqtypDescription;
  }

  public EquipClassEnum getEqtypClass() {
    return eqtypClass;
  }

  public void setEqtypClass(EquipClassEnum inEqtypClass) {
    eqtypClass = inEqtypClass;
  }

  public EquipType getEqtypArchetype() {
    return eqtypArchetype;
  }

  /**
   * Stores only the reference. It does not copy the archetype's fields or set eqtypIsArchetype.
   */
  public void setEqtypArchetype(EquipType inEqtypArchetype) {
    eqtypArchetype = inEqtypArchetype;
  }

  public Boolean getEqtypIsArchetype() {
    return eqtypIsArchetype;
  }

  public void setEqtypIsArchetype(Boolean inEqtypIsArchetype) {
    eqtypIsArchetype = inEqtypIsArchetype;
  }

  public EquipType getEqtypCloneSource() {
    return eqtypCloneSource;
  }

  /**
   * Stores only the reference to the source type.
   */
  public void setEqtypCloneSource(EquipType inEqtypCloneSource) {
    eqtypCloneSource = inEqtypCloneSource;
  }

  public Boolean getEqtypIsDeprecated() {
    return eqtypIsDeprecated;
  }

  public void setEqtypIsDeprecated(Boolean inEqtypIsDeprecated) {
    eqtypIsDeprecated = inEqtypIsDeprecated;
  }

  public DataSourceEnum getEqtypDataSource() {
    return eqtypDataSource;
  }

  public void setEqtypDataSource(DataSourceEnum inEqtypDataSource) {
    eqtypDataSource = inEqtypDataSource;
  }

  public EquipNominalLengthEnum getEqtypNominalLength() {
    return eqtypNominalLength;
  }

  public void setEqtypNominalLength(EquipNominalLengthEnum inEqtypNominalLength) {
    eqtypNominalLength = inEqtypNominalLength;
  }

  public EquipNominalHeightEnum getEqtypNominalHeight() {
    return eqtypNominalHeight;
  }

  public void setEqtypNominalHeight(EquipNominalHeightEnum inEqtypNominalHeight) {
    eqtypNominalHeight = inEqtypNominalHeight;
  }

  public EquipBasicLengthEnum getEqtypBasicLength() {
    return eqtypBasicLength;
  }

  public void setEqtypBasicLength(EquipBasicLengthEnum inEqtypBasicLength) {
    eqtypBasicLength = inEqtypBasicLength;
  }

  public EquipIsoGroupEnum getEqtypIsoGroup() {
    return eqtypIsoGroup;
  }

  public void setEqtypIsoGroup(EquipIsoGroupEnum inEqtypIsoGroup) {
    eqtypIsoGroup = inEqtypIsoGroup;
  }

  public EquipRfrTypeEnum getEqtypRfrType() {
    return eqtypRfrType;
  }

  public void setEqtypRfrType(EquipRfrTypeEnum inEqtypRfrType) {
    eqtypRfrType = inEqtypRfrType;
  }

  public Long getEqtypLengthMm() {
    return eqtypLengthMm;
  }

  /**
   * Changing a size here does not reach equipment that already copied it.
   */
  public void setEqtypLengthMm(Long inEqtypLengthMm) {
    eqtypLengthMm = inEqtypLengthMm;
  }

  public Long getEqtypHeightMm() {
    return eqtypHeightMm;
  }

  public void setEqtypHeightMm(Long inEqtypHeightMm) {
    eqtypHeightMm = inEqtypHeightMm;
  }

  public Long getEqtypWidthMm() {
    return eqtypWidthMm;
  }

  public void setEqtypWidthMm(Long inEqtypWidthMm) {
    eqtypWidthMm = inEqtypWidthMm;
  }

  public Double getEqtypTareWeightKg() {
    return eqtypTareWeightKg;
  }

  public void setEqtypTareWeightKg(Double inEqtypTareWeightKg) {
    eqtypTareWeightKg = inEqtypTareWeightKg;
  }

  public Double getEqtypSafeWeightKg() {
    return eqtypSafeWeightKg;
  }

  public void setEqtypSafeWeightKg(Double inEqtypSafeWeightKg) {
    eqtypSafeWeightKg = inEqtypSafeWeightKg;
  }

  public Double getEqtypTeuCapacity() {
    return eqtypTeuCapacity;
  }

  public void setEqtypTeuCapacity(Double inEqtypTeuCapacity) {
    eqtypTeuCapacity = inEqtypTeuCapacity;
  }

  /**
   * Returned as stored; no conversion from the TEU capacity.
   */
  public Long getEqtypMilliTeus() {
    return eqtypMilliTeus;
  }

  public void setEqtypMilliTeus(Long inEqtypMilliTeus) {
    eqtypMilliTeus = inEqtypMilliTeus;
  }

  public Boolean getEqtypFits20() {
    return eqtypFits20;
  }

  /**
   * Null, false and true are all kept as given.
   */
  public void setEqtypFits20(Boolean inEqtypFits20) {
    eqtypFits20 = inEqtypFits20;
  }

  public Boolean getEqtypFits24() {
    return eqtypFits24;
  }

  public void setEqtypFits24(Boolean inEqtypFits24) {
    eqtypFits24 = inEqtypFits24;
  }

  public Boolean getEqtypFits30() {
    return eqtypFits30;
  }

  public void setEqtypFits30(Boolean inEqtypFits30) {
    eqtypFits30 = inEqtypFits30;
  }

  public Boolean getEqtypFits40() {
    return eqtypFits40;
  }

  public void setEqtypFits40(Boolean inEqtypFits40) {
    eqtypFits40 = inEqtypFits40;
  }

  public Boolean getEqtypFits45() {
    return eqtypFits45;
  }

  public void setEqtypFits45(Boolean inEqtypFits45) {
    eqtypFits45 = inEqtypFits45;
  }

  public Boolean getEqtypFits48() {
    return eqtypFits48;
  }

  public void setEqtypFits48(Boolean inEqtypFits48) {
    eqtypFits48 = inEqtypFits48;
  }

  public Boolean getEqtypFits53() {
    return eqtypFits53;
  }

  public void setEqtypFits53(Boolean inEqtypFits53) {
    eqtypFits53 = inEqtypFits53;
  }

  public Boolean getEqtypHasWheels() {
    return eqtypHasWheels;
  }

  public void setEqtypHasWheels(Boolean inEqtypHasWheels) {
    eqtypHasWheels = inEqtypHasWheels;
  }

  public Boolean getEqtypIsOpen() {
    return eqtypIsOpen;
  }

  public void setEqtypIsOpen(Boolean inEqtypIsOpen) {
    eqtypIsOpen = inEqtypIsOpen;
  }

  public Boolean getEqtypIsUnsealable() {
    return eqtypIsUnsealable;
  }

  public void setEqtypIsUnsealable(Boolean inEqtypIsUnsealable) {
    eqtypIsUnsealable = inEqtypIsUnsealable;
  }

  public Boolean getEqtypIsTemperatureControlled() {
    return eqtypIsTemperatureControlled;
  }

  public void setEqtypIsTemperatureControlled(Boolean inEqtypIsTemperatureControlled) {
    eqtypIsTemperatureControlled = inEqtypIsTemperatureControlled;
  }

  public Boolean getEqtypIsControlledAtmosphereReefer() {
    return eqtypIsControlledAtmosphereReefer;
  }

  public void setEqtypIsControlledAtmosphereReefer(Boolean inEqtypIsControlledAtmosphereReefer) {
    eqtypIsControlledAtmosphereReefer = inEqtypIsControlledAtmosphereReefer;
  }

  public Boolean getEqtypIsSuperFreezeReefer() {
    return eqtypIsSuperFreezeReefer;
  }

  public void setEqtypIsSuperFreezeReefer(Boolean inEqtypIsSuperFreezeReefer) {
    eqtypIsSuperFreezeReefer = inEqtypIsSuperFreezeReefer;
  }

  public Boolean getEqtypIsChassisBombCart() {
    return eqtypIsChassisBombCart;
  }

  public void setEqtypIsChassisBombCart(Boolean inEqtypIsChassisBombCart) {
    eqtypIsChassisBombCart = inEqtypIsChassisBombCart;
  }

  public Boolean getEqtypIsChassisCassette() {
    return eqtypIsChassisCassette;
  }

  public void setEqtypIsChassisCassette(Boolean inEqtypIsChassisCassette) {
    eqtypIsChassisCassette = inEqtypIsChassisCassette;
  }

  public Boolean getEqtypIsChassisNoPick() {
    return eqtypIsChassisNoPick;
  }

  public void setEqtypIsChassisNoPick(Boolean inEqtypIsChassisNoPick) {
    eqtypIsChassisNoPick = inEqtypIsChassisNoPick;
  }

  public Boolean getEqtypIsChassisTriaxle() {
    return eqtypIsChassisTriaxle;
  }

  public void setEqtypIsChassisTriaxle(Boolean inEqtypIsChassisTriaxle) {
    eqtypIsChassisTriaxle = inEqtypIsChassisTriaxle;
  }

  public Boolean getEqtypUsesAccessories() {
    return eqtypUsesAccessories;
  }

  public void setEqtypUsesAccessories(Boolean inEqtypUsesAccessories) {
    eqtypUsesAccessories = inEqtypUsesAccessories;
  }

  public Boolean getEqtypOogOk() {
    return eqtypOogOk;
  }

  public void setEqtypOogOk(Boolean inEqtypOogOk) {
    eqtypOogOk = inEqtypOogOk;
  }

  public Boolean getEqtypMustStowAboveDeck() {
    return eqtypMustStowAboveDeck;
  }

  public void setEqtypMustStowAboveDeck(Boolean inEqtypMustStowAboveDeck) {
    eqtypMustStowAboveDeck = inEqtypMustStowAboveDeck;
  }

  /**
   * Copied into the equipment's eqMustStowBelowDeck by updateEquipTypeProperties.
   */
  public Boolean getEqtypMustStowBelowDeck() {
    return eqtypMustStowBelowDeck;
  }

  public void setEqtypMustStowBelowDeck(Boolean inEqtypMustStowBelowDeck) {
    eqtypMustStowBelowDeck = inEqtypMustStowBelowDeck;
  }

  public Boolean getEqtypNoStowOnTopIfEmpty() {
    return eqtypNoStowOnTopIfEmpty;
  }

  public void setEqtypNoStowOnTopIfEmpty(Boolean inEqtypNoStowOnTopIfEmpty) {
    eqtypNoStowOnTopIfEmpty = inEqtypNoStowOnTopIfEmpty;
  }

  public Boolean getEqtypNoStowOnTopIfLaden() {
    return eqtypNoStowOnTopIfLaden;
  }

  public void setEqtypNoStowOnTopIfLaden(Boolean inEqtypNoStowOnTopIfLaden) {
    eqtypNoStowOnTopIfLaden = inEqtypNoStowOnTopIfLaden;
  }

  public String getEqtypSlotLabels() {
    return eqtypSlotLabels;
  }

  public void setEqtypSlotLabels(String inEqtypSlotLabels) {
    eqtypSlotLabels = inEqtypSlotLabels;
  }

  public Long getEqtypPictId() {
    return eqtypPictId;
  }

  /**
   * Stored as given; no check that a picture exists.
   */
  public void setEqtypPictId(Long inEqtypPictId) {
    eqtypPictId = inEqtypPictId;
  }

  public Boolean getEqtypeIs2x20NotAllowed() {
    return eqtypeIs2x20NotAllowed;
  }

  public void setEqtypeIs2x20NotAllowed(Boolean inEqtypeIs2x20NotAllowed) {
    eqtypeIs2x20NotAllowed = inEqtypeIs2x20NotAllowed;
  }

  public EquipEventsTypeToRecordEnum getEqtypeEventsTypeToRecordEnum() {
    return eqtypeEventsTypeToRecordEnum;
  }

  /**
   * Stays on the type; updateEquipTypeProperties does not read it.
   */
  public void setEqtypeEventsTypeToRecordEnum(EquipEventsTypeToRecordEnum inEqtypeEventsTypeToRecordEnum) {
    eqtypeEventsTypeToRecordEnum = inEqtypeEventsTypeToRecordEnum;
  }

  public Date getEqtypCreated() {
    return eqtypCreated;
  }

  /**
   * Stored as given; the Date reference itself is kept.
   */
  public void setEqtypCreated(Date inEqtypCreated) {
    eqtypCreated = inEqtypCreated;
  }

  public String getEqtypCreator() {
    return eqtypCreator;
  }

  public void setEqtypCreator(String inEqtypCreator) {
    eqtypCreator = inEqtypCreator;
  }

  public Date getEqtypChanged() {
    return eqtypChanged;
  }

  public void setEqtypChanged(Date inEqtypChanged) {
    eqtypChanged = inEqtypChanged;
  }

  public String getEqtypChanger() {
    return eqtypChanger;
  }

  public void setEqtypChanger(String inEqtypChanger) {
    eqtypChanger = inEqtypChanger;
  }

  public LifeCycleStateEnum getEqtypLifeCycleState() {
    return eqtypLifeCycleState;
  }

  /**
   * Changes only the type's state, not the state of any equipment of this type.
   */
  public void setEqtypLifeCycleState(LifeCycleStateEnum inEqtypLifeCycleState) {
    eqtypLifeCycleState = inEqtypLifeCycleState;
  }
}
