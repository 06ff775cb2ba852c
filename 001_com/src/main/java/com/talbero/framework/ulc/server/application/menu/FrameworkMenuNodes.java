/*
 * Holds the shared MenuId constants for the framework's top-level menus (file, tools, windows and
 * help) and their standard entries. Each constant is obtained through MenuId.getInstance with a
 * string equal to its own field name. A menu definition that uses the same string, such as an id
 * attribute read by XMLMenuTemplateProvider, therefore resolves to the very same MenuId object,
 * whichever side registers it first.
 */
package com.talbero.framework.ulc.server.application.menu;

/**
 * Container class providing basic framework nodes/topics.
 *
 */
public abstract class FrameworkMenuNodes
{
  /**
   * The private constructor combined with the abstract modifier keeps the class from being
   * instantiated, so it acts only as a namespace for the constants.
   */
  private FrameworkMenuNodes()
  {
  }

  //
  // File
  //
  public static final MenuId MENU_NODE_FILE = MenuId.getInstance("MENU_NODE_FILE");

  //
  // Tools
  //
  public static final MenuId MENU_NODE_TOOLS = MenuId.getInstance("MENU_NODE_TOOLS");

  //
  // Windows
  //
  public static final MenuId MENU_NODE_WINDOWS = MenuId.getInstance("MENU_NODE_WINDOWS");

  //
  // Help
  //
  public static final MenuId MENU_NODE_HELP = MenuId.getInstance("MENU_NODE_HELP");

  //
  // File topic
  //
  public static final MenuId MENU_NODE_EXIT = MenuId.getInstance("MENU_NODE_EXIT");
  /**
   * Identity comparison between these constants and ids parsed elsewhere works because getInstance
   * returns any MenuId already registered under the same string.
   */
  public static final MenuId MENU_NODE_USER_PREFERENCES = MenuId.getInstance("MENU_NODE_USER_PREFERENCES");
  public static final MenuId MENU_NODE_USER_PASSWORD = MenuId.getInstance("MENU_NODE_USER_PASSWORD");

  //
  // Windows topic
  //
  public static final MenuId MENU_NODE_OPEN_TAB = MenuId.getInstance("MENU_NODE_OPEN_TAB");
  public static final MenuId MENU_NODE_CLOSE_TAB = MenuId.getInstance("MENU_NODE_CLOSE_TAB");
  public static final MenuId MENU_NODE_CLOSE_ALL_TABS_BUT_THIS = MenuId.getInstance("MENU_NODE_CLOSE_ALL_TABS_BUT_THIS");
  public static final MenuId MENU_NODE_CLOSE_ALL_TABS = MenuId.getInstance("MENU_NODE_CLOSE_ALL_TABS");
  public static final MenuId MENU_NODE_SELECT_NEXT_TAB = MenuId.getInstance("MENU_NODE_SELECT_NEXT_TAB");
  public static final MenuId MENU_NODE_SELECT_PREVIOUS_TAB = MenuId.getInstance("MENU_NODE_SELECT_PREVIOUS_TAB");
  public static final MenuId MENU_NODE_UNDOCK_TAB = MenuId.getInstance("MENU_NODE_UNDOCK_TAB");
  public static final MenuId MENU_NODE_DUPLICATE_TAB = MenuId.getInstance("MENU_NODE_DUPLICATE_TAB");
  public static final MenuId MENU_NODE_ADD_TAB_TO_FAVORITES = MenuId.getInstance("MENU_NODE_ADD_TAB_TO_FAVORITES");

  //
  // Help topic
  //
  public static final MenuId MENU_NODE_HELP_TOPICS = MenuId.getInstance("MENU_NODE_HELP_TOPICS");
  public static final MenuId MENU_NODE_ABOUT = MenuId.getInstance("MENU_NODE_ABOUT");

  // Tool Topic
  public static final MenuId MENU_NODE_SHOW_INSPECTOR = MenuId.getInstance("MENU_NODE_SHOW_INSPECTOR");
  public static final MenuId MENU_NODE_SHOW_USER_DEBUG_INFO = MenuId.getInstance("MENU_NODE_SHOW_USER_DEBUG_INFO");

}
