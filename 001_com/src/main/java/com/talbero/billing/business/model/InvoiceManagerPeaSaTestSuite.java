/*
 * Integration tests for drafting, generating, finalizing and discarding invoices. Each test builds
 * the reference data it needs (currency, tax group, customer, tariff, contract, rate, invoice
 * type) with find-or-create calls in a yard-scoped session. It then drives the invoice manager,
 * CRUD requests or the billing web service handler. Keys made inside callbacks leave them through
 * one-element arrays and are re-hydrated in later sessions, so each step runs in its own
 * transaction. Most tests first read the standalone-application billing setting in a
 * complex-scoped session, force it to TRUE, and later write the saved value back.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.extract.Guarantee;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.webservice.BillingWebServiceHandler;
import com.talbero.extension.ExtensionTestUtils;
import com.talbero.extension.business.Extension;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.hibernate.classic.Session;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Runs on the base test case's sessions, shared fixtures (_vatTax, _canadianCurrency, _lastWeek,
 * _FACILITY, _COMPLEX) and its helpers for settings, guarantees, extract lookups and invoice type
 * filters.
 */
public class InvoiceManagerPeaSaTestSuite extends InvoiceManagerBaseTestCase {

    /**
     * Used as the service type id and also as the chargeable unit event type in
     * testGenerateInvoiceWithSavedFields, so the event written by createCUERecord carries the same
     * type string as the tariff's service type.
     */
    static final String UNIT_DISCHARGE = "UNIT_DISCH";

    /**
     * JUnit 3 style constructor: the test name is passed to the base case, which picks the method
     * to run.
     */
    public InvoiceManagerPeaSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Collects every public test method of this class into a suite by JUnit 3 reflection.
     */
    public static Test suite() {
        return new TestSuite(InvoiceManagerPeaSaTestSuite.class);
    }


    /**
     * Checks that finalizing one invoice leaves guarantees linked to another invoice's draft
     * number alone. Three guarantees on one unit event are linked to two draft numbers, one to the
     * first and two to the second. After the first invoice is finalized, the lookup by the first
     * draft number must still return exactly one guarantee.
     */
    public void testFinalizeInvoiceIsDuplicatingGnteInvDrftNbr() {

        // Unique ids keep this test's tariff, contract, invoice type, equipment and tax group
        // apart from rows left by other runs. The customer id POPEYE is fixed and is shared with
        // other tests in this class.
        String invoiceTypeId = ArgoTestUtil.getUniqueId("DEMURRAGE", 5);
        String tariffId = ArgoTestUtil.getUniqueId("TRFF", 5);
        String baseContractId = ArgoTestUtil.getUniqueId("BASEM", 4);
        // Both dates come from the same helper with offsets -30 and -20; the second invoice is
        // created with secEffectiveDate, so the two invoices differ in date.
        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
        Date secEffectiveDate = getDate(-20, 12, 30, 59, 0).getTime();
        String equipmentId = ArgoTestUtil.getUniqueId("IGDU", 7);
        String customerId = "POPEYE";
        String taxGroupId = ArgoTestUtil.getUniqueId("TGRP", 4);

        //session operation at yard1111
        final Serializable[] custGkey = new Serializable[1];
        // One-element arrays let the anonymous callback pass generated keys back out, because
        // locals captured by an inner class must be effectively final.
        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] taxGrpGkey = new Serializable[1];

