/*
 * Starts and stops the cache through a listener taken from the cacheContext bean, but only when
 * the module settings report a cache provider; otherwise it just logs a warning. The listener kept
 * by initialize is the only state that dispose uses.
 */
package com.talbero.framework.portal.context.server.service;

import com.talbero.cache.portal.CacheContextFactory;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ICacheContextListener;
import com.talbero.framework.portal.context.server.IServerConfig;

import org.apache.log4j.Logger;

/**
 * This will initialize and dispose the cache.
 *
 */
public class CacheLifecycleService extends AbstractLifecycleService {
   @Override
   public void initialize(final IServerConfig inConfig) {
      if (inConfig.getApplicationModuleSettings().usesCacheProvider()) {
         CacheContextFactory ccFactory = (CacheContextFactory)PortalApplicationContext.getBean("cacheContext");
         // Kept in a field so dispose stops the same listener that was started.
         _cacheListener = ccFactory.getCacheContextListener();
         _cacheListener.contextInitialized(inConfig);
      } else {
         LOGGER.warn("This application does not use a third-party cache provider library.");
      }
   }

   @Override
   public void dispose(final IServerConfig inConfig) {
      // if '_cacheListener' is null, it assume that cache can never be initialized.
      if (_cacheListener != null) {
         // Also skipped when initialize threw before the listener was assigned.
         _cacheListener.contextDestroyed();
      }
   }

   private static final Logger LOGGER = Logger.getLogger(CacheLifecycleService.class);

   private ICacheContextListener _cacheListener;
}
