package com.talbero.framework.test;

import com.talbero.extension.portal.IEventCheck;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.configuration.CacheProviderLibraryEnum;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.ILifecycleService;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * {@code FrameworkTestUtils} provides some useful common functions for
 * configuration of the Framework when setting up integration and
 * other tests.
 *
 */
public class FrameworkTestUtils
{
	private FrameworkTestUtils()
	{
	}


	/**
	 * The setting is cleared and then written as the system user at global level.
	 */
	public static void setConfigSettingBoolean(Config inConfigSetting, boolean inFlag)
	{
		LOGGER.info("Initializing Configuration " + inConfigSetting.getConfigRawId() + " to " + inFlag);
		UserContext uc = UserContextUtils.getSystemUserContext();

		ConfigProvider configProvider = (ConfigProvider) Roastery.getBean("configProvider");
		configProvider.clearConfigSetting(uc, inConfigSetting);
		MessageCollector mc = configProvider.persistConfigSetting(
				uc, inConfigSetting, inFlag, ScopeCoordinates.GLOBAL_LEVEL, null);
		//If the setting could not be enabled, fail out with a BizFailure.
		if (mc != null && mc.hasError())
			throw BizFailure.create("Failed to enable setting " + inConfigSetting.getConfigRawId() + " with error " + mc);
	}

	public static void setTableAutomaticRefreshOnChange(boolean inFlag)
	{
		setConfigSettingBoolean(FrameworkConfig.TABLE_AUTOMATIC_REFRESH_ON_CHANGE, inFlag);
	}


	/**
	 * Initializes the Application Context cache (a lifecycle service) via an
	 * interface reference, if the caching is enabled and the cache provider is Hazelcast.
	 */
	public static void initCacheIfNeeded()
	{
		ApplicationModuleSettings applSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
		if (applSettings.usesCacheProvider())
		{
			CacheProviderLibraryEnum cacheProviderLibrary = applSettings.getCacheProviderLibrary();
			if (CacheProviderLibraryEnum.HAZELCAST == cacheProviderLibrary)
			{
				// We only perform cache "initialization".  We don't start the scheduler.
				ILifecycleService cacheLifecycleService = (ILifecycleService) PortalApplicationContext.getBean("cacheLifecycleService");
				// This guard turns repeat calls into no-ops.
				if (!cacheLifecycleService.hasInitialized())
				{
					LOGGER.info("Initializing cache lifecycle...");
					cacheLifecycleService.initialize(new DefaultServerConfig(ServerModeEnum.STANDALONE_FACELESS));
					// The flag is set only after initialize returns, so if it throws, the next
					// call tries again.
					cacheLifecycleService.setInitialized(true);
					LOGGER.info("Cache lifecycle initialized.");
				}
				else
				{
					LOGGER.info("Cache lifecycle was already initialized.");
				}
			}
			else
				LOGGER.warn("Cache lifecycle was not initialized for cache provider: " + cacheProviderLibrary);
		}
		else
			LOGGER.info("Cache not initialized as application is not configured to use the cache.");
	}

	/**
	 * Async type events are sometimes difficult to confirm in tests.  In most cases we cannot start test harness early enough and have it wait for the event.  One way to do
	 * this is to check for the event to have occurred within a specific time period.
	 *
	 * @param inEventCheckCallback      An event that returns a boolean when a check on it occurs, that indicates whether or not the event has occurred.
	 * @param inPollIntervalMillis      How many milliseconds to wait between checks.
	 * @param inMaxWaitTimeMillis       How long to wait overall for the event to occur before giving up.
	 * @return                          True if event occurred in allotted time, false otherwise.
	 */
	public static boolean waitForEvent(@NotNull IEventCheck inEventCheckCallback, long inPollIntervalMillis, long inMaxWaitTimeMillis)
	{
		boolean isReady = false;
		// The deadline is fixed once; the check runs before each sleep, so an event that has
		// already happened returns true at once.
		long endTime = System.currentTimeMillis() + inMaxWaitTimeMillis;
		// The loop exits after the sleep that passes the deadline, with no final check, so the
		// wait can exceed inMaxWaitTimeMillis by up to one interval.
		while (System.currentTimeMillis() <= endTime)
		{
			if (inEventCheckCallback.eventOccurred())
			{
				isReady = true;
				break;
			}
			else
			{
				try
				{
					// A negative interval makes Thread.sleep throw IllegalArgumentException.
					Thread.sleep(inPollIntervalMillis);
				}
				catch (InterruptedException ie)
				{
					// Interruption stops waiting and reports false, as if the event never
					// happened.
					LOGGER.error(ie);
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		return isReady;
	}

	private static final Logger LOGGER = Logger.getLogger(FrameworkTestUtils.class);
}
