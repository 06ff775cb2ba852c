/*
 * Edits a free-text config. Password configs get a password field with no data type, and others
 * get a select-on-focus field whose string data type is capped at the config's max length.
 * validate enforces that length, and getValue maps an empty entry to null.
 */
package com.talbero.carina.configuration.ulc.server.application.view;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.ulc.server.extension.datatype.ULCCarinaStringDataType;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCPasswordField;
import com.solvozo.base.application.ULCTextField;

import org.jetbrains.annotations.Nullable;

public class ConfigEntryPaneString extends AbstractConfigEntryPane {

    public ConfigEntryPaneString(StringConfig inConfig) {
        super(inConfig);

        // The password field gets no data type, so no max length is set on it.
        if (inConfig.isPassword()) {

            _field = new ULCPasswordField();

        } else {

            _field = new ULCSelectOnFocusTextField();
            ULCCarinaStringDataType stringDataType = new ULCCarinaStringDataType();
            stringDataType.setMaxLength(inConfig.getMaxLength());
            _field.setDataType(stringDataType);
        }

        _field.setName(CONFIG_EDIT_FIELD_NAME);
    }

    public ULCComponent getComponent() {
        return _field;
    }

    public void validate() throws BizViolation {

        String value = (String) _field.getValue();

        if (value == null) {
            return;
        }

        StringConfig config = (StringConfig) getConfig();

        // Length is compared to the max: with max 5, "abcdef" (6 characters) fails and "abcde"
        // passes. The exceeds-max-value key is reused with the length limit as its argument.
        if (value.length() > config.getMaxLength()) {
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE,
                    null, getConfig().getConfigId(), value,
                    config.getMaxLength());
        }
    }

    public void setValue(String inValue) {
        _field.setValue(inValue);
    }

    @Nullable
    public String getValue() {
        String value = (String) _field.getValue();
        // An empty string reads back as null, the same as no value.
        return value != null && value.length() > 0 ? value : null;
    }

    private final ULCTextField _field;
}
