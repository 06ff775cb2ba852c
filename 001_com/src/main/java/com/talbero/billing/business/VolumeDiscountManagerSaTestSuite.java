/*
 * Exercises the volumeDiscountManager bean against persisted billing data. It covers rule lookup,
 * statistic lookup and creation, count totals with and without TEU weighting, adding to and
 * subtracting from counts, quantity-to-count conversion, the equipment-length-to-TEU setting, and
 * an invoice round trip that raises a general count and then reverts it. setUp makes shared
 * service types and tariffs, and each test builds its own discount type, rule, contract and
 * statistic, which tearDown deletes through the instance fields. Some tests run in one session
 * opened by startHibernateAtFcy111 and closed by endHibernate. Others run as separate
 * transactional steps that find their data again by id.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.api.IVolumeDiscountManager;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.model.VolumeDiscountRule;
import com.talbero.billing.business.model.VolumeDiscountStatistic;
import com.talbero.billing.business.model.VolumeDiscountType;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.ScopeAwareConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.hibernate.classic.Session;
import org.jdom.Document;

/**
 * Volume Discount Test Suite
 */
public class VolumeDiscountManagerSaTestSuite extends BaseBillingTestCase {

    /**
     * JUnit 3 passes the test method name through to the base case, and suite() below builds one
     * instance per test method this way.
     */
    public VolumeDiscountManagerSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * The suite is built by reflection over the class, so JUnit 3 collects every public void
     * no-argument method whose name starts with test. A method named otherwise, such as the
     * donottest one further down, is left out of the run.
     */
    public static Test suite() {
        return new TestSuite(VolumeDiscountManagerSaTestSuite.class);
    }


    @Override
    public void setUp() throws Exception {
        // Base setup comes first, and the two fixture builders below then open and close their own
        // sessions.
        super.setUp();
        // _effectiveDate is taken once per test, before any rule is created. Every rule dated with
        // it is therefore effective from a moment earlier than any new Date() taken later inside
        // the test body.
        _effectiveDate = new Date(); // get current date
        // Service types and tariffs are found or created for every test under fixed constant ids,
        // so repeated tests ask for the same rows rather than making unique ones.
        createServiceTypes();
        createTariffs();
    }

    @Override
    public void tearDown() throws Exception {
        // Deletes through the instance fields each test filled in. Fields a test never set stay
        // null and are skipped, so a test that made no customer or statistic needs no cleanup of
        // its own.
        cleanUpData();
        super.tearDown();
    }

    private void cleanUpData() {
        // The current obsoletable-delete flag is saved and switched off while the test rows are
        // deleted. It is put back to the saved value at the end, so later tests see the setting
        // they started with.
        boolean isObsoletableEnabled = Roastery.getHibernateApi().getObsoletableDeleteEnabled();
        if (isObsoletableEnabled) {
            Roastery.getHibernateApi().setObsoletableDeleteEnabled(false);
        }


        // Clean up for discountStatistic
        if (_discStatistic != null) {
            // The counts are zeroed and saved in their own session before the statistic is
            // deleted. The three fixed-length counts go back to 0 whatever a test set them to.
            startHibernateAtFcy111();
            _discStatistic.setFieldValue(BillingField.VOLDS_COUNT20, 0);
            _discStatistic.setFieldValue(BillingField.VOLDS_COUNT40, 0);
            _discStatistic.setFieldValue(BillingField.VOLDS_COUNT45, 0);
            Roastery.getHibernateApi().update(_discStatistic);
            endHibernate();

            // Clean up discount type from any customer contracts
            VolumeDiscountType volumeType = _discStatistic.getVoldsVolumeDiscountType();
            // A customer contract that still points at the discount type would keep it referenced.
            // The link is therefore cleared on every such contract before the statistic and the
            // type are deleted.
            if (volumeType != null) {
                disassociateFromCustomerContracts(volumeType);
            }
            // The statistic is deleted by gkey under the test user context. It goes before its
            // discount type, which it references through getVoldsVolumeDiscountType.
            deleteTestData(getTestUserContext(), "VolumeDiscountStatistic", _discStatistic.getVoldsGkey());
        }

        // Clean up discount type
        startHibernateAtFcy111();
        // The type is looked up by VOL_DS_TYPE_ID_1 rather than through _discountType1, so the id
        // is whatever the static field holds now. Tests that replaced it with a unique id get
        // their own type removed, and the others use the last id assigned.
        VolumeDiscountType discountType = VolumeDiscountType.findVolumeDiscountType(VOL_DS_TYPE_ID_1);
        endHibernate();
        if (discountType != null) {
            deleteTestData(getTestUserContext(), "VolumeDiscountType", discountType.getVolmtypeGkey());
        }
        // The customer contract is deleted before the customer, tax group and currency it was
        // built from.
        if (_customerContract1 != null) {
            deleteTestData(getTestUserContext(), "CustomerContract", _customerContract1.getCusconGkey());
        }
        if (_customer1 != null) {
            deleteTestData(getTestUserContext(), "Customer", _customer1.getCustGkey());
        }
        if (_taxGroup1 != null) {
            deleteTestData(getTestUserContext(), "TaxGroup", _taxGroup1.getTaxgrpGkey());
        }
        if (_currency1 != null) {
            deleteTestData(getTestUserContext(), "Currency", _currency1.getCurrencyGkey());
        }
        // The saved flag is restored whether or not it was on. When it was already off, the
        // earlier if left it untouched, and this write keeps it off.
        Roastery.getHibernateApi().setObsoletableDeleteEnabled(isObsoletableEnabled);
    }

    /*
    * Disassociate the volume discount type from any customer contracts it's been used by
    */
    private void disassociateFromCustomerContracts(VolumeDiscountType inVolumeType) {
        // The query and the updates share one session, so each contract is updated in the session
        // that loaded it.
        startHibernateAtFcy111();
        // A null result is tolerated by the check below, and an empty list simply skips the loop.
        List customerContracts = getUsedCustomerContracts(inVolumeType);
        if (customerContracts != null) {
            for (Iterator iter = customerContracts.iterator(); iter.hasNext(); ) {
                CustomerContract customerContract = (CustomerContract) iter.next();
                // Setting the volume discount type field to null breaks the contract's link to the
                // type without deleting the contract itself.
                customerContract.setFieldValue(BillingField.CUSCON_VOLUME_DISCOUNT_TYPE, null);
                Roastery.getHibernateApi().update(customerContract);
            }
        }
        endHibernate();
    }

