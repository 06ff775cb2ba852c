/*
 * Checks how a customer's currency exchange rule, stored as a chain of entity-mapping predicates,
 * resolves for chargeable events through BillingCurrencyExchangeManager. The single test attaches
 * a two-predicate chain to customer CUST1, commits one unit event and one marine event through the
 * extract session, and asserts the rule returned for each. Event keys are kept in fields only
 * after their commit, so tearDown deletes exactly the events that reached the database and then
 * removes the fixture rows. The chain must be attached to the customer before either event is
 * evaluated.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.model.EntityMappingValue;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.BillingCurrencyExchangeRuleEnum;
import com.talbero.billing.business.model.BillingCurrencyExchangeManager;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.hibernate.classic.Session;

/**
 * The fixture fields deleted in cleanUpData (customers, contracts, currencies, tax data, _user)
 * are not declared here, so they come from AbstractBillingTestCase.
 */
public class BillingCurrencyExchangeRuleSaTestSuite extends AbstractBillingTestCase {
	/**
	 * This constructor exists solely to satisfy the JUnit framework.
	 * <p/>
	 * The testName is identical to the testName passed to the TestSuite used to construct this test.
	 */

	public BillingCurrencyExchangeRuleSaTestSuite(String testName) {
		super(testName);
	}

	/**
	 * Required to satisfy the JUnit framework.
	 */
	public static Test suite() {
		// NB: Could also forward calls onto suites in all superclasses.
		// Note that suite() methods are static. JUnit calls only suite(), not
		// (new Foo()).suite(). Thus, the code that would add superclass' tests doesn't work.

		TestSuite suite = new TestSuite(BillingCurrencyExchangeRuleSaTestSuite.class);
		// Built from the class, so JUnit 3 runs every public void test* method; here that is only
		// testCustomerCurrencyExchangeRules.
		return suite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception {
		// The fixture's customer CUST1 is deleted at the end; billing rows that other suites left
		// for it (finalized invoices and their payments) are wiped first, as the base class does.
		setDeleteTestData(true);
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		// Runs before the base tearDown, and each deletion is guarded by a null check, so a test
		// that failed partway removes only what it created.
		cleanUpData();
		super.tearDown();
	}



	/**
	 * Deletes the two extract events, each in its own extract session and transaction, then the
	 * fixture entities. The outer finally turns obsoletable delete back on even when a deletion
	 * throws.
	 */
	private void cleanUpData() {
		try {
			// Non-null only after createUnitTestEvent committed; reset to null after the delete
			// commits, so a second call does not delete the row again.
			if (_bexuGkey != null){
				Session extractSession = null;
				try{
					startHibernateAtFcy111();
					extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
					// load and delete run in the same extract transaction, and the commit makes
					// the removal permanent.
					ChargeableUnitEvent chgu = (ChargeableUnitEvent) extractSession.load(ChargeableUnitEvent.class, _bexuGkey);
					extractSession.delete(chgu);
					extractSession.getTransaction().commit();
					_bexuGkey = null;
				} catch (Throwable t) {
					extractSession.getTransaction().rollback();
					// Only RuntimeExceptions are rethrown after the rollback; any other Throwable,
					// including an Error, stops here.
					if (t instanceof RuntimeException) {
						throw (RuntimeException) t;
					}
				} finally {
					// Runs on success and failure alike, closing the extract session and the
					// Hibernate session opened at FCY111.
					ExtractHibernateApi.getInstance().endExtractSession(extractSession);
					endHibernate();
				}
			}
			
			if (_bexmGkey != null){
				Session extractSession = null;
				try{
					startHibernateAtFcy111();
					extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
					ChargeableMarineEvent chme = (ChargeableMarineEvent) extractSession.load(ChargeableMarineEvent.class, _bexmGkey);
					extractSession.delete(chme);
					extractSession.getTransaction().commit();
					_bexmGkey = null;
				} catch (Throwable t) {
					extractSession.getTransaction().rollback();
					if (t instanceof RuntimeException) {
						throw (RuntimeException) t;
					}
				}finally {
					ExtractHibernateApi.getInstance().endExtractSession(extractSession);
					endHibernate();
				}
			}
			
			// Stays off for all fixture deletions below and is turned back on in the outer
			// finally.
			HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

			// The customer contract is removed before customer 1 is deleted in the step below.
			if (_custContract1 != null)
				deleteTestData(_user, "CustomerContract", _custContract1.getCusconGkey());

			// Customer 1 is removed with carefulDelete inside a session at yard 1111; every other
			// fixture row goes through deleteTestData with _user.
			startHibernateAtYard1111();

			ArgoUtils.carefulDelete(getCustomer1());

			endHibernate();

			if (_customer2 != null)
				deleteTestData(_user, "Customer", _customer2.getCustGkey());

			// Order used below: exchange rate before both currencies, addenda before the primary
			// contract, tax group tax before its tax groups, tax rates before tax types.
			if (_canadianToUsExchangeRate != null)
				deleteTestData(_user, "CurrencyExchangeRate", _canadianToUsExchangeRate.getXrateGkey());

			if (_usCurrency != null)
				deleteTestData(_user, "Currency", _usCurrency.getCurrencyGkey());

			if (_canadianCurrency != null)
				deleteTestData(_user, "Currency", _canadianCurrency.getCurrencyGkey());

			if (_contract1Addendum2 != null)
				deleteTestData(_user, "AddendumContract", _contract1Addendum2.getAddconGkey());

			if (_contract1Addendum1 != null)
				deleteTestData(_user, "AddendumContract", _contract1Addendum1.getAddconGkey());

			if (_primaryContract1 != null)
				deleteTestData(_user, "PrimaryContract", _primaryContract1.getPriconGkey());

			if (_addendumContract1 != null)
				deleteTestData(_user, "Contract", _addendumContract1.getContractGkey());

			if (_addendumContract2 != null)
				deleteTestData(_user, "Contract", _addendumContract2.getContractGkey());

			if (_baseContract1 != null)
				deleteTestData(_user, "Contract", _baseContract1.getContractGkey());

			if (_baseContract2 != null)
				deleteTestData(_user, "Contract", _baseContract2.getContractGkey());

			if (_taxGroupTax1Vat != null)
				deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Vat.getPrimaryKey());

			if (_taxGroup2 != null)
				deleteTestData(_user, "TaxGroup", _taxGroup2.getTaxgrpGkey());

			if (_taxGroup1 != null)
				deleteTestData(_user, "TaxGroup", _taxGroup1.getTaxgrpGkey());

			if (_salesTaxRate != null)
				deleteTestData(_user, "TaxRate", _salesTaxRate.getTaxrateGkey());

			if (_vatTaxRate != null)
				deleteTestData(_user, "TaxRate", _vatTaxRate.getTaxrateGkey());

			if (_salesTax != null)
				deleteTestData(_user, "TaxType", _salesTax.getTaxGkey());

			if (_vatTax != null)
				deleteTestData(_user, "TaxType", _vatTax.getTaxGkey());

		} finally {
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
		}
	}
	
