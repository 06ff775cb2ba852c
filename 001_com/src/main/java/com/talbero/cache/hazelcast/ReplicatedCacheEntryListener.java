/*
 * Relays Hazelcast entry events from a replicated cache to a JCache listener through the base
 * adapter, which holds the listener and filter.
 */
package com.talbero.cache.hazelcast;

import com.talbero.cache.Caching;
import com.talbero.cache.ICache;

import javax.cache.event.CacheEntryListener;
import javax.cache.event.Filter;

import org.jetbrains.annotations.NotNull;

/**
 * ICache based implementation of a {@linkplain AbstractHazelcastCacheEntryListenerAdapter} for replicated caches.
 */
public class ReplicatedCacheEntryListener<K,V> extends AbstractHazelcastCacheEntryListenerAdapter<K,V> {

  //
  // Constructors
  //

  public ReplicatedCacheEntryListener(CacheEntryListener<? super K, ? super V> inCacheListener, Filter inFilter) {
    super(inCacheListener, inFilter);
  }

  //
  // Protected Methods
  //

  @Override
  protected ICache<K, V> getCache(@NotNull String inCacheName) {
    // Resolves the target by name through the cache manager's replicated-cache lookup, matching
    // the replicated scheme.
    return Caching.getCacheManager().getReplicatedCache(inCacheName);
  }

}
