package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Persistent state of one tax line on a credit item: its amount, tax rate, credit item and audit
 * fields. Setters are protected, so outside this package only subclasses can change values.
 */
public abstract class CreditItemTaxHbr extends HibernatingEntity implements Serializable {

    /**
     * Returns the primary key of this entity.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getCrditmtaxGkey();
    }


    @Override
    public boolean equals(Object other) {
        // Identity is checked first, so an instance without a gkey still equals itself.
        if (this == other) {
            return true;
        }
        Object id = getCrditmtaxGkey();
        // Without a gkey, an instance equals no other object.
        if (id == null)
            return false;
        // Any subclass instance with the same gkey is equal; a null argument fails here.
        if (!(other instanceof CreditItemTaxHbr))
            return false;
        CreditItemTaxHbr that = (CreditItemTaxHbr) other;
        // Only the gkey is compared, not the amount or tax rate.
        return id.equals(that.getCrditmtaxGkey());
    }


    @Override
    public int hashCode() {
        Object id = getCrditmtaxGkey();
        // Instances without a gkey hash by identity, matching equals, and the hash switches to the
        // gkey's once one is set. The three-argument createCreditItemTax adds new instances to a
        // HashSet while they have no gkey.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }


                                                /**
     * This returns the primary key.
     */

    public java.lang.Long getCrditmtaxGkey() {
        return crditmtaxGkey;
    }


    protected void setCrditmtaxGkey(java.lang.Long crditmtaxGkey) {
        this.crditmtaxGkey = crditmtaxGkey;
    }


                                                                                /**
     * This returns the field 'crditmtaxAmount'
     * Amount for the tax.
     */

    public java.lang.Double getCrditmtaxAmount() {
        // Boxed and may be null. The three-argument createCreditItemTax stores its amount argument
        // as given.
        return crditmtaxAmount;
    }


    protected void setCrditmtaxAmount(java.lang.Double crditmtaxAmount) {
        this.crditmtaxAmount = crditmtaxAmount;
    }


                                                                                /**
     * This returns the field 'crditmtaxCreated'
     * This column stores the date on which the item is created.
     */

    public java.util.Date getCrditmtaxCreated() {
        return crditmtaxCreated;
    }


    protected void setCrditmtaxCreated(java.util.Date crditmtaxCreated) {
        this.crditmtaxCreated = crditmtaxCreated;
    }


                                                                                /**
     * This returns the field 'crditmtaxCreator'
     * This column stores the user name who created the item.
     */

    public java.lang.String getCrditmtaxCreator() {
        return crditmtaxCreator;
    }


    protected void setCrditmtaxCreator(java.lang.String crditmtaxCreator) {
        this.crditmtaxCreator = crditmtaxCreator;
    }


                                                                                /**
     * This returns the field 'crditmtaxChanged'
     * Updated date.
     */

    public java.util.Date getCrditmtaxChanged() {
        return crditmtaxChanged;
    }


    protected void setCrditmtaxChanged(java.util.Date crditmtaxChanged) {
        this.crditmtaxChanged = crditmtaxChanged;
    }


                                                                                /**
     * This returns the field 'crditmtaxChanger'
     * Updated user id.
     */

    public java.lang.String getCrditmtaxChanger() {
        return crditmtaxChanger;
    }


    protected void setCrditmtaxChanger(java.lang.String crditmtaxChanger) {
        this.crditmtaxChanger = crditmtaxChanger;
    }


                                                                                /**
     * This returns the field 'crditmtaxCreditItems'
     * The credit item.
     */

    public com.talbero.billing.business.model.CreditItem getCrditmtaxCreditItems() {
        // The owning credit item; both creation methods in CreditItemTax set it.
        return crditmtaxCreditItems;
    }


    protected void setCrditmtaxCreditItems(com.talbero.billing.business.model.CreditItem crditmtaxCreditItems) {
        this.crditmtaxCreditItems = crditmtaxCreditItems;
    }


                                                                                /**
     * This returns the field 'crditmtaxTaxRate'
     * Tax Rate associated with item.
     */

    public com.talbero.billing.business.model.TaxRate getCrditmtaxTaxRate() {
        return crditmtaxTaxRate;
    }


    protected void setCrditmtaxTaxRate(com.talbero.billing.business.model.TaxRate crditmtaxTaxRate) {
        this.crditmtaxTaxRate = crditmtaxTaxRate;
    }


// Instance variables
// --------------------------------------------------------------------------
    private java.lang.Long crditmtaxGkey;


    private java.lang.Double crditmtaxAmount;


    private java.util.Date crditmtaxCreated;


    private java.lang.String crditmtaxCreator;


    private java.util.Date crditmtaxChanged;


    private java.lang.String crditmtaxChanger;


    private com.talbero.billing.business.model.CreditItem crditmtaxCreditItems;


    private com.talbero.billing.business.model.TaxRate crditmtaxTaxRate;


}
