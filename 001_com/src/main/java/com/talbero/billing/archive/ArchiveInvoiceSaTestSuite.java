/*
 * Checks that purging archives an old finalized invoice once the archive-before-purge setting is
 * on, which setUp turns on before each test. testArchiveInvoice builds billing reference data,
 * generates an invoice, finalizes it with a date past the retention window, runs the purge bean,
 * and then looks for an ArchiveInvoice row carrying the invoice's gkey. testPurgeInvoiceQuery
 * builds a purge-candidate invoice query and only logs what it finds. Work alternates between
 * sessions at the Cpx11 and Yard1111 scopes; each start call is paired with endHibernate, and
 * calls made between pairs run outside any open session.
 */
package com.talbero.billing.archive;

import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingArchiveField;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.CurrencyExchangeRate;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceManagerBaseTestCase;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.testng.annotations.BeforeMethod;

/**
 * The purpose is to test if the invoice is getting archived during the process of purging
 */


public class ArchiveInvoiceSaTestSuite extends InvoiceManagerBaseTestCase {

    public ArchiveInvoiceSaTestSuite(String inS) {

        super(inS);
    }

    protected MessageTranslator _translator;

    @Override
    @BeforeMethod
    protected void setUp() throws Exception {

        super.setUp();
        startHibernateAtCpx11();
        // Each test runs with archiving before purge set to true, and the final assertion of
        // testArchiveInvoice relies on it, because an invoice deleted without being archived
        // leaves no ArchiveInvoice row to find.
        setSetting(BillingConfig.ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE,true);
        endHibernate();
    }