    /*
    * Get list of customer contracts that this discount type is used with
    */
    private List getUsedCustomerContracts(VolumeDiscountType inVolumeType) {
        // Matches contracts whose CUSCON_VOLUME_DISCOUNT_TYPE equals the type's gkey. The caller
        // must already have a session open, because this method opens none.
        DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract")
                .addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_VOLUME_DISCOUNT_TYPE,
                        inVolumeType.getVolmtypeGkey()));
        // Returns a raw List, and the caller casts each element to CustomerContract.
        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    public void testVolumeDiscountManagerBean() {
        startHibernateAtFcy111();

        // Only checks that the bean registry resolves volumeDiscountManager and that the result is
        // an IVolumeDiscountManager. A bean of another type would fail at the cast with
        // ClassCastException before the assert runs.
        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);

        endHibernate();
    }

    public void testGetRule() {
        // A fresh id built from the given prefix keeps this test's type apart from types left by
        // other tests. Because the field is static, the new value also drives the lookup in
        // cleanUpData and stays for later tests.
        VOL_DS_TYPE_ID_1 = ArgoTestUtil.getUniqueId("OLDGR", 5);
        startHibernateAtFcy111();
        // The type, the rule and the rule's tariff criterion are built and saved in this first
        // session, and the lookup runs in a second one. getRule therefore has to read what this
        // session stored.
        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);
        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
        // The criterion matches the event-type field to _serviceType1's id and carries _tariff1's
        // id and gkey. This is what lets getRule below find the rule by service type and tariff.
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(),
                _serviceType1.getSrvctypeId(),
                _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull(tariffRule);
        // The criterion is set on the rule and the rule is saved before endHibernate, so the
        // second session reads the rule with its tariff criterion in place.
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);
        endHibernate();

        Date effectiveDate = new Date();
        startHibernateAtFcy111();
        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);
        // getRule is asked with the same type, service type, tariff and _effectiveDate the rule
        // was created with. Equality with the saved rule is the pass condition.
        VolumeDiscountRule discountRule1 = discountManger.getRule(_discountType1, _serviceType1, _tariff1, _effectiveDate);
        assertEquals("Discount rules are not same as expected! ", _discountRule, discountRule1);
        endHibernate();
    }

    public void testGetRuleByCustContractTariffRate() {
        // Everything runs in one session. The test builds a customer, contract, customer contract
        // and tariff rate, asks for a rule before any exists and expects null, then adds one for
        // _tariff1 and asks again. VOL_DS_TYPE_ID_1 is not replaced here, so the type id is
        // whatever the static field currently holds.
        startHibernateAtFcy111();

        Date effectiveDate = new Date();

        // Creation of a customer
        _currency1 = Currency.findOrCreateCurrency(CURRENCY_ID_1, CURRENCY_SYMBOL_1, CURRENCY_DESC_1, 2L);
        // The currency, tax group and customer are kept in fields so cleanUpData can delete them.
        // The customer is built from the currency and tax group made just before it and takes the
        // LINEOP role.
        assertNotNull("Currency cannot be created for the given ID :" + CURRENCY_ID_1, _currency1);
        _taxGroup1 = TaxGroup.findOrCreateTaxGroup(TAX_GRP_ID_1, TAX_GRP_ID_1);
        assertNotNull("TaxGroup cannot be created for : " + TAX_GRP_ID_1, _taxGroup1);
        _customer1 = Customer.findOrCreateCustomer(CUST_ID_1, CUST_ID_1, _currency1, _taxGroup1, BizRoleEnum.LINEOP);
        assertNotNull("Customer cannot be created for ID :" + CUST_ID_1, _customer1);


        // Creation of contracts
        createContracts();

        // Connect customer with a contract
        _customerContract1 = CustomerContract.findOrCreateCustomerContract(_customer1, _contract1, null, effectiveDate);
        // The customer contract joins _customer1 and _contract1 from the local effectiveDate, with
        // null as the third argument. The volume discount type is attached to this record below.
        assertNotNull("Customer contract cannot be created for Customer: " + CUST_ID_1 + ", "
                + "Contract : " + CONTRACT_ID_1, _customerContract1);

        // The tariff rate ties _contract1 to _tariff1 at a regular rate of 20.0 in _currency1.
        // getRule receives this rate, so its tariff must be the one the discount rule names later.
        TariffRate tariffRate
                = TariffRate.findOrCreateTariffRate(_contract1, _tariff1, effectiveDate, RateTypeEnum.REGULAR,
                20.0d, null, null, null, "TST Rate", _currency1);

        assertNotNull("Tariff Rate cannot be created for Tariff: " + _tariff1.getTariffId() + "Contract : " + CONTRACT_ID_1, tariffRate);

        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);
        assertNotNull("Volume Discount Type cannot be created for ID: " + VOL_DS_TYPE_ID_1, _discountType1);

        // ADD A VOLUME DISCOUNT TYPE TO CUSTOMER'S CONTRACT

        _customerContract1.setFieldValue(BillingField.CUSCON_VOLUME_DISCOUNT_TYPE, _discountType1);
        // The update stores the link from the customer contract to the discount type. The assert
        // then checks that the getter returns the same type object.
        _hibernateApi.update(_customerContract1);
        VolumeDiscountType cusconVolumeDiscountType = _customerContract1.getCusconVolumeDiscountType();
        assertEquals("Volume discount types are not same as excepted !", _discountType1, cusconVolumeDiscountType);


        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);


        // No VolumeDiscountRule exists yet for the type, so null is the expected answer. A
        // discount type linked to the contract does not by itself yield a rule.
        VolumeDiscountRule discountRule1 = discountManger.getRule(_customerContract1, tariffRate, _serviceType1.getSrvctypeId(),
                effectiveDate);


        assertNull("There should not be any discount rules for the requested tariff rate !", discountRule1);

        // The rule is dated with _effectiveDate from setUp, which is earlier than the local
        // effectiveDate used for the lookups in this test.
        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull("Volume Discount Rule cannot be created for discount type : " + _discountType1.getVolmtypeId(), _discountRule);
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(),
                _serviceType1.getSrvctypeId(),
                _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull("Tariff Rule cannot be created for Service : " + _serviceType1.getSrvctypeId() + "and Tariff : " + _tariff1.getTariffId(), tariffRule);
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);

        // The same lookup now returns the rule just saved. Its criterion names _serviceType1's id
        // and _tariff1, and _tariff1 is the tariff of the rate passed in.
        discountRule1 = discountManger.getRule(_customerContract1, tariffRate, _serviceType1.getSrvctypeId(),
                effectiveDate);
        assertEquals("Discount rules are not same as expected! ", _discountRule, discountRule1);


        endHibernate();
    }

    public void testGetRuleByCustomerContractTariffRate() {
        startHibernateAtFcy111();
        Date effectiveDate = new Date();

        // This test follows the previous one but uses a fresh unique type id. Its second lookup
        // goes through the overload that takes the customer and the contract separately instead of
        // the customer contract.
        VOL_DS_TYPE_ID_1 = ArgoTestUtil.getUniqueId("VOLCCT", 5);


        // Creation of a customer
        _currency1 = Currency.findOrCreateCurrency(CURRENCY_ID_1, CURRENCY_SYMBOL_1, CURRENCY_DESC_1, 2L);
        assertNotNull("Currency cannot be created for the given ID :" + CURRENCY_ID_1, _currency1);
        _taxGroup1 = TaxGroup.findOrCreateTaxGroup(TAX_GRP_ID_1, TAX_GRP_ID_1);
        assertNotNull("TaxGroup cannot be created for : " + TAX_GRP_ID_1, _taxGroup1);
        _customer1 = Customer.findOrCreateCustomer(CUST_ID_1, CUST_ID_1, _currency1, _taxGroup1, BizRoleEnum.LINEOP);
        assertNotNull("Customer cannot be created for ID :" + CUST_ID_1, _customer1);


        // Creation of contracts
        createContracts();

        // Connect customer with a contract
        _customerContract1 = CustomerContract.findOrCreateCustomerContract(_customer1, _contract1, null, effectiveDate);
        assertNotNull("Customer contract cannot be created for Customer: " + CUST_ID_1 + ", "
                + "Contract : " + CONTRACT_ID_1, _customerContract1);

        TariffRate tariffRate
                = TariffRate.findOrCreateTariffRate(_contract1, _tariff1, effectiveDate, RateTypeEnum.REGULAR,
                20.0d, null, null, null, "TST Rate", _currency1);

        assertNotNull("Tariff Rate cannot be created for Tariff: " + _tariff1.getTariffId() + "Contract : " + CONTRACT_ID_1, tariffRate);

        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);
        assertNotNull("Volume Discount Type cannot be created for ID: " + VOL_DS_TYPE_ID_1, _discountType1);

        // ADD A VOLUME DISCOUNT TYPE TO CUSTOMER'S CONTRACT

        _customerContract1.setFieldValue(BillingField.CUSCON_VOLUME_DISCOUNT_TYPE, _discountType1);
        _hibernateApi.update(_customerContract1);
        VolumeDiscountType cusconVolumeDiscountType = _customerContract1.getCusconVolumeDiscountType();
        assertEquals("Volume discount types are not same as excepted !", _discountType1, cusconVolumeDiscountType);


        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);


        VolumeDiscountRule discountRule1 = discountManger.getRule(_customerContract1, tariffRate, _serviceType1.getSrvctypeId(),
                effectiveDate);


        assertNull("There should not be any discount rules for the requested tariff rate !", discountRule1);

        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull("Volume Discount Rule cannot be created for discount type : " + _discountType1.getVolmtypeId(), _discountRule);
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(),
                _serviceType1.getSrvctypeId(),
                _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull("Tariff Rule cannot be created for Service : " + _serviceType1.getSrvctypeId() + "and Tariff : " + _tariff1.getTariffId(), tariffRule);
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);

        // This overload receives _customer1 and _contract1 rather than _customerContract1. Only
        // the customer contract carries the link to the discount type set above, so the pass shows
        // that the manager reaches that link from the pair.
        discountRule1 = discountManger.getRule(_customer1, _contract1, tariffRate, _serviceType1.getSrvctypeId(),
                effectiveDate);

        assertEquals("Discount rules are not same as expected! ", _discountRule, discountRule1);


        endHibernate();
    }

    public void testGetStatistic() {
        startHibernateAtFcy111();

//      =============================  New Discount rule and statistic is added ==========================================
        VOL_DS_TYPE_ID_1 = ArgoTestUtil.getUniqueId("VOLGS", 5);

        // One statistic row is keyed by the triple of discount type, contract and tariff. The test
        // creates it directly and then asks the manager for the same triple.
        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);

        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(),
                _serviceType1.getSrvctypeId(),
                _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull(tariffRule);
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);
        // New contract
        createContracts();
        assertNotNull("Cannot create contract for " + CONTRACT_ID_1, _contract1);

        // Statistics for currently added volume discount type, contract and tariff pair
        _discStatistic = VolumeDiscountStatistic.findOrCreate(_discountType1, _contract1, _tariff1);

        assertNotNull("Cannot create discount statistics for "
                + " Discount Type:" + _discountType1 + " Contract:" + _contract1 + " Tariff:" + _tariff1, _discStatistic);

        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);

        // getStatistic must return the row made by findOrCreate for the same triple, not a second
        // one, and assertEquals checks this by equals.
        VolumeDiscountStatistic discountStatistic = discountManger.getStatistic(_discountType1, _contract1, _tariff1);
        assertNotNull("Cannot create discount statistics for "
                + " Discount Type:" + discountStatistic + " Contract:" + _contract1 + " Tariff:" + _tariff1, _discStatistic);

        assertEquals(_discStatistic, discountStatistic);
        endHibernate();
    }


    public void testGetCountIfCountByTeu() {
        startHibernateAtFcy111();

//      =============================  New Discount rule and statistic is added ==========================================
        VOL_DS_TYPE_ID_1 = ArgoTestUtil.getUniqueId("VOLTEU", 5);
        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);
        // As count only by Teu is true Total count is 60 - given the below discount statistics


        // Counting by TEU for this discount type is true.
        _discountType1.setFieldValue(BillingField.VOLMTYPE_IS_COUNT_BY_TEU, Boolean.TRUE);
        // 45 foot type is treated as two TEU
        _discountType1.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, new Double(2.0));
        // Both settings are saved on the type before getCount runs. The 45-foot equivalent of 2.0
        // is what makes 10 forty-five-foot units count as 20 in the expected total of 20 + 20 +
        // 20.
        Roastery.getHibernateApi().update(_discountType1);

        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(),
                _serviceType1.getSrvctypeId(),
                _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull(tariffRule);
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);
        // New contract
        createContracts();
        assertNotNull("Cannot create contract for " + CONTRACT_ID_1, _contract1);

        // Statistics for currently added volume discount type, contract and tariff pair
        _discStatistic = VolumeDiscountStatistic.findOrCreate(_discountType1, _contract1, _tariff1);

        assertNotNull("Cannot create discount statistics for "
                + " Discount Type:" + _discountType1 + " Contract:" + _contract1 + " Tariff:" + _tariff1, _discStatistic);


        // Add count for NOM20  Count for NOM20 =  20 ==> totalCount20 = 20
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT20, 20);
        // Add count for NOM40  Count for NOM40 =  10  ==> totalCount40 = 20
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT40, 10);
        // Add count for NOM45  Count for NOM45 =  10  ==> totalCount45 =  20
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT45, 10);
        // The statistic comes from findOrCreate, and the counts are written over whatever it held,
        // so the expected totals do not depend on earlier runs.
        Roastery.getHibernateApi().update(_discStatistic);


        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);

        // getCount runs in the same session that saved the counts, for the same type, contract and
        // tariff triple, and returns a Long.
        Long count = discountManger.getCount(_discountType1, _contract1, _tariff1);
        assertNotNull(count);
        assertEquals("Expected total count must be 60 as calculated above", new Long(60), count);
        endHibernate();

    }

    public void testGetCountIfNotCountByTeu() {
        startHibernateAtFcy111();

//      =============================  New Discount rule and statistic is added ==========================================
        VOL_DS_TYPE_ID_1 = ArgoTestUtil.getUniqueId("VONCEU", 5);
        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);
        // As count only by Teu is false Total count is 40 - given the below discount statistics


        // Counting by TEU for this discount type is false.
        _discountType1.setFieldValue(BillingField.VOLMTYPE_IS_COUNT_BY_TEU, Boolean.FALSE);
        // 45 foot type is treated as two TEU
        _discountType1.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, new Double(2.0));
        // Counting by TEU is off, so the 45-foot equivalent is set but does not weigh in. The
        // expected 40 is the plain sum 20 + 10 + 10.
        Roastery.getHibernateApi().update(_discountType1);

        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(),
                _serviceType1.getSrvctypeId(),
                _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull(tariffRule);
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);
        // New contract
        createContracts();
        assertNotNull("Cannot create contract for " + CONTRACT_ID_1, _contract1);

        // Statistics for currently added volume discount type, contract and tariff pair
        _discStatistic = VolumeDiscountStatistic.findOrCreate(_discountType1, _contract1, _tariff1);

        assertNotNull("Cannot create discount statistics for "
                + " Discount Type:" + _discountType1 + " Contract:" + _contract1 + " Tariff:" + _tariff1, _discStatistic);


        // Add count for NOM20  Count for NOM20 =  20 ==> total count = 20
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT20, 20);
        // Add count for NOM40  Count for NOM40 =  10  ==> totalCount  = 10
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT40, 10);
        // Add count for NOM45  Count for NOM45 =  10  ==> totalCount =  10
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT45, 10);
        Roastery.getHibernateApi().update(_discStatistic);


        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);

        Long count = discountManger.getCount(_discountType1, _contract1, _tariff1);
        assertNotNull(count);
        // The same counts give 40 here and 60 in the previous test, which isolates the effect of
        // VOLMTYPE_IS_COUNT_BY_TEU on getCount.
        assertEquals("Expected total count must be 40 as calculated above", new Long(40), count);
        endHibernate();

    }

    public void testGetGeneralCount() {
        startHibernateAtFcy111();
        VOL_DS_TYPE_ID_1 = ArgoTestUtil.getUniqueId("VOLGNC", 5);

        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);

        // Discount type count type is of type by general count
        _discountType1.setFieldValue(BillingField.VOLMTYPE_IS_COUNT_BY_TEU, Boolean.FALSE);
        // The TEU settings match those of the other count tests. The general count checked below
        // is a separate field of the statistic, and the expected result applies no weighting to
        // it.
        _discountType1.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, new Double(2.0));
        Roastery.getHibernateApi().update(_discountType1);

        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), _serviceType1.getSrvctypeId(), _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull(tariffRule);
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);
        // New contract
        createContracts();
        assertNotNull("Cannot create contract for " + CONTRACT_ID_1, _contract1);

        // Statistics for currently added volume discount type, contract and tariff pair
        _discStatistic = VolumeDiscountStatistic.findOrCreate(_discountType1, _contract1, _tariff1);

        assertNotNull("Cannot create discount statistics for "
                + " Discount Type:" + _discountType1 + " Contract:" + _contract1 + " Tariff:" + _tariff1, _discStatistic);


        // Add general count with 50
        _discStatistic.setFieldValue(BillingField.VOLDS_GENERAL_COUNT, 50.0);
        Roastery.getHibernateApi().update(_discStatistic);


        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);

        // getGeneralCount returns a Long, while VOLDS_GENERAL_COUNT was stored as the Double 50.0.
        // The manager converts the value, and 50.0 comes back as 50.
        Long generalCount = discountManger.getGeneralCount(_discountType1, _contract1, _tariff1);
        assertNotNull(generalCount);
        assertEquals("Expected general count must be 50 ", new Long(50), generalCount);
        endHibernate();
    }

    public void testFindOrCreateVolumeDisocuntStatistic() {
        startHibernateAtFcy111();
        VOL_DS_TYPE_ID_1 = ArgoTestUtil.getUniqueId("FAVOLS", 5);

        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);

        // Discount type count type is of type by general count
        _discountType1.setFieldValue(BillingField.VOLMTYPE_IS_COUNT_BY_TEU, Boolean.FALSE);
        _discountType1.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, new Double(2.0));
        Roastery.getHibernateApi().update(_discountType1);

        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), _serviceType1.getSrvctypeId(), _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull(tariffRule);
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);
        // New contract
        createContracts();
        assertNotNull("Cannot create contract for " + CONTRACT_ID_1, _contract1);

        // The type id is fresh, so no statistic exists for this triple yet and the manager has to
        // build one. Unlike the other count tests, the counts go in as arguments instead of being
        // set afterwards.
        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);

        // Each count gets a distinct value, with 24 for the other-TEU count, so any argument that
        // lands in the wrong field fails the asserts.
        Double generalCount = 100.0;
        Long count20 = 20L;
        Long count40 = 40L;
        Long count45 = 45L;
        Long countOtherTeu = 24L;


        // Try to find and create a volume discount statistic
        _discStatistic = discountManger.findOrCreateVolumeDiscountStatistic(_discountType1, _contract1,
                _tariff1, generalCount, count20, count40, count45, countOtherTeu);

        // Each getter must return exactly what was passed. The general count stays a Double and
        // the others stay Longs, matching the argument types.
        assertEquals("General count must be 100",
                generalCount, _discStatistic.getVoldsGeneralCount());
        assertEquals("Count 20 must be 20", count20, _discStatistic.getVoldsCount20());
        assertEquals("Count 40 must be 40", count40, _discStatistic.getVoldsCount40());
        assertEquals("Count 45 must be 45", count45, _discStatistic.getVoldsCount45());
        assertEquals("Count other Teu must be 24", countOtherTeu, _discStatistic.getVoldsOtherTeuCount());

        endHibernate();

    }

    public void testUpdateVolumeDiscountStatistic() {
        startHibernateAtFcy111();
        VOL_DS_TYPE_ID_1 = ArgoTestUtil.getUniqueId("UVOLD", 5);

        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);

        // Discount type count type is of type by general count
        _discountType1.setFieldValue(BillingField.VOLMTYPE_IS_COUNT_BY_TEU, Boolean.FALSE);
        _discountType1.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, new Double(2.0));
        Roastery.getHibernateApi().update(_discountType1);

        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), _serviceType1.getSrvctypeId(), _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull(tariffRule);
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);
        // New contract
        createContracts();
        assertNotNull("Cannot create contract for " + CONTRACT_ID_1, _contract1);

        // Statistics for currently added volume discount type, contract and tariff pair
        _discStatistic = VolumeDiscountStatistic.findOrCreate(_discountType1, _contract1, _tariff1);

        assertNotNull("Cannot create discount statistics for "
                + " Discount Type:" + _discountType1 + " Contract:" + _contract1 + " Tariff:" + _tariff1, _discStatistic);

        Double generalCount = 50.0;
        Long count20 = 20L;
        Long count40 = 10L;
        Long count45 = 10L;
        Long countOtherTeu = 24L;

        // The statistic is first filled and saved with one set of values. The manager is then
        // asked to overwrite it by gkey with another, so the second group of asserts shows that
        // the update took effect.
        _discStatistic.setFieldValue(BillingField.VOLDS_GENERAL_COUNT, 50.0);
        // 20 foot type count
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT20, 20);
        // 40 foot type count
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT40, 10);
        // 45 foot type count
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT45, 10);
        // All other volume count other than 20,40,45
        _discStatistic.setFieldValue(BillingField.VOLDS_OTHER_TEU_COUNT, 24);
        Roastery.getHibernateApi().update(_discStatistic);

        // Verify discount statistic has been updated properly
        assertEquals("General count must be 50",
                generalCount, _discStatistic.getVoldsGeneralCount());
        assertEquals("Count 20 must be 20", count20, _discStatistic.getVoldsCount20());
        assertEquals("Count 40 must be 10", count40, _discStatistic.getVoldsCount40());
        assertEquals("Count 45 must be 10", count45, _discStatistic.getVoldsCount45());
        assertEquals("Count Other Teu must be 24", countOtherTeu, _discStatistic.getVoldsOtherTeuCount());


        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);

        generalCount = 100.0;
        count20 = 20L;
        count40 = 40L;
        count45 = 45L;
        countOtherTeu = 48L;

        // Update the volume discount statistic with new values
        discountManger.updateVolumeDiscountStatistic(_discStatistic.getVoldsGkey(), generalCount, count20, count40, count45, countOtherTeu);


        // These asserts read the test's own _discStatistic rather than a fresh load. They pass
        // only if updateVolumeDiscountStatistic changes the instance this session already holds
        // for that gkey. count20 stays 20, so only the other four values move.
        assertEquals("General count must be 100",
                generalCount, _discStatistic.getVoldsGeneralCount());
        assertEquals("Count 20 must be 20", count20, _discStatistic.getVoldsCount20());
        assertEquals("Count 40 must be 40", count40, _discStatistic.getVoldsCount40());
        assertEquals("Count 45 must be 45", count45, _discStatistic.getVoldsCount45());
        assertEquals("Count Other Teu must be 48", countOtherTeu, _discStatistic.getVoldsOtherTeuCount());

        endHibernate();

    }


    /*
     For testing interfaces : addVolumeDiscountStatistic
      */
    public void testAddVolumeDiscountStatistic() {

        // Each step runs as its own transaction through sessionForYard1111. Later steps find the
        // type, tariff and contract again by id instead of keeping objects from earlier steps.
        // Fixed ids are used here, and none of these rows is held in the instance fields that
        // cleanUpData reads.
        String volDisCountTypeId = "ACR_VOL_DCT_001";
        final String volDisCountTypeId1 = volDisCountTypeId;

        String srvEvntTypeId = "CAR_TYRE_BOXES";
        final String srvEventTypeId1 = srvEvntTypeId;


        String tariffId = "CAR_TYRE_BOX_TARIFF";
        final String tariffId1 = tariffId;

        String contractId = "BASE_ACR_CONTRACT";
        final String contractId1 = contractId;

        // A one-element array lets a lambda hand the rule's primary key to later lambdas, because
        // a captured local cannot be reassigned inside a lambda body.
        final Serializable[] discountRuleGkey = new Serializable[1];

        TimeZone tz = getTestUserContextAtYrd1111().getTimeZone();
        // The rule date is the start of the day two days back in the test user's zone, so the rule
        // is already in effect on the current day in that zone.
        Date effectiveDate = getBeforeDate(2, tz);

        // create volume discount type
        sessionForYard1111().invokeRunnable(()->{
            // The type is created in its own step, and the next step finds it again by id. The
            // rule is therefore tied to the stored row, not to this lambda's object. Count-by-TEU
            // is off here, and the 45-foot equivalent is 2.25.
            VolumeDiscountType volDiscountType = VolumeDiscountType.findOrCreateVolumeDiscountType(volDisCountTypeId1, volDisCountTypeId1);
            volDiscountType.setFieldValue(BillingField.VOLMTYPE_IS_COUNT_BY_TEU, Boolean.FALSE);
            // 45 foot type is treated as 2.25 TEU
            volDiscountType.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, new Double(2.25));
        }
        ).throwIfError();

        // create volume discount rule
        sessionForYard1111().invokeRunnable(()-> {
                VolumeDiscountType volumeDiscountType = VolumeDiscountType.findVolumeDiscountType(volDisCountTypeId1);
                VolumeDiscountRule volDiscountRule = VolumeDiscountRule.findOrCreateDiscountRule(volumeDiscountType, effectiveDate);
                // The key is kept so that later steps can reload this exact rule with hydrate.
                discountRuleGkey[0] = volDiscountRule.getPrimaryKey();
            }).throwIfError();


        // create invoice service Type
        sessionForYard1111().invokeRunnable(()->{
                // The service type and the tariff are made in one step, with the tariff linked to
                // the service type. Later steps find the tariff by its id.
                ServiceType srvType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, srvEventTypeId1, srvEventTypeId1);
                Tariff.findOrCreateTariff(srvType, tariffId1, tariffId1);
            }
            ).throwIfError();

        //create volume discount rule tariff
        sessionForYard1111().invokeRunnable(()->{
            // The contract is created in the same step that fills in the rule. The rule's
            // criterion pairs the service event type with this tariff's id and gkey.
            Contract.findOrCreateContract(contractId1, contractId1, ContractTypeEnum.BASE);
            Tariff tariff = Tariff.findTariff(tariffId1);
                ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(),srvEventTypeId1, tariffId1, tariff.getTariffGkey());
                // populate the tariff in the rule
                VolumeDiscountRule volDiscountRule = VolumeDiscountRule.hydrate(discountRuleGkey[0]);
                // No _hibernateApi.update follows, unlike in the single-session tests. The step's
                // own transaction is relied on to store the criterion on the reloaded rule.
                volDiscountRule.setVolumeDiscountRuleDto(tariffRule);
            }
        ).throwIfError();


        sessionForYard1111().invokeRunnable(()->{
            // This step only creates the statistic row for the triple, and the next step fills in
            // its counts.
            Tariff tariff = Tariff.findTariff(tariffId1);
            Contract ctract = Contract.findContract(contractId1);
            VolumeDiscountType discountType = VolumeDiscountType.findVolumeDiscountType(volDisCountTypeId1);
            // Statistics for currently added volume discount type, contract and tariff pair
            VolumeDiscountStatistic.findOrCreate(discountType, ctract, tariff);
        }).throwIfError();

        // These are the starting values for the statistic. The new* values further down are what
        // updateVolumeDiscountStatistic writes before the add calls.
        Double generalCount = 50.0;
        Long count20 = 20L;
        Long count40 = 10L;
        Long count45 = 10L;
        Long countOtherTeu = 24L;


        // set volume discount statistic
        sessionForYard1111().invokeRunnable(()->{
            Tariff tariff = Tariff.findTariff(tariffId1);
            Contract ctract = Contract.findContract(contractId1);
            VolumeDiscountType discountType = VolumeDiscountType.findVolumeDiscountType(volDisCountTypeId1);
            // Statistics for currently added volume discount type, contract and tariff pair
            VolumeDiscountStatistic volDiscStatic = VolumeDiscountStatistic.findDiscountStatistic(discountType, ctract, tariff);

            // The values are set through setFieldValue inside the step with no update call. The
            // verify step that follows reads them back in a new transaction.
            volDiscStatic.setFieldValue(BillingField.VOLDS_GENERAL_COUNT, generalCount);
            // 20 foot type count
            volDiscStatic.setFieldValue(BillingField.VOLDS_COUNT20,count20);
            // 40 foot type count
            volDiscStatic.setFieldValue(BillingField.VOLDS_COUNT40, count40);
            // 45 foot type count
            volDiscStatic.setFieldValue(BillingField.VOLDS_COUNT45, count45);
            // All other volume count other than 20,40,45
            volDiscStatic.setFieldValue(BillingField.VOLDS_OTHER_TEU_COUNT, countOtherTeu);
        }).throwIfError();

        // verify the volume discount statistic
        sessionForYard1111().invokeRunnable(()->{
            Tariff tariff = Tariff.findTariff(tariffId1);
            Contract ctract = Contract.findContract(contractId1);
            VolumeDiscountType discountType = VolumeDiscountType.findVolumeDiscountType(volDisCountTypeId1);
            // Verify discount statistic has been updated properly
            // Statistics for currently added volume discount type, contract and tariff pair
            VolumeDiscountStatistic volDiscStatic = VolumeDiscountStatistic.findDiscountStatistic(discountType, ctract, tariff);
            // The values are read back in a separate transaction, so a pass here means the
            // previous step's changes were committed and not only held in memory.
            assertEquals("General count must be 50",
                    generalCount, volDiscStatic.getVoldsGeneralCount());
            assertEquals("Count 20 must be 20", count20, volDiscStatic.getVoldsCount20());
            assertEquals("Count 40 must be 10", count40, volDiscStatic.getVoldsCount40());
            assertEquals("Count 45 must be 10", count45, volDiscStatic.getVoldsCount45());
            assertEquals("Count Other Tey must be 24", countOtherTeu, volDiscStatic.getVoldsOtherTeuCount());

        }).throwIfError();

        // New values for the update. count20 and the other-TEU count keep their earlier values,
        // while the general count rises to 100, count40 to 40 and count45 to 45.
        Double newGeneralCount = 100.0;
        Long newCount20 = 20L;
        Long newCount40 = 40L;
        Long newCount45 = 45L;
        Long newCountOtherTeu = 24L;


        // set volume discount statistic
        sessionForYard1111().invokeRunnable(()->{
            Tariff tariff = Tariff.findTariff(tariffId1);
            Contract ctract = Contract.findContract(contractId1);
            VolumeDiscountType discountType = VolumeDiscountType.findVolumeDiscountType(volDisCountTypeId1);
            // Statistics for currently added volume discount type, contract and tariff pair
            VolumeDiscountStatistic volDiscStatic = VolumeDiscountStatistic.findDiscountStatistic(discountType, ctract, tariff);

//      =========================================== TEST ================================
            IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");

        // Update the volume discount statistic with new values
            discountManger.updateVolumeDiscountStatistic(volDiscStatic.getVoldsGkey(), newGeneralCount, newCount20, newCount40, newCount45, newCountOtherTeu);
            // As in testUpdateVolumeDiscountStatistic, these asserts read volDiscStatic, which was
            // loaded in this same step, so the update has to change that instance.
            assertEquals("General count must be 100",
                    newGeneralCount, volDiscStatic.getVoldsGeneralCount());

            assertEquals("Count 20 must be 20", newCount20, volDiscStatic.getVoldsCount20());
            assertEquals("Count 40 must be 40", newCount40, volDiscStatic.getVoldsCount40());
            assertEquals("Count 45 must be 45", newCount45, volDiscStatic.getVoldsCount45());
            assertEquals("Count Other Teu must be 24", newCountOtherTeu, volDiscStatic.getVoldsOtherTeuCount());

            // {ADD NOM20 TEST}
            // ========================================Add Count for 20 feet as 25 =============================================
            // Add 25 to NOM20 count when NOM20 == 20 => Expect 45 voldsCount20
            VolumeDiscountRule volDiscountRule = VolumeDiscountRule.hydrate(discountRuleGkey[0]);
            // The statistic is reached from the rule's gkey plus the contract and tariff, not from
            // the statistic's own gkey. The rule belongs to this test's discount type, and the
            // statistic is keyed by that type, contract and tariff, which is how the add lands on
            // volDiscStatic.
            discountManger.addVolumeDiscountStatistic(volDiscountRule.getVolmrGkey(), ctract, tariff, VolumeDiscountStatistic.NOM20, 25.0d);
            assertEquals("Count for NOM20 should be 45 !", new Long(45), volDiscStatic.getVoldsCount20());
            assertEquals("Count for NOM40 should be 40 !", newCount40, volDiscStatic.getVoldsCount40());
            assertEquals("Count for NOM45 should be 45 !", newCount45, volDiscStatic.getVoldsCount45());
            assertEquals("Count for Other Teu should be 24 !", newCountOtherTeu, volDiscStatic.getVoldsOtherTeuCount());

            // {ADD NOM40 TEST}
            // ========================================Add Count for 40 feet as 25 =============================================
            // Add 25 to NOM40 count when NOM40 == 40 => Expect 65 voldsCount40
            discountManger.addVolumeDiscountStatistic(volDiscountRule.getVolmrGkey(), ctract, tariff, VolumeDiscountStatistic.NOM40, 25.0d);
            // The quantity 25.0 is a double, while the fixed counts are Longs. 40 + 25 gives the
            // Long 65, so with count-by-TEU off the quantity is added one for one.
            assertEquals("Count for NOM20 should be 45 !", new Long(45), volDiscStatic.getVoldsCount20());
            assertEquals("Count for NOM40 should be 65 !", new Long(65), volDiscStatic.getVoldsCount40());
            assertEquals("Count for NOM45 should be 45 !", newCount45, volDiscStatic.getVoldsCount45());
            assertEquals("Count for Other Teu should be 24 !", newCountOtherTeu, volDiscStatic.getVoldsOtherTeuCount());


            // {ADD NOM45 TEST}
            // ========================================Add Count for 45 feet as 25 =============================================
            // Add 25 to NOM45 count when NOM45 == 45 => Expect 70 voldsCount45
            discountManger.addVolumeDiscountStatistic(volDiscountRule.getVolmrGkey(), ctract, tariff, VolumeDiscountStatistic.NOM45, 25.0d);
            // 45 + 25 = 70. The 2.25 equivalent set on the type does not scale the added quantity
            // while count-by-TEU is off.
            assertEquals("Count for NOM20 should be 45 !", new Long(45), volDiscStatic.getVoldsCount20());
            assertEquals("Count for NOM40 should be 65 !", new Long(65), volDiscStatic.getVoldsCount40());
            assertEquals("Count for NOM45 should be 70 !", new Long(70), volDiscStatic.getVoldsCount45());
            assertEquals("Count for Other Teu should be 24 !", countOtherTeu, volDiscStatic.getVoldsOtherTeuCount());

//         Other count remains as it is - when passed length and trans args not in regular ones
            discountManger.addVolumeDiscountStatistic(volDiscountRule.getVolmrGkey(), ctract, tariff, "JUNK", 25.0d);
            // A length key outside NOM20, NOM40 and NOM45 leaves all four counts unchanged,
            // including the other-TEU count. The general count must reach 125 from the 100 set by
            // the update. For that, the three earlier fixed-length adds must have left it alone,
            // and this call must have added its 25.
            assertEquals("Count for NOM20 should be 45 !", new Long(45), volDiscStatic.getVoldsCount20());
            assertEquals("Count for NOM40 should be 65 !", new Long(65), volDiscStatic.getVoldsCount40());
            assertEquals("Count for NOM45 should be 70 !", new Long(70), volDiscStatic.getVoldsCount45());
            assertEquals("Count for Other Teu should be 24 !", countOtherTeu, volDiscStatic.getVoldsOtherTeuCount());
//        New General count is updated
            assertEquals("Count for GeneralCount should be 125.0 !", Double.valueOf(125.0), volDiscStatic.getVoldsGeneralCount());

            // 356 agrees with a total that weights each count: 45 × 1 + 65 × 2 + 70 × 2.25 + 24 =
            // 356.5, held as a Long without the fraction. The total TEU figure uses the 45-foot
            // equivalent even though count-by-TEU is off.
            assertEquals("Count for total Teu", new Long(356L), volDiscStatic.getVoldsCountTeu());
        }).throwIfError();


    }

    /*
    * For testing the interface - subtractVolumeDiscountStatistic
     */
    public void testSubtractVolumeDiscountStatistic() {
        startHibernateAtFcy111();
        // This is the single-session counterpart of the add test. It follows the same fill, update
        // and assert pattern on _discStatistic, then makes four subtractions of 15, one per fixed
        // length and one with an unmatched key.
        VOL_DS_TYPE_ID_1 = ArgoTestUtil.getUniqueId("VOLDS2", 5);

        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);

        // Discount Type count by TEU is false
        _discountType1.setFieldValue(BillingField.VOLMTYPE_IS_COUNT_BY_TEU, Boolean.FALSE);
        // 45 foot type is treated as two TEU
        _discountType1.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, new Double(2.0));
        Roastery.getHibernateApi().update(_discountType1);

        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), _serviceType1.getSrvctypeId(), _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull(tariffRule);
        // populate the tariff in the rule
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);

        // New contract
        createContracts();
        assertNotNull("Cannot create contract for " + CONTRACT_ID_1, _contract1);

        // Statistics for currently added volume discount type, contract and tariff pair
        _discStatistic = VolumeDiscountStatistic.findOrCreate(_discountType1, _contract1, _tariff1);

        assertNotNull("Cannot create discount statistics for "
                + " Discount Type:" + _discountType1 + " Contract:" + _contract1 + " Tariff:" + _tariff1, _discStatistic);

        Double generalCount = 50.0;
        Long count20 = 20L;
        Long count40 = 10L;
        Long count45 = 10L;
        Long countOtherTeu = 24L;

        _discStatistic.setFieldValue(BillingField.VOLDS_GENERAL_COUNT, 50.0);
        // 20 foot type count
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT20, 20);
        // 40 foot type count
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT40, 10);
        // 45 foot type count
        _discStatistic.setFieldValue(BillingField.VOLDS_COUNT45, 10);
        // All other volume count other than 20,40,45
        _discStatistic.setFieldValue(BillingField.VOLDS_OTHER_TEU_COUNT, 24);
        Roastery.getHibernateApi().update(_discStatistic);

        // Verify discount statistic has been updated properly
        assertEquals("General count must be 50",
                generalCount, _discStatistic.getVoldsGeneralCount());
        assertEquals("Count 20 must be 20", count20, _discStatistic.getVoldsCount20());
        assertEquals("Count 40 must be 10", count40, _discStatistic.getVoldsCount40());
        assertEquals("Count 45 must be 10", count45, _discStatistic.getVoldsCount45());
        assertEquals("Count Other Teu must be 24", countOtherTeu, _discStatistic.getVoldsOtherTeuCount());


        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);

        generalCount = 100.0;
        count20 = 20L;
        count40 = 40L;
        count45 = 45L;
        countOtherTeu = 24L;

        // Update the volume discount statistic with new values
        discountManger.updateVolumeDiscountStatistic(_discStatistic.getVoldsGkey(), generalCount, count20, count40, count45, countOtherTeu);


        assertEquals("General count must be 100",
                generalCount, _discStatistic.getVoldsGeneralCount());
        assertEquals("Count 20 must be 20", count20, _discStatistic.getVoldsCount20());
        assertEquals("Count 40 must be 40", count40, _discStatistic.getVoldsCount40());
        assertEquals("Count 45 must be 45", count45, _discStatistic.getVoldsCount45());
        assertEquals("Count Other Teu must be 24", countOtherTeu, _discStatistic.getVoldsOtherTeuCount());


        // {SUBTRACT NOM20 TEST}
        // ========================================Subtract Count for 20 feet as 15 =============================================
        // Subtract 15 from NOM20 count when NOM20 == 20 => Expect 5 voldsCount20
        discountManger.subtractVolumeDiscountStatistic(_discountRule.getVolmrGkey(), _contract1, _tariff1, VolumeDiscountStatistic.NOM20, 15.0d);
        // As with adding, the statistic is found through the rule's gkey plus the contract and
        // tariff. _discountRule belongs to _discountType1, which ties the subtraction to
        // _discStatistic.
        assertEquals("Count for NOM20 should be 5 !", new Long(5), _discStatistic.getVoldsCount20());
        assertEquals("Count for NOM40 should be 40 !", count40, _discStatistic.getVoldsCount40());
        assertEquals("Count for NOM45 should be 45 !", count45, _discStatistic.getVoldsCount45());
        assertEquals("Count Other Teu must be 24", countOtherTeu, _discStatistic.getVoldsOtherTeuCount());

        // {SUBTRACT NOM40 TEST}
        // ========================================Subtract Count for 40 feet as 15 =============================================
        // Subtract 15 from NOM40 count when NOM40 == 40 => Expect 25 voldsCount40
        discountManger.subtractVolumeDiscountStatistic(_discountRule.getVolmrGkey(), _contract1, _tariff1, VolumeDiscountStatistic.NOM40, 15.0d);
        // Each subtraction touches only its own length count. The NOM20 result of 5 is checked
        // again to show that the NOM40 call did not disturb it.
        assertEquals("Count for NOM40 should be 65 !", new Long(25), _discStatistic.getVoldsCount40());
        assertEquals("Count for NOM20 should be 45 !", new Long(5), _discStatistic.getVoldsCount20());
        assertEquals("Count for NOM45 should be 45 !", count45, _discStatistic.getVoldsCount45());
        assertEquals("Count Other Teu must be 24", countOtherTeu, _discStatistic.getVoldsOtherTeuCount());

        // {SUBTRACT NOM45 TEST}
        // ========================================Subtract Count for 45 feet as 15 =============================================
        // Subtract 15 from NOM45 count when NOM45 == 45 => Expect 30 voldsCount45
        discountManger.subtractVolumeDiscountStatistic(_discountRule.getVolmrGkey(), _contract1, _tariff1, VolumeDiscountStatistic.NOM45, 15.0d);
        assertEquals("Count for NOM40 should be 25 !", new Long(25), _discStatistic.getVoldsCount40());
        assertEquals("Count for NOM20 should be 5 !", new Long(5), _discStatistic.getVoldsCount20());
        // 45 − 15 = 30 with no 2.0 equivalent applied, which matches count-by-TEU being off. The
        // other-TEU count stays 24 through all three fixed-length subtractions.
        assertEquals("Count for NOM45 should be 30 !", new Long(30), _discStatistic.getVoldsCount45());
        assertEquals("Count Other Teu must be 24", countOtherTeu, _discStatistic.getVoldsOtherTeuCount());

