package com.talbero.argo.portal.cache;

import com.talbero.framework.portal.cache.CacheStatus;
import com.talbero.framework.portal.cache.IEntityCache;
import com.talbero.framework.portal.cache.LiveDataCacheStatus;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * IYardBasedCacheProvider interface specifies the behavior of methods required for interacting with a cache implementation.
 * Since the VIEW BUILDER side is implemented within the scope of a Yard, the caches are also stored at Yard level and not at Enterprise.
 * Following is the cache storage schema used to store caches.(Shown in Object Notation for Clarity).
 * Map($yardKey, Map($cpx, Map(cacheName, CacheDTO<VALUEOBJECT))) // Map($yardKey, Map($cpx, Map($cacheName.$entityGkey, CacheDTO<VALUEOBJECT)))
 */
public interface IYardBasedCacheProvider {

  /**
   * Returns the gkey of the facility for the supplied yard gkey.
   * <p/>
   * <p>However, in case the supplied yard gkey itself belongs to a facility, this method should return it back.</p>
   *
   * @param inYardGkey Yard gkey for which the corresponding facility gkey needs to be looked up.
   * @return Facility gkey for the yard mentioned above.
   */
  Long getFacilityGkey(final Long inYardGkey);

  /**
   * Returns the operator/organization key for the supplied yard/facility gkey.
   *
   * @param inYardGkey Yard or Facility gkey.
   * @return Organization // operator gkey associated with the the supplied yard/facility.
   */
  Long getOperatorGkey(Long inYardGkey);

  /**
   * Returns the gkeys of all active yards.
   *
   * @return gkeys of all active yards.
   */
  @NotNull
  List<Long> getAllActiveYardKeys();

  /**
   * Returns the gkeys of currently active yards corresponding to the supplied operator id.
   *
   * @param inOperatorId Id of the operator.
   * @return List of active yard keys corresponding to the supplied operator id.
   */
  @NotNull
  List<Long> getActiveYardKeys(@NotNull final String inOperatorId, @NotNull final Long inOperatorGkey);


  /**
   * Returns true if live data caching is enabled for the supplied yard.
   *
   * @return If live caching is enabled for the supplied yard.
   */
  boolean checkLiveDataCachingSetting(final Long inYardGkey);


  /**
   * Builds the caches for the supplied yard and returns the success of the cache creation.
   *
   * @param inYardKey Yard gkey for which the caches for all the entities are to be updated.
   * @return True if the caches were updated, false otherwise.
   */
  boolean buildCustomCaches(final Serializable inYardKey);

  /**
   * <b>IMPORTANT:</b>Does not build new entity caches if required.
   *
   * @param inCacheName     name of cache required (most probably set the same as the entity name)
   * @param inYardKey       Yard gkey for which the caches for all the entities are to be updated.
   * @param inOrgYardKeyRvt If set to true, will return a Entity cache of yard type. If false, organization type.
   * @return Entity Cache for the supplied yard gkey belonging to the operator specified in the ThreadContext and entity name.
   */
  Optional<IEntityCache> getCustomCache(@NotNull final String inCacheName, @NotNull final Serializable inYardKey,
                                        final boolean inOrgYardKeyRvt);

  /**
   * Returns true if the cache name exists in IYardCustomCacheProvider cacheStorage.
   *
   * @param inCacheName Name of the cache in the generic format as required (mostly set the same as the entity name).
   * @param inYardKey   GKey of the yard for which the cache is defined.
   * @return true if the cache exists. i.e. it is custom cache else false.
   */
  boolean isCustomCache(@NotNull final String inCacheName, final Long inYardKey);

  /**
   * Returns true if the cache name exists in IYardCacheProvider cacheStorage.
   *
   * @param inCacheName Name of the cache in the generic format as required (mostly set the same as the entity name).
   * @return true if the cache exists. i.e. it is system cache else false.
   */
  boolean isSystemCache(@NotNull final String inCacheName);

  /**
   * Clears the supplied cache from the YardCacheStorage.
   * <br>
   *
   * @param inYardKey   Yard gkey for which the caches for all the entities are to be cleard.
   * @param inCacheName name of cache required (most probably set the same as the entity name)
   */
  void clearCustomCache(@NotNull final String inCacheName, @NotNull final Serializable inYardKey);

  /**
   * <b>IMPORTANT:</b> Will go internally for a every call to build caches if cache already not built.
   * Any implementation of this method must always check for the cache to exists before returning one, i.e.
   * should never return null.
   *
   * @param inYard      Yard gkey for which the caches for all the entities are to be updated.
   * @param inEntityGkey Entity gkey to which the entity belongs to.
   * @param inOrgYardRvt  if set to true, will return an Entity Cache of yard type. If false, organization type.
   * @return Entity Cache for the supplied yard gkey belonging to the operator specified in the ThreadContext.
   */
  Optional<? extends IEntityCache> getEntityCache(@NotNull final String inYard, @NotNull final Long inEntityGkey, final boolean inOrgYardRvt);


