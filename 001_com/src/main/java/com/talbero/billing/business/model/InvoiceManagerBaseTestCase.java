/*
 * Abstract test base that builds billing fixtures and drives invoices through creation, generation
 * and finalization for invoice manager tests. Setup data is written to the billing database inside
 * yard-, complex- or facility-scoped sessions opened with the startHibernateAt... and session...
 * helpers. Chargeable unit events, guarantees and line operators go to the extract store through
 * ExtractHibernateApi sessions that each helper begins and ends itself. The no-argument
 * generateInvoice chains these steps and returns the final invoice number. The other helpers are
 * building blocks that subclasses call in their own order, passing gkeys from one helper into the
 * next. Failures inside the helpers are logged and usually turned into JUnit assertion failures
 * carrying the exception message.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BillingExtractEntityEnum;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.GuaranteeTypeEnum;
import com.talbero.argo.business.atoms.PaymentTypeEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.extract.Guarantee;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.reference.ContactInfo;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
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
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.hibernate.classic.Session;

/**
 * Holds no state of its own beyond the sequence provider, helper and constants at the bottom;
 * fields such as _vatTax, _canadianCurrency and _lastWeek come from AbstractBillingTestCase and
 * are shared across the helpers.
 */
public abstract class InvoiceManagerBaseTestCase extends AbstractBillingTestCase {
    /**
     * Constructor
     *
     * @param inS is the name of this test case
     */
    public InvoiceManagerBaseTestCase(String inS) {
        // The name is passed to the JUnit base, which uses it as the test method name.
        super(inS);
    }

    /**
     * Creates, generates and finalizes an invoice.
     *
     * @return the final invoice number
     */
    public String generateInvoice() {

        // Unique ids keep each run's tariff, invoice type, contract and equipment apart from rows
        // left by earlier runs, because the findOrCreate calls below would otherwise reuse an
        // existing row.
        final String INVOICE_TYPE_ONE = ArgoTestUtil.getUniqueId("MULTERR", 7);

        final String TARIFF_ID = ArgoTestUtil.getUniqueId("MRFF", 5);


        final String BASE_CONTRACT_ID = ArgoTestUtil.getUniqueId("BAMRM", 4);
        // The effective date is built with a negative first argument to getDate, while the
        // finalize date further down uses a positive one, so finalization falls after the
        // effective date.
        final Date effectiveDate = getDate(-30, 12, 30, 59, 0).getTime();

        final String EQ_ID_ONE = ArgoTestUtil.getUniqueId("MRFU", 7);
        final String EQ_ID_TWO = ArgoTestUtil.getUniqueId("STFU", 7);
        final String EQ_ID_THREE = ArgoTestUtil.getUniqueId("THFU", 7);


        final String TAX_GROUP_ID = ArgoTestUtil.getUniqueId("TMRP", 4);

        // Unlike the other ids, the customer id is fixed, so every run finds or creates the same
        // customer row and then updates it.
        final String CUSTOMER_ID = "POPEYE";

        // One-element arrays let the anonymous callback below write gkeys back out, since it can
        // only capture final locals; each array is read after invoke returns.
        final Serializable[] custGkey = new Serializable[1];


        // create a Currency 
        final Serializable[] currencyGkey = new Serializable[1];

        final Serializable[] taxGrpGkey = new Serializable[1];


        final Serializable[] invoiceType1Gkey = new Serializable[1];

        final Serializable[] tariffRateGkey = new Serializable[1];

        // All master data is created in one transaction at yard 1111; the returned collector holds
        // any error messages and is checked right after the callback.
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {

                // The service type is found or created first because the tariff below is keyed to
                // it.
                ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, InvoiceManagerBaseTestCase.STORAGE, InvoiceManagerBaseTestCase.STORAGE);

                Tariff tariff = Tariff.findOrCreateTariff(srvcType, TARIFF_ID, TARIFF_ID);
                assertNotNull("Tariff not created", tariff);
                // Set before any rate exists, so items priced at zero are still added under this
                // tariff.
                tariff.setTariffAddInvoiceItemIfZero(Boolean.TRUE);
                // We need a tax for our tariffs

                if (_vatTax == null) {
                    _vatTax = TaxType.findOrCreateTaxType(VAT_TAX_ID, "Value Added Tax");
                }

                TariffTax.findOrCreateTariffTax(tariff, _vatTax);

                // The currency's gkey is saved so the later customer update and invoice creation,
                // which run in other sessions, can hydrate it.
                Currency usCurrency = Currency.findOrCreateCurrency(DOLLAR, "$$", "MY CURRENCY", 2L);

                currencyGkey[0] = usCurrency.getCurrencyGkey();
                Contract baseContract = Contract.findOrCreateContract(BASE_CONTRACT_ID, "test contract", ContractTypeEnum.BASE);

                // A regular rate of 1.00 in the test currency, effective from effectiveDate, ties
                // the base contract to the tariff; the four nulls leave the remaining rate options
                // unset.
                TariffRate tariffRate = TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.00, null, null, null, null, usCurrency);
                tariffRateGkey[0] = tariffRate.getRateGkey();

