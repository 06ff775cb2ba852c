/*
 * A button that opens a drop-down popup menu when clicked. The menu appears just below the button,
 * shifted horizontally by a configurable offset. When the open-to-left flag is set, it is also
 * shifted left by the menu's own preferred width.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIButton;
import com.solvozo.base.client.UIPopupMenu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public final class UIDropDownButton
        extends UIButton {

    private UIPopupMenu _dropDownMenu;
    private boolean _openMenuToLeft;
    private int _openMenuOffset;

    public void setDropDownMenu(UIPopupMenu inDropDownMenu) {
        _dropDownMenu = inDropDownMenu;
    }

    public void setOpenMenuToLeft(boolean inOpenMenuToLeft) {
        _openMenuToLeft = inOpenMenuToLeft;
    }

    public void setOpenMenuOffset(int inOpenMenuOffset) {
        _openMenuOffset = inOpenMenuOffset;
    }

    protected void postInitializeState() {
        super.postInitializeState();

        getBasicButton()
                .addActionListener(new MyActionListener());
    }

    /**
     * Without a menu set, a click does nothing beyond the button's normal action handling.
     */
    private class MyActionListener
            implements ActionListener {

        public void actionPerformed(ActionEvent inEvent) {
            if (_dropDownMenu == null) {
                return;
            }

            JPopupMenu basicPopupMenu =
                    _dropDownMenu.getBasicPopupMenu();
            Component basicButton = getBasicButton();
            int currentWidth = (int) basicPopupMenu.getPreferredSize().getWidth();
            // Opening to the left puts the menu's right edge at the offset; e.g. a menu 120 wide
            // with offset 30 gives x = -90.
            int widthOffset = _openMenuToLeft
                    ? -currentWidth
                    : 0;

            // A y value equal to the button height places the menu's top edge at the button's
            // bottom edge.
            basicPopupMenu.show(basicButton,
                                _openMenuOffset + widthOffset,
                                basicButton.getHeight());
        }
    }
}
