/*
 * Lets an implementor hold an N4Resolver and forwards each resolver method to it, so a different
 * resolver, such as one that overrides beans, can be swapped in through setN4Resolver. Every
 * default method calls getN4Resolver() on each invocation. A resolver must therefore be available
 * before any call, or the call throws a NullPointerException.
 */
package com.talbero.framework.util.resolver;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;

import java.io.Serializable;

/**
 * Interface which stores N4Resolver instance and delegates calls to it.
 */
public interface HasN4Resolver extends N4Resolver {

    /**
     * Returns the delegate used by all default methods below. It is read on every call, so
     * replacing it takes effect at once.
     */
    N4Resolver getN4Resolver();

    /**
     * Replaces the delegate, and later calls through this interface go to the new resolver.
     */
    void setN4Resolver(N4Resolver inResolver);

    /**
     * {@inheritDoc}
     *
     * @see N4Resolver#getHibernateApi()
     */
    @Override
    default HibernateApi getHibernateApi() {
        // Forwards to the delegate instead of using the inherited lookup, so any HibernateApi
        // override the delegate holds is honoured here too.
        return this.getN4Resolver().getHibernateApi();
    }

    /**
     * {@inheritDoc}
     *
     * @see N4Resolver#getEntity(Class, Serializable)
     */
    @Override
    default <T> T getEntity(final Class<T> inPersistentClass, final Serializable inPrimaryKey) {
        return this.getN4Resolver().getEntity(inPersistentClass, inPrimaryKey);
    }

    /**
     * {@inheritDoc}
     *
     * @see N4Resolver#loadEntity(Class, Serializable)
     */
    @Override
    default <T> T loadEntity(final Class inPersistentClass, final Serializable inPrimaryKey) {
        // Keeps the raw Class parameter of N4Resolver.loadEntity, so the caller chooses the result
        // type T and it is not checked against the class.
        return this.getN4Resolver().loadEntity(inPersistentClass, inPrimaryKey);
    }

    /**
     * {@inheritDoc}
     *
     * @see N4Resolver#getPortalBean(String)
     */
    @Override
    default <T> T getPortalBean(final String inBeanName) {
        return this.getN4Resolver().getPortalBean(inBeanName);
    }

    /**
     * {@inheritDoc}
     *
     * @see N4Resolver#getRoasteryBean(String)
     */
    @Override
    default <T> T getRoasteryBean(final String inBeanName) {
        return this.getN4Resolver().getRoasteryBean(inBeanName);
    }

    /**
     * {@inheritDoc}
     *
     * @see N4Resolver#getBean(BeanFactoryKeyEnum, String)
     */
    @Override
    default <T> T getBean(final BeanFactoryKeyEnum inFactoryKey, final String inBeanName) {
        return this.getN4Resolver().getBean(inFactoryKey, inBeanName);
    }

    /**
     * {@inheritDoc}
     *
     * @see N4Resolver#downcast(HibernatingEntity, Class)
     */
    @Override
    default <T> T downcast(final HibernatingEntity inEntity, final Class<T> inClass) {
        // The delegate decides how null entities and failed casts are handled, and this method
        // adds no checks of its own.
        return this.getN4Resolver().downcast(inEntity, inClass);
    }


}
