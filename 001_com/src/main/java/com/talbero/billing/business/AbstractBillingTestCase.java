/*
 * Builds a shared billing fixture for integration tests. setUp optionally empties billing tables
 * with raw SQL deletes, then opens a Hibernate session at FCY111. Inside that session it finds or
 * creates dates, currencies, an exchange rate, tax types, rates and groups, customers and
 * contracts, in an order where each step reads fields set by earlier steps, and then ends the
 * session. The delete methods empty referencing tables before the tables they point at, and any
 * failed statement fails the test. Other helpers let subclasses generate invoices in a yard
 * session, save invoice items, build saved-query predicates, read and persist config settings,
 * build calendars in the yard time zone, and send clone and customer-extract requests through
 * CrudDelegate.
 */
package com.talbero.billing.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.portal.context.ArgoUserContextProvider;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.IBatchInvoiceManager;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.model.AddendumContract;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.CurrencyExchangeRate;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.DiscountRate;
import com.talbero.billing.business.model.DiscountType;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.PrimaryContract;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.model.TaxGroupTax;
import com.talbero.billing.business.model.TaxRate;
import com.talbero.billing.business.model.TaxType;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.SecurityField;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.CodeTimer;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Base support for the Billing Integration suite of tests.
 */
public abstract class AbstractBillingTestCase extends BaseBillingTestCase {

	/**
	 * Constructor
	 */
	public AbstractBillingTestCase(String inS) {
		// Passes the test name to the base test case unchanged.
		super(inS);
	}

	/**
	 * Order matters here. Leftover data is released, and optionally deleted, before the base setUp
	 * runs. Every create step then runs inside the FCY111 session opened afterwards, and later
	 * steps read fields set by earlier ones; for example, tax rates need _vatTax and _lastWeek.
	 */
	protected void setUp() throws Exception {

		//
		// Make sure we delete any leftover test data from the database
		//
		releaseWhatEarlierTestsLeft();
		// Full deletion only happens when setDeleteTestData(true) was called before setUp. The
		// default false leaves existing rows in place.
		if (isDeleteTestData()) {
			deteCompleteTestData();
		}

		super.setUp();
		// Let's always start at FCY111
		startHibernateAtFcy111();

		// These fields are read from the thread context just set up by the FCY111 session, so they
		// reflect FCY111 scope.
		_complex = ContextHelper.getThreadComplex();
		_facility = ContextHelper.getThreadFacility();
		_user = ContextHelper.getThreadUserContext();

		// Replaces the field defaults "SALES" and "VATTEST" with ids from getUniqueId on every
		// setUp. This must come before createTaxTypes, which reads both fields.
		SALES_TAX_ID = (ArgoTestUtil.getUniqueId("SALES", 5));
		VAT_TAX_ID = (ArgoTestUtil.getUniqueId("VAT", 5));

		// Dates come first because the exchange rate, tax rates and contracts all use _lastWeek,
		// _yesterday or _nextWeek.
		createEffectiveDates();
		createCurrencies();
		createExchangeRates();

		// Tax types come before rates and group memberships, which refer to them, and groups come
		// before memberships. Customers follow because they take a tax group and a currency.
		createTaxTypes();
		createTaxRates();
		createTaxGroups();
		createTaxGroupTaxes();

		createCustomers();

		// Contracts must exist before customer contracts, addendum links and primary contracts,
		// which all reference _baseContract1; the customer and addendum links also use the
		// addendum contracts.
		createContracts();
		createCustomerContracts();
		createContractAddendums();
		createPrimaryContracts();

		// Closes the FCY111 session. Entities held in fields came from that session, which is why
		// getCustomer1 re-hydrates by key before reuse.
		endHibernate();

	}

	/**
	 * Deletes all billing test data from the database.
	 */
	protected void deteCompleteTestData() {

		// Cleanup runs in a fixed order: invoice types with invoices, then invoices again, then
		// contracts, then taxes. The first step itself calls deleteCompleteInvoicesTestData before
		// deleting invoice types, and the timer logs the start and the end.
		CodeTimer ct = new CodeTimer(LOGGER);
		ct.report("Delete test data started");

		// FIRST delete data of Invoice Type which has invoices
		deleteCompleteInvoiceTypeAndInvoicesData();
		// SECOND delete data which has invoices
		deleteCompleteInvoicesTestData();
		// THIRD Delete all Contracts data
		deleteCompleteContractsTestData();
		// 4th Delete all tax related data
		deleteCompleteTaxesTestData();

		ct.report("Delete test data completed");
	}

	/**
	 * Lists invoice-related tables in deletion order. LinkedHashSet keeps first-insertion order
	 * and ignores repeated adds, so the set holds eight names: message, credit item taxes, credit
	 * items, invoice item taxes, items, parm values, payment items, then bil_invoices.
	 */
	private Set<String> getTalblesToDeleteInvoices() {
		Set<String> invoiceTableSet = new LinkedHashSet<String>();
		//These table references invoice items
		invoiceTableSet.add("bil_invoice_message");
		//These table references invoice
		invoiceTableSet.add("bil_credit_item_taxes");
		invoiceTableSet.add("bil_credit_items");
		invoiceTableSet.add("bil_invoice_item_taxes");
		invoiceTableSet.add("bil_invoice_items");
		invoiceTableSet.add("bil_invoice_parm_values");
		invoiceTableSet.add("bil_payment_items");
		invoiceTableSet.add("bil_invoice_items");
		invoiceTableSet.add("bil_invoices");
		invoiceTableSet.add("bil_invoice_items");
		invoiceTableSet.add("bil_invoices");

		return invoiceTableSet;
	}

