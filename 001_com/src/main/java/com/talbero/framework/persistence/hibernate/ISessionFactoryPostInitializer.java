package com.talbero.framework.persistence.hibernate;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * A hook for work that needs both the built SessionFactory and other Spring beans.
 */
public interface ISessionFactoryPostInitializer {
    /**
     * Invoked after the SessionFactory is built. Provides access to the Spring bean factory.
     * @param inBeanFactory the Spring bean factory
     */
    void postInitialize(ListableBeanFactory inBeanFactory);
}
