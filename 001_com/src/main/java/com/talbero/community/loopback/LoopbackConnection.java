/*
 * Gives one process both ends of a TCP connection over 127.0.0.1. The thread itself is the
 * listening side: run binds a ServerSocket, accepts, and exposes the accepted socket's streams as
 * the server streams. The static factory starts that thread, then connects the client side from
 * the calling thread. The two threads coordinate only through volatile flags: the caller yields in
 * a loop until _listenerReady and then _allConnectionsEstablished turn true, or its timeout
 * passes. closeClient clears _keepRunning, which run notices when accept next returns or times
 * out; run then closes the listener and the server socket.
 */
package com.talbero.community.loopback;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.apache.log4j.Logger;

public class LoopbackConnection extends Thread
{
    /**
     * Cleared by closeClient or by a listener error; run checks it only between accept calls.
     */
    private volatile boolean _keepRunning = true;
    /**
     * True while run is executing; closeClient waits for it to drop back to false.
     */
    private volatile boolean _isRunning;
    private final int _portNumber;
    private Socket _clientSocket;
    private Socket _serverSocket;
    private DataInputStream _serverInputStream;
    private DataOutputStream _serverOutputStream;
    private DataInputStream _clientInputStream;
    private DataOutputStream _clientOutputStream;
    /**
     * Set by the listener thread once the port is bound; establishClientConnection waits on it
     * before connecting.
     */
    private volatile boolean _listenerReady;
    /**
     * Written after the server streams are assigned, so a thread that reads it as true also sees
     * those streams.
     */
    private volatile boolean _allConnectionsEstablished;

    /**
     * The thread must start before the connect, because the connect waits for the listener. The
     * timeout applies to each of the two waits separately, so the call can take up to twice
     * inTimeoutMilliseconds. It throws if the port cannot be bound in time or if the connect
     * fails.
     */
    public static LoopbackConnection startLoopbackConnection(int inPortNumber, long inTimeoutMilliseconds) throws IOException
    {
        LoopbackConnection connection = new LoopbackConnection(inPortNumber);
        connection.start();
        connection.establishClientConnection(inPortNumber, inTimeoutMilliseconds);
        return connection;
    }

    /**
     * The listener rechecks the stop flag only after each 500 ms accept timeout. The wait below is
     * therefore usually short, even though it is capped at 10000 ms. If run has not started yet,
     * _isRunning is false and no wait happens.
     */
    public void closeClient()
    {
        if(_clientSocket != null) {
            try
            {
                _clientSocket.close();
            }
            catch(IOException e)
            {
                LOGGER.error("Error while closing client: ", e);
            }
        }
        _clientSocket = null;
        _keepRunning = false;
        if(_isRunning){
            long startTime = System.currentTimeMillis();
            long timeoutTime = startTime + WAIT_WHILE_RUNNING_TIMEOUT_MILLISECONDS;
            long now = startTime;
            while (_isRunning && now < timeoutTime) {
                yield();
                now = System.currentTimeMillis();
                LOGGER.debug("stopRunning waited " + (now - startTime) + "ms so far.");
            }
            if (_isRunning) {
                LOGGER.warn("stopRunning waited " + WAIT_WHILE_RUNNING_TIMEOUT_MILLISECONDS + "ms without seeing the thread stop.");
            }
        }
    }

    /**
     * Set before startLoopbackConnection returns.
     */
    public DataOutputStream getClientOutputStream()
    {
        return _clientOutputStream;
    }

    /**
     * Stays null if the server side never accepted before the wait ended.
     */
    public DataInputStream getServerInputStream()
    {
        return _serverInputStream;
    }

    public DataOutputStream getServerOutputStream()
    {
        return _serverOutputStream;
    }

    public DataInputStream getClientInputStream()
    {
        return _clientInputStream;

    }

    private LoopbackConnection(int inPortNumber)
    {
        super("LoopbackConnection(port " + inPortNumber + ")");
        _portNumber = inPortNumber;
        _allConnectionsEstablished = false;
        _listenerReady = false;
    }

