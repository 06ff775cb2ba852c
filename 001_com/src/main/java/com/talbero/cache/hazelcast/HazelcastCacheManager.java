package com.talbero.cache.hazelcast;

import com.hazelcast.core.DistributedObject;
import com.hazelcast.core.IMap;
import com.hazelcast.core.ReplicatedMap;
import com.talbero.cache.AbstractCacheManager;
import com.talbero.cache.ICache;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * A class that provides methods to configure and control the creation of
 * {@link HazelcastCache} instances.
 *
 * Each application is assumed to control its own environment and manages its
 * own {@link HazelcastCache} instances independent of other applications.
 * This application ownership is modeled with the concept of a {@link HazelcastCacheManager}.
 */
public class HazelcastCacheManager extends AbstractCacheManager {

  // ------------------------------------------------------------------------
  /**
   * Returns the name of the caching implementation. In this case, <code>null</code>.
   *
   * @return null
   */
  public String getName() {
    // This implementation always returns null.
    return null;
  }

  // ------------------------------------------------------------------------

  /**
   * Implements the distributed instance of the {@link HazelcastCache}.
   */
  public <K, V> ICache<K, V> getCache(final String inCacheName) {
    // A plain getCache always requests the distributed scheme.
    return this.getCache(inCacheName, ICache.CacheScheme.DISTRIBUTED);
  }

  // ------------------------------------------------------------------------
  /**
   * Provides a local replicated instance of the Hazelcast data structure.
   */
  public <K, V> ICache<K, V> getReplicatedCache(final String inCacheName) {
    return this.getCache(inCacheName, ICache.CacheScheme.REPLICATED);
  }

  // ------------------------------------------------------------------------
  /**
   * Verifies if a {@link HazelcastCache} is defined.
   *
   * @param inCacheName The name of the desired cache
   *
   * @return <code>true</code> if the cache exists; <code>false</code>,
   *         otherwise.
   */
  public boolean cacheExists(@NotNull final String inCacheName) {
    // _caches stays locked during the backend call, although the local map is not read.
    synchronized (_caches) {
      // This method is more expensive as it inquires the hazelcast backend.
      final Collection<DistributedObject> distributedObjects = HazelcastUtils.getDistributedObjects();
      for (DistributedObject distributdObject : distributedObjects) {
        if (distributdObject instanceof IMap || distributdObject instanceof ReplicatedMap) {
          if (distributdObject.getName().equals(inCacheName)) {
            return true;
          }
        }
      }

      return false;
    }
  }

  // ------------------------------------------------------------------------
  /**
   * Provides an {@link java.lang.Iterable} over the {@link ICache}s
   * managed by this CacheManager.
   * <P>
   * Caches may be created and destroyed outside the control of this iterator.
   * Those that are created after creation of this iterator are not guaranteed
   * to be returned.
   */
  public Iterable<ICache<?, ?>> getCaches() {
    synchronized (_caches) {
      // Copies under the lock, so callers iterate a snapshot. With capacity equal to size and load
      // factor 1.0, 8 caches fit a table of 8 without rehashing.
      final Set<ICache<?, ?>> cacheSet = new HashSet<ICache<?, ?>>(_caches.size(), 1.0f);
      for (ICache<?, ?> cache : _caches.values()) {
        cacheSet.add(cache);
      }
      // Later changes to the manager do not show in the returned set.
      return Collections.unmodifiableSet(cacheSet);
    }
  }

  // ------------------------------------------------------------------------
  /**
   * Destroys the {@link HazelcastCache} if it is defined.
   *
   * @param inCacheName The name of the {@link HazelcastCache} to destroy. {@linkplain IMap#destroy()}
   *
   * @return <code>true</code> if the cache existed and was closed; <code>false</code>, otherwise.
   */
  public boolean removeCache(final String inCacheName) {
    ICache<?, ?> cache;
    synchronized (_caches) {
      // Only the local entry is removed under the lock. The Hazelcast map is destroyed outside it,
      // and only when this manager was tracking the name.
      cache = _caches.remove(inCacheName);
    }
    if (cache != null) {
      final DistributedObject map = ICache.CacheScheme.REPLICATED == cache.getScheme()
        ? (DistributedObject)HazelcastUtils.getReplicatedMap(inCacheName)
        : HazelcastUtils.getMap(inCacheName);
      if (map != null) {
        map.destroy();
      }
    }
    return (cache != null);
  }

