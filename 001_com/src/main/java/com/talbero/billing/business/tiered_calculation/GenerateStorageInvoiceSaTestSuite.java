/*
 * Exercises storage invoice generation, deletion and recalculation against one chargeable unit
 * event stored in the separate extract database. setUp builds the billing reference data in
 * dependency order: service types, tariffs, tariff taxes and a surcharge, a tiered tariff rate, an
 * invoice type whose saved filter matches the test event, and a service tariff rule that points
 * the event type at the first tariff. Each test writes a QUEUED event through an extract session,
 * creates an invoice carrying a canned TieredCalculation, and asks the invoice manager to generate
 * it. The test then reads back invoice items, item taxes or the event status. tearDown deletes
 * everything through the gkeys kept in fields, so a test that deletes its invoice itself must null
 * _invoice.
 */
package com.talbero.billing.business.tiered_calculation;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.argo.business.services.TieredCalculationEntry;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceItemTax;
import com.talbero.billing.business.model.InvoiceParmValue;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.hibernate.classic.Session;

/**
 * Inherits the session helpers (startHibernateAtFcy111, endHibernate, deleteTestData) and shared
 * fixtures such as _facility, the currencies, tax types, tax groups and contracts that the methods
 * below use without declaring.
 */
public class GenerateStorageInvoiceSaTestSuite extends AbstractBillingTestCase {

	/**
	 * Status written into every new test event, and the status a plain event must return to once
	 * its invoice is deleted.
	 */
	private static final String QUEUED = "QUEUED";
	
	private InvoiceType _invoiceType;
	
	/**
	 * Gkey of the event saved in the extract database. It is set after the commit and cleared once
	 * cleanUpData has deleted the row, so a repeated cleanup skips it.
	 */
	private Long _bexuGkey;
	
	/**
	 * Invoice that cleanUpData deletes. Tests fill it after generation and reset it to null after
	 * deleting it through the manager, so teardown does not try to delete it a second time.
	 */
	private Invoice _invoice;
    private ServiceType _servType;
    /**
     * Taken from getDate(0) in setUp. It is the invoice date, the event start and end time, the
     * paid-thru parameter and the tariff rule effective date, so all of these agree.
     */
    private Date _effectiveDate;

    /**
	 * Constructor.
	 * 
	 * @param inS
	 */
	public GenerateStorageInvoiceSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Junit entry method.
	 * 
	 * @return
	 */
	public static Test suite() {
		// JUnit 3 builds the suite by reflection from the public void methods whose names start
		// with "test".
		return new TestSuite(GenerateStorageInvoiceSaTestSuite.class);
	}
	
	/**
	 * The creation order follows references: tariffs need the service types, while taxes,
	 * surcharge and rate need the tariffs. createInvoiceType must run before createTariffRule
	 * because it fills _servType.
	 */
	protected void setUp() throws Exception {
		// Set before super.setUp() so the base class sees the flag while it prepares its own
		// fixtures.
		setDeleteTestData(true);
		super.setUp();
		// Computed before any creation step, because createTariffRule and every test read it.
		_effectiveDate = getDate(0).getTime();
		startHibernateAtFcy111();

		// These five calls run inside the facility session opened just above.
		createServiceTypes();
		createTariffs();
		createTariffTaxes();
		createTariffSurcharges();
		createTariffRates();

		// disable debug logging
		LogUtils.setFrameworkLogLevel(Level.WARN);
		// Only this class logs at INFO; the framework is raised to WARN to keep test output short.
		LogUtils.setLogLevel(this.getClass(), Level.INFO);

		createInvoiceType();
		createTariffRule();
		endHibernate();
	}

	/**
	 * {@inheritDoc}
	 */
	protected void tearDown() throws Exception {
		// super.tearDown() sits in finally so the base cleanup still runs when cleanUpData throws.
		try {
			cleanUpData();
		} finally {
			super.tearDown();
		}
	}
	
