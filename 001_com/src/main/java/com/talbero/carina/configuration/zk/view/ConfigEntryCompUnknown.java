/*
 * Fallback editor, chosen by ConfigurationSettingForm for an unrecognized config class: a plain
 * full-width Textbox whose text is passed back through the config's value2Str, with a null value
 * staying null.
 */
package com.talbero.carina.configuration.zk.view;

import com.talbero.framework.configuration.Config;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Textbox;

public class ConfigEntryCompUnknown extends AbstractConfigEntryComp {

    public ConfigEntryCompUnknown(Config inConfig) {
        super(inConfig);
        _field.setWidth("100%");
    }

    @Override
    public Component getComponent() {
        return _field;
    }

    @Override
    public void setValue(String inValue) {
        _field.setValue(inValue);
    }

    @Override
    @Nullable
    public String getValue() {
        Object value = _field.getValue();
        return value != null ? getConfig().value2Str(value) : null;
    }

    private final Textbox _field = new Textbox();
}
