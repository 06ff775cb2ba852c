/*
 * Holds an archived invoice batch as a persistent entity made of plain getters and setters over
 * private fields, most of them either a Long key or a String id. Identity rests on the batch gkey:
 * getPrimaryKey, equals and hashCode all read it through getArBatchGkey, so the three agree once a
 * key is set. Before that, equals and hashCode fall back to object identity. Facility and Complex
 * are kept as object references rather than as keys or ids.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.billing.business.atoms.InvoiceBatchStatusEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Abstract, so only a concrete subclass can be created; persistence behaviour is inherited from
 * HibernatingEntity.
 */
@SuppressWarnings( "unchecked" )
public abstract class ArchiveBatchInvoiceHbr extends HibernatingEntity implements Serializable {

    /**
     * Exposes the gkey as the key the persistence layer sees; it is null until setArBatchGkey
     * runs.
     */
    public Serializable getPrimaryKey() {
        return getArBatchGkey();
    }

    /**
     * Two distinct instances are equal only when both hold equal gkeys, for example 42L and 42L;
     * no other field is compared.
     */
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }

        Object objPkey = getArBatchGkey();
        // With no key assigned, only the same reference counts as equal, so two new instances with
        // identical field values stay unequal.
        if (objPkey == null) {
            return false;
        }

        // The instanceof test rejects null, and any subclass of this type may compare equal to
        // another.
        if (!(inOther instanceof ArchiveBatchInvoiceHbr)) return false;

        ArchiveBatchInvoiceHbr that = (ArchiveBatchInvoiceHbr)inOther;
        return objPkey.equals(that.getArBatchGkey());
    }

    /**
     * Matches equals: key-based once a key exists, identity-based before that. An instance placed
     * in a hash-based collection before its key is set hashes differently afterwards and must be
     * re-added to be found.
     */
    public int hashCode() {
        Object objPkey = getArBatchGkey();
        return objPkey == null ? System.identityHashCode(this) : objPkey.hashCode();
    }

    public Long getArBatchGkey() {
       return _arBatchGkey;
    }

    /**
     * The setter changes identity, so equals and hashCode results change with it.
     */
    public void setArBatchGkey(Long arBatchGkey) {
        _arBatchGkey = arBatchGkey;
    }

    public Date getArBatchArchiveDate() {
       return _arBatchArchiveDate;
    }

    /**
     * Stores the caller's Date reference, not a copy, so later changes to that Date object show
     * through this field; the same holds for the other Date setters.
     */
    public void setArBatchArchiveDate(Date arBatchArchiveDate) {
        _arBatchArchiveDate = arBatchArchiveDate;
    }

    /**
     * A second Long held apart from the entity's own gkey; it takes no part in equals or hashCode.
     */
    public Long getArBatchOriginalGkey() {
       return _arBatchOriginalGkey;
    }

    public void setArBatchOriginalGkey(Long arBatchOriginalGkey) {
        _arBatchOriginalGkey = arBatchOriginalGkey;
    }

    public String getArBatchId() {
       return _arBatchId;
    }

    public void setArBatchId(String arBatchId) {
        _arBatchId = arBatchId;
    }

    public String getArBatchDescription() {
       return _arBatchDescription;
    }

    public void setArBatchDescription(String arBatchDescription) {
        _arBatchDescription = arBatchDescription;
    }

    public InvoiceBatchStatusEnum getArBatchStatus() {
       return _arBatchStatus;
    }

    /**
     * Accepts any InvoiceBatchStatusEnum value or null; no transition between statuses is checked
     * here.
     */
    public void setArBatchStatus(InvoiceBatchStatusEnum arBatchStatus) {
        _arBatchStatus = arBatchStatus;
    }

    /**
     * Keys and ids come in pairs, such as this gkey and the invoice type id below; the setters do
     * not keep a pair consistent, so callers must set both.
     */
    public Long getArBatchInvoiceTypeGkey() {
       return _arBatchInvoiceTypeGkey;
    }

    public void setArBatchInvoiceTypeGkey(Long arBatchInvoiceTypeGkey) {
        _arBatchInvoiceTypeGkey = arBatchInvoiceTypeGkey;
    }

    public String getArBatchInvoiceTypeId() {
       return _arBatchInvoiceTypeId;
    }

    public void setArBatchInvoiceTypeId(String arBatchInvoiceTypeId) {
        _arBatchInvoiceTypeId = arBatchInvoiceTypeId;
    }

    public Long getArBatchPayeeCustomerGkey() {
       return _arBatchPayeeCustomerGkey;
    }

    public void setArBatchPayeeCustomerGkey(Long arBatchPayeeCustomerGkey) {
        _arBatchPayeeCustomerGkey = arBatchPayeeCustomerGkey;
    }

    public String getArBatchPayeeCustomerId() {
       return _arBatchPayeeCustomerId;
    }

    public void setArBatchPayeeCustomerId(String arBatchPayeeCustomerId) {
        _arBatchPayeeCustomerId = arBatchPayeeCustomerId;
    }

    public Long getArBatchContractCustomerGkey() {
       return _arBatchContractCustomerGkey;
    }

    public void setArBatchContractCustomerGkey(Long arBatchContractCustomerGkey) {
        _arBatchContractCustomerGkey = arBatchContractCustomerGkey;
    }

    public String getArBatchContractCustomerId() {
       return _arBatchContractCustomerId;
    }

    public void setArBatchContractCustomerId(String arBatchContractCustomerId) {
        _arBatchContractCustomerId = arBatchContractCustomerId;
    }

    public Long getArBatchCurrencyGkey() {
       return _arBatchCurrencyGkey;
    }

    public void setArBatchCurrencyGkey(Long arBatchCurrencyGkey) {
        _arBatchCurrencyGkey = arBatchCurrencyGkey;
    }

    public String getArBatchCurrencyId() {
       return _arBatchCurrencyId;
    }

    public void setArBatchCurrencyId(String arBatchCurrencyId) {
        _arBatchCurrencyId = arBatchCurrencyId;
    }

    public Date getArBatchEffectiveDate() {
       return _arBatchEffectiveDate;
    }

    public void setArBatchEffectiveDate(Date arBatchEffectiveDate) {
        _arBatchEffectiveDate = arBatchEffectiveDate;
    }

    public Date getArBatchCurrencyEffectiveDate() {
       return _arBatchCurrencyEffectiveDate;
    }

    public void setArBatchCurrencyEffectiveDate(Date arBatchCurrencyEffectiveDate) {
        _arBatchCurrencyEffectiveDate = arBatchCurrencyEffectiveDate;
    }

    public Long getArBatchFilterGkey() {
       return _arBatchFilterGkey;
    }

    public void setArBatchFilterGkey(Long arBatchFilterGkey) {
        _arBatchFilterGkey = arBatchFilterGkey;
    }

    public String getArBatchFilter() {
       return _arBatchFilter;
    }

    public void setArBatchFilter(String arBatchFilter) {
        _arBatchFilter = arBatchFilter;
    }

    public Long getArBatchInvoiceGkey() {
       return _arBatchInvoiceGkey;
    }

    public void setArBatchInvoiceGkey(Long arBatchInvoiceGkey) {
        _arBatchInvoiceGkey = arBatchInvoiceGkey;
    }

    /**
     * Stored as a Long, so an unset draft number reads as null rather than zero.
     */
    public Long getArBatchInvoiceDraftNbr() {
       return _arBatchInvoiceDraftNbr;
    }

    public void setArBatchInvoiceDraftNbr(Long arBatchInvoiceDraftNbr) {
        _arBatchInvoiceDraftNbr = arBatchInvoiceDraftNbr;
    }

    public String getArBatchNotes() {
       return _arBatchNotes;
    }

    public void setArBatchNotes(String arBatchNotes) {
        _arBatchNotes = arBatchNotes;
    }

    public String getArBatchLogMessage() {
       return _arBatchLogMessage;
    }

    public void setArBatchLogMessage(String arBatchLogMessage) {
        _arBatchLogMessage = arBatchLogMessage;
    }

    /**
     * A Boolean wrapper, so null, meaning never set, is distinct from false; unboxing it into a
     * boolean while null throws NullPointerException.
     */
    public Boolean getArBatchIsTracingRequired() {
       return _arBatchIsTracingRequired;
    }

    public void setArBatchIsTracingRequired(Boolean arBatchIsTracingRequired) {
        _arBatchIsTracingRequired = arBatchIsTracingRequired;
    }

    /**
     * The created, creator, changed and changer fields are set only through their setters; nothing
     * in this class fills them automatically.
     */
    public Date getArBatchCreated() {
       return _arBatchCreated;
    }

    public void setArBatchCreated(Date arBatchCreated) {
        _arBatchCreated = arBatchCreated;
    }

    public String getArBatchCreator() {
       return _arBatchCreator;
    }

    public void setArBatchCreator(String arBatchCreator) {
        _arBatchCreator = arBatchCreator;
    }

    public Date getArBatchChanged() {
       return _arBatchChanged;
    }

    public void setArBatchChanged(Date arBatchChanged) {
        _arBatchChanged = arBatchChanged;
    }

    public String getArBatchChanger() {
       return _arBatchChanger;
    }

    public void setArBatchChanger(String arBatchChanger) {
        _arBatchChanger = arBatchChanger;
    }

    public Facility getArBatchFacility() {
       return _arBatchFacility;
    }

    /**
     * Holds the Facility object itself; whether it is loaded or saved along with this entity
     * depends on the mapping, not on this class.
     */
    public void setArBatchFacility(Facility arBatchFacility) {
        _arBatchFacility = arBatchFacility;
    }

    public Complex getArBatchComplex() {
       return _arBatchComplex;
    }

    public void setArBatchComplex(Complex arBatchComplex) {
        _arBatchComplex = arBatchComplex;
    }

    /**
     * No field has an initializer, so every getter returns null until its setter has run.
     */
    private Long _arBatchGkey;
    private Date _arBatchArchiveDate;
    private Long _arBatchOriginalGkey;
    private String _arBatchId;
    private String _arBatchDescription;
    private InvoiceBatchStatusEnum _arBatchStatus;
    private Long _arBatchInvoiceTypeGkey;
    private String _arBatchInvoiceTypeId;
    private Long _arBatchPayeeCustomerGkey;
    private String _arBatchPayeeCustomerId;
    private Long _arBatchContractCustomerGkey;
    private String _arBatchContractCustomerId;
    private Long _arBatchCurrencyGkey;
    private String _arBatchCurrencyId;
    private Date _arBatchEffectiveDate;
    private Date _arBatchCurrencyEffectiveDate;
    private Long _arBatchFilterGkey;
    private String _arBatchFilter;
    private Long _arBatchInvoiceGkey;
    private Long _arBatchInvoiceDraftNbr;
    private String _arBatchNotes;
    private String _arBatchLogMessage;
    private Boolean _arBatchIsTracingRequired;
    private Date _arBatchCreated;
    private String _arBatchCreator;
    private Date _arBatchChanged;
    private String _arBatchChanger;
    private Facility _arBatchFacility;
    private Complex _arBatchComplex;
}
