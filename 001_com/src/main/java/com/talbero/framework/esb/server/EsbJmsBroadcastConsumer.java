/*
 * Manages the lifecycle of broadcast receiving: a polling task obtained from a supplier, plus a
 * JMS connection and session on the ESB VM broker. Consumer registration is passed to the topic
 * delegate and does not depend on that lifecycle. The consumer counts as running only when the
 * task, session and connection are all set. Start, stop and the running check synchronize on this
 * object, and refreshJmsBroadcast combines them into a restart or a shutdown.
 */
package com.talbero.framework.esb.server;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.esb.listeners.ActiveMQBrokerConnectionListener;

import java.util.function.Supplier;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class EsbJmsBroadcastConsumer {

  private final BroadcastTopicDelegate _broadcastTopicDelegate;
  private final Supplier<IBroadcastTopicSyncPollingTask> _broadcastTopicSyncPollingTaskSupplier;

  private IBroadcastTopicSyncPollingTask _broadcastTopicSyncPollingTask;
  private Session _session;
  private Connection _connection;

  // Bean ID...
  public static final String BEAN_ID = "esbJmsBroadcastConsumer";



  public EsbJmsBroadcastConsumer(BroadcastTopicDelegate inBroadcastTopicDelegate,
    Supplier<IBroadcastTopicSyncPollingTask> inBroadcastTopicSyncPollingTaskSupplier) {
    _broadcastTopicDelegate = inBroadcastTopicDelegate;
    _broadcastTopicSyncPollingTaskSupplier = inBroadcastTopicSyncPollingTaskSupplier;
  }

  public synchronized void initializeJmsBroadcastConsumer() {
    // When already started, a second call does nothing. If any of the three parts is missing,
    // everything is set up again.
    if(_broadcastTopicSyncPollingTask != null && _session != null &&
      _connection != null) {
      return;
    }

    try {
      // A fresh task is fetched on every start and initialized only if it reports itself stopped.
      // A null task is tolerated here but leaves the consumer counted as not running.
      _broadcastTopicSyncPollingTask = _broadcastTopicSyncPollingTaskSupplier.get();
      if (_broadcastTopicSyncPollingTask != null && _broadcastTopicSyncPollingTask.isStopped()) {
        _broadcastTopicSyncPollingTask.init();
      }

       ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory(
        ESBServerHelper.getESBVmBrokerURL());

      // Create a Connection
      _connection = connectionFactory.createConnection();
      _connection.start();

      // No transaction as one message only
      _session = _connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

    } catch (Exception inE) {
      getLogger().error("Failed to create the JMS broadcast machinery", inE);

      // On failure the session and connection are closed and cleared, so
      // isJmsBroadcastConsumerRunning reports false and the next start begins from scratch.
      try {
        if (_session != null) {
          _session.close();
        }
      } catch (JMSException ignore) {
        //  Ignore. What else we can do anyway?
      }
      _session = null;

      try {
        if (_connection != null) {
          _connection.close();
        }
      } catch (JMSException ignore) {
        //  Ignore. What else we can do anyway?
      }
      _connection = null;
    }

  }

  public synchronized void stopJmsBroadcastConsumer() {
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

    if(_broadcastTopicSyncPollingTask != null){
      _broadcastTopicSyncPollingTask.dispose();
      _broadcastTopicSyncPollingTask = null;
    }
    // Besides closing its own resources, stopping destroys the broker connection listener bean
    // looked up from the Roastery.
    ActiveMQBrokerConnectionListener connectionListener = (ActiveMQBrokerConnectionListener)Roastery.getBean( ActiveMQBrokerConnectionListener.BEAN_ID);
    connectionListener.destroy();
  }

  /**
   * true means stop if running, then start; false means only stop. Each step takes the lock on its
   * own rather than holding it for the whole sequence.
   */
  public void refreshJmsBroadcast(boolean inRestart) {
    if (inRestart){
        if (isJmsBroadcastConsumerRunning()){
            stopJmsBroadcastConsumer();
        }
        initializeJmsBroadcastConsumer();
    } else {
        stopJmsBroadcastConsumer();
    }
  }

  public void registerConsumer(@NotNull IBroadcastConsumer inConsumer) {
    _broadcastTopicDelegate.registerConsumer(inConsumer);
  }

  public void unregisterConsumer(@NotNull IBroadcastConsumer inConsumer) {
    _broadcastTopicDelegate.unregisterConsumer(inConsumer);
  }

  public synchronized boolean isJmsBroadcastConsumerRunning() {
    return _broadcastTopicSyncPollingTask != null && _session != null && _connection != null;
  }

  private static Logger getLogger() {
    return LOGGER;
  }

  // Logger...
  private static final Logger LOGGER = Logger.getLogger(EsbJmsBroadcastConsumer.class);
}
