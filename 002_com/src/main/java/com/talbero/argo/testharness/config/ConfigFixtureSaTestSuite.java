/*
 * Tests ConfigFixture. A model with one value per scope must be read back by a session at each
 * scope, and clearing the fixture must restore the defaults. Two values for the same config and
 * scope must resolve to the later one, and extension caching must be on at yard and global scope.
 */
package com.talbero.argo.testharness.config;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.testharness.BaseN4Test;
import com.talbero.argo.testharness.TestFixture;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.LongConfig;

import java.util.Collection;
import java.util.Collections;

import org.junit.Assert;
import org.junit.Test;

public class ConfigFixtureSaTestSuite extends BaseN4Test {

    @Test
    public void testWriteConfiguration() throws Exception {

        // GIVEN
        LongConfig config = ArgoConfig.AMS_PORT;
        // Each scope gets a different value, so each assertion shows a setting stored at that
        // scope rather than one inherited from above.
        ConfigModel configModel = new ConfigModel();
        configModel.withConfig(config, 50L, ScopeEnum.GLOBAL);
        configModel.withConfig(config, 40L, ScopeEnum.OPERATOR);
        configModel.withConfig(config, 30L, ScopeEnum.COMPLEX);
        configModel.withConfig(config, 20L, ScopeEnum.FACILITY);
        configModel.withConfig(config, 10L, ScopeEnum.YARD);

        // WHEN
        harness().writeModel(configModel);

        // THEN
        Assert.assertEquals(50L, session().atGlobalScope().openAndGet(() -> lookup(config)));
        // Each session is opened at one scope, and lookup reads with the thread's user context
        // inside it.
        Assert.assertEquals(40L, session().atOperatorScope().openAndGet(() -> lookup(config)));
        Assert.assertEquals(30L, session().atComplexScope().openAndGet(() -> lookup(config)));
        Assert.assertEquals(20L, session().atFacilityScope().openAndGet(() -> lookup(config)));
        Assert.assertEquals(10L, session().atYardScope().openAndGet(() -> lookup(config)));

        // WHEN
        ConfigFixture.INSTANCE.clearHarness();

        // THEN
        Assert.assertEquals(config.getConfigDefaultValue(), session().atGlobalScope().openAndGet(() -> lookup(config)));
        // All five scopes fall back to the config's default, which shows the rollback removed the
        // value at every scope, not just at global.
        Assert.assertEquals(config.getConfigDefaultValue(), session().atOperatorScope().openAndGet(() -> lookup(config)));
        Assert.assertEquals(config.getConfigDefaultValue(), session().atComplexScope().openAndGet(() -> lookup(config)));
        Assert.assertEquals(config.getConfigDefaultValue(), session().atFacilityScope().openAndGet(() -> lookup(config)));
        Assert.assertEquals(config.getConfigDefaultValue(), session().atYardScope().openAndGet(() -> lookup(config)));

    }

    @Test
    public void testConflictingValuesInSameModel() throws Exception {

        // GIVEN
        LongConfig config = ArgoConfig.AMS_PORT;
        // Both values go to global scope. The later 40 wins because writeConfig applies pairs in
        // order, and 40 differs from the effective 50.
        ConfigModel model = new ConfigModel().withConfig(config, 50L).withConfig(config, 40L);

        // WHEN
        harness().writeModel(model);

        // THEN
        Assert.assertEquals(40L, session().atGlobalScope().openAndGet(() -> lookup(config)));

        // WHEN
        ConfigFixture.INSTANCE.clearHarness();

        // THEN
        Assert.assertEquals(config.getConfigDefaultValue(), session().atGlobalScope().openAndGet(() -> lookup(config)));

    }

    @Test
    public void testExtensionCachingEnabled() {
        harness();
        ConfigProvider configProvider = (ConfigProvider) getRoasteryBean("configProvider");

        // The fixture's one-time setup turned this on globally, and the yard-scoped user inherits
        // it.
        Assert.assertTrue(FrameworkConfig.ENABLE_EXTENSION_CACHING.isOn(harness().getUserForYard()));
        Assert.assertTrue(FrameworkConfig.ENABLE_EXTENSION_CACHING.isOn(harness().getGlobalUser()));
    }

    @Override
    protected Collection<TestFixture> getFixtures() {
        // ConfigFixture is the only fixture this suite declares.
        return Collections.singleton(ConfigFixture.INSTANCE);
    }

    protected Object lookup(Config inConfig) {
        ConfigProvider configProvider = (ConfigProvider) getRoasteryBean("configProvider");
        // The result depends on the thread's user context, which is why each call is made inside a
        // scoped session.
        return configProvider.getEffectiveSetting(ContextHelper.getThreadUserContext(), inConfig);
    }
}
