/*
 * Builds one row per live entity cache per yard for a cache-management table. The public method
 * looks up every IYardBasedCacheProvider bean, loads yard scope details (yard, facility, complex
 * and operator ids) with a system-user query, and turns each of a provider's caches for each found
 * yard into a ValueObject. A row holds the entity name, entry count, scope names, system-cache
 * flag and last build time. A failing scope query or one that matches no yard throws BizFailure
 * instead of returning rows.
 */
package com.talbero.argo.portal.cache;

import com.google.common.base.Joiner;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.cache.IEntityCache;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ClusteredCacheEntityMetaDataSupplier implements IClusteredCacheEntityMetaDataSupplier {

    private static final Logger LOGGER = Logger.getLogger(ClusteredCacheEntityMetaDataSupplier.class);

    @Override
    public List<ValueHolder> getNodeLiveDataCacheEntityMetaData(@NotNull final List<Long> inNodeYardGkeys) {
        // Empty input returns an immutable empty list before any bean lookup or query is made.
        if (inNodeYardGkeys.isEmpty()) {
            return Collections.emptyList();
        }
        final List<ValueHolder> liveCaches = new ArrayList<>();
        final Collection<IYardBasedCacheProvider> cacheProviderBeans = PortalApplicationContext.getBeanFactory().getBeansOfType(IYardBasedCacheProvider.class).values();
        cacheProviderBeans.forEach(cacheProvider -> {
            // Called inside the provider loop, so the yard query runs once per provider bean; 3
            // providers and 2 yards mean three queries and six per-yard passes.
            final Map<Long, ValueHolder> yardDetails = getScopeLevelDetails(inNodeYardGkeys);
            // Only yards the query returned get rows; a requested gkey with no Yard row is
            // skipped, unless none match, which throws.
            yardDetails.forEach((inYardKey, inValueHolder)
                    -> populateLiveDataCacheMetaDataForYard(liveCaches, cacheProvider, inYardKey, inValueHolder));
        });
        return liveCaches;
    }

    private static void populateLiveDataCacheMetaDataForYard(@NotNull final List<ValueHolder> inLiveCaches, @NotNull final IYardBasedCacheProvider inCacheProvider, @NotNull final Long inYardKey, @NotNull final ValueHolder inValueHolder) {
        // The false argument is passed as is; each returned cache becomes one row.
        final List<IEntityCache> entityCaches = inCacheProvider.getAllCachesForTheYard(inYardKey, false);
        entityCaches.forEach(cache -> {
            final ValueObject valueObject = new ValueObject("TABLE_MANAGE_CACHE");
            final String entityName = cache.getEntityName();
            valueObject.setFieldValue(FrameworkGuiMetafield.CACHE_ENTITY_NAME, entityName);
            // Entry count is the size of the cache's entity map at the moment of reading.
            final long objectCount = cache.getCachedEntityMap().entrySet().size();
            valueObject.setFieldValue(FrameworkGuiMetafield.CACHE_OBJECT_COUNT, objectCount);
            setValueObjectScopes(inValueHolder, valueObject);
            valueObject.setFieldValue(FrameworkGuiMetafield.SYSTEM_CACHE, inCacheProvider.isSystemCache(entityName));
            valueObject.setFieldValue(FrameworkGuiMetafield.LAST_BUILT_TIME, cache.getLastBuiltTime());
            // YRD_ID carries the numeric yard gkey, while the yard's id string goes into scope
            // level four in setValueObjectScopes.
            valueObject.setFieldValue(ArgoField.YRD_ID, inYardKey);
            inLiveCaches.add(valueObject);
        });
    }

    /**
     * Maps yard to level four, facility to three, complex to two and operator to one; a null id
     * becomes an empty string.
     */
    private static void setValueObjectScopes(@NotNull final ValueHolder inValueHolder, @NotNull final ValueObject inValueObject) {
        final String yardId = (String) inValueHolder.getFieldValue(ArgoField.YRD_ID);
        final String facilityId = (String) inValueHolder.getFieldValue(ArgoCompoundField.YRD_FACILITY_ID);
        final String complexId = (String) inValueHolder.getFieldValue(ArgoCompoundField.YRD_COMPLEX_ID);
        final String operatorId = (String) inValueHolder.getFieldValue(ArgoCompoundField.YRD_OPERATOR_ID);
        inValueObject.setFieldValue(FrameworkGuiMetafield.CACHE_SCOPE_LEVEL_FOUR_NAME, yardId != null ? yardId : "");
        inValueObject.setFieldValue(FrameworkGuiMetafield.CACHE_SCOPE_LEVEL_THREE_NAME, facilityId != null ? facilityId : "");
        inValueObject.setFieldValue(FrameworkGuiMetafield.CACHE_SCOPE_LEVEL_TWO_NAME, complexId != null ? complexId : "");
        inValueObject.setFieldValue(FrameworkGuiMetafield.CACHE_SCOPE_LEVEL_ONE_NAME, operatorId != null ? operatorId : "");
    }


    /**
     * Logs a warning and returns an empty map on empty input, even though the public entry point
     * already returns early in that case.
     */
    private static Map<Long, ValueHolder> getScopeLevelDetails(@NotNull final List<Long> inYardGkeys) {
        if (inYardGkeys.isEmpty()) {
            LOGGER.warn("No yard keys");
            return Collections.emptyMap();
        }
        final Map<Long, ValueHolder> yardDetails = new HashMap<>();
        final List<ValueHolder> yardValueHolderList = new ArrayList<>();
        // Runs as the system user inside its own transaction; the callback cannot return a value,
        // so rows are collected in the outer list.
        final PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        final MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                final DomainQuery dq = QueryUtils.createDomainQuery("Yard");
                dq.addDqField(ArgoField.YRD_GKEY);
                dq.addDqField(ArgoField.YRD_ID);
                dq.addDqField(ArgoCompoundField.YRD_FACILITY_ID);
                dq.addDqField(ArgoCompoundField.YRD_COMPLEX_ID);
                dq.addDqField(ArgoCompoundField.YRD_OPERATOR_ID);
                dq.addDqPredicate(PredicateFactory.in(ArgoField.YRD_GKEY, inYardGkeys));
                QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
                for (int i = 0; i < qr.getTotalResultCount(); i++) {
                    yardValueHolderList.add(qr.getValueHolder(i));
                }
            }
        });
        // Errors raised inside the callback are gathered by the template rather than thrown, so
        // they are checked here and any error aborts with the collector's loggable text.
        if (messageCollector.hasError()) {
            throw BizFailure.create(String.format("Could not find Scope details. Error while building scope graph: %s", messageCollector.toLoggableString(FrameworkPresentationUtils.getUserContext())));
        }
        if (yardValueHolderList.isEmpty()) {
            // Zero matching yards is also a failure; keys 1 and 2 appear in the message as "1,2".
            throw BizFailure.create(String.format("Could not find Scope details for the yard keys %s", Joiner.on(",").join(inYardGkeys)));
        }
        yardValueHolderList.forEach(vh -> {
            // Keyed by each row's YRD_GKEY, so lookups above use the same Long gkeys the caller
            // passed.
            ValueHolder holder = yardDetails.put((Long) vh.getFieldValue(ArgoField.YRD_GKEY), vh);
        });
        return yardDetails;
    }
}
