/*
 * Invoice batch entity: it adds creation defaults, archiving, insert and update hooks, uniqueness
 * validation and static finders on top of the persistent state in BatchInvoiceHbr. A new batch
 * starts QUEUED with tracing off, and on insert it takes the thread's facility when none is set.
 * When field changes are applied, supplied predicate parameter values are first turned into a new
 * batch filter, copied from the invoice type's filter and filled with those values, and the old
 * filter is deleted before the remaining changes reach the superclass. The static helpers look
 * batches up by batch id or by linked invoice gkey, and the find-or-create methods save a new
 * batch only when no batch with that id exists.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Complex;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.InvoiceBatchStatusEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.business.SavedPredicateUtils;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class BatchInvoice extends BatchInvoiceHbr implements IArchiveable {

    /**
     * Every new batch begins queued with tracing switched off; the find-or-create paths rely on
     * this because they never set status or tracing themselves.
     */
    public BatchInvoice() {
        setBatchStatus(InvoiceBatchStatusEnum.QUEUED);
        setBatchIsTracingRequired(Boolean.FALSE);
    }

    /**
     * Archived copies of a batch are written as ArchiveBatchInvoice.
     */
    public Class getArchiveClass() {
        return ArchiveBatchInvoice.class;
    }

	/**
	 * Whether a batch is archived before purge depends on a billing setting evaluated for the
	 * current thread's user context, so the answer can differ between users or scopes.
	 */
	@Override
	public boolean doArchive() {
		UserContext userContext = ContextHelper.getThreadUserContext();
		return BillingConfig.ARCHIVE_BATCH_INVOICES_PRIOR_TO_PURGE.isOn(userContext);
	}

    /**
     * Loads the linked Invoice on every call to read its draft number, and returns null only when
     * no invoice gkey is stored.
     */
    @Nullable
    public Long getBatchInvoiceDrftNbr() {
        Long invoiceGkey = getBatchInvoiceGkey();
        if (invoiceGkey != null) {
            Invoice invoice = Invoice.hydrate(invoiceGkey);
            return invoice.getInvoiceDraftNbr();
        }
        return null;
    }

    /**
     * The superclass hook runs first; a facility is added from the thread context only when the
     * batch has none, so a facility given by the caller is kept.
     */
    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        super.preProcessInsert(inOutMoreChanges);

        if(getBatchFacility() == null) {
            inOutMoreChanges.setFieldChange(BillingField.BATCH_FACILITY, ContextHelper.getThreadFacility());
        }
    }

    /**
     * The filter step must run before the superclass applies the changes, because it replaces the
     * parameter-values pseudo-field with a BATCH_FILTER change and strips the pseudo-field, so the
     * superclass never receives it.
     */
    public void applyFieldChanges(FieldChanges inFieldChanges) {
        createOrUpdateFilter(inFieldChanges);
        super.applyFieldChanges(inFieldChanges);
    }

    /**
     * Turns PREDICATE_PARM_VALUES into a batch filter. With a non-empty map it reads the invoice
     * type gkey from the BATCH_INVOICE_TYPE change in the same set, so that change must be
     * present, since its new value is read without a null check. It then loads the type, copies
     * the type's filter with the values applied, and queues it as BATCH_FILTER.
     */
    private void createOrUpdateFilter(FieldChanges inOutFieldChanges) {
        if (inOutFieldChanges.hasFieldChange(BillingBizMetafield.PREDICATE_PARM_VALUES)) {
            FieldChange change = inOutFieldChanges.getFieldChange(BillingBizMetafield.PREDICATE_PARM_VALUES);
            Map parametersValueMap = (Map) change.getNewValue();
            if (parametersValueMap != null && !parametersValueMap.isEmpty()) {
                FieldChange invtypeChange = inOutFieldChanges.getFieldChange(BillingField.BATCH_INVOICE_TYPE);
                Long invtypGkey = (Long) invtypeChange.getNewValue();
                InvoiceType invoiceType = HibernateApi.getInstance().load(InvoiceType.class, invtypGkey);
                if (invoiceType != null) {
                    SavedPredicate invtypFilter = invoiceType.getInvtypeFilter();
                    SavedPredicate newBatchFilter = copyPredicateWithSuppliedParmsValues(invtypFilter, parametersValueMap);
                    inOutFieldChanges.setFieldChange(BillingField.BATCH_FILTER, newBatchFilter);
                }
            }

            // Runs whenever the pseudo-field is present, even with a null or empty map; in that
            // case no replacement is queued and the batch ends up with no filter.
            SavedPredicate oldBatchFilter = getBatchFilter();
            if (oldBatchFilter != null) {
                // The reference is cleared before the old predicate is deleted, so the batch no
                // longer points at a deleted row.
                setBatchFilter(null);
                HibernateApi.getInstance().delete(oldBatchFilter);
            }
        }
        // Removed unconditionally so the pseudo-field never reaches the superclass, even when it
        // was absent or empty.
        inOutFieldChanges.removeFieldChange(BillingBizMetafield.PREDICATE_PARM_VALUES);
    }

    /**
     * Builds a fresh SavedPredicate from the source's VAO and fills parameter values into that new
     * object only, so the invoice type's own filter object is not passed to applyValues.
     */
    public static SavedPredicate copyPredicateWithSuppliedParmsValues(SavedPredicate inPredicate,
                                                                      Map inParametersValueMap) {
        SavedPredicate predicate = new SavedPredicate(inPredicate.getPredicateVao());
        applyValues(predicate, inParametersValueMap);
        return predicate;
    }


    /**
     * Keeps every violation from the superclass and chains a non-unique-id violation onto it when
     * another batch already has this batch id.
     */
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        MetafieldIdList uniqueFields = new MetafieldIdList();
        uniqueFields.add(BillingField.BATCH_ID);

        if (!isUniqueInClass(uniqueFields)) {
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.ERRKEY__NON_UNIQUE_BATCH_INVOICE_ID, bv, null, getBatchId());
        }

        return bv;
    }
    
    /**
     * Values for INVOICE_EFFECTIVE_DATE_SELECTION are dropped and never stored on the batch; every
     * other field is passed on to the superclass.
     */
    public void setFieldValue(MetafieldId inFieldId, Object inFieldValue) {
    	if(BillingBizMetafield.INVOICE_EFFECTIVE_DATE_SELECTION.equals(inFieldId)) {
    		//do nothing 	
    	} else {
    		super.setFieldValue(inFieldId, inFieldValue);
    	}
    }

    /**
     * Walks the predicate tree depth first, matching nodes by their parameter internal name. A
     * matching node that takes a parameter gets its value formatted for its own metafield. A
     * matching node typed NO_PARM is left as is, and the children of any matching node are not
     * visited. A node that does not match is descended into. For example, with the map {custParm:
     * X}, an AND root without that name recurses, and its child named custParm receives X as a
     * value string.
     */
    private static void applyValues(SavedPredicate inOutPredicate, Map inParametersValueMap) {
        String metafield = inOutPredicate.getPrdctMetafield();
        // Only used when a value is formatted below; it is resolved for every node visited.
        MetafieldId metafieldId = MetafieldIdFactory.valueOf(metafield);
        boolean contains = inParametersValueMap.containsKey(inOutPredicate.getPrdctParameterInternalName());
        if (contains) {
            PredicateParmEnum parameterType = inOutPredicate.getPrdctParameterType();
            if (!PredicateParmEnum.NO_PARM.equals(parameterType)) {
                Object value = inParametersValueMap.get(inOutPredicate.getPrdctParameterInternalName());
                inOutPredicate.setPrdctValue(SavedPredicateUtils.formValueString(metafieldId, value));
            }
        } else {
            List childList = inOutPredicate.getPrdctChildPrdctList();
            if (childList != null) {
                for (Object aChildList : childList) {
                    SavedPredicate predicate = (SavedPredicate) aChildList;
                    applyValues(predicate, inParametersValueMap);
                }
            }
        }
    }

    /**
     * Returns null for a null gkey; otherwise it returns the single batch whose linked invoice
     * gkey matches, or whatever the unique lookup yields when there is none.
     */
    @Nullable
    public static BatchInvoice getBatchInvoiceByInvoiceGkey(Long inInvoiceGkey) {
        BatchInvoice batch = null;
        if (null != inInvoiceGkey) {
            DomainQuery dq = QueryUtils.createDomainQuery("BatchInvoice").
                    addDqPredicate(PredicateFactory.eq(BillingField.BATCH_INVOICE_GKEY, inInvoiceGkey));
            batch = (BatchInvoice) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
        }
        return batch;
    }

    /**
     * A null array gives null rather than an empty array; otherwise it returns the primary keys of
     * all batches linked to any of the given invoice gkeys.
     */
    @Nullable
    public static Serializable[] getBatchInvoiceGkeysByInvoiceGkeys(Serializable[] inInvoiceGkeys) {
    	Serializable[] batchGkeys = null;
		if (null != inInvoiceGkeys) {
            DomainQuery dq = QueryUtils.createDomainQuery("BatchInvoice").
                    addDqPredicate(PredicateFactory.in(BillingField.BATCH_INVOICE_GKEY, inInvoiceGkeys));
            batchGkeys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
        }
		return batchGkeys;
   }

    /**
     * This existence check, unlike the two lookups above, has no null guard on the array.
     */
    public static boolean isBatchInvoicesExistsByInvoiceGkeys(Serializable[] inInvoiceGkeys) {
        DomainQuery dq = QueryUtils.createDomainQuery("BatchInvoice")
                .addDqPredicate(PredicateFactory.in(BillingField.BATCH_INVOICE_GKEY, inInvoiceGkeys));
        return Roastery.getHibernateApi().existsByDomainQuery(dq);
    }

    /**
     * Looks the batch up by id first; a new batch is saved with only id, description and complex,
     * plus the constructor defaults.
     */
    public static BatchInvoice findOrCreateBatchInvoice(String inBatchId, String inBatchDescription, Complex inBatchComplex) {
        BatchInvoice batch = findBatchInvoice(inBatchId);
        if (null == batch) {
            batch = createBatchInvoice(inBatchId, inBatchDescription, inBatchComplex);
        }
        return batch;
    }

    /**
     * If a batch with this id already exists it is returned unchanged, and the type, customers,
     * currency and effective date arguments are ignored; they apply only when a new batch is
     * created.
     */
    public static BatchInvoice findOrCreateBatchInvoice(String inBatchId,
                                                        String inBatchDescription,
                                                        Complex inBatchComplex,
                                                        InvoiceType inInvoiceType,
                                                        Customer inPayeeCustomer,
                                                        Customer inContractCustomer,
                                                        Currency inCurrency,
                                                        Date inEffectiveDate) {
        BatchInvoice batch = findBatchInvoice(inBatchId);
        if (batch == null) {
            batch = createBatchInvoice(inBatchId,
                    inBatchDescription,
                    inBatchComplex,
                    inInvoiceType,
                    inPayeeCustomer,
                    inContractCustomer,
                    inCurrency,
                    inEffectiveDate);
        }
        return batch;
    }

    /**
     * Sets every supplied value and saves the batch in the current persistence session before
     * returning it.
     */
    private static BatchInvoice createBatchInvoice(String inBatchId, String inBatchDescription, Complex inBatchComplex, InvoiceType inInvoiceType, Customer inPayeeCustomer, Customer inContractCustomer, Currency inCurrency, Date inEffectiveDate) {
        BatchInvoice batch;
        batch = new BatchInvoice();
        batch.setBatchId(inBatchId);
        batch.setBatchDescription(inBatchDescription);
        batch.setBatchComplex(inBatchComplex);
        batch.setBatchInvoiceType(inInvoiceType);
        batch.setBatchPayeeCustomer(inPayeeCustomer);
        batch.setBatchContractCustomer(inContractCustomer);
        batch.setBatchCurrency(inCurrency);
        batch.setBatchEffectiveDate(inEffectiveDate);
        Roastery.getHibernateApi().save(batch);
        return batch;
    }

    private static BatchInvoice createBatchInvoice(String inBatchId, String inBatchDescription, Complex inBatchComplex) {
        BatchInvoice batch;
        batch = new BatchInvoice();
        batch.setBatchId(inBatchId);
        batch.setBatchDescription(inBatchDescription);
        batch.setBatchComplex(inBatchComplex);
        Roastery.getHibernateApi().save(batch);
        return batch;
    }

    /**
     * Loads a batch by its primary key through the shared HibernateApi instance.
     */
    public static BatchInvoice hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(BatchInvoice.class, inPrimaryKey);
    }

    /**
     * Matches on batch id with a unique-result query, which is why validateChanges keeps batch ids
     * unique.
     */
    @Nullable
    private static BatchInvoice findBatchInvoice(String inBatchId) {
        DomainQuery dq = QueryUtils.createDomainQuery("BatchInvoice").
                addDqPredicate(PredicateFactory.eq(BillingField.BATCH_ID, inBatchId));
        return (BatchInvoice) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Public entry point for changing the currency effective date, since the inherited setter is
     * protected.
     */
    public void updateBatchInvCurrencyEffectiveDate(Date inCurrencyEfectiveDate) {
        setBatchCurrencyEffectiveDate(inCurrencyEfectiveDate);
    }

}
