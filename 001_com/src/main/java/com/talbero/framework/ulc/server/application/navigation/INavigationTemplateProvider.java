package com.talbero.framework.ulc.server.application.navigation;

import java.util.List;

/**
 * Supplies the navigation templates by id.
 */
public interface INavigationTemplateProvider {

    /**
     * Returns the template with the given id, or null.
     */
    INavigationTemplate getTemplate(NavigationId inId);

    List getTemplates();

    List getNavigationIds();
}
