/*
 * Keeps a long-lived listening connection to a yard's XMLRDT service and passes the text of each
 * received message to a consumer. connect starts a thread that polls the node cache manager every
 * 5 seconds until the service accepts a probe socket, then opens a MINA connection to that
 * address. A session exception or a failed connect starts dispose-and-reconnect on a new thread,
 * which returns to the polling step. destroy sets the volatile shutdown flag, which stops polling
 * and reconnecting, and disposes the current connection. The current connector and its executor
 * are shared between threads and are read and replaced only while holding the monitor of this
 * object.
 */
package com.talbero.argo.xmlrdt;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.Consumer;

import org.apache.log4j.Logger;
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.CloseFuture;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.service.IoService;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.DisposableBean;

public class XmlRdtClientReader implements DisposableBean {

    public static final String BEAN_ID = "xmlRdtClientReader";
    private static final Logger LOGGER = Logger.getLogger(XmlRdtClientReader.class);
    /**
     * Timeout in milliseconds for each MINA connect attempt.
     */
    private static final int SOCKET_CONNECT_TIMEOUT = 10000;
    /**
     * Sleep in milliseconds between availability probes.
     */
    private static final int XMLRDT_SERVICE_CHECKUP_INTERVAL = 5000;
    /**
     * The connector in use at the moment. It is set after each connect and cleared when disposed.
     */
    private IoService _ioService;
    private ExecutorService _executorService;
    private final String _yardPath;
    private final ThreadFactory _threadFactory;
    private final Consumer<String> _xmlRdtMsgConsumer;
    /**
     * Volatile so that the polling and reconnect threads see a destroy call without taking the
     * lock.
     */
    private volatile boolean _isShutdown = false;

    /**
     * Every thread this class starts gets a name of the form xmlrdt-reader-N: the connect threads,
     * the dispose threads and the executor thread.
     */
    public XmlRdtClientReader(@NotNull String inYardPath, @NotNull Consumer<String> inXmlRdtMsgConsumer) {
        _yardPath = inYardPath;
        _xmlRdtMsgConsumer = inXmlRdtMsgConsumer;

        final ThreadFactoryBuilder threadFactoryBuilder = new ThreadFactoryBuilder();
        _threadFactory = threadFactoryBuilder.setNameFormat("xmlrdt-reader-%d").build();
    }

