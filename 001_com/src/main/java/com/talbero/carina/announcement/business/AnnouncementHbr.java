/*
 * Holds the persistent fields of an announcement as plain properties with getters and setters,
 * plus identity rules based on its key. equals and hashCode use anncmntGkey once it is set and
 * fall back to object identity before then. getPrimaryKey exposes the same key to the persistence
 * base class.
 */
package com.talbero.carina.announcement.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * This is the business object definition for Announcement.
 */
@SuppressWarnings("serial")
public abstract class AnnouncementHbr extends HibernatingEntity implements Serializable {

    /**
     * Primary key; while it is null, equals and hashCode use object identity.
     */
    private Long anncmntGkey;
    private String anncmntSubject;
    private String anncmntText;
    private Date anncmntStartDate;
    private Date anncmntEndDate;
    /**
     * Scope level id; Announcement.getScopeLevel unboxes it, so a null here throws there.
     */
    private Long anncmntScopeLevel;
    /**
     * Scope node key, kept as a String and handed out as the announcement's scope key.
     */
    private String anncmntScopeGkey;
    private Date anncmntCreated;
    private String anncmntCreator;
    private Date anncmntChanged;
    private String anncmntChanger;
    /**
     * Raw list of AnnouncementMapping rows; it is null on a new announcement, which Announcement
     * checks before use.
     */
    private List anncmntMappingList;

    public Serializable getPrimaryKey() {
        return getAnncmntGkey();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        Object id = getAnncmntGkey();
        // With no key, only the same instance is equal, so two unsaved announcements never match.
        if (id == null) return false;
        // Accepts any subclass, so an Announcement with key 7 equals any other AnnouncementHbr
        // with key 7.
        if (!(other instanceof AnnouncementHbr)) return false;
        AnnouncementHbr that = (AnnouncementHbr) other;
        return id.equals(that.getAnncmntGkey());
    }

    @Override
    public int hashCode() {
        Object id = getAnncmntGkey();
        // The hash changes once a key is set, for example from the identity hash to 7 for key 7L,
        // so an instance stored in a hash set before saving hashes to a different bucket
        // afterwards.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getAnncmntGkey() {
        return anncmntGkey;
    }

    public void setAnncmntGkey(Long anncmntGkey) {
        this.anncmntGkey = anncmntGkey;
    }

    public String getAnncmntSubject() {
        return anncmntSubject;
    }

    public void setAnncmntSubject(String anncmntSubject) {
        this.anncmntSubject = anncmntSubject;
    }

    public String getAnncmntText() {
        return anncmntText;
    }

    public void setAnncmntText(String anncmntText) {
        this.anncmntText = anncmntText;
    }

    public Date getAnncmntStartDate() {
        return anncmntStartDate;
    }

    public void setAnncmntStartDate(Date anncmntStartDate) {
        this.anncmntStartDate = anncmntStartDate;
    }

    public Date getAnncmntEndDate() {
        return anncmntEndDate;
    }

    public void setAnncmntEndDate(Date anncmntEndDate) {
        this.anncmntEndDate = anncmntEndDate;
    }

    public Long getAnncmntScopeLevel() {
        return anncmntScopeLevel;
    }

    public void setAnncmntScopeLevel(Long anncmntScopeLevel) {
        this.anncmntScopeLevel = anncmntScopeLevel;
    }

    public String getAnncmntScopeGkey() {
        return anncmntScopeGkey;
    }

    public void setAnncmntScopeGkey(String anncmntScopeGkey) {
        this.anncmntScopeGkey = anncmntScopeGkey;
    }

    public Date getAnncmntCreated() {
        return anncmntCreated;
    }

    public void setAnncmntCreated(Date anncmntCreated) {
        this.anncmntCreated = anncmntCreated;
    }

    public String getAnncmntCreator() {
        return anncmntCreator;
    }

    public void setAnncmntCreator(String anncmntCreator) {
        this.anncmntCreator = anncmntCreator;
    }

    public Date getAnncmntChanged() {
        return anncmntChanged;
    }

    public void setAnncmntChanged(Date anncmntChanged) {
        this.anncmntChanged = anncmntChanged;
    }

    public String getAnncmntChanger() {
        return anncmntChanger;
    }

    public void setAnncmntChanger(String anncmntChanger) {
        this.anncmntChanger = anncmntChanger;
    }

    public List getAnncmntMappingList() {
        return anncmntMappingList;
    }

    public void setAnncmntMappingList(List anncmntMappingList) {
        this.anncmntMappingList = anncmntMappingList;
    }
}
