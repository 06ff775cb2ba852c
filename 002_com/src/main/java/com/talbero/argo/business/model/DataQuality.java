/*
 * Keeps data quality rules keyed by complex, data source and property group, each holding an
 * optional entity mapping predicate. Rules can be looked up by the full key, found or created, or
 * gathered into a map from property group to mapping for one complex and data source. That map is
 * built by a query and kept in a static MultiKeyMap guarded by synchronized blocks.
 * extractQualityRule reads the map using the thread's complex and data source. Changing any rule's
 * mapping clears the whole cache, so the next lookup queries again.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.framework.metafields.IMapper;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.MultiKeyMap;
import org.jetbrains.annotations.Nullable;

public class DataQuality extends DataQualityHbr {

    /**
     * Get rules
     *
     * @return value holder
     */
    @Nullable
    public ValueHolder getDqMappingPredicateDto() {
        // Returns the predicate in value-holder form, or null when the rule has no mapping.
        EntityMappingPredicate rules = getDqMapping();
        return rules == null ? null : rules.getEntityMappingVao();
    }

    /**
     * Update rules
     *
     * @param inValue value holder
     */
    public void setDqMappingPredicateDto(Object inValue) {
        // A null value clears the mapping. Any other value must be a ValueHolder, or the cast
        // throws ClassCastException.
        EntityMappingPredicate rules = inValue == null ? null : new EntityMappingPredicate((ValueHolder) inValue);
        updateMappingPredicate(rules);
    }

    /**
     * The previous predicate is deleted through HibernateApi rather than only detached, and it is
     * deleted before the new one is set.
     */
    void updateMappingPredicate(EntityMappingPredicate inRules) {
        EntityMappingPredicate oldRules = getDqMapping();
        if (oldRules != null) {
            HibernateApi.getInstance().delete(oldRules);
        }
        setDqMapping(inRules);
        // Cached maps hold mapping references for every complex and data source, so the whole
        // cache is dropped, not just this rule's entry.
        clearCache();
    }

    /**
     * Find rules
     *
     * @param inComplex       cpx
     * @param inSourceEnum    data src
     * @param inPropertyGroup prop gro
     * @return loaded rules
     */
    public static DataQuality find(Complex inComplex, DataSourceEnum inSourceEnum, PropertyGroupEnum inPropertyGroup) {
        // The complex is matched by its gkey; the data source and property group are matched
        // directly.
        DomainQuery dq = QueryUtils.createDomainQuery("DataQuality")
                .addDqPredicate(PredicateFactory.eq(ArgoField.DQ_COMPLEX, inComplex.getCpxGkey()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.DQ_DATA_SOURCE, inSourceEnum))
                .addDqPredicate(PredicateFactory.eq(ArgoField.DQ_PROPERTY_GROUP, inPropertyGroup));
        return (DataQuality) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Find or create prev built rules for unique binds
     *
     * @param inComplex       cpx
     * @param inSourceEnum    data src
     * @param inPropertyGroup prop gro
     * @return loaded or created rules
     */
    public static DataQuality findOrCreate(Complex inComplex, DataSourceEnum inSourceEnum, PropertyGroupEnum inPropertyGroup) {
        // findOrCreate treats a null result from find as meaning that no rule exists for this key.
        DataQuality rule = find(inComplex, inSourceEnum, inPropertyGroup);
        if (rule == null) {
            // A newly created rule has no mapping until setDqMappingPredicateDto or
            // updateMappingPredicate sets one.
            rule = new DataQuality();
            rule.setDqComplex(inComplex);
            rule.setDqDataSource(inSourceEnum);
            rule.setDqPropertyGroup(inPropertyGroup);
            HibernateApi.getInstance().save(rule);
        }
        return rule;
    }


    /**
     * Find rules
     *
     * @param inComplex    cpx
     * @param inSourceEnum data src
     * @return loaded rules map
     */
    public static Map findDataQualityRules(Complex inComplex, DataSourceEnum inSourceEnum) {
        // A cache miss returns null. An empty map is also cached, so a complex with no rules is
        // not queried again until clearCache runs.
        Map ruleMap = loadFromCache(inComplex, inSourceEnum);
        if (ruleMap == null) {
            DomainQuery dq = QueryUtils.createDomainQuery("DataQuality")
                    .addDqPredicate(PredicateFactory.eq(ArgoField.DQ_COMPLEX, inComplex.getCpxGkey()))
                    .addDqPredicate(PredicateFactory.eq(ArgoField.DQ_DATA_SOURCE, inSourceEnum));
            List rules = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
            ruleMap = new HashMap(rules.size());
            for (Object rule : rules) {
                DataQuality dqRule = (DataQuality) rule;
                // Values may be null when a rule has no mapping. If two rules share a property
                // group, the later one overwrites the earlier one in the map.
                ruleMap.put(dqRule.getDqPropertyGroup(), dqRule.getDqMapping());
            }
            putToCache(inComplex, inSourceEnum, ruleMap);
        }
        return ruleMap;
    }

    /**
     * Extract quality rules from DataQuality table.
     *
     * @param inGroupEnum - DataQuality.dqPropertyGroup property
     * @return - only one rule even if more that one defined,
     *           Null - if not found
     */
    public static EntityMappingPredicate extractQualityRule(PropertyGroupEnum inGroupEnum) {
        // The complex and data source come from the current thread's context, not from parameters.
        Map dqRules =
                DataQuality.findDataQualityRules(ContextHelper.getThreadComplex(), ContextHelper.getThreadDataSource());

        IMapper rule = (IMapper) dqRules.get(inGroupEnum);
        EntityMappingPredicate mappingRule = (rule != null && rule instanceof EntityMappingPredicate) ?
                (EntityMappingPredicate) rule : null;
        if (mappingRule != null) {
            // The predicate is loaded again by its key through HibernateApi rather than returned
            // as the cached instance.
            mappingRule = HibernateApi.getInstance().load(EntityMappingPredicate.class, mappingRule.getEmappGkey());
        }
        return mappingRule;

    }

    /**
     * Returns every rule for the complex across all data sources, straight from a query without
     * using the cache.
     */
    public static List<DataQuality> getDataQualityRules(Complex inComplex) {
        DomainQuery dq = QueryUtils.createDomainQuery("DataQuality")
                .addDqPredicate(PredicateFactory.eq(ArgoField.DQ_COMPLEX, inComplex.getCpxGkey()));
        return (List<DataQuality>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }


    /**
     * The lookup here and the put in findDataQualityRules are separate locked steps. Two threads
     * may both miss and both query, and the later put is the one kept.
     */
    private static Map loadFromCache(Complex inComplex, DataSourceEnum inSourceEnum) {
        synchronized (CACHE) {
            return (Map) CACHE.get(inComplex, inSourceEnum);
        }
    }

    private static void putToCache(Complex inComplex, DataSourceEnum inSourceEnum, Map inRules) {
        synchronized (CACHE) {
            CACHE.put(inComplex, inSourceEnum, inRules);
        }
    }

    /**
     * Clear cache
     */
    public static void clearCache() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }

    private static final MultiKeyMap CACHE = new MultiKeyMap();
}
