package com.talbero.framework.configuration.variform;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 * Persistent base for a stored variform definition. Identity is the gkey, and the two large text
 * fields go through the Hibernate field handler when one is set.
 */
@SuppressWarnings("unused")

public abstract class DbVariformFileDefinitionHbr extends HibernatingEntity implements Serializable, FieldHandled {

    // Basic instance variables
    private Long cfgvarGkey;
    private String cfgvarName;
    private String cfgvarDescription;
    private Boolean cfgvarEnabled;
    private String cfgvarVariformXml;
    /**
     * Matched by ScopedVariformQueryUtils with LIKE '%|id|%', so each id must be wrapped in '|' on
     * both sides, e.g. "|formA|formB|"; an id without a trailing '|' is never found.
     */
    private String cfgvarVariformIds;
    private Long cfgvarScopeLevel;
    /**
     * Kept as a String here, while the id query passes the gkey as a Serializable.
     */
    private String cfgvarScopeGkey;

    private Date cfgvarCreated;
    private String cfgvarCreator;
    private Date cfgvarChanged;
    private String cfgvarChanger;

    /**
     * Set by Hibernate bytecode instrumentation and transient, so it is never serialized. While it
     * is null, the accessors read and write the fields directly.
     */
    @SuppressWarnings("unused")
    private transient FieldHandler _fieldHandler;

