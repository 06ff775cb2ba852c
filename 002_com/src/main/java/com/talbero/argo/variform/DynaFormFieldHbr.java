package com.talbero.argo.variform;

import com.talbero.argo.business.atoms.DisplayModeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * This holds the persistent state of one form field. Its identity is the generated key dfieldGkey,
 * not the metafield id.
 */
public abstract class DynaFormFieldHbr extends HibernatingEntity implements Serializable {

  private Long dfieldGkey;
  private String dfieldId;
  private String dfieldDescription;
  private String dfieldActions;
  private DisplayModeEnum dfieldMode;
  /**
   * This is a Boolean object and may be null. A null value means the required flag is not set on
   * the built form item.
   */
  private Boolean dfieldRequired;
  private String dfieldLovKey;
  private Date dfieldCreated;
  private String dfieldCreator;
  private Date dfieldChanged;
  private String dfieldChanger;
  private LifeCycleStateEnum dfieldLifeCycleState;
  /**
   * This is the back-reference to the owning form. setDynaFieldVao sets it before saving each
   * field.
   */
  private DynaForm dfieldForm;

  /**
   * Returns object primary key. Required by Hibernating entity.
   * <p/>
   *
   * @return Object primary key
   */
  public Serializable getPrimaryKey() {
    return getDfieldGkey();
  }

  /**
   * compare this type and the given object
   *
   * @param other
   * @return Object equality
   */
  @Override
  public boolean equals(Object other) {
    // Equality uses only the key. An unsaved field, whose key is null, equals only itself, so two
    // unsaved fields with the same metafield id are both kept in a HashSet.
    if (this == other) {
      return true;
    }
    Object id = getDfieldGkey();
    if (id == null) {
      return false;
    }
    if (!(other instanceof DynaFormFieldHbr)) {
      return false;
    }
    DynaFormFieldHbr that = (DynaFormFieldHbr) other;
    return id.equals(that.getDfieldGkey());
  }

  /**
   * hashcode of this type
   *
   * @return int - hashcode value of getDfieldGkey()
   */
  public int hashCode() {
    // The hash switches from the identity hash to the key's hash once a key is assigned. Keep the
    // key unchanged while the field sits in a hash-based set, or lookups and removals on that set
    // can miss it.
    Object id = getDfieldGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  /**
   * Primary key.
   *
   * @return dfieldGkey
   */
  public Long getDfieldGkey() {
    return this.dfieldGkey;
  }

  public void setDfieldGkey(Long dfieldGkey) {
    this.dfieldGkey = dfieldGkey;
  }

  /**
   * Metafield ID of this field.
   *
   * @return dfieldId
   */
  public String getDfieldId() {
    return this.dfieldId;
  }

  public void setDfieldId(String dfieldId) {
    this.dfieldId = dfieldId;
  }

  /**
   * Description of this field.
   *
   * @return dfieldDescription
   */
  public String getDfieldDescription() {
    return this.dfieldDescription;
  }

  public void setDfieldDescription(String dfieldDescription) {
    this.dfieldDescription = dfieldDescription;
  }

  /**
   * Actions to which this field applies.
   *
   * @return dfieldActions
   */
  public String getDfieldActions() {
    return this.dfieldActions;
  }

  public void setDfieldActions(String dfieldActions) {
    this.dfieldActions = dfieldActions;
  }

  /**
   * Display Mode of this metafield ID.
   *
   * @return dfieldMode
   */
  public DisplayModeEnum getDfieldMode() {
    return this.dfieldMode;
  }

  public void setDfieldMode(DisplayModeEnum dfieldMode) {
    this.dfieldMode = dfieldMode;
  }

  /**
   * boolean, is required or not?
   *
   * @return dfieldRequired
   */
  public Boolean getDfieldRequired() {
    return this.dfieldRequired;
  }

  public void setDfieldRequired(Boolean dfieldRequired) {
    this.dfieldRequired = dfieldRequired;
  }

  /**
   * LOV key of this field.
   *
   * @return dfieldLovKey
   */
  public String getDfieldLovKey() {
    return this.dfieldLovKey;
  }

  public void setDfieldLovKey(String dfieldLovKey) {
    this.dfieldLovKey = dfieldLovKey;
  }

  /**
   * get dynafieldcreated date
   *
   * @return dfieldCreated value
   */
  public Date getDfieldCreated() {
    return this.dfieldCreated;
  }

  /**
   * Set dynafieldcreated date
   *
   * @param dfieldCreated use to set created date
   */
  public void setDfieldCreated(Date dfieldCreated) {
    this.dfieldCreated = dfieldCreated;
  }

  /**
   * return who created this field
   *
   * @return dfieldCreator value
   */
  public String getDfieldCreator() {
    return this.dfieldCreator;
  }

  /**
   * set who created this field
   *
   * @param dfieldCreator user who created this field
   */
  public void setDfieldCreator(String dfieldCreator) {
    this.dfieldCreator = dfieldCreator;
  }

  /**
   * get Date at which this field is changed
   *
   * @return - dfieldChanged date
   */
  public Date getDfieldChanged() {
    return this.dfieldChanged;
  }

  /**
   * set this field's changed date
   *
   * @param dfieldChanged date when this field is changed
   */
  public void setDfieldChanged(Date dfieldChanged) {
    this.dfieldChanged = dfieldChanged;
  }

  public String getDfieldChanger() {
    return this.dfieldChanger;
  }

  /**
   * set who changed this field.
   *
   * @param dfieldChanger user who changed this field
   */
  public void setDfieldChanger(String dfieldChanger) {
    this.dfieldChanger = dfieldChanger;
  }

  /**
   * Life cycle state of this field.
   *
   * @return dfieldLifeCycleState
   */
  public LifeCycleStateEnum getDfieldLifeCycleState() {
    return this.dfieldLifeCycleState;
  }

  /**
   * set lifecycle state of field
   *
   * @param dfieldLifeCycleState use to set life cycle state
   */
  public void setDfieldLifeCycleState(LifeCycleStateEnum dfieldLifeCycleState) {
    this.dfieldLifeCycleState = dfieldLifeCycleState;
  }

  public DynaForm getDfieldForm() {
    return this.dfieldForm;
  }

  public void setDfieldForm(DynaForm dfieldForm) {
    this.dfieldForm = dfieldForm;
  }


}
