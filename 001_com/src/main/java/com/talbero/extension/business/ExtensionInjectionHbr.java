package com.talbero.extension.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/* ExtensionInjectionHbr.java
 * 
 * Provides implementations of Hibernate methods and access to fields, etc.
 *
 */
public abstract class ExtensionInjectionHbr extends HibernatingEntity implements Serializable {
     
    /**
     * Null until the entity is persisted. equals and hashCode fall back to identity while it is
     * null.
     */
    private Long extinjGkey;
    /**
     * New instances start enabled, because the ExtensionInjection constructor sets this flag to
     * true.
     */
    private Boolean extinjEnabled;

    private String extinjType;
    private String extinjEntityName;
    private String extinjVariformId;
    private String extinjNotes;

    /**
     * Null is accepted here, but validateChanges reports a missing level as a violation.
     */
    private Long extinjScopeLevel;
    /**
     * Kept as a String. It must be null for global triggers and set for all other levels.
     */
    private String extinjScopeGkey;
    
    private Date extinjCreated;
    private String extinjCreator;
    private Date extinjChanged;
    private String extinjChanger;

    private Extension extinjExtension;
    
    /**
     * Return the primary persistence key of this ExtensionInjection.
     */
    public Serializable getPrimaryKey ()
    {
        return this.getExtinjGkey();
    }
     
    /**
     * Implements basic logical equality using the primary key.
     */
    public boolean equals(Object other) 
    {
        if (this == other) return true;

        Object id = this.getExtinjGkey();

        // An unsaved instance equals only itself, even if another instance holds identical field
        // values.
        if (id == null) return false;

        // Any subclass instance with the same gkey is equal, so comparisons work across the class
        // hierarchy.
        if (!(other instanceof ExtensionInjectionHbr)) return false;

        ExtensionInjectionHbr that = (ExtensionInjectionHbr)other;

        return id.equals(that.getExtinjGkey());
    }
     
    /**
     * Returns a hash code based on this entity's identifier.
     */
    public int hashCode() 
    {
        Object id = this.getExtinjGkey();

        // The hash changes once a gkey is assigned. An unsaved instance placed in a hash-based
        // collection cannot be found there after it is saved.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * Return the Long gkey of this ExtensionInjection.
     */
    public Long getExtinjGkey() {
        return this.extinjGkey;
    }
      
    /**
     * Set the Long gkey of this ExtensionInjection.
     */
    public void setExtinjGkey(Long extinjGkey) 
    {
        this.extinjGkey = extinjGkey;
    }


    /**
     * Return the Boolean extinjEnabled of this ExtensionInjection.
     *
     */
    public Boolean getExtinjEnabled() {
        return this.extinjEnabled;
    }


    /**
     * Set the Boolean extinjEnabled of this ExtensionInjection.
     *
     */
    public void setExtinjEnabled(Boolean extinjEnabled)
    {
        this.extinjEnabled = extinjEnabled;
    }


    /**
     * Return the String typeId of this ExtensionInjection.
     */
    public String getExtinjType() {
        return this.extinjType;
    }

    /**
     * Set the String typeId of this ExtensionInjection.
     */
    public void setExtinjType(String extinjType) 
    {
        this.extinjType = extinjType;
    }

    /**
     * Return the String entity name of this ExtensionInjection.
     */
    public String getExtinjEntityName() {
        return this.extinjEntityName;
    }

    /**
     * Set the String entity name of this ExtensionInjection.
     */
    public void setExtinjEntityName(String extinjEntityName) 
    {
        this.extinjEntityName = extinjEntityName;
    }

    /**
     * Return the String variformId of this ExtensionInjection.
     */
    public String getExtinjVariformId() {
        return this.extinjVariformId;
    }

    /**
     * Set the String variformId of this ExtensionInjection.
     */
    public void setExtinjVariformId(String extinjVariformId) 
    {
        this.extinjVariformId = extinjVariformId;
    }

    /**
     * Return the String notes of this ExtensionInjection.
     */
    public String getExtinjNotes() {
        return this.extinjNotes;
    }

    /**
     * Set the String notes of this ExtensionInjection.
     */
    public void setExtinjNotes(String extinjNotes) 
    {
        this.extinjNotes = extinjNotes;
    }

    /**
     * Return the Long scope level of this ExtensionInjection.
     */
    public Long getExtinjScopeLevel() {
        return this.extinjScopeLevel;
    }

    /**
     * Set the Long scope level of this ExtensionInjection.
     */
    public void setExtinjScopeLevel(Long extinjScopeLevel)
    {
        this.extinjScopeLevel = extinjScopeLevel;
    }

    /**
     * Return the gkey of the scope.
     */
    public String getExtinjScopeGkey()
    {
        return this.extinjScopeGkey;
    }

    /**
     * Set the gkey of the scope.
     */
    public void setExtinjScopeGkey(String inExtinjScopeGkey)
    {
        this.extinjScopeGkey = inExtinjScopeGkey;
    }

    /**
     * Return the Date created of this ExtensionInjection.
     */
    public Date getExtinjCreated() {
        return this.extinjCreated;
    }

    /**
     * Set the Date created of this ExtensionInjection.
     */
    public void setExtinjCreated(Date extinjCreated) 
    {
        this.extinjCreated = extinjCreated;
    }

    /**
     * Return the String creator of this ExtensionInjection.
     */
    public String getExtinjCreator() {
        return this.extinjCreator;
    }

    /**
     * Set the String creator of this ExtensionInjection.
     */
    public void setExtinjCreator(String extinjCreator) 
    {
        this.extinjCreator = extinjCreator;
    }

    /**
     * Return the Date changed of this ExtensionInjection.
     */
    public Date getExtinjChanged() {
        return this.extinjChanged;
    }

    /**
     * Set the Date changed of this ExtensionInjection.
     */
    public void setExtinjChanged(Date extinjChanged) 
    {
        this.extinjChanged = extinjChanged;
    }

    /**
     * Return the String changer of this ExtensionInjection.
     */
    public String getExtinjChanger() {
        return this.extinjChanger;
    }

    /**
     * Set the String changer of this ExtensionInjection.
     */
    public void setExtinjChanger(String extinjChanger) 
    {
        this.extinjChanger = extinjChanger;
    }


    /**
     * Return the Extension extinjExtension of this ExtensionInjection.
     */
    public Extension getExtinjExtension() {
        return this.extinjExtension;
    }
    
    /**
     * Set the Extension extinjExtension of this ExtensionInjection.
     */
    public void setExtinjExtension(Extension extinjExtension)
    {
        this.extinjExtension = extinjExtension;
    }

}
