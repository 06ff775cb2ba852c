/*
 * Sets up configuration for tests. On one-time setup it deletes the stored settings, turns
 * extension caching on globally, and swaps the "configProvider" bean for a RollbackConfigProvider
 * that wraps the original. Config models posted on the event bus reach writeConfig, which writes
 * each value at its own scope. Clearing the harness rolls those writes back. writeConfig and
 * clearHarnessProtected cast the bean to RollbackConfigProvider, so both need the one-time setup
 * to have run first.
 */
package com.talbero.argo.testharness.config;

import com.google.common.eventbus.Subscribe;
import com.talbero.argo.testharness.BaseTestFixture;
import com.talbero.argo.testharness.SqlPurger;
import com.talbero.argo.testharness.TestHarness;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.ScopeAwareConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.resolver.N4Resolver;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.junit.Assert;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;

/**
 * Test fixture for config settings. On one-time setup it clears the config settings table, enables extension
 * caching and replaces the config provider with one that can roll back the configs written from a ConfigModel.
 */
public class ConfigFixture extends BaseTestFixture implements N4Resolver {

    public static final ConfigFixture INSTANCE = new ConfigFixture();
    private static final Logger LOGGER = Logger.getLogger(ConfigFixture.class);

    private ConfigFixture() {
    }

    @Override
    protected void setHarnessProtected(TestHarness inHarness) throws Exception {
        // Later harness setups skip this block and keep the provider that was already replaced.
        if (isOneTimeSetup()) {
            clearConfigSettingsTable();
            // This is written before the provider is replaced, so it goes through the original
            // provider rather than the rollback wrapper.
            setGlobal(FrameworkConfig.ENABLE_EXTENSION_CACHING, Boolean.TRUE);
            replaceConfigProvider();
        }
    }

    /**
     * Deletes all config settings except FRMCARINA011.
     */
    static void clearConfigSettingsTable() {
        final List<String> sql = Collections.singletonList("DELETE FROM config_settings where cfg_id != 'FRMCARINA011'");
        new SqlPurger(sql).doPurge();

    }

    protected void setGlobal(Config inConfig, Object inValue) {
        ConfigProvider configProvider = (ConfigProvider) getRoasteryBean("configProvider");
        // Persists the value at global level with a null scope gkey. It then reads back the
        // effective setting as the global user, and an AssertionError fails setup if the stored
        // value is not what is read.
        configProvider.persistConfigSetting(harness().getGlobalUser(), inConfig, inValue, ScopeCoordinates.GLOBAL_LEVEL, null);
        Object inReadValue = configProvider.getEffectiveSetting(harness().getGlobalUser(), inConfig);
        Assert.assertEquals(inValue, inReadValue);
    }

    @Subscribe
    public void writeConfig(ConfigModel inModel) {
        final UserContext globalUser = harness().getGlobalUser();
        RollbackConfigProvider configProvider = (RollbackConfigProvider) getRoasteryBean("configProvider");

        for (ConfigValuePair valuePair : inModel.getConfigList()) {
            LOGGER.debug("setting config: " + valuePair);
            // Each pair is checked and located through a system user for that pair's own scope.
            final UserContext user = harness().getUserFor(valuePair.getScopeEnum());
            ScopeAwareConfig previousValue = configProvider.getEffectiveSettingWithScope(user, valuePair.getConfig());
            // The comparison is against the effective value, which may be inherited from a higher
            // scope. For example, with 50 set globally, a request for 50 at operator scope writes
            // nothing at operator scope.
            if (Objects.equals(valuePair.getValue(), previousValue.getCnfigValue())) {
                LOGGER.debug("requested value matches the current value, no changes needed");
                continue;
            }
            // The scope gkey comes from the scoped user's coordinates at the pair's scope level.
            // The write itself is always made as the global user.
            final Serializable scopeGkey = user.getScopeCoordinate().getScopeLevelCoord(valuePair.getScopeEnum().getScopeLevel().intValue());
            configProvider.persistConfigSetting(globalUser, valuePair.getConfig(), valuePair.getValue(), valuePair.getScopeEnum().getScopeLevel(), scopeGkey);
        }
        // Make each of the configs in this model unmodifiable after all changes have completed
        inModel.getConfigList().stream().map(ConfigValuePair::getConfig).forEach(configProvider::makeUnmodifiable);
    }

    @Override
    protected void clearHarnessProtected() throws Exception {
        RollbackConfigProvider configProvider = (RollbackConfigProvider) getRoasteryBean("configProvider");
        // Undoes the settings written through the wrapper.
        configProvider.rollBackConfigs();
    }

    private static void replaceConfigProvider() {
        ConfigProvider originalConfigProvider = (ConfigProvider) Roastery.getBean("configProvider");

        // The cast requires the Roastery factory to be a DefaultListableBeanFactory.
        DefaultListableBeanFactory beanFactory = ((DefaultListableBeanFactory) Roastery.getBeanFactory());
        RollbackConfigProvider rollbackConfigProvider = new RollbackConfigProvider(originalConfigProvider);

        // The definition is removed and a singleton registered under the same name, so later
        // lookups of "configProvider" get the wrapper. Beans already wired with the original keep
        // it.
        beanFactory.removeBeanDefinition("configProvider");
        beanFactory.registerSingleton("configProvider", rollbackConfigProvider);
    }
}
