/*
 * Fallback editor for unrecognized config classes: a plain text field that takes the string as
 * given and reads it back through the config's value2Str.
 */
package com.talbero.carina.configuration.ulc.server.application.view;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.configuration.Config;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTextField;

import org.jetbrains.annotations.Nullable;

public class ConfigEntryPaneUnknown extends AbstractConfigEntryPane {

    public ConfigEntryPaneUnknown(Config inConfig) {
        super(inConfig);
        _field.setName(CONFIG_EDIT_FIELD_NAME);
    }

    public ULCComponent getComponent() {
        return _field;
    }

    public void setValue(String inValue) {
        _field.setValue(inValue);
    }

    @Nullable
    public String getValue() {

        Object value = _field.getValue();
        // An empty field stays null; otherwise the config converts the field's object to its
        // string form.
        return value != null ? getConfig().value2Str(value) : null;
    }

    private final ULCTextField _field = new ULCSelectOnFocusTextField();
}
