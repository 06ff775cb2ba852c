/*
 * Failure that carries a rejected webservice login, holding the user id, the authentication
 * response and its details. The constructor builds the message from the user id and wraps the
 * response's message collector as the cause. toString appends that collector's text, and the
 * integration type is always WEBSERVICES.
 */
package com.talbero.argo.webservice.security;

import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.portal.integration.AbstractIntegrationFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.details.IAuthenticationDetails;

/**
 * exception to wrap IAuthenticationResponse
 */
public class ArgoCredentialAuthenticationException extends AbstractIntegrationFailure {
    String _userId;
    IAuthenticationResponse _response;
    IAuthenticationDetails _details;

    public void setDetails(IAuthenticationDetails inDetails) {
        this._details = inDetails;
    }

    public String toString() {
        return super.toString() + _response.getMessageCollector().toString();
    }

    /**
     * Returns the localized form of the message built in the constructor. For user abc it is based
     * on "Failed authentication for user abc".
     */
    public String getDescription() {
        return super.getLocalizedMessage();
    }

    public ArgoCredentialAuthenticationException(
            String inUserId, IAuthenticationResponse inResponse, IAuthenticationDetails inDetails) {
        super("Failed authentication for user " + inUserId,
                new MessageCollectorWrapperException(inResponse.getMessageCollector()));
        this._userId = inUserId;
        this._response = inResponse;
        this._details = inDetails;
    }

    public String getUserId() {
        return _userId;
    }


    public IntegrationTypeEnum getIntegrationType() {
        return IntegrationTypeEnum.WEBSERVICES;
    }


}
