/*
 * Abstract persistent entity with a Long key and a single string column named dummy. The key is
 * the primary key and the basis of equals and hashCode, which fall back to object identity while
 * the key is null.
 */
package com.talbero.framework.persistence;

import java.io.Serializable;

/**
 * Entity with a key and a single dummy column
 **/

@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public abstract class CarinaDualHbr extends HibernatingEntity implements Serializable {
    private Long dualGkey;

    private String dummy;

    @Override
    public Serializable getPrimaryKey() {
        return getDualGkey();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        Serializable id = getDualGkey();

        if (id == null) {
            return false;
        }

        // Subclasses pass this check, so any two instances with the same non-null key are equal.
        if (!(that instanceof CarinaDualHbr)) {
            return false;
        }

        CarinaDualHbr other = (CarinaDualHbr) that;

        return id.equals(other.getDualGkey());
    }

    @Override
    public int hashCode() {
        Serializable id = getDualGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    // Gkey
    public Long getDualGkey() {
        return dualGkey;
    }

    public void setDualGkey(Long dualGkey) {
        this.dualGkey = dualGkey;
    }

    // Dummy
    public String getDummy() {
        return dummy;
    }

    public void setDummy(String dummy) {
        this.dummy = dummy;
    }

}
