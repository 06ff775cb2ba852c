package com.talbero.argo.business.integration.jms;

import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.portal.integration.AbstractIntegrationFailure;
import com.talbero.framework.util.CarinaUtils;

/**
 * JMSException failure in a given integration service.
 *
 */
public class JmsIntegrationFailure extends AbstractIntegrationFailure {

    private final IntegrationTypeEnum _integrationType;
    private final String _jmsMessage;
    private final String _integrationSerivce;

    /**
     * Normal construction.
     *
     * @param inIntegrationService the integration service.
     * @param inMessage            the failure message, typically describing the consumed message.
     * @param inCause              the caused throwable.
     * @param inJMSMessage         the JMS message which caused the failure, normally the message body.
     */
    public JmsIntegrationFailure(String inIntegrationService, String inMessage, Throwable inCause, String inJMSMessage,
                                 IntegrationTypeEnum inType) {
        super(inMessage, inCause);
        _jmsMessage = inJMSMessage;
        _integrationType = inType;
        _integrationSerivce = inIntegrationService;
    }

    /**
     * Return the exception message, which includes the stack trace.
     *
     * @return the message
     */
    @Override
    public String getMessage() {
        return super.getMessage() + ":" + CarinaUtils.getStackTrace(getCause());
    }

    /**
     * Get the actual JMS message body associated with the failure.
     *
     * @return the JMS message body.
     */
    public String getJmsMessageBody() {
        return _jmsMessage;
    }

    /**
     * Get the failure type.
     *
     * @return the type.
     */
    @Override
    public IntegrationTypeEnum getIntegrationType() {
        return _integrationType;
    }

    public String getIntegrationSerivce() {
        return _integrationSerivce;
    }
}
