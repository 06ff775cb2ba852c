package com.talbero.argo.portal.integration;

import com.talbero.argo.business.integration.IntegrationError;
import com.talbero.argo.business.integration.jms.JmsDeadLetterQueueHandler;
import com.talbero.framework.portal.UserContext;

/**
 * Adds the details of a message taken from a JMS dead letter queue to an integration error.
 */
public interface IJmsDlqIntegrationErrorDecorator {

    void decorateIntegrationError(IntegrationError inOutError, JmsDeadLetterQueueHandler.DLQException inDlqException);

    UserContext getUserContext(Object inPayload);
}
