/*
 * Integration test that stores three chargeable unit events through the extract session, generates
 * an invoice from them, deletes any billing-side copies, finalizes the invoice and checks that all
 * three event rows can be read again by key. setUp builds the billing fixtures in dependency
 * order: service type, tariffs, tariff taxes, an included tariff, rates, an invoice type carrying
 * an equipment predicate, and a service tariff rule. Each step opens and closes its own Hibernate
 * session with startHibernateAtFcy111 and endHibernate, so an entity kept in a field is reloaded
 * by key before a later session uses it. tearDown runs cleanUpData, which deletes the created rows
 * in reverse dependency order, and domain-query helpers first remove rows that point at a fixture.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.Operator;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.BillingLogicalEntityEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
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
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.services.ServicesField;
import com.talbero.services.business.event.Event;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.classic.Session;

/**
 *  Test the copy extract on invoice finalize SA
 */

public class CopyExtractOnInvoiceFinalizeSaTestSuite extends AbstractBillingTestCase {

	/**
	 * Set in createServiceTypes and set again in createInvoiceType; tariffs, the invoice type and
	 * the tariff rule are all built against it, so it must be set before createTariffs runs.
	 */
	private ServiceType _serviceType1;

	/**
	 * Constructor
	 */



	public CopyExtractOnInvoiceFinalizeSaTestSuite(String inS) {
		// Passes the test name up to the base test case.
		super(inS);
	}



	/**
	 *  See if extracts are copied into billing db when they are in use by an invoice.
	 * */
	public void testFinalizeInvoice() throws BizViolation {

		// Events must exist in the extract database before generate runs, because the invoice type
		// predicate selects its items from them.
		createUnitTestEvents();

		// Stays null, so generate runs with no invoice parameter values.
		Map parmValues = null;
			try {
				startHibernateAtFcy111();
				// Currency and invoice type were loaded in setUp's sessions; reloading them by
				// gkey attaches them to the session opened on the line above.
				_usCurrency      = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
				_invoiceType1    = HibernateApi.getInstance().load(InvoiceType.class,_invoiceType1.getInvtypeGkey());
				_invoice1 = Invoice.createInvoice(_effectiveDate, _invoiceType1,
					                                     getCustomer1(), getCustomer1(), _usCurrency);
					// The same manager bean is used again later for finalize, in a different
					// session.
					IInvoiceManager mgr = (IInvoiceManager) Roastery.getBean("invoiceManager");
					mgr.generate(_invoice1, parmValues);

				// The invoice type predicate accepts equipment _EQID_1 or _EQID_2 with the test
				// service type and matching status; events 1 and 2 qualify and event 3 (_EQID_3)
				// does not, giving 2 items.
				assertEquals("Invoice should have 2 items since invoice is generated for 2 Equiments as per invoice type !",2, _invoice1.getInvoiceInvoiceItems().size());

				// Remove any copies of the events already in the billing db
				ChargeableUnitEvent billingCue1 =  (ChargeableUnitEvent) HibernateApi.getInstance().get(ChargeableUnitEvent.class, _bexuGkey1);
				ChargeableUnitEvent billingCue2 =  (ChargeableUnitEvent) HibernateApi.getInstance().get(ChargeableUnitEvent.class, _bexuGkey2);
				ChargeableUnitEvent billingCue3 =  (ChargeableUnitEvent) HibernateApi.getInstance().get(ChargeableUnitEvent.class, _bexuGkey3);
				// The lookup session ends before the deletes, so deleteTestData runs outside it.
				endHibernate();


				if (billingCue1 != null) {
					deleteTestData(_user, "ChargeableUnitEvent", billingCue1);
				}

				if (billingCue2 != null) {
					deleteTestData(_user, "ChargeableUnitEvent", billingCue2);
				}

				if (billingCue3 != null) {
					deleteTestData(_user, "ChargeableUnitEvent", billingCue3);
				}


				// Finalize runs in a fresh session, so the invoice generated earlier has to be
				// fetched again within it.
				startHibernateAtFcy111();
					// Need to reload so that the session version updates
					_invoice1 = reloadInvoice(_invoice1);
					mgr.finalize(_invoice1);
				endHibernate();

				// A new session reads the rows back, so the checks see what finalize left in the
				// database rather than objects cached by the previous session.
				startHibernateAtFcy111();
					billingCue1 =  (ChargeableUnitEvent) HibernateApi.getInstance().get(ChargeableUnitEvent.class, _bexuGkey1);
					billingCue2 =  (ChargeableUnitEvent) HibernateApi.getInstance().get(ChargeableUnitEvent.class, _bexuGkey2);
					billingCue3 =  (ChargeableUnitEvent) HibernateApi.getInstance().get(ChargeableUnitEvent.class, _bexuGkey3);

					// All three keys are asserted, including the third event even though its
					// equipment id is not matched by the invoice type predicate.
					assertNotNull("ChargeableUnitEvent gkey " + _bexuGkey1 + " not in the billing db!", billingCue1);
					assertNotNull("ChargeableUnitEvent gkey " + _bexuGkey2 + " not in the billing db!", billingCue2);
					assertNotNull("ChargeableUnitEvent gkey " + _bexuGkey3 + " not be in the billing db!", billingCue3);

			}
			finally {
				// Ends whichever session is still open when an assertion or call fails; on success
				// it ends the session opened for the checks.
				endHibernate();
			}
	}

