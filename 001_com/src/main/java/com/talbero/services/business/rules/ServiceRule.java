/*
 * Persistent rule that decides whether a service (an event type) may be performed on an entity,
 * with static finders, creation helpers and the runtime check. Finders start either from
 * activeRulesDq or from a plain ServiceRule query, add predicates to it, and for entity lookups
 * pass it to filterForEntity. That method narrows the query by the class the service applies to,
 * then tests each loaded rule's saved filter in memory. On save, preProcessInsertOrUpdate clears
 * the fields the rule type does not use, and validateChanges checks that the remaining fields fit
 * together. verifyRuleSatisfied then checks a rule against a Serviceable by looking at
 * prerequisite events, at flags on the entity, or at flags through the guardians on the stored
 * path. The rule owns its SavedPredicate filter, so replacing the filter deletes the old
 * predicate.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.IEventType;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.api.LogicalEntityUtil;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * A service rule ties a flag type (hold or permission) to a service (event type): while the rule
 * is active, the service may not be performed on an entity that carries an active hold, or that
 * lacks an active permission, of the flag type. Guarded/guardian rules look for the flag through
 * the path to the guardian; prerequisite rules require another service to have been recorded
 * first.
 */
@SuppressWarnings("serial")
public class ServiceRule extends HibernatingEntity implements IObsoleteable, Serializable {

    private static final Logger LOGGER = Logger.getLogger(ServiceRule.class);

    /**
     * Identity of the rule for equals and hashCode, as well as the primary key.
     */
    private Long srvrulGkey;
    private String srvrulName;
    /**
     * Selects which checks run in validateChanges and verifyRuleSatisfied; when it is null,
     * validateChanges skips every check of its own and preProcessInsertOrUpdate clears nothing.
     */
    private ServiceRuleTypeEnum srvrulRuleType;
    /**
     * Used by the hold and permission types; preProcessInsertOrUpdate clears it on
     * PREREQUISITE_SERVICE rules.
     */
    private FlagType srvrulFlagType;
    private EventType srvrulServiceType;
    /**
     * Only kept on PREREQUISITE_SERVICE rules; other types have it cleared before save.
     */
    private EventType srvrulPrereqServiceType;
    /**
     * Stored as the qualified id of a MetafieldId and turned back with MetafieldIdFactory.valueOf
     * in getGuardians and validateChanges.
     */
    private String srvrulPathToGuardian;
    /**
     * Optional. When it is null, every entity of the service's class passes isFilterForEntity.
     */
    private SavedPredicate srvrulFilter;
    private LifeCycleStateEnum srvrulLifeCycleState;

    /**
     * New rules start ACTIVE, so a rule made by createServiceRule is enforced at once, and
     * validateChanges runs its obsolescence checks on it.
     */
    public ServiceRule() {
        super();
        setSrvrulLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    @Override
    public Serializable getPrimaryKey() {
        return getSrvrulGkey();
    }

    /**
     * Two rules are equal only when both hold the same non-null gkey, so an unsaved rule equals
     * only itself; findServiceRulesForEventType relies on this through List.contains.
     */
    @Override
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        if (!(inOther instanceof ServiceRule)) {
            return false;
        }
        Object id = getSrvrulGkey();
        return id != null && id.equals(((ServiceRule) inOther).getSrvrulGkey());
    }

