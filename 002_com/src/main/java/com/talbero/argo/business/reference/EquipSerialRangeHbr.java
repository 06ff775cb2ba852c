/*
 * Holds the persistent fields of a serial range. These are a generated Long gkey, a prefix, the
 * starting and ending serial numbers as text, and the equipment details the range carries: a type
 * id, ISO group, reefer type, dimensions in millimetres, weights in kilograms, Boolean handling
 * and stowage flags, creation and change stamps, and a life cycle state. Every field has a plain
 * getter and setter with no checks or conversions. The gkey alone is the primary key and drives
 * equality and hashing.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * A range of equipment serial numbers of one prefix whose equipment has the given type and properties.
 */
public abstract class EquipSerialRangeHbr extends HibernatingEntity implements Serializable {

  /**
   * Null on a new instance, and the only field that equals and hashCode read.
   */
  private Long eqsrlrngGkey;
  private String eqsrlrngPrefix;
  /**
   * Both bounds are strings; the subclass's includes parses them as longs, so a range matches
   * nothing unless both hold only digits.
   */
  private String eqsrlrngStartingSerialNbr;
  private String eqsrlrngEndingSerialNbr;
  /**
   * The type is kept as an id string rather than a reference to a type entity, so nothing here
   * checks that a type with this id exists.
   */
  private String eqsrlrngEqtypeId;
  private EquipIsoGroupEnum eqsrlrngIsoGroup;
  private EquipRfrTypeEnum eqsrlrngRfrType;
  /**
   * Lengths are whole millimetres held as Long; they are null when unset.
   */
  private Long eqsrlrngLengthMm;
  private Long eqsrlrngHeightMm;
  private Long eqsrlrngWidthMm;
  /**
   * Weights are kilograms held as Double; they are null when unset.
   */
  private Double eqsrlrngTareWeightKg;
  private Double eqsrlrngSafeWeightKg;
  /**
   * The flags are Boolean objects, so each can be null as well as true or false, and callers must
   * decide how to treat null.
   */
  private Boolean eqsrlrngHasWheels;
  private Boolean eqsrlrngIsOpen;
  private Boolean eqsrlrngIsUnsealable;
  private Boolean eqsrlrngIsTemperatureControlled;
  private Boolean eqsrlrngIsControlledAtmosphereReefer;
  private Boolean eqsrlrngIsSuperFreezeReefer;
  private Boolean eqsrlrngUsesAccessories;
  private Boolean eqsrlrngOogOk;
  /**
   * Above-deck and below-deck stowage are separate flags that are set independently; nothing here
   * relates one to the other.
   */
  private Boolean eqsrlrngMustStowAboveDeck;
  private Boolean eqsrlrngMustStowBelowDeck;
  private Boolean eqsrlrngNoStowOnTopIfEmpty;
  private Boolean eqsrlrngNoStowOnTopIfLaden;
  /**
   * Each stamp pairs a Date with a user name string; no code in this class fills them.
   */
  private Date eqsrlrngCreated;
  private String eqsrlrngCreator;
  private Date eqsrlrngChanged;
  private String eqsrlrngChanger;
  /**
   * The subclass's life cycle getter and setter also read and write this field.
   */
  private LifeCycleStateEnum eqsrlrngLifeCycleState;

  protected EquipSerialRangeHbr() {
  }

  /**
   * The gkey is the primary key, and equals and hashCode are both built on it.
   */
  public Serializable getPrimaryKey() {
    return getEqsrlrngGkey();
  }

  /**
   * With no gkey set, an instance equals only itself.
   */
  public boolean equals(Object inOther) {
    // The same object counts as equal even while its gkey is still null.
    if (this == inOther) {
      return true;
    }
    Object id = getEqsrlrngGkey();
    if (id == null) {
      return false;
    }
    // Accepts any subclass instance, so a range compares equal to any other holder of the same
    // gkey.
    if (!(inOther instanceof EquipSerialRangeHbr)) {
      return false;
    }
    EquipSerialRangeHbr that = (EquipSerialRangeHbr) inOther;
    return id.equals(that.getEqsrlrngGkey());
  }

  public int hashCode() {
    Object id = getEqsrlrngGkey();
    // Uses the identity hash until a gkey is set and the gkey's hash after that.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getEqsrlrngGkey() {
    return eqsrlrngGkey;
  }

  /**
   * Protected, so code in other packages outside the subclasses cannot change the key.
   */
  protected void setEqsrlrngGkey(Long inEqsrlrngGkey) {
    eqsrlrngGkey = inEqsrlrngGkey;
  }

