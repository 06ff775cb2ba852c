/*
 * Edits a coded setting with one toggle per allowed value, read from the config's allowed
 * settings. CODE-class configs get radios in a vertical group, and all other configs get
 * checkboxes. Values go in and out as comma-separated text, kept in the order of the allowed
 * settings.
 */
package com.talbero.carina.configuration.zk.view;

import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.configuration.CodedConfig;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Vbox;

public class ConfigEntryCompCodeset extends AbstractConfigEntryComp {
    private final Checkbox[] _toggles;
    private final Vbox _vbox;

    public ConfigEntryCompCodeset(final CodedConfig inConfig) {
        super(inConfig);
        String[] allowedValues = inConfig.getAllowedSettings();
        _vbox = new Vbox();
        // _toggles runs parallel to getAllowedSettings, so setValue and getValue assume that list
        // keeps the same length and order as when this was built.
        _toggles = new Checkbox[allowedValues.length];
        Radiogroup radioGroup = new Radiogroup();
        radioGroup.setOrient("vertical");
        for (int i = 0; i < allowedValues.length; i++) {
            String allowedValue = allowedValues[i];
            Component component;
            if(ConfigClassEnum.CODE.equals(inConfig.getConfigClass())) {
                component = new Radio(allowedValue);
                radioGroup.appendChild(component);
            } else {
                component = new Checkbox(allowedValue);
                _vbox.appendChild(component);
            }
            // Radio extends Checkbox in ZK, so both kinds of toggle fit this array.
            _toggles[i] = (Checkbox) component;
        }
        // The radio group is added only when it has radios, so non-CODE configs get no empty group
        // under their checkboxes.
        if(!radioGroup.getChildren().isEmpty()) {
            _vbox.appendChild(radioGroup);
        }
    }

    public Component getComponent() {
        return _vbox;
    }

    public void setValue(final String inValue) {
        String[] allowedValues = ((CodedConfig) getConfig()).getAllowedSettings();
        if (inValue != null) {
            for (int i = 0; i < allowedValues.length; i++) {
                String allowedValue = allowedValues[i];
                // A setting is checked when its text equals one of the comma-separated entries
                // in inValue. For example, "A,C" checks A and C.
                boolean isOn = Arrays.asList(inValue.trim().split("\\s*,\\s*")).contains(allowedValue);
                // A null value clears every toggle. Entries that match no allowed setting are
                // ignored.
                _toggles[i].setChecked(isOn);
            }
        } else {
            for (int i = 0; i < allowedValues.length; i++) {
                _toggles[i].setChecked(false);
            }
        }
    }

    @Nullable
    public String getValue() {
        // Checked values are joined in allowed-settings order, whatever order they were given in.
        // With allowed A, B, C and only C and A checked, the result is "A,C". If nothing is
        // checked, the result is null.
        String[] allowedValues = ((CodedConfig) getConfig()).getAllowedSettings();
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < allowedValues.length; i++) {
            if (_toggles[i].isChecked()) {
                if (selection.length() > 0) {
                    selection.append(',');
                }
                selection.append(allowedValues[i]);
            }
        }
        return selection.length() > 0 ? selection.toString() : null;
    }
}
