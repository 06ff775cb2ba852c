/*
 * Stores the ApplicationContext that Spring passes in through ApplicationContextAware, so
 * subclasses can read it through the field or the getter; both accessors are final.
 */
package com.talbero.framework.util.context;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationContextException;

public abstract class AbstractApplicationContextAwareBean implements ApplicationContextAware {
    protected ApplicationContext _applicationContext;

    public final ApplicationContext getApplicationContext() {
        return _applicationContext;
    }

    public final void setApplicationContext(ApplicationContext inContext) throws ApplicationContextException {
        _applicationContext = inContext;
    }
}
