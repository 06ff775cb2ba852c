/*
 * Defines a numeric config. getValue reads the effective setting through the inherited
 * getEffectiveSetting, reduces it to a long and falls back to the default. The minimum and maximum
 * are only held and exposed; nothing in this class checks a value against them.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.portal.UserContext;

/**
 * A config holding a whole number between a minimum and a maximum.
 */
public class LongConfig extends AbstractConfig {

    private final long _defaultValue;
    private final long _minValue;
    private final long _maxValue;

    public LongConfig(String inModuleId, String inGroupId, String inConfigRawId, String inSequence, long inDefaultValue, long inMinValue,
                      long inMaxValue, int inMinScope, int inMaxScope, String inFeatureId, String inInitialVersion,
                      String inDeprecatedVersion, String inLifecycleClassName, String inEnablerConfigId) {
        super(inModuleId, inGroupId, inConfigRawId, inSequence, inMinScope, inMaxScope, inFeatureId, inInitialVersion, inDeprecatedVersion,
                inLifecycleClassName, inEnablerConfigId);
        _defaultValue = inDefaultValue;
        _minValue = inMinValue;
        _maxValue = inMaxValue;
    }

    /**
     * @return the value effective for the user
     */
    public long getValue(UserContext inUserContext) {
        Object value = getEffectiveSetting(inUserContext);
        // Any Number is accepted and narrowed by longValue, so a Double of 3.7 yields 3.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Text is trimmed and parsed, so " 42 " yields 42. Text that is not a whole number makes
        // Long.valueOf throw NumberFormatException instead of falling back to the default.
        if (value instanceof String) {
            return ((Long) str2Value((String) value)).longValue();
        }
        // Reached for null or for any value that is neither a Number nor a String.
        return _defaultValue;
    }

    public long getDefaultValue() {
        return _defaultValue;
    }

    public long getMinValue() {
        return _minValue;
    }

    public long getMaxValue() {
        return _maxValue;
    }

    public ConfigClassEnum getConfigClass() {
        return ConfigClassEnum.NUMERIC;
    }

    public Object getConfigDefaultValue() {
        return Long.valueOf(_defaultValue);
    }

    public String value2Str(Object inValue) {
        return inValue == null ? null : inValue.toString().trim();
    }

    /**
     * Null stays null; otherwise the same trim-and-parse step that getValue uses.
     */
    public Object str2Value(String inString) {
        return inString == null ? null : Long.valueOf(inString.trim());
    }
}
