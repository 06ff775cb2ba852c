/*
 * Shows the beans of the portal application context's bean factory, reusing the parent
 * controller's table, refresh and diagnostics behavior.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller;

import com.talbero.framework.portal.context.PortalApplicationContext;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

public final class PortalFactoryTableViewController extends BeanFactoryTableViewController {

    public PortalFactoryTableViewController() {
        super((ConfigurableListableBeanFactory)PortalApplicationContext.getBeanFactory());
    }
}
