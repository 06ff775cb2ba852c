/*
 * JUnit 3 test case for marine billing and ANSI X12 810 invoice extraction. setUp builds the
 * fixtures in a fixed order inside one facility-scoped Hibernate session: service type, tariffs,
 * tariff taxes, surcharge, tariff rates, an invoice type whose saved predicate selects the test
 * events, and a service tariff rule. Each test queues a ChargeableMarineEvent in the separate
 * extract session, creates and generates an invoice for customer 1, and then checks either item
 * and tax amounts or the EDI batch, segments and transactions that an outbound 810 session
 * produces. The instance fields (_invoice, _bexmGkey, tariffs, rates, rule) carry state from setup
 * and the tests into cleanUpData, which deletes everything in child-before-parent order. Hibernate
 * scopes are opened and closed with paired start/end calls, and entities made in one scope are
 * reloaded by gkey before use in another.
 */
package com.talbero.billing.business.marine;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.BillingTransactionDocument;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.EdiInvoice;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.util.FileUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.CurrencyExchangeRate;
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
import com.talbero.edi.business.entity.EdiTransaction;
import com.talbero.edi.business.portal.communication.Outbox;
import com.talbero.edi.test.EdiTestData;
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
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.services.business.rules.EventType;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlObject;
import org.hibernate.classic.Session;

/**
 * Fields used here but not declared here, such as _user, _facility, _hibernateApi, the currencies,
 * contracts, tax objects and dates, come from AbstractBillingTestCase.
 */
public class MarineInvoiceEdi810SaTestSuite extends AbstractBillingTestCase {
	/**
	 * Set by createServiceTypes and read by createTariffs, so service types must be created before
	 * tariffs.
	 */
	private ServiceType _serviceType1;

	public MarineInvoiceEdi810SaTestSuite(final String inS) {
		super(inS);
	}

	/**
	 * JUnit 3 builds the suite by reflection from every public no-argument method whose name
	 * starts with "test".
	 */
	public static Test suite() {
		return new TestSuite(MarineInvoiceEdi810SaTestSuite.class);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		_effectiveDate = new Date();
		startHibernateAtFcy111();
		EventType.resolveAllBuiltInEventTypes();
		createServiceTypes();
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
		// The finally block makes the base class teardown run even when a delete in cleanUpData
		// throws, so later tests still get a clean base state.
		try {
			cleanUpData();
		}
		finally {
			super.tearDown();
		}
	}

