/*
 * JUnit tests of how payment items apply payments to billing invoices. They check that items lower
 * the amount owed, that a draft invoice becomes FINAL once nothing is owed, and that items are
 * rejected for the wrong customer, the wrong currency, a repeated payment/invoice pair, or an
 * amount above the invoice or payment balance. setUp builds service types, tariffs, taxes, a rate,
 * one draft invoice and its items, and the tests share these through instance fields such as
 * _invoice1. Payment items are made either by saving field changes in the open session, where a
 * rule failure throws, or through CrudDelegate, where it comes back in a BizResponse. Each step
 * runs inside a start/end session pair, a PersistenceTemplate transaction or a scoped session
 * runnable.
 */
package com.talbero.billing.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceItemStatusEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.BillingSequenceProvider;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class GeneratePaymentSaTestSuite extends AbstractBillingTestCase {
	public GeneratePaymentSaTestSuite(String inS) {
		super(inS);
	}

	// Test Suite
	public static Test suite() {
		// Builds the suite by reflection, so every public void method whose name starts with
		// "test" runs as its own case.
		return new TestSuite(GeneratePaymentSaTestSuite.class);
	}

	@Override
	protected void setUp() throws Exception {
		// Must be set before super.setUp() so the base class setup sees the delete-test-data flag.
		setDeleteTestData(true);
		super.setUp();
		startHibernateAtFcy111();
		// The order matters: tariffs hang off _serviceType1, taxes and the rate need _tariff1, and
		// the invoice items need both the rate and the invoice.
		createServiceTypes();
		createTariffs();
		createTariffTaxes();
		createTariffRates();
		// createInvoice
		createInvoices();
		// Gives _invoice1 a nonzero total owed, which every payment test divides up.
		createInvoiceItems(_contract1Tariff1Rate, _invoice1);
		LogUtils.setFrameworkLogLevel(Level.WARN);
		LogUtils.setLogLevel(getClass(), Level.INFO);
		// Closes the setup session, so each test must open its own before touching entities.
		endHibernate();
	}

	public void testApplyPayment() throws BizViolation {
		startHibernateAtFcy111();
		// Only the payment item lowers the invoice balance, not the payment amount. If 200 were
		// owed, the payment would be 100 and the item 50, so owed should drop to 150.
		Double origTotalOwed = _invoice1.getInvoiceTotalOwed();
		// Create a payment
		Double payAmount = new Double(origTotalOwed / 2);
		Double payItemAmount = new Double(payAmount / 2);
		_payment1 = createPayment(payAmount);
		PaymentItem item = createPaymentItem(payItemAmount, _invoice1, _payment1);

		// Both sides are rounded to the payment currency's significant digits, using the facility
		// rounding mode and the user's locale, so that floating-point leftovers from the division
		// cannot fail the equality check.
		RoundingMode roundingMode = BillingSetting.getRoundingModeForCurrentFacility();
		Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
		Long payCurrencySigDigits = item.getPayitmPayment().getPayCurrency().getCurrencySignificantDigits();
		Double payItmAmount = ArgoUtils.round(item.getPayitmAmount(), payCurrencySigDigits.intValue(), roundingMode, userLocale);
		Double remainingAmount = ArgoUtils.round((new Double(origTotalOwed - _invoice1.getInvoiceTotalOwed())), payCurrencySigDigits.intValue(), roundingMode, userLocale);

		assertEquals("Invoice Total wrong after applying payment: " + item.getPayitmAmount() + " != " + origTotalOwed + " - " + _invoice1.getInvoiceTotalOwed(), payItmAmount, remainingAmount);
		endHibernate();
	}

	public void testApplyMultiplePayment() throws BizViolation {
		startHibernateAtFcy111();
		Double origTotalOwed = _invoice1.getInvoiceTotalOwed();
		// Create a couple payments
		Double payAmount1 = new Double(origTotalOwed / 4);
		Double payItemAmount1 = new Double(payAmount1 / 4);
		Double payAmount2 = new Double(origTotalOwed / 4);
		Double payItemAmount2 = new Double(payAmount2 / 4);
		_payment1 = createPayment(payAmount1);
		_payment2 = createPayment(payAmount2);

		PaymentItem item1 = createPaymentItem(payItemAmount1, _invoice1, _payment1);
		PaymentItem item2 = createPaymentItem(payItemAmount2, _invoice1, _payment2);

		// Sums the two item amounts as saved, so the check follows whatever amounts the payment
		// items actually stored.
		Double totalPayItemAmount = new Double(item1.getPayitmAmount() + item2.getPayitmAmount());
		Double originalMinusInvoiceOwed = new Double(origTotalOwed - _invoice1.getInvoiceTotalOwed());

		assertEquals("Invoice Total wrong after applying payment: " + item1.getPayitmAmount() + " + " + item2.getPayitmAmount() + " != " + origTotalOwed + " - " +
					_invoice1.getInvoiceTotalOwed(), totalPayItemAmount.intValue(), originalMinusInvoiceOwed.intValue());
		endHibernate();
	}

	/**
	 * When an invoice has a status of DRAFT and has had a bunch of payment items added, if total owed is zero, the 
	 * invoice should be set to FINAL. 
	 */
	public void testApplyCompletePayment() {
		startHibernateAtCpx11();
		// Reads the standalone-billing setting in a short complex-scope session so that the
		// finally block can restore it however the test ends.
		Boolean isStandAlonePrevSetting = (Boolean)getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
		endHibernate();
		try {
			startHibernateAtCpx11();
			// The setting is written at complex scope and committed before the facility-scope
			// session opens, so the invoice logic below runs with standalone mode on.
			setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
			endHibernate();
			startHibernateAtFcy111();
			// Re-reads the invoice by gkey because the object held from setUp belongs to an
			// earlier, closed session.
			_invoice1 = Invoice.hydrate(_invoice1.getInvoiceGkey());
			Customer customer = getCustomer1();
			Double origTotalOwed = _invoice1.getInvoiceTotalOwed();
			// Set the customer credit status to CASH
			customer.setFieldValue(BillingField.CUST_CREDIT_STATUS, CreditStatusEnum.CASH);
			_hibernateApi.save(customer);
			_invoice1.setFieldValue(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DRAFT);
			_hibernateApi.save(_invoice1);
			_hibernateApi.flush();
			// Create a couple payments
			Double payAmount = new Double(origTotalOwed / 2);
			Double payItemAmount = new Double(payAmount);
			_payment1 = createPayment(payItemAmount);
			_payment2 = createPayment(payItemAmount);

			PaymentItem item = createPaymentItem(payItemAmount, _invoice1, _payment1);
			// Re-hydrated to read the status as it stands after the first item is saved.
			_invoice1 = Invoice.hydrate(_invoice1.getInvoiceGkey());
			assertEquals("Invoice finalized by incomplete payment!", InvoiceStatusEnum.DRAFT, _invoice1.getInvoiceStatus());
			RoundingMode roundingMode = BillingSetting.getRoundingModeForCurrentFacility();
			Locale userLocale = ContextHelper.getThreadUserContext().getUserLocale();
			Long payCurrencySigDigits = item.getPayitmPayment().getPayCurrency().getCurrencySignificantDigits();
			Double payItmAmount = ArgoUtils.round(item.getPayitmAmount(), payCurrencySigDigits.intValue(), roundingMode, userLocale);
			Double remainingAmount = ArgoUtils.round((new Double(origTotalOwed - _invoice1.getInvoiceTotalOwed())), payCurrencySigDigits.intValue(), roundingMode, userLocale);


			// Logged at INFO, which setUp enabled for this class while lowering framework logging
			// to WARN.
			LOGGER.info("********************Payment Details******************************");
			LOGGER.info("origTotalOwed = " + origTotalOwed);
			LOGGER.info("payAmount = " + payAmount);
			LOGGER.info("payItemAmount = " + payItemAmount);
			LOGGER.info("payItmAmount = " + payItmAmount);
			LOGGER.info("remainingAmount = " + remainingAmount);
			LOGGER.info("Invoice = " + _invoice1);
			LOGGER.info("**************************************************");

			createPaymentItem(payItemAmount, _invoice1, _payment2);
			// The session is ended and a fresh one opened, so the FINAL check reads the invoice
			// state written by the second item rather than what the first session already held.
			endHibernate();
			startHibernateAtFcy111();
			_hibernateApi.flush();
			_invoice1 = Invoice.hydrate(_invoice1.getInvoiceGkey());
			assertEquals("Invoice not finalized by complete payment! " + _invoice1, InvoiceStatusEnum.FINAL, _invoice1.getInvoiceStatus());
			endHibernate();
		} finally {
			// Set the setting back to its previous value
			startHibernateAtCpx11();
			setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, isStandAlonePrevSetting);
			endHibernate();
		}
	}

	public void testApplyPaymentToWrongCustomer() throws BizViolation {
		// PersistenceTemplate runs the callback body in one transaction under the facility user
		// context. The payment and the failing item are created together in that transaction.
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtFcy111());

		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {

				Double origTotalOwed = _invoice1.getInvoiceTotalOwed();
				// Payment Amount / Invoice Amount
				Double payAmount = new Double(origTotalOwed / 2);
				// Apply Payment to invoice
				Double payItemAmount = new Double(payAmount / 2);
				_payment1 = createPayment(payAmount);
				// The customer is swapped to _customer2 after the payment is built but before the
				// item is made. The invoice still belongs to customer 1, so the item must be
				// refused with PAYMENT_ITEM_WRONG_CUSTOMER.
				_payment1.setFieldValue(BillingField.PAY_CUSTOMER, _customer2);

				try {
					createPaymentItem(payItemAmount, _invoice1, _payment1);
					fail("Payment applied to invoice with different customer did not create error!");
				} catch (Exception bf) {
					assertException(bf, BillingPropertyKeys.PAYMENT_ITEM_WRONG_CUSTOMER);
				}
			}
		});
	}

	public void testApplyPaymentToInvoiceTwice() throws BizViolation {
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtFcy111());
		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				Double origTotalOwed = _invoice1.getInvoiceTotalOwed();
				// Create a payment
				Double payAmount1 = new Double(origTotalOwed / 2);
				// Apply a quarter of the payment twice to the same invoice
				Double payItemAmount1 = new Double(payAmount1 / 4);
				// Both items use the same payment and invoice. The first is expected to save, and
				// the second must raise NON_UNIQUE_PAYMENT_ITEM. If the first one failed instead,
				// the key check would catch it.
				Double payItemAmount2 = new Double(payAmount1 / 4);
				_payment1 = createPayment(payAmount1);
				try {
					createPaymentItem(payItemAmount1, _invoice1, _payment1);
					createPaymentItem(payItemAmount2, _invoice1, _payment1);
					fail("Payment applied to invoice twice did not create error!");
				} catch (Exception bf) {
					assertException(bf, BillingPropertyKeys.NON_UNIQUE_PAYMENT_ITEM);
				}
			}
		});
	}

	public void testApplyPaymentInWrongCurrency() throws BizViolation {
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtFcy111());
		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				Double origTotalOwed = _invoice1.getInvoiceTotalOwed();
				// Create a payment
				Double payAmount = new Double(origTotalOwed / 2);
				// Apply half the payment to the invoice
				Double payItemAmount = new Double(payAmount / 2);
				_payment1 = createPayment(payAmount);
				// The payment is moved to US currency and the invoice to Canadian currency inside
				// the same transaction, so the item must fail with PAYMENT_ITEM_WRONG_CURRENCY.
				_payment1.setFieldValue(BillingField.PAY_CURRENCY, _usCurrency);
				_invoice1.setFieldValue(BillingField.INVOICE_CURRENCY, _canadianCurrency);
				try {
					createPaymentItem(payItemAmount, _invoice1, _payment1);
					fail("Payment applied to invoice with different currency did not create error!");
				} catch (Exception bf) {
					assertException(bf, BillingPropertyKeys.PAYMENT_ITEM_WRONG_CURRENCY);
				}
			}
		});
	}

	public void testApplyPaymentExceedsInvoiceBalance() throws BizViolation {
		startHibernateAtFcy111();
		_invoice1 = Invoice.hydrate(_invoice1.getInvoiceGkey());
		Double origTotalOwed = _invoice1.getInvoiceTotalOwed();
		// Create a couple payments
		Double payAmount1 = new Double(origTotalOwed);
		// Apply 3/4 of each payAmount to the same invoice
		Double payItemAmount1 = new Double(payAmount1 * .75);
		Double payAmount2 = new Double(origTotalOwed);
		Double payItemAmount2 = new Double(payAmount2 * .75);
		LogUtils.forceLogAtInfo(LOGGER, "Original owed " + origTotalOwed + " Payamount1 " + payAmount1 + " payItemAmount1 amount " + payItemAmount1 + "payAmount2 " + payAmount2
				+ "payItemAmount2 " + payItemAmount2);
		_payment1 = createPayment(payAmount1);
		_payment2 = createPayment(payAmount2);

		// The session is closed before calling CrudDelegate, which runs its own transaction and
		// reports failures in the response instead of throwing.
		endHibernate();

		// Create the PaymentItem through the CrudDelegate in order to test for exception
		// messages
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.PAYITM_PAYMENT, _payment1);
		changes.setFieldChange(BillingField.PAYITM_INVOICE, _invoice1);
		changes.setFieldChange(BillingField.PAYITM_AMOUNT, payItemAmount1);
		// Creates the item by entity name with a yard-level user context. This first item must
		// succeed so that the second one meets a reduced balance.
		BizResponse response = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "PaymentItem", null, changes);
		assertTrueResponseSuccess(response);

		changes = new FieldChanges();
		changes.setFieldChange(BillingField.PAYITM_PAYMENT, _payment2);
		changes.setFieldChange(BillingField.PAYITM_INVOICE, _invoice1);
		changes.setFieldChange(BillingField.PAYITM_AMOUNT, payItemAmount2);

		response = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "PaymentItem", null, changes);
		// Passes only if the response failed and carries the invoice-balance key.
		assertResponseFailed(response, BillingPropertyKeys.PAYMENT_ITEM_AMOUNT_EXCEEDS_INVOICE_BALANCE);
	}

	public void testApplyPaymentExceedsPaymentBalance() {
		startHibernateAtFcy111();
		_invoice1 = Invoice.hydrate(_invoice1.getInvoiceGkey());
		Double origTotalOwed = _invoice1.getInvoiceTotalOwed();

		Double payAmount1 = new Double(origTotalOwed / 2);
		// The item asks for 1.5 times its payment. If 200 were owed, the payment is 100 and the
		// item 150, which exceeds the payment but not the invoice's balance.
		Double payItemAmount1 = new Double(payAmount1 * 1.5);

		LogUtils.forceLogAtInfo(LOGGER, "Original owed " + origTotalOwed + " Payamount1 " + payAmount1 + " Remaining amount " + payItemAmount1);

		_payment1 = createPayment(payAmount1);

		endHibernate();

		// Create the PaymentItem through the CrudDelegate in order to test for exception
		// messages
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.PAYITM_PAYMENT, _payment1);
		changes.setFieldChange(BillingField.PAYITM_INVOICE, _invoice1);
		changes.setFieldChange(BillingField.PAYITM_AMOUNT, payItemAmount1);
		BizResponse response = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "PaymentItem", null, changes);
		assertResponseFailed(response, BillingPropertyKeys.PAYMENT_ITEM_AMOUNT_EXCEEDS_PAYMENT_BALANCE);
	}

	public void testToaddInvoiceItemAfterFullyPaid() {
		// One-element arrays carry keys out of the lambdas, which may only capture effectively
		// final locals. Each later session re-hydrates entities by these keys, because objects
		// from an earlier session are not attached to the next one.
		final Serializable[] custCurrencyGkey = new Serializable[1];
		final Serializable[] custGkey = new Serializable[1];
		final Serializable[] tariffRateGkey = new Serializable[1];
		final Serializable[] invGkey = new Serializable[1];

		// Standalone mode is switched on at complex scope in its own committed session before any
		// facility work starts. throwIfError makes a failed session fail the test.
		sessionForCpx11().invokeRunnable(() -> setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE))
				.throwIfError();

		// Builds a self-contained setup at the facility with find-or-create calls, so a rerun
		// reuses existing rows instead of duplicating them. It creates an invoice type, currency,
		// tax group, customer, base contract link, service type, tariff and a regular rate of 100
		// in the customer's currency.
		sessionForFacility111().invokeRunnable(() -> {
			// create invoice type
			InvoiceType.findOrCreateInvoiceType("bilInvType", "bilInvType", ExtractEntityEnum.INV);

			//create currency
			Currency custCurrency = Currency.findOrCreateCurrency("BRR", "BRR", "BRR", 2L);
			custCurrencyGkey[0] = custCurrency.getPrimaryKey();

			// create tax Group
			TaxGroup txGroup = TaxGroup.findOrCreateTaxGroup("BRRGRP", "BRRGRP");

			// create customer
			Customer cust = Customer.findOrCreateCustomer("BRR", "BRR", custCurrency, txGroup, BizRoleEnum.LINEOP);
			custGkey[0] = cust.getPrimaryKey();

			// create contract
			Contract baseContract = Contract.findOrCreateContract("BRRCTRACT", "BRRCTRACT", ContractTypeEnum.BASE);
			CustomerContract.findOrCreateCustomerContract(cust, baseContract, null, _yesterday);

			// create service type
			ServiceType srvType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "BRR_CLEAN", "BRR_CLEAN");
			Tariff tariff = Tariff.findOrCreateTariff(srvType, "BRR_TARIFF", "BRR_TARIFF");
			TariffRate trfRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, _yesterday, RateTypeEnum.REGULAR, 100d, null, null, null, "TR_RATE", custCurrency);

			tariffRateGkey[0] = trfRate.getPrimaryKey();
		}).throwIfError();

		// The invoice uses the same customer in both customer positions and the customer's
		// currency, so the payment below can match both.
		sessionForFacility111().invokeRunnable(() -> {
			//create invoice
			Invoice invoice = Invoice.createInvoice(ArgoUtils.timeNow(), InvoiceType.findInvoiceType("bilInvType"), Customer.hydrate(custGkey[0]), Customer.hydrate(custGkey[0]),
					Currency.hydrate(custCurrencyGkey[0]));

			// create invoice item
			createInvoiceItem(TariffRate.hydrate(tariffRateGkey[0]), invoice, 100.0, 100.0);
			invGkey[0] = invoice.getPrimaryKey();
		}).throwIfError();

		// The payment and its single item both equal the full amount owed, which should leave
		// nothing owed.
		sessionForFacility111().invokeRunnable(() -> {
			Invoice inv = Invoice.hydrate(invGkey[0]);
			Double payAmount = inv.getInvoiceTotalOwed();
			Double payItemAmount = inv.getInvoiceTotalOwed();
			Payment payment = createPayment(payAmount, inv.getInvoiceCurrency(), inv.getInvoiceContractCustomer());
			createPaymentItem(payItemAmount, inv, payment);
		}).throwIfError();

		// Checked in a separate session so the status is read as committed after the payment
		// session ended.
		sessionForFacility111().invokeRunnable(() -> {
			Invoice inv = Invoice.hydrate(invGkey[0]);
			assertEquals("Invoice not finalized by complete payment!", InvoiceStatusEnum.FINAL, inv.getInvoiceStatus());
		}).throwIfError();

		// Adding another item to the now FINAL invoice must fail. The message collector is
		// inspected instead of calling throwIfError, because the error is expected here.
		MessageCollector messageCollector = sessionForFacility111().invokeRunnable(() -> {
			Invoice inv = Invoice.hydrate(invGkey[0]);
			createInvoiceItem(TariffRate.hydrate(tariffRateGkey[0]), inv, 100.0, 100.0);
		}).getMessageCollector();
		TestUtils.assertResponseFailed(messageCollector, BillingPropertyKeys.ERRKEY__INVOICE_FINALIZED_ALREADY);
	}

	public void testApplyPaymentToNonFinalizedInvoice() throws BizViolation {
		startHibernateAtFcy111();
		Invoice invoice = Invoice.hydrate(_invoice1.getInvoiceGkey());
		Double origTotalOwed = invoice.getInvoiceTotalOwed();
		Double payAmount = new Double(origTotalOwed / 2);
		Double payItemAmount = new Double(payAmount / 2);
		_payment1 = createPayment(payAmount);
		Customer cust = getCustomer1();
		// The customer is given credit status OAC and the invoice forced back to DRAFT, the same
		// invoice state as in the complete-payment test but with a different credit status.
		cust.setFieldValue(BillingField.CUST_CREDIT_STATUS, CreditStatusEnum.OAC);
		_hibernateApi.save(cust);
		invoice.setFieldValue(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DRAFT);
		_hibernateApi.save(invoice);
		endHibernate();
		// Uses the CrudDelegate overload, which takes gkeys, so the detached invoice and payment
		// objects only need their keys readable.
		BizResponse br = createPaymentItem(getTestUserContextAtFcy111(), payItemAmount, invoice, _payment1);
		assertTrueResponseSuccess("Payment can be applied for non-finalized invoice for on-account customer!", br);
	}

	/**
	 * Saves through the HibernateApi singleton, so it needs an open session. Any validation
	 * failure surfaces as an exception from applyFieldChanges or save, which the callback tests
	 * catch.
	 */
	private static PaymentItem createPaymentItem(Double inAmount, Invoice inInvoice, Payment inPayment) {
		PaymentItem payItem = new PaymentItem();
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.PAYITM_PAYMENT, inPayment);
		changes.setFieldChange(BillingField.PAYITM_INVOICE, inInvoice);
		changes.setFieldChange(BillingField.PAYITM_AMOUNT, inAmount);
		payItem.applyFieldChanges(changes);
		HibernateApi.getInstance().save(payItem);
		return payItem;
	}

	/**
	 * Opens a session only to read the gkeys of the passed entities, closes it, then lets
	 * CrudDelegate create the item in its own transaction. Failures return in the BizResponse
	 * instead of throwing.
	 */
	private BizResponse createPaymentItem(UserContext inUserContext, Double inAmount, Invoice inInvoice, Payment inPayment) {
		startHibernateWithUser(inUserContext);
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.PAYITM_PAYMENT, inPayment.getPayGkey());
		changes.setFieldChange(BillingField.PAYITM_INVOICE, inInvoice.getInvoiceGkey());
		changes.setFieldChange(BillingField.PAYITM_AMOUNT, inAmount);
		endHibernate();
		return _crudDelegate.requestCreate(inUserContext, "PaymentItem", null, changes);
	}

	/**
	 * Defaults to US currency and customer 1, which match the currency and payee that
	 * createInvoices gives _invoice1.
	 */
	private Payment createPayment(Double inAmount) {
		return createPayment(inAmount, _usCurrency, getCustomer1());
	}

	/**
	 * Only the amount, currency and customer vary. Type, dates, bank, remark and cheque fields are
	 * fixed values so the payment passes its own field rules. The new payment is saved in the
	 * current session.
	 */
	private Payment createPayment(Double inAmount, Currency inCurrency, Customer inCustomer) {
		Payment payment = new Payment();
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.PAY_TYPE, PaymentTypeEnum.CHECK);
		changes.setFieldChange(BillingField.PAY_DATE, new Date());
		changes.setFieldChange(BillingField.PAY_AMOUNT, inAmount);
		changes.setFieldChange(BillingField.PAY_CURRENCY, inCurrency);
		changes.setFieldChange(BillingField.PAY_BANK_NAME, "Bank of America");
		changes.setFieldChange(BillingField.PAY_REMARK, "Payment 1 Remarks");
		changes.setFieldChange(BillingField.PAY_CHEQUE_NBR, (new Long(12345678)));
		changes.setFieldChange(BillingField.PAY_CHEQUE_DATE, new Date());
		changes.setFieldChange(BillingField.PAY_CHEQUE_RTTN, "123456789012345678");
		changes.setFieldChange(BillingField.PAY_CUSTOMER, inCustomer);
		payment.applyFieldChanges(changes);
		HibernateApi.getInstance().save(payment);
		return payment;
	}

	private void createInvoices() {
		// A leftover invoice from an earlier run is found by this fixed draft number. It is reset
		// to DRAFT with no final number, then deleted with obsoletable delete turned off and
		// flushed, all before the new invoice is built.
		_invoice1 = Invoice.findInvoiceByDraftNbr(INVOICE_DRAFT_NBR);

		if (_invoice1 != null) {
			_invoice1.setFieldValue(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DRAFT);
			_invoice1.setFieldValue(BillingField.INVOICE_FINAL_NBR, null);
			_hibernateApi.save(_invoice1);
			HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
			HibernateApi.getInstance().delete(_invoice1);
			HibernateApi.getInstance().flush();
		}

		// The new invoice is a DRAFT for customer 1 in US currency at the thread's facility,
		// effective yesterday. Its draft number comes from the billing sequence.
		_invoice1 = new Invoice();
		FieldChanges changes = new FieldChanges();
		BillingSequenceProvider seqProvider = new BillingSequenceProvider();
		seqProvider.getInvoiceDraftNextSeqValue();
		changes.setFieldChange(BillingField.INVOICE_DRAFT_NBR, seqProvider.getInvoiceDraftNextSeqValue());
		changes.setFieldChange(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DRAFT);
		changes.setFieldChange(BillingField.INVOICE_EFFECTIVE_DATE, _yesterday);
		changes.setFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER, getCustomer1());
		changes.setFieldChange(BillingField.INVOICE_CURRENCY, _usCurrency);
		changes.setFieldChange(BillingField.INVOICE_FACILITY, ContextHelper.getThreadFacility());
		_invoice1.applyFieldChanges(changes);

		HibernateApi.getInstance().save(_invoice1);
	}

	/**
	 * Creates one invoice item through CrudDelegate at quantity 1, where both the billed rate and
	 * the amount equal the tariff rate's amount, and returns the response instead of throwing.
	 */
	private BizResponse createInvoiceItemsByApi() {
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(BillingField.ITEM_TARIFF_RATE, _contract1Tariff1Rate);
		changes.setFieldChange(BillingField.ITEM_RATE_BILLED, _contract1Tariff1Rate.getRateAmount());
		changes.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, new Double(1));
		changes.setFieldChange(BillingField.ITEM_INVOICE, _invoice1);
		changes.setFieldChange(BillingField.ITEM_AMOUNT, _contract1Tariff1Rate.getRateAmount());
		return CrudDelegate.requestCreate(getTestUserContextAtYrd1111(), "InvoiceItem", null, changes);
	}

	/**
	 * Found-or-created service types may carry tariffs and tariff rules from earlier runs. Their
	 * collections are cleared so each run starts without them. The null checks cover types whose
	 * collections are not set.
	 */
	public void createServiceTypes() {
		_serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID1, _SERVICE_TYPE_DESCRIPTION1);
		_serviceType2 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _SERVICE_TYPE_ID2, _SERVICE_TYPE_DESCRIPTION2);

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

	public void createTariffs() {
		// Both tariffs belong to _serviceType1. _serviceType2 gets none here.
		_tariff1 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID1, _TARIFF_DESCRIPTION1);
		_tariff2 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID2, _TARIFF_DESCRIPTION2);
	}

	public void createTariffTaxes() {
		// _tariff1 gets both the VAT and the sales tax. Only the second link is kept in a field.
		TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
		_tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
	}

	public void createTariffRates() {
		// A regular rate of 100 on the base contract's _tariff1, effective last month, in Canadian
		// currency. The invoice items of setUp are billed at this rate.
		_contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1, _tariff1, _lastMonth, RateTypeEnum.REGULAR, new Double(100), null, null, null, null, _canadianCurrency);
	}

	/**
	 * Returns fixed operator, complex, facility and yard ids, the same scope levels the suite
	 * opens sessions at.
	 */
	public ScopeCoordinateIdsWsType getScopeCoordinates() {
		ScopeCoordinateIdsWsType _scopeCoordinates = new ScopeCoordinateIdsWsType();
		_scopeCoordinates.setOperatorId("OPR1");
		_scopeCoordinates.setComplexId("CPX11");
		_scopeCoordinates.setFacilityId("FCY111");
		_scopeCoordinates.setYardId("YRD1111");
		return _scopeCoordinates;
	}

	public TieredCalculation setProposePaidThruDayResponseNoCalender() {
		// Every argument after the first two is null.
		return new TieredCalculation(new Double(0), new Double(40), null, null, null, null, null);
	}

	/**
	 * Cleans up in dependency order, removing children before the rows they point to. Obsoletable
	 * delete is switched on in its own committed session first, and the finally block switches it
	 * back off.
	 */
	private void deleteContratsViaHibernate() {
		try {
			startHibernateAtYard1111();
			_hibernateApi.setObsoletableDeleteEnabled(true);
			endHibernate();
			// Remove payments and payment items that were not imported from an integration
			startHibernateAtYard1111();
			// Limits the cleanup to payment items with no interface id.
			DomainQuery domainQuery = QueryUtils.createDomainQuery("PaymentItem").addDqPredicate(PredicateFactory.isNull(BillingField.PAYITM_INTERFACE_ID));
			List<PaymentItem> paymentItems = (List<PaymentItem>) _hibernateApi.findEntitiesByDomainQuery(domainQuery);
			// Un-bind the payment item(s) - from the payment(s) - (due to un-wanted reference)
			if ((paymentItems != null) && (!paymentItems.isEmpty())) {
				for (PaymentItem pi : paymentItems) {
					// Each item is removed from its payment's collection and its payment link
					// cleared before the bulk delete. Otherwise the loaded payment would still
					// reference an item that no longer exists.
					pi.getPayitmPayment().getPayPaymentItems().remove(pi);
					pi.setFieldValue(BillingField.PAYITM_PAYMENT, null);
					_hibernateApi.save(pi);
				}
			}

			_hibernateApi.deleteByDomainQuery(domainQuery);
			_hibernateApi.flush();
			endHibernate();
			// Remove payments that have no payment items
			startHibernateAtYard1111();
			DomainQuery subQuery = QueryUtils.createDomainQuery("PaymentItem").addDqPredicate(PredicateFactory.eqProperty(BillingField.PAYITM_PAYMENT, OuterQueryMetafieldId.valueOf(BillingField.PAY_GKEY)));
			// Deletes only payments whose count of payment items is zero, so a payment still
			// holding an item imported through an integration is kept.
			domainQuery = QueryUtils.createDomainQuery("Payment").addDqPredicate(PredicateFactoryBase.subQueryCountEq(subQuery, 0L));

			_hibernateApi.deleteByDomainQuery(domainQuery);
			// Invoice to be removed. 
			subQuery = QueryUtils.createDomainQuery("PaymentItem").addDqPredicate(PredicateFactory.eqProperty(BillingField.PAYITM_INVOICE, OuterQueryMetafieldId.valueOf(BillingField.INVOICE_GKEY)));
			// Invoices that have MERGED items, payment items or child invoices are excluded from
			// the delete query built below.
			DomainQuery subQuery1 = QueryUtils.createDomainQuery("InvoiceItem").addDqPredicate(PredicateFactory.eq(BillingField.ITEM_STATUS, InvoiceItemStatusEnum.MERGED)).addDqPredicate(
					PredicateFactory.eqProperty(BillingField.ITEM_INVOICE, OuterQueryMetafieldId.valueOf(BillingField.INVOICE_GKEY)));
			DomainQuery subQuery2 = QueryUtils.createDomainQuery("Invoice").addDqPredicate(
					PredicateFactory.eqProperty(BillingField.INVOICE_PARENT_INVOICE, OuterQueryMetafieldId.valueOf(BillingField.INVOICE_GKEY)));
			domainQuery = QueryUtils.createDomainQuery("Invoice");
			// Builds a one-element list with an anonymous ArrayList subclass whose initializer
			// adds FINAL.
			domainQuery.addDqPredicate(PredicateFactory.in(BillingField.INVOICE_STATUS, new ArrayList<InvoiceStatusEnum>() {
				{
					add(InvoiceStatusEnum.FINAL);
				}
			}));
			List<Invoice> invList = (List<Invoice>) _hibernateApi.findEntitiesByDomainQuery(domainQuery);
			if ((invList != null) && (!invList.isEmpty())) {
				// FINAL invoices go back to DRAFT with no final number and no parent, and their
				// items' status is cleared. Clearing the parent link also lets former parent
				// invoices pass the no-child-invoice test below.
				for (Invoice invoice : invList) {
					invoice.setFieldValue(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DRAFT);
					invoice.setFieldValue(BillingField.INVOICE_FINAL_NBR, null);
					invoice.setFieldValue(BillingField.INVOICE_PARENT_INVOICE, null);
					Set<InvoiceItem> items = invoice.getInvoiceInvoiceItems();
					if ((items != null) && !(items.isEmpty())) {
						for (InvoiceItem item : items) {
							item.setFieldValue(BillingField.ITEM_STATUS, null);
							_hibernateApi.saveOrUpdate(item);
						}
					}

					_hibernateApi.save(invoice);
				}
			}

			domainQuery = QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactoryBase.subQueryCountEq(subQuery, 0L)).addDqPredicate(PredicateFactoryBase
					.subQueryCountEq(subQuery1, 0L)).addDqPredicate(PredicateFactoryBase.not(PredicateFactoryBase.subQueryExists(subQuery2)));
			// Only the keys are fetched so the session can end before each invoice is deleted
			// through CrudDelegate. Every one of those deletions must succeed.
			Serializable[] invGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(domainQuery);
			endHibernate();
			if ((invGkeys != null) && (invGkeys.length > 0)) {
				for (Serializable gkey : invGkeys) {
					BizResponse resp = CrudDelegate.requestDelete(getTestUserContextAtYrd1111(), "Invoice", gkey);
					assertTrueResponseSuccess(resp);
				}
			}
			startHibernateAtYard1111();

			// Remove credit tax items 
			domainQuery = QueryUtils.createDomainQuery("CreditItemTax");
			_hibernateApi.deleteByDomainQuery(domainQuery);
			// Remove credit items 
			domainQuery = QueryUtils.createDomainQuery("CreditItem");
			_hibernateApi.deleteByDomainQuery(domainQuery);
			// Remove rate tiers
			domainQuery = QueryUtils.createDomainQuery("TariffRateTier");
			_hibernateApi.deleteByDomainQuery(domainQuery);
			_hibernateApi.flush();

			domainQuery = QueryUtils.createDomainQuery("Credit");
			List<Credit> creditList = (List<Credit>) _hibernateApi.findEntitiesByDomainQuery(domainQuery);
			if ((creditList != null) && (!creditList.isEmpty())) {
				for (Credit credit : creditList) {
					// Each credit's final number and finalized date are cleared and flushed before
					// the bulk delete of all credits.
					credit.setFieldValue(BillingField.CREDIT_FINAL_NBR, null);
					credit.setFieldValue(BillingField.CREDIT_FINALIZED_DATE, null);
					_hibernateApi.save(credit);
				}
			}
			_hibernateApi.flush();
			_hibernateApi.deleteByDomainQuery(domainQuery);

			// Remove tariff rates only if not associated with any invoice items
			DomainQuery itemRateDq = QueryUtils.createDomainQuery("InvoiceItem").addDqPredicate(PredicateFactory.eqProperty(BillingField.ITEM_TARIFF_RATE, OuterQueryMetafieldId
					.valueOf(BillingField.RATE_GKEY)));
			domainQuery = QueryUtils.createDomainQuery("TariffRate").addDqPredicate(PredicateFactoryBase.subQueryCountEq(itemRateDq, 0L));
			_hibernateApi.deleteByDomainQuery(domainQuery);

			// Contract links and contract subtypes are deleted before the base contracts, and
			// customers after the contracts that referenced them.
			domainQuery = QueryUtils.createDomainQuery("CustomerContract");
			_hibernateApi.deleteByDomainQuery(domainQuery);
			domainQuery = QueryUtils.createDomainQuery("PrimaryContract");
			_hibernateApi.deleteByDomainQuery(domainQuery);
			domainQuery = QueryUtils.createDomainQuery("AddendumContract");
			_hibernateApi.deleteByDomainQuery(domainQuery);
			domainQuery = QueryUtils.createDomainQuery("Contract");
			_hibernateApi.deleteByDomainQuery(domainQuery);
			domainQuery = QueryUtils.createDomainQuery("CustomerContract");
			_hibernateApi.deleteByDomainQuery(domainQuery);

			// Remove customers
			domainQuery = QueryUtils.createDomainQuery("Customer");
			_hibernateApi.deleteByDomainQuery(domainQuery);

			// Remove currency exchange rates only if not associated with any invoice items
			DomainQuery itemCurrentyDq = QueryUtils.createDomainQuery("InvoiceItem").addDqPredicate(PredicateFactory.eqProperty(BillingField.ITEM_EXCHANGE_RATE, OuterQueryMetafieldId
					.valueOf(BillingField.XRATE_GKEY)));
			domainQuery = QueryUtils.createDomainQuery("CurrencyExchangeRate").addDqPredicate(PredicateFactoryBase.subQueryCountEq(itemCurrentyDq, 0L));
			_hibernateApi.deleteByDomainQuery(domainQuery);
			domainQuery = QueryUtils.createDomainQuery("Currency");
			_hibernateApi.deleteByDomainQuery(domainQuery);

			// Remove tariffs - tariff taxes
			domainQuery = QueryUtils.createDomainQuery("TariffIncludedTariff");
			_hibernateApi.deleteByDomainQuery(domainQuery);
			domainQuery = QueryUtils.createDomainQuery("TariffTax");
			_hibernateApi.deleteByDomainQuery(domainQuery);
			domainQuery = QueryUtils.createDomainQuery("Tariff");
			_hibernateApi.deleteByDomainQuery(domainQuery);

			endHibernate();
		}
		finally {
			// Closes whatever session an exception left open before one more session turns
			// obsoletable delete back off, so later code does not inherit the enabled setting.
			endHibernate();
			startHibernateAtYard1111();
			_hibernateApi.setObsoletableDeleteEnabled(false);
			endHibernate();
		}
	}

	/**
	 * Overrides the base class's VAT rate hook with 4.0.
	 */
	@Override
	public Double getVatRate() {
		return 4.0;
	}

	/**
	 * Overrides the base class's sales-tax rate hook with 2.0.
	 */
	@Override
	public Double getSalesRate() {
		return 2.0;
	}

	// Contract Category Test fixture
	// Service Types
	private ServiceType _serviceType1;
	/**
	 * Fixed id, so find-or-create in setUp reuses the same service type on every run.
	 */
	private static final String SERVICE_TYPE_ID1 = "GEN_PMT_SRV_TYPE";
	private String _SERVICE_TYPE_DESCRIPTION1 = "Service Type ONE";
	private ServiceType _serviceType2;
	private String _SERVICE_TYPE_ID2 = "SRVC2";
	private String _SERVICE_TYPE_DESCRIPTION2 = "Service Type TWO";
	// Tariffs
	private Tariff _tariff1;
	private String _TARIFF_ID1 = "TAR1";
	private String _TARIFF_DESCRIPTION1 = "Tariff ONE";
	private Tariff _tariff2;
	private String _TARIFF_ID2 = "TAR2";
	private String _TARIFF_DESCRIPTION2 = "Tariff TWO";

	private TariffTax _tariff1Tax2;

	/**
	 * The single rate that setUp bills the invoice items at.
	 */
	private TariffRate _contract1Tariff1Rate;

	/**
	 * Shared across tests. Tests that need fresh state re-hydrate it by gkey, because the held
	 * object belongs to a closed session.
	 */
	private Invoice _invoice1;

	/**
	 * Overwritten by each test that creates payments. They are never read back across tests.
	 */
	private Payment _payment1;
	private Payment _payment2;
	/**
	 * Draft number used in createInvoices to find and remove a leftover invoice before the new one
	 * is made.
	 */
	private static final String INVOICE_DRAFT_NBR = "-1";

	/** The Logger */
	private static final Logger LOGGER = Logger.getLogger(GeneratePaymentSaTestSuite.class);
}
