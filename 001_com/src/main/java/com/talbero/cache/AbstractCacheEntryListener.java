package com.talbero.cache;

import javax.cache.event.CacheEntryEvent;
import javax.cache.event.CacheEntryListenerException;

/**
 * Abstract Cache listener. It can be use by client classes that will implement some or all methods of the {@link com.talbero.cache.ICacheEntryListener}
 */
public class AbstractCacheEntryListener<K, V> implements ICacheEntryListener<K, V> {

   /**
    * Each callback does nothing and throws nothing. Subclasses override only the events they need,
    * and other events are ignored.
    */
   @Override
   public void entryCreated(final CacheEntryEvent<? extends K, ? extends V> inEvent) throws CacheEntryListenerException {
      // Do nothing by default.
   }

   @Override
   public void entryExpired(final CacheEntryEvent<? extends K, ? extends V> inEvent) throws CacheEntryListenerException {
      // Do nothing by default.
   }

   @Override
   public void entryRemoved(final CacheEntryEvent<? extends K, ? extends V> inEvent) throws CacheEntryListenerException {
      // Do nothing by default.
   }

   @Override
   public void entryUpdated(final CacheEntryEvent<? extends K, ? extends V> inEvent) throws CacheEntryListenerException {
      // Do nothing by default.
   }
}
