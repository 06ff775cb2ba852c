/*
 * Builds the billing module's purge queries, one per kind of old record to delete. Each private
 * factory gets a cutoff Date from the inherited getCutoffDate, passing the user context, the
 * current time and one days-to-retain setting. It then builds a DomainQuery over one entity that
 * selects rows dated strictly before that cutoff, plus any status or flag filters, and wraps it in
 * a PurgeQuery with a description key and the setting that drove the cutoff. getPurgeQueries calls
 * every factory once with the same context and instant and returns the results keyed by name. The
 * archive credit, payment, invoice, guarantee and chargeable-event queries all read one shared
 * retention setting, so changing it moves all their cutoffs together.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoExtractArchiveField;
import com.talbero.argo.ArgoField;
import com.talbero.billing.BillingArchiveField;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.framework.business.model.AbstractPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The {@code BillingPurgeManager} class is responsible for purge queries for billing.
 */
public class BillingPurgeManager extends AbstractPurgeManager {

	/**
	 * Public identifier string for this manager; nothing in this class reads it.
	 */
	public final static String BEAN_ID = "billingPurgeManager";	
	
	/**
	 * Each of these constants is a key in the map returned by getPurgeQueries, naming exactly one
	 * query; they are all distinct, so no put call overwrites another.
	 */
	public static final String BILLING_PURGE_INVOICE = "BillingPurgeInvoice";
	public static final String BILLING_PURGE_BATCH_INVOICE = "BillingPurgeBatchInvoice";
	public static final String BILLING_PURGE_OPEN_CREDIT = "BillingPurgeOpenCredit";
	public static final String BILLING_PURGE_ARCHIVE_GUARANTEE = "BillingPurgeArchiveGuarantee";
	public static final String BILLING_PURGE_ARCHIVE_CHARGEABLE_UNIT_EVENT = "BillingPurgeArchiveChargeableUnitEvent";
	public static final String BILLING_PURGE_ARCHIVE_CHARGEABLE_MARINE_EVENT = "BillingPurgeArchiveChargeableMarineEvent";
	public static final String BILLING_PURGE_ARCHIVE_CHARGEABLE_APPOINTMENT_EVENT = "BillingPurgeArchiveChargeableAppointmentEvent";
	public static final String BILLING_PURGE_ARCHIVE_CREDIT = "BillingPurgeArchiveCredit";
	public static final String BILLING_PURGE_ARCHIVE_PAYMENT = "BillingPurgeArchivePayment";
	public static final String BILLING_PURGE_ARCHIVE_INVOICE = "BillingPurgeArchiveInvoice";
	public static final String BILLING_PURGE_ARCHIVE_OPEN_CREDIT = "BillingPurgeArchiveOpenCredit";
	public static final String BILLING_PURGE_ARCHIVE_BATCH_INVOICE = "BillingPurgeArchiveBatchInvoice";
	public static final String BILLING_PURGE_PURGED_FAILED_ENTITY = "BillingPurgePurgedFailedEntity";
	public static final String BILLING_PURGE_AUTOINVOICE = "BillingPurgeAutoInvoice";

	/**
	 * Plain string matched against BillingField.BATCH_STATUS in the batch invoice query, unlike
	 * the enum values used for invoice and credit statuses.
	 */
	private static final String COMPLETE = "COMPLETE";

