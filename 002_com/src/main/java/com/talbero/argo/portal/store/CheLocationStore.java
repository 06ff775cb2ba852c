package com.talbero.argo.portal.store;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.portal.CheLastLocation;
import com.talbero.framework.util.BizFailure;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * Keeps one Guava cache of last locations per yard, created on first access. The builder sets no
 * size or expiry limit, so entries stay until removed.
 */
public class CheLocationStore implements ICheLocationStore {

  /**
   * Yard gkey to Cache instance map. One cache holds all CHE last location entries(value) belonging to a particular yard
   */
  private final Map<Long, Cache<String, CheLastLocation>> _cheLastLocationCacheInstances = new ConcurrentHashMap<>();

  private static final Logger LOGGER = Logger.getLogger(CheLocationStore.class);
  /**
   * Returns all CHE last location entries of the given yard
   * @param inYardGkey yard gkey, required
   * @return unmodifiable view of the CHE last locations
   */
  @Override
  public Collection<CheLastLocation> getCheLastLocations(final Long inYardGkey){
    // A null key would fail in the map, so it is rejected here as a business failure.
    if(inYardGkey == null){
      throw BizFailure.create(ArgoPropertyKeys.YARD_SCOPE_REQUIRED, null);
    }
    // A live view: it shows later cache changes but cannot be modified.
    return Collections.unmodifiableCollection(getCheLastLocationCache(inYardGkey).asMap().values());
  }
  /**
   * Getter of the CHE last location cache of a yard
   * If the cache instance doesn't exist, create a new one. Return the cache instance.
   *
   * @param inYardGkey yard gkey
   * @return cache of the yard
   */
  public Cache<String, CheLastLocation> getCheLastLocationCache(final Long inYardGkey) {

    // Builds a new cache on every call. putIfAbsent keeps the first one when threads race, so get
    // returns the same instance to all callers.
    _cheLastLocationCacheInstances.putIfAbsent(inYardGkey,CacheBuilder.newBuilder().build());
    return _cheLastLocationCacheInstances.get(inYardGkey);
  }
}
