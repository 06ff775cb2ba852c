/*
 * Checks that invoices can be filtered by the summed amount of their items. setUp builds two
 * service types, two tariffs under the first one, a tariff rate of 100.0 on the first tariff and
 * an invoice type, all in one session. The test adds two invoices of that type, the first with two
 * items and the second with one, then queries for invoices whose total charges exceed 100.0.
 * tearDown removes the test rows child-first. Each delete helper either opens its own session or,
 * for the Impl helpers, runs inside the caller's session, and tearDown deletes what setUp and the
 * test stored in the fields.
 */
package com.talbero.billing.portal.query;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.AggregateFunctionType;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;

import java.util.Date;
import java.util.List;

public class SubQueryAggregatePredicateSaTestSuite extends AbstractBillingTestCase {

	public SubQueryAggregatePredicateSaTestSuite(String inS) {
		super(inS);
	}


	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// The creation steps run in this order because each depends on the one before: the tariffs
		// need _serviceType1 and the rate needs _tariff1.
		startHibernateAtFcy111();
		createServiceTypes();
		createTariffs();
		createTariffRates();
		_invoiceType = InvoiceType.findOrCreateInvoiceType("AGGR_QUERY_TEST_INV_TYPE",
				"Test Invoice Type for Aggregate Query", ExtractEntityEnum.INV);
		endHibernate();
	}


	@Override
	protected void tearDown() throws Exception {
		// Deletes go from dependents to owners: invoices and the invoice type first, then the
		// items on the shared rate, the rate, every remaining rate of each tariff, the tariffs,
		// any tariffs left on each service type, and last the service types. The invoice fields
		// read here are set only by testChildTableSumQuery.
		super.tearDown();
		deleteTestData(_user, "Invoice", _invoice1.getInvoiceGkey());
		deleteTestData(_user, "Invoice", _invoice2.getInvoiceGkey());
		deleteTestData(_user, "InvoiceType", _invoiceType.getInvtypeGkey());

		deleteInvoiceItems(_contract1Tariff1Rate);
		deleteTestData(_user, "TariffRate", _contract1Tariff1Rate.getRateGkey());
		deleteTariffRates(_tariff1);
		deleteTestData(_user, "Tariff", _tariff1.getTariffGkey());
		deleteTariffRates(_tariff2);
		deleteTestData(_user, "Tariff", _tariff2.getTariffGkey());
		deleteTariffs(_serviceType1);
		deleteTariffs(_serviceType2);
		deleteTestData(_user, "ServiceType", _serviceType1.getSrvctypeGkey());
		deleteTestData(_user, "ServiceType", _serviceType2.getSrvctypeGkey());
	}


	/**
	 * Delete all tariffs of the given service type.
	 *
	 * @param inServiceType The service type for which to delete tariffs.
	 */
	private void deleteTariffs(ServiceType inServiceType) {
		try {
			startHibernateAtFcy111();
			// Runs in its own session; each tariff found has its taxes and included-tariff links
			// removed before the tariff itself is deleted.
			DomainQuery domainQuery = QueryUtils.createDomainQuery("Tariff")
					.addDqPredicate(PredicateFactory.eq(BillingField.TARIFF_SERVICE_TYPE, inServiceType.getSrvctypeGkey()));
			List tariffList = HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
			for (Object aTariffList : tariffList) {
				Tariff tariff = (Tariff) aTariffList;
				deleteTariffTaxImpl(tariff);
				deleteTariffInclTariff(tariff);
				HibernateApi.getInstance().delete(tariff, true);
			}
		} finally {
			endHibernate();
		}
	}


	/**
	 * Delete all tariff taxes of the given service tariff.
	 *
	 * @param inTariff The tariff for which to delete taxes.
	 */
	private void deleteTariffTaxImpl(Tariff inTariff) {
		// Opens no session, so it must be called inside one, as deleteTariffs does.
		DomainQuery domainQuery = QueryUtils.createDomainQuery("TariffTax")
				.addDqPredicate(PredicateFactory.eq(BillingField.TARTAX_TARIFF, inTariff.getTariffGkey()));
		List taxList = HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
		for (Object aTaxList : taxList) {
			TariffTax tax = (TariffTax) aTaxList;
			HibernateApi.getInstance().delete(tax, true);
		}
		// Flushing pushes the tax deletions out before the caller goes on to delete the tariff
		// they belong to.
		HibernateApi.getInstance().flush();
	}


	private void deleteTariffInclTariff(final Tariff inTariff) {
		// Like deleteTariffTaxImpl, relies on the caller's open session and flushes so the links
		// are gone before their tariff is deleted.
		DomainQuery domainQuery = QueryUtils.createDomainQuery("TariffIncludedTariff")
				.addDqPredicate(PredicateFactory.eq(BillingField.TARTAR_TARIFF, inTariff.getTariffGkey()));
		List inclList = HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
		for (Object anInclList : inclList) {
			TariffIncludedTariff incl = (TariffIncludedTariff) anInclList;
			HibernateApi.getInstance().delete(incl, true);
		}
		HibernateApi.getInstance().flush();
	}

	/**
	 * Delete all tariff rates of the given tariff.
	 *
	 * @param inTariff The tariff for which to delete tariff rates.
	 */
	private void deleteTariffRates(Tariff inTariff) {
		try {
			startHibernateAtFcy111();
			DomainQuery domainQuery = QueryUtils.createDomainQuery("TariffRate")
					.addDqPredicate(PredicateFactory.eq(BillingField.RATE_TARIFF, inTariff.getTariffGkey()));
			List rateList = HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
			for (Object aRateList : rateList) {
				TariffRate rate = (TariffRate) aRateList;
				// Items that reference the rate are deleted first, so the rate is removed only
				// after its invoice items.
				deleteInvoiceItemsImpl(rate);
				HibernateApi.getInstance().delete(rate, true);
			}
		} finally {
			endHibernate();
		}
	}

	/**
	 * Delete all invoice items of the given tariff rate.
	 *
	 * @param inTariffRate The tariff rate for which to delete invoice items.
	 */
	private void deleteInvoiceItems(TariffRate inTariffRate) {
		try {
			startHibernateAtFcy111();
			// Wraps deleteInvoiceItemsImpl in its own session so tearDown can call it directly.
			deleteInvoiceItemsImpl(inTariffRate);
		} finally {
			endHibernate();
		}
	}

	private void deleteInvoiceItemsImpl(TariffRate inTariffRate) {
		// Session-free body shared by deleteInvoiceItems and deleteTariffRates; it finds items by
		// their tariff rate gkey and flushes after deleting them.
		DomainQuery domainQuery = QueryUtils.createDomainQuery("InvoiceItem")
				.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_TARIFF_RATE, inTariffRate.getRateGkey()));
		List itemList = HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
		for (Object anItemList : itemList) {
			InvoiceItem item = (InvoiceItem) anItemList;
			HibernateApi.getInstance().delete(item, true);
		}
		HibernateApi.getInstance().flush();
	}

	/**
	 * tests abillity to sum child records or child table, and compare it in an outer query on parent table.
	 */
	public void testChildTableSumQuery() {

		startHibernateAtFcy111();
		Date effectiveDate = new Date();

		// Reloads the shared base-class entities in this new session before the invoices reference
		// them.
		HibernateApi.getInstance().refresh(_taxGroup1);
		HibernateApi.getInstance().refresh(getCustomer1());
		HibernateApi.getInstance().refresh(_custContract1);
		HibernateApi.getInstance().refresh(_usCurrency);
		HibernateApi.getInstance().refresh(_serviceType1);
		HibernateApi.getInstance().refresh(_invoiceType);
		_invoice1 = Invoice.createInvoice(effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);

		_invoice2 = Invoice.createInvoice(effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);

		// Both invoices are tied to the test facility before they are saved.
		_invoice1.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());
		_invoice2.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());
		HibernateApi.getInstance().save(_invoice1);
		HibernateApi.getInstance().save(_invoice2);

		// Each item carries 100.0 from the rate, so _invoice1 totals 200.0 with two items and
		// _invoice2 totals 100.0 with one.
		_invoiceItem1 = createInvoiceItem(_invoice1);

		_invoiceItem2 = createInvoiceItem(_invoice1);

		_invoiceItem3 = createInvoiceItem(_invoice2);

		// Ending the session and opening a fresh one makes the query run against the saved rows
		// rather than objects still held by the first session.
		endHibernate();

		startHibernateAtFcy111();

		DomainQuery subQuery = QueryUtils.createDomainQuery("InvoiceItem")
				.addDqAggregateField(AggregateFunctionType.SUM, BillingField.ITEM_AMOUNT);

		//Sub Invoice table has the aggregate invoice items amount
		//Main/top Invoice table has the grand total
		final SubQueryPredicate subQueryPredicate = new SubQueryPredicate(subQuery, PredicateVerbEnum.GT, 100.0, BillingField.INVOICE_GKEY, BillingField.ITEM_INVOICE);

		PredicateIntf aggregateByFrmPrd = Invoice.formInvoiceTotalChargesPredicate(BillingBizMetafield.INVOICE_TOTAL_CHARGES, PredicateVerbEnum.GT, 100.0);
		// The invoice type filter limits the query to invoices of the test type, and the total
		// charges predicate compares each invoice's total with 100.0 using GT.
		DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
				.addDqPredicate(aggregateByFrmPrd)
				.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_INVOICE_TYPE, _invoiceType.getInvtypeGkey()));
		List<Invoice> invoiceList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		// With GT, 200.0 passes and 100.0 does not, so exactly one invoice, _invoice1, is
		// expected.
		assertTrue(invoiceList.size() == 1);
		Invoice queryInvoice = invoiceList.iterator().next();
		assertEquals(queryInvoice, _invoice1);
		endHibernate();
	}


	public void createServiceTypes() {

		// _serviceType2 gets no tariffs from this class, but it is still created here and deleted
		// again in tearDown.
		_serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID1, _SERVICE_TYPE_DESCRIPTION1);
		_serviceType2 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _SERVICE_TYPE_ID2, _SERVICE_TYPE_DESCRIPTION2);

		// Clear arrays to prevent them from containing duplicate objects that will cause an error when deleting objects from the database.
		if (_serviceType1.getSrvctypeTariffs() != null) {
			_serviceType1.getSrvctypeTariffs().clear();
		}
		if (_serviceType1.getSrvctypeTariffRules() != null) {
			_serviceType1.getSrvctypeTariffRules().clear();
		}
		if (_serviceType2.getSrvctypeTariffs() != null) {
			_serviceType2.getSrvctypeTariffs().clear();
		}
		if (_serviceType2.getSrvctypeTariffRules() != null) {
			_serviceType2.getSrvctypeTariffRules().clear();
		}
	}


	/**
	 * Create the tariffs for basic test cases.
	 */
	public void createTariffs() {
		// Both tariffs are placed under _serviceType1; _serviceType2 receives none here.
		_tariff1 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID1, _TARIFF_DESCRIPTION1);
		_tariff2 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID2, _TARIFF_DESCRIPTION2);
	}


	/**
	 * Create the tariff rates for basic test cases.
	 */
	public void createTariffRates() {
		// Regular rate with amount 100.0 on _tariff1 and _baseContract1, in _canadianCurrency;
		// every item created in this class bills from it.
		_contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1, _tariff1, _lastMonth,
				RateTypeEnum.REGULAR, new Double(100.0),
				null, null, null, null, _canadianCurrency);
	}

	private InvoiceItem createInvoiceItem(Invoice inInvoice) {
		// Must run inside an open session because the item is saved here. Rate billed and amount
		// are both copied from the rate amount rather than computed, and quantity is 1.0, so each
		// item adds exactly 100.0 to its invoice's total.
		InvoiceItem invoiceItem = new InvoiceItem();
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.ITEM_TARIFF_RATE, _contract1Tariff1Rate);
		changes.setFieldChange(BillingField.ITEM_RATE_BILLED, _contract1Tariff1Rate.getRateAmount());
		changes.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, new Double(1.0));
		changes.setFieldChange(BillingField.ITEM_INVOICE, inInvoice);
		changes.setFieldChange(BillingField.ITEM_AMOUNT, _contract1Tariff1Rate.getRateAmount());
		invoiceItem.applyFieldChanges(changes);
		HibernateApi.getInstance().save(invoiceItem);
		return invoiceItem;
	}

