package com.talbero.argo.business.reports;

import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;
import java.util.Date;

/**
 * The report Design is used to store reports and its associated configurations. It contains the report design xml
 * and these fields&ndash;
 * <UL>
 * <LI> Report Name
 * <LI> Report Description
 * <LI> Report Design Entity
 * </UL>
 */

public abstract class ReportDesignHbr
    extends HibernatingEntity
    implements Serializable {
  /**
   * Long
   */
  private Long repdesGkey;

  /**
   * its is used to identify the report design
   */
  private String repdesName;

  /**
   * used for further details
   */
  private String repdesDescription;

  /**
   * the reportable entity of the design
   */
  private String repdesEntity;

  /**
   * this is the report design XML
   */
  private String repdesXmlContent;

  /**
   * the scope at which the design is visible
   */
  private ScopeEnum repdesVisibilityScope;

  /**
   * this is the GKEY corresponding to the last subScope
   */
  private String repdesVisibilityScopeGkey;
  /**
   * this is the max scope level
   */
  private Long repdesMaxScopeLevel;

  /**
   * this is the min scope level
   */
  private Long repdesMinScopeLevel;

  /**
   * depracated options for report design
   */
  private Boolean repdesIsDeprecated;

  /**
   * timestamp at createtime
   */
  private Date repdesCreated;

  /**
   * createor name
   */
  private String repdesCreator;

  /**
   * timestamp at modificaiton time
   */
  private Date repdesChanged;

  /**
   * modifier name
   */
  private String repdesChanger;

  /**
   * item serialized to identify what kind of design this is
   */
  private ReportTypeEnum repdesType;

  /**
   * Setters here are protected, so fields change only through this type and its subclasses. The
   * filter belongs to the design: ReportDesign deletes the previous SavedPredicate whenever it
   * replaces or clears it.
   */
  private SavedPredicate repdesFilter;

  /**
   * role the design is published to
   */
  private SecRole repdesPublishedToRole;


  // primary key - used by the framework
  public Serializable getPrimaryKey() {
    // Null until the design has been saved.
    return getRepdesGkey();
  }

  /**
   * Tests for equality of object based on primary key.
   * Return true if the objects have the same valid primary key (Gkey)
   * and false otherwise
   *
   * @param obj object to compare
   * @return  Value of the equality test
   */
  public boolean equals(Object obj) {
    // shortcut for same object
    if (this == obj) {
      return true;
    }

    // shortcut comparison if the local key is null
    Object localKey = getRepdesGkey();
    // An unsaved design has no key and is equal only to itself, which the identity check above
    // covers.
    if (localKey == null) {
      return false;
    }

    // obj must be non-null, same class and same key - to be equivalent.
    if (!(obj instanceof ReportDesignHbr)) {
      return false;
    }
    ReportDesignHbr that = (ReportDesignHbr) obj;
    // Because the test is instanceof, any ReportDesignHbr subclass instance with the same gkey is
    // equal; the other key is read through its getter.
    return localKey.equals(that.getRepdesGkey());
  }


  /**
   * Returns the hashcode of the object.
   * If the object has a primary key, then return the hash of the primary key,
   * else return the system objects identity hash.
   * @return integer representing hash code for the object
   */
  public int hashCode() {
    // The hash changes once save assigns the gkey, so an unsaved design put in a hash-based
    // collection will not be found there after saving. Equal objects share the key and so its
    // hash.
    Object localKey = getRepdesGkey();
    if (localKey == null) {
      return System.identityHashCode(this);
    } else {
      return localKey.hashCode();
    }
  }

  /**
   * Getter for the repdesGkey property.
   * Long
   *
   * @return the value of the repdesGkey property
   */
  public Long getRepdesGkey() {
    return this.repdesGkey;
  }

  protected void setRepdesGkey(Long inRepdesGkey) {
    // Only this type and its subclasses may set the key.
    repdesGkey = inRepdesGkey;
  }

  /**
   * Getter for the repdesName property.
   * its is used to identify the report design
   * @see #setRepdesName
   * @return the value of the repdesName property
   */
  public String getRepdesName() {
    return this.repdesName;
  }

  /**
   * Setter for the repdesName property.
   * its is used to identify the report design
   * @see #getRepdesName
   * @param repdesName the new value for the repdesName property
   */
  protected void setRepdesName(String repdesName) {
    // The name is the lookup key for uniqueness within an operator.
    this.repdesName = repdesName;
  }

  /**
   * Getter for the repdesDescription property.
   * used for further details
   * @see #setRepdesDescription
   * @return the value of the repdesDescription property
   */
  public String getRepdesDescription() {
    return this.repdesDescription;
  }

  /**
   * Setter for the repdesDescription property.
   * used for further details
   * @see #getRepdesDescription
   * @param repdesDescription the new value for the repdesDescription property
   */
  protected void setRepdesDescription(String repdesDescription) {
    this.repdesDescription = repdesDescription;
  }

  /**
   * Getter for the repdesEntity property.
   * the reportable entity of the design
   * @see #setRepdesEntity
   * @return the value of the repdesEntity property
   */
  public String getRepdesEntity() {
    return this.repdesEntity;
  }

  /**
   * Setter for the repdesEntity property.
   * the reportable entity of the design
   * @see #getRepdesEntity
   * @param repdesEntity the new value for the repdesEntity property
   */
  protected void setRepdesEntity(String repdesEntity) {
    this.repdesEntity = repdesEntity;
  }

  /**
   * Getter for the repdesXmlContent property.
   * this is the report design XML
   * @see #setRepdesXmlContent
   * @return the value of the repdesXmlContent property
   */
  public String getRepdesXmlContent() {
    return this.repdesXmlContent;
  }

  /**
   * Setter for the repdesXmlContent property.
   * this is the report design XML
   * @see #getRepdesXmlContent
   * @param repdesXmlContent the new value for the repdesXmlContent property
   */
  protected void setRepdesXmlContent(String repdesXmlContent) {
    // Compiled as a JasperReports design in validateChanges whenever it changes.
    this.repdesXmlContent = repdesXmlContent;
  }

  /**
   * Getter for the repdesVisibilityScope property.
   * the scope at which the design is visible
   * @see #setRepdesVisibilityScope
   * @return the value of the repdesVisibilityScope property
   */
  public ScopeEnum getRepdesVisibilityScope() {
    return this.repdesVisibilityScope;
  }

  /**
   * Setter for the repdesVisibilityScope property.
   * the scope at which the design is visible
   * @see #getRepdesVisibilityScope
   * @param repdesVisibilityScope the new value for the repdesVisibilityScope property
   */
  protected void setRepdesVisibilityScope(ScopeEnum repdesVisibilityScope) {
    // A null visibility scope also leaves the scope gkey null, because calculateUserVisibScopeGkey
    // returns null for it.
    this.repdesVisibilityScope = repdesVisibilityScope;
  }

  /**
   * Getter for the repdesVisibilityScopeGkey property.
   * this is the GKEY corresponding to the last subScope
   * @see #setRepdesVisibilityScopeGkey
   * @return the value of the repdesVisibilityScopeGkey property
   */
  public String getRepdesVisibilityScopeGkey() {
    // Stored as text; lookups parse it with new Long, so it must hold a decimal number when a name
    // check reads it.
    return this.repdesVisibilityScopeGkey;
  }

  /**
   * Setter for the repdesVisibilityScopeGkey property.
   * this is the GKEY corresponding to the last subScope
   * @see #getRepdesVisibilityScopeGkey
   * @param repdesVisibilityScopeGkey the new value for the repdesVisibilityScopeGkey property
   */
  protected void setRepdesVisibilityScopeGkey(String repdesVisibilityScopeGkey) {
    this.repdesVisibilityScopeGkey = repdesVisibilityScopeGkey;
  }

  /**
   * Getter for the repdesMaxScopeLevel property.
   * this is the max scope level
   * @see #setRepdesMaxScopeLevel
   * @return the value of the repdesMaxScopeLevel property
   */
  public Long getRepdesMaxScopeLevel() {
    // Stored as the numeric scope level and must be at least the min level, as validateChanges
    // enforces.
    return this.repdesMaxScopeLevel;
  }

  /**
   * Setter for the repdesMaxScopeLevel property.
   * this is the max scope level
   * @see #getRepdesMaxScopeLevel
   * @param repdesMaxScopeLevel the new value for the repdesMaxScopeLevel property
   */
  protected void setRepdesMaxScopeLevel(Long repdesMaxScopeLevel) {
    this.repdesMaxScopeLevel = repdesMaxScopeLevel;
  }

  /**
   * Getter for the repdesMinScopeLevel property.
   * this is the min scope level
   * @see #setRepdesMinScopeLevel
   * @return the value of the repdesMinScopeLevel property
   */
  public Long getRepdesMinScopeLevel() {
    // Must be no lower than the visibility scope's level and no higher than the max level.
    return this.repdesMinScopeLevel;
  }

  /**
   * Setter for the repdesMinScopeLevel property.
   * this is the min scope level
   * @see #getRepdesMinScopeLevel
   * @param repdesMinScopeLevel the new value for the repdesMinScopeLevel property
   */
  protected void setRepdesMinScopeLevel(Long repdesMinScopeLevel) {
    this.repdesMinScopeLevel = repdesMinScopeLevel;
  }

  /**
   * Getter for the repdesIsDeprecated property.
   * depracated options for report design
   * @see #setRepdesIsDeprecated
   * @return the value of the repdesIsDeprecated property
   */
  public Boolean getRepdesIsDeprecated() {
    // ReportDesign's constructor starts this at FALSE.
    return this.repdesIsDeprecated;
  }

  /**
   * Setter for the repdesIsDeprecated property.
   * depracated options for report design
   * @see #getRepdesIsDeprecated
   * @param repdesIsDeprecated the new value for the repdesIsDeprecated property
   */
  protected void setRepdesIsDeprecated(Boolean repdesIsDeprecated) {
    this.repdesIsDeprecated = repdesIsDeprecated;
  }

  /**
   * Getter for the repdesCreated property.
   * timestamp at createtime
   * @see #setRepdesCreated
   * @return the value of the repdesCreated property
   */
  public Date getRepdesCreated() {
    return this.repdesCreated;
  }

  /**
   * Setter for the repdesCreated property.
   * timestamp at createtime
   * @see #getRepdesCreated
   * @param repdesCreated the new value for the repdesCreated property
   */
  protected void setRepdesCreated(Date repdesCreated) {
    this.repdesCreated = repdesCreated;
  }

  /**
   * Getter for the repdesCreator property.
   * createor name
   * @see #setRepdesCreator
   * @return the value of the repdesCreator property
   */
  public String getRepdesCreator() {
    return this.repdesCreator;
  }

  /**
   * Setter for the repdesCreator property.
   * createor name
   * @see #getRepdesCreator
   * @param repdesCreator the new value for the repdesCreator property
   */
  protected void setRepdesCreator(String repdesCreator) {
    this.repdesCreator = repdesCreator;
  }

  /**
   * Getter for the repdesChanged property.
   * timestamp at modificaiton time
   * @see #setRepdesChanged
   * @return the value of the repdesChanged property
   */
  public Date getRepdesChanged() {
    return this.repdesChanged;
  }

  /**
   * Setter for the repdesChanged property.
   * timestamp at modificaiton time
   * @see #getRepdesChanged
   * @param repdesChanged the new value for the repdesChanged property
   */
  protected void setRepdesChanged(Date repdesChanged) {
    this.repdesChanged = repdesChanged;
  }

  /**
   * Getter for the repdesChanger property.
   * modifier name
   * @see #setRepdesChanger
   * @return the value of the repdesChanger property
   */
  public String getRepdesChanger() {
    return this.repdesChanger;
  }

  /**
   * Setter for the repdesChanger property.
   * modifier name
   * @see #getRepdesChanger
   * @param repdesChanger the new value for the repdesChanger property
   */
  protected void setRepdesChanger(String repdesChanger) {
    this.repdesChanger = repdesChanger;
  }

  /**
   * Getter for the repdesType property.
   * item serialized to identify what kind of design this is
   * @see #setRepdesType
   * @return the value of the repdesType property
   */
  public ReportTypeEnum getRepdesType() {
    // ReportDesign's constructor starts this at N4HQL; only SQL enables the table check in
    // validateChanges.
    return this.repdesType;
  }

  /**
   * Setter for the repdesType property.
   * item serialized to identify what kind of design this is
   * @see #getRepdesType
   * @param repdesType the new value for the repdesType property
   */
  protected void setRepdesType(ReportTypeEnum repdesType) {
    this.repdesType = repdesType;
  }

  public SavedPredicate getRepdesFilter() {
    // Null when the design has no filter.
    return repdesFilter;
  }

  protected void setRepdesFilter(SavedPredicate repdesFilter) {
    this.repdesFilter = repdesFilter;
  }

  /**
   * Getter for the repdesPublishedToRole property.
   * role the design is published to
   * @see #setRepdesPublishedToRole
   * @return the value of the repdesPublishedToRole property
   */
  public SecRole getRepdesPublishedToRole() {
    return this.repdesPublishedToRole;
  }

  /**
   * Setter for the repdesPublishedToRole property.
   * role the design is published to
   * @see #getRepdesPublishedToRole
   * @param repdesPublishedToRole the new value for the repdesPublishedToRole property
   */
  protected void setRepdesPublishedToRole(SecRole repdesPublishedToRole) {
    this.repdesPublishedToRole = repdesPublishedToRole;
  }
}
