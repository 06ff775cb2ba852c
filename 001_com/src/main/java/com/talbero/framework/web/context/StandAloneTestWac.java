package com.talbero.framework.web.context;

import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Bootstraps a stand-alone ApplicationContext for tests, using the mobile and struts bean factory key.
 *
  */
public class StandAloneTestWac extends BeanFactoryBootstrap {

    /**
     * Get a platform context, if one has already been set, it will return that
     * @return the application context
     */

    public static ApplicationContext getApplicationContext() {

        // Unlocked fast path. createApplicationContext checks again under the class lock, so only
        // one context is ever built.
        if (_appContext == null) {
            createApplicationContext();
        }

        return _appContext;
    }

    /**
     * Create the AppContext one time.
     */

    private static synchronized void createApplicationContext() {
        if (_appContext == null) {
            _appContext = initializeAppContext(BeanFactoryKeyEnum.MOBILE_AND_STRUTS.getKey());

        }
    }

    private static ConfigurableApplicationContext _appContext;

    /**
     * The cast is unchecked, so a bean of the wrong type fails with ClassCastException where the
     * caller uses it.
     */
    public static <T> T getBean(String inBeanName) {
        return (T) getApplicationContext().getBean(inBeanName);
    }
}
