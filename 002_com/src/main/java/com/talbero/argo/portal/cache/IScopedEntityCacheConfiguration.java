package com.talbero.argo.portal.cache;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.cache.IEntityCacheConfiguration;
import com.talbero.framework.util.ValueHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * IScopedEntityCacheConfiguration - contains methods to get cached entity and respective scope that the cache may have.
 */
public interface IScopedEntityCacheConfiguration extends IEntityCacheConfiguration {

  /**
   * Given a entity name returns the respective scope field.
   * @param inEntityName - name of cached entity.
   * @return a tuple of scope enum of the cached entity and the field id of cached entity.
   */
  @Nullable
  Tuple<ScopeEnum, MetafieldId> getScopeFieldOfCachedEntity(String inEntityName);

  /**
   * This method should be overriden by each YardBased cache that has scope.
   * A cache is said to required update when there is an addition of cached entries.
   * @param inCachedEntityName - name of cached entity.
   * @param inUpdatedEntityName - name of entity that has been updated.
   * @param inUpdatedValues : updated value holder
   * @return A tuple of scope enum and the field id. If update not required to cached entity, null is returned.
   */
  @Nullable
  default Tuple<ScopeEnum, MetafieldId> shouldUpdateCauseAdditionOfCacheEntries(@NotNull String inCachedEntityName, @NotNull String inUpdatedEntityName,
                                                                                @NotNull ValueHolder inUpdatedValues) {
    // Default for caches that never need new entries when another entity changes. An override
    // returns the scope and field to update only when an update to inUpdatedEntityName can add
    // entries to inCachedEntityName; returning null tells the caller to leave that cache
    // unchanged.
    return null;
  }
}
