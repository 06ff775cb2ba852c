package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * The base-implementation of the ArchiveCreditItemTax class.
 * <p/>
 *
 * @hibernate.class
 *
 */
public abstract class ArchiveCreditItemTaxHbr extends HibernatingEntity implements Serializable {

    // Do not make this final! Hibernate will not allow us
    // to interact with the database if we lock this value

    /**
     * The primary key.
     * Do not make this final!  Hibernate will not allow us
     * to interact with the database if we lock this value.
     */
    private Long arCrditmtaxGkey;

    /**
     * The archive date.
     */
    private Date arCrditmtaxArchiveDate;

    /**
     * The original ArCreditItemTax gkey.
     */
    private Long arCrditmtaxOriginalGkey;

    /**
     * The arCrditmtax_amount column.
     */
    private Double arCrditmtaxAmount;

    /**
     * The gkey of the related TaxRate.
     */
    private Long arCrditmtaxTaxRateGkey;

    /**
     * The TaxType.getTaxId() of the related TaxRate.
     */
    private String arCrditmtaxTaxRateTaxId;

    /**
     * The TaxRate.getTaxrateRate column.
     */
    private Double arCrditmtaxTaxRateRate;

    /**
     * The TaxRate.getTaxrateEffectiveDate column.
     */
    private Date arCrditmtaxTaxRateDate;

    /**
     * The arCrditmtax_created column.
     */
    private Date arCrditmtaxCreated;

    /**
     * The arCrditmtax_creator column.
     */
    private String arCrditmtaxCreator;

    /**
     * The arCrditmtax_changed column.
     */
    private Date arCrditmtaxChanged;

    /**
     * The arCrditmtax_changer column.
     */
    private String arCrditmtaxChanger;

    /**
     * Each ArchiveCreditItemTax references its parent CreditItem.
     */
    private ArchiveCreditItem arCrditmtaxCreditItems;

    /**
     * Getter for the primary key.
     *
     * @return the primary key.
     */
    public Serializable getPrimaryKey() {
        // Null until setArCrditmtaxGkey is called.
        return getArCrditmtaxGkey();
    }

    /**
     * This borrowed-from-Hibernate implementation comes from the id.
     *
     * @param inOther the object we're comparing.
     * @return true if they're equal; false otherwise.
     */
    public boolean equals(final Object inOther) {
        // This check runs first, so an instance equals itself even while its gkey is still null.
        if (this == inOther) {
            return true;
        }

        // The key is read through the getter for both objects, so Hibernate proxies, whose own
        // fields stay unset, compare by their real key.
        Object id = getArCrditmtaxGkey();
        // Two unsaved taxes are never equal, since without a gkey there is nothing to compare.
        if (id == null) {
            return false;
        }
        // instanceof admits subclasses and proxies, so a proxy and a loaded instance with the same
        // gkey are equal.
        if (!(inOther instanceof ArchiveCreditItemTaxHbr)) {
            return false;
        }
        ArchiveCreditItemTaxHbr that = (ArchiveCreditItemTaxHbr) inOther;
        // Only the gkey decides equality. Amounts, rates and dates play no part.
        return id.equals(that.getArCrditmtaxGkey());
    }

    /**
     * This borrowed-from-Hibernate implementation uses the id.
     *
     * @return an integer representation of the id.
     */
    public int hashCode() {
        // Identity hash while the gkey is null, the key's hash after that. Set the gkey before
        // adding this tax to a hashed set such as the parent's tax collection, or it cannot be
        // found there afterwards.
        Object id = getArCrditmtaxGkey();
        return id == null ?
                System.identityHashCode(this) :
                id.hashCode();
    }

    /**
     * Getter for the arCrditmtax_gkey column.
     *
     * @return the arCrditmtax_gkey.
     * @hibernate.id column="arCrditmtax_gkey" generator-class="assigned"
     */
    public Long getArCrditmtaxGkey() {
        return arCrditmtaxGkey;
    }

    /**
     * Setter for the arCrditmtax_gkey column.
     *
     * @param inArCrditmtaxGkey the new value.
     */
    public void setArCrditmtaxGkey(final Long inArCrditmtaxGkey) {
        // The assigned generator means Hibernate never creates this key, so it must be set before
        // saving. Changing it later alters hashCode for any collection already holding this row.
        arCrditmtaxGkey = inArCrditmtaxGkey;
    }

    /**
     * Getter for the arCrditmtax_archive_date column.
     *
     * @return the arCrditmtax_archive_date.
     * @hibernate.property column="arCrditmtax_archive_date"
     */
    public Date getArCrditmtaxArchiveDate() {
        return arCrditmtaxArchiveDate;
    }

    /**
     * Setter for the arCrditmtax_archive_date column.
     *
     * @param inArchiveDate the new value.
     */
    public void setArCrditmtaxArchiveDate(final Date inArchiveDate) {
        arCrditmtaxArchiveDate = inArchiveDate;
    }

    /**
     * Getter for the original ArCreditItemTax gkey.
     * @hibernate.property column="arCrditmtax_original_gkey"
     * @return the original ArCreditItemTax gkey.
     */
    public Long getArCrditmtaxOriginalGkey() {
        // This is the gkey of the live credit item tax this row was copied from, held as a value
        // with no relation. It is distinct from arCrditmtaxGkey, this row's own key.
        return arCrditmtaxOriginalGkey;
    }

    /**
     * Setter for the original ArCreditItemTax gkey.
     *
     * @param inOriginalGkey the new value.
     */
    public void setArCrditmtaxOriginalGkey(final Long inOriginalGkey) {
        arCrditmtaxOriginalGkey = inOriginalGkey;
    }

