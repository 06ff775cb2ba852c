/*
 * JUnit suite that sets up billing data for storage charges and checks the storage amount owed for
 * one import FCL container. setUp builds the data in a fixed order: service type, then tariffs,
 * taxes, surcharge and tiered rates, then the invoice type and its filter, the tariff rule, and
 * the customer invoice type. The test saves a chargeable unit event through a separate extract
 * session. It then calls the invoice manager with a mocked tiered calculation and compares the
 * charge, tax and total in the result map with expected values rounded for the facility's
 * currency.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.CustomerInvoiceType;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.math.RoundingMode;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.classic.Session;

public class StorageInquirySaTestSuite extends AbstractBillingTestCase {

    /**
     * Constructor required when direct running class
     * @param inS - scenario name
     */
    public StorageInquirySaTestSuite(String inS) {

        super(inS);
    }

    /**
     * This is the implementation of the Test Suite, which will locate methods within the test class without tying
     * the order they appear in source code to the order they run in
     * @return Test - generic suite of test cases
     */
    public static Test suite() {

        return new TestSuite(StorageInquirySaTestSuite.class);
    }

    protected void setUp() throws Exception {

        super.setUp();
        // The static effective date is reset on each setUp, so every event, rule and storage
        // request in one run uses the same instant.
        _effectiveDate = getDate(0).getTime();
        // Initialize hibernate
        startHibernateAtFcy111();
        // Create the data that will be common for these test
        createServiceTypes();
        // These creators open no session of their own and rely on the one opened just above;
        // createTariffs must follow createServiceTypes because each tariff is attached to
        // _serviceType1.
        createTariffs();
        createTariffTaxes();
        createTariffSurcharges();
        createTariffRates();
        // The invoice type must come before the tariff rule and customer invoice type, because it
        // sets _servType and _invoiceType, which they read.
        createInvoiceType();
        createTariffRule();
        LogUtils.setFrameworkLogLevel(Level.WARN);
        LogUtils.setLogLevel(this.getClass(), Level.INFO);

        createTariffRule();
        createCustomerInvoiceType();

        endHibernate();
    }

    private void createInvoiceType() {

        startHibernateAtFcy111();
        // findOrCreate lets repeated setUp runs reuse the same invoice type by id instead of
        // adding duplicates.
        _invoiceType = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE1, INVOICE_TYPE_DESC, ExtractEntityEnum.INV);
        _servType = ServiceType.findServiceType(SERVICE_TYPE_ID1);
        SavedPredicate predicate = createInvoiceTypeFilterCriteria();
        // The filter is stored against the invoice type's id, so only events matching all of its
        // conditions fall under this invoice type.
        InvoiceType.updateInvoiceType(_invoiceType.getInvtypeId(), predicate);
        endHibernate();
    }

    private void createTariffRule() {

        // create service tariff rule
        startHibernateAtFcy111();

        // The rule is keyed by the service type loaded in createInvoiceType and by the effective
        // date; its DTO maps events whose bexuEventType equals "STORAGE" to tariff 1.
        ServiceTariffRule servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(_servType, _effectiveDate);
        ValueHolder rule = createRule("bexuEventType", SERVICE_TYPE_ID1, _tariff1.getTariffId(), _tariff1.getTariffGkey());
        servTariffRule.setServiceTariffRuleDto(rule);

        endHibernate();
    }

    private void createCustomerInvoiceType() {

        // create Customer invoice type
        startHibernateAtFcy111();
        CustomerInvoiceType customerInvoiceType = CustomerInvoiceType.findOrCreateCustomerInvoiceType(
                InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.IMPORT, FreightKindEnum.FCL,
                InvoiceType.hydrate(_invoiceType.getInvtypeGkey()), getCustomer1());
        // The mapping ties storage, import, FCL and customer 1 to the invoice type, matching the
        // category and freight kind set on the test event.
        assertNotNull(customerInvoiceType);

        endHibernate();
    }

    /**
     * Test to prove that the storage amount owed for invoice type selection
     */
    public void testStorageInquiryNoCalendar() throws BizViolation {

        createStorageTestEvents();

        TieredCalculation calcInput = setProposePaidThruDayResponseNoCalender();
        // The calculation input replaces the paid-through-day proposal, so the owed amount is
        // computed without a calendar.
        Map<MetafieldId, Object> outputMap = getInvoiceManager().testStorageAmountOwed(EQ_ID, _effectiveDate,calcInput);
        assertTrue("There is no invoice item record", !outputMap.isEmpty());

        startHibernateAtFcy111();
        // Rounding mode and locale are read inside a session because they come from facility
        // settings and the user context.
        RoundingMode roundingMode = BillingSetting.getRoundingModeForCurrentFacility();
        Locale userLocale = getTestUserContextAtFcy111().getUserLocale();
        endHibernate();

        // Total Charge
        Double invTotalChg = (Double) outputMap.get(BillingBizMetafield.INVOICE_TOTAL_CHARGES);
        // A primitive 70.00 boxes to Double here, so the check is exact equality with no
        // tolerance.
        assertEquals("Invoice total charge is not equal to 70.00",70.00, invTotalChg);
        // Total Tax
        Double invTotalTax = (Double) outputMap.get(BillingBizMetafield.INVOICE_TOTAL_TAXES);
        // The expected tax is rounded with the same digits, mode and locale as the result, so the
        // two values can be compared exactly.
        Double roundedTax = ArgoUtils.round(8.575,_usCurrency.getCurrencySignificantDigits().intValue(),roundingMode,userLocale);
        assertEquals("Invoice total tax is not equal to 8.575", roundedTax, invTotalTax);
        // Total Amount
        Double totalAmount = invTotalChg + roundedTax;
        Double invTotalUnRounded = (Double) outputMap.get(BillingBizMetafield.INVOICE_TOTAL_TOTAL_UN_ROUNDED);
        Double roundedValue = ArgoUtils.round(totalAmount, _usCurrency.getCurrencySignificantDigits().intValue(),roundingMode,userLocale);
        // Both sides are rounded before comparing, so differences below the currency's precision
        // do not fail the test.
        Double roundedStorageValue = ArgoUtils.round(invTotalUnRounded, _usCurrency.getCurrencySignificantDigits().intValue(),roundingMode,userLocale);
        assertEquals("Invoice total amount is not equal to rounded value of 78.575", roundedValue, roundedStorageValue);
    }


    private Long createStorageTestEvents() {

        String errorMsg = null;
        // create chargeable unit event
        ChargeableUnitEvent cue = new ChargeableUnitEvent();
        startHibernateAtFcy111();

        cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, BATCH_ID);
        // Event type "STORAGE" and EQ_ID match the invoice type filter and the tariff rule built
        // in setUp, so this event is the one the storage request prices.
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, SERVICE_TYPE_ID1);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, _FACILITY);
        cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, _COMPLEX);
        // The line operator id comes from the cached getCustomerId1, so every call in this
        // instance yields the same value.
        cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, getCustomerId1());
        cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
        // The status is PARTIAL so that the event passes the queued-or-partial condition in the
        // invoice type filter.
        cue.setFieldValue(ArgoExtractField.BEXU_STATUS, _PARTIAL);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, getFcy111().getFcyGkey());
        cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, EQ_ID);
        // Start and end are both the effective date, giving the event zero duration.
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _effectiveDate);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _effectiveDate);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, getOpr1().getOprGkey());
        cue.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
        cue.setFieldValue(ArgoExtractField.BEXU_FREIGHT_KIND, FreightKindEnum.FCL.getKey());

        Session extractSession = null;

        try {
            // Extract entities are saved through their own extract session and committed here,
            // separate from the main Hibernate session.
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extractSession.saveOrUpdate(cue);
            extractSession.getTransaction().commit();
            // The gkey is read after commit, once the save has assigned it.
            _bexuGkey = cue.getBexuGkey();
        } catch (Throwable t) {
            errorMsg = t.getLocalizedMessage();
            LOGGER.error(t.getLocalizedMessage());
            if (extractSession != null) {
                extractSession.getTransaction().rollback();
            }
        } finally {
            // With errorMsg null this passes; otherwise it fails with the message as text.
            assertNull(errorMsg, errorMsg);
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }
        return _bexuGkey;

    }

    /**
     * This method creates SavedPredicate
     *
     * @return SavedPredicate
     */
    private static SavedPredicate createInvoiceTypeFilterCriteria() {

        // Matches events whose bexuEqId equals EQ_ID.
        ValueHolder eqId = SavedPredicate.createPredicateValueHolder(
                MetafieldIdFactory.valueOf("bexuEqId"), PredicateVerbEnum.EQ,
                EQ_ID, null, 0, false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder servTyp = SavedPredicate.createPredicateValueHolder(
                MetafieldIdFactory.valueOf("bexuEventType"),
                PredicateVerbEnum.EQ, SERVICE_TYPE_ID1, null, 1, false,
                PredicateParmEnum.NO_PARM, null, null);
        // Status condition on BEXU_STATUS, built by the inherited helper.
        ValueHolder status = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 2);
        // AND node with the three conditions as children, so an event must satisfy all of them.
        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null,
                PredicateVerbEnum.AND, null, null, 1, false,
                PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eqId, servTyp, status});

        SavedPredicate savedPred = new SavedPredicate(primAnd);
        return savedPred;
    }

    /**
     * This method create a rule in ValueHolder
     *
     * @param inMetafieldId - MetafieldId
     * @param inValue       - Value
     * @param inRuleId      - Rule Id
     * @param inRuleGkey    - Rule Gkey
     * @return ValueHolder
     */
    private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {

        // Builds one EQ entity-mapping predicate: field inMetafieldId equal to inValue, not
        // negated, with no next or sub predicate.
        ValueObject vao = new ValueObject("EntityMappingPredicate");
        // The single mapped value carries the tariff gkey with its id as text, naming the tariff
        // that matching events map to.
        FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
        FieldValue[] fv = {fv1};
        vao.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf(inMetafieldId));
        vao.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
        vao.setFieldValue(ArgoField.EMAPP_VALUE, inValue);
        vao.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
        vao.setFieldValue(ArgoField.EMAPP_UI_VALUE, inValue);
        vao.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, null);
        vao.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, null);
        vao.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES, fv);

        return vao;
    }

    /**
     * Create service types
     */
    public void createServiceTypes() {

        // Service type "STORAGE" for invoice extracts; its result is reused by createTariffs.
        _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID1, SERVICE_TYPE_DESCRIPTION1);
    }

    /**
     * Create tariffs
     */
    public void createTariffs() {

        // Both tariffs hang off the same service type; createTariffSurcharges later makes tariff 2
        // included in tariff 1.
        _tariff1 = Tariff.findOrCreateTariff(_serviceType1, TARIFF_ID1, TARIFF_DESCRIPTION1);
        _tariff2 = Tariff.findOrCreateTariff(_serviceType1, TARIFF_ID2, TARIFF_DESCRIPTION2);
    }

    /**
     * Create tariff taxes
     */
    public void createTariffTaxes() {

        // Tariff 1 gets two taxes, VAT and sales tax, from the base class; the test's expected tax
        // comes from these.
        TariffTax tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
        assertNotNull(tariff1Tax1);
        TariffTax tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
        assertNotNull(tariff1Tax2);
    }

    /**
     * Create tariff included tariffs, aka surcharges
     */
    public void createTariffSurcharges() {

        // Tariff 2 becomes a surcharge included with tariff 1.
        TariffIncludedTariff tariff1Surcharge = TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
        assertNotNull(tariff1Surcharge);
    }

    /**
     * Create tariff rates
     */
    public void createTariffRates() {

        // A TIER rate for tariff 1 under base contract 1, effective from last month, priced in
        // Canadian currency.
        TariffRate contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1, _tariff1, _lastMonth, RateTypeEnum.TIER, null, null, null, null, null, _canadianCurrency);
        // Two tiers at rate 1 and rate 2; the second is passed 11 where the first is passed 0.
        TariffRateTier tariffRateTier1 = TariffRateTier.findOrCreateTariffRateTier(contract1Tariff1Rate, 0d, 0d, RATE1, 0d, "tier 1", null);
        assertNotNull(tariffRateTier1);
        TariffRateTier tariffRateTier2 = TariffRateTier.findOrCreateTariffRateTier(contract1Tariff1Rate, 11d, 0d, RATE2, 0d, "tier 1", null);
        assertNotNull(tariffRateTier2);
    }


    /**
     * Returns fixed scope ids for operator, complex, facility and yard, built new on each call.
     */
    public ScopeCoordinateIdsWsType getScopeCoordinates () {

        ScopeCoordinateIdsWsType _scopeCoordinates = new ScopeCoordinateIdsWsType();
        _scopeCoordinates.setOperatorId("OPR1");
        _scopeCoordinates.setComplexId("CPX11");
        _scopeCoordinates.setFacilityId("FCY111");
        _scopeCoordinates.setYardId("YRD1111");

        return _scopeCoordinates;
    }
