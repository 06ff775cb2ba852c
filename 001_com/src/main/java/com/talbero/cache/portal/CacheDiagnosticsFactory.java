/*
 * Resolves two cache diagnostics beans, an MBean and a facade, for whichever cache provider
 * library the application settings name. The provider is read once in the constructor, and two
 * injected maps give a bean id for each provider. Each getter looks up that id in the portal
 * application context and returns null instead of throwing when anything fails. afterPropertiesSet
 * asserts that both maps were injected and are not empty.
 */
package com.talbero.cache.portal;

import com.talbero.carina.diagnostic.cache.ICacheDiagnosticsFacade;
import com.talbero.carina.diagnostic.management.ICarinaMBean;
import com.talbero.framework.configuration.CacheProviderLibraryEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;

import java.util.EnumMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.InitializingBean;

public class CacheDiagnosticsFactory implements InitializingBean {
    public static final String BEAN_ID = "cacheDiagnostics";

    /**
     * Needs the appModuleSettings bean to exist already, and the provider read here stays fixed
     * for the life of this object.
     */
    public CacheDiagnosticsFactory() {
        ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings)PortalApplicationContext.getBean("appModuleSettings");
        _cacheProvider = applModuleSettings.getCacheProviderLibrary();
    }

    /**
     * Returns an instance of CacheDiagnosticsMBean for the underlying cache provider.
     *
     * @return instance of CacheDiagnosticsMBean.
     */
    @Nullable
    public ICarinaMBean getCacheDiagnosticsMBean() {
        ICarinaMBean cacheDiagnosticsMBean = null;
        try {
            // A missing bean or a bean of the wrong type throws here and is handled by the catch
            // below.
            cacheDiagnosticsMBean = (ICarinaMBean)PortalApplicationContext.getBean(_cacheDiagnosticsMBeanBeans.get(_cacheProvider));
        } catch (Throwable thrw) {
            // Only the provider name is logged, not the cause, and the method then returns null,
            // so callers must check the result.
            LOGGER.error("Trying to retrieve Cache Diagnostics MBean bean failed for cache provider " + _cacheProvider);
        }
        return cacheDiagnosticsMBean;
    }

    /**
     * Returns an instance of CacheDiagnosticsFacade for the underlying cache provider.
     *
     * @return instance of CacheDiagnosticsFacade.
     */
    @Nullable
    public ICacheDiagnosticsFacade getCacheDiagnosticsFacade() {
        ICacheDiagnosticsFacade cacheDiagnosticsFacade = null;
        try {
            cacheDiagnosticsFacade = (ICacheDiagnosticsFacade)PortalApplicationContext.getBean(_cacheDiagnosticsFacadeBeans.get(_cacheProvider));
        } catch (Throwable thrw) {
            LOGGER.error("Trying to retrieve Cache Diagnostics Facade  bean failed for cache provider " + _cacheProvider);
        }
        return cacheDiagnosticsFacade;
    }

    /**
     * @param inCacheDiagnosticsMBeanBeans MBean bean ids by cache provider
     */
    public void setCacheDiagnosticsMBeanBeans(Map<CacheProviderLibraryEnum, String>inCacheDiagnosticsMBeanBeans) {
        // Copies into an EnumMap, whose copy constructor rejects an empty map that is not itself
        // an EnumMap; later edits to the caller's map are not seen.
        _cacheDiagnosticsMBeanBeans = new EnumMap<CacheProviderLibraryEnum, String>(inCacheDiagnosticsMBeanBeans);
    }

    /**
     * @param inCacheDiagnosticsFacadeBeans facade bean ids by cache provider
     */
    public void setCacheDiagnosticsFacadeBeans(Map<CacheProviderLibraryEnum, String>inCacheDiagnosticsFacadeBeans) {
        _cacheDiagnosticsFacadeBeans = new EnumMap<CacheProviderLibraryEnum, String>(inCacheDiagnosticsFacadeBeans);
    }

    /* (non-Javadoc)
    * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
    */
    @Override
    public void afterPropertiesSet() throws Exception {
        // These checks run only with assertions enabled; otherwise a map that was never injected
        // shows up later as a failed lookup that a getter logs before returning null.
        assert _cacheProvider != null;
        assert _cacheDiagnosticsMBeanBeans != null && !_cacheDiagnosticsMBeanBeans.isEmpty();
        assert _cacheDiagnosticsFacadeBeans != null && !_cacheDiagnosticsFacadeBeans.isEmpty();
    }

    private static final Logger LOGGER = Logger.getLogger(CacheDiagnosticsFactory.class);
    private final CacheProviderLibraryEnum _cacheProvider;
    private  Map<CacheProviderLibraryEnum, String> _cacheDiagnosticsMBeanBeans;
    private  Map<CacheProviderLibraryEnum, String> _cacheDiagnosticsFacadeBeans;
}
