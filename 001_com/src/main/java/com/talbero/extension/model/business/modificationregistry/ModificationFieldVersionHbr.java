/*
 * Holds the persisted state of one field version: its key, column name and length, current-version
 * and enabled flags, version number, description, creation and change audit values, and links to
 * its field and snapshot. Identity is based on the generated key. Two instances are equal when
 * they are the same object or when both carry equal non-null keys. hashCode uses the key once one
 * is set and otherwise falls back to the object's identity hash.
 */
package com.talbero.extension.model.business.modificationregistry;

import com.talbero.extension.model.business.ModelExtensionSnapshot;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings({"unused"})
public  abstract class ModificationFieldVersionHbr extends HibernatingEntity implements Serializable {

  // Generated key, returned as the primary key and the only value that equals and hashCode
  // consult.
  private Long mextmfvGkey;
  private String mextmfvColumnName;
  private Integer mextmfvColumnLength;
  // Boolean wrappers, so these flags can be null as well as true or false.
  private Boolean mextmfvIsCurrentVersion;
  private Long mextmfvVersion;
  private Boolean mextmfvEnabled;
  private String mextmfvDesc;
  private Date mextmfvCreated;
  private String mextmfvCreator;
  private Date mextmfvChanged;
  private String mextmfvChanger;

  // Link to the owning field; ModificationFieldVersion follows it to reach the parent entity and
  // the field type.
  private ModificationField mextmfvModificationField;
  // Link to the model extension snapshot this version belongs to.
  private ModelExtensionSnapshot mextmfvSnapshot;


  @Override
  public Serializable getPrimaryKey() {
    return getMextmfvGkey();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    Object id = getMextmfvGkey();
    // An instance without a key equals only itself, which the reference check above already
    // covers.
    if (id == null) {
      return false;
    }
    // Because the check uses instanceof, a subclass instance matches when the keys agree, and a
    // null other never matches.
    if (!(other instanceof ModificationFieldVersionHbr)) return false;
    ModificationFieldVersionHbr that = (ModificationFieldVersionHbr) other;
    return id.equals(that.getMextmfvGkey());
  }

  @Override
  public int hashCode() {
    Object id = getMextmfvGkey();
    // Before a key is assigned, the identity hash is used; after assignment the key's hash
    // applies, so the hash of one instance differs before and after it receives its key.
    return id == null ? System.identityHashCode(this) : id.hashCode();
  }

  public Long getMextmfvGkey() {
    return mextmfvGkey;
  }

  public void setMextmfvGkey(Long mextmfvGkey) {
    this.mextmfvGkey = mextmfvGkey;
  }

  public String getMextmfvColumnName() {
    return mextmfvColumnName;
  }

  public void setMextmfvColumnName(String mextmfvColumnName) {
    this.mextmfvColumnName = mextmfvColumnName;
  }

  public Integer getMextmfvColumnLength() {
    return mextmfvColumnLength;
  }

  public void setMextmfvColumnLength(Integer mextmfvColumnLength) {
    this.mextmfvColumnLength = mextmfvColumnLength;
  }

  public Boolean getMextmfvIsCurrentVersion() {
    return mextmfvIsCurrentVersion;
  }

  public void setMextmfvIsCurrentVersion(Boolean mextmfvIsCurrentVersion) {
    this.mextmfvIsCurrentVersion = mextmfvIsCurrentVersion;
  }

  public Long getMextmfvVersion() {
    return mextmfvVersion;
  }

  public void setMextmfvVersion(Long mextmfvVersion) {
    this.mextmfvVersion = mextmfvVersion;
  }

  public Boolean getMextmfvEnabled() {
    return mextmfvEnabled;
  }

  public void setMextmfvEnabled(Boolean mextmfvEnabled) {
    this.mextmfvEnabled = mextmfvEnabled;
  }

  public String getMextmfvDesc() {
    return mextmfvDesc;
  }

  public void setMextmfvDesc(String mextmfvDesc) {
    this.mextmfvDesc = mextmfvDesc;
  }

  public Date getMextmfvCreated() {
    return mextmfvCreated;
  }

  public void setMextmfvCreated(Date mextmfvCreated) {
    this.mextmfvCreated = mextmfvCreated;
  }

  public String getMextmfvCreator() {
    return mextmfvCreator;
  }

  public void setMextmfvCreator(String mextmfvCreator) {
    this.mextmfvCreator = mextmfvCreator;
  }

  public Date getMextmfvChanged() {
    return mextmfvChanged;
  }

  public void setMextmfvChanged(Date mextmfvChanged) {
    this.mextmfvChanged = mextmfvChanged;
  }

  public String getMextmfvChanger() {
    return mextmfvChanger;
  }

  public void setMextmfvChanger(String mextmfvChanger) {
    this.mextmfvChanger = mextmfvChanger;
  }

  public ModificationField getMextmfvModificationField() {
    return mextmfvModificationField;
  }

  public void setMextmfvModificationField(ModificationField mextmfvModificationField) {
    this.mextmfvModificationField = mextmfvModificationField;
  }

  public ModelExtensionSnapshot getMextmfvSnapshot() {
    return mextmfvSnapshot;
  }

  public void setMextmfvSnapshot(ModelExtensionSnapshot mextmfvSnapshot) {
    this.mextmfvSnapshot = mextmfvSnapshot;
  }

  
}
