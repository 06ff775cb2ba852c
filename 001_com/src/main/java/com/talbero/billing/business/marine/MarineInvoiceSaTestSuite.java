/*
 * Exercises marine invoicing against the database. setUp builds service types, tariffs, tariff
 * taxes, an included tariff, tariff rates, a marine invoice type, and a service tariff rule. The
 * invoice type's saved predicate selects events by vessel id, visit id, event type and status, and
 * the rule maps vessel class to the first tariff. Each test writes one chargeable marine event
 * through a separate extract session and generates an invoice from it. It then checks either the
 * computed amounts or the EDI extraction of the finalized invoice. Keys of created rows are kept
 * in fields that tearDown uses to delete children before parents.
 */
package com.talbero.billing.business.marine;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.BillingTransactionDocument;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.EdiInvoice;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.util.FileUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.CreditStatusEnum;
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
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.operations.InvoiceExtractorPea;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.api.EdiExtractManager;
import com.talbero.edi.business.api.EdiFinder;
import com.talbero.edi.business.api.EdiManager;
import com.talbero.edi.business.atoms.EdiCommunicationTypeEnum;
import com.talbero.edi.business.atoms.EdiMessageAgencyEnum;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiMessageStandardEnum;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.edi.business.entity.EdiBatch;
import com.talbero.edi.business.entity.EdiMessageMap;
import com.talbero.edi.business.entity.EdiMessageType;
import com.talbero.edi.business.entity.EdiSegment;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiTradingPartner;
import com.talbero.edi.business.portal.communication.Outbox;
import com.talbero.edi.test.EdiTestData;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.reference.business.locale.RefCountry;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlObject;
import org.hibernate.classic.Session;

/**
 * Test suite for testing the marine invoice type specific billing business logic
 */

public class MarineInvoiceSaTestSuite extends AbstractBillingTestCase {

	/**
	 * Service type created in setUp and used by both tariffs; _servType is a separate field that
	 * createInvoiceType fills by looking up the same service type id.
	 */
	private ServiceType _serviceType1;

	// ----------------------------------------------------------------------
	// TestSuite
	// ----------------------------------------------------------------------
	/**
	 * Construct this test as one of several tests in the class.
	 */
	public MarineInvoiceSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Create the test suite for this class.
	 */
	public static Test suite() {
		// JUnit 3 makes one instance per public test method and runs setUp and tearDown around
		// each of them.
		return new TestSuite(MarineInvoiceSaTestSuite.class);
	}

	@Override
	protected void setUp() throws Exception {
		// The base class runs first so that the fields this class reads but never assigns, such as
		// _vatTax, _baseContract1 and _usCurrency, are ready for the steps below.
		super.setUp();
		// Set before createTariffRule, which uses it as the rule's effective date; the tests reuse
		// it as the invoice date.
		_effectiveDate = new Date();
		// Prepare the database prior to test
		startHibernateAtFcy111();
		// Create the related entities.
		createServiceTypes();
		// Order matters: tariffs need _serviceType1, tariff taxes, the included tariff and the
		// rates need both tariffs, and the tariff rule needs _servType from createInvoiceType plus
		// _tariff1. All of it runs inside the one Hibernate session opened above and ended by
		// endHibernate.
		createTariffs();
		createTariffTaxes();
		createTariffSurcharges();
		createTariffRates();
		createInvoiceType();
		createTariffRule();
		createInvoiceType();
		createTariffRule();
		endHibernate();
	}

	@Override
	protected void tearDown() throws Exception {
		// JUnit calls tearDown after each test whenever setUp succeeded, so rows are removed even
		// when the test failed.
		cleanUpData();
		super.tearDown();
	}

