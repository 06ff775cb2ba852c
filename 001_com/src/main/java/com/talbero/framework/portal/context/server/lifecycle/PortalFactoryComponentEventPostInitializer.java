/*
 * Registers the event handlers found among the Roastery beans with the given factory's component
 * event manager, and then runs the standard component event setup.
 */
package com.talbero.framework.portal.context.server.lifecycle;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.events.handler.ComponentEventPostInitializer;
import com.talbero.framework.events.handler.IComponentEventManager;

import org.springframework.beans.factory.ListableBeanFactory;

public class PortalFactoryComponentEventPostInitializer extends ComponentEventPostInitializer {

    @Override
    public void postInitialize(ListableBeanFactory inBeanFactory) {
        // Find Handlers in Roastery
        IComponentEventManager ceMgr = (IComponentEventManager) inBeanFactory.getBean("componentEventManager");
        // Handlers come from Roastery's factory, not from the one passed in. The superclass call
        // afterwards does its own post-initialization on inBeanFactory.
        ceMgr.registerHandlers(Roastery.getBeanFactory());

        super.postInitialize(inBeanFactory);
    }
}
