/*
 * Gives tests static lookups of navigation and menu templates. Each call fetches the provider bean
 * by name from the standalone application context, then asks it for the template with the given
 * id. Nothing is cached, so every call repeats the bean lookup.
 */
package com.talbero.framework.ulc.server.application;

import com.talbero.framework.ulc.server.application.menu.IMenuTemplate;
import com.talbero.framework.ulc.server.application.menu.IMenuTemplateProvider;
import com.talbero.framework.ulc.server.application.menu.MenuId;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplate;
import com.talbero.framework.ulc.server.application.navigation.INavigationTemplateProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;

/**
 * Shortcut class to be used on test scenarios.
 * It eases getting navigation and menu templates from the stand alone application context.
 */
public class UlcTestUtils {

    public static INavigationTemplate getNavigationTemplate(NavigationId inTemplateId) {
        // The bean is cast to the provider interface, so a bean of another type under this name
        // fails with ClassCastException.
        INavigationTemplateProvider provider = (INavigationTemplateProvider)StandAloneUlcApplicationContextBootstrap.getApplicationContext().getBean("navigationTemplateProvider");
        INavigationTemplate template = provider.getTemplate(inTemplateId);
        return template;
    }

    public static IMenuTemplate getMenuTemplate(MenuId inMenuId) {
        // Same lookup pattern as for navigation templates, using the menuTemplateProvider bean.
        IMenuTemplateProvider provider = (IMenuTemplateProvider)StandAloneUlcApplicationContextBootstrap.getApplicationContext().getBean("menuTemplateProvider");
        IMenuTemplate template = provider.getTemplate(inMenuId);
        return template;

    }
}