	/**
	 * Deletes the extract event first in its own extract session, then the invoice with
	 * obsoletable deletion turned off, then each fixture that is not null, children before
	 * parents. The obsoletable flag is restored and the session ended in finally whatever fails.
	 */
	private void cleanUpData() {
		try {
			// delete the extract event in its own extract session
			if (_bexuGkey != null) {
				Session extractSession = null;
				try {
					startHibernateAtFcy111();
					extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
					ChargeableUnitEvent chgu = (ChargeableUnitEvent) extractSession.get(ChargeableUnitEvent.class, _bexuGkey);
					if (chgu != null) {
						extractSession.delete(chgu);
						// Committed on the extract session's own transaction; endExtractSession in
						// finally closes the session in both the success and the failure paths.
						extractSession.getTransaction().commit();
						// Cleared so that a repeated cleanup does not look the event up again.
						_bexuGkey = null;
						endHibernate();
					}
				} catch (Throwable t) {
					// Any failure is rolled back and swallowed here, so the rest of the cleanup
					// still runs.
					extractSession.getTransaction().rollback();
				} finally {
					ExtractHibernateApi.getInstance().endExtractSession(extractSession);
				}			
			}
			
			startHibernateAtFcy111();
			// CPX service entities with obsoleteable field
			HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
			if (_invoice != null) {
				deleteTestInvoice(_invoice);
			}
			endHibernate();

			// Test data is reverse dependency order (only delete if not null).
			if (_tariff3 != null) { deleteTestData(_user,"Tariff", _tariff3.getTariffGkey()); }
			if (_tariff4 != null) { deleteTestData(_user,"Tariff", _tariff4.getTariffGkey()); }
			if (_serviceType2 != null) { deleteTestData(_user,"ServiceType", _serviceType2.getSrvctypeGkey()); }
            if (_servTariffRule != null) { deleteTestData(_user, "ServiceTariffRule", _servTariffRule.getSrvctarGkey());}
			if (_custContract1 != null) { deleteTestData(_user,"CustomerContract", _custContract1.getCusconGkey()); }

			// Customer 1 is looked up rather than held in a field, so its lookup needs an open
			// session.
			startHibernateAtFcy111();
			Customer customer1 = getCustomer1();
			endHibernate();
			if (customer1 != null) { deleteTestData(_user,"Customer", customer1.getCustGkey()); }
			if (_customer2 != null) { deleteTestData(_user,"Customer", _customer2.getCustGkey()); }
			if (_canadianToUsExchangeRate != null) { deleteTestData(_user,"CurrencyExchangeRate", _canadianToUsExchangeRate.getXrateGkey()); } 
			// Both tiers belong to _contract1Tariff1Rate and are removed before that rate.
			if (_tariffRateTier2 != null) { deleteTestData(_user,"TariffRateTier", _tariffRateTier2.getTierGkey()); } 
			if (_tariffRateTier1 != null) { deleteTestData(_user,"TariffRateTier", _tariffRateTier1.getTierGkey()); } 

			// The surcharge link and the rate both reference tariff 1, and the rate also
			// references the Canadian currency, so they go before the tariffs and currencies
			// below.
			if (_tariff1Surcharge1 != null) { deleteTestData(_user,"TariffIncludedTariff", _tariff1Surcharge1.getTartarGkey()); } 
			if (_contract1Tariff1Rate != null) { deleteTestData(_user,"TariffRate", _contract1Tariff1Rate.getRateGkey()); } 

			// Tariff taxes link tariff 1 to the tax types, so they go before tariff 1 here and
			// before the tax types at the end.
			if (_tariff1Tax2 != null) { deleteTestData(_user,"TariffTax", _tariff1Tax2.getTartaxGkey()); } 
			if (_tariff1Tax1 != null) { deleteTestData(_user,"TariffTax", _tariff1Tax1.getTartaxGkey()); } 
		
			// Tariff 2 before tariff 1, the reverse of the order createTariffs builds them in.
			if (_tariff2 != null) { deleteTestData(_user,"Tariff", _tariff2.getTariffGkey()); }
			if (_tariff1 != null) { deleteTestData(_user,"Tariff", _tariff1.getTariffGkey()); }
		
			if (_usCurrency != null) { deleteTestData(_user,"Currency", _usCurrency.getCurrencyGkey()); }
			if (_canadianCurrency != null) { deleteTestData(_user,"Currency", _canadianCurrency.getCurrencyGkey()); }
		
			// Addenda and primary contracts go before the base and addendum Contract rows.
			if (_contract1Addendum2 != null) { deleteTestData(_user,"AddendumContract", _contract1Addendum2.getAddconGkey()); } 
			if (_contract1Addendum1 != null) { deleteTestData(_user,"AddendumContract", _contract1Addendum1.getAddconGkey()); }
			if (_primaryContract1 != null) { deleteTestData(_user,"PrimaryContract", _primaryContract1.getPriconGkey()); }
			if (_addendumContract1 != null) { deleteTestData(_user,"Contract", _addendumContract1.getContractGkey()); }
			if (_addendumContract2 != null) { deleteTestData(_user,"Contract", _addendumContract2.getContractGkey()); }
			if (_baseContract1 != null) { deleteTestData(_user,"Contract", _baseContract1.getContractGkey()); }
			if (_baseContract2 != null) { deleteTestData(_user,"Contract", _baseContract2.getContractGkey()); }

			// The invoice type goes after the invoice and its items, which point at it.
			if (_invoiceType != null) { deleteTestData(_user,"InvoiceType", _invoiceType.getInvtypeGkey()); }
			if (_servType != null) {
			    deleteTestData(_user, "ServiceType", _servType.getSrvctypeGkey());
            }
			
			// Tax group entries first, then groups, then tax rates, then tax types, each level
			// before the one it references.
			if (_taxGroupTax1Vat != null) { deleteTestData(_user,"TaxGroupTax", _taxGroupTax1Vat.getPrimaryKey()); }
			if (_taxGroupTax2Vat != null) { deleteTestData(_user,"TaxGroupTax", _taxGroupTax2Vat.getPrimaryKey()); }
			if (_taxGroupTax1Stx != null) { deleteTestData(_user,"TaxGroupTax", _taxGroupTax1Stx.getPrimaryKey()); }
			if (_taxGroup2 != null) { deleteTestData(_user,"TaxGroup", _taxGroup2.getTaxgrpGkey()); }
			if (_taxGroup1 != null) { deleteTestData(_user,"TaxGroup", _taxGroup1.getTaxgrpGkey()); }
			if (_salesTaxRate != null) { deleteTestData(_user,"TaxRate", _salesTaxRate.getTaxrateGkey()); }
			if (_vatTaxRate != null) { deleteTestData(_user,"TaxRate", _vatTaxRate.getTaxrateGkey()); }
			if (_salesTax != null) { deleteTestData(_user,"TaxType", _salesTax.getTaxGkey()); }
			if (_vatTax != null) { deleteTestData(_user,"TaxType", _vatTax.getTaxGkey()); }
		}
		finally {
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true); // make sure we reset the obsoletableDeleteEnabled flag
			endHibernate();
		}
	}	

	/**
	 * Removes an invoice's children, then the invoice. Parameter values, item taxes and items are
	 * deleted first because each references the invoice or the item.
	 */
	private void deleteTestInvoice(Invoice inInvoice) {
		// Delete invoice item and invoice
		inInvoice = Invoice.hydrate(inInvoice.getInvoiceGkey());
		List<InvoiceParmValue> parmList = InvoiceParmValue.getInvoiceParmValueByInvoice(inInvoice);
		List<InvoiceItem> sevtList = InvoiceItem.getInvoiceItemByInvoice(inInvoice);

		// The lists are read while the session is open; the session is then ended before the
		// deleteTestData calls below.
		endHibernate();
		if(!parmList.isEmpty()) {
			for (InvoiceParmValue invoiceParmValue : parmList) {
				deleteTestData(_user,"InvoiceParmValue", invoiceParmValue.getPrimaryKey());
			}
		}
		
		if(!sevtList.isEmpty()) {
			for (InvoiceItem setvt : sevtList) {
				// A short session per item: its tax rows are removed by domain query before the
				// item itself, because each tax row points at the item.
				startHibernateAtFcy111();
				setvt = InvoiceItem.hydrate(setvt.getItemGkey());

				DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItemTax")
						.addDqPredicate(PredicateFactory.eq(BillingField.ITEMTAX_INVOICE_ITEM, setvt.getItemGkey()));
				
				_hibernateApi.deleteByDomainQuery(dq);
				endHibernate();
				deleteTestData(_user, "InvoiceItem", setvt.getItemGkey());
			}
		}

		startHibernateAtFcy111();
		// Re-hydrated again in a fresh session because the earlier session was ended at the top of
		// this method.
		ArgoUtils.carefulDelete(Invoice.hydrate(inInvoice.getInvoiceGkey()));
		endHibernate();
	}

	/**
	 * Creates or reuses the invoice type and attaches the saved filter that selects which extract
	 * events it bills.
	 */
	private void createInvoiceType() {
		startHibernateAtFcy111();
		final String INVOICE_TYPE1 = "STORAGE_TST1";
		final String INVOICE_TYPE_DESC = "STORAGE INVOIEC TYPE TEST 1";
		// findOrCreate returns an existing type with the same id, so reruns do not add duplicates.
		_invoiceType = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE1, INVOICE_TYPE_DESC, ExtractEntityEnum.INV);
        // Looks up the same service type id that createServiceTypes used for _serviceType1;
        // createTariffRule and cleanUpData use this copy.
        _servType= ServiceType.findServiceType(_SERVICE_TYPE_ID1);
		SavedPredicate predicate = createInvoiceTypeFilterCriteria();
		// Stores the AND of event id, event type and status as the type's filter.
		InvoiceType.updateInvoiceType(_invoiceType.getInvtypeId(), predicate);
		endHibernate();
	}

    /**
     * Creates the service tariff rule that maps the test event type to tariff 1, effective on
     * _effectiveDate. It first removes any rule for the same service type already effective that
     * day.
     */
    private void createTariffRule() {
        startHibernateAtFcy111();
        // Compute the first and the last millisecond of the effective day in the user's time zone
        Date effectiveDate = _effectiveDate;
        // For example, an effective date of 14:30 local time gives a range from 00:00:00.000 to
        // 23:59:59.999 of the same day in the user's time zone, and the between predicate selects
        // on that range.
        Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        cal.setTime(effectiveDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date startOfDay = cal.getTime();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        Date endOfDay = cal.getTime();
        // Delete any rules of this service type already effective on that day before creating the rule
        DomainQuery dq = QueryUtils.createDomainQuery("ServiceTariffRule");
        dq.addDqPredicate(PredicateFactory.eq(BillingField.SRVCTAR_SERVICE_TYPE, _servType.getSrvctypeGkey()));
        dq.addDqPredicate(PredicateFactory.between(BillingField.SRVCTAR_EFFECTIVE_DATE, startOfDay, endOfDay));
        List staleRuleList = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        for(Object ruleObj : staleRuleList) {
            HibernateApi.getInstance().delete(ruleObj);
        }
        // Flushed so the deletes reach the database before the find-or-create lookup below runs.
        HibernateApi.getInstance().flush();
        _servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(_servType, _effectiveDate);
        // The rule matches bexuEventType equal to _SERVICE_TYPE_ID1 and maps it to tariff 1's id
        // and gkey.
        ValueHolder rule = createRule("bexuEventType", _SERVICE_TYPE_ID1, _tariff1.getTariffId(), _tariff1.getTariffGkey());
        _servTariffRule.setServiceTariffRuleDto(rule);
        endHibernate();
    }

	/**
	 * Generates an invoice, finalizes it and recalculates it through CRUD requests while the
	 * standalone-application setting is forced to TRUE. It then checks that exactly one child
	 * invoice carries the same total charges.
	 */
	public void donottestRecalculateStorage() throws BizViolation {
        createStorageTestEvents();
		startHibernateAtFcy111();
		InvoiceType invoiceType = InvoiceType.hydrate(_invoiceType.getInvtypeGkey());
		Customer payeeCustomer = Customer.hydrate(getCustomer1().getCustGkey());
		Currency currency = Currency.hydrate(_usCurrency.getCurrencyGkey());
        // Payee and contract customer are both customer 1; this invoice uses the US currency.
        _invoice = Invoice.createInvoice(_effectiveDate, invoiceType, payeeCustomer, payeeCustomer, currency);
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey()); // facility must not be null.
		_invoice.setFieldValue(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());

        // Set up a tiered calculation covering the last 40 days
        Calendar cal = Calendar.getInstance();
        // endDate is now, and startDate is exactly 40 calendar days earlier.
        Date endDate = cal.getTime();
        cal.add(Calendar.DATE, -40);
        Date startDate = cal.getTime();
        // Unlike the other tests, this calculation has a dated entry spanning startDate to endDate
        // with a value of 40.
        TieredCalculation calcInput = new TieredCalculation(0.0D, 40.0D, endDate, null, null, null, endDate);
        TieredCalculationEntry calcEntry = new TieredCalculationEntry(startDate, endDate, 40, true, "test date range");
        calcInput.addEntry(calcEntry);

        _invoice.setUnitTestTieredCalculation(calcInput);

		_hibernateApi.save(_invoice);
		
		// pass in parameters in map
		Map<MetafieldId, Object> parmValues = new HashMap<MetafieldId, Object>();
		// Generation receives the paid-thru day and the event id; the event id is the same value
		// the invoice type filter matches on.
		parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, _effectiveDate);
		parmValues.put(ArgoExtractField.BEXU_EQ_ID, _EQ_ID);
		getInvoiceManager().generate(_invoice, parmValues);
		
		Long invoiceGkey = _invoice.getInvoiceGkey();
		endHibernate();

        // Run finalize and recalculation as a standalone billing application, restoring the setting afterwards
        startHibernateAtCpx11();
        // The previous value is kept so the finally block can put it back after the test.
        Boolean isStandAlonePrevSetting = (Boolean) getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
        endHibernate();
        Double totalCharges = null;

        try {
            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
            endHibernate();

            BizRequest request = new BizRequest(getTestUserContextAtYrd1111());
            // The request targets only the invoice gkey; the same request object is reused for
            // both finalize and recalc.
            CrudOperation crud = new CrudOperation(null, 2, "Invoice", new FieldChanges(), new Serializable[]{invoiceGkey});
            request.addCrudOperation(crud);
            BizResponse finalizeResp = CrudDelegate.executeBizRequest(request, "bilInvoiceFinalize");
            assertTrueResponseSuccess(finalizeResp);

            startHibernateAtFcy111();
            // Total charges are read after finalization; they are the reference for the
            // recalculated invoice.
            _invoice = Invoice.hydrate(invoiceGkey);
            totalCharges = _invoice.getInvoiceTotalCharges();
            endHibernate();

            startHibernateAtFcy111();
            _invoice = Invoice.hydrate(invoiceGkey);
            // The calculation is attached to the freshly loaded instance and also registered in
            // the static map under that instance.
            _invoice.setUnitTestTieredCalculation(calcInput);
            Invoice.UNIT_TEST_TIERED_CALCULATION_MAP.put(_invoice, calcInput);
            endHibernate();
            // wait briefly before recalculating the finalized invoice
            sleep(2);
            // Run after the session above is ended, like the finalize request.
            BizResponse recalcResp = CrudDelegate.executeBizRequest(request, "bilInvoiceRecalc");
            assertTrueResponseSuccess(recalcResp);
        } finally {
            // Restores the saved setting even when one of the requests failed.
            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, isStandAlonePrevSetting);
            endHibernate();
        }

        assertNotNull(totalCharges);

        // Validate new invoice has same total charges
		startHibernateAtFcy111();
        // A recalculated invoice is found by its parent-invoice field pointing at the original
        // gkey.
        DomainQuery dq = QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PARENT_INVOICE, invoiceGkey));
		List<Invoice> recalcInvList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		assertEquals("Should be 1 invoice generated by recalculation", 1, recalcInvList.size());
		Invoice recalcInvoice = recalcInvList.get(0);
		assertEquals(totalCharges, recalcInvoice.getInvoiceTotalCharges());
	}

	/**
	 * Generates a storage invoice in Canadian currency, the currency of the tiered tariff rate. It
	 * then checks the amounts of the first two items and of the two tax rows on each item.
	 */
	public void testGenerateStorageNoCalendar() throws BizViolation {
        this.createStorageTestEvents();

		// Field changes are collected under the yard-scoped session; the entities are loaded from
		// them afterwards under the facility session.
		startHibernateAtYard1111();
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.INVOICE_INVOICE_TYPE, _invoiceType.getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER, getCustomer1().getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_CURRENCY, _canadianCurrency.getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
		
		endHibernate();
		
		startHibernateAtFcy111();	
		final InvoiceType invoiceType = (InvoiceType) loadEntity(changes, InvoiceType.class, BillingField.INVOICE_INVOICE_TYPE);
		final Customer payeeCustomer = (Customer) loadEntity(changes, Customer.class, BillingField.INVOICE_PAYEE_CUSTOMER);
		final Currency currency = (Currency) loadEntity(changes, Currency.class, BillingField.INVOICE_CURRENCY);

		final Invoice invoice = Invoice.createInvoice(_effectiveDate, invoiceType, payeeCustomer, payeeCustomer, currency);
		
		invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey()); // facility must not be null.	
		invoice.setFieldValue(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
		TieredCalculation calcInput = setProposePaidThruDayResponseNoCalender(); // not only stored, but also returned.
		invoice.setUnitTestTieredCalculation(calcInput);

		_hibernateApi.save(invoice);
		
		// pass in parameters in map
		final Map parmValues = new HashMap();
		parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, _effectiveDate);
		parmValues.put(ArgoExtractField.BEXU_EQ_ID, _EQ_ID);
		
		// The manager bean is fetched by name here; other tests use getInvoiceManager().
		IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");	    	

		mgr.generate(invoice, parmValues);
		// Re-read by draft number so the assertions see the items generation created.
		_invoice = Invoice.findInvoiceByDraftNbr(invoice.getInvoiceDraftNbr().toString());
		final List setf = InvoiceItem.getInvoiceItemByInvoice(_invoice);
		// Expected amounts of the first two items; the asserts read items 0 and 1 only.
		final Double AMOUNT1 = 10.0;
		final Double AMOUNT2 = 60.0;
		
		if (!setf.isEmpty()) {
			InvoiceItem setff = (InvoiceItem) setf.get(0);	
			assertEquals("Computed amount of first Tier is not equal to " + AMOUNT1, AMOUNT1, setff.getItemAmount());
			final List<InvoiceItemTax> listtax = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setff);
			
			// The expected tax per item scales with its amount by the same ratio: 0.725/10.0 =
			// 4.35/60.0 and 0.5/10.0 = 3.0/60.0.
			InvoiceItemTax tax = listtax.get(0);
			// Each row is compared against both tax ids, so the order of the two rows does not
			// matter. A row with any other tax id passes without a check.
			if (SALES_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
				assertEquals("Computed tax amount of first Tier SALES TAX is not equal to 0.725", Double.valueOf(0.725), tax.getItemtaxAmount());
			}
			if (VAT_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
				assertEquals("Computed tax amount of first Tier VAT TAX is not equal to 0.5", Double.valueOf(0.5), tax.getItemtaxAmount());
			}
			
			tax = listtax.get(1);
			if (SALES_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
				assertEquals("Computed tax amount of first Tier SALES TAX is not equal to 0.725", Double.valueOf(0.725), tax.getItemtaxAmount());
			}
			if (VAT_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
				assertEquals("Computed tax amount of first Tier VAT TAX is not equal to 0.5", Double.valueOf(0.5), tax.getItemtaxAmount());
			}

			
			// Second item, expected 60.0, with taxes checked the same way.
			setff = (InvoiceItem) setf.get(1);
			assertEquals("Computed amount of second Tier is not equal to " + AMOUNT2, Double.valueOf(AMOUNT2), setff.getItemAmount());
			
			final List<InvoiceItemTax> listtax2 = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setff);
			
			tax = listtax2.get(0);
			if (SALES_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
				assertEquals("Computed tax amount of second Tier SALES TAX is not equal to 4.35", Double.valueOf(4.35), tax.getItemtaxAmount());
			}
			if (VAT_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
				assertEquals("Computed tax amount of second Tier VAT TAX is not equal to 3.0", Double.valueOf(3.0), tax.getItemtaxAmount());
			}
			
			tax = listtax2.get(1);
			if (SALES_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
				assertEquals("Computed tax amount of second Tier SALES TAX is not equal to 4.35", Double.valueOf(4.35), tax.getItemtaxAmount());
			}
			if (VAT_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
				assertEquals("Computed tax amount of second Tier VAT TAX is not equal to 3.0", Double.valueOf(3.0), tax.getItemtaxAmount());
			}
			endHibernate();
		} else {
			endHibernate();
			// Fails on purpose, with this message, when generation produced no items.
			assertEquals("There is no invoice record", 1, 0);

		}		
	}
	
	/**
	 * Checks that generation moves the event to DRAFT and deleting the invoice through the manager
	 * moves it back to QUEUED.
	 */
	public void testDeleteStorage() {
		this.createStorageTestEvents();

		startHibernateAtYard1111();
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.INVOICE_INVOICE_TYPE, _invoiceType.getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER, getCustomer1().getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_CURRENCY, _canadianCurrency.getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
		
		endHibernate();
		
		startHibernateAtFcy111();	
		final InvoiceType invoiceType = (InvoiceType) loadEntity(changes, InvoiceType.class, BillingField.INVOICE_INVOICE_TYPE);
		final Customer payeeCustomer = (Customer) loadEntity(changes, Customer.class, BillingField.INVOICE_PAYEE_CUSTOMER);
		final Currency currency = (Currency) loadEntity(changes, Currency.class, BillingField.INVOICE_CURRENCY);

		final Invoice invoice = Invoice.createInvoice(_effectiveDate, invoiceType, payeeCustomer, payeeCustomer, currency);
		
		invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey()); // facility must not be null.	
		invoice.setFieldValue(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
		TieredCalculation calcInput = setProposePaidThruDayResponseNoCalender();
		invoice.setUnitTestTieredCalculation(calcInput);

		_hibernateApi.save(invoice);
		
		// pass in parameters in map
		final Map<MetafieldId, Object> parmValues = new HashMap<MetafieldId, Object>();
		parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, _effectiveDate);
		parmValues.put(ArgoExtractField.BEXU_EQ_ID, _EQ_ID);
		
		try {
			getInvoiceManager().generate(invoice, parmValues);
		} catch (BizViolation inBizViolation) {
			// failOnException turns a BizViolation into a test failure.
			failOnException("", inBizViolation);
		}
		
		_invoice = Invoice.findInvoiceByDraftNbr(invoice.getInvoiceDraftNbr().toString());
		final List<InvoiceItem> setf = InvoiceItem.getInvoiceItemByInvoice(_invoice);
		assertTrue("There is no invoice record", !setf.isEmpty());


		// CUE should be in draft state after invoice gen
		String status = getCueStatus(_bexuGkey);
		assertEquals("Wrong status for extract event", "DRAFT", status);

		// delete invoice and check that CUE goes back to queued
		try {
			getInvoiceManager().delete(_invoice);
		} catch (BizViolation inBizViolation) {
			failOnException("", inBizViolation);
		}		
		// Nulled because the invoice is already gone, so cleanUpData skips deleteTestInvoice.
		_invoice = null;
		
		status = getCueStatus(_bexuGkey);
		assertEquals("Wrong status for extract event", QUEUED, status);

		endHibernate();
	}
	
	
	@Override
    public String getCustomerId1() {
		if (_customerId==null) {			
			// The assignment inside return caches the generated id, so later calls return the same
			// value.
			return _customerId = ArgoTestUtil.getUniqueId(super.getCustomerId1(), 5);			
		} 

        return _customerId;
    }
	
	/**
	 * Same flow as testDeleteStorage but with an event that carries a guarantee gkey; after the
	 * invoice is deleted the event must end in GUARANTEED instead of QUEUED.
	 */
	public void testDeleteStorageWithGuarantee() throws BizViolation {
		String errorMsg = null;
		ChargeableUnitEvent cue = new ChargeableUnitEvent();

		startHibernateAtFcy111();
		cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
		cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _SERVICE_TYPE_ID1);
		cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
		cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
		// Uses getCustomerId1(), so the unique id is generated here if no earlier call created it.
		cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, getCustomerId1());
		cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
		cue.setFieldValue(ArgoExtractField.BEXU_STATUS, QUEUED);
		cue.setFieldValue(ArgoExtractField.BEXU_QUANTITY, QUANTITY);
		// Stores the thread's facility key, whereas createStorageTestEvents stores the extract
		// facility object.
		cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
		cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQ_ID);
		cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _effectiveDate);
		cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _effectiveDate);
		cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
		cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
		cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);
		// The non-null guarantee gkey is what separates this event from the one built by
		// createStorageTestEvents.
		cue.setFieldValue(ArgoExtractField.BEXU_GUARANTEE_GKEY, new Long(1L));

		Session extractSession = null;
		try {
			extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
			// for an operator we need to have the corresponding extract Operator object
			final String threadOprId = ContextHelper.getThreadOperator().getOprId();
			DomainQuery dq = QueryUtils.createDomainQuery("Operator").addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, threadOprId));			
			final List<Operator> extractOprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
			// The terminal operator must exist in the extract database, because the event stores
			// the extract operator's gkey.
			assertFalse("No operator " + threadOprId + " found in extract db!", extractOprList.isEmpty());
			final Operator extractOpr = extractOprList.get(0);
			cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, extractOpr.getOprGkey());
			extractSession.saveOrUpdate(cue);
			extractSession.getTransaction().commit();
			_bexuGkey = cue.getBexuGkey();
		} catch (Throwable t) {
			if (extractSession != null) {
				extractSession.getTransaction().rollback();
			}
			// The message is kept and asserted null in finally, after the sessions are closed.
			errorMsg = t.getLocalizedMessage();
		} finally {
			endHibernate();
			ExtractHibernateApi.getInstance().endExtractSession(extractSession);
			assertNull(errorMsg);
		}
		
		startHibernateAtYard1111();
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.INVOICE_INVOICE_TYPE, _invoiceType.getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER, getCustomer1().getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_CURRENCY, _canadianCurrency.getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
		
		endHibernate();

		startHibernateAtFcy111();
		final InvoiceType invoiceType = (InvoiceType) loadEntity(changes, InvoiceType.class, BillingField.INVOICE_INVOICE_TYPE);
		final Customer payeeCustomer = (Customer) loadEntity(changes, Customer.class, BillingField.INVOICE_PAYEE_CUSTOMER);
		final Currency currency = (Currency) loadEntity(changes, Currency.class, BillingField.INVOICE_CURRENCY);
		final Invoice invoice = Invoice.createInvoice(_effectiveDate, invoiceType, payeeCustomer, payeeCustomer, currency);
		
		invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey()); // facility must not be null.	
		invoice.setFieldValue(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
		TieredCalculation calcInput = setProposePaidThruDayResponseNoCalender();
		invoice.setUnitTestTieredCalculation(calcInput);

		_hibernateApi.save(invoice);
		
		final Map<MetafieldId, Object> parmValues = new HashMap<MetafieldId, Object>();
		parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, _effectiveDate);
		parmValues.put(ArgoExtractField.BEXU_EQ_ID, _EQ_ID);
		
		final IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
		
		mgr.generate(invoice, parmValues);
		
		_invoice = Invoice.findInvoiceByDraftNbr(invoice.getInvoiceDraftNbr().toString());
		final List setf = InvoiceItem.getInvoiceItemByInvoice(_invoice);
		// Status checks only run when generation produced items; otherwise the else branch fails
		// the test.
		if (!setf.isEmpty()) {
			String status = getCueStatus(_bexuGkey);
			assertEquals("Wrong status for extract event", "DRAFT", status);

			// delete invoice and check that CUE goes to "GUARANTEED" state
			mgr.delete(_invoice);
			_invoice = null;
			
			status = getCueStatus(_bexuGkey);
			// The guaranteed event does not fall back to QUEUED when its invoice is deleted.
			assertEquals("Wrong status for extract event", "GUARANTEED", status);
		} else {
			assertEquals("There is no invoice record", 1, 0);

		}		
		endHibernate();
	}

	/**
	 * Generates an invoice and compares the sum of its items' tax totals with the invoice's total
	 * taxes.
	 */
	public void donottestVerifyTaxesBetweenInvoiceItemAndInvoice() {
		this.createStorageTestEvents();

		startHibernateAtYard1111();
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.INVOICE_INVOICE_TYPE, _invoiceType.getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER, getCustomer1().getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_CURRENCY, _canadianCurrency.getPrimaryKey());
		changes.setFieldChange(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());

		endHibernate();

		startHibernateAtFcy111();
		final InvoiceType invoiceType = (InvoiceType) loadEntity(changes, InvoiceType.class, BillingField.INVOICE_INVOICE_TYPE);
		final Customer payeeCustomer = (Customer) loadEntity(changes, Customer.class, BillingField.INVOICE_PAYEE_CUSTOMER);
		final Currency currency = (Currency) loadEntity(changes, Currency.class, BillingField.INVOICE_CURRENCY);

		final Invoice invoice = Invoice.createInvoice(_effectiveDate, invoiceType, payeeCustomer, payeeCustomer, currency);

		invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey()); // facility must not be null.
		invoice.setFieldValue(BillingField.INVOICE_CONTRACT_CUSTOMER, getCustomer1().getPrimaryKey());
		TieredCalculation calcInput = setProposePaidThruDayResponseNoCalender(); // not only stored, but also returned.
		invoice.setUnitTestTieredCalculation(calcInput);

		_hibernateApi.save(invoice);

		// pass in parameters in map
		final Map<MetafieldId, Object> parmValues = new HashMap<MetafieldId, Object>();
		parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, _effectiveDate);
		parmValues.put(ArgoExtractField.BEXU_EQ_ID, _EQ_ID);
		try {
			final IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
			mgr.generate(invoice, parmValues);
		} catch (BizViolation inBizViolation) {
			failOnException("", inBizViolation);
		}

		_invoice = Invoice.findInvoiceByDraftNbr(invoice.getInvoiceDraftNbr().toString());
		// Items come from the instance re-read by draft number.
		final Set<InvoiceItem> invoiceInvoiceItems = _invoice.getInvoiceInvoiceItems();
		// Starts at zero, so an invoice with no items sums to 0.0.
		Double totalTaxAmount = 0.00;
		for (InvoiceItem invoiceItem : invoiceInvoiceItems) {
			Double itemTaxTotal = invoiceItem.getItemTaxTotal();
			totalTaxAmount += itemTaxTotal;
		}
		// The expected side is the re-read items' total; the actual side is read from the instance
		// passed to generate, not from _invoice.
		assertEquals("Taxes are different in Invoice Item and Invoice...", totalTaxAmount, invoice.getInvoiceTotalTaxes());
	}
	
    /**
     * Builds the invoice type's saved filter: an AND node whose three children require bexuEqId
     * equal to _EQ_ID, bexuEventType equal to _SERVICE_TYPE_ID1, and the status predicate from
     * createQueuedOrPartialPredicateValueHolder.
     */
    private static SavedPredicate createInvoiceTypeFilterCriteria() {

        ValueHolder eqId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexuEqId"), PredicateVerbEnum.EQ, _EQ_ID, 
        		null, 0, false, PredicateParmEnum.NO_PARM, null, null);        
        
        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexuEventType"), PredicateVerbEnum.EQ, 
        		_SERVICE_TYPE_ID1,  null, 1, false, PredicateParmEnum.NO_PARM, null, null);
        
        ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 2);
        
        // The AND node has no metafield or value of its own; its children array carries the
        // conditions.
        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, 
        		null, 1, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eqId, serviceType, queuedOrPartial});

        return new SavedPredicate(primAnd);
    }    

	/**
	 * Builds one EntityMappingPredicate value object: inMetafieldId EQ inValue, not negated, with
	 * no next or sub predicate. A match maps to the single FieldValue holding inRuleGkey and
	 * inRuleId.
	 */
	private static ValueHolder createRule(final String inMetafieldId, final Object inValue, final String inRuleId, final Long inRuleGkey) {
		final ValueObject vao = new ValueObject("EntityMappingPredicate");
		// The mapped value pairs the gkey with the id as its display value.
		FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
		FieldValue[] fv = {fv1};
	
		vao.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf(inMetafieldId));
		vao.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
		vao.setFieldValue(ArgoField.EMAPP_VALUE, inValue);
		vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
		vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, inValue);
		vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
		vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);
		vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv);
	
		return vao;
	}

	// Add here any start functionality needed for the test.
	public void createServiceTypes() {
		// Service type 1 carries the id that the event type, the filter and the tariff rule all
		// use; service type 2 only anchors tariffs 3 and 4.
		final String SERVICE_TYPE_DESCRIPTION1 = "Service Type ONE";
		_serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _SERVICE_TYPE_ID1, SERVICE_TYPE_DESCRIPTION1);
		final String SERVICE_TYPE_ID2 = "SRVC2";
		final String SERVICE_TYPE_DESCRIPTION2 = "Service Type TWO";
		_serviceType2 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID2, SERVICE_TYPE_DESCRIPTION2); 
	}
	
	// Add here any start functionality needed for the test.
	public void createTariffs() {
		// Tariffs 1 and 2 belong to service type 1, tariffs 3 and 4 to service type 2; only tariff
		// 1 gets taxes, a surcharge and a rate below.
		final String TARIFF_ID1 = "GSI_TAR_1";
		final String TARIFF_DESCRIPTION1 = "GSI Tariff ONE";
		_tariff1 = Tariff.findOrCreateTariff(_serviceType1, TARIFF_ID1, TARIFF_DESCRIPTION1);
		final String TARIFF_ID2 = "GSI_TAR_2";
		final String TARIFF_DESCRIPTION2 = "GSI Tariff TWO";
		_tariff2 = Tariff.findOrCreateTariff(_serviceType1, TARIFF_ID2, TARIFF_DESCRIPTION2);
		final String TARIFF_ID3 = "GSI_TAR_3";
		final String TARIFF_DESCRIPTION3 = "GSI Tariff THREE";
		_tariff3 = Tariff.findOrCreateTariff(_serviceType2, TARIFF_ID3, TARIFF_DESCRIPTION3);
		final String TARIFF_ID4 = "GSI_TAR_4";
		final String TARIFF_DESCRIPTION4 = "GSI Tariff FOUR";
		_tariff4 = Tariff.findOrCreateTariff(_serviceType2, TARIFF_ID4, TARIFF_DESCRIPTION4);
	}
	
	// Tariff 1
	// Add here any start functionality needed for the test.
	public void createTariffTaxes() {
		// Tax 1 = VAT TAX
		_tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
		
		// Tax 2 = SALES TAX
		_tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
	}	
	
	// Tariff 1
	// Add here any start functionality needed for the test.
	public void createTariffSurcharges() {
		// Surcharge 1
		_tariff1Surcharge1 = TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
	}	
	
	// Add here any start functionality needed for the test.
	public void createTariffRates() {
		// Contract 1
		_contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1, _tariff1, _lastMonth,
																  RateTypeEnum.TIER,
																  null, null,
																  null, null,
																  "GenerateStorageInvoiceTest Rate", _canadianCurrency);
		
		// tiers for Rate 1
		final Double RATE1 = 1.0;
		// Two tiers on the same rate with rates 1.0 and 2.0; the first starts at 0.0 and the
		// second at 11.0, and both carry the description "tier 1".
		_tariffRateTier1 = TariffRateTier.findOrCreateTariffRateTier(_contract1Tariff1Rate, 0.0, 0.0, RATE1, 0.0, "tier 1", null);
		
		final Double RATE2 = 2.0;
		_tariffRateTier2 = TariffRateTier.findOrCreateTariffRateTier(_contract1Tariff1Rate, 11.0, 0.0, RATE2, 0.0, "tier 1", null);
	}

	/**
	 * Returns a new calculation on each call, with 0.0 and 40.0 and no dates or entries; tests
	 * attach it to the invoice with setUnitTestTieredCalculation.
	 */
	public TieredCalculation setProposePaidThruDayResponseNoCalender() {
		return new TieredCalculation(0.0d, 40.d, null, null, null, null, null);
	}
	
	// define those constants that are required only by this test case
	private static final Long _BATCH_ID = -1L;	
	private ServiceType _serviceType1;
	/**
	 * One id shared by the service type, the event type, the filter criteria and the tariff rule,
	 * so generation links the event to tariff 1.
	 */
	private static String _SERVICE_TYPE_ID1 = "GEN_STOR_INV_SRV_TYPE";
	private ServiceType _serviceType2;
	
	private Tariff _tariff1;
	private Tariff _tariff2;
	private Tariff _tariff3;
	private Tariff _tariff4;
	
	// Tariff 1
	private TariffTax _tariff1Tax1;
	private TariffTax _tariff1Tax2;
	
	// Tariff 1
	private TariffIncludedTariff _tariff1Surcharge1;
	
	private TariffRate _contract1Tariff1Rate;
	
	// Rate 1
	private TariffRateTier _tariffRateTier1;
	private TariffRateTier _tariffRateTier2;
	
	/**
	 * Quantity written on each test event.
	 */
	public static final Double QUANTITY = 10.0;
	/**
	 * Cache behind getCustomerId1; null until that method first runs.
	 */
	private String _customerId;
	/**
	 * Event id written on the event, matched by the invoice type filter and passed to generation;
	 * all three must agree for the event to be selected.
	 */
	private static final String _EQ_ID = "BIL_EQID9";
    /**
     * Rule created in createTariffRule and deleted in cleanUpData.
     */
    private ServiceTariffRule _servTariffRule;

	/**
	 * Reads an event's status in a short extract session of its own. RuntimeExceptions, including
	 * the one raised when no row exists for the gkey, are rethrown after rollback; other
	 * throwables leave the result null.
	 */
	private String getCueStatus(Long inBexuGkey) {
		String status = null;
		Session extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
		try {
			final ChargeableUnitEvent cue = (ChargeableUnitEvent) extractSession.get(ChargeableUnitEvent.class, inBexuGkey);
			status =  cue.getBexuStatus();
		} catch (Throwable t) {
			extractSession.getTransaction().rollback();
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
		} finally {
			// The extract session is ended in every path.
			ExtractHibernateApi.getInstance().endExtractSession(extractSession);	
		}
		return status;
	}

	/**
	 * Loads the entity whose key is the new value recorded for inFieldId, or returns null when
	 * that value is null.
	 */
	private Object loadEntity(FieldChanges inChanges, Class inClass, MetafieldId inFieldId) {
		final Serializable gkey = (Serializable) inChanges.getFieldChange(inFieldId).getNewValue();
		if (gkey != null) {
			return HibernateApi.getInstance().load(inClass, gkey);
		}
		return null;
	}
	
	/**
	 * Saves one QUEUED event in the extract database and returns its gkey, also kept in _bexuGkey
	 * for cleanup. It needs the thread operator's copy in the extract database and takes the
	 * facility from that operator's complexes.
	 */
	private Long createStorageTestEvents() {
		String errorMsg = null;
		ChargeableUnitEvent cue = new ChargeableUnitEvent();

		startHibernateAtFcy111();
		cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID); 
		cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _SERVICE_TYPE_ID1);
		cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
		cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
		// Reads the field directly, so the value is null unless getCustomerId1() ran earlier.
		cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, _customerId);
		cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
		cue.setFieldValue(ArgoExtractField.BEXU_STATUS, QUEUED);
		cue.setFieldValue(ArgoExtractField.BEXU_QUANTITY, QUANTITY);
		cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQ_ID);
		cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _effectiveDate);
		cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _effectiveDate);
		cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
		cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
		cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);

		Session extractSession = null;
		try {
			extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
			// for an operator we need to have the corresponding extract Operator object
			final String threadOprId = ContextHelper.getThreadOperator().getOprId();
            DomainQuery dq = QueryUtils.createDomainQuery("Operator").addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, threadOprId));
			final List<Operator> extractOprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);			
			assertFalse("No operator " + threadOprId + " found in extract db!", extractOprList.isEmpty());
			final Operator extractOpr = extractOprList.get(0);
			
			// we also need the facility -- and this is hacky to get the only one
			final Set<Complex> cpxSet = extractOpr.getOprCpxSet();
			Facility fcy = null;
			// The break leaves only the inner loop, so a matching facility in a later complex
			// replaces an earlier match. If nothing matches, fcy stays null and is stored as null.
			for (Complex cp : cpxSet) {
				final Set<Facility> fcySet = cp.getCpxFcySet();
				for (Facility f : fcySet) {
					if (_FACILITY.equals(f.getFcyId())) {
						fcy = f;
						break;
					}
				}
			}	
			cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, fcy);
			cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, extractOpr.getOprGkey());
			extractSession.saveOrUpdate(cue);
			extractSession.getTransaction().commit();
			_bexuGkey = cue.getBexuGkey();
			// Runs inside try, so a missing gkey is caught below and reported through errorMsg.
			assertNotNull("CUE gkey must not be null !", _bexuGkey);
		} catch (Throwable t) {
			if (extractSession != null) {
				extractSession.getTransaction().rollback();
			}
			// The compact stack trace becomes the failure message of the assert in finally.
			errorMsg = CarinaUtils.getCompactStackTrace(t);
		} finally {
			endHibernate();
			ExtractHibernateApi.getInstance().endExtractSession(extractSession);
			// Runs after both sessions are closed, so a failed save reports its trace without
			// leaving a session open.
			assertNull("Found error: " + errorMsg, errorMsg);

		}
		return _bexuGkey;
	}

}
