/*
 * Exercises billing invoice behaviour end to end: deletion rules by status and for merged items,
 * the error recorded when generation finds no data, exchange rates on items for included tariffs,
 * totals after a customer's tax group changes, crediting a taxed invoice under rounding settings,
 * padded final numbers drawn from a shared sequence, and EDI re-extraction of an invoice. Each
 * test builds reference data in one or more short transactions, opened either by session callbacks
 * or by paired startHibernate…/endHibernate calls. Keys are carried between these transactions in
 * one-element arrays, and entities are rehydrated from them in later transactions before the
 * assertions run. Several tests change the standalone billing setting or the facility's
 * BillingSetting record and put them back at the end, so tests that run afterwards see the earlier
 * configuration.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.portal.EdiExtractDao;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.util.FileUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.ICreditManager;
import com.talbero.billing.business.atoms.BillingSeverityEnum;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.operations.InvoiceExtractorPea;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.api.EdiExtractManager;
import com.talbero.edi.business.api.EdiFinder;
import com.talbero.edi.business.api.EdiManager;
import com.talbero.edi.business.atoms.EdiCommunicationTypeEnum;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiTradingPartner;
import com.talbero.edi.business.portal.communication.Outbox;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.commons.lang.time.DateUtils;

/**
 * Invoice test suite.
 */
public class InvoiceSaTestSuite extends InvoiceManagerBaseTestCase {

    /**
     * Hands the test method name to the base test case. JUnit 3's TestSuite needs this String
     * constructor to build one instance per test method.
     */
    public InvoiceSaTestSuite(final String inS) {
        super(inS);
    }


    /**
     * Builds the suite by reflection. TestSuite picks up every public no-argument method whose
     * name starts with "test" in this class.
     */
    public static Test suite() {
        return new TestSuite(InvoiceSaTestSuite.class);
    }


