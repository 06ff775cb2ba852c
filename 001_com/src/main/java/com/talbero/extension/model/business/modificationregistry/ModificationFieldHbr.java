/*
 * Holds the persistent state of a modification field: surrogate key, field id, type, name,
 * description, class name, enabled flag, audit fields, a parent entity reference and a
 * current-version reference. equals and hashCode follow the surrogate key once it is assigned and
 * object identity before that. ModificationField adds lifecycle behaviour on top, including lazy
 * creation of the current version.
 */
package com.talbero.extension.model.business.modificationregistry;

import com.talbero.framework.business.atoms.ExtensionFieldTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 *  <h1>Class Modification Field</h1>
 *
 *  <p>
 *      Here we have the HBR properties of the Modification Field.
 *  </p>
 *
 */
@SuppressWarnings("serial")
public abstract class ModificationFieldHbr extends HibernatingEntity implements Serializable {

    public ModificationFieldHbr() {}

    @Override
    public Serializable getPrimaryKey() {
        // Returns the surrogate key, which stays null until one is assigned.
        return (getMextmfGkey());
    }

    @Override
    public boolean equals(Object other) {
        // An instance always equals itself, which is the only equality an unsaved instance with no
        // key can have.
        if (this == other) return true;

        Object id = getMextmfGkey();
        if (id == null) {
            return false;
        }

        // The check is against this base type, so any ModificationFieldHbr subclass with the same
        // key compares equal.
        if (!(other instanceof ModificationFieldHbr)) {
            return false;
        }

        ModificationFieldHbr that = (ModificationFieldHbr) other;
        // Two keyed fields are equal exactly when their Long keys are equal.
        return id.equals(that.getMextmfGkey());
    }

    @Override
    public int hashCode() {
        Object id = getMextmfGkey();

        // Before a key exists the identity hash is used, so the hash code changes when a key is
        // assigned.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    // ----------------------------------------------------------------------------
    // Properties
    // ----------------------------------------------------------------------------
    private Long mextmfGkey;
    /**
     * The field id is the unique and business key, findByName searches on it, and validateChanges
     * rejects a null value.
     */
    private String mextmfFieldId;
    private com.talbero.framework.business.atoms.ExtensionFieldTypeEnum mextmfFieldType;
    private String mextmfFieldName;
    private String mextmfFieldDesc;
    private String mextmfFieldIdClassName;
    /**
     * The ModificationField constructor starts this at true, and its value is copied into a newly
     * created current version.
     */
    private Boolean mextmfEnabled;
    /**
     * These audit values are stored and read only through their getters and setters in this class.
     */
    private Date mextmfCreated;
    private String mextmfCreator;
    private Date mextmfChanged;
    private String mextmfChanger;
    /**
     * The parent drives naming defaults and naming validation in ModificationField, and its schema
     * state is lowered when this field changes.
     */
    private ModificationEntity mextmfParentEntity;
    /**
     * ModificationField overrides the getter for this property to create version 1 when it is
     * null.
     */
    private ModificationFieldVersion mextmfModificationCurrentVersion;

    // ----------------------------------------------------------------------------
    // Getters/Setters
    // ----------------------------------------------------------------------------
    public Long getMextmfGkey() {
        return mextmfGkey;
    }

    public void setMextmfGkey(Long mextmfGkey) {
        this.mextmfGkey = mextmfGkey;
    }

    public String getMextmfFieldId() {
        return mextmfFieldId;
    }

    public void setMextmfFieldId(String mextmfFieldId) {
        this.mextmfFieldId = mextmfFieldId;
    }

    public ExtensionFieldTypeEnum getMextmfFieldType() {
        return mextmfFieldType;
    }

    public void setMextmfFieldType(ExtensionFieldTypeEnum mextmfFieldType) {
        this.mextmfFieldType = mextmfFieldType;
    }

    public String getMextmfFieldName() {
        return mextmfFieldName;
    }

    public void setMextmfFieldName(String mextmfFieldName) {
        this.mextmfFieldName = mextmfFieldName;
    }

    public String getMextmfFieldDesc() {
        return mextmfFieldDesc;
    }

    public void setMextmfFieldDesc(String mextmfFieldDesc) {
        this.mextmfFieldDesc = mextmfFieldDesc;
    }

    public String getMextmfFieldIdClassName() {
        return mextmfFieldIdClassName;
    }

    public void setMextmfFieldIdClassName(String mextmfFieldIdClassName) {
        this.mextmfFieldIdClassName = mextmfFieldIdClassName;
    }

    public Boolean getMextmfEnabled() {
        return mextmfEnabled;
    }

    public void setMextmfEnabled(Boolean mextmfEnabled) {
        this.mextmfEnabled = mextmfEnabled;
    }

    public Date getMextmfCreated() {
        return mextmfCreated;
    }

    public void setMextmfCreated(Date mextmfCreated) {
        this.mextmfCreated = mextmfCreated;
    }

    public String getMextmfCreator() {
        return mextmfCreator;
    }

    public void setMextmfCreator(String mextmfCreator) {
        this.mextmfCreator = mextmfCreator;
    }

    public Date getMextmfChanged() {
        return mextmfChanged;
    }

    public void setMextmfChanged(Date mextmfChanged) {
        this.mextmfChanged = mextmfChanged;
    }

    public String getMextmfChanger() {
        return mextmfChanger;
    }

    public void setMextmfChanger(String mextmfChanger) {
        this.mextmfChanger = mextmfChanger;
    }

    public ModificationEntity getMextmfParentEntity() {
        return mextmfParentEntity;
    }

    public void setMextmfParentEntity(ModificationEntity mextmfParentEntity) {
        this.mextmfParentEntity = mextmfParentEntity;
    }

    public ModificationFieldVersion getMextmfModificationCurrentVersion() {
        return mextmfModificationCurrentVersion;
    }

    /**
     * Plain setter with no linking, so the version's back reference is set separately, as
     * ModificationField does.
     */
    public void setMextmfModificationCurrentVersion(ModificationFieldVersion mextmfModificationCurrentVersion) {
        this.mextmfModificationCurrentVersion = mextmfModificationCurrentVersion;
    }


}
