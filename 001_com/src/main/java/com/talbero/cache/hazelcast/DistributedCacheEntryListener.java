/*
 * Wraps a JSR-107 cache entry listener for Hazelcast entry events, looking up the event's cache by
 * name through the cache manager that Caching returns.
 */
package com.talbero.cache.hazelcast;

import com.talbero.cache.Caching;
import com.talbero.cache.ICache;

import javax.cache.event.CacheEntryListener;
import javax.cache.event.Filter;

import org.jetbrains.annotations.NotNull;

/**
* Adapter to decorate Hazelcast's listener
*/
public class DistributedCacheEntryListener<K, V> extends AbstractHazelcastCacheEntryListenerAdapter<K, V> {

  public DistributedCacheEntryListener(CacheEntryListener<? super K, ? super V> inCacheListener, Filter inFilter) {
    super(inCacheListener, inFilter);
  }

  @Override
  protected ICache<K, V> getCache(@NotNull final String inCacheName) {
    // The base adapter calls this for each forwarded event with the Hazelcast event's name, so
    // every event repeats this lookup.
    return Caching.getCacheManager().getCache(inCacheName);
  }
}
