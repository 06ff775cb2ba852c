package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Represents a Class TaxType. This is the helper class of the
 * normal domain class TaxType.
 *
 */
@SuppressWarnings("serial")

public abstract class TaxTypeHbr extends HibernatingEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        // The gkey alone is the identity; it can be null on an object that has not been given one
        // yet.
        return getTaxGkey();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // With no gkey an object equals only itself, since the identity check comes first, so two
        // new tax types with the same id are never equal.
        final Object id = getTaxGkey();
        if (id == null) {
            return false;
        }
        // A null argument fails this test. Subclass instances such as TaxType compare by gkey
        // alone.
        if (!(other instanceof TaxTypeHbr)) {
            return false;
        }
        final TaxTypeHbr that = (TaxTypeHbr) other;
        return id.equals(that.getTaxGkey());
    }

    @Override
    public int hashCode() {
        final Object id = getTaxGkey();
        // This matches equals: without a gkey the identity hash is used. Setting the gkey changes
        // the hash, so add the object to hash-based collections only after its gkey is set.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * gkey property.
     */
    private Long taxGkey;

    /**
     * Returns the taxGkey.
     *
     * @return Returns the taxGkey.
     */
    public Long getTaxGkey() {
        return this.taxGkey;
    }


    /**
     * Sets the taxGkey.
     *
     * @param taxGkey The taxGkey to set.
     */
    protected void setTaxGkey(Long taxGkey) {
        // The gkey drives equals and hashCode, and tax rates, tax group entries and tariff entries
        // are queried by it.
        this.taxGkey = taxGkey;
    }
    /**
     * taxId property.
     */
    private String taxId;

    /**
     * Returns the taxId.
     *
     * @return Returns the taxId.
     */
    public String getTaxId() {
        return this.taxId;
    }


    /**
     * Sets the taxId.
     *
     * @param taxId The taxId to set.
     */
    protected void setTaxId(String taxId) {
        // The tax id must be unique among tax types. TaxType.validateChanges enforces this, and
        // findTaxType expects at most one match.
        this.taxId = taxId;
    }
    /**
     * taxDescription property.
     */
    private String taxDescription;

    /**
     * Returns the taxDescription.
     *
     * @return Returns the taxDescription.
     */
    public String getTaxDescription() {
        return this.taxDescription;
    }


    /**
     * Sets the taxDescription.
     *
     * @param taxDescription The taxDescription to set.
     */
    protected void setTaxDescription(String taxDescription) {
        this.taxDescription = taxDescription;
    }
    /**
     * taxGlCode property.
     */
    private String taxGlCode;

    /**
     * Returns the taxGlCode.
     *
     * @return Returns the taxGlCode.
     */
    public String getTaxGlCode() {
        return this.taxGlCode;
    }


    /**
     * Sets the taxGlCode.
     *
     * @param taxGlCode The taxGlCode to set.
     */
    protected void setTaxGlCode(String taxGlCode) {
        this.taxGlCode = taxGlCode;
    }
    /**
     * taxCreated property.
     */
    private Date taxCreated;

    /**
     * Returns the taxCreated.
     *
     * @return Returns the taxCreated.
     */
    public Date getTaxCreated() {
        return this.taxCreated;
    }


    /**
     * Sets the taxCreated.
     *
     * @param taxCreated The taxCreated to set.
     */
    protected void setTaxCreated(Date taxCreated) {
        this.taxCreated = taxCreated;
    }
    /**
     * taxCreator property.
     */
    private String taxCreator;

    /**
     * Returns the taxCreator.
     *
     * @return Returns the taxCreator.
     */
    public String getTaxCreator() {
        return this.taxCreator;
    }


    /**
     * Sets the taxCreator.
     *
     * @param taxCreator The taxCreator to set.
     */
    protected void setTaxCreator(String taxCreator) {
        this.taxCreator = taxCreator;
    }
    /**
     * taxChanged property.
     */
    private Date taxChanged;

    /**
     * Returns the taxChanged.
     *
     * @return Returns the taxChanged.
     */
    public Date getTaxChanged() {
        return this.taxChanged;
    }


    /**
     * Sets the taxChanged.
     *
     * @param taxChanged The taxChanged to set.
     */
    protected void setTaxChanged(Date taxChanged) {
        this.taxChanged = taxChanged;
    }
    /**
     * taxChanger property.
     */
    private String taxChanger;

    /**
     * Returns the taxChanger.
     *
     * @return Returns the taxChanger.
     */
    public String getTaxChanger() {
        return this.taxChanger;
    }


    /**
     * Sets the taxChanger.
     *
     * @param taxChanger The taxChanger to set.
     */
    protected void setTaxChanger(String taxChanger) {
        this.taxChanger = taxChanger;
    }
    /**
     * taxLifeCycleState property.
     */
    private LifeCycleStateEnum taxLifeCycleState;

    /**
     * Returns the taxLifeCycleState.
     *
     * @return Returns the taxLifeCycleState.
     */
    public LifeCycleStateEnum getTaxLifeCycleState() {
        return this.taxLifeCycleState;
    }


    /**
     * Sets the taxLifeCycleState.
     *
     * @param taxLifeCycleState The taxLifeCycleState to set.
     */
    public void setTaxLifeCycleState(LifeCycleStateEnum taxLifeCycleState) {
        // This setter is public, unlike the others, so that TaxType's constructor and
        // setLifeCycleState can route through it.
        this.taxLifeCycleState = taxLifeCycleState;
    }
    /**
     * taxComplex property.
     */
    private Complex taxComplex;

    /**
     * Returns the taxComplex.
     *
     * @return Returns the taxComplex.
     */
    public Complex getTaxComplex() {
        return this.taxComplex;
    }


    /**
     * Sets the taxComplex.
     *
     * @param taxComplex The taxComplex to set.
     */
    protected void setTaxComplex(Complex taxComplex) {
        // When this is still null on insert or update, TaxType fills it from the thread's complex.
        this.taxComplex = taxComplex;
    }
    /**
     * taxTariffs property.
     */
    private Set taxTariffs;

    /**
     * Returns the taxTariffs.
     *
     * @return Returns the taxTariffs.
     */
    public Set getTaxTariffs() {
        // The deletion check in TaxType counts TariffTax rows by query rather than reading this
        // set.
        return this.taxTariffs;
    }


    /**
     * Sets the taxTariffs.
     *
     * @param taxTariffs The taxTariffs to set.
     */
    protected void setTaxTariffs(Set taxTariffs) {
        this.taxTariffs = taxTariffs;
    }


    /**
     * taxRates property.
     */
    private Set taxRates;

    /**
     * Returns the taxRates.
     *
     * @return Returns the taxRates.
     */
    public Set getTaxRates() {
        // TaxType's rate lookups and its deletion check query rates directly rather than reading
        // this set.
        return this.taxRates;
    }


    /**
     * Sets the taxRates.
     *
     * @param taxRates The taxRates to set.
     */
    protected void setTaxRates(Set taxRates) {
        this.taxRates = taxRates;
    }

}
