/*
 * Holds the persistent fields of a data quality rule: key, data source, property group, audit
 * stamps, owning complex and optional mapping predicate, all with protected setters. Identity
 * rests on the generated key. equals compares keys, and hashCode falls back to the identity hash
 * until a key exists.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class DataQualityHbr extends HibernatingEntity implements Serializable {
    // ------------------------------------------------
    // ----- Implementation of HibernatingEntity -----------------------

    @Override
    public Serializable getPrimaryKey() {
        return getDqGkey();
    }

    @Override
    public boolean equals(Object other) {
        // An object with a null key equals only itself, so two unsaved rules are never equal.
        if (this == other) {
            return true;
        }
        Object id = getDqGkey();
        if (id == null) {
            return false;
        }
        // The type check uses DataQualityHbr, so instances of any subclass compare by key alone.
        if (!(other instanceof DataQualityHbr)) {
            return false;
        }
        DataQualityHbr that = (DataQualityHbr) other;
        return id.equals(that.getDqGkey());
    }

    @Override
    public int hashCode() {
        Object id = getDqGkey();
        // The hash changes once a key is assigned, so an unsaved rule placed in a hash set or map
        // will not be found there after it is saved.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    // --------------------------------------------
    // ------ Entity Fields ------------------------

    private Long dqGkey;

    /**
     * Data source the rule applies to
     */
    private DataSourceEnum dqDataSource;

    /**
     * Property group the rule applies to
     */
    private PropertyGroupEnum dqPropertyGroup;

    /**
     * Audit fields recording when the rule was created and changed, and by whom. No shown code
     * sets them.
     */
    private Date dqCreated;
    private String dqCreator;
    private Date dqChanged;
    private String dqChanger;

    /**
     * The complex the rule belongs to. DataQuality queries match it by its gkey.
     */
    private Complex dqComplex;

    /**
     * if null, then no mapping, otherwise full mapping
     */
    private EntityMappingPredicate dqMapping;

    // --------------------------------------------
    // ---------Getters and Setters----------------

    public Long getDqGkey() {
        return dqGkey;
    }

    /**
     * The setters are protected, so outside code changes a rule through DataQuality methods such
     * as findOrCreate and updateMappingPredicate.
     */
    protected void setDqGkey(Long dqGkey) {
        this.dqGkey = dqGkey;
    }

    public DataSourceEnum getDqDataSource() {
        return dqDataSource;
    }

    protected void setDqDataSource(DataSourceEnum dqDataSource) {
        this.dqDataSource = dqDataSource;
    }

    public PropertyGroupEnum getDqPropertyGroup() {
        return dqPropertyGroup;
    }

    protected void setDqPropertyGroup(PropertyGroupEnum dqPropertyGroup) {
        this.dqPropertyGroup = dqPropertyGroup;
    }

    public Date getDqCreated() {
        return dqCreated;
    }

    protected void setDqCreated(Date dqCreated) {
        this.dqCreated = dqCreated;
    }

    public String getDqCreator() {
        return dqCreator;
    }

    protected void setDqCreator(String dqCreator) {
        this.dqCreator = dqCreator;
    }

    public Date getDqChanged() {
        return dqChanged;
    }

    protected void setDqChanged(Date dqChanged) {
        this.dqChanged = dqChanged;
    }

    public String getDqChanger() {
        return dqChanger;
    }

    protected void setDqChanger(String dqChanger) {
        this.dqChanger = dqChanger;
    }

    public Complex getDqComplex() {
        return dqComplex;
    }

    protected void setDqComplex(Complex dqComplex) {
        this.dqComplex = dqComplex;
    }

    public EntityMappingPredicate getDqMapping() {
        return dqMapping;
    }

    protected void setDqMapping(EntityMappingPredicate dqMapping) {
        this.dqMapping = dqMapping;
    }
}
