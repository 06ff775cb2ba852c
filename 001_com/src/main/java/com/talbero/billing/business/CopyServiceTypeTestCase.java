/*
 * Tests copying tariffs and tariff rules from one service type to another, and the
 * one-rule-per-day rule for service tariff rules. Before each test, setUp creates two service
 * types and empties their tariff and rule collections. It gives each service type one tariff and
 * stores one service tariff rule for the first type, dated now, with a predicate mapped to the
 * first tariff. Each test wraps its work in startHibernateAtFcy111 and endHibernate pairs, and
 * reopens a fresh unit of work whenever it needs to read persisted results. tearDown deletes
 * everything setUp or the tests may have created, removing dependents before their parents.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Level;

/**
 * Contains tests for copying tariffs and rules between service types and for
 * the uniqueness of service tariff rules per day.
 *
 */
public class CopyServiceTypeTestCase extends BaseBillingTestCase {


    private static final String _SERVICE_TYPE_ID1 = "SRVCtest1";
    private static final String _SERVICE_TYPE_DESCRIPTION1 = "Service Type ONE";
    private static final String _SERVICE_TYPE_ID2 = "SRVCtest2";
    private static final String _SERVICE_TYPE_DESCRIPTION2 = "Service Type TWO";
    private static final String _TARIFF_ID1 = "TAR1-Test";
    private static final String _TARIFF_DESCRIPTION1 = "Tariff ONE";
    private static final String _TARIFF_ID2 = "TAR2-Test";
    private static final String _TARIFF_DESCRIPTION2 = "Tariff TWO";
    private ServiceType _serviceType1;
    private ServiceType _serviceType2;
    private Date _effectiveDate;
    private Tariff _tariff1;
    private Tariff _tariff2;
    /**
     * Created in setUp for _serviceType1 with _effectiveDate, and used both as the copy source and
     * as the existing rule that blocks a second rule on the same day.
     */
    private ServiceTariffRule _servTariffRule;
    private ValueHolder _rule;
    private ValueHolder _rule2;
    private UserContext _user;
    /**
     * Set only when a second rule is actually created, so cleanUpData deletes it only in that
     * case.
     */
    private ServiceTariffRule _servTariffRule2;

    public CopyServiceTypeTestCase(String inS) {
        super(inS);
    }


    public void testCopyServiceType() throws BizViolation {
        try {
            startHibernateAtFcy111();
            HibernateApi.getInstance().refresh(_serviceType1);
            HibernateApi.getInstance().refresh(_serviceType2);
            // The same date is passed as both date arguments of the copy.
            _serviceType1.copyTariffsAndRulesTo(_effectiveDate, _effectiveDate, _serviceType2);

            // The unit of work is closed here and reopened below, so the assertion reads the
            // copied tariffs as persisted rather than as held in the copying session.
            endHibernate();

            //Restart

            startHibernateAtFcy111();
            HibernateApi.getInstance().refresh(_serviceType1);

            HibernateApi.getInstance().refresh(_serviceType2);

            // After setUp each service type holds one tariff of its own, so equal counts can only
            // result from the state written by the copy.
            assertEquals("Wrong number of tariffs in service type " + _serviceType2.getSrvctypeId(),
                    _serviceType1.getSrvctypeTariffs().size(), _serviceType2.getSrvctypeTariffs().size());


        } finally {
            endHibernate();
        }
    }


    public void testCopyServiceRule() throws BizViolation {
        try {
            //check creation of rule with same day fails
            startHibernateAtFcy111();
            HibernateApi.getInstance().refresh(_servTariffRule);
            // The calendar uses the thread user's time zone, so its date is the same day as the
            // _effectiveDate that setUp gave the existing rule.
            Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
            try {
                _servTariffRule2 = ServiceTariffRule.findOrCreateServiceTariffRule(_servTariffRule.getSrvctarServiceType(),
                		cal.getTime());
                // If creation unexpectedly succeeds, _servTariffRule2 is already assigned before
                // fail runs, so tearDown still deletes the extra rule.
                fail("2 service rules created with same day!");

            } catch (BizFailure bf) {
                // The uniqueness check surfaces as a BizFailure whose cause is a BizViolation, and
                // the test checks both the cause's class and its message key.
                assertEquals(bf.getCause().getClass(), BizViolation.class);
                assertEquals(((BizViolation)bf.getCause()).getMessageKey().getKey(), BillingPropertyKeys.NON_UNIQUE_SERVICE_TARIFF_RULE.getKey());
            }


        }
        finally {
            endHibernate();
        }

        try {
            //Restart

            startHibernateAtFcy111();
            Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
            // Moving one day forward avoids the same-day check, so findOrCreate must now return a
            // new rule for the same service type.
            cal.add(Calendar.DAY_OF_YEAR, 1);

            //no exception this time as date not same
            HibernateApi.getInstance().refresh(_servTariffRule);
            _servTariffRule2 = ServiceTariffRule.findOrCreateServiceTariffRule(_servTariffRule.getSrvctarServiceType(),
            		cal.getTime());

            assertNotNull(_servTariffRule2);

        } finally {
            endHibernate();
        }

    }

