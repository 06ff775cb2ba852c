package com.talbero.framework.presentation.variforms.validation;

import org.apache.log4j.Logger;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

/**
 * Keeps the xpath queries used for variform validation in one place.
 */
public class VariformXpathUtils {

  private static final Logger LOGGER = Logger.getLogger(VariformXpathUtils.class);

  public static XPath X_VARIFORM_ID;  // Restricted to variforms

  public static XPath X_MENUITEM_MENU_ID; // Restricted to top level menu
  public static XPath X_MENUITEM_SUBMENU_MENU_ID; // Restricted to subMenu

  public static XPath X_MENUITEM_USER_ACTION_ID; // Restricted to user actions

  private VariformXpathUtils() {

  }

  static {

    // Validation queries
    try {
      // Each query is compiled in its own try block, so one failure leaves only that field null
      // and the others still usable.
      X_VARIFORM_ID = XPath.newInstance("//variforms/*/@id");
    } catch (JDOMException e) {
      LOGGER.error("Could not initialize XPath variables!");
    }

    try {
      // The trailing /.. returns the menuItem element that carries userActionId, not the attribute
      // itself.
      X_MENUITEM_MENU_ID = XPath.newInstance("//menu/menuItem/@userActionId/..");
    } catch (JDOMException e) {
      LOGGER.error("Could not initialize XPath variables!");
    }

    try {
      X_MENUITEM_SUBMENU_MENU_ID = XPath.newInstance("//menu/subMenu/menuItem/@userActionId/..");
    } catch (JDOMException e) {
      LOGGER.error("Could not initialize XPath variables!");
    }

    try {
      // This is a relative path, so it matches only menuItem children of the context element it is
      // evaluated against.
      X_MENUITEM_USER_ACTION_ID = XPath.newInstance("menuItem/@userActionId");
    } catch (JDOMException e) {
      LOGGER.error("Could not initialize XPath variables!");
    }

  }


}
