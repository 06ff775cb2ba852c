/*
 * Base for JAX-RPC handlers: init keeps the HandlerInfo so getHeaders can report the configured
 * headers, and getWebserviceLifecycle looks up the shared "webserviceLifecycle" bean and binds it
 * to the current message context before subclasses read request details such as credentials,
 * endpoint and operation from it.
 */
package com.talbero.framework.webservice.handlers;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.webservice.lifecycle.IWebserviceFrameworkLifecycleSupport;
import com.talbero.framework.webservice.lifecycle.WebserviceLifecycleException;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;

import org.apache.log4j.Logger;

public abstract class AbstractWebserviceHandler extends GenericHandler {

    public void init(HandlerInfo inHandlerInfo) {
        super.init(inHandlerInfo);
        this._handlerInfo = inHandlerInfo;

    }

    protected IWebserviceFrameworkLifecycleSupport getWebserviceLifecycle(final MessageContext inMessageContext) {
        IWebserviceFrameworkLifecycleSupport lifeCycle = (IWebserviceFrameworkLifecycleSupport)
								Roastery.getBean("webserviceLifecycle");

        // A missing bean is logged and then raised as WebserviceLifecycleException instead of
        // surfacing later as a NullPointerException.
        if (lifeCycle == null) {
            LOGGER.error("Life cycle = 'null'");
            throw new WebserviceLifecycleException("Unexpected exception: Could not get webservice lifecycleSupport. ");
        }

        // The bean is rebound on every call, so the returned object reflects the message context
        // of this call.
        lifeCycle.setAxisMessageContext(inMessageContext);

        return lifeCycle;
    }


    public QName[] getHeaders() {
        // Throws NullPointerException if called before init has stored the HandlerInfo.
        return this._handlerInfo.getHeaders();
    }

	private static final Logger LOGGER = Logger.getLogger(AbstractWebserviceHandler.class);

    private HandlerInfo _handlerInfo;

}
