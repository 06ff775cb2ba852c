/*
 * Lazily builds one Spring application context from a fixed bean-factory key and hands it out
 * through a static getter.
 */
package com.talbero.framework.presentation.context;

import com.talbero.framework.util.context.BeanFactoryBootstrap;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/**
 *  Singleton context to share throughout the classloader
 */

public class StandAloneTestPrac extends BeanFactoryBootstrap {

    private static volatile ConfigurableApplicationContext _appContext;
    private static final String APP_BEAN_FACTORY_KEY = "com.talbero.app.presentation";

    public static ApplicationContext getApplicationContext() {
        // Unlocked fast path: the volatile field makes a context built by another thread visible
        // here.
        if (_appContext == null) {
            createApplicationContext();
        }
        return _appContext;
    }

    private static synchronized void createApplicationContext() {
        // Checked again under the class lock, so threads that both passed the first check build
        // the context only once.
        if (_appContext == null) {
            _appContext = initializeAppContext(APP_BEAN_FACTORY_KEY);
        }
    }
}
