/*
 * Shows the Roastery bean factory's beans in the inherited bean table; the factory is cast to
 * ConfigurableListableBeanFactory on construction.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller;

import com.talbero.framework.business.Roastery;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

public final class RoasteryTableViewController extends BeanFactoryTableViewController {

    public RoasteryTableViewController() {
        super((ConfigurableListableBeanFactory)Roastery.getBeanFactory());
    }
}
