/*
 * Checks after authentication that the caller may use SOAP web services. handleRequest reads the
 * UserContext stored under "UserContext" and, when the authorization flag is on for that user,
 * requires the web services access privilege; when the flag is off, every request passes. A
 * rejection throws WebserviceAccessDeniedException, and handleFault throws it again, qualified by
 * endpoint and operation.
 */
package com.talbero.framework.webservice.handlers;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.webservice.lifecycle.IWebserviceFrameworkLifecycleSupport;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.MessageContext;

import org.apache.log4j.Logger;

public  class WebserviceAuthorizationHandler extends AbstractWebserviceHandler {

    /**
     * Handles the request.
     *
     * @param inMessageContext  the message context.
     * @return true if authorized; otherwise a WebserviceAccessDeniedException is thrown.
     */
    public boolean handleRequest(MessageContext inMessageContext) {
        if (isAuthorized(inMessageContext)) {
            return true;
        }
        // The no-argument exception carries no fault code or string; handleFault builds the
        // detailed fault.
        throw new WebserviceAccessDeniedException();

    }

    private boolean isAuthorized(MessageContext inMessageContext) {
        boolean authorized = false;
        // This is null if no earlier handler stored a context, and the flag and privilege checks
        // then receive null.
        UserContext userContext = (UserContext)inMessageContext.getProperty("UserContext");
        if (FrameworkConfig.SOAP_WEB_SERVICES_AUTHORIZATION_ENABLED.isOn(userContext)) {
            authorized = SecurityPrivs.ALLOW_WEB_SERVICES_ACCESS.isAllowed(userContext);
        } else {
            authorized = true;
        }
        return authorized;
    }

    public boolean handleFault(MessageContext inMessageContext) {


        IWebserviceFrameworkLifecycleSupport lifeCycle = getWebserviceLifecycle(inMessageContext);

        String qualifier= lifeCycle.getServiceEndpoint();
        String qualifier2 = lifeCycle.getOperationName();
        // The namespace is endpoint and operation joined by a slash, for example "Svc/op", with
        // the fixed access-denied code as local part.
        QName qCode = new QName(qualifier + "/" +qualifier2, WebserviceAccessDeniedException.FAULT_CODE);
        LOGGER.error("WebService authorization check failed while invoking " + qualifier);
        // Always throws; the fault actor is the simple class name
        // "WebserviceAuthorizationHandler".
        throw new WebserviceAccessDeniedException(qCode, WebserviceAuthorizationHandler.class.getSimpleName());
    }

	private static final Logger LOGGER = Logger.getLogger(WebserviceAuthorizationHandler.class);


}
