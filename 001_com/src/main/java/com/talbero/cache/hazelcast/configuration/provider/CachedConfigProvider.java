/*
 * Caches configuration setting values in a cluster-replicated cache, keyed by config key, where
 * each entry is a map from scope address to value. The inherited provider calls setCachedValue,
 * getCachedValue and clearCachedValues, and all three reach the shared cache through the lazy
 * holder class. Every cache failure is logged and swallowed. A read that fails therefore returns
 * null, and a write or clear that fails leaves the cache unchanged.
 */
package com.talbero.cache.hazelcast.configuration.provider;

import com.talbero.cache.AbstractCachedConfigProvider;
import com.talbero.cache.Caching;
import com.talbero.cache.ICache;
import com.talbero.cache.ICacheManager;
import com.talbero.cache.hazelcast.HazelcastReplicatedCache;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.XmlConfig;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;

public class CachedConfigProvider extends AbstractCachedConfigProvider
{

	/**
	 * Setter for specific cache-provider.
	 * Hazelcast uses 'Caching' utility class for cache-provider setup.
	 * @param inCacheProvider - string defining cache-provider.
	 */
	@Override
	public void setCacheProvider(String inCacheProvider) {

	}

	@Override
	protected void setCachedValue(Config inConfig, ScopeCoordinates inScopeCoords, Object inSettingValue)
	{
		// Don't cache XML configs
		if (inConfig instanceof XmlConfig)
		{
			LOGGER.debug("setCachedValue: NOT caching XML config " + inConfig);
			return;
		}

		String scopeAddr = inScopeCoords.getScopeAddress();
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug(
					"setCachedValue: about to cache <" + inSettingValue + "> for config/scope " + inConfig + "/" + scopeAddr);
		}

		// the put operation here may fail and we don't want to crash the server
		// because a value wasn't cached.
		try
		{
			Object configKey = inConfig.getKey();
			// A config seen for the first time has no entry, so a new inner map is created for it.
			ConcurrentMap<String, Object> innerMap = getCache().get(configKey);
			if (innerMap == null)
			{
				innerMap = createEmptyMap();
			}
			innerMap.put(scopeAddr, inSettingValue);
			// Writes the whole inner map back under the config key. For a newly created map, this
			// put is the only thing that stores it.
			getCache().put(configKey, innerMap);
		}
		catch (Throwable thrw)
		{
			LOGGER.error("Cache put operation failed. Exception: " + thrw.getMessage());
		}
	}

	@Override
	protected Object getCachedValue(Config inConfig, ScopeCoordinates inScopeCoords)
	{
		String scopeAddr = inScopeCoords.getScopeAddress();
		Object o = null;

		try
		{
			// the get operation here may fail and we don't want to crash the server
			// because a value wasn't cached.
			Map<String, Object> innerMap = (Map<String, Object>) getCache().get(inConfig.getKey());
			if (innerMap == null)
			{
				LOGGER.debug("getCachedSettingValue: no values cached for config " + inConfig);
			}
			else
			{
				o = innerMap.get(scopeAddr);
				if (LOGGER.isDebugEnabled())
				{
					if (o == null)
					{
						LOGGER.debug(
								"getCachedSettingValue: found map, but no values for scope <" + inScopeCoords.getScopeAddress() +
								">");
					}
					else
					{
						LOGGER.debug(
								"getCachedSettingValue: found <" + o + "> for config/scope <" + inConfig + "/" +
								inScopeCoords.getScopeAddress() + ">");
					}
				}
			}
		}
		catch (Throwable thrw)
		{
			LOGGER.error("Cache get operation failed. Exception: " + thrw.getMessage());
		}

		// Returns null on a miss, on a missing scope, or on a failed read, so callers cannot tell
		// these cases apart.
		return o;
	}

	@Override
	public void clearCachedValues(Config inConfig)
	{
		try
		{
			// the clear operation here may fail and we don't want to crash the server
			// because a value wasn't cleared.
			getCache().put(inConfig.getKey(), createEmptyMap());
		}
		catch (Throwable thrw)
		{
			LOGGER.error("Cache clear operation failed. Exception: " + thrw.getMessage());
		}
	}

	private static ICache<Object, ConcurrentMap<String, Object>> getCache()
	{
		return LazyReplicatedCacheHolder.getCache();
	}

	private static ConcurrentMap<String, Object> createEmptyMap()
	{
		// The initial capacity of 10 is only a sizing hint. The map still grows past it.
		return new ConcurrentHashMap<String, Object>(10);
	}

	/**
	 * @see Holder Pattern
	 */
	private static class LazyReplicatedCacheHolder
	{

		/**
		 * The JVM runs this initializer on the first call to getCache. If it throws, the first
		 * call gets ExceptionInInitializerError and every later call gets NoClassDefFoundError.
		 * The callers' Throwable catches log both.
		 */
		private static ICache<Object, ConcurrentMap<String, Object>> _configCache = createReplicatedCache();

		private static ICache<Object, ConcurrentMap<String, Object>> createReplicatedCache()
		{
			try
			{
				ICacheManager cacheManager = Caching.getCacheManager();
				ICache<Object, ConcurrentMap<String, Object>> replicatedCache = cacheManager
						.getReplicatedCache("CARINA:CONFIG_SETTING");
				// The assert runs only when assertions are enabled with -ea.
				assert (replicatedCache instanceof HazelcastReplicatedCache);
				return replicatedCache;
			}
			catch (Throwable t)
			{
				LOGGER.error("Error while initializing replicated map: " + t + "; stack trace:\n" + CarinaUtils.getStackTrace(t));
				// Rethrows after logging, so the failure reaches the class initializer.
				throw t;
			}

		}

		private static ICache<Object, ConcurrentMap<String, Object>> getCache()
		{
			return _configCache;
		}

	}

	private static final Logger LOGGER = Logger.getLogger(CachedConfigProvider.class);
}
