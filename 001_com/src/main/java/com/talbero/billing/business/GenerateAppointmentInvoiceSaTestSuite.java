/*
 * Builds appointment billing reference data (service type, tariff rule, tariff, currency, tax
 * group, customer, contract, rate, and an invoice type filtered to two unit ids), then stores two
 * chargeable appointment events and generates one invoice after each. Both invoices are finalized,
 * the second one first. The test then checks that each finalized invoice holds exactly one item
 * pointing at its own event, and that a query on the event's last draft invoice number finds that
 * same event. The setting BILLING_PAYMENT_HOLDS_APPLY_TO_OAC is switched on at the start and
 * written back at the end. Its old value, and the keys the setup creates, cross the lambda
 * boundaries through one-element arrays.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.extract.ChargeableAppointmentEvent;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.hibernate.classic.Session;

public class GenerateAppointmentInvoiceSaTestSuite extends AbstractBillingTestCase {

    /**
     * Reset to the current time by every setUp; used as each event's performed time, as the date
     * passed to generateInvoice and as the finalized date written to both invoices.
     */
    private Date _effectiveDate;
    /**
     * One day before setUp ran; used as the start of the tariff rule, the customer contract and
     * the tariff rate so they are already in effect when the events are performed.
     */
    private Date _yesterdayDate;
    /**
     * Status written into every event by createAndReturnCAE; the invoice type filter also puts a
     * predicate on BEXA_STATUS.
     */
    private static final String QUEUED = "QUEUED";

    public GenerateAppointmentInvoiceSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        _effectiveDate = new Date();
        // Computed from the clock separately from _effectiveDate, so the two can differ by
        // slightly more than a day's worth of milliseconds.
        _yesterdayDate = getYesterdayDate();
    }

    private Date getYesterdayDate() {
        Calendar cal = Calendar.getInstance();
        // Calendar.add on DATE subtracts one calendar day and rolls the month and year back when
        // needed, keeping the time of day.
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    public void testGenerateAppointmentInvoice() {
        String invoiceTypeId = "INVOICE_APPT";
        String serviceTypeId = "APPT_VISITED";
        String customerId = "APP";
        final String containerId1 = "APPU3344211";
        final String containerId2 = "APPU3344400";
        // Lambdas can only capture effectively final locals, so each value produced inside a
        // session is written into slot 0 of a one-element array and read after invokeRunnable
        // returns.
        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] customerGkey = new Serializable[1];
        final Serializable[] invoiceTypeGkey = new Serializable[1];
        final Boolean[] getOldSetting = new Boolean[1];


        //temporarily enable payment holds for OAC; the old value is restored at the end of the test.
        sessionForYard1111().invokeRunnable(() -> {
            // The previous value is kept so it can be restored at the end of the test; the cast
            // assumes the setting holds a Boolean.
            getOldSetting[0] = (Boolean) getSetting(ArgoConfig.BILLING_PAYMENT_HOLDS_APPLY_TO_OAC);
            setSetting(ArgoConfig.BILLING_PAYMENT_HOLDS_APPLY_TO_OAC, Boolean.TRUE);
        }).throwIfError();

        // Reference data is created in the facility session, while events, finalization and
        // verification run in the yard session.
        sessionForFacility111().invokeRunnable(() -> {

            ServiceType apptServiceType = ServiceType.findOrCreateServiceType(
                    ExtractEntityEnum.APPOINTMENT, serviceTypeId, serviceTypeId);
            ServiceTariffRule serviceTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(apptServiceType, _yesterdayDate);
            Tariff tariff = Tariff.findOrCreateTariff(apptServiceType, "APPT_VISIT_TARIFF", "APPT_VISIT_TARIFF");
            Currency currency = Currency.findOrCreateCurrency("APP_CURRENCY", "$", "APP_CURRENCY", 2L);
            currencyGkey[0] = currency.getPrimaryKey();
            TaxGroup taxGrp = TaxGroup.findOrCreateTaxGroup("APP_TX_GRP", "APP_TX_GRP");
            Customer customer = Customer.findOrCreateCustomer(
                    customerId, customerId, currency, taxGrp, BizRoleEnum.LINEOP);
            customerGkey[0] = customer.getPrimaryKey();


            Contract contract = Contract.findOrCreateContract("APP_CONTRACT", "APP_CONTRACT", ContractTypeEnum.BASE);
            CustomerContract.findOrCreateCustomerContract(customer, contract, null, _yesterdayDate);

            // The rule is built from the line operator field, the customer id and the tariff's id
            // and gkey; createAndReturnCAE writes the same customer id into BEXA_LINE_OPERATOR_ID
            // of each event.
            ValueHolder serviceTypeRule = createRule(ArgoExtractField.BEXA_LINE_OPERATOR_ID.getFieldId(),
                    BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY,
                    customerId, tariff.getTariffId(), tariff.getTariffGkey());
            serviceTariffRule.setServiceTariffRuleDto(serviceTypeRule);

            // A regular rate of 100 in the test currency, in effect from yesterday, tying the
            // contract to the tariff.
            TariffRate tariffRate = TariffRate.findOrCreateTariffRate(contract, tariff, _yesterdayDate, RateTypeEnum.REGULAR, 100d, null,
                    null, null, null, currency);
            Set<TariffRate> tariffRateList = new HashSet<>();
            tariffRateList.add(tariffRate);
            assertNotNull(tariffRate);
            // Replaces the contract's tariff rates with a set that holds only this one rate.
            contract.setFieldValue(BillingField.CONTRACT_TARIFF_RATES, tariffRateList);

            InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.APPOINTMENT);
            invoiceTypeGkey[0] = invoiceType.getPrimaryKey();

            // Only events whose unit id is one of the two containers and whose event type is
            // serviceTypeId pass this invoice type's filter.
            SavedPredicate predicate = createInvoiceTypeFilterCriteria(new String[]{containerId1, containerId2}, serviceTypeId);
            InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);

        }).throwIfError();

        // Each event is stored before its invoice is generated, so the first invoice is generated
        // while only the first event exists. The verification expects each invoice to end up with
        // just its own event.
        ChargeableAppointmentEvent cae1 = createAndReturnCAE(serviceTypeId, customerId, containerId1, _effectiveDate, "909");
        Serializable invoiceGkey1 = generateInvoice(currencyGkey[0], customerGkey[0], invoiceTypeGkey[0], _effectiveDate);
        ChargeableAppointmentEvent cae2 = createAndReturnCAE(serviceTypeId, customerId, containerId2, _effectiveDate, "910");
        Serializable invoiceGkey2 = generateInvoice(currencyGkey[0], customerGkey[0], invoiceTypeGkey[0], _effectiveDate);

        // One FieldChanges holding the finalized date is shared by both finalize requests.
        FieldChanges finalizeFcs = new FieldChanges();
        finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, _effectiveDate);
        BizRequest req1 = new BizRequest(getTestUserContextAtYrd1111());
        // The request targets the Invoice entity and carries only the second invoice's key.
        CrudOperation crud1 = new CrudOperation(null, 2, "Invoice", finalizeFcs, new Serializable[]{invoiceGkey2});
        req1.addCrudOperation(crud1);
        // The second invoice is finalized before the first; each response must report success
        // before the test goes on.
        BizResponse finalizeResp1 = CrudDelegate.executeBizRequest(req1, "bilInvoiceFinalize");
        assertTrueResponseSuccess(finalizeResp1);

        BizRequest req2 = new BizRequest(getTestUserContextAtYrd1111());
        CrudOperation crud2 = new CrudOperation(null, 2, "Invoice", finalizeFcs, new Serializable[]{invoiceGkey1});
        req2.addCrudOperation(crud2);
        BizResponse finalizeResp2 = CrudDelegate.executeBizRequest(req2, "bilInvoiceFinalize");
        assertTrueResponseSuccess(finalizeResp2);

        // The event keys come from the objects createAndReturnCAE saved; the invoice keys come
        // from the two generateInvoice calls.
        verifyAppointmentEventsInN4Billing(cae1.getBexaGkey(), cae2.getBexaGkey(),
                invoiceGkey1, invoiceGkey2);
        // Writes back the value read at the start of the test.
        sessionForYard1111().invokeRunnable(() -> setSetting(ArgoConfig.BILLING_PAYMENT_HOLDS_APPLY_TO_OAC, getOldSetting[0])).throwIfError();
    }

    /**
     * Runs every check in one yard session; a failed assertion is raised through throwIfError.
     */
    private void verifyAppointmentEventsInN4Billing(final Long inBexaGkey1, final Long inBexaGkey2, final Serializable inInvoiceGkey1,
                                                    final Serializable inInvoiceGkey2) {
        sessionForYard1111().invokeRunnable(() -> {

            Invoice inv1 = Invoice.hydrate(inInvoiceGkey1);
            assertTrue("Invoice not Finalized", inv1.isFinalized());
            Set<InvoiceItem> fistSetInvItems = inv1.getInvoiceInvoiceItems();
            assertTrue("No Invoice Items available expected 1", fistSetInvItems.size() == 1);
            // The item is loaded again by its primary key rather than used straight from the
            // invoice's item set.
            InvoiceItem invItem1 = InvoiceItem.hydrate(fistSetInvItems.iterator().next().getPrimaryKey());
            // The item's service extract gkey must equal the gkey of the event this invoice was
            // generated for.
            assertTrue(invItem1.getItemServiceExtractGkey().equals(inBexaGkey1));
            // Finds events whose last draft invoice number equals this invoice's draft number. At
            // least one must exist, and the first key must be the expected event, which links the
            // event back to the invoice.
            DomainQuery dq1 = QueryUtils.createDomainQuery("ChargeableAppointmentEvent")
                    .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXA_LAST_DRAFT_INV_NBR, inv1.getInvoiceDraftNbr()));
            Serializable[] primaryKeysByDomainQuery = _hibernateApi.findPrimaryKeysByDomainQuery(dq1);
            assertTrue("No Billing CAE available", primaryKeysByDomainQuery.length > 0);
            assertTrue("Primary Keys be same always", inBexaGkey1.equals(primaryKeysByDomainQuery[0]));

            // Same checks for the second invoice and the second event.
            Invoice inv2 = Invoice.hydrate(inInvoiceGkey2);
            assertTrue("Invoice not Finalized", inv2.isFinalized());
            Set<InvoiceItem> secondSetInvItems = inv2.getInvoiceInvoiceItems();
            assertTrue("No Invoice Items available expected 1", secondSetInvItems.size() == 1);
            InvoiceItem invItem2 = InvoiceItem.hydrate(secondSetInvItems.iterator().next().getPrimaryKey());
            assertTrue(invItem2.getItemServiceExtractGkey().equals(inBexaGkey2));
            DomainQuery dq2 = QueryUtils.createDomainQuery("ChargeableAppointmentEvent")
                    .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXA_LAST_DRAFT_INV_NBR, inv2.getInvoiceDraftNbr()));
            Serializable[] primaryKey = _hibernateApi.findPrimaryKeysByDomainQuery(dq2);
            assertTrue("No Billing CAE available", primaryKey.length > 0);
            assertTrue("Primary Keys be same always", inBexaGkey2.equals(primaryKey[0]));
        }).throwIfError();

    }

    /**
     * Fills a new event, saves it through a separate extract session with its own commit, and
     * returns the same object, which by then carries its generated gkey.
     */
    private ChargeableAppointmentEvent createAndReturnCAE(final String inEvntType, final String inCustomerId, final String inEqId,
                                                          final Date inEffectiveDate, final String inNbr) {
        final ChargeableAppointmentEvent cae = new ChargeableAppointmentEvent();
        sessionForYard1111().invokeRunnable(() -> {
            cae.setFieldValue(ArgoExtractField.BEXA_BATCH_ID, -999L);
            // Quantity 10 and the filing facility and complex ids are the same for every event
            // this helper creates.
            cae.setFieldValue(ArgoExtractField.BEXA_QUANTITY, 10d);
            cae.setFieldValue(ArgoExtractField.BEXA_EVENT_TYPE_ID, inEvntType);
            cae.setFieldValue(ArgoExtractField.BEXA_FACILITY_ID, "FCY111");
            cae.setFieldValue(ArgoExtractField.BEXA_COMPLEX_ID, "CPX11");
            cae.setFieldValue(ArgoExtractField.BEXA_LINE_OPERATOR_ID, inCustomerId);
            cae.setFieldValue(ArgoExtractField.BEXA_STATUS, QUEUED);
            // The unit id is what the invoice type's IN predicate matches against containerId1 and
            // containerId2.
            cae.setFieldValue(ArgoExtractField.BEXA_UNIT_ID, inEqId);
            cae.setFieldValue(ArgoExtractField.BEXA_PERFORMED, inEffectiveDate);
            cae.setFieldValue(ArgoExtractField.BEXA_APPT_NBR, inNbr);
            // The appointment number is reused as the event gkey field, so each event gets a
            // distinct value ("909", "910").
            cae.setFieldValue(ArgoExtractField.BEXA_EVENT_GKEY, inNbr);
            Session session = ExtractHibernateApi.getInstance().beginExtractSession();
            // The gkey is read only after saveOrUpdate and commit and must not be null; the
            // extract session is then ended.
            session.saveOrUpdate(cae);
            session.getTransaction().commit();
            Long bexaGkey = cae.getBexaGkey();
            assertNotNull(bexaGkey);
            ExtractHibernateApi.getInstance().endExtractSession(session);
        }).throwIfError();

        return cae;
    }

    /**
     * Combines three child predicates under one AND: the unit id must be IN the given ids, the
     * event type must EQ the service type id, and the status predicate comes from
     * createQueuedOrPartialPredicateValueHolder. The id parameter is an Object so the IN verb can
     * take the String array passed by the test.
     */
    private static SavedPredicate createInvoiceTypeFilterCriteria(final Object inEqId, final String inSrvcTypId) {
        ValueHolder eqId = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXA_UNIT_ID, PredicateVerbEnum.IN,
                inEqId, null, 0, false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXA_EVENT_TYPE_ID, PredicateVerbEnum.EQ,
                inSrvcTypId, null, 1, false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXA_STATUS, 2);
        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND,
                null, null, 1, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eqId, serviceType, queuedOrPartial});
        // The AND node is the root of the saved predicate, which the caller attaches to the
        // invoice type.
        SavedPredicate savedPred = new SavedPredicate(primAnd);
        return savedPred;
    }
}
