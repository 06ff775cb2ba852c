package com.talbero.framework.ulc.server.application.menu;

import java.util.List;

/**
 * Supplies the menu templates by id.
 */
public interface IMenuTemplateProvider {

    /**
     * Returns the template with the given id, or null.
     */
    IMenuTemplate getTemplate(MenuId inId);

    List getTemplates();

    List getMenuIds();
}
