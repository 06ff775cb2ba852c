/*
 * Edits a text setting in a full-width textbox, masked as a password when the config says so.
 * validate rejects text longer than the config's maximum length. Empty text is returned as null,
 * so empty and missing values are treated alike.
 */
package com.talbero.carina.configuration.zk.view;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.configuration.StringConfig;
import com.talbero.framework.util.BizViolation;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Textbox;

public class ConfigEntryCompString extends AbstractConfigEntryComp {
    private final Textbox _field;

    public ConfigEntryCompString(final StringConfig inConfig) {
        super(inConfig);
        _field = new Textbox();
        if (inConfig.isPassword()) {
            _field.setType("password");
        }
        _field.setWidth("100%");
    }

    public Component getComponent() {
        return _field;
    }

    public void validate() throws BizViolation {
        String value = _field.getValue();
        if (value == null) {
            return;
        }
        StringConfig config = (StringConfig) getConfig();
        // The limit is inclusive. With a maximum length of 5, "abcde" passes and "abcdef" (six
        // characters) fails.
        if (value.length() > config.getMaxLength()) {
            throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE, null,
                    getConfig().getConfigId(), value, config.getMaxLength());
        }
    }

    public void setValue(final String inValue) {
        _field.setValue(inValue);
    }

    @Nullable
    public String getValue() {
        String value = _field.getValue();
        // An empty string becomes null, so clearing the box reads back the same as never setting
        // it.
        return (value != null && value.length() > 0) ? value : null;
    }
}