//----------------------- Calculation Mock -----------------------------------
//                      propose paid thru methods
//----------------------------------------------------------------------------
    public String getCustomerId1() {
        // The id is made once per test instance from the parent's id and then cached, so the event
        // and any later lookup use the same id.
        if (_customerId == null) {
            _customerId = ArgoTestUtil.getUniqueId(super.getCustomerId1(), 5);
        }
        return _customerId;
    }

    public TieredCalculation setProposePaidThruDayResponseNoCalender() {
        // Mocked tiered calculation with 0.0 and 40.00 as its first two values and all other
        // fields null.
        return new TieredCalculation(0.0, 40.00, null, null, null, null, null);
    }

//---------------------- Private Members ------------------------------

    private InvoiceType         _invoiceType;
    /**
     * Batch id -1 is written on the test event.
     */
    private static final Long BATCH_ID = -1L;
    private ServiceType _serviceType1;
    /**
     * Static and not final; used as the service type id, the event type and the value of the
     * tariff rule and filter.
     */
    private static String SERVICE_TYPE_ID1 = "STORAGE";
    private static final String SERVICE_TYPE_DESCRIPTION1 = "Service Type ONE";
    private Tariff _tariff1;
    private static final String INVOICE_TYPE1 = "STORAGE_TST1";
    private static final String EQ_ID = "BIL_EQID9";
    /**
     * Gkey of the last saved event, set only after its extract commit succeeds.
     */
    private Long _bexuGkey;
    private static final String TARIFF_ID1 = "SI_TEST_TAR_1";
    private static final String TARIFF_DESCRIPTION1 = "SI Tariff ONE";
    private Tariff _tariff2;
    private static final String TARIFF_ID2 = "SI_TEST_TAR_2";
    private static final String TARIFF_DESCRIPTION2 = "SI Tariff TWO";
    private static final String INVOICE_TYPE_DESC = "STORAGE INVOIEC TYPE TEST 1";
    private static final Double RATE1 = 1d;
    private static final Double RATE2 = 2d;
    /**
     * Service type loaded in createInvoiceType's session, separate from _serviceType1 created at
     * the start of setUp.
     */
    private ServiceType         _servType;
    /**
     * Event status value required by the invoice type filter.
     */
    static final String         _PARTIAL            = "PARTIAL";
    private String _customerId;
    /**
     * Static, so one value is shared by all instances and replaced on each setUp.
     */
    private static Date                _effectiveDate;

    protected static final Logger LOGGER = Logger.getLogger(StorageInquirySaTestSuite.class);
}
