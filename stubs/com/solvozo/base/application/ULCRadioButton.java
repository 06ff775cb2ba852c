// Stand-in for the thin-client UI toolkit: radio button, holding a Swing JRadioButton, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.util.ULCIcon;

import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class ULCRadioButton extends ULCToggleButton {

    public ULCRadioButton() {
        super();
    }

    public ULCRadioButton(String inText) {
        super(inText);
    }

    public ULCRadioButton(String inText, boolean inSelected) {
        super(inText, inSelected);
    }

    public ULCRadioButton(ULCIcon inIcon) {
        super(inIcon);
    }

    public ULCRadioButton(ULCIcon inIcon, boolean inSelected) {
        super(inIcon, inSelected);
    }

    public ULCRadioButton(String inText, ULCIcon inIcon) {
        super(inText, inIcon);
    }

    public ULCRadioButton(String inText, ULCIcon inIcon, boolean inSelected) {
        super(inText, inIcon, inSelected);
    }

    public ULCRadioButton(IAction inAction) {
        super(inAction);
    }

    protected JComponent createSwingComponent() {
        return new JRadioButton();
    }
}
