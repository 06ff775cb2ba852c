/*
 * Base for JAX-RPC service endpoints: the container passes its endpoint context to init, which
 * keeps it in a field, and subclasses later read the per-request UserContext from that context's
 * message context. init must run before getUserContext, because getUserContext dereferences the
 * stored context without a null check.
 */
package com.talbero.framework.webservice;

import com.talbero.framework.portal.UserContext;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractWebservice implements ServiceLifecycle {


    @Nullable
    protected UserContext getUserContext() {
        UserContext userContext = null;
        // Returns null when there is no current message context or when nothing, such as
        // CredentialAuthenticatorHandler, stored a "UserContext" property on it.
        MessageContext messageContext = getServletEndpointContext().getMessageContext();
        if (messageContext != null) {
            // A property of any other type makes this cast throw ClassCastException.
            userContext = (UserContext) messageContext.getProperty("UserContext");
        }
        return userContext;
    }

    /**
     * Stores the servlet endpoint context; any other context type is rejected.
     *
     * @param inContext the servlet endpoint context
     * @throws ServiceException if inContext is not a ServletEndpointContext
     */
    public void init(Object inContext) throws ServiceException {
        if (!(inContext instanceof ServletEndpointContext)) {
            throw new ServiceException("AbstractWebservice needs ServletEndpointContext, not [" + inContext + "]");
        }
        _servletEndpointContext = (ServletEndpointContext)inContext;
    }

    public void destroy()
    {

    }

    /**
     * Gets servletEndpointContext
     */
    protected final ServletEndpointContext getServletEndpointContext()
    {
        return _servletEndpointContext;
    }

    private ServletEndpointContext _servletEndpointContext;
}
