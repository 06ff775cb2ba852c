/*
 * Holds the persisted columns of a saved field attached to an invoice type: a surrogate key, an id
 * and display name, an optional keyword number, creation and change stamps with their users, and
 * the owning invoice type. The setters are protected, so only this package and subclasses can call
 * them, while the subclass reads the getters during validation. Equality and hashing follow the
 * surrogate key, the same value that is reported as the primary key.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class InvoiceTypeSavedFieldHbr
    extends HibernatingEntity
    implements Serializable

{
    public Serializable getPrimaryKey()
    {
        return this.getInvtypfldGkey();
    }

    /**
     * With a null key the instance counts as transient and equals nothing but itself; otherwise
     * any instance of this type or a subclass with an equal key matches.
     */
    public boolean equals( Object other )
    {
        if ( this == other )
        {
            return true;
        }
        Object id = this.getInvtypfldGkey();
        if ( id == null )
        {
            return false; // Transient
        }
        if ( !(other instanceof InvoiceTypeSavedFieldHbr) )
        {
            return false;
        }
        InvoiceTypeSavedFieldHbr that = (InvoiceTypeSavedFieldHbr) other;
        return id.equals( that.getInvtypfldGkey() );
    }

    /**
     * Falls back to the identity hash while the key is null, so a transient instance placed in a
     * hash set sits under a different hash once its key is assigned.
     */
    public int hashCode()
    {
        Object id = this.getInvtypfldGkey();
        return id == null ? System.identityHashCode( this ) : id.hashCode();
    }

    public Long getInvtypfldGkey()
    {
        return invtypfldGkey;
    }

    protected void setInvtypfldGkey( Long invtypfldGkey )
    {
        this.invtypfldGkey = invtypfldGkey;
    }

    public String getInvtypfldId()
    {
        return invtypfldId;
    }

    protected void setInvtypfldId( String invtypfldId )
    {
        this.invtypfldId = invtypfldId;
    }

    public String getInvtypfldName()
    {
        return invtypfldName;
    }

    protected void setInvtypfldName( String invtypfldName )
    {
        this.invtypfldName = invtypfldName;
    }

    /**
     * Nullable; the subclass treats a non-null value as the field carrying a keyword number when
     * it checks for clashes.
     */
    public Long getInvtypfldKeyWordNumber()
    {
        return invtypfldKeyWordNumber;
    }

    protected void setInvtypfldKeyWordNumber( Long invtypfldKeyWordNumber )
    {
        this.invtypfldKeyWordNumber = invtypfldKeyWordNumber;
    }

    public Date getInvtypfldCreated()
    {
        return invtypfldCreated;
    }

    protected void setInvtypfldCreated( Date invtypfldCreated )
    {
        this.invtypfldCreated = invtypfldCreated;
    }

    public String getInvtypfldCreator()
    {
        return invtypfldCreator;
    }

    protected void setInvtypfldCreator( String invtypfldCreator )
    {
        this.invtypfldCreator = invtypfldCreator;
    }

    public Date getInvtypfldChanged()
    {
        return invtypfldChanged;
    }

    protected void setInvtypfldChanged( Date invtypfldChanged )
    {
        this.invtypfldChanged = invtypfldChanged;
    }

    public String getInvtypfldChanger()
    {
        return invtypfldChanger;
    }

    protected void setInvtypfldChanger( String invtypfldChanger )
    {
        this.invtypfldChanger = invtypfldChanger;
    }

    /**
     * Owning invoice type; the subclass dereferences it in each query it builds, so it must be set
     * before those checks run.
     */
    public InvoiceType getInvtypfldInvoiceType()
    {
        return invtypfldInvoiceType;
    }

    protected void setInvtypfldInvoiceType( InvoiceType invtypfldInvoiceType )
    {
        this.invtypfldInvoiceType = invtypfldInvoiceType;
    }

    private Long invtypfldGkey;

    private String invtypfldId;

    private String invtypfldName;

    private Long invtypfldKeyWordNumber;

    private Date invtypfldCreated;

    private String invtypfldCreator;

    private Date invtypfldChanged;

    private String invtypfldChanger;

    private InvoiceType invtypfldInvoiceType;
}
