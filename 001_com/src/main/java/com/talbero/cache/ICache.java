package com.talbero.cache;

import java.util.concurrent.TimeUnit;

import javax.cache.Cache;
import javax.cache.event.CacheEntryListener;
import javax.cache.event.Filter;

/**
 * A cache of the application: a jsr-107 cache that is either distributed over the cluster or replicated on
 * every node.
 */
public interface ICache<K, V> extends Cache<K, V> {

	/**
	 * How the entries of a cache are spread over the cluster.
	 */
	enum CacheScheme {
		/** Each entry is held by one owner node and read remotely by the others. */
		DISTRIBUTED,
		/** Every node holds a copy of every entry. */
		REPLICATED
	}

	/**
	 * @return the scheme the cache was created with
	 */
	CacheScheme getScheme();

	/**
	 * Registers a listener that is only told of the events the filter accepts.
	 *
	 * @return true if the listener was registered
	 */
	boolean registerCacheEntryListener(CacheEntryListener<? super K, ? super V> inCacheEntryListener, Filter inFilter);

	/**
	 * Acquires the cluster-wide lock of the key, waiting until it is available.
	 */
	void lock(K inKey);

	/**
	 * @return true if the lock of the key was free and is now held
	 */
	boolean tryLock(K inKey);

	/**
	 * @return true if the lock of the key was acquired within the time
	 */
	boolean tryLock(K inKey, long inTime, TimeUnit inTimeUnit);

	void unlock(K inKey);

	/**
	 * Locks the whole cache.
	 *
	 * @deprecated whole-cache locks are not supported; lock single keys instead
	 */
	@Deprecated
	boolean lock(long inTime, TimeUnit inTimeUnit);

	/**
	 * @deprecated whole-cache locks are not supported; unlock single keys instead
	 */
	@Deprecated
	void unlock();
}
