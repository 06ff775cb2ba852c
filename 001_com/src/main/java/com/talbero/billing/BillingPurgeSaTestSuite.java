/*
 * Runs purge scenarios against billing data. Each test builds a currency, tariff, customer,
 * contract, rate and invoice type, then creates invoices and payments and links them with payment
 * items. It finalizes invoices relative to the purge cutoff, runs the invoice purge executor on
 * one invoice, and asserts which invoices and payments still exist. Each step runs in its own
 * session through invokeRunnable and throwIfError, and primary keys pass between steps in
 * single-element arrays. The standalone setting is read first and written back before the final
 * checks.
 */
package com.talbero.billing;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoPurgeBeanExecutor;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.BillingPurgeManager;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.commons.lang.time.DateUtils;
import org.testng.annotations.BeforeMethod;

/**
 * The raw Set and HashSet in createInvoiceItem are what need the rawtypes and unchecked
 * suppressions.
 */
@SuppressWarnings({"rawtypes", "unused", "unchecked"})
public class BillingPurgeSaTestSuite extends AbstractBillingTestCase {


	// The name is passed to the base class, which JUnit 3 uses to pick the single test method to
	// run.
	public BillingPurgeSaTestSuite(String inS) {
		super(inS);
	}

	// The JUnit 3 TestSuite built from the class picks up every public void method whose name
	// starts with test.
	public static Test suite() {
		return new TestSuite(BillingPurgeSaTestSuite.class);
	}

