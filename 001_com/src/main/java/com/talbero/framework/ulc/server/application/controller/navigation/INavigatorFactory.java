package com.talbero.framework.ulc.server.application.controller.navigation;

/**
 * Creates the navigator that fits the look and feel of the session.
 */
public interface INavigatorFactory {

    INavigator createNavigator();
}
