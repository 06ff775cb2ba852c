/*
 * Starts the integration contexts, then points the TCP gateway at a loopback socket served by a
 * background thread, and checks the reply. The peer thread starts before the send. The service is
 * disposed in finally, even if an assertion fails.
 */
package com.talbero.framework.esb.client;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.framework.test.BaseTestCase;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The Spring Integration life cycle starts the system and SNX integration contexts; the system
 * context's TCP gateway sends a payload to a host and port and returns what the peer answers.
 */
public class SITcpGatewaySaTestSuite extends BaseTestCase {

  public SITcpGatewaySaTestSuite(String inName) {
    super(inName);
  }

  public void testPayloadSentThroughTcpGateway() throws Exception {
    SpringIntegrationLifecycleService service =
            (SpringIntegrationLifecycleService) PortalApplicationContext.getBean(SpringIntegrationLifecycleService.BEAN_ID);
    // Port 0 lets the system choose a free port; backlog 1 suffices for the single connection.
    try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      Thread answering = new Thread(() -> {
        try (Socket socket = peer.accept()) {
          byte[] request = new byte[4];
          // readFully blocks until exactly four bytes arrive, the length of "PING", so a shorter
          // payload would leave the peer waiting.
          new DataInputStream(socket.getInputStream()).readFully(request);
          OutputStream out = socket.getOutputStream();
          // Echoes "ACK " plus the bytes read: "PING" yields "ACK PING", the expected answer.
          out.write(("ACK " + new String(request, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
          // the assertion below fails
        }
      });
      answering.start();

      service.initialize(null);
      assertTrue(service.getSpringApplicationContext(EsbConfigurationTypeEnum.SNX).isPresent());
      assertEquals("ACK PING", ESBClientHelper.sendMsgToStreamGateway("tcp://127.0.0.1:" + peer.getLocalPort(), "PING", 5000));
      // Waits at most 5000 ms so the test cannot hang on the peer.
      answering.join(5000);
    } finally {
      service.dispose(null);
    }
  }
}
