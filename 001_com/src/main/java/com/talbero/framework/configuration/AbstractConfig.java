package com.talbero.framework.configuration;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.setting.IConfigSettingLifecycle;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.commons.lang.StringUtils;

/**
 * Common part of the config definitions. Every config registers itself under its config id when it
 * is built, so the registry lists all configs of the classes loaded so far.
 */
public abstract class AbstractConfig implements Config {

    /**
     * Name of the bean that reads and writes the settings.
     */
    public static final String CONFIG_PROVIDER_BEAN_ID = "configProvider";

    private static final Map<String, Config> CONFIG_REGISTRY = Collections.synchronizedMap(new LinkedHashMap<String, Config>());

    private final String _moduleId;
    private final String _groupId;
    private final String _configRawId;
    private final String _sequence;
    private final String _configId;
    private final int _maxScope;
    private final int _minScope;
    private final String _featureId;
    private final String _initialVersion;
    private final String _deprecatedVersion;
    private final String _lifecycleClassName;
    private final String _enablerConfigId;
    private IConfigSettingLifecycle _configLifecycle;
    private PropertyKey _descriptionKey;

    /**
     * @param inModuleId          module the config belongs to, for example "FRM"
     * @param inGroupId           group within the module
     * @param inConfigRawId       readable name of the config
     * @param inSequence          sequence within the group; module, group and sequence form the config id
     * @param inMinScope          most specific (highest numbered) scope level at which the config may be set
     * @param inMaxScope          least specific (lowest numbered) scope level at which the config may be set
     * @param inFeatureId         license feature the config belongs to, or null
     * @param inInitialVersion    version the config appeared in
     * @param inDeprecatedVersion version the config was deprecated in, or null
     * @param inLifecycleClassName class of the IConfigSettingLifecycle run on changes, or null
     * @param inEnablerConfigId   id of the config that switches this one on, or null
     */
    protected AbstractConfig(String inModuleId, String inGroupId, String inConfigRawId, String inSequence, int inMinScope, int inMaxScope,
                             String inFeatureId, String inInitialVersion, String inDeprecatedVersion, String inLifecycleClassName,
                             String inEnablerConfigId) {
        _moduleId = inModuleId;
        _groupId = inGroupId;
        _configRawId = inConfigRawId;
        _sequence = inSequence;
        _configId = inModuleId + inGroupId + inSequence;
        _maxScope = inMaxScope;
        _minScope = inMinScope;
        _featureId = inFeatureId;
        _initialVersion = inInitialVersion;
        _deprecatedVersion = inDeprecatedVersion;
        _lifecycleClassName = inLifecycleClassName;
        _enablerConfigId = inEnablerConfigId;
        register(this);
    }

    /**
     * @return the registered configs keyed by config id, in the order they were built
     */
    public static Map<String, Config> getConfigRegistry() {
        return CONFIG_REGISTRY;
    }

    private static void register(Config inConfig) {
        Config previous = CONFIG_REGISTRY.put(inConfig.getConfigId(), inConfig);
        if (previous != null && previous != inConfig) {
            LOGGER.error("Config id " + inConfig.getConfigId() + " of " + inConfig.getConfigRawId() + " is also used by " + previous.getConfigRawId());
        }
    }

    public String getConfigId() {
        return _configId;
    }

    public String getKey() {
        return _configId;
    }

    public String getConfigRawId() {
        return _configRawId;
    }

    public String getModuleId() {
        return _moduleId;
    }

    public String getGroupId() {
        return _groupId;
    }

    public String getSequence() {
        return _sequence;
    }

    public String getFeatureId() {
        return _featureId;
    }

    public String getInitialVersion() {
        return _initialVersion;
    }

    public String getDeprecatedVersion() {
        return _deprecatedVersion;
    }

    public boolean isDeprecated() {
        return StringUtils.isNotEmpty(_deprecatedVersion);
    }

    public int getMinScope() {
        return _minScope;
    }

    public int getMaxScope() {
        return _maxScope;
    }

    public String getEnablerConfigId() {
        return _enablerConfigId;
    }

    /**
     * The description key is "CONFIG_" followed by the config id and "_DESCRIPTION"; its default text
     * is the readable name of the config.
     */
    public PropertyKey getDescriptionKey() {
        if (_descriptionKey == null) {
            String text = StringUtils.capitalize(StringUtils.replace(_configRawId, "_", " ").toLowerCase());
            _descriptionKey = PropertyKeyFactory.keyWithFormat("CONFIG_" + _configId + "_DESCRIPTION", text);
        }
        return _descriptionKey;
    }

    /**
     * Instantiates the lifecycle class on first use.
     */
    public synchronized IConfigSettingLifecycle getConfigLifecycle() {
        if (_configLifecycle == null && StringUtils.isNotEmpty(_lifecycleClassName)) {
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                if (loader == null) {
                    loader = AbstractConfig.class.getClassLoader();
                }
                Class lifecycleClass = Class.forName(_lifecycleClassName, true, loader);
                _configLifecycle = (IConfigSettingLifecycle) lifecycleClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create the setting lifecycle " + _lifecycleClassName + " of config " + _configRawId, e);
            }
        }
        return _configLifecycle;
    }

    public boolean hasFeature(IFeatureId inFeatureId) {
        return _featureId != null && inFeatureId != null && _featureId.equals(inFeatureId.getFeatureId());
    }

    public boolean hasNoFeatures() {
        return _featureId == null;
    }

    public List<IFeatureId> getFeatureIds() {
        if (_featureId == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(FeatureIdFactory.valueOf(_featureId));
    }

    /**
     * @return the setting effective for the user, or the default value
     */
    protected Object getEffectiveSetting(UserContext inUserContext) {
        return getConfigProvider().getEffectiveSetting(inUserContext, this);
    }

    /**
     * @return the effective setting together with the scope it was stored at
     */
    public ScopeAwareConfig getConfigSetting(UserContext inUserContext) {
        return getConfigProvider().getEffectiveSettingWithScope(inUserContext, this);
    }

    protected static ConfigProvider getConfigProvider() {
        return (ConfigProvider) Roastery.getBean(CONFIG_PROVIDER_BEAN_ID);
    }

    public String toString() {
        return _configRawId + "(" + _configId + ")";
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractConfig.class);
}