  public String getEqsrlrngPrefix() {
    return eqsrlrngPrefix;
  }

  public void setEqsrlrngPrefix(String inEqsrlrngPrefix) {
    eqsrlrngPrefix = inEqsrlrngPrefix;
  }

  /**
   * Returned exactly as stored, leading zeros included. Comparing bounds as strings would not
   * match the numeric order used by includes: for example, "9" sorts after "10".
   */
  public String getEqsrlrngStartingSerialNbr() {
    return eqsrlrngStartingSerialNbr;
  }

  public void setEqsrlrngStartingSerialNbr(String inEqsrlrngStartingSerialNbr) {
    eqsrlrngStartingSerialNbr = inEqsrlrngStartingSerialNbr;
  }

  public String getEqsrlrngEndingSerialNbr() {
    return eqsrlrngEndingSerialNbr;
  }

  public void setEqsrlrngEndingSerialNbr(String inEqsrlrngEndingSerialNbr) {
    eqsrlrngEndingSerialNbr = inEqsrlrngEndingSerialNbr;
  }

  public String getEqsrlrngEqtypeId() {
    return eqsrlrngEqtypeId;
  }

  public void setEqsrlrngEqtypeId(String inEqsrlrngEqtypeId) {
    eqsrlrngEqtypeId = inEqsrlrngEqtypeId;
  }

  public EquipIsoGroupEnum getEqsrlrngIsoGroup() {
    return eqsrlrngIsoGroup;
  }

  public void setEqsrlrngIsoGroup(EquipIsoGroupEnum inEqsrlrngIsoGroup) {
    eqsrlrngIsoGroup = inEqsrlrngIsoGroup;
  }

  public EquipRfrTypeEnum getEqsrlrngRfrType() {
    return eqsrlrngRfrType;
  }

  public void setEqsrlrngRfrType(EquipRfrTypeEnum inEqsrlrngRfrType) {
    eqsrlrngRfrType = inEqsrlrngRfrType;
  }

  public Long getEqsrlrngLengthMm() {
    return eqsrlrngLengthMm;
  }

  public void setEqsrlrngLengthMm(Long inEqsrlrngLengthMm) {
    eqsrlrngLengthMm = inEqsrlrngLengthMm;
  }

  public Long getEqsrlrngHeightMm() {
    return eqsrlrngHeightMm;
  }

  public void setEqsrlrngHeightMm(Long inEqsrlrngHeightMm) {
    eqsrlrngHeightMm = inEqsrlrngHeightMm;
  }

  public Long getEqsrlrngWidthMm() {
    return eqsrlrngWidthMm;
  }

  public void setEqsrlrngWidthMm(Long inEqsrlrngWidthMm) {
    eqsrlrngWidthMm = inEqsrlrngWidthMm;
  }

  public Double getEqsrlrngTareWeightKg() {
    return eqsrlrngTareWeightKg;
  }

  public void setEqsrlrngTareWeightKg(Double inEqsrlrngTareWeightKg) {
    eqsrlrngTareWeightKg = inEqsrlrngTareWeightKg;
  }

  public Double getEqsrlrngSafeWeightKg() {
    return eqsrlrngSafeWeightKg;
  }

  public void setEqsrlrngSafeWeightKg(Double inEqsrlrngSafeWeightKg) {
    eqsrlrngSafeWeightKg = inEqsrlrngSafeWeightKg;
  }

  public Boolean getEqsrlrngHasWheels() {
    return eqsrlrngHasWheels;
  }

  public void setEqsrlrngHasWheels(Boolean inEqsrlrngHasWheels) {
    eqsrlrngHasWheels = inEqsrlrngHasWheels;
  }

  public Boolean getEqsrlrngIsOpen() {
    return eqsrlrngIsOpen;
  }

  public void setEqsrlrngIsOpen(Boolean inEqsrlrngIsOpen) {
    eqsrlrngIsOpen = inEqsrlrngIsOpen;
  }

  public Boolean getEqsrlrngIsUnsealable() {
    return eqsrlrngIsUnsealable;
  }

  public void setEqsrlrngIsUnsealable(Boolean inEqsrlrngIsUnsealable) {
    eqsrlrngIsUnsealable = inEqsrlrngIsUnsealable;
  }

  public Boolean getEqsrlrngIsTemperatureControlled() {
    return eqsrlrngIsTemperatureControlled;
  }

