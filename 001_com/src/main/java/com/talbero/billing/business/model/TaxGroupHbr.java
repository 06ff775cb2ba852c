package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * The TaxGroup entity type represents a set of taxes which might be assessed together.
 *
 */
public abstract class TaxGroupHbr extends HibernatingEntity implements Serializable
{
    /**
     * This method is required for HibernatingEntity subclasses.
     *
     * @return The primary key of this persistent entity.
     */
    public Serializable getPrimaryKey()
    {
        // This stays null until the group is saved and given a gkey.
        return getTaxgrpGkey();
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

        // An unsaved group has no gkey and equals only itself, even when another unsaved group has
        // the same id.
        Object id = getTaxgrpGkey();
        if (id == null)
        {
            return false;
        }

        // The test is against the base class, so TaxGroup instances compare by gkey.
        if (! (other instanceof TaxGroupHbr))
        {
            return false;
        }

        TaxGroupHbr that = (TaxGroupHbr) other;
        return id.equals(that.getTaxgrpGkey());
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
        Object id = getTaxgrpGkey();
        // Before save the hash is identity based and changes once the gkey is set. An unsaved
        // group kept in a hash-based set or map cannot be found there after the save.
        return (id != null) ? id.hashCode() : System.identityHashCode(this);
    }

    /**
     * Primary key
     */
    private Long taxgrpGkey;

    /**
     * The unique tax group id.
     */
    private String taxgrpId;

    /**
     * A description of this group.
     */
    private String taxgrpDescription;

    /**
     * When this entity was created.
     */
    private Date taxgrpCreated;

    /**
     * Who created this entity.
     */
    private String taxgrpCreator;

    /**
     * When this entity was last changed.
     */
    private Date taxgrpChanged;

    /**
     * Who last changed this entity.
     */
    private String taxgrpChanger;

    /**
     * Life cycle state of TaxGroup.
     */
    private LifeCycleStateEnum taxgrpLifeCycleState;

    /**
     * The Complex foreign key.
     */
    private Complex taxgrpComplex;

    /**
     * The list of TaxTypes foreign keys.
     */
    private Set taxgrpTaxTypes;

    /**
     * The list of Customers foreign keys.
     */
    private Set taxgrpCustomers;

    /**
     * Returns the taxgrpGkey field.
     */
    public Long getTaxgrpGkey()
    {
        return taxgrpGkey;
    }

    /**
     * Sets the taxgrpGkey field.
     */
    protected void setTaxgrpGkey(Long taxgrpGkey)
    {
        this.taxgrpGkey = taxgrpGkey;
    }

    /**
     * Returns the taxgrpId field.
     */
    public String getTaxgrpId()
    {
        // Uniqueness of this id is enforced by validateChanges in TaxGroup, not by this class.
        return taxgrpId;
    }

    /**
     * Sets the taxgrpId field.
     */
    protected void setTaxgrpId(String taxgrpId)
    {
        this.taxgrpId = taxgrpId;
    }

    /**
     * Returns the taxgrpDescription field.
     */
    public String getTaxgrpDescription()
    {
        return taxgrpDescription;
    }

    /**
     * Sets the taxgrpDescription field.
     */
    protected void setTaxgrpDescription(String taxgrpDescription)
    {
        this.taxgrpDescription = taxgrpDescription;
    }

    /**
     * Returns the taxgrpCreated field.
     */
    public Date getTaxgrpCreated()
    {
        return taxgrpCreated;
    }

    /**
     * Sets the taxgrpCreated field.
     */
    protected void setTaxgrpCreated(Date taxgrpCreated)
    {
        this.taxgrpCreated = taxgrpCreated;
    }

    /**
     * Returns the taxgrpCreator field.
     */
    public String getTaxgrpCreator()
    {
        return taxgrpCreator;
    }

    /**
     * Sets the taxgrpCreator field.
     */
    protected void setTaxgrpCreator(String taxgrpCreator)
    {
        this.taxgrpCreator = taxgrpCreator;
    }

    /**
     * Returns the taxgrpChanged field.
     */
    public Date getTaxgrpChanged()
    {
        return taxgrpChanged;
    }

    /**
     * Sets the taxgrpChanged field.
     */
    protected void setTaxgrpChanged(Date taxgrpChanged)
    {
        this.taxgrpChanged = taxgrpChanged;
    }

    /**
     * Returns the taxgrpChanger field.
     */
    public String getTaxgrpChanger()
    {
        return taxgrpChanger;
    }

    /**
     * Sets the taxgrpChanger field.
     */
    protected void setTaxgrpChanger(String taxgrpChanger)
    {
        this.taxgrpChanger = taxgrpChanger;
    }

    /**
     * Returns the taxgrpLifeCycleState field.
     */
    public LifeCycleStateEnum getTaxgrpLifeCycleState()
    {
        return taxgrpLifeCycleState;
    }

    /**
     * Sets the taxgrpLifeCycleState field.
     */
    public void setTaxgrpLifeCycleState(LifeCycleStateEnum taxgrpLifeCycleState)
    {
        // Unlike the other setters this one is public. The constructor and setLifeCycleState in
        // TaxGroup both go through it.
        this.taxgrpLifeCycleState = taxgrpLifeCycleState;
    }

    /**
     * Returns the taxgrpComplex field.
     */
    public Complex getTaxgrpComplex()
    {
        // This may be null on a new group until preProcessInsertOrUpdate fills it from the thread
        // complex.
        return taxgrpComplex;
    }

    /**
     * Sets the taxgrpComplex field.
     */
    protected void setTaxgrpComplex(Complex taxgrpComplex)
    {
        this.taxgrpComplex = taxgrpComplex;
    }

    /**
     * Returns the taxgrpTaxTypes field.
     */
    public Set getTaxgrpTaxTypes()
    {
        // Despite the name, the elements of this set are TaxGroupTax link rows, not TaxType
        // objects; getTaxTypes casts them that way. It may be null.
        return taxgrpTaxTypes;
    }

    /**
     * Sets the taxgrpTaxTypes field.
     */
    protected void setTaxgrpTaxTypes(Set taxgrpTaxTypes)
    {
        this.taxgrpTaxTypes = taxgrpTaxTypes;
    }

    /**
     * Returns the taxgrpCustomers field.
     */
    public Set getTaxgrpCustomers()
    {
        // This is a raw set, so element types are not checked at compile time.
        return taxgrpCustomers;
    }

    /**
     * Sets the taxgrpCustomers field.
     */
    protected void setTaxgrpCustomers(Set taxgrpCustomers)
    {
        this.taxgrpCustomers = taxgrpCustomers;
    }
}
