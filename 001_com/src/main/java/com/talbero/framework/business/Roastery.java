package com.talbero.framework.business;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Static access to the business tier beans and the services they hand out (persistence, metafield
 * dictionary). When a business tier bean factory is registered under the ROASTERY key, beans come
 * from it; otherwise they come from the portal application context, whose ancestors hold the
 * business tier beans.
 */
public class Roastery {

    /**
     * Name of the Hibernate session factory bean. Its presence tells whether persistence runs on
     * Hibernate.
     */
    private static final String HIBERNATE_SESSION_FACTORY_BEAN_ID = "hibernateSessionFactory";
    private static final String HIBERNATE_API_BEAN_ID = "hibernateApi";

    private Roastery() {
    }

    /**
     * @return the business tier bean factory
     */
    public static ListableBeanFactory getBeanFactory() {
        ListableBeanFactory factory = getRegisteredBeanFactory();
        if (factory != null) {
            return factory;
        }
        return PortalApplicationContext.getBeanFactory();
    }

    /**
     * @param inBeanName name of the bean
     * @return the bean; Spring throws NoSuchBeanDefinitionException if it is not defined
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBean(String inBeanName) {
        ListableBeanFactory factory = getRegisteredBeanFactory();
        if (factory != null) {
            return (T) factory.getBean(inBeanName);
        }
        return (T) PortalApplicationContext.getBean(inBeanName);
    }

    /**
     * @param inBeanName    name of the bean
     * @param inRequiredType type the bean must have
     * @return the bean, checked against the required type
     */
    public static <T> T getBean(String inBeanName, Class<T> inRequiredType) {
        return getBeanFactory().getBean(inBeanName, inRequiredType);
    }

    /**
     * Creates a prototype bean with explicit constructor (or factory method) arguments.
     *
     * @param inBeanName name of the bean
     * @param inArgs     arguments for the bean creation
     * @return the new bean
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBean(String inBeanName, Object[] inArgs) {
        return (T) getBeanFactory().getBean(inBeanName, inArgs);
    }

    /**
     * @param inBeanName name of the bean
     * @return true if the business tier (or one of its ancestors) defines the bean
     */
    public static boolean containsBean(String inBeanName) {
        ListableBeanFactory factory = getBeanFactory();
        return factory != null && factory.containsBean(inBeanName);
    }

    /**
     * @return true if persistence runs on Hibernate, that is if a Hibernate session factory is
     *         defined
     */
    public static boolean usesHibernate() {
        return containsBean(HIBERNATE_SESSION_FACTORY_BEAN_ID);
    }

    /**
     * @return the persistence api; the "hibernateApi" bean if defined, otherwise the shared instance
     */
    public static HibernateApi getHibernateApi() {
        if (containsBean(HIBERNATE_API_BEAN_ID)) {
            return (HibernateApi) getBean(HIBERNATE_API_BEAN_ID);
        }
        return HibernateApi.getInstance();
    }

    /**
     * @return the global (unscoped) metafield dictionary
     */
    public static IMetafieldDictionary getMetafieldDictionary() {
        MetafieldDictionaryProvider provider = (MetafieldDictionaryProvider) getBean(MetafieldDictionaryProvider.BEAN_ID);
        return provider.getMetafieldDictionary();
    }

    private static ListableBeanFactory getRegisteredBeanFactory() {
        return BeanFactoryBootstrap.getRegisteredBeanFactoryKeys().get(BeanFactoryKeyEnum.ROASTERY);
    }
}
