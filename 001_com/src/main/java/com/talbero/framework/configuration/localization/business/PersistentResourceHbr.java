/*
 * Holds the persistent state of one resource entry: key, resource type, property key, value and
 * parent bundle. getPrimaryKey, equals and hashCode follow the Long key alone. The type, property
 * key and value setters are protected. PersistentResource overrides the property-key setter so
 * that each key assigned also sets the resource type derived from the key's prefix and suffix.
 */
package com.talbero.framework.configuration.localization.business;

import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

public abstract class PersistentResourceHbr extends HibernatingEntity implements Serializable {
    /**
     * Hibernate constructor.
     */
    public PersistentResourceHbr() {
    }


    @Override
    public Serializable getPrimaryKey() {
        return getCfgrsrcGkey();
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved resource (null key) equals only itself, so two new resources with the same
        // property key are not equal.
        Object id = getCfgrsrcGkey();
        if (id == null) {
            return false;
        }
        if (!(other instanceof PersistentResourceHbr)) {
            return false;
        }
        final PersistentResourceHbr that = (PersistentResourceHbr) other;
        return id.equals(that.getCfgrsrcGkey());
    }


    @Override
    public int hashCode() {

        final Object id = getCfgrsrcGkey();
        // The identity hash is used until the key is set, then the key's hash. Assign the key
        // before putting the resource in a hash-based collection.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    private Long cfgrsrcGkey;
    /**
     * Resource type
     */
    private ResourceTypeEnum cfgrsrcResourceType;
    /**
     * Property key
     */
    private String cfgrsrcPropertyKey;
    /**
     * Value (resource property)
     */
    private String cfgrsrcValue;
    /**
     * Points back up to its parent bundle
     */
    private PersistentResourceBundle cfgbundle;

    public Long getCfgrsrcGkey() {
        return cfgrsrcGkey;
    }

    public void setCfgrsrcGkey(Long cfgrsrcGkey) {
        this.cfgrsrcGkey = cfgrsrcGkey;
    }

    public ResourceTypeEnum getCfgrsrcResourceType() {
        return cfgrsrcResourceType;
    }

    /**
     * PersistentResource sets this from the property key, falling back to DEFAULT when no prefix
     * matches. Setting the type directly can leave it out of step with the key.
     */
    protected void setCfgrsrcResourceType(ResourceTypeEnum cfgrsrcResourceType) {
        this.cfgrsrcResourceType = cfgrsrcResourceType;
    }

    public String getCfgrsrcPropertyKey() {
        return cfgrsrcPropertyKey;
    }

    protected void setCfgrsrcPropertyKey(String cfgrsrcPropertyKey) {
        this.cfgrsrcPropertyKey = cfgrsrcPropertyKey;
    }

    public String getCfgrsrcValue() {
        return cfgrsrcValue;
    }

    /**
     * The value is stored as given here. The PersistentResource constructor first cuts values
     * longer than 255 characters to 254.
     */
    protected void setCfgrsrcValue(String cfgrsrcValue) {
        this.cfgrsrcValue = cfgrsrcValue;
    }

    public PersistentResourceBundle getCfgbundle() {
        return cfgbundle;
    }

    /**
     * PersistentResourceBundle.addResource calls this to link a new resource to its bundle before
     * adding it to the list. PersistentResource.validateChanges checks the property key for
     * uniqueness together with this bundle field.
     */
    public void setCfgbundle(PersistentResourceBundle cfgbundle) {
        this.cfgbundle = cfgbundle;
    }

}