  /**
   * Retrieve all the caches (preloaded + custom) for the supplied yard gkey. Not to be confused with entity caches. These system caches are usually set as yard caches.
   *
   * @param inCpx Complex gkey for which you want to get the custom caches
   * @return the custom caches corresponding to the yard gkey with cprx as the supplied complex gkey (& operator gkey available on the thread context)
   */
  @NotNull
  List<IEntityCache> getAllCachesForTheYard(@NotNull final Long inCpx, final boolean inOrgYardRvt);

  /**
   * Clears all the cached entities for all yards.
   */
  void clearCachesForAllYards();

  /**
   * Clears all the system caches for all yards.
   */
  void clearSystemCachesForAllYards();

  /**
   * Clears all the custom caches for all yards.
   */
  void clearCustomCachesForAllYards();

  /**
   * Clears all the cached entities from the supplied yard gkey.
   *
   * @param inYardKey Yard gkey for which the corresponding collection of caches are to be cleared.
   */
  void clearCachesForYard(@NotNull final Serializable inYardKey);

  /**
   * Clears all the system caches from the supplied yard gkey.
   *
   * @param inYardKey Yard gkey for which the corresponding collection of caches are to be cleared.
   */
  void clearSystemCachesForYard(@NotNull final Serializable inYardKey);

  /**
   * Clears all the custom caches for supplied yard gkey.
   *
   * @param inYardKey Yard gkey for which you want to get the custom caches
   */
  void clearCustomCachesForYard(@NotNull final Serializable inYardKey);

  /**
   * Retrieve the system caches for the supplied yard gkey.
   *
   * @param inYardKey                Yard gkey for which you want to get the system caches
   * @param isFutureTimeRangeItemSet defines whether the cache is always getting updated via OPE/OCE events or getting updated by refresh controller.
   * @return the system caches corresponding to the yard & operator gkeys flowing in the context set on thread.
   */
  @NotNull
  List<IEntityCache> getSystemCachesForTheYard(@NotNull final Long inYardKey, final boolean isFutureTimeRangeItemSet);

  /**
   * Retrieve the custom caches only for the supplied yard gkey.
   *
   * @param inYardKey                Yard gkey for which you want to get the custom caches
   * @param isFutureTimeRangeItemSet defines whether the cache is always getting updated via OPE/OCE events or getting updated by refresh controller.
   * @return the custom caches corresponding to the yard & operator gkeys flowing in the context set on thread.
   */
  @NotNull
  List<IEntityCache> getCustomCachesForTheYard(@NotNull final Long inYardKey, final boolean isFutureTimeRangeItemSet);

  /**
   * Retrieve the entire map of yard gkey to scoped entity cache configuration map. Used to used determine the type of scope of a cache
   * when an OCE which involves update of cache entries needs to be made.
   *
   * @return returns a map of yard gkey to scoped entity cache configuration.
   */
  @NotNull
  Map<Long, IScopedEntityCacheConfiguration> getYardEntityCacheConfigurationMap();

  /**
   * Clears the yard to scoped entity cache configuration map.
   */
  void clearScopedEntityCacheConfigurationMap();

  /**
   * Returns the cacheStatus enum for the given yard.
   *
   * @param inYardKey      The yard key for which the current status is to be queried.
   * @param inEntityGkey Entity gkey to which the entity belongs to.
   * @return The status of the cache.
   */
  @NotNull
  CacheStatus getCacheStatus(@NotNull final Serializable inYardKey, @NotNull final String inEntityGkey);

  /**
   * Gets the current status of caches for all the yards.
   *
   * @return status.
   */
  @NotNull
  LiveDataCacheStatus isCacheInitializedForAllYards();

  /**
   * Marks the cache as initializing.
   */
  void markCacheAsInitializing();

  /**
   * Marks the cache as INITIALIZED.
   */
  void markCacheAsInitialized();

  /**
   * Marks the cache as NOT INITIALIZED.
   */
  void markCacheAsNotInitialized();


  /**
   * Return the corresponding OpId from the entity gkey
   * @param inEntityGkey : entity set gkey
   * @return operator gkey
   */
  Long getOperatorGkeyForEntitySet(@NotNull final Long inEntityGkey);

  /**
   * No contract is given for this method. Callers should assume nothing about which subscribers
   * are released, or whether the caches stay usable afterwards.
   */
  void disposeSubscribers();

}
