package com.talbero.framework.portal.cache;

import com.google.common.collect.ImmutableList;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;

/**
 * An interface for the in-memory data stores of entities.
 */
public interface IEntityCache<K extends Serializable, V extends Serializable> {

    /**
     * Metafield id for the most recent update of a cached entity.
     */
    MetafieldId MOST_RECENT_UPDATE_FOR_CACHED_ENTITY = MetafieldIdFactory.valueOf("mostRecentUpdateForCachedEntity");

    /**
     * Capacity of the back pressure buffer for cache update events shared across multiple entities.
     * Read from the system property of the same name, defaulting to {@value}.
     */
     long CACHE_UPDATES_SHARED_BACK_PRESSURE_BUFFER_CAPACITY = Long.getLong("com.talbero.framework.portal.cache.CACHE_UPDATES_SHARED_BACK_PRESSURE_BUFFER_CAPACITY", 100000L);

    /**
     * Capacity of the back pressure buffer for cache update events dedicated to a single entity.
     * Read from the system property of the same name, defaulting to {@value}.
     */
    long CACHE_UPDATES_DEDICATED_BACK_PRESSURE_BUFFER_CAPACITY = Long.getLong("com.talbero.framework.portal.cache.CACHE_UPDATES_DEDICATED_BACK_PRESSURE_BUFFER_CAPACITY", 10000L);

    IEntityCacheConfiguration getEntityCacheConfiguration();

    /**
     * Retrieves a single entity from this cache by key.
     *
     * @param key the key associated with the object.
     * @return the value held in the cache, or an empty Optional if no value is associated with the given key.
     */
    Optional<V> get(K key);

    /**
     * Retrieves a mapping of entities by their keys from this cache.
     *
     * @param keys the keys associated with the objects to retrieve.
     * @return the mapping of entities by keys held in the cache.
     */
    Map<K, V> get(Set<K> keys);

    /**
     * Adds an object to the cache.
     *
     * @param key   the key associated with the object added.
     * @param row the value to associate with the key.
     */
    @Nullable
    Optional<V> put(K key, ValueHolder row);

    /**
     * Inserts an entry held in rawData as a cached object to this cache.
     *
     * @param entityName the name of the entity.
     * @param rawData the raw data of the entry.
     */
    void merge(@NotNull String entityName, @NotNull ValueHolder rawData);

    /**
     * Remove an object from the cache, given its key.
     *
     * @param key the key of the object to remove.
     * @return Removed object.
     */
    Optional<V> remove(K key);

    /**
     * Get an observable stream of cached objects with creation events.
     *
     * @return an Observable of cached objects.
     */
    Observable<V> getEntityCreationObservable();

    /**
     * Get an observable stream of updates to cached objects.
     *
     * @return an Observable stream of updates to cached objects.
     */
    Observable<Tuple<V,V>> getEntityUpdateObservable();

    /**
     * Get an observable stream of removed cached objects.
     *
     * @return an Observable stream of removed cached objects.
     */
    Observable<V> getEntityRemovalObservable();
    
    @NotNull 
    Map<K, V> getCachedEntityMap();

    /**
     * Scans the map of all cached entities to identify entities related to the provided other entities.
     *
     * @param relatedEntityName name of the entity whose gkey(s) were provided.
     * @param relatedEntityGKeys list of gkeys of an entity for which to find related cached entities' keys.
     * @return the keys of the related cached entities.
     */
    List<K> findKeysOfCachedEntitiesForRelatedEntity(@NotNull String relatedEntityName, @NotNull Collection<Long> relatedEntityGKeys);

    /**
     * Dispose all observables that are created.
     *
     */
    void dispose();

    /**
     * Dispose all subscribers that are subscribed to this cache.
     */
    void disposeSubscribers();

    /**
     * Returns the most recent time that the cache was built.
     *
     * @return a Date object denoting the most recent time this cache was built.
     */
    Date getLastBuiltTime();

    /**
     * Gets the gkeys of related entities.
     *
     * @param inValueHolder Value holder object for a cached entity.
     * @param inRelatedEntityNameKeyMap map containing related entity name and metafield ids to fetch the key associated with that entity.
     * @return Immutable list of related entity key mapping.
     */
    @NotNull
    default ImmutableList<Tuple<String,Long>> getRelatedEntityKeys(@NotNull final ValueHolder inValueHolder,
                                                                   @NotNull final Map<String,List<MetafieldId>> inRelatedEntityNameKeyMap) {
        // Yields one (entity name, gkey) pair for each non-null related field. Order follows the
        // map's iteration order, then each list's order, and duplicates are kept. Example: {"A":
        // [f1, f2]} with f1 = 5 and f2 null gives [("A", 5)].
        ImmutableList.Builder<Tuple<String,Long>> entityGkeysBuilder = new ImmutableList.Builder<>();
        for (Map.Entry<String, List<MetafieldId>> entityNameKeyEntry : inRelatedEntityNameKeyMap.entrySet()) {
            List<MetafieldId> metafieldIds = entityNameKeyEntry.getValue();
            for(MetafieldId metafieldId : metafieldIds) {
                // Each listed field must hold a Long, or the cast throws a ClassCastException. A
                // null value is skipped rather than added.
                Long fieldValue = (Long)inValueHolder.getFieldValue(metafieldId);
                if (fieldValue == null) {
                    // The guard avoids building the formatted message when debug logging is off.
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("getRelatedEntityKeys: " + String.format("Null value for field '%s' in entity gkey '%s", metafieldId, inValueHolder.getEntityPrimaryKey()));
                    }
                } else {
                    entityGkeysBuilder.add(Tuple.create(entityNameKeyEntry.getKey(), fieldValue));
                }
            }
        }
        return entityGkeysBuilder.build();
    }

    /**
     * Gets name of the entity for which this cache is built.
     *
     * @return name of the entity for which this cache is built.
     */
    @NotNull String getEntityName();

    /**
     * Interface fields are implicitly public static final. All implementations share this logger,
     * so their default-method output is logged under the IEntityCache category.
     */
    Logger LOGGER = Logger.getLogger(IEntityCache.class);
}
