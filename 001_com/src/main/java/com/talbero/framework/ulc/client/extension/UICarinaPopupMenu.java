package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIPopupMenu;

import javax.swing.JPopupMenu;

/**
 * Extension to UIPopupMenu.
 * <p>
 * This class turns off lightweight popups for the basic popup menu, so it is always shown as a heavyweight popup.
 */
public class UICarinaPopupMenu extends UIPopupMenu {
    public JPopupMenu getBasicPopupMenu() {
        JPopupMenu menu = super.getBasicPopupMenu();
        // This is applied on every access, so any caller gets a heavyweight popup, which can
        // appear above heavyweight components.
        menu.setLightWeightPopupEnabled(false);
        return menu;
    }
}
