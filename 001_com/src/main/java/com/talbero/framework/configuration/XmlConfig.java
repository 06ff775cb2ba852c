package com.talbero.framework.configuration;

import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.portal.UserContext;

/**
 * A config holding an XML document. It has no default document; the setting is null until one is
 * stored.
 */
public class XmlConfig extends AbstractConfig {

    private final boolean _isContentsEditable;

    public XmlConfig(String inModuleId, String inGroupId, String inConfigRawId, String inSequence, boolean inIsContentsEditable, int inMinScope,
                     int inMaxScope, String inFeatureId, String inInitialVersion, String inDeprecatedVersion,
                     String inLifecycleClassName, String inEnablerConfigId) {
        super(inModuleId, inGroupId, inConfigRawId, inSequence, inMinScope, inMaxScope, inFeatureId, inInitialVersion, inDeprecatedVersion,
                inLifecycleClassName, inEnablerConfigId);
        _isContentsEditable = inIsContentsEditable;
    }

    /**
     * @return the XML text effective for the user, or null if none is stored
     */
    public String getSetting(UserContext inUserContext) {
        Object value = getEffectiveSetting(inUserContext);
        return value == null ? null : value.toString();
    }

    /**
     * @return true if the document may be edited in place rather than only replaced
     */
    public boolean isContentsEditable() {
        return _isContentsEditable;
    }

    public ConfigClassEnum getConfigClass() {
        return ConfigClassEnum.XML;
    }

    public Object getConfigDefaultValue() {
        return null;
    }

    public String value2Str(Object inValue) {
        return inValue == null ? null : inValue.toString();
    }

    public Object str2Value(String inString) {
        return inString;
    }
}
