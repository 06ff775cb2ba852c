/*
 * Abstract persistent entity that holds one name string and one value string under a Long
 * surrogate key. That key is returned as the primary key and is the basis of equals and hashCode.
 * Before the key is set, an instance equals only itself and hashes by object identity.
 */
package com.talbero.framework.persistence;

import java.io.Serializable;

/**
 * Stores the diagnostic results for database diagnostic information
 **/
@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public abstract class CarinaDatabaseDiagnosticTableHbr extends HibernatingEntity implements Serializable {
    private Long diagGkey;

    private String name;

    private String value;

    @Override
    public Serializable getPrimaryKey() {
        return getDiagGkey();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        Serializable id = getDiagGkey();

        // With no key yet, no other object counts as equal, so two unsaved rows with the same name
        // and value stay distinct.
        if (id == null) {
            return false;
        }

        if (!(that instanceof CarinaDatabaseDiagnosticTableHbr)) {
            return false;
        }

        CarinaDatabaseDiagnosticTableHbr other = (CarinaDatabaseDiagnosticTableHbr) that;

        return id.equals(other.getDiagGkey());
    }

    @Override
    public int hashCode() {
        Serializable id = getDiagGkey();
        // Setting the key changes the hash from the identity hash to the key's hash, so an
        // instance placed in a hashed collection before then may not be found there afterwards.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    // Gkey
    public Long getDiagGkey() {
        return diagGkey;
    }

    public void setDiagGkey(Long diagGkey) {
        this.diagGkey = diagGkey;
    }

    // Name
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Value
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
