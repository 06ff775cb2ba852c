/*
 * Persistent invoice entity that adds billing behaviour on top of its Hibernate-mapped base class.
 * It creates draft invoices numbered from a sequence. It allows purge and archive only when no
 * credit or payment it shares has an item on an invoice finalized after the retention cutoff. Its
 * totals come from queries over items, item taxes, discounts, credits and payments. Each total
 * runs through one rounding path: the facility's billing setting picks the rounding mode and
 * whether items or taxes are rounded one by one, and an optional rounding extension may replace
 * the result. Insert and update hooks fill defaults and normalize the finalized date before
 * persistence. Other methods copy filter parameters and extract fields into parm values, clone the
 * invoice and its children for merging, and find the extract events billed on it.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.argo.business.util.QueryUtil;
import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.BillingPurgeManager;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.api.BillingUtils;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.BillingEventEnum;
import com.talbero.billing.business.atoms.BillingLogicalEntityEnum;
import com.talbero.billing.business.atoms.BillingSeverityEnum;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.InvoiceItemStatusEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.calculators.TaxCalulator;
import com.talbero.billing.extension.handlers.IAmountRoundingExtensionHandler;
import com.talbero.billing.portal.query.SubQueryPredicate;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.AggregateFunctionType;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryImpl;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Cloneable so the merge process can copy an invoice, and IArchiveable so that, before purging,
 * the archiver can copy the row into the class returned by getArchiveClass when doArchive agrees.
 */
@SuppressWarnings("deprecation")
public class Invoice extends InvoiceHbr implements Cloneable, Serviceable, IArchiveable {

	/**
	 * The purge is skipped without any error when a shared credit or payment still touches a
	 * recently finalized invoice, so callers cannot tell from this call whether the row was
	 * removed.
	 */
	public void purge(){
		if(checkInvoiceDependencies()){
			 super.purge();
		}
	}

	/**
	 * Returns false as soon as either check finds a hit. Example: the cutoff is 90 days back, and
	 * credit C has one item on this invoice and another on an invoice finalized 10 days ago; that
	 * second item matches the count query, so purging is refused.
	 */
	private Boolean checkInvoiceDependencies() {
		Boolean allowPurge=Boolean.TRUE;
		//Get list of Credit Items...
		BillingPurgeManager bpm = (BillingPurgeManager) Roastery.getBean("billingPurgeManager");
		// The cutoff is the current time minus the configured number of days to retain, resolved
		// for the thread's user context.
		Date cutoffDate = bpm.getCutoffDate(UserContext.getThreadUserContext(), ArgoUtils.timeNowMillis(), BillingConfig.PURGE_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);
		Set<CreditItem> invCredits=this.getInvoiceCredits();
		if(invCredits.size()>0){
			// Keys of the parent credits rather than of the items, so the query below checks every
			// item of those credits on any invoice. A repeated key is harmless in the IN
			// predicate.
			List<Serializable> crdGkey = invCredits.stream().distinct().map(x -> x.getCrditmCredit().getCreditGkey()).collect(Collectors.toList());
			DomainQuery crdItmQry = QueryUtils.createDomainQuery("CreditItem");
			// Counts items of those credits whose invoice was finalized after the cutoff. One
			// match is enough to block the purge.
			crdItmQry.addDqPredicate(PredicateFactory.gt(BillingCompoundField.CREDIT_ITEM_INVOICE_FINALIZED_DATE, cutoffDate));
			crdItmQry.addDqPredicate(PredicateFactory.in(BillingField.CRDITM_CREDIT, crdGkey));
			if(Roastery.getHibernateApi().findCountByDomainQuery(crdItmQry)>0){
				allowPurge=false;
			}
		}
	     
		Set<PaymentItem> invoicePaymentItems = this.getInvoicePaymentItems();
		// The payment query runs only when the credit check has not already blocked the purge,
		// which saves a round trip.
		if(allowPurge && invoicePaymentItems.size()>0){
			// Same test as for credits, applied to the parent payments of this invoice's payment
			// items.
			List<Serializable> paymentGkeys = invoicePaymentItems.stream().distinct().map(x -> x.getPayitmPayment().getPayGkey()).collect(Collectors.toList());
			DomainQuery paymentItemQuery = QueryUtils.createDomainQuery("PaymentItem")
			                   .addDqPredicate(PredicateFactory.gt(BillingCompoundField.PAYITM_INVOICE_FINALIZED_DATE, cutoffDate))
			                   .addDqPredicate(PredicateFactory.in(BillingField.PAYITM_PAYMENT, paymentGkeys));
			if(Roastery.getHibernateApi().findCountByDomainQuery(paymentItemQuery)>0){
				allowPurge=false;
			}
		}
		return allowPurge;
	}

	public Class getArchiveClass() {
		return ArchiveInvoice.class;
	}
    
	/**
	 * When doArchive returns true, copy of the bean gets inserted in to the corresponding archived table in the database and the
	 * current one will be deleted.
	 */
	public boolean doArchive() {
		// An archive row with the same gkey means the invoice was already copied, so it is not
		// archived a second time.
		boolean found = ArchiveInvoice.exists(getInvoiceGkey());
		UserContext userContext = ContextHelper.getThreadUserContext();
		// Archiving needs three things: no existing archive copy, the archive-before-purge setting
		// switched on for this user, and the same dependency check that purge uses.
		return !found && BillingConfig.ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE.isOn(userContext) && checkInvoiceDependencies();
	}

	public static Invoice createInvoice(Date inEffectiveDate, InvoiceType inInvoiceType, Customer inPayeeCustomer, Customer inContractCustomer, Currency inCurrency) {
		return createInvoice(inEffectiveDate, inInvoiceType, inPayeeCustomer, inContractCustomer, inCurrency, null);
	}

	/**
	 * Uses the fixed DUMMY_DRAFT_NBR instead of drawing from the draft sequence, so building an
	 * invoice for a query consumes no sequence value. The invoice is still saved.
	 */
	public static Invoice createInvoiceForQuery(Date inEffectiveDate, InvoiceType inInvoiceType, Customer inPayeeCustomer, Customer inContractCustomer, Currency inCurrency){
		return createInvoice(inEffectiveDate, inInvoiceType, inPayeeCustomer, inContractCustomer, inCurrency, DUMMY_DRAFT_NBR);
	}


	/**
	 * A null draft number means the next sequence value is taken. Every invoice built here starts
	 * as DRAFT, not paid in full, in the thread's facility.
	 */
	private static Invoice createInvoice(Date inEffectiveDate, InvoiceType inInvoiceType, Customer inPayeeCustomer, Customer inContractCustomer, Currency inCurrency, Long inDraftNumber){
		Invoice invoice = new Invoice();
		invoice.setInvoiceStatus(InvoiceStatusEnum.DRAFT);
		if(inDraftNumber == null) {
            inDraftNumber = getNextInvoiceDraftNbr();
            LOGGER.debug("Setting Draft Nbr: " + inDraftNumber);
        }
		invoice.setInvoiceDraftNbr(inDraftNumber);
		invoice.setInvoiceEffectiveDate(inEffectiveDate);
		invoice.setInvoiceInvoiceType(inInvoiceType);
		invoice.setInvoicePayeeCustomer(inPayeeCustomer);
		invoice.setInvoiceContractCustomer(inContractCustomer);
		invoice.setInvoiceCurrency(inCurrency);

		// Set explicitly so that the null-to-true default in preProcessInsert does not apply to
		// invoices built here.
		invoice.setInvoicePaidInFull(Boolean.FALSE);
		invoice.setInvoiceFacility(ContextHelper.getThreadFacility());
		// Saved only after every field is set, so the returned invoice is already persistent.
		HibernateApi.getInstance().save(invoice);
		return invoice;
	}

	/**
	 * Don't allow users to set the following fields.
	 *
	 */
	public void setFieldValue(MetafieldId inFieldId, Object inFieldValue) {
		// Computed values and action or parameter metafields (totals, names, merge, print and
		// trace flags) are dropped here instead of being written. Several of them, such as the
		// totals, are computed by getters in this class. nullifyFields and setFieldValuesIfNotNull
		// also go through this method, so they cannot set these ids either.
		if (BillingBizMetafield.INVOICE_TOTAL_TOTAL.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_TOTAL_OWED.equals(inFieldId)
				|| BillingCompoundField.INVOICE_PAYEE_CUSTOMER_NAME.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_CONTRACT_NAME.equals(inFieldId)
				|| BillingGuiMetafield.PAYITM_FINAL_INVOICE.equals(inFieldId)
				|| BillingField.INVDIS_DISCOUNT_TYPE.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_TOTAL_TAXABLE.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_FINAL_NBR_SELECT.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_PARM_BEXU_ISO_LENGTH.equals(inFieldId)
				|| BillingBizMetafield.PAYITM_PARM_BEXU_IB_VISIT_ID.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_INTERFACE_STAMP_FLAG.equals(inFieldId)
				|| BillingBizMetafield.MERGE_TO_INVOICE.equals(inFieldId)
				|| BillingBizMetafield.MERGE_TO_INVOICE_TYPE.equals(inFieldId)
				|| BillingBizMetafield.DELETE_MERGED_INVOICE.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_PRINTER.equals(inFieldId)
				|| BillingBizMetafield.DISCOUNT_PARM_BEXU_IB_VISIT_ID.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_TOTAL_CHARGES.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_TOTAL_TAXES.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_TOTAL_CREDITS.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_TOTAL_CREDIT_TAXES.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_TOTAL_PAID.equals(inFieldId)
				|| BillingBizMetafield.IS_INVOICE_MERGED.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_GENERATE_TRACE_MODE.equals(inFieldId)
				|| BillingBizMetafield.PREDICATE_PARM_VALUES.equals(inFieldId)
				|| BillingBizMetafield.INVOICE_EFFECTIVE_DATE_SELECTION.equals(inFieldId)) {
			// Silent return: the caller gets no violation or message for a blocked field.
			return; // Don't allow updating these fields
		}
		super.setFieldValue(inFieldId, inFieldValue);
	}

	/**
	 * Adds no invoice rules of its own; the base class's violation is returned as is.
	 */
	public BizViolation validateChanges(FieldChanges inChanges) {
		BizViolation violation = super.validateChanges(inChanges);
		return violation;
	}


