package com.talbero.cache.portal;

import com.talbero.framework.configuration.CacheProviderLibraryEnum;
import com.talbero.framework.events.business.IComponentEventRouterTransport;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.portal.context.server.ICacheContextListener;

import java.util.EnumMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.InitializingBean;

/**
 * Picks provider-specific beans by looking up a bean id in maps keyed by the cache provider
 * library.
 */
public final class CacheContextFactory implements InitializingBean{

    public static final String BEAN_ID = "cacheContext";
    
    /**
     * The provider is read once here, so the appModuleSettings bean must already be available.
     * Later changes to the setting are not seen by this bean.
     */
    public CacheContextFactory() {
        ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings)PortalApplicationContext.getBean("appModuleSettings");
        _cacheProvider = applModuleSettings.getCacheProviderLibrary();
    }
    
    /**
     * Method returns an instance of ICacheContextListener based on the underlying cache provider.
     * 
     * @return instance of ICacheContextListener
     */
    @NotNull
    public ICacheContextListener getCacheContextListener() {
        // If the provider has no entry, or the bean can't be fetched or cast, the error is logged
        // and an IllegalStateException carrying the cause is thrown.
        ICacheContextListener cacheContextListener = null;
        try {
            cacheContextListener = (ICacheContextListener)PortalApplicationContext.getBean(_cacheContextListeners.get(_cacheProvider));
        } catch (Throwable thrw) {
            LOGGER.error("Trying to retrieve Cache Context Listener bean failed for cache provider " + _cacheProvider, thrw);
            throw new IllegalStateException("Trying to retrieve Cache Context Listener bean failed for cache provider " + _cacheProvider, thrw);
        }
        return cacheContextListener;
    }
    
    /**
     * Method returns an instance of CC Component Event Router Transport bean based on the underlying cache provider.
     * 
     * @return instance of IComponentEventRouterTransport
     */
    @NotNull
    public IComponentEventRouterTransport getCCComponentEventRouterTransport() {
        IComponentEventRouterTransport cacheEventTransport = null;
        try {
            // Same lookup as the listener, using the transport map; on any failure it logs and
            // throws an IllegalStateException carrying the cause.
            cacheEventTransport = (IComponentEventRouterTransport)PortalApplicationContext.getBean(_ccComponentEventRouterTransports.get(_cacheProvider));
        } catch (Throwable thrw) {
            LOGGER.error("Trying to retrieve Component Event Router Transport bean failed for cache provider " + _cacheProvider, thrw);
            throw new IllegalStateException("Trying to retrieve Component Event Router Transport bean failed for cache provider " + _cacheProvider, thrw);
        }
        return cacheEventTransport;
    }
    
    /**
     * @param inCacheContextListeners the _cacheContextListeners to set
     */
    public void setCacheContextListeners(Map<CacheProviderLibraryEnum, String> inCacheContextListeners) {
        // The map is copied into an EnumMap, so later changes to the caller's map have no effect.
        // The EnumMap constructor throws IllegalArgumentException for an empty map that is not
        // itself an EnumMap.
        _cacheContextListeners = new EnumMap<CacheProviderLibraryEnum, String>(inCacheContextListeners);
    }

    /**
     * @param inCcComponentEventRouterTransports the _ccComponentEventRouterTransports to set
     */
    public void setCcComponentEventRouterTransports(Map<CacheProviderLibraryEnum, String> inCcComponentEventRouterTransports) {
        _ccComponentEventRouterTransports = new EnumMap<CacheProviderLibraryEnum, String>(inCcComponentEventRouterTransports);
    }
    
    
    /* (non-Javadoc)
     * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        // These checks run only when the JVM has assertions enabled; otherwise a missing map
        // surfaces at lookup time.
        assert _cacheProvider != null;
        assert _cacheContextListeners != null &&  !_cacheContextListeners.isEmpty();
        assert _ccComponentEventRouterTransports != null && !_ccComponentEventRouterTransports.isEmpty();
    }

    private static final Logger LOGGER = Logger.getLogger(CacheContextFactory.class);
    private final CacheProviderLibraryEnum _cacheProvider;
    private Map<CacheProviderLibraryEnum, String> _cacheContextListeners;
    private Map<CacheProviderLibraryEnum, String> _ccComponentEventRouterTransports;
}
