package com.talbero.cache.hazelcast;

import com.hazelcast.core.EntryListener;
import com.hazelcast.core.ReplicatedMap;
import com.talbero.cache.ICache;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.cache.event.CacheEntryListener;
import javax.cache.event.Filter;

import org.jetbrains.annotations.NotNull;

/**
 * A Hazelcast-based implementation of the distributed replicated cache interface.  A replicated cache allows each
 * replica of a hazelcast instance in a hazelcast cluster to store a local copy of the cached data.  This is useful
 * in the event that you want to (i) Share data across a hazelcast cluster; and (ii) have fast access at each node
 * to the shared data. There is data replication cost (i.e. updating a replicated copy at each cluster node) but
 * the reads are fast since each cluster node has its own copy of the data.  This version of the cache reads data from
 * or write data to the Hazelcast ReplicatedMap.
 * <p/>
 * Locking and putIfAbsent() are not supported by this cache.
 *
 * @see AbstractHazelcastCache
 */
public class HazelcastReplicatedCache<K, V> extends AbstractHazelcastCache<K, V> {

  //
  // Members
  //

  private final ReplicatedMap<K, V> _cache;

  //
  // Constructor
  //

  public HazelcastReplicatedCache (ReplicatedMap<K, V> inCache) {
    // Tags this cache with the REPLICATED scheme; the map is kept exactly as passed, with no null
    // check.
    super(ICache.CacheScheme.REPLICATED);
    _cache = inCache;
  }

  //
  // Public Methods (Implementation of ICache)
  //

  /**
   * @throws UnsupportedOperationException
   */
  @Override
  public void lock(K inKey) {
    throw new UnsupportedOperationException("Locking not supported with Hazelcast replicated cache");
  }

  /**
   * @throws UnsupportedOperationException
   */
  @Override
  public boolean tryLock(K inKey) {
    throw new UnsupportedOperationException("Locking not supported with Hazelcast replicated cache");
  }

  /**
   * @throws UnsupportedOperationException
   */
  @Override
  public boolean tryLock(K inKey, long inTime, TimeUnit inTimeUnit) {
    throw new UnsupportedOperationException("Locking not supported with Hazelcast replicated cache");
  }

  /**
   * @throws UnsupportedOperationException
   */
  @Override
  public void unlock(K inKey) {
    throw new UnsupportedOperationException("Locking not supported with Hazelcast replicated cache");
  }

  /**
   * @throws UnsupportedOperationException
   */
  @Override
  public boolean lock(long inTime, TimeUnit inTimeUnit) {
    throw new UnsupportedOperationException("Locking not supported with Hazelcast replicated cache");
  }

  /**
   * @throws UnsupportedOperationException
   */
  @Override
  public void unlock() {
    throw new UnsupportedOperationException("Locking not supported with Hazelcast replicated cache");
  }

  @Override
  public V get(K inKey) {
    return _cache.get(inKey);
  }

  @Override
  public boolean containsKey(K inKey) {
    return _cache.containsKey(inKey);
  }

  @Override
  public void put(K inKey, V inValue) {
    _cache.put(inKey, inValue);
  }

  /**
   * @throws UnsupportedOperationException
   */
  @Override
  public boolean putIfAbsent(K inKey, V inValue) {
    throw new UnsupportedOperationException("Please use put() instead.");
  }

  @Override
  public void putAll(Map<? extends K, ? extends V> inMap) {
    // Each entry is a separate put, so this is not atomic: if a later put throws, the earlier
    // entries stay stored.
    for (Map.Entry<? extends K, ? extends V> entry : inMap.entrySet()) {
      _cache.put(entry.getKey(), entry.getValue());
    }
  }

  public V getAndPut(K inKey, V inValue) {
    // Returns the previous value, or null when the key was absent or mapped to null.
    return _cache.put(inKey, inValue);
  }

  @Override
  public boolean remove(K inKey) {
    // True only when a non-null value was removed; an absent key reports false.
    Object oldValue = _cache.remove(inKey);
    return (oldValue != null);
  }

  public boolean replace(K inKey, V inValue) {
    // Done with put, so the value is stored even when the key was absent; the result is true only
    // if a previous non-null value existed.
    Object oldValue = _cache.put(inKey, inValue);
    return (oldValue != null);
  }

  @Override
  public void removeAll() {
    // Take a snapshot of the keys first so that removing entries does not disturb the iteration.
    Object[] keys = _cache.keySet().toArray();
    for (Object key : keys) {
      // Keys added after the snapshot are not removed.
      _cache.remove(key);
    }
  }

  @Override
  protected AbstractHazelcastCacheEntryListenerAdapter<K, V> createCacheListener(
    @NotNull CacheEntryListener<? super K, ? super V> inCacheEntryListener,
    Filter inFilter) {
    // Wraps the listener in the replicated-cache adapter, which resolves its cache through the
    // replicated caches of the cache manager.
    return new ReplicatedCacheEntryListener<K, V>(inCacheEntryListener, inFilter);
  }

  @Override
  protected String doRegisterListenerOnCache(@NotNull EntryListener<K, V> inCacheEntryListener) {
    // The returned registration id is what doUnregisterListenerFromCache later needs.
    return _cache.addEntryListener(inCacheEntryListener);
  }

  @Override
  protected void doUnregisterListenerFromCache(@NotNull String inListenerId) {
    _cache.removeEntryListener(inListenerId);
  }

  public String getName() {
    return _cache.getName();
  }

  @Override
  public <T> T unwrap(Class<T> inClass) {
    // Returns this cache when inClass is this object's runtime class or a supertype of it.
    if (inClass != null && inClass.isAssignableFrom(this.getClass())) {
      return (T)this;
    }
    // Returns the raw map when inClass is ReplicatedMap or a supertype not already matched above.
    if (inClass != null && inClass.isAssignableFrom(ReplicatedMap.class)) {
      return (T)_cache;
    }
    throw new IllegalArgumentException("Cannot cast to the specified class " +
                                       (inClass == null ? null : inClass.getName()));
  }
}
