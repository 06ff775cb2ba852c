package com.talbero.argo.business.integration.kafka.api;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

/**
 * Manages the Kafka producers and consumers of the integration services.
 */
public interface IArgoKafkaManager {

    void sendKafkaMessage(UserContext inUserContext, MessageCollector inMessageCollector, String inIntegrationService, String inXml, Map inProperties);
}
