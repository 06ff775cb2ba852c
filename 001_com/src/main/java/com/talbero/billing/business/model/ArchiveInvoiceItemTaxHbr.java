/*
 * Holds the persisted fields of one archived invoice item tax: its amount, copied tax-rate key,
 * tax id, rate, date and notes, audit fields, and a link to its archived invoice item. Getters and
 * setters store and return values unchanged. Identity rests on arItemtaxGkey alone. getPrimaryKey
 * returns it, equals compares it between instances of this class or its subclasses, and hashCode
 * uses it, or object identity while it is null.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class ArchiveInvoiceItemTaxHbr extends HibernatingEntity
        implements Serializable {

    /**
     * Primary key, and the only field that equals and hashCode read. While it is null the entity
     * equals nothing but itself.
     */
    private Long arItemtaxGkey;
    private Date arItemtaxArchiveDate;

    private Long arItemtaxOriginalGkey;
    private Double arItemtaxAmount;
    private Long arItemtaxTaxRatekey;
    private String arItemtaxTaxRateTaxId;
    private Double arItemtaxTaxRateRate;
    private Date arItemtaxTaxRateDate;
    private String arItemtaxTaxRateNotes;

    private Date arItemtaxCreated;
    private String arItemtaxCreator;
    private Date arItemtaxChanged;
    private String arItemtaxChanger;

    /**
     * Back reference to the owning archived item, stored as given; the item's own tax set is not
     * updated here.
     */
    private ArchiveInvoiceItem arItemtaxInvoiceItem;

    /* (non-Javadoc)
       * @see com.talbero.framework.persistence.HibernatingEntity#getPrimaryKey()
       */

    public Serializable getPrimaryKey() {
        // Returns the gkey directly, so the primary key is null before setArItemtaxGkey is called.
        return getArItemtaxGkey();
    }

    /* (non-Javadoc)
     * @see com.talbero.framework.persistence.HibernatingEntity#equals(java.lang.Object)
     */

    public boolean equals(Object rhs) {

        if(this == rhs) {
            return true;
        }

        Object lhsId = getArItemtaxGkey();
        // An unsaved tax with a null key is unequal to every other object, even one with identical
        // fields.
        if(lhsId == null) {
            return false;
        }
        // instanceof rejects a null rhs and accepts subclasses such as ArchiveInvoiceItemTax.
        if(!(rhs instanceof ArchiveInvoiceItemTaxHbr)) {
            return false;
        }
        ArchiveInvoiceItemTaxHbr that = (ArchiveInvoiceItemTaxHbr)rhs;
        Object rhsId = that.getArItemtaxGkey();
        // Value comparison: 7L against 7L gives true, and against a null key gives false.
        return lhsId.equals(rhsId);
    }


    /* (non-Javadoc)
     * @see com.talbero.framework.persistence.HibernatingEntity#hashCode()
     */

    public int hashCode() {
        Object id = getArItemtaxGkey();
        // Key 7L hashes to 7 through Long.hashCode. With no key the identity hash is used, so the
        // hash changes when the key is first assigned.
        return id == null ?
                System.identityHashCode(this)
                : id.hashCode();
    }

    public Long getArItemtaxGkey() {
        return arItemtaxGkey;
    }

    /**
     * Changing the key changes equals and hashCode, so an instance already held in a hash-based
     * collection stays under its old hash.
     */
    public void setArItemtaxGkey(Long arItemtaxGkey) {
        this.arItemtaxGkey = arItemtaxGkey;
    }

    public Date getArItemtaxArchiveDate() {
        return arItemtaxArchiveDate;
    }

    /**
     * The Date object is kept as passed, not copied, so later changes to it by the caller show
     * here.
     */
    public void setArItemtaxArchiveDate(Date arItemtaxArchiveDate) {
        this.arItemtaxArchiveDate = arItemtaxArchiveDate;
    }

    public Long getArItemtaxOriginalGkey() {
        return arItemtaxOriginalGkey;
    }

    public void setArItemtaxOriginalGkey(Long arItemtaxOriginalGkey) {
        this.arItemtaxOriginalGkey = arItemtaxOriginalGkey;
    }

    public Double getArItemtaxAmount() {
        return arItemtaxAmount;
    }

    public void setArItemtaxAmount(Double arItemtaxAmount) {
        this.arItemtaxAmount = arItemtaxAmount;
    }

    public Long getArItemtaxTaxRatekey() {
        return arItemtaxTaxRatekey;
    }

    public void setArItemtaxTaxRatekey(Long arItemtaxTaxRatekey) {
        this.arItemtaxTaxRatekey = arItemtaxTaxRatekey;
    }

    public String getArItemtaxTaxRateTaxId() {
        return arItemtaxTaxRateTaxId;
    }

    public void setArItemtaxTaxRateTaxId(String arItemtaxTaxRateTaxId) {
        this.arItemtaxTaxRateTaxId = arItemtaxTaxRateTaxId;
    }

    public Double getArItemtaxTaxRateRate() {
        return arItemtaxTaxRateRate;
    }

    public void setArItemtaxTaxRateRate(Double arItemtaxTaxRateRate) {
        this.arItemtaxTaxRateRate = arItemtaxTaxRateRate;
    }

    public Date getArItemtaxTaxRateDate() {
        return arItemtaxTaxRateDate;
    }

    public void setArItemtaxTaxRateDate(Date arItemtaxTaxRateDate) {
        this.arItemtaxTaxRateDate = arItemtaxTaxRateDate;
    }

    public String getArItemtaxTaxRateNotes() {
        return arItemtaxTaxRateNotes;
    }

    public void setArItemtaxTaxRateNotes(String arItemtaxTaxRateNotes) {
        this.arItemtaxTaxRateNotes = arItemtaxTaxRateNotes;
    }

    public Date getArItemtaxCreated() {
        return arItemtaxCreated;
    }

    public void setArItemtaxCreated(Date arItemtaxCreated) {
        this.arItemtaxCreated = arItemtaxCreated;
    }

    public String getArItemtaxCreator() {
        return arItemtaxCreator;
    }

    public void setArItemtaxCreator(String arItemtaxCreator) {
        this.arItemtaxCreator = arItemtaxCreator;
    }

    public Date getArItemtaxChanged() {
        return arItemtaxChanged;
    }

    public void setArItemtaxChanged(Date arItemtaxChanged) {
        this.arItemtaxChanged = arItemtaxChanged;
    }

    public String getArItemtaxChanger() {
        return arItemtaxChanger;
    }

    public void setArItemtaxChanger(String arItemtaxChanger) {
        this.arItemtaxChanger = arItemtaxChanger;
    }

    public ArchiveInvoiceItem getArItemtaxInvoiceItem() {
        return arItemtaxInvoiceItem;
    }

    public void setArItemtaxInvoiceItem(ArchiveInvoiceItem arItemtaxInvoiceItem) {
        // Only this side of the link is set.
        this.arItemtaxInvoiceItem = arItemtaxInvoiceItem;
    }
}