//         Other count remains as it is - when passed length and trans args not in regular ones
        discountManger.subtractVolumeDiscountStatistic(_discountRule.getVolmrGkey(), _contract1, _tariff1, "JUNK", 15.0d);
        // The general count of 85 is 100 − 15. Only the unmatched key changes it, and the 40-, 20-
        // and 45-foot counts and the other-TEU count stay at 25, 5, 30 and 24.
        assertEquals("Count for NOM20 should be 25 !", new Long(25), _discStatistic.getVoldsCount40());
        assertEquals("Count for NOM20 should be 5 !", new Long(5), _discStatistic.getVoldsCount20());
        assertEquals("Count for NOM20 should be 30 !", new Long(30), _discStatistic.getVoldsCount45());
//        New General count is updated
        assertEquals("Count for GeneralCount should be 85.0 !", Double.valueOf(85.0), _discStatistic.getVoldsGeneralCount());
        assertEquals("Count Other Teu must be 24", countOtherTeu, _discStatistic.getVoldsOtherTeuCount());

        endHibernate();
    }

    public void testConvertQuantityToCount() {

        // The stepwise setup matches the add test and uses its own fixed ids. No contract or
        // statistic is made, because conversion needs only the discount type, a length key and a
        // quantity.
        String volDisCountTypeId = "ACR_VOL_DCT_002";
        final String volDisCountTypeId1 = volDisCountTypeId;

        final String srvEventTypeId1 = "CAR_AC_UNIT_BOXES";

        final String tariffId1 = "CAR_AC_UNIT_TARIFF";

        final Serializable[] discountRuleGkey = new Serializable[1];

        TimeZone tz = getTestUserContextAtYrd1111().getTimeZone();
        Date effectiveDate = getBeforeDate(2, tz);

// **************************************** Setting prerequisite data

        // create volume discount type
        sessionForYard1111().invokeRunnable(()->{
            VolumeDiscountType volDiscountType = VolumeDiscountType.findOrCreateVolumeDiscountType(volDisCountTypeId1, volDisCountTypeId1);
            volDiscountType.setFieldValue(BillingField.VOLMTYPE_IS_COUNT_BY_TEU, Boolean.FALSE);
            // 45 foot type is treated as 2.25 TEU
            volDiscountType.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, new Double(2.25));
        }
        ).throwIfError();

        // create volume discount rule
        sessionForYard1111().invokeRunnable(()-> {
            VolumeDiscountType volumeDiscountType = VolumeDiscountType.findVolumeDiscountType(volDisCountTypeId1);
            VolumeDiscountRule volDiscountRule = VolumeDiscountRule.findOrCreateDiscountRule(volumeDiscountType, effectiveDate);
            discountRuleGkey[0] = volDiscountRule.getPrimaryKey();
        }).throwIfError();


        // create event service Type
        sessionForYard1111().invokeRunnable(()->{
            ServiceType srvType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, srvEventTypeId1, srvEventTypeId1);
            Tariff.findOrCreateTariff(srvType, tariffId1, tariffId1);
        }
        ).throwIfError();

        //create volume discount rule/volume discount type tariff
        sessionForYard1111().invokeRunnable(()->{
            Tariff tariff = Tariff.findTariff(tariffId1);
            ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(),srvEventTypeId1, tariffId1, tariff.getTariffGkey());
            // populate the tariff in the rule
            VolumeDiscountRule volDiscountRule = VolumeDiscountRule.hydrate(discountRuleGkey[0]);
            volDiscountRule.setVolumeDiscountRuleDto(tariffRule);
        }
        ).throwIfError();


        sessionForYard1111().invokeRunnable(()->{
            IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
            VolumeDiscountType volumeDiscountType = VolumeDiscountType.findVolumeDiscountType(volDisCountTypeId1);
//               ##################################### ACTUAL TEST ################################################
            // VOLMTYPE_IS_COUNT_BY_TEU is false
//            Add 25 for 20 feet => then converted count should be 25
            Double convertedCount = discountManger.convertQuantityToCount(volumeDiscountType, VolumeDiscountStatistic.NOM20, 25.0d, null);
            // With count-by-TEU off, each quantity comes back unchanged as a Double: 25, 35 and
            // 45. The 2.25 equivalent already stored on the type is not applied.
            assertEquals("Should be 25", new Double(25.0d), convertedCount);

//            Add 35 for 40 feet => then converted count should be 35
             convertedCount = discountManger.convertQuantityToCount(volumeDiscountType, VolumeDiscountStatistic.NOM40, 35.0d, null);
            assertEquals("Should be 35", new Double(35.0d), convertedCount);

//             Add 45 for 45 feet => then converted count should be 45
            convertedCount = discountManger.convertQuantityToCount(volumeDiscountType, VolumeDiscountStatistic.NOM45, 45.0d, null);
            assertEquals("Should be 45", new Double(45.0d), convertedCount);
        }).throwIfError();




        // Setting VOLMTYPE_IS_COUNT_BY_TEU as true
        sessionForYard1111().invokeRunnable(()->{
            // The flag is switched in its own step, so the conversion step below reads the stored
            // type with the new value.
            VolumeDiscountType volumeDiscountType = VolumeDiscountType.findVolumeDiscountType(volDisCountTypeId1);
            volumeDiscountType.setFieldValue(BillingField.VOLMTYPE_IS_COUNT_BY_TEU, Boolean.TRUE);
            volumeDiscountType.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, new Double(2.25));
        }).throwIfError();


        // VOLMTYPE_IS_COUNT_BY_TEU is TRUE
        sessionForYard1111().invokeRunnable(()->{
            IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
            VolumeDiscountType volumeDiscountType = VolumeDiscountType.findVolumeDiscountType(volDisCountTypeId1);
//               ##################################### ACTUAL TEST ################################################
//            Add 25 for 20 feet => then converted count should be 25
            Double convertedCount = discountManger.convertQuantityToCount(volumeDiscountType, VolumeDiscountStatistic.NOM20, 25.0d, null);
            // With count-by-TEU on, a 20-foot quantity keeps a weight of 1, so 25 stays 25.
            assertEquals("Should be 25", new Double(25d), convertedCount);

//            Add 35 for 40 feet => then converted count should be 2X35
            convertedCount = discountManger.convertQuantityToCount(volumeDiscountType, VolumeDiscountStatistic.NOM40, 35.0d, null);
            // A 40-foot unit counts as 2 TEU, so 35 × 2 = 70.
            assertEquals("Should be 70", new Double(70d), convertedCount);

//             Add 45 for 45 feet => then converted count should be 2.25X45
            convertedCount = discountManger.convertQuantityToCount(volumeDiscountType, VolumeDiscountStatistic.NOM45, 45.0d, null);
            // The 45-foot weight comes from the type: 45 × 2.25 = 101.25. The expected 101.0 shows
            // that the fractional part is not kept in the returned Double.
            assertEquals("Should be 101", new Double(101.0d), convertedCount);
        }).throwIfError();

    }

    public void donottestConvertQuantityToCountUsingEqLengthToTeuMap() {
        // The donottest prefix keeps this method out of the suite built by suite(), since JUnit 3
        // collects only methods named test*, so it runs only when called by name. It checks
        // conversion first with the type's 45-foot weight and then with lengths taken from the
        // length-to-TEU setting.
        startHibernateAtFcy111();
        VOL_DS_TYPE_ID_1 = ArgoTestUtil.getUniqueId("VOLDS4", 5);

        _discountType1 = VolumeDiscountType.findOrCreateVolumeDiscountType(VOL_DS_TYPE_ID_1, VOL_DS_TYPE_DESC_1);

        // Discount Type count by TEU is false
        _discountType1.setFieldValue(BillingField.VOLMTYPE_IS_COUNT_BY_TEU, Boolean.FALSE);
        // 45 foot type is treated as two TEU
        _discountType1.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, new Double(2.0));
        Roastery.getHibernateApi().update(_discountType1);

        _discountRule = VolumeDiscountRule.findOrCreateDiscountRule(_discountType1, _effectiveDate);
        assertNotNull(_discountRule);
        ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), _serviceType1.getSrvctypeId(), _tariff1.getTariffId(), _tariff1.getTariffGkey());
        assertNotNull(tariffRule);
        // populate the tariff in the rule
        _discountRule.setVolumeDiscountRuleDto(tariffRule);
        _hibernateApi.update(_discountRule);

        IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        assertNotNull("Cannot load beanvolumeDiscountManager", discountManger);

