package com.talbero.carina.configuration.zk.view;

import com.talbero.framework.configuration.Config;
import com.talbero.framework.util.BizViolation;

/**
 * Base for config entry components. It holds the Config that subclasses cast to their own config
 * type.
 */
abstract public class AbstractConfigEntryComp implements IConfigEntryComp {
    private final Config _config;

    protected AbstractConfigEntryComp(final Config inConfig) {
        _config = inConfig;
    }

    public Config getConfig() {
        return _config;
    }

    /**
     * If this component's value has a restriction (such as, min/max), then it should validate that restriction
     * and throw a BizViolation if it fails to do so.
     *
     * @throws BizViolation
     */
    public void validate() throws BizViolation {
        // Default implementation is that there are no restrictions - so, nothing to validate.
    }
}
