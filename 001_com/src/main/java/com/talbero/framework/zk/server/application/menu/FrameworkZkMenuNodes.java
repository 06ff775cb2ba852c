/*
 * Holds MenuId constants for the framework's menus, each created by MenuId.getInstance from a
 * string identical to its field name. Blank lines group them into top-level menus, tab commands,
 * help items and the inspector and debug-info entries.
 */
package com.talbero.framework.zk.server.application.menu;

import com.talbero.framework.ulc.server.application.menu.MenuId;

/**
 * Defines framework UI menu nodes.
 *
 */
public abstract class FrameworkZkMenuNodes {

    /**
     * The private constructor together with abstract means neither instances nor outside
     * subclasses can be made; only the static fields are used.
     */
    private FrameworkZkMenuNodes() {
        //prevent construction
    }

    /**
     * Fields are initialized in textual order when the class first loads. Because they come from a
     * method call they are not compile-time constants, so users read them at run time instead of
     * inlining them.
     */
    public static final MenuId MENU_NODE_FILE = MenuId.getInstance("MENU_NODE_FILE");
    public static final MenuId MENU_NODE_TOOLS = MenuId.getInstance("MENU_NODE_TOOLS");
    public static final MenuId MENU_NODE_WINDOWS = MenuId.getInstance("MENU_NODE_WINDOWS");
    public static final MenuId MENU_NODE_HELP = MenuId.getInstance("MENU_NODE_HELP");

    public static final MenuId MENU_NODE_OPEN_TAB = MenuId.getInstance("MENU_NODE_OPEN_TAB");
    public static final MenuId MENU_NODE_CLOSE_TAB = MenuId.getInstance("MENU_NODE_CLOSE_TAB");
    public static final MenuId MENU_NODE_CLOSE_ALL_TABS_BUT_THIS = MenuId.getInstance("MENU_NODE_CLOSE_ALL_TABS_BUT_THIS");
    public static final MenuId MENU_NODE_CLOSE_ALL_TABS = MenuId.getInstance("MENU_NODE_CLOSE_ALL_TABS");

    public static final MenuId MENU_NODE_SELECT_NEXT_TAB = MenuId.getInstance("MENU_NODE_SELECT_NEXT_TAB");
    public static final MenuId MENU_NODE_SELECT_PREVIOUS_TAB = MenuId.getInstance("MENU_NODE_SELECT_PREVIOUS_TAB");

    public static final MenuId MENU_NODE_UNDOCK_TAB = MenuId.getInstance("MENU_NODE_UNDOCK_TAB");
    public static final MenuId MENU_NODE_UNDOCK_TAB_NEW_WINDOW = MenuId.getInstance("MENU_NODE_UNDOCK_TAB_NEW_WINDOW");
    public static final MenuId MENU_NODE_DUPLICATE_TAB = MenuId.getInstance("MENU_NODE_DUPLICATE_TAB");

    public static final MenuId MENU_NODE_HELP_TOPICS = MenuId.getInstance("MENU_NODE_HELP_TOPICS");
    public static final MenuId MENU_NODE_ABOUT = MenuId.getInstance("MENU_NODE_ABOUT");

    public static final MenuId MENU_NODE_SHOW_INSPECTOR = MenuId.getInstance("MENU_NODE_SHOW_INSPECTOR");
    public static final MenuId MENU_NODE_SHOW_USER_DEBUG_INFO = MenuId.getInstance("MENU_NODE_SHOW_USER_DEBUG_INFO");
}
