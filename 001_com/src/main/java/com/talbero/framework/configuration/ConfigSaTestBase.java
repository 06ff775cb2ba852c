/*
 * Test base for configuration providers across a cluster: a factory builds a provider for a named
 * cache type, and each provider gets the shared HibernateApi instance. checkClusteredUpdate then
 * uses such a provider as a second node. It reads the mail server port through the
 * "configProvider" bean and through the second provider, and persists an incremented value through
 * the bean. It then asserts that both sides see the new value and pass verifyCache.
 */
package com.talbero.framework.configuration;

import com.talbero.cache.ehcache.configuration.provider.CachedConfigProvider;
import com.talbero.framework.MailServerConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.provider.UncachedConfigProvider;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.ManualHibernateTestCase;

/**
 * A test for configuration API class.
 *
 */
public class ConfigSaTestBase extends ManualHibernateTestCase  {

    /**
	*@param inS
	*/
	public ConfigSaTestBase(String inS)
    {
        super(inS);
    }
    
 	/**
 	* Creates an instance of the ConfigProvider
 	* @param inCacheType
 	* @return instance of the ConfigProvider
 	*/
	protected ConfigProvider createNonRoasteryConfigProvider(String inCacheType) {
        // Stays null when the cache type is none of the four names matched below, so any other
        // string, including null, yields a null provider.
        ConfigProvider provider = null;
        if("NONE".equals(inCacheType)){
			provider = new UncachedConfigProvider();
		  ((UncachedConfigProvider) provider).setHibernateApi(HibernateApi.getInstance());
        } else if ("EHCACHE".equals(inCacheType)) {
            provider = new CachedConfigProvider();
            ((CachedConfigProvider) provider).setHibernateApi(HibernateApi.getInstance());
		} else if ("HAZELCAST".equals(inCacheType)
                || "CARINA".equals(inCacheType)) {
            // HAZELCAST and CARINA both get the Hazelcast-backed provider, while EHCACHE gets the
            // other CachedConfigProvider class of the same simple name.
            provider = new com.talbero.cache.hazelcast.configuration.provider.CachedConfigProvider();
            ((com.talbero.cache.hazelcast.configuration.provider.CachedConfigProvider) provider).setHibernateApi(HibernateApi.getInstance());
		}
		return provider;
	}

    public void checkClusteredUpdate(ConfigProvider inSecondProvider, UserContext inUser) {
        ConfigProvider providerNode1 = (ConfigProvider) Roastery.getBean("configProvider");
        final StringConfig config = MailServerConfig.PORT;
        final String oldSettingNode1 = config.getSetting(inUser);
        final String oldSettingNode2 = (String) inSecondProvider.getEffectiveSetting(inUser, config);
        assertEquals(oldSettingNode1, oldSettingNode2);
        // The port setting must parse as a long; a stored port of 25 is persisted below as 26, so
        // the new value always differs from the old one.
        final long oldSettingLong = Long.parseLong(oldSettingNode1);
        final Long newSettingLong = oldSettingLong + 1;
        // The new value is written at the user's deepest scope level and its coordinate, and the
        // assertion that follows expects it to be the effective setting for this user.
        final int maxScopeLevel = inUser.getScopeCoordinate().getMaxScopeLevel();
        providerNode1.persistConfigSetting(inUser, config, newSettingLong, new Long(maxScopeLevel),
                inUser.getScopeCoordinate().getScopeLevelCoord(maxScopeLevel));
        final Object effectiveSetting = providerNode1.getEffectiveSetting(inUser, config);
        assertEquals(String.valueOf(newSettingLong), effectiveSetting);
        assertTrue(providerNode1.verifyCache(inUser, config));

        final ConfigProvider configuredConfigProvider = (ConfigProvider) Roastery.getBean("configProvider");
        configuredConfigProvider.verifyCache(inUser, config);
        final String updatedSettingNode1 = config.getSetting(inUser);
        assertEquals("Persisted config must be updated", newSettingLong.toString(), updatedSettingNode1);
        // The second provider is never written to directly, so its consistent cache and
        // incremented value show that the update travelled from the first provider.
        assertTrue(inSecondProvider.verifyCache(inUser, config));
        final Object updatedSettingNode2 = inSecondProvider.getEffectiveSetting(inUser, config);
        assertEquals("Second node must also be updated", updatedSettingNode2, newSettingLong.toString());
    }

}
