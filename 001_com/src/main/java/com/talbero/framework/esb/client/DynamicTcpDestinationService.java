/*
 * Opens a TCP client socket to a host and port taken from message headers, writes the payload
 * bytes, then reads the server's reply until the peer closes the stream and returns it as a byte
 * array. The read timeout comes from an optional header when it is positive, otherwise from the
 * configurable default. Any IOException is logged and rethrown to the caller.
 */
package com.talbero.framework.esb.client;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.apache.log4j.Logger;
import org.springframework.integration.annotation.Header;
import org.springframework.integration.annotation.Payload;

/**
 * Service for delivering messages using a TCP client socket.<br>
 * Accepts a host, port, and message, opens a socket & streams the message.<br>
 * Waits for a response; if received will return it to the requestor.
 */
public class DynamicTcpDestinationService
{

    public byte[] send(@Header("targetTcpHost") String inDestinationHost,
                       @Header("targetTcpPort") Integer inDestinationPort,
                       @Header(value="TcpSocketTimeout", required=false) Integer inSocketTimeoutMs,
                       @Payload byte[] inPayload) throws IOException{
        try (Socket clientSocket = new Socket(inDestinationHost, inDestinationPort);
             DataOutputStream outToServer = new DataOutputStream(clientSocket.getOutputStream())) {
            // A null, zero or negative header value falls back to the default timeout held in
            // _soTimeout.
            if (inSocketTimeoutMs != null && inSocketTimeoutMs > 0){
                clientSocket.setSoTimeout(inSocketTimeoutMs);
            } else {
                clientSocket.setSoTimeout(_soTimeout);
            }
            outToServer.write(inPayload);

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int nRead;
            byte[] data = new byte[1024];
            InputStream is = clientSocket.getInputStream();
            // Reads until read returns -1, meaning the server has closed its side; if the server
            // keeps the connection open, read blocks until the timeout and throws
            // SocketTimeoutException, an IOException that is logged and rethrown below.
            while ((nRead = is.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, nRead);
            }
            return buffer.toByteArray();
        } catch (IOException inE) {
            LOGGER.error(inE);
            throw inE;
        }
    }

    public void setSoTimeout(int inSoTimeout) {
        _soTimeout = inSoTimeout;
    }

    /**
     * Default read timeout in milliseconds, 300_000 being five minutes; replaced through
     * setSoTimeout.
     */
    private int _soTimeout = 300_000;
    private static final Logger LOGGER = Logger.getLogger(DynamicTcpDestinationService.class);
}
