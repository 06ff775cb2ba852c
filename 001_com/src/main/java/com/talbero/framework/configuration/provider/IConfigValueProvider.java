package com.talbero.framework.configuration.provider;

import com.talbero.framework.configuration.Config;

/**
 * A source of config values other than the stored settings, for example the settings of an EDI
 * session.
 */
public interface IConfigValueProvider {

    /**
     * @return the value this source holds for the config, or null if it holds none
     */
    Object getConfigValue(Config inConfig);
}
