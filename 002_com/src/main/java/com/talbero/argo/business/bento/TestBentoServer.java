package com.talbero.argo.business.bento;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.talbero.community.bento.BentoNode;
import com.talbero.community.message.IMessageIdMapper;
import com.talbero.community.message.Message;
import com.talbero.util.concurrent.NamedThreadFactory;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * A fake bento server that may be started and stopped as part of a test fixture. If used
 * in a try-with-resources statement then the server port will be closed when {@link #close()}
 * is called.
 *
 *
 * @see #start()
 */
public class TestBentoServer implements AutoCloseable, IMessageIdMapper {
    private static final Logger LOGGER = Logger.getLogger(TestBentoServer.class);

    private final int _portNumber;
    /**
     * Filled by socket tasks on pool threads and drained by awaitMessages on the test thread; the
     * blocking queue carries that hand-off between threads.
     */
    protected final BlockingQueue<Message> _receivedMessages = new LinkedBlockingQueue<>();

    /**
     * Null until start() succeeds; it serves as the started flag for start(),
     * getReceivedMessages() and awaitMessages().
     */
    private ExecutorService _executor;
    /**
     * Guards _shutdown and _resourcesToClose together, so a resource registered during or after
     * shutdown is closed rather than kept.
     */
    private final Object _shutdownLock = new Object();
    private final List<Closeable> _resourcesToClose = new LinkedList<>();
    private boolean _shutdown;

    /**
     * Accept timeout; a blocked accept() wakes every 2000 ms and retries.
     */
    private static final int TEST_SERVER_TIMEOUT_MS = 2000;
    private static final int TEST_SERVER_BUFFER_SIZE = 5000;

    public TestBentoServer(int inPortNumber) {
        this._portNumber = inPortNumber;
    }

    /**
     * Opens the server port on the expected port number and starts processing incoming
     * bento messages that arrive. For now every bento message will trigger a success
     * response.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public TestBentoServer start() {
        // tolerate multiple calls to start (ignored)
        if (_executor == null) {
            // If the socket cannot be opened, _executor stays null, so a later start() tries
            // again.
            try {
                ServerSocket serverSocket = createServerSocket();
                // If shutdown() has already run, the socket is closed here at once and the accept
                // loop ends on its first accept().
                registerCloseable(serverSocket);
                // Cached pool: one thread runs the accept loop, plus one more for each accepted
                // connection, with no upper bound.
                _executor = Executors.newCachedThreadPool(new NamedThreadFactory("TestBentoServer"));
                _executor.submit(getServerSocketCallable(serverSocket));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this; // fluent api
    }

    protected ServerSocketCallable getServerSocketCallable(ServerSocket inServerSocket) {
        return new ServerSocketCallable(inServerSocket);
    }

    ServerSocket createServerSocket() throws IOException {
        LOGGER.debug("createServerSocket on port: " + _portNumber);
        ServerSocket serverSocket = new ServerSocket(_portNumber);
        // make interrupted by timeout so that the server socket can shutdown gracefully
        serverSocket.setSoTimeout(TEST_SERVER_TIMEOUT_MS);
        // Set before binding completes so that accepted sockets inherit it as their default
        // receive buffer.
        serverSocket.setReceiveBufferSize(TEST_SERVER_BUFFER_SIZE);
        return serverSocket;
    }

    /**
     * Simple implementation uses int string returned by {@link Integer#toString(int)}.
     *
     * @return the string representation of the message id
     */
    @Override
    @NotNull
    public String messageIdToString(int inMessageId) {
        return Integer.toString(inMessageId);
    }

    /**
     * Everything registered here is closed by shutdown(); anything registered after shutdown is
     * closed immediately instead.
     */
    void registerCloseable(Closeable inCloseable) {
        synchronized (_shutdownLock) {
            if (_shutdown) {
                closeAndLogException(inCloseable);
            } else {
                _resourcesToClose.add(inCloseable);
            }
        }
    }

    void closeAndLogException(Closeable inCloseable) {
        LOGGER.debug("closing: " + inCloseable);
        try {
            inCloseable.close();
        } catch (Exception e) {
            // this is unlikely to happen but if the resource (such as a socket)
            // is closed asynchronously then this exception might be thrown.
            LOGGER.error("while closing " + inCloseable, e);
        }
    }

    @Override
    public void close() {
        shutdown();
    }

    /**
     * Only the first call closes resources; every later call returns at once, so close() and
     * shutdown() may both be called.
     */
    public void shutdown() {
        // block so that threads don't spawn due to race condition with other threads that may already be shutting down
        synchronized (_shutdownLock) {
            if (_shutdown) {
                return;
            }
            _shutdown = true;
            // closes all registered closeable resources in the order they were added
            _resourcesToClose.forEach(this::closeAndLogException);
            _resourcesToClose.clear();
        }
        // The executor is null if start() never ran or failed, in which case there are no threads
        // to wait for.
        if (_executor != null) {
            // shutdown() does not interrupt the threads; they stop only because their sockets were
            // closed above.
            _executor.shutdown();
            try {
                if (!_executor.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                    // having an active thread about to use a socket may cause problems opening the same socket during another test
                    throw new AssertionError("some threads may still be running");
                }
            } catch (InterruptedException e) {
                throw new AssertionError("test thread was interrupted", e);
            }
        }
    }

    /**
     * Returns a copy of the list of received messages, possibly empty if no messages
     * have been received.
     *
     * @return the list of received messages
     */
    public List<Message> getReceivedMessages() {
        // Returns a snapshot that does not remove anything from the queue; messages already taken
        // by awaitMessages are not included.
        Preconditions.checkNotNull(_executor, "you must call start() in order to receive messages");
        // do not expose the blocking queue to library user
        return Lists.newArrayList(_receivedMessages);
    }

    /**
     * Waits up to the specified timeout for each of the expected number of messages
     * and returns the list of messages once received or throws a
     * {@link TimeoutException} if the total number of received messages was not
     * successfully awaited.
     *
     * @param inExpectedCount the number of expected messages
     * @param inTimeout       the timeout duration
     * @param inUnit          the timeout units
     * @return the list of the awaited messages
     * @throws InterruptedException   if the calling thread was interrupted while waiting
     * @throws TimeoutException       if the expected number of messages was not received within the timeout period
     * @throws NullPointerException   if the start() method has not been called
     * @throws IllegalArgumentException if the inExpectedCount is less than zero
     */
    public List<Message> awaitMessages(int inExpectedCount, long inTimeout, TimeUnit inUnit)
            throws InterruptedException, TimeoutException {
        Preconditions.checkNotNull(_executor, "you must call start() in order to receive messages");
        // A negative count makes the ArrayList constructor throw IllegalArgumentException; a count
        // of zero returns an empty list without waiting.
        List<Message> toReturn = new ArrayList<>(inExpectedCount);
        for (int i = 0; i < inExpectedCount; i++) {
            // each poll() waits up to the full timeout
            Message message = _receivedMessages.poll(inTimeout, inUnit);
            if (message == null) {
                throw new TimeoutException("message is not available within time: " + inTimeout + ' ' + inUnit);
            }
            toReturn.add(message);
        }
        return toReturn;
    }

    /**
     * Protected so that the server socket callable may be replaced by a subclass.
     */
    protected class ServerSocketCallable implements Callable<Void> {
        private final ServerSocket _serverSocket;

        protected ServerSocketCallable(ServerSocket inServerSocket) {
            this._serverSocket = Preconditions.checkNotNull(inServerSocket);
        }

        @Override
        public Void call() throws Exception {
            // This loop exits only by exception: accept() throws once the server socket is closed,
            // or submit() throws RejectedExecutionException once the executor is shut down.
            while (true) { // accept incoming connections until the executor is stopped
                Socket connection = awaitNextConnection();
                LOGGER.debug("handles incoming connection: " + connection);
                // The connection is registered before its task starts, so shutdown closes it even
                // while the task is blocked reading.
                registerCloseable(connection); // close everything when shutdown
                Callable<Void> socketTask = getSocketTask(connection);
                _executor.submit(socketTask);
            }
        }

        protected SocketTask getSocketTask(Socket inSocket) {
            return new SocketTask(inSocket);
        }

        /**
         * Waits for the next incoming connection indefinitely until a connection is established
         * or a runtime exception occurs.
         *
         * @return the socket for an incoming connection
         * @throws IOException if a low level I/O error occurs
         */
        protected Socket awaitNextConnection() throws IOException {
            while (true) {
                try {
                    // The accept timeout is swallowed and accept() is retried, so only other
                    // IOExceptions, such as a closed socket, leave this loop.
                    Socket socket = _serverSocket.accept();
                    socket.setReceiveBufferSize(TEST_SERVER_BUFFER_SIZE);
                    socket.setSendBufferSize(TEST_SERVER_BUFFER_SIZE);
                    return socket;
                } catch (SocketTimeoutException e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Handles exactly one request and one response per connection, then closes the socket.
     */
    protected class SocketTask implements Callable<Void> {
        private final Socket _socket;

        protected SocketTask(Socket inSocket) {
            this._socket = inSocket;
        }

        @Override
        public Void call() throws Exception {
            LOGGER.debug("entering socket task for " + _socket);
            // The socket is also registered for shutdown, so it may be closed twice; closing an
            // already closed socket has no effect.
            try (Socket socket = _socket;
                 DataInputStream dataInput = new DataInputStream(socket.getInputStream());
                 DataOutputStream dataOutput = new DataOutputStream(socket.getOutputStream())) {
                Message message = readMessage(dataInput);
                // The message is queued before the response is written, so awaitMessages sees it
                // even if writing the response fails.
                _receivedMessages.add(message);
                LOGGER.debug("received message id=" + message.getMessageID() + " length=" + message.getReceiveLength());
                writeResponse(message, dataOutput);
            }
            return null;
        }

        /**
         * Implementation reads the message from the input stream.
         *
         * @param inStream the input stream
         * @return the message that was read
         * @throws IOException if a low level I/O error occurs
         */
        protected Message readMessage(DataInputStream inStream)
                throws IOException {
            Message msg = new Message();
            // Passes this server as the message id mapper, so ids are mapped through
            // messageIdToString.
            msg.receive(inStream, TestBentoServer.this);
            return msg;
        }

        /**
         * Default implementation writes a successful response with a single 32 bit integer
         * value in a field named "result" with value {@code 0}.
         *
         * @param inMessage the message that was received (its id is reused for the response)
         * @param inStream  the output stream for the writing the response
         * @throws IOException if a low level I/O error occurs
         */
        protected void writeResponse(Message inMessage, DataOutputStream inStream)
                throws IOException {
            BentoNode node = new BentoNode("loopback response");
            node.addInteger("result", 0); // success
            // The response reuses the request's message id.
            Message response = new Message(inMessage.getMessageID());
            node.writeToStream(response);
            response.send(inStream, TestBentoServer.this);
        }
    }
}
