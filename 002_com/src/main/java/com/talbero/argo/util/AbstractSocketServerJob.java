package com.talbero.argo.util;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.InterruptableQuartzJobBean;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.UnableToInterruptJobException;

/**
 * A base Job to create and manage a TCP/IP/Socket based server:
 * - This job will spawns one thread for each incoming connection, limiting risk for block other incoming connections.
 *
 */
public abstract class AbstractSocketServerJob extends InterruptableQuartzJobBean {

    /**
     * Maps scope key to job context text for each server job currently running. At most one entry
     * exists per scope.
     */
    private static Map<Object, String> BENTO_USER_CONTEXT_MAP = new HashMap<Object, String>() {};

    private volatile boolean _keepRunning = true;
    protected JobExecutionContext _jobExecutionContext;

    private static final Logger LOGGER = Logger.getLogger(AbstractSocketServerJob.class);
    /**
     * Accept timeout in milliseconds. Each timeout wakes the loop, so a cleared run flag is
     * noticed within about 5 seconds.
     */
    public static final int TEST_SERVER_TIMEOUT_MS = 5000;

    /**
     * Used for the server socket's receive buffer and for each accepted socket's send and receive
     * buffers.
     */
    public static final int DEFAULT_BUFFER_SIZE = 5000;


    protected abstract int getPort();

    private static synchronized void updateBentoUserContextMap(Object inScopeKey){
        LOGGER.debug("Remove user scope (" + inScopeKey + ") specific job from bento map");

        if(BENTO_USER_CONTEXT_MAP != null){
            BENTO_USER_CONTEXT_MAP.remove(inScopeKey);
        }
    }

    /**
     * The job data map must hold "QuartzUserContext". If it is missing, uc is null and this throws
     * NullPointerException.
     */
    private Object getScopeKey(JobExecutionContext inJobExecutionContext){
        // The scope coordinate of the job's user context is used as the key
        UserContext uc =
                (UserContext) inJobExecutionContext.getJobDetail().getJobDataMap().get("QuartzUserContext");

        return uc.getScopeCoordinate();
    }

    /**
     * Accepts connections until interrupted or an accept fails. It then closes the server socket
     * and calls stopListening. The scope entry is always removed on exit.
     */
    public void executeInternal(JobExecutionContext inJobExecutionContext) throws JobExecutionException {

        // Only one bento server may run per scope
        // Approach here is to create a static Map and put user context per scope
        Object scopeKey = getScopeKey(inJobExecutionContext);

        // Check and insert happen under one class lock, so two jobs for the same scope cannot both
        // start. The second one returns immediately.
        synchronized (AbstractSocketServerJob.class){
            if(BENTO_USER_CONTEXT_MAP.containsKey(scopeKey)){
                LOGGER.debug("Bento already running for scope " + scopeKey.toString() + " hence returning");
                return;
            } else {
                BENTO_USER_CONTEXT_MAP.put(scopeKey, inJobExecutionContext.toString());
                LOGGER.debug("Bento server being restarted for scope " + scopeKey.toString());
            }
        }

        try {
            _jobExecutionContext = inJobExecutionContext;
            try {
                LOGGER.debug("Create ServerSocket bound to " + getPort());
                // If the port cannot be bound, the outer catch logs it, stopListening still runs,
                // and the scope is freed.
                ServerSocket serverSocket = new ServerSocket(getPort());
                LOGGER.debug("Server Socket is created");
                serverSocket.setSoTimeout(TEST_SERVER_TIMEOUT_MS);
                serverSocket.setReceiveBufferSize(DEFAULT_BUFFER_SIZE);

                beginListening(serverSocket);

                while (_keepRunning) {
                    LOGGER.debug("Listening for TCP/IP connection");
                    try {
                        // Each connection gets its own handler and thread, so a slow client does
                        // not hold up further accepts.
                        Socket socket = serverSocket.accept();

                        LOGGER.debug("Handling incoming connection from " + socket.getInetAddress());
                        socket.setReceiveBufferSize(DEFAULT_BUFFER_SIZE);
                        socket.setSendBufferSize(DEFAULT_BUFFER_SIZE);
                        ISocketRequestHandler socketHandler = createSocketHandler(inJobExecutionContext);
                        socketHandler.setSocket(socket);

                        // A handler that is not Runnable is only logged, and no thread is started
                        // for it.
                        if (socketHandler instanceof Runnable) {
                            Thread handlerThread = new Thread((Runnable) socketHandler, socketHandler.getClass().getSimpleName());
                            handlerThread.start();
                        } else {
                            LOGGER.error("ISocketRequestHandler " + socketHandler + " does not implement Runnable");
                        }

                    } catch (SocketTimeoutException ste) {
                        // close client socket and reconnect:
                        LOGGER.debug("close client socket and reconnect");
                    }
                    catch (Throwable ioe) {
                        // Any failure other than a timeout clears the run flag, so the loop ends
                        // after this pass.
                        LOGGER.error("execute: failed while listening with " + ioe);
                        stopRunning();
                    }

                }

                serverSocket.close();

            } catch (Throwable e) {
                LOGGER.error("execute: failed creating/closing listener with ", e);
            }

            try {
                stopListening();
            } catch (Exception ex) {
                LOGGER.debug("Stop Listening throws exception: " + ex);
            }
        } finally {
            LOGGER.debug("Exiting the job");
            // Freeing the scope here lets a later run for the same scope start a server again.
            updateBentoUserContextMap(scopeKey);
        }

    }


    public void interrupt() throws UnableToInterruptJobException {
        LOGGER.warn("Job interrupted, shutting down TCP/IP listener");
        stopRunning();
    }

    public boolean isInterruptable() {
        return true;
    }


    /**
     * Create a handler to handle the incoming socket connection.  This method should check the existence of the handler
     * for a scope and remove handler from being created again.
     *
     * @param inJobExecutionContext the origin context supports this job.
     *
     * @return ISocketRequestHandler to handle processing for this newly connected socket
     */
    public abstract ISocketRequestHandler createSocketHandler(final JobExecutionContext inJobExecutionContext);


    /**
     * Override if default behavior of ServerSocket is not sufficient.
     *
     * @param inServerSocket newly created server socket
     */
    public void beginListening(@NotNull ServerSocket inServerSocket) {
    }

    /**
     * Override to perform any tasks after the ServerSocket is stopped.
     */
    public void stopListening() {
    }

    /**
     * The loop sees the cleared flag only after the current accept returns or times out. The scope
     * entry is removed here as well as on job exit.
     */
    public void stopRunning() {
        _keepRunning = false;

        if(_jobExecutionContext != null){
            updateBentoUserContextMap(getScopeKey(_jobExecutionContext));
        }
    }
}
