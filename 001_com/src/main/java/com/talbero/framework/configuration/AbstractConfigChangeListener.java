/*
 * Base for config change listeners that keeps the Config given at construction and returns it from
 * getObservedConfig.
 */
package com.talbero.framework.configuration;

public abstract class AbstractConfigChangeListener implements IConfigChangeListener {

    final Config _observedConfig;

    public AbstractConfigChangeListener( Config inObservedConfig ) {
        _observedConfig = inObservedConfig;
    }

    @Override
    public Config getObservedConfig() {
        return _observedConfig;
    }
}