    /**
     * Null until a gkey has been assigned.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getCfgvarGkey();
    }

    /**
     * An instance with no gkey equals only itself. Saved instances are equal when their gkeys
     * match, across any subclass, because the test is against this base type.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        Object id = getCfgvarGkey();

        if (id == null) {
            return false;
        }

        if (!(other instanceof DbVariformFileDefinitionHbr)) {
            return false;
        }

        // cast to native object is ok since 'instanceof' test succeeded
        DbVariformFileDefinitionHbr that = (DbVariformFileDefinitionHbr) other;
        // Reads the other gkey through its getter rather than the field, so a proxy whose field is
        // not loaded still compares by its real key.
        return id.equals(that.getCfgvarGkey());
    }

    /**
     * Falls back to identity while the gkey is null, so the hash changes once a gkey is assigned.
     * An unsaved instance placed in a hash set before saving is not found afterwards.
     */
    @Override
    public int hashCode() {
        Object id = getCfgvarGkey();

        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    //hibernate lazy loading changes
    public FieldHandler getFieldHandler() {
        return _fieldHandler;
    }

    public void setFieldHandler(FieldHandler inFieldHandler) {
        _fieldHandler = inFieldHandler;
    }


    /**
     * Gets the cfgvar gkey
     *
     * @return the cfgvar gkey
     */


    public Long getCfgvarGkey() {
        return cfgvarGkey;
    }

    /**
     * Sets the cfgvar gkey
     *
     * @param cfgvarGkey the cfgvar gkey value
     */
    public void setCfgvarGkey(Long cfgvarGkey) {
        this.cfgvarGkey = cfgvarGkey;
    }

    /**
     * Gets the cfgvar name
     *
     * @return the cfgvar name
     */


    public String getCfgvarName() {
        return cfgvarName;
    }

    /**
     * Sets the cfgvar name
     *
     * @param cfgvarName the cfgvar name value
     */
    public void setCfgvarName(String cfgvarName) {
        this.cfgvarName = cfgvarName;
    }

    /**
     * Gets the cfgvar description
     *
     * @return the cfgvar description
     */


    public String getCfgvarDescription() {
        return cfgvarDescription;
    }

    /**
     * Sets the cfgvar description
     *
     * @param cfgvarDescription the cfgvar description value
     */
    public void setCfgvarDescription(String cfgvarDescription) {
        this.cfgvarDescription = cfgvarDescription;
    }


    public Boolean getCfgvarEnabled() {
        return cfgvarEnabled;
    }

    public void setCfgvarEnabled(Boolean cfgvarEnabled) {
        this.cfgvarEnabled = cfgvarEnabled;
    }

    /**
     * Gets the cfgvar variform xml
     *
     * @return the cfgvar variform xml
     */

    public String getCfgvarVariformXml() {
        // Without a handler the field holds the value. With one, readObject may load the lazy
        // column first, and its result must be returned instead of the field.
        if (getFieldHandler() == null) {
            return cfgvarVariformXml;
        }
        return (String) getFieldHandler().readObject(this, "cfgvarVariformXml", cfgvarVariformXml);
    }

    /**
     * Sets the cfgvar variform xml
     *
     * @param cfgvarVariformXml the cfgvar variform xml value
     */
    public void setCfgvarVariformXml(String cfgvarVariformXml) {
        if (getFieldHandler() == null) {
            this.cfgvarVariformXml = cfgvarVariformXml;
        } else {
            // writeObject returns the value to store, and the handler records the change so the
            // new XML is persisted.
            this.cfgvarVariformXml = (String) getFieldHandler().writeObject(this, "cfgvarVariformXml", this.cfgvarVariformXml, cfgvarVariformXml);
        }
    }

    /**
     * Gets the cfgvar variform ids.
     *
     * @return the cfgvar variform ids
     */

    public String getCfgvarVariformIds() {
        // Same lazy-read rule as the XML field.
        if (getFieldHandler() == null) {
            return cfgvarVariformIds;
        }
        return (String) getFieldHandler().readObject(this, "cfgvarVariformIds", cfgvarVariformIds);
    }

    /**
     * Sets the cfgvar variform ids.
     *
     * @param cfgvarVariformIds the cfgvar variform ids value
     */
    public void setCfgvarVariformIds(String cfgvarVariformIds) {
        if (getFieldHandler() == null) {
            this.cfgvarVariformIds = cfgvarVariformIds;
        } else {
            // Same as the XML setter: keep the value that writeObject returns.
            this.cfgvarVariformIds = (String) getFieldHandler().writeObject(this, "cfgvarVariformIds", this.cfgvarVariformIds, cfgvarVariformIds);
        }
    }


    public Long getCfgvarScopeLevel() {
        return cfgvarScopeLevel;
    }

    public void setCfgvarScopeLevel(Long cfgvarScopeLevel) {
        this.cfgvarScopeLevel = cfgvarScopeLevel;
    }

    public String getCfgvarScopeGkey() {
        return cfgvarScopeGkey;
    }

    public void setCfgvarScopeGkey(String cfgvarScopeGkey) {
        this.cfgvarScopeGkey = cfgvarScopeGkey;
    }

    /**
     * Gets the cfgvar created
     *
     * @return the cfgvar created
     */


    public Date getCfgvarCreated() {
        return cfgvarCreated;
    }

    /**
     * Sets the cfgvar created
     *
     * @param cfgvarCreated the cfgvar created value
     */
    public void setCfgvarCreated(Date cfgvarCreated) {
        this.cfgvarCreated = cfgvarCreated;
    }

    /**
     * Gets the cfgvar creator
     *
     * @return the cfgvar creator
     */


    public String getCfgvarCreator() {
        return cfgvarCreator;
    }

    /**
     * Sets the cfgvar creator
     *
     * @param cfgvarCreator the cfgvar creator value
     */
    public void setCfgvarCreator(String cfgvarCreator) {
        this.cfgvarCreator = cfgvarCreator;
    }

    /**
     * Gets the cfgvar changed
     *
     * @return the cfgvar changed
     */

    public Date getCfgvarChanged() {
        return cfgvarChanged;
    }

    /**
     * Sets the cfgvar changed
     *
     * @param cfgvarChanged the cfgvar changed value
     */
    public void setCfgvarChanged(Date cfgvarChanged) {
        this.cfgvarChanged = cfgvarChanged;
    }

    /**
     * Gets the cfgvar changer
     *
     * @return the cfgvar changer
     */
    public String getCfgvarChanger() {
        return cfgvarChanger;
    }

    /**
     * Sets the cfgvar changer
     *
     * @param cfgvarChanger the cfgvar changer value
     */
    public void setCfgvarChanger(String cfgvarChanger) {
        this.cfgvarChanger = cfgvarChanger;
    }

}
