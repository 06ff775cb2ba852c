/*
 * Wraps a JSR-107 CacheEntryListener together with a Filter. At construction it records which
 * event interfaces (created, updated, removed, expired) the listener's runtime class implements.
 * It also makes a single-thread ExecutorService, whose tasks run one at a time in the order they
 * are submitted. Equality and hashing are based on the wrapped listener and the four flags.
 * terminate must be called to shut down the executor's thread.
 */
package com.talbero.cache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.cache.CacheException;
import javax.cache.event.CacheEntryCreatedListener;
import javax.cache.event.CacheEntryExpiredListener;
import javax.cache.event.CacheEntryListener;
import javax.cache.event.CacheEntryRemovedListener;
import javax.cache.event.CacheEntryUpdatedListener;
import javax.cache.event.Filter;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Abstract Cache Listener Adapter.
 * This class will hold the logic of inspecting the provided {@link CacheEntryListener} to detect the interfaces that it implements.
 */
public class AbstractCacheEntryListenerAdapter<K,V> {

   private static final Logger LOGGER = Logger.getLogger(AbstractCacheEntryListenerAdapter.class);
   /**
    * The wait limit in terminate, counted in seconds.
    */
   private static final long TIME_OUT = 10;

   public AbstractCacheEntryListenerAdapter(final CacheEntryListener<? super K, ? super V> inCacheListener, final Filter inFilter) {
      _cacheListener = inCacheListener;
      _filter = inFilter;

      // The flags are computed once, from the listener's class at construction, so _cacheListener
      // must be assigned before these calls; otherwise implementsMethods would dereference null.
      _createdListener = implementsMethods(CacheEntryCreatedListener.class);
      _updatedListener = implementsMethods(CacheEntryUpdatedListener.class);
      _removedListener = implementsMethods(CacheEntryRemovedListener.class);
      _expiredListener = implementsMethods(CacheEntryExpiredListener.class);

      _executorService = Executors.newSingleThreadExecutor();
   }

   /**
    * Gracefully terminate this listener.
    */
   public void terminate() {
      // shutdown refuses new tasks. awaitTermination waits up to TIME_OUT seconds and does not
      // cancel running tasks. An interrupt is logged and the thread's interrupt flag set again.
      try {
         _executorService.shutdown();
         _executorService.awaitTermination(TIME_OUT, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
         LOGGER.warn("Could not shutdown thread executor timely ( " + TIME_OUT + "" + TimeUnit.SECONDS.toString() + ". Exception: " + e.getMessage());
         Thread.currentThread().interrupt();
      }
   }

   /**
    * True when the listener's runtime class implements the given interface: a listener
    * implementing only CacheEntryCreatedListener gives true for that interface and false for the
    * other three.
    */
   protected boolean implementsMethods(@NotNull final Class inClazz) {
      return inClazz.isAssignableFrom(_cacheListener.getClass());
   }

   @Override
   public boolean equals(final Object inObj) {
      if (inObj == this) {
         return true;
      }

      // Uses exact class comparison, so an adapter and an instance of a subclass are never equal,
      // even when they wrap the same listener.
      if (inObj == null || getClass() != inObj.getClass()) {
         return false;
      }

      final AbstractCacheEntryListenerAdapter that = (AbstractCacheEntryListenerAdapter) inObj;

      // The filter and the executor are not compared, so two adapters wrapping equal listeners
      // with different filters are equal.
      if (!_cacheListener.equals(that._cacheListener)) {
         return false;
      }

      if (_createdListener != that._createdListener) {
         return false;
      }

      if (_updatedListener != that._updatedListener) {
         return false;
      }

      if (_removedListener != that._removedListener) {
         return false;
      }

      return _expiredListener == that._expiredListener;
   }

   @Override
   public int hashCode() {
      // The hash starts from the listener's hash h, and each flag is folded in by multiplying by
      // 31 and adding 1 or 0. With only the created flag true, this gives 923521h + 29791. Because
      // equals compares the same five values, equal adapters get equal hashes.
      int result = _hashCode;

      if (result == 0) {
         result = 17;
         result = _cacheListener.hashCode();
         result = 31 * result + (_createdListener ? 1 : 0);
         result = 31 * result + (_updatedListener ? 1 : 0);
         result = 31 * result + (_removedListener ? 1 : 0);
         result = 31 * result + (_expiredListener ? 1 : 0);
      }

      return result;
   }

   protected final Filter _filter;
   protected final ExecutorService _executorService;
   protected final boolean _createdListener;
   protected final boolean _updatedListener;
   protected final boolean _removedListener;
   protected final boolean _expiredListener;
   private volatile int _hashCode;

   protected final CacheEntryListener<? super K, ? super V> _cacheListener;

   /**
    * Turns a null into a CacheException that carries the message supplied by the caller.
    */
   protected static void checkForNullObject(Object inObject, String inExceptionMsg) throws CacheException {
      if (inObject == null) {
         throw new CacheException(inExceptionMsg);
      }
   }

}
