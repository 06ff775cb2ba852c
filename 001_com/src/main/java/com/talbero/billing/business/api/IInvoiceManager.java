/*
 * Declares the wider invoice lifecycle: cancel, delete, discard, payment-hold release,
 * paid-through updates and undoing a merge. Item-level changes go through delete,
 * updateInvoiceOnItemDelete and the extract-event queue, and volume discount counts can be rolled
 * back per item. Several lookups are nullable, so callers must handle null: chargeable events, due
 * date, extract events and merging into a new invoice. The array-based finalize and doInvoiceFinal
 * report through a MessageCollector and declare no checked exception, unlike the single-invoice
 * forms.
 */
package com.talbero.billing.business.api;

import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 *
 * Invoice Manager API to generate, recalculate, finalize and merge invoices
 *
 *
 */
public interface IInvoiceManager {

    public static final String BEAN_ID = "invoiceManager";

    public void updatePaidThroughDay(Invoice inInvoice);

    public void generate(Invoice inInvoice, Map inFieldChanges) throws BizViolation;

    /**
     * Overload of generate with an extra boxed inApplyChargeableET flag, which callers may pass as
     * null at the type level.
     */
    public void generate(Invoice inInvoice, Map inFieldChanges, Boolean inApplyChargeableET) throws BizViolation;

    public void finalize(Invoice inInvoice) throws BizViolation;

    public void doFinalize(Invoice inInvoice) throws BizViolation;

    public void doInvoiceFinalOnPayment(Invoice inInvoice) throws BizViolation;

    public void releasePaymentHold(Invoice inInvoice);

    public void cancel(Invoice inInvoice) throws BizViolation;

    public void recalc(Invoice inInvoice) throws BizViolation;

    public void delete(Invoice inInvoice) throws BizViolation;

    /**
     * Takes an array of items, in contrast to the single-item delete overload below.
     */
    public void updateInvoiceOnItemDelete(InvoiceItem[] inItems) throws BizViolation;

    public void delete(InvoiceItem inItem) throws BizViolation;

    public void queueExtractEventsForInvoiceItem(InvoiceItem inItem);

    public List getParametersForInvoiceType(Long inInvoiceTypeEnum) throws BizViolation;

    @Nullable
    public List getChargableEvents(String inInvoiceType) throws BizViolation;
    /**
     * Returns the storage amount for an invoice type and customer
     */
    @Deprecated
    public Map<MetafieldId, Object> storageAmountOwed(String inInvoiceType, Date effectiveDate, Customer inCustomer) throws BizViolation;

    /**
     * Call this function to run test for calculating amount
     */
    public Map<MetafieldId, Object> testStorageAmountOwed(String inCustomerId, Date inEffectiveDate, TieredCalculation inCalculationResult) throws BizViolation;

    @Nullable
    public Date getDueDateBasedOnRule(Customer inCustomer, Date inInvoiceDate);

    /**
     * Merges by a list of Long keys and returns the resulting Invoice; the target and new-draft
     * variants below take Serializable keys instead.
     */
    public Invoice mergeInvoice(final List<Long> inMergeInvoiceList)
            throws BizViolation;

    public Invoice mergeInvoiceToTarget(final List<Serializable> sourceInvoiceList, final Long targetInvoiceGkey) throws BizViolation;

    @Nullable
    public Invoice mergeInvoicesToNewInvoice(final List<Serializable> inInvoicesToMerge, final String inDraftInvoiceNbr) throws BizViolation;

    public void reverseInvItemCountFromVolumeDiscountStatistics(final InvoiceItem inInvoiceItem);

    /**
     * Returns a list of keys; removeInvoice is a boxed Boolean, so null is possible at the type
     * level.
     */
    public List<Serializable> undoMerge(final List<Serializable> sourceInvoiceList, Boolean removeInvoice) throws BizViolation;

    public void finalize(UserContext inUserContext, Invoice[] inInvoices, FieldChanges inFieldChanges, MessageCollector inMessageCollector);    

    @Nullable
    public IServiceExtract getExtractEventsForInvoiceItem(InvoiceItem inItem);
    
    public void doInvoiceFinal(UserContext inUserContext, Invoice[] inInvoices, FieldChanges inFieldChanges, MessageCollector inMessageCollector);

    public void discardInvoice(final Invoice inInvoice) throws BizViolation;
}
