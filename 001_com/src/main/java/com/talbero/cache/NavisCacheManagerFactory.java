/*
 * On each getCacheManager call, looks up the bean name mapped to the provider library read from
 * appModuleSettings at construction, and returns that bean as the manager. Spring fills the name
 * map through setCacheManagers and then calls afterPropertiesSet, which checks the wiring.
 */
package com.talbero.cache;

import com.talbero.framework.configuration.CacheProviderLibraryEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;

import java.security.ProviderException;
import java.util.Map;

import javax.cache.CachingShutdownException;

import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.InitializingBean;

/**
 * Routes caching requests to the cache manager bean configured for the current cache provider library.
 */
public final class NavisCacheManagerFactory implements InitializingBean, ICacheManagerFactory {

    /**
     * Fixed at construction, so a later change to the application settings is not seen by this
     * factory.
     */
    private final CacheProviderLibraryEnum _cacheProvider;
    private Map<CacheProviderLibraryEnum, String> _cacheManagers;

    public NavisCacheManagerFactory() {
        ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
        _cacheProvider = applModuleSettings.getCacheProviderLibrary();
    }

    @Override
    public ICacheManager getCacheManager(@Nullable String inCacheManagerName) {
        // The name argument is not used; each call resolves the bean mapped to _cacheProvider,
        // whatever name is passed.
        final ICacheManager mgr = (ICacheManager) PortalApplicationContext.getBean(_cacheManagers.get(_cacheProvider));
        // A null bean becomes a ProviderException whose message names the provider, the text that
        // checkProviderAvailable in the tests matches on.
        if (mgr == null) {
            throw new ProviderException("CacheManager for provider " + _cacheProvider + " has not been defined.");
        }
        return mgr;
    }

    @Override
    public ICacheManager getCacheManager(ClassLoader inClassLoader, String inCacheManagerName) {
        // The class loader is ignored as well.
        return getCacheManager(inCacheManagerName);
    }

    @Override
    public void close() throws CachingShutdownException {

    }

    @Override
    public boolean close(ClassLoader inClassLoader) throws CachingShutdownException {
        return false;
    }

    @Override
    public boolean close(ClassLoader inClassLoader, String inName) throws CachingShutdownException {
        return false;
    }

    public void setCacheManagers(Map<CacheProviderLibraryEnum, String> inCacheManagerBeans) {
        _cacheManagers = inCacheManagerBeans;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // These checks run only when the JVM has assertions enabled; otherwise wiring errors are
        // not caught here.
        assert (_cacheProvider != null);
        assert (_cacheManagers != null && !_cacheManagers.isEmpty());
    }
}
