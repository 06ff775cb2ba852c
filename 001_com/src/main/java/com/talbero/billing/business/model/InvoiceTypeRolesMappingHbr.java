/*
 * Hibernate-mapped base state for a link between an invoice type and a security role, keyed by a
 * surrogate key that it also reports as the primary key. Equality and hashing rest on that key
 * alone, so two loaded instances with the same key compare equal whatever their other fields hold.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;

public abstract class InvoiceTypeRolesMappingHbr
    extends HibernatingEntity
    implements Serializable

{
    public Serializable getPrimaryKey()
    {
        return this.getInvtyprolemapGkey();
    }

    /**
     * An instance whose key is still null equals only itself; otherwise any instance of this type
     * or a subclass with an equal non-null key matches.
     */
    public boolean equals( Object other )
    {
        if ( this == other )
        {
            return true;
        }
        Object id = this.getInvtyprolemapGkey();
        if ( id == null )
        {
            return false; // Transient
        }
        if ( !(other instanceof InvoiceTypeRolesMappingHbr) )
        {
            return false;
        }
        InvoiceTypeRolesMappingHbr that = (InvoiceTypeRolesMappingHbr) other;
        return id.equals( that.getInvtyprolemapGkey() );
    }

    /**
     * The identity hash is used until the key is set, so the hash changes once a key is assigned.
     */
    public int hashCode()
    {
        Object id = this.getInvtyprolemapGkey();
        return id == null ? System.identityHashCode( this ) : id.hashCode();
    }

    public Long getInvtyprolemapGkey()
    {
        return invtyprolemapGkey;
    }

    protected void setInvtyprolemapGkey( Long invtyprolemapGkey )
    {
        this.invtyprolemapGkey = invtyprolemapGkey;
    }

    public InvoiceType getInvtyprolemapInvtype()
    {
        return invtyprolemapInvtype;
    }

    protected void setInvtyprolemapInvtype( InvoiceType invtyprolemapInvtype )
    {
        this.invtyprolemapInvtype = invtyprolemapInvtype;
    }

    public SecRole getInvtyprolemapRoleGkey()
    {
        return invtyprolemapRoleGkey;
    }

    protected void setInvtyprolemapRoleGkey( SecRole invtyprolemapRoleGkey )
    {
        this.invtyprolemapRoleGkey = invtyprolemapRoleGkey;
    }

    private Long invtyprolemapGkey;

    private InvoiceType invtyprolemapInvtype;

    private SecRole invtyprolemapRoleGkey;
}
