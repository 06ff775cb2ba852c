/*
 * Abstract persistent state for an invoice batch: the batch id, description, status, effective and
 * currency-effective dates, the linked invoice held as a raw gkey, notes, a log message, a tracing
 * flag and audit stamps. It also holds references to the invoice type, payee and contract
 * customers, currency, facility, saved filter and complex. Identity is based only on batchGkey,
 * and every setter is protected, so BatchInvoice controls how each field changes.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.billing.business.atoms.InvoiceBatchStatusEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.query.business.SavedPredicate;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public abstract class BatchInvoiceHbr extends HibernatingEntity implements Serializable {
    /**
     * Primary key; it stays null until one is assigned, and equals and hashCode depend on whether
     * it is set.
     */
    private Long batchGkey;
    private String batchId;
    private String batchDescription;
    /**
     * BatchInvoice sets this to QUEUED when it is constructed.
     */
    private InvoiceBatchStatusEnum batchStatus;
    private Date batchEffectiveDate;
    /**
     * Changed from outside only through BatchInvoice.updateBatchInvCurrencyEffectiveDate.
     */
    private Date batchCurrencyEffectiveDate;
    /**
     * Kept as a plain key, not an entity reference; BatchInvoice loads the Invoice from it and
     * queries batches by it.
     */
    private Long batchInvoiceGkey;
    private String batchNotes;
    private String batchLogMessage;
    /**
     * Set to FALSE by the BatchInvoice constructor.
     */
    private Boolean batchIsTracingRequired;
    private Date batchCreated;
    private String batchCreator;
    private Date batchChanged;
    private String batchChanger;

    //relations
    private InvoiceType batchInvoiceType;
    private Customer batchPayeeCustomer;
    private Customer batchContractCustomer;
    private Currency batchCurrency;
    /**
     * Filled from the thread's facility on insert when it is still null.
     */
    private Facility batchFacility;
    /**
     * Replaced when predicate parameter values are applied, and the old predicate is deleted at
     * that point.
     */
    private SavedPredicate batchFilter;
    /**
     * Set by both find-or-create paths in BatchInvoice.
     */
    private Complex batchComplex;



    /**
     * Exposes batchGkey as the framework's primary key.
     */
    public Serializable getPrimaryKey() {
        return getBatchGkey();
    }


    /**
     * Equal only to itself or to another batch with the same non-null gkey; two unsaved batches
     * are never equal, even with identical ids.
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        final Object id = getBatchGkey();
        if (id == null) {
            return false;
        }

        if (!(o instanceof BatchInvoiceHbr)) {
            return false;
        }

        final BatchInvoiceHbr that = (BatchInvoiceHbr) o;
        return id.equals(that.getBatchGkey());
    }


    /**
     * Uses the identity hash until the gkey exists and the gkey's hash after that, so the hash of
     * a batch changes when it first gets a key.
     */
    public int hashCode() {
        final Object id = getBatchGkey();

        if (id == null) {
            return System.identityHashCode(this);
        }

        return id.hashCode();
    }


    public Long getBatchGkey() {
        return batchGkey;
    }


    protected void setBatchGkey(Long batchGkey) {
        this.batchGkey = batchGkey;
    }


    public String getBatchId() {
        return batchId;
    }


    protected void setBatchId(String batchId) {
        this.batchId = batchId;
    }


    public String getBatchDescription() {
        return batchDescription;
    }


    protected void setBatchDescription(String batchDescription) {
        this.batchDescription = batchDescription;
    }


    public InvoiceBatchStatusEnum getBatchStatus() {
        return batchStatus;
    }


    protected void setBatchStatus(InvoiceBatchStatusEnum batchStatus) {
        this.batchStatus = batchStatus;
    }


    public Date getBatchEffectiveDate() {
        return batchEffectiveDate;
    }


    protected void setBatchEffectiveDate(Date batchEffectiveDate) {
        this.batchEffectiveDate = batchEffectiveDate;
    }


    public Date getBatchCurrencyEffectiveDate() {
        return batchCurrencyEffectiveDate;
    }


    protected void setBatchCurrencyEffectiveDate(Date batchCurrencyEffectiveDate) {
        this.batchCurrencyEffectiveDate = batchCurrencyEffectiveDate;
    }


    public Long getBatchInvoiceGkey() {
        return batchInvoiceGkey;
    }


    protected void setBatchInvoiceGkey(Long batchInvoiceGkey) {
        this.batchInvoiceGkey = batchInvoiceGkey;
    }


    public String getBatchNotes() {
        return batchNotes;
    }


    protected void setBatchNotes(String batchNotes) {
        this.batchNotes = batchNotes;
    }


    public String getBatchLogMessage() {
        return batchLogMessage;
    }


    protected void setBatchLogMessage(String batchLogMessage) {
        this.batchLogMessage = batchLogMessage;
    }


    public Boolean getBatchIsTracingRequired() {
        return batchIsTracingRequired;
    }


    protected void setBatchIsTracingRequired(Boolean batchIsTracingRequired) {
        this.batchIsTracingRequired = batchIsTracingRequired;
    }


    public Date getBatchCreated() {
        return batchCreated;
    }


    protected void setBatchCreated(Date batchCreated) {
        this.batchCreated = batchCreated;
    }


    public String getBatchCreator() {
        return batchCreator;
    }


    protected void setBatchCreator(String batchCreator) {
        this.batchCreator = batchCreator;
    }


    public Date getBatchChanged() {
        return batchChanged;
    }


    protected void setBatchChanged(Date batchChanged) {
        this.batchChanged = batchChanged;
    }


    public String getBatchChanger() {
        return batchChanger;
    }


    protected void setBatchChanger(String batchChanger) {
        this.batchChanger = batchChanger;
    }


    public InvoiceType getBatchInvoiceType() {
        return batchInvoiceType;
    }


    protected void setBatchInvoiceType(InvoiceType batchInvoiceType) {
        this.batchInvoiceType = batchInvoiceType;
    }


    public Customer getBatchPayeeCustomer() {
        return batchPayeeCustomer;
    }


    protected void setBatchPayeeCustomer(Customer batchPayeeCustomer) {
        this.batchPayeeCustomer = batchPayeeCustomer;
    }


    public Customer getBatchContractCustomer() {
        return batchContractCustomer;
    }


    protected void setBatchContractCustomer(Customer batchContractCustomer) {
        this.batchContractCustomer = batchContractCustomer;
    }


    public Currency getBatchCurrency() {
        return batchCurrency;
    }


    protected void setBatchCurrency(Currency batchCurrency) {
        this.batchCurrency = batchCurrency;
    }


    public Facility getBatchFacility() {
        return batchFacility;
    }


    protected void setBatchFacility(Facility batchFacility) {
        this.batchFacility = batchFacility;
    }


    public SavedPredicate getBatchFilter() {
        return batchFilter;
    }


    /**
     * BatchInvoice sets this to null before deleting the old predicate.
     */
    protected void setBatchFilter(SavedPredicate batchFilter) {
        this.batchFilter = batchFilter;
    }


    public Complex getBatchComplex() {
        return batchComplex;
    }


    protected void setBatchComplex(Complex batchComplex) {
        this.batchComplex = batchComplex;
    }
}