        // First transaction: a storage service type, a tariff carrying the shared VAT tax, a
        // currency, and a base contract with a regular rate of 1.0 in that currency from
        // effectiveDate. It also makes an invoice type filtered on this equipment and STORAGE, a
        // tax group and the line-operator customer.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {

                ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV,
                        "STORAGE", "STORAGE");
                Tariff tariff = Tariff.findOrCreateTariff(srvcType,
                        tariffId, tariffId);
                TariffTax.findOrCreateTariffTax(tariff, _vatTax);


                Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
                currencyGkey[0] = usCurrency.getCurrencyGkey();

                Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract",
                        ContractTypeEnum.BASE);
                TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0,
                        null, null, null, null, usCurrency);

                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);// invoiceType
                // The filter built from the equipment id and STORAGE is attached to the invoice
                // type through its id.
                SavedPredicate predicate = createInvoiceTypeFilterCriteria(equipmentId, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);

                taxGrpGkey[0] = taxGroup.getTaxgrpGkey();

                Customer customer = Customer.findOrCreateCustomer(customerId, customerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
                assertNotNull(customer);
                custGkey[0] = customer.getCustGkey();
            }
        });

        // Pause between the setup transaction and the customer update.
        sleep(2);

        // Reloads the customer in a fresh session and sets its currency, tax group and NO_RULE due
        // date explicitly. The fixed id POPEYE is also find-or-created by other tests with other
        // tax groups.
        startHibernateAtYard1111();
        Customer customer = Customer.findCustomer(customerId, BizRoleEnum.LINEOP);

        assertNotNull(customer);
        custGkey[0] = customer.getCustGkey();
        Currency currency = Currency.hydrate(currencyGkey[0]);
        TaxGroup taxGroup = TaxGroup.hydrate(taxGrpGkey[0]);
        customer.setCustPreferredCurrency(currency);
        customer.setCustTaxGroup(taxGroup);
        customer.setCustDueDateRule(DueDateRuleEnum.NO_RULE);

        // The save is made inside this yard session, which endHibernate closes before any
        // extract-side step starts.
        HibernateApi.getInstance().save(customer);
        endHibernate();

        // Creates one storage event for the equipment, then three guarantees on it with the
        // offsets -3, -2 and -1 passed to the helper. The extract customer key is found by the
        // same customer id.
        Serializable bexuGkey = createChargeableUnitEvent("STORAGE", "POPEYE",
                equipmentId, effectiveDate, effectiveDate);
        Serializable customerGkey = findCustomerInExtractDB("POPEYE");
        Serializable firstGnteGkey = createGuarantee(bexuGkey, customerGkey, equipmentId, -3);
        Serializable secondGnteGkey = createGuarantee(bexuGkey, customerGkey, equipmentId, -2);
        Serializable thirdGnteGkey = createGuarantee(bexuGkey, customerGkey, equipmentId, -1);

        // A facility session and an extract session are opened together to query guarantees by
        // applied-to natural key. Exactly three must exist, one per createGuarantee call, and both
        // sessions end in finally even when the assertion fails.
        Session extractSession = null;
        try {
            startHibernateAtFcy111();
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extractSession.beginTransaction();

            DomainQuery gnteDq = QueryUtils.createDomainQuery("Guarantee")
                    .addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_APPLIED_TO_NATURAL_KEY, equipmentId));
            List<Guarantee> gnteList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(gnteDq);
            assertTrue(!gnteList.isEmpty() && gnteList.size() == 3);

        } finally {
            endHibernate();
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }

        // Draft numbers and the first invoice key are declared outside the try, so they outlive
        // endHibernate and can be checked afterwards.
        Long firstInvDraftNbr = null;
        Long secondInvDraftNbr = null;

        Long firstInvGkey = null;

        try {

            //Invoice generation
            startHibernateAtYard1111();

            Currency usCurrency = Currency.hydrate(currencyGkey[0]);

            // The invoice is in _canadianCurrency while the tariff rate is in usCurrency; this
            // registers a 4.5 rate between the two, dated _lastWeek.
            CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, usCurrency, _lastWeek, 4.5);


            InvoiceType invoiceType = InvoiceType.findInvoiceType(invoiceTypeId);
            assertNotNull(invoiceType);

            customer = Customer.hydrate(custGkey[0]);
            // Only this first invoice is generated, and its key is kept so it can be hydrated and
            // finalized later.
            Invoice invoice = Invoice.createInvoice(effectiveDate, invoiceType, customer, customer, _canadianCurrency);
            assertNotNull(invoice);


            firstInvDraftNbr = invoice.getInvoiceDraftNbr();
            firstInvGkey = invoice.getInvoiceGkey();

            getInvoiceManager().generate(invoice, null, Boolean.TRUE);

            //second invoice

            Currency myCurrency = Currency.findOrCreateCurrency("INR", "R", "Indian Currency", 2L);
            CurrencyExchangeRate.findOrCreateExchangeRate(myCurrency, usCurrency, _lastWeek, 4.5);


            // The second invoice is created but not generated; only its draft number is needed, to
            // link guarantees to it.
            invoice = Invoice.createInvoice(secEffectiveDate, invoiceType, customer, customer, _canadianCurrency);
            assertNotNull(invoice);


            secondInvDraftNbr = invoice.getInvoiceDraftNbr();

        } catch (BizViolation inBizViolation) {
            // failOnException turns a BizViolation into a test failure; the session is ended in
            // finally either way.
            failOnException("", inBizViolation);
        } finally {
            endHibernate();
        }

        assertNotNull(firstInvDraftNbr);
        assertNotNull(secondInvDraftNbr);

        // Guarantee one is linked to the first draft number and guarantees two and three to the
        // second, which gives the expected counts of 1 and 2 below.
        updateGnteWithInvoice(firstGnteGkey, firstInvDraftNbr);
        updateGnteWithInvoice(secondGnteGkey, secondInvDraftNbr);
        updateGnteWithInvoice(thirdGnteGkey, secondInvDraftNbr);

        // validateGuaranteesUpdated takes the draft number as a string and returns how many
        // guarantees carry it.
        int size = validateGuaranteesUpdated(firstInvDraftNbr.toString());
        assertEquals(1, size);

        size = validateGuaranteesUpdated(secondInvDraftNbr.toString());
        assertEquals(2, size);

        // The current standalone setting is read in a complex-scoped session and kept, so the
        // finally block can write it back.
        startHibernateAtCpx11();
        Boolean isStandAlonePrevSetting = (Boolean) getSetting(
                BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
        endHibernate();

        //Now finalize first invoice for same customer.
        try {

            startHibernateAtCpx11();
            // The setting is forced to TRUE in its own session before the invoice session opens.
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
            endHibernate();

            startHibernateAtYard1111();
            Invoice invoice = Invoice.hydrate(firstInvGkey);
            // Finalizes the first invoice straight through the invoice manager rather than a CRUD
            // request.
            getInvoiceManager().doFinalize(invoice);

        } catch (BizViolation inBizViolation) {
            failOnException("", inBizViolation);
        } finally {
            endHibernate();

            // Restores the saved setting whether finalize succeeded or threw.
            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, isStandAlonePrevSetting);
            endHibernate();
        }

        // After finalizing, the first draft number must still match exactly one guarantee, so none
        // of the second invoice's guarantees were moved to it.
        size = validateGuaranteesUpdated(firstInvDraftNbr.toString());
        assertEquals(1, size);

    }

    /**
     * Finalizes a generated invoice with a bilInvoiceFinalize CRUD request, then sends the same
     * request again. The second response must carry INVOICES_ARE_NOT_DRAFT, because the invoice is
     * no longer a draft.
     */
    public void testFinalizeAlreadyFinalizedInvoice() {

        String invoiceTypeId = ArgoTestUtil.getUniqueId("FINALRAGE", 7);
        String tariffId = ArgoTestUtil.getUniqueId("FIFF", 5);
        String baseContractId = ArgoTestUtil.getUniqueId("BAFIM", 4);
        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
        Date secEffectiveDate = getDate(-20, 12, 30, 59, 0).getTime();
        String equipmentId = ArgoTestUtil.getUniqueId("IGFU", 7);
        String customerId = "POPEYE";
        String taxGroupId = ArgoTestUtil.getUniqueId("TFRP", 4);

        //session operation at yard1111
        final Serializable[] custGkey = new Serializable[1];
        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] taxGrpGkey = new Serializable[1];
        // Unlike the guarantee test, the invoice type key is carried out, so the type can be
        // re-hydrated instead of looked up by id.
        final Serializable[] invoiceTypeGkey = new Serializable[1];

        // Same setup transaction as the guarantee test, with the invoice type key captured as
        // well.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {

                ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV,
                        "STORAGE", "STORAGE");
                Tariff tariff = Tariff.findOrCreateTariff(srvcType,
                        tariffId, tariffId);
                TariffTax.findOrCreateTariffTax(tariff, _vatTax);


                Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
                currencyGkey[0] = usCurrency.getCurrencyGkey();

                Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract",
                        ContractTypeEnum.BASE);
                TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0,
                        null, null, null, null, usCurrency);

                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);// invoiceType
                invoiceTypeGkey[0] = invoiceType.getInvtypeGkey();
                SavedPredicate predicate = createInvoiceTypeFilterCriteria(equipmentId, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);

                taxGrpGkey[0] = taxGroup.getTaxgrpGkey();

                Customer customer = Customer.findOrCreateCustomer(customerId, customerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
                assertNotNull(customer);
                custGkey[0] = customer.getCustGkey();
            }
        });

        sleep(2);

        startHibernateAtYard1111();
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


        // One chargeable unit event is enough here; no guarantees are made.
        Serializable bexuGkey = createChargeableUnitEvent("STORAGE", "POPEYE",
                equipmentId, effectiveDate, effectiveDate);
        assertNotNull(bexuGkey);
        Serializable customerGkey = findCustomerInExtractDB("POPEYE");
        assertNotNull(customerGkey);

        Long invGkey = null;
        try {

            //Invoice generation
            startHibernateAtYard1111();

            Currency usCurrency = Currency.hydrate(currencyGkey[0]);

            // Registers the rate between the invoice currency and the tariff rate currency before
            // the invoice is created and generated.
            CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, usCurrency, _lastWeek, 4.5);

            InvoiceType invoiceType = InvoiceType.hydrate(invoiceTypeGkey[0]);

            customer = Customer.hydrate(custGkey[0]);
            Invoice invoice = Invoice.createInvoice(effectiveDate, invoiceType, customer, customer, _canadianCurrency);
            assertNotNull(invoice);
            invGkey = invoice.getInvoiceGkey();
            getInvoiceManager().generate(invoice, null, Boolean.TRUE);

        } catch (BizViolation inBizViolation) {
            failOnException("", inBizViolation);
        } finally {
            endHibernate();
        }

        assertNotNull(invGkey);

        startHibernateAtCpx11();
        Boolean isStandAlonePrevSetting = (Boolean) getSetting(
                BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
        endHibernate();

        //Now finalize invoice for same customer.
        try {

            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
            endHibernate();


            // The finalized date comes from getDate with offset 1 and is reused unchanged when the
            // request is sent a second time.
            FieldChanges finalizeFcs = new FieldChanges();
            finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(1, 12, 30, 59, 0).getTime());

            BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
            // One CRUD operation on entity Invoice aimed at the single invoice key; the same
            // BizRequest object is executed twice.
            CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, new Serializable[]{invGkey});
            req.addCrudOperation(crud);
            BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilInvoiceFinalize");
            // The first execution must succeed, so that the repeat tests an invoice that really
            // was finalized.
            assertTrueResponseSuccess(finalizeResp);

            // Pause before sending the identical request again.
            sleep(1);

            //now finalize one more time with same request.
            finalizeResp = CrudDelegate.executeBizRequest(req, "bilInvoiceFinalize");
            // get the messages
            assertTrue(" -- Response did not contain expected message " + BillingPropertyKeys.INVOICES_ARE_NOT_DRAFT + " in " + finalizeResp, finalizeResp.containsMessage(BillingPropertyKeys.INVOICES_ARE_NOT_DRAFT));

        } finally {
            // There is no catch block here: a failed assertion still passes through this finally,
            // which restores the setting.
            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, isStandAlonePrevSetting);
            endHibernate();
        }
    }

    /**
     * Creates a draft invoice with one item and finalizes it.
     */
    public void testGenerateInvoiceAndFinalize() {
        // Fixed ids with find-or-create calls let the test rerun against the same rows.
        // GEN_INV_CAPTURE and PLN_TARIFF are also used by testDiscardInvoiceTimeBased.
        final String invoiceTypeId = "GEN_INV_CAPTURE";
        final String customerId = "RUL";
        final String contractId = "RUL_CONTRACT";
        final String tariffId = "PLN_TARIFF";
        final String currencyId = "UKT";
        final String taxGrpId = "RUL_GRP";

        final Serializable[] trfRateGkey = new Serializable[1];
        final Serializable[] invGkeys = new Serializable[1];
        // Holds the setting value read at the start, so the last session can write it back.
        final Boolean[] settingValue = new Boolean[1];

        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();

        // Reads the current setting and forces it to TRUE in one complex-scoped session;
        // throwIfError is called on the result of every session block in this test.
        sessionForCpx11().invokeRunnable(() -> {
            settingValue[0] = (Boolean) getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            Currency currency = Currency.findOrCreateCurrency(currencyId, "##", currencyId, 2L);
            // The tariff is looked up by id and created only when absent; this path attaches no
            // service type and no tax.
            Tariff tariff = Tariff.findTariff(tariffId);
            if(tariff == null){
                tariff = Tariff.createTariff(tariffId, tariffId);
            }
            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup(taxGrpId, taxGrpId);
            Customer cus =
                    Customer.findOrCreateCustomer(customerId, customerId, currency, txGrp, BizRoleEnum.LINEOP);
            Contract contract = Contract.findOrCreateContract(contractId, contractId, ContractTypeEnum.BASE);
            // Links the customer to the base contract from effectiveDate, while the 25.0 regular
            // rate starts at ArgoUtils.timeNow().
            CustomerContract.findOrCreateCustomerContract(cus, contract, null, effectiveDate);
            TariffRate tfRate = TariffRate.findOrCreateTariffRate(contract, tariff, ArgoUtils.timeNow(), RateTypeEnum.REGULAR,
                    25.0, null, null, null, null, currency);
            // Only the rate key leaves the transaction; the next session re-hydrates the rate from
            // it.
            trfRateGkey[0] = tfRate.getPrimaryKey();

            InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);// invoiceType

        }).throwIfError();

        // Second transaction: creates the draft invoice and one item of quantity 25 priced
        // straight from the rate, without running generation.
        sessionForYard1111().invokeRunnable(() -> {
            InvoiceType invType = InvoiceType.findInvoiceType(invoiceTypeId);
            Customer cus =
                    Customer.findCustomer(customerId, BizRoleEnum.LINEOP);
            Currency currency = Currency.findCurrency(currencyId);

            Invoice inv = Invoice.createInvoice(effectiveDate, invType, cus, cus, currency);
            invGkeys[0] = inv.getPrimaryKey();
            TariffRate tfRate = TariffRate.hydrate(trfRateGkey[0]);
            createInvoiceItem(inv, tfRate, 25d);
        }).throwIfError();

        FieldChanges finalizeFcs = new FieldChanges();
        finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(1, 12, 30, 59, 0).getTime());

        BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
        // invGkeys is reused as the CRUD target list, so the request finalizes exactly the one
        // invoice made above.
        CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, invGkeys);
        req.addCrudOperation(crud);
        BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilFinalizeInvoiceWithLock");

        assertTrueResponseSuccess(finalizeResp);

        // The finalize request must have assigned a final number.
        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.hydrate(invGkeys[0]);
            assertNotNull(inv.getInvoiceFinalNbr());
        }).throwIfError();

        // Writes back the setting captured at the start; as a plain later statement it runs only
        // when every earlier step passed.
        sessionForCpx11().invokeRunnable(() -> {
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, settingValue[0]);
        }).throwIfError();
    }

    /**
     * Finalizes a draft invoice and then discards it.
     */
    public void testDiscardInvoiceTimeBased() {
        // Shares GEN_INV_CAPTURE and PLN_TARIFF with testGenerateInvoiceAndFinalize. Its own
        // customer, contract, currency and tax group ids keep its invoice apart.
        final String invoiceTypeId = "GEN_INV_CAPTURE";
        final String customerId = "JEYTEST";
        final String contractId = "JEY_CONTRACT";
        final String tariffId = "PLN_TARIFF";
        final String currencyId = "INR";
        final String taxGrpId = "JEY_GRP";

        final Serializable[] trfRateGkey = new Serializable[1];
        final Serializable[] invGkeys = new Serializable[1];
        final Boolean[] settingValue = new Boolean[1];

        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();

        sessionForCpx11().invokeRunnable(() -> {
            settingValue[0] = (Boolean) getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            Currency currency = Currency.findOrCreateCurrency(currencyId, "##", currencyId, 2L);
            Tariff tariff = Tariff.findTariff(tariffId);
            if(tariff == null){
                tariff = Tariff.createTariff(tariffId, tariffId);
            }

            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup(taxGrpId, taxGrpId);
            Customer cus =
                    Customer.findOrCreateCustomer(customerId, customerId, currency, txGrp, BizRoleEnum.LINEOP);
            Contract contract = Contract.findOrCreateContract(contractId, contractId, ContractTypeEnum.BASE);
            CustomerContract.findOrCreateCustomerContract(cus, contract, null, effectiveDate);
            TariffRate tfRate = TariffRate.findOrCreateTariffRate(contract, tariff, ArgoUtils.timeNow(), RateTypeEnum.REGULAR,
                    25.0, null, null, null, null, currency);
            trfRateGkey[0] = tfRate.getPrimaryKey();

            InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);// invoiceType

        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            InvoiceType invType = InvoiceType.findInvoiceType(invoiceTypeId);
            Customer cus =
                    Customer.findCustomer(customerId, BizRoleEnum.LINEOP);
            Currency currency = Currency.findCurrency(currencyId);

            Invoice inv = Invoice.createInvoice(effectiveDate, invType, cus, cus, currency);
            invGkeys[0] = inv.getPrimaryKey();
            TariffRate tfRate = TariffRate.hydrate(trfRateGkey[0]);
            createInvoiceItem(inv, tfRate, 25d);
        }).throwIfError();

        FieldChanges finalizeFcs = new FieldChanges();
        finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(1, 12, 30, 59, 0).getTime());

        BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
        CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, invGkeys);
        req.addCrudOperation(crud);
        BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilFinalizeInvoiceWithLock");

        assertTrueResponseSuccess(finalizeResp);

        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.hydrate(invGkeys[0]);
            assertNotNull(inv.getInvoiceFinalNbr());
        }).throwIfError();

        // The discard notes go in as a field change and also as a request parameter, next to the
        // invoice keys parameter; both use the same string.
        FieldChanges finalizeFcs1 = new FieldChanges();
        finalizeFcs1.setFieldChange(BillingField.INVOICE_DISCARD_NOTES, "invoice discarded");

        BizRequest request = new BizRequest(getTestUserContextAtYrd1111());
        request.setParameter(BillingField.INVOICE_GKEY.getFieldId(), invGkeys);
        request.setParameter(BillingField.INVOICE_DISCARD_NOTES.getFieldId(), "invoice discarded");

        final CrudOperation crudOp = new CrudOperation(null, 2, "Invoice", finalizeFcs1, invGkeys);

        request.addCrudOperation(crudOp);

        // The discard response is not asserted; the outcome is checked by reloading the invoice
        // and comparing its status key with DISCARDED.
        CrudDelegate.executeBizRequest(request, "bilDiscardFinalizedInvoice");
        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.hydrate(invGkeys[0]);
            assertEquals(InvoiceStatusEnum.DISCARDED.getKey(), inv.getInvoiceStatus().getKey());
        }).throwIfError();

        sessionForCpx11().invokeRunnable(() -> {
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, settingValue[0]);
        }).throwIfError();
    }

    /**
     * Forces an invoice that has an item to FINAL status directly, so it has no final number, then
     * finalizes it through bilFinalizeInvoiceWithLock. The response must carry
     * INVOICES_ARE_NOT_DRAFT, the invoice must still lack a final number, and it is then set back
     * to DRAFT.
     */
    public void testWarnAtInvoiceNotAtDraftStatus() {
        final String invoiceTypeId = "KUL_INV_CAPTURE";
        final String customerId = "KUL";
        final String contractId = "KUL_CONTRACT";
        final String tariffId = "KUL_TARIFF";
        final String currencyId = "KUL";
        final String taxGrpId = "KUL_GRP";

        final Serializable[] trfRateGkey = new Serializable[1];
        final Serializable[] invGkeys = new Serializable[1];
        final Boolean[] settingValue = new Boolean[1];

        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();

        sessionForCpx11().invokeRunnable(() -> {
            settingValue[0] = (Boolean) getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            Currency currency = Currency.findOrCreateCurrency(currencyId, "#@", currencyId, 2L);
            Tariff tariff = Tariff.findTariff(tariffId);
            if(tariff == null){
                tariff = Tariff.createTariff(tariffId, tariffId);
            }
            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup(taxGrpId, taxGrpId);
            Customer cus =
                    Customer.findOrCreateCustomer(customerId, customerId, currency, txGrp, BizRoleEnum.LINEOP);
            Contract contract = Contract.findOrCreateContract(contractId, contractId, ContractTypeEnum.BASE);
            CustomerContract.findOrCreateCustomerContract(cus, contract, null, effectiveDate);
            TariffRate tfRate = TariffRate.findOrCreateTariffRate(contract, tariff, ArgoUtils.timeNow(), RateTypeEnum.REGULAR,
                    25.0, null, null, null, null, currency);
            trfRateGkey[0] = tfRate.getPrimaryKey();

            InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);// invoiceType

        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            InvoiceType invType = InvoiceType.findInvoiceType(invoiceTypeId);
            Customer cus =
                    Customer.findCustomer(customerId, BizRoleEnum.LINEOP);
            Currency currency = Currency.findCurrency(currencyId);

            Invoice inv = Invoice.createInvoice(effectiveDate, invType, cus, cus, currency);
            invGkeys[0] = inv.getPrimaryKey();
            TariffRate tfRate = TariffRate.hydrate(trfRateGkey[0]);
            createInvoiceItem(inv, tfRate, 25d);
        }).throwIfError();

        // The status change runs in its own transaction, so the finalize request sees FINAL; this
        // step assigns no final number.
        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.hydrate(invGkeys[0]);
            inv.setInvoiceStatus(InvoiceStatusEnum.FINAL);
        }).throwIfError();

        FieldChanges finalizeFcs = new FieldChanges();
        finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(1, 12, 30, 59, 0).getTime());

        BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
        CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, invGkeys);
        req.addCrudOperation(crud);
        BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilFinalizeInvoiceWithLock");

        // The warning is read from the response's message collector; success of the response is
        // not asserted.
        MessageCollector mc = finalizeResp.getMessageCollector();

        assertTrue(mc.containsMessage(BillingPropertyKeys.INVOICES_ARE_NOT_DRAFT));

        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.hydrate(invGkeys[0]);
            // A null final number shows the request did not finalize the invoice; setting DRAFT
            // afterwards returns it to the status it was created with.
            assertNull(inv.getInvoiceFinalNbr());
            inv.setInvoiceStatus(InvoiceStatusEnum.DRAFT);
        }).throwIfError();

        sessionForCpx11().invokeRunnable(() -> {
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, settingValue[0]);
        }).throwIfError();
    }


    /**
     * Generates three invoices of three types, each type filtered on its own equipment, and
     * finalizes the first one alone. It then finalizes all three in one bilInvoiceFinalize request
     * that includes the already-final first invoice, and asserts that this request also succeeds.
     */
    public void testMultipleInvoiceFinalizeWithErrors() {

        String invoiceTypeOne = ArgoTestUtil.getUniqueId("MULTERR", 7);
        String invoiceTypeTwo = ArgoTestUtil.getUniqueId("MULTTWO", 7);
        String invoiceTypeThree = ArgoTestUtil.getUniqueId("MULTHRE", 7);


        String tariffId = ArgoTestUtil.getUniqueId("MRFF", 5);
        String baseContractId = ArgoTestUtil.getUniqueId("BAMRM", 4);
        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
        // Three equipment ids, one per invoice type filter below.
        String equipmentIdOne = ArgoTestUtil.getUniqueId("MRFU", 7);
        String equipmentIdTwo = ArgoTestUtil.getUniqueId("STFU", 7);
        String equipmentIdThree = ArgoTestUtil.getUniqueId("THFU", 7);
        String taxGroupId = ArgoTestUtil.getUniqueId("TMRP", 4);
        String customerId = "POPEYE";

        //session operation at yard1111
        final Serializable[] custGkey = new Serializable[1];
        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] taxGrpGkey = new Serializable[1];
        final Serializable[] invoiceType1Gkey = new Serializable[1];
        final Serializable[] invoiceType2Gkey = new Serializable[1];
        final Serializable[] invoiceType3Gkey = new Serializable[1];

        // The setup transaction makes three invoice types, each with its own filter, and captures
        // each type's key.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {

                ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV,
                        "STORAGE", "STORAGE");
                Tariff tariff = Tariff.findOrCreateTariff(srvcType,
                        tariffId, tariffId);
                TariffTax.findOrCreateTariffTax(tariff, _vatTax);


                Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
                currencyGkey[0] = usCurrency.getCurrencyGkey();

                Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract",
                        ContractTypeEnum.BASE);
                TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0,
                        null, null, null, null, usCurrency);

                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeOne, invoiceTypeOne, ExtractEntityEnum.INV);// invoiceType
                SavedPredicate predicate = createInvoiceTypeFilterCriteria(equipmentIdOne, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);
                invoiceType1Gkey[0] = invoiceType.getInvtypeGkey();

                invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeTwo, invoiceTypeTwo, ExtractEntityEnum.INV);// invoiceType
                predicate = createInvoiceTypeFilterCriteria(equipmentIdTwo, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);
                invoiceType2Gkey[0] = invoiceType.getInvtypeGkey();

                invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeThree, invoiceTypeThree, ExtractEntityEnum.INV);// invoiceType
                predicate = createInvoiceTypeFilterCriteria(equipmentIdThree, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);
                invoiceType3Gkey[0] = invoiceType.getInvtypeGkey();


                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);

                taxGrpGkey[0] = taxGroup.getTaxgrpGkey();

                Customer customer = Customer.findOrCreateCustomer(customerId, customerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
                assertNotNull(customer);
                custGkey[0] = customer.getCustGkey();
            }
        });

        sleep(2);

        startHibernateAtYard1111();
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
        // ctrIds follows the invoice type order: index 0 belongs to type one, index 1 to type two,
        // index 2 to type three.
        String[] ctrIds = {equipmentIdOne, equipmentIdTwo, equipmentIdThree};


        Serializable[] bexuGkeys = new Serializable[ctrIds.length];
        for (int i = 0; i < ctrIds.length; i++) {
            // Each event runs from effectiveDate to ten days later through DateUtils.addDays; a
            // start on day D at 12:30 ends on D+10 at 12:30.
            bexuGkeys[i] = createChargeableUnitEvent("STORAGE", "POPEYE",
                    ctrIds[i], effectiveDate, DateUtils.addDays(effectiveDate, 10));
        }

        // Hydrates each new event in a yard session and asserts it is found before any invoice is
        // generated.
        startHibernateAtYard1111();
        for (Serializable cueGkey : bexuGkeys) {
            ChargeableUnitEvent cue = ChargeableUnitEvent.hydrate(cueGkey);
            assertNotNull(cue);
        }

        endHibernate();

        Serializable customerGkey = findCustomerInExtractDB("POPEYE");

        assertNotNull(customerGkey);

        // generateInvoice takes the currency, customer and invoice type keys with effectiveDate;
        // the last argument is 0, 1 and 2 for the three calls.
        Long invGkeyOne = generateInvoice(currencyGkey[0], custGkey[0], invoiceType1Gkey[0], effectiveDate, 0);
        Long invGkeyTwo = generateInvoice(currencyGkey[0], custGkey[0], invoiceType2Gkey[0], effectiveDate, 1);
        Long invGkeyThree = generateInvoice(currencyGkey[0], custGkey[0], invoiceType3Gkey[0], effectiveDate, 2);

        startHibernateAtCpx11();
        Boolean isStandAlonePrevSetting = (Boolean) getSetting(
                BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
        endHibernate();


        // First request: finalizes invoice one alone, between its own set and restore of the
        // setting.
        try {

            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
            endHibernate();

            FieldChanges finalizeFcs = new FieldChanges();
            finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(1, 12, 30, 59, 0).getTime());

            BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
            CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, new Long[]{invGkeyOne});
            req.addCrudOperation(crud);
            BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilInvoiceFinalize");
            assertTrueResponseSuccess(finalizeResp);

            sleep(1);

        } finally {
            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, isStandAlonePrevSetting);
            endHibernate();
        }

        // Second request: all three keys in one CRUD operation, while invoice one is already final
        // from the first request.
        try {
            /*CRUD call to finalize multiple invoice */
            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
            endHibernate();

            FieldChanges finalizeFcs = new FieldChanges();
            finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(1, 12, 30, 59, 0).getTime());

            BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
            CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, new Long[]{invGkeyOne, invGkeyTwo, invGkeyThree});
            req.addCrudOperation(crud);
            BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilInvoiceFinalize");
            // The combined request is still expected to report success.
            assertTrueResponseSuccess(finalizeResp);

            sleep(1);

        } finally {
            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, isStandAlonePrevSetting);
            endHibernate();
        }
    }


    /**
     * Finalizes a generated invoice by passing an XML finalize-invoice-request with its draft
     * number and a finalize date to the billing web service handler. The user's time zone ID is
     * set to IST meanwhile and restored in the outer finally.
     */
    public void testFinalizeInvoiceViaWebService() {

        UserContext uc = getTestUserContextAtYrd1111();

        //remember the user's time zone so it can be restored
        startHibernateWithUser(uc);
        // The ID is read in its own session so it can be written back after the test.
        TimeZone tz = ContextHelper.getThreadUserTimezone();
        String timeZoneId = tz.getID();
        endHibernate();

        try {
            //changing user time zone to IST
            startHibernateWithUser(uc);
            tz = ContextHelper.getThreadUserTimezone();
            // TimeZone.setID changes only the ID of the object returned for this user, not its
            // offset; the same object is reset in the outer finally.
            tz.setID("IST");
            endHibernate();


            String invoiceTypeId = ArgoTestUtil.getUniqueId("FINALWEB", 7);
            String tariffId = ArgoTestUtil.getUniqueId("FIWS", 5);
            String baseContractId = ArgoTestUtil.getUniqueId("BAFWS", 4);
            Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
            String equipmentId = ArgoTestUtil.getUniqueId("IWSU", 7);
            String customerId = "POPEYE";
            String taxGroupId = ArgoTestUtil.getUniqueId("TFWS", 4);

            //session operation at yard1111
            final Serializable[] custGkey = new Serializable[1];
            final Serializable[] currencyGkey = new Serializable[1];
            final Serializable[] taxGrpGkey = new Serializable[1];
            final Serializable[] invoiceTypeGkey = new Serializable[1];

            // The setup transaction also registers exchange rates, in addition to the types used
            // by the other tests.
            sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {

                    ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV,
                            "STORAGE", "STORAGE");
                    Tariff tariff = Tariff.findOrCreateTariff(srvcType,
                            tariffId, tariffId);
                    TariffTax.findOrCreateTariffTax(tariff, _vatTax);


                    Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
                    currencyGkey[0] = usCurrency.getCurrencyGkey();

                    // Rates between _canadianCurrency and usCurrency are registered at the current
                    // time and at effectiveDate here, and with _lastWeek again in the generation
                    // session, all at 4.5.
                    CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, usCurrency, ArgoUtils.timeNow(), 4.5);

                    CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, usCurrency, effectiveDate, 4.5);

                    Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract",
                            ContractTypeEnum.BASE);
                    TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0,
                            null, null, null, null, usCurrency);

                    InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);
                    invoiceTypeGkey[0] = invoiceType.getInvtypeGkey();
                    SavedPredicate predicate = createInvoiceTypeFilterCriteria(equipmentId, "STORAGE"); // invoiceType
                    InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);

                    TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);

                    taxGrpGkey[0] = taxGroup.getTaxgrpGkey();

                    Customer customer = Customer.findOrCreateCustomer(customerId, customerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
                    assertNotNull(customer);
                    custGkey[0] = customer.getCustGkey();
                }
            });

            sleep(2);

            // Declared before the sessions so the value set during generation is still there for
            // the XML request.
            Long invoiceDraftNbr = null;
            startHibernateAtYard1111();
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


            Serializable bexuGkey = createChargeableUnitEvent("STORAGE", "POPEYE",
                    equipmentId, effectiveDate, effectiveDate);
            assertNotNull(bexuGkey);
            Serializable customerGkey = findCustomerInExtractDB("POPEYE");
            assertNotNull(customerGkey);


            Long invGkey = null;
            try {

                //Invoice generation
                startHibernateAtYard1111();

                Currency usCurrency = Currency.hydrate(currencyGkey[0]);

                CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, usCurrency, _lastWeek, 4.5);

                CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, usCurrency, ArgoUtils.timeNow(), 4.5);

                CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, usCurrency, effectiveDate, 4.5);

                InvoiceType invoiceType = InvoiceType.hydrate(invoiceTypeGkey[0]);

                customer = Customer.hydrate(custGkey[0]);
                Invoice invoice = Invoice.createInvoice(effectiveDate, invoiceType, customer, customer, _canadianCurrency);
                assertNotNull(invoice);
                invGkey = invoice.getInvoiceGkey();
                // The XML request names the invoice by this draft number, not by its key.
                invoiceDraftNbr = invoice.getInvoiceDraftNbr();
                getInvoiceManager().generate(invoice, null, Boolean.TRUE);

            } catch (BizViolation inBizViolation) {
                failOnException("", inBizViolation);
            } finally {
                endHibernate();
            }

            assertNotNull("invoice gkey is not generated ", invGkey);
            assertNotNull("invoice draft number is null ", invoiceDraftNbr);
            // Template for the finalize date, with a +0530 offset that fits the IST ID set above.
            String finalizeDate = "2011-08-25T21:30:00 +0530";
            Calendar currentDate = getDate(0);
            int day = currentDate.get(Calendar.DAY_OF_WEEK);
            // replaceAll swaps every "25" in the template for today's Calendar.DAY_OF_WEEK, 1 for
            // Sunday up to 7 for Saturday; on a Wednesday the day field becomes "4".
            finalizeDate = finalizeDate.replaceAll("25", String.valueOf(day));


            // Request template whose two placeholder words are replaced next; they contain no
            // regex metacharacters, so replaceAll matches them literally.
            String finalizeInvoiceRequest = "<billing>\n" +
                    "        <finalize-invoice-request>\n" +
                    "            <drftInvoiceNbr>INVOICE_DRAFT_NUMBER</drftInvoiceNbr>\n" +
                    "            <finalizeDate>FINALIZE_DATE_AS_STRING</finalizeDate>\n" +
                    "        </finalize-invoice-request>\n" + "    </billing>";

            finalizeInvoiceRequest = finalizeInvoiceRequest.replaceAll("INVOICE_DRAFT_NUMBER", String.valueOf(invoiceDraftNbr));

            finalizeInvoiceRequest = finalizeInvoiceRequest.replaceAll("FINALIZE_DATE_AS_STRING", finalizeDate);

            try {
                // Parsed with XmlUtil, and the root billing element is passed to processUpdate
                // with a new message collector and message object. Any exception, checked or not,
                // fails the test.
                Document xmlDocument = XmlUtil.parse(finalizeInvoiceRequest);
                assertNotNull(xmlDocument);
                startHibernateAtYard1111();
                // Start processing the XmlDocument
                MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
                EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
                Element element = xmlDocument.getRootElement();
                BillingWebServiceHandler handler = new BillingWebServiceHandler();
                handler.processUpdate(inOutMessageCollector,
                        inOutMessage,
                        getTestUserContextAtYrd1111(),
                        element,
                        null);
            } catch (Exception inBizViolation) {
                fail("Finalize invoice failed due to " + inBizViolation.toString());
            } finally {
                endHibernate();
            }
            //Verify whether invoice is being finalized or not
            startHibernateAtYard1111();
            // Checked in a new session: the invoice must report finalized and carry a finalized
            // date.
            Invoice invoice = Invoice.hydrate(invGkey);
            assertTrue("Invoice is not finalized ", invoice.isFinalized());
            assertNotNull("Invoice is finalized with null finalized date", invoice.getInvoiceFinalizedDate());
            endHibernate();
        } finally {
            //restoring the original time zone
            startHibernateWithUser(uc);
            // Writes the saved ID back onto tz, the last object fetched for the user in the try
            // block.
            tz.setID(timeZoneId);
            endHibernate();
        }

    }

    /**
     * Set up : Generate two invoices
     *
     *
     * Action: Finalize invoices
     * Expect: Invoice Final number is generated as 2nd invoice number being greater than first invoice number
     */
    public void testFinalizeInvoiceInSequence() {
        // Fixed ids reused across runs through find-or-create calls.
        final String invoiceTypeId = "APK_INV_TYPE";
        final String customerId = "APK";
        final String contractId = "APK_CONTRACT";
        final String tariffId = "APK_TARIFF";
        final String currencyId = "DOLLAR";
        final String taxGrpId = "APK_GRP";

        final Serializable[] trfRateGkey = new Serializable[1];
        // Two slots, because both invoices are finalized by one CRUD operation over this array.
        final Serializable[] invGkeys = new Serializable[2];
        final Boolean[] settingValue = new Boolean[1];

        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();

        sessionForCpx11().invokeRunnable(() -> {
            settingValue[0] = (Boolean) getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            Currency currency = Currency.findOrCreateCurrency(currencyId, "##", currencyId, 2L);
            // The tariff is found or created with a null service type.
            Tariff tariff = Tariff.findOrCreateTariff(null, tariffId, tariffId);
            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup(taxGrpId, taxGrpId);
            Customer cus =
                    Customer.findOrCreateCustomer(customerId, customerId, currency, txGrp, BizRoleEnum.LINEOP);
            Contract contract = Contract.findOrCreateContract(contractId, contractId, ContractTypeEnum.BASE);
            CustomerContract.findOrCreateCustomerContract(cus, contract, null, effectiveDate);
            TariffRate tfRate = TariffRate.findOrCreateTariffRate(contract, tariff, ArgoUtils.timeNow(), RateTypeEnum.REGULAR,
                    25.0, null, null, null, null, currency);
            trfRateGkey[0] = tfRate.getPrimaryKey();

            InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);// invoiceType

        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            InvoiceType invType = InvoiceType.findInvoiceType(invoiceTypeId);
            Customer cus =
                    Customer.findCustomer(customerId, BizRoleEnum.LINEOP);
            Currency currency = Currency.findCurrency(currencyId);

            Invoice inv = Invoice.createInvoice(effectiveDate, invType, cus, cus, currency);
            invGkeys[0] = inv.getPrimaryKey();
            TariffRate tfRate = TariffRate.hydrate(trfRateGkey[0]);
            createInvoiceItem(inv, tfRate, 25d);

            // Second invoice for the same customer and type, with an item of quantity 35 on the
            // same rate.
            Invoice inv2 = Invoice.createInvoice(effectiveDate, invType, cus, cus, currency);
            invGkeys[1] = inv2.getPrimaryKey();
            createInvoiceItem(inv2, tfRate, 35d);
        }).throwIfError();


        FieldChanges finalizeFcs = new FieldChanges();
        finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(1, 12, 30, 59, 0).getTime());

        BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
        CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, invGkeys);
        req.addCrudOperation(crud);
        BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilFinalizeInvoiceWithLock");

        assertTrueResponseSuccess(finalizeResp);

        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.hydrate(invGkeys[0]);
            assertNotNull(inv.getInvoiceFinalNbr());

            Invoice inv2 = Invoice.hydrate(invGkeys[1]);
            assertNotNull(inv2.getInvoiceFinalNbr());
            // Final numbers are compared as numbers, not text: "10" is greater than "9"
            // numerically though it sorts before it as a string. A final number that is not
            // numeric makes parseDouble throw NumberFormatException.
            assertTrue(Double.parseDouble(inv2.getInvoiceFinalNbr()) >
                    Double.parseDouble(inv.getInvoiceFinalNbr()));
        }).throwIfError();

        sessionForCpx11().invokeRunnable(() -> {
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, settingValue[0]);
        }).throwIfError();
    }



    /**
     * Builds an invoice item for a tariff rate through one set of field changes, saves it and adds
     * it to the invoice's item set. The invoice needs an invoice type with an applied-to class,
     * and the rate needs a tariff. Callers in this class run it inside a yard session.
     */
    protected static InvoiceItem createInvoiceItem(Invoice inInvoice, TariffRate inTariffRate, final Double inQuantity) {
        //create invoice item.
        InvoiceItem invoiceItem = new InvoiceItem();
        // The item's service extract type comes from the invoice type's applied-to class key,
        // looked up with ExtractEntityEnum.getEnum.
        String inKey = inInvoice.getInvoiceInvoiceType().getInvtypeAppliedToClass().getKey();
        FieldChanges fieldChanges = new FieldChanges();
        fieldChanges.setFieldChange(BillingField.ITEM_SERVICE_EXTRACT_TYPE, ExtractEntityEnum.getEnum(inKey));

        fieldChanges.setFieldChange(BillingField.ITEM_DESCRIPTION, inTariffRate.getRateTariff().getTariffDescription());
        fieldChanges.setFieldChange(BillingField.ITEM_INVOICE, inInvoice);
        fieldChanges.setFieldChange(BillingField.ITEM_TARIFF_RATE, inTariffRate);
        fieldChanges.setFieldChange(BillingField.ITEM_QUANTITY, inQuantity);
        // The customer tariff id prefers the rate's own value and falls back to the tariff's when
        // the rate has none.
        if (inTariffRate.getRateCustomerTariffId() != null) {
            fieldChanges.setFieldChange(BillingField.ITEM_CUSTOMER_TARIFF_ID, inTariffRate.getRateCustomerTariffId());
        } else {
            fieldChanges.setFieldChange(BillingField.ITEM_CUSTOMER_TARIFF_ID, inTariffRate.getRateTariff().getTariffCustomerTariffId());
        }
        // For REGULAR rates the billed quantity is the passed quantity, while the billed rate and
        // ITEM_AMOUNT are both the rate amount, not multiplied. Quantity 25 on a 25.0 rate gives
        // an amount of 25.0, and quantity 35 on that rate also gives 25.0.
        if (RateTypeEnum.REGULAR.equals(inTariffRate.getRateType())) {
            fieldChanges.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, inQuantity);
            fieldChanges.setFieldChange(BillingField.ITEM_RATE_BILLED, inTariffRate.getRateAmount());
            fieldChanges.setFieldChange(BillingField.ITEM_RATE_MAX_AMOUNT, inTariffRate.getRateMaxAmount());
            fieldChanges.setFieldChange(BillingField.ITEM_RATE_MIN_AMOUNT, inTariffRate.getRateMinAmount());
            fieldChanges.setFieldChange(BillingField.ITEM_RATE_IS_FLAT_RATE, inTariffRate.getRateIsFlatRate());
            fieldChanges.setFieldChange(BillingField.ITEM_AMOUNT, inTariffRate.getRateAmount());
            // The flat-rate amount is set only when the rate is flat; otherwise that field is left
            // out of the changes.
            if (inTariffRate.getRateIsFlatRate()) {
                fieldChanges.setFieldChange(BillingField.ITEM_FLAT_RATE_AMOUNT, inTariffRate.getRateAmount());
            }
        }
        // For CUSTOM_RATE and REGULAR rates the GL code comes from the rate, or else from its
        // tariff; other rate types get no GL code change.
        if (RateTypeEnum.CUSTOM_RATE.equals(inTariffRate.getRateType()) ||
                RateTypeEnum.REGULAR.equals(inTariffRate.getRateType())) {
            if (inTariffRate.getRateGlCode() != null) {
                fieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, inTariffRate.getRateGlCode());
            } else {
                fieldChanges.setFieldChange(BillingField.ITEM_GL_CODE, inTariffRate.getRateTariff().getTariffGlCode());
            }
        }

        // All changes are applied at once, and the item is saved before it is added to the
        // invoice.
        invoiceItem.applyFieldChanges(fieldChanges);

        // persist the invoice item
        HibernateApi.getInstance().save(invoiceItem);
        // A null item set is replaced by a new HashSet, and the set, old or new, is assigned back
        // to the invoice.
        Set items = inInvoice.getInvoiceInvoiceItems();
        if (items == null) {
            items = new HashSet();
        }
        // add invoice item to invoice's item collection
        items.add(invoiceItem);
        inInvoice.setInvoiceInvoiceItems(items);

        return invoiceItem;
    }

    /**
     * Generates an invoice for an invoice type imported from SNX and checks the
     * outbound carrier name stored among the invoice parameters.
     */
    public void testGenerateInvoiceWithSavedFields() {
        // A fixed id that the imported SNX file must define; any existing type with this id is
        // deleted first, so the type is the one the import made.
        final String invoiceTypeId = "INV_TYP_SAVEDFLDS";
        final String customerId = "CSA";
        final String contractId = "CSA_CONTRACT";
        final String tariffId = "CSA_TARIFF";
        final String currencyId = "CSC";
        final String taxGrpId = "CSA_GRP";
        // Read by importSnxFromFile, which runs with the yard test user context.
        final String snxTestDataFileName = "snxInvType.xml";

        final Serializable[] trfRateGkey = new Serializable[1];
        final Serializable[] invGkeys = new Serializable[1];
        final Boolean[] settingValue = new Boolean[1];
        Serializable bexuGkey = null;
        final Serializable[] invoiceTypeGkey = new Serializable[1];

        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();
        String equipmentId = ArgoTestUtil.getUniqueId("APKU", 7);

        // Clears a leftover invoice type with this id before the import.
        deleteInvoiceType(invoiceTypeId);
        sessionForCpx11().invokeRunnable(() -> {
            settingValue[0] = (Boolean) getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            Currency currency = Currency.findOrCreateCurrency(currencyId, "AA", currencyId, 2L);
            // The service type id UNIT_DISCHARGE is the same string as the event type passed to
            // createCUERecord below.
            ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV,
                    UNIT_DISCHARGE, UNIT_DISCHARGE);
            Tariff tariff = Tariff.findOrCreateTariff(srvcType, tariffId, tariffId);
            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup(taxGrpId, taxGrpId);
            Customer cus =
                    Customer.findOrCreateCustomer(customerId, customerId, currency, txGrp, BizRoleEnum.LINEOP);
            Contract contract = Contract.findOrCreateContract(contractId, contractId, ContractTypeEnum.BASE);
            CustomerContract.findOrCreateCustomerContract(cus, contract, null, effectiveDate);
            TariffRate tfRate = TariffRate.findOrCreateTariffRate(contract, tariff, ArgoUtils.timeNow(), RateTypeEnum.REGULAR,
                    25.0, null, null, null, null, currency);
            trfRateGkey[0] = tfRate.getPrimaryKey();
        }).throwIfError();

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // The import and the lookup share one transaction, and the type must exist once
                // the import is done.
                importSnxFromFile(snxTestDataFileName, getTestUserContextAtYrd1111());
                InvoiceType invoiceType = InvoiceType.findInvoiceType(invoiceTypeId);
                assertNotNull(invoiceType);
            }
        });
        // The event is written straight into the extract database, with the inbound vessel fields
        // filled in by createCUERecord.
        bexuGkey = createCUERecord(UNIT_DISCHARGE, customerId, equipmentId, effectiveDate, effectiveDate);
        assertNotNull(bexuGkey);

        sessionForYard1111().invokeRunnable(() -> {
            InvoiceType invType = InvoiceType.findInvoiceType(invoiceTypeId);
            Customer cus =
                    Customer.findCustomer(customerId, BizRoleEnum.LINEOP);
            Currency currency = Currency.findCurrency(currencyId);

            Invoice inv = Invoice.createInvoice(effectiveDate, invType, cus, cus, currency);
            assertNotNull(inv);
            invGkeys[0] = inv.getPrimaryKey();

            // Generation runs in the same transaction that creates the invoice.
            getInvoiceManager().generate(inv, null, Boolean.TRUE);
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            Invoice inv = Invoice.hydrate(invGkeys[0]);
            assertNotNull(inv.getInvoiceDraftNbr());

            // Walks the invoice parameter values and compares the BEXU_OB_CARRIER_NAME entry, when
            // one is present, with "Vessel One"; with no such entry no value comparison runs.
            Set<InvoiceParmValue> parmVals = inv.getInvoiceParmValues();
            assertNotNull(parmVals);
            if (parmVals != null && !parmVals.isEmpty()) {
                for (InvoiceParmValue parmVal : parmVals) {
                  if(ArgoExtractField.BEXU_OB_CARRIER_NAME.getFieldId().equals(parmVal.getInvparmMetafield())){
                      assertEquals("Vessel One",parmVal.getInvparmValue());
                  }

                }
            }
        }).throwIfError();

        sessionForCpx11().invokeRunnable(() -> {
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, settingValue[0]);
        }).throwIfError();
    }

    /**
     * The invoice type's pre-intercept code extension runs before the invoice is generated: the
     * notes it writes are stored with the invoice.
     */
    public void testGenerateInvoiceRunsPreInterceptExtension() {
        final String invoiceTypeId = "INV_TYP_PRE_INTERCEPT";
        final String customerId = "PRE";
        final String currencyId = "PRC";
        final String extensionName = "InvoiceNotesPreIntercept";
        // Groovy source for the extension: its beforeGenerateInvoice writes a fixed note into
        // INVOICE_NOTES and returns true.
        final String body = "import com.talbero.billing.BillingField\n"
                + "import com.talbero.billing.business.model.Invoice\n"
                + "import com.talbero.external.billing.AbstractInvoicePreInterceptor\n"
                + "class InvoiceNotesPreIntercept extends AbstractInvoicePreInterceptor {\n"
                + "  boolean beforeGenerateInvoice(Invoice inInvoice) {\n"
                + "    inInvoice.setFieldValue(BillingField.INVOICE_NOTES, 'Noted before generation')\n"
                + "    return true\n"
                + "  }\n"
                + "}\n";
        final Serializable[] invGkeys = new Serializable[1];
        Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();

        // Registers the Groovy source in global scope under BEFORE_INVOICE_GENERATION; the result
        // must show no error before anything else runs.
        assertFalse(ExtensionTestUtils.createOrUpdateExtension(getTestUserContextAtYrd1111(), "BEFORE_INVOICE_GENERATION",
                ExtensionLanguageEnum.GROOVY, extensionName, body, ScopeCoordinates.GLOBAL_SCOPE).hasError());

        sessionForYard1111().invokeRunnable(() -> {
            Currency currency = Currency.findOrCreateCurrency(currencyId, "PR#", currencyId, 2L);
            // The tax group reuses the customer id as its id and name.
            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup(customerId, customerId);
            Customer cus = Customer.findOrCreateCustomer(customerId, customerId, currency, txGrp, BizRoleEnum.LINEOP);
            InvoiceType invType = InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);
            // The filter is built from the customer id and STORAGE and attached by type id. The
            // type is then linked to the extension found by name in global scope.
            InvoiceType.updateInvoiceType(invoiceTypeId, createInvoiceTypeFilterCriteria(customerId, STORAGE));
            invType.setInvtypePreInterceptExtension(Extension.findExtension(extensionName, ScopeCoordinates.GLOBAL_SCOPE));

            Invoice inv = Invoice.createInvoice(effectiveDate, invType, cus, cus, currency);
            invGkeys[0] = inv.getPrimaryKey();
            // Generation happens in the same transaction, after the extension is attached to the
            // type.
            getInvoiceManager().generate(inv, null, Boolean.TRUE);
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            // A later session reads the notes back, which shows that the text written by the
            // extension was stored with the invoice.
            assertEquals("Noted before generation", Invoice.hydrate(invGkeys[0]).getInvoiceNotes());
        }).throwIfError();
    }

     /**
      * Adds one saved field with the given id and name to an invoice type, only when the type has
      * none yet. The field is linked through setInvtypfldInvoiceType, and both field and type go
      * through saveOrUpdate. When saved fields already exist, nothing is created or saved.
      */
     static protected void attachSavedFields(Serializable inInvTypeGkey, String inInvTypeFldId, String inInvTypeFldName) {
        Set<InvoiceTypeSavedField> invTypeSavedFieldSet = new HashSet<InvoiceTypeSavedField>();
        InvoiceTypeSavedField invTypeSavedField = new InvoiceTypeSavedField();
        InvoiceType invType = InvoiceType.hydrate(inInvTypeGkey);
        if(invType.getInvtypeSavedFields().isEmpty()){
            invTypeSavedField.setInvtypfldId(inInvTypeFldId);
            invTypeSavedField.setInvtypfldName(inInvTypeFldName);
            invTypeSavedField.setInvtypfldInvoiceType(invType);
            HibernateApi.getInstance().saveOrUpdate(invTypeSavedField);
            invTypeSavedFieldSet.add(invTypeSavedField);
            HibernateApi.getInstance().saveOrUpdate(invType);
        }


    }


    /**
     * Removes an invoice type by id so a later import can create it afresh. Lookup and delete run
     * only when obsoletable delete is enabled on entry; the flag is switched off for the delete
     * and then set back. Example: flag true, so it is set to false, the type is found in a
     * facility session and deleted if present, then the flag goes back to true; flag false, so
     * nothing is looked up or deleted.
     */
    private void deleteInvoiceType(String inInvTypeId) {
        /* Added this logic to delete invoice type if it is present in DB */
        boolean isObsoletableEnabled = Roastery.getHibernateApi().getObsoletableDeleteEnabled();
        if (isObsoletableEnabled) {
            Roastery.getHibernateApi().setObsoletableDeleteEnabled(false);

            startHibernateAtFcy111();
            InvoiceType invoiceType = InvoiceType.findInvoiceType(inInvTypeId);
            endHibernate();

            if (invoiceType != null) {
                // The delete goes through deleteTestData with the plain test user context and the
                // type's key, after the lookup session has ended.
                deleteTestData(getTestUserContext(),"InvoiceType",invoiceType.getInvtypeGkey());
            }
        }
        Roastery.getHibernateApi().setObsoletableDeleteEnabled(isObsoletableEnabled);
    }

    /**
     * Writes one QUEUED, unlocked chargeable unit event with batch id -1 into the extract database
     * and returns its key. Fields come from the arguments, the base case's facility and complex
     * ids and the thread context, plus category IMPORT, freight kind FCL and fixed inbound vessel
     * values. Any failure is logged, rolled back and turned into a test failure.
     */
    private Long createCUERecord(String inEvntType, String inCustomerId, String inEqId, Date inStartTime, Date inEndTime
    ) {
        Long bexuGkey = null;
        String errorMsg = null;
        ChargeableUnitEvent cue = new ChargeableUnitEvent();


        // The facility session supplies the thread facility and operator keys that ContextHelper
        // reads below; it stays open until finally.
        startHibernateAtFcy111();

        cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, -1L);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, inEvntType);
        // _FACILITY and _COMPLEX are the base case's ids, while BEXU_FACILITY below takes the
        // thread's facility key.
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
        cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
        cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, inCustomerId);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_STATUS, "QUEUED");
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
        cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, inEqId);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, inStartTime);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, inEndTime);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadOperatorKey());
        // Category and freight kind are stored as their enum key strings.
        cue.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
        cue.setFieldValue(ArgoExtractField.BEXU_FREIGHT_KIND, FreightKindEnum.FCL.getKey());
        // The inbound vessel id, carrier name, visit id and call number are fixed strings; "Vessel
        // One" is the value testGenerateInvoiceWithSavedFields compares with.
        cue.setFieldValue(ArgoExtractField.BEXU_IB_ID,"VSL01");
        cue.setFieldValue(ArgoExtractField.BEXU_IB_CARRIER_NAME,"Vessel One");
        cue.setFieldValue(ArgoExtractField.BEXU_IB_VISIT_ID,"1");
        cue.setFieldValue(ArgoExtractField.BEXU_IB_CALL_NBR,"1");

        Session extractSession = null;

        try {
            // Save and commit run on the extract session, and the key is read only after the
            // commit returns.
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extractSession.saveOrUpdate(cue);
            extractSession.getTransaction().commit();
            bexuGkey = cue.getBexuGkey();
        } catch (Throwable t) {
            // Catches Throwable, so every error is recorded, logged with its stack trace and
            // rolled back when a session exists; the message is asserted null in finally.
            errorMsg = t.getLocalizedMessage();
            LOGGER.error(CarinaUtils.getStackTrace(t));
            if (extractSession != null) {
                extractSession.getTransaction().rollback();
            }
        } finally {
            // Both sessions are ended before the assertion, so a failing assertion does not leave
            // them open.
            endHibernate();
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            assertNull(errorMsg, errorMsg);
        }
        // A commit that succeeded must have produced a key.
        assertNotNull(bexuGkey);
        return bexuGkey;
    }

    /**
     * Logger that createCUERecord uses to record the stack trace of a failed save.
     */
    private static final Logger LOGGER = Logger.getLogger(InvoiceManagerPeaSaTestSuite.class);
}
