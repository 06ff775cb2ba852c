/*
 * Holds the two persistent properties, a table name and an alias, that a dynamic modification
 * entity carries beyond the columns shared by all modification entities. CustomModificationEntity
 * exposes them through getEntityTableName and getEntityAlias and validates them as naming fields.
 */
package com.talbero.extension.model.business.modificationregistry;

import java.io.Serializable;

/**
 *  <h1>Class Custom Modification Entity</h1>
 *
 *  <p>
 *      Here we have the HBR properties of the Custom Modification Entity.
 *  </p>
 *
 */
@SuppressWarnings("serial")
public abstract class CustomModificationEntityHbr extends ModificationEntity implements Serializable {

    // ----------------------------------------------------------------------------
    // Properties
    // ----------------------------------------------------------------------------
    private String mextceTableName;
    /**
     * The alias is returned by CustomModificationEntity.getEntityAlias, and unlike the table name,
     * changing it does not by itself alter the schema state in preProcessUpdate.
     */
    private String mextceAlias;


    // ----------------------------------------------------------------------------
    // Getters/Setters
    // ----------------------------------------------------------------------------
    public String getMextceTableName() {
        return mextceTableName;
    }

    public void setMextceTableName(String mextceTableName) {
        this.mextceTableName = mextceTableName;
    }

    public String getMextceAlias() {
        return mextceAlias;
    }

    public void setMextceAlias(String mextceAlias) {
        this.mextceAlias = mextceAlias;
    }
}
