/*
 * Edits a long-valued config in a text field with a Long data type. Strings go in through the
 * config's str2Value and come back out through Long.toString, and validate checks the value
 * against the config's bounds.
 */
package com.talbero.carina.configuration.ulc.server.application.view;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.ulc.server.extension.datatype.ULCLongDataType;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTextField;

import org.jetbrains.annotations.Nullable;

public class ConfigEntryPaneNumeric extends AbstractConfigEntryPane {

    public ConfigEntryPaneNumeric(LongConfig inConfig) {
        super(inConfig);
        _field.setName(CONFIG_EDIT_FIELD_NAME);
        ULCLongDataType type = new ULCLongDataType();
        _field.setDataType(type);
    }

    public ULCComponent getComponent() {
        return _field;
    }

    public void validate() throws BizViolation {

        Long value = (Long) _field.getValue();

        // An empty field yields null and passes validation.
        if (value == null) {
            return;
        }

        LongConfig config = (LongConfig) getConfig();

        long longValue = value;

        // Both bounds are inclusive: with min 1 and max 10, 0 fails the min check, 10 passes and
        // 11 fails the max check.
        if (longValue < config.getMinValue()) {
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__SUBCEEDS_MINVALUE,
                    null, getConfig().getConfigId(), longValue,
                    config.getMinValue());
        }
        if (longValue > config.getMaxValue()) {
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE,
                    null, getConfig().getConfigId(), longValue,
                    config.getMaxValue());
        }
    }

    public void setValue(String inValue) {

        if (inValue != null) {
            // The cast assumes str2Value of a LongConfig returns a Long.
            Long value = (Long) getConfig().str2Value(inValue);
            _field.setValue(value);
        } else {
            _field.setValue(null);
        }
    }

    @Nullable
    public String getValue() {
        Long value = (Long) _field.getValue();
        return value != null ? value.toString() : null;
    }

    private final ULCTextField _field = new ULCSelectOnFocusTextField();
}
