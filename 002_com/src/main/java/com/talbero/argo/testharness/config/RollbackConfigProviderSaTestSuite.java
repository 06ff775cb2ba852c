/*
 * Tests the RollbackConfigProvider registered as the "configProvider" bean: delegated reads and
 * cache calls, both persist overloads, undoing model writes, and blocking persists of unmodifiable
 * configs. Most tests write a ConfigModel through harness(), fetch the bean, and then read values.
 * Reads either pass a user from harness().getUserFor or run inside a session opened at one scope,
 * where lookup uses the thread's user context. ConfigFixture is the only fixture supplied.
 */
package com.talbero.argo.testharness.config;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.testharness.BaseN4Test;
import com.talbero.argo.testharness.TestFixture;
import com.talbero.framework.ExtensionConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.BooleanConfig;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.configuration.ScopeAwareConfig;
import com.talbero.framework.portal.UserContext;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

import org.junit.Assert;
import org.junit.Test;

import static com.talbero.argo.business.atoms.ScopeEnum.COMPLEX;
import static com.talbero.argo.business.atoms.ScopeEnum.FACILITY;
import static com.talbero.argo.business.atoms.ScopeEnum.GLOBAL;
import static com.talbero.argo.business.atoms.ScopeEnum.OPERATOR;
import static com.talbero.argo.business.atoms.ScopeEnum.YARD;
import static com.talbero.framework.util.scope.ScopeCoordinates.GLOBAL_LEVEL;
import static com.talbero.framework.util.scope.ScopeCoordinates.SCOPE_LEVEL_4;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RollbackConfigProviderSaTestSuite extends BaseN4Test {

	@Test
	public void testGetEffectiveSetting() {
		LongConfig config = ArgoConfig.AMS_PORT;
		ConfigModel configModel = new ConfigModel();
		// The value is set at COMPLEX and read with a COMPLEX user, so the read matches the exact
		// scope that was written.
		configModel.withConfig(config, 30L, COMPLEX);
		harness().writeModel(configModel);

		// The cast only succeeds if the test context registers the rollback wrapper under this
		// bean name.
		RollbackConfigProvider configProvider = (RollbackConfigProvider) Roastery.getBean("configProvider");
		UserContext user = harness().getUserFor(COMPLEX);

		Object configValue = configProvider.getEffectiveSetting(user, config);
		assertNotNull(configValue);
		assertTrue(configValue instanceof Long);
		assertEquals(30L, configValue);
	}

	@Test
	public void testGetEffectiveSettingWithScope() {
		LongConfig config = ArgoConfig.AMS_PORT;
		ConfigModel configModel = new ConfigModel();
		configModel.withConfig(config, 30L, COMPLEX);
		harness().writeModel(configModel);

		RollbackConfigProvider configProvider = (RollbackConfigProvider) Roastery.getBean("configProvider");
		UserContext user = harness().getUserFor(COMPLEX);

		// Unlike getEffectiveSetting, the result carries the scope it came from as well as the
		// value; only the value is checked here.
		ScopeAwareConfig configRetrieved = configProvider.getEffectiveSettingWithScope(user, config);
		Assert.assertNotNull(configRetrieved);
		assertEquals(30L, configRetrieved.getCnfigValue());
	}

	@Test
	public void testPersistConfigSetting() {
		BooleanConfig config = ExtensionConfig.EXT_DISABLE_ALL_TRIGGERS;
		boolean configValue = false;
		UserContext userContext = harness().getUserFor(FACILITY);
		// The gkey is the user's own coordinate at the FACILITY level, so the write targets the
		// facility this user belongs to.
		Serializable scopeGkey = userContext.getScopeCoordinate().getScopeLevelCoord(FACILITY.getScopeLevel().intValue());

		RollbackConfigProvider configProvider = (RollbackConfigProvider) Roastery.getBean("configProvider");

		// Uses the five-argument overload, which records a rollback only if the returned collector
		// shows no error.
		configProvider.persistConfigSetting(userContext, config, false, SCOPE_LEVEL_4, scopeGkey);

		Object configPersisted = configProvider.getEffectiveSetting(userContext, config);
		assertFalse((Boolean) configPersisted);
	}

	@Test
	public void testPersistConfigSetting1() {
		BooleanConfig config = ExtensionConfig.EXT_DISABLE_ALL_TRIGGERS;
		boolean configValue = true;
		// harness() is called only for its setup side effect, because this test writes no model.
		harness();  // New up the harness

		RollbackConfigProvider configProvider = (RollbackConfigProvider) Roastery.getBean("configProvider");

		// Null out inScopeGkey to ensure it being passed to retrieve system user context at global scope.
		configProvider.persistConfigSetting(config, configValue, GLOBAL_LEVEL, null);

		// Because inScopeGkey is null, the provider gets its system context from ContextHelper for
		// GLOBAL. The read uses the harness's GLOBAL user to see that write.
		Object configPersisted = configProvider.getEffectiveSetting(harness().getUserFor(GLOBAL), config);
		assertTrue((Boolean) configPersisted);
	}

	@Test
	public void testRollBackConfigSetWithoutScope() {
		BooleanConfig config = ExtensionConfig.EXT_DISABLE_ALL_TRIGGERS;
		harness();
		RollbackConfigProvider configProvider = (RollbackConfigProvider) Roastery.getBean("configProvider");

		// The scope may be null; rolling back such a change must not throw.
		configProvider.persistConfigSetting(config, true, null, null);
		// The null scope makes findScopeEnum return null, so the recorded change has a null scope
		// level. The test passes as long as replaying that record does not throw.
		configProvider.rollBackConfigs();
	}

	@Test
	public void testClearCachedValues() {
		BooleanConfig config = ExtensionConfig.EXT_DISABLE_ALL_TRIGGERS;
		ConfigModel configModel = new ConfigModel();
		configModel.withConfig(config, true, ScopeEnum.COMPLEX);
		harness().writeModel(configModel);

		RollbackConfigProvider configProvider = (RollbackConfigProvider) Roastery.getBean("configProvider");

		// The true value written at COMPLEX is expected at COMPLEX, FACILITY and YARD, while
		// GLOBAL and OPERATOR expect false. These lookups run before the verifyCache checks, so
		// each scope has a cached entry by then.
		assertEquals(false, session().atGlobalScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(false, session().atOperatorScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(true, session().atComplexScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(true, session().atFacilityScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(true, session().atYardScope().openAndGet(() -> lookup(config, configProvider)));

		assertTrue(configProvider.verifyCache(harness().getUserFor(GLOBAL), config));
		assertTrue(configProvider.verifyCache(harness().getUserFor(OPERATOR), config));
		assertTrue(configProvider.verifyCache(harness().getUserFor(COMPLEX), config));
		assertTrue(configProvider.verifyCache(harness().getUserFor(FACILITY), config));
		assertTrue(configProvider.verifyCache(harness().getUserFor(YARD), config));

		// A single call clears the cached values at all five scopes, as the following asserts
		// expect.
		configProvider.clearCachedValues(config);

		assertFalse(configProvider.verifyCache(harness().getUserFor(GLOBAL), config));
		assertFalse(configProvider.verifyCache(harness().getUserFor(OPERATOR), config));
		assertFalse(configProvider.verifyCache(harness().getUserFor(COMPLEX), config));
		assertFalse(configProvider.verifyCache(harness().getUserFor(FACILITY), config));
		assertFalse(configProvider.verifyCache(harness().getUserFor(YARD), config));
	}

	@Test
	public void testRollBackConfigs() {
		LongConfig config = ArgoConfig.AMS_PORT;
		ConfigModel configModel = new ConfigModel();
		// Each scope gets a distinct value, so every lookup shows which scope's setting won.
		configModel.withConfig(config, 50L, GLOBAL);
		configModel.withConfig(config, 40L, OPERATOR);
		configModel.withConfig(config, 30L, COMPLEX);
		configModel.withConfig(config, 20L, FACILITY);
		configModel.withConfig(config, 10L, YARD);

		harness().writeModel(configModel);

		RollbackConfigProvider configProvider = (RollbackConfigProvider) Roastery.getBean("configProvider");

		assertEquals(50L, session().atGlobalScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(40L, session().atOperatorScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(30L, session().atComplexScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(20L, session().atFacilityScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(10L, session().atYardScope().openAndGet(() -> lookup(config, configProvider)));

		// The test makes no persist call of its own. It therefore expects the provider to have
		// recorded the writeModel writes, so that this rollback alone returns every scope to the
		// default.
		configProvider.rollBackConfigs();

		assertEquals(config.getConfigDefaultValue(), session().atGlobalScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(config.getConfigDefaultValue(), session().atOperatorScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(config.getConfigDefaultValue(), session().atComplexScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(config.getConfigDefaultValue(), session().atFacilityScope().openAndGet(() -> lookup(config, configProvider)));
		assertEquals(config.getConfigDefaultValue(), session().atYardScope().openAndGet(() -> lookup(config, configProvider)));
	}

	@Test
	public void testMakeUnmodifiableAndModifiable() {
		BooleanConfig config = ExtensionConfig.EXT_DISABLE_ALL_TRIGGERS;
		boolean configValue = false;
		UserContext userContext = harness().getUserFor(FACILITY);
		// The context and gkey are taken before the config is blocked; only the persist calls go
		// through the check.
		Serializable scopeGkey = userContext.getScopeCoordinate().getScopeLevelCoord(FACILITY.getScopeLevel().intValue());

		harness();
		RollbackConfigProvider configProvider = (RollbackConfigProvider) Roastery.getBean("configProvider");
		// makeUnmodifiable is protected and is reachable here because this test is in the same
		// package.
		configProvider.makeUnmodifiable(config);

		try {
			configProvider.persistConfigSetting(userContext, config, false, SCOPE_LEVEL_4, scopeGkey);
			fail("Config is unmodifiable, however was able to update: " + config.getConfigId());
		} catch (UnsupportedOperationException e) {
			// The message must match the one built in verifyConfigModifiable exactly, including
			// the config id.
			assertEquals("Config is unmodifiable in this test: " + config.getConfigId(), e.getMessage());
		}

		// Roll back so that these configs become modifiable again
		configProvider.rollBackConfigs();

		// This write succeeds because rollBackConfigs emptied the blocked set, and the write is
		// itself recorded as a new rollback.
		configProvider.persistConfigSetting(userContext, config, false, SCOPE_LEVEL_4, scopeGkey);

		Object configPersisted = configProvider.getEffectiveSetting(userContext, config);
		assertFalse((Boolean) configPersisted);
	}

	protected Object lookup(Config inConfig, ConfigProvider inConfigProvider) {
		// The thread user context is the one set by the session scope opened around this call,
		// which is how a single helper reads at each scope.
		return inConfigProvider.getEffectiveSetting(ContextHelper.getThreadUserContext(), inConfig);
	}

	@Override
	protected Collection<TestFixture> getFixtures() {
		// A singleton collection, so ConfigFixture is the only fixture for every test here.
		return Collections.singleton(ConfigFixture.INSTANCE);
	}
}
