/*
 * Declares how failures of integration services are recorded, retried by gkey and updated after a
 * retry. The boolean passed to the update says whether the retry succeeded.
 */
package com.talbero.argo.portal.integration;

import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

/**
 * Handles the errors of the integration services.
 */
public interface IIntegrationErrorHandler {

    IntegrationError recordError(UserContext inUserContext, MessageCollector inMessageCollector, IntegrationTypeEnum inType, Exception inException);

    void retryAction(UserContext inUserContext, MessageCollector inMessageCollector, Serializable inIntegrationErrorGkey);

    /**
     * The error is passed as a plain Object, so the declared type gives the caller no check on
     * what is passed.
     */
    IntegrationError updateIntegrationError(UserContext inUserContext, MessageCollector inOutMessageCollector, Object inIntegrationError, boolean inIsRetrySuccess);
}
