/*
 * Runs a blocking receive loop on one queue of an ActiveMQ broker, configured only through the
 * parameter map given at construction. The properties and payload of each message go either to a
 * supplied BiConsumer or to an ESB or Mule client. In a transacted session the message is then
 * committed, or rolled back on failure. Any exception tears down consumer, session and connection,
 * and the outer loop reconnects with a new client ID until stop() sets the flag or the thread is
 * interrupted.
 */
package com.talbero.framework.esb.server;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.client.IESBClient;
import com.talbero.framework.logging.LdcMessageTracker;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.IServerContext;
import com.talbero.framework.util.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQObjectMessage;
import org.apache.commons.lang.BooleanUtils;
import org.apache.log4j.Logger;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.mule.module.client.MuleClient;
import org.mule.transport.jms.JmsMessageUtils;

/**
 * Polls a JMS queue and hands each received message to the ESB or to a given handler.
 */
@SuppressWarnings({"RawUseOfParameterizedType", "RawUseOfParameterizedType"})
public class JmsSyncPollingTask implements Runnable {
  private static final Logger LOGGER = Logger.getLogger(JmsSyncPollingTask.class);

  public static final String PARAM_BROKER_URL  = "brokerURL";
  public static final String PARAM_QUEUE_NAME = "paramQueueName";
  public static final String PARAM_CONNECTION_ID = "paramClientID";
  public static final String PARAM_DESTINATION_ESB_CONTEXT = "paramDestinationContext";
  public static final String PARAM_DESTINATION_ESB_SERVICE = "paramDestinationService";
  public static final String PARAM_IS_TRANSACTED = "paramIsTransacted";
  public static final String PARAM_ESB_CLIENT = "paramESBClient";
  /**
   * Indicates that the client requires wait for system ready.
   */
  public static final String PARAM_ESB_WAIT_FOR_SYSTEM_READY = "paramWaitForSystemReady";

  /**
   * A BiConsumer used to handle messages instead of the mule endpoint when PARAM_DISABLE_MULE is set.
   */
  public static final String PARAM_BI_CONSUMER = "paramBiConsumer";

  /**
   * If set, we will not publish message to mule endpoint.  Instead, we will use PARAM_BI_CONSUMER to handle message.
   */
  public static final String PARAM_DISABLE_MULE = "paramDisableMule";

  // jms timeout and other tuning parameters
  private static final int MAX_POLLING_TIMEOUT = Integer.getInteger("com.talbero.max_n4_consumer_polling_timeout", 30000) > 0? Integer.getInteger("com.talbero.max_n4_consumer_polling_timeout", 30000):30000;

  // Copied in the constructor, so later changes to the caller's map do not reach the task. Values
  // are read by the PARAM_ keys above.
  Map<String,Object> _data;
  // Counts messages handled since construction. It grows only after dispatch and commit succeed
  // and is not reset across reconnects.
  long _count = 0;
  private MessageConsumer _consumer = null;
  private boolean _disableMule = false;
  // Volatile so that a stop() from another thread is seen by both loops in run().
  private volatile boolean _stop;

  /**
   * Constructor for the jms polling task
   *
   * @param  inData - data consumed by the polling task
   */

  public JmsSyncPollingTask(Map<String, Object> inData) {
    _data = new HashMap<String, Object>(inData);
  }

