/*
 * Stores one discount rule per volume discount type and effective calendar day, with the rule
 * condition held as a tree of EntityMappingPredicate records. findOrCreateDiscountRule looks for a
 * rule of the given type whose effective date falls on the same day in the thread user's time
 * zone, and saves a new one when none is found. The Dto accessors expose the tree as a ValueHolder
 * and replace it by deleting the old tree first. validateChanges rejects a second rule of the same
 * type on the same day, and otherwise walks the tree to report the first condition left without a
 * value.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.model.EntityMappingValue;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 *  This class designed to support storage of discount rule records.
 *  Rule could be created effective from a specified date for particular discount type
 *
 */
public class VolumeDiscountRule extends VolumeDiscountRuleHbr {

    /*
     *  @see EntityMappingPredicate
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public ValueHolder getVolumeDiscountRuleDto() {
        // Returns null when no rule tree is attached, so callers must handle a rule that has no
        // condition yet.
        EntityMappingPredicate rules = getVolmrVolumeDiscountRules();

        return rules == null ? null : rules.getEntityMappingVao();
    }

    public void setVolumeDiscountRuleDto(Object inValue) {

        // The old tree is deleted before the replacement is built, so passing null removes the
        // existing condition and leaves the rule with none.
        EntityMappingPredicate oldRules = getVolmrVolumeDiscountRules();
        if (oldRules != null) {
            HibernateApi.getInstance().delete(oldRules);
        }

        // A non-null argument must be a ValueHolder; any other type fails this cast with a
        // ClassCastException.
        EntityMappingPredicate rules = inValue == null ? null : new EntityMappingPredicate((ValueHolder) inValue);

        setVolmrVolumeDiscountRules(rules);
    }

    public static VolumeDiscountRule findOrCreateDiscountRule(VolumeDiscountType inDiscountType,
                                                              Date inEffectiveDate) {
        // Matching is by calendar day, so an effective date at 10:30 finds a rule stored with
        // 00:00 on that same day.
        VolumeDiscountRule discountRule = findDiscountRule(inDiscountType, inEffectiveDate);
        if (discountRule == null) {
            discountRule = createDiscountRule(inDiscountType, inEffectiveDate);
        }

        return discountRule;
    }

    /**
     * Unlike findOrCreateDiscountRule, this does not look for an existing rule on that day before
     * saving.
     */
    public static VolumeDiscountRule createDiscountRule(VolumeDiscountType inDiscountType,
                                                        Date inEffectiveDate) {
        VolumeDiscountRule discountRule = new VolumeDiscountRule();
        discountRule.setVolmrVolumeDiscountType(inDiscountType);
        discountRule.setVolmrEffectiveDate(inEffectiveDate);
        // The rule is saved as soon as type and date are set, before any rule tree is attached.
        Roastery.getHibernateApi().save(discountRule);
        return discountRule;
    }

    @Nullable
    private static VolumeDiscountRule findDiscountRule(VolumeDiscountType inDiscountType, Date inEffectiveDate) {
        // Day bounds are computed in the thread user's time zone, so one instant can fall on
        // different days for users in different zones.
        Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        cal.setTime(inEffectiveDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date startOfDay = cal.getTime();

        // The calendar is already at midnight, so only the time fields move; an input of 14:05
        // gives the range 00:00:00.000 to 23:59:59.999 of that day.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        Date endOfDay = cal.getTime();

        DomainQuery dq = QueryUtils.createDomainQuery("VolumeDiscountRule")
                .addDqPredicate(PredicateFactory.eq(BillingField.VOLMR_VOLUME_DISCOUNT_TYPE, inDiscountType))
                .addDqPredicate(PredicateFactory.between(BillingField.VOLMR_EFFECTIVE_DATE, startOfDay, endOfDay));
        return (VolumeDiscountRule) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        MetafieldIdList uniqueFields = new MetafieldIdList();
        uniqueFields.add(BillingField.VOLMR_EFFECTIVE_DATE);
        uniqueFields.add(BillingField.VOLMR_VOLUME_DISCOUNT_TYPE);

        // Uses the entity's current effective date rather than the value in inChanges, and builds
        // the same day range as findDiscountRule.
        Date effectiveDate = getVolmrEffectiveDate();
        Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        cal.setTime(effectiveDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date startOfDay = cal.getTime();

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

        Date endOfDay = cal.getTime();

        DomainQuery dq = QueryUtils.createDomainQuery("VolumeDiscountRule");

        //Two entities can't be created on same day for same discount type
        dq.addDqPredicate(PredicateFactory.eq
                (BillingField.VOLMR_VOLUME_DISCOUNT_TYPE, getVolmrVolumeDiscountType().getVolmtypeGkey()));
        dq.addDqPredicate(PredicateFactory.between(BillingField.VOLMR_EFFECTIVE_DATE, startOfDay, endOfDay));

        // A saved rule excludes its own record, so saving it again on the same day does not count
        // as a duplicate of itself.
        if (getVolmrGkey() != null) {
            dq.addDqPredicate(PredicateFactory.ne(BillingField.VOLMR_GKEY, getVolmrGkey()));
        }

        if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
            // The shared formatter is cloned because SimpleDateFormat keeps mutable state and must
            // not be used by several threads at once.
            bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_DISCOUNT_RULE, bv, null,
                    ((SimpleDateFormat) DAY_FORMAT.clone()).format(effectiveDate),
                    getVolmrVolumeDiscountType().getVolmtypeId());
        } else if (bv == null) {
            // Condition values are checked only when there is no duplicate and no violation from
            // the parent, so at most one kind of problem is reported.
            bv = allValuesSet(getVolmrVolumeDiscountRules());
        }

        return bv;
    }

