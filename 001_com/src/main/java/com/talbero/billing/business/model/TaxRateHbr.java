package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Facility;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents a Class TaxRate. This is the helper class of the
 * normal domain class TaxRate.
 *
 */
@SuppressWarnings("serial")

public abstract class TaxRateHbr extends HibernatingEntity implements Serializable {

    /**
     * The gkey alone is the identity here; it can be null on an object that has not been given one
     * yet.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getTaxrateGkey();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // With no gkey an object equals only itself, because the identity check comes first, so
        // two new rates with identical fields are never equal.
        final Object id = getTaxrateGkey();
        if (id == null) {
            return false;
        }
        // A null argument fails this test. Any subclass instance compares by gkey alone, whatever
        // its concrete type.
        if (!(other instanceof TaxRateHbr)) {
            return false;
        }
        final TaxRateHbr that = (TaxRateHbr) other;
        return id.equals(that.getTaxrateGkey());
    }

    @Override
    public int hashCode() {
        final Object id = getTaxrateGkey();
        // This matches equals: without a gkey the identity hash is used. Setting the gkey changes
        // the hash, so put the object into hash-based collections only after its gkey is set.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * gkey property.
     */
    private Long taxrateGkey;

    /**
     * Returns the taxrateGkey.
     *
     * @return Returns the taxrateGkey.
     */
    public Long getTaxrateGkey() {
        return this.taxrateGkey;
    }


    /**
     * Sets the taxrateGkey.
     *
     * @param taxrateGkey The taxrateGkey to set.
     */
    protected void setTaxrateGkey(Long taxrateGkey) {
        // The gkey drives equals and hashCode, so changing it on an object already held in a hash
        // set leaves it filed under the old hash.
        this.taxrateGkey = taxrateGkey;
    }
    /**
     * taxrateRate property.
     */
    private Double taxrateRate;

    /**
     * Returns the taxrateRate.
     *
     * @return Returns the taxrateRate.
     */
    public Double getTaxrateRate() {
        return this.taxrateRate;
    }


    /**
     * Sets the taxrateRate.
     *
     * @param taxrateRate The taxrateRate to set.
     */
    protected void setTaxrateRate(Double taxrateRate) {
        this.taxrateRate = taxrateRate;
    }
    /**
     * taxrateEffectiveDate property.
     */
    private Date taxrateEffectiveDate;

    /**
     * Returns the taxrateEffectiveDate.
     *
     * @return Returns the taxrateEffectiveDate.
     */
    public Date getTaxrateEffectiveDate() {
        return this.taxrateEffectiveDate;
    }


    /**
     * Sets the taxrateEffectiveDate.
     *
     * @param taxrateEffectiveDate The taxrateEffectiveDate to set.
     */
    protected void setTaxrateEffectiveDate(Date taxrateEffectiveDate) {
        // The tax type queries match rates whose effective date is on or before the requested
        // instant, newest first. The time of day counts, not just the day.
        this.taxrateEffectiveDate = taxrateEffectiveDate;
    }
    /**
     * taxrateNotes property.
     */
    private String taxrateNotes;

    /**
     * Returns the taxrateNotes.
     *
     * @return Returns the taxrateNotes.
     */
    public String getTaxrateNotes() {
        return this.taxrateNotes;
    }


    /**
     * Sets the taxrateNotes.
     *
     * @param taxrateNotes The taxrateNotes to set.
     */
    protected void setTaxrateNotes(String taxrateNotes) {
        this.taxrateNotes = taxrateNotes;
    }
    /**
     * taxrateCreated property.
     */
    private Date taxrateCreated;

    /**
     * Returns the taxrateCreated.
     *
     * @return Returns the taxrateCreated.
     */
    public Date getTaxrateCreated() {
        return this.taxrateCreated;
    }


    /**
     * Sets the taxrateCreated.
     *
     * @param taxrateCreated The taxrateCreated to set.
     */
    protected void setTaxrateCreated(Date taxrateCreated) {
        this.taxrateCreated = taxrateCreated;
    }
    /**
     * taxrateCreator property.
     */
    private String taxrateCreator;

    /**
     * Returns the taxrateCreator.
     *
     * @return Returns the taxrateCreator.
     */
    public String getTaxrateCreator() {
        return this.taxrateCreator;
    }


    /**
     * Sets the taxrateCreator.
     *
     * @param taxrateCreator The taxrateCreator to set.
     */
    protected void setTaxrateCreator(String taxrateCreator) {
        this.taxrateCreator = taxrateCreator;
    }
    /**
     * taxrateChanged property.
     */
    private Date taxrateChanged;

    /**
     * Returns the taxrateChanged.
     *
     * @return Returns the taxrateChanged.
     */
    public Date getTaxrateChanged() {
        return this.taxrateChanged;
    }


    /**
     * Sets the taxrateChanged.
     *
     * @param taxrateChanged The taxrateChanged to set.
     */
    protected void setTaxrateChanged(Date taxrateChanged) {
        this.taxrateChanged = taxrateChanged;
    }
    /**
     * taxrateChanger property.
     */
    private String taxrateChanger;

    /**
     * Returns the taxrateChanger.
     *
     * @return Returns the taxrateChanger.
     */
    public String getTaxrateChanger() {
        return this.taxrateChanger;
    }


    /**
     * Sets the taxrateChanger.
     *
     * @param taxrateChanger The taxrateChanger to set.
     */
    protected void setTaxrateChanger(String taxrateChanger) {
        this.taxrateChanger = taxrateChanger;
    }
    /**
     * taxrateTaxType property.
     */
    private TaxType taxrateTaxType;

    /**
     * Returns the taxrateTaxType.
     *
     * @return Returns the taxrateTaxType.
     */
    public TaxType getTaxrateTaxType() {
        return this.taxrateTaxType;
    }


    /**
     * Sets the taxrateTaxType.
     *
     * @param taxrateTaxType The taxrateTaxType to set.
     */
    protected void setTaxrateTaxType(TaxType taxrateTaxType) {
        // Rate lookups in TaxType filter on this link by the tax type's gkey.
        this.taxrateTaxType = taxrateTaxType;
    }
    /**
     * taxrateFacility property.
     */
    private Facility taxrateFacility;

    /**
     * Returns the taxrateFacility.
     *
     * @return Returns the taxrateFacility.
     */
    public Facility getTaxrateFacility() {
        return this.taxrateFacility;
    }


    /**
     * Sets the taxrateFacility.
     *
     * @param taxrateFacility The taxrateFacility to set.
     */
    protected void setTaxrateFacility(Facility taxrateFacility) {
        // A null facility marks a general-use rate. Such a rate is used only when the requested
        // facility has no rate effective by the date.
        this.taxrateFacility = taxrateFacility;
    }



}
