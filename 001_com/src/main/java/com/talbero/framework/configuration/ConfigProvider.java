package com.talbero.framework.configuration;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Collection;

/**
 * Reads and writes the settings of configs. The effective setting for a user is the one stored at
 * the most specific scope of the user's scope coordinates, or the config's default if none is
 * stored.
 */
public interface ConfigProvider {

    Object getEffectiveSetting(UserContext inUserContext, Config inConfig);

    ScopeAwareConfig getEffectiveSettingWithScope(UserContext inUserContext, Config inConfig);

    /**
     * @return true if a cached setting agrees with the stored one
     */
    boolean verifyCache(UserContext inUserContext, Config inConfig);

    /**
     * Stores a setting at the given scope; a null value removes it.
     */
    MessageCollector persistConfigSetting(UserContext inContext, Config inConfig, Object inValue, Long inScope, Serializable inScopeGkey);

    /**
     * Stores a setting using the bound user context, or the system user context if none is bound.
     */
    void persistConfigSetting(Config inConfig, Object inValue, Long inScope, Serializable inScopeGkey);

    /**
     * Removes the settings of a config at every scope.
     */
    MessageCollector clearConfigSetting(UserContext inContext, Config inConfig);

    void clearCachedValues(Config inConfig);

    /**
     * @return the registered config with this id, or null
     */
    Config findConfigById(String inConfigId);

    void findConfigById(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    Collection<Config> getAllConfigs();

    void provideConfigSettings(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void provideScopeTreeValueObject(BizRequest inRequest, BizResponse inOutResponse);

    void setCacheProvider(String inCacheProvider);
}
