/*
 * Holds the persistent state of a resource bundle: key, name, description, language, country and
 * its list of resources. Identity follows the Long key alone through getPrimaryKey, equals and
 * hashCode. Only the key setter is public. The other setters are protected, so code in other
 * packages changes those fields only through subclasses such as PersistentResourceBundle.
 */
package com.talbero.framework.configuration.localization.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.List;

public abstract class PersistentResourceBundleHbr extends HibernatingEntity implements Serializable {
    /**
     * Hibernate constructor
     */
    public PersistentResourceBundleHbr() {
    }


    @Override
    public Serializable getPrimaryKey() {
        return getCfgbundGkey();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved bundle (null key) equals only itself, even if another has the same name and
        // language.
        Object id = getCfgbundGkey();
        if (id == null) {
            return false;
        }
        if (!(other instanceof PersistentResourceBundleHbr)) {
            return false;
        }
        final PersistentResourceBundleHbr that = (PersistentResourceBundleHbr) other;
        return id.equals(that.getCfgbundGkey());
    }

    @Override
    public int hashCode() {

        final Object id = getCfgbundGkey();
        // The identity hash is used until the key is set, then the key's hash. Assign the key
        // before placing the bundle in hash-based collections.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    private Long cfgbundGkey;

    /**
     * Name of the bundle
     */
    private String cfgbundName;

    /**
     * Description of the bundle
     */
    private String cfgbundDescription;

    /**
     * Locale language
     */
    private String cfgbundLocaleLanguage;

    /**
     * Locale country
     */
    private String cfgbundLocaleCountry;

    /**
     * A raw list, null until set, to which PersistentResourceBundle.addResource appends
     * PersistentResource entries whose parent is this bundle.
     */
    private List cfgbundResources;

    public Long getCfgbundGkey() {
        return cfgbundGkey;
    }

    public void setCfgbundGkey(Long cfgbundGkey) {
        this.cfgbundGkey = cfgbundGkey;
    }

    public String getCfgbundName() {
        return cfgbundName;
    }

    protected void setCfgbundName(String cfgbundName) {
        this.cfgbundName = cfgbundName;
    }

    public String getCfgbundDescription() {
        return cfgbundDescription;
    }

    protected void setCfgbundDescription(String cfgbundDescription) {
        this.cfgbundDescription = cfgbundDescription;
    }

    public String getCfgbundLocaleLanguage() {
        return cfgbundLocaleLanguage;
    }

    protected void setCfgbundLocaleLanguage(String cfgbundLocaleLanguage) {
        this.cfgbundLocaleLanguage = cfgbundLocaleLanguage;
    }

    public String getCfgbundLocaleCountry() {
        return cfgbundLocaleCountry;
    }

    /**
     * The country is stored, but the duplicate check and the finders in PersistentResourceBundle
     * use only name and language. Two bundles that differ only by country therefore count as
     * duplicates.
     */
    protected void setCfgbundLocaleCountry(String cfgbundLocaleCountry) {
        this.cfgbundLocaleCountry = cfgbundLocaleCountry;
    }

    /**
     * The stored list itself is returned, so adding to it changes this bundle directly.
     */
    public List getCfgbundResources() {
        return cfgbundResources;
    }

    protected void setCfgbundResources(List cfgbundResources) {
        this.cfgbundResources = cfgbundResources;
    }
}
