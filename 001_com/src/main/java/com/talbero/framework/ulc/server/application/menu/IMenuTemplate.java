package com.talbero.framework.ulc.server.application.menu;

import com.talbero.framework.presentation.view.IconId;

/**
 * Template of a menu item as configured.
 */
public interface IMenuTemplate {

    MenuId getId();

    Character getMnemonic();

    String getAccelerator();

    IconId getIcon();

    /**
     * Returns the bean name of the command of the item.
     */
    String getCommandRef();
}