	/**
	 * Cleans up the test data created by the tests.
	 */
	private void cleanUpData() {

		// The finally block turns obsoletable delete back on even if a deletion throws, so the
		// global HibernateApi setting is not left off for later tests.
		try{
			//Delete all rows created in tests
			if(_bexmGkey!=null){
				Session extractSession = null;
				try {
					startHibernateAtFcy111();
					extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
					ChargeableMarineEvent chgm = (ChargeableMarineEvent) extractSession.load(ChargeableMarineEvent.class , _bexmGkey );
					extractSession.delete(chgm);
					extractSession.getTransaction().commit();
					_bexmGkey = null;
				} catch (Throwable t) {
					// On failure the extract transaction is rolled back; runtime exceptions
					// propagate, while checked exceptions and errors are swallowed here and
					// cleanup of the remaining rows continues.
					extractSession.getTransaction().rollback();
					if (t instanceof RuntimeException) {
						throw (RuntimeException) t;
					}
				} finally {
					// The extract session and the Hibernate session are both ended whether or not
					// the delete succeeded.
					ExtractHibernateApi.getInstance().endExtractSession(extractSession);
					endHibernate();
				}
			}
			//Set Obsoletable delete enabled to false in order to force delete a "Persistent Object" i.e user creation as active
			HibernateApi.getInstance().setObsoletableDeleteEnabled(false);


			// Invoice children are read in a short session and then deleted parent-last: parameter
			// values first, then for each item its taxes before the item, then the invoice itself,
			// so no delete hits a row that is still referenced.
			if(_invoice!=null){
				startHibernateAtFcy111();
				List parmList = InvoiceParmValue.getInvoiceParmValueByInvoice(_invoice);
				List sevtList = InvoiceItem.getInvoiceItemByInvoice(_invoice);
				endHibernate();
				if(parmList.size()>0){
					for (Object aParmList : parmList) {
						InvoiceParmValue invParm = (InvoiceParmValue) aParmList;
						deleteTestData( _user , "InvoiceParmValue" , invParm.getPrimaryKey() );
					}
				}
				if(sevtList.size()>0){
					for (Object aSevtList : sevtList) {
						InvoiceItem setvt = (InvoiceItem) aSevtList;

						// Each item's taxes are fetched in a separate short session opened and
						// closed around just this query.
						startHibernateAtFcy111();
						List serEvnTaxList = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setvt);
						endHibernate();
						for (Object aSerEvnTaxList : serEvnTaxList) {
							InvoiceItemTax serEvnTax = (InvoiceItemTax) aSerEvnTaxList;
							deleteTestData(_user, "InvoiceItemTax", serEvnTax.getPrimaryKey());
						}
						deleteTestData( _user , "InvoiceItem" , setvt.getItemGkey() );
					}
				}
				deleteTestData( _user , "Invoice" , _invoice.getInvoiceGkey() );
			}
			if(_servTariffRule!=null){
				deleteTestData( _user , "ServiceTariffRule" , _servTariffRule.getSrvctarGkey() );
			}
			// Invoices whose payee is this contract's customer are deleted before the customer
			// contract, which also covers invoices that were never stored in _invoice.
			if(_custContract1!=null){
				deleteStaleInvoices();
				deleteTestData( _user , "CustomerContract" , _custContract1.getCusconGkey() );
			}
			//Customer is deleted in its own transaction
			startHibernateAtFcy111();
			// Customer 1 is removed whether or not a test used it, inside its own start and end of
			// a Hibernate session.
			ArgoUtils.carefulDelete(getCustomer1());
			endHibernate();

			if(_customer2!=null){
				deleteTestData( _user , "Customer" , _customer2.getCustGkey() );
			}
			if(_canadianToUsExchangeRate!=null){
				deleteTestData( _user , "CurrencyExchangeRate" , _canadianToUsExchangeRate.getXrateGkey() );
			}
			// Rates go before the tariffs and contracts they reference; tariff taxes and the
			// included-tariff link also go before the tariffs.
			if(_addendum1Tariff1Rate!=null){
				deleteTestData( _user , "TariffRate" , _addendum1Tariff1Rate.getRateGkey() );
			}
			if(_addendum2Tariff2Rate!=null){
				deleteTestData( _user , "TariffRate" , _addendum2Tariff2Rate.getRateGkey() );
			}
			if(_tariff1Surcharge1!=null){
				deleteTestData( _user , "TariffIncludedTariff" , _tariff1Surcharge1.getTartarGkey() );
			}
			if(_contract1Tariff1Rate!=null) {
				deleteTestData(_user, "TariffRate", _contract1Tariff1Rate.getRateGkey());
			}
			if(_contract2Tariff1Rate!=null) {
				deleteTestData(_user, "TariffRate", _contract2Tariff1Rate.getRateGkey());
			}
			//Tariffs
			if(_tariff1Tax2!=null){
				deleteTestData( _user , "TariffTax" , _tariff1Tax2.getTartaxGkey() );
			}
			if(_tariff1Tax1!=null){
				deleteTestData( _user , "TariffTax" , _tariff1Tax1.getTartaxGkey() );
			}
			if(_tariff2!=null){
				deleteTestData( _user , "Tariff" , _tariff2.getTariffGkey() );
			}
			if(_tariff1!=null){
				deleteTestData( _user , "Tariff" , _tariff1.getTariffGkey() );
			}

			//Contracts
			if(_contract1Addendum2!=null){
				// Addendum links are deleted before the primary contract and the contracts they
				// join.
				deleteTestData( _user , "AddendumContract" , _contract1Addendum2.getAddconGkey() );
			}
			if(_contract1Addendum1!=null){
				deleteTestData( _user , "AddendumContract" , _contract1Addendum1.getAddconGkey() );
			}
			if(_primaryContract1!=null){
				deleteTestData( _user , "PrimaryContract" , _primaryContract1.getPriconGkey() );
			}
			if(_addendumContract1!=null){
				//deleting stale Addendums
				deleteStaleAddendums();
				//Delete all stale customer contracts also
				deleteStaleCustomerContracts();
				// Addendum records and customer contracts that point at _addendumContract1 are
				// found by query and deleted first, including any left from earlier runs, and only
				// then the contract row itself.
				deleteTestData( _user , "Contract" , _addendumContract1.getContractGkey() );
			}
			if(_addendumContract2!=null){
				deleteTestData( _user , "Contract" , _addendumContract2.getContractGkey() );
			}
			if(_baseContract1!=null){
				deleteTestData( _user , "Contract" , _baseContract1.getContractGkey() );
			}
			if(_baseContract2!=null){
				deleteTestData( _user , "Contract" , _baseContract2.getContractGkey() );
			}
			// Invoice type and service type come after the invoices and tariff rule that
			// referenced them.
			if(_invoiceType!=null){
				deleteTestData( _user , "InvoiceType" , _invoiceType.getInvtypeGkey() );
			}
			if(_servType!=null){
				deleteTestData( _user , "ServiceType" , _servType.getSrvctypeGkey() );
			}
			if(_taxGroupTax1Vat!=null){
				deleteTestData( _user , "TaxGroupTax" , _taxGroupTax1Vat.getPrimaryKey() );
			}
			if(_taxGroupTax2Vat!=null){
				deleteTestData( _user , "TaxGroupTax" , _taxGroupTax2Vat.getPrimaryKey() );
			}
			if(_taxGroupTax1Stx!=null){
				deleteTestData( _user , "TaxGroupTax" , _taxGroupTax1Stx.getPrimaryKey() );
			}
			if(_taxGroup2!=null){
				// Customers assigned to a tax group are deleted before that group, so those
				// customers do not block the group delete.
				deleteStaleUser(_taxGroup2);
				deleteTestData( _user , "TaxGroup" , _taxGroup2.getTaxgrpGkey() );
			}
			if(_taxGroup1!=null){
				deleteStaleUser(_taxGroup1);
				deleteTestData( _user , "TaxGroup" , _taxGroup1.getTaxgrpGkey() );
			}
			// Tax rates are deleted before their tax types, and currencies last, since rates,
			// customers and invoices refer to them.
			if(_salesTaxRate!=null){
				deleteTestData( _user , "TaxRate" , _salesTaxRate.getTaxrateGkey() );
			}
			if(_vatTaxRate!=null){
				deleteTestData( _user , "TaxRate" , _vatTaxRate.getTaxrateGkey() );
			}
			if(_salesTax!=null){
				deleteTestData( _user , "TaxType" , _salesTax.getTaxGkey() );
			}
			if(_vatTax !=null){
				deleteTestData( _user , "TaxType" , _vatTax.getTaxGkey() );
			}
			if(_usCurrency!=null){
				deleteTestData( _user , "Currency" , _usCurrency.getCurrencyGkey() );
			}
			if(_canadianCurrency!=null){
				deleteTestData( _user , "Currency" , _canadianCurrency.getCurrencyGkey() );
			}

		}finally{
			// Restores the default so deletes in later tests follow obsoletable handling again.
			HibernateApi.getInstance().setObsoletableDeleteEnabled( true );
		}


	}

	/**
	 * Runs a domain query for Customer rows whose tax group is the given one and deletes each; the
	 * first column of each result row holds the primary key.
	 */
	private void deleteStaleUser(TaxGroup inTaxGroup) {
		DomainQuery dq = QueryUtils.createDomainQuery( "Customer" )
						.addDqPredicate( PredicateFactory.eq(  BillingField.CUST_TAX_GROUP , inTaxGroup.getTaxgrpGkey() ) );
		BizResponse bizResponse = CrudDelegate.doDomainQuery( _user , dq );
		QueryResult queryResult = bizResponse.getQueryResult();
		for (Iterator it = queryResult.getIterator(); it.hasNext();) {
			Object[] nextObj = ((Object[]) it.next());
			Serializable nextId = (Serializable) nextObj[0];

			deleteTestData(_user,"Customer", nextId);
		}


	}

	/**
	 * Same pattern as deleteStaleUser: finds CustomerContract rows whose contract is
	 * _addendumContract1 and deletes each by the key in column 0; the caller only calls it after
	 * checking that _addendumContract1 is not null.
	 */
	private void deleteStaleCustomerContracts() {
		DomainQuery dq = QueryUtils.createDomainQuery( "CustomerContract" )
						.addDqPredicate( PredicateFactory.eq(  BillingField.CUSCON_CUSTOMER_CONTRACT , _addendumContract1.getContractGkey() ) );
		BizResponse bizResponse = CrudDelegate.doDomainQuery( _user , dq );
		QueryResult queryResult = bizResponse.getQueryResult();
		for (Iterator it = queryResult.getIterator(); it.hasNext();) {
			Object[] nextObj = ((Object[]) it.next());
			Serializable nextId = (Serializable) nextObj[0];

			deleteTestData(_user,"CustomerContract", nextId);
		}


	}

	/**
	 * Finds AddendumContract rows whose addendum is _addendumContract1 and deletes each by primary
	 * key, before the contract row itself is deleted.
	 */
	private void deleteStaleAddendums() {
		DomainQuery dq = QueryUtils.createDomainQuery( "AddendumContract" )
						.addDqPredicate( PredicateFactory.eq(  BillingField.ADDCON_ADDENDUM , _addendumContract1.getContractGkey() ) );
		BizResponse bizResponse = CrudDelegate.doDomainQuery( _user , dq );
		QueryResult queryResult = bizResponse.getQueryResult();
		for (Iterator it = queryResult.getIterator(); it.hasNext();) {
			Object[] nextObj = ((Object[]) it.next());
			Serializable nextId = (Serializable) nextObj[0];

			deleteTestData(_user,"AddendumContract", nextId);
		}


	}
	/**
	 * Finds every Invoice whose payee is the customer on _custContract1 and deletes it, so
	 * invoices generated for that customer are removed even when not held in _invoice.
	 */
	private void deleteStaleInvoices() {
		DomainQuery dq = QueryUtils.createDomainQuery( "Invoice" )
						.addDqPredicate( PredicateFactory.eq(  BillingField.INVOICE_PAYEE_CUSTOMER ,
						                                       _custContract1.getCusconCustomer().getCustGkey() ) );
		BizResponse bizResponse = CrudDelegate.doDomainQuery( _user , dq );
		QueryResult queryResult = bizResponse.getQueryResult();
		for (Iterator it = queryResult.getIterator(); it.hasNext();) {
			Object[] nextObj = ((Object[]) it.next());
			Serializable nextId = (Serializable) nextObj[0];

			deleteTestData(_user,"Invoice", nextId);
		}


	}



	/**
	 * Finds or creates the marine invoice type and looks up the setUp service type into _servType.
	 * It then stores on the invoice type the saved predicate that decides which marine events an
	 * invoice of this type picks up.
	 */
	private void createInvoiceType() {
		startHibernateAtFcy111();
		_invoiceType = InvoiceType.findOrCreateInvoiceType( _INVOICE_TYPE1 , _INVOICE_TYPE_DESC , ExtractEntityEnum.MARINE);
		_servType = ServiceType.findServiceType( _SERVICE_TYPE_ID1 );
		SavedPredicate predicate = createVesselIdVisitIdPredicate();
		InvoiceType.updateInvoiceType( _invoiceType.getInvtypeId() , predicate );
		endHibernate();
	}

	/**
	 * Finds or creates the tariff rule for _servType at _effectiveDate and sets one mapping on it:
	 * events whose bexmVslClassId equals VCLS1 map to _tariff1, the vessel class that
	 * createMarineTestEvents writes.
	 */
	private void createTariffRule() {
		startHibernateAtFcy111();
		_servTariffRule =ServiceTariffRule.findOrCreateServiceTariffRule( _servType , _effectiveDate );
		ValueHolder rule = createRule( "bexmVslClassId" , _VESSCLASSID1 , _tariff1.getTariffId(), _tariff1.getTariffGkey() );
		_servTariffRule.setServiceTariffRuleDto( rule );
		endHibernate();
	}




	/**
	 * Generates an invoice for customer 1 from the queued marine event and checks every item's
	 * amount and its VAT line.
	 */
	public void testSimpleMarineInvoice() throws BizViolation {

		 		
		// The event is written first so the invoice type predicate (vessel VSLID1, visit VVID1,
		// event type MAR_INV_SRV_TYPE, plus the status condition) has a row to match.
		createMarineTestEvents();

		// Generation is called with a null parameter map here, while the other tests pass an empty
		// HashMap.
		Map  parmValues = null;
	
		startHibernateAtFcy111();

		// Entities from setUp were loaded in a session that has ended, so they are reloaded by key
		// into the current one before use.
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey() );
		_invoiceType = HibernateApi.getInstance().load( InvoiceType.class, _invoiceType.getInvtypeGkey() );

		// Customer 1 is passed for both customer arguments; its id is also the operator id written
		// on the event.
		_invoice = Invoice.createInvoice( _effectiveDate,_invoiceType, getCustomer1(),getCustomer1(),_usCurrency);
		_invoice.setFieldValue( BillingField.INVOICE_FACILITY, _facility.getFcyGkey());
		IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
		mgr.generate( _invoice, parmValues);

		List setf =InvoiceItem.getInvoiceItemByInvoice(_invoice);
		if(setf.size() > 0 ) {
			for(int i=0; i < setf.size(); i++) {
				InvoiceItem setff = (InvoiceItem)setf.get(i);
			   // Numerically, 90.0 is the event quantity 10.0 times _RATE9 9.0, and the 4.5 VAT
			   // checked below is 5 percent of 90.0.
			   assertEquals("Computed amount is not equal to 90.0", 90.0,  setff.getItemAmount() );
				List listtax = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setff);
				for (Object aListtax : listtax) {
					InvoiceItemTax tax = (InvoiceItemTax) aListtax;
					// Only the VAT tax line is compared; the sales tax associated with _tariff1 in
					// setUp is not checked.
					if(VAT_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
						assertEquals("Computed tax amount is not equal to 4.5", 4.5, tax.getItemtaxAmount());
					}
				}
			}
		}
		else {
			// Reached only when generation produced no items; asserting that 1 equals 0 always
			// fails the test with this message.
			assertEquals("There is no invoice record", 1, 0);
		}
		endHibernate();

	}

	/**
	 * Sets up an outbound EDI partner, outbox and session, then generates and finalizes an
	 * invoice. It extracts that invoice twice, once directly with the extractor bean and once
	 * through the EDI extract manager.
	 */
	public void testSimpleMarineInvoiceExport() {

		Serializable sessGkey = null;
		String partnerId = "";
		startHibernateAtYard1111();
		LineOperator lineOp = LineOperator.findOrCreateLineOperator(EDI_PARTNER);
		partnerId = lineOp.getBzuId();
		EdiTradingPartner partner = EdiTradingPartner.findOrCreate(partnerId, lineOp);
		// The outbox writes to an OUT folder under the build folder in a directory named after the
		// partner id; the finally block deletes that partner directory.
		Outbox outbox = Outbox.findOrCreateOutbox(partner, partnerId, FileUtil.getBuildFolderPath() + partnerId + File.separator + "OUT",
						EdiMessageDirectionEnum.S,
						EdiCommunicationTypeEnum.NONE,
						"192.168.192.162", "webdepot", "<password>", "/home/webdepot/test/APL/OUT");

		// An outbound session with unknown status, marked with the INVOICE message class; its key
		// is kept because later Hibernate sessions must reload it.
		EdiSession invoiceOutSession = EdiSession.findOrCreateEdiSession(INVOICE_SESSION, partner, "Session for Outbound messages", EdiMessageDirectionEnum.S, EdiStatusEnum.UNKNOWN, "DAT", null);
		invoiceOutSession.setFieldValue(EdiField.EDISESS_MESSAGE_CLASS, EdiMessageClassEnum.INVOICE);
		sessGkey = invoiceOutSession.getEdisessGkey();

		EdiFinder finder = (EdiFinder) Roastery.getBean("EdiFinder");
		// The session is linked to the outbox only when it has no primary mailbox yet, so reruns
		// against existing data don't link it a second time.
		if (finder.findPrimaryMailboxBySession(invoiceOutSession) == null) {
			EdiManager ediMgr = (EdiManager) Roastery.getBean("EdiManager");
			ediMgr.addSessionToMailbox(invoiceOutSession, outbox, Boolean.TRUE);
		}

		// Pending EDI setup rows are flushed before the session's last-run timestamp is set and
		// saved, and endHibernate ends this setup session before the invoice work begins.
		HibernateApi.getInstance().flush();
		EdiSession session = invoiceOutSession;
		session.setFieldValue(EdiField.EDISESS_LAST_RUN_TIMESTAMP, new Date());
		HibernateApi.getInstance().saveOrUpdate(session);
		endHibernate();

		try {
			startHibernateAtYard1111();
			createMarineTestEvents();
			// hydrate reloads setUp's currency and invoice type by key into this session.
			_usCurrency = Currency.hydrate(_usCurrency.getCurrencyGkey());
			_invoiceType = InvoiceType.hydrate(_invoiceType.getInvtypeGkey());
			_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
			_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());
			getInvoiceManager().generate(_invoice,
							new HashMap());
			// The finalized date is set before finalize; both extraction helpers use it as the
			// start of their extract window.
			_invoice.setFieldValue(BillingField.INVOICE_FINALIZED_DATE, new Date());
			getInvoiceManager().finalize(_invoice);
			HibernateApi.getInstance().save(_invoice);
			endHibernate();

			// Extraction runs in a fresh session after the invoice was saved and the previous
			// session ended, and the EDI session is reloaded by its stored key.
			startHibernateAtYard1111();
			session = _hibernateApi.load(EdiSession.class, sessGkey);
			extractWithInvoiceExtractorPea();
			extractInvoiceThroughEdiManager(lineOp, session);
			endHibernate();
		} catch (BizViolation inEx) {
			// A BizViolation from generation, finalization or extraction is reported as a test
			// failure.
			failOnException("", inEx);
		}finally {
			// endHibernate runs first to close any session a failure left open; cleanup then runs
			// in its own session, removing the EDI session's test data and the partner's output
			// directory.
			endHibernate();
			startHibernateAtYard1111();
			EdiTestData.deleteTestData((EdiSession) HibernateApi.getInstance().get(EdiSession.class, sessGkey));
			deleteDir(new File(FileUtil.getBuildFolderPath() + partnerId));
			endHibernate();
		}
	}

	/**
	 * Builds a cash line-operator customer and generates its invoice, then sets item dates and the
	 * invoice country and finalizes it. It extracts the invoice through an EDI session filtered to
	 * that invoice's draft number and checks the text of the produced segments.
	 */
	public void testInvoiceMissingExtract() {

		// Single-element arrays let the lambdas below pass keys out, since locals captured by a
		// lambda must be effectively final.
		final Serializable[] sessGkey = new Serializable[1];
		final Serializable[] invGkey = new Serializable[1];
		final String ediPartnerId = "ALZ";
		final String bilCustomerId = "BLZ";

		// Each step runs through invokeRunnable in its own session from sessionForYard1111, and
		// throwIfError raises any error the step recorded, so a failing step stops the test.
		sessionForYard1111().invokeRunnable(() -> {
			// ALZ becomes the EDI trading partner and BLZ the billed customer.
			LineOperator.findOrCreateLineOperator(ediPartnerId);
			LineOperator.findOrCreateLineOperator(bilCustomerId);
		}).throwIfError();
		createMarineTestEvents();
		//Create Customer
		sessionForYard1111().invokeRunnable(() -> {
			Currency currency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
			// Customer BLZ is created with the line-operator role, US currency and tax group 1,
			// then given cash credit status.
			Customer customer = Customer.findOrCreateCustomer(bilCustomerId, bilCustomerId, currency, _taxGroup1, BizRoleEnum.LINEOP);
			customer.setFieldValue(BillingField.CUST_CREDIT_STATUS, CreditStatusEnum.CASH);
		}).throwIfError();
		//Create Invoice
		sessionForYard1111().invokeRunnable(() -> {
			Currency currency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
			InvoiceType invType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
			Customer cust = Customer.findCustomer(bilCustomerId, BizRoleEnum.LINEOP);
			// The invoice key is passed out through invGkey; later steps rehydrate the invoice by
			// key instead of holding the entity across sessions.
			Invoice inv = Invoice.createInvoice(_effectiveDate, invType, cust, cust, currency);
			inv.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());
			IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
			mgr.generate(inv, new HashMap());
			invGkey[0] = inv.getInvoiceGkey();
		}).throwIfError();
		// Create EDI Setup
		sessionForYard1111().invokeRunnable(() -> {
			LineOperator lineOp = LineOperator.findLineOperatorById(ediPartnerId);
			Invoice inv = Invoice.hydrate(invGkey[0]);
			// The INVOIC D 95B map is used by the outbound session ALZ_OUT_INV created for partner
			// ALZ.
			EdiMessageMap invoicd95B_out = createINVOICD95BMap("INVOICD95B_OUT");
			EdiSession session = EdiTestData.createOutTestData(lineOp, "ALZ_OUT_INV", invoicd95B_out);
			// The session predicate is an AND node with a single child matching the invoice draft
			// number, so the extract selects only this test's invoice.
			ValueObject vaoAll = createVaoEntry(
							0L, null, PredicateVerbEnum.AND, null);
			ValueHolder[] childPredicates = new ValueHolder[1];
			childPredicates[0] = createVaoEntry(0L, BillingField.INVOICE_DRAFT_NBR, PredicateVerbEnum.EQ, inv.getInvoiceDraftNbr());
			//Create predicate for invoice draft number matching
			vaoAll.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, childPredicates);
			SavedPredicate sp = new SavedPredicate(vaoAll);
			session.setFieldValue(EdiField.EDISESS_PREDICATE, sp);
			session.setFieldValue(EdiField.EDISESS_LAST_RUN_TIMESTAMP, DateUtils.addDays(new Date(), -1));
			sessGkey[0] = session.getEdisessGkey();
		}).throwIfError();
		//Update Invoice with missing fields
		sessionForYard1111().invokeRunnable(() -> {
			Invoice inv = Invoice.hydrate(invGkey[0]);
			// Only the first item the set yields is changed; its from and to dates are both the
			// current time. The invoice country is set to the country found for code IN, which the
			// segment check later expects as +++IN.
			Set<InvoiceItem> invItemSet = inv.getInvoiceInvoiceItems();
			Calendar c = Calendar.getInstance();
			c.setTime(new Date());
			InvoiceItem invItem = invItemSet.iterator().next();
			invItem.setFieldValue(BillingField.ITEM_FROM_DATE, c.getTime());
			invItem.setFieldValue(BillingField.ITEM_TO_DATE, c.getTime());
			inv.setFieldValue(BillingField.INVOICE_COUNTRY, RefCountry.findCountry("IN"));
		}).throwIfError();
		//finalize Invoice
		sessionForYard1111().invokeRunnable(() -> {
			Invoice inv = Invoice.hydrate(invGkey[0]);
			// Finalizing runs as its own step, after the item dates and country were set in the
			// previous one.
			inv.finalizeInvoice(new Date());
		}).throwIfError();

		//Extracting Invoice Now
		EdiExtractManager extractMgr = (EdiExtractManager) Roastery.getBean("EdiExtractManager");
		EdiExtractDao ediExtractDao = new EdiExtractDao();
		ediExtractDao.setSessionGkey(sessGkey[0]);
		Calendar oneMinuteAfter = Calendar.getInstance();
		// The window end is three minutes after the current time.
		oneMinuteAfter.add(Calendar.MINUTE, 3);
		Date toDate = oneMinuteAfter.getTime();
		ediExtractDao.setToDate(toDate);

		MessageCollector mc = extractMgr.extractEdiSession(ediExtractDao);
		assertTrueResponseSuccess(  "Extract Invoice failed due to these errors :", mc);
		assertFalse("Empty Extract, No Events to Extract", ediExtractDao.isEmptyExtract());

		sessionForYard1111().invokeRunnable(() -> {
			// Batches for the session are ordered newest first, so batches.get(0) is the batch
			// this extract created.
			DomainQuery dq = QueryUtils.createDomainQuery("EdiBatch")
							.addDqPredicate(PredicateFactory.eq(EdiField.EDIBATCH_SESSION, sessGkey[0]))
							.addDqOrdering(Ordering.desc(EdiField.EDIBATCH_CREATED));
			List batches = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
			assertNotNull("EdiBatches List is Null", batches);
			assertTrue("Batch size is equal to Zero.", !batches.isEmpty());

			EdiBatch batch = (EdiBatch) batches.get(0);
			Set<EdiSegment> ediSegments = batch.getEdiSegmentSet();
			assertNotNull("EdiSegment set is Null", ediSegments);
			assertTrue("Segment size is equals to Zero.", !ediSegments.isEmpty());

			// All segment texts of the batch are joined into one string so the checks below can
			// search it regardless of segment order.
			StringBuilder segment = new StringBuilder();
			for (EdiSegment ediSegment : ediSegments) {
				segment.append(ediSegment.getEdisegSegment());
			}
			String segmentStr = segment.toString();

			// Checks exact text in the joined segments: DTM+1: and DTM+475: must be absent, while
			// DTM+3:, DTM+7, UNS+S and the +++IN country element must be present.
			assertTrue("BILL-545: DTM+1 should not be extracted", !segmentStr.contains("DTM+1:"));
			assertTrue("BILL-545: country not extracted propertly",segmentStr.contains("+++IN"));
			assertTrue("BILL-545: DTM+475 should not be extracted", !segmentStr.contains("DTM+475:"));
			assertTrue("BILL-545: DTM+3 not extracted propertly", segmentStr.contains("DTM+3:"));
			assertTrue("BILL-545: DTM+7 not extracted propertly", segmentStr.contains("DTM+7"));
			assertTrue("BILL-6042: UNS+S not extracted propertly", segmentStr.contains("UNS+S"));
		}).throwIfError();

		//Delete the Test data
		sessionForYard1111().invokeRunnable(() -> {
			// The EDI session's test data is removed in a last step; this test's invoice is held
			// only in invGkey, not _invoice, so tearDown's _invoice branch does not delete it.
			EdiSession session = HibernateApi.getInstance().load(EdiSession.class, sessGkey[0]);
			EdiTestData.deleteTestData(session);
		}).throwIfError();
	}

	/**
	 * Deletes depth first: the children of a directory are removed recursively before the
	 * directory itself, and when a delete fails, deleteOnExit schedules the path for removal when
	 * the JVM exits.
	 */
	private void deleteDir(File inFile) {
		if (inFile.isDirectory()) {
			String[] children = inFile.list();
			for (int i = 0; i < children.length; i++) {
				deleteDir(new File(inFile, children[i]));
			}
		}
		// The directory is now empty so delete it
		if (inFile.isFile()) {
			boolean success = inFile.delete();
			if (!success) {
				inFile.deleteOnExit();
			}
		}
		boolean success = inFile.delete();
		if (!success) {
			inFile.deleteOnExit();
		}
	}

	/**
	 * Finds or creates the INVOIC D 95B EDIFACT message type of the UN agency and reads the map
	 * and dictionary text from invoic_D_95B.mgt and invoic.dic. It then finds or creates an
	 * outbound message map with the given name for that type.
	 */
	public static EdiMessageMap createINVOICD95BMap(String iNVOICD95BMap) {
		EdiMessageType invoic = EdiMessageType.findOrCreate(
						EdiMessageClassEnum.INVOICE, "INVOIC", "D", "95B", EdiMessageStandardEnum.EDIFACT,
						EdiMessageAgencyEnum.UN, LifeCycleStateEnum.ACTIVE);

		String mapAsString = FileUtil.getFileAsStringFromSystem( "invoic_D_95B.mgt" );
		String dicAsString = FileUtil.getFileAsStringFromSystem( "invoic.dic" );
		EdiMessageMap iNVOICD95B = EdiMessageMap.findOrCreate(
						iNVOICD95BMap, "iNVOICD95B_OUT", EdiMessageDirectionEnum.S, dicAsString, Boolean.TRUE, mapAsString, invoic);
		return iNVOICD95B;
	}

	/**
	 * Extracts the invoice directly with the invoice extractor pea and validates the resulting xml.
	 */
	private void extractWithInvoiceExtractorPea() throws BizViolation {

		// The extractor is the bean named ediExtractorINVOICETarget, cast to InvoiceExtractorPea.
		InvoiceExtractorPea extractorPea = (InvoiceExtractorPea) Roastery.getBean( "ediExtractorINVOICETarget" );
		EdiExtractDao ediExtractDao = new EdiExtractDao();
		// The window runs from the invoice's finalized date to one minute after now, which
		// includes the invoice finalized just before.
		ediExtractDao.setBatchNbr("-1");
		ediExtractDao.setFromDate(_invoice.getInvoiceFinalizedDate());
		Calendar oneMinuteAfter = Calendar.getInstance();
		oneMinuteAfter.add(Calendar.MINUTE, 1);
		Date toDate = oneMinuteAfter.getTime();
		ediExtractDao.setToDate(toDate);

		// select fills the DAO with candidate primary keys in the window; only the key equal to
		// _invoice's is extracted, so other invoices finalized in the same window do not affect
		// the checks.
		extractorPea.select(ediExtractDao);
		Object[] primaryKeys = ediExtractDao.getPrimaryKeys();
		for(Object primaryKey : primaryKeys) {
		   if(_invoice.getInvoiceGkey().equals(primaryKey)) {
			   extractorPea.extractTransaction(ediExtractDao, (Serializable)primaryKey);
		   }
		}

		XmlObject xmlObject = ediExtractDao.getTransactionXmlDoc();
		// The extracted XML must be a BillingTransactionDocument; otherwise the test fails and
		// names the class it got.
		if (!(xmlObject instanceof BillingTransactionDocument	)) {
			fail("Wrong class for extracted xml object: " + xmlObject.getClass() + " instead of "
				+ BillingTransactionDocument.class.getName());
		}

		BillingTransactionDocument billingTransDocument = (BillingTransactionDocument) xmlObject;
		BillingTransactionDocument.BillingTransaction billingTransaction = billingTransDocument.getBillingTransaction();

		assertNotNull("No Billing Transactions in extract", billingTransaction);

		EdiInvoice[] ediInvoices = billingTransaction.getInvoiceArray();

		// Exactly one invoice is expected because only one key was extracted; its total and charge
		// count are then compared with the stored invoice.
		assertEquals("Wrong number of Invoices in transaction", 1, ediInvoices.length);
		EdiInvoice ediInvoice = ediInvoices[0];

		// getTotalTotal is boxed with Double.valueOf so it can be compared with the invoice's
		// total.
		assertEquals("Wrong id for facility", (Double.valueOf(ediInvoice.getTotalTotal())), _invoice.getInvoiceTotalTotal());
		// One EDI charge is expected per invoice item.
		assertEquals("Wrong number of charges on edi invoice", _invoice.getInvoiceInvoiceItems().size(), ediInvoice.getInvoiceChargeArray().length);
	}

	/**
	 * Extracts the invoice through the EDI extract manager and validates the created batch.
	 */
	private long extractInvoiceThroughEdiManager(LineOperator inLineOp, EdiSession inSession) {
		//Extract file and validate it
		Serializable sessGkey = inSession.getEdisessGkey();
		//Extract manager calls
		EdiExtractManager extractMgr = (EdiExtractManager) Roastery.getBean("EdiExtractManager");
		EdiExtractDao ediExtractDao = new EdiExtractDao();
		// Same batch number and window as the direct extraction, but here the session key makes
		// the manager run the extraction for that EDI session.
		ediExtractDao.setBatchNbr("-1");
		ediExtractDao.setSessionGkey(sessGkey);
		ediExtractDao.setFromDate(_invoice.getInvoiceFinalizedDate());
		Calendar oneMinuteAfter = Calendar.getInstance();
		oneMinuteAfter.add(Calendar.MINUTE, 1);
		Date toDate = oneMinuteAfter.getTime();
		ediExtractDao.setToDate(toDate);

		MessageCollector mc = extractMgr.extractEdiSession(ediExtractDao);
		// The first SEVERE message fails the test with that message's text.
		if (mc.containsMessageLevel(MessageLevel.SEVERE)) {
			Iterator it = mc.getMessages(MessageLevel.SEVERE).iterator();
			while (it.hasNext()) {
				UserMessage um = (UserMessage) it.next();
				fail("Invoice Extract failed due to these errors :" + um.toString());
			}
		}
		assertFalse("Empty Extract, No Invoice to Extract", ediExtractDao.isEmptyExtract());
		//Validate results after commit
		startHibernateWithUser(_user);
		// A new Hibernate session for _user is started so the session status and batches are read
		// after the extract manager has finished.
		inSession = HibernateApi.getInstance().load(EdiSession.class, sessGkey);
		// The extract must leave the session's last run status at COMPLETE.
		assertTrue("The last run status of edi session is not COMPLETE.",
						EdiStatusEnum.COMPLETE.equals(inSession.getEdisessLastRunStatus()));

		// Newest batch first, so get(0) is the batch this run created.
		DomainQuery dq = QueryUtils.createDomainQuery("EdiBatch")
						.addDqPredicate(PredicateFactory.eq(EdiField.EDIBATCH_SESSION, inSession.getEdisessGkey()))
						.addDqOrdering(Ordering.desc(EdiField.EDIBATCH_CREATED));
		List batches = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		assertNotNull("EdiBatches List is Null", batches);
		assertTrue("Batch size is equal to Zero.", batches.size() > 0);

		EdiBatch batch = (EdiBatch) batches.get(0);
		Set ediSegments = batch.getEdiSegmentSet();
		assertNotNull("EdiSegment set is Null", ediSegments);

		Set ediTransactionSet = batch.getEdiTransactionSet();
		assertNotNull("EdiTransaction set is Null", ediTransactionSet);
		// The batch must hold at least one transaction; its gkey is what the method returns.
		assertTrue("Transactions size is greater than zero.", ediTransactionSet.size() > 0);

		return batch.getEdibatchGkey();
	}

	/**
	 * Builds one chargeable marine event whose vessel id, visit id and event type match the
	 * invoice type predicate, whose status is QUEUED, and whose vessel class VCLS1 matches the
	 * tariff rule. It then saves the event through a separate extract session.
	 */
	private Long createMarineTestEvents() {

		ChargeableMarineEvent cme = new ChargeableMarineEvent();
		startHibernateAtFcy111();

		// The batch id, the event gkey and the VVD gkey all get the value -1L from the constants
		// below.
		cme.setFieldValue(ArgoExtractField.BEXM_BATCH_ID, _BATCH_ID);
		cme.setFieldValue(ArgoExtractField.BEXM_EVENT_TYPE_ID, _SERVICE_TYPE_ID1);
		cme.setFieldValue(ArgoExtractField.BEXM_EVENT_GKEY, _EVENT_GKEY);
		cme.setFieldValue(ArgoExtractField.BEXM_QUANTITY, _QUANTITY);
		cme.setFieldValue(ArgoExtractField.BEXM_QUANTITY_UNIT, _QUANTITY_UNIT);
		cme.setFieldValue(ArgoExtractField.BEXM_FACILITY_ID, _FACILITY);
		cme.setFieldValue(ArgoExtractField.BEXM_COMPLEX_ID, _COMPLEX);
		cme.setFieldValue(ArgoExtractField.BEXM_OPERATOR_ID, getCustomerId1()); 	// must match customer1Id
		cme.setFieldValue(ArgoExtractField.BEXM_VVD_GKEY, _EVENT_GKEY );
		cme.setFieldValue(ArgoExtractField.BEXM_VV_ID, _VV_ID1);
		cme.setFieldValue(ArgoExtractField.BEXM_VV_A_T_A, _lastWeek);
		cme.setFieldValue(ArgoExtractField.BEXM_VV_A_T_D, _nextWeek);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_NAME, _VSL_NAME1);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_ID, _VESSELID);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_TYPE_ID, _VSL_TYPE_ID1);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_CLASS_ID, _VESSCLASSID1);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_LOA_CM, _VSL_LOA_CM);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_BEAM_CM, null);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_NET_REVENUE_TONS , _VSL_NET_REVENUE_TONS);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_GROSS_REVENUE_TONS , _VSL_GROSS_REVENUE_TONS);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_IS_SELF_SUSTAINING, Boolean.FALSE);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_ID, getCustomerId1());  					// must match customer1Id
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_NAME, _VSL_OPERATOR_NAME1);
		cme.setFieldValue(ArgoExtractField.BEXM_IS_LOCKED, Boolean.FALSE);
		cme.setFieldValue( ArgoExtractField.BEXM_STATUS , _QUEUED  );
		// The facility key comes from the current thread's context, after startHibernateAtFcy111
		// above.
		cme.setFieldValue(ArgoExtractField.BEXM_FACILITY , ContextHelper.getThreadFacilityKey());

		Session extractSession = null;
		try {
			// The event is committed in its own extract transaction; _bexmGkey is set only after
			// the commit, and tearDown deletes the row when that field is not null.
			extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
			extractSession.saveOrUpdate(cme);
			extractSession.getTransaction().commit();
			_bexmGkey = cme.getBexmGkey();
		} catch (Throwable t) {
			// On failure the transaction is rolled back and runtime exceptions are rethrown; other
			// throwables are swallowed and the method returns whatever _bexmGkey holds.
			assert(extractSession != null);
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
	 * Builds the invoice type's selection predicate: an AND node whose four children require
	 * bexmVslId to equal VSLID1, bexmVvId to equal VVID1 and bexmEventTypeId to equal
	 * MAR_INV_SRV_TYPE. The fourth child is the condition on BEXM_STATUS from
	 * createQueuedOrPartialPredicateValueHolder.
	 */
	private static SavedPredicate createVesselIdVisitIdPredicate() {
		ValueHolder vesselId = SavedPredicate.createPredicateValueHolder(
						MetafieldIdFactory.valueOf("bexmVslId"),
						PredicateVerbEnum.EQ,
						_VESSELID,
						null,
						0,
						false,
						PredicateParmEnum.NO_PARM,
						null,
						null );

		ValueHolder visitlId = SavedPredicate.createPredicateValueHolder(

						MetafieldIdFactory.valueOf("bexmVvId"),
						PredicateVerbEnum.EQ,
						_VV_ID1,
						null,
						1,
						false,
						PredicateParmEnum.NO_PARM,
						null,
						null );
		ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(
						MetafieldIdFactory.valueOf("bexmEventTypeId"),
						PredicateVerbEnum.EQ,
						_SERVICE_TYPE_ID1,
						null,
						2,
						false,
						PredicateParmEnum.NO_PARM,
						null,
						null );
		ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder( ArgoExtractField.BEXM_STATUS , 3 );

		ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(
						null,
						PredicateVerbEnum.AND,
						null,
						null,
						1,
						false,
						PredicateParmEnum.NO_PARM,
						null,
						new ValueHolder[] { vesselId , visitlId, serviceType ,queuedOrPartial} );
		SavedPredicate savedPred = new SavedPredicate( primAnd );
		return  savedPred;
	}

	/**
	 * Builds one EntityMappingPredicate value object. It compares the named metafield with EQ to
	 * inValue, not negated and with no next or sub predicate. Its single mapped value carries the
	 * tariff gkey together with the tariff id, and both the stored and the UI value are inValue.
	 */
	private static ValueHolder createRule(
		String inMetafieldId,
		Object inValue,
		String inRuleId,
		Long inRuleGkey ) {
		ValueObject vao = new ValueObject( "EntityMappingPredicate" );
		FieldValue fv1 = new FieldValue( BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId );
		FieldValue[] fv = { fv1 };
		vao.setFieldValue( ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf( inMetafieldId ) );
		vao.setFieldValue( ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ );
		vao.setFieldValue( ArgoField.EMAPP_VALUE, inValue );
		vao.setFieldValue( ArgoField.EMAPP_NEGATED, Boolean.FALSE );
		vao.setFieldValue( ArgoField.EMAPP_UI_VALUE, inValue );
		vao.setFieldValue( ArgoField.EMAPP_NEXT_PREDICATE, null );
		vao.setFieldValue( ArgoField.EMAPP_SUB_PREDICATE, null );
		vao.setFieldValue( ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv );
		return  vao ;

	}


	//--------------------------------------------------------------------------
	// Model creation
	//--------------------------------------------------------------------------
	/**
	 * Populate ServiceType creation.
	 */
	public void createServiceTypes() {
		// Service type with extract entity INV and id MAR_INV_SRV_TYPE; the same id is written as
		// the event type on the marine event and checked by the invoice type predicate.
		_serviceType1 = ServiceType.findOrCreateServiceType( ExtractEntityEnum.INV, _SERVICE_TYPE_ID1, _SERVICE_TYPE_DESCRIPTION1 );
	}

	/**
	 * Populate Tariff creation.
	 */
	public void createTariffs() {
		// Both tariffs belong to _serviceType1 and are set ACTIVE after find-or-create, which also
		// covers tariffs found from earlier runs.
		_tariff1 = Tariff.findOrCreateTariff( _serviceType1, _TARIFF_ID1, _TARIFF_DESCRIPTION1 );
		_tariff2 = Tariff.findOrCreateTariff( _serviceType1, _TARIFF_ID2, _TARIFF_DESCRIPTION2 );
		for( Tariff tariff : new Tariff[] { _tariff1, _tariff2 } ) {
			tariff.setLifeCycleState( LifeCycleStateEnum.ACTIVE );
		}
	}
	/**
	 * Populate TariffTax creation.
	 */
	public void createTariffTaxes() {
		// Associate vat to tariff1.
		_tariff1Tax1 = TariffTax.findOrCreateTariffTax( _tariff1, _vatTax );
		// Associate sales tax to tariff1.
		_tariff1Tax2 = TariffTax.findOrCreateTariffTax( _tariff1, _salesTax );
	}



	/**
	 * Populate TariffSurcharge creation.
	 */
	public void createTariffSurcharges() {
		// Makes _tariff2 an included tariff of _tariff1.
		_tariff1Surcharge1 = TariffIncludedTariff.findOrCreatencludedTariff( _tariff1, _tariff2 );
	}

	/**
	 * Populate TariffRate creation.
	 */

	public void createTariffRates() {
		// Create Contract1 tariff1 rate
		_contract1Tariff1Rate = TariffRate.findOrCreateTariffRate( _baseContract1, _tariff1, _lastMonth, RateTypeEnum.REGULAR, _RATE1, null, null, null, null, _canadianCurrency );

		// This and the neighbouring calls create four rates. Contract 1's rate for _tariff1 is 1.0
		// in Canadian currency and contract 2's is 5.0, both starting last month. Addendum 1's
		// rate for _tariff1 is 9.0 from last week, and addendum 2's rate for _tariff2 is 10.0 from
		// next week; these three are in US currency.
		_contract2Tariff1Rate = TariffRate.findOrCreateTariffRate( _baseContract2, _tariff1, _lastMonth, RateTypeEnum.REGULAR, _RATE5, null, null, null, null, _usCurrency );

		_addendum1Tariff1Rate = TariffRate.findOrCreateTariffRate( _addendumContract1, _tariff1, _lastWeek, RateTypeEnum.REGULAR, _RATE9, null, null, null, null, _usCurrency );

		_addendum2Tariff2Rate = TariffRate.findOrCreateTariffRate( _addendumContract2, _tariff2, _nextWeek, RateTypeEnum.REGULAR, _RATE10, null, null, null, null, _usCurrency );
	}

	// Service Type
	private static String _SERVICE_TYPE_ID1 = "MAR_INV_SRV_TYPE";
	private String _SERVICE_TYPE_DESCRIPTION1 = "Service Type ONE";
	/**
	 * Status written into BEXM_STATUS on the test event.
	 */
	static final String _QUEUED = "QUEUED";

	/**
	 * Line operator id used as the EDI trading partner, the partner id and the outbox directory
	 * name in the export test.
	 */
	private static final String EDI_PARTNER = "ETES35";
	private static final String INVOICE_SESSION = "TESTINVOICE_SESSION";
	private static final String INVOICE_MAP = "TESTINVOICE_MAP";

	//Tariff
	private Tariff _tariff1;
	private String _TARIFF_ID1 = "TAR1";
	private String _TARIFF_DESCRIPTION1 = "Tariff ONE";
	private Tariff _tariff2;

	private String _TARIFF_ID2 = "TAR2";
	private String _TARIFF_DESCRIPTION2 = "Tariff TWO";

	//Tariff Taxes
	private TariffTax _tariff1Tax1;

	private TariffTax _tariff1Tax2;

	private TariffIncludedTariff _tariff1Surcharge1;

	private TariffRate _contract1Tariff1Rate;

	private TariffRate _contract2Tariff1Rate;

	private TariffRate _addendum1Tariff1Rate;

	private TariffRate _addendum2Tariff2Rate;

	// Rates
	private Double _RATE1 = 1.0;
	/**
	 * Amounts of the four tariff rates built in createTariffRates, with _RATE1 on the line above.
	 */
	private Double _RATE5 = 5.0;
	private Double _RATE9 = 9.0;
	private Double _RATE10 = 10.0;

	private InvoiceType _invoiceType ;
	/**
	 * Key of the marine event row in the extract store; a non-null value means tearDown still has
	 * to delete it.
	 */
	private Long _bexmGkey;
	/**
	 * Invoice stored by the first two tests; tearDown deletes its parameter values, items, item
	 * taxes and the invoice itself.
	 */
	private Invoice _invoice;
	private String _INVOICE_TYPE1 = "MARINE_TST1";
	private String _INVOICE_TYPE_DESC = "MARINE INVOIEC TYPE TEST 1";
	private ServiceType _servType;
	/**
	 * Set anew in each setUp and used as both the tariff rule date and the invoice date.
	 */
	private Date _effectiveDate;
	private ServiceTariffRule _servTariffRule;


	//Rule Data for Vessel Class Id
	private static final String  _VESSCLASSID1 = "VCLS1";

	//Marine event data
	public static final String _VESSELID = "VSLID1";
	public static final String _QUANTITY_UNIT = "MT";
	public static final String _VV_ID1 = "VVID1";
	public static final String _VSL_NAME1 = "TEST VESSEL 1";
	public static final String _VSL_TYPE_ID1 = "VTP1";
	public static final String _VSL_OPERATOR_NAME1 = "OPR1 NAME";

	/**
	 * The value -1L is used for the batch id, the event gkey and the VVD gkey of the test event.
	 */
	public static final Long _BATCH_ID = -1L;
	public static final Long _EVENT_GKEY = -1L;
	/**
	 * Quantity written on the event, in the unit _QUANTITY_UNIT.
	 */
	public static final Double _QUANTITY = 10.0;
	public static final Long _VSL_LOA_CM  = 1700L;
	public static final Double _VSL_NET_REVENUE_TONS = 2000.0;
	public static final Double _VSL_GROSS_REVENUE_TONS = 2500.0;

	private static final Logger LOGGER = Logger.getLogger( MarineInvoiceSaTestSuite.class );
}
