/*
 * Stores configuration setting values in the EhCache cache named CARINA:CONFIG_SETTING, one
 * element per config key whose value is a map from scope address to setting value.
 * setCacheProvider must run first: it decides whether caching is active at all and drops the held
 * Cache reference. When caching is inactive, writes are ignored and reads return null. The Cache
 * is looked up on first use and reused after that.
 */
package com.talbero.cache.ehcache.configuration.provider;

import com.talbero.cache.AbstractCachedConfigProvider;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.XmlConfig;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.portal.context.server.ServerUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.HashMap;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Uses EhCache for a clusterable configuration provider. Values are only cached when the server runs clustered.
 */
public class CachedConfigProvider extends AbstractCachedConfigProvider implements IDetailedDiagnostics {

    @Override
    public void setCacheProvider(String inCacheProvider) {
        _cacheProvider = inCacheProvider;
        // The module settings bean comes from the application context; the clustered flag is fixed
        // here and not read again later.
        ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings) 
        	PortalApplicationContext.getBean("appModuleSettings");
        // Both conditions must hold; with no server mode the result is false even when the module
        // is clustered.
        _isClusterable = ServerUtils.getServerMode() != null && applModuleSettings.isClustered();
        // Clearing the reference makes the next getCache call fetch the cache from the manager
        // again.
        _configCache = null;
    }

    @Override
    protected void setCachedValue(Config inConfig, ScopeCoordinates inScopeCoords, Object inSettingValue) {
        if (!usesClusterableCache()) {
            return;
        }

        // don't cache XML settings
        if (inConfig instanceof XmlConfig) {
            LOGGER.debug("NOT caching XML config " + inConfig);
            return;
        }

        String scopeAddr = inScopeCoords.getScopeAddress();
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("about to cache <" + inSettingValue + "> for config/scope " +
                         inConfig + '/' + scopeAddr);
        }

        Cache configCache = getCache();

        // Locking on the Cache object serializes the read-modify-write of the inner map within
        // this JVM, so two settings for the same config don't overwrite each other; it does not
        // coordinate other cluster nodes.
        synchronized (configCache) {
            // get the inner map of scope address/values, figure out whether to create or replace
            Element innerMapElem = configCache.get(inConfig.getKey());
            Map<String, Object> innerMap = (innerMapElem ==
                                            null) ? null : (Map<String, Object>) innerMapElem.getValue();
            // A copy of the existing map is changed and put back into the cache.
            if (innerMap != null) {
                // just replace value only
                innerMap = new HashMap<String, Object>(innerMap);
                innerMap.put(scopeAddr, inSettingValue);
            } else {
                // Initial capacity 10 is only a sizing hint.
                innerMap = new HashMap<String, Object>(10);
                innerMap.put(scopeAddr, inSettingValue);
            }
            // The whole entry under the config key is replaced; for example an existing {A=1} plus
            // value 2 for scope B stores {A=1, B=2}.
            configCache.put(new Element(inConfig.getKey(), innerMap));
        }

    }

    @Override
    @Nullable
    protected java.lang.Object getCachedValue(Config inConfig, ScopeCoordinates inScopeCoords) {
        if (!usesClusterableCache()) {
            return null;
        }

        String scopeAddr = inScopeCoords.getScopeAddress();

        Cache configCache = getCache();

        // get the inner map of scope address/values
        Element innerMapElem = configCache.get(inConfig.getKey());
        Map<String, Object> innerMap = (innerMapElem ==
                                        null) ? null : (Map<String, Object>) innerMapElem.getValue();
        Object obj = null;
        if (innerMap == null) {
            LOGGER.debug("getCachedSettingValue: no values cached for config " + inConfig);
        } else {
            obj = innerMap.get(scopeAddr);
            if (LOGGER.isDebugEnabled()) {
                if (obj == null) {
                    LOGGER.debug("found map, but no values for scope <" + scopeAddr + ">");
                } else {
                    LOGGER.debug("found <" + obj + "> for config/scope <" + inConfig + '/' + scopeAddr +
                                 ">");
                }
            }
        }

        return obj;

    }

    @Override
    public void clearCachedValues(Config inConfig) {
        // Replaces the config's map with an empty one instead of removing the element, and does so
        // even when caching is inactive, which also triggers the cache lookup.
        getCache().put(new Element(inConfig.getKey(), new HashMap(10)));
    }

    private Cache getCache() {
        // Lazy lookup from the singleton CacheManager; the reference is kept until
        // setCacheProvider clears it.
        if (_configCache == null) {
            CacheManager mgr = CacheManager.getInstance();
            _configCache = mgr.getCache("CARINA:CONFIG_SETTING");
        }
        return _configCache;
    }

    private boolean usesClusterableCache() {
        return _isClusterable;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder(100);
        buf.append("Cache Provider: ").append(_cacheProvider).append('\n');
        buf.append("Clusterable? ").append(_isClusterable).append('\n');
        return buf.toString();
    }

    @Override
    public String getDetailedDiagnostics() {
        StringBuilder buf = new StringBuilder(300);
        buf.append(toString());
        // Before the first cache use the report only says that the cache is not used.
        if (_configCache ==null){
            buf.append("\n\nCache not currently used. \n");            
        } else {
            buf.append("\n\nCache info: \n");
            buf.append(_configCache.toString()).append('\n');

        }
        return buf.toString();
    }

    private static final Logger LOGGER = Logger.getLogger(CachedConfigProvider.class);

    private String _cacheProvider;
    private boolean _isClusterable;
    private Cache _configCache;
}
