/*
 * Holds the persistent fields of one announcement mapping: its key, the value it is applied on and
 * the owning Announcement. It uses the same key-or-identity equality rules as AnnouncementHbr.
 */
package com.talbero.carina.announcement.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * This is the business object definition for AnnouncementMapping.
 */
@SuppressWarnings("serial")
public abstract class AnnouncementMappingHbr extends HibernatingEntity implements Serializable {

    private Long anncmntMappingGkey;
    private String anncmntAppliedOn;
    /**
     * Holds the owning Announcement object itself; Announcement.setAnncmntAppliedTo sets it when
     * it creates a mapping.
     */
    private Announcement anncmntMappedGkey;

    public Serializable getPrimaryKey() {
        return getAnncmntMappingGkey();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        Object id = getAnncmntMappingGkey();
        // An unsaved mapping equals only itself, so each new mapping added to the list stays
        // distinct.
        if (id == null) return false;
        if (!(other instanceof AnnouncementMappingHbr)) return false;
        AnnouncementMappingHbr that = (AnnouncementMappingHbr) other;
        return id.equals(that.getAnncmntMappingGkey());
    }

    @Override
    public int hashCode() {
        Object id = getAnncmntMappingGkey();
        // Uses the identity hash before the key is set and the key's hash after.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getAnncmntMappingGkey() {
        return anncmntMappingGkey;
    }

    public void setAnncmntMappingGkey(Long anncmntMappingGkey) {
        this.anncmntMappingGkey = anncmntMappingGkey;
    }

    public String getAnncmntAppliedOn() {
        return anncmntAppliedOn;
    }

    public void setAnncmntAppliedOn(String anncmntAppliedOn) {
        this.anncmntAppliedOn = anncmntAppliedOn;
    }

    public Announcement getAnncmntMappedGkey() {
        return anncmntMappedGkey;
    }

    public void setAnncmntMappedGkey(Announcement anncmntMappedGkey) {
        this.anncmntMappedGkey = anncmntMappedGkey;
    }
}
