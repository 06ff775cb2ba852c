/*
 * Edits a coded config with one toggle per allowed setting: radio buttons in a shared group for
 * CODE, so only one can be on, and independent check boxes for CODESET. The value is exchanged as
 * a comma-separated string. _toggles[i] belongs to allowedValues[i], so setValue and getValue rely
 * on getAllowedSettings returning the same order on each call.
 */
package com.talbero.carina.configuration.ulc.server.application.view;

import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.ulc.server.extension.ULCCarinaCheckBox;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButtonGroup;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCRadioButton;
import com.solvozo.base.application.ULCToggleButton;

import org.jetbrains.annotations.Nullable;

public class ConfigEntryPaneCodeset extends AbstractConfigEntryPane {

    public ConfigEntryPaneCodeset(CodedConfig inConfig) {
        super(inConfig);

        String[] allowedValues = inConfig.getAllowedSettings();

        _pane = new ULCBoxPane(1, 10);
        _toggles = new ULCToggleButton[allowedValues.length];

        ULCToggleButton toggleButton;
        ULCButtonGroup buttonGroup = new ULCButtonGroup();
        for (int i = 0; i < allowedValues.length; i++) {
            String allowedValue = allowedValues[i];

            // The class is the same on every pass; only radio buttons join the button group.
            if (ConfigClassEnum.CODE.equals(inConfig.getConfigClass())) {
                toggleButton = new ULCRadioButton(allowedValue, false);
                toggleButton.setName(allowedValue);
                toggleButton.setGroup(buttonGroup);
            } else {
                toggleButton = new ULCCarinaCheckBox(allowedValue, false);
                toggleButton.setName(allowedValue);
            }

            _toggles[i] = toggleButton;
            _pane.add(ULCBoxPane.BOX_EXPAND_CENTER, toggleButton);
        }
    }

    public ULCComponent getComponent() {
        return _pane;
    }

    /**
     * Expects a comma-separated list of values to turn on, e.g. "A,B,C". For single-selection codeset should be
     * a single value.
     *
     * @param inValue comma-separated list of values to turn on
     */
    public void setValue(String inValue) {

        String[] allowedValues = ((CodedConfig) getConfig()).getAllowedSettings();

        if (inValue != null) {
            for (int i = 0; i < allowedValues.length; i++) {
                String allowedValue = allowedValues[i];
                // Trims the input, removes spaces around commas and wraps it in commas so only
                // whole entries match. For example " A , C" becomes ",A,C,", which turns on A and
                // C but not AB.
                boolean isOn = ("," + inValue.trim().replaceAll("\\s*,\\s*", ",") + ",").contains("," + allowedValue + ",");
                _toggles[i].setSelected(isOn);
            }
        } else {
            // Null clears every toggle.
            for (int i = 0; i < allowedValues.length; i++) {
                _toggles[i].setSelected(false);
            }
        }
    }

    /**
     * Returns a comma-separated list of values that are turned on, e.g. "B,C" or null if none are on.
     *
     * @return a comma-separated list of values that are turned on
     */
    @Nullable
    public String getValue() {

        String[] allowedValues = ((CodedConfig) getConfig()).getAllowedSettings();

        StringBuilder selection = new StringBuilder();
        // The output follows the allowed-settings order, not the input order: setting "C,A" reads
        // back as "A,C".
        for (int i = 0; i < allowedValues.length; i++) {
            if (_toggles[i].isSelected()) {

                if (selection.length() > 0) {
                    selection.append(',');
                }
                selection.append(allowedValues[i]);
            }
        }
        // Returns null rather than an empty string when nothing is on.
        return selection.length() > 0 ? selection.toString() : null;
    }

    private final ULCBoxPane _pane;
    private final ULCToggleButton[] _toggles;
}
