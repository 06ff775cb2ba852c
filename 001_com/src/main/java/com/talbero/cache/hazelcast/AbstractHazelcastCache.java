package com.talbero.cache.hazelcast;

import com.hazelcast.core.EntryListener;
import com.talbero.cache.AbstractCache;
import com.talbero.cache.ICache;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.cache.event.CacheEntryListener;
import javax.cache.event.Filter;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Abstract base class for all Hazelcast caches.
 *
 * @noinspection UncheckedCatchBlock
 */
public abstract class AbstractHazelcastCache<K, V> extends AbstractCache<K, V> {

  // --------------------------------------------------------------------------
  /**
   * Creates a new Hazelcast cache object.
   *
   * @param inScheme the scheme type of this cache object.
   */
  public AbstractHazelcastCache(ICache.CacheScheme inScheme) {
    super(inScheme);
  }

  // --------------------------------------------------------------------------
  /**
   * Factory method to create a cache listener object. <br> The returned object should be an instance of {@link
   * AbstractHazelcastCacheEntryListenerAdapter}.
   *
   * @noinspection ClassReferencesSubclass
   */
  protected abstract AbstractHazelcastCacheEntryListenerAdapter<K, V> createCacheListener(@NotNull CacheEntryListener<? super K, ? super V> inCacheEntryListener, Filter inFilter);

  // --------------------------------------------------------------------------
  /**
   * Performs the actual registration of a listener on this cache object.
   *
   * @param inCacheEntryListener the cache listener to register.
   *
   * @return the registered listener's ID.
   */
  protected abstract String doRegisterListenerOnCache(@NotNull EntryListener<K, V> inCacheEntryListener);

  // --------------------------------------------------------------------------
  /**
   * Unregisters the listener from this cache object.
   *
   * @param inListenerId the cache listener ID to unregister.
   */
  protected abstract void doUnregisterListenerFromCache(@NotNull String inListenerId);

  // --------------------------------------------------------------------------
  /**
   * Registers the given {@link CacheEntryListener} on this cache.
   * <P>
   * A {@link CacheEntryListener} will be invoked as a result of changes to data in a Cache, caused by operations such
   * as put, remove, etc.
   * <P>
   * Failures during the registration are logged and not propagated.
   *
   * @param inCacheEntryListener the cache listener to register.
   * @param inFilter the cache entry event filter associated to this registration.
   *
   * @return <code>true</code>, if the given cache event listener is not a duplicate <code>false</code>, otherwise.
   *
   * @throws IllegalArgumentException if the given cache listener is null.
   */
  public final boolean registerCacheEntryListener(@NotNull CacheEntryListener<? super K, ? super V> inCacheEntryListener, Filter inFilter) {
    // Null is rejected outside the try, so this exception reaches the caller instead of being
    // logged.
    if (inCacheEntryListener == null) {
      throw new IllegalArgumentException("CacheEntryListener cannot be null.");
    }
    CacheEntryListener oldListener = null;
    AbstractHazelcastCacheEntryListenerAdapter cacheListener = null;

    try {
      // Order matters here. The adapter is registered with Hazelcast first, because only that call
      // yields the listener ID. The ID is set before the adapter is stored, so
      // unregisterCacheEntryListener can pass it back to Hazelcast.
      cacheListener = createCacheListener(inCacheEntryListener, inFilter);
      final String listenerId = doRegisterListenerOnCache(cacheListener);
      cacheListener.setListenerId(listenerId);

      // The map is concurrent, but it is still locked so this put cannot interleave with the
      // iterate-and-remove in unregisterCacheEntryListener.
      synchronized (_listeners) {
        // Keys are the adapters and values are the caller's listeners. put returns a prior value
        // only if an equal adapter is already stored.
        oldListener = _listeners.put(cacheListener, inCacheEntryListener);
      }
    } catch (Throwable thrw) {
      // Any failure, including one in the subclass hooks, is logged with its stack trace. The
      // caller gets no exception, but the method returns false.
      LOGGER.error("Failed to add Hazelcast cache listener. Exception: " + thrw.getMessage(), thrw);
      cacheListener = null;
      return false;
    }

    return oldListener == null;
  }

  /**
   * Registers the given {@link CacheEntryListener} for every entry event of this cache.
   *
   * @see #registerCacheEntryListener(CacheEntryListener, Filter)
   */
  public final boolean registerCacheEntryListener(@NotNull CacheEntryListener<? super K, ? super V> inCacheEntryListener) {
    return registerCacheEntryListener(inCacheEntryListener, ALL_EVENTS);
  }

  private static final Filter ALL_EVENTS = inEvent -> true;
  // --------------------------------------------------------------------------

  /**
   * Removes the given cache listener from this cache.
   *
   * @param inCacheEntryListener the cache listener to unregister.
   *
   * @return <code>true</code> if listener has been found and removed; <code>false</code>, otherwise.
   */
  public final boolean unregisterCacheEntryListener(CacheEntryListener<?, ?> inCacheEntryListener) {
    boolean found = false;

    // A null listener matches nothing, so the method returns false.
    if (inCacheEntryListener != null) {
      synchronized (_listeners) {
        final Iterator<Map.Entry<AbstractHazelcastCacheEntryListenerAdapter, CacheEntryListener>> iterator = _listeners.entrySet().iterator();

        while (iterator.hasNext()) {
          final Map.Entry<AbstractHazelcastCacheEntryListenerAdapter, CacheEntryListener> entry = iterator.next();
          // Entries are matched with equals on the caller's listener. Only the first matching
          // registration is removed per call.
          if (entry.getValue().equals(inCacheEntryListener)) {
            AbstractHazelcastCacheEntryListenerAdapter<K, V> cacheListener = entry.getKey();
            // Detaches from Hazelcast before dropping the local entry and terminating the adapter.
            // If the detach throws, the entry stays in the map and the exception propagates.
            doUnregisterListenerFromCache(cacheListener.getListenerId());
            _listeners.remove(cacheListener);
            cacheListener.terminate();
            found = true;
            break;
          }
        }
      }
    }

    return found;
  }

  // --------------------------------------------------------------------------
  /**
   * Holds the local cache listeners reference.
   */
  private final Map<AbstractHazelcastCacheEntryListenerAdapter, CacheEntryListener> _listeners = new ConcurrentHashMap<AbstractHazelcastCacheEntryListenerAdapter, CacheEntryListener>();

  private static final Logger LOGGER = Logger.getLogger(AbstractHazelcastCache.class);
}
