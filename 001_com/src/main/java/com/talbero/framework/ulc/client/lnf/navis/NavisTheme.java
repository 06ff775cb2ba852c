/*
 * Each getter replaces a SkyBlue colour with a fixed constant from NavisLookAndFeelColors, so the
 * theme holds no state and each call returns the same shared instance. The values are
 * ColorUIResource, which Swing treats as look-and-feel defaults, so switching the look and feel
 * replaces them, while colours that code sets directly on a component stay.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import com.jgoodies.looks.plastic.theme.SkyBlue;

import javax.swing.plaf.ColorUIResource;

/**
 * Plastic theme of the Navis look and feel: the sky blue theme with the Navis colours for controls, menus,
 * selections and focus.
 */
public class NavisTheme extends SkyBlue {

    public String getName() {
        return "Navis";
    }

    public ColorUIResource getControl() {
        return NavisLookAndFeelColors.DEFAULT_BACKGROUND_COLOR;
    }

    public ColorUIResource getControlTextColor() {
        return NavisLookAndFeelColors.DEFAULT_FOREGROUND_COLOR;
    }

    public ColorUIResource getInactiveControlTextColor() {
        return NavisLookAndFeelColors.DISABLED_FOREGROUND_COLOR;
    }

    public ColorUIResource getMenuDisabledForeground() {
        return NavisLookAndFeelColors.MENU_ITEM_DISABLED_FOREGROUND_COLOR;
    }

    /**
     * The selection background and the text colour drawn on it are a matched pair; change them
     * together to keep selected text readable.
     */
    public ColorUIResource getTextHighlightColor() {
        return NavisLookAndFeelColors.SELECTION_BACKGROUND_COLOR;
    }

    public ColorUIResource getHighlightedTextColor() {
        return NavisLookAndFeelColors.SELECTION_FOREGROUND_COLOR;
    }

    public ColorUIResource getFocusColor() {
        return NavisLookAndFeelColors.FOCUS_COLOR;
    }

    public ColorUIResource getMenuBackground() {
        return NavisLookAndFeelColors.MENU_BACKGROUND_COLOR;
    }

    public ColorUIResource getMenuForeground() {
        return NavisLookAndFeelColors.MENU_FOREGROUND_COLOR;
    }

    public ColorUIResource getMenuSelectedBackground() {
        return NavisLookAndFeelColors.SELECTED_MENU_BACKGROUND_COLOR;
    }

    public ColorUIResource getMenuSelectedForeground() {
        return NavisLookAndFeelColors.SELECTED_MENU_FOREGROUND_COLOR;
    }

    /**
     * Menu items have their own background and selected pair, separate from the menu colours
     * above, so top-level menus and their items can differ.
     */
    public ColorUIResource getMenuItemBackground() {
        return NavisLookAndFeelColors.MENU_ITEM_BACKGROUND_COLOR;
    }

    public ColorUIResource getMenuItemSelectedBackground() {
        return NavisLookAndFeelColors.SELECTED_MENU_ITEM_BACKGROUND_COLOR;
    }

    public ColorUIResource getMenuItemSelectedForeground() {
        return NavisLookAndFeelColors.SELECTED_MENU_ITEM_FOREGROUND_COLOR;
    }

    /**
     * Separator lines are drawn in two colours, both taken from the menu separator constants.
     */
    public ColorUIResource getSeparatorBackground() {
        return NavisLookAndFeelColors.MENU_SEPARATOR_BACKGROUND_COLOR;
    }

    public ColorUIResource getSeparatorForeground() {
        return NavisLookAndFeelColors.MENU_SEPARATOR_FOREGROUND_COLOR;
    }
}
