package com.talbero.framework.ulc.server.application.menu;

/**
 * Supplies the menu tree of the session.
 */
public interface IMenuTreeProvider {

    /**
     * Returns the root of the menu tree, building it on first use.
     */
    IMenu getRoot();
}