	    /**
	     * The order is required: both evaluations read the rule chain that the first step stores
	     * on customer 1.
	     */
	    public void testCustomerCurrencyExchangeRules() {
		       createCustomerCurrencyExchangeRules();
		       unitCurrencyExchangeRules();
		       marineCurrencyExchangeRules();
	    }
	
		/**
		 * Builds two predicates, each with one mapping value for CURRENCY_EXCHANGE_RULES, links
		 * the first to the second as its next predicate, and stores the chain's head on customer
		 * 1.
		 */
		private void createCustomerCurrencyExchangeRules() {
			// Setup predicate conditions
			// if (bexu.category == UnitCategoryEnum.IMPORT) then NO_RULE,
			// next predicate: if (bexm.eventTypeId == BERTHING) then EVENT_PERFORMED_DATE
	
			ValueObject rule1 = new ValueObject("EntityMappingPredicate");
			// The metafield names the event field to test; EMAPP_VALUE holds the stored key to
			// compare, and EMAPP_UI_VALUE holds the display name.
			rule1.setFieldValue(ArgoField.EMAPP_METAFIELD, ArgoExtractField.BEXU_CATEGORY);
			rule1.setFieldValue(ArgoField.EMAPP_VALUE, UnitCategoryEnum.IMPORT.getKey());
			rule1.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
			rule1.setFieldValue(ArgoField.EMAPP_UI_VALUE, UnitCategoryEnum.IMPORT.getName());
			// Not negated, so the predicate holds when the field equals the value, not when it
			// differs.
			rule1.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
	
			startHibernateAtFcy111();
			_mapping1 = new EntityMappingPredicate(rule1);
			endHibernate();
	
			assertNotNull(_mapping1);
	
			startHibernateAtFcy111();
			EntityMappingValue mappingValue1 = new EntityMappingValue();
			mappingValue1.setFieldValue(ArgoField.EMAPV_METAFIELD, BillingField.CURRENCY_EXCHANGE_RULES.getFieldId());
			mappingValue1.setFieldValue(ArgoField.EMAPV_VALUE, BillingCurrencyExchangeRuleEnum.NO_RULE.getKey());
			mappingValue1.setFieldValue(ArgoField.EMAPV_UI_VALUE, BillingCurrencyExchangeRuleEnum.NO_RULE.getName());
			// Links the value back to its predicate; the predicate's EMAPP_VALUES list below holds
			// the forward link.
			mappingValue1.setFieldValue(ArgoField.EMAPV_EMAPP, _mapping1);
	
			endHibernate();
	
			assertNotNull(mappingValue1);
	
			List mapValues1 = new ArrayList();
			mapValues1.add(mappingValue1);
	
			_mapping1.setFieldValue(ArgoField.EMAPP_VALUES, mapValues1);
	
			ValueObject rule2 = new ValueObject("EntityMappingPredicate");
			rule2.setFieldValue(ArgoField.EMAPP_METAFIELD, ArgoExtractField.BEXM_EVENT_TYPE_ID);
			// The same constant is set as the event type in createMarineTestEvent, so this
			// predicate matches the marine event.
			rule2.setFieldValue(ArgoField.EMAPP_VALUE, MARINE_SERVICE_TYPE_ID);
			rule2.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
			rule2.setFieldValue(ArgoField.EMAPP_UI_VALUE, MARINE_SERVICE_TYPE_ID);
			rule2.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
	
			startHibernateAtFcy111();
			_mapping2 = new EntityMappingPredicate(rule2);
			endHibernate();
	
			assertNotNull(_mapping2);
	
			EntityMappingValue mappingValue2 = new EntityMappingValue();
			mappingValue2.setFieldValue(ArgoField.EMAPV_METAFIELD, BillingField.CURRENCY_EXCHANGE_RULES.getFieldId());
			mappingValue2.setFieldValue(ArgoField.EMAPV_VALUE, BillingCurrencyExchangeRuleEnum.EVENT_PERFORMED_DATE.getKey());
			mappingValue2.setFieldValue(ArgoField.EMAPV_UI_VALUE, BillingCurrencyExchangeRuleEnum.EVENT_PERFORMED_DATE.getName());
			mappingValue2.setFieldValue(ArgoField.EMAPV_EMAPP, _mapping2);
	
			assertNotNull(mappingValue2);
	
			List mapValues2 = new ArrayList();
			mapValues2.add(mappingValue2);
	
			_mapping2.setFieldValue(ArgoField.EMAPP_VALUES, mapValues2);
	
			// Only the head reaches the customer below; the second predicate is reachable through
			// this link.
			_mapping1.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, _mapping2);
	
