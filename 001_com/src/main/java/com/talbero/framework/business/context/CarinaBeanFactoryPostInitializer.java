package com.talbero.framework.business.context;

import com.talbero.framework.util.context.factory.AbstractBeanFactoryPostInitializer;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Checks application context BeanFactory configurations after initialization and logs an error if a required
 * configuration is not present.
 */
public class CarinaBeanFactoryPostInitializer extends AbstractBeanFactoryPostInitializer {

    /**
     *
     * Validations checks of the Spring Bean Context
     * @param inFactory spring bean factory
     */
    public void postInitialize(ListableBeanFactory inFactory) {

        // no point if the factory is not configurable.
        if (inFactory instanceof ConfigurableApplicationContext) {
            // Only a ConfigurableApplicationContext gets checked. Any other factory passes with no
            // check at all.
            ConfigurableApplicationContext appContext = (ConfigurableApplicationContext) inFactory;
            ConfigurableListableBeanFactory lbf = appContext.getBeanFactory();

            // Spring's getBeanDefinition throws if no "auditInterceptor" bean is defined, so that
            // bean must exist.
            BeanDefinition beanDefinition = lbf.getBeanDefinition("auditInterceptor");
            // A singleton definition is logged as an error. If the definition is an
            // AbstractBeanDefinition, it is also switched to non-singleton, so later lookups
            // create new instances.
            if (beanDefinition.isSingleton()) {
                LOGGER.error("You MUST define your auditInterceptor bean as singleton=false. Bean ID=" + beanDefinition.getBeanClassName());
                if (beanDefinition instanceof AbstractBeanDefinition) {
                    ((AbstractBeanDefinition) beanDefinition).setSingleton(false);
                }
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(CarinaBeanFactoryPostInitializer.class);
}
