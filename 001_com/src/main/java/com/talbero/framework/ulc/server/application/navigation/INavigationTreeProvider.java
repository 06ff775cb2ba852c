package com.talbero.framework.ulc.server.application.navigation;

/**
 * Supplies the navigation tree of the session.
 */
public interface INavigationTreeProvider {

    /**
     * Returns the root of the navigation tree, building it on first use.
     */
    INavigation getRoot();

    /**
     * Returns the resource path the tree is read from.
     */
    String getPath();
}