	/**
	 * Defaults are written into inOutMoreChanges so that persistence stores them together with the
	 * caller's changes.
	 */
	public void preProcessInsert(FieldChanges inOutMoreChanges) {
		super.preProcessInsert(inOutMoreChanges);
		// Draft number and DRAFT status are filled only when the draft number is missing. Invoices
		// from createInvoice already have both, and a clone has a null draft number, so it
		// receives a fresh one here.
		if (getInvoiceDraftNbr() == null) {
			Long draftNbr = getNextInvoiceDraftNbr();
			LOGGER.debug("Setting Draft Nbr: " + draftNbr);

			setSelfAndFieldChange(BillingField.INVOICE_DRAFT_NBR, draftNbr, inOutMoreChanges);
			setSelfAndFieldChange(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DRAFT, inOutMoreChanges);
		}
		// A missing paid-in-full flag defaults to true on insert.
		if (getInvoicePaidInFull() == null)
			setSelfAndFieldChange(BillingField.INVOICE_PAID_IN_FULL, Boolean.valueOf(true), inOutMoreChanges);

		// The facility is added only as a field change, not set on this object the way the fields
		// above are.
		if (getInvoiceFacility() == null) {
			inOutMoreChanges.setFieldChange(BillingField.INVOICE_FACILITY, ContextHelper.getThreadFacility());
		}
	}

	/**
	 * Update hook that rewrites a new finalized date in the facility's local time, copies a
	 * non-null paid-in-full change, and then records an update event.
	 */
	public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
		if (inChanges != null) {
			if (inChanges.hasFieldChange(BillingField.INVOICE_FINALIZED_DATE)) {
				FieldChange fc = inChanges.getFieldChange(BillingField.INVOICE_FINALIZED_DATE);
				Date finalDate = (Date) fc.getNewValue();
				if (finalDate != null) {
					try {
						// Formats the date in the facility's time zone and parses that text back,
						// so the stored Date holds the facility's local clock time. This needs the
						// invoice to have a facility.
						String finalizeDateStr = DateUtil.convertDateToLocalTime(finalDate, getInvoiceFacility().getTimeZone());
						finalDate = DateUtil.dateStringToDate(finalizeDateStr);
						// The normalized value is placed in inOutMoreChanges, and that entry is
						// what gets persisted.
						inOutMoreChanges.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, finalDate);
					} catch (ParseException e) {
						// the finalized date is left as given
					}
				}
			}

