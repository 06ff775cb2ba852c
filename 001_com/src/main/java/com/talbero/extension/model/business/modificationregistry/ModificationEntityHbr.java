/*
 * Holds the persistent state shared by every modification entity: a surrogate key, sub type, name,
 * enabled flag, description, schema state, component field id and audit fields. Identity is based
 * on the surrogate key. equals and hashCode use the key once it is assigned and fall back to
 * object identity before that, and ModificationEntity builds its lifecycle and platform-component
 * methods on these properties.
 */
package com.talbero.extension.model.business.modificationregistry;

import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;
import com.talbero.framework.business.atoms.ExtensionSchemaStatusEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 *  <h1>Class Modification Entity</h1>
 *
 *  <p>
 *      Here we have the HBR properties of the Modification Entity.
 *  </p>
 *
 */
@SuppressWarnings({"serial", "UnusedDeclaration"})
public abstract class ModificationEntityHbr extends HibernatingEntity implements Serializable {

    public ModificationEntityHbr() {}

    @Override
    public Serializable getPrimaryKey() {
        // Returns the surrogate key, which stays null until one is assigned.
        return (getMextmeGkey());
    }

    @Override
    public boolean equals(Object other) {
        // An instance always equals itself, which is the only equality an unsaved instance with no
        // key can have.
        if (this == other) return true;

        Object id = getMextmeGkey();
        if (id == null) {
            return false;
        }

        // The check is against this base type, so a custom and a system entity with the same key
        // compare equal.
        if (!(other instanceof ModificationEntityHbr)) {
            return false;
        }

        ModificationEntityHbr that = (ModificationEntityHbr) other;
        // Two keyed entities are equal exactly when their Long keys are equal, for example 42 and
        // 42.
        return id.equals(that.getMextmeGkey());
    }

    @Override
    public int hashCode() {
        Object id = getMextmeGkey();

        // Before a key exists the identity hash is used, so the hash code changes at the point a
        // key is assigned.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    // ----------------------------------------------------------------------------
    // Properties
    // ----------------------------------------------------------------------------
    private Long mextmeGkey;
    // ModificationEntity.loadSubclass reads the sub type to decide between
    // SystemModificationEntity and CustomModificationEntity.
    private com.talbero.framework.business.atoms.ExtensionModelTypeEnum mextmeEntitySubType;
    // The entity name is both the unique key and the primary business key in ModificationEntity,
    // and CustomModificationEntity.findByName searches on it.
    private String mextmeEntityName;
    // The ModificationEntity constructor starts this flag at false, and isEnabled unboxes it.
    private Boolean mextmeEnabled;
    private String mextmeDesc;
    // The ModificationEntity constructor starts this at NOT_APPLIED; a table-name or child-field
    // change moves APPLIED to PARTIAL_APPLIED, and preDelete removes the child fields only while
    // it is NOT_APPLIED.
    private com.talbero.framework.business.atoms.ExtensionSchemaStatusEnum mextmeSchemaState;
    // CustomModificationEntity's constructor fills this from the CUSTOM_ENTITY_FIELDS constant.
    private String mextmeComponentFieldId;
    // These four audit values back getCreated, getCreator, getChanged and getChanger in
    // ModificationEntity.
    private Date mextmeCreated;
    private String mextmeCreator;
    private Date mextmeChanged;
    private String mextmeChanger;


    // ----------------------------------------------------------------------------
    // Getters/Setters
    // ----------------------------------------------------------------------------
    public Long getMextmeGkey() {
        return mextmeGkey;
    }

    public void setMextmeGkey(Long mextmeGkey) {
        this.mextmeGkey = mextmeGkey;
    }

    public ExtensionModelTypeEnum getMextmeEntitySubType() {
        return mextmeEntitySubType;
    }

    public void setMextmeEntitySubType(ExtensionModelTypeEnum mextmeEntitySubType) {
        this.mextmeEntitySubType = mextmeEntitySubType;
    }

    public String getMextmeEntityName() {
        return mextmeEntityName;
    }

    public void setMextmeEntityName(String mextmeEntityName) {
        this.mextmeEntityName = mextmeEntityName;
    }

    public Boolean getMextmeEnabled() {
        return mextmeEnabled;
    }

    public void setMextmeEnabled(Boolean mextmeEnabled) {
        this.mextmeEnabled = mextmeEnabled;
    }

    public String getMextmeDesc() {
        return mextmeDesc;
    }

    public void setMextmeDesc(String mextmeDesc) {
        this.mextmeDesc = mextmeDesc;
    }

    public ExtensionSchemaStatusEnum getMextmeSchemaState() {
        return mextmeSchemaState;
    }

    public void setMextmeSchemaState(ExtensionSchemaStatusEnum mextmeSchemaState) {
        this.mextmeSchemaState = mextmeSchemaState;
    }

    public String getMextmeComponentFieldId() {
        return mextmeComponentFieldId;
    }

    public void setMextmeComponentFieldId(String mextmeComponentFieldId) {
        this.mextmeComponentFieldId = mextmeComponentFieldId;
    }

    public Date getMextmeCreated() {
        return mextmeCreated;
    }

    public void setMextmeCreated(Date mextmeCreated) {
        this.mextmeCreated = mextmeCreated;
    }

    public String getMextmeCreator() {
        return mextmeCreator;
    }

    public void setMextmeCreator(String mextmeCreator) {
        this.mextmeCreator = mextmeCreator;
    }

    public Date getMextmeChanged() {
        return mextmeChanged;
    }

    public void setMextmeChanged(Date mextmeChanged) {
        this.mextmeChanged = mextmeChanged;
    }

    public String getMextmeChanger() {
        return mextmeChanger;
    }

    public void setMextmeChanger(String mextmeChanger) {
        this.mextmeChanger = mextmeChanger;
    }


}
