package com.talbero.cache.ehcache.portal.context.server;

import com.talbero.cache.ehcache.events.business.ClusteredEventListener;

import net.sf.ehcache.CacheManager;

import junit.framework.TestCase;

import org.springframework.context.support.GenericApplicationContext;

/**
 * The Ehcache provider starts its cache manager from ehcache-config.xml, with the caches its
 * components use and the clustered event listener on the event message cache.
 */
public class EhcacheCacheContextListenerTest extends TestCase {

  public void testCachesStartFromConfiguration() {
    EhcacheCacheContextListener listener = new EhcacheCacheContextListener();
    listener.setApplicationContext(new GenericApplicationContext());
    listener.contextInitialized(null);
    try {
      CacheManager manager = CacheManager.getInstance();
      assertNotNull(manager.getCache("CARINA:CONFIG_SETTING"));
      boolean registered = false;
      for (Object eventListener : manager.getCache("clusteredEventMessage-Cache").getCacheEventNotificationService().getCacheEventListeners()) {
        registered |= eventListener instanceof ClusteredEventListener;
      }
      assertTrue(registered);
    } finally {
      listener.contextDestroyed();
    }
  }
}
