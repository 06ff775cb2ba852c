package com.talbero.cache.hazelcast;

import com.hazelcast.core.EntryEvent;
import com.hazelcast.core.EntryEventType;
import com.hazelcast.core.EntryListener;
import com.hazelcast.core.MapEvent;
import com.talbero.cache.AbstractCacheEntryListenerAdapter;
import com.talbero.cache.ICache;
import com.talbero.cache.NavisCacheEntryEvent;

import java.util.concurrent.Callable;

import javax.cache.CacheException;
import javax.cache.event.CacheEntryCreatedListener;
import javax.cache.event.CacheEntryEvent;
import javax.cache.event.CacheEntryExpiredListener;
import javax.cache.event.CacheEntryListener;
import javax.cache.event.CacheEntryRemovedListener;
import javax.cache.event.CacheEntryUpdatedListener;
import javax.cache.event.Filter;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Decorates a {@link javax.cache.event.CacheEntryListener} object and forwards the <code>entryXXX()</code> events
 * received from a {@link com.hazelcast.core.EntryListener} object.
 */
public abstract class AbstractHazelcastCacheEntryListenerAdapter<K, V> extends AbstractCacheEntryListenerAdapter<K, V> implements EntryListener<K, V> {

  // --------------------------------------------------------------------------
  /**
   * Creates a new cache entry listener adapter.
   *
   * @param inCacheListener the target cache listener to which events will be dispatched.
   * @param inFilter the cache entry event filter associated to this cache event listener registration.
   */
  public AbstractHazelcastCacheEntryListenerAdapter(CacheEntryListener<? super K, ? super V> inCacheListener,
                                                    Filter inFilter) {
    super(inCacheListener, inFilter);
  }

  // --------------------------------------------------------------------------
  /**
   * Invoked when an entry is added after an operation like map.put or map.putAll.
   *
   * @param inEvent the entry event data.
   *
   * @throws javax.cache.CacheException if source cannot be expressed as a NavisCacheEntryEvent.
   * @throws NullPointerException       if source cannot be expressed as a NavisCacheEntryEvent.
   */
  @SuppressWarnings({"unchecked"})
  public void entryAdded(EntryEvent<K, V> inEvent) throws CacheException {
    // This flag gates both building the event and queueing it. EventTask casts _cacheListener to
    // CacheEntryCreatedListener, so ADDED tasks are queued only when the flag is set.
    if (_createdListener) {
      final ICache<K, V> cache = getCache(inEvent.getName());
      final CacheEntryEvent ceEvent = new NavisCacheEntryEvent<K, V>(cache, inEvent.getKey(), inEvent.getValue());
      // Added and removed events must carry a key. Updated and evicted events are not checked.
      checkForNullObject(ceEvent.getKey(), "Unexpected error: the inserted entry key for source " + ceEvent.getSource() + " cannot be null.");
      // An event is queued only when a filter is present and accepts it. With a null filter,
      // nothing is dispatched.
      if (_filter != null && _filter.evaluate(ceEvent)) {
        // The listener runs on _executorService, not on the Hazelcast event thread. Anything the
        // listener throws is logged by EventTask.
        _executorService.submit(new EventTask(inEvent.getEventType(), ceEvent));
      }
    }
  }

  // --------------------------------------------------------------------------
  /**
   * Invoked when an entry is removed after an operation like remove or Cache.remove(K,V).
   *
   * @param inEvent the entry event data.
   *
   * @throws javax.cache.CacheException if source cannot be expressed as a NavisCacheEntryEvent.
   * @throws NullPointerException       if source cannot be expressed as a NavisCacheEntryEvent.
   */
  @SuppressWarnings({"unchecked"})
  public void entryRemoved(EntryEvent<K, V> inEvent) throws CacheException {
    if (_removedListener) {
      final ICache<K, V> cache = getCache(inEvent.getName());
      final CacheEntryEvent ceEvent = new NavisCacheEntryEvent<K, V>(cache, inEvent.getKey(), inEvent.getValue());
      checkForNullObject(ceEvent.getKey(), "Unexpected error: the deleted entry key for source " + inEvent.getSource() + " cannot be null.");
      if (_filter != null && _filter.evaluate(ceEvent)) {
        _executorService.submit(new EventTask(inEvent.getEventType(), ceEvent));
      }
    }
  }

  // --------------------------------------------------------------------------
  /**
   * Invoked when an entry is updated after an operation like Cache.replace(K,V).
   *
   * @param inEvent the entry event data.
   *
   * @throws javax.cache.CacheException if source cannot be expressed as a NavisCacheEntryEvent.
   */
  @SuppressWarnings({"unchecked"})
  public void entryUpdated(EntryEvent<K, V> inEvent) throws CacheException {
    if (_updatedListener) {
      final ICache<K, V> cache = getCache(inEvent.getName());
      final CacheEntryEvent ceEvent = new NavisCacheEntryEvent<K, V>(cache, inEvent.getKey(), inEvent.getValue());
      if (_filter != null && _filter.evaluate(ceEvent)) {
        _executorService.submit(new EventTask(inEvent.getEventType(), ceEvent));
      }
    }
  }

