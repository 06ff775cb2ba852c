package com.talbero.argo.business.model;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.argo.business.reference.EntitySetUse;
import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.argo.business.security.BizFieldList;
import com.talbero.argo.business.security.BizGkeysByRole;
import com.talbero.argo.business.security.ISecurable;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.extension.model.persistence.IDynamicHibernatingEntity;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.Scope;
import com.talbero.framework.persistence.scope.BaseEntityScoper;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.framework.util.scope.IGlobalScope;
import com.talbero.framework.util.scope.IRelationalScope;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Entity scoping provider for N4.
 */
public class N4EntityScoper extends BaseEntityScoper {

    /**
     * The field initialisers run before this body, so _definedScopes is already set here. The copy
     * is taken so that removing YARD does not touch the defined list, which getScopeEnumList still
     * returns in full.
     */
    public N4EntityScoper() {
        List<IScopeEnum> scopes = new ArrayList<IScopeEnum>(_definedScopes);
        //Currently we dont have yard level scoping on reference data
        scopes.remove(ScopeEnum.YARD);
        // Wrapped as unmodifiable so that callers of getSupportedFlexibleScopeEnumList cannot
        // change which scopes this scoper supports.
        _supportedScopes = Collections.unmodifiableList(scopes);
    }

    /**
     * {@inheritDoc}
     */
    protected void scopeEntityQuery(Class inEntityClass, DomainQuery inOutEnhancedQuery, UserContext inUserContext) {

        //First, check for instance security to be applied.
        if (!inOutEnhancedQuery.isBypassInstanceSecurity()) {
            // Instance security is appended before any topology or horizon predicate. It applies
            // even when scoping is disabled, unless the query bypasses it.
            ArgoSecurityHelper.appendSecurityDisjunction(inOutEnhancedQuery);
        }
        if (inOutEnhancedQuery.getScopingEnabled()) {
            // The topology rule and the horizon rule are looked up independently, so an entity may
            // have one, both or neither.
            TopologyScopingRule rule = getTopologyScopingRule(inEntityClass, inOutEnhancedQuery);
            if (rule != null) {
                // narrow by user's Facility/Complex/Operator selections, if appropriate
                narrowByScope(rule.getFacilityField(), rule.getComplexField(), rule.getOperatorField(), inOutEnhancedQuery);
            } else {
                String fullClassName = inEntityClass.getName();
                int lastDot = fullClassName.lastIndexOf('.');
                // This takes the simple class name, for example "a.b.XpeFoo" gives "XpeFoo". A
                // class with no package has lastIndexOf -1, so the whole name is used.
                String entityName = fullClassName.substring(lastDot + 1, fullClassName.length());

                if (entityName.startsWith("Xpe")) {
                    // An Xpe entity that has no rule gets one registered with all three fields
                    // null. Later queries then find a rule, and narrowByScope leaves them
                    // unfiltered without reaching this branch again.
                    registerCriteria(inEntityClass, null, null, null);
                } else {
                    // Flexible, relational and global scoped entities are expected here and get no
                    // topology filter. Any other unregistered class is also left unfiltered, but
                    // an error is logged.
                    if (IFlexibleScope.class.isAssignableFrom(inEntityClass)
                            || IRelationalScope.class.isAssignableFrom(inEntityClass)
                            || IGlobalScope.class.isAssignableFrom(inEntityClass)) {
                    } else {
                        LOGGER.error("enhanceDomainQuery: don't know how to scope queries of class <" +
                                inEntityClass.getName() + ">");
                    }
                }
            }
        }
        if (inOutEnhancedQuery.isEnforceHorizonScoping()) {
            HorizonRule horizonRule = getHorizonRule(inEntityClass, inOutEnhancedQuery);

            if (horizonRule != null) {

                // Use the UserContext horizon
                int horizonDays;
                if (inUserContext instanceof ArgoUserContext) {
                    horizonDays = ((ArgoUserContext) inUserContext).getUserHorizonDays(); //get the default
                } else {
                    LOGGER.error("scopeEntityQuery: expected an ArgoUserContext, user id is: " + inUserContext.getUserId());
                    // Without an ArgoUserContext there is no per-user horizon, so a fixed 15 days
                    // is used and the error is logged.
                    horizonDays = 15;
                }
                //Get the rule factor to decide the horizon days
                Long factor = horizonRule.getHorizonFactor();
                if (factor != null) {
                    // The factor scales the user's horizon. For example, 15 days with factor 2
                    // gives 30 days. intValue() drops the high bits of a factor above the int
                    // range.
                    horizonDays = horizonDays * (factor.intValue());
                }

                // Convert the horizon limit to user time
                TimeZone timeZone = inUserContext.getTimeZone();
                // The cutoff is taken in the user's time zone and then cut back to midnight, so
                // whole days count. For example, with 15 days and a local time of 14:30 on the
                // 20th, the cutoff is 00:00 on the 5th.
                Calendar cal = Calendar.getInstance(timeZone);
                cal.add(Calendar.DAY_OF_YEAR, -horizonDays);
                // Strip out the time
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                Date timeHorizon = cal.getTime();
                Junction combinedPredicate = new Disjunction();

                // A null horizon type takes the timestamp branch, because NUMBER.equals(null) is
                // false. The NUMBER branch never admits null values, whatever isNullIgnored says.
                if (HorizonRule.HorizonType.NUMBER.equals(horizonRule.getHorizonType())) {
                    combinedPredicate.add(PredicateFactory.gt(horizonRule.getHorizonTimestampField(),
                            DateUtil.getLongTimeOut(timeHorizon)));
                } else {
                    if (horizonRule.isNullIgnored()) {
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("horizon rule to ignore NULLs");
                        }
                    } else {
                        combinedPredicate.add(PredicateFactory.isNull(horizonRule.getHorizonTimestampField()));
                    }

                    // The horizon predicate is added to the same OR group as the cutoff, so it
                    // widens the result rather than narrowing it. A row that matches it passes
                    // even when its timestamp is older than the cutoff.
                    combinedPredicate.add(PredicateFactory.gt(horizonRule.getHorizonTimestampField(), timeHorizon));
                }
                if (horizonRule.getHorizonPredicate() != null) {
                    combinedPredicate.add(horizonRule.getHorizonPredicate());
                }
                inOutEnhancedQuery.addDqPredicate(combinedPredicate);
            }
        }
    }

    protected synchronized TopologyScopingRule getTopologyScopingRule(Class inEntityClass, DomainQuery inOutEnhancedQuery) {
        // Dynamic entities are keyed by the query's entity name, not by class. Any other class is
        // looked up by its Class object.
        return (TopologyScopingRule) ((isDynamicEntity(inEntityClass)) ? _topologyDynamicEntitiesRulesRegistry.get(inOutEnhancedQuery.getQueryEntityName()) :
                _topologyRulesRegistry.get(inEntityClass));
    }

    protected HorizonRule getHorizonRule(Class inEntityClass, DomainQuery inOutEnhancedQuery) {
        return (HorizonRule) ((isDynamicEntity(inEntityClass)) ? _horizonDynamicEntitiesRulesRegistry.get(inOutEnhancedQuery.getQueryEntityName()) :
                _horizonRulesRegistry.get(inEntityClass));
    }

    protected boolean isDynamicEntity(Class inEntityClass) {
        return (IDynamicHibernatingEntity.class.isAssignableFrom(inEntityClass));
    }

    /**
     * Re-registering a class logs an error but still replaces the earlier rule, so the last
     * registration wins.
     */
    public synchronized void registerCriteria(Class inClass, MetafieldId inFacilityField, MetafieldId inComplexField, MetafieldId inOperatorField) {
        if (_topologyRulesRegistry.get(inClass) != null) {
            LOGGER.error(inClass + "is being reregistered with the EntityScoper");
        }
        _topologyRulesRegistry.put(inClass, new TopologyScopingRule(inFacilityField, inComplexField, inOperatorField));
    }

    /**
     * Register topology rules for dynamically extendable entities
     *
     * @param inDynamicEntityName entity name for which field belong
     * @param inFacilityField     facility field id
     * @param inComplexField      complex field id
     * @param inOperatorField     opertor field id
     */
    public synchronized void registerCriteria(String inDynamicEntityName, MetafieldId inFacilityField, MetafieldId inComplexField, MetafieldId inOperatorField) {
        // A null name is rejected with a log entry and no exception, and nothing is registered.
        if (inDynamicEntityName == null) {
            LOGGER.error("Cannot register dynamic entity. Entity name is null.");
            return;
        }
        if (_topologyDynamicEntitiesRulesRegistry.get(inDynamicEntityName) != null) {
            LOGGER.error(inDynamicEntityName + "is being reregistered with the EntityScoper");
        }
        _topologyDynamicEntitiesRulesRegistry.put(inDynamicEntityName, new TopologyScopingRule(inFacilityField, inComplexField, inOperatorField));
    }

    /**
     * register horizon rules
     *
     * @param inClass                  entity class
     * @param inHorizonTimestampField  field that can be used to check if the entity is past the horizon
     * @param inHorizonPredicate       predicate to be applied for horizon
     * @param inHorizonType            number or timestamp horizon type
     */
    public void registerHorizonRule(Class inClass, MetafieldId inHorizonTimestampField, PredicateIntf inHorizonPredicate, HorizonRule.HorizonType inHorizonType) {
        // Unlike registerCriteria, these horizon registrations are not synchronized and replace
        // any earlier rule for the class without logging.
        _horizonRulesRegistry.put(inClass, new HorizonRule(inHorizonTimestampField, inHorizonPredicate, inHorizonType, false));
    }

    /**
     * Register horizon rules for dynamically extendable entities
     *
     * @param inDynamicEntityName       entity name
     * @param inHorizonTimestampField   field that can be used to check if the entity is past the horizon
     * @param inHorizonPredicate        predicate to be applied for horizon
     * @param inHorizonType             number or timestamp horizon type
     */
    public void registerHorizonRule(String inDynamicEntityName, MetafieldId inHorizonTimestampField, PredicateIntf inHorizonPredicate, HorizonRule.HorizonType inHorizonType) {
        if (inDynamicEntityName == null) {
            LOGGER.error("Cannot register horizon rule for dynamic entity. Entity name is null.");
            return;
        }
        _horizonDynamicEntitiesRulesRegistry.put(inDynamicEntityName, new HorizonRule(inHorizonTimestampField, inHorizonPredicate, inHorizonType, false));
    }
    /**
     * register horizon rules, ignoring Null values for data
     *
     * @param inClass                  entity class
     * @param inHorizonTimestampField  field that can be used to check if the entity is past the horizon
     * @param inHorizonPredicate       predicate to be applied for horizon
     * @param inHorizonType            number or timestamp horizon type
     */
    public void registerHorizonRuleIgnoringNull(Class inClass, MetafieldId inHorizonTimestampField, PredicateIntf inHorizonPredicate, HorizonRule.HorizonType inHorizonType) {
        // Rows whose timestamp is null are excluded for this entity instead of being kept.
        _horizonRulesRegistry.put(inClass, new HorizonRule(inHorizonTimestampField, inHorizonPredicate, inHorizonType, true));
    }

    /**
     * register horizon rules for dynamically extendable entities ignoring Null values for data
     *
     * @param inDynamicEntityName       entity name
     * @param inHorizonTimestampField   field that can be used to check if the entity is past the horizon
     * @param inHorizonPredicate        predicate to be applied for horizon
     * @param inHorizonType             number or timestamp horizon type
     */
    public void registerHorizonRuleIgnoringNull(String inDynamicEntityName, MetafieldId inHorizonTimestampField, PredicateIntf inHorizonPredicate, HorizonRule.HorizonType inHorizonType) {
        if (inDynamicEntityName == null) {
            LOGGER.error("Cannot register horizon rule for dynamic entity. Entity name is null.");
            return;
        }
        _horizonDynamicEntitiesRulesRegistry.put(inDynamicEntityName, new HorizonRule(inHorizonTimestampField, inHorizonPredicate, inHorizonType, true));
    }

    /**
     * register horizon rules
     *
     * @param inClass                  entity class
     * @param inHorizonTimestampField  field that can be used to check if the entity is past the horizon
     * @param inHorizonPredicate       predicate to be applied for horizon
     * @param inHorizonType            number or timestamp horizon type
     * @param inHorizonFactor          Factor which is multiplied to the Horizon Days
     */
    public void registerHorizonRule(Class inClass, MetafieldId inHorizonTimestampField, PredicateIntf inHorizonPredicate, HorizonRule.HorizonType inHorizonType, Long inHorizonFactor) {
        _horizonRulesRegistry.put(inClass, new HorizonRule(inHorizonTimestampField, inHorizonPredicate, inHorizonType, inHorizonFactor, false));
    }

    /**
     * Register horizon rules for dynamically extendable entities
     *
     * @param inDynamicEntityName       entity name
     * @param inHorizonTimestampField   field that can be used to check if the entity is past the horizon
     * @param inHorizonPredicate        predicate to be applied for horizon
     * @param inHorizonType             number or timestamp horizon type
     * @param inHorizonFactor           Factor which is multiplied to the Horizon Days
     */
    public void registerHorizonRule(String inDynamicEntityName, MetafieldId inHorizonTimestampField, PredicateIntf inHorizonPredicate, HorizonRule.HorizonType inHorizonType, Long inHorizonFactor) {
        if (inDynamicEntityName == null) {
            LOGGER.error("Cannot register horizon rule for dynamic entity. Entity name is null.");
            return;
        }
        _horizonDynamicEntitiesRulesRegistry.put(inDynamicEntityName, new HorizonRule(inHorizonTimestampField, inHorizonPredicate, inHorizonType, inHorizonFactor, false));
    }

    /**
     * register horizon rules, ignoring Null values for data
     *
     * @param inClass                  entity class
     * @param inHorizonTimestampField  field that can be used to check if the entity is past the horizon
     * @param inHorizonPredicate       predicate to be applied for horizon
     * @param inHorizonType            number or timestamp horizon type
     * @param inHorizonFactor          Factor which is multiplied to the Horizon Days
     */
    public void registerHorizonRuleIgnoringNull(Class inClass, MetafieldId inHorizonTimestampField, PredicateIntf inHorizonPredicate, HorizonRule.HorizonType inHorizonType, Long inHorizonFactor) {
        _horizonRulesRegistry.put(inClass, new HorizonRule(inHorizonTimestampField, inHorizonPredicate, inHorizonType, inHorizonFactor, true));
    }

    /**
     * register horizon rules for dynamically extendable entities ignoring Null values for data
     *
     * @param inDynamicEntityName       entity name
     * @param inHorizonTimestampField   field that can be used to check if the entity is past the horizon
     * @param inHorizonPredicate        predicate to be applied for horizon
     * @param inHorizonType             number or timestamp horizon type
     * @param inHorizonFactor           Factor which is multiplied to the Horizon Days
     */
    public void registerHorizonRuleIgnoringNull(String inDynamicEntityName, MetafieldId inHorizonTimestampField, PredicateIntf inHorizonPredicate, HorizonRule.HorizonType inHorizonType, Long inHorizonFactor) {
        if (inDynamicEntityName == null) {
            LOGGER.error("Cannot register horizon rule for dynamic entity. Entity name is null.");
            return;
        }
        _horizonDynamicEntitiesRulesRegistry.put(inDynamicEntityName, new HorizonRule(inHorizonTimestampField, inHorizonPredicate, inHorizonType, inHorizonFactor, true));
    }

    /**
     * Reads only the class-keyed registries, so a dynamic entity shows just the marker text and
     * none of its name-keyed rules.
     */
    public String getScopingDebugString(Class inEntityClass) {
        StringBuilder buf = new StringBuilder();
        if(isDynamicEntity(inEntityClass)) {
            buf.append(" Custom Defined Scope");
        }
        TopologyScopingRule rule = (TopologyScopingRule) _topologyRulesRegistry.get(inEntityClass);
        if (rule != null) {
            if (rule.getFacilityField() != null) {
                buf.append(" Facility=").append(rule.getFacilityField());
            }
            if (rule.getComplexField() != null) {
                buf.append(" Complex=").append(rule.getComplexField());
            }
            if (rule.getOperatorField() != null) {
                buf.append(" Operator=").append(rule.getOperatorField());
            }
        }
        HorizonRule horizonRule = (HorizonRule) _horizonRulesRegistry.get(inEntityClass);
        if (horizonRule != null) {
            buf.append("  Horizon=").append(horizonRule.getHorizonTimestampField());
        }
        return buf.toString();
    }


    /**
     * Any of the three fields may be null. A null field means that level is never used to narrow
     * the query.
     */
    private static class TopologyScopingRule {
        private MetafieldId _facilityField;
        private MetafieldId _complexField;
        private MetafieldId _operatorField;

        private TopologyScopingRule(MetafieldId inFacilityField, MetafieldId inComplexField, MetafieldId inOperatorField) {
            _facilityField = inFacilityField;
            _complexField = inComplexField;
            _operatorField = inOperatorField;
        }

        public MetafieldId getComplexField() {
            return _complexField;
        }

        public MetafieldId getFacilityField() {
            return _facilityField;
        }

        public MetafieldId getOperatorField() {
            return _operatorField;
        }
    }

    /**
     * A null factor leaves the user's horizon days unscaled. The timestamp field is compared as a
     * date for TIMESTAMP and as a long value for NUMBER.
     */
    public static class HorizonRule {
        private MetafieldId _horizonTimestampField;
        private PredicateIntf _horizonPredicate;
        private HorizonType _horizonType;
        private Long _horizonFactor;
        private boolean _isNullIgnored;

        public static enum HorizonType {
            TIMESTAMP, NUMBER
        }

        private HorizonRule(MetafieldId inHorizonTimestampField, PredicateIntf inHorizonPredicate, HorizonRule.HorizonType inHorizonType, boolean inIsNullIgnored) {
            _horizonTimestampField = inHorizonTimestampField;
            _horizonPredicate = inHorizonPredicate;
            _horizonType = inHorizonType;
            _isNullIgnored = inIsNullIgnored;
        }

        private HorizonRule(MetafieldId inHorizonTimestampField, PredicateIntf inHorizonPredicate, HorizonRule.HorizonType inHorizonType, Long inHorizonFactor, boolean inIsNullIgnored) {
            _horizonTimestampField = inHorizonTimestampField;
            _horizonPredicate = inHorizonPredicate;
            _horizonType = inHorizonType;
            _horizonFactor = inHorizonFactor;
            _isNullIgnored = inIsNullIgnored;
        }

        public PredicateIntf getHorizonPredicate() {
            return _horizonPredicate;
        }

        public MetafieldId getHorizonTimestampField() {
            return _horizonTimestampField;
        }

        public HorizonRule.HorizonType getHorizonType() {
            return _horizonType;
        }

        public Long getHorizonFactor() {
            return _horizonFactor;
        }

        public boolean isNullIgnored() {
            return _isNullIgnored;
        }
    }

    /**
     * Adds the predicate for the thread's facility, complex or operator selection to the domain query.
     *
     * @param inFacilityField  The fully qualified MetafieldId to the "facility" field.
     * @param inComplexField   The fully qualified MetafieldId to the "complex" field.
     * @param inOperatorField  The fully qualified MetafieldId to the "operator" field.
     * @param inDomainQuery   The DomainQuery to which these clauses are added.
     * @return The modified DomainQuery (instance equality preserved) to which the clauses have been added.
     */
    protected DomainQuery narrowByScope(MetafieldId inFacilityField,
                                        MetafieldId inComplexField, MetafieldId inOperatorField,
                                        DomainQuery inDomainQuery) {

        // Only one predicate is ever added: the first level that has both a field and a thread key
        // wins, facility first, then complex, then operator. When no thread key is set for any
        // given field, the query is returned unchanged and not narrowed.
        if (inFacilityField != null) {
            Serializable scopeKey = ContextHelper.getThreadFacilityKey();
            if (null != scopeKey) {
                inDomainQuery.addDqPredicate(PredicateFactory.eq(inFacilityField, scopeKey));
                return inDomainQuery;
            }
        }

        if (inComplexField != null) {
            Serializable scopeKey = ContextHelper.getThreadComplexKey();
            if (null != scopeKey) {
                inDomainQuery.addDqPredicate(PredicateFactory.eq(inComplexField, scopeKey));
                return inDomainQuery;
            }
        }

        if (inOperatorField != null) {
            Serializable scopeKey = ContextHelper.getThreadOperatorKey();
            if (null != scopeKey) {
                inDomainQuery.addDqPredicate(PredicateFactory.eq(inOperatorField, scopeKey));
                return inDomainQuery;
            }
        }
        return inDomainQuery;
    }

    @Nullable
    protected Scope lookupEntityScope(String inEntityClassName, ScopeCoordinates inScopeCoordinate) {
        // Returns null when no entity set is in use for this class at these coordinates.
        EntitySetUse esu = EntitySetUse.lookupEntitySetUse(inEntityClassName, inScopeCoordinate);
        return (esu == null) ? null : esu.getEnstuEntitySet();

    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    public ScopeCoordinates getScopeCoordinates(IScopeEnum inScopeLevel, Serializable inCoordinate) {
        ScopeCoordinates coord;

        // The key array and the business id array are parallel and ordered from operator down to
        // the requested level. For example, FACILITY gives three entries: operator, complex,
        // facility.
        if (inScopeLevel == ScopeEnum.YARD) {
            Yard yard = _hibernateApi.load(Yard.class, inCoordinate);
            Facility facility = yard.getYrdFacility();
            Complex complex = facility.getFcyComplex();
            coord = new ScopeCoordinates(new Serializable[]{
                    complex.getCpxOperator().getPrimaryKey(),
                    complex.getPrimaryKey(),
                    facility.getPrimaryKey(),
                    yard.getPrimaryKey(),
            });
            coord.setBusinessCoords(new String[]{
                    complex.getCpxOperator().getId(),
                    complex.getId(),
                    facility.getId(),
                    yard.getId()
            });
        } else if (inScopeLevel == ScopeEnum.FACILITY) {
            Facility facility = _hibernateApi.load(Facility.class, inCoordinate);
            Complex complex = facility.getFcyComplex();
            coord = new ScopeCoordinates(new Serializable[]{
                    complex.getCpxOperator().getPrimaryKey(),
                    complex.getPrimaryKey(),
                    facility.getPrimaryKey(),
            });
            coord.setBusinessCoords(new String[]{
                    complex.getCpxOperator().getId(),
                    complex.getId(),
                    facility.getId(),
            });
        } else if (inScopeLevel == ScopeEnum.COMPLEX) {
            Complex complex = _hibernateApi.load(Complex.class, inCoordinate);
            coord = new ScopeCoordinates(new Serializable[]{
                    complex.getCpxOperator().getPrimaryKey(),
                    complex.getPrimaryKey(),
            });
            coord.setBusinessCoords(new String[]{
                    complex.getCpxOperator().getId(),
                    complex.getId(),
            });
        } else if (inScopeLevel == ScopeEnum.OPERATOR) {
            Operator operator = _hibernateApi.load(Operator.class, inCoordinate);
            coord = new ScopeCoordinates(new Serializable[]{
                    operator.getPrimaryKey(),
            });
            coord.setBusinessCoords(new String[]{
                    operator.getId(),
            });
        } else {
            // Any other level, including GLOBAL, yields empty coordinates.
            coord = new ScopeCoordinates(new Serializable[]{});
        }
        return coord;
    }

    /**
     * The level numbers run from 1 for GLOBAL to 5 for YARD. Any number outside 1 to 5 also maps
     * to GLOBAL.
     */
    public IScopeEnum getScopeEnum(int inLevel) {
        switch (inLevel) {
            case 1:
                return ScopeEnum.GLOBAL;
            case 2:
                return ScopeEnum.OPERATOR;
            case 3:
                return ScopeEnum.COMPLEX;
            case 4:
                return ScopeEnum.FACILITY;
            case 5:
                return ScopeEnum.YARD;
            default:
                return ScopeEnum.GLOBAL;
        }
    }

    public IScopeEnum getScopeEnum(String inLevelKey) {
        return ScopeEnum.getEnum(inLevelKey);
    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    public List<IScopeEnum> getScopeEnumList() {
        return _definedScopes;
    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    public List<IScopeEnum> getSupportedFlexibleScopeEnumList() {
        return _supportedScopes;
    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    public IScopeEnum getMostSpecificSupportedScopeEnum() {
        // FACILITY is the most specific supported level because YARD is removed from the supported
        // scopes.
        return ScopeEnum.FACILITY;
    }

    /**
     * {@inheritDoc}
     */
    public String[] getUserScopeCoordsAsStringArray(UserContext inUserContext) {
        // Position i holds scope level i + 2, because level 1 is GLOBAL. This gives operator,
        // complex, facility and yard in that order, matching getScopeEnum(int). A coordinate that
        // is absent or does not resolve shows as "??".
        ScopeCoordinates coords = inUserContext.getScopeCoordinate();
        String[] result = new String[coords.getDepth()];
        for (int i = 0; i < coords.getDepth(); i++) {
            Serializable coord = coords.getScopeLevelCoord(i + 2);
            IScopeNodeEntity entity = null;
            if (coord != null) {
                switch (i) {
                    case 0:
                        entity = getScopeEntity(Operator.class, coord);
                        break;
                    case 1:
                        entity = getScopeEntity(Complex.class, coord);
                        break;
                    case 2:
                        entity = getScopeEntity(Facility.class, coord);
                        break;
                    case 3:
                        entity = getScopeEntity(Yard.class, coord);
                        break;
                    default:
                        entity = null;
                }
            }
            result[i] = ((entity != null) ? entity.getId() : "??");
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public IScopeNodeEntity getScopeNodeEntity(ScopeCoordinates inCoordinates) {
        // Levels outside operator to yard, including global, resolve to the Global singleton
        // rather than to null.
        int scopeLevel = inCoordinates.getMaxScopeLevel();
        Serializable coord = inCoordinates.getScopeLevelCoord(scopeLevel);
        if (scopeLevel == ArgoScope.OPERATOR.intValue()) {
            return (getScopeEntity(Operator.class, coord));
        } else if (scopeLevel == ArgoScope.COMPLEX.intValue()) {
            return (getScopeEntity(Complex.class, coord));
        } else if (scopeLevel == ArgoScope.FACILITY.intValue()) {
            return (getScopeEntity(Facility.class, coord));
        } else if (scopeLevel == ArgoScope.YARD.intValue()) {
            return (getScopeEntity(Yard.class, coord));
        } else {
            return (Global.getInstance());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    public String getScopeLevelName(int inLevel) {
        // Returns null for a level with no name, so callers must handle the null.
        if (inLevel == ArgoScope.OPERATOR.intValue()) {
            return "Operator";
        } else if (inLevel == ArgoScope.COMPLEX.intValue()) {
            return "Complex";
        } else if (inLevel == ArgoScope.FACILITY.intValue()) {
            return "Facility";
        } else if (inLevel == ArgoScope.YARD.intValue()) {
            return "Yard";
        } else if (inLevel == ScopeCoordinates.GLOBAL_LEVEL.intValue()) {
            return "GLOBAL";
        } else {
            return null;
        }
    }

    /**
     * Utility method to build a ScopeCoordinates object from the given operator, complex, facility and yard IDs.
     *
     * @param inOprId The operator's id (String). May be <code>null</code>.
     * @param inCpxId The complex's id (String). May be <code>null</code>.
     * @param inFcyId The facility's id (String). May be <code>null</code>.
     * @param inYrdId The yard's id (String). May be <code>null</code>.
     * @return A new ScopeCoordinates object reflecting the given values. If all parameters are <code>null</code>, then
     *         the GLOBAL scope is assumed.
     * @throws BizFailure If a specified entity does not exist within its parent.
     */
    public static ScopeCoordinates buildScopeCoordinates(String inOprId, String inCpxId, String inFcyId, String inYrdId) {
        // Each child id is looked up only inside its resolved parent. A complex, facility or yard
        // id given without its parent is ignored, so the result is shallower than requested. An id
        // that does not exist under its parent throws a BizFailure naming the child and the
        // parent.
        Operator opr = null;
        Complex cpx = null;
        Facility fcy = null;
        Yard yrd = null;
        if (inOprId != null) {
            opr = Operator.findOperator(inOprId);
            if (opr == null) {
                throw BizFailure.create(ArgoPropertyKeys.INVALID_OPERATOR_ID, null, inOprId);
            }
            if (inCpxId != null) {
                cpx = Complex.findComplex(inCpxId, opr);
                if (cpx == null) {
                    throw BizFailure.create(ArgoPropertyKeys.INVALID_COMPLEX_ID, null, inCpxId, inOprId);
                }
                if (inFcyId != null) {
                    fcy = Facility.findFacility(inFcyId, cpx);
                    if (fcy == null) {
                        throw BizFailure.create(ArgoPropertyKeys.INVALID_FACILITY_ID, null, inFcyId, inCpxId);
                    }
                    if (inYrdId != null) {
                        yrd = Yard.findYard(inYrdId, fcy);
                        if (yrd == null) {
                            throw BizFailure.create(ArgoPropertyKeys.INVALID_YARD_ID, null, inYrdId, inFcyId);
                        }
                    }
                }
            }
        }
        return buildScopeCoordinates(opr, cpx, fcy, yrd);
    }

    /**
     * Utility method to build a ScopeCoordinates object from the given operator, complex, facility and yard objects.
     *
     * @param inOpr The operator object desired.
     * @param inCpx The complex object desired.
     * @param inFcy The facility object desired.
     * @param inYrd The yard object desired.
     * @return A new ScopeCoordinates object reflecting the given values. If all parameters are <code>null</code>, then
     *         the GLOBAL scope is assumed.
     */
    public static ScopeCoordinates buildScopeCoordinates(Operator inOpr, Complex inCpx, Facility inFcy, Yard inYrd) {
        // Precondition: when a descendant is given, all its ancestors must be non-null, or the
        // gkey call on the missing ancestor throws NullPointerException. The array length equals
        // the depth. For example, a complex with its operator gives two entries, and all nulls
        // give an empty array, which is global.
        Long[] coordArray;
        if (inYrd != null) {
            coordArray = new Long[] {inOpr.getOprGkey(), inCpx.getCpxGkey(), inFcy.getFcyGkey(), inYrd.getYrdGkey()};
        } else if (inFcy != null) {
            coordArray = new Long[] {inOpr.getOprGkey(), inCpx.getCpxGkey(), inFcy.getFcyGkey()};
        } else if (inCpx != null) {
            coordArray = new Long[] {inOpr.getOprGkey(), inCpx.getCpxGkey()};
        } else if (inOpr != null) {
            coordArray = new Long[] {inOpr.getOprGkey()};
        } else {
            coordArray = new Long[] {};
        }
        return new ScopeCoordinates(coordArray);
    }


    /**
     * {@inheritDoc}
     */
    public boolean isEntityRegistered(Class inEntityClass) {
        // Only the class-keyed registry is checked. Dynamic entities registered by name are not
        // reported, while an Xpe class counts once its first scoped query has registered it.
        return _topologyRulesRegistry.get(inEntityClass) != null;
    }

    private IScopeNodeEntity getScopeEntity(Class inClass, Serializable inPrimaryKey) {
        return (IScopeNodeEntity)
                _hibernateApi.load(inClass, inPrimaryKey);
    }

    /**
     * A later mapping for the same metafield replaces the earlier one.
     */
    public synchronized void registerPropertyGroupMapping(MetafieldId inMetafieldId, PropertyGroupEnum inPropertyGroup) {
        _propertyGroupRegistry.put(inMetafieldId, inPropertyGroup);
    }

    public PropertyGroupEnum getPropertyGroupMapping(MetafieldId inMetafieldId) {
        return (PropertyGroupEnum) _propertyGroupRegistry.get(inMetafieldId);
    }

    /**
     * The scope hierarchy (literal nomenclature) should be in the order OPERATOR, COMPLEX, FACILITY, YARD.
     *
     * @param inScopeHierarchy
     * @return ScopeCoordinates based on the structure of the complex and facilities hierarchy.
     * @deprecated use getScopeCoordinates(IScopeEnum, Serializable)
     */
    @Override
    @Deprecated
    public ScopeCoordinates getScopeCoordinates(String[] inScopeHierarchy) {

        // The super class gets the first attempt. Only when it returns null are the strings read
        // positionally as operator, complex, facility and yard. Missing positions become null, so
        // a two-element array yields complex-level coordinates.
        ScopeCoordinates scopeCoords = super.getScopeCoordinates(inScopeHierarchy);
        if (scopeCoords != null) {
            //Delegating to the super class, the super class will try to parse the scope level if available.
            return scopeCoords;
        }
        String operator = inScopeHierarchy.length >= 1 ? inScopeHierarchy[0] : null;
        String complex = inScopeHierarchy.length >= 2 ? inScopeHierarchy[1] : null;
        String facility = inScopeHierarchy.length >= 3 ? inScopeHierarchy[2] : null;
        String yard = inScopeHierarchy.length >= 4 ? inScopeHierarchy[3] : null;

        return buildScopeCoordinates(operator, complex, facility, yard);
    }

    /**
     * Service method to get a predicate for the broadest allowed scope for the user. Based on this predicate user can
     * filter for an entity depending on the scope (applied on scope level and scope gkey respectively)
     *
     * @param inBroadestAllowedScope scope represented as ordered array of coordinates
     * @param inScopeLevelFieldId name of the scope level field
     * @param inScopeGkeyFieldId name of the scope gkey field
     * @return predicate which can be used to filter for an entity to support the user's scope
     */
    @Nullable
    public PredicateIntf getPredicateForBroadestAllowedScope(ScopeCoordinates inBroadestAllowedScope,
                                                             @NotNull MetafieldId inScopeLevelFieldId, @NotNull MetafieldId inScopeGkeyFieldId) {

        //If scope is GLOBAL, no need to filter anything. Specifying no predicate
        if (inBroadestAllowedScope.isScopeGlobal()) {
            // Null means no filter, so callers must treat a null return as "allow all", not as a
            // failure.
            return null;
        }

        PredicateIntf predicate;
        Junction disJunction = PredicateFactory.disjunction();            //top level disjunction to keep an OR of predicates at different hierarchy levels
        int mostSpecificLevel = inBroadestAllowedScope.getMostSpecificScopeLevel();

        // A yard-level user is treated as their facility: the coordinate moves to its parent and
        // the level drops by one, so yard values never reach the predicates below.
        if (ArgoScope.YARD.intValue() == mostSpecificLevel) {
            inBroadestAllowedScope = inBroadestAllowedScope.getParentCoordinate();
            mostSpecificLevel = mostSpecificLevel - 1;
        }

        //Allow entities at same user's level
        predicate = PredicateFactory.conjunction()
                .add(PredicateFactory.eq(inScopeLevelFieldId, mostSpecificLevel))
                .add(PredicateFactory.eq(inScopeGkeyFieldId, inBroadestAllowedScope.getScopeLevelCoord(mostSpecificLevel)));
        disJunction.add(predicate);

        //If user is at complex level, look for child facilities as well
        if (ArgoScope.COMPLEX.intValue() == mostSpecificLevel) {
            Serializable cpxGkey = inBroadestAllowedScope.getScopeLevelCoord(ArgoScope.COMPLEX.intValue());
            Complex cpx = Complex.loadByGkey((Long) cpxGkey);
            Serializable[] facilities = getChildrenGkeys(cpx);
            if (facilities != null) {
                predicate = PredicateFactory.conjunction()
                        .add(PredicateFactory.eq(inScopeLevelFieldId, ArgoScope.FACILITY))
                        .add(PredicateFactory.in(inScopeGkeyFieldId, facilities));
                disJunction.add(predicate);
            }

            return disJunction;     //we dont have anything to do with an operator level

        }

        //If user is at operator level, look for child complexes and facilities as well
        if (ArgoScope.OPERATOR.intValue() == mostSpecificLevel) {

            //Add complex predicate
            Serializable operatorKey = inBroadestAllowedScope.getScopeLevelCoord(ArgoScope.OPERATOR.intValue());
            Operator opr = Operator.loadByGkey((Long) operatorKey);
            Collection<Complex> complexes = opr.getChildren();
            List<Serializable> facilities = new ArrayList<Serializable>();
            if (complexes != null && !complexes.isEmpty()) {
                Serializable[] cpxGkeys = new Serializable[complexes.size()];
                int i = 0;
                for (Complex c : complexes) {
                    cpxGkeys[i++] = c.getCpxGkey();
                    Collection<Facility> childFacilities = c.getChildren();
                    if (childFacilities != null && !childFacilities.isEmpty()) {
                        for (Facility f : childFacilities) {
                            facilities.add(f.getFcyGkey());
                        }
                    }
                }
                predicate = PredicateFactory.conjunction()
                        .add(PredicateFactory.eq(inScopeLevelFieldId, ArgoScope.COMPLEX))
                        .add(PredicateFactory.in(inScopeGkeyFieldId, cpxGkeys));
                disJunction.add(predicate);

                //Add facilities predicates
                if (!facilities.isEmpty()) {
                    Serializable[] facilityGkeys = facilities.toArray(new Serializable[facilities.size()]);
                    predicate = PredicateFactory.conjunction()
                            .add(PredicateFactory.eq(inScopeLevelFieldId, ArgoScope.FACILITY))
                            .add(PredicateFactory.in(inScopeGkeyFieldId, facilityGkeys));
                    disJunction.add(predicate);
                }
            }
            return disJunction;
        }

        // A facility-level user falls through to here, so only entities at that exact facility
        // match, not those at its complex or operator.
        return disJunction;
    }

    /**
     * Service method to create a DomainQuery to retrieve all the entity scope nodes based on the user's scope level
     * and scope coordinates. Supported scope levels are OPERATOR, COMPLEX, FACILITY and YARD.
     *
     * @param inScopeLevel       Scope level of the entities to retrieve
     * @param inScopeCoordinates Scope coordinates by which the entities are filtered
     * @return Domain query, or null if the scope level is not supported
     */
    @Nullable
    public DomainQuery createScopeNodeEntityLevelQuery(IScopeEnum inScopeLevel, ScopeCoordinates inScopeCoordinates) {
        // The result stays null for any level that is not handled below. YARD is handled only when
        // the supported list contains it, and the constructor removes YARD from that list.
        DomainQuery dq = null;
        // When the requested level is the deepest level of the coordinates, the query is pinned to
        // that one gkey. Otherwise it lists every node under the nearest given ancestor.
        boolean isMostSpecificScope = inScopeCoordinates.getMostSpecificScopeLevel() == inScopeLevel.getScopeLevel().longValue();

        if (ScopeEnum.OPERATOR == inScopeLevel) {
            dq = QueryUtils.createDomainQuery("Operator")
                    .addDqField(ArgoBizMetafield.OPR_PATH_NAME)
                    .addDqOrdering(Ordering.asc(ArgoField.OPR_ID));
            if (isMostSpecificScope) {
                dq.addDqPredicate(PredicateFactory.eq(ArgoField.OPR_GKEY, inScopeCoordinates.getScopeLevelCoord(inScopeLevel.getScopeLevel().intValue())));
            }
        } else if (ScopeEnum.COMPLEX == inScopeLevel) {
            Serializable operator = inScopeCoordinates.getScopeLevelCoord(ScopeEnum.OPERATOR.getScopeLevel().intValue());
            dq = QueryUtils.createDomainQuery("Complex")
                    .addDqField(ArgoBizMetafield.CPX_PATH_NAME)
                    .addDqOrdering(Ordering.asc(ArgoField.CPX_ID));
            if (operator != null) {
                Junction junction = PredicateFactory.conjunction();
                junction.add(PredicateFactory.eq(ArgoField.CPX_OPERATOR, operator));
                if (isMostSpecificScope) {
                    junction.add(PredicateFactory.eq(ArgoField.CPX_GKEY, inScopeCoordinates.getScopeLevelCoord(inScopeLevel.getScopeLevel().intValue())));
                }
                dq.addDqPredicate(junction);
            }
        } else if (ScopeEnum.FACILITY == inScopeLevel) {
            Serializable operator = inScopeCoordinates.getScopeLevelCoord(ScopeEnum.OPERATOR.getScopeLevel().intValue());
            Serializable complex = inScopeCoordinates.getScopeLevelCoord(ScopeEnum.COMPLEX.getScopeLevel().intValue());

            dq = QueryUtils.createDomainQuery("Facility")
                    .addDqField(ArgoBizMetafield.FCY_PATH_NAME)
                    .addDqOrdering(Ordering.asc(ArgoField.FCY_ID));

            // A facility counts as operational when its non-operational flag is false or null.
            Junction isOperationalFacility = PredicateFactory.disjunction()
                    .add(PredicateFactory.eq(ArgoField.FCY_IS_NON_OPERATIONAL, Boolean.FALSE))
                    .add(PredicateFactory.isNull(ArgoField.FCY_IS_NON_OPERATIONAL));

            Junction parentJunction = PredicateFactory.conjunction();
            parentJunction.add(isOperationalFacility);
            if (isMostSpecificScope) {
                parentJunction.add(PredicateFactory.eq(ArgoField.FCY_GKEY, inScopeCoordinates.getScopeLevelCoord(inScopeLevel.getScopeLevel().intValue())));
            } else if (complex != null) {
                parentJunction.add(PredicateFactory.eq(ArgoField.FCY_COMPLEX, complex));
            } else if (operator != null) {
                //need to append facilities which are allowed under an operator
                String hqlQuery = " select cpx.cpxFcySet from Complex as cpx inner join cpx.cpxOperator as opr where opr.oprGkey = " + operator;
                List<Facility> listFromHql = _hibernateApi.find(hqlQuery);
                Serializable[] fcyGkeys = new Serializable[listFromHql.size()];
                for (int i = 0; i < listFromHql.size(); i++) {
                    fcyGkeys[i] = listFromHql.get(i).getFcyGkey();
                }
                parentJunction.add(PredicateFactory.in(ArgoField.FCY_GKEY, fcyGkeys));
            }

            dq.addDqPredicate(parentJunction);
        } else if (ScopeEnum.YARD == inScopeLevel
                && getSupportedFlexibleScopeEnumList().contains(ScopeEnum.YARD)) {

            MetafieldId fcyIsNonOperationalId = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.YRD_FACILITY, ArgoField.FCY_IS_NON_OPERATIONAL);

            Junction isOperationalFacility = PredicateFactory.disjunction()
                    .add(PredicateFactory.eq(fcyIsNonOperationalId, Boolean.FALSE))
                    .add(PredicateFactory.isNull(fcyIsNonOperationalId));

            dq = QueryUtils.createDomainQuery("Yard")
                    .addDqField(ArgoBizMetafield.YRD_PATH_NAME)
                    .addDqOrdering(Ordering.asc(ArgoField.YRD_ID));

            Junction parentJunction = PredicateFactory.conjunction();
            parentJunction.add(isOperationalFacility);
            Serializable facility = inScopeCoordinates.getScopeLevelCoord(ScopeEnum.FACILITY.getScopeLevel().intValue());
            if (isMostSpecificScope) {
                parentJunction.add(PredicateFactory.eq(ArgoField.YRD_GKEY, inScopeCoordinates.getScopeLevelCoord(inScopeLevel.getScopeLevel().intValue())));
            } else if (facility != null) {
                dq.addDqPredicate(PredicateFactory.eq(ArgoField.YRD_FACILITY, facility));
            }
            dq.addDqPredicate(parentJunction);
        }

        return dq;
    }

    @Nullable
    private Serializable[] getChildrenGkeys(IScopeNodeEntity inEntity) {
        // Returns null rather than an empty array when there are no children, so the caller can
        // skip the IN clause.
        Collection<IScopeNodeEntity> children = inEntity.getChildren();
        if (children != null && !children.isEmpty()) {
            Serializable[] childKeys = new Serializable[children.size()];
            int i = 0;
            for (IScopeNodeEntity child : children) {
                childKeys[i++] = child.getPrimaryKey();
            }
            return childKeys;
        }
        return null;
    }

    /**
     * Reference entities get only the instance security filter here, with no topology or horizon
     * narrowing. The filter applies only to an ArgoUserContext whose role gkeys are non-empty;
     * otherwise the query is unchanged.
     */
    protected void scopeReferenceEntityQuery(Class inEntityClass, DomainQuery inOutEnhancedQuery, UserContext inUserContext) {

        //First, check for instance security to be applied.
        if (!inOutEnhancedQuery.isBypassInstanceSecurity()) {

            //then check for user context info.
            if (inUserContext != null && inUserContext instanceof ArgoUserContext) {
                ArgoUserContext argoUserContext = (ArgoUserContext) inUserContext;
                BizGkeysByRole bizGkeys = argoUserContext.getUserBizGkeysByRole();

                //Now we can do actual security scoping
                if (bizGkeys != null && bizGkeys.isNotEmpty()) {

                    //And that the entity being queried does indeed implement ISecurable
                    if (ISecurable.class.isAssignableFrom(inEntityClass)) {

                        try {
                            // A throwaway instance is built only to read its field list, so an
                            // ISecurable entity needs an accessible no-argument constructor.
                            // Failure to create it aborts the query with a BizFailure.
                            ISecurable securable = (ISecurable) inEntityClass.newInstance();
                            BizFieldList bizFields = securable.getBizFieldList();
                            Disjunction disjunction = ArgoSecurityHelper.buildSecurityDisjunction(bizFields, bizGkeys);

                            // A null disjunction means the role gkeys produced no clause, and the
                            // query is left unchanged.
                            if (disjunction != null) {
                                inOutEnhancedQuery.addDqPredicate(disjunction);
                                if (LOGGER.isInfoEnabled()) {
                                    LOGGER.info("enhanced query: " + inOutEnhancedQuery.toString());
                                }
                            }
                        } catch (InstantiationException e) {
                            LOGGER.error("System Error, cannot instantiate instance for instance security.", e);
                            throw BizFailure.create(ArgoPropertyKeys.INSTANCE_SECURITY_INSTANTIATION_FAILURE, e, inEntityClass.getName());
                        } catch (IllegalAccessException e) {
                            LOGGER.error("System Error, cannot access method for instance security.", e);
                            throw BizFailure.create(ArgoPropertyKeys.INSTANCE_SECURITY_ACCESS_FAILURE, e);
                        }

                    }
                }
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(N4EntityScoper.class);
    /**
     * The registries are raw HashMaps. Callers cast the values on read, so each map must hold only
     * its one value type.
     */
    protected final Map _topologyRulesRegistry = new HashMap();
    private final Map _topologyDynamicEntitiesRulesRegistry = new HashMap(); //Topology registry for dynamic extendable entities
    private final Map _propertyGroupRegistry = new HashMap();
    private final Map _horizonRulesRegistry = new HashMap();
    private final Map _horizonDynamicEntitiesRulesRegistry = new HashMap(); //Horizon registry for dynamic extendable entities
    private final List<IScopeEnum> _definedScopes = ScopeEnum.getEnumList();
    private final List<IScopeEnum> _supportedScopes;
}
