/*
 * Keeps an in-memory map from Long primary keys to ValueHolder entries for one entity type. It
 * also keeps an undirected jgrapht graph that links each cached entry to the related entities its
 * fields point at. Subclasses supply the two loaders that fetch holders from the backing source.
 * Incoming updates enter through merge, which asks the configuration whether to add entries,
 * remove them, reload them or patch their fields in place. It uses the graph to find which cached
 * keys a related entity's change touches. Map changes feed three shared Rx observables, a
 * read-write lock guards the graph, and an optional CacheMBean tracks counts.
 */
package com.talbero.framework.portal.cache;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.talbero.framework.health.mbean.CacheMBean;
import com.talbero.framework.health.mbean.CacheMBeanRegistry;
import com.talbero.framework.logging.LdcMessageTracker;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.jcip.annotations.GuardedBy;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.SimpleGraph;

import rx.Observable;
import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Subclasses must implement getValueHolders and getValueHoldersForRelatedEntity; everything else
 * in this class is built on those two loaders plus the configuration object.
 */
public abstract class AbstractEntityCache implements IEntityCache<Long, ValueHolder> {
    @Override
    public IEntityCacheConfiguration getEntityCacheConfiguration() {
        return _entityCacheConfiguration;
    }

    protected final IEntityCacheConfiguration _entityCacheConfiguration;
    /**
     * The write lock is taken for every graph mutation and the read lock for key lookups, because
     * a jgrapht SimpleGraph has no synchronization of its own.
     */
    protected final ReadWriteLock _relatedEntitiesGraphLock = new ReentrantReadWriteLock();

    /**
     * Vertices are (entity name, primary key) tuples. Each edge is added with the related entity
     * as source and the cached entity as target, and findKeysOfCachedEntitiesForRelatedEntity
     * relies on that direction even though the graph is undirected.
     */
    @GuardedBy("_relatedEntitiesGraphLock")
    protected final SimpleGraph<Tuple<String, Long>, DefaultEdge> _relatedEntitiesGraph = new SimpleGraph<>(DefaultEdge.class);
    protected final Scheduler _scheduler;
    protected final ExecutorService _executor;
    /**
     * Named after the entity and backed by a ConcurrentHashMap; its put, update and remove streams
     * feed the three observables below.
     */
    protected RxMap<Long, ValueHolder> _cachedEntityMap;
    /**
     * Starts empty; disposeSubscribers unsubscribes whatever has been added to it.
     */
    protected CompositeSubscription _subscriptions = Subscriptions.from();
    private Observable<ValueHolder> _entityCreationObservable;
    private Observable<Tuple<ValueHolder, ValueHolder>> _entityUpdateObservable;
    private Observable<ValueHolder> _entityRemovalObservable;
    /**
     * Set once when the constructor finishes loading; later puts, merges and refreshes do not
     * change it.
     */
    private Date _lastBuiltTime;

    /**
     * Null until registerMbean runs and again after dispose, so every counter update checks it
     * first.
     */
    protected CacheMBean _mbean4Cache;
    private final CacheMBeanRegistry _cacheMBeanRegistry;

    /**
     * Order matters: the graph is filled first, skipping holders without a key, then the
     * observables are built, then the holders go into the map. So by the time the initial puts
     * reach the map, every related-entity edge is already in place. No bean exists yet, so these
     * puts are not counted.
     */
    public AbstractEntityCache(@NotNull final List<ValueHolder> inValueHolders,
                               @NotNull final IEntityCacheConfiguration inEntityCacheConfiguration,
                               @NotNull final Scheduler inScheduler,
                               @NotNull final ExecutorService inExecutor, CacheMBeanRegistry inCacheMBeanRegistry) {
        _entityCacheConfiguration = inEntityCacheConfiguration;
        _scheduler = inScheduler;
        _executor = inExecutor;
        _cacheMBeanRegistry = inCacheMBeanRegistry;
        _cachedEntityMap = new RxMap<>(getEntityName(), new ConcurrentHashMap<>());
        for (final ValueHolder valueHolder : inValueHolders) {
            Long primaryKey = (Long) valueHolder.getEntityPrimaryKey();
            if (primaryKey != null) {
                addToRelatedEntitiesGraph(primaryKey, valueHolder);
            }
        }
        //Share the same observable across subscribers
        _entityCreationObservable = _cachedEntityMap.getPutObservable()
                .onBackpressureBuffer(CACHE_UPDATES_SHARED_BACK_PRESSURE_BUFFER_CAPACITY)
                .observeOn(_scheduler).share();
        // Each stream buffers up to the shared capacity when consumers lag, delivers on the given
        // scheduler, and is shared so that all subscribers use one upstream subscription instead
        // of each subscribing to the map afresh.
        _entityUpdateObservable = _cachedEntityMap.getUpdateObservable()
                .onBackpressureBuffer(CACHE_UPDATES_SHARED_BACK_PRESSURE_BUFFER_CAPACITY)
                .observeOn(_scheduler).share();
        _entityRemovalObservable = _cachedEntityMap.getRemoveObservable()
                .onBackpressureBuffer(CACHE_UPDATES_SHARED_BACK_PRESSURE_BUFFER_CAPACITY)
                .observeOn(_scheduler).share();
        initObservables();
        for (@NotNull final ValueHolder valueHolder : inValueHolders) {
            _cachedEntityMap.put((Long) valueHolder.getEntityPrimaryKey(), valueHolder);
        }
        _lastBuiltTime = new Date();
    }

