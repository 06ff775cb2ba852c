/*
 * Integration test checking that a payment created for an invoice gets a reference built from the
 * billing setting's payment prefix plus the value of the sequence the setting points to. The
 * single test runs a chain of steps, each in its own yard session through invokeRunnable: seed a
 * sequence, ensure a BillingSetting for the facility, link the sequence and prefix to it, build an
 * invoice type, invoice and item, create a cash payment, then reload the payment and read its
 * reference. Gkeys cross session boundaries in one-element arrays, since a lambda can only capture
 * effectively final locals. tearDown deletes the facility's billing setting afterwards.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.model.Facility;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Class to test the creation of payment record with reference number assigned to it. 
 * 
 * 
 */
public class BillingPaymentSaTestSuite extends BaseBillingTestCase {

	public BillingPaymentSaTestSuite(String s) {
		super(s);
	}

	@Override
	public void tearDown() throws Exception {

		// The base teardown runs first; the null check keeps this delete from failing when the
		// test stopped before any setting was saved.
		super.tearDown();
		// Delete the billing setting created.
		sessionForYard1111().invokeRunnable(() -> {
			Facility facility = getFcy111();
			BillingSetting billingSetting = BillingSetting.findSettingsByFacility(facility.getFcyGkey());
			if (billingSetting != null) {
				_hibernateApi.delete(billingSetting);
			}
		}).throwIfError();
	}

	/*
	 * Testcase to check if reference value is assigned to the payment record.
	 */
	public void testPaymentCreationWithReferenceNumber() {
		final String paySeqId = "TEST_PAYMENT_SEQ";
		final String paySeqPrefix = "TEST_PAY_PRE_";
		final Long seqStart = new Long(189345);
		// One-element array so the lambda can hand the sequence gkey back to the test method,
		// because a captured local must stay effectively final.
		final Serializable paySeqGkey[] = new Serializable[1];

		// Create the Payment sequence.
		sessionForYard1111().invokeRunnable(() -> {
			Long topologyKey = (Long) ContextHelper.getThreadFacilityKey();
			ArgoSequence argoSequence = ArgoSequence.findArgoSequenctBySeqId(paySeqId, topologyKey);
			// An existing sequence with this id for the thread's facility is reused, otherwise one
			// is created; in both cases the next value is reset to seqStart so the expected
			// reference is fixed before the payment is made.
			if (argoSequence == null) {
				argoSequence = ArgoSequence.create(paySeqId, topologyKey);
			}
			argoSequence.setFieldValue(ArgoField.SEQ_NEXT_VALUE, seqStart);
			paySeqGkey[0] = argoSequence.getSeqGkey();
		}).throwIfError();

		assertNotNull(paySeqGkey[0]);

		// Create billingsetting
		createBillingSetting();

		// Update billing setting with payment sequence, payment prefix
		sessionForYard1111().invokeRunnable(() -> {
			// The setting is looked up again by facility gkey in a new session;
			// createBillingSetting only guarantees that one exists.
			BillingSetting setting = BillingSetting.findSettingsByFacility(getFcy111().getFcyGkey());
			assertNotNull(setting);
			setting.setFieldValue(BillingField.BILSTNG_PAYMENT_SEQ_GKEY, paySeqGkey[0]);
			setting.setFieldValue(BillingGuiMetafield.BILSTNG_PAYMENT_PREFIX, paySeqPrefix);
		}).throwIfError();

		// Create invoice type
		final Serializable invoiceTypeGkey = createInvoiceType();
		// Create the invoice.
		final Serializable invoiceGkey = createInvoice(invoiceTypeGkey);

		final Date effectiveDate = getEffectiveDate();
		final Serializable paymentGkey[] = new Serializable[1];

		// Payer customer and currency are read from the invoice, and the amount is the invoice's
		// total charges, so the payment matches the invoice built above.
		sessionForYard1111().invokeRunnable(() -> {
			Invoice invoice = Invoice.hydrate(invoiceGkey);
			Customer cust = (Customer) invoice.getField(BillingField.INVOICE_PAYEE_CUSTOMER);
			Currency cur = (Currency) invoice.getField(BillingField.INVOICE_CURRENCY);
			Payment payment = Payment.createPayment(effectiveDate, cust, PaymentTypeEnum.CASH, cur,
					invoice.getInvoiceTotalCharges());
			paymentGkey[0] = (Serializable) payment.getPayGkey();
		}).throwIfError();

		assertNotNull(paymentGkey[0]);
		final String payReference[] = new String[1];

		// Check if reference is created in reference.
		sessionForYard1111().invokeRunnable(() -> {
			Invoice invoice = Invoice.hydrate(invoiceGkey);
			Payment payment = Payment.hydrate(paymentGkey[0]);
			payReference[0] = (String) payment.getFieldValue(BillingField.PAY_REFERENCE);
		}).throwIfError();

		// Worked example: prefix "TEST_PAY_PRE_" joined with the starting value 189345 must give
		// "TEST_PAY_PRE_189345", so the payment is expected to take the sequence's starting value.
		assertTrue(payReference[0].equals(paySeqPrefix + seqStart));
	}

