package com.talbero.cache.hazelcast;

import com.hazelcast.core.EntryListener;
import com.hazelcast.core.IMap;
import com.talbero.cache.ICache;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.cache.Cache;
import javax.cache.event.CacheEntryListener;
import javax.cache.event.Filter;

import org.jetbrains.annotations.NotNull;

/**
 * Hazelcast Distributed cache implementation.  <br> Cache API wrapper for a distributed {@link com.hazelcast.core.IMap}
 * object.
 *
 * @noinspection UncheckedCatchBlock, UncheckedCatchBlock
 */
public class HazelcastCache<K, V> extends AbstractHazelcastCache<K, V> {

  // --------------------------------------------------------------------------
  /**
   * Creates a new distributed cache.
   *
   * @param inCache the Hazelcast distributed map.
   */
  public HazelcastCache(IMap<K, V> inCache) {
    // Always distributed. Replicated maps are wrapped by HazelcastReplicatedCache instead.
    super(ICache.CacheScheme.DISTRIBUTED);

    _cache = inCache;
  }

  /**
   * Returns the unique name of this cache. <p/> <p> This name is the same name that would be provided to the
   * CacheManager {@link com.talbero.cache.ICacheManager#getCache(String)} method for obtaining this Cache.</P>
   *
   * @return the name of the Cache.
   */
  public String getName() {
    return _cache.getName();
  }

  // --------------------------------------------------------------------------
  /**
   * Returns <code>true</code> if the cache contains a mapping for the specified inKey. More formally, returns
   * <code>true</code> if and only if cache contains a mapping for a inKey k such that <code> inKey.equals(k)</code>.
   * (There can be at most one such mapping.)
   *
   * @param inKey The inKey whose presence in this cache is to be tested.
   *
   * @return <code>true</code> if this cache contains a mapping for the specified inKey.
   */
  public boolean containsKey(K inKey) {
    return _cache.containsKey(inKey);
  }

  // --------------------------------------------------------------------------
  /**
   * Returns the value to which the specified inKey is mapped, or {@code null} if this map contains no mapping for the
   * inKey. <p> More formally, if this map contains a mapping from a inKey {@code k} to a value {@code v} such that
   * <code>inKey.equals(k)</code>,
   * then this method returns {@code v}; otherwise
   * it returns {@code null}.  (There can be at most one such mapping.)
   *
   * @param inKey the inKey whose associated value is to be returned
   *
   * @return the value to which the specified inKey is mapped, or {@code null} if this map contains no mapping for the
   *         inKey.
   */
  public V get(K inKey) {
    return _cache.get(inKey);
  }

  // --------------------------------------------------------------------------
  /**
   * Associates the specified value with the specified inKey in this cache. If the cache previously contained a mapping
   * for the inKey, the old value is replaced by the specified value.
   *
   * @param inKey   inKey with which the specified value is to be associated
   * @param inValue value to be associated with the specified inKey
   *
   * @return previous value associated with specified inKey, or <code>null</code> if there was no mapping for the inKey.
   */
  public V getAndPut(K inKey, V inValue) {
    // IMap.put returns the previous value, which is what getAndPut promises.
    return _cache.put(inKey, inValue);
  }

  // --------------------------------------------------------------------------
  /**
   * Associates the specified value with the specified inKey in this cache.
   * <p/>
   * <p> If the cache previously contained a mapping for the inKey, the old value is replaced by the specified value.
   * Does not return the existing (prior) value.</P>
   *
   * @param inKey   inKey with which the specified value is to be associated
   * @param inValue value to be associated with the specified inKey
   */
  public void put(K inKey, V inValue) {
    _cache.put(inKey, inValue);
  }

  // --------------------------------------------------------------------------
  /**
   * If the specified inKey is not already associated with a value, associate it with the given value.
   *
   * @param inKey   inKey with which the specified value is to be associated
   * @param inValue value to be associated with the specified inKey
   *
   * @return <tt>true</tt> if a value was set.
   */
  @SuppressWarnings("unchecked")
  public boolean putIfAbsent(K inKey, V inValue) {
    final V value = _cache.putIfAbsent(inKey, inValue);
    // True when no value was mapped before. An existing value is left in place.
    return value == null;
  }