  // --------------------------------------------------------------------------
  /**
   * Invoked when an entry is evicted after an eviction operation like Cache.evict(K).
   *
   * @param inEvent the entry event data.
   *
   * @throws javax.cache.CacheException if source cannot be expressed as a NavisCacheEntryEvent.
   */
  @SuppressWarnings({"unchecked"})
  public void entryEvicted(EntryEvent<K, V> inEvent) throws CacheException {
    // Hazelcast evictions are delivered to the JCache expired listener, since EventTask maps
    // EVICTED to entryExpired.
    if (_expiredListener) {
      final ICache<K, V> cache = getCache(inEvent.getName());
      final CacheEntryEvent ceEvent = new NavisCacheEntryEvent<K, V>(cache, inEvent.getKey(), inEvent.getValue());
      if (_filter != null && _filter.evaluate(ceEvent)) {
        _executorService.submit(new EventTask(inEvent.getEventType(), ceEvent));
      }
    }
  }

  // --------------------------------------------------------------------------
  /**
   * Not implemented yet.
   *
   * @param inEvent the map event data.
   */
  @Override
  public void mapEvicted(MapEvent inEvent) {
  }

  // --------------------------------------------------------------------------
  /**
   * Not implemented yet.
   *
   * @param inEvent the map event data.
   */
  @Override
  public void mapCleared(MapEvent inEvent) {
  }

  // ------------------------------------------------------------------------
  /**
   * Gets the listener id.
   *
   * @return the listener id.
   */
  public String getListenerId() {
    return _listenerId;
  }

  // ------------------------------------------------------------------------
  /**
   * Sets the listener id.
   *
   * @param inListenerId the listener id.
   */
  public void setListenerId(String inListenerId) {
    // Set by AbstractHazelcastCache right after registration with Hazelcast. Until then it is
    // null.
    _listenerId = inListenerId;
  }

  // ------------------------------------------------------------------------
  /**
   * Provides access to an {@link com.talbero.cache.ICache} given its unique name.
   *
   * @param inCacheName the cache name.
   *
   * @return the {@code ICache} instance.
   */
  protected abstract ICache<K, V> getCache(@NotNull final String inCacheName);

  // --------------------------------------------------------------------------
  /**
   * Notification class to forward Hazelcast cache event notifications to the registered {@link
   * javax.cache.event.CacheEntryListener} subtypes objects.  <br> Implements {@link Callable} as it will be
   * executed asynchronously.
   */
  private class EventTask implements Callable<Void> {

    /** The event type.*/
    private final EntryEventType _eventType;

    /** The cache event.*/
    private final CacheEntryEvent _ceEvent;

    /**
     * Creates a new event task instance.
     *
     * @param inEventType the type of the event.
     * @param inCeEvent the cache event object.
     */
    EventTask(EntryEventType inEventType, CacheEntryEvent inCeEvent) {
      _eventType = inEventType;
      _ceEvent = inCeEvent;
    }

    /**
     * Forwards event to a {@link com.talbero.cache.ICache} registered listener.
     * @return always <code>null</code>.
     */
    @SuppressWarnings({"unchecked", "ObjectEquality", "RawUseOfParameterizedType"})
    @Nullable
    public Void call() {
      // Each case casts to the listener subtype for its event. The entryXXX methods queue a type
      // only when the matching flag is set, so a cast is reached only for types the listener was
      // flagged for.
      try {
      switch (_eventType) {
        case ADDED:
          ((CacheEntryCreatedListener)_cacheListener).entryCreated(_ceEvent);
          break;
        case UPDATED:
          ((CacheEntryUpdatedListener)_cacheListener).entryUpdated(_ceEvent);
          break;
        case REMOVED:
          ((CacheEntryRemovedListener)_cacheListener).entryRemoved(_ceEvent);
          break;
        case EVICTED:
          ((CacheEntryExpiredListener)_cacheListener).entryExpired(_ceEvent);
          break;
        case EVICT_ALL:
        case CLEAR_ALL:
          // Map-wide evict and clear events produce no call. mapEvicted and mapCleared are empty
          // as well.
          break; // Not implemented yet.
        default:
          LOGGER.error("Unknown event received: " + _eventType);
      }
      } catch (RuntimeException e) {
        LOGGER.error("Error dispatching cache event " + _eventType + " to listener.", e);
      }

      return null;
    }
  }

  private String _listenerId;

  private static final Logger LOGGER = Logger.getLogger(AbstractHazelcastCacheEntryListenerAdapter.class);
}
