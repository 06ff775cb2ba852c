/*
 * Holds one config, the value to write and the scope to write it at. Nothing is checked, so any
 * field may be null.
 */
package com.talbero.argo.testharness.config;

import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.IScopeEnum;

public class ConfigValuePair  {

    private final Config _config;
    private final Object _value;
    private final IScopeEnum _scopeEnum;

    public ConfigValuePair(final Config inConfig, final Object inValue, final IScopeEnum inScopeEnum) {
        _config = inConfig;
        _value = inValue;
        _scopeEnum = inScopeEnum;
    }

    public Config getConfig() {
        return _config;
    }

    public Object getValue() {
        return _value;
    }

    public IScopeEnum getScopeEnum() {
        return _scopeEnum;
    }

    @Override
    public String toString() {
        // This is the text ConfigFixture logs at debug level before writing each pair.
        return "ConfigValuePair{"
                + "_config=" + _config
                + ", _value=" + _value
                + ", _scopeEnum=" + _scopeEnum
                + '}';
    }
}