  // --------------------------------------------------------------------------
  /**
   * Copies all of the mappings from the specified map to this cache.  The effect of this call is equivalent to that of
   * calling {@link #put(Object, Object)} for each mapping from inKey k to value v in the specified map for each key K.
   * The behavior of this operation is undefined if the specified map is modified while the operation is in progress.
   *
   * @param inMap Mappings to be stored in this cache.
   */
  public void putAll(Map<? extends K, ? extends V> inMap) {
    _cache.putAll(inMap);
  }

  // --------------------------------------------------------------------------
  /**
   * Clears all mappings from the cache.
   */
  public void removeAll() {
    _cache.clear();
  }

  // --------------------------------------------------------------------------
  /**
   * Removes the mapping for a inKey from this cache if it is present.
   * <p/>
   * <p>More formally, if this cache contains a mapping from inKey <tt>k</tt> to
   * value <tt>v</tt> such that <code>(key==null ? k==null : key.equals(k))</code>
   * , that mapping is removed. (The cache can contain at
   * most one such mapping.)
   * <p/>
   * <p>Returns <tt>true</tt> if this cache previously associated the inKey. The cache will not contain a mapping for
   * the specified inKey once the call returns.
   *
   * @param inKey inKey whose mapping is to be removed from the cache
   *
   * @return <tt>true</tt> if this cache previously associated the specified inKey
   *
   * @throws NullPointerException  if the specified inKey is null
   */
  public boolean remove(K inKey) {
    Object oldValue = _cache.remove(inKey);
    // True only when IMap.remove hands back a non-null previous value.
    return oldValue != null;
  }
  // --------------------------------------------------------------------------

  /**
   * Atomically replaces a value for a inKey if and only if there is a current mapping for the value.
   * <p/>
   * <p>Has the equivalent affect to:</p>
   * <code>
   * if (cache.containsKey(inKey) {
   * cache.put(inKey, value);
   * return true;
   * } else {
   * return false;
   * }
   * </code>
   * except that the action is performed atomically.
   *
   * @param inKey   the inKey with which the value is associated.
   * @param inValue the value to replace the existing value.
   *
   * @return true if the value was replaced.
   *
   * @throws NullPointerException  if the inKey is null
   */
  public boolean replace(K inKey, V inValue) {
    Object oldValue = _cache.replace(inKey, inValue);
    // IMap.replace returns the previous value, or null when the key was absent, so an absent key
    // gives false.
    return oldValue != null;
  }

  /**
   * Returns an object of the specified type to allow access to provider-specific APIs.
   * <p/>
   * <p>The original implementation class MUST be returned for the native type.</p>
   * <p/>
   * <p>If the provider does not support the specified class, an {@link IllegalArgumentException} is thrown.</p>
   *
   * @param inTClass the Class of the object to be returned. This is normally either the underlying implementation
   *                 class or an interface that it implements.
   *
   * @return an instance of the specified class
   *
   * @throws IllegalArgumentException if the caches underlying provider does not support the specified class.
   */
  @SuppressWarnings("unchecked")
  public <T> T unwrap(Class<T> inTClass) {
    // This wrapper's runtime class or any supertype of it yields the wrapper itself. Otherwise IMap
    // or any supertype of it, such as Map, yields the underlying map.
    if (inTClass != null && inTClass.isAssignableFrom(this.getClass())) {
      // implementation class
      return (T)this;
    } else if (inTClass != null && inTClass.isAssignableFrom(IMap.class)) {
      // wrap it up
      return (T)_cache;
    }

    throw new IllegalArgumentException("Cannot cast to the specified class " + (inTClass == null ? null : inTClass.getName()));
  }

  // --------------------------------------------------------------------------
  /**
   * Acquires the lock for the specified inKey.
   * <p/>
   * <p>If the lock is not available then the current thread becomes disabled for thread scheduling purposes and lies
   * dormant until the lock has been acquired.
   * <p/>
   * <p>You get a lock whether or not the inKey exists in this map. If inKey does not exist, a lock will be created for
   * that inKey and it can only be removed by unlock operation. If the inKey is not actually in use, then please make
   * sure that you clean the lock in order to avoid memory leak!
   * <p/>
   * <p>Scope of the lock is this map only. Locks are re-entrant so if the lock is held by me, there is no wait.
   * Lock will be released by a {@link #unlock(Object)} call.
   *
   * @throws NullPointerException if the specified inKey is null.
   */
  public void lock(K inKey) {
    _cache.lock(inKey);
  }

