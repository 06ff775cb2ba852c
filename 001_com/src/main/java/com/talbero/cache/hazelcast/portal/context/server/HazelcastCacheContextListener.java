/*
 * Sets up the Hazelcast cluster when the server context starts and stops it when the context ends.
 * Startup installs an out-of-memory hook and initializes Hazelcast, passing whether the server
 * runs in servlet mode. It then marks the application as clustered and attaches the event listener
 * to the clustered event map. Shutdown picks a forceful or graceful stop from the configured
 * strategy.
 */
package com.talbero.cache.hazelcast.portal.context.server;

import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.IMap;
import com.hazelcast.core.OutOfMemoryHandler;
import com.talbero.cache.hazelcast.HazelcastUtils;
import com.talbero.cache.hazelcast.events.business.ClusteredEventListener;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.configuration.CacheShutdownStrategyEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.portal.context.server.ICacheContextListener;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.util.InitializationFailure;
import com.talbero.framework.util.LogUtils;

import org.apache.log4j.Logger;

/**
 * This is the central place to do initialization of cache related things. Such
 * as setting up the Hazelcast cache.
 *
 */
public class HazelcastCacheContextListener implements ICacheContextListener
{

	private static final String OUT_OF_MEMORY_ERROR = "Out of Memory error detected by Hazelcast OOM hook! Shutting down JVM!"; //$NON-NLS-1$

	/**
	 * @see com.talbero.framework.portal.context.server.ICacheContextListener#contextInitialized(com.talbero.framework.portal.context.server.IServerConfig)
	 */
	@Override
	public void contextInitialized(IServerConfig inConfig)
	{
		try
		{
			// Set hook for error handling for out of memory errors

			HazelcastUtils.setOutOfMemoryHandler(new OutOfMemoryHandler()
			{
				@Override
				public void onOutOfMemory(OutOfMemoryError inOom, HazelcastInstance[] inHazelcastInstances)
				{
					LOGGER.fatal(OUT_OF_MEMORY_ERROR);
					// Exits the whole JVM with status 1 right after the fatal log line, so no
					// normal cleanup follows.
					System.exit(1);
				}
			});

			// The hook is set before initialize, so it is already in place when Hazelcast starts.
			HazelcastUtils.initialize(ServerModeEnum.SERVLET == inConfig.getServerMode());

			verifyCluster();
			registerListeners();
		}
		catch (Throwable thrw)
		{
			// Any failure in these steps, including one from listener registration, is wrapped and
			// rethrown, so the context does not start.
			throw InitializationFailure.createInitializationFailure(
					"Unable to initialize Hazelcast. ", thrw);
		}
	}

	/**
	 * @see com.talbero.framework.portal.context.server.ICacheContextListener#contextDestroyed()
	 */
	@Override
	public void contextDestroyed()
	{
		ApplicationModuleSettings applModuleSettings =
				(ApplicationModuleSettings) PortalApplicationContext
						.getBean("appModuleSettings");

		CacheShutdownStrategyEnum cacheShutdownStrategy = applModuleSettings
				.getCacheShutdownStrategy();

		// Only TERMINATE gives a forceful stop. Every other value, including null, falls to the
		// graceful shutdown.
		if (cacheShutdownStrategy == CacheShutdownStrategyEnum.TERMINATE)
		{
			// Shutdown cluster..Terminate - Forceful shutdown
			LogUtils.forceLogAtInfo(LOGGER, "Using forceful shutdown (terminate) strategy for Hazelcast termination."); //$NON-NLS-1$
			HazelcastUtils.terminate();
		}
		else
		{
			// Shutdown cluster..stop - Graceful shutdown
			LogUtils.forceLogAtInfo(LOGGER, "Using graceful shutdown strategy for Hazelcast termination."); //$NON-NLS-1$
			HazelcastUtils.shutdown();
		}
	}

	/**
	 * For Hazelcast, we need to ensure clustered to be true
	 */
	protected void verifyCluster()
	{
		ApplicationModuleSettings applModuleSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");//$NON-NLS-1$
		// The flag is set to true unconditionally, whatever the configuration said.
		applModuleSettings.setClustered(true);
	}

	protected void registerListeners()
	{
		// register a cache-insertion listener to map 'clusteredEventMessage-Cache'
		IMap<Object,Object> cache = HazelcastUtils.<Object,Object>getMap("clusteredEventMessage-Cache");
		// The true flag includes entry values in events, which ClusteredEventListener.entryAdded
		// needs to read the wrapper.
		cache.addEntryListener(new ClusteredEventListener(), true);

	}

	private static final Logger LOGGER = Logger.getLogger(HazelcastCacheContextListener.class);

}
