/*
 * Holds the persisted fields of one invoice tax total: a generated key, the summed amount,
 * creation and change times and users, the owning invoice and a tax rate, behind public getters
 * and protected setters.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is primarily for Hibernate to have data access to TaxType
 * specified for an invoice and sum of all item taxes belonging to the invoice and having same Taxtype
 * amount
 */
public abstract class InvoiceTaxHbr extends HibernatingEntity implements Serializable {

    private Long invtaxGkey;
    /**
     * Boxed, so it may be null until set; generateAllInvoiceTaxes rewrites it as it adds each
     * further item tax of the same type.
     */
    private Double invtaxAmount;
    private Date invtaxCreated;
    private String invtaxCreator;
    private Date invtaxChanged;
    private String invtaxChanger;
    private Invoice invtaxInvoice;
    /**
     * In generateAllInvoiceTaxes this is the rate of the first item tax in the group, even when
     * later rows of the same tax type carry a different rate.
     */
    private TaxRate invtaxTaxRate;

    @Override
    public Serializable getPrimaryKey() {
        return getInvtaxGkey();
    }

    /**
     * Equality follows the gkey alone; an unsaved instance with a null gkey equals only itself, so
     * two unsaved totals for the same invoice and rate are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Object gkey = getInvtaxGkey();
        if (gkey == null) {
            return false;
        }
        if (!(obj instanceof InvoiceTaxHbr)) {
            return false;
        }
        InvoiceTaxHbr comparedHibernatingEntity = (InvoiceTaxHbr) obj;
        return gkey.equals(comparedHibernatingEntity.getInvtaxGkey());
    }

    /**
     * Uses the identity hash until a gkey exists and the gkey's hash afterwards, so the value
     * changes when the entity is first keyed, and a hash collection holding it from before then
     * will miss it.
     */
    @Override
    public int hashCode() {
        Object gkey = getInvtaxGkey();
        return gkey == null ? System.identityHashCode(this) : gkey.hashCode();
    }

    public Long getInvtaxGkey() {
        return invtaxGkey;
    }

    protected void setInvtaxGkey(final Long inInvtaxGkey) {
        invtaxGkey = inInvtaxGkey;
    }

    public Double getInvtaxAmount() {
        return invtaxAmount;
    }

    protected void setInvtaxAmount(final Double inInvtaxAmount) {
        invtaxAmount = inInvtaxAmount;
    }

    public Date getInvtaxCreated() {
        return invtaxCreated;
    }

    protected void setInvtaxCreated(final Date inInvtaxCreated) {
        invtaxCreated = inInvtaxCreated;
    }

    public String getInvtaxCreator() {
        return invtaxCreator;
    }

    protected void setInvtaxCreator(final String inInvtaxCreator) {
        invtaxCreator = inInvtaxCreator;
    }

    public Date getInvtaxChanged() {
        return invtaxChanged;
    }

    protected void setInvtaxChanged(final Date inInvtaxChanged) {
        invtaxChanged = inInvtaxChanged;
    }

    public String getInvtaxChanger() {
        return invtaxChanger;
    }

    protected void setInvtaxChanger(final String inInvtaxChanger) {
        invtaxChanger = inInvtaxChanger;
    }

    public Invoice getInvtaxInvoice() {
        return invtaxInvoice;
    }

    protected void setInvtaxInvoice(final Invoice inInvtaxInvoice) {
        invtaxInvoice = inInvtaxInvoice;
    }

    public TaxRate getInvtaxTaxRate() {
        return invtaxTaxRate;
    }

    protected void setInvtaxTaxRate(final TaxRate inInvtaxTaxRate) {
        invtaxTaxRate = inInvtaxTaxRate;
    }
   
}
