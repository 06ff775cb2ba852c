package com.talbero.framework.util.resolver;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;

import java.io.Serializable;

/**
 * Middleware between client code and N4 internals.
 */
public interface N4Resolver {

    /**
     * Uses every default unchanged, so beans come straight from the static Roastery and Portal
     * lookups.
     */
    static N4Resolver SYSTEM = new N4Resolver() {

    };

    /**
     * Returns hibernate api from Roastery.
     *
     * @return HibernateApi instance
     */
    default HibernateApi getHibernateApi() {
        // Resolved through getBean on this instance, so a subclass that overrides getBean also
        // changes the source of entities and downcasts.
        return this.<HibernateApi>getRoasteryBean("hibernateApi");
    }

    /**
     * Returns entity by Id (or {@code null} if entity was not found).
     *
     * @param inPersistentClass entity type
     * @param inPrimaryKey      entity identifier
     * @param <T>               entity type
     * @return entity with specified id or {@code null}
     */
    default <T> T getEntity(final Class<T> inPersistentClass, final Serializable inPrimaryKey) {
        // The cast is unchecked; a stored object of another type fails only where the caller uses
        // it.
        return (T) this.getHibernateApi().get(inPersistentClass, inPrimaryKey);
    }

    /**
     * Returns entity proxy by classType and Id.
     * <p/>
     * {@literal <p>}<b>Warning:</b> No checks for existence. Use this method only when you know that entity for sure exist
     * and you don't need actual data from it.{@literal <p>}
     *
     * @param inPersistentClass entity type
     * @param inPrimaryKey      entity identifier
     * @return entity proxy
     */
    default <T> T loadEntity(final Class inPersistentClass, final Serializable inPrimaryKey) {
        return (T) this.getHibernateApi().load(inPersistentClass, inPrimaryKey);
    }

    /**
     * Returns bean from Portal
     *
     * @param inBeanName of the bean
     * @return bean instance
     */
    default <T> T getPortalBean(final String inBeanName) {
        return this.<T>getBean(BeanFactoryKeyEnum.PORTAL, inBeanName);
    }

    /**
     * Retrieves bean from the roastery.
     *
     * @param inBeanName - name of a bean to be looked up.
     * @return bean instance
     */
    default <T> T getRoasteryBean(final String inBeanName) {
        return this.<T>getBean(BeanFactoryKeyEnum.ROASTERY, inBeanName);
    }

    /**
     * General way to get beans.
     *
     * @param inFactoryKey bean factory type key
     * @param inBeanName   of the bean
     * @return bean instance
     */
    default <T> T getBean(final BeanFactoryKeyEnum inFactoryKey, final String inBeanName) {
        // Only ROASTERY and PORTAL are handled; any other key throws
        // UnsupportedOperationException.
        switch (inFactoryKey) {
            case ROASTERY:
                return Roastery.getBean(inBeanName);
            case PORTAL:
                return PortalApplicationContext.getBean(inBeanName);
            default:
                throw new UnsupportedOperationException("Unsupported bean factory key " + inFactoryKey);
        }
    }

    /**
     * Hibernate.downcast
     *
     * @param inEntity entity to be downcast
     * @param inClass  class to downcast to
     * @param <T>      type of class to downcast to
     * @return downcast object
     */
    @SuppressWarnings("unchecked")
    default <T> T downcast(final HibernatingEntity inEntity, final Class<T> inClass) {
        // A null entity passes through as null instead of throwing.
        if (inEntity == null) {
            return null;
        }
        // Class.cast throws ClassCastException for an object of the wrong type and passes null
        // through, so the null check below catches a null result from the api.
        final T result = inClass.cast(this.getHibernateApi().downcast(inEntity, inClass));
        if (result == null) {
            throw new ClassCastException("Hibernate.downcast fails, cannot cast: " + inEntity.getClass().getSimpleName() + " to " + inClass.getSimpleName());
        }
        return result;
    }

}
