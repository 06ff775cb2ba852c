/*
 * Base for entity caches whose contents are limited to one facility. The constructor hands its
 * collaborators to AbstractEntityCache, stores the facility gkey and registers the cache mbean
 * under that gkey. Both fetch overrides delegate to the inherited _entityCacheConfiguration and
 * add ArgoScope.FACILITY and the stored gkey as the scope arguments. The update hook answers false
 * whatever entity changed.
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

public abstract class AbstractFacilityObjectCache extends AbstractEntityCache {

    /**
     * Scope key for both fetch calls made by this class and the key the mbean is registered under;
     * set once in the constructor.
     */
    protected final Long _facilityGkey;

    /**
     * Constructor
     *
     * @param inValueHolders              value holders
     * @param inEntityCacheConfiguration  cache configuration object
     * @param inScheduler                 scheduler object
     * @param inExecutor                  executor object
     * @param inFacilityGkey              facility level scope
     * @param inCacheMBeanRegistry        registry the cache mbean is registered with
     */
    public AbstractFacilityObjectCache(final List<ValueHolder> inValueHolders,
                                       final IEntityCacheConfiguration inEntityCacheConfiguration,
                                       final Scheduler inScheduler,
                                       final ExecutorService inExecutor,
                                       @NotNull final Long inFacilityGkey,
                                       @NotNull final CacheMBeanRegistry inCacheMBeanRegistry) {
        super(inValueHolders, inEntityCacheConfiguration, inScheduler, inExecutor, inCacheMBeanRegistry);
        _facilityGkey = inFacilityGkey;
        // Must follow the assignment above, because registerMbean is given _facilityGkey rather
        // than the parameter. The last argument is the initial holder count widened to long, so 12
        // holders register 12L.
        super.registerMbean(_facilityGkey, null, (long) inValueHolders.size());
    }

    @Override
    @NotNull
    protected List<ValueHolder> getValueHolders(@NotNull final String inEntityName, @NotNull final List<Long> inCachedEntityKeys) {
        // Entity name and keys are passed through unchanged; only the scope pair FACILITY and
        // _facilityGkey is added, so any facility filtering is left to the configuration.
        return _entityCacheConfiguration.fetchValues(inEntityName, inCachedEntityKeys, ArgoScope.FACILITY, _facilityGkey);
    }

    @Override
    @NotNull
    protected List<ValueHolder> getValueHoldersForRelatedEntity(@NotNull final String inCachedEntityName,
                                                                @NotNull final MetafieldId inForeignKeyMetafieldId,
                                                                @NotNull final Long inForeignKeyValue) {
        // Same scope pair as getValueHolders, after the foreign key field and value that pick the
        // related rows.
        return _entityCacheConfiguration.fetchValuesForRelatedEntity(inCachedEntityName, inForeignKeyMetafieldId, inForeignKeyValue, ArgoScope.FACILITY, _facilityGkey);
    }

    @Override
    protected boolean hasUpdateCausedAdditionOfCacheEntries(@NotNull final String inCachedEntityName,
                                                            @NotNull final String inUpdatedEntityName,
                                                            @NotNull final ValueHolder inUpdatedValues) {
        // Returning false for every entity name and value means an update never makes a facility
        // cache add entries through this hook.
        return false;
    }
}