//         ############################################ TEST  (THIS ONE WITH DEFAULT FEET TO TEU MAP IN CODE )#########################################
        // VOLMTYPE_IS_COUNT_BY_TEU is false
//           Add 55 for 20 feet => then converted count should be 55
        Double convertedCount = discountManger.convertQuantityToCount(_discountType1, VolumeDiscountStatistic.NOM20, 55.0d, null);
        assertEquals("Should be 55", new Long(55), convertedCount);

        // ############################## VOLMTYPE_IS_COUNT_BY_TEU is TRUE ##################################################################
        _discountType1.setFieldValue(BillingField.VOLMTYPE_IS_COUNT_BY_TEU, Boolean.TRUE);
        // saveOrUpdate stores the flag change in the same session, so the next conversion sees
        // count-by-TEU switched on.
        _hibernateApi.saveOrUpdate(_discountType1);
        assertTrue("Should be True !", _discountType1.getVolmtypeIsCountByTeu());
//            Add 55 for 20 feet => then converted count should be 1X55
         convertedCount = discountManger.convertQuantityToCount(_discountType1, VolumeDiscountStatistic.NOM20, 55.0d, null);
        assertEquals("Should be 55", new Long(55), convertedCount);


//            Add 55 for 40 feet => then converted count should be 2X55
        convertedCount = discountManger.convertQuantityToCount(_discountType1, VolumeDiscountStatistic.NOM40, 55.0d, null);
        // Once counting is by TEU, the 40-foot length gives 55 × 2 = 110.
        assertEquals("Should be 110", new Long(55*2), convertedCount);


