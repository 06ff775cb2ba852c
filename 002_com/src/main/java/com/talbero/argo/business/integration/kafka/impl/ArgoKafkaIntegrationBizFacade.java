/*
 * Gives callers a single entry point for sending an XML payload to Kafka through a named
 * integration service, and hands all of the work to the injected manager.
 */
package com.talbero.argo.business.integration.kafka.impl;

import com.talbero.argo.business.integration.kafka.api.IArgoKafkaIntegrationBizFacade;
import com.talbero.argo.business.integration.kafka.api.IArgoKafkaManager;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ArgoKafkaIntegrationBizFacade implements IArgoKafkaIntegrationBizFacade {

    private IArgoKafkaManager _argoKafkaManager;

    public ArgoKafkaIntegrationBizFacade( @NotNull IArgoKafkaManager inArgoKafkaManager){
        _argoKafkaManager = inArgoKafkaManager;
    }

    @Override
    public void sendKafkaXml(UserContext inUserContext, MessageCollector inMessageCollector, String inIntegrationService, String inXml){
        // This overload passes null properties, so the manager builds its default producer
        // settings around the URL stored on the integration service.
        sendKafkaXml(inUserContext, inMessageCollector, null, inIntegrationService, inXml);
    }

    @Override
    public void sendKafkaXml(UserContext inUserContext, MessageCollector inMessageCollector, Map inProperties, String inIntegrationService, String inXml) {
        // The manager's parameter order differs from this method's: the properties map moves to
        // the last position.
        _argoKafkaManager.sendKafkaMessage(inUserContext, inMessageCollector, inIntegrationService, inXml, inProperties);
    }

}
