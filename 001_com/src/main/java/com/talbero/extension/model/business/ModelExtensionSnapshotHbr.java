/*
 * Holds the persisted state of an extension snapshot as plain fields with getters and setters. It
 * adds an identity rule based on the generated key. Two instances are equal when they are the same
 * object or share a non-null key. The hash code follows the key once it exists and falls back to
 * identity before that. Behaviour built on these fields lives in the ModelExtensionSnapshot
 * subclass. That subclass sets the flag defaults, moves the status, and queries other snapshots by
 * these values.
 */
package com.talbero.extension.model.business;

import com.talbero.framework.business.atoms.ExtensionSnapshotStatusEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public abstract class ModelExtensionSnapshotHbr extends HibernatingEntity implements Serializable {

    /**
     * This key is the primary key and the only input to equals and hashCode.
     */
    private Long mextssGkey;
    private String mextssSnapShotName;
    /**
     * The enabled and current-snapshot flags are each held by at most one snapshot through the
     * subclass methods that set them.
     */
    private Boolean mextssEnabled;
    private Boolean mextssUpgradeOnRestart;
    private Boolean mextssCurrentSnapshot;
    /**
     * The status starts as NOT_APPLIED and becomes APPLIED through markAsApplied. Validation reads
     * it to refuse upgrade marking.
     */
    private ExtensionSnapshotStatusEnum mextssSnapshotStatus;
    private String mextssAutoSummary;
    private String mextssDesc;
    private String mextssExpectedDDL;
    private Date mextssCreated;
    private String mextssCreator;
    /**
     * The finder orders snapshots by this change date, newest first.
     */
    private Date mextssChanged;
    private String mextssChanger;
    /**
     * This is a raw Set, but ModelExtensionSnapshot iterates it as ModelExtensionSnapshotItem
     * elements.
     */
    private Set mextssSnapshotItems;

    /**
     * The primary key is null until a key is assigned.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getMextssGkey();
    }

    /**
     * Any ModelExtensionSnapshotHbr subtype can match. Two unsaved instances with null keys are
     * equal only when they are the same object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getMextssGkey();
        if (id == null) return false;
        if(!(other instanceof ModelExtensionSnapshotHbr)) return false;
        ModelExtensionSnapshotHbr that = (ModelExtensionSnapshotHbr) other;
        return id.equals(that.getMextssGkey());
    }

    /**
     * Before a key exists, the hash is the identity hash. After the key is assigned, it becomes
     * the key's hash. An instance placed in a hash-based collection before saving can therefore be
     * lost in that collection afterwards.
     */
    @Override
    public int hashCode() {
        Object id = getMextssGkey();
        return id == null ?  System.identityHashCode(this) : id.hashCode();
    }

    public Long getMextssGkey() {
        return mextssGkey;
    }

    public void setMextssGkey(Long mextssGkey) {
        this.mextssGkey = mextssGkey;
    }
    public String getMextssSnapShotName() {
        return mextssSnapShotName;
    }

    public void setMextssSnapShotName(String mextssSnapShotName) {
        this.mextssSnapShotName = mextssSnapShotName;
    }
    public Boolean getMextssEnabled() {
        return mextssEnabled;
    }

    public void setMextssEnabled(Boolean mextssEnabled) {
        this.mextssEnabled = mextssEnabled;
    }
    public Boolean getMextssUpgradeOnRestart() {
        return mextssUpgradeOnRestart;
    }

    public void setMextssUpgradeOnRestart(Boolean mextssUpgradeOnRestart) {
        this.mextssUpgradeOnRestart = mextssUpgradeOnRestart;
    }
    public Boolean getMextssCurrentSnapshot() {
        return mextssCurrentSnapshot;
    }

    public void setMextssCurrentSnapshot(Boolean mextssCurrentSnapshot) {
        this.mextssCurrentSnapshot = mextssCurrentSnapshot;
    }
    public ExtensionSnapshotStatusEnum getMextssSnapshotStatus() {
        return mextssSnapshotStatus;
    }

    public void setMextssSnapshotStatus(ExtensionSnapshotStatusEnum mextssSnapshotStatus) {
        this.mextssSnapshotStatus = mextssSnapshotStatus;
    }
    public String getMextssAutoSummary() {
        return mextssAutoSummary;
    }

    public void setMextssAutoSummary(String mextssAutoSummary) {
        this.mextssAutoSummary = mextssAutoSummary;
    }
    public String getMextssDesc() {
        return mextssDesc;
    }

    public void setMextssDesc(String mextssDesc) {
        this.mextssDesc = mextssDesc;
    }
    public String getMextssExpectedDDL() {
        return mextssExpectedDDL;
    }

    public void setMextssExpectedDDL(String mextssExpectedDDL) {
        this.mextssExpectedDDL = mextssExpectedDDL;
    }
    public Date getMextssCreated() {
        return mextssCreated;
    }

    public void setMextssCreated(Date mextssCreated) {
        this.mextssCreated = mextssCreated;
    }
    public String getMextssCreator() {
        return mextssCreator;
    }

    public void setMextssCreator(String mextssCreator) {
        this.mextssCreator = mextssCreator;
    }
    public Date getMextssChanged() {
        return mextssChanged;
    }

    public void setMextssChanged(Date mextssChanged) {
        this.mextssChanged = mextssChanged;
    }
    public String getMextssChanger() {
        return mextssChanger;
    }

    public void setMextssChanger(String mextssChanger) {
        this.mextssChanger = mextssChanger;
    }
    public Set getMextssSnapshotItems() {
        return mextssSnapshotItems;
    }

    public void setMextssSnapshotItems(Set mextssSnapshotItems) {
        this.mextssSnapshotItems = mextssSnapshotItems;
    }

}
