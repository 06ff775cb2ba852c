package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * TaxGroupTax represents the many-to-many relationship between TaxTypes and TaxGroups.
 *
 */
public abstract class TaxGroupTaxHbr extends HibernatingEntity implements Serializable
{
    /**
     * This method is required for HibernatingEntity subclasses.
     *
     * @return The primary key of this persistent entity.
     */
    public Serializable getPrimaryKey()
    {
        // This stays null until the link is saved and given a gkey.
        return getTaxgrptaxGkey();
    }

    /**
     * Returns True if the specified object is an instance of this class and both have the same
     * primary key.
     *
     * @param other the reference object with which to compare.
     * @return true if this object is the same as the obj argument; false otherwise.
     */
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        // An unsaved link has no gkey and equals only itself, even when another unsaved link joins
        // the same group and tax type.
        Object id = getTaxgrptaxGkey();
        if (id == null)
        {
            return false;
        }

        // The test is against the base class, so TaxGroupTax instances compare by gkey.
        if (! (other instanceof TaxGroupTaxHbr))
        {
            return false;
        }

        TaxGroupTaxHbr that = (TaxGroupTaxHbr) other;
        return id.equals(that.getTaxgrptaxGkey());
    }

    /**
     * Returns the hash code of the primary key as the hash code for this entity. If the
     * primary key is null (which should not normally happen if this method is called), then
     * the system identity hash code is returned.
     *
     * @return a hash code value for this persistent entity
     */
    public int hashCode()
    {
        Object id = getTaxgrptaxGkey();
        // Before save the hash is identity based and changes once the gkey is assigned. Do not
        // keep an unsaved link in a hash-based collection across the save.
        return (id != null) ? id.hashCode() : System.identityHashCode(this);
    }

    /**
     * Primary key.
     */
    private Long taxgrptaxGkey;

    /**
     * Optional free form notes.
     */
    private String taxgrptaxNotes;

    /**
     * When this entity was created.
     */
    private Date taxgrptaxCreated;

    /**
     * Who created this entity.
     */
    private String taxgrptaxCreator;

    /**
     * When this entity was last changed.
     */
    private Date taxgrptaxChanged;

    /**
     * Who last changed this entity.
     */
    private String taxgrptaxChanger;

    /**
     * The TaxGroup foreign key.
     */
    private TaxGroup taxgrptaxTaxGroup;

    /**
     * The TaxType foreign key.
     */
    private TaxType taxgrptaxTaxType;

    /**
     * Returns the taxgrptaxGkey field.
     */
    public Long getTaxgrptaxGkey()
    {
        return taxgrptaxGkey;
    }

    /**
     * Sets the taxgrptaxGkey field.
     */
    protected void setTaxgrptaxGkey(Long taxgrptaxGkey)
    {
        this.taxgrptaxGkey = taxgrptaxGkey;
    }

    /**
     * Returns the taxgrptaxNotes field.
     */
    public String getTaxgrptaxNotes()
    {
        return taxgrptaxNotes;
    }

    /**
     * Sets the taxgrptaxNotes field.
     */
    protected void setTaxgrptaxNotes(String taxgrptaxNotes)
    {
        // The notes are optional; createTaxGroupTax never sets them.
        this.taxgrptaxNotes = taxgrptaxNotes;
    }

    /**
     * Returns the taxgrptaxCreated field.
     */
    public Date getTaxgrptaxCreated()
    {
        return taxgrptaxCreated;
    }

    /**
     * Sets the taxgrptaxCreated field.
     */
    protected void setTaxgrptaxCreated(Date taxgrptaxCreated)
    {
        this.taxgrptaxCreated = taxgrptaxCreated;
    }

    /**
     * Returns the taxgrptaxCreator field.
     */
    public String getTaxgrptaxCreator()
    {
        return taxgrptaxCreator;
    }

    /**
     * Sets the taxgrptaxCreator field.
     */
    protected void setTaxgrptaxCreator(String taxgrptaxCreator)
    {
        this.taxgrptaxCreator = taxgrptaxCreator;
    }

    /**
     * Returns the taxgrptaxChanged field.
     */
    public Date getTaxgrptaxChanged()
    {
        return taxgrptaxChanged;
    }

    /**
     * Sets the taxgrptaxChanged field.
     */
    protected void setTaxgrptaxChanged(Date taxgrptaxChanged)
    {
        this.taxgrptaxChanged = taxgrptaxChanged;
    }

    /**
     * Returns the taxgrptaxChanger field.
     */
    public String getTaxgrptaxChanger()
    {
        return taxgrptaxChanger;
    }

    /**
     * Sets the taxgrptaxChanger field.
     */
    protected void setTaxgrptaxChanger(String taxgrptaxChanger)
    {
        this.taxgrptaxChanger = taxgrptaxChanger;
    }

    /**
     * Returns the taxgrptaxTaxGroup field.
     */
    public TaxGroup getTaxgrptaxTaxGroup()
    {
        return taxgrptaxTaxGroup;
    }

    /**
     * Sets the taxgrptaxTaxGroup field.
     */
    protected void setTaxgrptaxTaxGroup(TaxGroup taxgrptaxTaxGroup)
    {
        // The link ends are protected. From the shown code they are set only by createTaxGroupTax.
        this.taxgrptaxTaxGroup = taxgrptaxTaxGroup;
    }

    /**
     * Returns the taxgrptaxTaxType field.
     */
    public TaxType getTaxgrptaxTaxType()
    {
        return taxgrptaxTaxType;
    }

    /**
     * Sets the taxgrptaxTaxType field.
     */
    protected void setTaxgrptaxTaxType(TaxType taxgrptaxTaxType)
    {
        this.taxgrptaxTaxType = taxgrptaxTaxType;
    }
}