    /**
     * Returns at once, because connectSocket can block for as long as the service is unreachable.
     */
    public void connect() {
        _threadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                connectSocket();
            }
        }).start();
    }

    public boolean isShutdown() {
        return _isShutdown;
    }

    private void connectSocket() {
        // Blocks until the service is reachable. It returns null only after shutdown.
        final InetSocketAddress inetSocketAddress = getSocketAddress();
        if (inetSocketAddress == null) { //When service is shutting down before connection established.
            return;
        }
        final SocketConnector connector = getSocketConnector();
        connector.setConnectTimeoutMillis(SOCKET_CONNECT_TIMEOUT);
        DefaultIoFilterChainBuilder chain = connector.getFilterChain();
        chain.addLast("protocol", new ProtocolCodecFilter(new XmlRdtServerCodecFactory())); // Add the new code factory (and codec) for XMLRDT
        final ExecutorService executorService = Executors.newSingleThreadExecutor(_threadFactory);
        // The executor filter moves handler callbacks onto a single thread, so the consumer gets
        // messages one at a time and in arrival order.
        chain.addLast("threadPool", new ExecutorFilter(executorService));
        // Set the handler for receiving responses
        connector.setHandler(new IoHandlerAdapter() {
            @Override
            public void exceptionCaught(IoSession inSession, Throwable inCause) throws Exception {
                // Hands the work to a separate thread, so this callback does not wait for sessions
                // to close or for the next round of polling.
                LOGGER.error("socket exception caught - " + inCause);
                runDisposeConnectInNewThread();
            }

            @Override
            public void messageReceived(IoSession inSession, Object inMessage) throws Exception {
                @SuppressWarnings("unchecked")
                final List<XmlRdtEnvelope> xmlRdtEnvelopes = (List<XmlRdtEnvelope>) inMessage;
                for (XmlRdtEnvelope xmlRdtEnvelope : xmlRdtEnvelopes) {
                    _xmlRdtMsgConsumer.accept(xmlRdtEnvelope.getMessage());
                }
            }
        });

        // Start communication.
        connector.setDefaultRemoteAddress(inetSocketAddress);
        final SocketSessionConfig sessionConfig = connector.getSessionConfig();
        // With read operations off, incoming data reaches the program only through the handler.
        // Keep-alive and address reuse suit a connection that is rebuilt repeatedly.
        sessionConfig.setUseReadOperation(false);
        sessionConfig.setKeepAlive(true);
        sessionConfig.setReuseAddress(true);
        final ConnectFuture connectFuture = connector.connect(inetSocketAddress);
        connectFuture.awaitUninterruptibly();
        // Stores the connector and executor under the lock, so disposeConnectSocket on another
        // thread sees the new pair.
        synchronized (this) {
            _ioService = connector;
            _executorService = executorService;
        }
        if (_isShutdown) {
            // destroy() may have run before the connector was stored.
            disposeConnectSocket();
        } else if (connectFuture.isConnected()) {
            LOGGER.debug("Socket is connected. Listening for new ECN4 messages");
        } else {
            LOGGER.error("Error connecting to the socket - " + inetSocketAddress, connectFuture.getException());
            // A failed connect goes through dispose on a new thread, which tries again unless
            // shutdown has begun.
            runDisposeConnectInNewThread();
        }
    }

    /**
     * Closes every managed session at once, waits for each close, then disposes the connector.
     * Errors are only logged. It then reconnects unless shut down or nothing was left to dispose,
     * which can block here while polling for the service.
     */
    private void disposeConnectSocket() {
        // Set only when a live connector was actually torn down. A caller that finds the connector
        // missing, disposing or disposed starts no second reconnect.
        boolean disposed = false;
        synchronized (this) {
        try {
            if (_ioService != null && !_ioService.isDisposing() && !_ioService.isDisposed()) {
                disposed = true;
                if (_ioService.getManagedSessionCount() > 0) {
                    final Map<Long, IoSession> map = _ioService.getManagedSessions();
                    for (Map.Entry<Long, IoSession> entry : map.entrySet()) {
                        final IoSession ioSession = entry.getValue();
                        CloseFuture closeFuture = ioSession.close(true);
                        closeFuture.awaitUninterruptibly();
                    }
                }
                _ioService.dispose();
                _ioService = null;
                if (_executorService != null) {
                    // Shutting down the executor ends the thread that the executor filter used.
                    _executorService.shutdown();
                    _executorService = null;
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error closing socket connector", e);
        }
        }
        LOGGER.debug("Closed session and socket connector. Trying to connect again");
        // The reconnect runs after the lock is released. That way destroy can still take the
        // monitor and set the flag while this thread is polling.
        if (disposed && !_isShutdown) {
            connectSocket();
        }
    }

    /**
     * Each call starts a new thread.
     */
    private void runDisposeConnectInNewThread() {
        _threadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                disposeConnectSocket();
            }
        }).start();
    }

    /**
     * Loops until a probe socket connects. The probe's remote address and port become the connect
     * target, and try-with-resources closes the probe. An unregistered service (null socket) and a
     * refused connection (IOException) are both treated the same way: sleep 5 seconds and try
     * again. Interrupts are ignored, and the loop ends only when the shutdown flag is set.
     */
    @Nullable
    private InetSocketAddress getSocketAddress() {
        InetSocketAddress inetSocketAddress = null;
        while (!_isShutdown) {

            try (Socket socket = createSocketReadNetworkManager()) {
                if (socket != null) {
                    LOGGER.debug("Found ECN4 process is up");
                    inetSocketAddress = new InetSocketAddress(socket.getInetAddress(), socket.getPort());
                    break;
                }
            } catch (IOException ex) {
                //no problem, the service is not reachable yet, just continue with checking
            }

            try {
                LOGGER.debug("Checking ECN4 process is up and running");
                Thread.sleep(XMLRDT_SERVICE_CHECKUP_INTERVAL);
            } catch (InterruptedException ex) {
                //ignore
            }
        }

        return inetSocketAddress;
    }

    /**
     * Protected so that a subclass can supply a different connector.
     */
    protected SocketConnector getSocketConnector() {
        return new NioSocketConnector();
    }

    /**
     * Looks up the address registered under the yard path and XMLRDTService. It returns null when
     * none is registered. new Socket throws IOException when nothing accepts the connection.
     */
    protected Socket createSocketReadNetworkManager() throws IOException {
        Socket socket = null;
        NetworkNodeCacheManager nodeCacheManager = NetworkNodeCacheManager.init();
        InetSocketAddress xmlrdtQueueInetAddress = nodeCacheManager.getServiceAddress(_yardPath, "XMLRDTService");
        if (xmlrdtQueueInetAddress != null) {
            socket = new Socket(xmlrdtQueueInetAddress.getHostString(), xmlrdtQueueInetAddress.getPort());
        }
        return socket;
    }

    /**
     * The flag is set before disposing, so disposeConnectSocket does not reconnect and the polling
     * loop stops on its next check. Spring calls this method when it shuts down the bean.
     */
    @Override
    public synchronized void destroy() throws Exception {
        _isShutdown = true;
        LOGGER.debug("shutdown initiated");
        disposeConnectSocket();
    }
}
