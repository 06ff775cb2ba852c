/*
 * Sends Messages to a TPC server over TCP, opening a new socket for each message: sendMessage
 * connects with a connect timeout, writes the message, optionally reads one reply, and closes
 * everything. The two swallow-errors wrappers allow two attempts or one. On final failure they log
 * the error, add a warning through MessageCollectorUtils and return null instead of throwing. Read
 * and connect timeouts are instance settings that the next send picks up.
 */
package com.talbero.argo.business.xps;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.community.message.IMessageIdMapper;
import com.talbero.community.message.Message;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.xpscache.constants.MessageIds;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Every send and receive is given this object as its id mapper.
 */
public class TpcClient implements IMessageIdMapper {

    public TpcClient(@NotNull InetAddress inServerInetAddr, int inServerPortNbr) {
        // Stores the address as literal IP text, so later sends connect to that address with no
        // name lookup.
        _serverIpAddressOrName = inServerInetAddr.getHostAddress();
        _serverPortNbr = inServerPortNbr;
        LOGGER.info("The server Address and port are set as: "+_serverIpAddressOrName+":"+_serverPortNbr);
    }

    /**
     * A host name given here is resolved each time sendMessage builds its InetSocketAddress.
     */
    public TpcClient(@NotNull String inServerIpAddrOrName, int inServerPortNbr) {
        _serverIpAddressOrName = inServerIpAddrOrName;
        _serverPortNbr = inServerPortNbr;
    }

    @NotNull
    @Override
    public String messageIdToString(int inMessageId) {
        // Ids are rendered through the MessageIds table.
        return MessageIds.toString(inMessageId);
    }

    public Message sendMessageAndSwallowErrors(Message inMsg, boolean inRsvp) {
        // Two attempts in total: the first fails, the retry runs with 1, and if that also fails
        // the result is a warning and null.
        return innerSendMessageAndSwallowErrors(inMsg, inRsvp, 2);
    }

    public Message sendMessageOnceAndSwallowErrors(Message inMsg, boolean inRsvp) {
        return innerSendMessageAndSwallowErrors(inMsg, inRsvp, 1);
    }

    /**
     * Each IOException lowers inMaxAttempts by one through recursion; other exceptions are not
     * caught and propagate from the first attempt. A value of zero or less returns null without
     * sending anything.
     */
    private Message innerSendMessageAndSwallowErrors(Message inMsg, boolean inRsvp, int inMaxAttempts) {
        if (inMaxAttempts <= 0) {
            LOGGER.error("Problem sending message. Maximum attempts exceeded.");
            return null;
        }
        Message response = null;
        LOGGER.info("About to send Message: "+inMsg+" at location "+_serverIpAddressOrName+":"+_serverPortNbr);
        try {
            response = sendMessage(inMsg, inRsvp);
        } catch (IOException ie) {
            if (inMaxAttempts - 1 > 0) {
                LOGGER.error("Problem sending message. Trying again countdown = " + inMaxAttempts + ". Error: " + ie.getMessage());
                response = innerSendMessageAndSwallowErrors(inMsg, inRsvp, inMaxAttempts - 1);
            } else {
                LOGGER.error("Exception when sending message to " + _serverIpAddressOrName + ":" + _serverPortNbr + ": " + ie.getMessage());
                // On the last failed attempt the error becomes a warning in the message collector
                // rather than an exception, so the caller only sees a null result.
                MessageCollectorUtils.appendExceptionChainAsWarnings(BizViolation.create(ArgoPropertyKeys.XPS_TPC_ERROR, null, ie.getMessage()));
            }
        }
        return response;
    }

    /**
     * Returns an empty Message, not null, when inRsvp is false; when inRsvp is true the reply is
     * read from the same connection before it closes. An IOException propagates after the socket
     * has been closed.
     */
    public Message sendMessage(Message inMsg, boolean inRsvp) throws IOException {

        Socket clientSocket = null;
        DataOutputStream outputStream = null;
        DataInputStream inputStream = null;
        Message response;

        try {
            response = new Message();
            clientSocket = new Socket();
            LOGGER.info("Setting Time out as  " + _soTimeOut);
            // Socket options are set before connecting; the so-timeout limits each blocking read
            // of the reply and defaults to 2000 ms.
            clientSocket.setSoTimeout(_soTimeOut);
            clientSocket.setReceiveBufferSize(PROD_CLIENT_BUFFER_SIZE);
            clientSocket.setSendBufferSize(PROD_CLIENT_BUFFER_SIZE);

            InetSocketAddress socketAddress = new InetSocketAddress(_serverIpAddressOrName, _serverPortNbr);
            LOGGER.info("Trying to connect with socketaddress as  " + socketAddress.toString());
            // Waits at most _connectTimeOut ms for the connection, 1000 by default.
            clientSocket.connect(socketAddress, _connectTimeOut);
            outputStream =
                    new DataOutputStream(clientSocket.getOutputStream());

            outputStream.flush();
            inputStream =
                    new DataInputStream(clientSocket.getInputStream());
            // Debug-only dump of the outgoing message's id, length and raw bytes.
            if(LOGGER.isDebugEnabled()) {
                StringBuilder messageDetails = new StringBuilder("");
                messageDetails.append("ID: " + inMsg.getMessageID());
                int length = inMsg.getReceiveLength();
                messageDetails.append("Length: " + length);
                byte[] content = new byte[length];
                try {
                    inMsg.readFully(content);
                } catch (IOException e) {
                    LOGGER.info("Error reading sync bento response.", e);
                }
                messageDetails.append("Content: [" + Arrays.toString(content) + "]");
                LOGGER.info("BENTO DEBUGGING: Sending message: " + messageDetails);
            }
            inMsg.send(outputStream, this);
            if (inRsvp) {
                response.receive(inputStream, this);

                if(LOGGER.isDebugEnabled()) {
                    StringBuilder responseDetails = new StringBuilder("");
                    responseDetails.append("ID: " + response.getMessageID());
                    int length = response.getReceiveLength();
                    responseDetails.append("Length: " + length);
                    byte[] content = new byte[length];
                    try {
                        response.readFully(content);
                    } catch (IOException e) {
                        LOGGER.info("Error reading sync bento response.", e);
                    }
                    responseDetails.append("Content: [" + Arrays.toString(content) + "]");
                    LOGGER.info("BENTO DEBUGGING: RSVP Response received: " + responseDetails);
                }
            }
        } finally {
            // Each resource is closed only if it was created, because a failure can happen before
            // any of them exist.
            if (outputStream != null) {
               outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (clientSocket != null) {
                clientSocket.close();
            }
        }
        return response;
    }

    /**
     * Timeouts are read on every send, so a new value applies from the next message on.
     */
    public void setSoTimeOut(int inSoTimeOut){
        _soTimeOut = inSoTimeOut;

    }
    public void setConnectTimeOut(int inConnectTimeOut){
        _connectTimeOut =  inConnectTimeOut;
    }

    private int _soTimeOut =PROD_CLIENT_TIMEOUT_MS;
    private int _connectTimeOut = 1000;
    private final String _serverIpAddressOrName;
    private final int _serverPortNbr;
    private static final Logger LOGGER = Logger.getLogger(TpcClient.class);
    private static final int PROD_CLIENT_BUFFER_SIZE = 5000;
    private static final int PROD_CLIENT_TIMEOUT_MS = 2000;
}
