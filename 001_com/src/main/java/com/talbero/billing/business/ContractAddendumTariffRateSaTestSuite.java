/*
 * Checks which tariff rate TariffRateFactory.generateTariffRateMap picks for customer1 on an
 * invoice date, across a base contract's own rates, rates on addendum contracts linked to it, and
 * an optional customer contract. setUp opens one facility-scoped Hibernate session and builds the
 * shared service type, two tariffs, tariff taxes, a surcharge link, a service tariff rule and an
 * invoice type. Each test then opens its own session, reloads currency and invoice type by key,
 * creates an invoice, a primary contract, links and rates, and reads the map entry for a tariff's
 * gkey. Every created entity is kept in a field so that cleanUpData in tearDown can delete only
 * what exists, children before parents, with the obsoletable-delete flag restored afterwards.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.calculators.TariffRateFactory;
import com.talbero.billing.business.model.AddendumContract;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceItemTax;
import com.talbero.billing.business.model.InvoiceParmValue;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.PrimaryContract;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.hibernate.classic.Session;

/**
 * Fields used here but not declared in this class, such as _baseContract1, _addendumContract1,
 * _facility, _user, the currencies and the tax objects, come from AbstractBillingTestCase. Their
 * null checks in cleanUpData decide whether each entity is deleted.
 */
public class ContractAddendumTariffRateSaTestSuite extends AbstractBillingTestCase {

	public ContractAddendumTariffRateSaTestSuite(String inS) {
		super(inS);
	}


	/**
	 * Builds a JUnit 3 suite from every public test method of this class. main runs the same suite
	 * from the command line.
	 */
	public static Test suite() {
		return new TestSuite(ContractAddendumTariffRateSaTestSuite.class);
	}


	@Override
	protected void setUp() throws Exception {

		this.setDeleteTestData(true);
		super.setUp();
		
		// The current time becomes the date of the service tariff rule and, in most tests, the
		// invoice date. test2BaseContractAnd1Addendum and testHasBaseContractOnly overwrite it
		// with a fixed date before creating their invoice.
		_effectiveDate = new Date();
		// The creation steps below depend on one another in this order. Tariffs need the service
		// type, taxes and the surcharge need both tariffs, and the rule needs the service type and
		// tariff1. All of them share this one session.
		startHibernateAtFcy111();
		
		// create the service type
		createServiceTypes();

		// create the tariff
		createTariffs();
		
		// create the tariff tax
		createTariffTaxes();
		
		// create the tariff surcharge(tariff included in tariff)
		createTariffSurcharges();
		
		// create the service tariff rule
		createTariffRule();
		
		// create the invoice type
		createInvoiceType();
		
		// Ending the session here detaches what setUp built, which is why each test reloads the
		// currency and invoice type by key inside its own session.
		endHibernate();
		
	}
	
