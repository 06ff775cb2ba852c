package com.talbero.framework.zk.server.context;

import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * StandAloneZkApplicationContextBootstrap returns the application context for the ZK bean factory key.
 */
public class StandAloneZkApplicationContextBootstrap extends BeanFactoryBootstrap {

    private static volatile ConfigurableApplicationContext _appContext;

    /**
     * Static method to get the ZK application context, initializing it on first use.
     *
     * @return The ZK application context
     */
    public static ApplicationContext getApplicationContext() {
        // The unlocked check is a fast path; initializeAppContext repeats it under the class lock
        // so the context is created only once.
        if (_appContext == null) {
            initializeAppContext();
        }
        return _appContext;
    }

    private static synchronized void initializeAppContext() {
        // Rechecked because another thread may have created the context while this one waited for
        // the lock.
        if (_appContext == null)
            _appContext = initializeAppContext(BeanFactoryKeyEnum.ZK.getKey());
    }
}
