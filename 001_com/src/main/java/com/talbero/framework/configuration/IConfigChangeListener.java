package com.talbero.framework.configuration;

/**
 * Listens to changes of the settings of one config.
 */
public interface IConfigChangeListener {

    Config getObservedConfig();
}
