/*
 * Base for entity caches scoped to one operator, using ArgoScope.OPERATOR as the scope level. The
 * constructor passes its collaborators to AbstractEntityCache, keeps the operator gkey and
 * registers the mbean under it. Both loads, by cached keys and by a related entity's foreign key,
 * go through _entityCacheConfiguration with the operator scope appended. The update hook answers
 * false, so updates never cause entries to be added.
 */
package com.talbero.argo.portal.cache;

import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.framework.health.mbean.CacheMBeanRegistry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.cache.AbstractEntityCache;
import com.talbero.framework.portal.cache.IEntityCacheConfiguration;
import com.talbero.framework.util.ValueHolder;

import java.util.List;
import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;

import rx.Scheduler;

public abstract class AbstractOperatorObjectCache extends AbstractEntityCache {

  /**
   * Operator gkey used as the scope key of both fetch calls and as the mbean key; fixed for the
   * life of the cache.
   */
  protected final Long _operatorGkey;

  /**
   * Constructor
   *
   * @param inValueHolders             value holders
   * @param inEntityCacheConfiguration cache configuration object
   * @param inScheduler                scheduler object
   * @param inExecutor                 executor object
   * @param inOperatorGkey             operator level scope
   * @param inCacheMBeanRegistry       registry the cache mbean is registered with
   */
  public AbstractOperatorObjectCache(@NotNull final List<ValueHolder> inValueHolders,
                                     @NotNull final IEntityCacheConfiguration inEntityCacheConfiguration,
                                     @NotNull final Scheduler inScheduler,
                                     @NotNull final ExecutorService inExecutor,
                                     @NotNull final Long inOperatorGkey,
                                     @NotNull final CacheMBeanRegistry inCacheMBeanRegistry) {
    super(inValueHolders, inEntityCacheConfiguration, inScheduler, inExecutor, inCacheMBeanRegistry);
    _operatorGkey = inOperatorGkey;
    // Ordered after the field is set because the field, not the parameter, is passed. A list of 5
    // value holders registers a count of 5L.
    super.registerMbean(_operatorGkey, null, (long) inValueHolders.size());
  }

  @Override
  @NotNull
  protected List<ValueHolder> getValueHolders(@NotNull final String inEntityName, @NotNull final List<Long> inCachedEntityKeys) {
    // Keys are forwarded as given, with OPERATOR and _operatorGkey as the trailing scope
    // arguments.
    return _entityCacheConfiguration.fetchValues(inEntityName, inCachedEntityKeys, ArgoScope.OPERATOR, _operatorGkey);
  }

  @Override
  @NotNull
  protected List<ValueHolder> getValueHoldersForRelatedEntity(@NotNull final String inCachedEntityName,
                                                              @NotNull final MetafieldId inForeignKeyMetafieldId,
                                                              @NotNull final Long inForeignKeyValue) {
    // The foreign key field and value select the related rows; OPERATOR and _operatorGkey are
    // added as the last two arguments, matching getValueHolders above.
    return _entityCacheConfiguration.fetchValuesForRelatedEntity(inCachedEntityName, inForeignKeyMetafieldId, inForeignKeyValue, ArgoScope.OPERATOR, _operatorGkey);
  }

  @Override
  protected boolean hasUpdateCausedAdditionOfCacheEntries(@NotNull final String inCachedEntityName,
                                                          @NotNull final String inUpdatedEntityName,
                                                          @NotNull final ValueHolder inUpdatedValues) {
    // Constant false, whatever the entity names or values.
    return false;
  }

}