	/**
	 * Create Invoice Item
	 * 
	 * @param tariffRate
	 * @param inv
	 */
	public void createInvoiceItems(TariffRate tariffRate, Invoice inv) {
		// Bills a single unit at the tariff rate's amount, so rate billed and item amount are
		// equal; a rate of 25.0 gives 25.0 in both fields with quantity 1. The item is saved
		// through HibernateApi, so the caller needs an open session.
		InvoiceItem invoiceItem1 = new InvoiceItem();
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.ITEM_TARIFF_RATE, tariffRate);
		changes.setFieldChange(BillingField.ITEM_RATE_BILLED, tariffRate.getRateAmount());
		changes.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, new Double(1));
		changes.setFieldChange(BillingField.ITEM_INVOICE, inv);
		changes.setFieldChange(BillingField.ITEM_AMOUNT, tariffRate.getRateAmount());

		invoiceItem1.applyFieldChanges(changes);
		HibernateApi.getInstance().save(invoiceItem1);
	}

	/**
	 * Generate an invoice for the given Invoice Type and Customer. Returns the N4 database GKEY of the generated invoice to be used in subsequent tests.
	 *
	 * @return the invoice reference key
	 */
	protected Serializable generateInvoice(Serializable inCurrencyGkey, Serializable inCustomerGkey, Serializable inInvoiceTypeGkey, Date inEffectiveDate) {
		// A one-element array lets the lambda, which can only capture effectively final locals,
		// hand the invoice key back to this method.
		final Serializable[] invoiceGkey = new Serializable[1];

		// Runnable which creates an invoice and adds it to an array, inside a new transaction.
		// If we had an error, replay and show the developer.
		sessionForYard1111().invokeRunnable(() -> {

			// Entities are hydrated from keys inside the yard session, so callers pass plain keys
			// that stay usable across sessions.
			Currency currency = Currency.hydrate(inCurrencyGkey);
			InvoiceType invoiceType = InvoiceType.hydrate(inInvoiceTypeGkey);
			Customer customer = Customer.hydrate(inCustomerGkey);
			Invoice invoice = Invoice.createInvoice(inEffectiveDate, invoiceType, customer, customer, currency);

			try {
				// A BizViolation is reported through failOnException with the message "Unable to
				// generate invoice".
				getInvoiceManager().generate(invoice, null, Boolean.valueOf(true));

			} catch (BizViolation inBizViolation) {
				AbstractBillingTestCase.this.failOnException("Unable to generate invoice", inBizViolation);
			}

			// The key is stored in the array so it outlives the session the runnable ran in. The
			// method returns null if this line was never reached.
			invoiceGkey[0] = invoice.getPrimaryKey();
		}).throwIfError();

		// return the array element as a Serializable
		return invoiceGkey[0];
	}

	/**
	 * Deletes all invoice data directly from the database.
	 */
	protected void deleteCompleteInvoicesTestData() {

		// queryStr is declared outside the try so the failure message can show the statement that
		// threw.
		String queryStr = null;
		try {
			JdbcTemplate jt = getJdbcTemplate();

			// Referencing tables go first, before bil_invoices: messages, credit and invoice item
			// taxes, credit and invoice items, parameter values, payment items, and then
			// discounts.
			queryStr = "delete from bil_invoice_message";
			jt.execute(queryStr);

			queryStr = "delete from bil_credit_item_taxes";
			jt.execute(queryStr);

			queryStr = "delete from bil_credit_items";
			jt.execute(queryStr);

			queryStr = "delete from bil_invoice_item_taxes";
			jt.execute(queryStr);

			queryStr = "delete from bil_invoice_items";
			jt.execute(queryStr);

			queryStr = "delete from bil_invoice_parm_values";
			jt.execute(queryStr);

			queryStr = "delete from bil_payment_items";
			jt.execute(queryStr);

			queryStr = "delete from bil_invoice_items where invoice_gkey in (select gkey from bil_invoices where parent_invoice is not null)";
			jt.execute(queryStr);

			queryStr = "delete from bil_invoice_items where invoice_gkey in (select gkey from bil_invoices where parent_invoice is null)";
			jt.execute(queryStr);

			queryStr = "delete from bil_invoice_discounts";
			jt.execute(queryStr);
			
			 // Clearing parent_invoice breaks the links between child and parent invoices. Without
			 // it, the final delete would hit invoice rows that other invoice rows still point at.
			 queryStr = "UPDATE bil_invoices SET parent_invoice = null";
			 jt.execute(queryStr);

			queryStr = "delete from bil_invoices";
			jt.execute(queryStr);

		} catch (Exception e) {
			// assert false
			fail(":Exception found while executing query \n" + queryStr + "\n " + e.getMessage());
		}

	}

	/**
	 * Formats keys as a parenthesised comma list: keys 4 and 9 give "(4,9)", and an empty list
	 * gives "()".
	 */
	private StringBuffer getGkeysStr(List<Serializable> inGkeys) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("(");
		sbf.append(StringUtils.join(inGkeys, ","));
		sbf.append(")");
		
		return sbf;
	}

	/**
	 * Deletes all Invoicetypes and Invoices from db
	 */
	protected void deleteCompleteInvoiceTypeAndInvoicesData() {
		String queryStr = null;
		try {
			JdbcTemplate jt = getJdbcTemplate();
			 // Customer invoice type links, batch invoices and addresses are deleted first, then
			 // all invoices, and only then saved fields and invoice types. This way no invoice
			 // still refers to a type when the types are deleted.
			 queryStr = "delete from bil_customer_invoice_types";
			 jt.execute(queryStr);

			 queryStr = "delete from bil_batch_invoices";
			 jt.execute(queryStr);

			 queryStr = "delete from bil_address";
			 jt.execute(queryStr);

			deleteCompleteInvoicesTestData();

			queryStr = "delete from bil_invoice_type_saved_field";
			jt.execute(queryStr);

			queryStr = "delete from bil_invoice_type";
			jt.execute(queryStr);

		} catch (Exception e) {
			// assert false
			fail(":Exception found while deletion of InvoiceType " + e.getMessage());
		}

	}

	/**
	 * Deletes all contract, customer, currency and tariff data from db
	 */
	protected void deleteCompleteContractsTestData() {
		// tableName is tracked alongside queryStr so the failure message names the table whose
		// delete threw.
		String queryStr = null;
		String tableName = null;

		try {
			JdbcTemplate jt = getJdbcTemplate();
            // Only rows with a null scope_gkey are removed; scoped rows stay.
            tableName = "ref_entity_set_use";
			queryStr = "delete from " + tableName + " where scope_gkey is null";
			jt.execute(queryStr);

			// Tariff rate tiers are emptied before tariff rates, and the rates are emptied well
			// before bil_contracts and bil_tariffs near the end.
			tableName = "bil_tariff_rate_tiers";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			tableName = "bil_tariff_rates";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			// customercontracts on basecontract
			tableName = "bil_customer_contracts";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			tableName = "bil_primary_contracts";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			tableName = "bil_addendum_contracts";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			tableName = "bil_tariff_rates";
			queryStr = "delete from " + tableName + " where contract_gkey in (select gkey from bil_contracts)";
			jt.execute(queryStr);

			// Volume discount statistics, rules and types are cleared in that order. Payments and
			// credits follow, all before bil_customer.
			tableName = "bil_volume_discount_statistics";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			tableName = "bil_volume_discount_rules";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			tableName = "bil_volume_discount_types";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);
						
			tableName = "bil_payments";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);	
						
			tableName = "bil_credits";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);
			

			tableName = "bil_customer_contracts";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			tableName = "bil_customer";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			// Exchange rates go before currencies. The filtered statement below shows that they
			// reference currencies through currency_gkey and from_currency_gkey.
			tableName = "bil_currency_exchange_rates";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			tableName = "bil_currency_exchange_rates";
			queryStr = "delete from " + tableName + " where currency_gkey in (select gkey from bil_currencies) or from_currency_gkey in (select gkey from bil_currencies)";
			jt.execute(queryStr);

			tableName = "bil_currencies";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			// Contracts are deleted only after tariff rates and after the customer, primary and
			// addendum contract rows.
			tableName = "bil_contracts";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			tableName = "bil_contracts";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			// Included-tariff and tariff-tax rows go before bil_tariffs.
			tableName = "bil_tariff_included_tariffs";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			tableName = "bil_tariff_taxes";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

			tableName = "bil_tariffs";
			queryStr = "delete from " + tableName;
			jt.execute(queryStr);

		} catch (Exception e) {
			// Any exception fails the test and names the table being deleted at that moment.
			fail(":Exception found while deletion of " + tableName + " " + e.getMessage());
		}

	}

	/**
	 * Deletes all tax data from db
	 */
	protected void deleteCompleteTaxesTestData() {
		String queryStr = null;

		try {
			JdbcTemplate jt = getJdbcTemplate();

			// Tax rates and tax group members are deleted before bil_tax_types. Tariff taxes are
			// deleted again here because this method can also be called on its own.
			queryStr = "delete from ref_entity_set_use where scope_gkey is null";
			jt.execute(queryStr);

			queryStr = "delete from bil_invoice_item_taxes";
			jt.execute(queryStr);

			queryStr = "delete from bil_tax_rates";
			jt.execute(queryStr);

			queryStr = "delete from bil_tax_group_taxes";
			jt.execute(queryStr);

			queryStr = "delete from bil_tariff_taxes";
			jt.execute(queryStr);

			queryStr = "delete from bil_tax_types";
			jt.execute(queryStr);

		} catch (Exception e) {
			fail(":Exception found while deletion of Taxes " + e.getMessage());
		}
	}

	public JdbcTemplate getJdbcTemplate() {
		// A new JdbcTemplate is built on each call over the data source of the "dbHelper" bean.
		return new JdbcTemplate(getDatabaseHelper().getDataSource());
	}

	public DatabaseHelper getDatabaseHelper() {
		// The bean is looked up by name on every call and is not cached.
		return (DatabaseHelper)Roastery.getBean("dbHelper");
	}

	/**
	 * Utility class to create and initialize a set of useful effective dates centered on a given "today".
	 */
	private void createEffectiveDates() {
		// This is the eventual "now"
		Calendar c = Calendar.getInstance();

		// A useful set of transition dates around a given "now"

		// a week from now
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) + 7);
		// Each set call reads the current fields of c, so the offsets accumulate. Starting from
		// today T, this gives T+7. The time of day stays at the current time because set(year,
		// month, day) leaves the hour fields alone.
		_nextWeek = c.getTime();

		// a day ago
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - 8);
		// Starting from T+7, subtracting 8 lands on T-1.
		_yesterday = c.getTime();

		// a week ago
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - 7);
		// Starting from T-1, subtracting 7 gives T-8. For example, if today is the 20th, nextWeek
		// is the 27th, yesterday the 19th and lastWeek the 12th.
		_lastWeek = c.getTime();

		// a month ago
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - 31);
		// Starting from T-8, subtracting 31 gives T-39. Calendar is lenient by default, so a day
		// below 1 rolls back into earlier months.
		_lastMonth = c.getTime();

		// a month ago
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - 31);
	}

	/**
	 * Utility class to create and initialize a set of useful currencies for testing.
	 */
	public void createCurrencies() {

		// Both currencies use _CURRENCYSIGNIFICANTDIGITS, which is 2, and are looked up by the ids
		// "CANTEST" and "USTEST".
		_canadianCurrency = Currency.findOrCreateCurrency(_CANADIAN_CURRENCY_ID, _CANADIAN_CURRENCY_SYMBOL, _CANADIAN_CURRENCY_DESCRIPTION,
			_CURRENCYSIGNIFICANTDIGITS);
		_usCurrency = Currency.findOrCreateCurrency(_US_CURRENCY_ID, _US_CURRENCY_SYMBOL, _US_CURRENCY_DESCRIPTION, _CURRENCYSIGNIFICANTDIGITS);
		

	}

	public void createExchangeRates() {
		// Needs both currencies and _lastWeek already set. It passes _lastWeek as the date and 1.2
		// as the rate.
		_canadianToUsExchangeRate = CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, _usCurrency, _lastWeek, _CANADIAN_TO_US_EXCHANGE);
	}

	/**
	 * Utility class to create and initialize discount types.
	 */
	public void createDiscounts() {
		// setUp does not call this method. A subclass must call it before createDiscountRates,
		// which reads _bigDiscount and _littleDiscount.
		_bigDiscount = DiscountType.findOrCreateDiscountType(_BIG_DISCOUNT_ID, _BIG_DISCOUNT_DESCRIPTION);

		_littleDiscount = DiscountType.findOrCreateDiscountType(_LITTLE_DISCOUNT_ID, _LITTLE_DISCOUNT_DESCRIPTION);
	}

	/**
	 * Utility class to create and initialize discount rates.
	 */
	public void createDiscountRates() {

		// Both rates are dated _lastWeek, at 0.5 and 0.1. If createDiscounts has not run, the
		// discount type arguments are null.
		_bigDiscountRate = DiscountRate.findOrCreateDiscountRate(_bigDiscount, _lastWeek, _BIG_DISCOUNT_RATE, 0D, null);
		_littleDiscountRate = DiscountRate.findOrCreateDiscountRate(_littleDiscount, _lastWeek, _LITTLE_DISCOUNT_RATE, 0D, null);
	}

	/**
	 * Utility class to create and initialize tax types. These are tax types without rates. You can use the provided tax rates to associate rate values with these tax types.
	 */
	public void createTaxTypes() {
		// Reads VAT_TAX_ID and SALES_TAX_ID as reset by setUp, so it must run after those
		// assignments.
		_vatTax = TaxType.findOrCreateTaxType(VAT_TAX_ID, _vatTaxDesc);
		_salesTax = TaxType.findOrCreateTaxType(SALES_TAX_ID, _salesTaxDesc);
	}

	/**
	 * Utility class to create and initialize tax rates.
	 */
	public void createTaxRates() {
		// getEffectiveDate returns _lastWeek, so both rates are dated T-8: VAT at 0.05 and sales
		// at 0.0725. These getters are public and non-final, so a subclass can override them to
		// change the rates or the date used here.
		_vatTaxRate = TaxRate.findOrCreateTaxRate(getVatTax(), getEffectiveDate(), getVatRate());
		_salesTaxRate = TaxRate.findOrCreateTaxRate(getSalesTax(), getEffectiveDate(), getSalesRate());
	}

	/**
	 * Read by createTaxRates; the default is _vatRate, 0.05.
	 */
	public Double getVatRate() {
		return _vatRate;
	}

	/**
	 * Read by createTaxRates; the default is _salesRate, 0.0725.
	 */
	public Double getSalesRate() {
		return _salesRate;
	}

	public TaxType getVatTax() {
		return _vatTax;
	}

	public TaxType getSalesTax() {
		return _salesTax;
	}

	/**
	 * Tax rates are dated with this value. It returns _lastWeek, so it is null until
	 * createEffectiveDates has run.
	 */
	public Date getEffectiveDate() {
		return _lastWeek;
	}

	/**
	 * Utility class to create and initialize tax groups. Tax Groups are collections of tax types that are referenced by customers in order to select which taxes are associated with them.
	 */
	public void createTaxGroups() {
		// Creates group 1 with id "ALLTEST" and group 2 with id "FEDTEST". Their members are added
		// in createTaxGroupTaxes, which must run afterwards.
		_taxGroup1 = TaxGroup.findOrCreateTaxGroup(_TAX_GROUP_ID1, _TAX_GROUP_DESCRIPTION1);
		_taxGroup2 = TaxGroup.findOrCreateTaxGroup(_TAX_GROUP_ID2, _TAX_GROUP_DESCRIPTION2);
	}

	/**
	 * Utility class to create and initialize tax group taxes. These are which actual tax types are in a group.
	 */
	public void createTaxGroupTaxes() {
		// Tax Group1 has VAT and Sales Tax
		_taxGroupTax1Vat = TaxGroupTax.findOrCreateTaxGroupTax(_taxGroup1, _vatTax);
		_taxGroupTax1Stx = TaxGroupTax.findOrCreateTaxGroupTax(_taxGroup1, _salesTax);

		// Tax Group2 has VAT only
		_taxGroupTax2Vat = TaxGroupTax.findOrCreateTaxGroupTax(_taxGroup2, _vatTax);
	}

	/**
	 * Utility class to create and initialize customers. Customer 1 is subject to VAT and sales tax, customer 2 to VAT only.
	 */
	public void createCustomers() {
		// Customer1 is subject to taxes per Tax Group 1
		setCustomer1(Customer.findOrCreateCustomer(getCustomerId1(), _CUSTOMER_NAME1, _canadianCurrency, _taxGroup1, BizRoleEnum.LINEOP));
		// Customer 1 gets the Canadian currency with group 1 and is stored through setCustomer1,
		// so getCustomer1 can later reload it by key. Customer 2 gets the US currency with group
		// 2.
		_customer2 = Customer.findOrCreateCustomer(_CUSTOMER_ID2, _CUSTOMER_NAME2, _usCurrency, _taxGroup2, BizRoleEnum.LINEOP);
	}

	/**
	 * Utility class to create and initialize contracts.
	 */
	public void createContracts() {
		// Two base contracts and two addendum contracts are created the same way, differing only
		// in id, description and contract type.
		_baseContract1 = Contract.findOrCreateContract(_BASE_CONTRACT_ID1, _BASE_CONTRACT_DESCRIPTION1, ContractTypeEnum.BASE);
		_baseContract2 = Contract.findOrCreateContract(_BASE_CONTRACT_ID2, _BASE_CONTRACT_DESCRIPTION2, ContractTypeEnum.BASE);
		_addendumContract1 = Contract.findOrCreateContract(_ADDENDUM_CONTRACT_ID1, _ADDENDUM_CONTRACT_DESCRIPTION1, ContractTypeEnum.ADDENDUM);
		_addendumContract2 = Contract.findOrCreateContract(_ADDENDUM_CONTRACT_ID2, _ADDENDUM_CONTRACT_DESCRIPTION2, ContractTypeEnum.ADDENDUM);
	}

	/**
	 * Utility class to create and initialize contract addendum.
	 */
	public void createContractAddendums() {
		// Addendum 1 is attached to base contract 1 at _yesterday (T-1) and addendum 2 at
		// _nextWeek (T+7). This gives one link dated before setUp and one dated after it.
		_contract1Addendum1 = AddendumContract.findOrCreateAddendumContract(_baseContract1, _addendumContract1, _yesterday);
		_contract1Addendum2 = AddendumContract.findOrCreateAddendumContract(_baseContract1, _addendumContract2, _nextWeek);
	}

	/**
	 * Utility class to create and initialize Primary Contract.
	 */
	public void createPrimaryContracts() {
		// The primary contract dated _lastWeek is passed through active(), and the returned value
		// is stored.
		_primaryContract1 = PrimaryContract.findOrCreatePrimaryContract(_baseContract1, _lastWeek).active();
	}

	public void createCustomerContracts() {
		// Because createCustomers already stored customer 1, getCustomer1 reloads it by key in the
		// current session. The link joins base contract 1 and addendum contract 1 from _lastWeek,
		// and in setUp it is created before the addendum links.
		_custContract1 = CustomerContract.findOrCreateCustomerContract(getCustomer1(), _baseContract1, _addendumContract1, _lastWeek);
	}

	/**
	 * Builds a saved predicate value object holding raw values, bypassing the ValueHolder, since saved queries need raw values.
	 */
	public ValueObject createVaoEntry(long inOrder, MetafieldId inMetafieldId, PredicateVerbEnum inVerbEnum, Object inValue) {
		// The caller supplies order, metafield, verb and value. The UI value is left null,
		// negation is false and the parameter type is NO_PARM.
		ValueObject vao = new ValueObject("SavedPredicate");
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, inMetafieldId);
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, inVerbEnum); vao.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE, inValue);
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE, null);
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_ORDER, inOrder); vao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, Boolean.FALSE);
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM);

		return vao;
	}

	/**
	 * These dates are set by createEffectiveDates relative to when setUp runs, and are null before
	 * then.
	 */
	public Date _lastMonth;
	public Date _lastWeek;
	public Date _yesterday;
	public Date _nextWeek;
	public Currency _canadianCurrency;

	public String _CANADIAN_CURRENCY_ID = "CANTEST";
	public String _CANADIAN_CURRENCY_SYMBOL = "CAN$$";

	public String _CANADIAN_CURRENCY_DESCRIPTION = "Canadian Dollar";
	public Currency _usCurrency;
	/**
	 * Shared by both test currencies.
	 */
	public Long _CURRENCYSIGNIFICANTDIGITS = 2L;

	public String _US_CURRENCY_ID = "USTEST";

	public String _US_CURRENCY_SYMBOL = "US$$";
	public String _US_CURRENCY_DESCRIPTION = "US Dollar";
	public Double _CANADIAN_TO_US_EXCHANGE = 1.2D;
	public CurrencyExchangeRate _canadianToUsExchangeRate;
	public DiscountType _bigDiscount;
	private String _BIG_DISCOUNT_ID = "BIG";
	private String _BIG_DISCOUNT_DESCRIPTION = "Big Discount";
	/**
	 * The rates 0.5 and 0.1 are read only by createDiscountRates.
	 */
	private Double _BIG_DISCOUNT_RATE = 0.5D;
	public DiscountType _littleDiscount;
	private String _LITTLE_DISCOUNT_ID = "LITTEL";
	private String _LITTLE_DISCOUNT_DESCRIPTION = "Little Discount";
	private Double _LITTLE_DISCOUNT_RATE = 0.1D;

	public DiscountRate _bigDiscountRate;
	public DiscountRate _littleDiscountRate;
	public TaxType _vatTax;
	/**
	 * setUp replaces this with an id from getUniqueId; the initial value holds only until then.
	 * The same applies to SALES_TAX_ID.
	 */
	public String VAT_TAX_ID = "VATTEST";
	public TaxType _salesTax;
	public String SALES_TAX_ID = "SALES";
	public TaxGroup _taxGroup1;
	public TaxRate _vatTaxRate;
	public TaxRate _salesTaxRate;
	public TaxGroup _taxGroup2;
	private String _TAX_GROUP_ID2 = "FEDTEST";
	private String _TAX_GROUP_DESCRIPTION2 = "Federal District";
	public TaxGroupTax _taxGroupTax1Vat;
	public TaxGroupTax _taxGroupTax1Stx;
	public TaxGroupTax _taxGroupTax2Vat;
	public Customer _customer2;
	public String _CUSTOMER_ID2 = "CUST2";
	public Contract _baseContract1;
	public Contract _baseContract2;
	public Contract _addendumContract1;
	public Contract _addendumContract2;
	public PrimaryContract _primaryContract1;
	public CustomerContract _custContract1;
	public AddendumContract _contract1Addendum1;
	public AddendumContract _contract1Addendum2;
	public Yard _yard;
	public Facility _facility;
	public String _FACILITY = "FCY111";
	public Complex _complex;
	public String _COMPLEX = "CPX11";
	public UserContext _user;
	/**
	 * Default VAT rate returned by getVatRate.
	 */
	public Double _vatRate = 0.05D;

	public String _CUSTOMER_NAME2 = "Customer TWO";

	public static final String _salesTaxDesc = "Sales Tax";
	public static final String _vatTaxDesc = "Value Added Tax";
	public Double _salesRate = 0.0725D;

	private String _TAX_GROUP_ID1 = "ALLTEST";
	private String _TAX_GROUP_DESCRIPTION1 = "Subject to all taxes";

	/**
	 * Private field, reached through getCustomer1 and setCustomer1.
	 */
	private Customer _customer1;
	private String _customerId1 = "CUST1";
	private String _CUSTOMER_NAME1 = "Customer ONE";
	private String _BASE_CONTRACT_ID1 = "BASE1";
	private String _BASE_CONTRACT_DESCRIPTION1 = "Base contract ONE";
	private String _BASE_CONTRACT_ID2 = "BASE2";
	private String _BASE_CONTRACT_DESCRIPTION2 = "Base contract TWO";
	private String _ADDENDUM_CONTRACT_ID1 = "ADDENDUM1";
	private String _ADDENDUM_CONTRACT_DESCRIPTION1 = "Addendum contract ONE";
	private String _ADDENDUM_CONTRACT_ID2 = "ADDENDUM2";
	private String _ADDENDUM_CONTRACT_DESCRIPTION2 = "Addendum contract TWO";
	/**
	 * False by default, so setUp skips full deletion unless a subclass sets it first.
	 */
	private boolean _deleteTestData;

	// Predicate values matching Queued & Partial
	private static Serializable[] QUEUED_PARTIAL_VALUE = { "QUEUED", "PARTIAL" };
	// Value of Queued & Partial UI
	private static String QUEUED_PARTIAL_UI_VALUE = "[QUEUED,PARTIAL]";
	/**
	 * Used by the CodeTimer that reports cleanup start and completion.
	 */
	private static final Logger LOGGER = Logger.getLogger(AbstractBillingTestCase.class);

	/**
	 * Read by createCustomers and getCustomer1. Calling setCustomerId1 before setUp changes which
	 * customer id they use.
	 */
	public String getCustomerId1() {
		return _customerId1;
	}

	/**
	 * @param inCustomerId1
	 */
	public void setCustomerId1(String inCustomerId1) {
		_customerId1 = inCustomerId1;
	}

	/**
	 * Returns customer 1, re-hydrated if already known, otherwise found or created.
	 */
	public Customer getCustomer1() {
		// A customer that is already known is reloaded by its key, so the returned entity belongs
		// to the current session. Otherwise customer 1 is found or created, which needs
		// _canadianCurrency and _taxGroup1 to be set already.
		if (_customer1 != null) {
			_customer1 = Customer.hydrate(_customer1.getCustGkey());
		} else {
			_customer1 = Customer.findOrCreateCustomer(getCustomerId1(), _CUSTOMER_NAME1, _canadianCurrency, _taxGroup1, BizRoleEnum.LINEOP);
		}

		return _customer1;
	}

	/**
	 * @param inCustomer1
	 */
	public void setCustomer1(Customer inCustomer1) {
		_customer1 = inCustomer1;
	}


	/**
	 * Builds an IN predicate on the given status field matching QUEUED or PARTIAL, with
	 * "[QUEUED,PARTIAL]" as its display value, not negated and with the given order.
	 */
	public static ValueHolder createQueuedOrPartialPredicateValueHolder(MetafieldId inStatusField, int inOrder) {
		ValueHolder queuedOrPartial = SavedPredicate.createPredicateValueHolder(inStatusField, PredicateVerbEnum.IN, QUEUED_PARTIAL_VALUE, QUEUED_PARTIAL_UI_VALUE, inOrder, false,
			PredicateParmEnum.NO_PARM, null, null);
		return queuedOrPartial;
	}

	public void setSetting(Config inConfig, Object inValue) {
		// Persists only when the thread has a user context; with none, the call does nothing. The
		// maximum scope level is used both as the level and as the index of the scope key, so a
		// level of 4 stores the setting under the coordinate at index 4.
		ConfigProvider cp = (ConfigProvider)Roastery.getBean("configProvider");
		UserContext userContext = ContextHelper.getThreadUserContext();
		if (userContext != null) {
			ScopeCoordinates scopeCoordinates = userContext.getScopeCoordinate();
			long scope = scopeCoordinates.getMaxScopeLevel();
			Serializable scopeGkey = scopeCoordinates.getScopeLevelCoord((int)scope);
			cp.persistConfigSetting(userContext, inConfig, inValue, scope, scopeGkey);
		}
	}

	/**
	 * @param inConfig
	 */
	public Object getSetting(Config inConfig) {
		// Reads the effective value of the setting for the thread's current user context.
		ConfigProvider cp = (ConfigProvider)Roastery.getBean("configProvider");
		UserContext userContext = ContextHelper.getThreadUserContext();
		return cp.getEffectiveSetting(userContext, inConfig);
	}

	/**
	 * @param inRequestedDay
	 */
	public Calendar getDate(int inRequestedDay, int inHour, int inMinute, int inMillSec, int inSec) {
		// Wraps the calendar work in its own startHibernateAtYard1111 and endHibernate pair, used
		// to reach the test user's time zone.
		startHibernateAtYard1111();
		// Starts from the current instant in that zone. Only hour, minute, second and millisecond
		// are overwritten, so the date is still today before the day offset is applied.
		Calendar calendar = new GregorianCalendar(getTestUserContextAtYrd1111().getTimeZone());
		// Put in the default hour.
		calendar.set(Calendar.HOUR_OF_DAY, inHour);
		calendar.set(Calendar.MINUTE, inMinute);
		calendar.set(Calendar.MILLISECOND, inMillSec);
		calendar.set(Calendar.SECOND, inSec);

		// Now move it if we need to.
		calendar.add(Calendar.DAY_OF_MONTH, inRequestedDay);
		endHibernate();
		return calendar;
	}

	/**
	 * Midnight on the day that is inRequestedDay days from today.
	 */
	public Calendar getDate(int inRequestedDay) {
		return getDate(inRequestedDay, 0, 0, 0, 0);
	}

	public Calendar getExtractSessionDate(int inRequestedDay, int inHour, int inMinute, int inMillSec, int inSec) {
		// Builds the same calendar as getDate but opens and ends no session of its own.
		Calendar calendar = new GregorianCalendar(getTestUserContextAtYrd1111().getTimeZone());
		calendar.set(Calendar.HOUR_OF_DAY, inHour);
		calendar.set(Calendar.MINUTE, inMinute);
		calendar.set(Calendar.MILLISECOND, inMillSec);
		calendar.set(Calendar.SECOND, inSec);

		// Now move it if we need to.
		calendar.add(Calendar.DAY_OF_MONTH, inRequestedDay);

		return calendar;
	}

	/**
	 * Sleep N seconds
	 *
	 * @param inSecs Integer
	 */
	public void sleep(int inSecs) {
		try {
			// The product is computed in int, so inSecs must stay below 2,147,484 for the
			// millisecond count to remain positive.
			Thread.sleep(inSecs * 1000);
		} catch (InterruptedException e) {
			// An interruption fails the test with an empty message.
			failOnException("", e);
		}
	}

	/**
	 * @param inCurrencyGkey
	 * @param inTaxGrpGkey
	 * @param inCreditStatus
	 */
	public BizResponse extractLineOperatorsFromN4(Serializable inCurrencyGkey, Serializable inTaxGrpGkey, CreditStatusEnum inCreditStatus) {
		// Carries the currency, tax group and credit status filters plus login parameters, and is
		// dispatched through CrudDelegate by action name.
		BizRequest extractLopReq = new BizRequest(getTestUserContextAtYrd1111());

		extractLopReq.setParameter(BillingField.CUST_PREFERRED_CURRENCY.getFieldId(), inCurrencyGkey);

		extractLopReq.setParameter(BillingField.CUST_TAX_GROUP.getFieldId(), inTaxGrpGkey);

		extractLopReq.setParameter(BillingField.CUST_CREDIT_STATUS.getFieldId(), inCreditStatus);

		extractLopReq.setParameter(SecurityField.BUSER_UID.getFieldId(), "n4api");

		extractLopReq.setParameter(BillingBizMetafield.APEX_USER_PASSWORD.getFieldId(), "<APEX_USER_PASSWORD>");

		return CrudDelegate.executeBizRequest(extractLopReq, "bilGetLineOpCustomersFromApex");
	}

	/**
	 * Gets the Invoice Manager registered in Spring.
	 */
	public IInvoiceManager getInvoiceManager() {
		// Looked up by bean name on each call.
		return (IInvoiceManager)Roastery.getBean("invoiceManager");
	}

	/**
	 * Gets the Batch Invoice Manager registered in Spring.
	 */
	public IBatchInvoiceManager getBatchInvoiceManager() {
		// Looked up by bean name on each call.
		return (IBatchInvoiceManager)Roastery.getBean("batchInvoiceManager");
	}

	/**
	 * Works like cloneContract(UserContext, Serializable[], Date), but uses a user context at yard 1111.
	 *
	 * @param inContractGkeys
	 * @param inEffectiveDate
	 */
	public BizResponse cloneContract(@Nullable Serializable[] inContractGkeys, @Nullable Date inEffectiveDate) {
		// Delegates using the test user context at yard 1111. A null key array or date is passed
		// through unchanged.
		return cloneContract(getTestUserContextAtYrd1111(), inContractGkeys, inEffectiveDate);
	}

	/**
	 * This mimics calling bilCloneContract: it sends a single request to the clone action, including the effective date parameter.
	 *
	 * @param inUserContext
	 * @param inContractGkeys
	 * @param inEffectiveDate An unspecified date is "now"
	 */
	public BizResponse cloneContract(UserContext inUserContext, Serializable[] inContractGkeys, @Nullable Date inEffectiveDate) {
		BizRequest req = new BizRequest(inUserContext);
		req.setParameter(BillingBizMetafield.CONTRACT_EFFECTIVE_DATE.getFieldId(), inEffectiveDate);
		CrudOperation crud = new CrudOperation();
		crud.setPrimaryKeys(inContractGkeys);
		req.addCrudOperation(crud);//this the line that tells CrudDelegate what we're intending to act on
		return CrudDelegate.executeBizRequest(req, "bilCloneContract");
	}

	public ServicesManager getServicesManager() {
		return (ServicesManager)Roastery.getBean("servicesManager");
	}

	/**
	 * @return UserContext an admin user context located at yard 1111
	 */
	public UserContext getAdminUserContextAtYrd1111() {
		// A global-user session is used to find or create the user "admin" and to read the complex
		// and yard. Scope coordinates are built from the operator, complex, facility and yard keys
		// in that order. The session ends before returning, and the context is returned after it.
		startHibernateWithGlobalUser();
		ArgoUser user = ArgoUser.findOrCreateArgoUser("admin", "admin", "admin", "admin");
		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider)PortalApplicationContext.getBean("userContextProvider");
		ScopeCoordinates scopeCoordinates = new ScopeCoordinates(new Serializable[] { getCpx11().getCpxOperator().getPrimaryKey(), getCpx11().getCpxGkey(),
			getYrd1111().getYrdFacility().getFcyGkey(), getYrd1111().getYrdGkey() });
		UserContext userContext = contextProvider.createUserContext(user.getBuserGkey(), "admin", scopeCoordinates);
		endHibernate();

		return userContext;
	}

	/**
	 * The rate billed comes from inFixedAmount and the item amount from inRateBilled. For example,
	 * createInvoiceItem(rate, inv, 10.0, 2.0) stores rate billed 2.0 and amount 10.0, with
	 * quantity 1.0. Like createInvoiceItems, it saves through the current session.
	 */
	public void createInvoiceItem(TariffRate inTariffRate, Invoice inInvoice, Double inRateBilled, Double inFixedAmount) {
		InvoiceItem invoiceItem1 = new InvoiceItem();
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.ITEM_TARIFF_RATE, inTariffRate);
		changes.setFieldChange(BillingField.ITEM_RATE_BILLED, inFixedAmount);
		changes.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, new Double(1.0));
		changes.setFieldChange(BillingField.ITEM_INVOICE, inInvoice);
		changes.setFieldChange(BillingField.ITEM_AMOUNT, inRateBilled);

		invoiceItem1.applyFieldChanges(changes);
		HibernateApi.getInstance().save(invoiceItem1);
	}

	/**
	 * Read at the start of setUp to decide whether to run the full table deletion.
	 */
	public boolean isDeleteTestData() {
		return _deleteTestData;
	}

	/**
	 * Must be called before setUp to take effect for that run.
	 */
	public void setDeleteTestData(boolean inDeleteTestData) {
		_deleteTestData = inDeleteTestData;
	}

}