	// Create billing setting.
	private void createBillingSetting() {
		sessionForYard1111().invokeRunnable(() -> {
			Facility facility = getFcy111();
			BillingSetting billingSetting = BillingSetting.findSettingsByFacility(facility.getFcyGkey());
			// A setting already present for the facility is kept unchanged; a new one is tied to
			// the facility gkey with the invoice due date requirement turned off.
			if (billingSetting == null) {
				billingSetting = new BillingSetting();

				Facility fcy = getFcy111();
				billingSetting.setFieldValue(BillingField.BILSTNG_FACILITY, fcy.getFcyGkey());
				billingSetting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, Boolean.FALSE);

				_hibernateApi.save(billingSetting);
			}
		}).throwIfError();
	}

	// Create invoice type
	private Serializable createInvoiceType() {
		final String invoiceTypeId = "INSPECTION8892";
		final Serializable[] invTypeGkey = new Serializable[1];
		sessionForYard1111().invokeRunnable(() -> {
			// Looked up or created by the fixed id, with ExtractEntityEnum.INV, and only its gkey
			// leaves the session.
			InvoiceType invType = InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);
			invTypeGkey[0] = invType.getInvtypeGkey();
		}).throwIfError();
		return invTypeGkey[0];
	}

	// Create invoice
	private Serializable createInvoice(Serializable inInvoiceTypeGkey) {

		final String currencyId = "INR";
		final String tariffId = "INSP_APL88";
		final String taxGroupId = "APL88_TAX";
		final String customerId = "APL2991";
		final String contractId = "APL8891";
		final Date effectiveDate = getEffectiveDate();

		final Serializable[] custGkey = new Serializable[1];
		final Serializable[] trfRateGkey = new Serializable[1];
		final Serializable[] invoiceGkey = new Serializable[1];

		// All reference data is built in one session: currency, tax group, customer, base
		// contract, the customer-contract link and a tariff rate. The tariff is looked up first
		// and created only when missing.
		sessionForYard1111().invokeRunnable(() -> {

			Currency currency = Currency.findOrCreateCurrency(currencyId, currencyId, currencyId, 2L);
			Tariff tariff = null;

			tariff = Tariff.findTariff(tariffId);
			if (tariff == null)
				tariff = Tariff.createTariff(tariffId, tariffId);
			TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
			Customer cus = Customer.findOrCreateCustomer(customerId, customerId, currency, txGrp, BizRoleEnum.LINEOP);
			custGkey[0] = cus.getPrimaryKey();

			Contract contract = Contract.findOrCreateContract(contractId, contractId, ContractTypeEnum.BASE);

			CustomerContract.findOrCreateCustomerContract(cus, contract, null, effectiveDate);

			// Regular rate of 25 on the contract and tariff, effective from the current time, in
			// the same currency as the customer.
			TariffRate tfRate = TariffRate.findOrCreateTariffRate(contract, tariff, ArgoUtils.timeNow(),
					RateTypeEnum.REGULAR, 25D, null, null, null, null, currency);
			trfRateGkey[0] = tfRate.getPrimaryKey();

			InvoiceType invType = InvoiceType.hydrate(inInvoiceTypeGkey);
			Customer cust = Customer.hydrate(custGkey[0]);
			Currency cur = Currency.findCurrency(currencyId);

			// The same customer is passed in both customer positions; the rate is hydrated again
			// by gkey and one item of quantity 1 is added.
			Invoice inv = Invoice.createInvoice(effectiveDate, invType, cust, cust, cur);
			invoiceGkey[0] = inv.getInvoiceGkey();

			TariffRate trfRate = TariffRate.hydrate(trfRateGkey[0]);
			createInvoiceItem(inv, trfRate, 1D);
		}).throwIfError();

		return invoiceGkey[0];
	}

	/**
	 * Must run inside an open session, as in createInvoice: it fills a FieldChanges from the rate
	 * and tariff, applies it, saves the item and then attaches it to the invoice's item set.
	 */
	private InvoiceItem createInvoiceItem(Invoice inInvoice, TariffRate inTariffRate, Double inQuantity) {

		InvoiceItem invoiceItem = new InvoiceItem();

		// The extract type is resolved through ExtractEntityEnum.getEnum from the key of the class
		// the invoice type applies to.
		String inKey = inInvoice.getInvoiceInvoiceType().getInvtypeAppliedToClass().getKey();
		FieldChanges fieldChanges = new FieldChanges();

		fieldChanges.setFieldChange(BillingField.ITEM_SERVICE_EXTRACT_TYPE, ExtractEntityEnum.getEnum(inKey));
		fieldChanges.setFieldChange(BillingField.ITEM_DESCRIPTION, inTariffRate.getRateTariff().getTariffDescription());
		fieldChanges.setFieldChange(BillingField.ITEM_INVOICE, inInvoice);
		fieldChanges.setFieldChange(BillingField.ITEM_TARIFF_RATE, inTariffRate);
		fieldChanges.setFieldChange(BillingField.ITEM_QUANTITY, inQuantity);
		// The customer tariff id comes from the rate when set, otherwise from the rate's tariff.
		if (inTariffRate.getRateCustomerTariffId() != null)
			fieldChanges.setFieldChange(BillingField.ITEM_CUSTOMER_TARIFF_ID, inTariffRate.getRateCustomerTariffId());
		else
			fieldChanges.setFieldChange(BillingField.ITEM_CUSTOMER_TARIFF_ID,
					inTariffRate.getRateTariff().getTariffCustomerTariffId());

		// Only REGULAR rates copy billed quantity, rate, min and max, flat flag and amount.
		// ITEM_AMOUNT is the rate amount itself, not rate times quantity; with quantity 1 and rate
		// 25 both come to 25.
		if (RateTypeEnum.REGULAR.equals(inTariffRate.getRateType())) {
			fieldChanges.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, inQuantity);
			fieldChanges.setFieldChange(BillingField.ITEM_RATE_BILLED, inTariffRate.getRateAmount());
			fieldChanges.setFieldChange(BillingField.ITEM_RATE_MAX_AMOUNT, inTariffRate.getRateMaxAmount());
			fieldChanges.setFieldChange(BillingField.ITEM_RATE_MIN_AMOUNT, inTariffRate.getRateMinAmount());
			fieldChanges.setFieldChange(BillingField.ITEM_RATE_IS_FLAT_RATE, inTariffRate.getRateIsFlatRate());
			fieldChanges.setFieldChange(BillingField.ITEM_AMOUNT, inTariffRate.getRateAmount());
			// A flat rate also stores the rate amount as the flat rate amount.
			if (inTariffRate.getRateIsFlatRate())
				fieldChanges.setFieldChange(BillingField.ITEM_FLAT_RATE_AMOUNT, inTariffRate.getRateAmount());
		}

		// GL code is set for custom and regular rates only, preferring the rate's code and falling
		// back to the tariff's.
		if (RateTypeEnum.CUSTOM_RATE.equals(inTariffRate.getRateType())
				|| RateTypeEnum.REGULAR.equals(inTariffRate.getRateType())) {
			if (inTariffRate.getRateGlCode() != null)
				fieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, inTariffRate.getRateGlCode());
			else
				fieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, inTariffRate.getRateTariff().getTariffGlCode());
		}

		invoiceItem.applyFieldChanges(fieldChanges);
		HibernateApi.getInstance().save(invoiceItem);
		// When the invoice has no item set yet a new HashSet is used; the item is added and the
		// whole set passed to addInvoiceInvoiceItems.
		Set items = inInvoice.getInvoiceInvoiceItems();
		if (items == null)
			items = new HashSet<>();
		items.add(invoiceItem);
		inInvoice.addInvoiceInvoiceItems(items);
		return invoiceItem;
	}

	/**
	 * Get the standard effective date to use in the test cases.
	 */
	private Date getEffectiveDate() {
		// Built by the base class helper getDate; createInvoice and the payment both call this
		// method, so the invoice, contract link and payment share one effective date.
		return getDate(-30, 12, 30, 59, 0).getTime();
	}

}