    /**
     * Tries to delete a non draft invoice, and ensures that we receive msg ERRKEY__INVOICE_DELETE_NOT_DRAFT.
     */
    public void testDeleteNonDraftInvoice() {
        // set up
        String invoiceTypeId = com.talbero.argo.test.ArgoTestUtil.getUniqueId("DEMURRAGE", 5);
        // Tariff, contract, equipment and tax group ids come from getUniqueId. The customer id is
        // fixed, so findOrCreateCustomer and findCustomer can reach a customer that already exists
        // under that id.
        String tariffId = com.talbero.argo.test.ArgoTestUtil.getUniqueId("TRFF", 5);
        String baseContractId = com.talbero.argo.test.ArgoTestUtil.getUniqueId("BASEM", 4);
        // This one date serves as the tariff rate's effective date, as the event's start and end,
        // and as the date passed to generateInvoice.
        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
        String eqId = com.talbero.argo.test.ArgoTestUtil.getUniqueId("IGDU", 7);
        String customerid = "POPEYE";
        String taxGroupId = ArgoTestUtil.getUniqueId("TGRP", 4);

        // set up
        Serializable[] custGkey = new Serializable[1];
        // The one-element arrays let the anonymous callback publish keys. The callback can only
        // capture effectively final locals. Later transactions rebuild entities from these keys
        // with hydrate instead of reusing objects loaded in the finished transaction.
        Serializable[] currencyGkey = new Serializable[1];
        Serializable[] taxGrpGkey = new Serializable[1];
        Serializable[] invoiceTypeGkey = new Serializable[1];

        // All reference data for this test is created in a single transaction: service type,
        // tariff with the shared _vatTax, currency, base contract, a 1.00 rate, the filtered
        // invoice type, tax group and customer.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "STORAGE", "STORAGE");
                Tariff tariff = Tariff.findOrCreateTariff(srvcType, tariffId, tariffId);
                TariffTax.findOrCreateTariffTax(tariff, _vatTax);

                Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY",  2L);
                currencyGkey[0] = usCurrency.getCurrencyGkey();

                //create a contract
                Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract", ContractTypeEnum.BASE);

                //create a tariff rate of 1.0
                TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.00, null, null, null, null, usCurrency);
                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);
                // The invoice type's saved predicate is built from this test's equipment id and
                // the STORAGE service type. updateInvoiceType then attaches it through the type id
                // rather than the entity.
                SavedPredicate predicate = createInvoiceTypeFilterCriteria(eqId, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);
                // Only keys leave the callback. The invoice type is used again only through this
                // key when generateInvoice runs.
                invoiceTypeGkey[0] = invoiceType.getInvtypeGkey();

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
                taxGrpGkey[0] = taxGroup.getTaxgrpGkey();
                // The customer is created with the line-operator role, and the lookup after the
                // transaction uses that same role.
                Customer customer = Customer.findOrCreateCustomer("POPEYE", "POPEYE", usCurrency, taxGroup, BizRoleEnum.LINEOP);
                TestCase.assertNotNull(customer);
                custGkey[0] = customer.getCustGkey();
            }
        });

        // Wait before the next Chargeable Unit Event
        sleep(2);
        // Opens a session by hand. It pairs with endHibernate below, and the lookup, setters and
        // save between them all run inside that one session.
        startHibernateAtYard1111();

        //update Customer
        Customer customer = Customer.findCustomer(customerid, BizRoleEnum.LINEOP);
        // Because findOrCreateCustomer works on a fixed id, the customer may already carry values
        // from earlier data. The setters below align its currency and tax group with the ones
        // created above and set the due-date rule to NO_RULE.
        assertNotNull(customer);

        // The key is read again from the looked-up customer. Later steps use this key, not the one
        // written inside the callback.
        custGkey[0] = customer.getCustGkey();
        Currency currency = Currency.hydrate(currencyGkey[0]);
        TaxGroup taxGroup = TaxGroup.hydrate(taxGrpGkey[0]);
        customer.setCustPreferredCurrency(currency);
        customer.setCustTaxGroup(taxGroup);
        customer.setCustDueDateRule(DueDateRuleEnum.NO_RULE);
        HibernateApi.getInstance().save(customer);
        endHibernate();

        //create a chargeable Unit Event
        createChargeableUnitEvent("STORAGE", "POPEYE", eqId, effectiveDate, effectiveDate);
        // The chargeable event is created for the same customer, equipment id and date, and the
        // customer is then looked up in the extract data before the invoice is generated.
        findCustomerInExtractDB(customerid);
        
        //generate an invoice
        Serializable invoiceGkey = generateInvoice(currencyGkey[0], custGkey[0], invoiceTypeGkey[0] , effectiveDate, 0);

        // Ensure cannot delete this invoice as status is Cancelled
        startHibernateAtYard1111();

        // The status is set straight on the entity and saved in its own session. The delete
        // request that follows then reads the saved CANCELLED status.
        Invoice invoice = Invoice.hydrate(invoiceGkey);
        invoice.setInvoiceStatus(InvoiceStatusEnum.CANCELLED);
        _hibernateApi.save(invoice);
        endHibernate();

        // 3 is the delete crud operation
        BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
        // The operation carries only the entity name and the single invoice key. The same request
        // object is sent again below after each status change.
        CrudOperation crud = new CrudOperation(null, 3,
                "Invoice", null, new Serializable[] {invoiceGkey});
        req.addCrudOperation(crud);

        // The request is routed to the named bilInvoiceDelete operation. assertResponseFailed
        // checks that the response fails and carries the given error key.
        BizResponse response = CrudDelegate.executeBizRequest(req, "bilInvoiceDelete");
        assertResponseFailed(response, BillingPropertyKeys.ERRKEY__INVOICE_DELETE_NOT_DRAFT);

        // set status to Final, then re-run delete
        startHibernateAtYard1111();

        invoice = Invoice.hydrate(invoiceGkey);
        // FINAL is the second non-draft status checked. The request built for the CANCELLED case
        // is reused unchanged, so only the stored status differs between the two calls.
        invoice.setInvoiceStatus(InvoiceStatusEnum.FINAL);
        _hibernateApi.save(invoice);
        endHibernate();

        // The same BizRequest instance is executed again. It still holds the one delete operation
        // for this invoice.
        response = CrudDelegate.executeBizRequest(req, "bilInvoiceDelete");
        assertResponseFailed(response, BillingPropertyKeys.ERRKEY__INVOICE_DELETE_NOT_DRAFT);

        // set status to Draft, then re-run
        startHibernateAtYard1111();

        invoice = Invoice.hydrate(invoiceGkey);
        // Moves the invoice back to DRAFT, the one status this test expects deletion to accept.
        invoice.setInvoiceStatus(InvoiceStatusEnum.DRAFT);
        _hibernateApi.save(invoice);
        endHibernate();

        // The successful delete goes through requestDelete with entity name and key, not through
        // the named bilInvoiceDelete request used for the failing cases.
        response = CrudDelegate.requestDelete(getTestUserContextAtYrd1111(), "Invoice", invoiceGkey);
        assertTrueResponseSuccess(response);
    }

    /**
     * Creates an empty invoice for a type filtered on one equipment id and runs generation on it.
     * It then expects exactly one ERROR message on the invoice whose text contains the no-data
     * error key.
     */
    public void testQueuedPartialErrorOnInvoice() {

        // Keys are passed between the separate invokeRunnable transactions through these final
        // one-element arrays, because the lambdas can only capture effectively final locals.
        final Serializable[] invoiceTypeGkey = new Serializable[1];
        final Serializable[] invGkey = new Serializable[1];
        final Serializable[] predicateGkey = new Serializable[1];
        final String eqId = "TGUU6655561";

        // Each invokeRunnable runs its lambda as one unit of work. throwIfError is chained on
        // every call, so a failing setup step stops the test before later steps read data that was
        // never written.
        sessionForYard1111().invokeRunnable(() -> {
            // Currency "TC" is also used by testInvoiceReExtract. findOrCreateCurrency returns the
            // existing row when the other test ran first.
            Currency currency = Currency.findOrCreateCurrency("TC", "T#", "TC", 2L);
            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup("TG_GROUP", "TG_GROUP");
            Customer.findOrCreateCustomer("TGC", "TGC", currency, txGrp, BizRoleEnum.LINEOP);

            InvoiceType invType = InvoiceType.findOrCreateInvoiceType("TG_INVOICE_TYPE",
                    "TG_INVOICE_TYPE", ExtractEntityEnum.INV);

            // The filter names the equipment id and the STORAGE service type. No chargeable event
            // is created for that id in this test.
            SavedPredicate predicate = createInvoiceTypeFilterCriteria("TGUU6655561", "STORAGE");

            predicateGkey[0] = predicate.getPrimaryKey();

            // The predicate is attached through the invoice type id. The gkey is captured
            // afterwards for the next transaction.
            InvoiceType.updateInvoiceType(invType.getInvtypeId(), predicate);
            invoiceTypeGkey[0] = invType.getInvtypeGkey();

        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            // The STORAGE service type is ensured in a later transaction than the invoice type and
            // its filter, before the invoice is created.
            ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "STORAGE", "STORAGE");

            InvoiceType invoiceType = InvoiceType.hydrate(invoiceTypeGkey[0]);

            // The invoice is created with no payee (null fourth argument). Its currency is looked
            // up by the id "TC" rather than rehydrated from a key.
            Invoice inv = Invoice.createInvoice(ArgoUtils.timeNow(), invoiceType,
                    Customer.findCustomer("TGC", BizRoleEnum.LINEOP), null, Currency.findCurrency("TC"));

            invGkey[0] = inv.getInvoiceGkey();

        }).throwIfError();

        // Generation runs in its own transaction. The messages it records are therefore committed
        // before the next transaction reads them back.
        sessionForYard1111().invokeRunnable(() -> {

            Invoice inv = Invoice.hydrate(invGkey[0]);

            //WHEN I run invoice generation
            getInvoiceManager().generate(inv, null);

        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {

            Invoice inv = Invoice.hydrate(invGkey[0]);

            // The messages are read from a freshly hydrated invoice in a new transaction, not from
            // the instance that generation worked on.
            Set<InvoiceMessage> invoiceMessages = inv.getInvoiceMessages();

            // THEN Invoice has message added per tariff
            long count = invoiceMessages.stream()
                    .filter(s -> BillingSeverityEnum.ERROR.equals(s.getInvmsgSeverity()))
                    .filter(s -> s.getInvmsgMessage().contains(BillingPropertyKeys.ERRKEY__INVOICE_NO_DATA.getKey()))
                    .count();

            assertEquals("Invoice should have an expecetd error message", 1L, count);

        }).throwIfError();
    }

    /**
     * Tries to delete MERGED invoice.
     */
    public void testDeleteMergedInvoice() {
        // set up
        String invoiceTypeOne = com.talbero.argo.test.ArgoTestUtil.getUniqueId("MULTERR", 7);
        // Three invoice types get their own unique ids and, below, their own equipment-id filters,
        // so each generated invoice belongs to a distinct type.
        String invoiceTypeTwo = com.talbero.argo.test.ArgoTestUtil.getUniqueId("MULTTWO", 7);
        String invoiceTypeThree = com.talbero.argo.test.ArgoTestUtil.getUniqueId("MULTHRE", 7);
        String tariffId = com.talbero.argo.test.ArgoTestUtil.getUniqueId("MRFF", 5);
        String baseContractId = com.talbero.argo.test.ArgoTestUtil.getUniqueId("BAMRM", 4);
        // Same date helper as testDeleteNonDraftInvoice. The rate uses it as its effective date
        // and the chargeable event runs from it to ten days later.
        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
        String eqIdOne = ArgoTestUtil.getUniqueId("MRFU", 7);
        String eqIdTwo = ArgoTestUtil.getUniqueId("STFU", 7);
        String eqIdThree = ArgoTestUtil.getUniqueId("THFU", 7);
        // The tax group id is unique per run, while the customer id stays fixed and shared with
        // testDeleteNonDraftInvoice.
        String taxGroupId = ArgoTestUtil.getUniqueId("TMRP", 4);
        String customerId = "POPEYE";

        // Declare
        Serializable[] custGkey = new Serializable[1];
        Serializable[] currencyGkey = new Serializable[1];
        Serializable[] taxGrpGkey = new Serializable[1];
        Serializable[] invoiceType1Gkey = new Serializable[1];
        Serializable[] invoiceType2Gkey = new Serializable[1];
        Serializable[] invoiceType3Gkey = new Serializable[1];
        // The rate key is published so that generateItemizedInvoice can be given the rate directly
        // later on.
        Serializable[] tariffRateGkey = new Serializable[1];

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "STORAGE", "STORAGE");
                Tariff tariff = Tariff.findOrCreateTariff(srvcType, tariffId, tariffId);
                // This tariff flag is turned on here but not in testDeleteNonDraftInvoice, which
                // otherwise builds the same tariff setup.
                tariff.setTariffAddInvoiceItemIfZero(true);
                TariffTax.findOrCreateTariffTax(tariff, _vatTax);
                Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY",  2L);
                currencyGkey[0] = usCurrency.getCurrencyGkey();

                //create a contract
                Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract", ContractTypeEnum.BASE);

                //create a tariff rate of 1.0
                TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.00, null, null, null, null, usCurrency);
                // Kept for generateItemizedInvoice, which takes the rate key along with the
                // chargeable event.
                tariffRateGkey[0] = tariffRate.getRateGkey();

                // create invoice type1
                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeOne, invoiceTypeOne, ExtractEntityEnum.INV);
                // Type 1 filters on eqIdOne. No event is created for that id, and the invoice for
                // type 1 is produced by plain generateInvoice.
                SavedPredicate predicate = createInvoiceTypeFilterCriteria(eqIdOne, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);
                invoiceType1Gkey[0] = invoiceType.getInvtypeGkey();

                // create invoice type 2
                invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeTwo, invoiceTypeTwo, ExtractEntityEnum.INV);
                // Type 2 filters on eqIdTwo. This is the only equipment id that receives a
                // chargeable event in this test.
                predicate = createInvoiceTypeFilterCriteria(eqIdTwo, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);
                invoiceType2Gkey[0] = invoiceType.getInvtypeGkey();

                // create invoice type 3
                invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeThree, invoiceTypeThree, ExtractEntityEnum.INV);
                // Type 3 filters on eqIdThree. Like type 1, it has no event and is produced by
                // plain generateInvoice.
                predicate = createInvoiceTypeFilterCriteria(eqIdThree, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);
                invoiceType3Gkey[0] = invoiceType.getInvtypeGkey();

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
                taxGrpGkey[0] = taxGroup.getTaxgrpGkey();
                Customer customer = Customer.findOrCreateCustomer("POPEYE", "POPEYE", usCurrency, taxGroup, BizRoleEnum.LINEOP);
                TestCase.assertNotNull(customer);
                custGkey[0] = customer.getCustGkey();
            }
        });

        // The customer is updated in a hand-opened session, as in testDeleteNonDraftInvoice. This
        // aligns its preferred currency and tax group with the ones created in this test.
        startHibernateAtYard1111();

        //update Customer
        Customer customer = Customer.findCustomer(customerId, BizRoleEnum.LINEOP);
        assertNotNull(customer);

        custGkey[0] = customer.getCustGkey();
        Currency currency = Currency.hydrate(currencyGkey[0]);
        TaxGroup taxGroup = TaxGroup.hydrate(taxGrpGkey[0]);
        customer.setCustPreferredCurrency(currency);
        customer.setCustTaxGroup(taxGroup);
        customer.setCustDueDateRule(DueDateRuleEnum.NO_RULE);
        HibernateApi.getInstance().save(customer);
        endHibernate();

        //create a chargeable Unit Event, this is from type 2
        ChargeableUnitEvent cue = createAndReturnChargeableUnitEvent("STORAGE", customerId, eqIdTwo, effectiveDate,
                DateUtils.addDays(effectiveDate, 10));

        // The chargeable event above spans from the effective date to ten days after it, via
        // DateUtils.addDays. The customer key looked up in the extract data must be non-null
        // before any invoice is generated.
        Serializable customerGkey = findCustomerInExtractDB(customerId);
        assertNotNull(customerGkey);

        // generate one invoice for each invoice type.
        Long invGkeyOne = generateInvoice(currencyGkey[0], custGkey[0], invoiceType1Gkey[0], effectiveDate, 0);
        // Invoice 2 is itemized from the event and the rate key, with 1 as its int argument.
        // Invoices 1 and 3 use generateInvoice with 0 and 2. All three return Long keys.
        Long invGkeyTwo = generateItemizedInvoice(currencyGkey[0], custGkey[0], invoiceType2Gkey[0], effectiveDate, 1, cue, tariffRateGkey[0]);
        Long invGkeyThree = generateInvoice(currencyGkey[0], custGkey[0], invoiceType3Gkey[0], effectiveDate, 2);

        startHibernateAtYard1111();
        // Invoices 2 and 3 are loaded only to read their draft numbers. The merge call below
        // identifies both sources and target by draft number, not by key.
        Invoice invoice2 = Invoice.hydrate(invGkeyTwo);
        Invoice invoice3 = Invoice.hydrate(invGkeyThree);

        // Start actual test... merge invoice 2 and invoice 3's items into invoice 1.
        List<Serializable> draftNbrs = new ArrayList<Serializable>();
        // The source list holds invoice 2's draft number first, then invoice 3's. Invoice 1 is
        // passed separately as the target.
        draftNbrs.add(invoice2.getInvoiceDraftNbr());
        draftNbrs.add(invoice3.getInvoiceDraftNbr());
        endHibernate();

        // Modify settings.
        startHibernateAtCpx11();
        // The standalone setting is read in a complex-scoped session so that the finally block can
        // write back exactly this value.
        Boolean isStandAlonePrevSetting = (Boolean) getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);

        endHibernate();

        Serializable mergedInvoiceGkey = null;
        try {
            startHibernateAtCpx11();
            // The setting is switched to TRUE in its own complex session and committed before the
            // merge starts in a yard session.
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
            endHibernate();

            startHibernateAtYard1111();
            // Merges the items of invoices 2 and 3 into invoice 1 by draft number. The returned
            // invoice must report merged items, and its key becomes the target of the delete
            // attempt below.
            Invoice mergedInvoice = getInvoiceManager().mergeInvoiceToTarget(draftNbrs, Invoice.hydrate(invGkeyOne).getInvoiceDraftNbr());
            assertNotNull(mergedInvoice);
            assertTrue(mergedInvoice.hasMergedInvoiceItems());
            mergedInvoiceGkey = mergedInvoice.getInvoiceGkey();
            // Flushes pending merge changes before the session ends. sleep(1) then spaces this
            // commit from the delete request that follows.
            _hibernateApi.flush();
            endHibernate();
            sleep(1);

        } catch (BizViolation inBizViolation) {
            // Turns a BizViolation from the merge into a test failure carrying the violation. The
            // finally block still runs and restores the setting.
            failOnException("", inBizViolation);
        } finally {
            // reset setting to original state
            endHibernate();
            // First closes any yard session the merge left open, then restores the saved setting
            // in a complex session. The original value is written back whether the merge succeeded
            // or failed.
            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, isStandAlonePrevSetting);
            endHibernate();
        }

        // Ensure cannot delete this invoice, because it has merged invoice items.
        BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
        // Builds a delete for the merged target invoice. It goes through the same named operation
        // that testDeleteNonDraftInvoice uses for status checks.
        CrudOperation crud = new CrudOperation(null, 3,
                "Invoice", null, new Serializable[] {mergedInvoiceGkey});
        req.addCrudOperation(crud);

        BizResponse response = CrudDelegate.executeBizRequest(req, "bilInvoiceDelete");
        // The expected error key is the merged-items one, not the non-draft one.
        assertResponseFailed(response, BillingPropertyKeys.CANNOT_DELETE_INVOICES_WHICH_HAS_MERGED_ITEMS);
    }

    /**
     * Test custom tariff exchange rate for included tariff
     *
     */
    public void testIncludedTariffExchangeRate() {
        // Keys for customer, contract, both tariffs, both currencies, the invoice and the exchange
        // rate cross separate facility-scoped transactions through these arrays.
        final Serializable[] custGkey = new Serializable[1];
        final Serializable[] ctrctGkey = new Serializable[1];
        final Serializable[] mainTariffGkey = new Serializable[1];
        final Serializable[] subTariffGkey = new Serializable[1];
        final Serializable[] rateCurrencyGkey = new Serializable[1];
        final Serializable[] custCurrencyGkey = new Serializable[1];
        final Serializable[] invoiceGkey = new Serializable[1];
        final Serializable[] currencyExchangeRateGkey = new Serializable[1];
        // The rate is held as a boxed Double because the final check compares it with each item's
        // rate using equals. 2.5 turns the main tariff's 100.0 into the 250.0 amount given below.
        final Double exchangeRate = 2.5;
        final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();

        // The customer currency MNC and the rate currency PYC are different, so items priced in
        // PYC need the MNC exchange rate. The customer is created with MNC as its preferred
        // currency.
        sessionForFacility111().invokeRunnable(() -> {
            //GIVEN I have an invoice type
            InvoiceType.findOrCreateInvoiceType("IncludedInvoiceType", "IncludedInvoiceType", ExtractEntityEnum.INV);

            //AND I have customer and rate in different currencies
            Currency custCurrency = Currency.findOrCreateCurrency("MNC", "MNC", "MNC", 2L);
            custCurrencyGkey[0] = custCurrency.getPrimaryKey();
            Currency rateCurrency = Currency.findOrCreateCurrency("PYC", "PYC", "PYC", 2L);
            rateCurrencyGkey[0] = rateCurrency.getPrimaryKey();

            TaxGroup txGroup = TaxGroup.findOrCreateTaxGroup("MTXGRP", "MTXGRP");
            Customer cust = Customer.findOrCreateCustomer("INT", "INT", custCurrency, txGroup, BizRoleEnum.LINEOP);
            custGkey[0] = cust.getPrimaryKey();
        }).throwIfError();

        // The same customer is both contract customer and payee on the invoice, and the invoice is
        // in the customer's currency.
        sessionForFacility111().invokeRunnable(() -> {
            //AND I have an invoice
            Invoice inv = Invoice.createInvoice(ArgoUtils.timeNow(),
                    InvoiceType.findInvoiceType("IncludedInvoiceType"),
                    Customer.hydrate(custGkey[0]), Customer.hydrate(custGkey[0]),
                    Currency.hydrate(custCurrencyGkey[0]));
            invoiceGkey[0] = inv.getInvoiceGkey();

            // Both tariffs are created with a null service type. They are linked only through the
            // included-tariff record in the next transaction.
            Tariff mainTariff = Tariff.findOrCreateTariff(null, "MT_TARIFF", "MT_TARIFF");
            mainTariffGkey[0] = mainTariff.getPrimaryKey();

            Tariff subTariff = Tariff.findOrCreateTariff(null, "SUB_TARIFF", "SUB_TARIFF");
            subTariffGkey[0] = subTariff.getPrimaryKey();
        }).throwIfError();

        // The sub tariff is passed first and the main tariff second, recording the sub tariff as
        // included in the main one. This link is what bilCreateItemsForIncludedTariffs uses when
        // asked about the main tariff.
        sessionForFacility111().invokeRunnable(() -> TariffIncludedTariff
                .findOrCreatencludedTariff(Tariff.loadTariffByGkey(subTariffGkey[0]),
                        Tariff.loadTariffByGkey(mainTariffGkey[0]))
        ).throwIfError();

        sessionForFacility111().invokeRunnable(() -> {
            // The customer is tied to a base contract from effectiveDate. Both rates below are
            // added to that contract in the rate currency PYC.
            Contract ctrct = Contract.findOrCreateContract("MNC_CONTRACT", "MNC_CONTRACT",
                    ContractTypeEnum.BASE);
            Currency rateCurrency = Currency.hydrate(rateCurrencyGkey[0]);
            ctrctGkey[0] = ctrct.getPrimaryKey();

            //AND I have a contract and customer contract with both main and sub tariff
            CustomerContract.findOrCreateCustomerContract(
                    Customer.hydrate(custGkey[0]), ctrct,
                    null, effectiveDate);

            // The main tariff's rate is 100.0 in PYC, identified as "MT_RATE".
            TariffRate.findOrCreateTariffRate(ctrct,
                    Tariff.loadTariffByGkey(mainTariffGkey[0]),
                    effectiveDate, RateTypeEnum.REGULAR, 100.0, null,
                    null, null,
                    "MT_RATE", rateCurrency);

            // The included sub tariff's rate is 50.0 in PYC, identified as "SUB_RATE".
            TariffRate.findOrCreateTariffRate(ctrct,
                    Tariff.loadTariffByGkey(subTariffGkey[0]),
                    effectiveDate, RateTypeEnum.REGULAR, 50.0, null,
                    null, null,
                    "SUB_RATE", rateCurrency);

            //currency exchange rate
            CurrencyExchangeRate currencyExchangeRate = CurrencyExchangeRate.findOrCreateExchangeRate(rateCurrency,
                    Currency.hydrate(custCurrencyGkey[0]), effectiveDate, exchangeRate);

            // The exchange rate converts from the rate currency PYC to the customer currency MNC
            // at 2.5, from effectiveDate. For example, the main rate 100.0 becomes 250.0.
            currencyExchangeRateGkey[0] = currencyExchangeRate.getPrimaryKey();

        }).throwIfError();

        // The rate-map request names the contract customer, payee, contract, today's date and the
        // invoice. The map it returns is passed back unchanged when the included items are
        // created.
        BizRequest mapRequest = new BizRequest(getTestUserContext());
        mapRequest.setParameter(BillingField.INVOICE_CONTRACT_CUSTOMER.getFieldId(), custGkey[0]);
        mapRequest.setParameter(BillingField.INVOICE_PAYEE_CUSTOMER.getFieldId(), custGkey[0]);
        mapRequest.setParameter(BillingField.INVOICE_CONTRACT.getFieldId(), ctrctGkey[0]);
        mapRequest.setParameter(BillingField.INVOICE_EFFECTIVE_DATE.getFieldId(), ArgoUtils.timeNow());
        mapRequest.setParameter(BillingField.INVOICE_GKEY.getFieldId(), invoiceGkey[0]);

        //Get the tariff rate map
        BizResponse response = CrudDelegate.executeBizRequest(mapRequest, "bilGetTariffRateMap");
        // The rate map is handled as an opaque Serializable. The test never inspects it and only
        // forwards it as the "rateMap" parameter.
        Serializable rateMap = response.getReturnValue();
        TestUtils.assertTrueResponseSuccess(response.getMessageCollector());

        // These field changes describe the main-tariff item: quantity 1, rate 100.00, exchange
        // rate 2.5 in both exchange fields, amount 250.0 = 1 × 100.00 × 2.5. The same object is
        // passed again as "fieldChanges" for the included items.
        FieldChanges fc = new FieldChanges();
        fc.setFieldChange(BillingBizMetafield.ITEM_BILLING_DATE,  ArgoUtils.timeNow());
        fc.setFieldChange(BillingField.ITEM_TARIFF_RATE, mainTariffGkey[0]);
        fc.setFieldChange(BillingField.ITEM_DESCRIPTION, "MT_TARIFF");
        fc.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, 1.00);
        fc.setFieldChange(BillingField.ITEM_RATE_BILLED, 100.00);
        fc.setFieldChange(BillingBizMetafield.ITEM_EXCHANGE_RATE_VALUE, exchangeRate);
        fc.setFieldChange(BillingField.ITEM_X_RATE_RATE, exchangeRate);

        fc.setFieldChange(BillingField.ITEM_INVOICE, invoiceGkey[0]);
        fc.setFieldChange(BillingField.ITEM_AMOUNT, 250.0);

        //GIVEN I create invoice item with main tariff
        BizRequest createRequest = new BizRequest(getTestUserContext());
        // Creates the main item through requestCreate on the InvoiceItem entity using the field
        // changes. Success is checked on the response's message collector.
        BizResponse invoiceItemResponse = CrudDelegate.requestCreate(getTestUserContext(), "InvoiceItem", null, fc);
        TestUtils.assertTrueResponseSuccess(invoiceItemResponse.getMessageCollector());

        //WHEN I have included tariffs for this tariff
        BizRequest request = new BizRequest(getTestUserContext());
        // Asks for items for the tariffs included in the main tariff. It passes the main tariff
        // key, the earlier rate map, the invoice key and the main item's field changes.
        request.setParameter(BillingField.TARIFF_GKEY.getFieldId(), mainTariffGkey[0]);
        request.setParameter("rateMap", rateMap);
        request.setParameter(BillingField.ITEM_INVOICE.getFieldId(), invoiceGkey[0]);
        request.setParameter("fieldChanges", fc);

        //Create the items for the included tariffs
        BizResponse includeInvoiceResponse = CrudDelegate.executeBizRequest(request, "bilCreateItemsForIncludedTariffs");
        // Only request success is checked here. The items themselves are checked in a fresh
        // transaction below.
        TestUtils.assertTrueResponseSuccess(includeInvoiceResponse.getMessageCollector());

        sessionForFacility111().invokeRunnable(() -> {
            Invoice inv = Invoice.hydrate(invoiceGkey[0]);
            // Two items are expected: the main item created above and one for the included sub
            // tariff. Every item's exchange-rate value must equal 2.5, so the included item takes
            // its rate from the main item's field changes.
            Set<InvoiceItem> invoiceInvoiceItems = inv.getInvoiceInvoiceItems();
            //THEN I expect included invoice item to be created
            assertEquals("2 invoice items expected", 2, invoiceInvoiceItems.size());

            //AND Included tariff should have exchange rate
            assertTrue("exchangeRate Value not set ", invoiceInvoiceItems
                    .stream().allMatch(e -> exchangeRate.equals(e.getItemXRateRate())));

        }).throwIfError();

    }

    /**
     * Invoice recalculation when customer tax group is changed
     */
    public void testCustomerTaxGroupChangeOnInvoice() {
        // Keys for invoice type, customer, currency, rate and the three invoices are shared
        // between the transactions through these arrays.
        final Serializable[] invTypeGkey = new Serializable[1];
        final Serializable[] custGkey = new Serializable[1];
        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] tariffRateGkey = new Serializable[1];
        final Serializable[] firstInvoiceGkey = new Serializable[1];
        final Serializable[] secondInvoiceGkey = new Serializable[1];
        final Serializable[] thirdInvoiceGkey = new Serializable[1];

        // Holds the standalone setting as read before the test. The last transaction writes this
        // value back.
        final Boolean[] isSettingTrue = new Boolean[1];
        sessionForFacility111().invokeRunnable(() -> {

            // GIVEN I have set N4 Billing to run as standalone application
            isSettingTrue[0] = (Boolean) getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
            // Any existing BillingSetting for the facility is removed before a new one is made, so
            // the later lookup by facility finds the record this test creates.
            BillingSetting bilset = BillingSetting.findSettingsByFacility(getFcy111().getFcyGkey());
            if (bilset != null) {
                ArgoUtils.carefulDelete(bilset);
            }
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, true);
        }).throwIfError();

        sessionForFacility111().invokeRunnable(() -> {

            // The new facility setting is created in a later transaction than the delete. It turns
            // on taxing by the rounded item amount and turns off the invoice due-date requirement.
            BillingSetting bilSet = new BillingSetting();
            bilSet.setFieldValue(BillingField.BILSTNG_FACILITY, getFcy111().getFcyGkey());
            //AND I have invoice calculation set to be based on rounded amount
            bilSet.setFieldValue(BillingField.BILSTNG_IS_TAXED_ON_ITEM_ROUNDED_AMT, true);
            bilSet.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, false);
            _hibernateApi.save(bilSet);
        }).throwIfError();


        sessionForFacility111().invokeRunnable(() -> {
            // AND I have two tax types
            TaxGroup txGroup = TaxGroup.findOrCreateTaxGroup("TXXGRP", "TXXGRP");
            TaxType taxType1 = TaxType.findOrCreateTaxType("TXX01", "TXX01");
            TaxType taxType2 = TaxType.findOrCreateTaxType("TXX02", "TXX02");

            //GIVEN taxes have effect from previous day
            TaxRate.findOrCreateTaxRate(taxType1, _yesterday, 0.02);
            // Both tax rates start yesterday, so they are in effect when invoices are created
            // today: 2% for TXX01 and 3% for TXX02.
            TaxRate.findOrCreateTaxRate(taxType2, _yesterday, 0.03);

            // The customer's group holds only TXX01, and its tax-type set is replaced with that
            // single entry. The tariff carries both taxes, but the invoice totals asserted below
            // reflect only the 2% tax: 100.0 + 100.0 × 0.02 = 102.0.
            TaxGroupTax groupTax1 = TaxGroupTax.findOrCreateTaxGroupTax(txGroup, taxType1);
            assertNotNull(groupTax1);
            Set<TaxGroupTax> taxTypeSet = new HashSet<>();
            taxTypeSet.add(groupTax1);
            txGroup.setTaxgrpTaxTypes(taxTypeSet);

            Currency currency = Currency.findOrCreateCurrency("TXR", "T", "TXR", 2L);
            currencyGkey[0] = currency.getPrimaryKey();

            //WHEN I create customer with tax group having the first tax type
            Customer cust = Customer.findOrCreateCustomer("TXX", "TXX", currency, txGroup, BizRoleEnum.LINEOP);
            custGkey[0] = cust.getPrimaryKey();

            Contract baseContract = Contract.findOrCreateContract("TXXCTRACT", "TXXCTRACT",
                    ContractTypeEnum.BASE);
            // The customer contract starts yesterday, matching the rate's start date.
            CustomerContract.findOrCreateCustomerContract(cust, baseContract, null, _yesterday);

            ServiceType srvType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV,
                    "TXX_CLEAN", "TXX_CLEAN");
            Tariff tariff = Tariff.findOrCreateTariff(srvType, "TXX_TARIFF", "TXX_TARIFF");

            // Both tax types are attached to the tariff. Which of them reaches the invoice depends
            // on the customer's tax group.
            TariffTax.findOrCreateTariffTax(tariff, taxType1);
            TariffTax.findOrCreateTariffTax(tariff, taxType2);

            // A 100.0 rate from yesterday. Each invoice in this test gets one item on this rate
            // with 100.0 passed for both amounts.
            TariffRate trfRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, _yesterday, RateTypeEnum.REGULAR,
                    100.0,
                    null,
                    null,
                    null,
                    "TR_RATE",
                    currency);
            tariffRateGkey[0] = trfRate.getPrimaryKey();

            InvoiceType invType = InvoiceType.findOrCreateInvoiceType("TXX_INVOICE",
                    "TXX_INVOICE", ExtractEntityEnum.INV);
            invTypeGkey[0] = invType.getPrimaryKey();

        }).throwIfError();

        // Two invoices are built in the same transaction, each with one 100.0 item. Both therefore
        // total 102.0 under the 2% group tax.
        sessionForFacility111().invokeRunnable(() -> {
            //AND How I have two invoices created for customer
            Invoice firstInv = Invoice.createInvoice(ArgoUtils.timeNow(),
                    InvoiceType.hydrate(invTypeGkey[0]),
                    Customer.hydrate(custGkey[0]), null,
                    Currency.hydrate(currencyGkey[0]));
            createInvoiceItem(TariffRate.hydrate(tariffRateGkey[0]), firstInv, 100.0, 100.0);
            firstInvoiceGkey[0] = firstInv.getInvoiceGkey();

            Invoice secondInv = Invoice.createInvoice(ArgoUtils.timeNow(),
                    InvoiceType.hydrate(invTypeGkey[0]),
                    Customer.hydrate(custGkey[0]), null,
                    Currency.hydrate(currencyGkey[0]));
            createInvoiceItem(TariffRate.hydrate(tariffRateGkey[0]), secondInv, 100.0, 100.0);
            secondInvoiceGkey[0] = secondInv.getInvoiceGkey();
        }).throwIfError();

        sessionForFacility111().invokeRunnable(() -> {
            //AND I have approved one invoice
            Invoice firstInvoice = Invoice.hydrate(firstInvoiceGkey[0]);
            // Only the first invoice is finalized, so the tax-group change below is checked
            // against one final and one draft invoice.
            firstInvoice.finalizeInvoice(ArgoUtils.timeNow());
        }).throwIfError();

        sessionForFacility111().invokeRunnable(() -> {
            //WHEN I update the customer with no tax group
            TaxGroup nonTxGroup = TaxGroup.findOrCreateTaxGroup("NTXXGRP", "NTXXGRP");
            // Switches the customer to a group with no tax types. There is no explicit save call,
            // and the next transaction confirms the change by reading back an empty tax-type set.
            Customer cust = Customer.hydrate(custGkey[0]);
            cust.setCustTaxGroup(nonTxGroup);
        }).throwIfError();

        sessionForFacility111().invokeRunnable(() -> {
            Customer cust = Customer.hydrate(custGkey[0]);
            // Confirms the new group has no taxes before totals are checked. Without this, an
            // unchanged 102.0 would not show anything.
            assertTrue(cust.getCustTaxGroup().getTaxTypes().isEmpty());

            //THEN neither invoice gets recalculated
            Invoice firstInvoice = Invoice.hydrate(firstInvoiceGkey[0]);
            // Both totals must stay 102.0. Changing the customer's tax group does not recalculate
            // an existing invoice, whether it is final or draft.
            Double expectedAmount = 102.0;
            assertEquals("Finalized invoice amount is getting recalcuated on customer tax group change",
                    expectedAmount, firstInvoice.getInvoiceTotalOwed());

            Invoice secondInvoice = Invoice.hydrate(secondInvoiceGkey[0]);
            assertEquals("Draft invoice amount is getting recalcuated on customer tax group change",
                    expectedAmount, secondInvoice.getInvoiceTotalOwed());
        }).throwIfError();


        sessionForFacility111().invokeRunnable(() -> {
            //AND I have third invoice for the customer
            Invoice thirdInv = Invoice.createInvoice(ArgoUtils.timeNow(),
                    InvoiceType.hydrate(invTypeGkey[0]),
                    Customer.hydrate(custGkey[0]), null,
                    Currency.hydrate(currencyGkey[0]));
            // The third invoice is created after the change, so its 100.0 item carries no tax.
            createInvoiceItem(TariffRate.hydrate(tariffRateGkey[0]), thirdInv, 100.0, 100.0);
            thirdInvoiceGkey[0] = thirdInv.getInvoiceGkey();
        }).throwIfError();

        sessionForFacility111().invokeRunnable(() -> {
            Invoice thirdInvoice = Invoice.hydrate(thirdInvoiceGkey[0]);
            // A draft created after the change totals exactly 100.0, the item amount with no tax
            // added.
            Double expectedAmountWithoutTax = 100.0;
            assertEquals("Draft invoice amount is getting recalcuated on customer tax group change",
                    expectedAmountWithoutTax, thirdInvoice.getInvoiceTotalOwed());

            //WHEN I approve the third invoice without tax
            thirdInvoice.finalizeInvoice(ArgoUtils.timeNow());
        }).throwIfError();

        sessionForFacility111().invokeRunnable(() -> {
            //THEN
            Invoice thirdInvoice = Invoice.hydrate(thirdInvoiceGkey[0]);
            // Finalizing must not add tax back: the third invoice still totals 100.0 after
            // approval.
            Double expectedAmountWithoutTax = 100.0;
            assertEquals("Finalized invoice amount is getting recalcuated on customer tax group change",
                    expectedAmountWithoutTax, thirdInvoice.getInvoiceTotalOwed());
        }).throwIfError();

        // Deletes the facility setting created by this test and writes back the standalone value
        // read at the start.
        sessionForFacility111().invokeRunnable(() -> {
            BillingSetting bilset = BillingSetting.findSettingsByFacility(getFcy111().getFcyGkey());
            if (bilset != null) {
                ArgoUtils.carefulDelete(bilset);
            }
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, isSettingTrue[0]);
        }).throwIfError();
    }

    /**
     * Finalizes a cash customer's invoice of ten items taxed at 19.8% with both rounding settings
     * on. It then credits the invoice with a cash credit and expects the total owed to be exactly
     * 0.0.
     */
    public void testCalculateCreditTaxAppropriately() {
        final Serializable[] settingGkey = new Serializable[1];
        final Serializable[] customerGkey = new Serializable[1];
        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] tariffGkey = new Serializable[1];
        final Serializable[] tariffRateGkey = new Serializable[1];
        final Serializable[] taxGrpGkey = new Serializable[1];
        final Serializable[] taxTypeGkey = new Serializable[1];
        final Serializable[] invoiceGkey = new Serializable[1];
        // The shared date is used as tax-rate start, rate and contract effective date, invoice
        // date, finalization date and credit date.
        final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();

        // GIVEN I have set Invoice calculation must be based on rounded amount
        MessageCollector mc1 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Removes any existing BillingSetting for the thread's facility in its own
                // transaction. The next transaction asserts that the setting is gone before
                // creating a new one.
                BillingSetting settingsByFacility = BillingSetting.findSettingsByFacility(ContextHelper.getThreadFacility().getFcyGkey());
                if (settingsByFacility != null) {
                    _hibernateApi.delete(settingsByFacility);
                }
            }
        });
        assertTrueResponseSuccess(mc1);

        MessageCollector mc2 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                BillingSetting settingsByFacility = BillingSetting.findSettingsByFacility(ContextHelper.getThreadFacility().getFcyGkey());
                // Fails if the delete above did not take effect. Only then is the new setting
                // created, so a lookup by facility can find just this one.
                assertNull(settingsByFacility);

                BillingSetting bilSetting = new BillingSetting();
                bilSetting.setFieldValue(BillingField.BILSTNG_FACILITY, ContextHelper.getThreadFacility().getFcyGkey());
                // Both rounding switches are on: item totals use the rounded amount and tax is
                // computed on the rounded item amount.
                bilSetting.setFieldValue(BillingField.BILSTNG_IS_ITEM_TOTAL_ON_ROUNDED_AMT, true);
                bilSetting.setFieldValue(BillingField.BILSTNG_IS_TAXED_ON_ITEM_ROUNDED_AMT, true);
                bilSetting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, false);
                _hibernateApi.save(bilSetting);
                // The setting key is captured as the new record is saved. The cleanup at the end
                // finds the setting again by facility.
                settingGkey[0] = bilSetting.getBilstngGkey();
            }
        });
        assertTrueResponseSuccess(mc2);

        MessageCollector mc3 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // AND I have a cash customer with a tariff rate in the customer currency
                // AND Customer has tax 19.8%
                Currency currency = Currency.findOrCreateCurrency("TCX_CURRENCY", "@", "TCX_CURRENCY", 2L);
                assertNotNull(currency);
                currencyGkey[0] = currency.getPrimaryKey();

                TaxGroup taxGrp = TaxGroup.findOrCreateTaxGroup("TCX_TX_GRP", "TCX_TX_GRP");
                assertNotNull(taxGrp);
                taxGrpGkey[0] = taxGrp.getPrimaryKey();

                TaxType taxType = TaxType.findOrCreateTaxType("TCX", "TCX");
                taxTypeGkey[0] = taxType.getPrimaryKey();
                // The tax rate 0.198 (19.8%) starts on the shared date, so it applies to the
                // invoice created on that date.
                TaxRate.findOrCreateTaxRate(taxType, effectiveDate, 0.198);

                Customer customer = Customer.findOrCreateCustomer("TCX", "TCX", currency, taxGrp, BizRoleEnum.LINEOP);
                // The customer is marked CASH. The credit created after finalization is also of
                // CASH type.
                customer.setCustCreditStatus(CreditStatusEnum.CASH);
                assertNotNull(customer);
                customerGkey[0] = customer.getPrimaryKey();

                // The tariff is found by id and created only if missing. testInvoiceReExtract uses
                // the same tariff id and the same pattern.
                Tariff tariff = Tariff.findTariff("TCX_TARIFF");
                if (tariff == null) {
                    tariff = Tariff.createTariff("TCX_TARIFF", "TCX_TARIFF");
                }
                tariffGkey[0] = tariff.getPrimaryKey();

                Contract contract = Contract.findOrCreateContract("TCX_CONTRACT", "TCX_CONTRACT",
                        ContractTypeEnum.BASE);
                assertNotNull(contract);

                // A 1.0 rate on the base contract in the customer's currency. The customer
                // contract created next links customer and contract from the shared date.
                TariffRate tariffRate = TariffRate.findOrCreateTariffRate(contract, tariff, effectiveDate,
                        RateTypeEnum.REGULAR,
                        1.0,
                        null,
                        null,
                        null,
                        null,
                        currency);

                tariffRateGkey[0] = tariffRate.getPrimaryKey();
                CustomerContract customerContract = CustomerContract.findOrCreateCustomerContract(customer, contract, null, effectiveDate);
                assertNotNull(customerContract);
            }
        });
        assertTrueResponseSuccess(mc3);

        // Links the 19.8% tax to both the customer's tax group and the tariff. This happens in a
        // separate transaction after the customer, group and tariff exist.
        MessageCollector mc6 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                Tariff tariff = Tariff.loadTariffByGkey(tariffGkey[0]);
                TaxGroup taxGroup = TaxGroup.hydrate(taxGrpGkey[0]);
                TaxType taxType = TaxType.hydrate(taxTypeGkey[0]);
                TaxGroupTax.findOrCreateTaxGroupTax(taxGroup, taxType);
                TariffTax.findOrCreateTariffTax(tariff, taxType);
            }
        });
        assertTrueResponseSuccess(mc6);

        MessageCollector mc4 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                Customer customer = Customer.hydrate(customerGkey[0]);
                Currency currency = Currency.hydrate(currencyGkey[0]);
                TariffRate tariffRate = TariffRate.hydrate(tariffRateGkey[0]);
                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType("TCX_INV_TYPE",
                        "TCX_INV_TYPE", ExtractEntityEnum.INV);
                Invoice inv = Invoice.createInvoice(effectiveDate, invoiceType, customer, customer, currency);
                invoiceGkey[0] = inv.getPrimaryKey();

                // Ten items are added. The rate amount runs 31.07, 31.17 … 31.97 while the fixed
                // amount stays 31.07. Some steps are inexact in double arithmetic, for example 3 ×
                // 0.1 gives 0.30000000000000004, so the totals depend on the rounding settings
                // chosen above.
                double inFixedAmount = 31.07;
                for (int i = 0; i < 10; i++) {
                    Double inRateAmount = i * 0.1 + inFixedAmount;
                    createInvoiceItem(tariffRate, inv, inRateAmount, inFixedAmount);
                }
            }
        });
        assertTrueResponseSuccess(mc4);

        MessageCollector mc5 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // WHEN I approve the invoice
                Invoice inv = Invoice.hydrate(invoiceGkey[0]);
                try {
                    // Finalizes on the shared date. A BizViolation becomes a test failure with the
                    // given text instead of propagating out of the callback.
                    inv.finalizeInvoice(effectiveDate);
                } catch (BizViolation inBizViolation) {
                    failOnException("Unable to finalize invoice", inBizViolation);
                }
            }
        });
        assertTrueResponseSuccess(mc5);

        MessageCollector mc8 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // AND I credit the invoice with a cash credit for the customer
                Customer customer = Customer.hydrate(customerGkey[0]);
                Invoice inv = Invoice.hydrate(invoiceGkey[0]);
                // The credit is created in the invoice's currency for the same customer. It is
                // then applied through the creditManager bean using the credit and invoice keys.
                Credit credit = Credit.createCredit(effectiveDate, CreditTypeEnum.CASH, customer, inv.getInvoiceCurrency());
                assertNotNull(credit);
                // The credit manager is fetched from the Roastery bean registry under the name
                // "creditManager" and cast to ICreditManager.
                ICreditManager creditMgr = (ICreditManager) Roastery.getBean("creditManager");
                creditMgr.creditInvoice(credit.getCreditGkey(), inv.getInvoiceGkey());
            }
        });
        assertTrueResponseSuccess(mc8);

        MessageCollector mc9 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // THEN total owed should be 0
                Invoice inv = Invoice.hydrate(invoiceGkey[0]);
                assertNotNull(inv);
                // Exactly 0.0 is required. The credit must match the finalized total, including
                // the rounded 19.8% tax, with no leftover cent in either direction.
                assertEquals("Invoice Total owed should be zero", Double.valueOf(0.0), inv.getInvoiceTotalOwed());
            }
        });
        assertTrueResponseSuccess(mc9);

        MessageCollector mc7 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Deletes the facility setting created at the start.
                BillingSetting settingsByFacility = BillingSetting.findSettingsByFacility(ContextHelper.getThreadFacility().getFcyGkey());
                if(settingsByFacility != null) {
                    _hibernateApi.delete(settingsByFacility);
                }
            }
        });
        assertTrueResponseSuccess(mc7);
    }

    /**
     * Unit Testing for finalize number with padding
     */
    public void testMaxDigitPaddingForFinalizeNumber() {
        // The sequence key and the customer, currency and invoice keys cross between complex and
        // yard transactions through these arrays.
        final Serializable[] seq = new Serializable[1];
        final Serializable[] custCurrencyGkey = new Serializable[1];
        final Serializable[] custGkey = new Serializable[1];
        final Serializable[] firstInvoiceGkey = new Serializable[1];
        final Serializable[] secondInvoiceGkey = new Serializable[1];
        final String seqPrefix = "A";

        // The sequence is created under the complex key of the thread's user context. The invoice
        // type at the yard then refers to it by key.
        sessionForCpx11().invokeRunnable(() -> {

            // WHEN I create sequence with allowed maximum digit as 3
            Serializable topologyGkey = ContextHelper.getComplexKey(ContextHelper.getThreadUserContext());
            String seqId = "CUS_FINAL_NBR";
            ArgoSequence sequence = ArgoSequence.create(seqId, (Long) topologyGkey);
            seq[0] = sequence.getSeqGkey();
            // Three digits is the maximum set on the sequence, and the final numbers below are
            // padded to this width.
            sequence.setFieldValue(ArgoField.SEQ_MAXIMUM_DIGITS, 3L);

        }).throwIfError();


        sessionForYard1111().invokeRunnable(() -> {

            //AND I have an invoice type using the sequence
            //AND I have a customer at yard
            InvoiceType invType = InvoiceType.findOrCreateInvoiceType("cpxInvType",
                    "cpxInvType", ExtractEntityEnum.INV);
            // The invoice type draws final numbers from the new sequence and puts the prefix "A"
            // in front.
            invType.setInvtypeSeqGkey((Long) seq[0]);
            invType.setInvtypeSeqPrefix(seqPrefix);


            Currency custCurrency = Currency.findOrCreateCurrency("POC", "POC", "POC", 2L);
            custCurrencyGkey[0] = custCurrency.getPrimaryKey();

            TaxGroup txGroup = TaxGroup.findOrCreateTaxGroup("PORGRP", "PORGRP");
            Customer cust = Customer.findOrCreateCustomer("POR", "POR", custCurrency, txGroup, BizRoleEnum.LINEOP);
            custGkey[0] = cust.getPrimaryKey();
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {

            //AND I have two newly created invoices for the customer
            Invoice firstInvoice = Invoice.createInvoice(ArgoUtils.timeNow(),
                    InvoiceType.findInvoiceType("cpxInvType"),
                    Customer.hydrate(custGkey[0]), Customer.hydrate(custGkey[0]),
                    Currency.hydrate(custCurrencyGkey[0]));
            // Both invoices are created in the same yard transaction with the same type, customer
            // and currency, and both stay draft until finalized below.
            firstInvoiceGkey[0] = firstInvoice.getInvoiceGkey();

            Invoice secondInvoice = Invoice.createInvoice(ArgoUtils.timeNow(),
                    InvoiceType.findInvoiceType("cpxInvType"),
                    Customer.hydrate(custGkey[0]), Customer.hydrate(custGkey[0]),
                    Currency.hydrate(custCurrencyGkey[0]));
            secondInvoiceGkey[0] = secondInvoice.getInvoiceGkey();
        }).throwIfError();

        // The first invoice is finalized in a complex-scoped session, the second in a yard-scoped
        // one. Both must still draw consecutive values from the one sequence.
        sessionForCpx11().invokeRunnable(() -> {

            //WHEN I approve the first invoice at the complex
            Invoice inv = Invoice.hydrate(firstInvoiceGkey[0]);
            inv.finalizeInvoice(ArgoUtils.timeNow());
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {

            //AND I approve the second invoice at the yard
           Invoice inv = Invoice.hydrate(secondInvoiceGkey[0]);
            inv.finalizeInvoice(ArgoUtils.timeNow());
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            //THEN I expect the numbers to be padded to the maximum length specified for the sequence
            Invoice firstInvoice = Invoice.hydrate(firstInvoiceGkey[0]);
            Invoice secondInvoice = Invoice.hydrate(secondInvoiceGkey[0]);
            assertTrue("Invoice should be final",
                    InvoiceStatusEnum.FINAL.equals( firstInvoice.getInvoiceStatus()));

            assertTrue("Invoice should be final",
                    InvoiceStatusEnum.FINAL.equals( secondInvoice.getInvoiceStatus()));

            // The first finalization takes value 1 and the second value 2. Each is padded to the
            // three-digit maximum and prefixed: "A" + "001" = "A001", then "A002".
            assertEquals("Final number with padding expected", "A001" ,firstInvoice.getInvoiceFinalNbr() );
            assertEquals("Final number with padding expected", "A002",secondInvoice.getInvoiceFinalNbr() );

        }).throwIfError();

    }

    /**
     * Test N4 assign the interface id as 100
     * Run the invoice extractor. Validate the interface id has retained its value 100.
     */
    public void testInvoiceReExtract() {

        // Keys for the invoice type, invoice, tariff, rate and EDI session cross the setup,
        // generation and extraction transactions through these arrays.
        final Serializable[] invoiceTypeGkey = new Serializable[1];
        final Serializable[] invGkey = new Serializable[1];
        final Serializable[] predicateGkey = new Serializable[1];
        final Serializable[] tariffGkey = new Serializable[1];
        final Serializable[] tariffRateGkey = new Serializable[1];
        final Serializable[] sessGkey = new Serializable[1];

        final String eqId = "KCON5040011";
        final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
        InvoiceExtractorPea extractorPea = (InvoiceExtractorPea) Roastery.getBean("ediExtractorINVOICETarget");
        // The extract DAO carries the batch number and session key into the extraction. Afterwards
        // it reports whether the extract came out empty.
        EdiExtractDao ediExtractDao = new EdiExtractDao();

        // Reference data mirrors testQueuedPartialErrorOnInvoice but adds the shared tariff, a 1.0
        // rate and a customer contract, so the invoice can hold a priced item.
        sessionForYard1111().invokeRunnable(() -> {
            Currency currency = Currency.findOrCreateCurrency("TC", "T#", "TC", 2L);
            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup("TP_GROUP", "TP_GROUP");
            Customer customer = Customer.findOrCreateCustomer("TPC", "TPC", currency, txGrp, BizRoleEnum.LINEOP);

            InvoiceType invType = InvoiceType.findOrCreateInvoiceType("TP_INVOICE_TYPE",
                    "TP_INVOICE_TYPE", ExtractEntityEnum.INV);

            SavedPredicate predicate = createInvoiceTypeFilterCriteria("KCON5040011", "STORAGE");
            predicateGkey[0] = predicate.getPrimaryKey();

            InvoiceType.updateInvoiceType(invType.getInvtypeId(), predicate);
            invoiceTypeGkey[0] = invType.getInvtypeGkey();

            Tariff tariff = Tariff.findTariff("TCX_TARIFF");
            if (tariff == null) {
                tariff = Tariff.createTariff("TCX_TARIFF", "TCX_TARIFF");
            }
            tariffGkey[0] = tariff.getPrimaryKey();

            Contract contract = Contract.findOrCreateContract("TCX_CONTRACT", "TCX_CONTRACT",
                    ContractTypeEnum.BASE);
            assertNotNull(contract);
            TariffRate tariffRate = TariffRate.findOrCreateTariffRate(contract, tariff, effectiveDate,
                    RateTypeEnum.REGULAR,
                    1.0,
                    null,
                    null,
                    null,
                    null,
                    currency);

            tariffRateGkey[0] = tariffRate.getPrimaryKey();
            CustomerContract customerContract = CustomerContract.findOrCreateCustomerContract(customer, contract, null, effectiveDate);
            assertNotNull(customerContract);

        }).throwIfError();


        sessionForYard1111().invokeRunnable(() -> {
            ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "STORAGE", "STORAGE");
            TariffRate.hydrate(tariffRateGkey[0]);

            InvoiceType invoiceType = InvoiceType.hydrate(invoiceTypeGkey[0]);

            Invoice inv = Invoice.createInvoice(ArgoUtils.timeNow(), invoiceType,
                    Customer.findCustomer("TPC", BizRoleEnum.LINEOP), null, Currency.findCurrency("TC"));
            invGkey[0] = inv.getInvoiceGkey();
            // The facility and the interface id "100" are set on the invoice before its item is
            // added. The re-extract predicate later selects the invoice by this id.
            inv.setFieldValue(BillingField.INVOICE_FACILITY, _facility.getFcyGkey());
            inv.setFieldValue(BillingField.INVOICE_INTERFACE_ID, "100");
            // Adds one item on the 1.0 rate with 100.0 passed for both amounts. The invoice is
            // therefore not empty when it is generated and extracted.
            createInvoiceItem(TariffRate.hydrate(tariffRateGkey[0]), inv, 100.0, 100.0);

        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            //WHEN I run invoice generation
            Invoice inv = Invoice.hydrate(invGkey[0]);
            // Generation runs in its own transaction before extraction, as in
            // testQueuedPartialErrorOnInvoice.
            getInvoiceManager().generate(inv, null);
        }).throwIfError();

        //WHEN I extract the invoices
        sessionForYard1111().invokeRunnable(() -> {

            // The line operator's business-unit id serves as the trading-partner id and as the
            // folder name of the outbox.
            LineOperator lineOp = LineOperator.findOrCreateLineOperator("LPC");
            String partnerId = lineOp.getBzuId();
            Invoice.hydrate(invGkey[0]);

            // Create partner
            EdiTradingPartner partner = EdiTradingPartner.findOrCreate(partnerId, lineOp);

            // Create test OUTBOX
            Outbox outbox = Outbox.findOrCreateOutbox(partner, partnerId,
                    FileUtil.getBuildFolderPath() + partnerId + File.separator + "OUT",
                    EdiMessageDirectionEnum.S, EdiCommunicationTypeEnum.NONE, null, "admin", "admin", "/home/admin/test/OUT");


            // The outbound session is tagged with the INVOICE message class and given the
            // re-extract predicate. Its key is published for the extraction that runs outside this
            // transaction.
            EdiSession invoiceOutSession = EdiSession.findOrCreateEdiSession("SESS_EXTRACT", partner, "Session for Outbound messages",
                    EdiMessageDirectionEnum.S, EdiStatusEnum.UNKNOWN, "DAT", null);
            assertNotNull(invoiceOutSession);
            invoiceOutSession.setFieldValue(EdiField.EDISESS_MESSAGE_CLASS, EdiMessageClassEnum.INVOICE);

            // The predicate selects invoices flagged for re-extract whose interface id equals
            // "100".
            SavedPredicate predInvExtract = createReExtractPredicate();

            invoiceOutSession.setFieldValue(EdiField.EDISESS_PREDICATE, predInvExtract);
            sessGkey[0] = invoiceOutSession.getEdisessGkey();
            EdiFinder finder = (EdiFinder) Roastery.getBean("EdiFinder");
            // The session is added to the outbox only when it has no primary mailbox yet, so a
            // rerun does not link the same session twice.
            if (finder.findPrimaryMailboxBySession(invoiceOutSession) == null) {
                EdiManager ediMgr = (EdiManager) Roastery.getBean("EdiManager");
                ediMgr.addSessionToMailbox(invoiceOutSession, outbox, Boolean.TRUE);
            }

        }).throwIfError();

        EdiExtractManager extractMgr = (EdiExtractManager) Roastery.getBean("EdiExtractManager");
        // The DAO is given batch "-1" and the outbound session key before extractEdiSession runs.
        ediExtractDao.setBatchNbr("-1");
        ediExtractDao.setSessionGkey(sessGkey[0]);

       //THEN I expect extraction to finish without any severe exceptions (such as can't find session, etc)
       //AND Invoices i.e exisitng draft invoice must be extracted
       MessageCollector mc = extractMgr.extractEdiSession(ediExtractDao);
       // On any SEVERE message the loop fails on the first one. fail throws, so only that message
       // appears in the failure text.
       if (mc.containsMessageLevel(MessageLevel.SEVERE)) {
           // Fail on the severe errors
           for (Iterator it = mc.getMessages(MessageLevel.SEVERE).iterator(); it.hasNext(); ) {
               UserMessage um = (UserMessage) it.next();
               fail("Invoice Extract failed due to these errors :" + um.toString());
           }
       }

       // The extract must contain at least one invoice, which shows that the predicate matched the
       // invoice with interface id "100".
       assertFalse("Empty Extract, No Invoice to Extract", ediExtractDao.isEmptyExtract());

        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.hydrate(invGkey[0]);
            // The interface id is read in a fresh transaction after extraction and must still be
            // "100", so re-extraction keeps the existing id.
            String invInterfaceId = inv.getInvoiceInterfaceId();
            //THEN the invoice interface id is still 100
            assertEquals("100", invInterfaceId);


        }).throwIfError();

    }

    /**
     * Builds an AND of two conditions: the re-extract flag metafield must be TRUE (no comparison
     * value), and INVOICE_INTERFACE_ID must equal "100". Both leaf holders are passed as children
     * of the AND holder, which becomes the root of the returned SavedPredicate.
     */
    private static SavedPredicate createReExtractPredicate() {
        final ValueHolder reExtractFlag = SavedPredicate.createPredicateValueHolder(
                BillingBizMetafield.INVOICE_RE_EXTRACT_INTERFACE_FLAG, PredicateVerbEnum.TRUE, null, null, 0,
                false, PredicateParmEnum.NO_PARM, null, null);

        final ValueHolder draftNumber = SavedPredicate.createPredicateValueHolder(BillingField.INVOICE_INTERFACE_ID, PredicateVerbEnum.EQ,
                "100", null, 1, false, PredicateParmEnum.NO_PARM, null, null);

        final ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1,
                false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{reExtractFlag, draftNumber});
        final SavedPredicate savedPred = new SavedPredicate(primAnd);
        return savedPred;
    }

}
