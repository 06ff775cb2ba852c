/*
 * Exercises the validation rules for creating tariff rate tiers through the CRUD delegate. The
 * test first builds a service type, tariff and tier-type tariff rate inside a Hibernate unit of
 * work and keeps only the rate's gkey. It then sends create requests for "TariffRateTier" outside
 * that unit of work. One request is expected to be rejected, one to succeed and one to be rejected
 * as a duplicate. Between the requests it reopens a unit of work to confirm that the accepted tier
 * can be found by rate and minimum quantity.
 */
package com.talbero.billing.business;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class BillingTestSetupSaTestSuite extends AbstractBillingTestCase {

	public BillingTestSetupSaTestSuite(String inName) {
         super(inName);
    }

    public static Test suite() {
        return new TestSuite(BillingTestSetupSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * All three create requests use the same rate gkey and the same minimum quantity of 10.0, so
     * that the third request collides with the tier created by the second.
     */
    public void testTariffRateTier() {
         Double minQty1 = 10.0d;
         // The findOrCreate calls return existing rows when present, so reruns reuse the same
         // service type, tariff and rate instead of failing on duplicates.
         startHibernateAtFcy111();

                 // create service type
                 ServiceType serviceType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "S01", "S01");
                 // create tariff
                 Tariff tariff = Tariff.findOrCreateTariff(serviceType, "T01", "T01");

             //Create tariff rate
             TariffRate rate = TariffRate.findOrCreateTariffRate(
               _baseContract1,//CONTRACT
               tariff, //TARIFF
               _lastMonth,// EFFECTIVE_DATE
               RateTypeEnum.TIER,//RATE_TYPE
               100d,//RATE
               null,//MINIMUM_RATE
               null,//MAXIMUM_RATE
               null,//ROUNDING_METHOD
               null,//INVOICE_ROUNDING
               _canadianCurrency//CURRENCY
             );
             // Only the gkey is carried past endHibernate, because the rate object belongs to the
             // unit of work being closed and is reloaded later with hydrate.
             assertNotNull("Tariff rate cannotbe created for Tariff : " + tariff.getTariffId()+", Contract : "+_baseContract1.getContractId(), rate);

             //Get tariff rate details
             Long rateGkey = rate.getRateGkey();

             // The unit of work is ended before the CrudDelegate requests, so they run outside the
             // test's own session.
             endHibernate();

             FieldChanges fieldChanges = new FieldChanges();
             fieldChanges.setFieldChange(BillingField.TIER_TARIFF_RATE, rateGkey);
             fieldChanges.setFieldChange(BillingField.TIER_MIN_QUANTITY, minQty1);
             fieldChanges.setFieldChange(BillingField.TIER_FLAT_RATE_AMOUNT, null);
             fieldChanges.setFieldChange(BillingField.TIER_AMOUNT_PER_UNIT, null);
             fieldChanges.setFieldChange(BillingField.TIER_DESCRIPTION, "TIER1");

             BizResponse br = CrudDelegate.requestCreate(_user, "TariffRateTier", null, fieldChanges);
             // Both TIER_FLAT_RATE_AMOUNT and TIER_AMOUNT_PER_UNIT are null here, so the request
             // must fail with the mandatory flat-or-unit-rate key.
             assertResponseFailed("TariffRate created without flat or unit rate!", br, BillingPropertyKeys.TIER_FLAT_RATE_OR_UNIT_RATE_MANDATORY);

             fieldChanges = new FieldChanges();
             fieldChanges.setFieldChange(BillingField.TIER_TARIFF_RATE, rateGkey);
             fieldChanges.setFieldChange(BillingField.TIER_MIN_QUANTITY, minQty1);
             fieldChanges.setFieldChange(BillingField.TIER_FLAT_RATE_AMOUNT, null);
             fieldChanges.setFieldChange(BillingField.TIER_AMOUNT_PER_UNIT, 200d);
             fieldChanges.setFieldChange(BillingField.TIER_DESCRIPTION, "TIER1");

             // Supplying only a per-unit amount of 200 is enough to pass that check.
             br = CrudDelegate.requestCreate(_user, "TariffRateTier", null, fieldChanges);
             assertTrueResponseSuccess(br);


             startHibernateAtYard1111();
             // get tariff rate tier
             rate = TariffRate.hydrate(rateGkey);
             // The tier is looked up by its rate and a minimum quantity of 10.0, which confirms
             // that the accepted request was persisted under that pair.
             TariffRateTier rateTier = TariffRateTier.findTariffRateTier(rate, minQty1);
             assertNotNull(rateTier);
             endHibernate();


            fieldChanges = new FieldChanges();
             fieldChanges.setFieldChange(BillingField.TIER_TARIFF_RATE, rateGkey);
             fieldChanges.setFieldChange(BillingField.TIER_MIN_QUANTITY, minQty1);
             fieldChanges.setFieldChange(BillingField.TIER_FLAT_RATE_AMOUNT, null);
             fieldChanges.setFieldChange(BillingField.TIER_AMOUNT_PER_UNIT, new Double(200));
             fieldChanges.setFieldChange(BillingField.TIER_DESCRIPTION, "TIER2");

             br = CrudDelegate.requestCreate(_user, "TariffRateTier", null, fieldChanges);
             // The description changes from TIER1 to TIER2 while rate and minimum quantity stay
             // the same. The expected NON_UNIQUE_TIER failure therefore shows that uniqueness is
             // judged on rate plus minimum quantity, not on the description.
             assertResponseFailed("TariffRate Tier no more unique!", br, BillingPropertyKeys.NON_UNIQUE_TIER);

     }


    /**
     * Allows the suite to be run from the command line with the JUnit text runner.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
