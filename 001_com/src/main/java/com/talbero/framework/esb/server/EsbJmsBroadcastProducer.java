/*
 * Keeps one lazily created JMS connection, session and producer to the ESB VM broker, and sends
 * serializable payloads through them to the esbAggregateClusterQueue queue. Messages are
 * non-persistent and expire after a configurable time to live. broadcastMessage starts the
 * machinery on demand when any of the three parts is missing. If that start fails, it drops the
 * message and logs an error. Every public method synchronizes on this object, so initialization,
 * sending and shutdown never interleave.
 */
package com.talbero.framework.esb.server;

import java.io.Serializable;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sends broadcast messages to the aggregate cluster queue.
 */
public class EsbJmsBroadcastProducer {
    // Bean ID...
    public static final String BEAN_ID = "esbJmsBroadcastProducer";

    private Session _session;
    private Connection _connection;
    private MessageProducer _producer;

    /**
     * System property for the broadcast message time to live; defaults to 3 min when unset
     */
    public static final String DEFAULT_BROADCAST_MSG_EXPIRATION="com.talbero.broadcast_message_expiration_ms";

    public synchronized void initializeJmsBroadcastProducer() {

        // A fully set-up producer is kept as it is. A partial one is rebuilt by creating all three
        // parts again.
        if (_producer != null && _session != null && _connection != null) {
            return;
        }

        try {

            ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory(
                ESBServerHelper.getESBVmBrokerURL());

            // Create a Connection
            _connection = connectionFactory.createConnection();
            _connection.start();

            // No transaction as one message only
            _session = _connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

            Destination destination = _session.createQueue("esbAggregateClusterQueue");
            _producer = _session.createProducer(destination);
            _producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
            // Time to live in ms: the system property if it is a positive integer, otherwise
            // 180000 (3 min). E.g. unset, non-numeric, 0 or -1 all give 180000, while 5000 gives
            // 5000.
            int broadcastExpiration= Integer.getInteger(DEFAULT_BROADCAST_MSG_EXPIRATION, 0) > 0 ?Integer.getInteger(DEFAULT_BROADCAST_MSG_EXPIRATION, 0): 180000;
            if(broadcastExpiration>0) {
              _producer.setTimeToLive(broadcastExpiration);
            }

        } catch (Exception inE) {

            getLogger().error("Failed to create the JMS broadcast machinery", inE);

            // Cleanup runs in reverse order of creation, with each close guarded on its own. A
            // failing close still lets the later parts close and every field end null, which the
            // running check and the next send rely on.
            try {
                if (_producer != null)
                    _producer.close();
            } catch (JMSException ignore) {
                getLogger().error("Error closing jms producer ", ignore );
            }
            _producer = null;

            try {
                if (_session != null)
                    _session.close();
            } catch (JMSException ignore) {
                getLogger().error("Error closing jms producer session ", ignore );
            }
            _session = null;

            try {
                if (_connection != null)
                    _connection.close();
            } catch (JMSException ignore) {
                getLogger().error("Error closing jms producer connection ", ignore );
            }
            _connection = null;
        }
    }

    /**
     * Closes in the same reverse order as the failure path. broadcastMessage then recreates
     * everything on its next call.
     */
    public synchronized void stopJmsBroadcastProducer() {
        getLogger().warn("Stopping jms broadcast producer ");
        if (_producer != null) {
            try {
                _producer.close();
            } catch (JMSException ignore) {
                //Ignore. What else we can do anyway?
            }
            _producer = null;
        }

        if (_session != null) {
            try {
                _session.close();
            } catch (JMSException ignore) {
                //Ignore. What else we can do anyway?
            }
            _session = null;
        }

        if (_connection != null) {
            try {
                _connection.close();
            } catch (JMSException ignore) {
                //Ignore. What else we can do anyway?
            }
            _connection = null;
        }
    }

    public synchronized boolean isJmsBroadcastProducerRunning() {
        return _producer != null && _session != null && _connection != null;
    }

    /**
     * Send a message to the broadcast mechanism
     *
     * @param inPayloadObject - List or any other object
     */
    public synchronized void broadcastMessage(Serializable inPayloadObject, @NotNull BroadcastTypeEnum inBroadcastType,
                                              @Nullable Map<String, Serializable> inHeaders) {

        // A send after stop, or after a failed start, first tries to build the connection, session
        // and producer again.
        if (_producer == null || _session == null || _connection == null)
            initializeJmsBroadcastProducer();

        if (_producer == null || _session == null || _connection == null) {
            getLogger().error("Failed to broadcast a jms message. Cluster failed to establish jms connection.  Payload= " + inPayloadObject);
            return;
        }

        try {
            ObjectMessage message = _session.createObjectMessage(inPayloadObject);
            // The broadcast type is set as the int property BroadcastType before the headers, so a
            // header with that same name replaces it.
            message.setIntProperty("BroadcastType", inBroadcastType.getValue());
            if (inHeaders != null) {
                for (Map.Entry<String, Serializable> entry : inHeaders.entrySet()) {
                    message.setObjectProperty(entry.getKey(), entry.getValue());
                }
            }
            _producer.send(message);
        } catch (Exception inE) {
            // Send errors are logged and swallowed. The producer is not reset, so later sends
            // reuse the same session.
            getLogger().error("Failed to broadcast a jms message. Payload= " + inPayloadObject, inE);
        }
    }

    private static Logger getLogger() {
        return LOGGER;
    }

    // Logger...
    private static final Logger LOGGER = Logger.getLogger(EsbJmsBroadcastProducer.class);
}
