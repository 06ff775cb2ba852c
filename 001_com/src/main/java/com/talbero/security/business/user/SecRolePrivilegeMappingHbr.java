/*
 * Persistent state of a role-to-privilege mapping: a generated key, a privilege id string and the
 * owning role. Identity rests entirely on the generated key. Two instances are equal only when
 * both carry the same non-null key, and an instance without a key is equal only to itself.
 */
package com.talbero.security.business.user;

import com.talbero.framework.persistence.HibernatingEntity;

public abstract class SecRolePrivilegeMappingHbr extends HibernatingEntity implements java.io.Serializable {
 
 	
 	/**
 	 * Generated key; it also serves as the primary key returned to the persistence layer.
 	 */
 	private Long rlprivmGkey;
 	/**
 	 * Privilege id kept as a plain string rather than a privilege object.
 	 */
 	private String rlprivmPrivId;
 	/**
 	 * The role this privilege is granted to.
 	 */
 	private SecRole rlprivmRoleGkey;

 	/* (non-Javadoc)
 	 * @see com.talbero.framework.persistence.HibernatingEntity#getPrimaryKey()
 	 */
 	public java.io.Serializable getPrimaryKey() {
 		return getRlprivmGkey();
 	}

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        Object objId = getRlprivmGkey();

        // An unsaved instance (null key) never equals another object, even one that also has a
        // null key.
        if (objId == null) {
            return false;
        }

        // The instanceof test lets subclass instances compare equal to each other whenever their
        // keys match.
        if (o instanceof SecRolePrivilegeMappingHbr) {
            SecRolePrivilegeMappingHbr that = (SecRolePrivilegeMappingHbr) o;
            return objId.equals(that.getRlprivmGkey());
        }

        return false;
    }

    public int hashCode() {
        Object objId = getRlprivmGkey();

        // Without a key, the identity hash keeps hashCode consistent with equals, which treats a
        // keyless instance as equal only to itself.
        return objId == null ? System.identityHashCode(this) : objId.hashCode();
    } 	

    public Long getRlprivmGkey() {
        return this.rlprivmGkey;
    }

    public void setRlprivmGkey(Long rlprivmGkey) {
        this.rlprivmGkey=rlprivmGkey;
    }

   	
    public String getRlprivmPrivId() {
        return this.rlprivmPrivId;
    }
    
    public void setRlprivmPrivId(String rlprivmPrivId) {
        this.rlprivmPrivId=rlprivmPrivId;
    }

   	
    public SecRole getRlprivmRoleGkey() {
        return this.rlprivmRoleGkey;
    }
    
    public void setRlprivmRoleGkey(SecRole rlprivmRoleGkey) {
        this.rlprivmRoleGkey=rlprivmRoleGkey;
    }

   
}