    @Override
    protected void tearDown() throws Exception {

        super.tearDown();
        sessionForCpx11().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
            }
        });
    }

    public void testPurgeInvoiceQuery() {

        startHibernateAtCpx11();
        // The cutoff comes from the same helper testArchiveInvoice uses for its finalized date, so
        // an invoice finalized that way falls before this cutoff.
        Date inCutoffDate = getValidDateForPurging(BillingConfig.PURGE_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);

        // Counts credit items whose credit status is anything but DRAFT; once correlated to the
        // outer invoice and required to count zero, it keeps only invoices with no such credit
        // items.
        DomainQuery subQuery = QueryUtils.createDomainQuery("CreditItem").
                addDqPredicate(PredicateFactory.not(
                        PredicateFactory.in(BillingCompoundField.CREDIT_ITEM_CREDIT_STATUS, new Serializable[]{InvoiceStatusEnum.DRAFT})
                ));



        // Correlates each credit item's invoice to the gkey of the invoice row in the outer query.
        subQuery.addDqPredicate(PredicateFactory.eqProperty(BillingField.CRDITM_INVOICE, OuterQueryMetafieldId.valueOf(BillingField.INVOICE_GKEY)));

        // Counts DRAFT invoices whose parent is the outer invoice, so an invoice that still has a
        // draft child is left out when the count must be zero.
        DomainQuery subQuery1= QueryUtils.createDomainQuery("Invoice").
                addDqPredicate(PredicateFactory.in(BillingField.INVOICE_STATUS, new ArrayList<InvoiceStatusEnum>() {{
                    add(InvoiceStatusEnum.DRAFT);
                }})).
                addDqPredicate(PredicateFactory.eqProperty(BillingField.INVOICE_PARENT_INVOICE,
                        OuterQueryMetafieldId.valueOf(BillingField.INVOICE_GKEY)));


        // Selects only the invoice gkey; the predicates keep FINAL or CANCELLED invoices finalized
        // strictly before the cutoff.
        DomainQuery invoiceDq = QueryUtils.createDomainQuery("Invoice").addDqField(BillingField.INVOICE_GKEY);
        invoiceDq.addDqPredicate(PredicateFactory.lt(BillingField.INVOICE_FINALIZED_DATE, inCutoffDate)).addDqPredicate(PredicateFactory.in
                (BillingField.INVOICE_STATUS, new ArrayList<InvoiceStatusEnum>() {{
            add(InvoiceStatusEnum.FINAL);
            add(InvoiceStatusEnum.CANCELLED);
        }}));

        // Both subquery counts must equal 0L, so a candidate has no non-draft credit items and no
        // draft child invoices.
        invoiceDq.addDqPredicate(PredicateFactory.subQueryCountEq(subQuery, 0L));
        invoiceDq.addDqPredicate(PredicateFactory.subQueryCountEq(subQuery1, 0L));

        LOGGER.error("DOMAIN QUERY " + invoiceDq.toString());

        // Returns the primary keys of the matching invoices, and the branch below also handles a
        // null result.
        Serializable[] gkeys = _hibernateApi.findPrimaryKeysByDomainQuery(invoiceDq);

        // The results are only logged and nothing is asserted, so the test passes whether or not
        // any invoice matches.
        if (gkeys != null && gkeys.length > 0) {
                    for (Serializable gk : gkeys) {
                        LOGGER.error("Found Gkeys " + gk );
                    }
        } else {
            LOGGER.error("No gkeys found" );
        }

      endHibernate();
    }



    public void testArchiveInvoice() {
        // Unique ids keep the findOrCreate calls below from reusing records left behind by earlier
        // runs.
        final String INVOICE_TYPE_ID = ArgoTestUtil.getUniqueId("FINALRAGE", 7);
        final String TARIFF_ID = ArgoTestUtil.getUniqueId("FIFF", 5);
        final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("BAFIM", 4);
        // The same effective date is given to the tariff rate, the customer contract, the
        // chargeable event and the invoice, so all of them line up on one day.
        final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
        final String EQ_ID = ArgoTestUtil.getUniqueId("IGFU", 7);
        final String CUSTOMER_ID = ArgoTestUtil.getUniqueId("POPE", 4);
        final String TAX_GROUP_ID = ArgoTestUtil.getUniqueId("TFRP", 4);

        // One-element arrays let the anonymous callback hand gkeys back to this method, because
        // captured locals must be effectively final and cannot be reassigned inside it.
        final Serializable[] custGkey = new Serializable[1];
        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] taxGrpGkey = new Serializable[1];
        final Serializable[] invoiceTypeGkey = new Serializable[1];


        startHibernateAtCpx11();
        // Because this date lies beyond the retention period, the invoice finalized with it later
        // qualifies for purging.
        Date finalizedDate = getValidDateForPurging(BillingConfig.PURGE_INVOICES_PAYMENTS_CREDITS_DAYS_TO_RETAIN);
        endHibernate();


        // All reference data is created in one Yard1111 transaction; its MessageCollector is
        // checked straight after, so any reported error fails the test before an invoice is
        // attempted.
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "STORAGE", "STORAGE");
                final Tariff tariff = Tariff.findOrCreateTariff(srvcType, TARIFF_ID, TARIFF_ID);
                TariffTax.findOrCreateTariffTax(tariff, _vatTax);

                Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
                currencyGkey[0] = usCurrency.getCurrencyGkey();

                Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract",
                        ContractTypeEnum.BASE);

                // Regular rate of 1.0 for the tariff under the base contract, priced in the dollar
                // currency and valid from the shared effective date.
                final TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate,
                        RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);

                TestCase.assertNotNull(tariffRate);

                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE_ID, INVOICE_TYPE_ID, ExtractEntityEnum.INV);
                invoiceTypeGkey[0] = invoiceType.getInvtypeGkey();
                // The filter is built from EQ_ID and "STORAGE", the same values later passed to
                // createChargeableUnitEvent, and is stored on the invoice type by id.
                SavedPredicate predicate = createInvoiceTypeFilterCriteria(EQ_ID, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(TAX_GROUP_ID, TAX_GROUP_ID);

                taxGrpGkey[0] = taxGroup.getTaxgrpGkey();
                Customer customer = Customer.findOrCreateCustomer(CUSTOMER_ID, CUSTOMER_ID, usCurrency, taxGroup, BizRoleEnum.LINEOP);
                TestCase.assertNotNull(customer);
                custGkey[0] = customer.getCustGkey();
                CustomerContract customerContract = CustomerContract.findOrCreateCustomerContract(customer, baseContract, null, effectiveDate);
                TestCase.assertNotNull(customerContract);
            }
        });
        assertTrueResponseSuccess(mc);

        sleep(2);

        startHibernateAtYard1111();
        // In a new session the customer is found again by id and role, and its preferred currency,
        // tax group and due-date rule are set from the gkeys captured in the callback.
        Customer customer = Customer.findCustomer(CUSTOMER_ID, BizRoleEnum.LINEOP);
        assertNotNull(customer);
        custGkey[0] = customer.getCustGkey();
        final Currency currency = Currency.hydrate(currencyGkey[0]);
        final TaxGroup taxGroup = TaxGroup.hydrate(taxGrpGkey[0]);

        customer.setFieldValue(BillingField.CUST_PREFERRED_CURRENCY, currency.getCurrencyGkey());
        customer.setFieldValue(BillingField.CUST_TAX_GROUP, taxGroup);
        customer.setFieldValue(BillingField.CUST_DUE_DATE_RULE, DueDateRuleEnum.NO_RULE);
        HibernateApi.getInstance().save(customer);
        endHibernate();
        // Runs after endHibernate, outside any session this method opened, and records a STORAGE
        // event for the customer and EQ_ID on the effective date.
        Serializable bexuGkey = createChargeableUnitEvent("STORAGE", CUSTOMER_ID, EQ_ID, effectiveDate, effectiveDate);
        assertNotNull(bexuGkey);


        Long invGkey = null;
        try {
            startHibernateAtYard1111();
            Currency usCurrency = Currency.hydrate(currencyGkey[0]);
            // Adds a 4.5 rate between the Canadian currency and the dollar currency as of last
            // week, since the invoice below is raised in Canadian currency for a customer set up
            // with the dollar one.
            CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, usCurrency, _lastWeek, 4.5);
            InvoiceType invoiceType = InvoiceType.hydrate(invoiceTypeGkey[0]);
            customer = Customer.hydrate(custGkey[0]);

            Invoice invoice = Invoice.createInvoice(effectiveDate, invoiceType, customer, customer, _canadianCurrency);
            assertNotNull(invoice);
            invGkey = invoice.getInvoiceGkey();
            // Generates the invoice's content; its gkey is taken first so the finalize, hydrate
            // and archive lookups can use it after this session closes.
            getInvoiceManager().generate(invoice, null, Boolean.TRUE);
        } catch (BizViolation inBizViolation) {
            // Any BizViolation fails the test, while finally still closes the session so the next
            // start call begins clean.
            failOnException("", inBizViolation);
        }
        finally {
            endHibernate();
        }


        assertNotNull(invGkey);

        startHibernateAtCpx11();
        // The current standalone setting is read first so the finally block can put it back.
        Boolean isStandAlonePrevSetting = (Boolean)getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
        endHibernate();
        try{
            startHibernateAtCpx11();
            // The standalone flag stays true only while the finalize request runs and is restored
            // in the finally block below.
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION,true);
            endHibernate();
            FieldChanges finalizeFcs = new FieldChanges();
            finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, finalizedDate);
            BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
            // The CRUD operation targets the single invoice gkey, its only field change is the old
            // finalized date, and it runs through the "bilInvoiceFinalize" request.
            CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, new Serializable[]{invGkey});
            req.addCrudOperation(crud);
            BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilInvoiceFinalize");
            assertTrueResponseSuccess(finalizeResp);

            startHibernateAtYard1111();
            Invoice inv = Invoice.hydrate(invGkey);
            // Reloads the invoice in a fresh session and asserts that the finalize request moved
            // it to FINAL.
            assertTrue("Unfortunately invoice status rermains same..." + inv.getInvoiceStatus(), InvoiceStatusEnum.FINAL.equals(inv.getInvoiceStatus()));
            endHibernate();
        }
        finally {
            /* Make sure that billing property is back to what it was */
            startHibernateAtCpx11();
            // Restoring runs even when the finalize assertions fail, so later tests see the
            // original standalone value.
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, isStandAlonePrevSetting);
            endHibernate();
        }
        /* now its time for Purging */


        Exception e = invokePurgeBean();
        assertNull("Unfortunately exception thrown while purging " + e, e);


        startHibernateAtYard1111();

        // The archive copy is looked up by the gkey the invoice had before purging.
        DomainQuery dq = QueryUtils.createDomainQuery("ArchiveInvoice").addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_INVOICE_ORIGINAL_GKEY, invGkey));

        assertTrue("Finalized invoice not purged ... ", _hibernateApi.existsByDomainQuery(dq));

        endHibernate();

    }


    @Override
    public Exception invokePurgeBean() {
        // Returns null when the purge completes, and the caller asserts that null.
        Exception e = null;
        try {
            UserContext uc = getTestUserContextAtCpx11();

            // The purge bean is fetched by name and run under the Cpx11 test user context.
            ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean) Roastery.getBean("argoDatabasePurgeBean");
            purgeBean.purgeDatabaseWithoutJobContext(uc, null, null);
        } catch (Exception exce) {
            fail("Purging failed" + exce.toString());
            e = exce;
        }
        return e;
    }

    @Override
    public Date getValidDateForPurging(LongConfig inExpireParm) {
        // With a retention of 30 days the result is now minus 32 × 86,400,000 = 2,764,800,000 ms,
        // two full days past the cutoff.
        UserContext uc = getTestUserContextAtCpx11();
        // two days beyond the retention period, in milliseconds
        return new Date(new Date().getTime() - (86400000L * (inExpireParm.getValue(uc) + 2L)));
    }

    @Override
    public PersistenceTemplate sessionForCpx11() {
        // Every call builds a new template bound to the Cpx11 test user context.
        return new PersistenceTemplate(getTestUserContextAtCpx11());
    }

    private static final Logger LOGGER = Logger.getLogger(ArchiveInvoiceSaTestSuite.class);
}
