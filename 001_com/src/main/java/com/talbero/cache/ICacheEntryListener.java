package com.talbero.cache;

import javax.cache.event.CacheEntryCreatedListener;
import javax.cache.event.CacheEntryExpiredListener;
import javax.cache.event.CacheEntryRemovedListener;
import javax.cache.event.CacheEntryUpdatedListener;

/**
 * Listener of all the entry events of a cache: creation, update, removal and expiry.
 */
public interface ICacheEntryListener<K, V> extends CacheEntryCreatedListener<K, V>, CacheEntryUpdatedListener<K, V>,
		CacheEntryRemovedListener<K, V>, CacheEntryExpiredListener<K, V> {
}
