// Stand-in for the thin-client UI toolkit: push button, holding a Swing JButton, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.util.ULCIcon;

import javax.swing.JButton;
import javax.swing.JComponent;

public class ULCButton extends ULCAbstractButton {

    public ULCButton() {
        this((String) null, null);
    }

    public ULCButton(String inText) {
        this(inText, null);
    }

    public ULCButton(ULCIcon inIcon) {
        this(null, inIcon);
    }

    public ULCButton(String inText, ULCIcon inIcon) {
        if (inText != null) {
            setText(inText);
        }
        if (inIcon != null) {
            setIcon(inIcon);
        }
    }

    public ULCButton(IAction inAction) {
        configureFromAction(inAction);
    }

    protected JComponent createSwingComponent() {
        return new JButton();
    }

    public boolean isDefaultButton() {
        ULCRootPane root = getRootPane();
        return root != null && root.getDefaultButton() == this;
    }

    /** A push button enables its targets while it is enabled itself. */
    public boolean isEnablingState() {
        return getSwingComponent().isEnabled();
    }

    protected void updateSwingEnabled() {
        super.updateSwingEnabled();
        fireStateChanged();
    }
}
