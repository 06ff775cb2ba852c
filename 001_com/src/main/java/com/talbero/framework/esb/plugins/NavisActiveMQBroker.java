/*
 * Wraps an ActiveMQ broker to track messages on queues whose physical name starts with "bridge."
 * or "a4.". When a consumer subscribes to such a queue, its connection id is mapped to its client
 * id, and later dispatches to that connection are reported with that client id. Acknowledgements
 * on such queues are reported too, both through NavisDelegator. Each override still passes the
 * call on to the wrapped broker, so normal broker behaviour is kept. Stopping the broker also
 * starts a thread that disposes the ESB and cache lifecycle services and exits the JVM.
 */
package com.talbero.framework.esb.plugins;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ILifecycleService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.activemq.broker.Broker;
import org.apache.activemq.broker.BrokerFilter;
import org.apache.activemq.broker.ConnectionContext;
import org.apache.activemq.broker.ConsumerBrokerExchange;
import org.apache.activemq.broker.NavisDelegator;
import org.apache.activemq.broker.region.Subscription;
import org.apache.activemq.command.ActiveMQDestination;
import org.apache.activemq.command.ConsumerInfo;
import org.apache.activemq.command.MessageAck;
import org.apache.activemq.command.MessageDispatch;
import org.apache.log4j.Logger;

/**
 * Implementation of broker filter for
 * recording AckMessage, DispatchMessage
 */
public class NavisActiveMQBroker extends BrokerFilter {
    /**
     * Maps consumer connection id to client id; addConsumer adds entries and removeConsumer drops
     * them, and the synchronized wrapper lets concurrent broker callbacks share it.
     */
    Map<String, String> _consumerClientMap = Collections.synchronizedMap(new HashMap<String, String>());

    public NavisActiveMQBroker(Broker inBroker) {
        super(inBroker);
    }

    @Override
    public Subscription addConsumer(ConnectionContext inContext, ConsumerInfo inInfo) throws Exception {
        String queueName = inInfo.getDestination().getPhysicalName();
        // Same prefix test as isThisQueueRelevant, written inline; consumers on other queues are
        // not mapped and their dispatches are never recorded.
        if (queueName != null && (queueName.startsWith("bridge.") || queueName.startsWith("a4."))) {
            _consumerClientMap.put(inInfo.getConsumerId().getConnectionId(), inContext.getClientId());
        }
        return next.addConsumer(inContext, inInfo);
    }

    @Override
    public void removeConsumer(ConnectionContext inContext, ConsumerInfo inInfo) throws Exception {
        if (isThisQueueRelevant(inInfo.getDestination())) {
            _consumerClientMap.remove(inInfo.getConsumerId().getConnectionId());
        }
        next.removeConsumer(inContext, inInfo);
    }

    @Override
    public void acknowledge(ConsumerBrokerExchange inConsumerExchange, MessageAck inAck) throws Exception {
        // The ack reaches the wrapped broker before it is recorded, so an exception thrown there
        // skips the recording.
        super.acknowledge(inConsumerExchange, inAck);
        if (isThisQueueRelevant(inAck.getDestination())) {
            NavisDelegator.getInstance().recordAckMessage(inAck);
        }
    }

    @Override
    public void postProcessDispatch(MessageDispatch inMessageDispatch) {
        super.postProcessDispatch(inMessageDispatch);
        if (isThisQueueRelevant(inMessageDispatch.getDestination())) {
            // The client id stored by addConsumer is passed on as the polling task id; a dispatch
            // to a connection with no stored entry is not recorded.
            String pollingTaskId = _consumerClientMap.get(inMessageDispatch.getConsumerId().getConnectionId());
            if (pollingTaskId != null)
                NavisDelegator.getInstance().recordDispatchMessage(pollingTaskId, inMessageDispatch.getMessage());
        }
    }

    /**
     * True only for a non-null destination whose physical name is non-null and starts with one of
     * the two tracked prefixes.
     */
    private boolean isThisQueueRelevant(ActiveMQDestination inDestination) {
        if (inDestination != null) {
            String queueName = inDestination.getPhysicalName();
            if (queueName != null && (queueName.startsWith("bridge.") || queueName.startsWith("a4.")))
                return true;
        }
        return false;
    }

    @Override
    public void stop() throws Exception {

        super.stop();
        // The shutdown work runs on its own thread, so stop() returns without waiting; that thread
        // disposes the ESB service, then the cache service, then ends the process with exit code
        // 1.
        final Thread t = new Thread(new Runnable() {
            public void run() {
                LOGGER.fatal("ActiveMQ broker is stopped!!!");
                ILifecycleService esblifecycleService = (ILifecycleService) PortalApplicationContext.getBean("esbLifecycleService");
                esblifecycleService.dispose(null);
                ILifecycleService cacheLifecycleService = (ILifecycleService) PortalApplicationContext.getBean("cacheLifecycleService");
                cacheLifecycleService.dispose(null);
                System.exit(1);
            }
        });
        t.start();
    }

    private static final Logger LOGGER = Logger.getLogger(NavisActiveMQBroker.class);

}
