/*
 * Edits a boolean config with a true and a false radio button in one group, converting the
 * selection to and from the strings "true" and "false".
 */
package com.talbero.carina.configuration.ulc.server.application.view;

import com.talbero.framework.configuration.Config;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButtonGroup;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCRadioButton;

public class ConfigEntryPaneBoolean extends AbstractConfigEntryPane {

    public ConfigEntryPaneBoolean(Config inConfig) {
        super(inConfig);

        ULCButtonGroup buttonGroup = new ULCButtonGroup();
        _trueButton.setGroup(buttonGroup);
        _falseButton.setGroup(buttonGroup);

        _pane = new ULCBoxPane(false);
        _pane.add(ULCBoxPane.BOX_LEFT_CENTER, _trueButton);
        _pane.add(ULCBoxPane.BOX_LEFT_CENTER, _falseButton);
    }

    public ULCComponent getComponent() {
        return _pane;
    }

    public void setValue(String inValue) {

        // Null, and any text Boolean.valueOf does not read as true (case ignored), selects false;
        // for example "yes" selects false.
        boolean isTrue = inValue != null && Boolean.valueOf(inValue);
        _trueButton.setSelected(isTrue);
        _falseButton.setSelected(!isTrue);
    }

    public String getValue() {
        // Never null: before any setValue both buttons are unselected and "false" is returned.
        return _trueButton.isSelected() ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
    }

    private final ULCBoxPane _pane;
    private final ULCRadioButton _trueButton  = new ULCRadioButton(Boolean.TRUE.toString(), false);
    private final ULCRadioButton _falseButton = new ULCRadioButton(Boolean.FALSE.toString(), false);
}