    /**
     * First waits for the listener to be bound, then connects, then waits for the accept to be
     * recorded. A bind timeout throws IOException. A missing accept is only logged, so the server
     * streams may still be null after return.
     */
    private void establishClientConnection(int inPortNumber, long inTimeoutMilliseconds) throws IOException
    {
        long startTime = System.currentTimeMillis();
        long timeoutTime = startTime + inTimeoutMilliseconds;
        long now = System.currentTimeMillis();
        while (!_listenerReady && now < timeoutTime) {
            yield();
            now = System.currentTimeMillis();
            LOGGER.debug("establishClientConnection waited " + (now - startTime) + "ms so far for listener to be ready.");
        }
        if (!_listenerReady) {
            throw new IOException("Listener on port " + inPortNumber + " is not ready.");
        }

        // Connects to the IPv4 loopback address only, on the same port the listener bound.
        _clientSocket = new Socket("127.0.0.1", inPortNumber);
        _clientInputStream = new DataInputStream(_clientSocket.getInputStream());
        _clientOutputStream = new DataOutputStream(_clientSocket.getOutputStream());

        startTime = System.currentTimeMillis();
        timeoutTime = startTime + inTimeoutMilliseconds;
        now = startTime;
        while (!_allConnectionsEstablished && now < timeoutTime) {
            yield();
            now = System.currentTimeMillis();
            LOGGER.debug("establishClientConnection waited " + (now - startTime) + "ms so far for server to see connection.");
        }
        // Logs rather than throws, so callers must not assume the server streams exist.
        if (now >= timeoutTime) {
            LOGGER.warn("establishClientConnection waited " + inTimeoutMilliseconds + "ms without server seeing connection.");
        }
    }

    /**
     * Loopback Server implementation.  This thread accepts a connection from a client.
     *
     */
    public void run()
    {
        // Set before binding, so a closeClient racing with startup waits for cleanup.
        _isRunning = true;
        ServerSocket listenerSocket;
        try {
            listenerSocket = new ServerSocket(_portNumber);
            // The accept timeout is what lets the loop re-read _keepRunning; without it, accept
            // would block and closeClient would wait out its full limit.
            listenerSocket.setSoTimeout(LISTEN_TIMEOUT_MILLISECONDS);
            _listenerReady = true;
        }
        catch (IOException e)
        {
            // _listenerReady stays false, so the waiting caller times out and throws IOException.
            LOGGER.error("Error while creating listener socket: ", e);
            _keepRunning = false;
            _isRunning = false;
            return;
        }

        while (_keepRunning) {
            try {
                Socket connectionSocket = listenerSocket.accept();
                // Every accepted connection replaces the server socket and streams held in the
                // fields.
                attachServerSocket(connectionSocket);
            } catch (SocketTimeoutException e) {
                // this is an expected exception, and means that the accept() method
                // timed out waiting for a connection.
            } catch (IOException e) {
                LOGGER.error("Error while waiting for connection: ", e);
                _keepRunning = false;
            }
        }
        try {
            listenerSocket.close();
        } catch (IOException e) {
            LOGGER.error("Error while closing listener socket: ", e);
        }
        // The accepted socket is closed here, on the listener thread, after the loop ends.
        if (_serverSocket != null) {
            try {
                _serverSocket.close();
            } catch (IOException e) {
                LOGGER.error("Error while closing server socket: ", e);
            }
        }
        _isRunning = false;

    }

    private void attachServerSocket(Socket inSocket) throws IOException
    {
        // The streams are created before the flag is set, so the waiting caller sees them already
        // in place.
        _serverSocket = inSocket;
        _serverInputStream = new DataInputStream(inSocket.getInputStream());
        _serverOutputStream = new DataOutputStream(inSocket.getOutputStream());
        _allConnectionsEstablished = true;

    }

    private static final Logger LOGGER = Logger.getLogger(LoopbackConnection.class);

    private static final int LISTEN_TIMEOUT_MILLISECONDS = 500;
    private static final long WAIT_WHILE_RUNNING_TIMEOUT_MILLISECONDS = 10000L;
}
