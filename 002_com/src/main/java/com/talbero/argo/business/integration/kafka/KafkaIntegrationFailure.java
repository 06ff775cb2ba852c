package com.talbero.argo.business.integration.kafka;

import com.talbero.argo.business.atoms.IntegrationTypeEnum;
import com.talbero.argo.portal.integration.AbstractIntegrationFailure;

import org.jetbrains.annotations.NotNull;

/**
 * This instance of IntegrationFailure is specifically for Kafka.
 *
 */
public class KafkaIntegrationFailure extends AbstractIntegrationFailure {

    /**
     * This is set to some exception and a string message to throw specific data
     */
    public KafkaIntegrationFailure(String inMessage, Throwable inCause) {

        // Keeps the cause chained so its stack trace is preserved.
        super(inMessage, inCause);
    }

    /**
     * This is set to only a string message to throw specific data
     */
    public KafkaIntegrationFailure(@NotNull String inMessage) {

        // The cause is null, so this failure carries only the message.
        super(inMessage, null);
    }

    /* (non-Javadoc)
     * @see com.talbero.argo.portal.integration.AbstractIntegrationFailure#getIntegrationType()
     */
    @Override
    public IntegrationTypeEnum getIntegrationType() {

        // Every instance reports this type, whichever constructor built it.
        return IntegrationTypeEnum.KAFKA_OUTBOUND_MESSAGE;
    }
}
