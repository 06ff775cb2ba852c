package com.talbero.framework.query.business;

import com.talbero.framework.business.atoms.RecapFieldOrientationEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Persistent state of one field in a recap format. Identity rests solely on recapFieldGkey.
 */
public abstract class RecapFieldHbr
         extends HibernatingEntity
         implements Serializable {

    private Long                    recapFieldGkey;
    private String                  recapFieldId;
    private int                     recapFieldSequence;
    private RecapFieldOrientationEnum recapFieldOrientation;

    private RecapFormat             fieldRecap;

    /**
     * Our entities may have some sort of internal primary key, or they may
     * rely on a natural key (GUID, userId, etc.)
     * If an internal primary key exists, return it as Serializable,
     * else we must have access to some natural key which *cannot be null*.
     */
    public Serializable getPrimaryKey() {
        // Null until a gkey has been assigned.
        return this.getRecapFieldGkey();
    }


    /**
     * The contract for Hibernating Entities is that they must implement
     * their own version of equals(), hashCode().
     * Most implementations will probably simply compare primary keys, however
     * this may not be foolproof in all situations.
     */
    public boolean equals(Object other) {
        // Two distinct instances without a gkey are never equal, even with identical ids and
        // sequences.
        if (this == other) {
            return true;
        }
        Object id = this.getRecapFieldGkey();
        if (id == null) {
            return false;
        }
        if (!(other instanceof RecapFieldHbr)) {
            return false;
        }
        RecapFieldHbr that = (RecapFieldHbr) other;

        return id.equals(that.getRecapFieldGkey());
    }


    /**
     * The hash changes from identity to gkey when the gkey is assigned. An instance must not sit
     * in a hash-based set across that point.
     */
    public int hashCode() {
        Object id = this.getRecapFieldGkey();
        return id == null
                ? System.identityHashCode(this) // for consistent hashing on transient entities
                : id.hashCode(); // if has non-transient GKey
    }


    public Long getRecapFieldGkey() {
        return recapFieldGkey;
    }


    public void setRecapFieldGkey(Long inRecapFieldGkey) {
        recapFieldGkey = inRecapFieldGkey;
    }


    public String getRecapFieldId() {
        return recapFieldId;
    }


    public void setRecapFieldId(String inRecapFieldId) {
        recapFieldId = inRecapFieldId;
    }


    public int getRecapFieldSequence() {
        return recapFieldSequence;
    }


    /**
     * Primitive int. A caller passing a null Integer fails on unboxing.
     */
    public void setRecapFieldSequence(int inRecapFieldSequence) {
        recapFieldSequence = inRecapFieldSequence;
    }


    public RecapFieldOrientationEnum getRecapFieldOrientation() {
        return recapFieldOrientation;
    }


    public void setRecapFieldOrientation(RecapFieldOrientationEnum inRecapFieldOrientationEnum) {
        recapFieldOrientation = inRecapFieldOrientationEnum;
    }


    public RecapFormat getFieldRecap() {
        return fieldRecap;
    }


    public void setFieldRecap(RecapFormat inRecapFormat) {
        fieldRecap = inRecapFormat;
    }


}
