package com.talbero.argo.util;

import com.talbero.community.message.Message;
import com.talbero.xpscache.SharedMessageIds;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * An object derived from this abstract should be returned by AbstractSocketServerJob.createSocketHandler().  An instance of
 * the object will be created to support each new client connection.
 *
 * The derived class just need to implement the abstract processRequest() method and read/send message as needed to process
 * the request.
 *
 * Note: if the derived class implements the Runnable interface, it can run on its own thread.
 */
public abstract class AbstractSocketRequestHandler implements ISocketRequestHandler, Runnable {
    private Socket _socket;
    private DataOutputStream _outputStream;
    private DataInputStream _inputStream;

    protected AbstractSocketRequestHandler() {
    }

    /**
     * Serves one client connection: opens both streams, runs processRequest, then closes the
     * streams and the socket whether or not processing failed. setSocket must be called first,
     * because a null socket makes the clean-up itself throw.
     */
    public void run() {

        try {

            _outputStream = new DataOutputStream(_socket.getOutputStream());
            _inputStream = new DataInputStream(_socket.getInputStream());
            processRequest();

        } catch (Exception e) {
            // Failures from processRequest are only logged, never rethrown, so the handler thread
            // ends normally.
            LOGGER.error("processConnection: failed with " + e);

        } finally {
            try {
                // The null checks cover a failure while opening the streams, when one or both were
                // never created.
                if (_outputStream != null) {
                    _outputStream.close();
                }
                if (_inputStream != null) {
                    _inputStream.close();
                }
                _socket.close();
            } catch (IOException ioe) {
                LOGGER.error("run: failed in clean-up with " + ioe);
            }
        }
    }

    public final void setSocket(Socket inSocket) {
        _socket = inSocket;

    }

    /**
     * Sample code: caller expects to get a request message and return a response, process any message in between
     * after obtaining the inputStream.
     * <pre>
     *     // read the request message
     * Message m = readMessageRequest();
     * // .. process it as necessary


     * // send the message response
     * sendMessageResponse(rr);
     * </pre>
     * @throws IOException - any IO exception
     */
    protected abstract void processRequest() throws IOException;

    /**
     * Reading and sending both use the default message id mapper. They work only while run is
     * active, since the streams are created there.
     */
    protected final Message readMessageRequest() throws IOException {
        Message m = new Message();
        m.receive(_inputStream, SharedMessageIds.DEFAULT_MESSAGE_ID_MAPPER);
        return m;
    }

    protected final void sendMessageResponse(@NotNull Message inMessage) throws IOException {
        inMessage.send(_outputStream, SharedMessageIds.DEFAULT_MESSAGE_ID_MAPPER);
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractSocketRequestHandler.class);

}
