package com.talbero.framework.upgrade;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public abstract class ModuleVersionHbr extends HibernatingEntity
        implements Serializable {
  private Long modverGkey;

  // this is logical name of the module (application)
  private String modverModuleName;
  // Database version number
  private Long modverDbVersionNumber;

  private Date modverChanged;

  /**
   * Raw list of UpgradeActionHistory entries. It may be null until ModuleVersion.addModverHistory
   * creates it.
   */
  private List modverHistory;

  public Serializable getPrimaryKey() {
      return getModverGkey();
  }

  public boolean equals(Object other) {
      // Identity rests on the gkey alone. An unsaved instance with a null gkey equals only itself,
      // and any ModuleVersionHbr with the same gkey counts as equal.
      if (this == other) {
          return true;
      }
      Object id = getModverGkey();
      if (id == null) {
          return false;
      }
      if (!(other instanceof ModuleVersionHbr)) {
          return false;
      }

      ModuleVersionHbr that = (ModuleVersionHbr) other;
      return id.equals(that.getModverGkey());
  }

  public int hashCode() {
      // The hash switches from identity hash to gkey hash when the key is assigned. An instance
      // put in a hash set before saving will not be found there afterwards.
      Object id = getModverGkey();
      return (id == null)
              ? System.identityHashCode(this)
              : id.hashCode();
  }

  public Long getModverGkey() {
      return modverGkey;
  }

  public void setModverGkey(Long modverGkey) {
      this.modverGkey = modverGkey;
  }

    /**
     * Returns module name.
     * @return
     */
  public String getModverModuleName() {
    return modverModuleName;
  }

    /**
     * Sets the modules name.
     * @param modverModuleName
     */
  public void setModverModuleName(String modverModuleName) {
    this.modverModuleName = modverModuleName;
  }

    /**
     * Returns version number of database for this module.
     * @return
     */
  public Long getModverDbVersionNumber() {
    return modverDbVersionNumber;
  }

    /**
     * Sets version number of database.
     * @param modverDbVersionNumber
     */
  public void setModverDbVersionNumber(Long modverDbVersionNumber) {
    this.modverDbVersionNumber = modverDbVersionNumber;
  }

    /**
     * Returns when changed.
     * @return
     */
  public Date getModverChanged() {
    return modverChanged;
  }

    /**
     * Sets date when changed.
     * @param modverChanged
     */
  public void setModverChanged(Date modverChanged) {
    this.modverChanged = modverChanged;
  }

    /**
     * Returns list of UpgradeActionHistory.
     * @return
     */
  public List getModverHistory() {
    return modverHistory;
  }

    /**
     * Sets collection of UpgradeActionHistory.
     * @param modverHistory
     */
  public void setModverHistory(List modverHistory) {
    this.modverHistory = modverHistory;
  }
}
