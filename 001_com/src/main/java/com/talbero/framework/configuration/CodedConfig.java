package com.talbero.framework.configuration;

import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.portal.UserContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * A config whose setting is one code (CODE) or a set of codes (CODESET) out of a fixed list of
 * allowed codes. A code set is stored as the codes separated by commas.
 */
public class CodedConfig extends AbstractConfig {

    private static final String SEPARATOR = ",";

    private final boolean _isSingleValued;
    private final String _defaultValue;
    private final String[] _allowedSettings;

    public CodedConfig(String inModuleId, String inGroupId, String inConfigRawId, String inSequence, boolean inIsSingleValued, String inDefaultValue,
                       String[] inAllowedSettings, int inMinScope, int inMaxScope, String inFeatureId, String inInitialVersion,
                       String inDeprecatedVersion, String inLifecycleClassName, String inEnablerConfigId) {
        super(inModuleId, inGroupId, inConfigRawId, inSequence, inMinScope, inMaxScope, inFeatureId, inInitialVersion, inDeprecatedVersion,
                inLifecycleClassName, inEnablerConfigId);
        _isSingleValued = inIsSingleValued;
        _defaultValue = inDefaultValue;
        _allowedSettings = inAllowedSettings == null ? new String[0] : inAllowedSettings;
    }

    /**
     * @return the codes a setting may hold, in display order
     */
    public String[] getAllowedSettings() {
        return _allowedSettings.clone();
    }

    /**
     * @return the setting effective for the user as stored (for a code set, the codes separated by commas)
     */
    public String getSetting(UserContext inUserContext) {
        Object value = getEffectiveSetting(inUserContext);
        return value == null ? null : value2Str(value);
    }

    /**
     * @return the codes effective for the user; empty if none is set
     */
    public String[] getSettings(UserContext inUserContext) {
        return split(getSetting(inUserContext));
    }

    /**
     * @return true if the setting effective for the user is (for a code set: contains) the code
     */
    public boolean isSetTo(String inCode, UserContext inUserContext) {
        String[] settings = getSettings(inUserContext);
        for (int i = 0; i < settings.length; i++) {
            if (settings[i].equals(inCode)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSingleValued() {
        return _isSingleValued;
    }

    public ConfigClassEnum getConfigClass() {
        return _isSingleValued ? ConfigClassEnum.CODE : ConfigClassEnum.CODESET;
    }

    public Object getConfigDefaultValue() {
        return _defaultValue;
    }

    /**
     * Accepts a code, a comma separated list of codes or an array of codes.
     */
    public String value2Str(Object inValue) {
        if (inValue == null) {
            return null;
        }
        if (inValue instanceof Object[]) {
            return StringUtils.join((Object[]) inValue, SEPARATOR);
        }
        return inValue.toString();
    }

    public Object str2Value(String inString) {
        return inString;
    }

    private static String[] split(String inValue) {
        if (StringUtils.isBlank(inValue)) {
            return new String[0];
        }
        List<String> codes = new ArrayList<String>();
        String[] parts = inValue.split(SEPARATOR);
        for (int i = 0; i < parts.length; i++) {
            String code = parts[i].trim();
            if (code.length() > 0) {
                codes.add(code);
            }
        }
        return codes.toArray(new String[codes.size()]);
    }
}
