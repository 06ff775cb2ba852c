package com.talbero.extension.model.business;

import com.talbero.extension.model.business.modificationregistry.ModificationEntity;
import com.talbero.framework.business.atoms.ExtensionModelTypeEnum;

/**
 * Details for the snapshot itself
 */

public  abstract  class ModelExtensionSnapshotItemHbr extends com.talbero.framework.persistence.HibernatingEntity
      implements java.io.Serializable
{



    /**
     * The gkey is the primary key. It stays null until one is assigned, so a new instance has no
     * key yet.
     */
    public java.io.Serializable getPrimaryKey() {
        return getMextsiGkey();
    }

    /**
    * Equality follows hibernate pattern.
    */
    public boolean equals(final Object otherObj) {
        if (this == otherObj) {
            return true;
        }
        final Object id = getMextsiGkey();
        // Without a gkey, an instance equals only itself. Two unsaved instances are never equal,
        // even with identical fields.
        if (id == null) {
            return false;
        }
        // Subclasses also compare by gkey, because instanceof accepts them.
        if (!(otherObj instanceof ModelExtensionSnapshotItemHbr)) {
            return false;
        }
        final ModelExtensionSnapshotItemHbr that = (ModelExtensionSnapshotItemHbr) otherObj;
       return id.equals(that.getMextsiGkey());
    }

    /**
      * HashCode as per hibernate pattern.
      */
        public int hashCode() {
        final Object id = getMextsiGkey();
        // Unsaved instances hash by identity, and the hash changes once a gkey is set. Keep an
        // instance out of hash-based collections until it has a gkey, or it may not be found
        // again.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
        }


    /**
     * Get the Gkey for the Extension Item.
     */
    public java.lang.Long getMextsiGkey() {
       return _mextsiGkey;
    }


    /**
     * Set the Gkey for the Extension Item.
     */
    public void setMextsiGkey(java.lang.Long inValue) {
        _mextsiGkey = inValue;
    }



    /**
     * Returns the stored enum, which stays null until a type is set.
     */
    public ExtensionModelTypeEnum getMextsiExtensionType(){
        return _mextsiExtensionType;
    }

    public void setMextsiExtensionType( ExtensionModelTypeEnum inExtensionType) {
        _mextsiExtensionType = inExtensionType;
    }

// ---------------------------------------------------------
// Hibernate mapping
// ---------------------------------------------------------

    /**
     * Get the hbm mapping for this modification.
     *
     */
    public String getMextsiHbmMapping() {
       return _mextsiHbmMapping;
    }


    /**
     * Set the hbm mapping for this modification.
     *
     */
    public void setMextsiHbmMapping( String inValue ) {
        _mextsiHbmMapping = inValue;
    }

// ---------------------------------------------------------
// Schema Description
// ---------------------------------------------------------

    /**
     * Get a short description of the schema changes
     *
     */
    public String getMextsiDesc() {
       return _mextsiDesc;
    }


    /**
     * Set the description for this modification.
     *
     */
    public void setMextsiDesc( String inValue ) {
        _mextsiDesc = inValue;
    }


// ---------------------------------------------------------
// Related Entities
// ---------------------------------------------------------
    /**
     * Get the Link to the Custom Entity.
     *
     */
    public ModificationEntity getMextsiModificationEntity() {
      return _mextsiModificationEntity;
     }


    /**
     * Set the Link to parent custom Entity.
     *
     */
    public void setMextsiModificationEntity(  ModificationEntity inValue ) {
        _mextsiModificationEntity = inValue;
    }

    /**
      * Get the Link to the snapshot.
      *
      */
     public ModelExtensionSnapshot getMextsiSnapshot() {
         return _mextsiSnapshot;
     }


     /**
      * Set the Link to the snapshot.
      *
      */
     public void setMextsiSnapshot(  ModelExtensionSnapshot inValue ) {
         _mextsiSnapshot = inValue;
     }
    private ExtensionModelTypeEnum _mextsiExtensionType;
    private Long _mextsiGkey;
    private String _mextsiHbmMapping;
    private String _mextsiDesc;
    private  ModificationEntity _mextsiModificationEntity;
    private ModelExtensionSnapshot _mextsiSnapshot;

}
