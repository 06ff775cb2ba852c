/*
 * Looks up the "zkRequestContextFactory" bean from the lazily initialized ZK application context
 * on every call and passes each request-context operation to it unchanged. Session handling
 * therefore depends entirely on which factory is configured as that bean.
 */
package com.talbero.framework.zk.server.context;

import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;
import org.springframework.context.ApplicationContext;

/**
 * SpringZkRequestContextFactory defers the request context factory methods to the Spring provided instance.
 */
public class SpringZkRequestContextFactory extends ZkRequestContextFactory {

    /**
     * {@inheritDoc}
     */
    @Override
    public ZkRequestContext getZkRequestContext() {
        IZkRequestContextFactory factory = lookupFactory();
        return factory.getZkRequestContext();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UserContext getRequestContextInitParameters() {
        IZkRequestContextFactory factory = lookupFactory();
        return factory.getRequestContextInitParameters();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRequestContextInitParameters(UserContext inUserContext) {
        IZkRequestContextFactory factory = lookupFactory();
        factory.setRequestContextInitParameters(inUserContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void switchToChildContext(@NotNull UserContext inChildUserContext) {
        IZkRequestContextFactory factory = lookupFactory();
        factory.switchToChildContext(inChildUserContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetToOriginalContext() {
        IZkRequestContextFactory factory = lookupFactory();
        factory.resetToOriginalContext();
    }

    /**
     * The lookup is repeated on each call rather than cached; the first call triggers creation of
     * the ZK application context.
     */
    private IZkRequestContextFactory lookupFactory() {
        ApplicationContext applContext = StandAloneZkApplicationContextBootstrap.getApplicationContext();
        return applContext.getBean("zkRequestContextFactory", IZkRequestContextFactory.class);
    }
}