  /**
   * Run method implemented to consume messages from jms queue
   */
  @SuppressWarnings({"deprecation", "deprecation"})
  public void run() {
    Connection connection = null;
    Session session = null;
    long increment = 0;
    // Age in ms after which the consumer is recreated once a message has been handled. 60 * 1000
    // is passed as the default for the system property.
    long pollingTimeout = AttributeUtils.getAttributeAsLong(System.getProperty("com.talbero.n4.jms.polling.timeout"), 60 * 1000L);

    String brokerURL = (String) _data.get(PARAM_BROKER_URL);
    String queueName = (String) _data.get(PARAM_QUEUE_NAME);
    String connectionID = (String) _data.get(PARAM_CONNECTION_ID);
    String esbService = (String) _data.get(PARAM_DESTINATION_ESB_SERVICE);
    Boolean isTransacted = (Boolean) _data.get(PARAM_IS_TRANSACTED);
    BiConsumer<Map, Object> xpsMuleAsyncHandler = (BiConsumer) _data.get(PARAM_BI_CONSUMER);
    _disableMule = BooleanUtils.isTrue((Boolean) _data.get(PARAM_DISABLE_MULE));
    EsbConfigurationTypeEnum esbContext = (EsbConfigurationTypeEnum) _data.get(PARAM_DESTINATION_ESB_CONTEXT);
    // The factory is built once and reused by every reconnect of the outer loop.
    ConnectionFactory factory = new ActiveMQConnectionFactory(brokerURL);
    Object esbClient = _data.get(PARAM_ESB_CLIENT);
    // Blocks this thread, rechecking every 60 s until the server is active. An interrupt ends the
    // wait and the interrupt status is restored, so polling does not start.
    if (BooleanUtils.isTrue((Boolean) _data.get(PARAM_ESB_WAIT_FOR_SYSTEM_READY))) {
      //wait if server in startup state
      IServerContext application = (IServerContext) PortalApplicationContext.getBean("serverContext");
      while (!application.isServerActive()) {
        try {
          //wait down the startup
          LOGGER.info("JmsSyncPollingTask waits for the server to be fully initialized... connectionID=" +connectionID);
          Thread.sleep(60*1000);
        } catch (InterruptedException ignore) {
          Thread.currentThread().interrupt();
          break;
        }
      }
    }

    // Outer loop, one pass per connection. Only this loop checks for interrupts; the inner loop
    // checks only _stop.
    while (!_stop && !Thread.currentThread().isInterrupted()) {
      try {
        connection = factory.createConnection();
        // The increment suffix gives each reconnect a new client ID, e.g. SyncPollingJob_X_0 and
        // then SyncPollingJob_X_1.
        connection.setClientID("SyncPollingJob_" + connectionID + "_" + increment);
        connection.start();
        // Only an explicit FALSE gives auto-acknowledge. Null or TRUE gives a transacted session
        // with one commit per message.
        if (isTransacted != null && !isTransacted) {
          session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        } else {
          session = connection.createSession(true, Session.SESSION_TRANSACTED);
        }
        _consumer = session.createConsumer(session.createQueue(queueName));
        long  consumerCreatedTime = System.currentTimeMillis();

        Message message = null;
        long messageProcessedTime= 0;
        long messageReceivedTime = 0;
        while (!_stop) {
          try {
            messageProcessedTime = System.currentTimeMillis();
            // Returns null after MAX_POLLING_TIMEOUT ms with no message, and that case skips
            // straight to the next receive.
            message =  _consumer.receive(MAX_POLLING_TIMEOUT);
            messageReceivedTime = System.currentTimeMillis();
            // A wait longer than pollingTimeout restarts the consumer age at the receive time, so
            // an idle queue alone does not trigger the recreate check. E.g. with timeout 10000,
            // consumer created at 0 and a 20000 ms wait, the age becomes 0 and there is no
            // recreate.
            if((messageReceivedTime-messageProcessedTime)> pollingTimeout ) {
              /*
               * if times spent to process message is very large then consumerCreatedTime
               * is changed to time when message is received.
               */
              consumerCreatedTime = messageReceivedTime;
            }

          } catch (javax.jms.IllegalStateException iex) {
            // A closed consumer, as after stop(), is not logged, and any other illegal-state error
            // is logged at debug. In both cases the consumer is recreated on the same session and
            // the loop rechecks _stop.
            if ("The Consumer is closed".equals(iex.getMessage())) {
              //this might happen if the system is shutting down
            } else {
              LogUtils.forceLogAtDebug(LOGGER, "JmsSyncPollingTask: " + iex);
            }
            try {
              _consumer.close();
            } catch (JMSException ignore) {
            }
            _consumer = session.createConsumer(session.createQueue(queueName));
            consumerCreatedTime = System.currentTimeMillis();
            continue;
          }

          if (message == null) {
            continue;
          }

          //
          // ActiveMQ may return string properties as UTF8Buffer instances instead of String,
          // so they are decoded here.
          //
          Map<String, Object> amqProperties = ((org.apache.activemq.command.Message) message).getProperties();
          Map<String, Object> messageProperties = new HashMap<>();

          for (String key : amqProperties.keySet()) {
            Object value = amqProperties.get(key);
            if (value instanceof UTF8Buffer) {
              messageProperties.put(key, UTF8Buffer.decode( (UTF8Buffer) value));
            } else {
              messageProperties.put(key, value);
            }
          }

          Object payload;
          if (message instanceof ActiveMQObjectMessage) {
            payload = ((ActiveMQObjectMessage) message).getObject();
          } else {
            // Non-object messages are converted by Mule's JmsMessageUtils, which is given JMS
            // version 1.0.2b and UTF-8.
            payload = JmsMessageUtils.toObject(message, "1.0.2b", "UTF-8");
          }
          if (LOGGER.isDebugEnabled() && message instanceof org.apache.activemq.command.Message) {
            String groupId = ((org.apache.activemq.command.Message) message).getGroupID();
            if (groupId != null) {
              LOGGER.debug("JmsSyncPolling: groupId property values is: " + groupId);
            }
            LOGGER.debug(payload);
          }
          if (LdcMessageTracker.getLogger().isDebugEnabled()) {
            LdcMessageTracker.getLogger().debug("JmsSyncPollingTask.run(): " + payload);
          }
          // The BiConsumer from PARAM_BI_CONSUMER receives the decoded properties and the payload.
          if (_disableMule) {
            //Mule Async Notification will occur here if Mule is disabled
            xpsMuleAsyncHandler.accept(messageProperties, payload);
          } else {
            String destinationService = esbService;
            if (messageProperties.get(PARAM_DESTINATION_ESB_SERVICE) != null) {
              destinationService = "vm://" + (String) messageProperties.get(PARAM_DESTINATION_ESB_SERVICE);

            }
            // The client is chosen by its runtime type: IESBClient also receives the ESB context,
            // MuleClient does not, and any other type is only logged.
            if (esbClient instanceof IESBClient) {
              ((IESBClient) esbClient).sendSynchronousNotification(esbContext, destinationService, payload, messageProperties);
            } else if (esbClient instanceof MuleClient) {
              ((MuleClient) esbClient).send(destinationService, payload, messageProperties);
            } else {
              LOGGER.error("Programming Error.  Unexpected esb client: " + esbClient);
            }
          }
          // The commit runs only after dispatch returns. A dispatch exception skips it and the
          // outer catch rolls back, so the message can be delivered again.
          if (isTransacted == null || isTransacted) {
            session.commit();
          }
          _count++;
          // After handling a message, a consumer older than pollingTimeout is replaced on the same
          // session. E.g. with timeout 60000, a consumer created at 0 and a message received at
          // 65000 has age 65000 and is replaced.
          if((messageReceivedTime-consumerCreatedTime)> pollingTimeout ) {
            try {
              _consumer.close();
              if(LOGGER.isDebugEnabled()) {
                LOGGER.debug("JmsSyncPolling: recreate the consumer due to polling timeout: " + pollingTimeout);
              }
            } catch (JMSException ignore) {
            }
            _consumer = session.createConsumer(session.createQueue(queueName));
            consumerCreatedTime = System.currentTimeMillis();
          }
        }


      } catch (Exception e) {
        LogUtils.forceLogAtInfo(LOGGER, "JmsSyncPollingTask: " + e);
        // The rollback applies under the same rule as the commit: null or TRUE for isTransacted.
        if (session != null && (isTransacted == null || isTransacted)) {
          try {
            session.rollback();
          } catch (JMSException ignore) {
          }
        }

      } finally {
        // Every pass, whether it succeeded or failed, bumps the client-ID suffix and closes
        // consumer, session and connection, each close guarded on its own.
        increment += 1;
        if (_consumer != null) {
          try {
            _consumer.close();
          } catch (JMSException ignore) {
          }

        }
        if (session != null) {
          try {
            session.close();
          } catch (JMSException ignore) {
          }

        }
        if (connection != null) {
          try {
            connection.stop();
          } catch (JMSException ignore) {
          }
          try {
            connection.close();
            connection = null;
          } catch (JMSException ignore) {
          }
        }
      }
    }
  }

  public void stop() {
    _stop = true;
    // Closing the consumer makes a blocked receive in run() return null. run() then sees _stop,
    // leaves its loops and closes the session and connection.
    if (_consumer != null) {
      try {
        _consumer.close();
        _consumer = null;
      } catch (JMSException ignore) {
      }
    }
  }

  public long getCount() {
    return _count;
  }
}