    /**
     * Depth-first walk returning the first incomplete condition, or null. A node with a
     * sub-predicate is treated as a group, and only its children are checked. A leaf with no value
     * list yields a violation naming its metafield, verb and value, or only the verb when the
     * metafield is null. A leaf whose first value is null yields the tariff-rule violation.
     * Siblings are reached through the next-predicate link only while no violation has been found.
     */
    @Nullable
    private BizViolation allValuesSet(EntityMappingPredicate inEntityMappingPredicate) {
        if (inEntityMappingPredicate == null) {
            return null;
        } else {
            BizViolation bv = null;
            if (inEntityMappingPredicate.getEmappSubPredicate() != null) {
                bv = allValuesSet(inEntityMappingPredicate.getEmappSubPredicate());
            } else if (inEntityMappingPredicate.getEmappValues() == null) {
                ValueHolder mappingVao = inEntityMappingPredicate.getEntityMappingVao();
                Object metafield = mappingVao.getFieldValue(ArgoField.EMAPP_METAFIELD);
                Object verb = mappingVao.getFieldValue(ArgoField.EMAPP_VERB);
                Object value = mappingVao.getFieldValue(ArgoField.EMAPP_VALUE);

                if (metafield != null) {
                    // A null value is passed as an empty string so the message still has text for
                    // that argument.
                    bv = BizViolation.createFieldViolation(BillingPropertyKeys.NO_VALUE_SET_DISCOUNT_RULE, null, null,
                            metafield, verb, value != null ? value : "");

                } else {
                    bv = BizViolation.createFieldViolation(BillingPropertyKeys.NO_VALUE_SET_DISCOUNT_RULE_VERB, null, null,
                            verb);
                }

            } else {
                // Only the first entry of the value list is examined; later entries are not
                // checked.
                EntityMappingValue eValue = (EntityMappingValue) inEntityMappingPredicate.getEmappValues().get(0);
                if (eValue.getEmapvValue() == null) {
                    ValueHolder mappingVao = inEntityMappingPredicate.getEntityMappingVao();
                    bv = BizViolation.createFieldViolation(BillingPropertyKeys.NO_VALUE_SET_TARIFF_RULE, null, null,
                            mappingVao.getFieldValue(ArgoField.EMAPP_METAFIELD),
                            mappingVao.getFieldValue(ArgoField.EMAPP_VERB),
                            mappingVao.getFieldValue(ArgoField.EMAPP_VALUE));
                }
            }

            if (bv == null) {
                bv = allValuesSet(inEntityMappingPredicate.getEmappNextPredicate());
            }
            return bv;
        }
    }

    public static VolumeDiscountRule hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(VolumeDiscountRule.class, inPrimaryKey);
    }

    public boolean hasRuleForTariff(Tariff inTariff) {
        EntityMappingPredicate volumeDiscountRules = getVolmrVolumeDiscountRules();
        // True when the rule tree maps the discount-rule tariff metafield to this tariff's gkey.
        return volumeDiscountRules.hasMappedValue(BillingBizMetafield.DISCOUNT_RULE_TARIFF_GKEY, inTariff.getTariffGkey());
    }

    private final static SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
}
