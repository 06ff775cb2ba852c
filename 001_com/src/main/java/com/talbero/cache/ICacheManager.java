package com.talbero.cache;

/**
 * Creates and holds the caches of the application by name.
 */
public interface ICacheManager {

	String getName();

	/**
	 * @return the distributed cache with the name, created on first use
	 */
	<K, V> ICache<K, V> getCache(String inCacheName);

	/**
	 * @return the replicated cache with the name, created on first use
	 */
	<K, V> ICache<K, V> getReplicatedCache(String inCacheName);

	boolean cacheExists(String inCacheName);

	Iterable<ICache<?, ?>> getCaches();

	/**
	 * Removes and destroys the cache.
	 *
	 * @return true if the cache existed
	 */
	boolean removeCache(String inCacheName);

	void shutdown();

	<T> T unwrap(Class<T> inClass);
}
