/*
 * Holds the theme's fixed RGB palette as shared constants. As ColorUIResource values they are
 * marked as look-and-feel defaults, so Swing can replace them on a look-and-feel change, while
 * colors an application sets explicitly are kept.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

/**
 * Contains colors for the Navis Application Theme.
 * 
 */
public class NavisLookAndFeelColors {

    /**
     * The private constructor prevents instances; only the static fields are meant to be used.
     */
    private NavisLookAndFeelColors() {
        // do nothing - this is a utility class and should not be instantiated
    }

    public static final ColorUIResource DEFAULT_BACKGROUND_COLOR = new ColorUIResource(219,223,230);
    public static final ColorUIResource DEFAULT_FOREGROUND_COLOR = new ColorUIResource(0, 0, 0);
    public static final ColorUIResource DISABLED_FOREGROUND_COLOR = new ColorUIResource(128, 128, 128);

    /**
     * Selection background and FOCUS_COLOR have the same RGB (182,252,61), so selection and focus
     * highlights match; changing one alone breaks that match.
     */
    public static final ColorUIResource SELECTION_BACKGROUND_COLOR = new ColorUIResource(182,252,61);
    public static final ColorUIResource SELECTION_FOREGROUND_COLOR = new ColorUIResource(0, 0, 0);

    public static final ColorUIResource FOCUS_COLOR = new ColorUIResource(182, 252, 61);

    /**
     * Menus invert the default scheme, with black background and white text. Menu items use white
     * background and black text, and both share the selected green (78,174,70).
     */
    public static final ColorUIResource MENU_BACKGROUND_COLOR = new ColorUIResource(0, 0, 0);
    public static final ColorUIResource MENU_FOREGROUND_COLOR = new ColorUIResource(255, 255, 255);
    /**
     * The same value (205,211,226) is used for disabled menu text, disabled menu item text and the
     * separator foreground.
     */
    public static final ColorUIResource MENU_DISABLED_FOREGROUND_COLOR = new ColorUIResource(205, 211, 226);
    public static final ColorUIResource SELECTED_MENU_BACKGROUND_COLOR = new ColorUIResource(78,174,70);
    public static final ColorUIResource SELECTED_MENU_FOREGROUND_COLOR = new ColorUIResource(255, 255, 255);
    public static final ColorUIResource MENU_ITEM_BACKGROUND_COLOR = new ColorUIResource(255, 255, 255);
    public static final ColorUIResource MENU_ITEM_FOREGROUND_COLOR = new ColorUIResource(0, 0, 0);
    public static final ColorUIResource MENU_ITEM_DISABLED_FOREGROUND_COLOR = new ColorUIResource(205, 211, 226);
    public static final ColorUIResource SELECTED_MENU_ITEM_BACKGROUND_COLOR = new ColorUIResource(78,174,70);
    public static final ColorUIResource SELECTED_MENU_ITEM_FOREGROUND_COLOR = new ColorUIResource(255, 255, 255);
    public static final ColorUIResource MENU_SEPARATOR_BACKGROUND_COLOR = new ColorUIResource(255, 255, 255);
    public static final ColorUIResource MENU_SEPARATOR_FOREGROUND_COLOR = new ColorUIResource(205, 211, 226);

    /**
     * Popup borders share one grey (134,134,134), and the scroll pane, text field and password
     * borders share a slightly different one (132,130,132).
     */
    public static final ColorUIResource MENU_POPUP_BORDER_COLOR = new ColorUIResource(134, 134, 134);

    public static final ColorUIResource COMBOBOX_POPUP_BORDER_COLOR = new ColorUIResource(134, 134, 134);

    public static final ColorUIResource SCROLLPANE_BORDER_COLOR = new ColorUIResource(132, 130, 132);

    public static final ColorUIResource TEXTFIELD_BORDER_COLOR = new ColorUIResource(132, 130, 132);
    public static final ColorUIResource PASSWORD_BORDER_COLOR = new ColorUIResource(132, 130, 132);

    public static final ColorUIResource TABLE_GRID_COLOR = new ColorUIResource(214, 219, 233);

    /**
     * Every content area background below is pure white, which sets it apart from
     * DEFAULT_BACKGROUND_COLOR.
     */
    public static final ColorUIResource LIST_BACKGROUND_COLOR = new ColorUIResource(255, 255, 255);
    public static final ColorUIResource TABLE_BACKGROUND_COLOR = new ColorUIResource(255, 255, 255);
    public static final ColorUIResource TREE_BACKGROUND_COLOR = new ColorUIResource(255, 255, 255);
    public static final ColorUIResource COMBOBOX_BACKGROUND_COLOR = new ColorUIResource(255, 255, 255);
    public static final ColorUIResource TEXTFIELD_BACKGROUND_COLOR = new ColorUIResource(255, 255, 255);
    public static final ColorUIResource TEXTAREA_BACKGROUND_COLOR = new ColorUIResource(255, 255, 255);
    public static final ColorUIResource PASSWORD_BACKGROUND_COLOR = new ColorUIResource(255, 255, 255);
    public static final ColorUIResource VIEWPORT_BACKGROUND_COLOR = new ColorUIResource(255, 255, 255);

    /**
     * Color.decode parses the hex string: 0xFBFBFC is (251,251,252) and 0xDBE0E9 is (219,224,233).
     * The high value is close to DEFAULT_BACKGROUND_COLOR but not equal to it.
     */
    public static final ColorUIResource GADGET_BORDER_FILL_COLOR_LOW = new ColorUIResource(Color.decode("0xFBFBFC"));
    public static final ColorUIResource GADGET_BORDER_FILL_COLOR_HIGH = new ColorUIResource(Color.decode("0xDBE0E9"));
}
