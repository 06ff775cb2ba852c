package com.talbero.framework.ulc.server.application.controller.navigation;

/**
 * Creates the home view controller that fits the look and feel of the session.
 */
public interface IHomeViewControllerFactory {

    IHomeViewController createHomeViewController();
}
