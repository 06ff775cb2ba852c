package com.talbero.argo.portal.cache;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.cache.IEntityCacheConfiguration;
import com.talbero.framework.util.ValueHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Cache configuration whose cached entities are tied to a scope level through one field.
 */
public interface IScopedEntityCacheConfiguration extends IEntityCacheConfiguration {

  /**
   * Return the ScopeEnum and corresponding MetafieldId for the scope related entity.
   *
   * @param inCachedEntityName the name of the entity being cached
   *
   * @return the ScopeEnum and MetafieldId for the entity
   */
  @Nullable
  Tuple<ScopeEnum, MetafieldId> getScopeFieldOfCachedEntity(final String inCachedEntityName);

  /**
   * Checks whether an update of an entity requires new entries to be added to the cache and, if so,
   * returns the scope level and related field of the cached entity. The default returns null.
   *
   * @param inCachedEntityName name of the cached entity
   * @param inUpdatedEntityName name of the entity for which an entity listener was invoked, causing this method to be invoked
   * @param inUpdatedValues updated values of the updated entity
   *
   * @return Tuple<ScopeEnum, MetafieldId> whose first member represents the scope level and whose second member
   * is the field for the corresponding scope object, or null if no addition is needed
   */
  @Override
  @Nullable
  default Tuple<ScopeEnum, MetafieldId> shouldUpdateCauseAdditionOfCacheEntries(@NotNull final String inCachedEntityName,
                                                                                @NotNull final String inUpdatedEntityName,
                                                                                @NotNull final ValueHolder inUpdatedValues) {
    // By default no entity update adds cache entries; an implementation that needs additions
    // overrides this and returns the scope level and the field.
    return null;
  }
}
