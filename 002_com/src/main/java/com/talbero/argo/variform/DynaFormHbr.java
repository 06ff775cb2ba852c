package com.talbero.argo.variform;

import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * This holds the persistent state of a form. Its identity is the generated key dformGkey, not the
 * form id.
 */
public abstract class DynaFormHbr extends HibernatingEntity implements Serializable {

  private Long dformGkey;
  private String dformId;
  private String dformPrimaryKeyField;
  private String dformAllowedActions;
  private String dformDescription;
  private Date dformCreated;
  private String dformCreator;
  private Date dformChanged;
  private String dformChanger;
  private LifeCycleStateEnum dformLifeCycleState;
  /**
   * This is a raw set of DynaFormField. Null and empty are handled differently by DynaForm:
   * getMetafieldIdList gives null for a missing set and an empty list for an empty one.
   */
  private Set dformFields;

  /**
   * Returns object primary key. Required by Hibernating entity.
   * <p/>
   *
   * @return Object primary key
   */
  public Serializable getPrimaryKey() {
    return getDformGkey();
  }

  /**
   * compare this type and the given object
   *
   * @param other
   * @return Object equality
   */
  @Override
  public boolean equals(Object other) {
    // Equality uses only the key. A form with a null key equals only itself, even if another
    // unsaved form has the same id.
    if (this == other) {
      return true;
    }
    Object id = getDformGkey();
    if (id == null) {
      return false;
    }
    if (!(other instanceof DynaFormHbr)) {
      return false;
    }
    DynaFormHbr that = (DynaFormHbr) other;
    return id.equals(that.getDformGkey());
  }

  /**
   * hashcode of this type
   *
   * @return int - hashcode value of get dformgkey()
   */
  public int hashCode() {
    // The hash changes from the identity hash to the key's hash when the key is first set. Do not
    // change the key while this form is held in a hash-based collection.
    Object id = getDformGkey();
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  /**
   * Primary key.
   *
   * @return dformGkey
   */
  public Long getDformGkey() {
    return this.dformGkey;
  }

  public void setDformGkey(Long dformGkey) {
    this.dformGkey = dformGkey;
  }

  /**
   * ID of form.
   *
   * @return dformId
   */
  public String getDformId() {
    return this.dformId;
  }

  /**
   * set dformId of variform
   *
   * @param dformId - variform id
   */
  public void setDformId(String dformId) {
    this.dformId = dformId;
  }

  /**
   * Primary key field id of the form.
   *
   * @return dformPrimaryKeyField
   */
  public String getDformPrimaryKeyField() {
    return this.dformPrimaryKeyField;
  }

  public void setDformPrimaryKeyField(String dformPrimaryKeyField) {
    this.dformPrimaryKeyField = dformPrimaryKeyField;
  }

  /**
   * Allowed actions of the form.
   *
   * @return dformAllowedActions
   */
  public String getDformAllowedActions() {
    return this.dformAllowedActions;
  }

  public void setDformAllowedActions(String dformAllowedActions) {
    this.dformAllowedActions = dformAllowedActions;
  }

  /**
   * String - description for the variform
   *
   * @return dformDescription
   */
  public String getDformDescription() {
    return this.dformDescription;
  }

  /**
   * set dynaform description.
   *
   * @param dformDescription - description for the dynaform
   */
  public void setDformDescription(String dformDescription) {
    this.dformDescription = dformDescription;
  }

  /**
   * datetime record
   *
   * @return dformCreated
   */
  public Date getDformCreated() {
    return this.dformCreated;
  }

  /**
   * set when dynaform is created
   *
   * @param dformCreated - dateTime value for record
   */
  public void setDformCreated(Date dformCreated) {
    this.dformCreated = dformCreated;
  }

  /**
   * string - user who created the variform record
   *
   * @return dformCreator
   */
  public String getDformCreator() {
    return this.dformCreator;
  }

  /**
   * set which user creates dyana form
   *
   * @param dformCreator - username who created
   */
  public void setDformCreator(String dformCreator) {
    this.dformCreator = dformCreator;
  }

  /**
   * datetime - last modified when
   *
   * @return dformChanged
   */
  public Date getDformChanged() {
    return this.dformChanged;
  }

  /**
   * set when dynaform changed
   *
   * @param dformChanged - date when the dynaform changed
   */
  public void setDformChanged(Date dformChanged) {
    this.dformChanged = dformChanged;
  }

  /**
   * Changed who
   *
   * @return dformChanger
   */
  public String getDformChanger() {
    return this.dformChanger;
  }

  /**
   * set which user changed the dynaform record
   *
   * @param dformChanger - username who changes
   */
  public void setDformChanger(String dformChanger) {
    this.dformChanger = dformChanger;
  }

  /**
   * Life cycle state of the form.
   *
   * @return dformLifeCycleState
   */
  public LifeCycleStateEnum getDformLifeCycleState() {
    return this.dformLifeCycleState;
  }

  /**
   * set life cycle state during create / update / deleted
   *
   * @param dformLifeCycleState - dynaform record maintain life cycle state
   */
  public void setDformLifeCycleState(LifeCycleStateEnum dformLifeCycleState) {
    this.dformLifeCycleState = dformLifeCycleState;
  }

  public Set getDformFields() {
    return this.dformFields;
  }

  /**
   * When a set already exists, setDynaFieldVao clears and refills it in place instead of calling
   * this method.
   */
  public void setDformFields(Set dformFields) {
    this.dformFields = dformFields;
  }

}