			startHibernateAtFcy111();
			// The head's VAO is set as the customer's rule and written with update in the same
			// session.
			getCustomer1().setCustCurrencyExchangeRuleDto(_mapping1.getEntityMappingVao());
			HibernateApi.getInstance().update(getCustomer1());
			endHibernate();
		}

		private void marineCurrencyExchangeRules() {
			startHibernateAtFcy111();
			// The event is committed in its own session, and a new session is opened for the
			// evaluation.
			createMarineTestEvent();
			endHibernate();
			
			startHibernateAtFcy111();
			
			BillingCurrencyExchangeManager bcem = new BillingCurrencyExchangeManager();
			// The assertions expect EVENT_PERFORMED_DATE: the event type BERTHING equals the
			// second predicate's value.
			assertEquals("Marine event rule found !", BillingCurrencyExchangeRuleEnum.EVENT_PERFORMED_DATE, 
					bcem.getCurrencyExchangeRuleValue(_marineEvent, getCustomer1()));

			endHibernate();

		}

		private void unitCurrencyExchangeRules() {
			startHibernateAtFcy111();
			createUnitTestEvent();
			endHibernate();

			startHibernateAtFcy111();

			BillingCurrencyExchangeManager bcem = new BillingCurrencyExchangeManager();
			// The assertions expect NO_RULE: createUnitTestEvent sets category IMPORT, which
			// equals the first predicate's value.
			assertEquals("Unit event rule found !",BillingCurrencyExchangeRuleEnum.NO_RULE, 
					bcem.getCurrencyExchangeRuleValue(_unitEvent, getCustomer1()));

			endHibernate();
		}

		/**
		 * Fills a marine event that CUST1 operates, with a null beam and status QUEUED, and saves
		 * it in its own extract transaction. It returns the new key, or null when a non-runtime
		 * Throwable was swallowed.
		 */
		private Long createMarineTestEvent() {
			
			_marineEvent = new ChargeableMarineEvent();
			startHibernateAtFcy111();
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_BATCH_ID, BATCH_ID);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_EVENT_TYPE_ID, MARINE_SERVICE_TYPE_ID);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_QUANTITY, QUANTITY);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_QUANTITY_UNIT, QUANTITY_UNIT);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_FACILITY_ID, FACILITY);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_COMPLEX_ID, COMPLEX);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_OPERATOR_ID, CUSTOMER_ID1);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VV_ID, VV_ID1);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_NAME, VSL_NAME1);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_ID, VESSELID);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_TYPE_ID, VSL_TYPE_ID1);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_CLASS_ID, VESSCLASSID1);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_LOA_CM, VSL_LOA_CM);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_BEAM_CM, null);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_NET_REVENUE_TONS, VSL_NET_REVENUE_TONS);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_GROSS_REVENUE_TONS, VSL_GROSS_REVENUE_TONS);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_IS_SELF_SUSTAINING, Boolean.FALSE);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_ID, CUSTOMER_ID1);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_NAME, VSL_OPERATOR_NAME1);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_IS_LOCKED, Boolean.FALSE);
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_STATUS, QUEUED);
			// The facility key is taken from the thread context set by the Hibernate session
			// started at FCY111.
			_marineEvent.setFieldValue(ArgoExtractField.BEXM_FACILITY, ContextHelper.getThreadFacilityKey());

			Session extractSession = null;
			try {
				extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
				extractSession.saveOrUpdate(_marineEvent);
				extractSession.getTransaction().commit();
				// The key is recorded only after the commit succeeds, so cleanUpData never tries
				// to load an uncommitted event.
				_bexmGkey = _marineEvent.getBexmGkey();
			} catch (Throwable t) {
				extractSession.getTransaction().rollback();
				if (t instanceof RuntimeException) {
					throw (RuntimeException) t;
				}
			} finally {
				ExtractHibernateApi.getInstance().endExtractSession(extractSession);
			}
			
			return _bexmGkey;
		}

		 /**
		  * Builds a unit event the same way: category IMPORT, line operator CUST1, not hazardous,
		  * not out of gauge, not refrigerated. The key is stored in _bexuGkey for cleanUpData.
		  */
		 private Long createUnitTestEvent() {
			 _unitEvent = new ChargeableUnitEvent();
			
			 startHibernateAtFcy111();
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, BATCH_ID);
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, UNIT_SERVICE_TYPE_ID1);
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, FACILITY);
			 // Stores the enum key, the same form the first predicate compares against.
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, COMPLEX);
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, CUSTOMER_ID1);
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_STATUS, QUEUED);
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_EQ_ID, EQ_ID);
			 // Start and end share _effectiveDate, so the event has zero duration.
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _effectiveDate);
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _effectiveDate);
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);
			 _unitEvent.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadFacilityKey());
			 
			 Session extractSession = null;
			 try {
				 extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
				 extractSession.saveOrUpdate(_unitEvent);
				 extractSession.getTransaction().commit();
				 _bexuGkey = _unitEvent.getBexuGkey();
			 } catch (Throwable t) {
				 extractSession.getTransaction().rollback();
				 if (t instanceof RuntimeException) {
					 throw (RuntimeException) t;
				 }
			 } finally {
				 ExtractHibernateApi.getInstance().endExtractSession(extractSession);
			 }

			 return _bexuGkey;
		 }


	/**
	 * This method is necessary only if you intend to be able to run this suite as a stand alone.
	 * <p/>
	 * When you run this test suite with the commandLine, this main method is automatically invoked.
	 */
	public static void main(String[] args) {
		// Run with the static TestRunner's interface's run method.
		// Can also directly use junit.swingui.TestRunner or
		// junit.awtui.TestRunner.
		TestRunner.run(suite());
	}

	private static String UNIT_SERVICE_TYPE_ID1 = "CURRENCY_RULE_SRV_TYPE";
	static final String QUEUED = "QUEUED";
	/**
	 * Keys of committed extract events; a non-null value means cleanUpData still has a row to
	 * delete.
	 */
	private Long _bexuGkey;
	private Long _bexmGkey;
	/**
	 * Kept so the test methods can pass the saved events to the manager.
	 */
	private ChargeableMarineEvent _marineEvent;
	private ChargeableUnitEvent _unitEvent;
	/**
	 * Head and tail of the rule chain; only _mapping1 is stored on the customer.
	 */
	private EntityMappingPredicate _mapping1;
	private EntityMappingPredicate _mapping2;

	private static final String EQ_ID = "BIL_EQID1";
	
	private static final Long BATCH_ID = new Long(-1);
	private static final String FACILITY = "FCY111";
	private static final String COMPLEX = "CPX11";
	/**
	 * Used as both line operator and vessel operator, matching the fixture customer that the rule
	 * chain is stored on.
	 */
	private static final String CUSTOMER_ID1 = "CUST1";

	/**
	 * Set when the instance is created; JUnit 3 makes one instance per test method, so each run
	 * gets its own time.
	 */
	private Date _effectiveDate = new Date();

	/**
	 * Serves both as the marine event's type and as the second predicate's match value.
	 */
	private static final String MARINE_SERVICE_TYPE_ID = "BERTHING";
	private static final String VESSCLASSID1 = "VCLS1";
	private static final String VESSELID = "VSLID1";
	private static final String QUANTITY_UNIT = "MT";
	private static final String VV_ID1 = "VVID1";
	private static final String VSL_NAME1 = "TEST VESSEL 1";
	private static final String VSL_TYPE_ID1 = "VTP1";
	private static final String VSL_OPERATOR_NAME1 = "OPR1 NAME";

	private static final Double QUANTITY = new Double(10);
	private static final Long VSL_LOA_CM = new Long(1700);
	private static final Double VSL_NET_REVENUE_TONS = new Double(2000);
	private static final Double VSL_GROSS_REVENUE_TONS = new Double(2500);
	
	private static final Logger LOGGER = Logger.getLogger(BillingCurrencyExchangeRuleSaTestSuite.class);

}