    /**
     * Builds an entity-mapping predicate meaning "metafield equals value", not negated and with no
     * next or sub predicate. Its mapped values hold a single FieldValue that ties the predicate to
     * a tariff. setUp passes the tariff id and gkey as the last two arguments.
     */
    private static ValueHolder createRule(String inMetafieldId, Object inValue, String inRuleId, Long inRuleGkey) {
        ValueObject vao = new ValueObject("EntityMappingPredicate");
        FieldValue fv1 = new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, inRuleGkey, inRuleId);
        FieldValue[] fv = {fv1};
        // The metafield id string is resolved through MetafieldIdFactory. For example, setUp
        // passes "bexuEventType" with the value "SRVCtest1".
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

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        try {
            startHibernateAtFcy111();
            _user = ContextHelper.getThreadUserContext();
            _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _SERVICE_TYPE_ID1, _SERVICE_TYPE_DESCRIPTION1);
            _serviceType2 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, _SERVICE_TYPE_ID2, _SERVICE_TYPE_DESCRIPTION2);
            _effectiveDate = new Date();

            // The collections are cleared because findOrCreate may return service types left from
            // an earlier run, and the tariff count compared in testCopyServiceType must start from
            // what this setUp adds.
            if (_serviceType1.getSrvctypeTariffs() != null)
                _serviceType1.getSrvctypeTariffs().clear();


            if (_serviceType1.getSrvctypeTariffRules() != null)
                _serviceType1.getSrvctypeTariffRules().clear();


            if (_serviceType2.getSrvctypeTariffs() != null)
                _serviceType2.getSrvctypeTariffs().clear();


            if (_serviceType2.getSrvctypeTariffRules() != null)
                _serviceType2.getSrvctypeTariffRules().clear();


            _tariff1 = Tariff.findOrCreateTariff(_serviceType1, _TARIFF_ID1, _TARIFF_DESCRIPTION1);
            _tariff2 = Tariff.findOrCreateTariff(_serviceType2, _TARIFF_ID2, _TARIFF_DESCRIPTION2);


            // The rule's date is the current instant, which testCopyServiceRule relies on to
            // provoke the same-day uniqueness failure.
            _servTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(_serviceType1, _effectiveDate);
            _rule = createRule("bexuEventType", _SERVICE_TYPE_ID1, _tariff1.getTariffId(), _tariff1.getTariffGkey());

            _servTariffRule.setServiceTariffRuleDto(_rule);
            // The framework log level is lowered to WARN and this class is kept at INFO before the
            // save.
            LogUtils.setFrameworkLogLevel(Level.WARN);
            LogUtils.setLogLevel(getClass(), Level.INFO);
            HibernateApi.getInstance().saveOrUpdate(_servTariffRule);


        } finally {
            endHibernate();
        }
    }

    @Override
    protected void tearDown() throws Exception {
        cleanUpData();
        super.tearDown();
    }

    /**
     * Deletes in dependency order: service tariff rules, then each tariff's rates, then tariffs,
     * then service types. Each step is guarded by a null check, so cleanup still works when setUp
     * stopped partway through.
     */
    private void cleanUpData() {

        if (_servTariffRule != null)
            deleteTestData(_user, "ServiceTariffRule", _servTariffRule.getSrvctarGkey());

        if (_servTariffRule2 != null)
            deleteTestData(_user, "ServiceTariffRule", _servTariffRule2.getSrvctarGkey());


        if (_tariff1 != null) {
            deleteTariffRates(_tariff1);
            deleteTestData(_user, "Tariff", _tariff1.getTariffGkey());
        }

        if (_tariff2 != null) {
            deleteTariffRates(_tariff2);
            deleteTestData(_user, "Tariff", _tariff2.getTariffGkey());
        }

        if (_serviceType1 != null)
            deleteTestData(_user, "ServiceType", _serviceType1.getSrvctypeGkey());

        // For the second service type, tariffs are found by query rather than through _tariff2.
        // This also removes tariffs that copyTariffsAndRulesTo added to it, which no field of this
        // test refers to.
        if (_serviceType2 != null) {
            try {
                startHibernateAtFcy111();
                DomainQuery dq = QueryUtils.createDomainQuery("Tariff").addDqPredicate(PredicateFactory.eq(BillingField.TARIFF_SERVICE_TYPE, _serviceType2.getSrvctypeGkey()));
                List tariffList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
                for (Object tariffObj : tariffList) {
                    Tariff tariff = (Tariff) tariffObj;
                    HibernateApi.getInstance().delete(tariff);
                }
            } finally {
                endHibernate();
            }
            // Runs after the unit of work that deleted the tariffs has ended, so the service type
            // is deleted only once its tariffs are gone.
            deleteTestData(_user, "ServiceType", _serviceType2.getSrvctypeGkey());
        }


    }

    /**
     * Deletes every tariff rate whose RATE_TARIFF is the given tariff, so the tariff itself can be
     * deleted afterwards.
     */
    private void deleteTariffRates(Tariff inTariff) {
        try {
            startHibernateAtFcy111();
            DomainQuery domainQuery = QueryUtils.createDomainQuery("TariffRate").addDqPredicate(
                    PredicateFactory.eq(BillingField.RATE_TARIFF, inTariff.getTariffGkey()));
            List rateList = HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery);
            for (Object rateObj : rateList) {
                TariffRate rate = (TariffRate) rateObj;
                HibernateApi.getInstance().delete(rate,true);
            }
        } finally {
            endHibernate();
        }
    }


}