  public void setEqsrlrngIsTemperatureControlled(Boolean inEqsrlrngIsTemperatureControlled) {
    eqsrlrngIsTemperatureControlled = inEqsrlrngIsTemperatureControlled;
  }

  public Boolean getEqsrlrngIsControlledAtmosphereReefer() {
    return eqsrlrngIsControlledAtmosphereReefer;
  }

  public void setEqsrlrngIsControlledAtmosphereReefer(Boolean inEqsrlrngIsControlledAtmosphereReefer) {
    eqsrlrngIsControlledAtmosphereReefer = inEqsrlrngIsControlledAtmosphereReefer;
  }

  public Boolean getEqsrlrngIsSuperFreezeReefer() {
    return eqsrlrngIsSuperFreezeReefer;
  }

  public void setEqsrlrngIsSuperFreezeReefer(Boolean inEqsrlrngIsSuperFreezeReefer) {
    eqsrlrngIsSuperFreezeReefer = inEqsrlrngIsSuperFreezeReefer;
  }

  public Boolean getEqsrlrngUsesAccessories() {
    return eqsrlrngUsesAccessories;
  }

  public void setEqsrlrngUsesAccessories(Boolean inEqsrlrngUsesAccessories) {
    eqsrlrngUsesAccessories = inEqsrlrngUsesAccessories;
  }

  public Boolean getEqsrlrngOogOk() {
    return eqsrlrngOogOk;
  }

  public void setEqsrlrngOogOk(Boolean inEqsrlrngOogOk) {
    eqsrlrngOogOk = inEqsrlrngOogOk;
  }

  public Boolean getEqsrlrngMustStowAboveDeck() {
    return eqsrlrngMustStowAboveDeck;
  }

  public void setEqsrlrngMustStowAboveDeck(Boolean inEqsrlrngMustStowAboveDeck) {
    eqsrlrngMustStowAboveDeck = inEqsrlrngMustStowAboveDeck;
  }

  public Boolean getEqsrlrngMustStowBelowDeck() {
    return eqsrlrngMustStowBelowDeck;
  }

  public void setEqsrlrngMustStowBelowDeck(Boolean inEqsrlrngMustStowBelowDeck) {
    eqsrlrngMustStowBelowDeck = inEqsrlrngMustStowBelowDeck;
  }

  public Boolean getEqsrlrngNoStowOnTopIfEmpty() {
    return eqsrlrngNoStowOnTopIfEmpty;
  }

  public void setEqsrlrngNoStowOnTopIfEmpty(Boolean inEqsrlrngNoStowOnTopIfEmpty) {
    eqsrlrngNoStowOnTopIfEmpty = inEqsrlrngNoStowOnTopIfEmpty;
  }

  public Boolean getEqsrlrngNoStowOnTopIfLaden() {
    return eqsrlrngNoStowOnTopIfLaden;
  }

  public void setEqsrlrngNoStowOnTopIfLaden(Boolean inEqsrlrngNoStowOnTopIfLaden) {
    eqsrlrngNoStowOnTopIfLaden = inEqsrlrngNoStowOnTopIfLaden;
  }

  /**
   * Returns the stored Date object itself, so changing that object changes the entity's field.
   */
  public Date getEqsrlrngCreated() {
    return eqsrlrngCreated;
  }

  public void setEqsrlrngCreated(Date inEqsrlrngCreated) {
    eqsrlrngCreated = inEqsrlrngCreated;
  }

  public String getEqsrlrngCreator() {
    return eqsrlrngCreator;
  }

  public void setEqsrlrngCreator(String inEqsrlrngCreator) {
    eqsrlrngCreator = inEqsrlrngCreator;
  }

  public Date getEqsrlrngChanged() {
    return eqsrlrngChanged;
  }

  public void setEqsrlrngChanged(Date inEqsrlrngChanged) {
    eqsrlrngChanged = inEqsrlrngChanged;
  }

  public String getEqsrlrngChanger() {
    return eqsrlrngChanger;
  }

  public void setEqsrlrngChanger(String inEqsrlrngChanger) {
    eqsrlrngChanger = inEqsrlrngChanger;
  }

  public LifeCycleStateEnum getEqsrlrngLifeCycleState() {
    return eqsrlrngLifeCycleState;
  }

  public void setEqsrlrngLifeCycleState(LifeCycleStateEnum inEqsrlrngLifeCycleState) {
    eqsrlrngLifeCycleState = inEqsrlrngLifeCycleState;
  }
}
