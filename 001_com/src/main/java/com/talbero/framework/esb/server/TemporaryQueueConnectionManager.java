package com.talbero.framework.esb.server;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.log4j.Logger;

/**
 * Maintains the 'one' connection per VM to the embedded ESB broker. This connection serves well for receiving results
 * from workflow initiated requests that arrive in the form of queues.
 * <p/>
 * Messages acquire a handle on connection factory just prior to creating a session (to send out a message) and then release it
 * at the end of send. ActiveMQ is able to recover when the underlying Socket is disconnected but not down. Exponential back off
 * capabilities are built in the ActiveMQ factory handles this reconnect aspect.
 * In case where the broker is actually down, we make one attempt to establish a new connection. If that attempt also encounters
 * a network hiccup, the code just bails out with an JMSException to the caller, the next attempt will presumably repeat the retry.
 */
public class TemporaryQueueConnectionManager {
    private TemporaryQueueConnectionManager() {
    }

    /**
     * Opens a non-transacted, auto-acknowledge session on the shared connection. With
     * NUM_CONNECTION_RETRIES at 1 the loop runs twice, for i = 1 and then i = 0. A failure on the
     * last pass rethrows that JMSException to the caller.
     */
    public static Session createNewSession() throws JMSException {
        Connection connection = getCurrentConnection();
        Session session = null;
        for (int i = NUM_CONNECTION_RETRIES; i >= 0; i--) {
            try {
                session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                break;
            }
            catch (JMSException e) {
                // We have tried and failed to recover from session create failure.
                if (i == 0) {
                    throw e;
                }
                // The connection that failed is passed in so reestablishConnection can tell
                // whether another thread has already replaced it.
                connection = reestablishConnection(connection);
            }
        }
        assert (session != null);
        return session;
    }

    /**
     * Get the current connection available.
     *
     * @return Connection.
     */
    private static Connection getCurrentConnection() {
        // This read is unsynchronized. Only a null field goes on to the locked path.
        Connection connection = _currentConnection;
        if (connection == null) {
            connection = reestablishConnection(null);
        }
        return connection;
    }

    /**
     * Runs under CONNECTION_LOCK and throws IllegalStateException once shutdown is set. If the
     * caller's connection is no longer current, it returns the current one instead of closing a
     * replacement another thread made. A null argument with a null current connection creates the
     * first connection.
     */
    private static Connection reestablishConnection(Connection inBrokenConnection) {
        synchronized (CONNECTION_LOCK) {
            if (_shutdown) {
                throw new IllegalStateException("shutdown has been called, connection no longer available");
            }
            if (inBrokenConnection != _currentConnection) {
                return _currentConnection;
            }
            dispose(_currentConnection);
            _currentConnection = createNewConnection();
            return _currentConnection;
        }
    }

    /**
     * Each call builds a new factory for the VM broker URL. It starts the connection so that
     * consumers receive messages. A JMSException is wrapped in an unchecked RuntimeException.
     */
    private static Connection createNewConnection() {
        String brokerUrl = ESBServerHelper.getESBVmBrokerURL();
        Connection connection = null;
        try {
            LOGGER.debug("establishing connection: " + brokerUrl);
            ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory(brokerUrl);
            connection = connectionFactory.createConnection();
            connection.start();
        }
        catch (JMSException e) {
            LOGGER.error("Failed to create the JMS connection", e);
            dispose(connection);
            throw new RuntimeException("failed to create JMS connection to " + brokerUrl, e);
        }
        return connection;
    }

    /**
     * Null is ignored. Close failures are only logged, so replacement and shutdown carry on.
     */
    private static void dispose(Connection inConnection) {
        if (inConnection == null) {
            return;
        }
        try {
            LOGGER.debug("closing connection " + inConnection);
            inConnection.close();
        }
        catch (JMSException e) {
            LOGGER.error("failed to close the JMS connection " + inConnection, e);
        }
    }

    /**
     * Avoids the need to introduce a spring 'singleton' bean.
     */
    public static void init() {
        synchronized (CONNECTION_LOCK) {
            _shutdown = false;
        }
        getCurrentConnection();
    }

    /**
     * Sets the flag and clears the field under the same lock, so no connection can be created
     * afterwards until init runs again.
     */
    public static void shutdown() {
        synchronized (CONNECTION_LOCK) {
            _shutdown = true;
            Connection connection = _currentConnection;
            _currentConnection = null;
            dispose(connection);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(TemporaryQueueConnectionManager.class);


    private static final Object CONNECTION_LOCK = new Object();
    /**
     * Marked volatile so getCurrentConnection can read it without the lock. It is only written
     * under CONNECTION_LOCK.
     */
    private static volatile Connection _currentConnection;
    private static boolean _shutdown = false;
    /**
     * The number of retries of connection creation  that should be attempted upon failure to create connections
     */
    private static final int NUM_CONNECTION_RETRIES = 1;

}
