package com.talbero.framework.upgrade;

import com.talbero.framework.business.atoms.UpgradeLogTypeEnum;
import com.talbero.framework.business.atoms.UpgradeStatusEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

public abstract class UpgradeLogEventHbr extends HibernatingEntity
        implements Serializable, FieldHandled {
  private Long upgrGkey;

  /**
   * The name of the class that performed the upgrade.
   */
  private String upgrClassname;
  /**
   * The version of database at the start of the log entry.
   */
  private String upgrDbNum;
  /**
   * The version of application at the start of the log entry.
   */
  private String upgrAppNum;
  /**
   * The application version at the start of the log entry.
   */
  private String upgrAppVersion;
  private Date upgrEventDate;
  /**
   * The status can be one of  {@link UpgradeStatusEnum#SUCCESS} {@link UpgradeStatusEnum#FAILURE}
   */
  private UpgradeStatusEnum upgrStatus;
  /**
   * The type of upgrad being registered  {@link UpgradeLogTypeEnum#TASK}
   */
  private UpgradeLogTypeEnum upgrType;
  private String upgrMessage;
  private String upgrDescription;

  /**
   * Set by Hibernate bytecode enhancement and null for instances created with new. Transient, so
   * it is not serialized with the entity.
   */
  private transient FieldHandler _fieldHandler;

  public Serializable getPrimaryKey() {
      // Null until the event is saved.
      return getUpgrGkey();
  }

  public boolean equals(Object other) {
      // Identity rests on upgrGkey alone. An unsaved event equals only itself, and any
      // UpgradeLogEventHbr with the same key counts as equal.
      if (this == other) {
          return true;
      }
      Object id = getUpgrGkey();
      if (id == null) {
          return false;
      }
      if (!(other instanceof UpgradeLogEventHbr)) {
          return false;
      }

      UpgradeLogEventHbr that = (UpgradeLogEventHbr) other;
      return id.equals(that.getUpgrGkey());
  }

  public int hashCode() {
      // The hash changes once the key is assigned, so an unsaved event put in a hash-based
      // collection is not found there after saving.
      Object id = getUpgrGkey();
      return (id == null)
              ? System.identityHashCode(this)
              : id.hashCode();
  }

  public FieldHandler getFieldHandler() {
      return this._fieldHandler;
  }

  public void setFieldHandler(FieldHandler inFieldHandler) {
      this._fieldHandler = inFieldHandler;
  }

  public Long getUpgrGkey() {
      return upgrGkey;
  }

  public void setUpgrGkey(Long upgrGkey) {
      this.upgrGkey = upgrGkey;
  }

  


    /**
     * Returns the class name which performed upgrade action.
     * @return
     */
  public String getUpgrClassname() {
    return upgrClassname;
  }

  /**
     * Sets the classname that performed upgrade.
     * @param upgrClassname
     */
  public void setUpgrClassname(String upgrClassname) {
    this.upgrClassname = upgrClassname;
  }

    /**
     * Returns the builNumber of database, needed to upgrade in this upgrade action.
     * @return
     */
  public String getUpgrDbNum() {
    return upgrDbNum;
  }

    /**
     * Sets the builNumber of database, needed to upgrade in this upgrade action.
     * @param upgrDbNum
     */
  public void setUpgrDbNum(String upgrDbNum) {
    this.upgrDbNum = upgrDbNum;
  }

    /**
     * Returns the buildnumber of application after upgrade action.
     * @return
     */
  public String getUpgrAppNum() {
    return upgrAppNum;
  }

    /**
     * Sets the buildnumber of application after upgrade action.
     * @param upgrAppNum
     */
  public void setUpgrAppNum(String upgrAppNum) {
    this.upgrAppNum = upgrAppNum;
  }

   /**
     * Returns the verion of application after upgrade action.
     * @return
     */
  public String getUpgrAppVersion() {
    return upgrAppVersion;
  }

  /**
   * Sets the version of application after upgrade action.
   * @param upgrAppVersion
   */
  public void setUpgrAppVersion(String upgrAppVersion) {
    this.upgrAppVersion = upgrAppVersion;
  }

    /**
     * Returns the upgrade event date prepared in constructor.
     * @return
     */
  public Date getUpgrEventDate() {
    return upgrEventDate;
  }

    /**
     * Sets the upgrade event date.
     * @param upgrEventDate
     */
  public void setUpgrEventDate(Date upgrEventDate) {
    this.upgrEventDate = upgrEventDate;
  }

    /**
     * Returns the success of failure after treatment of this upgrade action.
     * @return
     */
  public UpgradeStatusEnum getUpgrStatus() {
    return upgrStatus;
  }

    /**
     * Sets the success of failure of this upgrade action after treatment.
     * @param upgrStatus
     */
  public void setUpgrStatus(UpgradeStatusEnum upgrStatus) {
    this.upgrStatus = upgrStatus;
  }

  /**
   * Returns the type of upgrade being registered.
   * @return
   */
  public UpgradeLogTypeEnum getUpgrType() {
    return upgrType;
  }

  /**
   * Sets the type of upgrade being registered.
   * @param upgrType
   */
  public void setUpgrType(UpgradeLogTypeEnum upgrType) {
    this.upgrType = upgrType;
  }

  /**
   * Returns the logged message during whole upgrade action treatment.
   * @return
   */
  public String getUpgrMessage() {
     // Only upgrMessage goes through the handler, which lets it load lazily. Read it through this
     // getter, because while a handler is set the field itself may not be loaded yet.
     if (getFieldHandler() == null) {
            return this.upgrMessage;
        }
        return (String)getFieldHandler().readObject(this, "upgrMessage", this.upgrMessage);
  }

  /**
   * Sets the logged message during whole upgrade action treatment.
   * @param upgrMessage
   */
  public void setUpgrMessage(String upgrMessage) {
    // The handler receives both the old and the new value, and its return value is what gets
    // stored.
    if (getFieldHandler() == null) {
            this.upgrMessage = upgrMessage;
        } else {
            this.upgrMessage = ((String)getFieldHandler().writeObject(this, "upgrMessage", this.upgrMessage, upgrMessage));
        }
  }

    /**
     * Returns the auxiliary short description of upgrade action
     * @return
     */
  public String getUpgrDescription() {
    return upgrDescription;
  }

    /**
     * sets the auxiliary short description of upgrade action.
     * @param upgrDescription
     */
  public void setUpgrDescription(String upgrDescription) {
    this.upgrDescription = upgrDescription;
  }
}
