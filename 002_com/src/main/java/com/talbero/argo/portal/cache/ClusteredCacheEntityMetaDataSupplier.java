/*
 * Collects live cache metadata rows for a set of yards, for a cache management table. For each
 * yard-based cache provider bean, it loads the yard, facility, complex and operator ids of the
 * given yards in a system-user transaction. It then adds one row per cache per yard with entity
 * name, entry count, scope names, system flag, last build time and yard key. Empty input returns
 * an empty list without touching any provider. A query error, or no yard matching at all, raises
 * BizFailure.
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

  /***
   * Aggregate Live Data Cache Meta data for the given Yards
   */
  @Override
  public List<ValueHolder> getNodeLiveDataCacheEntityMetaData(@NotNull final List<Long> inNodeYardGkeys) {
    // The early return skips both the bean lookup and the yard query.
    if (inNodeYardGkeys.isEmpty()) {
      return Collections.emptyList();
    }
    List<ValueHolder> liveCaches = new ArrayList<>();
    final Collection<IYardBasedCacheProvider> cacheProviderBeans = PortalApplicationContext.getBeanFactory().getBeansOfType(IYardBasedCacheProvider.class).values();
    cacheProviderBeans.forEach(cacheProvider -> {
      // The yard query runs inside the provider loop, so with two providers the same yards are
      // queried twice.
      final Map<Long, ValueHolder> yardDetails = getScopeLevelDetails(inNodeYardGkeys);
      // Keys that matched no yard get no entry in the map and so produce no rows.
      yardDetails.forEach((inYardKey, inValueHolder) -> populateLiveDataCacheMetaDataForYard(liveCaches, cacheProvider, inYardKey, inValueHolder));
    });

    return liveCaches;
  }

  /***
   * Populates the Live Data Cache Entity meta data by iterating all the Caches for each Yard
   */
  private static void populateLiveDataCacheMetaDataForYard(@NotNull final List<ValueHolder> inLiveCaches,
                                                           @NotNull final IYardBasedCacheProvider inCacheProvider,
                                                           @NotNull final Long inYardKey,
                                                           @NotNull final ValueHolder inValueHolder) {

    final List<IEntityCache> entityCaches = inCacheProvider.getAllCachesForTheYard(inYardKey, false);
    entityCaches.forEach(cache -> {
      // Each row is a value object of type "TABLE_MANAGE_CACHE", one per cache.
      final ValueObject valueObject = new ValueObject("TABLE_MANAGE_CACHE");
      final String entityName = cache.getEntityName();
      valueObject.setFieldValue(FrameworkGuiMetafield.CACHE_ENTITY_NAME, entityName);
      // The count is the size of the cached entity map at the time of reading.
      final long objectCount = (long) cache.getCachedEntityMap().entrySet().size();
      valueObject.setFieldValue(FrameworkGuiMetafield.CACHE_OBJECT_COUNT, objectCount);
      setValueObjectScopes(inValueHolder, valueObject);
      valueObject.setFieldValue(FrameworkGuiMetafield.SYSTEM_CACHE, inCacheProvider.isSystemCache(entityName));
      valueObject.setFieldValue(FrameworkGuiMetafield.LAST_BUILT_TIME, cache.getLastBuiltTime());
      // YRD_ID here holds the yard gkey, while the scope level four name holds the yard's id text.
      valueObject.setFieldValue(ArgoField.YRD_ID, inYardKey);
      inLiveCaches.add(valueObject);
    });

  }

  /**
   * Sets the Yard, Facility, Complex, and Operator values of the ValueObject
   */
  private static void setValueObjectScopes(@NotNull final ValueHolder inValueHolder, @NotNull final ValueObject inValueObject) {
    // Each scope id is read as a String, and a missing one becomes "" in the row.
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
   * Returns Scope level details for the given yard Keys. It will include Operator, Complex, and Facility level details.
   */
  private static Map<Long, ValueHolder> getScopeLevelDetails(@NotNull final List<Long> inYardGkeys) {
    // Callers already return early on an empty list; this guard logs and returns an empty map for
    // any other caller.
    if (inYardGkeys.isEmpty()) {
      LOGGER.warn("No yard keys");
      return Collections.emptyMap();
    }
    final Map<Long, ValueHolder> yardDetails = new HashMap<>();
    final List<ValueHolder> yardValueHolderList = new ArrayList<>();
    // The lookup runs under the system user context, whatever the caller's context.
    PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector messageCollector = pt.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        DomainQuery dq = QueryUtils.createDomainQuery("Yard");
        dq.addDqField(ArgoField.YRD_GKEY);
        dq.addDqField(ArgoField.YRD_ID);
        dq.addDqField(ArgoCompoundField.YRD_FACILITY_ID);
        dq.addDqField(ArgoCompoundField.YRD_COMPLEX_ID);
        dq.addDqField(ArgoCompoundField.YRD_OPERATOR_ID);
        dq.addDqPredicate(PredicateFactory.in(ArgoField.YRD_GKEY, inYardGkeys));
        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        // Rows are read by index up to the total result count.
        for (int i = 0; i < qr.getTotalResultCount(); i++) {
          yardValueHolderList.add(qr.getValueHolder(i));
        }
      }
    });
    // Failures inside the callback come back through the returned collector rather than as
    // exceptions, and are rethrown here as BizFailure with the loggable messages.
    if (messageCollector.hasError()) {
      throw BizFailure.create(String.format("Could not find Scope details. Error while building scope graph: %s",
              messageCollector.toLoggableString(FrameworkPresentationUtils.getUserContext())));
    }
    // Fails only when none of the keys matched; a partial match goes on with the yards found.
    if (yardValueHolderList.isEmpty()) {
      throw BizFailure.create(String.format("Could not find Scope details for the yard keys %s",Joiner.on(",").join(inYardGkeys)));
    }
    yardValueHolderList.forEach(vh -> {
      // Keyed by yard gkey; a repeated gkey would replace the earlier row.
      final ValueHolder holder = yardDetails.put((Long) vh.getFieldValue(ArgoField.YRD_GKEY), vh);
    });

    return yardDetails;
  }

}