//             Add 55 for 45 feet => then converted count should be 2X55
        convertedCount = discountManger.convertQuantityToCount(_discountType1, VolumeDiscountStatistic.NOM45, 55.0d, null);
        // With the 45-foot equivalent at 2.0, 45-foot units weigh the same as 40-foot ones, so 55
        // again gives 110.
        assertEquals("Should be 110", new Long(55*2), convertedCount);

        _discountType1.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, Double.valueOf(2.5d));
        _hibernateApi.saveOrUpdate(_discountType1);

        assertEquals("Should be 2.5D", Double.valueOf(2.5d), _discountType1.getVolmtypeTeuEquivalentFor45());


        //             Add 55 for 45 feet => then converted count should be 2.5X55
        convertedCount = discountManger.convertQuantityToCount(_discountType1, VolumeDiscountStatistic.NOM45, 55.0d, null);
        // 55 × 2.5 = 137.5, and Math.round of that is 138. That is the value this check compares
        // against after the weight is raised to 2.5.
        long expectedValue = Math.round(137.5d);
        assertEquals("Should be 137", new Long(expectedValue), convertedCount);

        // The session is closed before the setting is read, because
        // getVolRuleEqLengthToTeuMapFromSetting opens and closes its own sessions.
        endHibernate();



//            ########################################## (THIS ONE OVER RIDING DEFAULT CODE MAP)#######################################

        Map<String, String> mapFromSetting = getVolRuleEqLengthToTeuMapFromSetting();
        assertNotNull("Setting is NULL ! ", mapFromSetting);
        startHibernateAtFcy111();

        // getLength turns NOM24 into 24, the key form used by the setting's map. The expected
        // count is 55 times that length's TEU value, rounded with Math.round.
        String length = getLength(EquipNominalLengthEnum.NOM24.getKey());
        Double teu = Double.valueOf(mapFromSetting.get(length));
        assertNotNull(teu);
        convertedCount = discountManger.convertQuantityToCount(_discountType1, EquipNominalLengthEnum.NOM24.getKey(), 55.0d, null);
        expectedValue = Math.round(55.0d * teu.doubleValue());
        assertEquals("Should be 55*" + teu, new Long(expectedValue), convertedCount);

        length = getLength(EquipNominalLengthEnum.NOM30.getKey());
        teu = Double.valueOf(mapFromSetting.get(length));
        convertedCount = discountManger.convertQuantityToCount(_discountType1, EquipNominalLengthEnum.NOM30.getKey(), 55.0d, null);
        expectedValue = Math.round(55.0d * teu.doubleValue());
        assertEquals("Should be 55*" + teu, new Long(expectedValue), convertedCount);

        length = getLength(EquipNominalLengthEnum.NOM53.getKey());
        teu = Double.valueOf(mapFromSetting.get(length));
        convertedCount = discountManger.convertQuantityToCount(_discountType1, EquipNominalLengthEnum.NOM53.getKey(), 55.0d, null);
        expectedValue = Math.round(55.0d * teu.doubleValue());
        assertEquals("Should be 55*" + teu, new Long(expectedValue), convertedCount);


        endHibernate();


    }

    /**
     * The key must be at least three characters long. With a shorter key, substring throws
     * StringIndexOutOfBoundsException.
     */
    private String getLength(String inKey) {
        // Strip the three-letter prefix, e.g. NOM24 -> 24
        return (inKey.substring(3));
    }

    /**
     * Makes sure the length-to-TEU setting is stored at facility scope for FCY111, then reads the
     * map back through the manager in a fresh session. An existing setting's value is written back
     * unchanged. When there is none, the sample EquipmentLengthToTeuMap.xml from the classpath is
     * stored instead, so the map is never built from an absent setting.
     */
    private Map<String, String> getVolRuleEqLengthToTeuMapFromSetting() {
        Map<String, String> lengthToTeuMap;

        startHibernateAtFcy111();

        ScopeAwareConfig configSetting = BillingConfig.VOL_RULE_EQ_LENGTH_TO_TEU_MAP.getConfigSetting(ContextHelper.getThreadUserContext());
        // Get the setting for update
        String configValue;
        if (configSetting != null) {
            configValue = (String) configSetting.getCnfigValue();
        } else {
            Document snxDocument = loadDocumentFromClasspath("EquipmentLengthToTeuMap.xml");
            configValue = XmlUtil.toString(snxDocument, true);
        }
        ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
        cp.persistConfigSetting(getTestUserContextAtFcy111(), BillingConfig.VOL_RULE_EQ_LENGTH_TO_TEU_MAP,
                configValue, ArgoScope.FACILITY, getFcy111().getFcyGkey());
        // Ending the session commits the write before a new session reads the map, so the manager
        // sees the stored value.
        endHibernate();

        startHibernateAtFcy111();
        IVolumeDiscountManager volumeDiscountManager = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        // The keys are length strings such as 24 and the values are TEU figures as strings, which
        // callers parse with Double.valueOf.
        lengthToTeuMap = volumeDiscountManager.getEquipLengthToTueMapForCurrentUserContext();

        endHibernate();
        return lengthToTeuMap;
    }

    /**
     * A count of thousands of 45 ft units is converted to its TEU count without a grouping separator.
     */
    public void testConvertCount45ForThousandsOfUnits() {
        // A unique id with a four-character suffix keeps this type apart from other tests' types.
        // Only the 45-foot equivalent is set, and count-by-TEU is left as findOrCreate leaves it.
        final String volDisCountTypeId = ArgoTestUtil.getUniqueId("VOL45K", 4);
        sessionForYard1111().invokeRunnable(() -> {
            VolumeDiscountType volDiscountType = VolumeDiscountType.findOrCreateVolumeDiscountType(volDisCountTypeId, volDisCountTypeId);
            volDiscountType.setFieldValue(BillingField.VOLMTYPE_TEU_EQUIVALENT_FOR45, new Double(2.25));
        }).throwIfError();
        sessionForYard1111().invokeRunnable(() -> {
            IVolumeDiscountManager discountManger = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
            VolumeDiscountType volumeDiscountType = VolumeDiscountType.findVolumeDiscountType(volDisCountTypeId);
            // 1000 × 2.25 = 2250. The 2.25 is passed as an argument and also stored on the type,
            // and the result comes back as a Long.
            assertEquals(Long.valueOf(2250L), discountManger.convertCount45(1000L, 2.25d, volumeDiscountType));
        }).throwIfError();
    }

    public void testEquipmentLengthToTueMap() {

        startHibernateAtFcy111();

        // This test needs an existing setting, and the assert fails if none is configured for the
        // thread's user context. The setting's value is kept so it can be restored at the end.
        ScopeAwareConfig configSetting = BillingConfig.VOL_RULE_EQ_LENGTH_TO_TEU_MAP.getConfigSetting(ContextHelper.getThreadUserContext());
        assertNotNull(configSetting);

        String priorConfigValue = (String) configSetting.getCnfigValue();
        // These three log lines are for information only, and nothing later depends on them.
        LOGGER.error(" Previous config value : " + priorConfigValue);
        Document snxDocument = loadDocumentFromClasspath("EquipmentLengthToTeuMap.xml");
        LOGGER.error(" Sample setting : " + snxDocument.toString());

        ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
        // The sample XML is written at facility scope for FCY111 and replaces the value the
        // lookups below would otherwise read there.
        cp.persistConfigSetting(getTestUserContextAtFcy111(), BillingConfig.VOL_RULE_EQ_LENGTH_TO_TEU_MAP,
                XmlUtil.toString(snxDocument, true), ArgoScope.FACILITY, getFcy111().getFcyGkey());

        endHibernate();

        // configSetting was fetched before the write, so this reads the object held from then, and
        // the test only asserts that its value is non-null.
        String configValue = (String) configSetting.getCnfigValue();
        assertNotNull(configValue);
        LOGGER.error(" Config value : " + configValue);


        startHibernateAtFcy111();

        IVolumeDiscountManager volumeDiscountManager = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        Map<String, String> lengthToTeuMap = volumeDiscountManager.getEquipLengthToTueMapForCurrentUserContext();

        // After the sample XML is stored, the map must hold 24 to 1, 30 to 1.5, 48 to 3.25 and 53
        // to 2.63. The values come back as strings and are compared after Double.valueOf.
        assertEquals("Must be 1 TEU for 24'' ", Double.valueOf(1), Double.valueOf(lengthToTeuMap.get("24")));
        assertEquals("Must be 1.5 TEU for 30'' ", Double.valueOf(1.5d), Double.valueOf(lengthToTeuMap.get("30")));
        assertEquals("Must be 3.25 TEU for 48'' ", Double.valueOf(3.25d), Double.valueOf(lengthToTeuMap.get("48")));
        assertEquals("Must be 2.63 TEU for 53'' ", Double.valueOf(2.63), Double.valueOf(lengthToTeuMap.get("53")));

        endHibernate();

        // A separate session writes the prior value back, so the facility setting ends as it was
        // before this test.
        startHibernateAtFcy111();

        // Revert back to original setting
        cp.persistConfigSetting(getTestUserContextAtFcy111(), BillingConfig.VOL_RULE_EQ_LENGTH_TO_TEU_MAP,
                priorConfigValue, ArgoScope.FACILITY, getFcy111().getFcyGkey());
        endHibernate();

    }

    /**
     * Checks that generating an invoice adds a chargeable event's quantity of 10 to the general
     * count of the volume discount statistic, and that deleting the invoice brings the count back
     * to 0. All rows are made in one transaction, the event in a separate extract session, and
     * each later check in its own transaction. Keys pass between these steps in one-element
     * arrays, and the rows are deleted by hand at the end.
     */
    public void testGeneralCargoVolumeCount() {

        // Data to be created
        final Serializable[] cargoServiceTypeGkey = new Serializable[1];
        final Serializable[] serviceTariffRuleGkey = new Serializable[1];
        final Serializable[] tariffGkey = new Serializable[1];
        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] taxGroupGkey = new Serializable[1];
        final Serializable[] customerGkey = new Serializable[1];
        final Serializable[] contractGkey = new Serializable[1];
        final Serializable[] customerContractGkey = new Serializable[1];
        final Serializable[] volumeDiscountTypeGkey = new Serializable[1];
        final Serializable[] discountRuleGkey = new Serializable[1];
        final Serializable[] tariffRateGkey = new Serializable[1];
        final Serializable[] tariffRateTier1Gkey = new Serializable[1];
        final Serializable[] tariffRateTier2Gkey = new Serializable[1];
        final Serializable[] invoiceTypeGkey = new Serializable[1];
        final Serializable[] discountStatisticGkey = new Serializable[1];
        // Fixed ids such as VOLGCGCC and GCC are used throughout, so this test shares no rows with
        // the instance fields that cleanUpData deletes.
        final String volumeGcDiscType = "VOLGCGCC";
        final Serializable[] invoiceGkey = new Serializable[1];

        // Create test data
        MessageCollector mc = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // Create cargo Service Type
                ServiceType cargoServiceType = ServiceType.findOrCreateServiceType(
                        ExtractEntityEnum.INV, "PALLETIZE_CARGO", "CARGO_PALLETIZE_DESC");
                assertNotNull(cargoServiceType);
                cargoServiceTypeGkey[0] = cargoServiceType.getPrimaryKey();

                // Create empty rule for service type
                ServiceTariffRule serviceTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(cargoServiceType, _effectiveDate);
                // The service tariff rule starts empty. It later gets a criterion on the equipment
                // id GCCU3344211, the same id the chargeable event carries.
                assertNotNull(serviceTariffRule);
                serviceTariffRuleGkey[0] = serviceTariffRule.getPrimaryKey();

                // Create tariff
                Tariff tariff = Tariff.findOrCreateTariff(cargoServiceType, "CARGO_TARIFF", "CARGO_TARIFF");
                assertNotNull(tariff);
                tariffGkey[0] = tariff.getPrimaryKey();

                // Create currency
                Currency currency = Currency.findOrCreateCurrency(
                        "GCC_CURRENCY", "#", "GCC_CURRENCY", 2L);
                assertNotNull(currency);
                currencyGkey[0] = currency.getPrimaryKey();

                // Create tax group
                TaxGroup taxGrp = TaxGroup.findOrCreateTaxGroup("GCC_TX_GRP", "GCC_TX_GRP");
                assertNotNull(taxGrp);
                taxGroupGkey[0] = taxGrp.getPrimaryKey();

                // Create Customer
                Customer customer = Customer.findOrCreateCustomer(
                        "GCC", "GCC", currency, taxGrp, BizRoleEnum.LINEOP);
                assertNotNull(customer);
                customerGkey[0] = customer.getPrimaryKey();

                // Create Contract
                Contract contract = Contract.findOrCreateContract("GCC_CONTRACT", "GCC_CONTRACT", ContractTypeEnum.BASE);
                assertNotNull(contract);
                contractGkey[0] = contract.getPrimaryKey();

                // Connect customer with a contract
                CustomerContract customerContract
                        = CustomerContract.findOrCreateCustomerContract(customer, contract, null, _effectiveDate);
                assertNotNull(customerContract);
                customerContractGkey[0] = customerContract.getPrimaryKey();

                // Create volume discount type
                VolumeDiscountType volumeDiscountType = VolumeDiscountType.findOrCreateVolumeDiscountType(volumeGcDiscType, volumeGcDiscType);
                assertNotNull(volumeDiscountType);
                volumeDiscountTypeGkey[0] = volumeDiscountType.getPrimaryKey();

                // Create volume discount rule
                VolumeDiscountRule discountRule = VolumeDiscountRule.findOrCreateDiscountRule(volumeDiscountType, _effectiveDate);
                assertNotNull(discountRule);
                discountRuleGkey[0] = discountRule.getPrimaryKey();

                // Create volume discount rule with the service type for the tariff
                ValueHolder tariffRule = createRule(ArgoExtractField.BEXU_EVENT_TYPE.getFieldId(), cargoServiceType.getSrvctypeId(), tariff.getTariffId(), tariff.getTariffGkey());
                // populate the tariff in the rule
                discountRule.setVolumeDiscountRuleDto(tariffRule);


                // Add the equipment id to the empty rule for the service type
                ValueHolder serviceTypeRule = createRule(ArgoExtractField.BEXU_EQ_ID.getFieldId(), BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, "GCCU3344211", tariff.getTariffId(), tariff.getTariffGkey());
                // populate the tariff in the rule
                serviceTariffRule.setServiceTariffRuleDto(serviceTypeRule);

                // Set the volume charge for the customer / contract
                customerContract.setFieldValue(BillingField.CUSCON_VOLUME_DISCOUNT_TYPE, volumeDiscountType);
                // The invoice is generated for customer GCC, whose customer contract now carries
                // VOLGCGCC. The statistic checked later is keyed by that type together with the
                // contract and tariff.
                _hibernateApi.update(customerContract);

                // Add tariff rate
                TariffRate tariffRate =
                        TariffRate.findOrCreateTariffRate(contract, tariff, _effectiveDate, RateTypeEnum.VOLUME, 1.0, null, null, null, null, currency);

                // Associate tariff rate to contract
                Set<TariffRate> tariffRateList = new HashSet<TariffRate>();
                // A VOLUME rate of 1.0 is set for the contract and tariff. The set holding it is
                // assigned to the contract's CONTRACT_TARIFF_RATES below.
                tariffRateList.add(tariffRate);

                assertNotNull(tariffRate);
                tariffRateGkey[0] = tariffRate.getPrimaryKey();

                // Associate contract to tariff rate
                contract.setFieldValue(BillingField.CONTRACT_TARIFF_RATES, tariffRateList);

                // Two tiers, TIER1 and TIER2, are created with the numeric arguments passed
                // straight to findOrCreateTariffRateTier. Both go into the rate's RATE_TIERS set.
                TariffRateTier tariffRateTier1 = TariffRateTier.findOrCreateTariffRateTier(tariffRate, 1.0, null, 10.0, 1.0, "TIER1", null);
                assertNotNull(tariffRateTier1);
                tariffRateTier1Gkey[0] = tariffRateTier1.getPrimaryKey();

                TariffRateTier tariffRateTier2 = TariffRateTier.findOrCreateTariffRateTier(tariffRate, 10.0, null, 20.0, 1.0, "TIER2", null);
                assertNotNull(tariffRateTier2);
                tariffRateTier2Gkey[0] = tariffRateTier2.getPrimaryKey();

                // Associate tier rates to tariff rate
                Set<TariffRateTier> tariffRateTierList = new HashSet<TariffRateTier>();
                tariffRateTierList.add(tariffRateTier1);
                tariffRateTierList.add(tariffRateTier2);
                tariffRate.setFieldValue(BillingField.RATE_TIERS, tariffRateTierList);

                assertNotNull("Currency cannot be created for the given ID :" + currency, currency);

                // Create InvoiceType to collectBill
                InvoiceType invoiceType =
                        InvoiceType.findOrCreateInvoiceType("GCC_VOLUME_INVOICE", "GCC_VOLUME_INVOICE", ExtractEntityEnum.INV);
                invoiceTypeGkey[0] = invoiceType.getPrimaryKey();

                // Create invoiceType search criteria - For the Created EQID service to be collectBill
                SavedPredicate predicate = createInvoiceTypeFilterCriteria("GCCU3344211", "PALLETIZE_CARGO");
                // The invoice type's filter selects events with equipment id GCCU3344211, event
                // type PALLETIZE_CARGO and status QUEUED or PARTIAL. This matches the event
                // created below with status QUEUED.
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);
            }
        });

        // Any error registered in the setup transaction fails the test here, before the event and
        // the invoice are made.
        TestUtils.assertTrueResponseSuccess(mc);

        // Chargeable unit  - for palletize_cargo service for the eq id GCCU3344211
        createAndReturnChargeableUnitEvent("PALLETIZE_CARGO", "GCC", "GCCU3344211", _effectiveDate, _effectiveDate);

        // Generate invoice -for the eq id GCCU3344211 with Volume discount type VOLGCGCC
        invoiceGkey[0] = generateInvoice(currencyGkey[0], customerGkey[0], invoiceTypeGkey[0], _effectiveDate);
        // generateInvoice runs in its own session and fails the test on a BizViolation. Reaching
        // this assert means generate returned normally.
        assertNotNull(invoiceGkey[0]);

        // check volume discount statistic counted by the generated invoice
        MessageCollector mc1 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // Get Invoice
                Invoice invoice = Invoice.hydrate(invoiceGkey[0]);
                assertNotNull(invoice);

                // Obtain Contract Object
                Contract contract = Contract.hydrate(contractGkey[0]);
                assertNotNull(contract);

                // Obtain Tariff Object from Tariff
                Tariff tariff = Tariff.findTariff("CARGO_TARIFF");
                assertNotNull(tariff);

                // Obtain VolumeDiscount type object from Voume discount type
                VolumeDiscountType volDiscType = VolumeDiscountType.findVolumeDiscountType(volumeGcDiscType);
                assertNotNull(volDiscType);

                // Get the volume discount statistic for the discount type and contract ,tariff pair
                // Discount statistics updateded when the invoice was generated
                VolumeDiscountStatistic discountStatistic = getDiscountManager().getStatistic(volDiscType, contract, tariff);
                assertNotNull(discountStatistic);
                discountStatisticGkey[0] = discountStatistic.getPrimaryKey();

                // The general count of 10 matches the BEXU_QUANTITY of 10 set on the chargeable
                // event, so generating the invoice added the event's quantity to the statistic.
                assertEquals("Expected total count must be 10 as calculated above", Double.valueOf(10), discountStatistic.getVoldsGeneralCount());
            }
        });

        TestUtils.assertTrueResponseSuccess(mc1);

        // Delete invoice
        MessageCollector mc3 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Invoice inv = Invoice.hydrate(invoiceGkey[0]);
                // A failure in delete is registered on the bound message collector rather than
                // thrown. The assertTrueResponseSuccess after this transaction then reports it.
                try {

                    // Discount statistics are expected to be reverted when the invoice is deleted
                    getInvoiceManager().delete(inv);

                } catch (Exception inException) {
                    MessageCollector msgCollector = TransactionParms.getBoundParms().getMessageCollector();
                    msgCollector.registerExceptions(inException);

                }
            }
        });

        TestUtils.assertTrueResponseSuccess(mc3);


        MessageCollector mc2 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // Obtain VolumeDiscountType
                VolumeDiscountType volDiscountType = VolumeDiscountType.findVolumeDiscountType(volumeGcDiscType);
                assertNotNull(volDiscountType);

                // Obtain Contract
                Contract contrt = Contract.hydrate(contractGkey[0]);
                assertNotNull(contrt);

                // Obtain Tariff
                Tariff trf = Tariff.findTariff("CARGO_TARIFF");
                assertNotNull(trf);

                // Get the volume discount statistic for the discount type and contract ,tariff pair
                VolumeDiscountStatistic discountStatistic =
                        getDiscountManager().getStatistic(volDiscountType, contrt, trf);

                // The key is taken again so the cleanup below deletes this statistic row.
                discountStatisticGkey[0] = discountStatistic.getPrimaryKey();

                assertNotNull(discountStatistic);
                // After the invoice is deleted the general count is back to 0, so the deletion
                // reversed the 10 the invoice added.
                assertEquals("Expected total count must be 0 as calculated above", Double.valueOf(0), discountStatistic.getVoldsGeneralCount());

            }
        });

        TestUtils.assertTrueResponseSuccess(mc2);

        // Rows are removed with obsoletable delete off, each dependent before what it points to.
        // The tiers go before their rate, the customer contract before the customer, the statistic
        // before the rule and type, and the tariff before its service type.
        Roastery.getHibernateApi().setObsoletableDeleteEnabled(false);
        // Remove test data
        deleteCreatedData("InvoiceType", (invoiceTypeGkey[0] != null ? invoiceTypeGkey[0] : null));
        deleteCreatedData("CustomerContract", (customerContractGkey[0] != null ? customerContractGkey[0] : null));
        deleteCreatedData("Customer", (customerGkey[0] != null ? customerGkey[0] : null));
        deleteCreatedData("TariffRateTier", (tariffRateTier2Gkey[0] != null ? tariffRateTier2Gkey[0] : null));
        deleteCreatedData("TariffRateTier", (tariffRateTier1Gkey[0] != null ? tariffRateTier1Gkey[0] : null));
        deleteCreatedData("TariffRate", (tariffRateGkey[0] != null ? tariffRateGkey[0] : null));
        deleteCreatedData("VolumeDiscountStatistic", (discountStatisticGkey[0] != null ? discountStatisticGkey[0] : null));
        deleteCreatedData("VolumeDiscountRule", (discountRuleGkey[0] != null ? discountRuleGkey[0] : null));
        deleteCreatedData("ServiceTariffRule", (serviceTariffRuleGkey[0] != null ? serviceTariffRuleGkey[0] : null));
        deleteCreatedData("Tariff", (tariffGkey[0] != null ? tariffGkey[0] : null));
        deleteCreatedData("ServiceType", (cargoServiceTypeGkey[0] != null ? cargoServiceTypeGkey[0] : null));
        deleteCreatedData("Currency", (currencyGkey[0] != null ? currencyGkey[0] : null));
        deleteCreatedData("Contract", (contractGkey[0] != null ? contractGkey[0] : null));
        deleteCreatedData("TaxGroup", (taxGroupGkey[0] != null ? taxGroupGkey[0] : null));
        deleteCreatedData("VolumeDiscountType", (volumeDiscountTypeGkey[0] != null ? volumeDiscountTypeGkey[0] : null));
        Roastery.getHibernateApi().setObsoletableDeleteEnabled(true);
    }

    /**
     * Reloads the currency, invoice type and customer from their keys in a new session. It creates
     * an invoice dated _effectiveDate with the customer in both party slots and runs the invoice
     * manager's generate on it. endHibernate sits in finally, so the session closes even when
     * generate throws, and the primary key is read after the session ends.
     */
    private Serializable generateInvoice(Serializable inCurrencyGkey,
                                         Serializable inCustomerGkey,
                                         Serializable inInvoiceTypeGkey,
                                         Date inEffectiveDate) {

        startHibernateAtFcy111();

        // Obtain the currency object from currency Gkey
        Currency currency = Currency.hydrate(inCurrencyGkey);

        // Obtain the InvoiceType from key
        InvoiceType invoiceType = InvoiceType.hydrate(inInvoiceTypeGkey);

        // Obtain the Customer from key
        Customer customer = Customer.hydrate(inCustomerGkey);

        // Create those Invoices
        Invoice invoice = Invoice.createInvoice(_effectiveDate, invoiceType, customer, customer, currency);

        // Create the invoice
        try {
            // A BizViolation from generate becomes a test failure through failOnException,
            // carrying the given message.
            getInvoiceManager().generate(invoice, null, Boolean.valueOf(true));
        } catch (BizViolation inBizViolation) {
            failOnException("Unable to generate invoice", inBizViolation);
        } finally {
            endHibernate();
        }

        return invoice.getPrimaryKey();
    }

    /**
     * Null keys are skipped, so cleanup can pass every key even when the step that would fill one
     * never ran.
     */
    private void deleteCreatedData(String inEntityName, Serializable inGkey) {
        if (inGkey != null) {
            deleteTestData(getTestUserContext(), inEntityName, inGkey);
        }
    }


    /**
     * Looks the bean up on each call rather than caching it.
     */
    public IInvoiceManager getInvoiceManager() {
        IInvoiceManager invoiceManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
        return invoiceManager;
    }

    /**
     * Looks the bean up the same way as getInvoiceManager. The general cargo test uses it inside
     * its transactional callbacks.
     */
    public IVolumeDiscountManager getDiscountManager() {
        IVolumeDiscountManager discountManager = (IVolumeDiscountManager) Roastery.getBean("volumeDiscountManager");
        return discountManager;
    }

    /**
     * Builds an AND predicate with three children: equipment id equal to inEqId, event type equal
     * to inSrvcTypId, and status in QUEUED or PARTIAL. The children carry orders 0, 1 and 2, and
     * the AND node itself has order 1.
     */
    protected static SavedPredicate createInvoiceTypeFilterCriteria(String inEqId, String inSrvcTypId) {
        ValueHolder eqId = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EQ_ID, PredicateVerbEnum.EQ, inEqId, null, 0, false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE, PredicateVerbEnum.EQ, inSrvcTypId, null, 1, false, PredicateParmEnum.NO_PARM, null, null);
        ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 2);
        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false, PredicateParmEnum.NO_PARM, null, new ValueHolder[]{eqId, serviceType, queuedOrPartial});
        SavedPredicate savedPred = new SavedPredicate(primAnd);
        return savedPred;
    }

    /**
     * QUEUED_PARTIAL_VALUE gives the IN verb its two values, and QUEUED_PARTIAL_UI_VALUE is their
     * display string.
     */
    public static ValueHolder createQueuedOrPartialPredicateValueHolder(MetafieldId inStatusField, int inOrder) {
        ValueHolder queuedOrPartial = SavedPredicate.createPredicateValueHolder(inStatusField, PredicateVerbEnum.IN, QUEUED_PARTIAL_VALUE, QUEUED_PARTIAL_UI_VALUE, inOrder, false, PredicateParmEnum.NO_PARM, null, null);
        return queuedOrPartial;
    }

    /**
     * Builds a queued, unlocked, non-hazardous import event with a quantity of 10 for facility
     * FCY111. It saves and commits the event in a separate extract session. Any throwable rolls
     * the extract transaction back, and its message then fails the test through assertNull in
     * finally. The returned event carries the gkey assigned on save, which is asserted non-null.
     */
    protected ChargeableUnitEvent createAndReturnChargeableUnitEvent(String inEvntType, String inCustomerId, String inEqId, Date inStartTime, Date inEndTime) {
        Long bexuGkey = null;
        String errorMsg = null;

        ChargeableUnitEvent cue = new ChargeableUnitEvent();
        // The main session opens before the fields are set, because the facility and operator keys
        // are read from the thread context.
        startHibernateAtFcy111();
        cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, Long.valueOf(-999));
        cue.setFieldValue(ArgoExtractField.BEXU_QUANTITY, Double.valueOf(10));
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, inEvntType);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, "FCY111");
        cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, "CPX11");
        cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, inCustomerId);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
        // QUEUED is one of the two statuses the invoice type filter accepts, so the invoice picks
        // this event up.
        cue.setFieldValue(ArgoExtractField.BEXU_STATUS, QUEUED);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
        cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, inEqId);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, inStartTime);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, inEndTime);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);
        cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadOperatorKey());
        cue.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
        cue.setFieldValue(ArgoExtractField.BEXU_FREIGHT_KIND, FreightKindEnum.BBK.getKey());
        Session extractSession = null;
        try {
            // The event is saved through an extract session separate from the main one and
            // committed there.
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extractSession.saveOrUpdate(cue);
            extractSession.getTransaction().commit();
            bexuGkey = cue.getBexuGkey();
        } catch (Throwable t) {
            errorMsg = t.getLocalizedMessage();
            LOGGER.error(t.getLocalizedMessage());
            if (extractSession != null) {
                extractSession.getTransaction().rollback();
            }
        } finally {
            // assertNull uses the caught message as its failure text, so a failed save reports its
            // cause.
            assertNull(errorMsg, errorMsg);
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            endHibernate();
        }
        assertNotNull(bexuGkey);
        return cue;
    }

