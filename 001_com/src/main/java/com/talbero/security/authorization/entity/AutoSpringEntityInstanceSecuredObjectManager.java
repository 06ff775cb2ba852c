/*
 * Collects every AbstractQueryBasedPrivilegeManager bean visible from the topmost bean factory,
 * including its ancestors, and installs them as this composite's managers. setTopmostBeanFactory
 * must run before init, otherwise init passes a null factory.
 */
package com.talbero.security.authorization.entity;

import com.talbero.framework.util.context.TopmostBeanFactoryAware;
import com.talbero.security.authorization.securable.CompositeSecuredObjectManager;
import com.talbero.security.authorization.securable.ISecuredObjectManager;

import java.util.List;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Spring configuration for finding all the AbstractQueryBasedPrivilegeManager beans automatically
 *
 *
 */
public class AutoSpringEntityInstanceSecuredObjectManager extends CompositeSecuredObjectManager implements TopmostBeanFactoryAware {

    public void init() {
        // find all managers and set to my parent
        List<ISecuredObjectManager>
                managers = AbstractQueryBasedPrivilegeManager.getManagers(_factory);
        setManagers(managers);
    }

    public void setTopmostBeanFactory(ListableBeanFactory beanFactory) {
        _factory = beanFactory;
    }

    /**
     * Set through setTopmostBeanFactory and read only in init.
     */
    ListableBeanFactory _factory;

}
