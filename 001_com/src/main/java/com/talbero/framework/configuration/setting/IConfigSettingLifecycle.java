package com.talbero.framework.configuration.setting;

import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.FieldChange;

import java.io.Serializable;

/**
 * Hooks run by the config provider when a setting is stored or removed.
 */
public interface IConfigSettingLifecycle {

    /**
     * Called before a new value is stored.
     *
     * @return a change whose new value replaces the given one, or null to keep the given value
     */
    FieldChange preprocessUpdate(Config inConfig, Object inValue, Long inScope, Serializable inScopeGkey);

    /**
     * Called after the value is set on the setting and before it is saved; throws to refuse it.
     */
    void validateUpdate(Config inConfig, Object inValue, Long inScope, Serializable inScopeGkey);

    /**
     * Called before an existing setting is removed.
     */
    void preprocessDelete(Config inConfig, Long inScope, Serializable inScopeGkey);
}
