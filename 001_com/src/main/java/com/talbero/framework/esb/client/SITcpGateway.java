package com.talbero.framework.esb.client;

import org.springframework.integration.annotation.Header;
import org.springframework.integration.annotation.Payload;

/**
 * Messaging gateway of the integration system context sending a payload to a TCP endpoint and
 * returning its answer; the host, port and socket timeout travel as the message headers the TCP
 * destination service reads.
 */
public interface SITcpGateway {

  String send(@Header("targetTcpHost") String inHost,
              @Header("targetTcpPort") Integer inPort,
              @Header("TcpSocketTimeout") Integer inTimeoutMs,
              @Payload String inPayload);
}
