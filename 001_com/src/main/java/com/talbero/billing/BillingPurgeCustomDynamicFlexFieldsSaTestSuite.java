/*
 * Checks how purging finalized invoices interacts with archiving and custom dynamic flex fields.
 * setUp seeds a schema extension and reloads Hibernate, so invoice items and archive invoice items
 * gain custom flex fields. Each test turns on standalone billing and archive-before-purge, builds
 * reference data and invoices in facility or yard sessions, and finalizes them through
 * CrudDelegate business requests with chosen finalized dates. It then purges and looks up
 * ArchiveInvoiceItem by the item's original gkey. Keys and entities pass between session lambdas
 * through one-element arrays, because a lambda cannot reassign a captured local.
 */
package com.talbero.billing;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoPurgeBeanExecutor;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.ArchiveInvoiceItem;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.CreditItem;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.CurrencyExchangeRate;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.extension.model.SchemaExtensionTestUtils;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Level;

public class BillingPurgeCustomDynamicFlexFieldsSaTestSuite extends BaseBillingTestCase {

    /**
     * Passes the test name straight to BaseBillingTestCase.
     */
    public BillingPurgeCustomDynamicFlexFieldsSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Reset to the current time in every setUp call; used as the effective date for customer
     * contracts, tariff rates, invoices and credit items.
     */
    private Date _effectiveDate;
    /**
     * Custom flex field path on InvoiceItem; the test writes the value through this path.
     */
    private static final String CUSTOM_FLEX_FIELDS_INVOICEITEM_CUSTOM_DFFSTRING1 ="customFlexFields.itemCustomDFFItemString01";
    /**
     * Matching path on ArchiveInvoiceItem; the first test expects the purge to copy the value from
     * the path above into this one.
     */
    private static final String CUSTOM_FLEX_FIELDS_AR_INVOICEITEM_CUSTOM_DFFSTRING1 ="customFlexFields.aritemCustomDFFItemString01";

    @Override
    protected void setUp() throws Exception {
        // The base setup must run first, so the extension seeding below happens inside an
        // initialized test environment.
        super.setUp();
        // Reloading Hibernate after seeding puts the custom flex fields into the mapping that the
        // later sessions use, so MetafieldIdFactory ids for them can be read and written.
        SchemaExtensionTestUtils.initializeExtensionDataAndReloadHibernate(new CustomBillingSchemaExtensionDataSeeder() { });
        _effectiveDate = new Date();
        // Sets framework logging to INFO for the test run.
        LogUtils.setFrameworkLogLevel(Level.INFO);
    }

