package com.talbero.argo.business.integration.kafka.api;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

/**
 * Business facade of the Kafka integration: its configurations and the messages sent through them.
 */
public interface IArgoKafkaIntegrationBizFacade {

    void sendKafkaXml(UserContext inUserContext, MessageCollector inMessageCollector, String inIntegrationService, String inXml);

    void sendKafkaXml(UserContext inUserContext, MessageCollector inMessageCollector, Map inProperties, String inIntegrationService, String inXml);
}
