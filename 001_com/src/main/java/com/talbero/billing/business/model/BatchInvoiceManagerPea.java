/*
 * Finds BatchInvoice records whose status is QUEUED, or loads them by key, and turns each one into
 * a generated Invoice. For each batch, createInvoiceHeader builds the invoice header from the
 * batch's own fields. getInvParametersFromPredicate turns the batch's saved filter into a
 * parameter map, and the invoiceManager bean generates the invoice from the header and that map.
 * The outcome is written back onto the batch: COMPLETE with the invoice key, or ERRORS with a log
 * message. A Quartz job entry point runs the queued pass through a persistence callback under the
 * job's user context.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.IBatchInvoiceManager;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.InvoiceBatchStatusEnum;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;

public class BatchInvoiceManagerPea extends BaseSessionPea implements IBatchInvoiceManager {

	/**
	 * {@inheritDoc}
	 */
	public void generateBatchInvoice() throws BizViolation {
		// Processes the QUEUED batches in the order the query returns them; errors thrown after a
		// header is built are caught inside the single-batch method, so such a failure does not
		// stop the remaining batches.
		List batchInvLists = getQueuedBatchInvoiceRecord();

		for (Iterator it = batchInvLists.iterator(); it.hasNext(); ) {
			BatchInvoice batchInv = (BatchInvoice)it.next();
			generateBatchInvoice(batchInv);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Nullable
	public Invoice generateBatchInvoice(BatchInvoice inBatchInvoice) throws BizViolation {
		// Header creation runs before the try block, so an exception there reaches the caller; a
		// null header means createInvoiceHeader has already marked the batch ERRORS, and null is
		// returned without calling the invoice manager.
		Invoice invoice = createInvoiceHeader(inBatchInvoice);
		try {
			if (invoice != null) { //proceed to generate invoice
				// Filter parameters become the generate arguments, keyed by internal name; a batch
				// without a saved filter passes an empty map.
				Map parmValues = getInvParametersFromPredicate(inBatchInvoice);
				IInvoiceManager mgr = (IInvoiceManager)Roastery.getBean("invoiceManager");
				mgr.generate(invoice, parmValues);
				// Links the batch to its generated invoice by storing the invoice's primary key,
				// cast to Long.
				inBatchInvoice.setBatchInvoiceGkey((Long)invoice.getPrimaryKey());
				inBatchInvoice.setBatchStatus(InvoiceBatchStatusEnum.COMPLETE);
			}
		} catch (Throwable t) {
			// Any Throwable, errors included, is recorded as ERRORS with its toString text, and
			// null is returned even though an invoice header object was already created.
			inBatchInvoice.setBatchStatus(InvoiceBatchStatusEnum.ERRORS);
			inBatchInvoice.setBatchLogMessage(t.toString());
			invoice = null;
		}
		return invoice;
	}

	public List getQueuedBatchInvoiceRecord() {
		List batchInvLists = null;
		// Matches BATCH_STATUS against the QUEUED string and returns whatever list the query
		// yields.
		DomainQuery dq = QueryUtils.createDomainQuery("BatchInvoice").addDqPredicate(PredicateFactory.eq(BillingField.BATCH_STATUS, QUEUED));
		batchInvLists = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		return batchInvLists;
	}

	/**
	 * Returns null and marks the batch ERRORS when invoice type, payee customer or currency is
	 * null; the effective date is passed on as is, even when it is null.
	 */
	@Nullable
	private Invoice createInvoiceHeader(BatchInvoice inBatchInvoice) {
		Invoice invoice = null;

		Date effectiveDate = inBatchInvoice.getBatchEffectiveDate();
		Date currencyEffectiveDate = inBatchInvoice.getBatchCurrencyEffectiveDate();
		InvoiceType invoiceType = inBatchInvoice.getBatchInvoiceType();
		Customer payeeCustomer = inBatchInvoice.getBatchPayeeCustomer();
		Currency currency = inBatchInvoice.getBatchCurrency();
		if (invoiceType != null && payeeCustomer != null && currency != null) {
			// The payee customer is passed for both customer arguments of createInvoice.
			invoice = com.talbero.billing.business.model.Invoice.createInvoice(effectiveDate, invoiceType, payeeCustomer, payeeCustomer, currency);
			invoice.setInvoiceFacility(inBatchInvoice.getBatchFacility());
			InvoiceMessage.registerInfo(invoice, "Invoice created using BatchInvoice processing Batch gkey: " + inBatchInvoice.getBatchGkey() + " Batch Id: " + inBatchInvoice.getBatchId());
			invoice.setInvoiceContractCustomer(inBatchInvoice.getBatchContractCustomer());
			// The currency effective date is applied only after the header, facility, info message
			// and contract customer are in place.
			invoice.updateInvCrrencyEffectiveDate(currencyEffectiveDate);
		} else {
			inBatchInvoice.setBatchStatus(InvoiceBatchStatusEnum.ERRORS);
			inBatchInvoice.setBatchLogMessage("Missing required column details effectiveDate/invoiceType/PayeeCustomer/Currency");
		}
		return invoice;
	}

	private Map getInvParametersFromPredicate(BatchInvoice inBatchInvoice) {
		SavedPredicate batchInvPredicate = inBatchInvoice.getBatchFilter();
		Map<Object, Object> outParms = new HashMap<Object, Object>();
		if (batchInvPredicate != null) {
			List<ValueHolder> parameters = new ArrayList<ValueHolder>();
			batchInvPredicate.getPredicateParameterFieldVaos(parameters);
			// A later parameter with the same internal name overwrites an earlier one, e.g. two
			// entries named X with values 1 then 2 leave X mapped to 2.
			for (ValueHolder vao : parameters) {
				String internalName = (String)vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
				Object value = vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VALUE);
				outParms.put(internalName, value);
			}
		}
		return outParms;
	}

	/**
	 * {@inheritDoc}
	 */
	public void generateBatchInvoice(Serializable[] inBatchInvoiceGkeys) throws BizViolation {
		// Loads each key through _hibernateApi and processes it like a queued batch; a null array
		// throws NullPointerException at the length check.
		for (int i = 0; i < inBatchInvoiceGkeys.length; i++) {
			Serializable batchInvGkey = inBatchInvoiceGkeys[i];
			BatchInvoice batchInv = _hibernateApi.load(BatchInvoice.class, batchInvGkey);
			generateBatchInvoice(batchInv);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void generateInvoiceForQueuedBatchInvoice(JobExecutionContext inJobExecutionContext) {
		// The user context is read from the job data map under the key QuartzUserContext, and the
		// persistence template runs the queued pass under it.
		final UserContext uc = (UserContext)inJobExecutionContext.getJobDetail().getJobDataMap().get("QuartzUserContext");
		final JobDetail jobDetail = inJobExecutionContext.getJobDetail();

		PersistenceTemplate pt = new PersistenceTemplate(uc);
		pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				try {
					generateBatchInvoice();
				} catch (BizViolation inBizViolation) {
					// Only BizViolation is caught here; it is logged with the job key and the job
					// call then returns normally.
					LOGGER.error("Error generating invoices for Batch invoices through job '" + jobDetail.getKey() + "' : " + inBizViolation.getMessage());
				}
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	public Serializable[] getBatchInvoiceGkeysByInvoiceGkeys(Serializable[] inInvoiceGkeys) {
		// Delegates to the static lookup on BatchInvoice, with no added checks.
		return BatchInvoice.getBatchInvoiceGkeysByInvoiceGkeys(inInvoiceGkeys);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isBatchInvoicesExistsByInvoiceGkeys(Serializable[] inInvoiceGkeys) {
		return BatchInvoice.isBatchInvoicesExistsByInvoiceGkeys(inInvoiceGkeys);
	}

	//--------------------------------------------------------------------------
	private static final Logger LOGGER = Logger.getLogger(BatchInvoiceManagerPea.class);
	/**
	 * Package-visible status value compared with BATCH_STATUS when selecting batches to process.
	 */
	static final String QUEUED = "QUEUED";
}
