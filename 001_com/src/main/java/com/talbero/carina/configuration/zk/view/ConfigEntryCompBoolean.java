/*
 * Edits a true/false setting with a two-choice radio group. Any input other than "true" in any
 * letter case selects false, and reading the group always returns "true" or "false".
 */
package com.talbero.carina.configuration.zk.view;

import com.talbero.framework.configuration.Config;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;

public class ConfigEntryCompBoolean extends AbstractConfigEntryComp {
    private final Radiogroup _field;
    private final Radio _trueButton;
    private final Radio _falseButton;

    public ConfigEntryCompBoolean(final Config inConfig) {
        super(inConfig);
        _trueButton = new Radio(Boolean.TRUE.toString());
        _falseButton = new Radio(Boolean.FALSE.toString());
        _field = new Radiogroup();
        _field.appendChild(_trueButton);
        _field.appendChild(_falseButton);
    }

    public Component getComponent() {
        return _field;
    }

    public void setValue(final String inValue) {
        // Boolean.valueOf ignores case, so "TRUE" selects true while null, "" or "yes" select
        // false.
        boolean isTrue = inValue != null && Boolean.valueOf(inValue);
        _trueButton.setSelected(isTrue);
        _falseButton.setSelected(!isTrue);
    }

    public String getValue() {
        return _trueButton.isSelected() ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
    }
}
