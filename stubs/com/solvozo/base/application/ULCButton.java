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

    /**
     * A button that was given a drop-down menu (state "dropDownMenu", with "openMenuToLeft" and
     * "openMenuOffset") opens it below itself when clicked, as its client half does.
     */
    protected JComponent createSwingComponent() {
        final JButton button = new JButton();
        button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                Object menu = getStateUI("dropDownMenu");
                if (menu instanceof ULCPopupMenu) {
                    ULCPopupMenu popupMenu = (ULCPopupMenu) menu;
                    Object offset = getStateUI("openMenuOffset");
                    int x = offset instanceof Integer ? ((Integer) offset).intValue() : 0;
                    if (Boolean.TRUE.equals(getStateUI("openMenuToLeft"))) {
                        x -= popupMenu.getPopupMenu().getPreferredSize().width;
                    }
                    popupMenu.show(ULCButton.this, x, button.getHeight());
                }
            }
        });
        return button;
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
