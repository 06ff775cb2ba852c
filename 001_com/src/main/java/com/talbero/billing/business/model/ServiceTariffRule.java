/*
 * Stores a dated tariff rule for a service type, with its conditions held as a tree of entity
 * mapping predicates, and keeps one rule per service type per calendar day in the thread user's
 * time zone. The lookup finds the rule whose effective date falls inside that day, and
 * findOrCreate saves a new one when there is none. Copying rebuilds the source tree depth-first
 * for another service type and date, sending each mapped value through a tariff map keyed by gkey
 * string. validateChanges rejects a second rule on the same day and then walks the tree to check
 * that each leaf has a value.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.model.EntityMappingValue;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ServiceTariffRule extends ServiceTariffRuleHbr {
    /**
     * Returns the rule on the same day as inEffectiveDate, or else a newly saved rule with only
     * the service type and date set.
     */
    public static ServiceTariffRule findOrCreateServiceTariffRule(ServiceType inServiceType, Date inEffectiveDate) {
        ServiceTariffRule tariffRule = findServiceTariffRule(inServiceType, inEffectiveDate);
        if(tariffRule == null) {
            tariffRule = createServiceTariffRule(inServiceType, inEffectiveDate);
        }
        return tariffRule;
    }
    /**
     * Saves at once, before any tariff rules predicate is attached, so the returned rule is
     * already persistent with a null tree.
     */
    private static ServiceTariffRule createServiceTariffRule(ServiceType inServiceType, Date inEffectiveDate) {
        ServiceTariffRule tariffRule = new ServiceTariffRule();
        tariffRule.setSrvctarServiceType(inServiceType);
        tariffRule.setSrvctarEffectiveDate(inEffectiveDate);
        HibernateApi.getInstance().save(tariffRule);
        return tariffRule;
    }

    /**
     * Keys the map by the gkey string of each tariff of inToServiceType, so copied mapped values
     * can only resolve to the target service type's tariffs.
     */
    public ServiceTariffRule copyServiceTariffRule(Date inToEffectiveDate, ServiceType inToServiceType)
            throws BizViolation {
        // Map of tariff gkey (as string) to tariff for the target service type
        Map tariffMap = new HashMap();
        Iterator it = inToServiceType.getSrvctypeTariffs().iterator();
        while (it.hasNext()) {
            Tariff nextTariff = (Tariff) it.next();
            tariffMap.put(nextTariff.getTariffGkey().toString(), nextTariff);
        }
        return copyServiceTariffRule(inToEffectiveDate, inToServiceType, tariffMap);
    }

    /**
     * The new rule is created and saved before the source tree is checked, so when this rule has
     * no tariff rules the violation is thrown after a rule for the target date has already been
     * saved.
     */
    public ServiceTariffRule copyServiceTariffRule(Date inToEffectiveDate, ServiceType inToServiceType, Map inTariffMap)
            throws BizViolation {

        ServiceTariffRule newRule = createServiceTariffRule(inToServiceType, inToEffectiveDate);

        if (this.getSrvctarTariffRules() != null) {
            EntityMappingPredicate tariffRulesPred = this.getSrvctarTariffRules();
            // Null parent and sibling mark the root copy, which is linked to the new rule here
            // rather than to another predicate.
            EntityMappingPredicate newTariffPred = this.copyEntityMappingPredicate(null, null, tariffRulesPred, inTariffMap);
            newRule.setSrvctarTariffRules(newTariffPred);
        } else {
            throw BizViolation.create(BillingPropertyKeys.NO_SERVICE_TARIFF_RULE_TO_COPY, null, null);
        }

        return newRule;
    }

    // copies the entity mapping predicate parameter, inToCopy, and inserts the predicate into the
    // appropriate field of the parent or sibling passed to the function (based on the parameters passed in)
    // returns the Predicate that was created
    private EntityMappingPredicate copyEntityMappingPredicate(final EntityMappingPredicate inParent, final EntityMappingPredicate inSibling,
                                                              final EntityMappingPredicate inToCopy, Map inTariffMap) {

        // Only the metafield, verb, value, UI value and negated flag are copied; the sub and next
        // links are rebuilt by the recursive calls below.
        EntityMappingPredicate outPredicate = new EntityMappingPredicate();
        outPredicate.setFieldValue(ArgoField.EMAPP_METAFIELD, inToCopy.getFieldValue(ArgoField.EMAPP_METAFIELD));
        outPredicate.setFieldValue(ArgoField.EMAPP_VERB, inToCopy.getFieldValue(ArgoField.EMAPP_VERB));
        outPredicate.setFieldValue(ArgoField.EMAPP_VALUE, inToCopy.getFieldValue(ArgoField.EMAPP_VALUE));
        outPredicate.setFieldValue(ArgoField.EMAPP_UI_VALUE, inToCopy.getFieldValue(ArgoField.EMAPP_UI_VALUE));
        outPredicate.setFieldValue(ArgoField.EMAPP_NEGATED, inToCopy.getFieldValue(ArgoField.EMAPP_NEGATED));

        // A parent takes the copy as its sub-predicate and a sibling takes it as its next
        // predicate; for the root both are null and nothing is linked here.
        if (inParent != null) {
            inParent.setFieldValue(ArgoField.EMAPP_SUB_PREDICATE, outPredicate);
        } else if (inSibling != null) {
            inSibling.setFieldValue(ArgoField.EMAPP_NEXT_PREDICATE, outPredicate);
        }

        // The copy is saved and refreshed before its mapped value is built, because that value
        // points back to outPredicate.
        HibernateApi.getInstance().save(outPredicate);
        HibernateApi.getInstance().refresh(outPredicate);

        List emappValues = inToCopy.getEmappValues();
        // Only the first mapped value is copied; any further values on the source predicate are
        // not carried over.
        if (!emappValues.isEmpty()) {
            EntityMappingValue eMappedVal = (EntityMappingValue) emappValues.get(0);

            EntityMappingValue newMappedValue = new EntityMappingValue();

            // The mapped value is a tariff gkey; the tariff map gives the tariff the copy should reference
            String value = eMappedVal.getEmapvValue();
            // For example, a stored value "1234" resolves only if the map has key "1234"; the copy
            // then stores that tariff's gkey as its value and its tariff id as its UI value.
            Tariff tariff = (Tariff) inTariffMap.get(value);

            newMappedValue.setFieldValue(ArgoField.EMAPV_VALUE, tariff.getTariffGkey().toString());
            newMappedValue.setFieldValue(ArgoField.EMAPV_METAFIELD, eMappedVal.getEmapvMetafield());
            newMappedValue.setFieldValue(ArgoField.EMAPV_UI_VALUE, tariff.getTariffId());
            newMappedValue.setFieldValue(ArgoField.EMAPV_EMAPP, outPredicate);

            // save returns the generated key, which is used to reload the persisted value before
            // it is added to the predicate's list.
            Long newGkey = (Long) HibernateApi.getInstance().save(newMappedValue);
            newMappedValue = (EntityMappingValue) HibernateApi.getInstance().get(EntityMappingValue.class, newGkey);

            outPredicate.getEmappValues().add(newMappedValue);
        }

        EntityMappingPredicate nextPredicate = inToCopy.getEmappNextPredicate();
        EntityMappingPredicate subPredicate = inToCopy.getEmappSubPredicate();

        // The sub-predicate is copied before the next one, so the tree is rebuilt depth-first in
        // source order, and each recursive call saves its own nodes.
        if (subPredicate != null) {
            this.copyEntityMappingPredicate(outPredicate, null, subPredicate, inTariffMap);
        }
        if (nextPredicate != null) {
            this.copyEntityMappingPredicate(null, outPredicate, nextPredicate, inTariffMap);
        }
        return outPredicate;
    }


    @Nullable
    public static ServiceTariffRule findServiceTariffRule(ServiceType inServiceType, Date inEffectiveDate) {
        // Day bounds come from the thread user's time zone, so an effective date at 14:30 matches
        // any rule from 00:00:00.000 to 23:59:59.999 of that local day.
        Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        cal.setTime(inEffectiveDate);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final Date startOfDay = cal.getTime();

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        final Date endOfDay = cal.getTime();

        DomainQuery dq = QueryUtils.createDomainQuery("ServiceTariffRule")
                .addDqPredicate(PredicateFactory.eq(BillingField.SRVCTAR_SERVICE_TYPE, inServiceType.getSrvctypeGkey()))
                .addDqPredicate(PredicateFactory.between(BillingField.SRVCTAR_EFFECTIVE_DATE, startOfDay, endOfDay));

        // Relies on validateChanges to allow at most one rule per service type and day.
        return (ServiceTariffRule) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    @Nullable
    public ValueHolder getServiceTariffRuleDto() {
        // Returns the tree as a value holder for editing, or null when no tree is attached.
        EntityMappingPredicate rules = getSrvctarTariffRules();
        return rules == null ? null : rules.getEntityMappingVao();
    }


    public void setServiceTariffRuleDto(final Object inValue) {
        // The old tree is deleted before the new one is built, so passing null simply removes the
        // rules.
        EntityMappingPredicate oldRules = getSrvctarTariffRules();
        if(oldRules != null) {
            HibernateApi.getInstance().delete(oldRules);
        }

        EntityMappingPredicate rules = inValue == null? null : new EntityMappingPredicate((ValueHolder) inValue);
        setSrvctarTariffRules(rules);
    }

    @Override
    @Nullable
    public BizViolation validateChanges(FieldChanges inChanges) {
        // A violation from super is kept and chained under the uniqueness violation, if one is
        // raised.
        BizViolation bv = super.validateChanges(inChanges);
        MetafieldIdList uniqueFields = new MetafieldIdList();
        uniqueFields.add(BillingField.SRVCTAR_EFFECTIVE_DATE);
        uniqueFields.add(BillingField.SRVCTAR_SERVICE_TYPE);

        Date effectiveDate = this.getSrvctarEffectiveDate();
        Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        // Builds the same local-day window as findServiceTariffRule.
        cal.setTime(effectiveDate);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final Date startOfDay = cal.getTime();

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        final Date endOfDay = cal.getTime();

        DomainQuery dq = QueryUtils.createDomainQuery("ServiceTariffRule");
        dq.addDqPredicate(PredicateFactory.eq(BillingField.SRVCTAR_SERVICE_TYPE, getSrvctarServiceType().getSrvctypeGkey()));
        dq.addDqPredicate(PredicateFactory.between(BillingField.SRVCTAR_EFFECTIVE_DATE, startOfDay, endOfDay));

        // A saved rule leaves itself out of the query, so saving it again on its own day is not
        // counted as a duplicate; a new rule has no gkey yet and needs no such filter.
        if(getSrvctarGkey() != null) {
            dq.addDqPredicate(PredicateFactory.ne(BillingField.SRVCTAR_GKEY, getSrvctarGkey()));
        }

        // The tree is checked only when no duplicate exists and super reported no violation.
        if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
            // The shared static DAY_FORMAT is cloned because SimpleDateFormat is not thread-safe.
            bv =  BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_SERVICE_TARIFF_RULE, bv, null,
                    ((SimpleDateFormat) DAY_FORMAT.clone()).format(effectiveDate), this.getSrvctarServiceType().getSrvctypeId());
        } else if (bv == null) {
            bv =  allValuesSet(getSrvctarTariffRules());
        }

        return bv;

    }

    /**
     * Walks the tree depth-first: a node with a sub-predicate is judged by its subtree, and a leaf
     * must have a first mapped value whose value is not null. The walk stops at the first
     * violation, and next predicates are checked only after the current node passes.
     */
    @Nullable
    private BizViolation allValuesSet(EntityMappingPredicate inEntityMappingPredicate) {
        if (inEntityMappingPredicate == null) {
            return null;
        }
        BizViolation bv = null;

        if (inEntityMappingPredicate.getEmappSubPredicate() != null) {
            bv = allValuesSet(inEntityMappingPredicate.getEmappSubPredicate());
        } else {
            // A leaf with no values list is reported by its metafield, verb and value (value shown
            // as empty text when null), or by its verb alone when there is no metafield.
            if (inEntityMappingPredicate.getEmappValues() == null) {
                ValueHolder mappingVao = inEntityMappingPredicate.getEntityMappingVao();
                Object metafield = mappingVao.getFieldValue(ArgoField.EMAPP_METAFIELD);
                Object verb = mappingVao.getFieldValue(ArgoField.EMAPP_VERB);
                Object value = mappingVao.getFieldValue(ArgoField.EMAPP_VALUE);

                if (metafield != null) {
                    bv = BizViolation.createFieldViolation(BillingPropertyKeys.NO_VALUE_SET_TARIFF_RULE, null, null, metafield, verb, value != null ? value : "");
                } else {
                    bv = BizViolation.createFieldViolation(BillingPropertyKeys.NO_VALUE_SET_TARIFF_RULE_VERB, null, null, verb);
                }

            } else {
                // Only the first mapped value is checked.
                EntityMappingValue eValue = (EntityMappingValue) inEntityMappingPredicate.getEmappValues().get(0);
                if (eValue.getEmapvValue() == null) {
                    ValueHolder mappingVao = inEntityMappingPredicate.getEntityMappingVao();
                    bv = BizViolation.createFieldViolation(BillingPropertyKeys.NO_VALUE_SET_TARIFF_RULE, null, null,
                            mappingVao.getFieldValue(ArgoField.EMAPP_METAFIELD),
                            mappingVao.getFieldValue(ArgoField.EMAPP_VERB),
                            mappingVao.getFieldValue(ArgoField.EMAPP_VALUE));
                }
            }
        }

        // Sibling predicates are checked only after this node and its subtree pass.
        if (bv == null) {
            bv = allValuesSet(inEntityMappingPredicate.getEmappNextPredicate());
        }
        return bv;


    }

    /**
     * Replaces the tree without deleting the old one, unlike setServiceTariffRuleDto, and then
     * writes the rule through the hibernate api.
     */
    public static void updateServiceTariffRule(ServiceTariffRule inServiceTariffRule, EntityMappingPredicate inSrvctarTariffRules)
    {
        inServiceTariffRule.setSrvctarTariffRules(inSrvctarTariffRules);
        HibernateApi hibernateApi = Roastery.getHibernateApi();
        hibernateApi.update(inServiceTariffRule);
    }
    /**
     * Shared by all instances, so callers clone it before formatting, as validateChanges does.
     */
    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
}