    /**
     * Matches equals: without a gkey the identity hash is used. The hash therefore changes once a
     * gkey is assigned, so an unsaved rule should not be used as a key in a hash-based set or map
     * across that point.
     */
    @Override
    public int hashCode() {
        Object id = getSrvrulGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public static ServiceRule hydrate(Serializable inPrimaryKey) {
        // Loads by primary key through HibernateApi.load, without a domain query.
        return HibernateApi.getInstance().load(ServiceRule.class, inPrimaryKey);
    }

    // ------------------------------------------------------------------ finders

    @Nullable
    public static ServiceRule findServiceRule(String inName) {
        // The name serves as the natural key for findOrCreateServiceRule and
        // updateOrCreateServiceRule.
        DomainQuery dq = QueryUtils.createDomainQuery("ServiceRule")
                .addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_NAME, inName));
        return (ServiceRule) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    public static List findActiveServiceRuleForFlagType(FlagType inFlagType) {
        // Only a null flag type gives the empty list here; unlike findServiceRulesForFlagType, a
        // flag type whose gkey is null still reaches the query.
        if (inFlagType == null) {
            return Collections.emptyList();
        }
        DomainQuery dq = activeRulesDq()
                .addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_FLAG_TYPE, inFlagType.getFlgtypGkey()));
        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    /**
     * The rules, obsolete ones too unless only active ones are asked for, that refer to the event
     * type as their service or as their prerequisite service.
     */
    public static List findServiceRulesForEventType(EventType inEventType, boolean inActiveOnly) {
        // A rule that names the event type as both its service and its prerequisite comes back
        // from both queries. The contains check keeps it once, at the place of its service-type
        // match.
        List rules = new ArrayList();
        if (inEventType == null || inEventType.getEvnttypeGkey() == null) {
            return rules;
        }
        MetafieldId[] fields = {ServicesField.SRVRUL_SERVICE_TYPE, ServicesField.SRVRUL_PREREQ_SERVICE_TYPE};
        for (MetafieldId field : fields) {
            // Each pass builds a new query because addDqPredicate adds to the query it is called
            // on; reusing one query would require both fields to match at once.
            DomainQuery dq = (inActiveOnly ? activeRulesDq() : QueryUtils.createDomainQuery("ServiceRule"))
                    .addDqPredicate(PredicateFactory.eq(field, inEventType.getEvnttypeGkey()));
            for (Object rule : Roastery.getHibernateApi().findEntitiesByDomainQuery(dq)) {
                if (!rules.contains(rule)) {
                    rules.add(rule);
                }
            }
        }
        return rules;
    }

    /**
     * The rules, obsolete ones too, that refer to the flag type.
     */
    public static List findServiceRulesForFlagType(FlagType inFlagType) {
        if (inFlagType == null || inFlagType.getFlgtypGkey() == null) {
            return Collections.emptyList();
        }
        DomainQuery dq = QueryUtils.createDomainQuery("ServiceRule")
                .addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_FLAG_TYPE, inFlagType.getFlgtypGkey()));
        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    /**
     * True for the rules whose flag is held by the guardian of the entity the service is for; the
     * flag type of such a rule applies to another entity than its service.
     */
    public boolean isGuardianRule() {
        ServiceRuleTypeEnum ruleType = getSrvrulRuleType();
        // The guarded types also use a guardian path but return false here, since their flag sits
        // on the entity the service is for (see the applies-to check in validateChanges).
        return ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(ruleType) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(ruleType);
    }

    public static List findActiveServiceRuleForEntityTypeAndFlagType(LogicalEntityEnum inEntityType, FlagType inFlagType) {
        if (inFlagType == null) {
            return Collections.emptyList();
        }
        // Delegates with a one-element array holding the flag type's gkey.
        return findActiveServiceRuleForEntityTypeAndFlagTypes(inEntityType, new Serializable[]{inFlagType.getFlgtypGkey()});
    }

    /**
     * Active rules of the given flag types whose service applies to the entity type.
     */
    public static List findActiveServiceRuleForEntityTypeAndFlagTypes(LogicalEntityEnum inEntityType, Serializable[] inFlagTypeGkeys) {
        if (inFlagTypeGkeys == null || inFlagTypeGkeys.length == 0) {
            return Collections.emptyList();
        }
        // Both constraints go into one query, and no rule filter is evaluated here, unlike
        // filterForEntity; rules whose filter a given entity would fail are still returned.
        DomainQuery dq = activeRulesDq()
                .addDqPredicate(PredicateFactory.in(ServicesField.SRVRUL_FLAG_TYPE, (Object[]) inFlagTypeGkeys))
                .addDqPredicate(PredicateFactory.eq(serviceTypeAppliesTo(), inEntityType));
        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    public static List findActiveServiceRulesForEntity(LogicalEntity inEntity) {
        // Active rules for any service type, narrowed by entity class and filter through
        // filterForEntity.
        return filterForEntity(activeRulesDq(), inEntity);
    }

    public static List findActiveServiceRulesForEntityAndEventType(LogicalEntity inEntity, EventType inEventType) {
        // inEventType must not be null, since its gkey is read without a check, unlike in
        // findServiceRulesForEventType.
        DomainQuery dq = activeRulesDq()
                .addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_SERVICE_TYPE, inEventType.getEvnttypeGkey()));
        return filterForEntity(dq, inEntity);
    }

    /**
     * The active rules that apply to the entity, grouped by the given event type they control;
     * event types without rules have no entry.
     */
    public static Map<IEventType, Collection> findActiveServiceRulesForEntityAndEventTypes(LogicalEntity inEntity, IEventType[] inEventTypes) {
        // Keys are the caller's own IEventType objects, not the resolved EventType, so callers can
        // look up results with what they passed in.
        Map<IEventType, Collection> result = new HashMap<IEventType, Collection>();
        if (inEventTypes == null || inEventTypes.length == 0) {
            return result;
        }
        Map<Serializable, IEventType> byGkey = new HashMap<Serializable, IEventType>();
        for (IEventType eventType : inEventTypes) {
            // Inputs that resolve to no EventType are skipped. If two inputs resolve to the same
            // gkey, the later one takes the map entry and the earlier one gets none.
            EventType resolved = EventType.resolveIEventType(eventType);
            if (resolved != null) {
                byGkey.put(resolved.getEvnttypeGkey(), eventType);
            }
        }
        if (byGkey.isEmpty()) {
            return result;
        }
        // One query covers all the event types; the returned rules are then sorted into buckets by
        // their service type's gkey.
        DomainQuery dq = activeRulesDq()
                .addDqPredicate(PredicateFactory.in(ServicesField.SRVRUL_SERVICE_TYPE, byGkey.keySet()));
        for (Object o : filterForEntity(dq, inEntity)) {
            ServiceRule rule = (ServiceRule) o;
            IEventType key = byGkey.get(rule.getSrvrulServiceType().getEvnttypeGkey());
            // Rules whose service gkey is not among the requested ones are dropped, and a bucket
            // is created only when its first rule arrives.
            if (key != null) {
                Collection rules = result.get(key);
                if (rules == null) {
                    rules = new ArrayList();
                    result.put(key, rules);
                }
                rules.add(rule);
            }
        }
        return result;
    }

    /**
     * Rules of every life cycle state that apply to the entity.
     */
    public static List findAllServiceRulesForEntity(LogicalEntity inEntity) {
        return filterForEntity(QueryUtils.createDomainQuery("ServiceRule"), inEntity);
    }

    public static List findAllServiceRulesForEntityAndEventType(LogicalEntity inEntity, EventType inEventType) {
        // Same precondition as the active variant: inEventType must not be null.
        DomainQuery dq = QueryUtils.createDomainQuery("ServiceRule")
                .addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_SERVICE_TYPE, inEventType.getEvnttypeGkey()));
        return filterForEntity(dq, inEntity);
    }

    private static DomainQuery activeRulesDq() {
        // Returns a new query on every call, which matters because callers and filterForEntity add
        // predicates to it in place.
        return QueryUtils.createDomainQuery("ServiceRule")
                .addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
    }

    private static MetafieldId serviceTypeAppliesTo() {
        // Compound path from the rule's service type to the entity class that event type applies
        // to, so a query can constrain a field of the referenced event type.
        return MetafieldIdFactory.getCompoundMetafieldId(ServicesField.SRVRUL_SERVICE_TYPE, ServicesField.EVNTTYPE_APPLIES_TO);
    }

    /**
     * Restricts the query to rules whose service applies to the entity's class and keeps the rules
     * whose filter the entity satisfies.
     */
    private static List filterForEntity(DomainQuery inDq, LogicalEntity inEntity) {
        // This changes inDq itself, so callers pass a query built for this one call.
        inDq.addDqPredicate(PredicateFactory.eq(serviceTypeAppliesTo(), inEntity.getLogicalEntityType()));
        List rules = Roastery.getHibernateApi().findEntitiesByDomainQuery(inDq);
        List result = new ArrayList();
        // The saved predicates are evaluated against the loaded entity rather than in the query,
        // so the filter step runs in memory for each rule the query returned.
        for (Object o : rules) {
            ServiceRule rule = (ServiceRule) o;
            if (rule.isFilterForEntity(inEntity)) {
                result.add(rule);
            }
        }
        return result;
    }

    // ------------------------------------------------------------------ creation

    public static ServiceRule createServiceRule(String inName, ServiceRuleTypeEnum inRuleType, @Nullable SavedPredicate inFilter,
                                                @Nullable MetafieldId inPathToGuardian, EventType inServiceType,
                                                @Nullable FlagType inFlagType, @Nullable EventType inPrereqServiceType) {
        // The rule starts ACTIVE from the constructor, and setValues stores the guardian path as
        // its qualified id string before the save.
        ServiceRule rule = new ServiceRule();
        rule.setSrvrulName(inName);
        rule.setValues(inRuleType, inFilter, inPathToGuardian, inServiceType, inFlagType, inPrereqServiceType);
        Roastery.getHibernateApi().save(rule);
        return rule;
    }

    public static ServiceRule findOrCreateServiceRule(String inName, ServiceRuleTypeEnum inRuleType, @Nullable SavedPredicate inFilter,
                                                      @Nullable MetafieldId inPathToGuardian, EventType inServiceType,
                                                      @Nullable FlagType inFlagType, @Nullable EventType inPrereqServiceType) {
        ServiceRule rule = findServiceRule(inName);
        // An existing rule is returned unchanged and the other arguments are ignored, so its
        // stored values may differ from the ones passed; updateOrCreateServiceRule overwrites them
        // instead.
        if (rule == null) {
            rule = createServiceRule(inName, inRuleType, inFilter, inPathToGuardian, inServiceType, inFlagType, inPrereqServiceType);
        }
        return rule;
    }

    public static ServiceRule updateOrCreateServiceRule(String inName, ServiceRuleTypeEnum inRuleType, @Nullable SavedPredicate inFilter,
                                                        @Nullable MetafieldId inPathToGuardian, EventType inServiceType,
                                                        @Nullable FlagType inFlagType, @Nullable EventType inPrereqServiceType) {
        ServiceRule rule = findServiceRule(inName);
        if (rule == null) {
            return createServiceRule(inName, inRuleType, inFilter, inPathToGuardian, inServiceType, inFlagType, inPrereqServiceType);
        }
        // The old filter is captured before setValues replaces the reference, so it can be deleted
        // once the rule no longer points to it.
        SavedPredicate oldFilter = rule.getSrvrulFilter();
        rule.setValues(inRuleType, inFilter, inPathToGuardian, inServiceType, inFlagType, inPrereqServiceType);
        // This compares identity: passing the same SavedPredicate object keeps it, while a
        // distinct object, even with the same content, causes the old one to be deleted.
        if (oldFilter != null && oldFilter != inFilter) {
            ArgoUtils.carefulDelete(oldFilter);
        }
        Roastery.getHibernateApi().update(rule);
        return rule;
    }

    /**
     * Shared by create and update so both store the fields the same way. It only swaps the filter
     * reference; deleting the old predicate is left to the callers.
     */
    private void setValues(ServiceRuleTypeEnum inRuleType, SavedPredicate inFilter, MetafieldId inPathToGuardian,
                           EventType inServiceType, FlagType inFlagType, EventType inPrereqServiceType) {
        setSrvrulRuleType(inRuleType);
        setSrvrulFilter(inFilter);
        setSrvrulPathToGuardian(inPathToGuardian == null ? null : inPathToGuardian.getQualifiedId());
        setSrvrulServiceType(inServiceType);
        setSrvrulFlagType(inFlagType);
        setSrvrulPrereqServiceType(inPrereqServiceType);
    }

    // ------------------------------------------------------------------ rule logic

    /**
     * Guarded and guardian rules need a path from the entity to its guardian.
     */
    public boolean isGuardianRequired(ServiceRuleTypeEnum inRuleType) {
        // Takes the type as an argument instead of reading the rule's own, so any type can be
        // tested; PREREQUISITE_SERVICE and the two simple types give false.
        return ServiceRuleTypeEnum.HOLD_ON_GUARDED.equals(inRuleType) || ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(inRuleType)
                || ServiceRuleTypeEnum.PERMISSION_ON_GUARDED.equals(inRuleType) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(inRuleType);
    }

    /**
     * Fields the rule type does not use are cleared: simple rules have no guardian path, only
     * prerequisite rules have a prerequisite service, and those have no flag type.
     */
    @Override
    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
        // The clearing is added to inOutMoreChanges as field changes, after the superclass step,
        // rather than setting the fields directly.
        super.preProcessInsertOrUpdate(inOutMoreChanges);
        ServiceRuleTypeEnum ruleType = getSrvrulRuleType();
        if (ruleType == null) {
            return;
        }
        boolean prerequisite = ServiceRuleTypeEnum.PREREQUISITE_SERVICE.equals(ruleType);
        // For example, a SIMPLE_HOLD rule with a path has the path cleared, while a
        // HOLD_ON_GUARDED rule keeps its path.
        if ((prerequisite || !isGuardianRequired(ruleType)) && getSrvrulPathToGuardian() != null) {
            inOutMoreChanges.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, null);
        }
        // For example, a rule switched from PREREQUISITE_SERVICE to SIMPLE_PERMISSION loses its
        // prerequisite service here.
        if (!prerequisite && getSrvrulPrereqServiceType() != null) {
            inOutMoreChanges.setFieldChange(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, null);
        }
        if (prerequisite && getSrvrulFlagType() != null) {
            inOutMoreChanges.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, null);
        }
    }

    /**
     * The rule type, flag type and services must fit together, and an active rule may not use an
     * obsolete flag type or service.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        // Each later create call is passed the violation found so far, so one result carries every
        // problem the checks find.
        BizViolation bv = super.validateChanges(inChanges);
        ServiceRuleTypeEnum ruleType = getSrvrulRuleType();
        FlagType flagType = getSrvrulFlagType();
        EventType serviceType = getSrvrulServiceType();
        // Without a rule type, neither the type checks nor the obsolescence checks below run.
        if (ruleType == null) {
            return bv;
        }
        if (ServiceRuleTypeEnum.PREREQUISITE_SERVICE.equals(ruleType)) {
            if (getSrvrulPrereqServiceType() == null) {
                bv = BizViolation.create(ServicesPropertyKeys.RULETYPE_REQUIRES_FIELD, bv, "prerequisite", ruleType.getName());
            }
        } else if (flagType != null) {
            // Hold rule types need a flag type whose purpose is HOLD, and the other types need one
            // that is not. For example, SIMPLE_PERMISSION with a HOLD flag type compares false
            // with true, so a violation is raised.
            if (isHoldingRule() != FlagPurposeEnum.HOLD.equals(flagType.getFlgtypPurpose())) {
                bv = BizViolation.create(ServicesPropertyKeys.INCOMPATIBLE_RULETYPE_AND_FLAGTYPE, bv, ruleType.getName(), flagType.getFlgtypId());
            }
            if (isGuardianRequired(ruleType) && getSrvrulPathToGuardian() == null) {
                bv = BizViolation.create(ServicesPropertyKeys.RULETYPE_REQUIRES_FIELD, bv, "guardian", ruleType.getName());
            }
            // the flag of a guardian rule is on the guardian, so the path must lead to an entity of the flag type's kind
            if (isGuardianRule() && getSrvrulPathToGuardian() != null && flagType.getFlgtypAppliesTo() != null
                    && !Arrays.asList(LogicalEntityUtil.getPathToGuardianCompatibleLogEntityTypes(
                    MetafieldIdFactory.valueOf(getSrvrulPathToGuardian()))).contains(flagType.getFlgtypAppliesTo())) {
                bv = BizViolation.create(ServicesPropertyKeys.INCOMPATIBLE_PATH_TO_GUARDIAN_AND_FLAGTYPE, bv, getSrvrulPathToGuardian(), flagType.getFlgtypId());
            }
            // without a guardian in between, the flag is on the entity the service is for
            if (!isGuardianRule() && serviceType != null && flagType.getFlgtypAppliesTo() != null
                    && !flagType.getFlgtypAppliesTo().equals(serviceType.getEvnttypeAppliesTo())) {
                bv = BizViolation.create(ServicesPropertyKeys.INCOMPATIBLE_EVENTTYPE_AND_FLAGTYPE, bv, serviceType.getEvnttypeId(), flagType.getFlgtypId());
            }
            // Only one rule type is allowed per pair of service and flag type. For example, a
            // SIMPLE_HOLD rule and a HOLD_ON_GUARDED rule for the same pair conflict.
            if (serviceType != null && hasRuleOfOtherType(serviceType, flagType, ruleType)) {
                bv = BizViolation.create(ServicesPropertyKeys.SERVICE_RULE_FOR_FLAG_WITH_DIFFERENT_RULE_TYPE, bv, flagType.getFlgtypId());
            }
        }
        // The obsolescence checks run for a rule without a gkey, when no change set is given, or
        // when the life cycle or any referenced type changes. An edit that touches none of these,
        // such as a rename, does not run them.
        boolean activating = getSrvrulGkey() == null || inChanges == null || inChanges.hasFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE)
                || inChanges.hasFieldChange(ServicesField.SRVRUL_FLAG_TYPE) || inChanges.hasFieldChange(ServicesField.SRVRUL_SERVICE_TYPE)
                || inChanges.hasFieldChange(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE);
        if (activating && LifeCycleStateEnum.ACTIVE.equals(getSrvrulLifeCycleState())) {
            if ((serviceType != null && LifeCycleStateEnum.OBSOLETE.equals(serviceType.getEvnttypeLifeCycleState()))
                    || (getSrvrulPrereqServiceType() != null && LifeCycleStateEnum.OBSOLETE.equals(getSrvrulPrereqServiceType().getEvnttypeLifeCycleState()))) {
                bv = BizViolation.create(ServicesPropertyKeys.SERVICE_RULE_EVENT_TYPE_IS_OBSOLETE, bv, getSrvrulName());
            }
            if (flagType != null && LifeCycleStateEnum.OBSOLETE.equals(flagType.getFlgtypLifeCycleState())) {
                bv = BizViolation.create(ServicesPropertyKeys.SERVICE_RULE_FLAG_TYPE_IS_OBSOLETE, bv, getSrvrulName());
            }
        }
        return bv;
    }

    /**
     * True when another rule ties the service to the flag type with another rule type.
     */
    private boolean hasRuleOfOtherType(EventType inServiceType, FlagType inFlagType, ServiceRuleTypeEnum inRuleType) {
        // Matches rules for the same service and flag type whose rule type differs from the one
        // given.
        DomainQuery dq = QueryUtils.createDomainQuery("ServiceRule")
                .addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_SERVICE_TYPE, inServiceType.getEvnttypeGkey()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.SRVRUL_FLAG_TYPE, inFlagType.getFlgtypGkey()))
                .addDqPredicate(PredicateFactory.ne(ServicesField.SRVRUL_RULE_TYPE, inRuleType));
        if (getSrvrulGkey() != null) {
            // Once the rule is saved, its own row is excluded by primary key, so changing its type
            // does not make it conflict with its stored self.
            dq.addDqPredicate(PredicateFactory.ne(MetafieldId.PRIMARY_KEY, getSrvrulGkey()));
        }
        // Only existence matters, so a count above zero is enough.
        return Roastery.getHibernateApi().findCountByDomainQuery(dq) > 0;
    }

    /**
     * True for the hold rule types, false for permissions and prerequisites.
     */
    public boolean isHoldingRule() {
        ServiceRuleTypeEnum ruleType = getSrvrulRuleType();
        return ServiceRuleTypeEnum.SIMPLE_HOLD.equals(ruleType) || ServiceRuleTypeEnum.HOLD_ON_GUARDED.equals(ruleType)
                || ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(ruleType);
    }

    /**
     * True when the rule's service applies to the entity's class and the rule's filter, if any, is
     * satisfied by the entity.
     */
    public boolean appliesToEntity(LogicalEntity inEntity) {
        EventType serviceType = getSrvrulServiceType();
        if (inEntity == null || serviceType == null) {
            return false;
        }
        // A service type with no applies-to value matches entities of every class.
        LogicalEntityEnum appliesTo = serviceType.getEvnttypeAppliesTo();
        if (appliesTo != null && !appliesTo.equals(inEntity.getLogicalEntityType())) {
            return false;
        }
        return isFilterForEntity(inEntity);
    }

    public boolean isFilterForEntity(LogicalEntity inEntity) {
        // With a filter, the saved predicate is made executable and evaluated in memory against
        // the entity.
        SavedPredicate filter = getSrvrulFilter();
        if (filter == null) {
            return true;
        }
        PredicateIntf predicate = filter.getExecutablePredicate();
        return predicate.isSatisfiedBy(inEntity);
    }

    /**
     * Checks the rule against the entity: returns null when the rule does not prevent its service
     * on the entity, else the violation telling which hold is active, which permission is missing
     * or which prerequisite service has not been recorded.
     */
    @Nullable
    public BizViolation verifyRuleSatisfied(Serviceable inServiceable) {
        // Rules that are not active, or that do not apply to the entity or fail its filter, never
        // block the service.
        if (!LifeCycleStateEnum.ACTIVE.equals(getSrvrulLifeCycleState()) || !appliesToEntity(inServiceable)) {
            return null;
        }
        ServiceRuleTypeEnum ruleType = getSrvrulRuleType();
        // The service type is not null here, because appliesToEntity returns false without one.
        String serviceId = getSrvrulServiceType().getEvnttypeId();
        if (ServiceRuleTypeEnum.PREREQUISITE_SERVICE.equals(ruleType)) {
            EventType prereq = getSrvrulPrereqServiceType();
            // A prerequisite rule without a prerequisite service blocks nothing.
            if (prereq != null && !hasEventBeenRecorded(prereq, inServiceable)) {
                return BizViolation.create(ServicesPropertyKeys.SERVICE_RULE_PREREQUISITE_NOT_MET, null,
                        serviceId, inServiceable.getLogEntityId(), prereq.getEvnttypeId());
            }
            return null;
        }
        FlagType flagType = getSrvrulFlagType();
        // A flag rule without a flag type is logged and treated as satisfied.
        if (flagType == null) {
            LOGGER.error("verifyRuleSatisfied: rule " + getSrvrulName() + " has no flag type");
            return null;
        }
        boolean hold = isHoldingRule();
        // The simple types look for the flag on the entity itself and pass no guardian argument.
        if (ServiceRuleTypeEnum.SIMPLE_HOLD.equals(ruleType) || ServiceRuleTypeEnum.SIMPLE_PERMISSION.equals(ruleType)) {
            return violationFor(hold, flagType.isActiveFlagPresent(inServiceable, null, null), flagType, serviceId, inServiceable);
        }
        // With no path, or no guardian reached, the loop does not run and the rule is satisfied.
        List<Guardian> guardians = getGuardians(inServiceable);
        boolean onGuardian = ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(ruleType) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(ruleType);
        BizViolation bv = null;
        for (Guardian guardian : guardians) {
            // Guardian rules ask about the flag on the guardian, with the entity as the third
            // argument; guarded rules ask about it on the entity, with the guardian as the second.
            boolean present = onGuardian
                    ? flagType.isActiveFlagPresent(guardian, null, inServiceable)
                    : flagType.isActiveFlagPresent(inServiceable, guardian, null);
            BizViolation one = violationFor(hold, present, flagType, serviceId, inServiceable);
            if (one != null) {
                // Each failing guardian adds one chained violation. For example, a hold present
                // through two of three guardians gives a chain of two.
                bv = one.appendToChain(bv);
            }
        }
        return bv;
    }

    @Nullable
    private static BizViolation violationFor(boolean inHold, boolean inFlagPresent, FlagType inFlagType, String inServiceId,
                                             Serviceable inServiceable) {
        // Hold rules fail when the flag is present and permission rules fail when it is absent;
        // the other two combinations return null.
        if (inHold && inFlagPresent) {
            return BizViolation.create(ServicesPropertyKeys.SERVICE_RULE_HOLD_ACTIVE, null,
                    inServiceId, inServiceable.getLogEntityId(), inFlagType.getFlgtypId());
        }
        if (!inHold && !inFlagPresent) {
            return BizViolation.create(ServicesPropertyKeys.SERVICE_RULE_PERMISSION_MISSING, null,
                    inServiceId, inServiceable.getLogEntityId(), inFlagType.getFlgtypId());
        }
        return null;
    }

    /**
     * The guardians reached from the entity through the path to guardian: one guardian or a
     * collection of them.
     */
    private List<Guardian> getGuardians(LogicalEntity inEntity) {
        // A null value, a value of another type, and collection elements that are not Guardian are
        // all ignored, so the result can be empty.
        List<Guardian> guardians = new ArrayList<Guardian>();
        String path = getSrvrulPathToGuardian();
        if (path == null) {
            return guardians;
        }
        Object value = inEntity.getField(MetafieldIdFactory.valueOf(path));
        if (value instanceof Guardian) {
            guardians.add((Guardian) value);
        } else if (value instanceof Collection) {
            for (Object o : (Collection) value) {
                if (o instanceof Guardian) {
                    guardians.add((Guardian) o);
                }
            }
        }
        return guardians;
    }

    private static boolean hasEventBeenRecorded(EventType inEventType, LogicalEntity inEntity) {
        // Any one Event of that type recorded against the entity's class and primary key satisfies
        // the prerequisite.
        DomainQuery dq = QueryUtils.createDomainQuery("Event")
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_EVENT_TYPE, inEventType.getEvnttypeGkey()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_CLASS, inEntity.getLogicalEntityType()))
                .addDqPredicate(PredicateFactory.eq(ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY, inEntity.getPrimaryKey()));
        return Roastery.getHibernateApi().existsByDomainQuery(dq);
    }

    /**
     * Replaces the filter; the old predicate is deleted after its reference is cleared.
     */
    public void updateFilter(@Nullable SavedPredicate inNewFilter) {
        SavedPredicate oldFilter = getSrvrulFilter();
        // This compares identity: the same object is left in place, so a filter still in use is
        // not deleted.
        if (oldFilter == inNewFilter) {
            return;
        }
        setSrvrulFilter(inNewFilter);
        if (oldFilter != null) {
            ArgoUtils.carefulDelete(oldFilter);
        }
    }

    @Nullable
    public ValueHolder getServiceRuleFilterVao() {
        // Null when the rule has no filter.
        SavedPredicate predicate = getSrvrulFilter();
        return predicate == null ? null : predicate.getPredicateVao();
    }

    @Override
    public void setFieldValue(MetafieldId inMetafieldId, Object inFieldValue) {
        // The filter VAO is handled here instead of in the superclass. It is turned into a new
        // SavedPredicate and swapped in through updateFilter, so every set builds a new predicate
        // and deletes the old one.
        if (ServicesBizMetafield.SERVICE_RULE_FILTER_VAO.equals(inMetafieldId)) {
            // A value of the wrong type is logged and dropped, leaving the current filter
            // unchanged.
            if (inFieldValue != null && !(inFieldValue instanceof ValueHolder)) {
                LOGGER.error("setFieldValue: invalid input " + inFieldValue);
                return;
            }
            updateFilter(inFieldValue == null ? null : new SavedPredicate((ValueHolder) inFieldValue));
            return;
        }
        super.setFieldValue(inMetafieldId, inFieldValue);
    }

    // ---- IObsoleteable
    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        // The IObsoleteable life cycle maps directly onto the stored life cycle field used by
        // activeRulesDq and verifyRuleSatisfied.
        return getSrvrulLifeCycleState();
    }

    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setSrvrulLifeCycleState(inLifeCycleState);
    }

    @Override
    public String toString() {
        // A null name gives "ServiceRule:null".
        return "ServiceRule:" + getSrvrulName();
    }

    // ---- persisted fields
    public Long getSrvrulGkey() {
        return srvrulGkey;
    }

    protected void setSrvrulGkey(Long inSrvrulGkey) {
        srvrulGkey = inSrvrulGkey;
    }

    public String getSrvrulName() {
        return srvrulName;
    }

    public void setSrvrulName(String inSrvrulName) {
        srvrulName = inSrvrulName;
    }

    public ServiceRuleTypeEnum getSrvrulRuleType() {
        return srvrulRuleType;
    }

    public void setSrvrulRuleType(ServiceRuleTypeEnum inSrvrulRuleType) {
        srvrulRuleType = inSrvrulRuleType;
    }

    public FlagType getSrvrulFlagType() {
        return srvrulFlagType;
    }

    public void setSrvrulFlagType(FlagType inSrvrulFlagType) {
        srvrulFlagType = inSrvrulFlagType;
    }

    public EventType getSrvrulServiceType() {
        return srvrulServiceType;
    }

    public void setSrvrulServiceType(EventType inSrvrulServiceType) {
        srvrulServiceType = inSrvrulServiceType;
    }

    public EventType getSrvrulPrereqServiceType() {
        return srvrulPrereqServiceType;
    }

    public void setSrvrulPrereqServiceType(EventType inSrvrulPrereqServiceType) {
        srvrulPrereqServiceType = inSrvrulPrereqServiceType;
    }

    public String getSrvrulPathToGuardian() {
        return srvrulPathToGuardian;
    }

    public void setSrvrulPathToGuardian(String inSrvrulPathToGuardian) {
        srvrulPathToGuardian = inSrvrulPathToGuardian;
    }

    public SavedPredicate getSrvrulFilter() {
        return srvrulFilter;
    }

    public void setSrvrulFilter(SavedPredicate inSrvrulFilter) {
        srvrulFilter = inSrvrulFilter;
    }

    public LifeCycleStateEnum getSrvrulLifeCycleState() {
        return srvrulLifeCycleState;
    }

    public void setSrvrulLifeCycleState(LifeCycleStateEnum inSrvrulLifeCycleState) {
        srvrulLifeCycleState = inSrvrulLifeCycleState;
    }
}