	/**
	 * super.setUp runs first because fields this class never assigns, such as _vatTax, _salesTax,
	 * _baseContract1, _addendumContract1 and the currencies, are read by the create steps. The
	 * order matters: tariffs need the service type, taxes, surcharges and rates need the tariffs,
	 * and the tariff rule needs both _serviceType1 and _tariff1.
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();

		_effectiveDate = new Date();
		createServiceTypes();
		createTariffs();
		createTariffTaxes();
		createTariffSurcharges();
		createTariffRates();
		createInvoiceType();
		createTariffRule();
	}

	/**
	 * cleanUpData sits in try/finally so super.tearDown still runs when a delete throws.
	 */
	@Override
	protected void tearDown() throws Exception {
		try {
			cleanUpData();
		}
		finally {
			super.tearDown();
		}
	}

	/**
	 * Rows are removed children first. Events go first, then invoice parameters, item
	 * taxes, items and the invoice. Next come rates and included tariffs before tariffs, and
	 * addendums and contracts before base contracts. Tax group taxes and customers precede tax
	 * groups, tax rates precede tax types, and currencies go last.
	 */
	private void cleanUpData() {
		// The outer finally restores the obsoletable-delete flag even if any deletion below
		// throws.
		try {

			// Skipped when no event key was recorded, e.g. when createUnitTestEvents failed before
			// committing or an earlier cleanup already cleared them.
			if ((_bexuGkey1 != null) || (_bexuGkey2 != null) || (_bexuGkey3 != null)) {
				// The billing copies are the extract rows themselves, as both read the application
				// database, so the events are deleted once, through the extract session.
				Session extractSession = null;
				try {
					startHibernateAtFcy111();
					extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

					// The extract row is loaded by key on the assumption that createUnitTestEvents
					// stored it.
					if (_bexuGkey1 != null) {
						ChargeableUnitEvent chgu1 = (ChargeableUnitEvent) extractSession.load(ChargeableUnitEvent.class, _bexuGkey1);
						extractSession.delete(chgu1);
					}

					if (_bexuGkey2 != null) {
						ChargeableUnitEvent chgu2 = (ChargeableUnitEvent) extractSession.load(ChargeableUnitEvent.class, _bexuGkey2);
						extractSession.delete(chgu2);
					}

					if (_bexuGkey3 != null) {
						ChargeableUnitEvent chgu3 = (ChargeableUnitEvent) extractSession.load(ChargeableUnitEvent.class, _bexuGkey3);
						extractSession.delete(chgu3);
					}

					// Commits all three deletes together; a failure in any of them leads to the
					// rollback below, so either all go or none.
					extractSession.getTransaction().commit();

					// Closes the Hibernate session started at the top of this block; the extract
					// session itself is closed in the finally.
					endHibernate();
					// Keys are cleared only after the delete is committed, so a second call skips
					// this whole block.
					_bexuGkey1 = null;
					_bexuGkey2 = null;
					_bexuGkey3 = null;
				}
				catch (Throwable t) {
					// After rollback only runtime exceptions propagate; any other throwable ends
					// here and the keys are left set.
					extractSession.getTransaction().rollback();
					if (t instanceof RuntimeException) {
						throw (RuntimeException) t;
					}
				}
				finally {
					ExtractHibernateApi.getInstance().endExtractSession(extractSession);
				}
			}


			// Obsoletable delete is switched off for the rest of the cleanup and switched back on
			// in the outer finally.
			HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

			if (_invoice1 != null) {
				startHibernateAtFcy111();
				// Parameter values and items are listed in a short session, then deleted one by
				// one outside it through deleteTestData.
				List parmList = InvoiceParmValue.getInvoiceParmValueByInvoice(_invoice1);
				List sevtList = InvoiceItem.getInvoiceItemByInvoice(_invoice1);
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

						// we need to delete the item taxes before the item
						startHibernateAtFcy111();
						// Item taxes reference their item, so they are fetched per item and
						// deleted before that item.
						List serEvnTaxList = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setvt);
						endHibernate();

						for (Object aSerEvnTaxList : serEvnTaxList) {
							InvoiceItemTax serEvnTax = (InvoiceItemTax) aSerEvnTaxList;
							deleteTestData(_user, "InvoiceItemTax", serEvnTax.getPrimaryKey());
						}

						deleteTestData(_user, "InvoiceItem", setvt.getItemGkey());
					}
				}