			if (inChanges.hasFieldChange(BillingField.INVOICE_PAID_IN_FULL)) {
				FieldChange fc = inChanges.getFieldChange(BillingField.INVOICE_PAID_IN_FULL);
				Boolean setPaid = (Boolean) fc.getNewValue();
				// A null paid-in-full value is not copied into the extra changes.
				if (setPaid != null)
					inOutMoreChanges.setFieldChange(BillingField.INVOICE_PAID_IN_FULL, setPaid);

			}

		}
		// Runs even when inChanges is null; the event is then recorded with null changes and no
		// message.
		recordFieldChangeEvent(inChanges, null);
	}


	/**
	 * Points each item back at this invoice before adding it, so both sides of the association
	 * agree. A null argument does nothing, and a missing item set is created.
	 */
	public void addInvoiceInvoiceItems(Set<InvoiceItem> inInvoiceItems) {
		if (inInvoiceItems != null) {
			for (Object itemObj : inInvoiceItems) {
				InvoiceItem item = (InvoiceItem) itemObj;
				item.setItemInvoice(this);
			}

			// The set is set back on the invoice after adding, so a newly created set becomes the
			// invoice's collection.
			Set<InvoiceItem> invoiceItems = getInvoiceInvoiceItems();
			if(invoiceItems == null) {
				invoiceItems = new HashSet();
			}

			invoiceItems.addAll(inInvoiceItems);
			this.setInvoiceInvoiceItems(invoiceItems);
		}

	}

	/**
	 * Removes the items from the collection only; their own invoice references are left unchanged.
	 * It needs an existing item set, because unlike addInvoiceInvoiceItems it creates none.
	 */
	public void removeInvoiceItems(Set<InvoiceItem> inInvoiceItems) {
		this.getInvoiceInvoiceItems().removeAll(inInvoiceItems);
	}

	/**
	 * Records an INVOICE_UPDATE event. A BizViolation from recording is not rethrown: it becomes a
	 * SEVERE message on the thread's message collector when one exists and is dropped otherwise.
	 */
	public void recordFieldChangeEvent(FieldChanges inChanges, String inMessage) {

		ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");

		// Message is used to piggyback an additional explanation.
		try {

			srvcMgr.recordEvent(BillingEventEnum.INVOICE_UPDATE, inMessage, null, null, this, inChanges);

		} catch (BizViolation inBizViolation) {
			MessageCollector messageCollector = ContextHelper.getThreadMessageCollector();
			if (messageCollector != null) {
				messageCollector.appendMessage(MessageLevel.SEVERE, inBizViolation.getMessageKey(), null, inBizViolation.getParms());
			}
		}

	}

	/**
	 * Builds a query predicate that compares the sum of an invoice's item amounts with inValue.
	 * COALESCE makes an invoice with no items compare as 0. inValue must be a Double because of
	 * the cast below.
	 */
	public static PredicateIntf formInvoiceTotalChargesPredicate(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue) {
		DomainQuery subQuery = new DomainQueryImpl("InvoiceItem") {
			// Caches the rewritten HQL for this subquery instance.
			private String _hqlSelect;
			public static final String SELECT = "select";
			public static final String END_PAREN = ")";
			public static final String COALESCE_BEGIN = "COALESCE(";
			public static final String COALESCE_END = ",0 )";

			@Override
			public String toHqlSelectString(String inEntityAlias) {
				// Rewrites once. Later calls return the cached string even if the query is changed
				// afterwards.
				if (_hqlSelect == null) {
					String hql = super.toHqlSelectString(inEntityAlias);

					// Start of the aggregate, just past "select" and one space. Example: in
					// "select sum(i.amt) from X", insertPoint1 lands on the "s" of "sum".
					int insertPoint1 = hql.indexOf(SELECT) + SELECT.length() + 1; // Add one for space
					// Point just past the first ")" and one more character. In the example it
					// lands after "sum(i.amt) ", giving "select COALESCE(sum(i.amt) ,0 )from X".
					// This relies on exactly one space after select and after the first ")".
					int insertPoint2 = hql.indexOf(END_PAREN) + END_PAREN.length() + 1; // Add one for space

					_hqlSelect = hql.substring(0, insertPoint1) + COALESCE_BEGIN + hql.substring(insertPoint1, insertPoint2)
							+ COALESCE_END + hql.substring(insertPoint2);
				}
				return _hqlSelect;
			}

		};

		// The SUM of item amounts is the expression that the rewrite wraps in COALESCE.
		subQuery.addDqAggregateField(AggregateFunctionType.SUM, BillingField.ITEM_AMOUNT);

		// Correlate is for mappings. see SubQueryPredicate.
		SubQueryPredicate aggregatePredicate = new SubQueryPredicate(subQuery, inVerb, (Double) inValue, BillingField.INVOICE_GKEY,
				BillingField.ITEM_INVOICE);
		return aggregatePredicate;
	}
	/**
	 * An aggregate predicate can't be applied to a value source, so this always throws.
	 */
	public boolean isSatisfiedBy(ValueSource inValueSource) {
		// Invoice filters evaluated in memory cannot use this aggregate; it works only inside
		// database queries.
		throw new UnsupportedOperationException("You can not use an aggregate predicate in a filter.");
	}

    /**
     * Each finder runs an equality query and expects at most one match. It returns null when none
     * is found.
     */
    @Nullable
	public static Invoice findInvoiceByDraftNbr(String inDraftNbr) {

		DomainQuery dq = QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_DRAFT_NBR, inDraftNbr));
		return (Invoice) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	@Nullable
	public static Invoice findInvoiceByFinalNbr(String inFinalNbr) {

		DomainQuery dq = QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_FINAL_NBR, inFinalNbr));
		return (Invoice) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

    @Nullable
	public static Invoice findInvoiceByGkey(Serializable inInvoiceGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_GKEY, inInvoiceGkey));
		return (Invoice) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);

	}

    /**
     * Finds the single invoice whose parent invoice is the given key.
     */
    @Nullable
	public static Invoice findInvoiceByParentGkey(Serializable inInvoiceGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PARENT_INVOICE, inInvoiceGkey));
		return (Invoice) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	/**
	 * Draft numbers come back ordered by ascending invoice gkey, not in the order of the input
	 * array. Gkeys that match no invoice simply add no entry.
	 */
	public static List<Serializable> findDraftNbrsByGkeys(Serializable[] inInvoiceGkeys) {
		List<Serializable> draftNbrs = new  ArrayList<Serializable>();
		DomainQuery dq = QueryUtils.createDomainQuery("Invoice") 
		.addDqField(BillingField.INVOICE_DRAFT_NBR)
		.addDqPredicate(PredicateFactory.in(BillingField.INVOICE_GKEY, inInvoiceGkeys))
		.addDqOrdering(Ordering.asc(BillingField.INVOICE_GKEY));
		QueryResult result = 	Roastery.getHibernateApi().findValuesByDomainQuery(dq);
		if(result != null && result.getCurrentResultCount() > 0) {
			int i = 0;
			// Reads only the rows of the current result page.
			while (i<result.getCurrentResultCount()){
				ValueHolder vao = result.getValueHolder(i++);
				draftNbrs.add((Serializable)vao.getFieldValue(BillingField.INVOICE_DRAFT_NBR));
			}
		}
		return draftNbrs;
	}
	/**
	 * Returns primary keys only, while findInvoiceListByCustomer loads full entities for the same
	 * payee filter. inCustomer must not be null.
	 */
	public static Serializable[] findInvoicesByCustomer(Customer inCustomer) {
		DomainQuery invByCustDq = QueryUtils.createDomainQuery("Invoice").addDqPredicate(
				PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, inCustomer.getCustGkey()));
		return Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(invByCustDq);
	}
	
	public static List<Invoice> findInvoiceListByCustomer(Customer inCustomer) {
		DomainQuery invByCustDq = QueryUtils.createDomainQuery("Invoice").addDqPredicate(
				PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, inCustomer.getCustGkey()));
		return Roastery.getHibernateApi().findEntitiesByDomainQuery(invByCustDq);
	}
	/**
	 * Owed equals total − (credits + credit taxes + paid), with each part first rounded to the
	 * currency's significant digits. Example with 2 digits: total 118.25, credits 20, credit taxes
	 * 0, paid 50 → owed 48.25. The rounding extension, when configured, gets the final word.
	 */
	public Double getInvoiceTotalOwed() {
		Long fcyGkey = getInvoiceFacility().getFcyGkey();
		RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
		BillingSetting bilSet = BillingSetting.findSettingsByFacility(fcyGkey);
		String roundingCustomCodeName = null;
		if(bilSet != null){
			roundingCustomCodeName = bilSet.getBilstngRoundingExtensionName();
		}
		Long currencySignificantDigits = getInvoiceCurrency().getCurrencySignificantDigits();
		Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();

		double total = ArgoUtils.round(getInvoiceTotalTotal(), currencySignificantDigits.intValue(), roundingMode, userLocale);
		double credits = ArgoUtils.round(getInvoiceTotalCredits(), currencySignificantDigits.intValue(), roundingMode, userLocale);
		double creditTaxes = ArgoUtils.round(getInvoiceTotalCreditTaxes(), currencySignificantDigits.intValue(), roundingMode, userLocale);
		double payed = ArgoUtils.round(getInvoiceTotalPaid(), currencySignificantDigits.intValue(), roundingMode, userLocale);

		double owed = 0;

		// With tax on rounded item amounts, the deductions are rounded as one sum and the
		// difference is rounded again. The other branch subtracts plain doubles and can keep
		// binary residue, as in 0.1 + 0.2 = 0.30000000000000004.
		if (bilSet != null && bilSet.getBilstngIsTaxedOnItemRoundedAmt()) {
			double addAmount = ArgoUtils.round(credits + creditTaxes + payed, currencySignificantDigits.intValue(), roundingMode, userLocale);
			owed = ArgoUtils.round(total - addAmount, currencySignificantDigits.intValue(), roundingMode, userLocale);
		} else {
			owed = total - (credits + creditTaxes + payed);
		}
		// The extension receives the already rounded owed amount and may replace it.
		if (roundingCustomCodeName != null) {
			owed = getGroovyHookRoundedValue(owed, roundingCustomCodeName,
					ROUNDING_CUSTOM_CODE_METHOD_NAME);
		}

		return owed;
	}

	/**
	 * The sum of the amounts of the invoice's items that are taxed (items with tax rows), the base
	 * the invoice's taxes are computed on.
	 */
	public Double getInvoiceTotalTaxable() {
		// Loads every item entity and sums in memory. Items with a null amount or no tax rows are
		// skipped, and nothing is rounded. Example: items 100 (taxed) and 50 (untaxed) → 100.
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem").addDqPredicate(
				PredicateFactory.eq(BillingField.ITEM_INVOICE, getInvoiceGkey()));
		double taxable = 0.0;
		for (Object item : HibernateApi.getInstance().findEntitiesByDomainQuery(dq)) {
			InvoiceItem invoiceItem = (InvoiceItem) item;
			if (invoiceItem.getItemAmount() != null && invoiceItem.getItemTaxes() != null && !invoiceItem.getItemTaxes().isEmpty()) {
				taxable += invoiceItem.getItemAmount();
			}
		}
		return taxable;
	}

	/**
	 * Database SUM of this invoice's credit item amounts, unrounded and not passed to the
	 * extension.
	 */
	public Double getInvoiceTotalCredits() {
		DomainQuery dq = QueryUtils.createDomainQuery("CreditItem").addDqAggregateField(AggregateFunctionType.SUM,
				BillingField.CRDITM_AMOUNT).addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_INVOICE, getInvoiceGkey()));
		return QueryUtil.getQuerySum(dq);

	}

	public Double getInvoiceTotalCreditTaxes() {
		// Uses the thread's facility when the invoice has none, unlike the other total getters,
		// which need the invoice's own facility.
		Long fcyGkey = (getInvoiceFacility() == null ? (Long)ContextHelper.getThreadFacilityKey() : getInvoiceFacility().getFcyGkey());
		BillingSetting settingsByFacility = BillingSetting.findSettingsByFacility(fcyGkey);
		RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
		Long currencySignificantDigits = getInvoiceCurrency().getCurrencySignificantDigits();
		Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
		DomainQuery dq = QueryUtils.createDomainQuery("CreditItemTax");
		Double inValue = 0d;
		// With tax on rounded item amounts, each credit tax row is rounded before adding.
		// Otherwise the database sums them. Example at 2 digits, half-up: rows 0.125 and 0.125 →
		// 0.13 + 0.13 = 0.26 one by one, against 0.25 summed.
		if(settingsByFacility != null && settingsByFacility.getBilstngIsTaxedOnItemRoundedAmt()) {
			dq.addDqField(BillingField.CRDITMTAX_AMOUNT).addDqPredicate(
					PredicateFactory.eq(BillingCompoundField.CREDIT_TAX_INVOICE, getInvoiceGkey()));
			QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(dq);
			for (int i=0; i<result.getTotalResultCount(); i++) {
			   Double eachValue = (Double)result.getValue(i, BillingField.CRDITMTAX_AMOUNT);
			   inValue += ArgoUtils.round(eachValue, currencySignificantDigits.intValue(), roundingMode, userLocale);
			}
		} else {
			dq.addDqAggregateField(AggregateFunctionType.SUM, BillingField.CRDITMTAX_AMOUNT).addDqPredicate(
					PredicateFactory.eq(BillingCompoundField.CREDIT_TAX_INVOICE, getInvoiceGkey()));
			inValue = QueryUtil.getQuerySum(dq);
		}
		// The result is rounded again in both branches, which clears floating residue from the
		// per-row additions.
		return ArgoUtils.round(inValue, currencySignificantDigits.intValue(), roundingMode, userLocale);
	}

	/**
	 * Sums PAYITM_AMOUNT, whereas extractInvoiceOwed adds each payment item's paid amount.
	 */
	public Double getInvoiceTotalPaid() {
		DomainQuery dq = QueryUtils.createDomainQuery("PaymentItem").addDqAggregateField(AggregateFunctionType.SUM,
				BillingField.PAYITM_AMOUNT).addDqPredicate(PredicateFactory.eq(BillingField.PAYITM_INVOICE, getInvoiceGkey()));
		return QueryUtil.getQuerySum(dq);
	}

	/**
	 * Total = charges − discounts + taxes. Example: charges 120.00, discounts 10.00, taxes 8.25 →
	 * 118.25, then rounded and passed to the extension.
	 */
	public Double getInvoiceTotalTotal() {
		double charges = getInvoiceTotalCharges();
		double discounts = getInvoiceTotalDiscounts();
		double taxes = getInvoiceTotalTaxes();

		double total = charges - discounts + taxes;
		// Needs the invoice to have a facility and a currency, as the charges and taxes getters
		// called above do.
		Long fcyGkey = getInvoiceFacility().getFcyGkey();
		BillingSetting bilSet = BillingSetting.findSettingsByFacility(fcyGkey);
		RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
		Long currencySignificantDigits = getInvoiceCurrency().getCurrencySignificantDigits();
		Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
		String roundingCustomCodeName = null;
		if (bilSet != null) {
			roundingCustomCodeName = bilSet.getBilstngRoundingExtensionName();
		}
		total = ArgoUtils.round(total, currencySignificantDigits.intValue(), roundingMode, userLocale);
		// getInvoiceTotalCharges has already passed charges through this extension, so with an
		// extension configured the total is handed to it a second time.
		if (roundingCustomCodeName != null) {
			total = getGroovyHookRoundedValue(total, roundingCustomCodeName,
					ROUNDING_CUSTOM_CODE_METHOD_NAME);
		}
		return total;
	}

	/**
	 * The billing setting decides how charges are summed. With no setting, or with the
	 * item-total-on-rounded flag off, the database sums and the sum is rounded. With the flag on,
	 * each item is rounded and then added. Example at 2 digits, half-up: items 0.125 and 0.125 →
	 * 0.25 against 0.26.
	 */
	public Double getInvoiceTotalCharges() {
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem").addDqPredicate(
				PredicateFactory.eq(BillingField.ITEM_INVOICE, getInvoiceGkey()));

		Double totalCharges = 0.0;
		Long fcyGkey = getInvoiceFacility().getFcyGkey();
		BillingSetting bilSet = BillingSetting.findSettingsByFacility(fcyGkey);
		RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
		Long currencySignificantDigits = getInvoiceCurrency().getCurrencySignificantDigits();
		Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
		if (bilSet == null || !bilSet.getBilstngIsItemTotalOnRoundedAmt()) {
			dq.addDqAggregateField(AggregateFunctionType.SUM, BillingField.ITEM_AMOUNT);
			totalCharges = QueryUtil.getQuerySum(dq);
			totalCharges = ArgoUtils.round(totalCharges, currencySignificantDigits.intValue(), roundingMode, userLocale);
		} else {
			dq.addDqField(BillingField.ITEM_AMOUNT);
			List<Double> itemsAmounts = getValues(dq, BillingField.ITEM_AMOUNT);
			totalCharges = sumEachRoundedAmount(itemsAmounts, currencySignificantDigits, roundingMode, userLocale);
		}
		String roundingCustomCodeName = null;
		if (bilSet != null) {
			roundingCustomCodeName = bilSet.getBilstngRoundingExtensionName();
		}
		// A configured rounding extension may replace the charges total.
		if (roundingCustomCodeName != null) {
			totalCharges = getGroovyHookRoundedValue(totalCharges, roundingCustomCodeName,
					ROUNDING_CUSTOM_CODE_METHOD_NAME);
		}
		return totalCharges;
	}

	/**
	 * Returns null when the facility has no billing setting or the setting has no language id.
	 */
	public String getInvoiceTotalInWords() {
		String langCode = null;
		String countryId = null;
		Long fcyGkey = getInvoiceFacility().getFcyGkey();
		BillingSetting billingSetting = BillingSetting.findSettingsByFacility(fcyGkey);
		if (billingSetting != null) {
			countryId = billingSetting.getBilstngCountryId();
			langCode = billingSetting.getBilstngLangId();
		}
		String words = null;
		if (langCode != null) {
			// Builds a locale-like code from the first two letters of the language id, lowercased,
			// and the country id. Example: "EN" and "US" give "en_US". The language id must have
			// at least two characters.
			langCode = langCode.substring(0, 2).toLowerCase();
			String selctLang = langCode + "_" + countryId;
			Double invoiceTotalTotal = getInvoiceTotalTotal();
			words = BillingUtils.numberToWords(invoiceTotalTotal, selctLang);
			return words;
		}
		return null;
	}
	/**
	 * Looks up the column index once, then reads that column from each row of the current page as
	 * a Double. A null query result gives an empty list.
	 */
	private List<Double> getValues(DomainQuery inDq, MetafieldId inMetafieldId) {
		List<Double> itemAmounts = new ArrayList<>();
		QueryResult queryResult = Roastery.getHibernateApi().findValuesByDomainQuery(inDq);
		if (queryResult != null) {
			int index = queryResult.getIndexForMetafieldId(inMetafieldId);
			for (int i = 0; i < queryResult.getCurrentResultCount(); i++) {
				Double value = (Double) queryResult.getValue(i, index);
				itemAmounts.add(value);
			}
		}
		return itemAmounts;
	}

	/**
	 * Only the individual amounts are rounded; their sum is not rounded again. A null list gives
	 * 0.0.
	 */
	private Double sumEachRoundedAmount(List<Double> inItemAmounts, Long inCurrencySignificantDigits, RoundingMode inRoundingMode, Locale inUserLocale) {
		Double totalCharges = 0.0;
		if (inItemAmounts != null) {
			for (Double amount : inItemAmounts) {
				totalCharges = totalCharges + ArgoUtils.round(amount, inCurrencySignificantDigits.intValue(), inRoundingMode,
						inUserLocale);
			}
		}
		return totalCharges;
	}

	/**
	 * With tax on rounded item amounts, taxes are recomputed for each item through TaxCalulator
	 * from rounded item amounts; the stored InvoiceItemTax rows and the query above are not used.
	 * Otherwise the stored tax rows are summed in the database and rounded. No extension is
	 * applied.
	 */
	public Double getInvoiceTotalTaxes(){
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItemTax")
				.addDqPredicate(PredicateFactory.eq(BillingCompoundField.ITEMTAX_INVOICE, getInvoiceGkey()));

		Double totalTaxes;
		Long fcyGkey = getInvoiceFacility().getFcyGkey();
		BillingSetting bilSet = BillingSetting.findSettingsByFacility(fcyGkey);
		RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(fcyGkey);
		Long currencySignificantDigits = getInvoiceCurrency().getCurrencySignificantDigits();
		Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
		if (bilSet != null && bilSet.getBilstngIsTaxedOnItemRoundedAmt()) {
			List<Double> taxes = computeTaxesOnRoundedItemAmount();
			totalTaxes = sum(taxes);
		} else {
	    	dq.addDqAggregateField(AggregateFunctionType.SUM, BillingField.ITEMTAX_AMOUNT);
	    	totalTaxes = QueryUtil.getQuerySum(dq);
			totalTaxes = ArgoUtils.round(totalTaxes, currencySignificantDigits.intValue(), roundingMode, userLocale);
		}
		return totalTaxes;
    }

	/**
	 * Database SUM of discount amounts, left unrounded and not passed to the extension.
	 */
	public Double getInvoiceTotalDiscounts() {
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceDiscount").addDqAggregateField(AggregateFunctionType.SUM,
				BillingField.INVDIS_AMOUNT).addDqPredicate(PredicateFactory.eq(BillingCompoundField.INVDIS_INVOICE, getInvoiceGkey()));
		return QueryUtil.getQuerySum(dq);

	}


	/**
	 * Only the last combination and its extension call are skipped. Charges and taxes still come
	 * from getters that round, and charges may already have been through the extension.
	 */
	public Double getInvoiceTotalTotalUnRounded() {
		double charges = getInvoiceTotalCharges();
		double discounts = getInvoiceTotalDiscounts();
		double taxes = getInvoiceTotalTaxes();
		double total = charges - discounts + taxes;
		return total;
	}

	/**
	 * Plain database sum of the stored item tax rows. It ignores the rounded-item setting and
	 * applies no rounding.
	 */
	public Double getInvoiceTotalTaxesUnRounded(){
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItemTax").addDqPredicate(
				PredicateFactory.eq(BillingCompoundField.ITEMTAX_INVOICE, getInvoiceGkey())).addDqAggregateField(
				AggregateFunctionType.SUM, BillingField.ITEMTAX_AMOUNT);
		return QueryUtil.getQuerySum(dq);
}


   /**
    * Produces "custId ( nameAndRole ) invtypeId" joined by single spaces, e.g. "CUST1 ( Name Role
    * ) TYPE1". It needs a payee customer and an invoice type.
    */
   @Nullable
   public String getInvoiceWithPayeeDetailsAndType(){
	   List<String> values = new ArrayList<>();
	   Customer payee = this.getInvoicePayeeCustomer();
	   String payeeRole=payee.getCustNameAndRole();
	   InvoiceType invType = this.getInvoiceInvoiceType();
	   values.add(payee.getCustId());
	   values.add(OPEN_PARENTHESIS);
	   values.add(payeeRole);
	   values.add(CLOSE_PARENTHESIS);
	   values.add(invType.getInvtypeId());
	   return formatValues(values, SPACE);
   }
	/**
	 * Replaces all parm values with one row per parameter of the invoice type's saved filter. Each
	 * parameter's value is looked up in inParmValues by its internal name. A parameter missing
	 * from the map, or of an unsupported type, is still saved, with a null value.
	 */
	public void saveAllNewParmValues(Map inParmValues) {
		this.deleteAllParmValues();
		SavedPredicate sp = this.getInvoiceInvoiceType().getInvtypeFilter();
		List parmVaos = new ArrayList();
		sp.getPredicateParameterFieldVaos(parmVaos);
		Iterator itr = parmVaos.iterator();
		while (itr.hasNext()) {
			ValueObject vao = (ValueObject) itr.next();
			MetafieldId metafieldId = (MetafieldId) vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
			String paramInternalName = (String) vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME);
			String guifieldId=(String) vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_LABEL);

			Object parmObj = inParmValues.get(paramInternalName);
			String parmValue = null;
			// Strings are stored as given, with no length cap, because they match here before the
			// Serializable branch below.
			if (parmObj instanceof String) {
				parmValue = (String) parmObj;
			} else if (parmObj instanceof Date) {
				Date dateParmValue = (Date) parmObj;
				// Dates are written as text with a numeric time zone offset.
				parmValue = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z").format(dateParmValue);
			} else if (parmObj instanceof Double) {
				parmValue = String.valueOf(parmObj);
			}else if (parmObj instanceof Serializable) {
				// Object arrays are written element by element, e.g. [A, B].
				if (parmObj instanceof Object[]) {
					parmValue = Arrays.deepToString((Object[]) parmObj);
				} else {
					parmValue = String.valueOf(parmObj);
				}
				// Text longer than 900 characters is replaced by the REFER_INVOICE_ITEMS property
				// key, so the stored parm value stays within 900 characters.
				if (parmValue!=null && parmValue.length()>900){
					parmValue=BillingPropertyKeys.REFER_INVOICE_ITEMS.getKey();
				}
			}

			InvoiceParmValue.createInvoiceParmValue(this, metafieldId.getFieldId(), guifieldId, parmValue);
		}
	}

  /**
   * Runs the full version with the outbound-same-as-inbound fallback turned off.
   */
  public void saveAllSavedFields(Set inSavedFields, IServiceExtract inEvent){
	this.saveAllSavedFields(inSavedFields,inEvent,Boolean.FALSE);
  }

	/**
	 * For each saved field of the invoice type, reads that field from the extract event and stores
	 * it as a parm value. Dates use the same text format as saveAllNewParmValues. Saved fields
	 * that carry a keyword number 1 to 3 also copy the value into that keyword.
	 */
	public void saveAllSavedFields(Set inSavedFields, IServiceExtract inEvent,Boolean inIsObSameAsIb) {

		Iterator itr = inSavedFields.iterator();
		while (itr.hasNext()) {
			InvoiceTypeSavedField savedField = (InvoiceTypeSavedField) itr.next();
			String metafield = savedField.getInvtypfldId();
			String guifieldId=savedField.getInvtypfldName();
			MetafieldId metaId = MetafieldIdFactory.valueOf(metafield);
			Object valueObj = inEvent.getFieldValue(metaId);
			String value = null;
			if(valueObj!=null){
				if(valueObj instanceof Date){
					Date dateParmValue = (Date) valueObj;
					value = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z").format(dateParmValue);
				}else{
					value=valueObj.toString();
				}

			}else if(inIsObSameAsIb && ARGO_EXTRACT_FIELD_MAP.containsKey(metaId)){
				MetafieldId ibMetafieldId=ARGO_EXTRACT_FIELD_MAP.get(metaId);
				Object obValueObj = inEvent.getFieldValue(ibMetafieldId);
				value=obValueObj==null?null:obValueObj.toString();
			}

			InvoiceParmValue.createInvoiceParmValue(this, metafield, guifieldId, value);

			//Update keywords
			Long keyWordNumber = savedField.getInvtypfldKeyWordNumber();
			if (keyWordNumber!=null){
				// The keyword takes the raw event value, not the inbound fallback, and a null
				// becomes an empty string.
				setKeywordValue(keyWordNumber.intValue(), valueObj==null?"":valueObj.toString());
			}
		}
	}

	/**
	 * Keyword numbers other than 1, 2 and 3 are ignored.
	 */
	private void setKeywordValue(int inKeyWordNumber, String inValue) {
		switch (inKeyWordNumber) {
		case 1:
			this.setInvoiceKeyWord1(inValue);
			break;
		case 2:
			this.setInvoiceKeyWord2(inValue);
			break;
		case 3:
			this.setInvoiceKeyWord3(inValue);
			break;
		default:
			break;
		}

	}

	/**
	 * Copies every address field from the billing address registered for this payee and invoice
	 * type. Returns false, leaving the fields untouched, when the invoice has no type or no such
	 * address exists.
	 */
	public boolean saveBillingAddress() throws BizViolation{
			BillingAddress address = null;
			if (this.getInvoiceInvoiceType() != null) {
				address = BillingAddress.findBillingAddress(this.getInvoicePayeeCustomer(), this.getInvoiceInvoiceType());
			}

			if (address != null) {
				this.setInvoiceContactName(address.getBiladdrContactName());
				this.setInvoiceAddressLine1(address.getBiladdrAddressLine1());
				this.setInvoiceAddressLine2(address.getBiladdrAddressLine2());
				this.setInvoiceAddressLine3(address.getBiladdrAddressLine3());
				this.setInvoiceCity(address.getBiladdrCity());
				this.setInvoiceMailCode(address.getBiladdrMailCode());
				this.setInvoiceCountry(address.getBiladdrCountry());
				this.setInvoiceState(address.getBiladdrState());
				this.setInvoiceEmailAddress(address.getBiladdrEmailAddress());
				return true;
			}else {
				return false;
			}
	}

	public void saveAddress() throws BizViolation{
		InvoiceMessage.registerInfo(this,"Save Invoice payee customer address");
		if ((this.getInvoiceAddressLine1() == null) || (this.getInvoiceAddressLine1().isEmpty())) {
			if(!saveBillingAddress()){
				Customer cust = this.getInvoicePayeeCustomer();
				if (cust != null) {
					this.setInvoiceContactName(cust.getCustContacttName());
					this.setInvoiceAddressLine1(cust.getCustAddressLine1());
					this.setInvoiceAddressLine2(cust.getCustAddressLine2());
					this.setInvoiceAddressLine3(cust.getCustAddressLine3());
					this.setInvoiceCity(cust.getCustCity());
					this.setInvoiceMailCode(cust.getCustMailCode());
					this.setInvoiceCountry(cust.getCustCountry());
					this.setInvoiceState(cust.getCustState());
					this.setInvoiceEmailAddress(cust.getCustEmailAddress());
					InvoiceMessage.registerDebug(this,"Saved the billing address");
				}
			}else if(this.getInvoiceContactName() == null){
				this.setInvoiceContactName(this.getInvoicePayeeCustomer().getCustContacttName());
			}
		}
	}

	/**
	 * Deletes each parm row through HibernateApi, but the in-memory set on this invoice is left
	 * unchanged.
	 */
	public void deleteAllParmValues() {
		Set<InvoiceParmValue> parmValues = this.getInvoiceParmValues();
		if (parmValues != null && !parmValues.isEmpty()) {
			for (InvoiceParmValue parmValue : parmValues) {
				HibernateApi.getInstance().delete(parmValue);
			}
		}
	}
	

	// Extract fields.
	@Nullable
	public Date getInvoicePaidThruDay() {
		// Looks for the paid-through-day parm and tries four formats in turn: the user's display
		// pattern, DateUtil's own format converted to local time, DATE_FORMAT, and
		// DATE_ACC_HR_MIN_FROMAT. All but the first are in the user's time zone. When nothing
		// parses, a BizFailure is thrown.
		Date ptd = null;
		Set<InvoiceParmValue> parms = this.getInvoiceParmValues();
		if (parms != null && !parms.isEmpty()) {
			for (InvoiceParmValue parm : parms) {
				String metafieldId = parm.getInvparmMetafield();
				String parmValue = parm.getInvparmValue();
				if(parmValue != null && ArgoExtractField.BEXU_PAID_THRU_DAY.getFieldId().equals(metafieldId)) {
					TimeZone timeZone = ContextHelper.getThreadUserTimezone();
					try {

						String pattern = FrameworkConfig.DATE_TIME_DISPLAY_FORMAT.getSetting(
								ContextHelper.getThreadUserContext());
						java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(pattern);

						sdf.setTimeZone(timeZone);
						// A successful parse with the display pattern does not return. The loop
						// goes on, so a later matching parm would replace ptd.
						ptd = sdf.parse(parmValue);
					} catch (ParseException parseException) {// Try something else
						try {
							// Parses, converts to the user's local time as text, and parses again,
							// so the result carries local clock time.
							ptd = DateUtil.dateStringToDate(parmValue);
							String stringDate = DateUtil.convertDateToLocalTime(ptd,timeZone);
							ptd =DateUtil.dateStringToDate(stringDate);
							return ptd;
						} catch (ParseException pe) {
							try {
								SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
								sdf.setTimeZone(timeZone);
								return sdf.parse(parmValue);
							} catch (ParseException e) {
								SimpleDateFormat sdf = new SimpleDateFormat(DATE_ACC_HR_MIN_FROMAT);
								sdf.setTimeZone(timeZone);
								try {
									ptd =  sdf.parse(parmValue);
									return ptd;
								} catch (ParseException e1) {
									// The failure carries the offending text so the message can
									// show it.
									throw BizFailure.create(BillingPropertyKeys.PTD_INVALID_FORMAT, e, parmValue);
								}
							}
						}
					}
				}
			}
		}
		return ptd;
	}

    @Nullable
    public Object getUnitTestTieredCalculation() {
        // An instance value takes precedence. Otherwise the static map is checked for this
        // invoice, then for its parent invoice, which lets a regenerated invoice reuse its
        // parent's calculation.
        Object unitTestTier = _unitTestTieredCalculation;
        if (unitTestTier == null && !UNIT_TEST_TIERED_CALCULATION_MAP.isEmpty()) {
            unitTestTier = UNIT_TEST_TIERED_CALCULATION_MAP.get(this);
            if (unitTestTier == null && this.getInvoiceParentInvoice() != null) {
                unitTestTier = UNIT_TEST_TIERED_CALCULATION_MAP.get(this.getInvoiceParentInvoice());
            }
        }
        return unitTestTier;
    }
	
	/**
	 * Return all of THIS files predicate fields.
	 */
	public static MetafieldIdList getPredicateFields() {
		// Besides stored columns, this list includes the computed final-number selector and the
		// interface flags, so they can be used in filters. The flex fields repeat the list in
		// getInvoiceFlexFeilds.
		MetafieldIdList ids = new MetafieldIdList();
		ids.add(BillingField.INVOICE_REVENUE_MONTH);
	    ids.add(BillingField.INVOICE_STATUS);
	    ids.add(BillingField.INVOICE_PAYEE_CUSTOMER);
	    ids.add(BillingBizMetafield.INVOICE_FINAL_NBR_SELECT);
	    ids.add(BillingField.INVOICE_FINALIZED_DATE);
		ids.add(BillingField.INVOICE_DRAFT_NBR);
		ids.add(BillingField.INVOICE_INVOICE_TYPE);
		ids.add(BillingField.INVOICE_CITY);
		ids.add(BillingField.INVOICE_CONTRACT_CUSTOMER);
		ids.add(BillingField.INVOICE_EFFECTIVE_DATE);
	    ids.add(BillingField.INVOICE_CURRENCY_EFFECTIVE_DATE);
		ids.add(BillingField.INVOICE_FACILITY);
		ids.add(BillingCompoundField.INVOICE_PAYEE_CUST_CREDIT_STATUS);
		ids.add(BillingField.INVOICE_FLEX_STRING01);
		ids.add(BillingField.INVOICE_FLEX_STRING02);
		ids.add(BillingField.INVOICE_FLEX_STRING03);
		ids.add(BillingField.INVOICE_FLEX_STRING04);
		ids.add(BillingField.INVOICE_FLEX_STRING05);
		ids.add(BillingField.INVOICE_FLEX_STRING06);
		ids.add(BillingField.INVOICE_FLEX_STRING07);
		ids.add(BillingField.INVOICE_FLEX_STRING08);
		ids.add(BillingField.INVOICE_FLEX_STRING09);
		ids.add(BillingField.INVOICE_FLEX_STRING10);
		ids.add(BillingField.INVOICE_FLEX_LONG01);
		ids.add(BillingField.INVOICE_FLEX_LONG02);
		ids.add(BillingField.INVOICE_FLEX_LONG03);
		ids.add(BillingField.INVOICE_FLEX_LONG04);
		ids.add(BillingField.INVOICE_FLEX_LONG05);
		ids.add(BillingField.INVOICE_FLEX_DATE01);
		ids.add(BillingField.INVOICE_FLEX_DATE02);
		ids.add(BillingField.INVOICE_FLEX_DATE03);
		ids.add(BillingField.INVOICE_FLEX_DATE04);
		ids.add(BillingField.INVOICE_FLEX_DATE05);

		ids.add(BillingField.INVOICE_INTERFACE_ID);
		ids.add(BillingBizMetafield.INVOICE_INTERFACE_STAMP_FLAG);
		ids.add(BillingBizMetafield.INVOICE_RE_EXTRACT_INTERFACE_FLAG);
		return ids;
	}

	// We allow Invoice to be cloned during invoice merge process.
	public Invoice deepClone() {
		// Turns the checked CloneNotSupportedException into an unchecked BizFailure.
		try {
			return this.clone();

		} catch (CloneNotSupportedException e) {
			throw BizFailure.wrap(e);
		}
	}
	/**
	 * Object.clone makes a shallow copy. Clearing the primary key and draft number makes it save
	 * as a new row and get a new draft number on insert. Clearing the child collections keeps it
	 * from sharing items, discounts, messages, payments, credits or parm values with the source.
	 */
	@Override
	public Invoice clone() throws CloneNotSupportedException {
		Invoice copy= (Invoice)super.clone();
		copy.setPrimaryKey(null);
		copy.setInvoiceDraftNbr(null);
		copy.setInvoiceDiscounts(null);
		copy.setInvoiceInvoiceItems(null);
		copy.setInvoiceMessages(null);
		copy.setInvoicePaymentItems(null);
		copy.setInvoiceCredits(null);
		copy.setInvoiceParmValues(null);
		InvoiceMessage.registerInfo(copy, "........... Merged Invoice ...........");
		return copy;
	}
	/**
	 * Deep-clones each item, points it at the merged invoice and stamps it with this invoice's
	 * draft number as the related draft number. Items whose clone is null are skipped. Without
	 * items, an empty mutable set is returned.
	 */
	public Set<InvoiceItem> getClonedInvoiceItem(Invoice inMergedInvoice){
		Set<InvoiceItem> origInvoiceItemSet =this.getInvoiceInvoiceItems();
		Set<InvoiceItem> cloneInvItemSet= new HashSet<InvoiceItem>();
		if (origInvoiceItemSet!=null && !origInvoiceItemSet.isEmpty()){
		Iterator<InvoiceItem> itr = origInvoiceItemSet.iterator();
		while (itr.hasNext()) {
			InvoiceItem invItem = itr.next();
			InvoiceItem cloneItem = invItem.deepClone();
			if (cloneItem!=null){
			   cloneItem.setItemInvoice(inMergedInvoice);
			   cloneItem.setItemRelatedInvDraftNbr(this.getInvoiceDraftNbr());
			   cloneInvItemSet.add(cloneItem);
			}
		}
		}
		return cloneInvItemSet;
	}

	/**
	 * Like getClonedInvoiceItem, but when there are no parm values it returns
	 * Collections.emptySet(), which is immutable, so callers must not add to it.
	 */
	public Set<InvoiceParmValue>  getClonedInvoiceParamValue(Invoice inMergedInv){
		Set<InvoiceParmValue> origInvoiceParamValueSet=this.getInvoiceParmValues();
		if (origInvoiceParamValueSet!=null && !origInvoiceParamValueSet.isEmpty()){
			Set<InvoiceParmValue> copyInvParamSet = new HashSet<InvoiceParmValue>(origInvoiceParamValueSet.size());
			if (origInvoiceParamValueSet!=null){
				Iterator<InvoiceParmValue> itr= origInvoiceParamValueSet.iterator();
				while (itr.hasNext()) {
						InvoiceParmValue invParam = itr.next();
						InvoiceParmValue cloneParam=invParam.deepClone();
						if (cloneParam!=null){
							cloneParam.setInvparmInvoice(inMergedInv);
							copyInvParamSet.add(cloneParam);
						}
				}
			}
			return copyInvParamSet;
		}
		return Collections.emptySet();
	}

	/**
	 *
	 * @return True if this Invoice has at least one "merged" InvoiceItem.
	 */
	public boolean hasMergedInvoiceItems() {
	    // Counts this invoice's items with status MERGED; each call runs a database count.
	    DomainQuery domainQuery = QueryUtils.createDomainQuery("InvoiceItem")
														.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, this.getInvoiceGkey()))
														.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_STATUS, InvoiceItemStatusEnum.MERGED));
	    int count = Roastery.getHibernateApi().findCountByDomainQuery(domainQuery);
	    return count > 0;
	}
	/**
	 * True only when the invoice has a parent and at least one of its items has a null status.
	 * Without a parent, no query is run.
	 */
	public boolean isRegenerated (){
		int count =0;
		if(this.getInvoiceParentInvoice() != null){
			DomainQuery domainQuery = QueryUtils.createDomainQuery("InvoiceItem")
					.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_INVOICE, this.getInvoiceGkey()))
					.addDqPredicate(PredicateFactory.isNull(BillingField.ITEM_STATUS));
			 count = Roastery.getHibernateApi().findCountByDomainQuery(domainQuery);
		}
		
		return count > 0;
	}

	/**
	 * Getter form of hasMergedInvoiceItems, so this value is computed each time it is read.
	 */
	public boolean getIsInvoiceMerged(){
		return hasMergedInvoiceItems();
	}

	/**
	 * Serviceable defaults: no guardians, no LOV key names, events are recorded, and nothing
	 * happens after an event is created.
	 */
	@SuppressWarnings("rawtypes")
	public List getGuardians() {
		return Collections.emptyList();
	}

    @Nullable
	public String getLovKeyNameForPathToGuardian(String inPathToGuardian) {
		return null;
	}

    @Nullable
	public String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {
		return null;
	}

	/** Override this and return true to prevent recording of event. */
	public Boolean skipEventRecording() {
		return false;
	}

	/**
	 * The created event gets passed here for any additional processing.
	 *
	 * @param inEventCreated the event that was created
	 */
	public void postEventCreation(IEvent inEventCreated) {}

	/**
	 * Tells the event framework that events recorded for this object are for an invoice.
	 */
	public LogicalEntityEnum getLogicalEntityType() {
		return BillingLogicalEntityEnum.INVOICE;
	}

	/**
	 * This is the user facing id.
	 */
	public String getLogEntityId() {
		// Needs a draft number, which is set at creation or on insert.
		return getInvoiceDraftNbr().toString(); // Should be the draft nbr.
	}

	/** When not a top level, supply the id of the parent entity. */
	public String getLogEntityParentId() {
		// The facility id is used as the parent id, so a facility is required.
		return getInvoiceFacility().getFcyId();
	}

	/**
	 * No flags are computed for invoices.
	 */
	public void calculateFlags() {}

	/** Return a violation if something prevents flags from being applied to this object. null for Default implementation */
    @Nullable
	public BizViolation verifyApplyFlagToEntityAllowed() {
		return null;
	}

    /**
     * Null when the invoice has no facility; otherwise the facility's complex.
     */
    @Nullable
	public Complex getLogEntityComplex() {
		if(getInvoiceFacility() == null) {
			return null;
		}
		return getInvoiceFacility().getFcyComplex();
	}
	
	
    /**
     * A value set here overrides the static map in getUnitTestTieredCalculation.
     */
    public void setUnitTestTieredCalculation(Object inUnitTestTieredCalculation) {
        _unitTestTieredCalculation = inUnitTestTieredCalculation;
    }
	public Long getInvoiceItemInvoicesTableKey() {
		return getInvoiceGkey();
	}

	/**
	 * True for payees that are cash or check customers, false for all others.
	 */
	public boolean updatePayThroughDayOnPayComplete(){
		if(this.getInvoicePayeeCustomer().isCashCustomer() || this.getInvoicePayeeCustomer().isCheckCustomer()) {
			return true;
		}
		return false;
	}

	/**
	 * True only when the payee's credit status is OAC.
	 */
	public boolean updatePayThroughDayOnFinalize(){
		if (CreditStatusEnum.OAC.equals(this.getInvoicePayeeCustomer().getCustCreditStatus())) {
			return true;
		}
		return false;
	}

	/**
	 * A null is ignored, so the flag keeps its previous value, FALSE by default.
	 */
	public void setIsGuaranteedDayTobeInvoiced(Boolean inValue) {
		if (inValue != null) {
			_iSGuaranteedDayTobeInvoiced = inValue;
		}
	}

	public Boolean getIsGuaranteedDayTobeInvoiced() {
		return _iSGuaranteedDayTobeInvoiced;
	}

	/**
	 * Nulls each flex field through setFieldValue and its base handling.
	 */
	@SuppressWarnings("rawtypes")
	public void nullifyFlexFields(){
		nullifyFields(this.getInvoiceFlexFeilds());
	}
	/**
	 * Clears the three keyword fields the same way.
	 */
	@SuppressWarnings("rawtypes")
	public void nullifyKeyWords(){
		nullifyFields(this.getInvoiceKeyWordFields());
	}

	/**
	 * Copies only non-null new values, so a change to null cannot clear a field through this path.
	 * Ids blocked in setFieldValue are still ignored.
	 */
	@SuppressWarnings("rawtypes")
	public void setFieldValuesIfNotNull(FieldChanges inFinalizeFcs) {
		if (inFinalizeFcs == null) {
			return;
		}
		MetafieldId invoiceMfId;
		Object value;
		for (Iterator iterator = inFinalizeFcs.getIterator(); iterator.hasNext();) {
			FieldChange finalizeFc = (FieldChange) iterator.next();
			invoiceMfId = finalizeFc.getMetafieldId();
			value = finalizeFc.getNewValue();
			if (invoiceMfId != null && value != null) {
				setFieldValue(invoiceMfId, value);
			}
		}
	}

	/**
	 * Finalization is judged by whether a final number exists, not by status or finalized date.
	 */
	public boolean isFinalized() {
		return getInvoiceFinalNbr() != null;
	}

	/**
	 * Requires the payment item set to exist; hasCredits has the same need for credits.
	 */
	public boolean hasPayments() {
		return !this.getInvoicePaymentItems().isEmpty();
	}

	public boolean hasCredits() {
		return !this.getInvoiceCredits().isEmpty();
	}

	/**
	 * Compares the class that this invoice's type applies to with that of each cancelled child
	 * invoice, and stops at the first difference.
	 */
	public boolean isMergedByDifferentClasses() {
		boolean hasDiffInvoiceTypes = false;
		final InvoiceType currentType = this.getInvoiceInvoiceType();
		List<Invoice> invList = this.getMergedInvoices();
		if(invList!=null || !invList.isEmpty()){
			for (final Invoice invoice : invList) {
				final InvoiceType invType = invoice.getInvoiceInvoiceType();
				hasDiffInvoiceTypes = !currentType.getInvtypeAppliedToClass().equals(invType.getInvtypeAppliedToClass());
				if(hasDiffInvoiceTypes) {
					break;
				}
			}
		}

		return hasDiffInvoiceTypes;
	}

	/**
	 * An invoice counts as extracted once it has an interface id.
	 */
	public boolean isExtracted(){
		return this.getInvoiceInterfaceId()!=null;
	}

	
	/**
	 * Tries three lookups in order and keeps the first non-empty result: through the items'
	 * extract keys, through the last draft invoice number on the extract events, and through
	 * guarantees carrying this draft number.
	 */
	public List<IServiceExtract> extractEventList(){
		List<IServiceExtract> extractEntityList= getExtractEventsByInvoiceItemsInExtractSession();
		if(extractEntityList.isEmpty()){
			extractEntityList=getExtractEventsByInvoiceTypeInExtractSession();
		}
		if(extractEntityList.isEmpty()){
			extractEntityList = getExtractEventsByGuaranteeInvoiceDraftNbrInExtractSession();
		}
		return extractEntityList;
	}

	/**
	 * Same as extractEventList, but without the item-based lookup.
	 */
	public List<IServiceExtract> extractEventListForInvoiceDelete(){
		List<IServiceExtract> extractEntityList = getExtractEventsByInvoiceTypeInExtractSession();
		if(extractEntityList.isEmpty()){
			extractEntityList = getExtractEventsByGuaranteeInvoiceDraftNbrInExtractSession();
		}
		return extractEntityList;
	}

	/**
	 * Get extract events attached to the invoice items, loaded through the
	 * extract session.
	 *
	 * @return list of extract entities related to invoice item.
	 */
	public List<IServiceExtract> getExtractEventsByInvoiceItemsInExtractSession(){
		
		// Items without an extract gkey are skipped. An event shared by several items appears
		// once, because the list is checked with contains before each add.
		List<IServiceExtract> extractEntityList = new ArrayList<>();

		Set<InvoiceItem> invoiceItems = this.getInvoiceInvoiceItems();
		
		if(invoiceItems!=null && !invoiceItems.isEmpty()){
			for(InvoiceItem invoiceItem: invoiceItems){
				
				Long extractGkey = invoiceItem.getItemServiceExtractGkey();
				
				if(extractGkey !=null){
					@SuppressWarnings("unchecked")
					Class<IServiceExtract> extractClass = (Class<IServiceExtract>) invoiceItem.getItemServiceExtractType().getDomainClass();
					// Each event is loaded by its class and gkey from the extract session, not
					// from the main session.
					IServiceExtract extractEntity = (IServiceExtract) ExtractHibernateApi.getInstance().getExtractSession(false).get(extractClass, extractGkey);
					
					if(!extractEntityList.contains(extractEntity)){
						extractEntityList.add(extractEntity);
					}
					
				}
			}
		}
		return extractEntityList;
	}
	public List<IServiceExtract> getExtractEventsByInvoiceTypeInExtractSession() {
		List<IServiceExtract> extractEntityList = new ArrayList<IServiceExtract>();

		String className = getExtractClassName();
		MetafieldId metafieldId = ArgoExtractField.BEXM_LAST_DRAFT_INV_NBR;
		// The extract class picks the last-draft-number field: unit events use BEXU, appointment
		// events BEXA, and any other class BEXM. The draft number is compared as a String.
		if ("ChargeableUnitEvent".equals(className)){
			metafieldId = ArgoExtractField.BEXU_LAST_DRAFT_INV_NBR;
		}  else if ("ChargeableAppointmentEvent".equals(className)){
			metafieldId = ArgoExtractField.BEXA_LAST_DRAFT_INV_NBR;
		}
		DomainQuery dq = QueryUtils.createDomainQuery(className).addDqPredicate(
				PredicateFactory.eq(metafieldId, String.valueOf(this
						.getInvoiceDraftNbr())));
		extractEntityList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
		return extractEntityList;
	}
	public List<IServiceExtract> getExtractEventsByGuaranteeInvoiceDraftNbrInExtractSession() {
		List<IServiceExtract> extractEntityList = new ArrayList<IServiceExtract>();
		// The subquery selects the applied-to primary keys of guarantees carrying this draft
		// number.
		final DomainQuery gteSubQuery = QueryUtils.createDomainQuery("Guarantee").addDqField(ArgoExtractField.GNTE_APPLIED_TO_PRIMARY_KEY).addDqPredicate
			(PredicateFactory.eq(ArgoExtractField.GNTE_INV_DRAFT_NBR,String.valueOf(this.getInvoiceDraftNbr())));

		final String extractClassName = getExtractClassName();
		MetafieldId extractGkeyFieldId = ArgoExtractField.BEXM_GKEY;
		if ("ChargeableUnitEvent".equals(extractClassName)){
			extractGkeyFieldId = ArgoExtractField.BEXU_GKEY;
		}  else if ("ChargeableAppointmentEvent".equals(extractClassName)){
			extractGkeyFieldId = ArgoExtractField.BEXA_GKEY;
		}

		// Selects extract events of the invoice type's class whose gkey is in the subquery's keys;
		// the gkey field is chosen the same way as in
		// getExtractEventsByInvoiceTypeInExtractSession.
		final DomainQuery dq = QueryUtils.createDomainQuery(extractClassName).addDqPredicate(PredicateFactoryBase.subQueryIn(gteSubQuery,extractGkeyFieldId));
		extractEntityList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
		return extractEntityList;
	}




	/**
	 * Simple name of the domain class the invoice type applies to, e.g. "ChargeableUnitEvent". It
	 * needs an invoice type.
	 */
	private String getExtractClassName() {
		final Class<IServiceExtract> extractClass = (Class<IServiceExtract>) this.getInvoiceInvoiceType().getInvtypeAppliedToClass().getDomainClass();
		return extractClass.getSimpleName();
	}

	/**
	 * Per-item tax computation, delegated to TaxCalulator; the instance overload below calls it
	 * for every item.
	 */
	public static List<Double> computeTaxesOnRoundedItemAmount(InvoiceItem inItem) {
		List<Double> taxes = TaxCalulator.computeTaxesOnRoundedItemAmount(inItem);
		return taxes;
	}

	public static Invoice hydrate(Serializable inPrimaryKey) {
		return HibernateApi.getInstance().load(Invoice.class, inPrimaryKey);
	}


	/**
	 * The amount goes to the amountRoundingInterceptionHandler bean under "inAmount" in the
	 * AM_ARGS parameter. Only an OK response lets "outAmount" from the same map replace it, and
	 * that read is null if the handler never set the key. Any other status keeps the amount as
	 * given.
	 */
	private Double getGroovyHookRoundedValue(Double inTotal,
			String inRoundingCustomCode, String inMethodName) {

		Double roundedValue = inTotal;

		final ArgoExtensionContext extensionContext = ArgoExtensionContext.createExtensionContext(
				ContextHelper.getThreadUserContext(), inRoundingCustomCode, inMethodName);
		Map inOutMap = new HashMap();
		inOutMap.put("inAmount", inTotal);
		extensionContext.setParameter("AM_ARGS", inOutMap);
		IAmountRoundingExtensionHandler handler = (IAmountRoundingExtensionHandler) PortalApplicationContext
				.getBean("amountRoundingInterceptionHandler");
		final ArgoExtensionResponse response = handler.invoke(extensionContext);
		if (ExtensionResponseStatus.OK.equals(response.getStatus())) {
			roundedValue = (Double) inOutMap.get("outAmount");
		}
		return roundedValue;
	}

    /**
     * Joins the values with the separator and no leading separator, e.g. ["A", "(", "B"] with " "
     * → "A ( B". Returns null only when the result is empty, as with an empty list.
     */
    @Nullable
	private static String formatValues(List<String> inValues, String inSeperator) {
	    StringBuilder label = new StringBuilder();
	    for(String value: inValues){
	    	if(label.length()==0){
	    		label.append(value);
	    	}else{
	    		label.append(inSeperator);
	    		label.append(value);
	    	}
	    }
	    return !label.toString().isEmpty() ? label.toString():null;
	}

	/**
	 * A new provider is created on every call; each call takes the next value of the draft-number
	 * sequence.
	 */
	private static Long getNextInvoiceDraftNbr() {
		BillingSequenceProviderForDraftNumber seqProvider = new BillingSequenceProviderForDraftNumber();
		return seqProvider.getInvoiceDraftNextSeqValue();
	}

	/**
	 * A null list does nothing. Each field goes through setFieldValue, so blocked ids stay
	 * unchanged.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void nullifyFields(MetafieldIdList inMetafieldIds) {
		if (inMetafieldIds != null) {
			for (MetafieldId fieldId : inMetafieldIds) {
				this.setFieldValue(fieldId, null);
			}
		}
	}

	/**
	 * Plain addition without rounding; any rounding must already be done by the caller or the tax
	 * calculator.
	 */
	private Double sum(List<Double> inTaxes) {
		Double totalTax = 0.0;
		for (Double tax : inTaxes) {
			totalTax = totalTax + tax;
		}
		return totalTax;
	}

	/**
	 * Concatenates the per-item tax lists without reading stored tax rows. With no item set, the
	 * list is empty and getInvoiceTotalTaxes returns 0.0.
	 */
	private List<Double> computeTaxesOnRoundedItemAmount() {
		List<Double> allTaxes = new ArrayList<>();
		Set<InvoiceItem> invoiceItems = getInvoiceInvoiceItems();
		if (invoiceItems != null) {
			for (InvoiceItem item : invoiceItems) {
				List<Double> taxes = computeTaxesOnRoundedItemAmount(item);
				allTaxes.addAll(taxes);
			}
		}
		return allTaxes;
	}

	/**
	 * The ten string, five long and five date flex fields that nullifyFlexFields clears.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private MetafieldIdList getInvoiceFlexFeilds() {
		MetafieldIdList ids = new MetafieldIdList();
		ids.add(BillingField.INVOICE_FLEX_STRING01);
		ids.add(BillingField.INVOICE_FLEX_STRING02);
		ids.add(BillingField.INVOICE_FLEX_STRING03);
		ids.add(BillingField.INVOICE_FLEX_STRING04);
		ids.add(BillingField.INVOICE_FLEX_STRING05);
		ids.add(BillingField.INVOICE_FLEX_STRING06);
		ids.add(BillingField.INVOICE_FLEX_STRING07);
		ids.add(BillingField.INVOICE_FLEX_STRING08);
		ids.add(BillingField.INVOICE_FLEX_STRING09);
		ids.add(BillingField.INVOICE_FLEX_STRING10);
		ids.add(BillingField.INVOICE_FLEX_LONG01);
		ids.add(BillingField.INVOICE_FLEX_LONG02);
		ids.add(BillingField.INVOICE_FLEX_LONG03);
		ids.add(BillingField.INVOICE_FLEX_LONG04);
		ids.add(BillingField.INVOICE_FLEX_LONG05);
		ids.add(BillingField.INVOICE_FLEX_DATE01);
		ids.add(BillingField.INVOICE_FLEX_DATE02);
		ids.add(BillingField.INVOICE_FLEX_DATE03);
		ids.add(BillingField.INVOICE_FLEX_DATE04);
		ids.add(BillingField.INVOICE_FLEX_DATE05);
		return ids;
	}

	/**
	 * Adds every invoice-type field to the base value object, qualified with this class's simple
	 * name, along with the type itself and, when the type has one, its report design's value
	 * object. setFieldIfNotPresent keeps any value already present.
	 */
	public ValueObject getValueObject() {
		ValueObject vao = super.getValueObject();
		InvoiceType invoiceInvoiceType = getInvoiceInvoiceType();
		if (invoiceInvoiceType != null) {
			ValueObject invoiceInvoiceTypeVao = invoiceInvoiceType.getValueObject();
			Map<MetafieldId, Object> invTypeVaoMap = invoiceInvoiceTypeVao.getMetafieldIdValueMapCopy();
			for (Map.Entry<MetafieldId, Object> metafieldIdObjectEntry : invTypeVaoMap.entrySet()) {
				vao.setFieldIfNotPresent(BillingCompoundField
						.getQualifiedField(metafieldIdObjectEntry.getKey(), this.getClass().getSimpleName()), metafieldIdObjectEntry.getValue());
			}
			vao.setFieldIfNotPresent(BillingField.INVOICE_INVOICE_TYPE, invoiceInvoiceType);

			Long reportDesignGkey = invoiceInvoiceType.getInvtypeReportDesignGkey();
			if (reportDesignGkey != null) {
				ReportDesign reportDesign = ReportDesign.hydrate(reportDesignGkey);
				vao.setFieldIfNotPresent(BillingBizMetafield.INVOICE_INVOICE_TYPE_REPORT_VAO, reportDesign.getValueObject());
			}
		}
		return vao;
	}

	/**
	 * Collects the distinct ERROR messages, each prefixed with the severity key. Duplicates
	 * collapse in the set, and HashSet gives no fixed order. Returns an empty string when there
	 * are none.
	 */
	public String getInvoiceErrorMessages() {
		Set<InvoiceMessage> msgs = getInvoiceMessages();
		Set<String> errorMsgs = new HashSet<String>(msgs.size());
		
		for (InvoiceMessage message : msgs) {
			if (BillingSeverityEnum.ERROR.equals(message.getInvmsgSeverity())) {
				errorMsgs.add(BillingSeverityEnum.ERROR.getKey() + ":" + message.getInvmsgMessage());
			}
		}
		if (errorMsgs.isEmpty()) {
		    return "";
		}
		
		return "\nInvoiceMessages:[\n" + ArgoUtils.createStringFromSetValues(errorMsgs, "\n") + "\n]";
	}
	/**
	 * Cancelled invoices whose parent invoice is this one.
	 */
	public List<Invoice> getMergedInvoices() {
		final DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
				.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_STATUS, InvoiceStatusEnum.CANCELLED))
				.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PARENT_INVOICE, this.getInvoiceGkey()));
		return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);

	}
	/**
	 * Returns a new empty set when none exists but does not attach it, so the caller must set it
	 * on the invoice.
	 */
	public Set<InvoiceDiscount> ensureInvoiceDiscounts() {
		Set<InvoiceDiscount> invDiscounts = this.getInvoiceDiscounts();
		if (invDiscounts == null) {
			invDiscounts = new HashSet<InvoiceDiscount>();
		}
		return invDiscounts;
	}

	public Set<InvoiceItem> ensureInvoiceItems() {
		Set<InvoiceItem> invoiceItems = this.getInvoiceInvoiceItems();
		if (invoiceItems == null) {
			invoiceItems = new HashSet<InvoiceItem>();
		}
		return invoiceItems;
	}

	/**
	 * Works in memory from the loaded collections, without rounding, settings or the extension.
	 * Example: items 100 + 50, discount 10, item tax 14 → total 154; credit 4 with credit tax 0.4
	 * and paid 50 → owed 99.6. Item amounts must not be null, and the item, tax and discount sets
	 * must exist.
	 */
	public Double extractInvoiceOwed() {		//Total Charges//
		Set<InvoiceItem> invItems = this.getInvoiceInvoiceItems();
		Double totalItemAmt = 0d;
		if (invItems != null && !invItems.isEmpty()) {
			for (InvoiceItem invItem : invItems) {
				totalItemAmt += invItem.getItemAmount().doubleValue();
			}
		}
		//Total Discounts//
		Double totalDisc = 0d;
		Set<InvoiceDiscount> invDiscounts = this.getInvoiceDiscounts();
		if(invDiscounts != null && !invDiscounts.isEmpty()){
			for(InvoiceDiscount invd : invDiscounts){
				totalDisc += invd.getInvdisAmount();
			}
		}
		//Total Taxes//
		Set<InvoiceItem> invoiceItems = this.getInvoiceInvoiceItems();
		Double totalTaxes = 0d;
		if(invoiceItems != null && !invoiceItems.isEmpty()){
			for(InvoiceItem item : invoiceItems){
				Set<InvoiceItemTax> itemTaxes = item.getItemTaxes();
				for(InvoiceItemTax tax : itemTaxes){
					Double taxAmt = tax.getItemtaxAmount() == null ? 0d : tax.getItemtaxAmount();
					totalTaxes += taxAmt;
				}
			}
		}
		//Total Total//
		Double totalTotal = totalItemAmt - totalDisc + totalTaxes;
		Double totalCrediAmt = 0d;
		Double totalCreditTaxes = 0d;
		//Credits//
		Set<CreditItem> invoiceCreditItms = this.getInvoiceCredits();
		Iterator<CreditItem> itr = invoiceCreditItms.iterator();
		while(itr.hasNext()){
			CreditItem creditItem= itr.next();
			Double crdItmAmt = creditItem.getCrditmAmount() == null ? 0d : creditItem.getCrditmAmount().doubleValue();
			totalCrediAmt += crdItmAmt;
			Set<CreditItemTax> invCreditItemTaxes = creditItem.getCrditmCreditItemTaxs();
			for(CreditItemTax crditmCreditItemTax : invCreditItemTaxes){
				Double amt = crditmCreditItemTax.getCrditmtaxAmount() == null ? 0d : crditmCreditItemTax.getCrditmtaxAmount().doubleValue();
				totalCreditTaxes += amt;
			}
		}

		//Payments//
		Double totalPayItmAmt=0d;
		Set<PaymentItem> invPaymentItems= this.getInvoicePaymentItems();
		for(PaymentItem invPayItm:invPaymentItems){
			Double amt = invPayItm.getPayitmPaidAmount() == null ? 0d : invPayItm.getPayitmPaidAmount().doubleValue();
			totalPayItmAmt +=amt;
		}

		double owed = totalTotal - (totalCrediAmt + totalCreditTaxes + totalPayItmAmt);
		return owed;
	}

	/**
	 * The finalized date is set first so the invoice manager sees it during finalization. If
	 * doFinalize throws, the date stays set on this object.
	 */
	public void finalizeInvoice(Date inFinalizeDate) throws BizViolation{
		IInvoiceManager invoiceManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
		setInvoiceFinalizedDate(inFinalizeDate);
		invoiceManager.doFinalize(this);
	}

	/**
	 * This method returns whether the given invoice draft number has regenerated invoice or not.
	 * Regenerated invoice condition is applied by checking the parentInvoiceGkey field in the Invoice which should not be null.
	 * @param inDraftNbr the draft number to check
	 * @return true if an invoice with this draft number has a parent invoice
	 */
	public static boolean givenDraftNbrHasRegeneratedInvoice(Serializable inDraftNbr){
		DomainQuery domainQuery = QueryUtils.createDomainQuery("Invoice").
				addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_DRAFT_NBR, inDraftNbr)).
				addDqPredicate(PredicateFactory.isNotNull(BillingField.INVOICE_PARENT_INVOICE));
		return Roastery.getHibernateApi().existsByDomainQuery(domainQuery);
	}

	/**
	 * The three keyword fields that setKeywordValue fills and nullifyKeyWords clears.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private MetafieldIdList getInvoiceKeyWordFields() {
		MetafieldIdList ids = new MetafieldIdList();

		ids.add(BillingField.INVOICE_KEY_WORD1);
		ids.add(BillingField.INVOICE_KEY_WORD2);
		ids.add(BillingField.INVOICE_KEY_WORD3);

		return ids;
	}

	 /**
	  * Sets the status directly; this method applies no transition checks.
	  */
	 public void updateInvoiceStatus(InvoiceStatusEnum inInvoiceStatus){
	    	setInvoiceStatus(inInvoiceStatus);
	 }

	/**
	 * One formatter per instance, because SimpleDateFormat is not thread-safe and must not be
	 * shared across threads.
	 */
	private final SimpleDateFormat _simpleDateFormat = new SimpleDateFormat(DATE_ACC_HR_MIN_FROMAT);
	//map to provide the workaround for ib and ob bexu values which are same

	private static final Map<MetafieldId, MetafieldId> ARGO_EXTRACT_FIELD_MAP = new HashMap<MetafieldId, MetafieldId>(4) {
		{
			// Each outbound extract field is mapped to its inbound counterpart. saveAllSavedFields
			// reads the inbound field when the outbound one is null and the
			// outbound-same-as-inbound flag is on.
			put(ArgoExtractField.BEXU_OB_ID, ArgoExtractField.BEXU_IB_ID);
			put(ArgoExtractField.BEXU_OB_CARRIER_NAME, ArgoExtractField.BEXU_IB_CARRIER_NAME);
			put(ArgoExtractField.BEXU_OB_VISIT_ID, ArgoExtractField.BEXU_IB_VISIT_ID);
			put(ArgoExtractField.BEXU_OB_CARRIER_LINE_ID, ArgoExtractField.BEXU_IB_CARRIER_LINE_ID);
		}
	};

	// For running unit tests, we want to keep the TieredCalculation.
	private transient Object _unitTestTieredCalculation;
	/**
	 * Matches the text that Date.toString() produces; getInvoicePaidThruDay tries it third.
	 */
	private static final String DATE_FORMAT = "E MMM dd HH:mm:ss z yyyy";
	/**
	 * Last fallback for paid-through-day text: two-digit year, abbreviated month, and hours and
	 * minutes with no separator.
	 */
	private static final String DATE_ACC_HR_MIN_FROMAT = "yy-MMM-dd HHmm";
	private Boolean _iSGuaranteedDayTobeInvoiced = Boolean.FALSE;
	private static final Logger LOGGER = Logger.getLogger(Invoice.class);
	/**
	 * The name of the method invoked on the rounding extension.
	 */
	private static final String ROUNDING_CUSTOM_CODE_METHOD_NAME = "round";
	private static final String SPACE=" ";
	private static final String OPEN_PARENTHESIS="(";
	private static final String CLOSE_PARENTHESIS=")";
	/**
	 * Fixed draft number that createInvoiceForQuery assigns instead of a sequence value.
	 */
	private static final Long DUMMY_DRAFT_NBR = -888888l;
	
	// For running unit tests, we want to keep the TieredCalculation.
    public static final Map<Invoice,TieredCalculation> UNIT_TEST_TIERED_CALCULATION_MAP = new HashMap<Invoice,TieredCalculation>();

	/**
	 * Updates only the currency effective date field.
	 */
	public void updateInvCrrencyEffectiveDate(Date inCurrencyEffectiveDate) {
        setInvoiceCurrencyEffectiveDate(inCurrencyEffectiveDate);
	}
	
}