    /**
     * Getter for the arCrditmtax_amount column.
     *
     * @return the arCrditmtax_amount.
     * @hibernate.property column="arCrditmtax_amount"
     */
    public Double getArCrditmtaxAmount() {
        // A boxed Double, so it may be null, and unboxing an unset amount throws
        // NullPointerException.
        return arCrditmtaxAmount;
    }

    /**
     * Setter for the arCrditmtax_amount column.
     *
     * @param inAmount the new value.
     */
    public void setArCrditmtaxAmount(final Double inAmount) {
        arCrditmtaxAmount = inAmount;
    }

    /**
     * Getter for the gkey of the related TaxRate.
     *
     * @return the gkey of the related TaxRate.
     * @hibernate.property column="arCrditmtax_taxRate_gkey"
     */
    public Long getArCrditmtaxTaxRateGkey() {
        // A plain Long instead of a many-to-one, so this row keeps no mapped link to the live
        // TaxRate. The tax id, rate and effective date beside it are copied values.
        return arCrditmtaxTaxRateGkey;
    }

    /**
     * Setter for the gkey of the related TaxRate.
     *
     * @param inTaxRateGkey the new value.
     */
    public void setArCrditmtaxTaxRateGkey(final Long inTaxRateGkey) {
        arCrditmtaxTaxRateGkey = inTaxRateGkey;
    }

    /**
     * The TaxType.getTaxId() of the related TaxRate.
     *
     * @return the tax ID.
     */
    public String getArCrditmtaxTaxRateTaxId() {
        return arCrditmtaxTaxRateTaxId;
    }

    /**
     * Setter for the arCrditmtax_taxRate_tax_id column.
     *
     * @param inTaxId the new value.
     */
    public void setArCrditmtaxTaxRateTaxId(final String inTaxId) {
        arCrditmtaxTaxRateTaxId = inTaxId;
    }

    /**
     * Getter for the TaxRate.getTaxrateRate column.
     *
     * @return the TaxRate.getTaxrateRate column.

     * @hibernate.property column="arCrditmtax_taxRate_rate"
     */
    public Double getArCrditmtaxTaxRateRate() {
        return arCrditmtaxTaxRateRate;
    }

    /**
     * Setter for the TaxRate.getTaxrateRate column.
     *
     * @param inRate the new value.
     */
    public void setArCrditmtaxTaxRateRate(final Double inRate) {
        arCrditmtaxTaxRateRate = inRate;
    }

    /**
     * Getter for the TaxRate.getTaxrateEffectiveDate column.
     *
     * @return the arCrditmtax_taxrate_date.
     * @hibernate.property column="arCrditmtax_taxrate_date"
     */
    public Date getArCrditmtaxTaxRateDate() {
        return arCrditmtaxTaxRateDate;
    }

    /**
     * Setter for the TaxRate.getTaxrateEffectiveDate column.
     *
     * @param inTaxRateDate the new value.
     */
    public void setArCrditmtaxTaxRateDate(final Date inTaxRateDate) {
        arCrditmtaxTaxRateDate = inTaxRateDate;
    }

    /**
     * Getter for the arCrditmtax_created column.
     *
     * @return the arCrditmtax_created.
     * @hibernate.property column="arCrditmtax_created"
     */
    public Date getArCrditmtaxCreated() {
        return arCrditmtaxCreated;
    }

    /**
     * Setter for the arCrditmtax_created column.
     *
     * @param inCreated the new value.
     */
    public void setArCrditmtaxCreated(final Date inCreated) {
        arCrditmtaxCreated = inCreated;
    }

    /**
     * Getter for the arCrditmtax_creator column.
     *
     * @return the arCrditmtax_creator.
     * @hibernate.property column="arCrditmtax_creator"
     */
    public String getArCrditmtaxCreator() {
        return arCrditmtaxCreator;
    }

    /**
     * Setter for the arCrditmtax_creator column.
     *
     * @param inCreator the new value.
     */
    public void setArCrditmtaxCreator(final String inCreator) {
        arCrditmtaxCreator = inCreator;
    }

    /**
     * Getter for the arCrditmtax_changed column.
     *
     * @return the arCrditmtax_changed.
     * @hibernate.property column="arCrditmtax_changed"
     */
    public Date getArCrditmtaxChanged() {
        return arCrditmtaxChanged;
    }

    /**
     * Setter for the arCrditmtax_changed column.
     *
     * @param inChanged the new value.
     */
    public void setArCrditmtaxChanged(final Date inChanged) {
        arCrditmtaxChanged = inChanged;
    }

    /**
     * Getter for the arCrditmtax_changer column.
     *
     * @return the arCrditmtax_changer.
     * @hibernate.property column="arCrditmtax_changer"
     */
    public String getArCrditmtaxChanger() {
        return arCrditmtaxChanger;
    }

    /**
     * Setter for the arCrditmtax_changer column.
     *
     * @param inChanger the new value.
     */
    public void setArCrditmtaxChanger(final String inChanger) {
        arCrditmtaxChanger = inChanger;
    }


    /**
     * Getter for the rel-ArCreditItems.
     * 
     * @return related ArCreditItem.
     *
     * @hibernate.many-to-one
     *   column="arCrditmtax_arCreditItems"
     *
     */
    public ArchiveCreditItem getArCrditmtaxCreditItems() {
        // The parent archive credit item. This side has no cascade, so the parent must be
        // persistent before flush. Cascading runs from the parent's tax set to this row, never the
        // other way.
        return arCrditmtaxCreditItems;
    }

    /**
     * Setter for the rel-ArCreditItems.
     *
     * @param inCreditItems the related credit item.
     */
    public void setArCrditmtaxCreditItems(ArchiveCreditItem inCreditItems){
        arCrditmtaxCreditItems = inCreditItems;
    }

}
