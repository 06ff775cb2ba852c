/*
 * Records an integration error when a webservice login fails, and logs the failure. The override
 * fetches the integration error handler bean and wraps the user id, response and details in an
 * ArgoCredentialAuthenticationException. It records that exception under the system user context,
 * then logs a summary whose second line depends on whether the recording succeeded.
 */
package com.talbero.argo.webservice.security;

import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.portal.integration.IIntegrationErrorHandler;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.webservice.handlers.CredentialAuthenticatorHandler;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.details.IAuthenticationDetails;

import org.apache.log4j.Logger;

/**
 * UserAuthentication Handler for Webservices Credential Authentication that will construct and
 * record an integration error if webservice user authentication fails, and log the failure.
 */
public class ArgoCredentialAuthenticationHandler extends CredentialAuthenticatorHandler {

    protected void recordAuthenticationFailure(String inUserId, IAuthenticationResponse inResponse, IAuthenticationDetails inDetails) {
        IIntegrationErrorHandler errorHandler = (IIntegrationErrorHandler) PortalApplicationContext.getBean("integrationErrorHandler");
        // The collector is fresh, so after recordError it holds only errors from recording this
        // failure. The check below reads it to choose which log line to write.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();

        ArgoCredentialAuthenticationException exception = new ArgoCredentialAuthenticationException(inUserId, inResponse, inDetails);
        errorHandler.recordError(UserContextUtils.getSystemUserContext(), mc, IntegrationTypeEnum.WEBSERVICES, exception);

        LOGGER.error("A webservice authentication has failed which means your integration may NOT be working properly.");
        // When the recording fails, the collector's contents are written to the log instead of a
        // pointer to the Integration Error screen.
        if (mc.hasError()) {
            LOGGER.error("The recording of this error to the integration error tables has also failed for the following reason:" + mc);
        } else {
            LOGGER.error("Please look at the Integration Error screen for more details.");
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoCredentialAuthenticationHandler.class);
}
