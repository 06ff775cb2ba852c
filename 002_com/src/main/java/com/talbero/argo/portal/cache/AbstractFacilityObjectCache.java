/*
 * Base for entity caches bound to one facility. Every load, whether by a list of cached keys or by
 * a related entity's foreign key, is sent to the cache configuration with FACILITY scope and the
 * facility gkey fixed at construction. The constructor registers a monitoring bean under that
 * gkey. Updates are never treated as adding entries.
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

/**
 * Facility Cache
 */
public abstract class AbstractFacilityObjectCache extends AbstractEntityCache {

   /**
    * Set once in the constructor and passed to every fetch.
    */
   protected final Long _facilityGkey;

    public AbstractFacilityObjectCache(List<ValueHolder> inValueHolders, IEntityCacheConfiguration inEntityCacheConfiguration, Scheduler inScheduler, ExecutorService inExecutor, @NotNull Long inFacilityGkey, @NotNull CacheMBeanRegistry inCacheMBeanRegistry) {
        super(inValueHolders, inEntityCacheConfiguration, inScheduler, inExecutor, inCacheMBeanRegistry);
        _facilityGkey = inFacilityGkey;
        // Registration follows the field assignment; the third argument is the number of value
        // holders supplied at construction.
        super.registerMbean(inFacilityGkey,null, (long) inValueHolders.size());
    }

    @NotNull
    @Override
    protected List<ValueHolder> getValueHolders(@NotNull String inEntityName, @NotNull List<Long> inCachedEntityKeys) {
        return _entityCacheConfiguration.fetchValues(inEntityName, inCachedEntityKeys, ArgoScope.FACILITY,_facilityGkey);
    }

    @NotNull
    @Override
    protected List<ValueHolder> getValueHoldersForRelatedEntity(@NotNull String inCachedEntityName, @NotNull MetafieldId inForeignKeyMetafieldId, @NotNull Long inForeignKeyValue) {
        return _entityCacheConfiguration.fetchValuesForRelatedEntity(inCachedEntityName, inForeignKeyMetafieldId, inForeignKeyValue, ArgoScope.FACILITY, _facilityGkey);
    }

    @Override
    protected boolean hasUpdateCausedAdditionOfCacheEntries(@NotNull String inCachedEntityName, @NotNull String inUpdatedEntityName, @NotNull ValueHolder inUpdatedValues) {
        // Always false, so no update of any entity is reported as adding entries to this cache.
        return false;
    }
}
