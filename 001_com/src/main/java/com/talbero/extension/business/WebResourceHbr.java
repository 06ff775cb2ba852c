package com.talbero.extension.business;

import com.talbero.framework.business.atoms.WebResourceTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class WebResourceHbr
  extends HibernatingEntity
  implements Serializable {

  /**
   * The entity key.
   */
  private Long webresGkey;

  private String webresName;

  private Long webresVersion;

  private Boolean webresSysSeeded;

  private Boolean webresEnabled;

  private WebResourceTypeEnum webresType;

  /**
   * The level of the scope on which this resource is defined.
   */
  private Long webresScopeLevel;

  /**
   * The scope coordinates on which this resource is defined.
   */
  private String webresScopeGkey;

  private String webresFileName;

  private String webresSearchableContents;

  private String webresDescription;

  /**
   * When the resource was created.
   */
  private Date webresCreated;

  private String webresCreator;

  /**
   * When the resource was changed last.
   */
  private Date webresChanged;

  private String webresChanger;

  /**
   * The resource contents as byte array.
   */
  private byte[] webresContents;

  /**
   * Returns the entity primary key.
   */
  public Serializable getPrimaryKey() {
    return getWebresGkey();
  }

  /**
   * Checks for logical equality, which is decided by comparing the key.
   */
  public boolean equals(final Object other) {
    if (this == other) return true;
    Object id = getWebresGkey();
    if (id == null) return false;
    if (!(other instanceof WebResourceHbr)) return false;
    WebResourceHbr that = (WebResourceHbr) other;
    return id.equals(that.getWebresGkey());
  }

  /**
   * Returns the key's hash code, or the identity hash code for a transient instance.
   */
  public int hashCode() {
    Object id = getWebresGkey();
    return (id == null) ? System.identityHashCode(this) : id.hashCode();
  }

  /**
   * Gets the entity key.
   */
  public Long getWebresGkey() {
    return this.webresGkey;
  }

  /**
   * Sets the entity key.
   *
   * @param webresGkey The new value.
   */
  public void setWebresGkey(final Long webresGkey) {
    this.webresGkey = webresGkey;
  }

  /**
   * Gets the name.
   *
   * @return The name.
   * @see #setWebresName(String) for the reverse operation
   */
  public String getWebresName() {
    return this.webresName;
  }

  /**
   * Sets the name.
   *
   * @param webresName The new name value.
   * @see #getWebresName() for the reverse operation
   */
  public void setWebresName(final String webresName) {
    this.webresName = webresName;
  }

  /**
   * Gets the internal version number.
   */
  public Long getWebresVersion() {
    return this.webresVersion;
  }

  /**
   * Sets the internal version number.
   *
   * @param webresVersion The new value.
   */
  public void setWebresVersion(final Long webresVersion) {
    this.webresVersion = webresVersion;
  }

  /**
   * Returns the system-seeded flag.
   */
  public Boolean getWebresSysSeeded() {
    return this.webresSysSeeded;
  }

  /**
   * Sets the system-seeded flag.
   *
   * @param webresSysSeeded The new value.
   */
  public void setWebresSysSeeded(final Boolean webresSysSeeded) {
    this.webresSysSeeded = webresSysSeeded;
  }

  /**
   * Gets the enabled flag.
   */
  public Boolean getWebresEnabled() {
    return this.webresEnabled;
  }

  /**
   * Sets the enabled flag.
   *
   * @param webresEnabled The new value.
   */
  public void setWebresEnabled(final Boolean webresEnabled) {
    this.webresEnabled = webresEnabled;
  }

  /**
   * Gets the resource type.
   *
   * @return The resource type enumeration value.
   */
  public WebResourceTypeEnum getWebresType() {
    return this.webresType;
  }

  /**
   * Sets the resource type.
   *
   * @param webresType The new value.
   * @see #getWebresType() for the reverse operation
   */
  public void setWebresType(final WebResourceTypeEnum webresType) {
    this.webresType = webresType;
  }

  /**
   * Returns the level of the scope on which this resource is defined.
   */
  public Long getWebresScopeLevel() {
    return this.webresScopeLevel;
  }

  /**
   * Sets the level of the scope on which this resource is defined.
   *
   * @param webresScopeLevel The new value.
   */
  public void setWebresScopeLevel(final Long webresScopeLevel) {
    this.webresScopeLevel = webresScopeLevel;
  }

  /**
   * Returns the scope coordinates on which this resource is defined.
   */
  public String getWebresScopeGkey() {
    return this.webresScopeGkey;
  }

  /**
   * Sets the scope coordinates on which this resource is defined.
   *
   * @param webresScopeGkey The new value.
   */
  public void setWebresScopeGkey(final String webresScopeGkey) {
    this.webresScopeGkey = webresScopeGkey;
  }

  public String getWebresFileName() {
    return this.webresFileName;
  }

  public void setWebresFileName(final String webresFileName) {
    this.webresFileName = webresFileName;
  }

  /**
   * Gets the searchable contents.
   */
  public String getWebresSearchableContents() {
    return this.webresSearchableContents;
  }

  /**
   * Sets the searchable contents.
   *
   * @param webresSearchableContents The new value.
   */
  public void setWebresSearchableContents(final String webresSearchableContents) {
    this.webresSearchableContents = webresSearchableContents;
  }

  /**
   * Gets the description.
   */
  public String getWebresDescription() {
    return this.webresDescription;
  }

  /**
   * Sets the description.
   *
   * @param webresDescription The new description.
   */
  public void setWebresDescription(final String webresDescription) {
    this.webresDescription = webresDescription;
  }

  /**
   * Gets the time when this entity was created.
   */
  public Date getWebresCreated() {
    return this.webresCreated;
  }

  /**
   * Sets the time when this entity was created.
   *
   * @param webresCreated The new value.
   */
  public void setWebresCreated(final Date webresCreated) {
    this.webresCreated = webresCreated;
  }

  /**
   * Gets the name of the user who created this entity.
   */
  public String getWebresCreator() {
    return this.webresCreator;
  }

  /**
   * Sets the name of the user who created this entity.
   *
   * @param webresCreator The new value.
   */
  public void setWebresCreator(final String webresCreator) {
    this.webresCreator = webresCreator;
  }

  /**
   * Gets the time when this entity was changed last.
   */
  public Date getWebresChanged() {
    return this.webresChanged;
  }

  /**
   * Sets the time when this entity was changed last.
   *
   * @param webresChanged The new value.
   */
  public void setWebresChanged(final Date webresChanged) {
    this.webresChanged = webresChanged;
  }

  /**
   * Gets the name of the user who changed this entity last.
   */
  public String getWebresChanger() {
    return this.webresChanger;
  }

  /**
   * Sets the name of the user who changed this entity last.
   *
   * @param webresChanger The new value.
   */
  public void setWebresChanger(final String webresChanger) {
    this.webresChanger = webresChanger;
  }

  public byte[] getWebresContents() {
    return this.webresContents;
  }

  public void setWebresContents(final byte[] webresContents) {
    this.webresContents = webresContents;
  }
}
