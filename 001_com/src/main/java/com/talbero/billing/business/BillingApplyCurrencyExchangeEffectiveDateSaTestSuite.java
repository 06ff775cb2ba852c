/*
 * Tests that invoice generation stores a currency effective date on the invoice and uses it to
 * choose which exchange rate converts charges. The first test generates an invoice through the
 * "bilInvoiceGenerate" API mapping with yesterday as the currency effective date, then reloads the
 * invoice and checks that the stored date falls on the same day. The second test sets up INR/USD
 * rates for yesterday and today, a tariff rate in USD for an INR customer, and a chargeable unit
 * event in the extract database. It then generates through the invoice manager and checks that the
 * total matches yesterday's rate. Each step runs in its own transaction, and primary keys are
 * passed between steps in one-element arrays.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.CurrencyExchangeRate;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.time.DateUtils;
import org.hibernate.Session;

/**
 * Builds on AbstractBillingTestCase, which supplies the sessions, user context, _facility and the
 * _FACILITY/_COMPLEX ids used below.
 */
public class BillingApplyCurrencyExchangeEffectiveDateSaTestSuite extends AbstractBillingTestCase {

	public BillingApplyCurrencyExchangeEffectiveDateSaTestSuite(String inS) {
		super(inS);
	}

	private static final String QUEUED = "QUEUED";
	private InvoiceType _invoiceType;
	private Long _bexuGkey;
	private Invoice _invoice;
	private ServiceType _servType;
	private Date _effectiveDate;
	private ServiceTariffRule _servTariffRule;
	private final static String EQ_ID = "BIL_EQID9";


	protected void setUp() throws Exception {

		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();

	}

	/**
	 * Drives generation through the same request path a client call takes: a BizRequest with one
	 * CrudOperation goes to the handler registered for "bilInvoiceGenerate".
	 */
	public void testInvoiceCurrencyExchangeEffectiveDate() {

		// Lambdas can only capture effectively final locals, so each key read inside a transaction
		// is written to slot 0 of a final array and read after that transaction returns.
		final Serializable[] invTypeGkey = new Serializable[1];
		final Serializable[] custGkey = new Serializable[1];
		final Serializable[] currencyGkey = new Serializable[1];

		final String equipmentId = "CECU8899455";
		final String invoiceTypeId = "CEE_INV_TYPE";

		// Yesterday, keeping the current time of day, so it differs from invoiceEffectiveDate
		// below and the assertion can tell the two dates apart.
		final Date currencyEffectiveDate = getCurrEffectiveDate(-1);

		//create a customer

		sessionForYard1111().invokeRunnable(() -> {
			String customerId = "CEE";
			String taxGroupId = "CEETax";
			// The findOrCreate calls reuse rows left by earlier runs, so the test can be repeated
			// without cleanup.
			InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);
			invTypeGkey[0] = invoiceType.getPrimaryKey();

			Currency currency = Currency.findOrCreateCurrency("CEC", "EE", "CEC", 2L);
			currencyGkey[0] = currency.getPrimaryKey();

			TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
			Customer customer = Customer.findOrCreateCustomer(customerId, customerId, currency, taxGroup, BizRoleEnum.LINEOP);
			custGkey[0] = customer.getPrimaryKey();
		}).throwIfError();


