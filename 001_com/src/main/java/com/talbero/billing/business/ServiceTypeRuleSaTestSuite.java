/*
 * Tests the bilCopyTariffRuleToToday business operation. A first transaction creates a service
 * type, a service tariff rule dated in the previous month and a tariff, and sets a rule on
 * equipment id that points to that tariff. The keys go out of the callback through one-element
 * arrays. A CRUD request then names the rule by gkey and runs the copy. A second transaction
 * checks that a rule for the service type is found at today's date.
 */
package com.talbero.billing.business;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import junit.framework.TestCase;

import org.apache.log4j.Level;

public class ServiceTypeRuleSaTestSuite extends BaseBillingTestCase {

    public ServiceTypeRuleSaTestSuite(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Framework logging is turned down to WARN for the test; tearDown sets it to ERROR.
        LogUtils.setFrameworkLogLevel(Level.WARN);

    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    public void testCopyServiceRule() {
        // One-element arrays let the anonymous callbacks pass keys back to the enclosing method,
        // since captured locals must be final.
        final Serializable[] serviceRuleGkey = new Serializable[1];
        final Serializable[] cargoServiceTypeGkey = new Serializable[1];
        // invoke runs doInTransaction and returns a MessageCollector, whose success is asserted
        // after the callback returns.
        MessageCollector mc = sessionForFacility111().invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                ServiceType cargoServiceType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "SHIFT_CARGO", "SHIFT_CARGO");
                TestCase.assertNotNull(cargoServiceType);
                cargoServiceTypeGkey[0] = cargoServiceType.getPrimaryKey();

                // The calendar uses the facility's time zone, the same zone used later for today's
                // date.
                Calendar cal = Calendar.getInstance(ContextHelper.getThreadFacility().getTimeZone());
                // A default Calendar is lenient, so day -5 rolls back into the previous month. Day
                // 0 is that month's last day, so after a 30-day month this gives the 25th. The
                // time fields are then cleared to midnight, so the rule always starts before
                // today.
                cal.set(Calendar.DAY_OF_MONTH, -5);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                Date oldDate = cal.getTime();
                ServiceTariffRule serviceTariffRule = ServiceTariffRule.findOrCreateServiceTariffRule(cargoServiceType, oldDate);
                TestCase.assertNotNull(serviceTariffRule);
                serviceRuleGkey[0] = serviceTariffRule.getPrimaryKey();

                Tariff tariff = Tariff.findOrCreateTariff(cargoServiceType, "SHIFT_TARIFF", "SHIFT_TARIFF");
                TestCase.assertNotNull(tariff);
                // Builds a rule matching BEXU_EQ_ID against the given equipment id and resolving
                // to this tariff's id and gkey.
                ValueHolder serviceTypeRule = BaseBillingTestCase.createRule(ArgoExtractField.BEXU_EQ_ID.getFieldId(), BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, "GCCU3344211", tariff.getTariffId(), tariff.getTariffGkey());
                serviceTariffRule.setServiceTariffRuleDto(serviceTypeRule);
            }
        });
        TestUtils.assertTrueResponseSuccess(mc);

        BizRequest request = new BizRequest(getTestUserContextAtYrd1111());
        // The operation names the ServiceTariffRule entity, has no field changes, and carries only
        // the gkey of the rule created above.
        CrudOperation crudOperation = new CrudOperation(null, 1, "ServiceTariffRule", new FieldChanges(), new Serializable[]{serviceRuleGkey[0]});
        request.addCrudOperation(crudOperation);
        BizResponse bizResponse = CrudDelegate.executeBizRequest(request, "bilCopyTariffRuleToToday");
        TestUtils.assertTrueResponseSuccess(bizResponse);


        MessageCollector mc1 = sessionForFacility111().invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                ServiceType serviceType = ServiceType.hydrate(cargoServiceTypeGkey[0]);
                // Today's date is taken in the facility time zone, so it lines up with the old
                // rule date computed in the same zone.
                Date todayDate = ArgoUtils.getDSTSafeCurrentDate(ContextHelper.getThreadFacility().getTimeZone());
                ServiceTariffRule serviceTariffRule = ServiceTariffRule.findServiceTariffRule(serviceType, todayDate);
                TestCase.assertNotNull(serviceTariffRule);
            }
        });
        TestUtils.assertTrueResponseSuccess(mc1);

    }

}