				// Events applied to this invoice are removed before the invoice row they refer to.
				deleteEvents("Invoice", _invoice1.getInvoiceGkey(), BillingLogicalEntityEnum.INVOICE);
				deleteTestData(_user, "Invoice", _invoice1.getInvoiceGkey());
			}


			// The tariff rule maps to _tariff1, so it goes before the tariffs further down.
			if (_servTariffRule != null) {
				deleteTestData(_user, "ServiceTariffRule", _servTariffRule.getSrvctarGkey());
			}

			if (_custContract1 != null) {
				// Invoices whose payee is the contract's customer are removed before the customer
				// contract and the customer.
				deleteStaleInvoices();
				deleteTestData(_user, "CustomerContract", _custContract1.getCusconGkey());
			}

			// getCustomer1 reads the customer in a session of its own.
			startHibernateAtFcy111();
			Customer customer1 = getCustomer1();
			endHibernate();
			if (customer1 != null) {
				// Payments and credits are found by the customer of _custContract1, and removed
				// before the customer row is deleted.
				deleteStalePayments();
				deleteStaleCredits();
				deleteTestData(_user, "Customer", customer1.getCustGkey());
			}

			if (_customer2 != null) {
				deleteTestData(_user, "Customer", _customer2.getCustGkey());
			}

			if (_canadianToUsExchangeRate != null) {
				deleteTestData(_user, "CurrencyExchangeRate", _canadianToUsExchangeRate.getXrateGkey());
			}


			// Rates, the included-tariff link and tariff taxes all reference tariffs, so these
			// deletes come before the two tariff deletes.
			if (_addendum1Tariff1Rate != null) {
				deleteTestData(_user, "TariffRate", _addendum1Tariff1Rate.getRateGkey());
			}

			if (_addendum2Tariff2Rate != null) {
				deleteTestData(_user, "TariffRate", _addendum2Tariff2Rate.getRateGkey());
			}

			// Delete Tariff Included Tariffs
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

			// Tariff2 goes before tariff1; the included-tariff row linking them is already deleted
			// above.
			if (_tariff2 != null) {
				deleteTestData(_user, "Tariff", _tariff2.getTariffGkey());
			}

			if (_tariff1 != null) {
				deleteTestData(_user, "Tariff", _tariff1.getTariffGkey());
			}

			// Addendum and primary contract links are deleted before the contract rows they join.
			if (_contract1Addendum2 != null) {
				deleteTestData(_user, "AddendumContract", _contract1Addendum2.getAddconGkey());
			}

			if (_contract1Addendum1 != null) {
				deleteTestData(_user, "AddendumContract", _contract1Addendum1.getAddconGkey());
			}

			if (_primaryContract1 != null) {
				deleteTestData(_user, "PrimaryContract", _primaryContract1.getPriconGkey());
			}


			// Rows that still reference _addendumContract1 as addendum or customer contract are
			// found by query and deleted first.
			if (_addendumContract1 != null) {
				deleteStaleAddendums();
				deleteStaleCustomerContracts();
				deleteTestData(_user, "Contract", _addendumContract1.getContractGkey());
			}

			if (_addendumContract2 != null) {
				deleteTestData(_user, "Contract", _addendumContract2.getContractGkey());
			}

			// Tiers and rates tied to the base contract are removed before the contract, including
			// rates not tracked in fields here.
			if (_baseContract1 != null) {
				deleteStaleTariffRates(_baseContract1);
				deleteTestData(_user, "Contract", _baseContract1.getContractGkey());
			}

			if (_baseContract2 != null) {
				deleteTestData(_user, "Contract", _baseContract2.getContractGkey());
			}

			// Events applied to the invoice type are deleted before the type, as is done for the
			// invoice.
			if (_invoiceType1 != null) {
				deleteEvents("InvoiceType", _invoiceType1.getInvtypeGkey(), BillingLogicalEntityEnum.INVOICE_TYPE);
				deleteTestData(_user, "InvoiceType", _invoiceType1.getInvtypeGkey());
			}
			// The service type is deleted only after the tariffs, tariff rule and invoice type
			// built on it.
			if (_serviceType1 != null) {
				deleteTestData(_user, "ServiceType", _serviceType1.getSrvctypeGkey());
			}

			// Tax group tax rows are deleted before their tax groups.
			if (_taxGroupTax1Vat != null) {
				deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Vat.getPrimaryKey());
			}

			if (_taxGroupTax2Vat != null) {
				deleteTestData(_user, "TaxGroupTax", _taxGroupTax2Vat.getPrimaryKey());
			}

			if (_taxGroupTax1Stx != null) {
				deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Stx.getPrimaryKey());
			}

			// Customers assigned to the group are deleted before it, since they reference it
			// through the tax group field.
			if (_taxGroup2 != null) {
				deleteStaleUser(_taxGroup2);
				deleteTestData(_user, "TaxGroup", _taxGroup2.getTaxgrpGkey());
			}

			if (_taxGroup1 != null) {
				deleteStaleUser(_taxGroup1);
				deleteTestData(_user, "TaxGroup", _taxGroup1.getTaxgrpGkey());
			}

			// Tax rates go before the tax types they belong to.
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
			// Currencies are deleted last, after the rates, exchange rate, invoice and customers
			// that can refer to them.
			if (_usCurrency != null) {
				deleteTestData(_user, "Currency", _usCurrency.getCurrencyGkey());
			}

			if (_canadianCurrency != null) {
				deleteTestData(_user, "Currency", _canadianCurrency.getCurrencyGkey());
			}
		}
		finally {
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
		}
	}

	/**
	 * Opens its own session, selects events whose applied-to primary key and applied-to class both
	 * match, deletes each one and ends the session; an empty result deletes nothing.
	 */
	private void deleteEvents(String inEntity, Serializable inGkey, LogicalEntityEnum inLogicalEntityEnum) {
		startHibernateAtFcy111();

		DomainQuery dq = QueryUtils.createDomainQuery("Event")
						.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inGkey))
						.addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inLogicalEntityEnum));

		List eventList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

		for (Object anEventList : eventList) {
			Event nextEvent = (Event) anEventList;
			HibernateApi.getInstance().delete(nextEvent);
		}

		endHibernate();
	}

	/**
	 * Deletes the rate tiers of the contract first and then its rates, since tiers hang off rates.
	 * Each query runs through CrudDelegate as _user; every result row is an Object[] whose first
	 * element is used as the primary key for deleteTestData.
	 */
	private void deleteStaleTariffRates(Contract contract) {
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRateTier")
				.addDqPredicate(PredicateFactory.eq(BillingCompoundField.TIER_CONTRACT,contract.getContractGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);

		QueryResult qr = bizResponse.getQueryResult();

		Iterator it = qr.getIterator();

		while (it.hasNext()) {
			Object[] nextObj = (Object[])it.next();
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "TariffRateTier", nextId);
		}

		dq = QueryUtils.createDomainQuery("TariffRate")
				.addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT,contract.getContractGkey()));

			bizResponse = CrudDelegate.doDomainQuery(_user, dq);

		qr = bizResponse.getQueryResult();

		Iterator it2 = qr.getIterator();

		while (it2.hasNext()) {
			Object[] nextObj = (Object[])it2.next();
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "TariffRate", nextId);
		}
	}

	/**
	 * Deletes every Credit whose customer is the customer of _custContract1, taking each row's
	 * first column as its key.
	 */
	private void deleteStaleCredits() {
		DomainQuery dq = QueryUtils.createDomainQuery("Credit")
				.addDqPredicate(PredicateFactory.eq(BillingCompoundField.CREDIT_CUSTOMER,_custContract1.getCusconCustomer().getCustGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);

		QueryResult qr = bizResponse.getQueryResult();

		Iterator it = qr.getIterator();

		while (it.hasNext()) {
			Object[] nextObj = (Object[])it.next();
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "Credit", nextId);
		}
	}

	/**
	 * Deletes customers that reference the given tax group, so the group itself can be deleted
	 * afterwards.
	 */
	private void deleteStaleUser(TaxGroup inTaxGroup) {
			DomainQuery dq = QueryUtils.createDomainQuery("Customer")
				.addDqPredicate(PredicateFactory.eq(BillingField.CUST_TAX_GROUP,inTaxGroup.getTaxgrpGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);

		QueryResult qr = bizResponse.getQueryResult();

		Iterator it = qr.getIterator();

		while (it.hasNext()) {
			Object[] nextObj = (Object[])it.next();
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "Customer", nextId);
		}
	}

	/**
	 * Deletes customer contracts that reference _addendumContract1, using the first column of each
	 * result row as the key.
	 */
	private void deleteStaleCustomerContracts() {
		DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract")
				.addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_CUSTOMER_CONTRACT,_addendumContract1.getContractGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);

		QueryResult qr = bizResponse.getQueryResult();

		Iterator it = qr.getIterator();

		while (it.hasNext()) {
			Object[] nextObj = (Object[])it.next();
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "CustomerContract", nextId);
		}
	}

	/**
	 * Deletes addendum contract links whose addendum is _addendumContract1, before that contract
	 * is deleted.
	 */
	private void deleteStaleAddendums() {
		DomainQuery dq = QueryUtils.createDomainQuery("AddendumContract")
				.addDqPredicate(PredicateFactory.eq(BillingField.ADDCON_ADDENDUM,_addendumContract1.getContractGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);

		QueryResult qr = bizResponse.getQueryResult();

		Iterator it = qr.getIterator();

		while (it.hasNext()) {
			Object[] nextObj = (Object[])it.next();
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "AddendumContract", nextId);
		}
	}

	/**
	 * Deletes payments made by the customer of _custContract1, using the first column of each
	 * result row as the key.
	 */
	private void deleteStalePayments() {
		DomainQuery dq = QueryUtils.createDomainQuery("Payment")
				.addDqPredicate(PredicateFactory.eq(BillingField.PAY_CUSTOMER,_custContract1.getCusconCustomer().getCustGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);

		QueryResult qr = bizResponse.getQueryResult();

		Iterator it = qr.getIterator();

		while (it.hasNext()) {
			Object[] nextObj = (Object[])it.next();
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "Payment", nextId);
		}
	}

	/**
	 * Deletes invoices whose payee is the customer of _custContract1, which covers invoices not
	 * tracked in _invoice1.
	 */
	private void deleteStaleInvoices() {
		DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
				.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER,_custContract1.getCusconCustomer().getCustGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);

		QueryResult qr = bizResponse.getQueryResult();

		Iterator it = qr.getIterator();

		while (it.hasNext()) {
			Object[] nextObj = (Object[])it.next();
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "Invoice", nextId);
		}
	}


	/**
	 * Find-or-create makes the invoice type; the type is then read back by id, and its predicate
	 * is replaced by id with the equipment predicate built below. _serviceType1 is also re-read
	 * here for use by createTariffRule.
	 */
	private void createInvoiceType() {
		startHibernateAtFcy111();

		_invoiceType1 = InvoiceType.findOrCreateInvoiceType(_INVOICE_TYPE1, _INVOICE_TYPE_DESC, ExtractEntityEnum.INV);
		_serviceType1 = ServiceType.findServiceType(_SERVICE_TYPE_ID1);
		_invoiceType1 = InvoiceType.findInvoiceType(_INVOICE_TYPE1);

		SavedPredicate savedPred = createEquipmentPredicate1();

		InvoiceType.updateInvoiceType(_invoiceType1.getInvtypeId(), savedPred);
		endHibernate();
	}

	/**
	 * Builds (bexuEqId = _EQID_1 OR bexuEqId = _EQID_2) AND bexuEventType = _SERVICE_TYPE_ID1 AND
	 * the status clause from the base class. With the three events from createUnitTestEvents, only
	 * events 1 and 2 pass, since the third differs only in equipment id.
	 */
	private static SavedPredicate createEquipmentPredicate1() {
		// either of two equipment ids, with the service event type and a queued or partial status
		ValueHolder eqId1 = SavedPredicate.createPredicateValueHolder(
			MetafieldIdFactory.valueOf("bexuEqId"), PredicateVerbEnum.EQ, _EQID_1,
			null, 0, false, PredicateParmEnum.NO_PARM, null, null);

		ValueHolder eqId2 = SavedPredicate.createPredicateValueHolder(
			MetafieldIdFactory.valueOf("bexuEqId"), PredicateVerbEnum.EQ, _EQID_2,
			null, 1, false, PredicateParmEnum.NO_PARM, null, null);

		ValueHolder primOr = SavedPredicate.createPredicateValueHolder(
			null, PredicateVerbEnum.OR, null, null, 0,
			false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eqId1,eqId2});


		ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(
			MetafieldIdFactory.valueOf("bexuEventType"), PredicateVerbEnum.EQ, _SERVICE_TYPE_ID1,
			null, 1, false, PredicateParmEnum.NO_PARM, null, null);

		ValueHolder queuedOrPartial = AbstractBillingTestCase.createQueuedOrPartialPredicateValueHolder(
			ArgoExtractField.BEXU_STATUS, 2);

		ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(
			null, PredicateVerbEnum.AND, null, null, 0,
			false,PredicateParmEnum.NO_PARM, null, new ValueHolder[]{primOr,serviceType,queuedOrPartial});

		SavedPredicate savedPred = new SavedPredicate(primAnd);

		return savedPred;
	}
	/**
	 * Single clause on _EQID_3, the equipment id of the third event only.
	 */
	private static SavedPredicate createEquipmentPredicate2() {
		ValueHolder eqId1 = SavedPredicate.createPredicateValueHolder(
			MetafieldIdFactory.valueOf("bexuEqId"), PredicateVerbEnum.EQ, _EQID_3,
			null, 0, false, PredicateParmEnum.NO_PARM, null, null);

		SavedPredicate savedPred = new SavedPredicate(eqId1);

		return savedPred;
	}

	/**
	 * Fills an EntityMappingPredicate value object: the given metafield must equal inValue, not
	 * negated, with no next or sub predicate. Its one mapped value carries the tariff gkey and id,
	 * so a match resolves to that tariff.
	 */
	private static ValueHolder createRule(String inMetafieldId, Object inValue,String inRuleId,Long inRuleGkey) {
		ValueObject vao = new ValueObject("EntityMappingPredicate");
		FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey,inRuleId);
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

	/**
	 * Maps event type _SERVICE_TYPE_ID1 to _tariff1 on the service type's tariff rule as of
	 * _effectiveDate; _tariff1 must already exist, so this runs last in setUp.
	 */
	private void createTariffRule() {
		startHibernateAtFcy111();

		_servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(_serviceType1, _effectiveDate);
		ValueHolder rule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), _SERVICE_TYPE_ID1,_tariff1.getTariffId(),_tariff1.getTariffGkey());
		_servTariffRule.setServiceTariffRuleDto(rule);

		endHibernate();
	}


	/**
	 * Creates service types.
	 */
	public void createServiceTypes() {
		// Find-or-create, so a service type left behind by an earlier run with the same id is
		// reused rather than duplicated.
		startHibernateAtFcy111();
		_serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV,_SERVICE_TYPE_ID1, _SERVICE_TYPE_DESCRIPTION1);
		endHibernate();
	}



	/**
	 * Creates tariffs.
	 */
	public void createTariffs() {
		startHibernateAtFcy111();
		// Both tariffs belong to _serviceType1 and are found or created by id.
		_tariff1 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID1, _TARIFF_DESCRIPTION1);
		_tariff2 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID2, _TARIFF_DESCRIPTION2);
		endHibernate();
	}



	/**
	 * Creates tariff taxes.
	 */
	public void createTariffTaxes() {
		startHibernateAtFcy111();
		// Attaches the VAT and sales tax types from the base class to tariff1.
		_tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
		_tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
		endHibernate();
	}


	/**
	 * Creates tariff surcharges.
	 */
	public void createTariffSurcharges() {
		startHibernateAtFcy111();
		// Links tariff2 into tariff1 as an included tariff.
		_tariff1Surcharge1 = TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
		endHibernate();
	}



	/**
	 * Creates tariff rates.
	 */
	public void createTariffRates() {
		// Four regular rates: base contract 1 gets 1.0 in Canadian currency and base contract 2
		// gets 5.0 from last month, addendum 1 gets 9.0 from last week on tariff1, and addendum 2
		// gets 10.0 on tariff2 starting next week.
		startHibernateAtFcy111();
		_contract1Tariff1Rate =
			TariffRate.findOrCreateTariffRate(_baseContract1,  _tariff1, _lastMonth, RateTypeEnum.REGULAR,
												   _RATE1, null, null, null, null, _canadianCurrency);
		_contract2Tariff1Rate =
			TariffRate.findOrCreateTariffRate(_baseContract2, _tariff1, _lastMonth, RateTypeEnum.REGULAR,
												   _RATE5,null, null, null, null, _usCurrency);
		_addendum1Tariff1Rate =
			TariffRate.findOrCreateTariffRate(_addendumContract1, _tariff1, _lastWeek, RateTypeEnum.REGULAR,
												   _RATE9, null, null, null, null, _usCurrency);
		_addendum2Tariff2Rate =
			TariffRate.findOrCreateTariffRate(_addendumContract2, _tariff2, _nextWeek, RateTypeEnum.REGULAR,
												   _RATE10, null, null, null, null, _usCurrency);
		endHibernate();
	}

	/**
	 * All three events carry this status, so the status clause of the invoice type predicate
	 * treats them alike and only the equipment id clause separates them.
	 */
	static final String  _QUEUED = "QUEUED";
	/**
	 * An operator with this id must already exist in the extract database, because its first match
	 * supplies the terminal operator gkey of every event.
	 */
	private static final String	   OPR1   = "OPR1";

	/**
	 * Creates three chargeable unit events and saves them to the extract database.
	 *
	 * @return The _bexuGkey1.
	 */
	private Long createUnitTestEvents() {

		// Starts a Hibernate session and an extract session, builds three events that differ only
		// in equipment id and unit gkey field, saves them in one extract transaction and records
		// their gkeys after commit. The return value is _bexuGkey1; the test ignores it and reads
		// the fields instead.
		Session extractSession = null;

		try {
			startHibernateAtFcy111();
			extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
			DomainQuery dq = QueryUtils.createDomainQuery("Operator").addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, OPR1));

			List oprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
			// get(0) throws when no operator matched, and that runtime exception goes through the
			// catch below.
			Operator operator = (Operator) oprList.get(0);
			Serializable operatorGkey = operator.getOprGkey();

			_event1 = new ChargeableUnitEvent();
			_event1.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
			_event1.setFieldValue(ArgoExtractField.BEXU_CATEGORY, _CATEGORY);
			_event1.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
			_event1.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQID_1);
			_event1.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _START_TIME);
			_event1.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _END_TIME);
			_event1.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _SERVICE_TYPE_ID1);
			_event1.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
			_event1.setFieldValue(ArgoExtractField.BEXU_UNIT_GKEY, _UNIT_GKEY_1);
			_event1.setFieldValue(ArgoExtractField.BEXU_QUANTITY, _QUANTITY);
			_event1.setFieldValue(ArgoExtractField.BEXU_QUANTITY_UNIT, _QUANTITY_UNIT);
			_event1.setFieldValue(ArgoExtractField.BEXU_STATUS, _QUEUED);
			_event1.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, operatorGkey);


			_event2 = new ChargeableUnitEvent();
			_event2.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
			_event2.setFieldValue(ArgoExtractField.BEXU_CATEGORY, _CATEGORY);
			_event2.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
			_event2.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQID_2);
			_event2.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _START_TIME);
			_event2.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _END_TIME);
			_event2.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _SERVICE_TYPE_ID1);
			_event2.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
			_event2.setFieldValue(ArgoExtractField.BEXU_UNIT_GKEY, _UNIT_GKEY_2);
			_event2.setFieldValue(ArgoExtractField.BEXU_QUANTITY, _QUANTITY);
			_event2.setFieldValue(ArgoExtractField.BEXU_QUANTITY_UNIT, _QUANTITY_UNIT);
			_event2.setFieldValue(ArgoExtractField.BEXU_STATUS, _QUEUED);
			_event2.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, operatorGkey);

			_event3 = new ChargeableUnitEvent();
			_event3.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
			_event3.setFieldValue(ArgoExtractField.BEXU_CATEGORY, _CATEGORY);
			_event3.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
			_event3.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQID_3);
			_event3.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _START_TIME);
			_event3.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _END_TIME);
			_event3.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, _SERVICE_TYPE_ID1);
			_event3.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
			_event3.setFieldValue(ArgoExtractField.BEXU_UNIT_GKEY, _UNIT_GKEY_3);
			_event3.setFieldValue(ArgoExtractField.BEXU_QUANTITY, _QUANTITY);
			_event3.setFieldValue(ArgoExtractField.BEXU_QUANTITY_UNIT, _QUANTITY_UNIT);
			_event3.setFieldValue(ArgoExtractField.BEXU_STATUS, _QUEUED);
			_event3.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, operatorGkey);

            // saveOrUpdate on new entities inserts them; the gkeys are read only after the commit.
            extractSession.saveOrUpdate(_event1);
            extractSession.saveOrUpdate(_event2);
            extractSession.saveOrUpdate(_event3);

			extractSession.getTransaction().commit();
			_bexuGkey1  = _event1.getBexuGkey();
			_bexuGkey2  = _event2.getBexuGkey();
			_bexuGkey3  = _event3.getBexuGkey();
		} catch (Throwable t) {
			assert extractSession != null;
			extractSession.getTransaction().rollback();
			if (t instanceof RuntimeException) throw (RuntimeException)t;
		} finally {
			// Both sessions are closed whether or not the save succeeded.
			ExtractHibernateApi.getInstance().endExtractSession(extractSession);
			endHibernate();
		}

		return _bexuGkey1;
	}


	/**
	 * Looks the invoice up again by its draft number as a string; it needs an open session, so
	 * callers invoke it between startHibernateAtFcy111 and endHibernate.
	 */
	private static Invoice reloadInvoice(Invoice inInvoice) {
		return Invoice.findInvoiceByDraftNbr(inInvoice.getInvoiceDraftNbr().toString());
	}

	// Service Type 1
	private static String _SERVICE_TYPE_ID1 = "CPY_EXTR_SRV_TYPE";
	/**
	 * Service type description passed to find-or-create.
	 */
	private String _SERVICE_TYPE_DESCRIPTION1 = "Service Type ONE";

	// Tariff1
	private Tariff _tariff1;
	/**
	 * Tariff ids are looked up by find-or-create, so stable values let a rerun reuse rows that
	 * survived a failed cleanup.
	 */
	private String _TARIFF_ID1 = "TAR1";
	private String _TARIFF_DESCRIPTION1 = "Tariff ONE";

	// Tariff2, included in Tariff1 as a surcharge
	private Tariff _tariff2;
	private String _TARIFF_ID2 = "TAR2";
	private String _TARIFF_DESCRIPTION2 = "Tariff TWO";


	// Tariff1 Taxes
	private TariffTax _tariff1Tax1;
	private TariffTax _tariff1Tax2;

	private TariffIncludedTariff _tariff1Surcharge1;

	//Rates
	private TariffRate _contract1Tariff1Rate;
	private TariffRate _contract2Tariff1Rate;
	private TariffRate _addendum1Tariff1Rate;
	private TariffRate _addendum2Tariff2Rate;

	/**
	 * Rates by position: 1.0 for base contract 1, 5.0 for base contract 2, 9.0 for addendum 1,
	 * 10.0 for addendum 2.
	 */
	private Double _RATE1  = 1.0;
	private Double _RATE5  = 5.0;
	private Double _RATE9  = 9.0;
	private Double _RATE10 = 10.0;

	//Invoice Type
	private InvoiceType _invoiceType1;
	//Event
	private Long _bexuGkey1;
	/**
	 * Null means no event exists to delete; createUnitTestEvents sets these after commit and
	 * cleanUpData clears them after deleting.
	 */
	private Long _bexuGkey2;
	private Long _bexuGkey3;
	//Invoice
	private Invoice _invoice1;
	/**
	 * Invoice type id used both to find or create the type and to update its predicate.
	 */
	private String _INVOICE_TYPE1 = "UNIT_TST1";
	private String _INVOICE_TYPE_DESC = "UNI INVOICE TYPE TEST 1";


	/**
	 * Set to now in setUp; used as the invoice's effective date and as the tariff rule's date.
	 */
	private Date _effectiveDate;
	private Date _START_TIME;
	private Date _END_TIME;

	//Rule
	private ServiceTariffRule _servTariffRule;

	public static final String  _QUANTITY_UNIT  = "MT";
	public static final String _VV_ID1         = "VVID1";
	public static final String _VSL_NAME1       = "TEST VESSEL 1";
	public static final String _VSL_TYPE_ID1   = "VTP1";
	public static final String _VSL_OPERATOR_NAME1   = "OPR1 NAME";
	public static final String  _CATEGORY       = "IMPRT";
	/**
	 * The first two ids appear in the invoice type predicate; the third is outside it.
	 */
	public static final String  _EQID_1          = "TESTU1234567";
	public static final String  _EQID_2          = "TESTU2345678";
	public static final String  _EQID_3          = "TESTU3456789";
	/**
	 * Batch and unit gkeys share the same value for all three events.
	 */
	public static final Long    _BATCH_ID      = -1L;
	public static final Long    _UNIT_GKEY_1   = -1L;
	public static final Long    _UNIT_GKEY_2   = -1L;
	public static final Long    _UNIT_GKEY_3   = -1L;
	/**
	 * Every event carries a quantity of 10.0 with unit _QUANTITY_UNIT.
	 */
	public static final Double  _QUANTITY      = 10.0;
	public static final Long    _VSL_LOA_CM = 1700L;
	public static final Double  _VSL_NET_REVENUE_TONS = 2000.0;
	public static final Double  _VSL_GROSS_REVENUE_TONS = 2500.0;

	/** Field change */
	public final static MetafieldId EVENT_FIELD_CHANGE_APPLIED_TO_PK = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNTFC_EVENT, ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY);
	public final static MetafieldId EVENT_FIELD_CHANGE_APPLIED_TO_CLASS = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNTFC_EVENT, ServicesField.EVNT_APPLIED_TO_CLASS);

	/**
	 * The event entities are kept so their gkeys can be read once the extract transaction has
	 * committed.
	 */
	private ChargeableUnitEvent _event1;
	private ChargeableUnitEvent _event2;
	private ChargeableUnitEvent _event3;

}
