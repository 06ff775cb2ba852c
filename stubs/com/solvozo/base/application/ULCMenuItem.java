// Stand-in for the thin-client UI toolkit: menu item, holding a Swing JMenuItem, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.util.KeyStroke;
import com.solvozo.base.application.util.ULCIcon;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Wraps a Swing JMenuItem: non-null text and icon are set, the accelerator is copied onto it, and
 * its enabled flag is the enabling state.
 */
public class ULCMenuItem extends ULCAbstractButton {
    private KeyStroke _accelerator;

    public ULCMenuItem() {
        this(null, null);
    }

    public ULCMenuItem(String inText) {
        this(inText, null);
    }

    public ULCMenuItem(ULCIcon inIcon) {
        this(null, inIcon);
    }

    public ULCMenuItem(String inText, ULCIcon inIcon) {
        if (inText != null) {
            setText(inText);
        }
        if (inIcon != null) {
            setIcon(inIcon);
        }
    }

    public ULCMenuItem(String inText, int inMnemonic) {
        this(inText, null);
        setMnemonic(inMnemonic);
    }

    public ULCMenuItem(IAction inAction) {
        configureFromAction(inAction);
    }

    protected JComponent createSwingComponent() {
        return new JMenuItem();
    }

    public KeyStroke getAccelerator() {
        return _accelerator;
    }

    public void setAccelerator(KeyStroke inKeyStroke) {
        _accelerator = inKeyStroke;
        ((JMenuItem) getSwingComponent()).setAccelerator(inKeyStroke == null ? null : inKeyStroke.toSwing());
    }

    /** A menu item enables its targets while it is enabled itself. */
    public boolean isEnablingState() {
        return getSwingComponent().isEnabled();
    }
}
