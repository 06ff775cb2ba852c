/*
 * Static accessors that fetch framework event components from the portal application context by
 * fixed bean names and cast them to their interfaces. A further accessor returns a registered bean
 * factory by key from BeanFactoryBootstrap. The private constructor keeps the class from being
 * instantiated.
 */
package com.talbero.framework.events;

import com.talbero.framework.configuration.IFrameworkComponentRefresher;
import com.talbero.framework.events.business.IComponentEventRouter;
import com.talbero.framework.events.handler.IComponentEventManager;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Component Event Bean Utility
 */
public class ComponentEventBeanUtils {

    private ComponentEventBeanUtils() {

    }

    public static IFrameworkComponentRefresher getComponentRefresher() {
        // The cast fails with ClassCastException if the bean registered under this name has
        // another type.
        return (IFrameworkComponentRefresher) PortalApplicationContext.getBean("frameworkComponentRefresher");
    }

    public static IComponentEventManager getComponentEventManager() {
        return (IComponentEventManager) PortalApplicationContext.getBean("componentEventManager");
    }

    public static IComponentEventRouter getComponentEventBizFacade() {
        return (IComponentEventRouter) PortalApplicationContext.getBean("componentEventRouter");
    }

    public static ListableBeanFactory getRegisteredBeanFactory(BeanFactoryKeyEnum inBeanFactoryKey) {
        // Reads the bootstrap's map of registered bean factories with the given key.
        return BeanFactoryBootstrap.getRegisteredBeanFactoryKeys().get(inBeanFactoryKey);
    }
}
