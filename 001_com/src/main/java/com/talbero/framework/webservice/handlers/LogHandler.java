package com.talbero.framework.webservice.handlers;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.webservice.handlers.logstrategies.ILogStrategy;
import com.talbero.framework.webservice.lifecycle.IWebserviceFrameworkLifecycleSupport;

import javax.xml.rpc.handler.MessageContext;

import org.apache.log4j.Logger;

/**
 * Generic log handler for the services portal. It passes the raw SOAP
 * messages to the configured ILogStrategy.
 */
public final class LogHandler extends AbstractWebserviceHandler {

    /**
     * Handle the request.  Write the request to the log.
     *
     * @param inMessageContext   request message context.
     * @return always true.
     */
    public boolean handleRequest(MessageContext inMessageContext) {
        // Logging failures are swallowed, so a log problem never stops the request from being
        // processed.
        try {
            IWebserviceFrameworkLifecycleSupport lifeCycle = getWebserviceLifecycle(inMessageContext);
            _logStrategy.writeRequest(lifeCycle.getRawSoapRequestAsString());
        } catch (Throwable anyError) {	//catch all and log it.
            LOGGER.error("Unexpected error logging inbound request.", anyError);
        }
        return true;
    }

    /**
     * Handle the response.  Write the raw SOAP message to the log as the response.
     *
     * @param inMessageContext   response message context.
     * @return always true.
     */
    public boolean handleResponse(MessageContext inMessageContext) {
        // Failures are swallowed here too, so the response is always passed on.
        try {
            IWebserviceFrameworkLifecycleSupport lifeCycle = getWebserviceLifecycle(inMessageContext);
            _logStrategy.writeResponse(lifeCycle.getRawSoapRequestAsString());
        } catch (Throwable anyError) {	//catch all and log it.
            LOGGER.error("Unexpected error logging outbound response.", anyError);
        }
        return true;
    }

    public ILogStrategy getLogStrategy() {
        return _logStrategy;
    }

    /**
     * Replaces the strategy taken from the "logStrategy" bean when the handler was constructed.
     */
    public void setLogStrategy(ILogStrategy inLogStrategy) {
        _logStrategy = inLogStrategy;
    }

	private static final Logger LOGGER = Logger.getLogger(LogHandler.class);
    private ILogStrategy _logStrategy = (ILogStrategy) Roastery.getBean("logStrategy");
}
