/*
 * ReportableEntityHbr holds the persisted state of a reportable entity: a Long gkey used as
 * primary key, name and display strings, base and joined entity strings, built-in and enabled
 * flags, audit dates and users, and a raw set of related fields. Identity follows the gkey once
 * one is assigned, and unsaved instances fall back to object identity in both equals and hashCode.
 * Setters are protected, so outside code reads through the getters and changes values through
 * subclass methods such as those in ReportableEntity.
 */
package com.talbero.argo.business.reports;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 *
 * Builtin entity to store report field groupings or buckets or categories.
 *
 */
public  abstract  class ReportableEntityHbr extends HibernatingEntity implements Serializable {

    /**
     * ReportableEntity's duplicate and base-entity checks treat a null result here as meaning the
     * row has not been saved yet.
     */
    public Serializable getPrimaryKey() {
        return  getRepentGkey();
    }

    /**
     * Same reference is equal; otherwise an instance with a null gkey is never equal to anything
     * else. With a gkey set, any ReportableEntityHbr, including a subclass instance, is equal when
     * its gkey is equal.
     */
    public boolean equals(Object that) {

        if (this == that) {
            return true;
        }

        Object id = getRepentGkey();
        if (id == null) {
            return false;
        }

        if (!(that instanceof ReportableEntityHbr)) {
            return false;
        }
        ReportableEntityHbr c = (ReportableEntityHbr) that;
        return id.equals(c.getRepentGkey());
    }

    /**
     * Kept consistent with equals: it uses the gkey's hash when one exists and the identity hash
     * before that, so the value changes when a gkey is first assigned.
     */
    public int hashCode()
    {
        Object id = getRepentGkey();
        return ((id == null)
                ?
                System.identityHashCode(this)
                :
                id.hashCode());
    }

    private Long repentGkey;
    private String repentName;
    private String repentDisplayName;
    private String repentBaseEntity;
    private String repentDescription;
    private String repentJoinedEntity;
    private String repentJoinedEntityPath;
    private String repentJoinedEntityPrefix;
    /**
     * The flags are Boolean objects that may be null; ReportableEntity treats a null built-in flag
     * as false and sets both flags in its constructor.
     */
    private Boolean repentIsBuiltIn;
    private Boolean repentIsEnabled;
    /**
     * Together with the creator, changer and changed fields, these hold audit values; nothing
     * shown here sets them apart from their setters.
     */
    private java.util.Date repentCreated;
    private String repentCreator;
    private java.util.Date repentChanged;
    private String repentChanger;


    /**
     * A raw Set that stays null until it is set; ReportableEntity.addField creates it on first use
     * and puts ReportableField objects in it.
     */
    private java.util.Set repentReportableFieldSet;


    
    // GKey.
    public Long getRepentGkey() {
        return repentGkey;
    }

    protected void setRepentGkey(Long inRepentGkey) {
        repentGkey = inRepentGkey;
    }


    // Name
    public String getRepentName() {
        return repentName;
    }

    protected void setRepentName(String inRepentName) {
        repentName = inRepentName;
    }

    // Display Name
    public String getRepentDisplayName() {
        return repentDisplayName;
    }

    protected void setRepentDisplayName(String inRepentDisplayName) {
        repentDisplayName = inRepentDisplayName;
    }

    // Base Entity
    public String getRepentBaseEntity() {
        return repentBaseEntity;
    }

    protected void setRepentBaseEntity(String inRepentBaseEntity) {
        repentBaseEntity = inRepentBaseEntity;
    }

    // Description
    public String getRepentDescription() {
        return repentDescription;
    }

    protected void setRepentDescription(String inRepentDescription) {
        repentDescription = inRepentDescription;
    }

    // Joined Entity
    public String getRepentJoinedEntity() {
        return repentJoinedEntity;
    }

    protected void setRepentJoinedEntity(String inRepentJoinedEntity) {
        repentJoinedEntity = inRepentJoinedEntity;
    }

    // Joined Entity Path
    public String getRepentJoinedEntityPath() {
        return repentJoinedEntityPath;
    }

    protected void setRepentJoinedEntityPath(String inRepentJoinedEntityPath) {
        repentJoinedEntityPath = inRepentJoinedEntityPath;
    }

    // Joined Entity Prefix
    public String getRepentJoinedEntityPrefix() {
        return repentJoinedEntityPrefix;
    }

    protected void setRepentJoinedEntityPrefix(String inRepentJoinedEntityPrefix) {
        repentJoinedEntityPrefix = inRepentJoinedEntityPrefix;
    }

    // Built in
    public Boolean getRepentIsBuiltIn() {
        return repentIsBuiltIn;
    }

    protected void setRepentIsBuiltIn(Boolean inRepentIsBuiltIn) {
        repentIsBuiltIn = inRepentIsBuiltIn;
    }

    // Is Enabled
    public Boolean getRepentIsEnabled() {
        return repentIsEnabled;
    }

    protected void setRepentIsEnabled(Boolean inRepentIsEnabled) {
        repentIsEnabled = inRepentIsEnabled;
    }

    // Created
    public java.util.Date getRepentCreated() {
        return repentCreated;
    }

    protected void setRepentCreated(java.util.Date inRepentCreated) {
        repentCreated = inRepentCreated;
    }

    // Creator
    public String getRepentCreator() {
        return repentCreator;
    }

    protected void setRepentCreator(String inRepentCreator) {
        repentCreator = inRepentCreator;
    }

    // Changed
    public java.util.Date getRepentChanged() {
        return repentChanged;
    }

    protected void setRepentChanged(java.util.Date inRepentChanged) {
        repentChanged = inRepentChanged;
    }

    // Changer
    public String getRepentChanger() {
        return repentChanger;
    }

    protected void setRepentChanger(String inRepentChanger) {
        repentChanger = inRepentChanger;
    }

    // ReportableFieldSet
    public java.util.Set getRepentReportableFieldSet() {
        return repentReportableFieldSet;
    }

    protected void setRepentReportableFieldSet(java.util.Set inRepentReportableFieldSet) {
        repentReportableFieldSet = inRepentReportableFieldSet;
    }

}
