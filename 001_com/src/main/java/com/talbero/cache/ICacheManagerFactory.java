/*
 * Declares how a cache manager is obtained by name, optionally for a class loader, and how
 * managers are closed: all at once, per class loader, or per loader and name.
 */
package com.talbero.cache;

import javax.cache.CachingShutdownException;

/**
 * Gives the cache manager of the configured cache provider library.
 */
public interface ICacheManagerFactory {

	ICacheManager getCacheManager(String inCacheManagerName);

	ICacheManager getCacheManager(ClassLoader inClassLoader, String inCacheManagerName);

	void close() throws CachingShutdownException;

	boolean close(ClassLoader inClassLoader) throws CachingShutdownException;

	boolean close(ClassLoader inClassLoader, String inName) throws CachingShutdownException;
}

