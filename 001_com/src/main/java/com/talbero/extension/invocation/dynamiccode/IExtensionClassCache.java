package com.talbero.extension.invocation.dynamiccode;

import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;

import java.io.Serializable;

/**
 * Diagnostic view of an extension class cache. Size and capacity let callers report how full it
 * is, and isCacheFull is true once capacity is reached.
 */
public interface IExtensionClassCache extends IDetailedDiagnostics {

  /**
   * Get the size of the cache.
   *
   * @return a non-negative integer.
   */
	int getCacheSize();

  /**
   * Get the maximum capacity of the cache. That is, the number of entries to be stored in the cache.
   *
   * @return a non-negative integer
   */
	int getCacheMaxSize();


  /**
   * True if the cache has reached its maximum capacity.
   *
   * @return true if the cache has reached its maximum capacity, false otherwise
   */
	boolean isCacheFull();

  /**
   * Describe the status of a cache entry
   *
   * @param inCacheKey the cache key
   * @return the status of the cache entry
   */
	String getCacheEntryStatus(Serializable inCacheKey);

}