// --------------------------------------------------------------------------
    /*
    *  ===============
	*  Local instance data
	*  ===============
    */

	private String _TARIFF_ID2 = "TARTEST2";
	private String _TARIFF_DESCRIPTION2 = "Tariff Test TWO";

	private String _TARIFF_ID1 = "TARTEST1";
	private String _TARIFF_DESCRIPTION1 = "Tariff Test ONE";

	private static final String SERVICE_TYPE_ID1 = "SRVCTEST1";
	private String _SERVICE_TYPE_DESCRIPTION1 = "Service Type Test ONE";

	private String _SERVICE_TYPE_ID2 = "SRVCTEST2";
	private String _SERVICE_TYPE_DESCRIPTION2 = "Service Type Test TWO";

	/**
	 * Set in setUp or the test and read again in tearDown to find the rows to delete; the three
	 * invoice items are removed through their tariff rate, not through these references.
	 */
	private InvoiceType _invoiceType;
	private Invoice _invoice1;
	private Invoice _invoice2;
	private InvoiceItem _invoiceItem1;
	private InvoiceItem _invoiceItem2;
	private InvoiceItem _invoiceItem3;

	private Tariff _tariff1;
	private Tariff _tariff2;
	private TariffRate _contract1Tariff1Rate;

	private ServiceType _serviceType1;
	private ServiceType _serviceType2;

}
