/*
 * Checks that the Kafka facade's sendKafkaXml hands its work to the injected IArgoKafkaManager by
 * calling sendKafkaMessage exactly once. The manager, user context and message collector are
 * EasyMock mocks. Expectations are recorded first, then the mocks are switched to replay and the
 * manager is passed to the facade through its constructor. The facade call must sit between replay
 * and verify.
 */
package com.talbero.argo.business.integration.kafka;

import com.talbero.argo.business.integration.kafka.api.IArgoKafkaManager;
import com.talbero.argo.business.integration.kafka.impl.ArgoKafkaIntegrationBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Map;

import org.easymock.EasyMock;
import org.junit.Test;

/**
 * Test the Kafka integration biz facade.
 *
 */
public class ArgoKafkaIntegrationBizFacadeSaTestSuite {

    /**
     * test sendKafkaXml will call the manager's sendKafkaMessage exactly once.
     */
    @Test
    public void testSendKafkaXml(){

        IArgoKafkaManager kafkaManager= EasyMock
                .createMock(IArgoKafkaManager.class);

        UserContext userContext = EasyMock.
                createMock(UserContext.class);

        MessageCollector messageCollector = EasyMock
                .createMock(MessageCollector.class);

        // Recording the void call with matchers accepts any context, collector, two strings and
        // map, so the test does not pin which values the facade forwards.
        kafkaManager.sendKafkaMessage(EasyMock.anyObject(UserContext.class),
                EasyMock.anyObject(MessageCollector.class),
                EasyMock.anyString(),
                EasyMock.anyString(),
                EasyMock.anyObject(Map.class));

        EasyMock.expectLastCall().once();

        // The context and collector have no recorded calls, so if the facade used them directly
        // the default mocks would throw on the unexpected call.
        EasyMock.replay(new Object[]{userContext, messageCollector, kafkaManager});

        ArgoKafkaIntegrationBizFacade kafkaIntegrationBizFacade = new ArgoKafkaIntegrationBizFacade(kafkaManager);

        kafkaIntegrationBizFacade.sendKafkaXml(userContext,
                                               messageCollector,
                                               "testIntegrationService",
                                               "test Message for IS");

        EasyMock.verify(new Object[]{userContext, messageCollector, kafkaManager});
    }

}
