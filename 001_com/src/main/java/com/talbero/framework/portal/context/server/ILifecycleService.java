package com.talbero.framework.portal.context.server;

/**
 * Portal Lifecycle Service allows bean to be notified when the Portal has properly initialized and the data loader has run.
 *
 */
public interface ILifecycleService {

    /**
     * Given status of lifecycle hook, should the initialization of the server context abort at this stage in initialization
     */
    boolean abortOnInitError();

    void initialize(IServerConfig inServerConfig);

    boolean hasInitialized();


    /**
     * Lets the caller record the outcome so that hasInitialized can report it later.
     */
    void setInitialized(boolean inInitialized);

    void dispose(IServerConfig inServerConfig);
}
