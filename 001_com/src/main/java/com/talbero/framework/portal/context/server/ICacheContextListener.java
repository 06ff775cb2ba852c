/*
 * Lifecycle callbacks for the cache context: set up with a server configuration, then destroyed.
 */
package com.talbero.framework.portal.context.server;

public interface ICacheContextListener {
    String BEAN_ID = "cacheContext";

    void contextInitialized(IServerConfig inServerConfig);
    void contextDestroyed();
}
