/*
 * Times invoice extraction by payment. donottestSimplePerformance first sets standalone billing
 * mode at the complex scope. It creates reference data in a yard transaction, updates the
 * customer, and creates one chargeable unit event. In a single yard session it then builds 1300
 * invoices, each with its own tariff rate and one item. Next it creates a payment, asks the
 * billing facade for that payment's invoice domain query, runs the query in a new session, and
 * checks that every created invoice comes back, logging the elapsed seconds. createPayment and
 * createPaymentItem build payment records through FieldChanges.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

public class BillingLovPerformanceSaTestSuite extends InvoiceManagerBaseTestCase {
    //Logger
    private static final Logger LOGGER = Logger.getLogger(BillingLovPerformanceSaTestSuite.class);


    public BillingLovPerformanceSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(BillingLovPerformanceSaTestSuite.class);
    }

    public void testDummy() {
        assertTrue(true);
    }

    public void donottestSimplePerformance() {
        Long startTime = ArgoUtils.timeNow().getTime();
        int offSetLength = 1301;

        final String INVOICE_TYPE_ID = ArgoTestUtil.getUniqueId("BILLOV", 7);
        final String TARIFF_ID = ArgoTestUtil.getUniqueId("BLFF", 5);
        final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("BABLM", 4);

        final Date effectiveDate = getDate(-1351, 12, 30, 59, 0).getTime();

        final String EQ_ID = ArgoTestUtil.getUniqueId("IBLU", 7);

        final String CUSTOMER_ID = "POPEYE";
        final String TAX_GROUP_ID = ArgoTestUtil.getUniqueId("TBLP", 4);

        final Serializable[] custGkey = new Serializable[1];
        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] taxGrpGkey = new Serializable[1];
        final Serializable[] invoiceTypeGkey = new Serializable[1];

        startHibernateAtCpx11();
        // Standalone billing mode is set in its own complex-scope session before any yard work
        // starts.
        setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
        endHibernate();
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // Gkeys leave the callback through one-element arrays, because the anonymous class
                // can only capture final locals.
                Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", Long.valueOf(2));
                currencyGkey[0] = (Serializable) usCurrency.getCurrencyGkey();


                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE_ID, INVOICE_TYPE_ID, ExtractEntityEnum.INV);
                invoiceTypeGkey[0] = (Serializable) invoiceType.getInvtypeGkey();
                // Need to put invoice type filter criteria to prevent this invoice type from picking up other inventory events.
                SavedPredicate predicate = createInvoiceTypeFilterCriteria(EQ_ID, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);


                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(TAX_GROUP_ID, TAX_GROUP_ID);
                taxGrpGkey[0] = (Serializable) taxGroup.getTaxgrpGkey();
                Customer customer = Customer.findOrCreateCustomer("POPEYE", "POPEYE", usCurrency, taxGroup, BizRoleEnum.LINEOP);
                TestCase.assertNotNull(customer);
                custGkey[0] = (Serializable) customer.getCustGkey();
            }
        });

        // The customer is read again in a new yard session. It gets the preferred currency, the
        // tax group and the NO_RULE due-date rule, and a 4.5 exchange rate from _canadianCurrency
        // to this currency, dated _lastWeek, is found or created.
        startHibernateAtYard1111();
        Customer customer = Customer.findCustomer("POPEYE", BizRoleEnum.LINEOP);
        assertNotNull(customer);
        custGkey[0] = (Serializable) customer.getCustGkey();

        Currency currency = Currency.hydrate(currencyGkey[0]);
        CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, currency, _lastWeek, 4.5);
        TaxGroup taxGroup = TaxGroup.hydrate(taxGrpGkey[0]);
        customer.setCustPreferredCurrency(currency);
        customer.setCustTaxGroup(taxGroup);
        customer.setCustDueDateRule(DueDateRuleEnum.NO_RULE);
        HibernateApi.getInstance().save(customer);
        endHibernate();

        // One chargeable unit event, for service STORAGE, customer POPEYE and equipment EQ_ID, is
        // shared by every invoice item created in the loop.
        Serializable bexuGkey = createChargeableUnitEvent("STORAGE", "POPEYE", EQ_ID, effectiveDate, effectiveDate, false);
        assertNotNull(bexuGkey);

        // The customer must also be found in the extract database before the invoices are built.
        Serializable customerGkey = findCustomerInExtractDB("POPEYE");
        assertNotNull(customerGkey);
        // Presized to offSetLength, while the loop adds offSetLength - 1 invoices.
        List<Invoice> createdInvoices = new ArrayList<Invoice>(offSetLength);

        startHibernateAtYard1111();
        ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "STORAGE", "STORAGE");
        Tariff tariff = Tariff.findOrCreateTariff(srvcType, TARIFF_ID, TARIFF_ID);
        TariffTax tariffTax = TariffTax.findOrCreateTariffTax(tariff, _vatTax);
        assertNotNull(tariffTax);
        final Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);
        assertNotNull(baseContract);
        final ChargeableUnitEvent cue = ChargeableUnitEvent.hydrate(bexuGkey);
        assertNotNull(cue);
        final Currency usCurrency = Currency.hydrate(currencyGkey[0]);
        assertNotNull(usCurrency);

        // i runs from 1 to 1300, so 1300 tariff rates and invoices are made, dated effectiveDate
        // plus 1 day through plus 1300 days; for example, i = 1 uses the day after effectiveDate.
        // The invoice type and customer are hydrated by gkey on each pass, and each invoice gets
        // one item tied to the shared event and the Canadian-to-US exchange rate.
        for (int i = 1; i < offSetLength; i++) {
            Date newEffectiveDate = DateUtils.addDays(effectiveDate, i);
            TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, newEffectiveDate, RateTypeEnum.REGULAR, Double.valueOf("2.5"), null, null, null, null, usCurrency);
            InvoiceType invoiceType = InvoiceType.hydrate(invoiceTypeGkey[0]);
            Customer customer1 = Customer.hydrate(custGkey[0]);
            Invoice invoice = Invoice.createInvoice(newEffectiveDate, invoiceType, customer1, customer1, _canadianCurrency);
            assertNotNull(invoice);
            Serializable invGkey = invoice.getInvoiceGkey();
            assertNotNull(invGkey);
            InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem(invoice, tariffRate, cue, _canadianToUsExchangeRate, Double.valueOf("120.0"), new Date(), null);
            final Set<InvoiceItem> items = new HashSet<InvoiceItem>();
            items.add(invoiceItem);
            invoice.addInvoiceInvoiceItems(items);
            createdInvoices.add(invoice);
        }
        // All 1300 invoices are built in one session, which is ended only after the loop.
        endHibernate();
        LOGGER.error("Created invoices size = " + createdInvoices.size());
        startHibernateAtYard1111();
        Currency usCurrency1 = Currency.hydrate(currencyGkey[0]);
        Customer customer1 = Customer.hydrate(custGkey[0]);
        // The payment is saved while the new yard session is open; createPayment relies on that
        // open session.
        Payment payment = createPayment(123456D, customer1, usCurrency1);
        assertNotNull(payment);
        Serializable payGkey = payment.getPayGkey();
        final IBillingBizFacade bizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
        endHibernate();
        // The domain query is built after that session ends, with a fresh message collector and
        // the payment's gkey.
        DomainQuery dq = bizFacade.extractInvoiceDomainQuery(getTestUserContextAtYrd1111(), MessageCollectorFactory.createMessageCollector(),
                payGkey);
        startHibernateAtYard1111();
        // The query is executed in yet another yard session.
        final List<Invoice> extractedInvoiceList = _hibernateApi.findEntitiesByDomainQuery(dq);
        LOGGER.error("Found invoices size = " + extractedInvoiceList.size());
        assertTrue(!extractedInvoiceList.isEmpty());
        // containsAll requires every created invoice in the result, but extra invoices found by
        // the query do not fail the check.
        assertTrue("Missing invoices found...Created " + createdInvoices.size() + " Vs extracted " + extractedInvoiceList.size(), extractedInvoiceList.containsAll(createdInvoices));
        endHibernate();
        Long endTime = ArgoUtils.timeNow().getTime();
        // Integer division truncates, so for example 2999 ms logs as 2 seconds.
        LOGGER.error("Total time taken in seconds = " + (endTime - startTime) / 1000);

    }


    private Payment createPayment(Double inAmount, Customer inCustomer, Currency inCurrency) {
        // Fills a FieldChanges set for a CHECK payment of inAmount in inCurrency for inCustomer,
        // applies it to a new Payment, and saves it through the current HibernateApi session.
        Payment payment = new Payment();
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(BillingField.PAY_TYPE, PaymentTypeEnum.CHECK);
        changes.setFieldChange(BillingField.PAY_DATE, new Date());
        changes.setFieldChange(BillingField.PAY_AMOUNT, inAmount);
        changes.setFieldChange(BillingField.PAY_CURRENCY, inCurrency);
        changes.setFieldChange(BillingField.PAY_BANK_NAME, "Bank of America");
        changes.setFieldChange(BillingField.PAY_REMARK, "Payment 1 Remarks");
        changes.setFieldChange(BillingField.PAY_CHEQUE_NBR, new Long(12345678));
        changes.setFieldChange(BillingField.PAY_CHEQUE_DATE, new Date());
        changes.setFieldChange(BillingField.PAY_CHEQUE_RTTN, "123456789012345678");
        changes.setFieldChange(BillingField.PAY_CUSTOMER, inCustomer);
        payment.applyFieldChanges(changes);
        HibernateApi.getInstance().save(payment);
        return payment;
    }

    private BizResponse createPaymentItem(UserContext inUserContext, Double inAmount, Invoice inInvoice, Payment inPayment) {
        // Hydrates the payment and invoice by gkey inside the user's session so the change set
        // holds entities from that session. It then ends the session and has the CRUD delegate
        // create a PaymentItem; the returned BizResponse carries the outcome.
        startHibernateWithUser(inUserContext);
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(BillingField.PAYITM_PAYMENT, Payment.hydrate(inPayment.getPayGkey()));
        changes.setFieldChange(BillingField.PAYITM_INVOICE, Invoice.hydrate(inInvoice.getInvoiceGkey()));
        changes.setFieldChange(BillingField.PAYITM_AMOUNT, inAmount);
        endHibernate();
        return _crudDelegate.requestCreate(inUserContext, "PaymentItem", null, changes);
    }


}
