/*
 * Finds service rules that apply to a logical entity type and then narrows and groups them for one
 * entity. findActiveServiceRulesForEntityType builds a ServiceRule query, lets
 * buildNoEventTypesQuery add the applies-to condition and the flag type join, restricts it to
 * active rules, and turns each result through castRule. buildServiceRulesEventTypesMap buckets the
 * rules by service type and passes each one to filterRules, which decides whether it belongs to
 * the entity. castRule accepts results either as rows or as entities.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.persistence.BaseFinder;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Join;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ServicesRuleFinder extends BaseFinder implements IServicesRuleFinder {

    private static final Logger LOGGER = Logger.getLogger(ServicesRuleFinder.class);

    @Override
    public Collection<ServiceRule> findActiveServiceRulesForEntityType(@NotNull LogicalEntityEnum inLogicalEntityType) {
        Collection<ServiceRule> rules = new ArrayList<ServiceRule>();

        DomainQuery dq = QueryUtils.createDomainQuery("ServiceRule");
        // The applies-to disjunction and the active-state predicate are added to the same query,
        // so a returned rule must satisfy both.
        buildNoEventTypesQuery(inLogicalEntityType, dq);
        dq.addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));

        // The list is untyped, so castRule decides how each element is read.
        List objects = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        for (Object object : objects) {
            rules.add(castRule(object));
        }
        return rules;
    }

    @Override
    public void buildNoEventTypesQuery(@NotNull LogicalEntityEnum inLogicalEntityType, @NotNull DomainQuery inOutDq) {
        // Want to evaluate rules where the flag applies to this entity (types) or the service/event applies to this entity
        String flgTypeTable = "flags";
        // Binds the alias "flags" to FlagType, so the applies-to field below refers to the joined
        // flag type table.
        EntityId entityId = EntityIdFactory.valueOf("FlagType", flgTypeTable);
        // A left outer join keeps rules that have no flag type. With an inner join, rules matched
        // only through their service type's applies-to would be dropped.
        Join eventTypeJoin = PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, ServicesField.SRVRUL_FLAG_TYPE, flgTypeTable);
        MetafieldId entityAwareFlagAppliesToField = MetafieldIdFactory.getEntityAwareMetafieldId(entityId, ServicesField.FLGTYP_APPLIES_TO);
        // A rule matches when either its flag type or its service type applies to the entity type.
        // For example, a rule whose flag type applies to another entity still matches if its
        // service type applies to inLogicalEntityType.
        Junction eitherFlagOrEventAppliesTo = PredicateFactoryBase.disjunction()
                        .add(PredicateFactory.eq(entityAwareFlagAppliesToField, inLogicalEntityType))
                        .add(PredicateFactory.eq(MetafieldIdFactory.getCompoundMetafieldId(ServicesField.SRVRUL_SERVICE_TYPE, ServicesField.EVNTTYPE_APPLIES_TO), inLogicalEntityType));
        // Mutates the caller's query in place. The predicate uses the "flags" alias, so the join
        // must go into the same query.
        inOutDq.addDqPredicate(eitherFlagOrEventAppliesTo).addDqJoin(eventTypeJoin);
    }

    @Override
    public Map<IEventType, Collection> buildServiceRulesEventTypesMap(@NotNull LogicalEntity inEntity, @NotNull Collection inRules) {
        // Keys come from getSrvrulServiceType. A null service type becomes a null key, which
        // HashMap allows.
        Map<IEventType, Collection> rulesByEventType = new HashMap<IEventType, Collection>();

        for (Object result : inRules) {
            ServiceRule rule = castRule(result);
            if (rule == null) {
                continue;
            }
            // The bucket is created and stored before filtering. A service type can therefore
            // appear as a key with an empty collection when filterRules rejects all of its rules.
            Collection filteredRules = rulesByEventType.get(rule.getSrvrulServiceType());
            if (filteredRules == null) {
                filteredRules = new ArrayList();
                rulesByEventType.put(rule.getSrvrulServiceType(), filteredRules);
            }

            filterRules(inEntity, filteredRules, rule);
        }

        return rulesByEventType;
    }

    @Override
    public void filterRules(@NotNull final LogicalEntity inEntity,
                            @NotNull final Collection<ServiceRule> inOutFilteredRules, final ServiceRule inRule) {
        // Hold-on-guardian and permission-on-guardian rules use a different test from every other
        // rule type.
        ServiceRuleTypeEnum ruleType = inRule.getSrvrulRuleType();
        boolean isGuardianRule = ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(ruleType)
                || ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(ruleType);
        if (isGuardianRule) {
            // Requires guardian rules to have a flag type, since getSrvrulFlagType() is
            // dereferenced without a check. A null applies-to never counts as a match.
            boolean isGuardianOfGuardianRule = (inRule.getSrvrulFlagType().getAppliesTo() != null)
                    && inRule.getSrvrulFlagType().getAppliesTo().equals(inEntity.getLogicalEntityType());

            // Add rule for guardian of guardian or if the scope config args match the arguments on the Entity.
            if (isGuardianOfGuardianRule || inRule.isFilterForEntity(inEntity)) {
                inOutFilteredRules.add(inRule);
            }
        } else if (inRule.appliesToEntity(inEntity)) {
            inOutFilteredRules.add(inRule);
        }
    }

    @Override
    public ServiceRule castRule(Object inRuleObject) {
        ServiceRule rule = null;
        // An Object[] row is read as holding the rule at index 0, and any further columns are
        // ignored.
        if (inRuleObject instanceof Object[]) {
            rule = (ServiceRule) ((Object[]) inRuleObject)[0];
        } else if (inRuleObject instanceof ServiceRule) {
            rule = (ServiceRule) inRuleObject;
        } else {
            // Returns null here. buildServiceRulesEventTypesMap skips such results.
            LOGGER.error("Result for findServiceRulesForEntity is neither Object[] nor Entity!");
            // Unexpected result types yield null
        }
        return rule;
    }
}
