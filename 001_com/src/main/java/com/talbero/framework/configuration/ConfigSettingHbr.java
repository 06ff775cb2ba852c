package com.talbero.framework.configuration;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * This is the base class for all ConfigSetting types.<br>
 * Refer to the configuration.hbm.xml resource file in the Hibernate
 * mapping files directory for class and database mapping details.
 *
 * 
 */
@SuppressWarnings("serial")
public abstract class ConfigSettingHbr
        extends HibernatingEntity
        implements Serializable
{


  // --- Constructors -------------------------------------------------------

  /**
   * No args constructor. Reserved.
   */
  public ConfigSettingHbr() {
    /* NO-OP */
  }


  // --- HibernatingEntity Interface Implementation -------------------------

  /**
   * {@inheritDoc}
   */
  @Override
  public Serializable getPrimaryKey() {
    // The gkey is the primary key; it stays null until one is assigned, and equals and hashCode
    // both depend on that.
    return getCnfigGkey();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object inOther) {
    // An entity without a gkey equals only itself; once keyed, equality is by gkey alone, across
    // any ConfigSettingHbr subclass.
    if (this == inOther) {
      return true;
    } else if (getCnfigGkey() == null) {
      return false;
    } else if (!(inOther instanceof ConfigSettingHbr)) {
      return false;
    } else {
      final ConfigSettingHbr that = (ConfigSettingHbr)inOther;
      return getCnfigGkey().equals(that.getCnfigGkey());
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    // Unkeyed instances hash by identity, so the hash changes when a gkey is assigned; keep them
    // out of hash-based collections until then.
    Object oid = getCnfigGkey();
    return oid == null ? System.identityHashCode(this) : oid.hashCode();
  }


  // --- ConfigSetting Getters and Setters ----------------------------------

  /**
   * Getter for random generated internal gkey.
   * @return Long
   */
  public Long getCnfigGkey() {
    return _cnfigGkey;
  }

  public void setCnfigGkey(Long inCnfigGkey) {
    _cnfigGkey = inCnfigGkey;
  }


  /**
   * @return String
   */
  public String getCnfigId() {
    return _cnfigId;
  }

  /**
   * @param inCnfigId
   */
  public void setCnfigId(String inCnfigId) {
    _cnfigId = inCnfigId;
  }


  /**
   * @return Long
   */
  public Long getCnfigScope() {
    return _cnfigScope;
  }

  /**
   * @param inCnfigScope
   */
  public void setCnfigScope(Long inCnfigScope) {
    _cnfigScope = inCnfigScope;
  }


  /**
   * @return String
   */
  public String getCnfigScopeGkey() {
    return _cnfigScopeGkey;
  }

  /**
   * @param inCnfigScopeGkey
   */
  public void setCnfigScopeGkey(String inCnfigScopeGkey) {
    _cnfigScopeGkey = inCnfigScopeGkey;
  }


  /**
   * @return String
   */
  public String getCnfigValue() {
    return _cnfigValue;
  }

  /**
   * @param inCnfigValue
   */
  public void setCnfigValue(String inCnfigValue) {
    _cnfigValue = inCnfigValue;
  }


  /**
   * @return String
   */
  public String getCnfigLargeTextValue() {
    return _cnfigLargeTextValue;
  }

  /**
   * @param inCnfigLargeTextValue
   */
  protected void setCnfigLargeTextValue(String inCnfigLargeTextValue) {
    // Protected, so outside this package and its subclasses the large text is written through
    // ConfigSetting.setConfigValue.
    _cnfigLargeTextValue = inCnfigLargeTextValue;
  }


  /**
   * @return Date
   */
  public Date getCnfigCreated() {
    return _cnfigCreated;
  }

  /**
   * @param inCnfigCreated
   */
  public void setCnfigCreated(Date inCnfigCreated) {
    _cnfigCreated = inCnfigCreated;
  }


  /**
   * @return String
   */
  public String getCnfigCreator() {
    return _cnfigCreator;
  }

  /**
   * @param inCnfigCreator
   */
  public void setCnfigCreator(String inCnfigCreator) {
    _cnfigCreator = inCnfigCreator;
  }


  /**
   * @return Date
   */
  public Date getCnfigChanged() {
    return _cnfigChanged;
  }

  /**
   * @param inCnfigChanged
   */
  public void setCnfigChanged(Date inCnfigChanged) {
    _cnfigChanged = inCnfigChanged;
  }


  /**
   * @return String
   */
  public String getCnfigChanger() {
    return _cnfigChanger;
  }

  /**
   * @param inCnfigChanger
   */
  public void setCnfigChanger(String inCnfigChanger) {
    _cnfigChanger = inCnfigChanger;
  }


  // --- Class instance variables -------------------------------------------

  private Long _cnfigGkey;
  private String _cnfigId;
  /**
   * Scope level; null here is read as level 0 by ConfigSetting.getScopeLevel.
   */
  private Long _cnfigScope;
  private String _cnfigScopeGkey;
  /**
   * Holds non-XML values and, for password configs, their encrypted form.
   */
  private String _cnfigValue;
  /**
   * Holds the values of XML-class configs.
   */
  private String _cnfigLargeTextValue;
  private Date _cnfigCreated;
  private String _cnfigCreator;
  private Date _cnfigChanged;
  private String _cnfigChanger;

}