	/**
	 * Set up.
	 *
	 * @throws Exception
	 *           the exception
	 */
	@Override
    @BeforeMethod
    protected void setUp() throws Exception {
		// @BeforeMethod lets TestNG call this too; the work is all in the base class.
		super.setUp();
	}

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }


    // One invoice is fully paid by one payment and finalized before the cutoff, and purging the
    // invoice is expected to delete both.
    public void testArchiveInvoiceAndPayment() {

        final String customerId = "PR1";
        final String currencyId = "PR1";
        final String tariffId = "PR_TARIFF";
        final String taxGroupId = "PR_TX_GROUP";
        final String contractId = "PR_CONTRACT";
        final String invoiceTypeId = "PR_INV_TYPE";
        // A lambda can only capture effectively final locals, so each key is written into slot 0
        // of a one-element array and read back in a later session.
        final Serializable [] trfRateGkey = new Serializable[1];
        final Serializable [] custGkey = new Serializable[1];
        final Serializable [] paymentGkey = new Serializable[1];
        final Serializable [] invoiceGkey = new Serializable[1];


        // effectiveDate is not declared final but is never reassigned, so the lambdas below may
        // capture it.
        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
        final Boolean[] settingValue = new Boolean[1];
        final Date [] cutOffDate = new Date[1];


        // Settings are read and written in the sessionForCpx11 session, while all entity work runs
        // in sessionForYard1111 sessions.
        sessionForCpx11().invokeRunnable(()-> {

            // The old value is kept so it can be written back after the purge.
            settingValue[0] = (Boolean) getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, true);
            setSetting(BillingConfig.ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE, true);

            BillingPurgeManager bpm = (BillingPurgeManager) Roastery.getBean("billingPurgeManager");
            // The cutoff is derived from the current time and the days-to-retain setting; later
            // steps finalize the invoice five days before this date.
            cutOffDate[0] = bpm.getCutoffDate(UserContext.getThreadUserContext(), ArgoUtils.timeNowMillis(), BillingConfig.PURGE_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);

        }
        ).throwIfError();


        //Prepare the setup for the test cases.
        sessionForYard1111().invokeRunnable(()-> {

            // Find-or-create calls let the setup run again without duplicates, and each test uses
            // its own ids (PR1, PR2, PR3), so the tests share no data.
            Currency currency = Currency.findOrCreateCurrency(currencyId, "#P", currencyId, 2L);

            Tariff tariff = null;
            tariff = Tariff.findTariff(tariffId);

            // The tariff is looked up first and only created when none exists, which gives the
            // same rerun behaviour as the find-or-create calls.
            if (tariff == null) {
                tariff = Tariff.createTariff(tariffId, tariffId);

            }

            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
            Customer cus = Customer.findOrCreateCustomer(customerId, customerId, currency, txGrp, BizRoleEnum.LINEOP);
            // Only the key leaves this session; later sessions reload the customer with hydrate.
            custGkey[0] = cus.getPrimaryKey();


            Contract contract = Contract.findOrCreateContract(contractId, contractId, ContractTypeEnum.BASE);


            CustomerContract.findOrCreateCustomerContract(cus, contract, null, effectiveDate);

            // This is a REGULAR rate of 25, so createInvoiceItem with quantity 1 gives an item
            // amount of 25.
            TariffRate tfRate = TariffRate.findOrCreateTariffRate(contract, tariff, ArgoUtils.timeNow(),
                    RateTypeEnum.REGULAR, 25d, null, null, null, null, currency);
            trfRateGkey[0] = tfRate.getPrimaryKey();


            InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId , ExtractEntityEnum.INV);

        }).throwIfError();




        sessionForYard1111().invokeRunnable(()-> {

            InvoiceType invType = InvoiceType.findInvoiceType(invoiceTypeId);
            Customer cust = Customer.hydrate(custGkey[0]);
            Currency cur = Currency.findCurrency(currencyId);
            // The same customer is passed for both customer arguments.
            Invoice inv = Invoice.createInvoice(effectiveDate, invType, cust, cust, cur);
            invoiceGkey[0] = inv.getInvoiceGkey();


            TariffRate trfRate = TariffRate.hydrate(trfRateGkey[0]);

            // The REGULAR rate of 25 with quantity 1 puts 25 on the invoice.
            createInvoiceItem(inv, trfRate, Double.valueOf(1d));

            // A cash payment of 1000, much more than the 25 invoiced.
            Payment payment = Payment.createPayment(effectiveDate, cust, PaymentTypeEnum.CASH, cur, 1000d);
            paymentGkey[0] = payment.getPayGkey();

        }).throwIfError();




        sessionForYard1111().invokeRunnable(()-> {

            Invoice inv = Invoice.hydrate(invoiceGkey[0]);
            // The finalize date is five days before the cutoff computed in the first session.
            inv.finalizeInvoice(DateUtils.addDays(cutOffDate[0],-5));
            new BillingPurgeManager();

        }).throwIfError();


        sessionForYard1111().invokeRunnable(()-> {

            //Apply the invoice total charges to the payment.
            Customer.hydrate(custGkey[0]);
            Invoice inv = Invoice.hydrate(invoiceGkey[0]);
            Payment payment = Payment.hydrate(paymentGkey[0]);
            // The whole invoice total is applied from the payment, and this link is what ties the
            // payment to the invoice for the purge checked below.
            createPaymentItem(inv.getInvoiceTotalCharges(), inv, payment);

        }).throwIfError();




        sessionForYard1111().invokeRunnable(()-> {

            HashMap<String, Long> failuresMap = new HashMap<>();

            // The purge targets the entity name Invoice and this one key; failures are recorded in
            // failuresMap, so an empty map means no failures were reported.
            ArgoPurgeBeanExecutor purgeExecutor = new ArgoPurgeBeanExecutor("Invoice", ContextHelper.getThreadUserContext(), null, invoiceGkey[0], failuresMap);
            purgeExecutor.call();
            // Size 0 asserts that the purge reported no failures.
            assertEquals(0, failuresMap.size());


        }).throwIfError();



        sessionForCpx11().invokeRunnable(()-> {
            // The setting is restored before the assertions, so it is reset even when they fail.
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, settingValue[0]);
        }).throwIfError();


        sessionForYard1111().invokeRunnable(()-> {

            // Both lookups must return null, so the purge removed the invoice and also the payment
            // applied to it.
            assertNull(Invoice.findInvoiceByGkey(invoiceGkey[0]));
            assertNull(Payment.findPaymentByGkey(paymentGkey[0]));

        }).throwIfError();


    }




    // One invoice is paid in two parts of 50 from two payments, and purging the invoice is
    // expected to delete the invoice and both payments.
    public void testArchiveInvoiceAndMultiplePayment() {

        final String customerId = "PR2";
        final String currencyId = "PR2";
        final String tariffId = "PR2_TARIFF";
        final String taxGroupId = "PR2_TX_GROUP";
        final String contractId = "PR2_CONTRACT";
        final String invoiceTypeId = "PR2_INV_TYPE";
        final Serializable [] trfRateGkey = new Serializable[1];
        final Serializable [] custGkey = new Serializable[1];
        final Serializable [] payment1Gkey = new Serializable[1];
        final Serializable [] payment2Gkey = new Serializable[1];
        final Serializable [] invoiceGkey = new Serializable[1];


        // The cutoff is written inside the first session and read in the finalize session.
        final Date [] cutOffDate = new Date[1];


        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
        final Boolean[] settingValue = new Boolean[1];



        sessionForCpx11().invokeRunnable(()-> {

            settingValue[0] = (Boolean) getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, true);

            setSetting(BillingConfig.ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE, true);

            BillingPurgeManager bpm = (BillingPurgeManager) Roastery.getBean("billingPurgeManager");
            cutOffDate[0] = bpm.getCutoffDate(UserContext.getThreadUserContext(), ArgoUtils.timeNowMillis(), BillingConfig.PURGE_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);

        }
        ).throwIfError();


        //Prepare the setup for the test cases.
        sessionForYard1111().invokeRunnable(()-> {

            Currency currency = Currency.findOrCreateCurrency(currencyId, "#R", currencyId, 2L);

            Tariff tariff = null;
            tariff = Tariff.findTariff(tariffId);

            if (tariff == null) {
                tariff = Tariff.createTariff(tariffId, tariffId);

            }

            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
            Customer cus = Customer.findOrCreateCustomer(customerId, customerId, currency, txGrp, BizRoleEnum.LINEOP);
            custGkey[0] = cus.getPrimaryKey();


            Contract contract = Contract.findOrCreateContract(contractId, contractId, ContractTypeEnum.BASE);


            CustomerContract.findOrCreateCustomerContract(cus, contract, null, effectiveDate);

            // The rate is 100 here, so the single item is 100, and the two payments of 50 below
            // cover it exactly.
            TariffRate tfRate = TariffRate.findOrCreateTariffRate(contract, tariff, ArgoUtils.timeNow(),
                    RateTypeEnum.REGULAR, 100d, null, null, null, null, currency);
            trfRateGkey[0] = tfRate.getPrimaryKey();


            InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId , ExtractEntityEnum.INV);

        }).throwIfError();




        sessionForYard1111().invokeRunnable(()-> {

            InvoiceType invType = InvoiceType.findInvoiceType(invoiceTypeId);
            Customer cust = Customer.hydrate(custGkey[0]);
            Currency cur = Currency.findCurrency(currencyId);
            Invoice inv = Invoice.createInvoice(effectiveDate, invType, cust, cust, cur);
            invoiceGkey[0] = inv.getInvoiceGkey();


            TariffRate trfRate = TariffRate.hydrate(trfRateGkey[0]);

            createInvoiceItem(inv, trfRate, Double.valueOf(1d));

            // Two payments of 1000 each, and only 50 of each is applied.
            Payment payment = Payment.createPayment(effectiveDate, cust, PaymentTypeEnum.CASH, cur, 1000d);
            payment1Gkey[0] = payment.getPayGkey();

            Payment payment2 = Payment.createPayment(effectiveDate, cust, PaymentTypeEnum.CASH, cur, 1000d);
            payment2Gkey[0] = payment2.getPayGkey();



        }).throwIfError();


        // Unlike the first test, the payment items are created before the invoice is finalized.
        sessionForYard1111().invokeRunnable(()-> {

            //Apply a partial amount from the first payment
            Customer.hydrate(custGkey[0]);
            Invoice inv = Invoice.hydrate(invoiceGkey[0]);
            Payment payment = Payment.hydrate(payment1Gkey[0]);
            // The first half of the 100 invoice.
            createPaymentItem(50d, inv, payment);

        }).throwIfError();


        sessionForYard1111().invokeRunnable(()-> {

            //Apply some partial amount from second payment
            Customer.hydrate(custGkey[0]);
            Invoice inv = Invoice.hydrate(invoiceGkey[0]);
            Payment payment = Payment.hydrate(payment2Gkey[0]);
            // The second half, which brings the applied total to 100.
            createPaymentItem(50d, inv, payment);
        }).throwIfError();



        sessionForYard1111().invokeRunnable(()-> {

            //Finalize the invoice.
            Invoice inv = Invoice.hydrate(invoiceGkey[0]);
            // As in the first test, the invoice is finalized five days before the cutoff.
            inv.finalizeInvoice(DateUtils.addDays(cutOffDate[0],-5));
            new BillingPurgeManager();

        }).throwIfError();




        sessionForYard1111().invokeRunnable(()-> {

            //Purge the Invoice
            HashMap<String, Long> failuresMap = new HashMap<>();

            ArgoPurgeBeanExecutor purgeExecutor = new ArgoPurgeBeanExecutor("Invoice", ContextHelper.getThreadUserContext(), null, invoiceGkey[0], failuresMap);
            purgeExecutor.call();
            // No failures may be recorded for the purge of this invoice.
            assertEquals(0, failuresMap.size());


        }).throwIfError();



        sessionForCpx11().invokeRunnable(()-> {
            // The saved setting is written back before the checks.
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, settingValue[0]);
        }).throwIfError();


        sessionForYard1111().invokeRunnable(()-> {

            // The invoice and both payments that paid part of it must be gone.
            assertNull(Invoice.findInvoiceByGkey(invoiceGkey[0]));
            assertNull(Payment.findPaymentByGkey(payment1Gkey[0]));
            assertNull(Payment.findPaymentByGkey(payment2Gkey[0]));


        }).throwIfError();


    }

    // One payment pays two invoices, but only the first is finalized before the cutoff. Purging
    // the first invoice is expected to leave both invoices and the payment in place.
    public void testArchiveInvoiceAndPaymentHoldingDiffInvoice() {

        final String customerId = "PR3";
        final String currencyId = "PR3";
        final String tariffId = "PR3_TARIFF";
        final String taxGroupId = "PR3_TX_GROUP";
        final String contractId = "PR3_CONTRACT";
        final String invoiceTypeId = "PR3_INV_TYPE";
        final Serializable [] trfRateGkey = new Serializable[1];
        final Serializable [] custGkey = new Serializable[1];
        final Serializable [] paymentGkey = new Serializable[1];
        final Serializable [] invoice1Gkey = new Serializable[1];
        final Serializable [] invoice2Gkey = new Serializable[1];


        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();

        // This holds the cutoff that decides the finalize date of the first invoice only.
        final Date[] cutOffDate = new Date[1];
        final Boolean[] settingValue = new Boolean[1];



        sessionForCpx11().invokeRunnable(()-> {

            settingValue[0] = (Boolean) getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, true);

            setSetting(BillingConfig.ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE, true);

            BillingPurgeManager bpm = (BillingPurgeManager) Roastery.getBean("billingPurgeManager");
            cutOffDate[0] = bpm.getCutoffDate(UserContext.getThreadUserContext(), ArgoUtils.timeNowMillis(), BillingConfig.PURGE_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);

        }
        ).throwIfError();


        //Prepare the setup for the test cases.
        sessionForYard1111().invokeRunnable(()-> {

            // The currency is PR3 with its own symbol, apart from the other tests.
            Currency currency = Currency.findOrCreateCurrency(currencyId, "#G", currencyId, 2L);

            Tariff tariff = null;
            tariff = Tariff.findTariff(tariffId);

            if (tariff == null) {
                tariff = Tariff.createTariff(tariffId, tariffId);

            }

            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
            Customer cus = Customer.findOrCreateCustomer(customerId, customerId, currency, txGrp, BizRoleEnum.LINEOP);
            custGkey[0] = cus.getPrimaryKey();


            Contract contract = Contract.findOrCreateContract(contractId, contractId, ContractTypeEnum.BASE);


            CustomerContract.findOrCreateCustomerContract(cus, contract, null, effectiveDate);

            TariffRate tfRate = TariffRate.findOrCreateTariffRate(contract, tariff, ArgoUtils.timeNow(),
                    RateTypeEnum.REGULAR, 100d, null, null, null, null, currency);
            trfRateGkey[0] = tfRate.getPrimaryKey();


            InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId , ExtractEntityEnum.INV);

        }).throwIfError();




        sessionForYard1111().invokeRunnable(()-> {

            InvoiceType invType = InvoiceType.findInvoiceType(invoiceTypeId);
            Customer cust = Customer.hydrate(custGkey[0]);
            Currency cur = Currency.findCurrency(currencyId);
            Invoice inv = Invoice.createInvoice(effectiveDate, invType, cust, cust, cur);
            invoice1Gkey[0] = inv.getInvoiceGkey();


            TariffRate trfRate = TariffRate.hydrate(trfRateGkey[0]);

            createInvoiceItem(inv, trfRate, Double.valueOf(1d));

            // The payment is created alongside the first invoice but is applied to both invoices
            // below.
            Payment payment = Payment.createPayment(effectiveDate, cust, PaymentTypeEnum.CASH, cur, 1000d);
            paymentGkey[0] = payment.getPayGkey();

        }).throwIfError();



        // The second invoice comes from the same invoice type, customer and rate in its own
        // session.
        sessionForYard1111().invokeRunnable(()-> {

            InvoiceType invType = InvoiceType.findInvoiceType(invoiceTypeId);
            Customer cust = Customer.hydrate(custGkey[0]);
            Currency cur = Currency.findCurrency(currencyId);
            Invoice inv = Invoice.createInvoice(effectiveDate, invType, cust, cust, cur);
            invoice2Gkey[0] = inv.getInvoiceGkey();


            TariffRate trfRate = TariffRate.hydrate(trfRateGkey[0]);

            createInvoiceItem(inv, trfRate, Double.valueOf(1d));

        }).throwIfError();



        sessionForYard1111().invokeRunnable(()-> {

            //Apply the invoice total charges to the payment.
            Invoice inv = Invoice.hydrate(invoice1Gkey[0]);
            Payment payment = Payment.hydrate(paymentGkey[0]);
            // The first invoice's full total is applied from the shared payment.
            createPaymentItem(inv.getInvoiceTotalCharges(), inv, payment);

        }).throwIfError();


        sessionForYard1111().invokeRunnable(()-> {

            Invoice inv = Invoice.hydrate(invoice2Gkey[0]);
            Payment payment = Payment.hydrate(paymentGkey[0]);
            // The same payment now also pays the second invoice's full total, so it is linked to
            // both invoices.
            createPaymentItem(inv.getInvoiceTotalCharges(), inv, payment);
        }).throwIfError();



        sessionForYard1111().invokeRunnable(()-> {

            Invoice inv = Invoice.hydrate(invoice1Gkey[0]);
            // Only the first invoice is finalized five days before the cutoff.
            inv.finalizeInvoice(DateUtils.addDays(cutOffDate[0],-5));

        }).throwIfError();


        sessionForYard1111().invokeRunnable(()-> {

            Invoice inv = Invoice.hydrate(invoice2Gkey[0]);
            // The second invoice is finalized at the current time, later than the cutoff.
            inv.finalizeInvoice(ArgoUtils.timeNow());

        }).throwIfError();



        sessionForYard1111().invokeRunnable(()-> {

            HashMap<String, Long> failuresMap = new HashMap<>();

            ArgoPurgeBeanExecutor purgeExecutor = new ArgoPurgeBeanExecutor("Invoice", ContextHelper.getThreadUserContext(), null, invoice1Gkey[0], failuresMap);
            purgeExecutor.call();
            // Size 0 asserts that no failures were reported, even though the checks below expect
            // nothing to be deleted.
            assertEquals(0, failuresMap.size());


        }).throwIfError();



        sessionForCpx11().invokeRunnable(()-> {
            // The setting is restored before the checks.
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, settingValue[0]);
        }).throwIfError();


        sessionForYard1111().invokeRunnable(()-> {

            // All three must still exist, so the shared payment kept its invoice and itself from
            // being purged.
            assertNotNull(Invoice.findInvoiceByGkey(invoice1Gkey[0]));
            assertNotNull(Invoice.findInvoiceByGkey(invoice2Gkey[0]));
            assertNotNull(Payment.findPaymentByGkey(paymentGkey[0]));

        }).throwIfError();


    }




    // Links a payment to an invoice for inAmount by applying field changes to a new PaymentItem
    // and saving it. The amount is not checked against the payment or the invoice total, so the
    // tests control how much of each payment is applied.
    private static PaymentItem createPaymentItem(final Double inAmount, final Invoice inInvoice, final Payment inPayment) {
        final PaymentItem payItem = new PaymentItem();
        final FieldChanges changes = new FieldChanges();
        changes.setFieldChange(BillingField.PAYITM_PAYMENT, inPayment);
        changes.setFieldChange(BillingField.PAYITM_INVOICE, inInvoice);
        changes.setFieldChange(BillingField.PAYITM_AMOUNT, inAmount);

        // The fields are applied before save, so the saved item already holds its payment, invoice
        // and amount.
        payItem.applyFieldChanges(changes);
        HibernateApi.getInstance().save(payItem);
        return payItem;
    }


    /**
     * will create an invoice item for a given invoice and a tariffRate
     *
     * @param inInvoice
     * @param inTariffRate
     * @param inQuantity
     * @return InvoiceItem
     */

    protected static InvoiceItem createInvoiceItem(Invoice inInvoice, TariffRate inTariffRate, Double inQuantity) {

        /* create the invoice item */

        InvoiceItem invoiceItem = new InvoiceItem();

        // The extract type comes from the key of the invoice type's applied-to class, and
        // ExtractEntityEnum.getEnum maps that key back to the enum.
        String inKey = inInvoice.getInvoiceInvoiceType().getInvtypeAppliedToClass().getKey();

		    FieldChanges fieldChanges = new FieldChanges();
		    fieldChanges.setFieldChange(BillingField.ITEM_SERVICE_EXTRACT_TYPE, ExtractEntityEnum.getEnum(inKey));
		    fieldChanges.setFieldChange(BillingField.ITEM_DESCRIPTION, inTariffRate.getRateTariff().getTariffDescription());
		    fieldChanges.setFieldChange(BillingField.ITEM_INVOICE, inInvoice);
		    fieldChanges.setFieldChange(BillingField.ITEM_TARIFF_RATE, inTariffRate);
		    fieldChanges.setFieldChange(BillingField.ITEM_QUANTITY, inQuantity);
        // A customer tariff id on the rate wins; otherwise the tariff's own id is used.
        if (inTariffRate.getRateCustomerTariffId() != null) {
            fieldChanges.setFieldChange(BillingField.ITEM_CUSTOMER_TARIFF_ID, inTariffRate.getRateCustomerTariffId());
        } else {
            fieldChanges.setFieldChange(BillingField.ITEM_CUSTOMER_TARIFF_ID, inTariffRate.getRateTariff().getTariffCustomerTariffId());

        }
		// Billed quantity, rate, limits and amount are set only for REGULAR rates. ITEM_AMOUNT is
		// the rate amount itself, not multiplied by quantity, so a rate of 100 gives an amount of
		// 100.
		if (RateTypeEnum.REGULAR.equals(inTariffRate.getRateType())) {
		    fieldChanges.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, inQuantity);
		    fieldChanges.setFieldChange(BillingField.ITEM_RATE_BILLED, inTariffRate.getRateAmount());
		    fieldChanges.setFieldChange(BillingField.ITEM_RATE_MAX_AMOUNT, inTariffRate.getRateMaxAmount());
		    fieldChanges.setFieldChange(BillingField.ITEM_RATE_MIN_AMOUNT, inTariffRate.getRateMinAmount());
		    fieldChanges.setFieldChange(BillingField.ITEM_RATE_IS_FLAT_RATE, inTariffRate.getRateIsFlatRate());
		    fieldChanges.setFieldChange(BillingField.ITEM_AMOUNT, inTariffRate.getRateAmount());
		    // The flat-rate amount is filled only when the rate is marked flat.
		    if (inTariffRate.getRateIsFlatRate()) {
		      fieldChanges.setFieldChange(BillingField.ITEM_FLAT_RATE_AMOUNT, inTariffRate.getRateAmount());
		    }
		  }

        // GL codes are set only for CUSTOM_RATE and REGULAR rates, using the rate's code if
        // present and the tariff's otherwise; other rate types get none.
        if (RateTypeEnum.CUSTOM_RATE.equals(inTariffRate.getRateType()) || RateTypeEnum.REGULAR.equals(inTariffRate.getRateType())) {
            if (inTariffRate.getRateGlCode() != null) {
                fieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, inTariffRate.getRateGlCode());
            } else {
                fieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, inTariffRate.getRateTariff().getTariffGlCode());
            }
        }

        // The item is saved first and only then added to the invoice's item set.
        invoiceItem.applyFieldChanges(fieldChanges);
        HibernateApi.getInstance().save(invoiceItem);

        // Add the item to the invoice
        Set items = inInvoice.getInvoiceInvoiceItems();
        // An invoice with no item set gets a new one, so the first item can still be attached.
        if (items == null) {
            items = new HashSet();
        }
        items.add(invoiceItem);
        // The full set, including the new item, is handed to the invoice.
        inInvoice.addInvoiceInvoiceItems(items);
        return invoiceItem;

    }


}
