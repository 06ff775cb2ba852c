package com.talbero.framework.upgrade;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class UpgradeActionHistoryHbr extends HibernatingEntity
        implements Serializable {
  private Long upActGkey;
  // The name of class of action.
  private String upgradeActionClassName;
  /**
   * Boxed, so it can be null before an outcome is recorded.
   */
  private Boolean upgradeActionSucceded;

  private Long upgradeActionPosition;
  // The date when this upgrade was registered.
  private Date upgradeActionCreated;
  private Long upgradeActionDuration;
  private String upgradeActionMessage;
    // The date when this upgrade was completed.
  private Date upgradeActionCompleted;
  private String upgradeActionDescription;
  /**
   * ModuleVersion.addModverHistory adds to the version's list but does not set this field, so each
   * side must be set separately.
   */
  private ModuleVersion upgradeActionModuleVersion;

  public Serializable getPrimaryKey() {
      // The primary key is the gkey, so it is null until the record is saved.
      return getUpActGkey();
  }

  public boolean equals(Object other) {
      // Identity rests on upActGkey alone. An unsaved record with a null key equals only itself,
      // and any UpgradeActionHistoryHbr with the same key counts as equal.
      if (this == other) {
          return true;
      }
      Object id = getUpActGkey();
      if (id == null) {
          return false;
      }
      if (!(other instanceof UpgradeActionHistoryHbr)) {
          return false;
      }

      UpgradeActionHistoryHbr that = (UpgradeActionHistoryHbr) other;
      return id.equals(that.getUpActGkey());
  }

  public int hashCode() {
      // The hash changes when the key is assigned. Keep unsaved records out of hash-based
      // collections until they have been saved, or lookups will miss them.
      Object id = getUpActGkey();
      return (id == null)
              ? System.identityHashCode(this)
              : id.hashCode();
  }

  public Long getUpActGkey() {
      return upActGkey;
  }

  public void setUpActGkey(Long upActGkey) {
      this.upActGkey = upActGkey;
  }


    /**
     * Returns class name.
     * @return
     */
  public String getUpgradeActionClassName() {
    return upgradeActionClassName;
  }

    /**
     * Sets class name.
     * @param upgradeActionClassName
     */
  public void setUpgradeActionClassName(String upgradeActionClassName) {
    this.upgradeActionClassName = upgradeActionClassName;
  }

    /**
     * Returns true if upgrade was succeeded.
     * @return
     */
  public Boolean getUpgradeActionSucceded() {
    return upgradeActionSucceded;
  }

    /**
     * Sets that upgrade was succeeded.
     * @param upgradeActionSucceded
     */
  public void setUpgradeActionSucceded(Boolean upgradeActionSucceded) {
    this.upgradeActionSucceded = upgradeActionSucceded;
  }

  public Long getUpgradeActionPosition() {
    return upgradeActionPosition;
  }

  public void setUpgradeActionPosition(Long upgradeActionPosition) {
    this.upgradeActionPosition = upgradeActionPosition;
  }

    /**
     * The date when the action was first attempted
     * @return
     */
  public Date getUpgradeActionCreated() {
    return upgradeActionCreated;
  }

  /**
   * The date when the action was first attempted
   * @param upgradeActionCreated
   */
  public void setUpgradeActionCreated(Date upgradeActionCreated) {
    this.upgradeActionCreated = upgradeActionCreated;
  }

    /**
     * Returns duration of upgrading.
     * @return
     */
  public Long getUpgradeActionDuration() {
    return upgradeActionDuration;
  }

    /**
     * Sets upgrading duration.
     * @param upgradeActionDuration
     */
  public void setUpgradeActionDuration(Long upgradeActionDuration) {
    this.upgradeActionDuration = upgradeActionDuration;
  }

    /**
     * Returns the logged message.
     * @return
     */
  public String getUpgradeActionMessage() {
    return upgradeActionMessage;
  }

    /**
     * Sets the logged message.
     * @param upgradeActionMessage
     */
  public void setUpgradeActionMessage(String upgradeActionMessage) {
    this.upgradeActionMessage = upgradeActionMessage;
  }

   /**
     * The date when the action was completed (succeeded or failed)
     * @return
     */
   public Date getUpgradeActionCompleted() {
     return upgradeActionCompleted;
   }

   /**
     * The date when the action was completed (succeeded or failed)
     * @param upgradeActionCompleted
     */
  public void setUpgradeActionCompleted(Date upgradeActionCompleted) {
    this.upgradeActionCompleted = upgradeActionCompleted;
  }

    /**
     * Returns short description of the upgrade action.
     * @return
     */
  public String getUpgradeActionDescription() {
    return upgradeActionDescription;
  }

    /**
     * Sets short description.
     * @param upgradeActionDescription
     */
  public void setUpgradeActionDescription(String upgradeActionDescription) {
    this.upgradeActionDescription = upgradeActionDescription;
  }

    /**
     * Returns corresponding module version.
     * @return
     */
  public ModuleVersion getUpgradeActionModuleVersion() {
    return upgradeActionModuleVersion;
  }

  public void setUpgradeActionModuleVersion(ModuleVersion upgradeActionModuleVersion) {
    this.upgradeActionModuleVersion = upgradeActionModuleVersion;
  }
}
