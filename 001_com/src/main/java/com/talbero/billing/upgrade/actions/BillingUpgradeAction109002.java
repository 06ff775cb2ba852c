/*
 * Upgrade step for build 109002 that copies the GL code strings stored on tariffs, tax types,
 * discount types, tariff rates and rate tiers into GlCode entities, each tied to a complex. All
 * five passes run in one persistence transaction under the system user context. Each pass queries
 * the entities whose GL code field is not null and calls GlCode.findOrCreateGlCode with the code
 * as both its first and second argument. Errors come back through the collector returned by the
 * persistence template, and a warning is logged when it holds any.
 */
package com.talbero.billing.upgrade.actions;

import com.talbero.argo.business.model.Complex;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.model.DiscountType;
import com.talbero.billing.business.model.GlCode;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffRateTier;
import com.talbero.billing.business.model.TaxType;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Creates the 'New Model' Gl Codes based on the 'Old Model' Gl Code fields on the same entities.
 */

public class BillingUpgradeAction109002  extends AbstractUpgradeAction {
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {

        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // All five passes share one transaction, and any failure is reported through the returned
        // collector, which is checked for errors below.
        MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {

                // Each pass calls findOrCreateGlCode, so the same code on several entities of one
                // complex reaches it several times; the order of the passes decides which entity
                // is seen first.
                createGlCodeForTariffs();
                createGlCodeForTaxTypes();
                createGlCodeForDiscountTypes();
                createGlCodeForTariffRates();
                createGlCodeForTariffRateTiers();
            }
        });

        // A failed upgrade is only logged here; the collector with its errors is still returned
        // for the caller to act on.
        if (message.hasError()) {
            LOGGER.warn("upgradeTask for action BillingUpgradeAction109002: failed upgrade with severe errors");
        }
        LOGGER.info("Upgrade action BillingUpgradeAction109002 completed");
        return message;
    }


    /**
     * Each discount GL code is paired with the discount's own complex. Entities with a null code
     * are logged and skipped, although the query already excludes them.
     */
    private static void createGlCodeForDiscountTypes() {
        List entities = getEntities("DiscountType", getDiscountTypeFields(),BillingField.DISCOUNT_GL_CODE);
        for (Object entity : entities) {
            DiscountType discountType = (DiscountType)entity;
            if (discountType != null) {
                String code = discountType.getDiscountGlCode();
                if (code != null) {
                Complex complex = discountType.getDiscountComplex();
                createGlCode(code,complex);
                }
                else
                LOGGER.info("No Gl code present for this entity : " +discountType.toString());
            }
        }
    }

    private static void createGlCodeForTaxTypes() {
        List entities = getEntities("TaxType", getTaxTypeFields(),BillingField.TAX_GL_CODE);
        for (Object entity : entities) {
            TaxType taxType = (TaxType)entity;
            if (taxType != null) {
                String code = taxType.getTaxGlCode();
                if (code != null) {
                    Complex complex = taxType.getTaxComplex();
                    createGlCode(code,complex);
                }
                else
                    LOGGER.info("No Gl code present for this entity : " +taxType.toString());
            }
        }
    }

    /**
     * A tier has no complex of its own, so the complex is reached from tier to tariff rate to
     * tariff; this requires each tier to have a rate and each rate a tariff.
     */
    private static void createGlCodeForTariffRateTiers() {
        List entities = getEntities("TariffRateTier", getTariffRateTierFields(),BillingField.TIER_GL_CODE);
        for (Object entity : entities) {
            TariffRateTier rateTier = (TariffRateTier)entity;
            if (rateTier != null) {
                String code = rateTier.getTierGlCode();
                if (code != null) {
                    Complex complex = rateTier.getTierTariffRate().getRateTariff().getTariffComplex();
                    createGlCode(code,complex);
                }
                else
                    LOGGER.info("No Gl code present for this entity : " +rateTier.toString());
            }
        }
    }

    /**
     * A rate takes the complex of its parent tariff.
     */
    private static void createGlCodeForTariffRates() {
        List entities = getEntities("TariffRate", getTariffRateFields(),BillingField.RATE_GL_CODE);
        for (Object entity : entities) {
            TariffRate rate = (TariffRate)entity;
            if (rate != null) {
                String code = rate.getRateGlCode();
                if (code != null) {
                    Complex complex = rate.getRateTariff().getTariffComplex();
                    createGlCode(code,complex);
                }
                else
                    LOGGER.info("No Gl code present for this entity : " +rate.toString());
            }
        }
    }

    private static void createGlCodeForTariffs() {
        List entities = getEntities("Tariff", getTariffFields(),BillingField.TARIFF_GL_CODE);
        for (Object entity : entities) {
            Tariff tariff = (Tariff)entity;
            if (tariff != null) {
                String code = tariff.getTariffGlCode();
                if (code != null) {
                    Complex complex = tariff.getTariffComplex();
                    createGlCode(code,complex);
                }
                else
                    LOGGER.info("No Gl Code present for this entity : " +tariff.toString());
            }
        }
    }

    /**
     * Builds a domain query over the named entity with the given fields and a not-null predicate
     * on the GL code field, so only entities carrying an old-model code are returned. An entity
     * type with none yields an empty list, and that pass does nothing.
     */
    private static List getEntities(String inEntityName,MetafieldIdList inQueryFields,MetafieldId inGLCodeFieldId) {

        DomainQuery query = QueryUtils.createDomainQuery(inEntityName)
                .addDqFields(inQueryFields)
                .addDqPredicate(PredicateFactory.isNotNull(inGLCodeFieldId));
        List entities = HibernateApi.getInstance().findEntitiesByDomainQuery(query);
        return entities;
    }

    /**
     * The code string is passed as both of the first two arguments.
     */
    private static GlCode createGlCode(String inCode,Complex inComplex) {
        return GlCode.findOrCreateGlCode(inCode,inCode,inComplex);
    }

    /**
     * Each field list names an identifying or parent field, the gkey, and the GL code field that
     * the query also filters on as not null.
     */
    private static MetafieldIdList getDiscountTypeFields() {
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(BillingField.DISCOUNT_ID);
        fields.add(BillingField.DISCOUNT_GKEY);
        fields.add(BillingField.DISCOUNT_GL_CODE);
        return fields;
    }

    /**
     * Includes the tier's tariff rate, which createGlCodeForTariffRateTiers follows to find the
     * complex.
     */
    private static MetafieldIdList getTariffRateTierFields() {
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(BillingField.TIER_TARIFF_RATE);
        fields.add(BillingField.TIER_GKEY);
        fields.add(BillingField.TIER_GL_CODE);
        return fields;
    }

    private static MetafieldIdList getTaxTypeFields() {
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(BillingField.TAX_ID);
        fields.add(BillingField.TAX_GKEY);
        fields.add(BillingField.TAX_GL_CODE);
        return fields;
    }

    private static MetafieldIdList getTariffRateFields() {
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(BillingField.RATE_TARIFF);
        fields.add(BillingField.RATE_GKEY);
        fields.add(BillingField.RATE_GL_CODE);
        return fields;
    }

    private static MetafieldIdList getTariffFields() {
        MetafieldIdList fields = new MetafieldIdList();
        fields.add(BillingField.TARIFF_ID);
        fields.add(BillingField.TARIFF_GKEY);
        fields.add(BillingField.TARIFF_GL_CODE);
        return fields;
    }

    private Integer _buildNumber = 109002;
    private static final Logger LOGGER = Logger.getLogger(BillingUpgradeAction109002.class);
}