  // ------------------------------------------------------------------------
  /**
   * Closes this CacheManager.
   */
  public void shutdown() {
    synchronized (_caches) {
      // The Hazelcast instance is shut down before the wrappers are dropped, so a later getCache
      // never returns a wrapper created before shutdown.
      HazelcastUtils.getLifecycleService().shutdown();
      _caches.clear();
    }
  }

  // ------------------------------------------------------------------------
  /**
   * Returns an object of the specified type to allow access to provider-specific APIs.
   *
   * If the provider does not support the specified class, the provider may throw {@link IllegalArgumentException}.
   *
   * @param inTClass The Class of the object to be returned. This is normally either the underlying implementation
   *                 class or an interface that it implements.
   * @return An instance of the specified class
   * @throws IllegalArgumentException if the underlying provider does not support the specified class.
   */
  @SuppressWarnings("unchecked")
  public <T> T unwrap(Class<T> inTClass) {
    // Any class that this manager's runtime class is assignable to yields the manager itself.
    if (inTClass != null && inTClass.isAssignableFrom(this.getClass())) {
      return (T)this;
    }

    throw new IllegalArgumentException("Cannot cast to the specified class " + (inTClass == null
      ? null
      : inTClass.getName()));
  }

  // ------------------------------------------------------------------------
  @SuppressWarnings({"ObjectEquality"})
  private <K, V> ICache<K, V> getCache(final String inCacheName, final @NotNull ICache.CacheScheme inCacheScheme) {
    // The scheme is validated before locking, so an invalid scheme throws without touching
    // _caches.
    checkCacheScheme(inCacheScheme);
    synchronized (_caches) {
      ICache<K, V> cache = null;
      // Names are unique across schemes. An existing cache is returned even when its scheme
      // differs from the requested one, with only a warning.
      if (_caches.containsKey(inCacheName)) {
        cache = (ICache<K, V>)_caches.get(inCacheName);
        if (!inCacheScheme.equals(cache.getScheme())) {
          LOGGER.warn(String.format("Found existing cache, but it has the wrong scheme: " +
            "[name=%s scheme=%s requested=%s]", inCacheName, cache.getScheme(), inCacheScheme));
        }
        return cache;
      }

      // Creation happens inside the lock, so concurrent callers asking for one name get the same
      // wrapper.
      cache = (ICache<K, V>)createCache(inCacheName, inCacheScheme);
      _caches.put(inCacheName, cache);

      return cache;
    }
  }

  // ------------------------------------------------------------------------
  /**
   * Creates a new cache block.
   *
   * @param inCacheName    the cache name.
   * @param inCacheScheme  the scheme used for the cache.
   *
   * @return the created cache block.
   */
  @SuppressWarnings("unchecked")
  private static <K, V> ICache<K, V> createCache(final String inCacheName, final @NotNull ICache.CacheScheme inCacheScheme) {
    // Checked again because the else branch below treats every non-DISTRIBUTED value as
    // REPLICATED.
    checkCacheScheme(inCacheScheme);
    ICache<K, V> cache = null;
    if (ICache.CacheScheme.DISTRIBUTED == inCacheScheme) {
      final IMap<K, V> iMap = (IMap<K, V>)HazelcastUtils.getMap(inCacheName);
      cache = new HazelcastCache<K, V>(iMap);
    } else {
      final ReplicatedMap<K, V> replicatedMap = (ReplicatedMap<K, V>)HazelcastUtils.getReplicatedMap(inCacheName);
      cache = new HazelcastReplicatedCache<K, V>(replicatedMap);
    }

    return cache;
  }

  /**
   * Checks whether the cache scheme is valid.
   *
   * @param inCacheScheme the cache scheme to check.
   */
  private static void checkCacheScheme(ICache.CacheScheme inCacheScheme) {
    if (ICache.CacheScheme.DISTRIBUTED != inCacheScheme &&
      ICache.CacheScheme.REPLICATED != inCacheScheme) {
      throw new IllegalArgumentException("Illegal cache scheme: " + inCacheScheme);
    }
  }


  /** Holds a local reference to defined caches.*/
  private final Map<String, ICache<?, ?>> _caches = new HashMap<String, ICache<?, ?>>();

  private static final Logger LOGGER = Logger.getLogger(HazelcastCacheManager.class);
}