  // --------------------------------------------------------------------------
  /**
   * Tries to acquire the lock for the specified inKey.
   * <p/>
   * <p>Acquires the lock only if it is not held by another thread at the time of invocation.</p>
   * <p/>
   *
   * @param inKey the inKey to lock.
   *
   * @return {@code true} if the lock was acquired and otherwise {@code false}.
   *
   * @throws NullPointerException       if the specified inKey is null.
   */
  public boolean tryLock(K inKey) {
    return _cache.tryLock(inKey);
  }

  // --------------------------------------------------------------------------
  /**
   * Tries to acquire the lock for the specified inKey, waiting at most the specified time.
   * <p/>
   * <p>If the lock is not available then
   * the current thread becomes disabled for thread scheduling
   * purposes and lies dormant until one of two things happens:</p>
   * <ul>
   * <li>The lock is acquired by the current thread; or
   * <li>The specified waiting time elapses
   * </ul>
   * <p/>
   * <p>If the thread is interrupted while waiting, <code>false</code> is returned.</p>
   *
   * @param inKey   inKey to lock in this map.
   * @param inTime  maximum time to wait for the lock.
   * @param inTimeUnit  time unit of the inTime argument.
   *
   * @return {@code true} if the lock was acquired and {@code false}
   *         if the waiting time elapsed before the lock was acquired.
   *
   * @throws NullPointerException if the specified inKey is null.
   */
  public boolean tryLock(K inKey, long inTime, TimeUnit inTimeUnit) {
    try {
      return _cache.tryLock(inKey, inTime, inTimeUnit);
    } catch (InterruptedException e) {
      // An interrupt while waiting is reported as false, the same as a timeout. It is not
      // rethrown, but the thread's interrupt flag is set again.
      Thread.currentThread().interrupt();
      return false;
    }
  }

  // --------------------------------------------------------------------------
  /**
   * Releases the lock for the specified inKey. It never blocks and returns immediately.
   *
   * @param inKey The inKey to unlock.
   */
  public void unlock(K inKey) {
    _cache.unlock(inKey);
  }

  // --------------------------------------------------------------------------
  /**
   * The old lock/unlock method stubs not supported.
   */
  @Deprecated
  public boolean lock(long inTime, TimeUnit inTimeUnit) {
    throw new UnsupportedOperationException("lock not supported any more.");
  }

  @Deprecated
  public void unlock() {
    throw new UnsupportedOperationException("unlock not supported any more.");
  }

  // --------------------------------------------------------------------------
  /**
   * Invokes an {@link javax.cache.Cache.EntryProcessor} against the {@link Cache.Entry} specified by the provided
   * inKey, while holding the lock for that key. <br> The effect of any mutations to the {@link Cache.MutableEntry}
   * are written into the {@link Cache} when the
   * {@link javax.cache.Cache.EntryProcessor} has completed.
   *
   * @param inKey            the key to the entry.
   * @param inEntryProcessor the {@link javax.cache.Cache.EntryProcessor} to invoke.
   *
   * @return the result of the processing, if any, defined by the {@link javax.cache.Cache.EntryProcessor}
   *         implementation.
   */
  public Object invokeEntryProcessor(K inKey, final Cache.EntryProcessor<K, V> inEntryProcessor) {
    if (inKey == null)
      throw new NullPointerException();

    if (inKey == inEntryProcessor)
      throw new NullPointerException();

    Object result = null;
    // The key lock is held across both process and commit, so other callers locking this key wait
    // until both finish. The unlock runs in finally even if process throws, and in that case
    // nothing is committed.
    _cache.lock(inKey);
    try {
      // The entry reads containsKey while the lock is held, so exists() starts from the state at
      // the moment processing begins.
      final HazelcastCache.HZMutableEntry<K,V> entry = new HazelcastCache.HZMutableEntry<K,V>(inKey, _cache);
      result = inEntryProcessor.process(entry);
      entry.commit();
    } finally {
      _cache.unlock(inKey);
    }

    return result;
  }