	/**
	 * Empties the billing test tables at yard scope in three phases. It first resets FINAL
	 * invoices to DRAFT inside a session, then deletes every invoice through CrudDelegate after
	 * that session has ended, then bulk-deletes the remaining tables in a fresh session. Rows that
	 * reference others go before the rows they point to.
	 */
	private void deleteContratsViaHibernate(){
		startHibernateAtYard1111();

		//first, reset all the final invoices to draft
		DomainQuery domainQuery = QueryUtils.createDomainQuery("Invoice");
		// Only FINAL invoices are changed here. Invoices already in other states are left
		// untouched by this loop.
		domainQuery.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_STATUS, InvoiceStatusEnum.FINAL));
        List<Invoice> invList = (List<Invoice>)_hibernateApi.findEntitiesByDomainQuery(domainQuery);
        if(invList != null && !invList.isEmpty()){
        	for(Invoice invoice : invList){
        	  // Status and final number are reset together, so every invoice reaches the delete
        	  // requests below as a draft with no final number.
        	  invoice.setFieldValue(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DRAFT);
        	  invoice.setFieldValue(BillingField.INVOICE_FINAL_NBR, null);
              _hibernateApi.save(invoice);
        	}
        }
		// This second query has no predicate, so it returns the keys of every invoice, including
		// the ones just reset.
		domainQuery = QueryUtils.createDomainQuery("Invoice");
		Serializable[] invGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(domainQuery);
		// The session ends before the delete requests, which go through CrudDelegate with the yard
		// user context. Each response must report success or the test fails at that invoice.
		endHibernate();
		if(invGkeys != null && invGkeys.length > 0){
			for (Serializable gkey : invGkeys){
				BizResponse resp = CrudDelegate.requestDelete(getTestUserContextAtYrd1111(),"Invoice",gkey);
				assertTrueResponseSuccess(resp);
			}
		}
		// Bulk deletes run in dependency order: tiers before rates, rates before contracts,
		// contract links before contracts, customers before currencies, and included tariffs and
		// tariff taxes before tariffs.
		startHibernateAtYard1111();
        domainQuery = QueryUtils.createDomainQuery("TariffRateTier");
        _hibernateApi.deleteByDomainQuery(domainQuery);
	    // The flush sends the tier deletes to the database before the TariffRate delete is issued,
	    // so no tier still points at a rate being removed.
	    _hibernateApi.flush();
        domainQuery = QueryUtils.createDomainQuery("TariffRate");
        _hibernateApi.deleteByDomainQuery(domainQuery);
        domainQuery = QueryUtils.createDomainQuery("CustomerContract");
        _hibernateApi.deleteByDomainQuery(domainQuery);
        domainQuery = QueryUtils.createDomainQuery("PrimaryContract");
        _hibernateApi.deleteByDomainQuery(domainQuery);
        domainQuery = QueryUtils.createDomainQuery("AddendumContract");
        _hibernateApi.deleteByDomainQuery(domainQuery);
        domainQuery = QueryUtils.createDomainQuery("Contract");
        _hibernateApi.deleteByDomainQuery(domainQuery);
        domainQuery = QueryUtils.createDomainQuery("Payment");
        _hibernateApi.deleteByDomainQuery(domainQuery);
        domainQuery = QueryUtils.createDomainQuery("Credit");
        _hibernateApi.deleteByDomainQuery(domainQuery);
        domainQuery = QueryUtils.createDomainQuery("CustomerContract");
        _hibernateApi.deleteByDomainQuery(domainQuery);
	    domainQuery = QueryUtils.createDomainQuery("Customer");
        _hibernateApi.deleteByDomainQuery(domainQuery);
	    domainQuery = QueryUtils.createDomainQuery("CurrencyExchangeRate");
        _hibernateApi.deleteByDomainQuery(domainQuery);
        domainQuery = QueryUtils.createDomainQuery("Currency");
        _hibernateApi.deleteByDomainQuery(domainQuery);
        domainQuery = QueryUtils.createDomainQuery("TariffIncludedTariff");
        _hibernateApi.deleteByDomainQuery(domainQuery);
        domainQuery = QueryUtils.createDomainQuery("TariffTax");
        _hibernateApi.deleteByDomainQuery(domainQuery);
        domainQuery = QueryUtils.createDomainQuery("Tariff");
        _hibernateApi.deleteByDomainQuery(domainQuery);
		endHibernate();
		
	}
	
	
	@Override
	protected void tearDown() throws Exception {
		// The finally block makes super.tearDown run even when cleanUpData throws partway through.
		try {
			cleanUpData();
		} finally {
			super.tearDown();
		}
	}

	/**
	 * Deletes the entities this test created, dependents first. Each step is guarded by a null
	 * check, so a test that never created an entity skips it. Most deletes go through
	 * deleteTestData with _user and a primary key, outside any open session.
	 */
	private void cleanUpData(){
		// The current flag is saved so the outer finally can restore it, whatever happens in
		// between.
		boolean obsoletableDeleteEnabled = HibernateApi.getInstance().getObsoletableDeleteEnabled();
		try {
			// A chargeable marine event, when its key is set, is removed first. It is deleted in
			// its own extract session with its own commit.
			if (_bexmGkey != null){
				Session extractSession = null;
				try {
					startHibernateAtFcy111();
					// the chargeable marine event is deleted through its own extract session
					extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

					ChargeableMarineEvent chgm = (ChargeableMarineEvent)extractSession.load(
							ChargeableMarineEvent.class, _bexmGkey);

					extractSession.delete(chgm);
					extractSession.getTransaction().commit();					
					// Clearing the key means a repeated cleanup does not try to load an event that
					// is already gone.
					_bexmGkey = null;
				} catch (Throwable t) {
					// After the rollback only RuntimeExceptions are rethrown. Any other Throwable
					// stops here, and cleanup goes on with the steps below.
					extractSession.getTransaction().rollback();
					if (t instanceof RuntimeException){
						throw (RuntimeException) t;
					}
				} finally {
					// The extract session and the Hibernate session are both ended on success and
					// on failure.
					ExtractHibernateApi.getInstance().endExtractSession(extractSession);
					endHibernate();
				}

			}
			
			// Every delete below runs with obsoletable delete switched off, until the outer
			// finally puts back the saved value.
			HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

			if (_invoice != null) {
				// Parameter values and items are read inside a short session, then the session is
				// closed before the deleteTestData calls.
				startHibernateAtFcy111();
				// need to load parms and charges
				List parmList = InvoiceParmValue
						.getInvoiceParmValueByInvoice(_invoice);
				List sevtList = InvoiceItem.getInvoiceItemByInvoice(_invoice);
				endHibernate();
				// Parameter values and items belong to the invoice, so they are removed before the
				// invoice itself at the end of this block.
				if (!parmList.isEmpty()) {
					for (Iterator iterator = parmList.iterator(); iterator
							.hasNext();) {
						InvoiceParmValue invParm = (InvoiceParmValue) iterator
								.next();
						deleteTestData(_user, "InvoiceParmValue", invParm.getPrimaryKey());
					}
				}
				if (!sevtList.isEmpty()) {
					for (Iterator iterator = sevtList.iterator(); iterator
							.hasNext();) {
						InvoiceItem setvt = (InvoiceItem) iterator.next();
						// A separate short session per item reads that item's taxes. The session
						// is closed before the taxes are deleted.
						startHibernateAtFcy111();
//						Need to delete the Invoice Item Taxes first
						List serEvnTaxList = InvoiceItemTax.getServiceEventTaxByInvoiceItemGkey(setvt);
						endHibernate();
						// Taxes are removed before the item they were read for.
						for (Iterator iterator2 = serEvnTaxList.iterator(); iterator2.hasNext();) {
							InvoiceItemTax serEvnTax = (InvoiceItemTax) iterator2.next();
							deleteTestData(_user, "InvoiceItemTax", serEvnTax.getPrimaryKey());
						}
						deleteTestData(_user, "InvoiceItem", setvt.getItemGkey());
					}
				}
				// The invoice goes last, once its parameter values, items and item taxes are gone.
				deleteTestData(_user, "Invoice", _invoice.getInvoiceGkey());
			}

			// The rule's DTO carries tariff1's gkey, so the rule is removed before the tariffs
			// further down.
			if (_servTariffRule != null) {
				deleteTestData(_user, "ServiceTariffRule", _servTariffRule
						.getSrvctarGkey());
			}

			// Invoices whose payee is the customer-contract customer are removed before the
			// customer contract itself.
			if (_custContract1 != null) {
				deleteStaleInvoices();
				deleteTestData(_user, "CustomerContract", _custContract1.getCusconGkey());
			}
			// customer1 is removed at yard scope with carefulDelete inside its own session. Unlike
			// the steps around it, this one has no null check.
			startHibernateAtYard1111();
			ArgoUtils.carefulDelete(this.getCustomer1());
			endHibernate();
			if (_customer2 != null) {
				deleteTestData(_user, "Customer", _customer2.getCustGkey());
			}
			// The exchange rate is removed long before the currencies at the end, which it refers
			// to.
			if (_canadianToUsExchangeRate != null){
				deleteTestData(_user, "CurrencyExchangeRate", _canadianToUsExchangeRate.getXrateGkey());			
			}
			
			// All tariff rates are removed before the tariffs and contracts they were created for.
			if (_addendum1Tariff1Rate1 != null){
				deleteTestData(_user, "TariffRate", _addendum1Tariff1Rate1.getRateGkey());			
			}
			if (_addendum2Tariff1Rate1 != null){
				deleteTestData(_user, "TariffRate", _addendum2Tariff1Rate1.getRateGkey());			
			}
			if (_addendum1Tariff2Rate1 != null){
				deleteTestData(_user, "TariffRate", _addendum1Tariff2Rate1.getRateGkey());			
			}
			// The included-tariff row joins tariff1 and tariff2, so it must go before either
			// tariff is deleted.
			if (_tariff1Surcharge1 != null){
				deleteTestData(_user, "TariffIncludedTariff", _tariff1Surcharge1.getTartarGkey());
			}
			if (_contract1Tariff1Rate1 != null){
				deleteTestData(_user, "TariffRate", _contract1Tariff1Rate1.getRateGkey());			
			}
			if (_contract1Tariff1Rate2 != null){
				deleteTestData(_user, "TariffRate", _contract1Tariff1Rate2.getRateGkey());			
			}
			if (_contract2Tariff1Rate1 != null){
				deleteTestData(_user, "TariffRate", _contract2Tariff1Rate1.getRateGkey());			
			}

			// Both tariff taxes point at tariff1 and are deleted before the tariffs.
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
			// Addendum links join a base contract to an addendum contract, so they go before
			// either contract.
			if (_contract1Addendum2 != null) {
				deleteTestData(_user, "AddendumContract", _contract1Addendum2.getAddconGkey());			
			}
			
			if (_contract1Addendum1 != null) {
				deleteTestData(_user, "AddendumContract", _contract1Addendum1.getAddconGkey());			
			}

			// The primary contract wraps _baseContract1 and is removed before that contract.
			if (_primaryContract1 != null) {
				deleteTestData(_user, "PrimaryContract", _primaryContract1.getPriconGkey());
			}
			// Before each contract is deleted, every AddendumContract row matching it on the
			// addendum field and every CustomerContract row pointing at it are queried and
			// deleted. This also catches rows not held in any field here.
			if (_addendumContract1 != null) {
				deleteStaleAddendums(_addendumContract1);
				deleteStaleCustomerContracts(_addendumContract1);
				deleteTestData(_user, "Contract", _addendumContract1.getContractGkey());
			}
			if (_addendumContract2 != null) {
				deleteStaleAddendums(_addendumContract2);
				deleteStaleCustomerContracts(_addendumContract2);
				deleteTestData(_user, "Contract", _addendumContract2.getContractGkey());
			}
			if (_baseContract1 != null) {
				deleteStaleAddendums(_baseContract1);
				deleteStaleCustomerContracts(_baseContract1);
				deleteTestData(_user, "Contract", _baseContract1.getContractGkey());
			}
			if (_baseContract2 != null) {
				deleteStaleAddendums(_baseContract2);
				deleteStaleCustomerContracts(_baseContract2);
				deleteTestData(_user, "Contract", _baseContract2.getContractGkey());
			}
			
			// The invoice type goes after the invoices. The service type goes after the tariffs
			// and the rule that use it.
			if (_invoiceType != null) {
				deleteTestData(_user, "InvoiceType", _invoiceType.getInvtypeGkey());
			}
			if (_servType != null) {
				deleteTestData(_user, "ServiceType", _servType.getSrvctypeGkey());
			}

			// delete the tax group taxes
			if (_taxGroupTax1Vat != null) {
				deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Vat.getPrimaryKey());
			}
			if (_taxGroupTax2Vat != null) {
				deleteTestData(_user, "TaxGroupTax", _taxGroupTax2Vat.getPrimaryKey());
			}
			if (_taxGroupTax1Stx != null) {
				deleteTestData(_user, "TaxGroupTax", _taxGroupTax1Stx.getPrimaryKey());
			}
			// Customers whose tax group is this group are deleted before the group itself.
			if (_taxGroup2 != null) {
				deleteStaleUser(_taxGroup2);
				deleteTestData(_user, "TaxGroup", _taxGroup2.getTaxgrpGkey());
			}
			if (_taxGroup1 != null) {
				deleteStaleUser(_taxGroup1);
				deleteTestData(_user, "TaxGroup", _taxGroup1.getTaxgrpGkey());
			}
	
			// Tax rates are removed before the tax types. Currencies come last, after every rate,
			// exchange rate and invoice that could name them.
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
		} finally {
			// Restores the flag read at the start, whether or not any delete failed.
			HibernateApi.getInstance().setObsoletableDeleteEnabled(obsoletableDeleteEnabled);	
		}
		
	}

	/**
	 * Finds every Customer whose tax group field equals the given group's gkey and deletes each
	 * one. The first column of each result row is taken as its primary key. No matching rows means
	 * nothing is deleted.
	 */
	private void deleteStaleUser(TaxGroup inTaxGroup) {
		DomainQuery dq = QueryUtils.createDomainQuery("Customer");
		dq.addDqPredicate(PredicateFactory.eq(BillingField.CUST_TAX_GROUP, inTaxGroup.getTaxgrpGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
		QueryResult queryResult = bizResponse.getQueryResult();
		Iterator it = queryResult.getIterator();
		while (it.hasNext()){
			Object[] nextObj = (Object[])it.next();			
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "Customer", nextId);
		}
	
		
	}

	/**
	 * Finds every CustomerContract whose contract field equals the given contract's gkey and
	 * deletes each one. The key is read from the first column of each row.
	 */
	private void deleteStaleCustomerContracts(Contract inContract) {
		DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract");
		dq.addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_CUSTOMER_CONTRACT, inContract.getContractGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
		QueryResult queryResult = bizResponse.getQueryResult();
		Iterator it = queryResult.getIterator();
		while (it.hasNext()){
			Object[] nextObj = (Object[])it.next();			
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "CustomerContract", nextId);
		}
	
		
	}
	/**
	 * Finds every AddendumContract whose ADDCON_ADDENDUM field equals the given contract's gkey
	 * and deletes each one, reading the key from the first column of each row.
	 */
	private void deleteStaleAddendums(Contract inContract) {
		DomainQuery dq = QueryUtils.createDomainQuery("AddendumContract");
		dq.addDqPredicate(PredicateFactory.eq(BillingField.ADDCON_ADDENDUM, inContract.getContractGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
		QueryResult queryResult = bizResponse.getQueryResult();
		Iterator it = queryResult.getIterator();
		while (it.hasNext()){
			Object[] nextObj = (Object[])it.next();			
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "AddendumContract", nextId);
		}
	
		
	}

	/**
	 * Deletes every invoice whose payee is the customer on _custContract1. It reads _custContract1
	 * directly, so it is only called after that field has been checked for null.
	 */
	private void deleteStaleInvoices() {
		DomainQuery dq = QueryUtils.createDomainQuery("Invoice");
		dq.addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, _custContract1.getCusconCustomer().getCustGkey()));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(_user, dq);
		QueryResult queryResult = bizResponse.getQueryResult();
		Iterator it = queryResult.getIterator();
		while (it.hasNext()){
			Object[] nextObj = (Object[])it.next();			
			Serializable nextId = (Serializable)nextObj[0];
			deleteTestData(_user, "Invoice", nextId);
		}
	
		
	}

	private void createInvoiceType() {
		startHibernateAtFcy111();
		// The invoice type is found or created with the MARINE extract entity. The service type is
		// then looked up again by its id.
		_invoiceType = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE1,
				INVOICE_TYPE_DESC, ExtractEntityEnum.MARINE);
		_servType = ServiceType.findServiceType(_SERVICE_TYPE_ID1);
		// The predicate is attached by the invoice type's id, not through the entity returned just
		// above.
		SavedPredicate predicate = createVesselIdVisitIdPredicate();
		InvoiceType.updateInvoiceType(_invoiceType.getInvtypeId(), predicate);
		endHibernate();
	}

	/**
	 * Creates the service tariff rule for _servType at _effectiveDate. The rule maps vessel class
	 * VCLS1 to tariff1.
	 */
	private void createTariffRule() {
		startHibernateAtFcy111();
		// delete any already existing tariff rule for the service type of
		// this test with the same date
		if (_servType != null){
			// When _servType is null the stale-rule lookup is skipped, and findOrCreate still runs
			// with the null service type.
			ServiceTariffRule staleRule = ServiceTariffRule.findServiceTariffRule(_servType, _effectiveDate);
			if (staleRule != null){
				HibernateApi.getInstance().delete(staleRule);
				// The stale rule is deleted and flushed at once, so its removal reaches the
				// database before the findOrCreate below runs its lookup.
				HibernateApi.getInstance().flush();
			}
		}

		_servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(
				_servType, _effectiveDate);

		// The rule matches bexmVslClassId equal to VCLS1 and maps it to tariff1's id and gkey.
		// setServiceTariffRuleDto then stores this on the rule.
		ValueHolder rule = createRule("bexmVslClassId", VESSCLASSID1, _tariff1
				.getTariffId(), _tariff1.getTariffGkey());

		_servTariffRule.setServiceTariffRuleDto(rule);
		
		endHibernate();
		
	}

	/**
	 * Only a primary contract and one base-contract rate exist, with no addendum and no customer
	 * contract. The map for customer1 must return that rate with amount 200, even though the rate
	 * is in Canadian currency and the invoice is in US currency.
	 */
	@SuppressWarnings({"unchecked"})
	
	public void testNoCustContractNoAddendumForBase(){
		startHibernateAtFcy111();
		// Currency and invoice type are reloaded by key so the instances used belong to this
		// test's session, not the one that setUp closed.
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		// The invoice's facility is set before the rate map is built from this invoice.
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());
		
		// Calendar months start at 0, so month 10 is November. Because the Calendar is not
		// cleared, the hour, minute and second stay those of the call.
		Date rateEffectiveDate = createEffectiveDate(2008, 10, 1);
		double rate = 200;
		
		_primaryContract1 = createPrimaryContract(_baseContract1, rateEffectiveDate);
		assertNotNull("Primary contract cannot be created for " + _baseContract1.getContractId(), _primaryContract1);

		_contract1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_baseContract1,
				_tariff1, rateEffectiveDate, RateTypeEnum.REGULAR, rate, null, null,
				null, null, _canadianCurrency);
		assertNotNull("Tariff rate cannot be created for Contract: " + _baseContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _contract1Tariff1Rate1);

		Map rateMap = TariffRateFactory.generateTariffRateMap(getCustomer1(),
				_invoice.getInvoiceEffectiveDate(), _invoice); 
		TariffRate tariffRate = getTariffRate(rateMap, _tariff1);
		assertEquals("Expected tariff rate not returned ", _contract1Tariff1Rate1, tariffRate);
		assertEquals("Expected rate amount is 200.00", Double.valueOf(rate), tariffRate.getRateAmount());
		endHibernate();
	}

	/**
	 * The base contract has a rate of 200 from month 10 of 2008. An addendum linked to it from
	 * month 0 of 2001 has a rate of 100. The expected result is the addendum's 100, even though
	 * the addendum rate starts years earlier than the base rate.
	 */
	@SuppressWarnings({"unchecked"})
	
	public void testNoCustContractButAddendumForBase(){
		startHibernateAtFcy111();
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());
		
		Date rateEffectiveDate = createEffectiveDate(2008, 10, 1);
		assertNotNull(rateEffectiveDate);
		Date rateEffectiveDate_2 = createEffectiveDate(2001, 0, 1);
		assertNotNull(rateEffectiveDate_2);
		double rate = 200;
		double rate2 = 100;
		
		_primaryContract1 = createPrimaryContract(_baseContract1, rateEffectiveDate);
		assertNotNull("Primary contract cannot be created for " + _baseContract1.getContractId(), _primaryContract1);
		// activate the contracts before creating the tariff rates
		_baseContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);
		_addendumContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);

		_contract1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_baseContract1,
				_tariff1, rateEffectiveDate, RateTypeEnum.REGULAR, rate, null, null,
				null, null, _canadianCurrency);
		assertNotNull("Tariff rate cannot be created for Contract: " + _baseContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _contract1Tariff1Rate1);

		_contract1Addendum1 = createAddendumContract(_baseContract1, _addendumContract1, rateEffectiveDate_2);
		assertNotNull(_contract1Addendum1);
		_addendum1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_addendumContract1,
				_tariff1, rateEffectiveDate_2, RateTypeEnum.REGULAR, rate2, null, null,
				null, null, _usCurrency);
		assertNotNull("Tariff rate cannot be created for Addendum Contract: " + _addendumContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _addendum1Tariff1Rate1);
		Map rateMap = TariffRateFactory.generateTariffRateMap(getCustomer1(),
				_invoice.getInvoiceEffectiveDate(), _invoice); 
		TariffRate tariffRate = getTariffRate(rateMap, _tariff1);
		assertEquals("Expected tariff rate not returned ", _addendum1Tariff1Rate1, tariffRate);
		assertEquals("Expected rate amount is 100.00", Double.valueOf(rate2), tariffRate.getRateAmount());
		endHibernate();
	}
	
	
	/**
	 * The base rate is 200. Addendum 1 has a rate of 100 from month 2, day 1, and addendum 2 has a
	 * rate of 50 from month 2, day 15. The later addendum's 50 is expected. Activation here
	 * happens after the first addendum rate and before the second.
	 */
	@SuppressWarnings({"unchecked"})
	
	public void testNoCustContractBut2AddendumForBase(){
		startHibernateAtFcy111();
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());

		Date rateEffectiveDate = createEffectiveDate(2008, 10, 1);
		assertNotNull(rateEffectiveDate);
		Date rateEffectiveDate_2 = createEffectiveDate(2001, 2, 1);
		assertNotNull(rateEffectiveDate_2);
		Date rateEffectiveDate_3 = createEffectiveDate(2001, 2, 15);
		assertNotNull(rateEffectiveDate_3);
		double rate = 200;
		double rate2 = 100;
		double rate3 = 50;
		
		_primaryContract1 = createPrimaryContract(_baseContract1, rateEffectiveDate);
		assertNotNull("Primary contract cannot be created for " + _baseContract1.getContractId(), _primaryContract1);

		_contract1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_baseContract1,
				_tariff1, rateEffectiveDate, RateTypeEnum.REGULAR, rate, null, null,
				null, null, _canadianCurrency);
		assertNotNull("Tariff rate cannot be created for Contract: " + _baseContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _contract1Tariff1Rate1);

		_contract1Addendum1 = createAddendumContract(_baseContract1, _addendumContract1, rateEffectiveDate_2);
		assertNotNull(_contract1Addendum1);
		_addendum1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_addendumContract1,
				_tariff1, rateEffectiveDate_2, RateTypeEnum.REGULAR, rate2, null, null,
				null, null, _usCurrency);
		assertNotNull("Tariff rate cannot be created for Addendum Contract: " + _addendumContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _addendum1Tariff1Rate1);

		_contract1Addendum2 = createAddendumContract(_baseContract1, _addendumContract2, rateEffectiveDate_3);
		assertNotNull(_contract1Addendum2);
		// activate all contracts before creating the second addendum rate
		_baseContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);
		_addendumContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);
		_addendumContract2.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);
		_addendum2Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_addendumContract2,
				_tariff1, rateEffectiveDate_3, RateTypeEnum.REGULAR, rate3, null, null,
				null, null, _usCurrency);
		assertNotNull("Tariff rate cannot be created for Addendum Contract: " + _addendumContract2.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _addendum2Tariff1Rate1);

		
		Map rateMap = TariffRateFactory.generateTariffRateMap(getCustomer1(),
				_invoice.getInvoiceEffectiveDate(), _invoice); 
		TariffRate tariffRate = getTariffRate(rateMap, _tariff1);
		assertEquals("Expected tariff rate not returned ", _addendum2Tariff1Rate1, tariffRate);
		assertEquals("Expected rate amount is 50.00", Double.valueOf(rate3), tariffRate.getRateAmount());
		endHibernate();
	}

	/**
	 * Same data as testNoCustContractButAddendumForBase, plus a customer contract that links
	 * customer1 to the base contract with no addendum. The addendum rate of 100 is still expected
	 * over the base rate of 200.
	 */
	@SuppressWarnings({"unchecked"})
	
	public void testHasCustContractAndAddendumForBase(){
		startHibernateAtFcy111();
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());

		Date rateEffectiveDate = createEffectiveDate(2008, 10, 1);
		assertNotNull(rateEffectiveDate);
		Date rateEffectiveDate_2 = createEffectiveDate(2001, 0, 1);
		assertNotNull(rateEffectiveDate_2);
		double rate = 200;
		double rate2 = 100;

		_primaryContract1 = createPrimaryContract(_baseContract1, rateEffectiveDate);
		assertNotNull("Primary contract cannot be created for " + _baseContract1.getContractId(), _primaryContract1);

		_custContract1 = createCustomerContract(getCustomer1(), _baseContract1, null, rateEffectiveDate);
		assertNotNull("Customer contract cannot be creaetd for Customer : " + getCustomer1().getCustId() + ", Contract :" + _baseContract1.getContractId(), _custContract1);

		_contract1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_baseContract1,
				_tariff1, rateEffectiveDate, RateTypeEnum.REGULAR, rate, null, null,
				null, null, _canadianCurrency);
		assertNotNull("Tariff rate cannot be created for Contract: " + _baseContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _contract1Tariff1Rate1);

		_contract1Addendum1 = createAddendumContract(_baseContract1, _addendumContract1, rateEffectiveDate_2);
		assertNotNull(_contract1Addendum1);
		_baseContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);
		_addendumContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);
		_addendum1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_addendumContract1,
				_tariff1, rateEffectiveDate_2, RateTypeEnum.REGULAR, rate2, null, null,
				null, null, _usCurrency);
		assertNotNull("Tariff rate cannot be created for Addendum Contract: " + _addendumContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _addendum1Tariff1Rate1);

		Map rateMap = TariffRateFactory.generateTariffRateMap(getCustomer1(),
				_invoice.getInvoiceEffectiveDate(), _invoice); 
		TariffRate tariffRate = getTariffRate(rateMap, _tariff1);
		assertEquals("Expected tariff rate not returned ", _addendum1Tariff1Rate1, tariffRate);
		assertEquals("Expected rate amount is 100.00", Double.valueOf(rate2), tariffRate.getRateAmount());
		endHibernate();
	}

	/**
	 * A customer contract exists, the base rate of 200 starts in month 10 of 2008, and addenda
	 * rates of 100 and 50 start in month 2 of 2009 on days 1 and 15. The later addendum rate of 50
	 * is expected. All three contracts are activated before any link or rate is created.
	 */
	@SuppressWarnings({"unchecked"})
	
	public void testHasCustContractAnd2AddendumForBase(){
		startHibernateAtFcy111();
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());

		Date rateEffectiveDate = createEffectiveDate(2008, 10, 1);
		assertNotNull(rateEffectiveDate);
		Date rateEffectiveDate_2 = createEffectiveDate(2009, 2, 1);
		assertNotNull(rateEffectiveDate_2);
		Date rateEffectiveDate_3 = createEffectiveDate(2009, 2, 15);
		assertNotNull(rateEffectiveDate_3);
		double rate = 200;
		double rate2 = 100;
		double rate3 = 50;

		_primaryContract1 = createPrimaryContract(_baseContract1, rateEffectiveDate);
		assertNotNull("Primary contract cannot be created for " + _baseContract1.getContractId(), _primaryContract1);
		_baseContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);
		_addendumContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);
		_addendumContract2.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);

		_custContract1 = createCustomerContract(getCustomer1(), _baseContract1, null, rateEffectiveDate);
		assertNotNull("Customer contract cannot be creaetd for Customer : " + getCustomer1().getCustId() + ", Contract :" + _baseContract1.getContractId(), _custContract1);

		_contract1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_baseContract1,
				_tariff1, rateEffectiveDate, RateTypeEnum.REGULAR, rate, null, null,
				null, null, _canadianCurrency);
		assertNotNull("Tariff rate cannot be created for Contract: " + _baseContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _contract1Tariff1Rate1);

		_contract1Addendum1 = createAddendumContract(_baseContract1, _addendumContract1, rateEffectiveDate_2);
		assertNotNull(_contract1Addendum1);
		_addendum1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_addendumContract1,
				_tariff1, rateEffectiveDate_2, RateTypeEnum.REGULAR, rate2, null, null,
				null, null, _usCurrency);
		assertNotNull("Tariff rate cannot be created for Addendum Contract: " + _addendumContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _addendum1Tariff1Rate1);

		_contract1Addendum2 = createAddendumContract(_baseContract1, _addendumContract2, rateEffectiveDate_3);
		assertNotNull(_contract1Addendum2);
		_addendum2Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_addendumContract2,
				_tariff1, rateEffectiveDate_3, RateTypeEnum.REGULAR, rate3, null, null,
				null, null, _usCurrency);
		assertNotNull("Tariff rate cannot be created for Addendum Contract: " + _addendumContract2.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _addendum2Tariff1Rate1);

		Map rateMap = TariffRateFactory.generateTariffRateMap(getCustomer1(),
				_invoice.getInvoiceEffectiveDate(), _invoice); 
		TariffRate tariffRate = getTariffRate(rateMap, _tariff1);
		assertEquals("Expected tariff rate not returned ", _addendum2Tariff1Rate1, tariffRate);
		assertEquals("Expected rate amount is 50.00", Double.valueOf(rate3), tariffRate.getRateAmount());
		endHibernate();
	}

	/**
	 * Base contract 1 has a tariff1 rate of 300 from month 3, day 16 of 2009. Base contract 2 has
	 * a tariff1 rate of 200, but this test gives it no primary or customer contract. The addendum
	 * on base 1 has a rate only for tariff2. The tariff1 entry must be base 1's 300, because the
	 * addendum rate sits under a different tariff key.
	 */
	@SuppressWarnings({"unchecked"})
	
	public void testHasCustContractAnd2BaseForTariff1AndAddendumForTariff2(){
		startHibernateAtFcy111();
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());

		Date rateEffectiveDate = createEffectiveDate(2009, 3, 16);
		assertNotNull(rateEffectiveDate);
		Date rateEffectiveDate_2 = createEffectiveDate(2008, 10, 1);
		assertNotNull(rateEffectiveDate_2);
		Date rateEffectiveDate_3 = createEffectiveDate(2009, 2, 1);
		assertNotNull(rateEffectiveDate_3);
		double rate = 300;
		double rate2 = 200;
		double rate3 = 100;

		_primaryContract1 = createPrimaryContract(_baseContract1, rateEffectiveDate);
		assertNotNull("Primary contract cannot be created for " + _baseContract1.getContractId(), _primaryContract1);

		_custContract1 = createCustomerContract(getCustomer1(), _baseContract1, null, rateEffectiveDate);
		assertNotNull("Customer contract cannot be creaetd for Customer : " + getCustomer1().getCustId() + ", Contract :" + _baseContract1.getContractId(), _custContract1);

		_contract1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_baseContract1,
				_tariff1, rateEffectiveDate, RateTypeEnum.REGULAR, rate, null, null,
				null, null, _canadianCurrency);
		assertNotNull("Tariff rate cannot be created for Contract: " + _baseContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _contract1Tariff1Rate1);

		_contract2Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_baseContract2,
				_tariff1, rateEffectiveDate_2, RateTypeEnum.REGULAR, rate2, null, null,
				null, null, _canadianCurrency);
		assertNotNull("Tariff rate cannot be created for Contract: " + _baseContract2.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _contract2Tariff1Rate1);

		_contract1Addendum1 = createAddendumContract(_baseContract1, _addendumContract1, rateEffectiveDate_2);
		assertNotNull(_contract1Addendum1);
		_addendum1Tariff2Rate1 = TariffRate.findOrCreateTariffRate(_addendumContract1,
				_tariff2, rateEffectiveDate_2, RateTypeEnum.REGULAR, rate3, null, null,
				null, null, _usCurrency);
		assertNotNull("Tariff rate cannot be created for Addendum Contract: " + _addendumContract1.getContractId() + ", Tariff: " + _tariff2.getTariffId() , _addendum1Tariff2Rate1);

		Map rateMap = TariffRateFactory.generateTariffRateMap(getCustomer1(),
				_invoice.getInvoiceEffectiveDate(), _invoice); 
		TariffRate tariffRate = getTariffRate(rateMap, _tariff1);
		assertEquals("Expected tariff rate not returned ", _contract1Tariff1Rate1, tariffRate);
		assertEquals("Expected rate amount is 300.00", Double.valueOf(rate), tariffRate.getRateAmount());
		endHibernate();
	}

	/**
	 * The invoice date is fixed at month 2, day 10 of 2009. One base contract has tariff1 rates of
	 * 100 from month 1, day 5 and 200 from month 2, day 9. The addendum has 50 from month 0, day
	 * 2. The addendum's 50 is expected. testHasBaseContractOnly uses the same base rates with no
	 * addendum and expects 200.
	 */
	public void test2BaseContractAnd1Addendum(){
		startHibernateAtFcy111();
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
		_effectiveDate = createEffectiveDate(2009, 2, 10);
		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());

		Date rateEffectiveDate = createEffectiveDate(2009, 1, 5);
		Date rateEffectiveDate_2 = createEffectiveDate(2009, 2, 9);
		Date rateEffectiveDate_3 = createEffectiveDate(2009, 0, 2);
		double rate = 100;
		double rate2 = 200;
		double rate3 = 50;

		_primaryContract1 = createPrimaryContract(_baseContract1, rateEffectiveDate);
		_baseContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);
		_addendumContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);

		_contract1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_baseContract1,
				_tariff1, rateEffectiveDate, RateTypeEnum.REGULAR, rate, null, null,
				null, null, _usCurrency);
		_contract1Tariff1Rate2 = TariffRate.findOrCreateTariffRate(_baseContract1,
				_tariff1, rateEffectiveDate_2, RateTypeEnum.REGULAR, rate2, null, null,
				null, null, _usCurrency);
		_contract1Addendum1 = createAddendumContract(_baseContract1, _addendumContract1, rateEffectiveDate_3);
		_addendum1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_addendumContract1,
				_tariff1, rateEffectiveDate_3, RateTypeEnum.REGULAR, rate3, null, null,
				null, null, _usCurrency);

		// The map is keyed by tariff gkey, so the lookup below uses _tariff1.getTariffGkey().
		Map<Long, TariffRate> rateMap = TariffRateFactory.generateTariffRateMap(getCustomer1(),
				_invoice.getInvoiceEffectiveDate(), _invoice); 
		TariffRate tariffRate = getTariffRate(rateMap, _tariff1);
		assertEquals("Expected tariff rate not returned ", _addendum1Tariff1Rate1, tariffRate);
		assertEquals("Expected rate amount is 50.00", Double.valueOf(rate3), tariffRate.getRateAmount());
		endHibernate();
	}

	@SuppressWarnings({"unchecked"})
	
	public void testHasAddendumContractOnly(){
		startHibernateAtFcy111();
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());

		Date rateEffectiveDate = createEffectiveDate(2009, 0, 2);
		assertNotNull(rateEffectiveDate);
		double rate = 50;

		_primaryContract1 = createPrimaryContract(_baseContract1, rateEffectiveDate);
		assertNotNull("Primary contract cannot be created for " + _baseContract1.getContractId(), _primaryContract1);
		_baseContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);
		_addendumContract1.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);

		_contract1Addendum1 = createAddendumContract(_baseContract1, _addendumContract1, rateEffectiveDate);
		assertNotNull(_contract1Addendum1);
		_addendum1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_addendumContract1,
				_tariff1, rateEffectiveDate, RateTypeEnum.REGULAR, rate, null, null,
				null, null, _usCurrency);
		assertNotNull("Tariff rate cannot be created for Addendum Contract: " + _addendumContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _addendum1Tariff1Rate1);

		Map rateMap = TariffRateFactory.generateTariffRateMap(getCustomer1(),
				_invoice.getInvoiceEffectiveDate(), _invoice); 
		TariffRate tariffRate = getTariffRate(rateMap, _tariff1);
		assertEquals("Expected tariff rate not returned ", _addendum1Tariff1Rate1, tariffRate);
		assertEquals("Expected rate amount is 50.00", Double.valueOf(rate), tariffRate.getRateAmount());
		endHibernate();
	}

	@SuppressWarnings({"unchecked"})
	
	public void testHasBaseContractOnly(){
		startHibernateAtFcy111();
		_usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
		_invoiceType = HibernateApi.getInstance().load(InvoiceType.class, _invoiceType.getInvtypeGkey());
		_effectiveDate = createEffectiveDate(2009, 2, 10);
		_invoice = Invoice.createInvoice(_effectiveDate, _invoiceType, getCustomer1(), getCustomer1(), _usCurrency);
		_invoice.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());

		Date rateEffectiveDate = createEffectiveDate(2009, 1, 5);
		assertNotNull(rateEffectiveDate);
		Date rateEffectiveDate_2 = createEffectiveDate(2009, 2, 9);
		assertNotNull(rateEffectiveDate_2);
		double rate = 100;
		double rate2 = 200;

		_primaryContract1 = createPrimaryContract(_baseContract1, rateEffectiveDate);
		assertNotNull("Primary contract cannot be created for " + _baseContract1.getContractId(), _primaryContract1);

		_contract1Tariff1Rate1 = TariffRate.findOrCreateTariffRate(_baseContract1,
				_tariff1, rateEffectiveDate, RateTypeEnum.REGULAR, rate, null, null,
				null, null, _usCurrency);
		assertNotNull("Tariff rate cannot be created for Contract: " + _baseContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _contract1Tariff1Rate1);

		_contract1Tariff1Rate2 = TariffRate.findOrCreateTariffRate(_baseContract1,
				_tariff1, rateEffectiveDate_2, RateTypeEnum.REGULAR, rate2, null, null,
				null, null, _usCurrency);
		assertNotNull("Tariff rate cannot be created for Contract: " + _baseContract1.getContractId() + ", Tariff: " + _tariff1.getTariffId() , _contract1Tariff1Rate2);

		Map rateMap = TariffRateFactory.generateTariffRateMap(getCustomer1(),
				_invoice.getInvoiceEffectiveDate(), _invoice); 
		TariffRate tariffRate = getTariffRate(rateMap, _tariff1);
		assertEquals("Expected tariff rate not returned ", _contract1Tariff1Rate2, tariffRate);
		assertEquals("Expected rate amount is 200.00", Double.valueOf(rate2), tariffRate.getRateAmount());
		endHibernate();
	}

	/**
	 * Thin wrapper over findOrCreateCustomerContract. Every call in this class passes null for the
	 * addendum contract.
	 */
	private CustomerContract createCustomerContract(Customer inCustomer,
			Contract inBaseContract, Contract inAddendumContract, Date inRateEffectiveDate) {
		
		return CustomerContract.findOrCreateCustomerContract(inCustomer, inBaseContract, inAddendumContract, inRateEffectiveDate);
	}

	private AddendumContract createAddendumContract(Contract inBaseContract, Contract inAddendumContract, Date inEffDate) {
		return AddendumContract.findOrCreateAddendumContract(inBaseContract, inAddendumContract, inEffDate);
	}

	/**
	 * Builds a date from the current moment with year, month and day replaced. For example, (2009,
	 * 2, 10) gives March 10th, 2009, because month 2 counts from January as 0. The time of day
	 * stays that of the call.
	 */
	private Date createEffectiveDate(int inYear, int inMonth, int inDate){
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, inYear);
		c.set(Calendar.MONTH, inMonth);
		c.set(Calendar.DATE, inDate);
		return c.getTime();
	}

	/**
	 * Returns the rate stored under the tariff's gkey, or null when the map has no entry for that
	 * tariff.
	 */
	private static TariffRate getTariffRate(Map<Long, TariffRate> inRateMap, Tariff inTariff) {
		return inRateMap.get(inTariff.getTariffGkey());
	}

	/**
	 * Finds or creates the primary contract for the contract and date, and returns what active()
	 * gives back for it.
	 */
	private PrimaryContract createPrimaryContract(Contract inContract,
			Date inEffDate) {

		return PrimaryContract.findOrCreatePrimaryContract(inContract, inEffDate).active();
	}

	// vessel id, visit id, service type and queued/partial status, and-ed together
	private static SavedPredicate createVesselIdVisitIdPredicate(){
		// Three EQ predicates are given order indices 0, 1 and 2: vessel id VSLID1, visit id VVID1
		// and the service type id. The status predicate gets index 3. The parent AND then holds
		// all four as its children.
		ValueHolder vesselId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmVslId"), PredicateVerbEnum.EQ, VESSELID, null, 0, false, PredicateParmEnum.NO_PARM, null, null);
		ValueHolder visitlId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmVvId"), PredicateVerbEnum.EQ, VV_ID1, null, 1, false, PredicateParmEnum.NO_PARM, null, null);
		ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexmEventTypeId"),PredicateVerbEnum.EQ, _SERVICE_TYPE_ID1, null, 2, false, PredicateParmEnum.NO_PARM, null, null);
		ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXM_STATUS, 3); 
		
		ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[] {vesselId, visitlId, serviceType, queuedOrPartial});
				
		SavedPredicate savedPred = new SavedPredicate(primAnd);
		return savedPred;
	}

	/**
	 * Builds one EntityMappingPredicate value object: the named metafield EQ the given value, not
	 * negated, with no next or sub predicate. Its mapped values array holds a single FieldValue
	 * that carries the tariff gkey and id.
	 */
	private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {
		ValueObject vao = new ValueObject("EntityMappingPredicate");
		FieldValue[] fv;
		FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
		FieldValue[] values = {fv1};
		fv=values;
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
	 * The three hooks below are left empty, so they add nothing whenever they are called. Each
	 * test builds the primary contracts, addendum links and customer contracts it needs itself.
	 */
	@Override
	public void createContractAddendums() {
	}

	@Override
	public void createPrimaryContracts() {
	}

	@Override
	public void createCustomerContracts() {
	}

	/**
	 * The service type is found or created with the INV extract entity, while the invoice type
	 * created later uses MARINE.
	 */
	public void createServiceTypes() {
		_servType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _SERVICE_TYPE_ID1, SERVICE_TYPE_DESCRIPTION1);
	}

	public void createTariffs() {
		// create the tariff for the invoice
		
		_tariff1 = Tariff.findOrCreateTariff(_servType, TARIFF_ID1, TARIFF_DESCRIPTION1);
		_tariff2 = Tariff.findOrCreateTariff(_servType, TARIFF_ID2, TARIFF_DESCRIPTION2);
		
		// Both tariffs are set to ACTIVE right after they are found or created.
		for (Tariff tariff : new Tariff[] { _tariff1, _tariff2 }) {
			tariff.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
		}
	}

	public void createTariffTaxes() {
		// VAT and sales tax are attached to tariff1 only. tariff2 gets no tariff tax here.
		_tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
		_tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
	}

	public void createTariffSurcharges() {
		// Makes tariff2 an included tariff of tariff1. cleanUpData removes this link before either
		// tariff.
		_tariff1Surcharge1 = TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
	}

	/**
	 * A runnable test from the command line which will execute all tests in this
	 * testcase.
	 * 
	 * @param inArgs
	 *            command line argument
	 */

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}


	/**
	 * Static and not final. The same id is used to create the service type, in the invoice type's
	 * predicate, and for the lookup in createInvoiceType.
	 */
	private static String _SERVICE_TYPE_ID1 = "CONT_ADD_SRV_TYPE";
	private static final String SERVICE_TYPE_DESCRIPTION1 = "Service Type ONE";
	
	
	static final String QUEUED = "QUEUED";

	// tariffs
	private Tariff _tariff1;
	private static final String TARIFF_ID1 = "WASH";
	private static final String TARIFF_DESCRIPTION1 = "WASH Tariff";
	

	/**
	 * tariff2 carries rates only in testHasCustContractAnd2BaseForTariff1AndAddendumForTariff2. It
	 * is also the included tariff of tariff1.
	 */
	private Tariff _tariff2;
	private static final String TARIFF_ID2 = "VACIS";
	private static final String TARIFF_DESCRIPTION2 = " VACIS Tariff";
	
	// tariff tax
	private TariffTax _tariff1Tax1;
	private TariffTax _tariff1Tax2;


	
	// tariff surcharges
	private TariffIncludedTariff _tariff1Surcharge1;
	
	//rates
	private TariffRate _contract1Tariff1Rate1;
	private TariffRate _contract1Tariff1Rate2;
	
	private TariffRate _contract2Tariff1Rate1;
	private TariffRate _addendum1Tariff1Rate1;
	
	private TariffRate _addendum1Tariff2Rate1;
	private TariffRate _addendum2Tariff1Rate1;
	
	//invoice information
	private InvoiceType _invoiceType;
	/**
	 * When non-null, cleanUpData deletes the chargeable marine event with this key through an
	 * extract session before any other cleanup, then sets it back to null.
	 */
	private Long _bexmGkey;
	/**
	 * Set by every test. cleanUpData deletes its parameter values, items and item taxes before the
	 * invoice itself.
	 */
	private Invoice _invoice;
	private static final String INVOICE_TYPE1 = "MARINE_TST1";
	private static final String INVOICE_TYPE_DESC = "MARINE INVOIEC TYPE TEST 1" ;



	private ServiceType _servType;
	
	//effective date of the invoice and of the service tariff rule
	private Date _effectiveDate;
	/**
	 * Created in setUp and deleted early in cleanUpData, before the tariff it maps to.
	 */
	private ServiceTariffRule _servTariffRule;
	/**
	 * VCLS1 is the vessel class value in the tariff rule. VESSELID and VV_ID1 are the vessel and
	 * visit values in the invoice type's predicate.
	 */
	private static final String VESSCLASSID1 = "VCLS1";
	public static final String VESSELID = "VSLID1";
    public static final String QUANTITY_UNIT = "MT";
	public static final String VV_ID1 = "VVID1";
	
	public static final String VSL_NAME1 = "TEST VESSEL 1";
	
	public static final String VSL_TYPE_ID1 = "VTP1";
	public static final String VSL_OPERATOR_NAME1 = "OPR1 NAME";
	public static final Long BATCH_ID = -1L;
	public static final Long EVENT_GKEY = -1L;
	public static final Double QUANTITY = 10.0d;
	public static final Long VSL_LOA_CM = 1700L;
	
	public static final Double VSL_NET_REVENUE_TONS = 2000.0D;
	
	public static final Double VSL_GROSS_REVENUE_TONS = 2500.0D;
	
	
}
