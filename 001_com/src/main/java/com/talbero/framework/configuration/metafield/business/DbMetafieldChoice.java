/*
 * A persistent choice row that points back to its DbMetafield through mfdchMetafield. Like
 * DbMetafield, it bases equals and hashCode on its gkey and falls back to object identity while
 * the gkey is null.
 */
package com.talbero.framework.configuration.metafield.business;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * One allowed value (with its description) of a custom field overridden by a DbMetafield.
 */
@SuppressWarnings("serial")
public class DbMetafieldChoice extends HibernatingEntity implements Serializable {

    private Long mfdchGkey;
    /**
     * Setting the owner here only changes this field; it does not add the choice to that
     * override's mfdoChoiceList.
     */
    private DbMetafield mfdchMetafield;
    private String mfdchValue;
    private String mfdchDescription;

    public DbMetafieldChoice() {
    }

    public Serializable getPrimaryKey() {
        return getMfdchGkey();
    }

    /**
     * Two unsaved choices with the same value are never equal, and their identity hashes differ,
     * so a hash set can hold both.
     */
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        Object myId = getMfdchGkey();
        if (myId == null || !(inOther instanceof DbMetafieldChoice)) {
            return false;
        }
        return myId.equals(((DbMetafieldChoice) inOther).getMfdchGkey());
    }

    public int hashCode() {
        Object myId = getMfdchGkey();
        // Without a gkey the identity hash is used, so the hash changes once the gkey is set.
        return myId == null ? System.identityHashCode(this) : myId.hashCode();
    }

    public String getHumanReadableKey() {
        // The choice value serves as the human-readable key.
        return getMfdchValue();
    }

    public Long getMfdchGkey() {
        return mfdchGkey;
    }

    public void setMfdchGkey(Long inMfdchGkey) {
        mfdchGkey = inMfdchGkey;
    }

    public DbMetafield getMfdchMetafield() {
        return mfdchMetafield;
    }

    public void setMfdchMetafield(DbMetafield inMfdchMetafield) {
        mfdchMetafield = inMfdchMetafield;
    }

    public String getMfdchValue() {
        return mfdchValue;
    }

    public void setMfdchValue(String inMfdchValue) {
        mfdchValue = inMfdchValue;
    }

    public String getMfdchDescription() {
        return mfdchDescription;
    }

    public void setMfdchDescription(String inMfdchDescription) {
        mfdchDescription = inMfdchDescription;
    }
}
