package com.talbero.extension.business;

import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class ExtensionHbr
  extends HibernatingEntity
  implements Serializable {

  /**
   * The entity key.
   */
  private Long extGkey;

  private String extName;

  private Long extVersion;

  private Boolean extSysSeeded;

  private Boolean extEnabled;

  private String extType;

  /**
   * The level of the scope on which this extension is defined.
   */
  private Long extScopeLevel;

  /**
   * The scope coordinates on which this extension is defined.
   */
  private String extScopeGkey;

  private String extFileName;

  private String extSearchableContents;

  private String extDescription;

  /**
   * When the extension was created.
   */
  private Date extCreated;

  private String extCreator;

  /**
   * When the extension was changed last.
   */
  private Date extChanged;

  private String extChanger;

  /**
   * The extension contents as byte array.
   */
  private byte[] extContents;

  /**
   * Language the extension is written in.
   */
  private ExtensionLanguageEnum extLang;

  /**
   * Name of the class the extension compiles to.
   */
  private String extClassName;

  /**
   * Gkey of the extension this one depends on, if any.
   */
  private Long extDependency;

  /**
   * Set when the extension is no longer supplied by the installed system extensions.
   */
  private Boolean isExtensionDeprecated = Boolean.FALSE;

  /**
   * Returns the entity primary key.
   */
  public Serializable getPrimaryKey() {
    return getExtGkey();
  }

  /**
   * Checks for logical equality, which is decided by comparing the key.
   */
  public boolean equals(final Object other) {
    if (this == other) return true;
    Object id = getExtGkey();
    if (id == null) return false;
    if (!(other instanceof ExtensionHbr)) return false;
    ExtensionHbr that = (ExtensionHbr) other;
    return id.equals(that.getExtGkey());
  }

  /**
   * Returns the key's hash code, or the identity hash code for a transient instance.
   */
  public int hashCode() {
    Object id = getExtGkey();
    return (id == null) ? System.identityHashCode(this) : id.hashCode();
  }

  /**
   * Gets the entity key.
   */
  public Long getExtGkey() {
    return this.extGkey;
  }

  /**
   * Sets the entity key.
   *
   * @param extGkey The new value.
   */
  public void setExtGkey(final Long extGkey) {
    this.extGkey = extGkey;
  }

  /**
   * Gets the name.
   *
   * @return The name.
   * @see #setExtName(String) for the reverse operation
   */
  public String getExtName() {
    return this.extName;
  }

  /**
   * Sets the name.
   *
   * @param extName The new name value.
   * @see #getExtName() for the reverse operation
   */
  public void setExtName(final String extName) {
    this.extName = extName;
  }

  /**
   * Gets the internal version number.
   */
  public Long getExtVersion() {
    return this.extVersion;
  }

  /**
   * Sets the internal version number.
   *
   * @param extVersion The new value.
   */
  public void setExtVersion(final Long extVersion) {
    this.extVersion = extVersion;
  }

  /**
   * Returns the system-seeded flag.
   */
  public Boolean getExtSysSeeded() {
    return this.extSysSeeded;
  }

  /**
   * Sets the system-seeded flag.
   *
   * @param extSysSeeded The new value.
   */
  public void setExtSysSeeded(final Boolean extSysSeeded) {
    this.extSysSeeded = extSysSeeded;
  }

  /**
   * Gets the enabled flag.
   */
  public Boolean getExtEnabled() {
    return this.extEnabled;
  }

  /**
   * Sets the enabled flag.
   *
   * @param extEnabled The new value.
   */
  public void setExtEnabled(final Boolean extEnabled) {
    this.extEnabled = extEnabled;
  }

  /**
   * Gets the extension type.
   *
   * @return The extension type enumeration value.
   */
  public String getExtType() {
    return this.extType;
  }

  /**
   * Sets the extension type.
   *
   * @param extType The new value.
   * @see #getExtType() for the reverse operation
   */
  public void setExtType(final String extType) {
    this.extType = extType;
  }

  /**
   * Returns the level of the scope on which this extension is defined.
   */
  public Long getExtScopeLevel() {
    return this.extScopeLevel;
  }

  /**
   * Sets the level of the scope on which this extension is defined.
   *
   * @param extScopeLevel The new value.
   */
  public void setExtScopeLevel(final Long extScopeLevel) {
    this.extScopeLevel = extScopeLevel;
  }

  /**
   * Returns the scope coordinates on which this extension is defined.
   */
  public String getExtScopeGkey() {
    return this.extScopeGkey;
  }

  /**
   * Sets the scope coordinates on which this extension is defined.
   *
   * @param extScopeGkey The new value.
   */
  public void setExtScopeGkey(final String extScopeGkey) {
    this.extScopeGkey = extScopeGkey;
  }

  public String getExtFileName() {
    return this.extFileName;
  }

  public void setExtFileName(final String extFileName) {
    this.extFileName = extFileName;
  }

  /**
   * Gets the searchable contents.
   */
  public String getExtSearchableContents() {
    return this.extSearchableContents;
  }

  /**
   * Sets the searchable contents.
   *
   * @param extSearchableContents The new value.
   */
  public void setExtSearchableContents(final String extSearchableContents) {
    this.extSearchableContents = extSearchableContents;
  }

  /**
   * Gets the description.
   */
  public String getExtDescription() {
    return this.extDescription;
  }

  /**
   * Sets the description.
   *
   * @param extDescription The new description.
   */
  public void setExtDescription(final String extDescription) {
    this.extDescription = extDescription;
  }

  /**
   * Gets the time when this entity was created.
   */
  public Date getExtCreated() {
    return this.extCreated;
  }

  /**
   * Sets the time when this entity was created.
   *
   * @param extCreated The new value.
   */
  public void setExtCreated(final Date extCreated) {
    this.extCreated = extCreated;
  }

  /**
   * Gets the name of the user who created this entity.
   */
  public String getExtCreator() {
    return this.extCreator;
  }

  /**
   * Sets the name of the user who created this entity.
   *
   * @param extCreator The new value.
   */
  public void setExtCreator(final String extCreator) {
    this.extCreator = extCreator;
  }

  /**
   * Gets the time when this entity was changed last.
   */
  public Date getExtChanged() {
    return this.extChanged;
  }

  /**
   * Sets the time when this entity was changed last.
   *
   * @param extChanged The new value.
   */
  public void setExtChanged(final Date extChanged) {
    this.extChanged = extChanged;
  }

  /**
   * Gets the name of the user who changed this entity last.
   */
  public String getExtChanger() {
    return this.extChanger;
  }

  /**
   * Sets the name of the user who changed this entity last.
   *
   * @param extChanger The new value.
   */
  public void setExtChanger(final String extChanger) {
    this.extChanger = extChanger;
  }

  public byte[] getExtContents() {
    return this.extContents;
  }

  public void setExtContents(final byte[] extContents) {
    this.extContents = extContents;
  }

  public ExtensionLanguageEnum getExtLang() {
    return this.extLang;
  }

  public void setExtLang(final ExtensionLanguageEnum extLang) {
    this.extLang = extLang;
  }

  public String getExtClassName() {
    return this.extClassName;
  }

  public void setExtClassName(final String extClassName) {
    this.extClassName = extClassName;
  }

  public Long getExtDependency() {
    return this.extDependency;
  }

  public void setExtDependency(final Long extDependency) {
    this.extDependency = extDependency;
  }

  public Boolean getIsExtensionDeprecated() {
    return this.isExtensionDeprecated;
  }

  public void setIsExtensionDeprecated(final Boolean isExtensionDeprecated) {
    this.isExtensionDeprecated = isExtensionDeprecated;
  }
}
