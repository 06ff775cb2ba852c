/*
 * Plain mapped state for a license record: a generated key, the scope level and key, the license
 * XML, and who created or last changed it and when. Identity follows the primary key licGkey,
 * which getPrimaryKey also returns.
 */
package com.talbero.security.business.license;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class DbLicenseHbr extends HibernatingEntity implements Serializable {

    private Long licGkey;
    private Long licScope;
    /**
     * The scope key is held as text, while the scope level is a Long.
     */
    private String licScopeGkey;
    private String licXml;
    private Date licChanged;
    private String licChanger;
    private Date licCreated;
    private String licCreator;

    @Override
    public Serializable getPrimaryKey() {
        return getLicGkey();
    }

    // Default equals implementation comparing primary key values.
    @Override
    public boolean equals(Object other) {
        // Objects without a key are equal only when they are the same instance. Once an object has
        // a key, any DbLicenseHbr with the same licGkey, including a subclass instance, is equal
        // to it.
        if (this == other) return true;
        Object id = getLicGkey();
        if (id == null) return false;
        if (!(other instanceof DbLicenseHbr)) return false;
        DbLicenseHbr that = (DbLicenseHbr) other;
        return id.equals(that.getLicGkey());
    }

    // Hash of the primary key value, or the identity hash if it is not set.
    @Override
    public int hashCode() {
        Object id = getLicGkey();
        // Before a key is assigned, the identity hash is used, so an object's hash changes when
        // licGkey is first set.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getLicGkey() {
        return licGkey;
    }
    public void setLicGkey(Long licGkey) {
        this.licGkey = licGkey;
    }
    public Long getLicScope() {
        return licScope;
    }
    public void setLicScope(Long licScope) {
        this.licScope = licScope;
    }
    public String getLicScopeGkey() {
        return licScopeGkey;
    }
    public void setLicScopeGkey(String licScopeGkey) {
        this.licScopeGkey = licScopeGkey;
    }
    public String getLicXml() {
        return licXml;
    }
    /**
     * DbLicense overrides this setter to parse the XML as well.
     */
    public void setLicXml(String licXml) {
        this.licXml = licXml;
    }
    public Date getLicChanged() {
        return licChanged;
    }
    public void setLicChanged(Date licChanged) {
        this.licChanged = licChanged;
    }
    public String getLicChanger() {
        return licChanger;
    }
    public void setLicChanger(String licChanger) {
        this.licChanger = licChanger;
    }
    public Date getLicCreated() {
        return licCreated;
    }
    public void setLicCreated(Date licCreated) {
        this.licCreated = licCreated;
    }
    public String getLicCreator() {
        return licCreator;
    }
    public void setLicCreator(String licCreator) {
        this.licCreator = licCreator;
    }

}
