package com.talbero.framework.zk.server.context;

import com.talbero.framework.portal.UserContext;

import org.jetbrains.annotations.NotNull;

/**
 * Creates and holds the {@link ZkRequestContext} of the current ZK session.
 */
public interface IZkRequestContextFactory {

    /**
     * @return the request context of the current ZK session
     */
    ZkRequestContext getZkRequestContext();

    /**
     * @return the user context the request context of the current session is built with
     */
    UserContext getRequestContextInitParameters();

    /**
     * Sets the user context the request context of the current session is built with.
     *
     * @param inUserContext the authenticated user's context
     */
    void setRequestContextInitParameters(UserContext inUserContext);

    /**
     * Makes the session work in a child context (e.g. another scope) until {@link #resetToOriginalContext()}.
     *
     * @param inChildUserContext the user context of the child
     */
    void switchToChildContext(@NotNull UserContext inChildUserContext);

    /**
     * Returns the session to the context it had before {@link #switchToChildContext(UserContext)}.
     */
    void resetToOriginalContext();
}
