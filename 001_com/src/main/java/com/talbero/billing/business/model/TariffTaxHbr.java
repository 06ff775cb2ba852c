package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * The table implements the many-to-many relationship that may exist between Tariff and
 * TaxType.
 *
 */
public abstract class TariffTaxHbr extends HibernatingEntity implements Serializable
{
    /**
     * This method is required for HibernatingEntity subclasses.
     *
     * @return The primary key of this persistent entity.
     */
    public Serializable getPrimaryKey()
    {
        // This stays null until the entity is saved and given a gkey.
        return getTartaxGkey();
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

        // An unsaved link has no gkey and equals only itself. Two unsaved links with the same
        // tariff and tax type are therefore not equal.
        Object id = getTartaxGkey();
        if (id == null)
        {
            return false;
        }

        // The test is against the base class, so TariffTax instances compare by gkey as well.
        if (! (other instanceof TariffTaxHbr))
        {
            return false;
        }

        TariffTaxHbr that = (TariffTaxHbr) other;
        return id.equals(that.getTartaxGkey());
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
        Object id = getTartaxGkey();
        // Before save the hash is identity based, and it changes once the gkey is assigned. Do not
        // keep an unsaved instance in a hash-based collection across the save, because it can no
        // longer be found there afterwards.
        return (id != null) ? id.hashCode() : System.identityHashCode(this);
    }

    /**
     * Primary key.
     */
    private Long tartaxGkey;

    /**
     * When this entity was created.
     */
    private Date tartaxCreated;

    /**
     * Who created this entity.
     */
    private String tartaxCreator;

    /**
     * When this entity was last changed.
     */
    private Date tartaxChanged;

    /**
     * Who last changed this entity.
     */
    private String tartaxChanger;

    /**
     * The Tariff foreign key.
     */
    private Tariff tartaxTariff;

    /**
     * The TaxType foreign key.
     */
    private TaxType tartaxTaxType;

    /**
     * Returns the tartaxGkey field.
     */
    public Long getTartaxGkey()
    {
        return tartaxGkey;
    }

    /**
     * Sets the tartaxGkey field.
     */
    protected void setTartaxGkey(Long tartaxGkey)
    {
        this.tartaxGkey = tartaxGkey;
    }

    /**
     * Returns the tartaxCreated field.
     */
    public Date getTartaxCreated()
    {
        return tartaxCreated;
    }

    /**
     * Sets the tartaxCreated field.
     */
    protected void setTartaxCreated(Date tartaxCreated)
    {
        this.tartaxCreated = tartaxCreated;
    }

    /**
     * Returns the tartaxCreator field.
     */
    public String getTartaxCreator()
    {
        return tartaxCreator;
    }

    /**
     * Sets the tartaxCreator field.
     */
    protected void setTartaxCreator(String tartaxCreator)
    {
        this.tartaxCreator = tartaxCreator;
    }

    /**
     * Returns the tartaxChanged field.
     */
    public Date getTartaxChanged()
    {
        return tartaxChanged;
    }

    /**
     * Sets the tartaxChanged field.
     */
    protected void setTartaxChanged(Date tartaxChanged)
    {
        this.tartaxChanged = tartaxChanged;
    }

    /**
     * Returns the tartaxChanger field.
     */
    public String getTartaxChanger()
    {
        return tartaxChanger;
    }

    /**
     * Sets the tartaxChanger field.
     */
    protected void setTartaxChanger(String tartaxChanger)
    {
        this.tartaxChanger = tartaxChanger;
    }

    /**
     * Returns the tartaxTariff field.
     */
    public Tariff getTartaxTariff()
    {
        return tartaxTariff;
    }

    /**
     * Sets the tartaxTariff field.
     */
    protected void setTartaxTariff(Tariff tartaxTariff)
    {
        // The link ends are protected. From the shown code they are set only when a link is
        // created by createTariffTax.
        this.tartaxTariff = tartaxTariff;
    }

    /**
     * Returns the tartaxTaxType field.
     */
    public TaxType getTartaxTaxType()
    {
        return tartaxTaxType;
    }

    /**
     * Sets the tartaxTaxType field.
     */
    protected void setTartaxTaxType(TaxType tartaxTaxType)
    {
        this.tartaxTaxType = tartaxTaxType;
    }
}