	/**
	 * Deletes the test data in dependency order, children before parents: the queued event,
	 * invoice parameters, item taxes, items and the invoice, then rules, contracts, customers,
	 * rates, surcharges, taxes, tariffs, contracts, types, tax setup and currencies, and finally
	 * every EdiTransaction. Each block is skipped when its field is still null, so a test that
	 * failed early can still tear down.
	 */
	private void cleanUpData() {
		Session extractSession = null;
		try {
			// The chargeable event lives in the extract database, so it is loaded and deleted
			// through its own extract session and transaction, not through deleteTestData.
			if (_bexmGkey != null) {
				try {
					startHibernateAtFcy111();
					extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
					ChargeableMarineEvent chgm = (ChargeableMarineEvent) extractSession.load(ChargeableMarineEvent.class, _bexmGkey);
					extractSession.delete(chgm);
					extractSession.getTransaction().commit();
					// The gkey is cleared only after the commit, so a failed delete leaves it set.
					_bexmGkey = null;
				}
				catch (Throwable t) {
					// After the rollback only a RuntimeException is rethrown; the finally block
					// still ends the extract session and the Hibernate scope.
					extractSession.getTransaction().rollback();
					if (t instanceof RuntimeException) {
						throw (RuntimeException) t;
					}
				}
				finally {
					ExtractHibernateApi.getInstance().endExtractSession(extractSession);
					endHibernate();
				}
			}

			// Obsoletable deletes are switched off for all the deletions below; the outer finally
			// always switches them back on.
			HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

			if (_invoice != null) {
				startHibernateAtFcy111();
				// Both lists are read inside one short facility-scoped session that is closed
				// before any deleteTestData call runs.
				List parmList = InvoiceParmValue.getInvoiceParmValueByInvoice(_invoice);
				List sevtList = InvoiceItem.getInvoiceItemByInvoice(_invoice);
				endHibernate();
				if (!parmList.isEmpty()) {
					for (Object aParmList : parmList) {
						InvoiceParmValue invParm = (InvoiceParmValue) aParmList;
						deleteTestData(_user, "InvoiceParmValue", invParm.getPrimaryKey());
					}
				}
				if (!sevtList.isEmpty()) {
					for (Object aSevtList : sevtList) {
						InvoiceItem setvt = (InvoiceItem) aSevtList;
						startHibernateAtFcy111();
						// The taxes of each item are read and deleted before that item, because
						// each tax row belongs to its item.
						List serEvnTaxList = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setvt);
						endHibernate();
						for (Object aSerEvnTaxList : serEvnTaxList) {
							InvoiceItemTax serEvnTax = (InvoiceItemTax) aSerEvnTaxList;
							deleteTestData(_user, "InvoiceItemTax", serEvnTax.getPrimaryKey());
						}
						deleteTestData(_user, "InvoiceItem", setvt.getItemGkey());
					}
				}
				// The invoice itself goes last, after its parameter values and items are gone.
				deleteTestData(_user, "Invoice", _invoice.getInvoiceGkey());
			}
			if (_servTariffRule != null) {
				deleteTestData(_user, "ServiceTariffRule", _servTariffRule.getSrvctarGkey());
			}
			if (_custContract1 != null) {
				// Invoices whose payee is the contract's customer are removed before the customer
				// contract they depend on.
				deleteStaleInvoices();
				deleteTestData(_user, "CustomerContract", _custContract1.getCusconGkey());
			}
			startHibernateAtFcy111();
			// carefulDelete runs inside its own facility-scoped session, unlike the deleteTestData
			// calls around it.
			ArgoUtils.carefulDelete(getCustomer1());
			endHibernate();
			if (_customer2 != null) {
				deleteTestData(_user, "Customer", _customer2.getCustGkey());
			}

			if (_canadianToUsExchangeRate != null) {
				deleteTestData(_user, "CurrencyExchangeRate", _canadianToUsExchangeRate.getXrateGkey());
			}
			// Tariff rates, the included-tariff link and tariff taxes are deleted before the
			// tariffs they point to, and addendum and primary contract links before the contracts.
			if (_addendum1Tariff1Rate != null) {
				deleteTestData(_user, "TariffRate", _addendum1Tariff1Rate.getRateGkey());
			}
			if (_addendum2Tariff2Rate != null) {
				deleteTestData(_user, "TariffRate", _addendum2Tariff2Rate.getRateGkey());
			}
			if (_tariff1Surcharge1 != null) {
				deleteTestData(_user, "TariffIncludedTariff", _tariff1Surcharge1.getTartarGkey());
			}
			if (_contract1Tariff1Rate != null) {
				deleteTestData(_user, "TariffRate", _contract1Tariff1Rate.getRateGkey());
			}
			if (_contract2Tariff1Rate != null) {
				deleteTestData(_user, "TariffRate", _contract2Tariff1Rate.getRateGkey());
			}

			if (_tariff1Tax2 != null) {
				deleteTestData(_user, "TariffTax", _tariff1Tax2.getTartaxGkey());
			}
			if (_tariff1Tax1 != null) {
				deleteTestData(_user, "TariffTax", _tariff1Tax1.getTartaxGkey());
			}
			if (_tariff2 != null) {
				deleteTestData(_user, "Tariff", _tariff2.getTariffGkey());
			}
			if (_tariff1 != null) {
				deleteTestData(_user, "Tariff", _tariff1.getTariffGkey());
			}

			if (_contract1Addendum2 != null) {
				deleteTestData(_user, "AddendumContract", _contract1Addendum2.getAddconGkey());
			}
			if (_contract1Addendum1 != null) {
				deleteTestData(_user, "AddendumContract", _contract1Addendum1.getAddconGkey());
			}
			if (_primaryContract1 != null) {
				deleteTestData(_user, "PrimaryContract", _primaryContract1.getPriconGkey());
			}
			if (_addendumContract1 != null) {
				// Addendum links and customer contracts that reference addendum contract 1 are
				// cleared before that contract is deleted.
				deleteStaleAddendums();
				deleteStaleCustomerContracts();
				deleteTestData(_user, "Contract", _addendumContract1.getContractGkey());
			}
			if (_addendumContract2 != null) {
				deleteTestData(_user, "Contract", _addendumContract2.getContractGkey());
			}
			if (_baseContract1 != null) {
				deleteTestData(_user, "Contract", _baseContract1.getContractGkey());
			}
			if (_baseContract2 != null) {
				deleteTestData(_user, "Contract", _baseContract2.getContractGkey());
			}
			if (_invoiceType != null) {
				deleteTestData(_user, "InvoiceType", _invoiceType.getInvtypeGkey());
			}
			if (_servType != null) {
				deleteTestData(_user, "ServiceType", _servType.getSrvctypeGkey());
			}
			// Tax group tax rows go before their tax groups, tax rates before tax types, and
			// currencies last, since rates and taxes refer to them.
			if (_taxGroupTax1Vat != null) {
				deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Vat.getPrimaryKey());
			}
			if (_taxGroupTax2Vat != null) {
				deleteTestData(_user, "TaxGroupTax", _taxGroupTax2Vat.getPrimaryKey());
			}
			if (_taxGroupTax1Stx != null) {
				deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Stx.getPrimaryKey());
			}
			if (_taxGroup2 != null) {
				// Customers still assigned to the tax group are deleted first so the group delete
				// is not blocked by them.
				deleteStaleUser(_taxGroup2);
				deleteTestData(_user, "TaxGroup", _taxGroup2.getTaxgrpGkey());
			}
			if (_taxGroup1 != null) {
				deleteStaleUser(_taxGroup1);
				deleteTestData(_user, "TaxGroup", _taxGroup1.getTaxgrpGkey());
			}

			if (_salesTaxRate != null) {
				deleteTestData(_user, "TaxRate", _salesTaxRate.getTaxrateGkey());
			}
			if (_vatTaxRate != null) {
				deleteTestData(_user, "TaxRate", _vatTaxRate.getTaxrateGkey());
			}
			if (_salesTax != null) {
				deleteTestData(_user, "TaxType", _salesTax.getTaxGkey());
			}
			if (_vatTax != null) {
				deleteTestData(_user, "TaxType", _vatTax.getTaxGkey());
			}
			if (_usCurrency != null) {
				deleteTestData(_user, "Currency", _usCurrency.getCurrencyGkey());
			}
			if (_canadianCurrency != null) {
				deleteTestData(_user, "Currency", _canadianCurrency.getCurrencyGkey());
			}

			// cleanup all Edi Transaction objects
			startHibernateAtFcy111();
			// The query has no predicate, so every EdiTransaction in the database is deleted, not
			// only those written by this test.
			DomainQuery dq = QueryUtils.createDomainQuery("EdiTransaction");
			Serializable[] tranGkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
			endHibernate();
			for (Serializable tranGkey : tranGkeys) {
				deleteTestData(_user, "EdiTransaction", tranGkey);
			}
		}
		finally {
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
		}
	}

	private void deleteStaleUser(TaxGroup inTaxGroup) {
		// Finds every customer whose tax group is the given group and deletes each one; in each
		// result row, element 0 holds the primary key.
		DomainQuery dq = QueryUtils.createDomainQuery("Customer").addDqPredicate(PredicateFactory.eq(BillingField.CUST_TAX_GROUP, inTaxGroup.getTaxgrpGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
		QueryResult queryResult = bizResponse.getQueryResult();
		Iterator it = queryResult.getIterator();
		while (it.hasNext()) {
			Object[] nextObj = (Object[]) it.next();
			Serializable nextId = (Serializable) nextObj[0];
			deleteTestData(_user, "Customer", nextId);
		}
	}

	private void deleteStaleCustomerContracts() {
		// Deletes every customer contract that points at addendum contract 1, reading the primary
		// key from element 0 of each result row.
		DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract").addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_CUSTOMER_CONTRACT,
				_addendumContract1.getContractGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
		QueryResult queryResult = bizResponse.getQueryResult();
		Iterator it = queryResult.getIterator();
		while (it.hasNext()) {
			Object[] nextObj = (Object[]) it.next();
			Serializable nextId = (Serializable) nextObj[0];
			deleteTestData(_user, "CustomerContract", nextId);
		}
	}

	private void deleteStaleAddendums() {
		// Deletes every addendum link whose addendum is contract 1's gkey; each row's first
		// element is its primary key.
		DomainQuery dq = QueryUtils.createDomainQuery("AddendumContract").addDqPredicate(PredicateFactory.eq(BillingField.ADDCON_ADDENDUM, _addendumContract1.getContractGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
		QueryResult queryResult = bizResponse.getQueryResult();
		Iterator it = queryResult.getIterator();
		while (it.hasNext()) {
			Object[] nextObj = (Object[]) it.next();
			Serializable nextId = (Serializable) nextObj[0];
			deleteTestData(_user, "AddendumContract", nextId);
		}
	}

	private void deleteStaleInvoices() {
		// Deletes every invoice whose payee is the customer of _custContract1, so that the
		// contract can be removed afterwards.
		DomainQuery dq = QueryUtils.createDomainQuery("Invoice").addDqPredicate(
				PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER,	_custContract1.getCusconCustomer().getCustGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
		QueryResult queryResult = bizResponse.getQueryResult();
		Iterator it = queryResult.getIterator();
		while (it.hasNext()) {
			Object[] nextObj = (Object[]) it.next();
			Serializable nextId = (Serializable) nextObj[0];
			deleteTestData(_user, "Invoice", nextId);
		}
	}

	private void createInvoiceType() {
		startHibernateAtFcy111();
		// findOrCreate reuses an invoice type with the same id, so repeated runs share one row;
		// the saved predicate attached below limits the invoice to the test vessel, visit, service
		// type and queued or partial events.
		_invoiceType = InvoiceType.findOrCreateInvoiceType(_invoiceType1, _invoiceTypeDesc, ExtractEntityEnum.MARINE);
		_servType = ServiceType.findServiceType(_SERVICE_TYPE_ID1);
		SavedPredicate predicate = createVesselIdVisitIdPredicate();
		InvoiceType.updateInvoiceType(_invoiceType.getInvtypeId(), predicate);
		endHibernate();
	}

	private void createTariffRule() {
		startHibernateAtFcy111();
		// The rule is found or created for _servType at _effectiveDate; its DTO maps events whose
		// bexmVslClassId equals VESSCLASSID_1 to _tariff1.
		_servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(_servType, _effectiveDate);
		ValueHolder rule = createRule("bexmVslClassId", VESSCLASSID_1, _tariff1.getTariffId(), _tariff1.getTariffGkey());
		_servTariffRule.setServiceTariffRuleDto(rule);
		endHibernate();
	}

	public void testSimpleMarineInvoice() {
		// The event is created before this test opens its scope, because createMarineTestEvents
		// opens its own facility scope and commits the event in the extract session.
		createMarineTestEvents();
		try {
			startHibernateAtFcy111();
			// Currency and invoice type were created in setUp's closed session, so they are
			// reloaded by gkey to attach them to the current one.
			_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
			_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
			_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
			// An empty parameter map means generate gets no extra invoice parameters.
			getInvoiceManager().generate(_invoice, new HashMap());
			List<InvoiceItem> setf = InvoiceItem.getInvoiceItemByInvoice(_invoice);
			assertTrue("There is no invoice record", !setf.isEmpty());
			for (InvoiceItem setff : setf) {
				// Every item must carry 90.0, which equals the event QUANTITY of 10 times _rate9
				// of 9.0.
				assertEquals("Computed amount is not equal to 90.0", Double.valueOf(90.0), setff.getItemAmount());
				List<InvoiceItemTax> listtax = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setff);
				for (InvoiceItemTax tax : listtax) {
					// Only VAT tax lines are checked; sales tax lines pass with any amount.
					if (VAT_TAX_ID.equals(tax.getItemtaxTaxRate().getTaxrateTaxType().getTaxId())) {
						assertEquals("Computed tax amount is not equal to 4.5", Double.valueOf(4.5), tax.getItemtaxAmount());
					}
				}
			}
		}
		catch (BizViolation inBizViolation) {
			// failOnException turns the BizViolation into a test failure instead of an error.
			failOnException("", inBizViolation);
		} finally {
			// The facility scope is closed even when an assertion fails.
			endHibernate();
		}
	}

	public void testSimpleMarineInvoiceExport() {

		// Create SESSION_810
		startHibernateAtYard1111();
		// The line operator is keyed by customer 1's name, and its bzu id serves as both the
		// trading partner id and the outbox folder name.
		LineOperator lineOp = LineOperator.findOrCreateLineOperator(getCustomer1().getCustName());
		String partnerId = lineOp.getBzuId();
		EdiTradingPartner partner = EdiTradingPartner.findOrCreate(partnerId, lineOp);
		EdiMessageMap ansi810Map = createAnsi810OutMap(ANSI810_MAP);
		// The outbox folder is the build folder path, then partnerId, then OUT; the communication
		// type is NONE.
		Outbox outbox = Outbox.findOrCreateOutbox(partner, partnerId, FileUtil.getBuildFolderPath() + partnerId + File.separator + "OUT", EdiMessageDirectionEnum.S, EdiCommunicationTypeEnum.NONE,
				"203.0.113.10", "ediuser", "PASSWORD", "/home/ediuser/test/LINE/OUT");
		EdiSession invoiceOutSession = EdiSession.findOrCreateEdiSession(SESSION_810, partner, "Session for Outbound messages", EdiMessageDirectionEnum.S, EdiStatusEnum.UNKNOWN, "DAT",
				ansi810Map);
		invoiceOutSession.setFieldValue(EdiField.EDISESS_MESSAGE_CLASS, EdiMessageClassEnum.INVOICE);
		EdiFinder finder = (EdiFinder) Roastery.getBean("EdiFinder");
		// The session is linked to the outbox only when it has no primary mailbox yet, so repeated
		// runs do not add another link.
		if (finder.findPrimaryMailboxBySession(invoiceOutSession) == null) {
			EdiManager ediMgr = (EdiManager) Roastery.getBean("EdiManager");
			ediMgr.addSessionToMailbox(invoiceOutSession, outbox, Boolean.TRUE);
		}

		// Flushing writes the partner, map, session and mailbox rows before the invoice is built
		// and the extract queries them.
		HibernateApi.getInstance().flush();
		EdiSession session = invoiceOutSession;
		session.setFieldValue(EdiField.EDISESS_LAST_RUN_TIMESTAMP, new Date());
		HibernateApi.getInstance().saveOrUpdate(session);

		// Create a marine invoice that matches SESSION_810 predicate
		createMarineTestEvents();
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		// The facility is set on the invoice before generation so the invoice belongs to the
		// current facility.
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility);
		IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
		try {
			mgr.generate(_invoice, Collections.emptyMap());
		}
		catch (BizViolation inBizViolation) {
			failOnException("", inBizViolation);
		}
		// The finalized date is set before finalize, and both extract paths below use it as the
		// from date of their time window.
		_invoice.setFieldValue(BillingField.INVOICE_FINALIZED_DATE, new Date());
		try {
			mgr.finalize(_invoice);
		}
		catch (BizViolation inBizViolation) {
			failOnException("", inBizViolation);
		}
		HibernateApi.getInstance().save(_invoice);

		// Extract invoice using the InvoiceExtractorPea
		try {
			// The same finalized invoice is extracted twice, first by the invoice extractor bean
			// directly and then through the session-based EDI extract manager.
			extractWithInvoiceExtractorPea();
		}
		catch (BizViolation inBizViolation) {
			failOnException("", inBizViolation);
		}

		// Extract invoice through EdiManager
		extractInvoiceThroughEdiManager(lineOp, session);
	}

	/**
	 * Builds an outbound 810 session whose predicate selects invoices with the interface stamp
	 * flag set, resets its control number, extracts one finalized invoice and checks the X12
	 * segments and transaction control numbers in the produced batch.
	 */
	public void testInvoiceExtract() throws BizViolation {

		// Create SESSION_810
		startHibernateAtYard1111();
		LineOperator lineOp = LineOperator.findOrCreateLineOperator(getCustomer1().getCustName());
		String partnerId = lineOp.getBzuId();
		EdiTradingPartner partner = EdiTradingPartner.findOrCreate(partnerId, lineOp);
		EdiMessageMap ansi810Map = createAnsi810OutMap(ANSI810_MAP);
		Outbox outbox = Outbox.findOrCreateOutbox(partner, partnerId, FileUtil.getBuildFolderPath() + partnerId + File.separator + "OUT", EdiMessageDirectionEnum.S, EdiCommunicationTypeEnum.NONE,
				"203.0.113.10", "ediuser", "PASSWORD", "/home/ediuser/test/LINE/OUT");

		EdiSession invoiceOutSession = EdiSession.findOrCreateEdiSession(SESSION_810, partner, "Session for Outbound messages", EdiMessageDirectionEnum.S, EdiStatusEnum.UNKNOWN, "DAT",
				ansi810Map);

		// Tailoring SESSION_810 with a predicate on the interface stamp flag of the invoice
		ValueHolder stampWithId = SavedPredicate.createPredicateValueHolder(BillingBizMetafield.INVOICE_INTERFACE_STAMP_FLAG, PredicateVerbEnum.TRUE, null, null, 0, false,
				PredicateParmEnum.NO_PARM, null, null);

		ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false, PredicateParmEnum.NO_PARM, null,
				new ValueHolder[] {stampWithId});

		SavedPredicate savedPredicate = new SavedPredicate(primAnd);
		// The saved predicate is persisted before the session refers to it.
		HibernateApi.getInstance().save(savedPredicate);
		invoiceOutSession.setFieldValue(EdiField.EDISESS_PREDICATE, savedPredicate);
		// The yard scope ends here; update in the new facility scope attaches the same session
		// object there before it is changed again.
		endHibernate();

		startHibernateAtFcy111();
		HibernateApi.getInstance().update(invoiceOutSession);
		invoiceOutSession.setFieldValue(EdiField.EDISESS_MESSAGE_CLASS, EdiMessageClassEnum.INVOICE);
		EdiFinder finder = (EdiFinder) Roastery.getBean("EdiFinder");
		if (finder.findPrimaryMailboxBySession(invoiceOutSession) == null) {
			EdiManager ediMgr = (EdiManager) Roastery.getBean("EdiManager");
			ediMgr.addSessionToMailbox(invoiceOutSession, outbox, Boolean.TRUE);
		}

		HibernateApi.getInstance().flush();

		// reset the transaction set control number of the session
		EdiSession session = invoiceOutSession;
		session.setFieldValue(EdiField.EDISESS_LAST_RUN_TIMESTAMP, new Date());
		// The control number is reset to 0 so the first transaction number is known in advance.
		session.setFieldValue(EdiField.EDISESS_TRAN_CNTL_NBR, Long.valueOf(0));
		HibernateApi.getInstance().saveOrUpdate(session);

		// calculate the transaction set nbr
		Long transactionCntlNbrLong = session.getEdisessTranCntlNbr();
		// With the reset value 0 this gives 1, and the "0000" pattern turns it into "0001"; a null
		// value also starts at 1.
		transactionCntlNbrLong = (transactionCntlNbrLong == null) ? 1 : transactionCntlNbrLong + 1;
		DecimalFormat decimalFormat = new DecimalFormat("0000");
		String transactionCntlNbrWithFormat = decimalFormat.format(transactionCntlNbrLong);

		// Create a marine invoice that matches SESSION_810 predicate
		createMarineTestEvents();
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());

		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility);
		IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
		mgr.generate(_invoice, Collections.emptyMap());

		_invoice.setFieldValue(BillingField.INVOICE_FINALIZED_DATE, new Date());

		// populate dates for manual interface
		Set<InvoiceItem> invItemSet = _invoice.getInvoiceInvoiceItems();
		// Only one item, the first the set yields, gets from and to dates; with several items
		// which one that is depends on set order.
		InvoiceItem invItem = invItemSet.iterator().next();
		invItem.setFieldValue(BillingField.ITEM_FROM_DATE, new Date());
		invItem.setFieldValue(BillingField.ITEM_TO_DATE, _effectiveDate);

		// populate Country value on Invoice
		_invoice.setFieldValue(BillingField.INVOICE_COUNTRY, RefCountry.findCountry("IN"));

		mgr.finalize(_invoice);
		HibernateApi.getInstance().save(_invoice);
		_hibernateApi.flush();

		// Passing true skips the invoice type keyword checks in the shared extraction helper.
		long batchGkey = extractInvoiceThroughEdiManager(lineOp, session, true);
		EdiBatch batch = HibernateApi.getInstance().load(EdiBatch.class, Long.valueOf(batchGkey));

		// get InterchangeNumber from the batch
		String ediintInterchangeNbr = batch.getEdibatchInterchange().getEdiintInterchangeNbr();

		// get segments list from a batch
		Set<EdiSegment> ediSegmentSet = batch.getEdiSegmentSet();
		assertTrue("Segment is empty for batch " + batch, ediSegmentSet != null && !ediSegmentSet.isEmpty());

		// convert segments into a string for validation purpose
		StringBuilder segment = new StringBuilder();
		// Segments are concatenated in set order, which is enough because the checks below only
		// look for substrings.
		for (EdiSegment ediSegment : ediSegmentSet) {
			segment.append(ediSegment.getEdisegSegment());
		}

		// check the transaction set control number of each transaction

		// get transaction from Batch
		Set<EdiTransaction> transactionSet = batch.getEdiTransactionSet();
		assertNotNull("Transaction set is nul..", transactionSet);
		assertTrue("Transaction set is empty..", !transactionSet.isEmpty());

		// Each transaction's document must carry its own control number as the transactionSetNbr
		// attribute.
		for (EdiTransaction ediTransaction : transactionSet) {
			Long controlNbr = ediTransaction.getEditranControlNbr();
			assertNotNull("Transaction set number is null", controlNbr);
			String tranDoc = ediTransaction.getEditranDoc();
			assertTrue("Invalid transaction set number for primary key:" + ediTransaction.getEditranPrimaryKeywordValue(),
					tranDoc.contains("transactionSetNbr=\"" + controlNbr.toString() + "\""));
		}

		endHibernate();

		// reload Invoice and get its interface id
		startHibernateAtFcy111();
		// The invoice is fetched again in a new facility scope so its interface id is read from
		// the stored row after extraction.
		_invoice = (Invoice) HibernateApi.getInstance().get(Invoice.class, _invoice.getInvoiceGkey());
		String edimsgreferenceNbr = _invoice.getInvoiceInterfaceId();
		// format InterchangeNumber to nine digits
		decimalFormat = new DecimalFormat("000000000");
		// Pads the interchange number to nine digits, for example "42" becomes "000000042", to
		// match its form in the interchange segment.
		String format = decimalFormat.format(new Long(ediintInterchangeNbr));
		ediintInterchangeNbr = format;

		String segmentStr = segment.toString();
		// Each check looks for a fixed X12 fragment: the padded interchange number between
		// asterisks, the invoice interface id before the version 004020 marker and in the GE
		// trailer, the IN country in N4, the invoice total in TDS, and a BIG segment.
		assertTrue("BILL-546: interchange number is not extracted.", segmentStr.contains("*" + ediintInterchangeNbr + "*0*P*>~"));
		assertTrue("BILL-546: msgReferenceNumber is not extracted.", segmentStr.contains(edimsgreferenceNbr + "*X*004020~"));
		assertTrue("BILL-546: country detail is not properly extracted.", segmentStr.contains("N4****IN~"));
		assertTrue("BILL-546: ansi810_00_4020 segment not properly extracted.", segmentStr.contains("GE*1*" + edimsgreferenceNbr + "~"));
		assertTrue("BILL-546: GS segment not properly extracted.", segmentStr.contains("*" + edimsgreferenceNbr + "*X*004020~"));
		assertTrue("BILL-546: TDS segment not properly extracted.", segmentStr.contains("TDS*" + _invoice.getInvoiceTotalTotal() + "~"));
		assertTrue("BILL-546: BIG segment not properly extracted.", segmentStr.contains("BIG*"));

		// The formatted control number computed before extraction, "0001" after the reset to 0,
		// must appear in the segments.
		assertTrue("BILL-1279: TransactionSetNbr " + transactionCntlNbrWithFormat + " is not extracted in EDI.", segmentStr.contains(transactionCntlNbrWithFormat));
	}

	/**
	 * Checks that, with a session control number reset to 0, every transaction extracted for two
	 * invoices carries its own control number in its document.
	 */
	public void testEdiSessionTransactionSetNbr() throws BizViolation {

		// Create SESSION_810
		startHibernateAtYard1111();
		LineOperator lineOp = LineOperator.findOrCreateLineOperator(getCustomer1().getCustName());
		EdiMessageMap ansi810Map = createAnsi810OutMap(ANSI810_MAP);

		// create the outbound session with a predicate on the interface stamp flag
		String sessionId = "SESS1341";
		// The test data helper builds the outbound invoice session with the id SESS1341 for this
		// line operator and map.
		EdiSession ediSession = EdiTestData.createOutTestData(lineOp, sessionId, ansi810Map, EdiMessageClassEnum.INVOICE);

		ValueHolder stampWithId = SavedPredicate.createPredicateValueHolder(BillingBizMetafield.INVOICE_INTERFACE_STAMP_FLAG, PredicateVerbEnum.TRUE, null, null, 0, false,
				PredicateParmEnum.NO_PARM, null, null);

		ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false, PredicateParmEnum.NO_PARM, null,
				new ValueHolder[] {stampWithId});

		SavedPredicate savedPredicate = new SavedPredicate(primAnd);
		_hibernateApi.save(savedPredicate);
		ediSession.setFieldValue(EdiField.EDISESS_PREDICATE, savedPredicate);
		ediSession.setFieldValue(EdiField.EDISESS_LAST_RUN_TIMESTAMP, new Date());
		// Resets the session's transaction control number to 0 before extraction.
		ediSession.setFieldValue(EdiField.EDISESS_TRAN_CNTL_NBR, new Long("0"));

		// A Canadian to US dollar exchange rate of 1.2, effective from last week, is found or
		// created before the invoices are generated.
		CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, _usCurrency, _lastWeek, new Double("1.2"));

		// The session gkey is kept because the session is reloaded after this yard scope ends.
		_hibernateApi.update(ediSession);
		Serializable sessionGkey = ediSession.getEdisessGkey();
		endHibernate();

		// generate two invoices
		startHibernateAtFcy111();

		// Two invoices are generated so that the control number check covers more than one
		// invoice.
		generateOneInvoice();
		generateOneInvoice();

		// extract the invoices
		long batchGkey = extractInvoiceThroughEdiManager(lineOp, ediSession);
		endHibernate();
		startHibernateAtYard1111();
		ediSession = HibernateApi.getInstance().load(EdiSession.class, sessionGkey);
		EdiBatch batch = HibernateApi.getInstance().load(EdiBatch.class, Long.valueOf(batchGkey));

		// get transaction from Batch
		Set<EdiTransaction> transactionSet = batch.getEdiTransactionSet();
		assertNotNull("Transaction set is null..", transactionSet);

		// check the transaction set control number of each transaction
		for (EdiTransaction ediTransaction : transactionSet) {
			Long controlNbr = ediTransaction.getEditranControlNbr();
			assertNotNull("Transaction set number is null", controlNbr);
			String tranDoc = ediTransaction.getEditranDoc();
			assertTrue("Invalid transaction set number for primary key:" + ediTransaction.getEditranPrimaryKeywordValue(),
					tranDoc.contains("transactionSetNbr=\"" + controlNbr.toString() + "\""));
		}

		endHibernate();

	}

	private void generateOneInvoice() throws BizViolation {
		// Expects an open Hibernate scope; it overwrites _invoice and, through
		// createMarineTestEvents, _bexmGkey, so after repeated calls only the last invoice and
		// event are held in those fields.
		createMarineTestEvents();
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility);
		IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
		mgr.generate(_invoice, new HashMap());
		_invoice.setFieldValue(BillingField.INVOICE_FINALIZED_DATE, new Date());

		// populate dates for manual interface
		Set<InvoiceItem> invItemSet = _invoice.getInvoiceInvoiceItems();
		InvoiceItem invItem = invItemSet.iterator().next();
		invItem.setFieldValue(BillingField.ITEM_FROM_DATE, new Date());
		invItem.setFieldValue(BillingField.ITEM_TO_DATE, _effectiveDate);

		// populate Country value on Invoice
		_invoice.setFieldValue(BillingField.INVOICE_COUNTRY, RefCountry.findCountry("IN"));
		// Item dates, country and finalized date must be set before finalize so the finalized
		// invoice carries them into the extract.
		mgr.finalize(_invoice);
		HibernateApi.getInstance().save(_invoice);
		_hibernateApi.flush();
	}

	/**
	 * Public and static so other tests can build the same map; findOrCreate on the message type
	 * and the map means repeated calls reuse the rows with the given map id.
	 */
	public static EdiMessageMap createAnsi810OutMap(final String inIn810Map) {
		// find or create the outbound 810 map from the map and dictionary files
		EdiMessageType msg810 = EdiMessageType.findOrCreate(EdiMessageClassEnum.INVOICE, "810", "00", "4020", EdiMessageStandardEnum.X12, EdiMessageAgencyEnum.ANSI, LifeCycleStateEnum.ACTIVE);
		// The map and dictionary text are read from files by name and stored in the message map
		// together with the 810 message type.
		String mapAsString = FileUtil.getFileAsStringFromSystem("ansi810_00_4020.mgt");
		String dicAsString = FileUtil.getFileAsStringFromSystem("810.dic");
		EdiMessageMap ansi810OutMap = EdiMessageMap.findOrCreate(inIn810Map, "TEST810_OUT", EdiMessageDirectionEnum.S, dicAsString, Boolean.TRUE, mapAsString, msg810);
		return ansi810OutMap;
	}

	/**
	 * Extracts the current invoice with the {@link InvoiceExtractorPea} and checks the extracted document.
	 * 
	 * @throws BizViolation if the extractor throws one.
	 */
	private void extractWithInvoiceExtractorPea() throws BizViolation {
		// The extractor bean is looked up by name and cast, so a bean of another type fails here
		// with a ClassCastException.
		InvoiceExtractorPea extractorPea = (InvoiceExtractorPea) Roastery.getBean("ediExtractorINVOICETarget");
		EdiExtractDao ediExtractDao = new EdiExtractDao();
		// Fake the batch number.
		ediExtractDao.setBatchNbr("-1");
		// From date of the extract.
		ediExtractDao.setFromDate(_invoice.getInvoiceFinalizedDate());
		// Only the invoice with this draft number that is not cancelled.
		ValueObject vaoInn = createVaoEntry(0, BillingField.INVOICE_STATUS, PredicateVerbEnum.NE, InvoiceStatusEnum.CANCELLED);
		ValueObject drftNbrVao = createVaoEntry(1, BillingField.INVOICE_DRAFT_NBR, PredicateVerbEnum.EQ, _invoice.getInvoiceDraftNbr());
		ValueHolder notCancelledAndEqDrftNbr = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[] {
				vaoInn, drftNbrVao});
		SavedPredicate sp = new SavedPredicate(notCancelledAndEqDrftNbr);
		ediExtractDao.setSavedPredicate(sp);
		// Extract up to one minute from now.
		Calendar oneMinuteAfter = Calendar.getInstance();
		// The window ends one minute after now, so an invoice finalized moments ago falls inside
		// it.
		oneMinuteAfter.add(Calendar.MINUTE, 1);
		Date toDate = oneMinuteAfter.getTime();
		ediExtractDao.setToDate(toDate);
		// Select the invoices.
		extractorPea.select(ediExtractDao);
		// Invoice GKey can be taken from PKs of the extract DAO.
		Object[] primaryKeys = ediExtractDao.getPrimaryKeys();
		// Exactly one key is expected, and it must be this invoice's gkey.
		assertEquals("Wrong number of primary keys in DAO: ", 1, primaryKeys.length);
		assertEquals("Wrong primary key extracted: ", _invoice.getInvoiceGkey(), primaryKeys[0]);
		// The invoice extraction itself.
		extractorPea.extractTransaction(ediExtractDao, (Serializable) primaryKeys[0]);
		// Assert that the invoice looks like what you expect it to look like.
		XmlObject xmlObject = ediExtractDao.getTransactionXmlDoc();
		// We have an invoice of the proper class here.
		if (!(xmlObject instanceof BillingTransactionDocument)) {
			fail("Wrong class for extracted xml object: " + xmlObject.getClass() + " instead of " + BillingTransactionDocument.class.getName());
		}
		BillingTransactionDocument billingTransDocument = (BillingTransactionDocument) xmlObject;
		BillingTransactionDocument.BillingTransaction billingTransaction = billingTransDocument.getBillingTransaction();
		assertNotNull("No Billing Transactions in extract", billingTransaction);
		EdiInvoice[] ediInvoices = billingTransaction.getInvoiceArray();
		// Just one invoice.
		assertEquals("Wrong number of Invoices in transaction", 1, ediInvoices.length);
		EdiInvoice ediInvoice = ediInvoices[0];
		assertEquals("Draft Number must be equal !", _invoice.getInvoiceDraftNbr().toString(), ediInvoice.getDraftNumber());
		// The extracted total is a string, parsed to Double and compared with the invoice total.
		assertEquals("Wrong id for facility", Double.valueOf(ediInvoice.getTotalTotal()), _invoice.getInvoiceTotalTotal());
		// Each invoice item must appear as one charge in the extracted invoice.
		assertEquals("Wrong number of charges on edi invoice", _invoice.getInvoiceInvoiceItems().size(), ediInvoice.getInvoiceChargeArray().length);
		
	}

	/**
	 * Extracts the finalized invoices of the session through the EDI extract manager and checks the extracted transactions.
	 * 
	 * @param inLineOp Trading partner.
	 * @param ediSession The EDI session.
	 * @return the gkey of the newest batch of the session
	 */
	private long extractInvoiceThroughEdiManager(LineOperator inLineOp, EdiSession ediSession) {
		// Delegates with true, so the invoice type keyword checks are skipped.
		return extractInvoiceThroughEdiManager(inLineOp, ediSession, true);
	}

	/**
	 * Extracts the finalized invoices of the session through the EDI extract manager and checks the extracted transactions.
	 * 
	 * @param inLineOp Trading partner.
	 * @param ediSession The EDI session.
	 * @param inIsInvTypeNull whether the invoice type checks are skipped
	 * @return the gkey of the newest batch of the session
	 */
	private long extractInvoiceThroughEdiManager(LineOperator inLineOp, EdiSession ediSession, boolean inIsInvTypeNull) {
		// Keep the session gkey to reload the session later
		Serializable sessGkey = ediSession.getEdisessGkey();

		// Initialize the extract dao with needed arguments then extract the invoice
		EdiExtractManager extractMgr = (EdiExtractManager) Roastery.getBean("EdiExtractManager");
		EdiExtractDao ediExtractDao = new EdiExtractDao();

		// EDI batch number.
		ediExtractDao.setBatchNbr("-1");
		// session object
		ediExtractDao.setSessionGkey(sessGkey);
		// from date of the extract
		ediExtractDao.setFromDate(_invoice.getInvoiceFinalizedDate());
		// extract up to one minute from now
		Calendar oneMinuteAfter = Calendar.getInstance();
		oneMinuteAfter.add(Calendar.MINUTE, 1);
		Date toDate = oneMinuteAfter.getTime();
		ediExtractDao.setToDate(toDate);
		// Run the extract.
		MessageCollector mc = extractMgr.extractEdiSession(ediExtractDao);
		assertTrueResponseSuccess("Invoice Extract failed due to these errors :", mc);
		// No empty extract?
		assertFalse("Empty Extract, No Invoice to Extract", ediExtractDao.isEmptyExtract());

		// Reload the session.
		startHibernateWithUser(_user);
		ediSession = HibernateApi.getInstance().load(EdiSession.class, sessGkey);
		// Status is COMPLETE
		assertTrue("The last run status of edi session is not COMPLETE.", EdiStatusEnum.COMPLETE.equals(ediSession.getEdisessLastRunStatus()));

		// Get the batch
		DomainQuery dq = QueryUtils.createDomainQuery("EdiBatch").addDqPredicate(PredicateFactory.eq(EdiField.EDIBATCH_SESSION, ediSession.getEdisessGkey())).addDqOrdering(
				Ordering.desc(EdiField.EDIBATCH_CREATED));

		List<EdiBatch> batches = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		assertNotNull("EdiBatches List is Null", batches);
		assertTrue("Batch size is equal to Zero.", !batches.isEmpty());
		EdiBatch batch = batches.get(0);
		long batchGkey = batch.getEdibatchGkey();

		// The segments only need to exist.
		Set ediSegments = batch.getEdiSegmentSet();
		assertNotNull("EdiSegment set is Null", ediSegments);

		// Retrieve the transaction
		Set<EdiTransaction> ediTransactionSet = batch.getEdiTransactionSet();
		assertNotNull("EdiTransaction set is Null", ediTransactionSet);
		assertTrue("Transactions size is greater than zero.", !ediTransactionSet.isEmpty());

		// This query has no predicate and is sorted newest first; only its non-emptiness is
		// asserted.
		dq = QueryUtils.createDomainQuery("EdiTransaction").addDqOrdering(Ordering.desc(EdiField.EDITRAN_CREATED));

		List transactions = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		assertNotNull("Transactions is null ", transactions);
		assertTrue("Transactions is empty ", !transactions.isEmpty());

		// Can assert on the transaction details
		for (EdiTransaction transaction : ediTransactionSet) {
			// Get trandoc
			String tranDoc = transaction.getEditranDoc();

			// The Draft Number is captured as string
			Invoice invoice = Invoice.findInvoiceByDraftNbr(transaction.getEditranPrimaryKeywordValue());
			assertNotNull("Invoice does not exist", invoice);
			String draftNbr = invoice.getInvoiceDraftNbr().toString();
			LOGGER.info(" trandoc: " + tranDoc);
			// Keyword 1 is the draft invoice number
			assertEquals("Invalid Draft Number Value", draftNbr, transaction.getEditranPrimaryKeywordValue());
			// Need to find the draft number in the trandoc
			assertTrue("Invoice Draft invoice:" + draftNbr + " is not extracted ", tranDoc.contains("argo:draftNumber=\"" + draftNbr + "\""));

			// Keyword 2 is the final invoice number
			String finalNbr = invoice.getInvoiceFinalNbr();
			assertEquals("Invalid final Number Value", finalNbr, transaction.getEditranKeywordValue2());
			// A null final number must appear as an empty finalNumber attribute in the document.
			if (finalNbr != null) {
				assertTrue("Invoice final Number:" + finalNbr + "  is not extracted ", tranDoc.contains("argo:finalNumber=\"" + finalNbr + "\""));
			} else {
				assertTrue("Invoice final Number is not empty", tranDoc.contains("argo:finalNumber=\"\""));
			}

			// Keyword 3 is the invoice type
			InvoiceType invoiceType = invoice.getInvoiceInvoiceType();
			// Invoice type checks run only when inIsInvTypeNull is false; both callers in this
			// class pass true.
			if (!inIsInvTypeNull) {
				assertNotNull("InvoiceType is null for invoice " + invoice, invoiceType);
				String invtypeId = invoiceType.getInvtypeId();
				assertEquals("Invalid Keyword3 Value", invtypeId, transaction.getEditranKeywordValue3());
				assertTrue("Invoice type Id :" + invtypeId + "  is not extracted ", tranDoc.contains("argo:type=\"" + invtypeId + "\""));
			}

			// Keyword 4 is the payee customer id
			Customer customer = invoice.getInvoicePayeeCustomer();
			// With no payee customer, keyword 4 must be null and the document must not carry an
			// empty customerId attribute.
			if (customer != null) {
				String custId = customer.getCustId();
				assertEquals("Invalid Keyword4 Value", custId, transaction.getEditranKeywordValue4());
				assertTrue("payee customer Id :" + custId + "  is not extracted ", tranDoc.contains("argo:customerId=\"" + custId + "\""));
			} else {
				assertEquals("Invalid Keyword4 Value", null, transaction.getEditranKeywordValue4());
				assertFalse("Invoice is not extracted ", tranDoc.contains("argo:customerId=\"\""));
			}
		}

		// The newest batch's gkey lets callers load the batch again in their own scope.
		return batchGkey;
	}

	/**
	 * Create a queued ChargeableMarineEvent for the test vessel visit and vessel class.
	 * 
	 * @return the GKey of the new chargeable event.
	 */
	private Long createMarineTestEvents() {
		// Builds one QUEUED marine event whose vessel id, visit id and event type match the
		// invoice type predicate and whose vessel class matches the tariff rule.
		ChargeableMarineEvent cme = new ChargeableMarineEvent();
		startHibernateAtFcy111();
		// BATCH_ID and EVENT_GKEY are both -1, and EVENT_GKEY is also used as the vessel visit
		// gkey.
		cme.setFieldValue(ArgoExtractField.BEXM_BATCH_ID, BATCH_ID);
		cme.setFieldValue(ArgoExtractField.BEXM_EVENT_TYPE_ID, _SERVICE_TYPE_ID1);
		cme.setFieldValue(ArgoExtractField.BEXM_EVENT_GKEY, EVENT_GKEY);
		cme.setFieldValue(ArgoExtractField.BEXM_QUANTITY, QUANTITY);
		cme.setFieldValue(ArgoExtractField.BEXM_QUANTITY_UNIT, QUANTITY_UNIT);
		cme.setFieldValue(ArgoExtractField.BEXM_FACILITY_ID, _FACILITY);
		cme.setFieldValue(ArgoExtractField.BEXM_COMPLEX_ID, _COMPLEX);
		// Customer 1 is both the event operator and the vessel operator, which matches the payee
		// and customer used for the invoices.
		cme.setFieldValue(ArgoExtractField.BEXM_OPERATOR_ID, getCustomerId1());
		cme.setFieldValue(ArgoExtractField.BEXM_VVD_GKEY, EVENT_GKEY);
		cme.setFieldValue(ArgoExtractField.BEXM_VV_ID, VV_ID_1);
		cme.setFieldValue(ArgoExtractField.BEXM_VV_A_T_A, _lastWeek);
		cme.setFieldValue(ArgoExtractField.BEXM_VV_A_T_D, _nextWeek);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_NAME, VSL_NAME_1);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_ID, VESSELID);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_TYPE_ID, VSL_TYPE_ID_1);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_CLASS_ID, VESSCLASSID_1);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_LOA_CM, VSL_LOA_CM);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_BEAM_CM, null);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_NET_REVENUE_TONS, VSL_NET_REVENUE_TONS);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_GROSS_REVENUE_TONS, VSL_GROSS_REVENUE_TONS);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_IS_SELF_SUSTAINING, Boolean.FALSE);
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_ID, getCustomerId1());
		cme.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_NAME, VSL_OPERATOR_NAME_1);
		cme.setFieldValue(ArgoExtractField.BEXM_IS_LOCKED, Boolean.FALSE);
		cme.setFieldValue(ArgoExtractField.BEXM_STATUS, QUEUED);
		// The facility key is read from the thread context after the facility scope has been
		// opened above.
		cme.setFieldValue(ArgoExtractField.BEXM_FACILITY, ContextHelper.getThreadFacilityKey());

		Session extractSession = null;
		try {
			// The event is saved in its own extract session and committed, and its new gkey is
			// stored in _bexmGkey so cleanUpData can delete it.
			extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
			extractSession.saveOrUpdate(cme);
			extractSession.getTransaction().commit();
			_bexmGkey = cme.getBexmGkey();
		}
		catch (Throwable t) {
			// This check runs only when Java assertions are enabled.
			assert (extractSession != null);
			extractSession.getTransaction().rollback();
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
		}
		finally {
			// The extract session is always ended, whether the commit succeeded or not.
			ExtractHibernateApi.getInstance().endExtractSession(extractSession);
		}
		return _bexmGkey;
	}

	private static SavedPredicate createVesselIdVisitIdPredicate() {

        // Three EQ conditions select events by vessel id VESSELID, visit id VV_ID_1 and event type
        // _SERVICE_TYPE_ID1, in positions 0 to 2.
        ValueHolder vesselId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmVslId"), PredicateVerbEnum.EQ, VESSELID
                , null, 0, false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder visitlId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmVvId"), PredicateVerbEnum.EQ, VV_ID_1, null, 1
                , false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmEventTypeId"), PredicateVerbEnum.EQ,
                _SERVICE_TYPE_ID1, null, 2, false, PredicateParmEnum.NO_PARM, null, null);

		// The fourth condition, on the event status, is built by the inherited queued-or-partial
		// helper.
		ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXM_STATUS, 3);

        // All four conditions are children of one AND node, so an event must meet every one of
        // them.
        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false, PredicateParmEnum.NO_PARM, null,
                new ValueHolder[]{vesselId, visitlId, serviceType, queuedOrPartial});

        SavedPredicate savedPred = new SavedPredicate(primAnd);
        return savedPred;
    }

    private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {
        // Builds one entity mapping predicate: metafield EQ value, not negated, with no next or
        // sub predicate, so it is a single condition.
        ValueObject vao = new ValueObject("EntityMappingPredicate");
        // The mapped value pairs the tariff gkey with the tariff id as its display value.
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

    public void createServiceTypes() {
        // The service type is found or created by id, so reruns reuse it; it is stored for
        // createTariffs.
        _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _SERVICE_TYPE_ID1, _serviceTypeDescription1);
    }

    public void createTariffs() {
        // Both tariffs belong to the same service type and are found or created by id.
        _tariff1 = Tariff.findOrCreateTariff(_serviceType1, _tariffId1, _tariffDescription1);
        _tariff2 = Tariff.findOrCreateTariff(_serviceType1, _tariffId2, _tariffDescription2);
    }

    public void createTariffTaxes() {
        // Tariff 1 gets both the VAT and the sales tax, which is why invoice items can carry two
        // tax lines.
        _tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
        _tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
    }

    public void createTariffSurcharges() {
        // Links tariff 2 as an included tariff of tariff 1.
        _tariff1Surcharge1 = TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
    }

    public void createTariffRates() {
        // Four rates are set up: contract 1 on tariff 1 at 1.0 in Canadian currency from last
        // month, contract 2 at 5.0 USD from last month, addendum 1 at 9.0 USD from last week, and
        // addendum 2 on tariff 2 at 10.0 USD from next week.
        _contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1, _tariff1, _lastMonth, RateTypeEnum.REGULAR, _rate1, null, null, null, null, _canadianCurrency);
        _contract2Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract2, _tariff1, _lastMonth, RateTypeEnum.REGULAR, _rate5, null, null, null, null, _usCurrency);
        _addendum1Tariff1Rate = TariffRate.findOrCreateTariffRate(_addendumContract1, _tariff1, _lastWeek, RateTypeEnum.REGULAR, _rate9, null, null, null, null, _usCurrency);
        _addendum2Tariff2Rate = TariffRate.findOrCreateTariffRate(_addendumContract2, _tariff2, _nextWeek, RateTypeEnum.REGULAR, _rate10, null, null, null, null, _usCurrency);
    }

    /**
     * One id shared by the service type, the event type of each test event and the invoice type
     * predicate.
     */
    private static String _SERVICE_TYPE_ID1     = "MI_EDI810_SRV_TYPE_1";
    private String   _serviceTypeDescription1 = "MI_EDI 810 Service  ONE";

	/**
	 * Event status given to each test event so that the queued-or-partial condition matches it.
	 */
	static final String QUEUED = "QUEUED";
	
	/**
	 * Id of the outbound 810 session built by the export and extract tests.
	 */
	private static final String SESSION_810 = "MI_EDI810_SESSION";
	private static final String ANSI810_MAP = "MI_EDI810_TEST_MAP";

    /**
     * Tariff 1 is the rule's target tariff and carries the taxes and the included tariff; tariff 2
     * is only included in tariff 1.
     */
    private Tariff _tariff1;
	private String _tariffId1 = "MI_EDI810_TAR_1";
	private String _tariffDescription1 = "MI Edi810 Tariff ONE";
    private Tariff _tariff2;
	private String _tariffId2 = "MI_EDI810_TAR_2";
	private String _tariffDescription2 = "MI Edi810 Tariff TWO";
    private TariffTax _tariff1Tax1;
    private TariffTax _tariff1Tax2;
    private TariffIncludedTariff _tariff1Surcharge1;
    private TariffRate _contract1Tariff1Rate;
    private TariffRate _contract2Tariff1Rate;
	private TariffRate _addendum1Tariff1Rate;
	private TariffRate _addendum2Tariff2Rate;
	/**
	 * Rate values for the four tariff rates; _rate9 is the addendum 1 rate on tariff 1.
	 */
	private Double _rate1 = 1.0d;
	private Double _rate5 = 5.0d;
	private Double _rate9 = 9.0d;
	private Double _rate10 = 10.0d;

    private InvoiceType _invoiceType;
	/**
	 * Gkey of the latest queued event, read by cleanUpData; null means there is no event left to
	 * delete.
	 */
	private Long _bexmGkey;
	/**
	 * The invoice of the latest test; cleanUpData deletes it together with its items, taxes and
	 * parameter values.
	 */
	private Invoice _invoice;
	private String _invoiceType1 = "MI_EDI810_INV_TYP_1";
	private String _invoiceTypeDesc = "MI EDI810 INVOICE TYPE 2";
	private ServiceType _servType;
    private Date _effectiveDate;
    private ServiceTariffRule _servTariffRule;
 
    /**
     * Vessel class id on each test event, matched by the service tariff rule to choose tariff 1.
     */
    private static final String VESSCLASSID_1 = "MI_EDI810_VCLS_1";
    public static final String VESSELID = "MI_EDI810_VSLID_1";
    public static final String QUANTITY_UNIT = "MT";
    public static final String VV_ID_1 = "MI_EDI810_VVID_1";
    public static final String VSL_NAME_1 = "MI EDI810 VESSEL 1";
    public static final String VSL_TYPE_ID_1 = "MI_EDI810_VTP_1";
    public static final String VSL_OPERATOR_NAME_1 = "OPR1 NAME";

    /**
     * The -1 values are used as batch id and as event and visit gkeys on each test event.
     */
    public static final Long BATCH_ID = -1l;
    public static final Long EVENT_GKEY = -1l;
    /**
     * Event quantity; 10 times the 9.0 addendum rate equals the 90.0 item amount expected in
     * testSimpleMarineInvoice.
     */
    public static final Double QUANTITY = 10d;
    public static final Long VSL_LOA_CM = 1700l;
    public static final Double VSL_NET_REVENUE_TONS = 2000d;
    public static final Double VSL_GROSS_REVENUE_TONS = 2500d;
    /**
     * Logs each transaction document during the extraction checks.
     */
    private static final Logger LOGGER = Logger.getLogger(MarineInvoiceEdi810SaTestSuite.class);
}
