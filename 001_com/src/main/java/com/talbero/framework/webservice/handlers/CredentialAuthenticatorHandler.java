/*
 * Authenticates each SOAP request by user name and password and, on success, stores a UserContext
 * under the "UserContext" message property, where WebserviceAuthorizationHandler and
 * AbstractWebservice read it. handleRequest takes the credentials from the lifecycle bean, checks
 * them through the password manager and builds the context. handleResponse logs out the security
 * session held in that context. Any failure during the request becomes a generic server SOAP
 * fault, and handleFault raises a fault qualified by endpoint and operation.
 */
package com.talbero.framework.webservice.handlers;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.webservice.lifecycle.IWebserviceFrameworkLifecycleSupport;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.authentication.details.IAuthenticationDetails;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.soap.SOAPFaultException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class CredentialAuthenticatorHandler extends AbstractWebserviceHandler {

    /**
     * Authenticate the user credentials.  If successful, store a UserContext
     * for use down-line.
     *
     * @param inMessageContext   request message context.
     * @return true if authenticated; otherwise a SOAPFaultException is thrown.
     */
    public final boolean handleRequest(MessageContext inMessageContext) {
        // The false value is never returned: every path either sets it to true or throws.
        boolean result = false;
        // Called outside the try, so a missing lifecycle bean raises WebserviceLifecycleException
        // rather than the generic SOAP fault.
        IWebserviceFrameworkLifecycleSupport lifeCycle = getWebserviceLifecycle(inMessageContext);

        try {
            String userName = lifeCycle.getUserName();
            String password = lifeCycle.getPassword();
            // A blank name or password is rejected before any authentication call; the exception
            // thrown here is turned into a fault by the catch below.
            if (CarinaUtils.isBlank(userName) || CarinaUtils.isBlank(password)) {
                throw new CredentialAuthenticatorHandlerException("Authenticaton Error: Did not supply username or password.");
            } else {
                UserContext userContext = getAuthenticatedUserContext(inMessageContext, userName, password);
                // Later handlers and the endpoint read this property by the same key, so the key
                // must stay in step with WebserviceAuthorizationHandler and AbstractWebservice.
                inMessageContext.setProperty("UserContext", userContext);
                result = true;
            }
        } catch (Throwable anyError) {  //catch everything and deny access.
            LOGGER.warn("Credential Authentication Handler Error: Unable to Authenticate for the following reason: " + anyError);
            // The fault has only a bare code and no reason string, so the client cannot tell
            // missing credentials from a failed login; the cause appears only in the warning log.
            throw new SOAPFaultException(new QName("SOAP-ENV:Server"), null, null, null);
        }
        return result;
    }

    /**
      * Remove the secure context.
      *
      * @param inMessageContext
      * @return true
      */
    public final boolean handleResponse(MessageContext inMessageContext) {
        try {
            UserContext userContext = (UserContext)inMessageContext.getProperty("UserContext");
            // A missing UserContext or session id leaves nothing to log out.
            SecuritySessionID secureContext = userContext == null ? null : userContext.getSecuritySessionId();
            if (secureContext != null) {
                   //  remove the secure context.
                _authPasswordManager.logout(secureContext);
            }
        } catch (Throwable anyError) {	//catch everything and log it.
            // Errors are logged and swallowed so the response still proceeds; the method always
            // returns true.
            LOGGER.error("Unexpected error trying to remove the secure context: ", anyError);
        }
        return true;
    }

    @NotNull
    private UserContext getAuthenticatedUserContext(MessageContext inMessageContext, String inUserId, String inPassword) {

        // The first argument is null, so the details carry only the WEBSERVICE session type, and
        // the same details object is passed to the failure hook.
        IAuthenticationDetails authenticationDetails = AuthenticationDetailFactory.createAuthenticationDetails(null, SessionTypeEnum.WEBSERVICE);
        IAuthenticationResponse response = _authPasswordManager.authenticate(inUserId, inPassword, authenticationDetails);

        // The hook runs before the exception, so overrides see the response and details of the
        // rejected attempt.
        if (!response.isAuthenticated()) {  //if failed...
            //  raise an exception that is not based on javax.xml.rpc.soap.SOAPFaultException.
            recordAuthenticationFailure(inUserId, response, authenticationDetails);
            throw new CredentialAuthenticatorHandlerException("Failed to Authenticate User: " + inUserId
                    + ". Unable to retrieve secured sessionId.");
        }
        // else successful
        ISecurityContext secureContext = response.getSecurityContext();
        ICarinaUserDetails userDetails = secureContext.getUserDetails();
        // The resulting context carries the user gkey and login name, plus the security session id
        // that handleResponse later logs out and the broadest allowed scope.
        UserContext userContext = UserContextUtils.createUserContext(userDetails.getUserGkey(), inUserId);
        userContext.setSecuritySessionId(secureContext.getSecuritySessionId());
        userContext.setBroadestAllowedScope(userDetails.getBroadestAllowedScope());
        return userContext;
    }

    /**
     * Runs only for a rejected login; any exception it throws also ends up as the generic fault in
     * handleRequest.
     */
    protected void recordAuthenticationFailure(String inUserId, IAuthenticationResponse inResponse, IAuthenticationDetails inAuthenticationDetails) {
        // No-op; subclasses may override.
    }


    /**
     * Always throws and never returns true; the fault code's namespace is endpoint and operation
     * joined by a slash, so endpoint "Svc" and operation "op" give "Svc/op".
     */
    public boolean handleFault(MessageContext inMessageContext) {
        LOGGER.error("Authentication Error, created Soap Fault.");

        IWebserviceFrameworkLifecycleSupport lifeCycle = getWebserviceLifecycle(inMessageContext);

        String qualifier= lifeCycle.getServiceEndpoint();
        String qualifier2 = lifeCycle.getOperationName();

        QName qCode = new QName(qualifier + "/" + qualifier2, "SOAP-ENV:Server");

        throw new SOAPFaultException(qCode, "Credential Authentication Failed", null, null);
    }

	private static final Logger LOGGER = Logger.getLogger(CredentialAuthenticatorHandler.class);

    /**
     * The manager is looked up once, when each handler instance is constructed.
     */
    private final AuthPasswordManager _authPasswordManager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
    private final ISecurityContextManager _securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
}
