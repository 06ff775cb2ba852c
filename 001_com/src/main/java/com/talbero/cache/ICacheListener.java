package com.talbero.cache;

/**
 * Told of the entries inserted into, updated in and deleted from a cache.
 */
public interface ICacheListener<K, V> {

	void entryInserted(K inKey, V inValue);

	void entryUpdated(K inKey, V inValue);

	void entryDeleted(K inKey, V inValue);
}