    /** Purge test for an invoice item carrying a custom dynamic flex field.
     */
    public void testInvoiceItemPurgewithDFF() {
        String custId = "LAV";
        // Holders for keys produced inside lambdas and read by later sessions.
        final Serializable[] invGkey = new Serializable[1];
        final Serializable[] invItemGkey = new Serializable[1];
        final String dffFlexValue = "DFFSTR01";
        // Global settings are written in complex scope; throwIfError rethrows any failure from the
        // session in the test thread.
        sessionForCpx11().invokeRunnable(() -> {
            //Set billing running as standalone, archiving prior to purge
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
            // Without this setting, no ArchiveInvoiceItem row would exist for the final query to
            // find.
            setSetting(BillingConfig.ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE, Boolean.TRUE);
        }).throwIfError();

        // inside Fcy111 scope
        sessionForFacility111().invokeRunnable(() -> {
            //Create a Originating Currency
            Currency currency = Currency.findOrCreateCurrency("LAV_CURRENCY", "#", "LAV_CURRENCY", 2L);
            //Create a TaxGroup
            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup("LAVTAXGRP", "LAVDESC");
            //Create a Customer
            Customer cus = Customer.findOrCreateCustomer(custId, custId, currency, txGrp, BizRoleEnum.LINEOP);
            //Create ServiceType
            ServiceType serviceType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "LAV_CTR_CLEAN", "Lav Ctr Clean");
            //Create Tariff
            Tariff tariff = Tariff.findOrCreateTariff(serviceType, "LAV_TARIFF", "LAV_TARIFF");
            //Create TaxGroup
            TaxGroup.findOrCreateTaxGroup("LAV_TX_GRP", "LAV_TX_GRP");
            //Create Contract
            Contract contract = Contract.findOrCreateContract("LAV_CONTRACT", "LAV_CONTRACT", ContractTypeEnum.BASE);
            // Links the customer to the base contract from the effective date, with null as the
            // third argument.
            CustomerContract.findOrCreateCustomerContract(cus, contract, null, _effectiveDate);
            //Create Tariff Rate
            TariffRate tariffRate = TariffRate.findOrCreateTariffRate(contract, tariff, _effectiveDate,
                    RateTypeEnum.REGULAR, 1.0, null, null, null, null, currency);
            InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType("LAV_INV_TYPE", "LAV_INV_DESC", ExtractEntityEnum.INV);
            // The same customer is passed for both customer arguments.
            Invoice invoice = Invoice.createInvoice(_effectiveDate, invoiceType, cus, cus, currency);
            assertNotNull(invoice);
            // Only the gkey leaves this session; later sessions rehydrate the invoice instead of
            // reusing this object.
            invGkey[0] = invoice.getInvoiceGkey();
            assertNotNull(invGkey[0]);
            // Builds the metafield id from the custom path so the flex value can be set in the
            // same FieldChanges as the standard item fields.
            MetafieldId customFieldId = MetafieldIdFactory.valueOf(CUSTOM_FLEX_FIELDS_INVOICEITEM_CUSTOM_DFFSTRING1);
            InvoiceItem invoiceItem = new InvoiceItem();
            FieldChanges changes = new FieldChanges();
            changes.setFieldChange(BillingField.ITEM_TARIFF_RATE, tariffRate);
            changes.setFieldChange(BillingField.ITEM_RATE_BILLED, Double.valueOf(1.0));
            // Rate 1.0 times quantity 1 matches the amount of 1.0 set below.
            changes.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, new Double(1));
            changes.setFieldChange(BillingField.ITEM_INVOICE, invoice);
            changes.setFieldChange(BillingField.ITEM_AMOUNT, Double.valueOf(1.0));
            changes.setFieldChange(customFieldId, dffFlexValue);
            // Applies the standard fields and the custom flex value in one call before the item is
            // attached.
            invoiceItem.applyFieldChanges(changes);
            Set<InvoiceItem> ivItems = new HashSet<>();
            ivItems.add(invoiceItem);
            // The invoice takes its items as a set; here it holds exactly one.
            invoice.addInvoiceInvoiceItems(ivItems);
        }).throwIfError();

        // A fresh session rereads the invoice, so the assertion checks the stored flex value
        // rather than the in-memory one.
        sessionForFacility111().invokeRunnable(() -> {
            Invoice inv = Invoice.hydrate(invGkey[0]);
            Set<?> invoiceInvoiceItems1 = inv.getInvoiceInvoiceItems();
            // Taking the first element is enough because the invoice was given a single item.
            InvoiceItem invItem = (InvoiceItem) invoiceInvoiceItems1.iterator().next();
            // Saved so the archive row can be found later by its original gkey, after the item
            // itself has been purged.
            invItemGkey[0] = invItem.getPrimaryKey();
            String fieldString = invItem.getFieldString(MetafieldIdFactory.valueOf(CUSTOM_FLEX_FIELDS_INVOICEITEM_CUSTOM_DFFSTRING1));
            assertEquals(dffFlexValue, fieldString);
        }).throwIfError();

        //Finalize the invoice prior to cutoff Date
        FieldChanges finalizeFcs = new FieldChanges();
        // The finalized date is built from a negative first argument to getDate; the comment above
        // treats this date as prior to the cutoff.
        finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(-60, 12, 30, 59, 0).getTime());
        BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
        // The one-element gkey array doubles as the key list that the operation targets.
        CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, invGkey);
        req.addCrudOperation(crud);
        // Runs the finalize action by name, outside any session lambda, with the yard user context
        // set on the request.
        BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilInvoiceFinalize");
        assertTrueResponseSuccess(finalizeResp);

        // The purge runs through the base class helper only after finalization succeeds; the
        // archive lookup below depends on this order.
        invokePurgeBean();

        //Verify the ArchiveInvoiceItem contains the archived custom flex field
        sessionForFacility111().invokeRunnable(() -> {
            // Filters archive items on the original item gkey captured before the purge.
            DomainQuery dq = QueryUtils.createDomainQuery("ArchiveInvoiceItem")
                    .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_ORIGINAL_GKEY, invItemGkey[0]));
            // Expects at most one archived item per original gkey.
            ArchiveInvoiceItem archivedInvItem = (ArchiveInvoiceItem) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
            // ArchiveInvoiceItem should have been archived.
            assertNotNull("Archive Invoice Item not found: ", archivedInvItem);
            // Reads the value through the archive-side path, not the invoice item path.
            String archivedFieldValue = archivedInvItem.getFieldString(MetafieldIdFactory.valueOf(CUSTOM_FLEX_FIELDS_AR_INVOICEITEM_CUSTOM_DFFSTRING1));
            assertEquals(dffFlexValue, archivedFieldValue);
        }).throwIfError();
    }

    /**
     * Purge of an invoice within the cutoff whose credit also covers an invoice outside the cutoff.
     */
    public void testInvoicePurgeWithPartialCutoffCredits() {
        String custId = "KNS";
        // Keys of the invoice finalized before the cutoff (invGkey) and the one finalized after it
        // (inv1Gkey).
        final Serializable[] invGkey = new Serializable[1];
        final Serializable[] inv1Gkey = new Serializable[1];
        final Serializable[] invItemGkey = new Serializable[2];
        final Customer[] cus = new Customer[1];
        final Currency[] currency = new Currency[1];
        final TariffRate[] tariffRate = new TariffRate[1];
        // Never assigned, so both credit items below receive null for this argument.
        final CurrencyExchangeRate[] currExchangeRate = new CurrencyExchangeRate[1];
        final Serializable[] invCreditGkey = new Serializable[1];
        final Invoice[] invoice = new Invoice[2];
        final InvoiceType[] invoiceType = new InvoiceType[1];
        // Reused for both invoice finalize requests.
        final BizRequest[] req = new BizRequest[1];
        final BizResponse[] finalizeResp = new BizResponse[1];
        final BillingSetting[] bilSetting = new BillingSetting[1];
        sessionForCpx11().invokeRunnable(() -> {
            //Set billing running as standalone, archiving prior to purge
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
            setSetting(BillingConfig.ARCHIVE_INVOICES_PAYMENTS_CREDITS_PRIOR_TO_PURGE, Boolean.TRUE);

            // Facility-level billing setting, deleted at the end of the test
            bilSetting[0] = new BillingSetting();
            bilSetting[0].setFieldValue(BillingField.BILSTNG_FACILITY, getFcy111().getFcyGkey());
            bilSetting[0].setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, Boolean.valueOf(false));
            // Saved through the base class Hibernate API inside the complex-scope session.
            _hibernateApi.save(bilSetting[0]);
        }).throwIfError();

        // inside Fcy111 scope
        sessionForFacility111().invokeRunnable(() -> {
            //Create a Originating Currency
            currency[0] = Currency.findOrCreateCurrency(
                    "KNS_CURRENCY", "%", "KNS_CURRENCY", 2L);
            //Create a TaxGroup
            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup("KNSTAXGRP", "KNSDESC");
            //Create a Customer
            cus[0] = Customer.findOrCreateCustomer(custId, custId, currency[0], txGrp, BizRoleEnum.LINEOP);
            // Set customer credit status
            cus[0].setFieldValue(BillingField.CUST_CREDIT_STATUS, CreditStatusEnum.OAC);

            //Create ServiceType
            ServiceType serviceType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "KNS_CTR_CLEAN", "KNS Ctr Clean");

            //Create Tariff
            Tariff tariff = Tariff.findOrCreateTariff(serviceType, "KNS_TARIFF", "KNS_TARIFF");
            //Create TaxGroup
            TaxGroup.findOrCreateTaxGroup("KNS_TX_GRP", "KNS_TX_GRP");
            //Create Contract
            Contract contract = Contract.findOrCreateContract("KNS_CONTRACT", "KNS_CONTRACT", ContractTypeEnum.BASE);
            CustomerContract.findOrCreateCustomerContract(cus[0], contract, null, _effectiveDate);
            //Create Tariff Rate
            tariffRate[0] = TariffRate.findOrCreateTariffRate(contract, tariff, _effectiveDate,
                    RateTypeEnum.REGULAR, 1.0, null, null, null, null, currency[0]);

            invoiceType[0] = InvoiceType.findOrCreateInvoiceType("KNS_INV_TYPE", "KNS_INV_DESC", ExtractEntityEnum.INV);
            // The first invoice is created in facility scope; the second is created in yard scope
            // below.
            invoice[0] = Invoice.createInvoice(_effectiveDate, invoiceType[0], cus[0], cus[0], currency[0]);
            assertNotNull(invoice[0]);
            invGkey[0] = invoice[0].getInvoiceGkey();
            assertNotNull(invGkey[0]);
            InvoiceItem invoiceItem = new InvoiceItem();
            FieldChanges changes = new FieldChanges();
            changes.setFieldChange(BillingField.ITEM_TARIFF_RATE, tariffRate[0]);
            changes.setFieldChange(BillingField.ITEM_RATE_BILLED, Double.valueOf(1.0));
            // Quantity 2 with an amount of 1.0 in both invoices.
            changes.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, new Double(2));
            changes.setFieldChange(BillingField.ITEM_INVOICE, invoice[0]);
            changes.setFieldChange(BillingField.ITEM_AMOUNT, Double.valueOf(1.0));
            invoiceItem.applyFieldChanges(changes);
            Set<InvoiceItem> ivItems = new HashSet<>();
            ivItems.add(invoiceItem);
            invoice[0].addInvoiceInvoiceItems(ivItems);
        }).throwIfError();

        // Rereads the first invoice in a new session to capture its single item's key for the
        // final archive check.
        sessionForFacility111().invokeRunnable(() -> {
            Invoice inv = Invoice.hydrate(invGkey[0]);
            Set<?> invoiceInvoiceItems = inv.getInvoiceInvoiceItems();
            InvoiceItem invItem = (InvoiceItem) invoiceInvoiceItems.iterator().next();
            invItemGkey[0] = invItem.getPrimaryKey();
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            // Reuses the invoice type, customer, currency and tariff rate captured by the facility
            // session.
            invoice[1] = Invoice.createInvoice(_effectiveDate, invoiceType[0], cus[0], cus[0], currency[0]);
            assertNotNull(invoice[1]);
            inv1Gkey[0] = invoice[1].getInvoiceGkey();
            assertNotNull(inv1Gkey[0]);
            InvoiceItem invoiceItem = new InvoiceItem();
            FieldChanges changes = new FieldChanges();
            changes.setFieldChange(BillingField.ITEM_TARIFF_RATE, tariffRate[0]);
            changes.setFieldChange(BillingField.ITEM_RATE_BILLED, Double.valueOf(1.0));
            changes.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, new Double(2));
            changes.setFieldChange(BillingField.ITEM_INVOICE, invoice[1]);
            changes.setFieldChange(BillingField.ITEM_AMOUNT, Double.valueOf(1.0));
            invoiceItem.applyFieldChanges(changes);
            Set<InvoiceItem> ivItems = new HashSet<>();
            ivItems.add(invoiceItem);
            invoice[1].addInvoiceInvoiceItems(ivItems);
        }).throwIfError();

        sessionForFacility111().invokeRunnable(() -> {
            // Same key capture for the second invoice, stored in the second slot.
            Invoice inv = Invoice.hydrate(inv1Gkey[0]);
            Set<?> invoiceInvoiceItems = inv.getInvoiceInvoiceItems();
            InvoiceItem invItem = (InvoiceItem) invoiceInvoiceItems.iterator().next();
            invItemGkey[1] = invItem.getPrimaryKey();
        }).throwIfError();
        //Finalize the invoice prior to cutoff Date
        FieldChanges finalizeFcs = new FieldChanges();
        // Same negative offset as the first test, so this invoice is finalized before the cutoff.
        finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(-60, 12, 30, 59, 0).getTime());
        req[0] = new BizRequest(getTestUserContextAtYrd1111());
        CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, invGkey);
        req[0].addCrudOperation(crud);
        finalizeResp[0] = CrudDelegate.executeBizRequest(req[0], "bilInvoiceFinalize");
        assertTrueResponseSuccess(finalizeResp[0]);

        //Finalize the invoice outside cutoff Date
        FieldChanges finalizeIIFcs = new FieldChanges();
        // A positive first argument gives a finalized date that the comment above places outside
        // the cutoff.
        finalizeIIFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(20, 12, 30, 59, 0).getTime());
        req[0] = new BizRequest(getTestUserContextAtYrd1111());
        // crud is reassigned to target inv1Gkey, leaving the first invoice's finalized date
        // unchanged.
        crud = new CrudOperation(null, 2, "Invoice", finalizeIIFcs, inv1Gkey);
        req[0].addCrudOperation(crud);
        finalizeResp[0] = CrudDelegate.executeBizRequest(req[0], "bilInvoiceFinalize");
        assertTrueResponseSuccess(finalizeResp[0]);
        sessionForYard1111().invokeRunnable(() -> {
            // Both invoices are rehydrated because the objects in invoice[] came from earlier
            // sessions.
            invoice[0] = Invoice.hydrate(invGkey[0]);
            invoice[1] = Invoice.hydrate(inv1Gkey[0]);
            //Create a credit covering both invoices
            Credit invCredit = Credit.createCredit(ArgoUtils.timeNow(), CreditTypeEnum.OAC, cus[0], currency[0]);
            assertNotNull(invCredit);
            invCreditGkey[0] = invCredit.getPrimaryKey();
            // Quantity 1, with 1.0 for the next two numeric arguments, the note "Test" and the
            // shared tariff rate.
            CreditItem invCreditItm = CreditItem.createCreditItem(invCredit, new Double(1), Double.valueOf(1.0),
                    Double.valueOf(1.0), "Test", tariffRate[0], currExchangeRate[0], _effectiveDate);
            assertNotNull(invCreditItm);
            // Tying one item to each invoice makes the credit span the in-cutoff and out-of-cutoff
            // invoices.
            invCreditItm.setFieldValue(BillingField.CRDITM_INVOICE, invoice[0]);
            CreditItem invCredit2Itm = CreditItem.createCreditItem(invCredit, new Double(1), Double.valueOf(1.0),
                    Double.valueOf(1.0), "Test", tariffRate[0], currExchangeRate[0], _effectiveDate);
            assertNotNull(invCredit2Itm);
            invCredit2Itm.setFieldValue(BillingField.CRDITM_INVOICE, invoice[1]);
        }).throwIfError();
        FieldChanges finalizeCredit = new FieldChanges();
        // The credit is finalized with the same negative offset as the first invoice.
        finalizeCredit.setFieldChange(BillingField.CREDIT_FINALIZED_DATE, getDate(-60, 12, 30, 59, 0).getTime());
        // Unlike the invoice requests, the credit finalize runs with the facility user context.
        BizRequest reqCredit = new BizRequest(getTestUserContextAtFcy111());
        CrudOperation crudCredit = new CrudOperation(null, 2, "Credit", finalizeCredit, invCreditGkey);
        reqCredit.addCrudOperation(crudCredit);
        // The credit must be finalized before the purge runs, because that purge is what the final
        // assertion observes.
        BizResponse finalizeCreditResp = CrudDelegate.executeBizRequest(reqCredit, "bilCreditFinalize");
        assertTrueResponseSuccess(finalizeCreditResp);

        // Purge both invoices; since the credit also covers an invoice outside the cutoff,
        // the invoice within the cutoff is expected not to be archived.

        sessionForYard1111().invokeRunnable(() -> {
            // Collects purge failures; an empty map means the executor recorded none, even though
            // the final check expects no archive row.
            HashMap<String, Long> failuresMap = new HashMap<String, Long>();
            // Builds the executor directly for one invoice gkey, with null as its third argument,
            // rather than using the base helper.
            ArgoPurgeBeanExecutor purgeExecutor = new ArgoPurgeBeanExecutor("Invoice",
                    ContextHelper.getThreadUserContext(), null, invGkey[0], failuresMap);
            // Runs the purge synchronously on this thread inside the yard session.
            purgeExecutor.call();
            assertEquals(0, failuresMap.size());
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            HashMap<String, Long> failuresMap = new HashMap<String, Long>();
            // Second purge, on the invoice finalized outside the cutoff.
            ArgoPurgeBeanExecutor purgeExecutor = new ArgoPurgeBeanExecutor("Invoice",
                    ContextHelper.getThreadUserContext(), null, inv1Gkey[0], failuresMap);
            purgeExecutor.call();
            assertEquals(0, failuresMap.size());
        }).throwIfError();

        sessionForFacility111().invokeRunnable(() -> {
            // Loaded again by gkey in this session, then removed so the facility setting does not
            // outlive the test.
            BillingSetting setting = _hibernateApi.load(BillingSetting.class, bilSetting[0].getBilstngGkey());
            ArgoUtils.carefulDelete(setting);
        }).throwIfError();

        sessionForFacility111().invokeRunnable(() -> {
            // Looks for an archive row for the in-cutoff invoice's item; assertNull below expects
            // none, because the credit also covers the out-of-cutoff invoice.
            DomainQuery dq = QueryUtils.createDomainQuery("ArchiveInvoiceItem")
                    .addDqPredicate(PredicateFactory.eq(BillingArchiveField.AR_ITEM_ORIGINAL_GKEY, invItemGkey[0]));
            ArchiveInvoiceItem archivedInvItem = (ArchiveInvoiceItem) HibernateApi.getInstance()
                    .getUniqueEntityByDomainQuery(dq);
            // Not Archived as credit covers something outside cutoff
            assertNull("Should Not archive as Credit covers invoices outside cutoff dates also, Pl. check ",
                    archivedInvItem);
        }).throwIfError();
    }
}