  /**
   * Factory method to create the {@link AbstractHazelcastCacheEntryListenerAdapter} to be attached to the map.
   */
  protected AbstractHazelcastCacheEntryListenerAdapter<K, V> createCacheListener(@NotNull final CacheEntryListener<? super K, ? super V> inCacheEntryListener,
                                                                                 final Filter inFilter) {
    return new DistributedCacheEntryListener<K, V>(inCacheEntryListener, inFilter);
  }

  protected String doRegisterListenerOnCache(@NotNull final EntryListener<K, V> inCacheEntryListener) {
    // Passing true makes Hazelcast include values in entry events, and the adapter copies them
    // into NavisCacheEntryEvent.
    return _cache.addEntryListener(inCacheEntryListener, true);
  }

  protected void doUnregisterListenerFromCache(@NotNull final String inListenerId) {
    // The ID is the one returned by doRegisterListenerOnCache and stored on the adapter.
    _cache.removeEntryListener(inListenerId);
  }

  /**
   * Buffers the processor's changes. Nothing reaches the map until commit, which runs after
   * process returns.
   */
  private static class HZMutableEntry<K, V> implements Cache.MutableEntry<K, V> {

    /** Local key reference.*/
    private final K _key;
    private V _value;
    private final IMap<K, V> _store;
    private boolean _exists;
    private boolean _remove;

    // --------------------------------------------------------------------------
    /**
     * Creates a new mutable Hazelcast cache entry.
     *
     * @param inKey    the entry key.
     * @param inStore  the cache store reference.
     */
    HZMutableEntry(final K inKey, final IMap<K, V> inStore) {
      _key = inKey;
      _store = inStore;
      // Read from the map once. After this, setValue and remove change only the local flag.
      _exists = inStore.containsKey(inKey);
    }

    /* Save the data back to the cache */
    private void commit() {
      // Whichever of remove or setValue was called last wins, because each resets the other's
      // state. If neither was called, _value is null and the map is left untouched.
      if (_remove) {
        _store.remove(_key);
      } else {
        if (_value != null) {
          _store.put(_key, _value);
        }
      }
    }

    /**
     * Determines if an entry currently exists, either because the entry was in the
     * cache before the {@link Cache.EntryProcessor} was invoked, or the
     * {@link Cache.Entry} was created as a result of calling the {@link #setValue(Object)} method.
     *
     * @return true if the {@link Cache.Entry} exists, otherwise false.
     */
    public boolean exists() {
      return _exists;
    }

    /**
     * Removes the {@link Cache.Entry}. <br> After this method is invoked, the {@link javax.cache.Cache.EntryProcessor}
     * has effectively removed the Entry, thus after the {@link javax.cache.Cache.EntryProcessor} terminates:
     * <ul>
     * <li> {@link #exists()} will return <code>false</code>.
     * <li> a later attempt to {@link #setValue(Object)} will create a new {@link Cache.Entry} in the cache with the
     * provided value.
     * </ul>
     */
    public void remove() {
      _remove = true;
      _exists = false; // it's effectively non-existent as the EntryProcessor terminated
      _value = null;
    }

    /**
     * Sets the value.
     *
     * @param inValue must not be null
     *
     * @throws NullPointerException if the value is null.
     */
    public void setValue(V inValue) {
      if (inValue == null) {
        // Null is rejected, so a null _value always means "not set" to commit and getValue.
        throw new NullPointerException();
      }

      _exists = true; // the entry now exists
      _remove = false;
      _value = inValue;
    }

    /**
     * Obtain the key corresponding to the {@link javax.cache.Cache.Entry}.
     *
     * @return the key that corresponds to this {@link javax.cache.Cache.Entry}.
     */
    public K getKey() {
      return _key;
    }

    /**
     * Obtain the value corresponding to the {@link Cache.Entry}. <br> Returns the value set on this entry, or the value
     * currently held in the cache if none was set.
     *
     * @return the value.
     */
    public V getValue() {
      // Until setValue or remove is called, each call reads the current value from the map.
      return _value != null ? _value : (_remove ? null : _store.get(_key));
    }
  }

  private final IMap<K, V> _cache;
}