    /**
     * Registers this cache under the given parent key and optional child key and hands over the
     * attribute callback. The initial size accounts for the constructor's uncounted puts; for
     * example, a cache built from 120 holders passes 120.
     */
    public void registerMbean(@NotNull Long inParentGkey, @Nullable Long inChildGkey, @NotNull Long inInitialSize) {
        _mbean4Cache = _cacheMBeanRegistry.registerCache(inParentGkey, inChildGkey, getEntityName(), getAttributeCalculationCallback());
        _mbean4Cache.updateAttribute("enqueueCount", inInitialSize);
    }

    @NotNull
    private Function<String, Long> getAttributeCalculationCallback() {
        // Attributes are computed on demand from the live map: objectCount is the entry count, and
        // estimatedCacheSizeInBytes is that count times getEstimateObjectSize. For example, 500
        // entries at 200 bytes give 100000, and the default estimate of 0 gives 0. Any other
        // attribute name yields null.
        return attrName -> {
            if ("objectCount".equals(attrName)) {
                return (long)getCachedEntityMap().entrySet().size();
            } else if ("estimatedCacheSizeInBytes".equals(attrName)) {
                return getCachedEntityMap().entrySet().size() * getEstimateObjectSize();
            }
            return null;
        };
    }

    /**
     * Add the vertices to the graph related to this cached entity and it's related entities
     * @param inPrimaryKey
     * @param inValueHolder
     */
    protected final void addToRelatedEntitiesGraph(final Long inPrimaryKey, final ValueHolder inValueHolder) {
        final ImmutableList<Tuple<String, Long>> relatedEntities = getRelatedEntityKeys(inValueHolder, getRelatedEntityNameKeyFieldMap());
        final Tuple<String, Long> cacheEntityGraphVertex = Tuple.create(getEntityName(), inPrimaryKey);
        // An entity with no related keys gets no vertex at all, so graph lookups never reach it
        // and removing it from the graph later finds nothing.
        if (!relatedEntities.isEmpty()) {
            _relatedEntitiesGraphLock.writeLock().lock();
            try {
                _relatedEntitiesGraph.addVertex(cacheEntityGraphVertex);
                // Related vertices are shared between cached entities: adding an existing vertex
                // changes nothing, and a simple graph holds at most one edge per pair. Edges from
                // an earlier version of the same key are not dropped here; only removing the
                // cached vertex clears them.
                relatedEntities.forEach(t -> {_relatedEntitiesGraph.addVertex(t); _relatedEntitiesGraph.addEdge(t, cacheEntityGraphVertex);});
            } finally {
                _relatedEntitiesGraphLock.writeLock().unlock();
            }
        }
    }

    /**
     * Remove the vertex from the graph related to this cached entity and corresponding edges to it.
     * @param inEntityClassName
     * @param inEntityPrimaryKey
     */
    protected void removeFromRelatedEntitiesGraph(final String inEntityClassName, Serializable inEntityPrimaryKey) {
        _relatedEntitiesGraphLock.writeLock().lock();
        try {
            final Tuple<String, Long> tuple = Tuple.create(inEntityClassName, (Long) inEntityPrimaryKey);
            // Removing a vertex also drops every edge touching it, but the related-entity vertices
            // on the far side stay in the graph, possibly with no edges left.
            _relatedEntitiesGraph.removeVertex(tuple);
        } finally {
            _relatedEntitiesGraphLock.writeLock().unlock();
        }
    }

    protected final void initObservables() {
    }