		//add invType id to the saved criteria
		sessionForYard1111().invokeRunnable(() -> {
			InvoiceType invoiceType = InvoiceType.findInvoiceType(invoiceTypeId);
			// The invoice type's saved filter is built from the equipment id and STORAGE and must
			// be stored in its own committed transaction before generation reads it.
			SavedPredicate predicate = VolumeDiscountManagerSaTestSuite.createInvoiceTypeFilterCriteria(equipmentId, STORAGE);
			InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);
		}).throwIfError();


		Date invoiceEffectiveDate = new Date();

		FieldChanges fieldChanges = new FieldChanges();
		fieldChanges.setFieldChange(BillingField.INVOICE_INVOICE_TYPE, invTypeGkey[0]);
		fieldChanges.setFieldChange(BillingField.INVOICE_EFFECTIVE_DATE, invoiceEffectiveDate);
		fieldChanges.setFieldChange(BillingField.INVOICE_CURRENCY_EFFECTIVE_DATE, currencyEffectiveDate);
		fieldChanges.setFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER, custGkey[0]);
		// An empty map is passed for the predicate parameter values, so the filter runs without
		// extra parameter input.
		fieldChanges.setFieldChange(BillingBizMetafield.PREDICATE_PARM_VALUES, new HashMap());
		fieldChanges.setFieldChange(BillingField.INVOICE_CURRENCY, currencyGkey[0]);
		BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
		ApiMapping mapping = ApiMappings.getApiMapping("bilInvoiceGenerate");
		req.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());

		CrudOperation crudOperation = new CrudOperation(null, 1, "Invoice", fieldChanges, null);
		req.addCrudOperation(crudOperation);
		BizResponse response = CrudDelegate.processBizRequest(req);
		// Fails the test if the response collected any error, before the invoice is looked up.
		TestUtils.assertTrueResponseSuccess(response.getMessageCollector());


		sessionForYard1111().invokeRunnable(() -> {

			Customer cust = Customer.hydrate(custGkey[0]);
			// Reads back the invoice the request created; the first entry of the customer's
			// invoices is assumed to be it.
			Serializable[] invoicesByCustomer = Invoice.findInvoicesByCustomer(cust);
			assertNotNull(invoicesByCustomer);
			Invoice inv = Invoice.hydrate(invoicesByCustomer[0]);
			//the invoice currency effective date should match the requested currency effective date
			assertTrue(DateUtils.isSameDay(currencyEffectiveDate, inv.getInvoiceCurrencyEffectiveDate()));

		}).throwIfError();
	}

	/**
	 * Expected total, traced: QUANTITY 10 on the event times the tariff rate 30 gives 300 in USD.
	 * Converted into the customer's INR at yesterday's USD-to-INR rate of 69, that is 20700.
	 * Today's rate of 70 would give 21000 instead.
	 */
	public void testInvGenerateApplyCurrencyExchangeEffectiveDate() {

		String customerId = "APL1";
		String contractId = "APL1_CONTRACT";
		String tariffId = "APL1_TARIFF";
		String invTypeId = "APL1_INV";
		String taxGroupId = "APL1_TAX";
		// A unique equipment id keeps this run's event and tariff rule from matching events left
		// by earlier runs.
		String eqId = ArgoTestUtil.getUniqueId("IGAU", 6);
		Date currentDate = new Date();

		final Serializable[] settingGkey = new Serializable[1];
		final Serializable[] customerGkey = new Serializable[1];
		final Serializable[] inrCurrGkey = new Serializable[1];
		final Serializable[] usdCurrGkey = new Serializable[1];
		final Serializable[] tariffGkey = new Serializable[1];
		final Serializable[] tariffRateGkey = new Serializable[1];
		final Serializable[] taxGrpGkey = new Serializable[1];
		final Serializable[] taxTypeGkey = new Serializable[1];
		final Serializable[] invoiceGkey = new Serializable[1];


		// test setup
		createTestCUEvent(customerId, eqId, getCurrEffectiveDate(-1));
		MessageCollector mc = sessionForFacility111().invoke(new CarinaPersistenceCallback() {

			protected void doInTransaction() {
				BillingSetting settingsByFacility = BillingSetting.findSettingsByFacility(ContextHelper.getThreadFacility().getFcyGkey());
				if(settingsByFacility != null){
					// Removes any billing setting for the thread's facility, so generation in the
					// next transaction runs with no facility-specific setting present.
					_hibernateApi.delete(settingsByFacility);
				}
			}
		});
		TestUtils.assertTrueResponseSuccess(mc);

		//create a customer contract and invoice type
		mc = sessionForFacility111().invoke(new CarinaPersistenceCallback() {

			protected void doInTransaction() {
				Currency inrCurrency = Currency.findOrCreateCurrency("INR1", "I", "INR1", 2L);
				assertNotNull(inrCurrency);
				inrCurrGkey[0] = inrCurrency.getPrimaryKey();

				Currency usdCurrency = Currency.findOrCreateCurrency("USD1", "U", "USD1", 2L);
				assertNotNull(usdCurrency);
				usdCurrGkey[0] = usdCurrency.getPrimaryKey();

				// Rates exist in both directions for two effective dates with different values, so
				// the invoice total shows which date's rate was applied.
				CurrencyExchangeRate.findOrCreateExchangeRate(inrCurrency, usdCurrency, getCurrEffectiveDate(-1), .4);
				CurrencyExchangeRate.findOrCreateExchangeRate(inrCurrency, usdCurrency, new Date(), .5);
				CurrencyExchangeRate.findOrCreateExchangeRate(usdCurrency, inrCurrency, getCurrEffectiveDate(-1), 69.0);
				CurrencyExchangeRate.findOrCreateExchangeRate(usdCurrency, inrCurrency, new Date(), 70.0);

				TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
				Customer customer = Customer.findOrCreateCustomer(customerId, customerId,inrCurrency, taxGroup, BizRoleEnum.LINEOP);
				// Sets the customer's credit status to CASH.
				customer.setFieldValue(BillingField.CUST_CREDIT_STATUS, CreditStatusEnum.CASH);

				assertNotNull(customer);
				customerGkey[0] = customer.getPrimaryKey();

				//Contract
				Contract contract = Contract.findOrCreateContract(contractId, contractId, ContractTypeEnum.BASE);
				assertNotNull(contract);

				//service type
				ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _serviceTypeIdOne, _serviceTypeIdOne);
				// The rule created below maps events whose BEXU_EQ_ID equals eqId to this tariff,
				// so only this run's event is priced by it.
				ServiceTariffRule serviceTariffRule  = ServiceTariffRule.findOrCreateServiceTariffRule(srvcType, new Date());


				//Tariff
				Tariff tariff = Tariff.findOrCreateTariff(srvcType, tariffId, tariffId);
				tariffGkey[0] = tariff.getPrimaryKey();

				ValueHolder serviceTypeRule = BaseBillingTestCase.createRule(ArgoExtractField.BEXU_EQ_ID.getFieldId(), BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, eqId, tariff.getTariffId(), tariff.getTariffGkey());
				serviceTariffRule.setServiceTariffRuleDto(serviceTypeRule);

				//tariff rate
				TariffRate tariffRate = TariffRate.findOrCreateTariffRate(contract, tariff, new Date(), RateTypeEnum.REGULAR, 30D, null, null, null, null,usdCurrency);
				tariffRateGkey[0] = tariffRate.getPrimaryKey();

				//customer contract
				CustomerContract customerContract = CustomerContract.findOrCreateCustomerContract(customer, contract, null, getCurrEffectiveDate(-1));

				assertNotNull(customerContract);

				//inv type
				InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invTypeId, invTypeId, ExtractEntityEnum.INV);
				assertNotNull(invoiceType);

				//update the saved criteria for inv type
				SavedPredicate predicate = VolumeDiscountManagerSaTestSuite.createInvoiceTypeFilterCriteria(eqId, _serviceTypeIdOne);
				InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);


				Invoice invoice = Invoice.createInvoice(new Date(), invoiceType, customer, customer, inrCurrency);
				invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getPrimaryKey());
				invoice.setFieldValue(BillingField.INVOICE_CONTRACT_CUSTOMER, customer.getPrimaryKey());
				// Pins the conversion date to yesterday; that choice is what makes the 69 rate,
				// and not 70, the one the assertion expects.
				invoice.updateInvCrrencyEffectiveDate(getCurrEffectiveDate(-1));

				// Parameters for generation: paid-through day is now, and the equipment id selects
				// this run's event.
				Map<MetafieldId, Object> parmValues = new HashMap<MetafieldId, Object>();
				parmValues.put(ArgoExtractField.BEXU_PAID_THRU_DAY, new Date());
				parmValues.put(ArgoExtractField.BEXU_EQ_ID, eqId);

				IInvoiceManager mgr = (IInvoiceManager)Roastery.getBean("invoiceManager");
				try {
					mgr.generate(invoice, parmValues);
				} catch (BizViolation bizViolation) {
					// generation violations are ignored; the invoice total is checked below
				}
				// Re-reads the invoice by its draft number so the total reflects what generate
				// stored.
				invoice = Invoice.findInvoiceByDraftNbr(invoice.getInvoiceDraftNbr().toString());

				assertEquals("Invoice amount is mismatch", Double.valueOf(20700D), invoice.getInvoiceTotalOwed());

			}
		});
		TestUtils.assertTrueResponseSuccess(mc);

	}

	/**
	 * Returns now shifted by inDay whole days, keeping the hour, minute and second. Calendar is
	 * lenient by default, so a day out of range rolls over: on the 1st, inDay -1 sets day 0, which
	 * becomes the last day of the previous month.
	 */
	private Date getCurrEffectiveDate(int inDay) {
		Calendar c = Calendar.getInstance();
		c.set(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH),
				c.get(Calendar.DATE)+inDay);
		return c.getTime();
	}

	/**
	 * Writes one chargeable unit event straight into the extract database through a separate
	 * extract session, commits it there, and returns its gkey, which is also kept in _bexuGkey.
	 */
	private Long createTestCUEvent(final String inCustomerId, final String inEqId, final Date inEffectiveDate) {
		// Holds the compact stack trace of any failure inside the callback, so that it can be
		// reported by the assertion in finally.
		final String[] errorMsg = new String[]{null};
		final ChargeableUnitEvent cue = new ChargeableUnitEvent();
		sessionForFacility111().invoke(new CarinaPersistenceCallback() {

			protected void doInTransaction() {
				Session extractSession = null;

				cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, BATCH_ID);
				cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _serviceTypeIdOne);
				cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
				cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
				cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, inCustomerId);
				// Unlocked with status QUEUED, start and end both at inEffectiveDate, and all
				// cargo flags false, so the event is a plain billable unit.
				cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
				cue.setFieldValue(ArgoExtractField.BEXU_STATUS, QUEUED);
				// QUANTITY is 10, which is the multiplier behind the expected invoice total.
				cue.setFieldValue(ArgoExtractField.BEXU_QUANTITY, QUANTITY);
				cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, inEqId);
				cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, inEffectiveDate);
				cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, inEffectiveDate);
				cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
				cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
				cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);

				try{
					extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
					//		Look up the Extract Facility and Operator Gkey for this Facility and Operator
					String threadOprId = ContextHelper.getThreadOperator().getOprId();
					// The event needs the extract database's own operator and facility records, so
					// they are looked up there by the thread operator's id instead of being taken
					// from the billing session.
					DomainQuery dq = QueryUtils.createDomainQuery("Operator").addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, threadOprId));
					List<Operator> extractOprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
					assertFalse("No operator " + threadOprId + " found in extract db!", extractOprList.isEmpty());
					Operator extractOpr = extractOprList.get(0);
					Set<Complex> cpxSet = extractOpr.getOprCpxSet();
					// Stays null if no complex of the operator holds a facility whose id equals
					// _FACILITY.
					Facility fcy = null;
					for (Complex cp : cpxSet) {
						Set<Facility> fcySet = cp.getCpxFcySet();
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
					// Commits on the extract session itself; the surrounding billing transaction
					// does not cover the extract database.
					extractSession.getTransaction().commit();
					_bexuGkey = cue.getBexuGkey();

					assertNotNull("CUE gkey must not be null !", _bexuGkey);
				} catch( Throwable t ) {
					if ( extractSession != null ) {
						extractSession.getTransaction().rollback();
					}
					errorMsg[0] = CarinaUtils.getCompactStackTrace(t);
				} finally {
					// The session is ended even after a failure, and only then is the recorded
					// error asserted, so the extract session is released before the test fails.
					ExtractHibernateApi.getInstance().endExtractSession((org.hibernate.classic.Session) extractSession);
					assertNull("Found error: " + errorMsg[0], errorMsg[0]);
				}

			}
		});

		return _bexuGkey;
	}

	/**
	 * Batch id set on every event this class creates.
	 */
	private static final Long BATCH_ID = -1L;
	private ServiceType _serviceType1;
	/**
	 * Service type id used for the event type, the service type, and the invoice type filter in
	 * the second test.
	 */
	private static String _serviceTypeIdOne  = "CURR_UNIT_DISCH";
	private ServiceType _serviceType2;
	private Tariff _tariff1;
	private Tariff _tariff2;
	private Tariff _tariff3;
	private Tariff _tariff4;
	private TariffTax _tariff1Tax1;
	private TariffTax _tariff1Tax2;
	private TariffIncludedTariff _tariff1Surcharge1;
	private TariffRate _contract1Tariff1Rate;
	private TariffRateTier _tariffRateTier1;
	private TariffRateTier _tariffRateTier2;
	/**
	 * Quantity on each created event; multiplied by the rate of 30 it gives 300 before conversion.
	 */
	public static final Double QUANTITY = 10.0;
	private String _customerId;
	/**
	 * Service type passed to the invoice type filter in the first test.
	 */
	protected static final String STORAGE = "STORAGE";

}
