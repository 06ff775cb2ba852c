/*
 * Counts and logs messages that expire on the ESB broker by subscribing to an ActiveMQ expiry
 * advisory topic. init connects to the given URL and picks the topic from the node role. onMessage
 * logs each expired message per consumer and adds to a running total, which getExpiredCount
 * exposes. destroy closes the consumer, session and connection.
 */
package com.talbero.framework.esb.listeners;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.server.ESBServerHelper;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.region.Destination;
import org.apache.activemq.broker.region.Subscription;
import org.apache.activemq.command.ActiveMQDestination;
import org.apache.activemq.command.ActiveMQMessage;
import org.apache.activemq.command.ActiveMQObjectMessage;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.activemq.command.CommandTypes;
import org.apache.activemq.command.DataStructure;
import org.apache.log4j.Logger;

public class ExpiredMessageListener implements MessageListener {

	public static final String BEAN_ID = "amqExpiredMessageListener";

	// Static vars ========================================
	private static final Logger LOGGER = Logger.getLogger(ExpiredMessageListener.class);
	private Connection _connection;
	private Session _session;
	private MessageConsumer _consumer;
    /**
     * Running total since creation that is never reset. It rises once per consumer of the expired
     * message, or once when the message had no consumers.
     */
    private long _expiredCount;

	public void init(String inUrl) {
		try {
			final ConnectionFactory factory = new ActiveMQConnectionFactory(inUrl);
			_connection = factory.createConnection();
			_connection.setClientID("ExpiredMessageListener");
			_connection.start();
			ActiveMQDestination destination = null;
			// Only a FALSE answer selects the cluster queue's advisory; TRUE and any other
			// tri-state value both watch the broadcast topic.
			if (BooleanTriStateEnum.FALSE.equals(ESBServerHelper.isCurrentNodeAsCenter())) {
				destination = new ActiveMQTopic("ActiveMQ.Advisory.Expired.Queue.esbAggregateClusterQueue");
			} else {
				destination = new ActiveMQTopic("ActiveMQ.Advisory.Expired.Topic.esbBroadcastTopic");
			}
			_session = _connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			_consumer = _session.createConsumer(destination);
			_consumer.setMessageListener(this);
		} catch (Exception inE) {
			// Errors are only logged, which leaves the listener without a subscription and the
			// count at zero.
			LOGGER.error(inE);
		}
	}

	public void onMessage(Message inMessage) {
		final ActiveMQMessage msg = (ActiveMQMessage) inMessage;
		final DataStructure ds = msg.getDataStructure();
		if (ds != null) {
			switch (ds.getDataStructureType()) {
				case CommandTypes.ACTIVEMQ_OBJECT_MESSAGE :
					// Consumers of the destination the message expired on, taken from the
					// broker-side destination the advisory carries.
					final List<Subscription> subscriptions = ((Destination) ((ActiveMQObjectMessage) ds).getRegionDestination()).getConsumers();
					String source = null;
					String messageId = null;
					// A failure reading properties leaves source and messageId null, and they are
					// then logged as null.
					try {
						source = (String) msg.getProperty("originBrokerName");
						messageId = (String) msg.getProperty("orignalMessageId");
					} catch (IOException inE) {
						// ignored
					}
					// An expired message with three consumers logs three lines and adds 3, while
					// one with no consumers logs one line and adds 1.
					if (subscriptions.isEmpty()) {
						LOGGER.warn(source + " expired " + messageId);
						_expiredCount++;
					} else {
						for (Subscription consumer : subscriptions) {
							LOGGER.warn(consumer.getConsumerInfo().getClientId() + " expired " + messageId + " from " + source + " sourceTime: " + new Date(msg.getBrokerInTime()));
							_expiredCount++;
						}
					}
					break;
				default :
					// Any other advisory content is logged as an error and not counted.
					LOGGER.error("Unknown message: " + ds.getDataStructureType());
					break;
			}
		}
	}

	public long getExpiredCount() {return _expiredCount;}

	/**
	 * Each field is cleared even when its close fails, so a second call does nothing.
	 */
	public void destroy() {
		if (_consumer != null) {
			try {
				_consumer.close();
			} catch (JMSException inE) {
				// Ignored
			}
			_consumer = null;
		}
		if (_session != null) {
			try {
				_session.close();
			} catch (JMSException inE) {
				// Ignored
			}
			_session = null;
		}
		if (_connection != null) {
			try {
				_connection.stop();
			} catch (JMSException inE) {
				// Ignored
			}
			try {
				_connection.close();
			} catch (JMSException inE) {
				// Ignored
			}
			_connection = null;
		}
	}

}
