/*
 * Defines a free-text config whose setting is returned as text. The maximum length and the
 * password flag are stored and exposed for callers to act on. getSetting, value2Str and str2Value
 * pass text through unchanged apart from calling toString.
 */
package com.talbero.framework.configuration;

import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.portal.UserContext;

/**
 * A config holding free text of limited length. Password settings are stored encrypted.
 */
public class StringConfig extends AbstractConfig {

    private final String _defaultValue;
    private final int _maxLength;
    private final boolean _isPassword;

    public StringConfig(String inModuleId, String inGroupId, String inConfigRawId, String inSequence, String inDefaultValue, int inMaxLength,
                        boolean inIsPassword, int inMinScope, int inMaxScope, String inFeatureId, String inInitialVersion,
                        String inDeprecatedVersion, String inLifecycleClassName, String inEnablerConfigId) {
        super(inModuleId, inGroupId, inConfigRawId, inSequence, inMinScope, inMaxScope, inFeatureId, inInitialVersion, inDeprecatedVersion,
                inLifecycleClassName, inEnablerConfigId);
        _defaultValue = inDefaultValue;
        _maxLength = inMaxLength;
        _isPassword = inIsPassword;
    }

    /**
     * @return the text effective for the user
     */
    public String getSetting(UserContext inUserContext) {
        Object value = getEffectiveSetting(inUserContext);
        // A null effective setting, such as a null default with nothing stored, comes back as null
        // rather than the text "null".
        return value == null ? null : value.toString();
    }

    public int getMaxLength() {
        return _maxLength;
    }

    public boolean isPassword() {
        return _isPassword;
    }

    public ConfigClassEnum getConfigClass() {
        return ConfigClassEnum.FREETEXT;
    }

    /**
     * May be null. In that case getSetting also yields null whenever the provider falls back to
     * this default.
     */
    public Object getConfigDefaultValue() {
        return _defaultValue;
    }

    public String value2Str(Object inValue) {
        return inValue == null ? null : inValue.toString();
    }

    /**
     * Stored text is used as is, with no trimming, so leading and trailing spaces survive a round
     * trip through value2Str.
     */
    public Object str2Value(String inString) {
        return inString;
    }
}
