package com.talbero.cache.ehcache.portal.context.server;

import com.talbero.cache.ehcache.events.business.ClusteredEventListener;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.portal.context.server.ICacheContextListener;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.InitializationFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.context.AbstractApplicationContextAwareBean;

import java.net.URL;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.cluster.ClusterScheme;
import net.sf.ehcache.cluster.ClusterSchemeNotAvailableException;
import net.sf.ehcache.event.RegisteredEventListeners;

import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;

/**
 * Starts the Ehcache singleton for the server context and shuts it down again. Any startup failure
 * is rethrown as an InitializationFailure.
 */
public class EhcacheCacheContextListener extends AbstractApplicationContextAwareBean implements ICacheContextListener {

  private static final Logger LOGGER = Logger.getLogger(EhcacheCacheContextListener.class);

  public void contextInitialized(IServerConfig inConfig) {
    try {
      final Resource resource = getApplicationContext().getResource(BeanFactoryUtil.getClassPathFileName("ehcache-config.xml"));
      final URL url = resource.getURL();
      // CacheManager.create returns the process-wide singleton, so contextDestroyed reaches it
      // through CacheManager.getInstance() without keeping a reference. If a singleton already
      // exists, this config URL is not applied.
      final CacheManager manager = CacheManager.create(url);
      LogUtils.forceLogAtInfo(LOGGER, "Starting ehcache instance " + manager.getName());

      // Runs before any listener is registered, so appModuleSettings already reports clustering
      // when the clustered event listener is added.
      verifyCluster(manager);

      startKnownListeners(manager);
    } catch (Throwable thrw) {
      // Catches Throwable, so errors are treated the same as exceptions. A missing config file or
      // a missing cache aborts startup this way too.
      throw InitializationFailure.createInitializationFailure("Unable to initialize Ehcache. ", thrw);
    }
  }

  public void contextDestroyed() {
    LogUtils.forceLogAtInfo(LOGGER, "Closing down cache lifecycle...");

    // Will shutdown the singleton instance
    CacheManager.getInstance().shutdown();
  }

  protected void verifyCluster(CacheManager inCacheManager) {
    // Are we clustered?
    try {
      // Will tell us for sure that we are using <terracotta url='localhost:9510'/> and not server array
      inCacheManager.getCluster(ClusterScheme.TERRACOTTA);
      // We are cluster enabled
      ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
      // Set only when getCluster succeeds. The stand-alone branch leaves the setting as it was.
      applModuleSettings.setClustered(true);
    } catch (ClusterSchemeNotAvailableException ignore) {
      // We are not terracotta clustered
      LogUtils.forceLogAtInfo(LOGGER, "Application running in stand-alone ehcache mode. No " + ClusterScheme.TERRACOTTA + " clustering sever.");
    }
  }

  /**
   * Registers a set of known cache listeners on the given cache manager.
   *
   * @param inCacheManager the cache manager instance.
   */
  protected void startKnownListeners(CacheManager inCacheManager) {
    registerEventMessageListener(inCacheManager);
  }

  /**
   * Registers the event message cache listener for clustered events.
   *
   * @param inCacheManager the cache manager instance.
   */
  private static void registerEventMessageListener(CacheManager inCacheManager) {
    // getCache returns null when this name is not configured in ehcache-config.xml. The next call
    // then fails, and contextInitialized turns that failure into an InitializationFailure.
    Cache cache = inCacheManager.getCache("clusteredEventMessage-Cache");
    RegisteredEventListeners eventListeners = cache.getCacheEventNotificationService();
    if (eventListeners == null) {
      eventListeners = new RegisteredEventListeners(cache);
    }
    eventListeners.registerListener(new ClusteredEventListener());
  }
}
