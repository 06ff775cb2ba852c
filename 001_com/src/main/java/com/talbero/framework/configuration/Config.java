package com.talbero.framework.configuration;

import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.configuration.setting.IConfigSettingLifecycle;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.license.feature.IFeatureAware;

/**
 * Definition of a configuration setting: its id, its kind of value, its default and the scopes at
 * which it may be overridden. Settings stored for a config are read through the ConfigProvider.
 */
public interface Config extends IFeatureAware {

    /**
     * @return the id under which settings are stored: module id, group id and sequence, for example
     *         "FRMCARINA002"
     */
    String getConfigId();

    /**
     * @return the key under which settings of the config are cached; the config id
     */
    String getKey();

    /**
     * @return the readable name of the config, for example "MAX_TABLE_ROWS"
     */
    String getConfigRawId();

    String getModuleId();

    /**
     * @return the license feature the config belongs to, or null if it needs none
     */
    String getFeatureId();

    ConfigClassEnum getConfigClass();

    Object getConfigDefaultValue();

    /**
     * Converts a value to the string form in which it is stored.
     */
    String value2Str(Object inValue);

    /**
     * Converts a stored string back to a value.
     */
    Object str2Value(String inString);

    PropertyKey getDescriptionKey();

    String getInitialVersion();

    String getDeprecatedVersion();

    boolean isDeprecated();

    /**
     * @return the most specific (highest numbered) scope level at which the config may be set
     */
    int getMinScope();

    /**
     * @return the least specific (lowest numbered, global is 1) scope level at which the config may be set
     */
    int getMaxScope();

    /**
     * @return the hooks run when a setting of this config is changed, or null if there are none
     */
    IConfigSettingLifecycle getConfigLifecycle();
}
