package com.talbero.framework.web.service.security;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.NotNull;

/**
 * Establishes the user of a REST request from its credentials, and ends that user's session after the request.
 */
public interface IRESTAuthenticationHandler {

    /**
     * @param inRequest the REST request
     * @return the context of the authenticated user
     * @throws BizViolation if the request carries no valid credentials
     */
    UserContext authenticate(@NotNull HttpServletRequest inRequest) throws BizViolation;

    /**
     * Ends the session of the user that {@link #authenticate(HttpServletRequest)} established.
     */
    void logout(@NotNull UserContext inContext);
}
