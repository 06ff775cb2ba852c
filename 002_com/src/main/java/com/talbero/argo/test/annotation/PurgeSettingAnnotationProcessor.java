package com.talbero.argo.test.annotation;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.IArchiveTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.CodeTimer;

import java.io.Serializable;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The set-up and tear-down overloads read the same annotations, so a test should pair the
 * overloads for the same source type; otherwise configs set to TRUE are never cleared.
 */
public class PurgeSettingAnnotationProcessor {


	/**
	 * Sets each config named by a @PurgeEntity declared on IArchiveTestCase to TRUE
	 */
	public static void processSetUpAnnotations() {
		CodeTimer ct = new CodeTimer(LOGGER, Level.INFO);
		ct.report("Reset purge settings started");
		// Only annotations declared directly on the type are read, not inherited ones. Repeated
		// @PurgeEntity annotations are all returned, and none yields an empty array, so nothing is
		// changed.
		PurgeEntity[] purgeSettings = IArchiveTestCase.class.getDeclaredAnnotationsByType(PurgeEntity.class);
		processPurgeSetting(purgeSettings);
		ct.report("Finished reset");
	}

	/**
	 * Sets each config named by a @PurgeEntity declared on the given test class to TRUE
	 */
	public static void processSetUpAnnotations(Class<? extends BaseArgoTestCase> inArchiveTestClass) {
		CodeTimer ct = new CodeTimer(LOGGER, Level.INFO);
		ct.report("Reset purge settings started");
		PurgeEntity[] purgeSettings = inArchiveTestClass.getDeclaredAnnotationsByType(PurgeEntity.class);
		processPurgeSetting(purgeSettings);
		ct.report("Finished reset");
	}

	/**
	 * Clears each config named by a @PurgeEntity declared on the given test class
	 */
	public static void processTearDownAnnotations(Class<? extends BaseArgoTestCase> inArchiveTestClass) {
		CodeTimer ct = new CodeTimer(LOGGER, Level.INFO);
		ct.report("Clear settings started");
		PurgeEntity[] purgeSettings = inArchiveTestClass.getDeclaredAnnotationsByType(PurgeEntity.class);
		clearPurgeSetting(purgeSettings);
		ct.report("Finished clearConfigSetting");
	}

	/**
	 * Clears each config named by a @PurgeEntity declared on IArchiveTestCase
	 */
	public static void processTearDownAnnotations() {
		CodeTimer ct = new CodeTimer(LOGGER, Level.INFO);
		ct.report("Clear settings started");
		PurgeEntity[] purgeSettings = IArchiveTestCase.class.getDeclaredAnnotationsByType(PurgeEntity.class);
		clearPurgeSetting(purgeSettings);
		ct.report("Finished clearConfigSetting");
	}

	/**
	 * Sets the config named by each given @PurgeEntity to TRUE in the database
	 */
	private static void processPurgeSetting(PurgeEntity[] inPurgeSettings){
		for (PurgeEntity purgeCfgStng : inPurgeSettings) {
			String configId = purgeCfgStng.value();
			final ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
			LogUtils.forceLogAtInfo(LOGGER, String.format("Persisting config %s", configId));
			Config config = cp.findConfigById(configId);
			// The value is written at the thread user's most specific scope, not globally.
			setSetting(config, Boolean.TRUE);
		}
	}

	/**
	 * Clears the config named by each given @PurgeEntity in the database
	 */
	private static void clearPurgeSetting(PurgeEntity[] inPurgeSettings) {
		final ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
		for (PurgeEntity purgeCfgStng: inPurgeSettings) {
			String configId = purgeCfgStng.value();
			LogUtils.forceLogAtInfo(LOGGER, String.format("Persisting config %s", configId));
			Config config = cp.findConfigById(configId);
			clearSetting(config);
		}
	}

	/**
	 * Persists/set a value on a @Config record at the thread user's most specific scope
	 */
	private static void setSetting(Config inConfig, Object inValue) {
		final ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
		UserContext userContext = ContextHelper.getThreadUserContext();
		// Without a thread user context nothing is persisted and no error is raised.
		if (userContext != null) {
			ScopeCoordinates scopeCoordinates = userContext.getScopeCoordinate();
			// The same level serves as the index into the scope coordinates and as the scope
			// passed to persistConfigSetting.
			long scope = scopeCoordinates.getMaxScopeLevel();
			Serializable scopeGkey = scopeCoordinates.getScopeLevelCoord(((int) scope));
			cp.persistConfigSetting(userContext, inConfig, inValue, ((Long) scope), scopeGkey);
		}
	}

	/**
	 * Clears a config setting on a @Config record
	 */
	private static void clearSetting(Config inConfig) {
		final ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
		UserContext userContext = ContextHelper.getThreadUserContext();
		// Like setSetting, this silently does nothing without a thread user context.
		if (userContext != null) {
			cp.clearConfigSetting(userContext, inConfig);
		}
	}


	private static final Logger LOGGER = Logger.getLogger(PurgeSettingAnnotationProcessor.class);

}