                // limit the final invoice sequence to 6 digits

                BillingSequenceProvider seqProvider = new BillingSequenceProvider();
                // The next final-invoice sequence value is read so the matching ArgoSequence row
                // can be found and capped.
                Long nextSeqVal =
                        seqProvider.getInvoiceFinalNextSeqValue();

                // Looks up the sequence whose next value is one past the value just read, then
                // caps it at six digits so final invoice numbers stay within that width.
                ArgoSequence seq = ArgoSequence.findArgoSequenctByNextSeqValue(nextSeqVal + 1);
                seq.setFieldValue(ArgoField.SEQ_MAXIMUM_DIGITS, new Integer(6));

                // Finally, create an InvoiceType
                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE_ONE, INVOICE_TYPE_ONE, ExtractEntityEnum.INV);
                // The filter matches events by equipment id, the STORAGE event type and a queued
                // or partial status; it is stored on the invoice type so generation selects only
                // such events.
                SavedPredicate predicate = createInvoiceTypeFilterCriteria(EQ_ID_ONE, STORAGE);
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);
                invoiceType1Gkey[0] = invoiceType.getInvtypeGkey();
                // Final numbers for this invoice type are drawn from the capped sequence and
                // prefixed with "F".
                invoiceType.setFieldValue(BillingField.INVTYPE_SEQ_PREFIX, "F");
                invoiceType.setFieldValue(BillingField.INVTYPE_SEQ_GKEY, seq.getSeqGkey());

                // Create a tax group for customer
                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(TAX_GROUP_ID, TAX_GROUP_ID);
                taxGrpGkey[0] = taxGroup.getTaxgrpGkey();
                // The customer is tied to the test currency and tax group here and is updated
                // again in a fresh session after the transaction.
                Customer customer = Customer.findOrCreateCustomer(CUSTOMER_ID, CUSTOMER_ID, usCurrency, taxGroup, BizRoleEnum.LINEOP);

                assertNotNull(customer);
                custGkey[0] = customer.getCustGkey();
            }
        });

        // Fails the test if the transaction reported any error before later steps depend on its
        // rows.
        assertTrueResponseSuccess(mc);

        startHibernateAtYard1111();
        // The customer is looked up again in a new yard session rather than taken from the
        // callback, so the updates below work on an object attached to this session.
        Customer customer = Customer.findCustomer(CUSTOMER_ID, BizRoleEnum.LINEOP);
        assertNotNull(customer);
        custGkey[0] = customer.getCustGkey();
        final Currency currency = Currency.hydrate(currencyGkey[0]);
        assertNotNull(currency);
        final TaxGroup taxGroup = TaxGroup.hydrate(taxGrpGkey[0]);

        customer.setCustPreferredCurrency(currency);
        customer.setCustTaxGroup(taxGroup);
        // Setting no due-date rule keeps due-date logic from changing the invoice under test.
        customer.setCustDueDateRule(DueDateRuleEnum.NO_RULE);

        HibernateApi.getInstance().save(customer);

        endHibernate();

        // A storage event lasting ten days from the effective date is written to the extract store
        // for the customer.
        createAndReturnChargeableUnitEvent(STORAGE, CUSTOMER_ID, EQ_ID_TWO, effectiveDate, DateUtils.addDays(effectiveDate, 10));

        // Asserts that the customer also exists in the extract store; findCustomerInExtractDB
        // fails the test otherwise.
        Serializable customerGkey = findCustomerInExtractDB(CUSTOMER_ID);
        assertNotNull(customerGkey);

        // The final false skips the explicit generate call, so the invoice is only created here
        // before it is finalized.
        Long invGkey = generateInvoice(currencyGkey[0], custGkey[0], invoiceType1Gkey[0], effectiveDate, 0, false);
        assertNotNull(invGkey);


        // The standalone-billing setting is switched on at complex scope only for the finalize
        // request and cleared to null in finally, so a failed finalize does not leave it set for
        // later tests.
        try {
            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
            endHibernate();
            FieldChanges finalizeFcs = new FieldChanges();
            // The only field change sent is the finalized date, which is computed from getDate
            // with the same time arguments as the effective date.
            finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, getDate(1, 12, 30, 59, 0).getTime());
            BizRequest req = new BizRequest(getTestUserContextAtYrd1111());
            CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, new Serializable[]{invGkey});
            req.addCrudOperation(crud);
            // The invoice is finalized through the "bilInvoiceFinalize" business request using a
            // yard 1111 user context, not by calling the invoice manager directly.
            BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilInvoiceFinalize");
            assertTrueResponseSuccess(finalizeResp);

        } finally {
            startHibernateAtCpx11();
            setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, null);
            endHibernate();

        }

        startHibernateAtYard1111();
        // The invoice is reloaded in a new session to read the final number that finalization
        // assigned.
        Invoice inv = Invoice.hydrate(invGkey);
        String invFinalNbr = inv.getInvoiceFinalNbr();
        endHibernate();
        return invFinalNbr;
    }


    /**
     * Creates and generates an invoice for the given customer and invoice type.
     *
     * @param inCurrencyGkey id for currency
     * @param inCustomerGkey is the gkey of the customer
     * @return invGkey is a Long type primary key for an invoice
     */
    protected Long generateInvoice(Serializable inCurrencyGkey, Serializable inCustomerGkey, Serializable inInvoiceTypeGkey, Date inEffectiveDate, int inOffset) {

        // Delegates with explicit generation switched on.
        return generateInvoice(inCurrencyGkey, inCustomerGkey, inInvoiceTypeGkey, inEffectiveDate, inOffset, true);
    }

    /**
     * Creates an invoice for the given customer and invoice type, generating it only if requested.
     *
     * @param inCurrencyGkey id for currency
     * @param inCustomerGkey is the gkey of the customer
     * @return invGkey is a Long type primary key for an invoice
     */
    protected Long generateInvoice(Serializable inCurrencyGkey, Serializable inCustomerGkey, Serializable inInvoiceTypeGkey, Date inEffectiveDate, int inOffset, boolean inExplicitGenerate) {

        // Create a currency exchange rate between $ and CAD$

        Long invGkey = null;
        // Every path ends the yard session in finally; a BizViolation fails the test through
        // failOnException, and any other exception propagates after the session is closed.
        try {

            startHibernateAtYard1111();
            Currency toCurrency = Currency.hydrate(inCurrencyGkey);


            // The Canadian currency is created once per test instance and cached, and the exchange
            // rate to the target currency is found or created on every call at rate 4.50 as of
            // _lastWeek.
            if (_canadianCurrency == null) {
                _canadianCurrency = Currency.findOrCreateCurrency(_CANADIAN_CURRENCY_ID, _CANADIAN_CURRENCY_SYMBOL, _CANADIAN_CURRENCY_DESCRIPTION, _CURRENCYSIGNIFICANTDIGITS);
            }
            CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, toCurrency, _lastWeek, 4.50);

            // Get the InvoiceType object.
            InvoiceType invoiceType = InvoiceType.hydrate(inInvoiceTypeGkey);

            Customer customer = Customer.hydrate(inCustomerGkey);

            // Create the invoice effective at the offset date
            Invoice invoice = Invoice.createInvoice(DateUtils.addDays(inEffectiveDate, inOffset), invoiceType, customer, customer, _canadianCurrency);
            assertNotNull(invoice);
            // The gkey is read right after creation so it is returned even when generation is
            // skipped.
            invGkey = invoice.getInvoiceGkey();
            if (inExplicitGenerate) {
                // The null argument passes no extra filter to generate, and TRUE is its final
                // flag.
                getInvoiceManager().generate(invoice, null, Boolean.TRUE);
            }
        } catch (BizViolation inBizViolation) {
            failOnException("", inBizViolation);
        } finally {
            endHibernate();
        }
        // A null gkey here, for example after failOnException, fails the test with this message.
        assertNotNull("Invoice is not generated", invGkey);
        return invGkey;
    }

    /**
     * Creates an invoice, optionally with one item for the given event and tariff rate, and generates it.
     *
     * @param inCurrentyGkey    id for currency
     * @param inCustomerGkey    is the gkey of the customer
     * @return invGkey is a Long type primary key for an invoice
     */
    protected Long generateItemizedInvoice(Serializable inCurrentyGkey, Serializable inCustomerGkey, Serializable inInvoiceTypeGkey, Date inEffectiveDate, int inOffset, ChargeableUnitEvent inCue, Serializable inTariffRateGkey) {

        Long invGkey = null;
        try {
            startHibernateAtYard1111();
            Currency usCurrency = Currency.hydrate(inCurrentyGkey);

            // This helper does not create the Canadian currency; it uses whatever
            // _canadianCurrency already holds, normally set by an earlier call to generateInvoice.
            CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, usCurrency, _lastWeek, 4.50);
            InvoiceType invoiceType = InvoiceType.hydrate(inInvoiceTypeGkey);

            Customer customer = Customer.hydrate(inCustomerGkey);

            // Create the invoice effective at the offset date
            Invoice invoice = Invoice.createInvoice(DateUtils.addDays(inEffectiveDate, inOffset), invoiceType, customer, customer, _canadianCurrency);
            assertNotNull(invoice);

            // An item is added only when both the event and the rate gkey are given; otherwise the
            // invoice is generated with no items added here.
            if (inCue != null && inTariffRateGkey != null) {
                TariffRate tariffRate = TariffRate.hydrate(inTariffRateGkey);
                // The item uses the shared Canadian-to-US exchange rate, an amount of 120.00 and
                // the current time.
                InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem(invoice, tariffRate, inCue, _canadianToUsExchangeRate, 120.00, new Date(), null);
                Set<InvoiceItem> items = new HashSet<InvoiceItem>();
                items.add(invoiceItem);
                invoice.addInvoiceInvoiceItems(items);
            }

            invGkey = invoice.getInvoiceGkey();

            // Generation always runs here, after any manually added item is attached.
            getInvoiceManager().generate(invoice, null, Boolean.TRUE);

        } catch (BizViolation inBizViolation) {
            failOnException("", inBizViolation);
        } finally {
            endHibernate();
        }
        assertNotNull("Invoice is not generated", invGkey);
        return invGkey;
    }

    /**
     * This method creates the ChargeableUnitEvent to be used for Testing
     *
     * @return gkey of the created event
     */
    protected Long createChargeableUnitEvent(String inEvntType, String inCustomerId, String inEqId, Date inStartTime, Date inEndTime) {

        // The gkey stays null unless the extract commit succeeds, which the final assertion
        // checks.
        Long bexuGkey = null;
        String errorMsg = null;
        ChargeableUnitEvent cue = new ChargeableUnitEvent();
        // The facility session is started before the field setters, which read the thread's
        // facility and operator keys.
        startHibernateAtFcy111();
        // Batch id -1 and status PARTIAL mark the event as not yet billed, the state the invoice
        // type filter selects; category IMPORT, freight kind FCL and the false hazard, oversize
        // and reefer flags keep the event plain.
        cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, new Long(-1));
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, inEvntType);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
        cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
        cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, inCustomerId);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_STATUS, PARTIAL);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
        cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, inEqId);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, inStartTime);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, inEndTime);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadOperatorKey());
        cue.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
        cue.setFieldValue(ArgoExtractField.BEXU_FREIGHT_KIND, FreightKindEnum.FCL.getKey());
        Session extractSession = null;
        try {
            // The event is saved and committed in a separate extract session; the gkey is read
            // after commit because it is assigned on save.
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extractSession.saveOrUpdate(cue);
            extractSession.getTransaction().commit();
            bexuGkey = cue.getBexuGkey();
        } catch (Throwable t) {
            errorMsg = t.getLocalizedMessage();
            LOGGER.error(CarinaUtils.getStackTrace(t));
            if (extractSession != null)
                extractSession.getTransaction().rollback();
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            // A throwable whose message is null leaves errorMsg null, so this passes and only the
            // assertNotNull on the gkey below fails.
            assertNull(errorMsg, errorMsg);
        }
        assertNotNull(bexuGkey);
        return bexuGkey;
    }

    /**
     * This method creates the ChargeableUnitEvent to be used for Testing,
     * either in the extract session or in the current hibernate session
     *
     * @return gkey of the created event
     */
    protected Long createChargeableUnitEvent(String inEvntType, String inCustomerId, String inEqId, Date inStartTime, Date inEndTime, boolean inIsInExtractSession) {

        Long bexuGkey = null;
        String errorMsg = null;
        ChargeableUnitEvent cue = new ChargeableUnitEvent();
        // As in the other overload, the facility session must be active before the thread facility
        // and operator keys are read.
        startHibernateAtFcy111();
        cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, new Long(-1));
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, inEvntType);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
        cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
        cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, inCustomerId);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_STATUS, PARTIAL);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
        cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, inEqId);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, inStartTime);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, inEndTime);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadOperatorKey());
        cue.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
        cue.setFieldValue(ArgoExtractField.BEXU_FREIGHT_KIND, FreightKindEnum.FCL.getKey());

        // True writes the event to the extract store and commits it there; false saves it in the
        // current facility session, which is ended in finally.
        if (inIsInExtractSession) {
            Session extractSession = null;
            try {
                extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                extractSession.saveOrUpdate(cue);
                extractSession.getTransaction().commit();
                bexuGkey = cue.getBexuGkey();
            } catch (Throwable t) {
                errorMsg = t.getLocalizedMessage();
                LOGGER.error(t.getLocalizedMessage());
                if (extractSession != null)
                    extractSession.getTransaction().rollback();
            } finally {
                ExtractHibernateApi.getInstance().endExtractSession(extractSession);
                assertNull(errorMsg, errorMsg);
            }
        } else {
            try {
                // On this path no exception is caught, so a save failure propagates after
                // endHibernate runs.
                Roastery.getHibernateApi().saveOrUpdate(cue);
                bexuGkey = cue.getBexuGkey();
            } finally {
                endHibernate();
            }
        }
        assertNotNull(bexuGkey);
        return bexuGkey;
    }

    /**
     * This method creates the ChargeableUnitEvent to be used for Testing
     *
     * @return the created event
     */
    protected ChargeableUnitEvent createAndReturnChargeableUnitEvent(String inEvntType, String inCustomerId, String inEqId, Date inStartTime, Date inEndTime) {
        // Passes a null visit gkey, so BEXU_UFV_GKEY is left unset.
        return createAndReturnChargeableUnitEvent(inEvntType, inCustomerId, inEqId, inStartTime, inEndTime, null);
    }

    /**
     * This method creates the ChargeableUnitEvent to be used for Testing
     *
     * @param inUfvGkey optional unit facility visit gkey to set on the event
     * @return the created event
     */
    protected ChargeableUnitEvent createAndReturnChargeableUnitEvent(String inEvntType, String inCustomerId, String inEqId, Date inStartTime, Date inEndTime, Long inUfvGkey) {
        // The event object is created outside the runnable so it can be returned after the
        // runnable has filled and saved it.
        final ChargeableUnitEvent cue = new ChargeableUnitEvent();
        // The work runs inside a facility 111 session, and throwIfError surfaces any failure,
        // including the assertions inside, to the caller.
        sessionForFacility111().invokeRunnable(() -> {
            Long bexuGkey = null;
            String errorMsg = null;
            cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, new Long(-1));
            cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, inEvntType);
            cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
            cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
            cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, inCustomerId);
            cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
            cue.setFieldValue(ArgoExtractField.BEXU_STATUS, PARTIAL);
            cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
            cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, inEqId);
            cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, inStartTime);
            cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, inEndTime);
            cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
            cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
            cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);
            cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadOperatorKey());
            cue.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
            cue.setFieldValue(ArgoExtractField.BEXU_FREIGHT_KIND, FreightKindEnum.FCL.getKey());
            // The visit gkey is set only when supplied.
            if (inUfvGkey != null) {
                cue.setFieldValue(ArgoExtractField.BEXU_UFV_GKEY, inUfvGkey);
            }
            Session extractSession = null;
            try {
                extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
                extractSession.saveOrUpdate(cue);
                extractSession.getTransaction().commit();
                bexuGkey = cue.getBexuGkey();
            } catch (Throwable t) {
                errorMsg = t.getLocalizedMessage();
                LOGGER.error(t.getLocalizedMessage());
                if (extractSession != null)
                    extractSession.getTransaction().rollback();
            } finally {
                ExtractHibernateApi.getInstance().endExtractSession(extractSession);
                assertNull(errorMsg, errorMsg);
            }
            assertNotNull(bexuGkey);
        }).throwIfError();
        return cue;
    }

    /**
     * This method checks whether guarantee is updated on the extract DB
     *
     * @param inGnteIvDraftNbr
     * @return size of guarantee list
     */
    protected int validateGuaranteesUpdated(String inGnteIvDraftNbr) {

        // Stays 0 when no guarantee has the draft number or when the query fails.
        int size = 0;
        Session gnteExtractSession = null;
        try {
            startHibernateAtFcy111();

            gnteExtractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            DomainQuery gnteDq = QueryUtils.createDomainQuery("Guarantee")
                    .addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_INV_DRAFT_NBR, inGnteIvDraftNbr));
            List<Guarantee> gnteList = (List<Guarantee>) ExtractHibernateApi.getInstance().executeExtractDomainQuery(gnteDq);

            // An empty list leaves size at 0, so the method returns the count of matching
            // guarantees, for example 2 when two rows carry the draft number.
            if (!gnteList.isEmpty()) {
                size = gnteList.size();
            }
        } catch (Throwable t) {
            // Errors are logged and rolled back but not rethrown, so a failed query reports 0
            // instead of failing the test; finally still ends the extract session.
            LOGGER.error("Exception occured in validateGuaranteesUpdated " + t.getLocalizedMessage());
            if (gnteExtractSession != null) {
                gnteExtractSession.getTransaction().rollback();
            }
            return size;
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(gnteExtractSession);
        }

        return size;
    }

    /**
     * This method updates Guarantee With Invoice Number
     *
     * @param inGnteGkey
     * @param inInvDraftNbr
     */
    protected void updateGnteWithInvoice(final Serializable inGnteGkey, final Serializable inInvDraftNbr) {
        // Any Throwable raised inside, from the query, the size check or the commit, is logged and
        // rolled back and is not rethrown to the caller.
        Session gnteExtractSession = null;
        try {
            startHibernateAtFcy111();

            gnteExtractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            DomainQuery gnteDq = QueryUtils.createDomainQuery("Guarantee")
                    .addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_GKEY, inGnteGkey));
            List<Guarantee> gnteList = (List<Guarantee>) ExtractHibernateApi.getInstance().executeExtractDomainQuery(gnteDq);

            // Exactly one guarantee must match the gkey.
            assertTrue(!gnteList.isEmpty() && gnteList.size() == 1);

            Guarantee gnte = gnteList.get(0);

            // Update invoice number on Guarantee
            gnte.setFieldValue(ArgoExtractField.GNTE_INV_DRAFT_NBR, String.valueOf(inInvDraftNbr));
            gnteExtractSession.saveOrUpdate(gnte);
            gnteExtractSession.getTransaction().commit();
        } catch (Throwable t) {
            LOGGER.error("Exception occured in updateGnteWithInvoice " + t.getLocalizedMessage());
            if (gnteExtractSession != null) {
                gnteExtractSession.getTransaction().rollback();
            }
            return;
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(gnteExtractSession);
        }
    }

    /**
     * Setup the simple predicate that matches the criteria
     *
     * @param inEqId
     * @param inSrvcTypId
     * @return Simple Predicate Instance
     */
    protected static SavedPredicate createInvoiceTypeFilterCriteria(String inEqId, String inSrvcTypId) {

        // The three conditions are joined under one AND node: equipment id equal to inEqId, event
        // type equal to inSrvcTypId, and status queued or partial.
        ValueHolder eqId = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EQ_ID, PredicateVerbEnum.EQ, inEqId, null, 0, false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE, PredicateVerbEnum.EQ, inSrvcTypId, null, 1, false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 2);
        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eqId, serviceType, queuedOrPartial});
        SavedPredicate savedPred = new SavedPredicate(primAnd);
        return savedPred;
    }

    /**
     * Construct a Where Criteria predicate for Eq ID, Event Type and the Bexu status of Queued/Partial
     *
     * @param inEqIds
     * @param inSrvcTypId
     * @return Simple Predicate Instance
     */
    protected static SavedPredicate createInvoiceTypeFilterCriteria(String[] inEqIds, String inSrvcTypId) {
        // Same shape as the single-id overload, except the equipment condition uses IN over the
        // whole array, so events for any listed id match.
        ValueHolder eqId = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EQ_ID, PredicateVerbEnum.IN, inEqIds, null, 0, false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE, PredicateVerbEnum.EQ, inSrvcTypId, null, 1, false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 2);
        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eqId, serviceType, queuedOrPartial});
        SavedPredicate savedPred = new SavedPredicate(primAnd);
        return savedPred;
    }


    /**
     * Scans every ScopedBizUnit in the extract store and returns the gkey of the one whose id
     * equals inBizuId; if several match, the last one in the list wins.
     */
    protected Serializable findCustomerInExtractDB(String inBizuId) {
        String errorMsg = null;
        Session extractSession = null;
        Serializable extractLineOpGkey = null;
        try {
            startHibernateAtFcy111();
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit");
            List<ScopedBizUnit> extractOprList = (List<ScopedBizUnit>) ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);

            if (!extractOprList.isEmpty()) {

                for (ScopedBizUnit lop : extractOprList) {
                    // A unit with a null id would throw here; that is caught below and fails the
                    // test through errorMsg.
                    if (lop.getBzuId().equals(inBizuId)) {
                        extractLineOpGkey = lop.getBzuGkey();
                    }
                }
            }
        } catch (Throwable t) {
            if (extractSession != null)
                extractSession.getTransaction().rollback();
            errorMsg = t.getLocalizedMessage();
        } finally {
            // The sessions are ended before the assertion so a failure does not leave them open.
            endHibernate();
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            assertNull(errorMsg, errorMsg);
        }

        // Fails when the scan found no match.
        assertNotNull("No LineOperator found with Id " + inBizuId, extractLineOpGkey);
        return extractLineOpGkey;
    }

    /**
     * Returns the next guarantee id from the sequence provider
     *
     * @return result
     */
    protected String generateGuaranteeId() {

        String gnteId = null;
        // The sequence provider is called inside a yard session, and each call advances the
        // guarantee sequence, so every call yields a new id.
        startHibernateAtYard1111();
        gnteId = _seqProvider.getGuaranteeIdNextSeqValue().toString();
        endHibernate();
        return gnteId;
    }

    /**
     * Creates an OAC guarantee for the given event in the extract DB
     *
     * @param inCueGkey
     * @param inCustomerGkey
     * @param inEqId
     * @param inRequestedDay
     * @return result
     */
    protected Serializable createGuarantee(Serializable inCueGkey, Serializable inCustomerGkey, String inEqId, int inRequestedDay) {
        Serializable gnteGkey = null;
        Session gnteExtractSession = null;
        String errorMsg = null;
        // The date and the guarantee id are computed before the facility session starts, because
        // generateGuaranteeId starts and ends a yard session of its own.
        Date sameDay = getExtractSessionDate(inRequestedDay, 12, 30, 59, 0).getTime();
        String gnteId = generateGuaranteeId();

        try {
            startHibernateAtFcy111();

            gnteExtractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            // This helper opens the transaction explicitly before saving the guarantee.
            gnteExtractSession.beginTransaction();


            Guarantee gtr = new Guarantee();
            gtr.setFieldValue(ArgoExtractField.GNTE_GUARANTEE_ID, gnteId);
            gtr.setFieldValue(ArgoExtractField.GNTE_N4_USER_ID, "admin");
            // The guarantee points at the event by gkey and by equipment id, with a fixed quantity
            // of 12000.0 and amount of 120.00, as an OAC credit guarantee whose start and end are
            // the same day.
            gtr.setFieldValue(ArgoExtractField.GNTE_APPLIED_TO_PRIMARY_KEY, inCueGkey);
            gtr.setFieldValue(ArgoExtractField.GNTE_GUARANTEE_CUSTOMER, inCustomerGkey);
            gtr.setFieldValue(ArgoExtractField.GNTE_QUANTITY, 12000.0);
            gtr.setFieldValue(ArgoExtractField.GNTE_GUARANTEE_AMOUNT, 120.00);
            gtr.setFieldValue(ArgoExtractField.GNTE_APPLIED_TO_NATURAL_KEY, inEqId);
            gtr.setFieldValue(ArgoExtractField.GNTE_GUARANTEE_TYPE, GuaranteeTypeEnum.OAC);
            gtr.setFieldValue(ArgoExtractField.GNTE_GUARANTEE_START_DAY, sameDay);
            gtr.setFieldValue(ArgoExtractField.GNTE_GUARANTEE_END_DAY, sameDay);
            gtr.setFieldValue(ArgoExtractField.GNTE_APPLIED_TO_CLASS, BillingExtractEntityEnum.INV);
            gtr.setFieldValue(ArgoExtractField.GNTE_PAYMENT_TYPE, PaymentTypeEnum.CREDIT);
            gnteExtractSession.saveOrUpdate(gtr);
            gnteExtractSession.getTransaction().commit();
            // The gkey is read after commit and stays null on failure, which the final assertion
            // catches.
            gnteGkey = gtr.getGnteGkey();
        } catch (Throwable t) {
            errorMsg = t.getMessage();
            LOGGER.error("Exception occured in createGuarantee " + t.getLocalizedMessage());
            if (gnteExtractSession != null) {
                gnteExtractSession.getTransaction().rollback();
            }
        } finally {
            endHibernate();
            assertNull(errorMsg, errorMsg);
            ExtractHibernateApi.getInstance().endExtractSession(gnteExtractSession);
        }

        assertNotNull(gnteGkey);
        return gnteGkey;

    }

    /**
     * Finds or creates a line operator with the given id in the extract DB
     *
     * @param inLineId
     * @return result
     */
    protected Serializable createLineOperator(String inLineId) {

        Serializable lineGkey = null;
        Session extSession = null;
        String errorMsg = null;
        try {
            startHibernateAtFcy111();

            extSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extSession.beginTransaction();

            // Looks for an existing line operator with this id and the LINEOP role so repeated
            // calls reuse one row.
            DomainQuery dq = QueryUtils.createDomainQuery("LineOperator")
                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inLineId))
                    .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, BizRoleEnum.LINEOP));

            List<LineOperator> lineList = (List<LineOperator>) ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
            if (lineList != null && !lineList.isEmpty()) {
                lineGkey = lineList.get(0).getBzuGkey();
            } else {
                LineOperator line = new LineOperator();
                line.setFieldValue(ArgoRefField.BZU_ID, inLineId);
                line.setFieldValue(ArgoRefField.BZU_ROLE, BizRoleEnum.LINEOP);
                // A new operator gets a per-unit guarantee limit of 12000.0, matching the quantity
                // createGuarantee uses, OAC credit status and an empty contact.
                line.setFieldValue(ArgoRefField.BZU_PER_UNIT_GUARANTEE_LIMIT, 12000.0);
                line.setFieldValue(ArgoRefField.BZU_CREDIT_STATUS, CreditStatusEnum.OAC);
                line.setFieldValue(ArgoRefField.BZU_CTCT, new ContactInfo());
                extSession.save(line);
                lineGkey = line.getBzuGkey();
                // Only the create branch commits; the lookup branch leaves the opened transaction
                // uncommitted before the session is ended.
                extSession.getTransaction().commit();
            }
        } catch (Throwable t) {
            LOGGER.error(t.getLocalizedMessage());
            errorMsg = t.getLocalizedMessage();
            if (extSession != null) {
                extSession.getTransaction().rollback();
            }
            // On failure the assertNull in finally throws, and since an exception thrown in
            // finally replaces the pending return, the test fails instead of receiving a null
            // gkey.
            return lineGkey;
        } finally {
            endHibernate();
            assertNull(errorMsg);
            ExtractHibernateApi.getInstance().endExtractSession(extSession);
        }

        return lineGkey;
    }


    // BASE HELPER
    protected BaseArgoTestCase _baseHelper = new BaseArgoTestCase(getName());
    /**
     * This provider comes from the argo extract package, unlike the unqualified
     * BillingSequenceProvider used in generateInvoice, which resolves to this package.
     */
    protected com.talbero.argo.business.extract.BillingSequenceProvider _seqProvider = new com.talbero.argo.business.extract.BillingSequenceProvider();
    protected static final String QUEUED = "QUEUED";
    protected static final String STORAGE = "STORAGE";
    protected static final String PARTIAL = "PARTIAL";
    protected static final String DRAFT = "DRAFT";
    protected static final String DOLLAR = "DOLLAR";
    protected static final String INR = "INR";

    protected static final String INVOICE_DRAFT_NUMBER = "INVOICE_DRAFT_NUMBER";
    protected static final String FINALIZE_DATE_AS_STRING = "FINALIZE_DATE_AS_STRING";
    /**
     * The placeholder constants appear literally inside the XML, so a caller can swap the draft
     * number and finalize date in by string replacement before sending the request.
     */
    protected static final String FINALIZE_INVOICE_REQUEST = "<billing>\n" +
            "        <finalize-invoice-request>\n" +
            "            <drftInvoiceNbr>" + INVOICE_DRAFT_NUMBER + "</drftInvoiceNbr>\n" +
            "            <finalizeDate>" + FINALIZE_DATE_AS_STRING + "</finalizeDate>\n" +
            "        </finalize-invoice-request>\n" +
            "    </billing>";

    /**
     * Shared logger for the error paths of the extract-store helpers.
     */
    protected final static Logger LOGGER = Logger.getLogger(InvoiceManagerBaseTestCase.class);


}
