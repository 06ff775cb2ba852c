/*
 * Defines an on/off config. isOn gets the stored or default value from the inherited
 * getEffectiveSetting and turns it into a boolean, while value2Str and str2Value convert between
 * that boolean and its stored text.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.portal.UserContext;

/**
 * A config that is either on or off.
 */
public class BooleanConfig extends AbstractConfig {

    /**
     * Fallback used when the provider returns neither a Boolean nor a String, for example null.
     */
    private final boolean _defaultValue;

    public BooleanConfig(String inModuleId, String inGroupId, String inConfigRawId, String inSequence, boolean inDefaultValue, int inMinScope,
                         int inMaxScope, String inFeatureId, String inInitialVersion, String inDeprecatedVersion,
                         String inLifecycleClassName, String inEnablerConfigId) {
        super(inModuleId, inGroupId, inConfigRawId, inSequence, inMinScope, inMaxScope, inFeatureId, inInitialVersion, inDeprecatedVersion,
                inLifecycleClassName, inEnablerConfigId);
        _defaultValue = inDefaultValue;
    }

    /**
     * @return true if the config is switched on for the user
     */
    public boolean isOn(UserContext inUserContext) {
        Object value = getEffectiveSetting(inUserContext);
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        // Stored text is parsed by str2Value. Boolean.valueOf counts only "true", in any case, as
        // true, so " TRUE " gives true while "yes" or "1" gives false.
        if (value instanceof String) {
            return ((Boolean) str2Value((String) value)).booleanValue();
        }
        return _defaultValue;
    }

    public ConfigClassEnum getConfigClass() {
        return ConfigClassEnum.BOOLEAN;
    }

    public Object getConfigDefaultValue() {
        return Boolean.valueOf(_defaultValue);
    }

    /**
     * Lower-cases the trimmed text, so Boolean.TRUE and " True " are both stored as "true".
     */
    public String value2Str(Object inValue) {
        return inValue == null ? null : inValue.toString().trim().toLowerCase();
    }

    public Object str2Value(String inString) {
        return inString == null ? null : Boolean.valueOf(inString.trim());
    }
}