/*
   =====================================================================================================================
                                            Creation of required fields/parameters
                                            for unit testing
   =====================================================================================================================

 */

    private void createServiceTypes() {
        // Service types 1 and 2 are created for the INV extract entity, but only _serviceType1
        // appears in these tests' rule criteria.
        startHibernateAtFcy111();

        _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SRV_TYPE_ID_1, SRV_TYPE_DESC_1);
        _serviceType2 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SRV_TYPE_ID_2, SRV_TYPE_DESC_2);

        endHibernate();
    }

    private void createTariffs() {
        startHibernateAtFcy111();

        // These tariffs get a null service type, unlike the tariffs in the stepwise tests, which
        // are linked to one.
        _tariff1 = Tariff.findOrCreateTariff(null, TARIFF_ID_1, TARIFF_ID_1);
        _tariff2 = Tariff.findOrCreateTariff(null, TARIFF_ID_2, TARIFF_ID_2);

        endHibernate();
    }

    private void createContracts() {
        // Runs inside a session the caller has already opened, because this method opens none of
        // its own.
        _contract1 = Contract.findOrCreateContract(CONTRACT_ID_1, CONTRACT_ID_1, ContractTypeEnum.BASE);
    }

    // Discount rule keyed by the discount rule tariff gkey
    private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {
        // Passes BillingBizMetafield.DISCOUNT_RULE_TARIFF_GKEY as the second argument of the
        // five-argument createRule. The general cargo test calls that overload directly with
        // TARIFF_RULE_TARIFF_GKEY for a service tariff rule.
        return createRule(inMetafieldId, BillingBizMetafield.DISCOUNT_RULE_TARIFF_GKEY, inValue, inRuleId, inRuleGkey);
    }

    // Start of the day the given number of days before today in the given zone
    private Date getBeforeDate(int inDaysBefore, TimeZone inZone) {
        // The zone decides both which day counts as today and when that day starts, so two users
        // in different zones get different instants from the same call.
        return Date.from(LocalDate.now(inZone.toZoneId()).minusDays(inDaysBefore).atStartOfDay(inZone.toZoneId())
                .toInstant());
    }

    /**
     * These ids are static and not final. Several tests overwrite VOL_DS_TYPE_ID_1 with a unique
     * id, and the new value stays for every later test in the same run, including the lookup in
     * cleanUpData.
     */
    private static String VOL_DS_TYPE_ID_1 = "VOL DS TYPE TST ID 1";
    private static String VOL_DS_TYPE_DESC_1 = "VOL DS TYPE TST DESC 1";
    private static String SRV_TYPE_ID_1 = "SRV TYPE ID 1";
    private static String SRV_TYPE_DESC_1 = "SRV TYPE DESCRIPTION 1";
    private static String SRV_TYPE_ID_2 = "SRV TYPE ID 2";
    private static String SRV_TYPE_DESC_2 = "SRV TYPE DESCRIPTION 2";
    private static String TARIFF_ID_1 = "TARIFF ID 1";
    private static String TARIFF_ID_2 = "TARIFF ID 2";
    private static String CONTRACT_ID_1 = "TST CONTRACT 1";
    private static String CUST_ID_1 = "TST CUSTOMER 1";
    private static String TAX_GRP_ID_1 = "TST TAX GROUP 1";
    private static String CURRENCY_ID_1 = "CURRECNY ID 1";
    private static String CURRENCY_DESC_1 = "CURRENCY DESCRIPTION 1";
    private static String CURRENCY_SYMBOL_1 = "TST $";
    private static final String LENGTH = "length";
    private static final String TEU = "teu";

    /**
     * The instance fields hold what a test created so tearDown can delete it. JUnit 3 makes a new
     * instance per test method, so these fields start null in each test, while the static ids
     * above carry over.
     */
    private VolumeDiscountType _discountType1;
    private VolumeDiscountRule _discountRule;
    private ServiceType _serviceType1;
    private ServiceType _serviceType2;
    private Tariff _tariff1;
    private Tariff _tariff2;
    private Contract _contract1;
    private VolumeDiscountStatistic _discStatistic;
    private CustomerContract _customerContract1;
    private TaxGroup _taxGroup1;
    private Customer _customer1;
    private Currency _currency1;
    /**
     * Set in setUp and used as the creation date for rules, customer contracts and invoices.
     */
    private Date _effectiveDate;

        /*
         Declaration for adding constants for testing general cargo billing for extract facility
         */

    private static final String QUEUED = "QUEUED";
    /**
     * The status values for the IN predicate built by createQueuedOrPartialPredicateValueHolder.
     * QUEUED is also the status given to each chargeable event.
     */
    private static Serializable[] QUEUED_PARTIAL_VALUE = new Serializable[]{QUEUED, "PARTIAL"};
    private static String QUEUED_PARTIAL_UI_VALUE = "[QUEUED,PARTIAL]";

    /**
     * Used for the error-level log lines in testEquipmentLengthToTueMap and
     * createAndReturnChargeableUnitEvent.
     */
    private static final Logger LOGGER = Logger.getLogger(VolumeDiscountManagerSaTestSuite.class);


}