    @Override
    public Optional<ValueHolder> get(Long inKey) {
        return Optional.ofNullable(_cachedEntityMap.get(inKey));
    }

    @Override
    public Map<Long, ValueHolder> get(Set<Long> inKeys) {
        // Keys not in the cache are still put into the result with a null value, so the result has
        // one entry per distinct requested key.
        final Map<Long, ValueHolder> map = new HashMap<>();
        for(final Long key : inKeys) {
            map.put(key, _cachedEntityMap.get(key));
        }
        return map;
    }

    @Override
    @Nullable
    public Optional<ValueHolder> put(@NotNull final Long inKey, @NotNull final ValueHolder inValueHolder) {
        // The graph is updated before the map, so when the put is published, lookups from related
        // entities already reach this key. The returned Optional holds the entry this put
        // replaced, or is empty for a new key.
        addToRelatedEntitiesGraph(inKey, inValueHolder);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("put: Adding Entity-Cache " + getEntityName() + " to cache: " +
                         new ValueObject(getEntityName(), inValueHolder).getDetailsForLog());
        }
        final ValueHolder valueHolder = _cachedEntityMap.put(inKey, inValueHolder);
        if (_mbean4Cache != null) {
            _mbean4Cache.incrementObjectCountAndEqueueCount();
        }
        if (LdcMessageTracker.getLogger().isDebugEnabled()) {
            LdcMessageTracker.getLogger().debug("AbstractEntityCache.put(): " + new ValueObject(getEntityName(), inValueHolder).getDetailsForLog());
        }
        return Optional.ofNullable(valueHolder);
    }

    @Override
    public void merge(@NotNull final String inUpdatedEntityName, @NotNull final ValueHolder inUpdatedValues) {
        // Each of the first three checks can end the merge: the first is decided wholly by the
        // configuration, the second when the update caused new entries to load, and the third when
        // every affected entry was removed.
        if (shouldUpdatedEntityBeProcessed(getEntityName(), inUpdatedEntityName, inUpdatedValues)) {
            return;
        }

        if (hasUpdateCausedAdditionOfCacheEntries(getEntityName(), inUpdatedEntityName, inUpdatedValues)) {
            return;
        }

        if (hasUpdateCausedRemovalOfCacheEntries(getEntityName(), inUpdatedEntityName, inUpdatedValues)) {
            return;
        }

        // updatedVao keeps the update as received, for component expansion and publishing. tempVao
        // holds the same values renamed into this cache's field ids and trimmed to fields the
        // cache holds; if nothing survives the trim, the update touches no cached field.
        final ValueObject updatedVao = new ValueObject(inUpdatedEntityName, inUpdatedValues);
        final ValueObject tempVao = getTempVaoWithQualifiedFields(inUpdatedEntityName, inUpdatedValues);
        if (tempVao.getFields().getSize() == 0) {
            return;
        }

        if (LdcMessageTracker.getLogger().isDebugEnabled()) {
            LdcMessageTracker.getLogger()
                    .debug("AbstractEntityCache.merge(): "
                                 + new ValueObject(inUpdatedEntityName, inUpdatedValues).getDetailsForLog());
        }

        // retainAll leaves only changed fields that are foreign keys of this cache. Such a change
        // can point an entry at different related entities, and only the refresh path rebuilds
        // graph edges.
        final MetafieldIdList updatedForeignKeyFields = new MetafieldIdList(tempVao.getFields());
        updatedForeignKeyFields.retainAll(getForeignKeyFieldsInCache());
        //If key field is in updated fields list, then delete the affected entries and re-populate later.
        final boolean foreignKeyFieldChanged = updatedForeignKeyFields.getSize() > 0;
        // Keys come from the map for a direct update and from the graph for a related one; an
        // empty list means no cached entry depends on this update.
        final List<Long> cachedEntityKeys = findCachedEntityKeysToBeProcessed(inUpdatedEntityName, inUpdatedValues);
        if (cachedEntityKeys.isEmpty()) {
            return;
        }
        boolean shouldRefresh = false;
        final List<MetafieldId> componentFieldsWhichTriggerRefresh
                = _entityCacheConfiguration.getComponentFieldsWhichShouldTriggerRefresh(getEntityName());
        //Some components when changed should trigger the refresh of the cache entities, not just an update.
        if(!componentFieldsWhichTriggerRefresh.isEmpty()) {
            // For example, if the configuration lists component field C and tempVao carries C, the
            // entries are reloaded; if tempVao carries only plain fields, they are patched in
            // place.
            shouldRefresh = tempVao.getFields().getFields()
                                   .stream()
                                   .anyMatch(componentFieldsWhichTriggerRefresh::contains);
        }
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug(
                    String.format("Entity-Cache Update request for yard[key=%d] and entity: %s received with changes: %s %s Keys to be updated: %s",
                                  _mbean4Cache != null ? _mbean4Cache.getYardGkey() : null,
                                  getEntityName(),
                                  System.lineSeparator(),
                                  new ValueObject(inUpdatedEntityName, inUpdatedValues).getDetailsForLog(),
                                  Joiner.on(',').join(cachedEntityKeys)));
        }
        // A refresh reloads whole entries through getValueHolders. The other branch builds each
        // new entry from the current one plus the update, and skips keys that were removed
        // meanwhile.
        if(foreignKeyFieldChanged || shouldRefresh) {
            refreshCachedEntities(cachedEntityKeys);
        } else {
            cachedEntityKeys.forEach(inKey-> {
                final ValueHolder currentValueHolder = _cachedEntityMap.get(inKey);
                if(currentValueHolder != null) {
                    final ValueObject vao = createValueObject(tempVao, currentValueHolder, updatedVao);
                    // A fresh ValueObject is stored, so the holder that was in the map is never
                    // mutated.
                    _cachedEntityMap.put(inKey, vao);
                    if (_mbean4Cache != null) {
                        _mbean4Cache.incrementObjectCountAndEqueueCount();
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the configuration gives a non-null answer and no cached entry matches
     * the update yet, even if the loaders then return nothing. When matching entries already
     * exist, it returns false so that merge treats the change as an ordinary update.
     */
    protected boolean hasUpdateCausedAdditionOfCacheEntries(@NotNull final String inCachedEntityName, @NotNull final String inUpdatedEntityName, @NotNull final ValueHolder inUpdatedValues) {
        if (_entityCacheConfiguration.shouldUpdateCauseAdditionOfCacheEntries(inCachedEntityName, inUpdatedEntityName,
                                                                              inUpdatedValues) != null) {
            final List<Long> cachedEntityKeys = findCachedEntityKeysToBeProcessed(inUpdatedEntityName, inUpdatedValues);
            if (cachedEntityKeys.isEmpty()) {
                // A new row of the cached entity itself is loaded by its own key. For a related
                // entity, the loader is called once per foreign-key field the configuration lists
                // for that pair, so two fields mean two calls.
                if (getEntityName().equals(inUpdatedEntityName)) {
                    final List<ValueHolder> valueHolders = getValueHolders(getEntityName(), Collections.singletonList((Long) inUpdatedValues.getEntityPrimaryKey()));
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("hasUpdateCausedAdditionOfCacheEntries: Adding entry to cache[name=" + inCachedEntityName + ", keyToBeAdded=" + inUpdatedValues.getEntityPrimaryKey());
                    }
                    addValueHoldersToCache(valueHolders);
                } else {
                    final List<MetafieldId> fkMetafieldIdList =
                            _entityCacheConfiguration.getRelatedEntityNameKeyFieldMap(inCachedEntityName)
                                    .get(inUpdatedEntityName);
                    for (final MetafieldId metafieldId : fkMetafieldIdList) {
                        final List<ValueHolder> valueHolders = getValueHoldersForRelatedEntity(getEntityName(), metafieldId, (Long) inUpdatedValues.getEntityPrimaryKey());
                        final List<Serializable> keyList = valueHolders.stream()
                                .map(ValueHolder::getEntityPrimaryKey).collect(Collectors.toList());
                        final String keysToBeAddedStr = Joiner.on(",").join(keyList);
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("hasUpdateCausedAdditionOfCacheEntries: Adding entries to cache[name=" + inCachedEntityName + ", relatedEntity=" + inUpdatedEntityName + ", relatedEntityKey=" + inUpdatedValues.getEntityPrimaryKey() + ", keysToBeAdded=" + keysToBeAddedStr + "]");
                        }
                        addValueHoldersToCache(valueHolders);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only if every affected key was actually removed. With no affected keys, or
     * after a partial failure, it returns false and merge continues with its remaining steps.
     */
    protected boolean hasUpdateCausedRemovalOfCacheEntries(@NotNull final String inCachedEntityName, @NotNull final String inUpdatedEntityName, @NotNull final ValueHolder inUpdatedValues) {
        if (_entityCacheConfiguration.shouldUpdateCauseRemovalOfCacheEntries(inCachedEntityName, inUpdatedEntityName,
                                                                             inUpdatedValues)) {
            final List<Long> cachedEntityKeys = findCachedEntityKeysToBeProcessed(inUpdatedEntityName, inUpdatedValues);
            if (!cachedEntityKeys.isEmpty()) {
                final List<Long> keysFailedToRemove = new ArrayList<>();
                final List<Long> keysSuccessfullyRemoved = new ArrayList<>();
                cachedEntityKeys.forEach(key -> {
                    // remove returns empty for a key that is already gone, and that counts as a
                    // failure here.
                    final Optional<ValueHolder> remove = remove(key);
                    if (!remove.isPresent()) {
                        keysFailedToRemove.add(key);
                    } else {
                        keysSuccessfullyRemoved.add(key);
                    }
                });
                if (keysFailedToRemove.isEmpty()) {
                    final String keysRemovedStr = Joiner.on(",").join(keysSuccessfullyRemoved);
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("hasUpdateCausedRemovalOfCacheEntries: Successfully removed entries from cache[name=" + inCachedEntityName + ", keysSuccessfullyRemoved=" + keysRemovedStr + "]");
                    }
                    return true;
                } else {
                    final String keysNotRemovedStr = Joiner.on(",").join(keysFailedToRemove);
                    LOGGER.error("Could not remove some entries from cache[name=" + inCachedEntityName + ", keysSuccessfullyRemoved=" + Joiner.on(",").join(keysSuccessfullyRemoved) + ", keysFailedToRemove=" + keysNotRemovedStr + "]");
                }
            }
        }
        return false;
    }

    /**
     * Delegates wholly to the configuration; merge stops as soon as this returns true.
     */
    private boolean shouldUpdatedEntityBeProcessed(@NotNull final String inCachedEntityName, @NotNull final String inUpdatedEntityName, @NotNull final ValueHolder inUpdatedValues) {
        return _entityCacheConfiguration.shouldUpdatedEntityBeProcessed(inCachedEntityName, inUpdatedEntityName, inUpdatedValues);
    }

    private void refreshCachedEntities(final List<Long> inCachedEntityKeys) {
        for(final Long key : inCachedEntityKeys) {
            // Graph vertices are dropped first so that the reload rebuilds the edges from current
            // data; the map entries are then overwritten by put rather than removed first.
            removeFromRelatedEntitiesGraph(getEntityName(), key);
        }
        final List<ValueHolder> valueHolders = getValueHolders(getEntityName(), inCachedEntityKeys);
        addValueHoldersToCache(valueHolders);
    }

    /**
     * All graph links for the batch are added before any map put, so when a put is observed, every
     * holder in the batch is already reachable from its related entities. Each put bumps the bean
     * counters once.
     */
    private void addValueHoldersToCache(final List<ValueHolder> inValueHolders) {
        for (final ValueHolder valueHolder : inValueHolders) {
            addToRelatedEntitiesGraph((Long) valueHolder.getEntityPrimaryKey(), valueHolder);
        }
        for (final ValueHolder valueHolder : inValueHolders) {
            _cachedEntityMap.put((Long) valueHolder.getEntityPrimaryKey(), valueHolder);
            if (_mbean4Cache != null) {
                _mbean4Cache.incrementObjectCountAndEqueueCount();
            }
        }
    }

    @NotNull
    protected ValueObject getTempVaoWithQualifiedFields(@NotNull final String inUpdatedEntityName,
                                                        @NotNull final ValueHolder inUpdatedValues) {
        // The result is always named after this cache's entity, whatever entity the update came
        // from.
        final ValueObject tempVao = new ValueObject(getEntityName());
        final MetafieldIdList updatedFields = inUpdatedValues.getFields();
        final boolean isCacheEntityUpdate = getEntityName().equals(inUpdatedEntityName);
        for (final MetafieldId updatedField : updatedFields) {
            if (isCacheEntityUpdate) {
                tempVao.setFieldValue(updatedField, inUpdatedValues.getFieldValue(updatedField));
            } else {
                // One updated field of a related entity can map to zero, one or several cache
                // field ids, each receiving the same value; null ids returned by the configuration
                // are dropped.
                final List<MetafieldId> qualifiedMetafieldIdList = getQualifiedMetafieldIds(updatedField, getEntityName(), inUpdatedEntityName);
                qualifiedMetafieldIdList
                        .stream()
                        .filter(Objects::nonNull)
                        .forEach(qualifiedMetafieldId -> tempVao.setFieldValue(
                                qualifiedMetafieldId, inUpdatedValues.getFieldValue(updatedField)));
            }
        }
        // The allowed set is the cache's complete field list plus its component fields, minus the
        // primary key, so a key in the update never counts as a change. Example: an update of this
        // entity carrying its key, A and X, where only A is cached, leaves just A.
        final MetafieldIdList allFieldsInCache = getAllFieldsInCache();
        //Add the component fields of the cache to the list of all fields
        allFieldsInCache.addAll(
                new MetafieldIdList(getEntityCacheConfiguration().getComponentFieldToContainedFieldListMap(getEntityName()).keySet()));
        allFieldsInCache.remove(getEntityCacheConfiguration().getPrimaryKeyMetafieldId(getEntityName()));
        for (final MetafieldId updatedField : tempVao.getFields()) {
            if (!allFieldsInCache.contains(updatedField)) {
                tempVao.unsetFieldValue(updatedField);
            }
        }
        return tempVao;
    }

    /**
     * These three accessors each read a per-entity list or map from the configuration, and merge,
     * the graph code and the field trim all go through them.
     */
    protected MetafieldIdList getAllFieldsInCache() {
        return _entityCacheConfiguration.getCompleteFieldList(getEntityName());
    }

    protected MetafieldIdList getForeignKeyFieldsInCache() {
        return _entityCacheConfiguration.getForeignKeyFieldList(getEntityName());
    }

    protected Map<String, List<MetafieldId>> getRelatedEntityNameKeyFieldMap() {
        return _entityCacheConfiguration.getRelatedEntityNameKeyFieldMap(getEntityName());
    }

    /**
     * Loads holders of the named entity for the given keys; merge uses it both for a newly created
     * row of this entity and for a full refresh of affected entries.
     */
    @NotNull
    protected abstract List<ValueHolder> getValueHolders(@NotNull String inEntityName,
                                                         @NotNull List<Long> inKeyList);

    /**
     * Called once per foreign-key field, with that field and the related entity's key, when a
     * related entity's update makes entries qualify for the cache.
     */
    @NotNull
    protected abstract List<ValueHolder> getValueHoldersForRelatedEntity(@NotNull String inEntityName,
                                                                         @NotNull MetafieldId inMetafieldId,
                                                                         @NotNull Long inRelatedEntityKey);

    @NotNull
    protected ValueObject createValueObject(@NotNull final ValueHolder inUpdatedValues,
                                            @NotNull final ValueHolder inCurrentValueHolder,
                                            @NotNull final ValueObject inOriginalUpdatedVao) {
        final String updatedEntityName = inOriginalUpdatedVao.getEntityClassName();
        final Serializable updatedEntityPrimaryKey = inOriginalUpdatedVao.getEntityPrimaryKey();
        // Starts from a full copy of the current entry, then overlays only fields the entry
        // already has. Plain fields the entry lacks are never added; only configured component
        // fields are expanded.
        final ValueObject vao = new ValueObject(getEntityName());
        vao.setEntityPrimaryKey(inCurrentValueHolder.getEntityPrimaryKey());
        vao.setPrimaryKeyField(inCurrentValueHolder.getPrimaryKeyField());
        for (final MetafieldId field : inCurrentValueHolder.getFields()) {
            vao.setFieldValue(field, inCurrentValueHolder.getFieldValue(field));
        }
        for (@NotNull final MetafieldId metafieldId : inUpdatedValues.getFields()) {
            if (vao.isFieldPresent(metafieldId)) {
                //Set the value of the field
                if (getEntityName().equals(updatedEntityName)) {
                    vao.setFieldValue(metafieldId, inUpdatedValues.getFieldValue(metafieldId));
                } else {
                    //Check that the key of the updated entity corresponds to the key of the entity in cache
                    if(updatedEntityPrimaryKey
                            .equals(vao.getFieldValue(metafieldId.getMfidExcludeRightMostNode()))) {
                        vao.setFieldValue(metafieldId, inUpdatedValues.getFieldValue(metafieldId));
                    }
                }
            } else {
                //Set the fields within components if any
                if (_entityCacheConfiguration.getComponentFieldToContainedFieldListMap(getEntityName()).containsKey(metafieldId)) {
                    // Component values are read from the original update under the right-most node
                    // of the qualified id, which is the component's name in the updated entity.
                    updateFieldsOfComponent(vao, inOriginalUpdatedVao, metafieldId.getMfidRightMostNode(), metafieldId);
                }
            }
        }
        //MOST_RECENT_UPDATE_FOR_CACHED_ENTITY will ALWAYS be present in the VAO built for the purposes of publishing.
        vao.setFieldValue(MOST_RECENT_UPDATE_FOR_CACHED_ENTITY, inOriginalUpdatedVao);
        return vao;
    }

    protected void updateFieldsOfComponent(@NotNull final ValueObject inOutValueObject, @NotNull final ValueHolder inUpdatedValues, @NotNull final MetafieldId inComponentFieldId, @NotNull final MetafieldId inQualifiedComponentFieldId) {
        // Expects the component value to be a Map keyed by right-most field nodes; a non-Map or
        // missing value is logged and the entry keeps its current fields.
        Map<MetafieldId, Object> componentValue = null;
        try {
            componentValue = (Map<MetafieldId, Object>)inUpdatedValues.getFieldValue(inComponentFieldId);
        } catch (final ClassCastException inE) {
            LOGGER.error("updateFieldsOfComponent: Component for metafield [" + inComponentFieldId + "] should be instance of a Map" + inE);
            return;
        }
        if (componentValue == null) {
            LOGGER.warn("updateFieldsOfComponent: Component for metafield [" + inComponentFieldId + "] is null");
            return;
        }
        final List<MetafieldId> constituentFieldList = _entityCacheConfiguration.getComponentFieldToContainedFieldListMap(getEntityName()).get(inQualifiedComponentFieldId);
        final Map<MetafieldId, MetafieldId> rigtMostNodeToFullyQualifiedMetafieldIdMap = new HashMap<>();
        // Constituent ids are indexed by their right-most node to match the component's keys; if
        // two constituents share a right-most node, only the later one is kept.
        for (final MetafieldId id : constituentFieldList) {
            rigtMostNodeToFullyQualifiedMetafieldIdMap.put(id.getMfidRightMostNode(), id);
        }
        // Constituents absent from the component are left unchanged and only logged at debug
        // level.
        for (final Map.Entry<MetafieldId, MetafieldId> entry : rigtMostNodeToFullyQualifiedMetafieldIdMap.entrySet()) {
            if (componentValue.containsKey(entry.getKey())) {
                inOutValueObject.setFieldValue(entry.getValue(), componentValue.get(entry.getKey()));
            } else {
                final String msg = "updateFieldsOfComponent: Could not find the constituent field[%s] in component. Component: [%s]";
                LOGGER.debug(String.format(
                        "updateFieldsOfComponent: Could not find the constituent field[%s] in component. Component: [%s]", entry.getKey(),componentValue));            }
        }

    }

    @NotNull
    protected List<MetafieldId> getQualifiedMetafieldIds(final MetafieldId inUpdatedMetafieldId,
                                                         final String inCachedEntityName,
                                                         final String inUpdatedEntityName) {
        return _entityCacheConfiguration.getQualifiedMetafieldIds(inUpdatedMetafieldId, inCachedEntityName, inUpdatedEntityName);
    }

    @Override
    public Optional<ValueHolder> remove(@NotNull final Long inKey) {
        final Optional<ValueHolder> valueHolder = get(inKey);
        if (valueHolder.isPresent()) {
            if (LdcMessageTracker.getLogger().isDebugEnabled()) {
                LdcMessageTracker.getLogger().debug("AbstractEntityCache.remove(): no value holder found for gkey " + inKey);
            }
            if(LOGGER.isDebugEnabled()) {
                final ValueHolder value = valueHolder.get();
                LOGGER.debug("remove: Removing Entity-Cache " + getEntityName() + " from cache: " + new ValueObject(getEntityName(), value).getDetailsForLog());
            }
            final ValueHolder removed = _cachedEntityMap.remove(inKey);
            removeFromRelatedEntitiesGraph(getEntityName(), inKey);
            if (_mbean4Cache != null) {
                _mbean4Cache.decrementObjectCountAndIncrementEqueueCount();
            }
            return Optional.ofNullable(removed);
        }
        return Optional.empty();
    }

    protected List<Long> findCachedEntityKeysToBeProcessed(@NotNull final String inEntityClassName,
                                                                                                                   @NotNull final ValueHolder inUpdateValueHolder) {
        // A direct update can match at most its own key, and only when that key is already cached.
        final Long updatedEntityPrimaryKey = (Long) inUpdateValueHolder.getEntityPrimaryKey();
        if (getEntityName().equals(inEntityClassName)) {
            if (_cachedEntityMap.containsKey(updatedEntityPrimaryKey)) {
                return ImmutableList.of(updatedEntityPrimaryKey);
            } else {
                //When new entry is created in the database within the main cacheable entity its key is not populated in
                //the cache yet.
                return ImmutableList.of();
            }
        } else {
            // A related update is resolved through the graph edges that run from that related row
            // to cached entries.
            return findKeysOfCachedEntitiesForRelatedEntity(inEntityClassName, ImmutableList.of(updatedEntityPrimaryKey));
        }
    }

    /**
     * Example: if related vertex (Order, 7) has edges to (this entity, 3) and (this entity, 9),
     * input [7] yields 3 and 9 in the graph's edge order. Unknown related keys are skipped, and a
     * cached key linked to two input keys appears twice.
     */
    @Override
    public List<Long> findKeysOfCachedEntitiesForRelatedEntity(@NotNull final String inRelatedEntityClassName, @NotNull final Collection<Long> inRelatedEntityGkeys) {

        final Stream<Long> tupleStream = inRelatedEntityGkeys
                .stream()
                .map(inK -> Tuple.create(inRelatedEntityClassName, inK))
                .filter(_relatedEntitiesGraph::containsVertex)
                .flatMap(inT -> _relatedEntitiesGraph.edgesOf(inT)
                        .stream()
                        .filter(inE -> _relatedEntitiesGraph.getEdgeSource(inE).equals(inT))
                        .map(_relatedEntitiesGraph::getEdgeTarget))
                .map(Tuple::getSecond);

        final List<Long> results;
        // The stream is lazy, so none of the graph calls above run until collect, and collect runs
        // while the read lock is held.
        _relatedEntitiesGraphLock.readLock().lock();
        try {
            results = tupleStream.collect(Collectors.toList());
        } finally {
            _relatedEntitiesGraphLock.readLock().unlock();
        }

        return results;
    }

    /**
     * Per-entry byte estimate used by the bean's size attribute; subclasses that do not override
     * it report a size of 0.
     */
    public long getEstimateObjectSize() {
        return 0l;
    }

    @Override
    public void dispose() {
        LOGGER.info(String.format("Disposing live data cache for %s", getEntityName()));
        disposeSubscribers();
        // Subscribers are cut off before the data is cleared. The edge and vertex sets are copied
        // first because removing from the graph while iterating its live sets would modify the
        // very sets being iterated.
        _relatedEntitiesGraphLock.writeLock().lock();
        try {
            final Set<DefaultEdge> edges = ImmutableSet.copyOf(_relatedEntitiesGraph.edgeSet());
            _relatedEntitiesGraph.removeAllEdges(edges);
            final Set<Tuple<String, Long>> vertices = ImmutableSet.copyOf(_relatedEntitiesGraph.vertexSet());
            _relatedEntitiesGraph.removeAllVertices(vertices);
        } finally {
            _relatedEntitiesGraphLock.writeLock().unlock();
        }
        _cachedEntityMap.dispose();
        // Clearing the bean reference makes later puts and removes skip their counter updates.
        if (_mbean4Cache != null) {
            _mbean4Cache.clearObjectCountAndEqueueCount();
            _mbean4Cache.clearAttributeCallback();
            _mbean4Cache = null;
        }
    }

    @Override
    public void disposeSubscribers() {
        // The guard makes repeated calls harmless, and each call still passes the request on to
        // the map.
        if (_subscriptions != null && !_subscriptions.isUnsubscribed()) {
            _subscriptions.unsubscribe();
        }
        _cachedEntityMap.disposeSubscribers();
    }

    @Override
    public Date getLastBuiltTime() {
        // Date is mutable, so callers get a copy and cannot alter the stored build time.
        return (Date) _lastBuiltTime.clone();
    }

    @NotNull
    @Override
    public Map<Long, ValueHolder> getCachedEntityMap() {
        // Read-only view over the live map: callers see later changes but cannot write through it,
        // so every change still goes through the methods that keep the graph, bean and observables
        // in step.
        return Collections.unmodifiableMap(_cachedEntityMap);
    }

    @Override
    public final Observable<ValueHolder> getEntityCreationObservable() {
        return _entityCreationObservable;
    }

    @Override
    public Observable<Tuple<ValueHolder, ValueHolder>> getEntityUpdateObservable() {
        return _entityUpdateObservable;
    }

    @Override
    public Observable<ValueHolder> getEntityRemovalObservable() {
        return _entityRemovalObservable;
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractEntityCache.class);

}
