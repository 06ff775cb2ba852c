package com.talbero.framework.util.struct;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements an LRU (Least Recently Used) Cache on top of an access-ordered LinkedHashMap.
 * 
 * A cache that holds {@code cacheSize} elements. After that, as new elements are added, the least recently
 * accessed elements are removed from the cache.
 * <p>
 * Note: This class is not synchronized.
 * </p>
 * 
 * 
 * @param <K>
 *            the type of keys maintained by this cache.
 * @param <V>
 *            the type of mapped values.
 */
public class LruCacheMap<K, V> extends LinkedHashMap<K, V> {

	/** Maximum number of entries held; never negative. */
	private final int _cacheSize;
	

	/**
	 * Creates a cache holding at most {@code inCacheSize} elements at a time; a negative size is treated as 0.
	 */
	public LruCacheMap(int inCacheSize) {
		// super(...) must be the first statement, so the clamp is written inline here. Passing
		// true makes the map access-ordered: get() moves an entry to the end, so the eldest entry
		// is the least recently accessed. The extra slot of capacity covers the entry that exists
		// between an insert and its eviction.
		super(Math.max(inCacheSize, 0) + 1, 1.1f, true);
		inCacheSize = inCacheSize < 0 ? 0 : inCacheSize;
		_cacheSize = inCacheSize;
	}

	public int getCacheSize() {
		return _cacheSize;
	}
		

	/**
	 *  Removes the least recently used entry once the cache has grown past its maximum size.
	 */
	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		// This runs after each insert and evicts at most one entry. With a cache size of 2, the
		// third insert gives size 3, so the eldest entry goes. With size 0, every new entry is
		// dropped at once.
		return size() > _cacheSize;
	}

}
