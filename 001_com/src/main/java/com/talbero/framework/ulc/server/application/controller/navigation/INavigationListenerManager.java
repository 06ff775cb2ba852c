package com.talbero.framework.ulc.server.application.controller.navigation;

/**
 * Session local list of the navigation selection listeners.
 */
public interface INavigationListenerManager {

    INavigationSelectionListener[] getNavigationListeners();

    void addNavigationListener(INavigationSelectionListener inListener);

    void removeNavigationListener(INavigationSelectionListener inListener);
}