	/**
	 * Return default purge queries as a map.
	 */
	public Map<String, PurgeQuery> getPurgeQueries (UserContext inUc, long inNowInMilliSeconds) {

		// A LinkedHashMap keeps insertion order, so anyone iterating the result sees the queries
		// in the order of the put calls below, starting with live invoices.
		Map<String, PurgeQuery> purgeQueries = new LinkedHashMap<>();
		// Every factory receives the same inNowInMilliSeconds, so all cutoffs in one result are
		// measured from a single instant even if building the map takes time.
		purgeQueries.put(BILLING_PURGE_INVOICE, createBillingPurgeQueryInvoice(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_BATCH_INVOICE, createBillingPurgeQueryBatchInvoice(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_OPEN_CREDIT, createBillingPurgeQueryOpenCredit(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_ARCHIVE_GUARANTEE, createBillingPurgeQueryOpenCreditArchiveGuarantee(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_ARCHIVE_CHARGEABLE_UNIT_EVENT, createBillingPurgeQueryArchiveChargeableUnitEvent(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_ARCHIVE_CHARGEABLE_MARINE_EVENT, createBillingPurgeQueryArchiveChargeableMarineEvent(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_ARCHIVE_CHARGEABLE_APPOINTMENT_EVENT, createBillingPurgeQueryArchiveChargeableAppointmentEvent(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_ARCHIVE_CREDIT, createBillingPurgeQueryArchiveCredit(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_ARCHIVE_PAYMENT, createBillingPurgeQueryArchivePayment(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_ARCHIVE_INVOICE, createBillingPurgeQueryArchiveInvoice(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_ARCHIVE_OPEN_CREDIT, createBillingPurgeQueryArchiveOpenCredit(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_ARCHIVE_BATCH_INVOICE, createBillingPurgeQueryArchiveBatchInvoice(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_PURGED_FAILED_ENTITY, createBillingPurgeQueryPurgedFailedEntity(inUc, inNowInMilliSeconds));
		purgeQueries.put(BILLING_PURGE_AUTOINVOICE, createBillingPurgeQueryAutoInvoice(inUc, inNowInMilliSeconds));
		return purgeQueries;
	}

	/**
	 * Selects AutoInvoiceRequestLogs rows created before the cutoff; the comparison is strict, so
	 * a log created exactly at the cutoff is kept until the next run.
	 */
	private PurgeQuery createBillingPurgeQueryAutoInvoice(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_AUTOINVOICE_REQUEST_LOGS_DAYS_TO_RETAIN);
		DomainQuery purgeAutoInvQuery = QueryUtils.createDomainQuery("AutoInvoiceRequestLogs")
				.addDqPredicate(PredicateFactory.lt(BillingField.AUTOINVLOGS_CREATED, cutoff));
		// The settings list carries only the config whose value produced the cutoff, keeping each
		// query paired with the retention setting that governs it.
		List<Config> settings = Stream.of(BillingConfig.PURGE_AUTOINVOICE_REQUEST_LOGS_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(purgeAutoInvQuery, BillingPropertyKeys.PURGE_DESCRIPTION_AUTOINVOICE, settings);
	}

	/**
	 * Uses ArgoConfig's failed-entity retention rather than a billing setting, and ages rows by
	 * their last attempt time, not by creation.
	 */
	private PurgeQuery createBillingPurgeQueryPurgedFailedEntity(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, ArgoConfig.PURGE_FAILED_ENTITY_DAYS_TO_RETAIN);
		DomainQuery dq = QueryUtils.createDomainQuery("PurgedFailedEntity")
				.addDqPredicate(PredicateFactory.lt(ArgoField.PFAIL_LAST_ATTEMPT, cutoff));
		List<Config> settings = Stream.of(ArgoConfig.PURGE_FAILED_ENTITY_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(dq, BillingPropertyKeys.PURGE_DESCRIPTION_PURGED_FAILED_ENTITY, settings);
	}


	/**
	 * A batch is eligible only when its status equals COMPLETE and its last change is before the
	 * cutoff; a batch still changing keeps moving its changed date forward and so stays.
	 */
	private PurgeQuery createBillingPurgeQueryBatchInvoice(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_BATCH_INVOICES_DAYS_TO_RETAIN);
		DomainQuery batchInvoiceCreditQuery = QueryUtils.createDomainQuery("BatchInvoice")
				.addDqPredicate(PredicateFactory.eq(BillingField.BATCH_STATUS, COMPLETE))
				.addDqPredicate(PredicateFactory.lt(BillingField.BATCH_CHANGED, cutoffDate));
		List<Config> settings = Stream.of(BillingConfig.PURGE_BATCH_INVOICES_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(batchInvoiceCreditQuery, BillingPropertyKeys.PURGE_DESCRIPTION_BATCH_INVOICE, settings);
	}

	/**
	 * Covers only archived credits whose open-credit flag is false; archived open credits are
	 * purged by createBillingPurgeQueryArchiveOpenCredit under their own retention setting.
	 */
	private PurgeQuery createBillingPurgeQueryArchiveCredit(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);
		DomainQuery domainQuery = QueryUtils.createDomainQuery("ArchiveCredit")
				.addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_CREDIT_IS_OPEN_CREDIT, false))
				.addDqPredicate(PredicateFactory.lt(BillingArchiveField.AR_CREDIT_ARCHIVE_DATE, cutoffDate));
		List<Config> settings = Stream.of(BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(domainQuery, BillingPropertyKeys.PURGE_DESCRIPTION_ARCHIVE_CREDIT, settings);
	}

	/**
	 * Archived payments have no status filter: archive date alone decides, using the shared
	 * archive retention setting.
	 */
	private PurgeQuery createBillingPurgeQueryArchivePayment(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);
		DomainQuery domainQuery = QueryUtils.createDomainQuery("ArchivePayment")
				.addDqPredicate(PredicateFactory.lt(BillingArchiveField.AR_PAY_ARCHIVE_DATE, cutoffDate));
		List<Config> settings = Stream.of(BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(domainQuery, BillingPropertyKeys.PURGE_DESCRIPTION_ARCHIVE_PAYMENT, settings);
	}

	/**
	 * Same rule as archived payments, applied to ArchiveInvoice rows and their own archive date
	 * field.
	 */
	private PurgeQuery createBillingPurgeQueryArchiveInvoice(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);
		DomainQuery domainQuery = QueryUtils.createDomainQuery("ArchiveInvoice")
				.addDqPredicate(PredicateFactory.lt(BillingArchiveField.AR_INVOICE_ARCHIVE_DATE, cutoffDate));
		List<Config> settings = Stream.of(BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(domainQuery, BillingPropertyKeys.PURGE_DESCRIPTION_ARCHIVE_INVOICE, settings);
	}

	/**
	 * Counterpart of the archived credit query, with the flag set to true. Both query the
	 * ArchiveCredit entity, so a row is picked by whichever query matches its flag, each with its
	 * own cutoff.
	 */
	private PurgeQuery createBillingPurgeQueryArchiveOpenCredit(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_ARCHIVED_OPEN_CREDITS_DAYS_TO_RETAIN);
		DomainQuery domainQuery = QueryUtils.createDomainQuery("ArchiveCredit")
				.addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_CREDIT_IS_OPEN_CREDIT, true))
				.addDqPredicate(PredicateFactory.lt(BillingArchiveField.AR_CREDIT_ARCHIVE_DATE, cutoffDate));
		List<Config> settings = Stream.of(BillingConfig.PURGE_ARCHIVED_OPEN_CREDITS_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(domainQuery, BillingPropertyKeys.PURGE_DESCRIPTION_ARCHIVE_OPEN_CREDIT, settings);
	}

	/**
	 * Archived batch invoices use their own retention setting, so they can be kept longer or
	 * shorter than the other archived records.
	 */
	private PurgeQuery createBillingPurgeQueryArchiveBatchInvoice(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_ARCHIVED_BATCH_INVOICES_DAYS_TO_RETAIN);
		DomainQuery domainQuery = QueryUtils.createDomainQuery("ArchiveBatchInvoice")
				.addDqPredicate(PredicateFactory.lt(BillingArchiveField.AR_BATCH_ARCHIVE_DATE, cutoffDate));
		List<Config> settings = Stream.of(BillingConfig.PURGE_ARCHIVED_BATCH_INVOICES_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(domainQuery, BillingPropertyKeys.PURGE_DESCRIPTION_ARCHIVE_BATCH_INVOICE, settings);
	}

	/**
	 * The three chargeable-event queries differ only in entity and date field; their archive date
	 * fields come from ArgoExtractArchiveField, but their retention is the shared billing archive
	 * setting.
	 */
	private PurgeQuery createBillingPurgeQueryArchiveChargeableUnitEvent(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);
		DomainQuery domainQuery = QueryUtils.createDomainQuery("ArchiveChargeableUnitEvent")
				.addDqPredicate(PredicateFactory.lt(ArgoExtractArchiveField.AR_BEXU_ARCHIVE_DATE, cutoffDate));
		List<Config> settings = Stream.of(BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(domainQuery, BillingPropertyKeys.PURGE_DESCRIPTION_ARCHIVE_CHARGEABLE_UNIT_EVENT, settings);
	}

	private PurgeQuery createBillingPurgeQueryArchiveChargeableMarineEvent(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);
		DomainQuery domainQuery = QueryUtils.createDomainQuery("ArchiveChargeableMarineEvent")
				.addDqPredicate(PredicateFactory.lt(ArgoExtractArchiveField.AR_BEXM_ARCHIVE_DATE, cutoffDate));
		List<Config> settings = Stream.of(BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(domainQuery, BillingPropertyKeys.PURGE_DESCRIPTION_ARCHIVE_CHARGEABLE_MARINE_EVENT, settings);
	}

	private PurgeQuery createBillingPurgeQueryArchiveChargeableAppointmentEvent(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);
		DomainQuery domainQuery = QueryUtils.createDomainQuery("ArchiveChargeableAppointmentEvent")
				.addDqPredicate(PredicateFactory.lt(ArgoExtractArchiveField.AR_BEXA_ARCHIVE_DATE, cutoffDate));
		List<Config> settings = Stream.of(BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(domainQuery, BillingPropertyKeys.PURGE_DESCRIPTION_ARCHIVE_CHARGEABLE_APPOINTMENT_EVENT, settings);
	}

	/**
	 * Queries ArchiveGuarantee by its archive date using the shared archive retention setting.
	 */
	private PurgeQuery createBillingPurgeQueryOpenCreditArchiveGuarantee(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);
		DomainQuery domainQuery = QueryUtils.createDomainQuery("ArchiveGuarantee")
				.addDqPredicate(PredicateFactory.lt(ArgoExtractArchiveField.AR_GNTE_ARCHIVE_DATE, cutoffDate));
		List<Config> settings = Stream.of(BillingConfig.PURGE_ARCHIVED_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(domainQuery, BillingPropertyKeys.PURGE_DESCRIPTION_ARCHIVE_GUARANTEE, settings);
	}

	/**
	 * A live credit is eligible only if all three hold: finalized before the cutoff, flagged as an
	 * open credit, and in status FINAL; a draft open credit never matches, whatever its age.
	 */
	private PurgeQuery createBillingPurgeQueryOpenCredit(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_OPEN_CREDITS_DAYS_TO_RETAIN);
		DomainQuery openCreditQuery = QueryUtils.createDomainQuery("Credit")
				.addDqPredicate(PredicateFactory.lt(BillingField.CREDIT_FINALIZED_DATE, cutoffDate))
				.addDqPredicate(PredicateFactory.eq(BillingField.CREDIT_IS_OPEN_CREDIT, true))
				.addDqPredicate(PredicateFactory.eq(BillingField.CREDIT_STATUS, InvoiceStatusEnum.FINAL));
		List<Config> settings = Stream.of(BillingConfig.PURGE_OPEN_CREDITS_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(openCreditQuery, BillingPropertyKeys.PURGE_DESCRIPTION_CREDIT, settings);
	}

	/**
	 * Selects finalized or cancelled invoices older than the cutoff that nothing in draft still
	 * points at. Example: a FINAL invoice finalized before the cutoff but referenced by a credit
	 * item whose credit is DRAFT gets a subquery count of 1 and is skipped; once that credit
	 * leaves DRAFT the count drops to 0 and the invoice qualifies.
	 */
	private PurgeQuery createBillingPurgeQueryInvoice(UserContext inUc, long inNowInMilliSeconds) {

		Date cutoffDate = getCutoffDate(inUc, inNowInMilliSeconds, BillingConfig.PURGE_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);

		// Counts credit items whose owning credit is in DRAFT; the compound field reaches the
		// credit's status through the item.
		DomainQuery subQuery = QueryUtils.createDomainQuery("CreditItem")
				.addDqPredicate(PredicateFactory.in(BillingCompoundField.CREDIT_ITEM_CREDIT_STATUS, new Serializable[]{InvoiceStatusEnum.DRAFT}));
		// Correlates the subquery to the outer row: only credit items whose invoice equals the
		// outer invoice's gkey are counted. Without this, any draft credit item anywhere would
		// keep every invoice from being purged.
		subQuery.addDqPredicate(PredicateFactory.eqProperty(BillingField.CRDITM_INVOICE, OuterQueryMetafieldId.valueOf(BillingField.INVOICE_GKEY)));

		// Counts DRAFT invoices whose parent is the outer invoice; this list holds just DRAFT, the
		// same filter as the array passed at 206.
		DomainQuery subQuery1 = QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactory.in(BillingField.INVOICE_STATUS, new ArrayList<InvoiceStatusEnum>(){
			{
				add(InvoiceStatusEnum.DRAFT);
			}
		}));
		// Same correlation as for credit items, here through the parent-invoice field, so a
		// finalized parent with a draft child invoice is kept.
		subQuery1.addDqPredicate(PredicateFactory.eqProperty(BillingField.INVOICE_PARENT_INVOICE, OuterQueryMetafieldId.valueOf(BillingField.INVOICE_GKEY)));

		// The outer query projects the invoice gkey and filters on finalized date and status;
		// FINAL and CANCELLED are the only statuses accepted, so DRAFT invoices are never selected
		// here.
		DomainQuery invoiceDq = QueryUtils.createDomainQuery("Invoice")
				.addDqField(BillingField.INVOICE_GKEY)
				.addDqPredicate(PredicateFactory.lt(BillingField.INVOICE_FINALIZED_DATE, cutoffDate))
				.addDqPredicate(PredicateFactory.in(BillingField.INVOICE_STATUS, new ArrayList<InvoiceStatusEnum>(){
					{
						add(InvoiceStatusEnum.FINAL);
						add(InvoiceStatusEnum.CANCELLED);
					}
				}));
		// Both count predicates must equal zero, so one draft credit item or one draft child
		// invoice is enough to keep the invoice.
		invoiceDq.addDqPredicate(PredicateFactory.subQueryCountEq(subQuery, 0L));
		invoiceDq.addDqPredicate(PredicateFactory.subQueryCountEq(subQuery1, 0L));
		// Results come back in descending gkey order, highest key first.
		invoiceDq.addDqOrdering(Ordering.desc(BillingField.INVOICE_GKEY));
		List<Config> settings = Stream.of(BillingConfig.PURGE_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN).collect(Collectors.toList());
		return new PurgeQuery(invoiceDq, BillingPropertyKeys.PURGE_DESCRIPTION_INVOICE, settings);
	}
}
