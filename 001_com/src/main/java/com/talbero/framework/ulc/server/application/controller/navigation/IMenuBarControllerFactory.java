package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.controller.IMenuBarController;

/**
 * Creates the menu bar controller that fits the look and feel of the session.
 */
public interface IMenuBarControllerFactory {

    IMenuBarController createMenuBarController();
}
