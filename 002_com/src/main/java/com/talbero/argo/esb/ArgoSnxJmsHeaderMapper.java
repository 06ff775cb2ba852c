/*
 * Extends Spring Integration's default JMS-to-header mapping with three headers: the normalized
 * source broker id, the source queue name, and an error queue name built as "error_from_" plus
 * that queue name. ArgoSnxHeaderEnricher and the configurer's outbound adapters read these
 * headers.
 */
package com.talbero.argo.esb;

import com.talbero.framework.esb.client.ESBClientHelper;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;

import org.apache.log4j.Logger;
import org.springframework.integration.jms.DefaultJmsHeaderMapper;

public class ArgoSnxJmsHeaderMapper extends DefaultJmsHeaderMapper {

    public static final String BEAN_ID = "argoSnxJmsHeaderMapper";
    private static final Logger LOGGER = Logger.getLogger(ArgoSnxJmsHeaderMapper.class);

    @Override
    public Map<String, Object> toHeaders(Message inJmsMessage) {
        final Map<String, Object> headers = super.toHeaders(inJmsMessage);
        try {
            // record the source broker and queue, and the error queue to reply to
            String sourceBrokerUrl = ((org.apache.activemq.command.Message) inJmsMessage).getConnection().getTransport()
                    .getRemoteAddress();
            // Normalized with the same helper that the configurer uses for channel and factory
            // names.
            String normalizedId = ESBClientHelper.getUniqueBrokerConnectionId(sourceBrokerUrl);
            headers.put(ArgoSnxConfigurer.ATTR_SOURCE_CONNECTION_URL, normalizedId);
            headers.put(ArgoSnxConfigurer.ATTR_SOURCE_JMS_QUEUE_NAME, ((Queue) inJmsMessage.getJMSDestination()).getQueueName());
            headers.put(ArgoSnxConfigurer.ATTR_OUTBOUND_QUEUE, "error_from_" + ((Queue) inJmsMessage.getJMSDestination()).getQueueName());
        } catch (JMSException e) {
            LOGGER.error(e);
        }
        return headers;
    }
}
