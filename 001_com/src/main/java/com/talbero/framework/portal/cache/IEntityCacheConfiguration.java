/*
 * Declares, for each cached entity name, the fields, keys, indexes and queries an entity cache is
 * built from. It also declares the checks made when another entity is updated: whether the update
 * is processed at all, removes entries, or adds entries. Fetch methods return value holders for
 * given primary keys or a domain query, narrowed by a scope level and key. Only the addition check
 * has a default.
 */
package com.talbero.framework.portal.cache;

import com.google.common.collect.ImmutableList;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueHolder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * What entity caches hold for each cached entity and how updates of entities change them.
 */
public interface IEntityCacheConfiguration {

  /**
   * Gives three lists of entity names, for all, system and custom caches; the interface itself
   * sets no relation between them.
   */
  List<String> getEntityNamesForAllCaches();

  List<String> getEntityNamesForSystemCaches();

  List<String> getEntityNamesForCustomCaches();

  MetafieldId getPrimaryKeyMetafieldId(@NotNull String inEntityName);

  MetafieldIdList getCompleteFieldList(@NotNull String inEntityName);

  MetafieldIdList getForeignKeyFieldList(@NotNull String inEntityName);

  MetafieldIdList getIndexedFieldList(@NotNull String inEntityName);

  MetafieldIdList getMetafieldsToBeIgnoredForCacheUpdates();

  Comparator<ValueHolder> getIndexedEntitiesOrdering(@NotNull String inEntityName, @NotNull MetafieldId inMetafieldId);

  Map<MetafieldId, List<MetafieldId>> getComponentFieldToContainedFieldListMap(@NotNull String inEntityName);

  List<MetafieldId> getComponentFieldsWhichShouldTriggerRefresh(@NotNull String inBaseEntity);

  Map<String, List<MetafieldId>> getRelatedEntityNameKeyFieldMap(@NotNull String inEntityName);

  List<MetafieldId> getQualifiedMetafieldIds(MetafieldId inMetafieldId, String inBaseEntity, String inEntityOfField);

  DomainQuery getBaseDomainQueryForEntity(@NotNull String inEntityName);

  DomainQuery getDomainQueryForGkeys(@NotNull String inEntityName, List<Long> inPrimaryGkeys);

  /**
   * Returns an immutable list; the scope level and key are boxed and not marked not null, so
   * callers may pass null.
   */
  ImmutableList<ValueHolder> fetchValues(@NotNull String inEntityName, @NotNull List<Long> inPrimaryKeys, Long inScopeLevel, Long inScopeGkey);

  ImmutableList<ValueHolder> fetchValuesByDq(@NotNull DomainQuery inDq, Long inScopeLevel, Long inScopeGkey);

  List<ValueHolder> fetchValuesForRelatedEntity(@NotNull String inCachedEntityName, @NotNull MetafieldId inForeignKeyMetafieldId,
                                                @NotNull Long inForeignKeyValue, Long inScopeLevel, Long inScopeGkey);

  /**
   * Each update check takes the cached entity's name, the updated entity's name and the updated
   * values, so one update can be judged separately for every cache.
   */
  boolean shouldUpdatedEntityBeProcessed(@NotNull String inCachedEntityName, @NotNull String inUpdatedEntityName, @NotNull ValueHolder inUpdatedValues);

  boolean shouldUpdateCauseRemovalOfCacheEntries(@NotNull String inCachedEntityName, @NotNull String inUpdatedEntityName,
                                                 @NotNull ValueHolder inUpdatedValues);

  /**
   * Whether the update brings new entries into the cache; non-null (the scope and the field
   * giving it) when it does. Caches that are not scoped take no entries from updates.
   */
  @Nullable
  default Tuple<?, MetafieldId> shouldUpdateCauseAdditionOfCacheEntries(@NotNull String inCachedEntityName, @NotNull String inUpdatedEntityName,
                                                                        @NotNull ValueHolder inUpdatedValues) {
    // Null means no addition, so an implementation must override this for updates to add entries.
    return null;
  }
}
