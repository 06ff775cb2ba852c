// Stand-in for the thin-client UI toolkit: two-state button, holding a Swing JToggleButton, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.util.ULCIcon;

import javax.swing.JComponent;
import javax.swing.JToggleButton;

public class ULCToggleButton extends ULCAbstractButton {

    public ULCToggleButton() {
        this(null, null, false);
    }

    public ULCToggleButton(String inText) {
        this(inText, null, false);
    }

    public ULCToggleButton(String inText, boolean inSelected) {
        this(inText, null, inSelected);
    }

    public ULCToggleButton(ULCIcon inIcon) {
        this(null, inIcon, false);
    }

    public ULCToggleButton(ULCIcon inIcon, boolean inSelected) {
        this(null, inIcon, inSelected);
    }

    public ULCToggleButton(String inText, ULCIcon inIcon) {
        this(inText, inIcon, false);
    }

    public ULCToggleButton(String inText, ULCIcon inIcon, boolean inSelected) {
        if (inText != null) {
            setText(inText);
        }
        if (inIcon != null) {
            setIcon(inIcon);
        }
        if (inSelected) {
            setSelected(true);
        }
    }

    public ULCToggleButton(IAction inAction) {
        configureFromAction(inAction);
    }

    protected JComponent createSwingComponent() {
        return new JToggleButton();
    }
}
