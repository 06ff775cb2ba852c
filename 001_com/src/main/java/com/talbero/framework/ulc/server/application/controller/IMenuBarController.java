package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;

import java.util.List;

/**
 * Controls the menu bar of the main window. Menus are added in groups under a key (e.g. the navigation node that
 * contributes them) so that they can be removed together.
 */
public interface IMenuBarController extends IPanelController {

    /**
     * Adds the menus under the key, before the menu named {@code inRelativeToMenu} or at the end when it is null.
     */
    void addMenus(Object inKey, List inMenus, String inRelativeToMenu);

    boolean containsMenus(Object inKey);

    List getMenus(Object inKey);

    List getKeys();
}
