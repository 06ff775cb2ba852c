/*
 * Holds a single ULC ApplicationContext in a static field, built on first request from the ULC
 * bean-factory key through the inherited initializeAppContext(String).
 */
package com.talbero.framework.ulc.server.context;

import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/*
 * Lazily bootstraps and holds the ULC ApplicationContext.
 */
public class StandAloneUlcApplicationContextBootstrap extends BeanFactoryBootstrap {

    private static volatile ConfigurableApplicationContext _appContext;

    public static ApplicationContext getApplicationContext() {
        // The unlocked check on the volatile field keeps later reads free of locking. The second
        // check under the lock stops two threads that both saw null from building the context
        // twice.
        if (_appContext == null) {
            initializeAppContext();
        }
        return _appContext;
    }

    private static synchronized void initializeAppContext() {
        if (_appContext == null) {
            _appContext = initializeAppContext(BeanFactoryKeyEnum.ULC.getKey());
        }
    }
}
