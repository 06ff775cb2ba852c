/*
 * Base class for ICache implementations that keeps the cache's CacheScheme and gives every JSR-107
 * operation shown here a body that throws UnsupportedOperationException. A subclass overrides only
 * the operations it supports; a call to any other one fails at run time, not at compile time.
 * Subclasses can use checkForNullObject to reject null keys or values with a NullPointerException.
 */
package com.talbero.cache;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import javax.cache.Cache;
import javax.cache.CacheConfiguration;
import javax.cache.CacheManager;
import javax.cache.CacheStatistics;
import javax.cache.Status;
import javax.cache.mbeans.CacheMXBean;

/**
 * Abstract Cache implementation. This is a jsr-107 cache implementation without the actual implementation
 */
public abstract class AbstractCache<K, V> implements ICache<K, V> {

   /**
    * Implementation of the {@link com.talbero.cache.ICache.CacheScheme}
    */
   protected final CacheScheme _scheme;

   /**
    * The scheme is stored as given; a null scheme is not rejected, and getScheme would then return
    * null.
    */
   public AbstractCache(final CacheScheme inScheme) {
      _scheme = inScheme;
   }

   /**
    * Each lifecycle and management method (start, stop, getStatus, getCacheManager, getStatistics,
    * getConfiguration, getMBean) throws until a subclass overrides it.
    */
   @Override
   public void start() {
      throw new UnsupportedOperationException();
   }

   @Override
   public void stop() {
      throw new UnsupportedOperationException();
   }

   @Override
   public Status getStatus() {
      throw new UnsupportedOperationException();
   }

   @Override
   public CacheManager getCacheManager() {
      throw new UnsupportedOperationException();
   }

   /**
    * Entry processors, asynchronous loading and the bulk and conditional operations below also
    * throw by default, so each must be overridden before callers can use it.
    */
   @Override
   public Object invokeEntryProcessor(final K inK, final EntryProcessor<K, V> inKVEntryProcessor) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Future<V> load(final K inK) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Future<Map<K, ? extends V>> loadAll(final Set<? extends K> inKs) {
      throw new UnsupportedOperationException();
   }

   @Override
   public CacheStatistics getStatistics() {
      throw new UnsupportedOperationException();
   }

   @Override
   public Map<K, V> getAll(final Set<? extends K> inKs) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean putIfAbsent(final K inK, final V inV) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void putAll(final Map<? extends K, ? extends V> inMap) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean remove(final K inK, final V inV) {
      throw new UnsupportedOperationException();
   }

   @Override
   public V getAndRemove(final K inK) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean replace(final K inK, final V inV, final V inNewValue) {
      throw new UnsupportedOperationException();
   }

   @Override
   public V getAndReplace(final K inK, final V inV) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void removeAll(final Set<? extends K> inKs) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Iterator<Cache.Entry<K, V>> iterator() {
      throw new UnsupportedOperationException();
   }

   @Override
   public CacheConfiguration<K, V> getConfiguration() {
      throw new UnsupportedOperationException();
   }

   @Override
   public CacheMXBean getMBean() {
      throw new UnsupportedOperationException();
   }

   /**
    * Throws a NullPointerException with a fixed message rather than a CacheException, unlike the
    * helper with the same name in AbstractCacheEntryListenerAdapter.
    */
   protected void checkForNullObject(final Object inObject) {
      if (inObject == null) {
         throw new NullPointerException("Object cannot be null.");
      }
   }

   @Override
   public CacheScheme getScheme() {
      return _scheme;
   }
}
