/*
 * Fills in integration errors of the WEBSERVICES type and never retries them. updateError handles
 * only ArgoCredentialAuthenticationException. It copies the user id into the business key and the
 * exception's description into the error, and any other exception type leaves the error unchanged.
 */
package com.talbero.argo.webservice.security;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.portal.integration.AbstractIntegrationErrorHandler;

public class ArgoWebserviceIntegrationErrorHandler extends AbstractIntegrationErrorHandler {

    public boolean allowAutomatedRetries() {
        return false;
    }


    /**
     * Does nothing, which matches allowAutomatedRetries returning false.
     */
    public void retryAction(IntegrationError inOutError) {

    }


    public void updateError(IntegrationError inOutError, Exception inException) {

        if (inException instanceof ArgoCredentialAuthenticationException) {
            ArgoCredentialAuthenticationException authException = (ArgoCredentialAuthenticationException) inException;
            inOutError.setIerrBusinessKey(authException.getUserId()); 
            // The user's facility is looked up only when the thread has no facility. If no user
            // matches the id, the facility stays unset.
            Facility facility = ContextHelper.getThreadFacility();
            if (facility == null) {
              ArgoUser user = ArgoUser.findArgoUser(authException.getUserId());
              if(user != null) {
                 Facility argouserFacility = user.getArgouserFacility();
                  inOutError.setIerrFacility(argouserFacility);
              }
            }
            inOutError.setIerrDescription(authException.getDescription());

        }
    }


    public IntegrationTypeEnum getHandledErrorType() {
        return IntegrationTypeEnum.WEBSERVICES;
    }
}
