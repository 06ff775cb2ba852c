/*
 * Tests XMLRDT client and processor behaviour over real sockets. The two test methods run
 * unattended against local sockets: one checks that the open file descriptor count stays within a
 * margin after failed connects, the other that a message sent through Ecn4MessageProcessor arrives
 * intact as a framed envelope. The manualTest methods log failures instead of asserting, and each
 * opens a Hibernate session with an admin user context for the yard in _yardGkey, then ends it.
 */
package com.talbero.argo.xmlrdt;

import com.sun.management.UnixOperatingSystemMXBean;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.portal.context.ArgoUserContextProvider;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.IOException;
import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;

/**
 * Only the test methods are picked up by TestSuite. The manualTest methods do not start with "test"
 * and need ECN4 and N4 running.
 */
public class XmlRdtSaTestSuite extends BaseArgoTestCase {
  public XmlRdtSaTestSuite(String inS) {
    super(inS);
  }

  public static Test suite() {
    return new TestSuite(XmlRdtSaTestSuite.class);
  }

  public void testDummy() {
    // Passes unconditionally so the suite always has a runnable test.
    assertTrue("This is not a regular N4 unit test, we will run this test only manually when ECN4 and N4 are up and connected.", true);
  }

  /**
   * A connect that fails, here to a port where nothing listens, releases what it opened.
   */
  public void testFailedConnectReleasesConnector() throws Exception {
    // The cast needs a JVM whose operating-system bean implements the Unix interface; elsewhere it
    // throws ClassCastException before any connect.
    UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
    int port;
    // Binding port 0 picks a free port; closing the socket right away leaves that port with no
    // listener, so each connect to it is refused.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    // One warm-up attempt runs before the baseline so descriptors opened once on first use are not
    // counted as a leak.
    connectToClosedPort(port);
    long before = os.getOpenFileDescriptorCount();
    for (int i = 0; i < 5; i++) {
      connectToClosedPort(port);
    }
    long after = os.getOpenFileDescriptorCount();
    // Polls up to 50 times at 100 ms, about 5 seconds, for descriptors released asynchronously; a
    // margin of 10 over the baseline is allowed for unrelated files.
    for (int i = 0; i < 50 && after > before + 10; i++) {
      Thread.sleep(100);
      after = os.getOpenFileDescriptorCount();
    }
    assertTrue("open files before " + before + ", after " + after, after <= before + 10);
  }

  /**
   * The processor closes the client right after sending; the peer must still get the whole message.
   */
  public void testMessageSentBeforeCloseReachesPeer() throws Exception {
    // Backlog 1 on loopback: the kernel queues the incoming connection, so sending can complete
    // before accept is called here.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      String message = XmlRdtCommand.getCheLiftMessage("ITV1");
      new Ecn4MessageProcessor().sendXmlRdtMessage(message, new InetSocketAddress("127.0.0.1", server.getLocalPort()));
      try (Socket peer = server.accept()) {
        // The 5-second timeout makes a short or missing frame fail the read instead of hanging the
        // test.
        peer.setSoTimeout(5000);
        XmlRdtEnvelope received = new XmlRdtEnvelope();
        received.fromStream(peer.getInputStream());
        // fromStream reads exactly the header, the body length it announces and the trailer, so
        // equal text shows the whole frame arrived despite the close after sending.
        assertEquals(message, received.getMessage());
      }
    }
  }

  private static void connectToClosedPort(int inPort) throws UnknownHostException {
    XmlRdtClient xmlRdtClient = new XmlRdtClient();
    try {
      xmlRdtClient.connect(InetAddress.getByName("127.0.0.1"), inPort);
      // fail throws AssertionFailedError, which is not a BizViolation, so a connect that succeeds
      // escapes the catch and fails the test.
      fail("Connecting to a port where nothing listens should fail");
    } catch (BizViolation bizViolation) {
      // expected
    }
  }

  @Override
  protected void setUp() throws Exception {
      super.setUp();
  }

  /**
   * Any BizViolation from sending is logged. The session is still ended.
   */
  public void manualTestXmlRdtCheLiftMessage() {
    UserContext userContext = getAdminUserContextForYard(_yardGkey);
    startHibernateWithUser(userContext);
    String cheLiftMessage = XmlRdtCommand.getCheLiftMessage("ITV1");
    try {
      XmlRdtMessageProcessor.sendXmlRdtMessage(cheLiftMessage, ContextHelper.getThreadYard());
    } catch (BizViolation bizViolation) {
      LOGGER.error("Error sending XML RDT message" + bizViolation.getMessage());
    }
    endHibernate();
  }

  public void manualTestXmlRdtConnectionShouldFail() {
    UserContext userContext = getAdminUserContextForYard(_yardGkey);
    startHibernateWithUser(userContext);
    XmlRdtClient xmlRdtClient = new XmlRdtClient();
    try {
      // The host and port are fixed; a failure is logged, not asserted, so this method checks
      // nothing on its own.
      xmlRdtClient.connect(InetAddress.getByName("203.0.113.192"), 19219);
    } catch (BizViolation bizViolation) {
      LOGGER.error("Error connecting XML RDT Client" + bizViolation.getMessage());
    } catch (UnknownHostException e) {
      LOGGER.error("Error connecting XML RDT Client" + e.getMessage());
    }
    endHibernate();
  }

  public void manualTestXmlRdtMultipleConnection() {
    UserContext userContext = getAdminUserContextForYard(_yardGkey);
    startHibernateWithUser(userContext);
    XmlRdtClient xmlRdtClient = new XmlRdtClient();
    XmlRdtClient xmlRdtClient2 = new XmlRdtClient();
    InetSocketAddress socketAddress = null;
    try {
      socketAddress = XmlRdtMessageProcessor.getXmlRdtServiceAddressForYard(ContextHelper.getThreadYard());
    } catch (BizViolation bizViolation) {
      LOGGER.error("Error finding XML RDT service address" + bizViolation.getMessage());
    }
    if (socketAddress != null) {
      try {
        xmlRdtClient.connect(InetAddress.getByName(socketAddress.getHostString()), socketAddress.getPort());
        xmlRdtClient2.connect(InetAddress.getByName(socketAddress.getHostString()), socketAddress.getPort());

      } catch (BizViolation bizViolation) {
        LOGGER.error("Error connecting XML RDT Client" + bizViolation.getMessage());
      } catch (UnknownHostException e) {
        LOGGER.error("Error connecting XML RDT Client" + e.getMessage());
      } finally {
        // Both clients are closed even when the first connect throws and the second was never
        // attempted.
        xmlRdtClient.close();
        xmlRdtClient2.close();
      }

    }

    endHibernate();
  }

  public void manualTestXmlRdtDataSentAfterClientClosed() {
    UserContext userContext = getAdminUserContextForYard(_yardGkey);
    startHibernateWithUser(userContext);
    XmlRdtClient xmlRdtClient = new XmlRdtClient();
    InetSocketAddress socketAddress = null;
    try {
      socketAddress = XmlRdtMessageProcessor.getXmlRdtServiceAddressForYard(ContextHelper.getThreadYard());
    } catch (BizViolation bizViolation) {
      LOGGER.error("Error finding XML RDT service address" + bizViolation.getMessage());
    }
    if (socketAddress != null) {
      try {
        String cheLiftMessage = XmlRdtCommand.getCheLiftMessage("ITV1");
        xmlRdtClient.connect(InetAddress.getByName(socketAddress.getHostString()), socketAddress.getPort());
        // The client is closed before send, so the send runs on a closed client; any resulting
        // exception is only logged.
        xmlRdtClient.close();
        XmlRdtEnvelope xmlRdtEnvelope = new XmlRdtEnvelope();
        xmlRdtEnvelope.setMessage(cheLiftMessage);
        xmlRdtClient.send(xmlRdtEnvelope);

      } catch (BizViolation bizViolation) {
        LOGGER.error("Error connecting XML RDT Client" + bizViolation.getMessage());
      } catch (UnknownHostException e) {
        LOGGER.error("Error connecting XML RDT Client" + e.getMessage());
      } catch (IOException e) {
        LOGGER.error("Error connecting XML RDT Client" + e.getMessage());
      }
    }

    endHibernate();
  }

  @Override
  public UserContext getAdminUserContextForYard(Serializable inYrdGkey) {
    initializeTestScopes();

    // A global-user session is opened only for these lookups and ended before return, so callers
    // start their own session with the returned context.
    startHibernateWithGlobalUser();

    ArgoUser argoUser = ArgoUser.findOrCreateArgoUser("admin", "admin", "admin", "admin");
    ArgoUserContextProvider argoUserContextProvider =
      (ArgoUserContextProvider)PortalApplicationContext.getBean("userContextProvider");

    N4EntityScoper entityScoper = (N4EntityScoper)Roastery.getBeanFactory().getBean("entityScoper");
    ScopeCoordinates yardScopeCoords;

    // The gkey is compared with the string YRD1111; with the default Long 9 this is false and the
    // gkey is used unchanged.
    if ("YRD1111".equals(inYrdGkey)) {
      yardScopeCoords = entityScoper.getScopeCoordinates(ScopeEnum.YARD, getYrd1111().getYrdGkey());
    } else {
      yardScopeCoords = entityScoper.getScopeCoordinates(ScopeEnum.YARD, inYrdGkey);
    }

    UserContext userContext = argoUserContextProvider.createUserContext(
      argoUser.getBuserGkey(), "admin", yardScopeCoords);
    endHibernate();

    return userContext;
  }

  private static final Logger LOGGER = Logger.getLogger(XmlRdtSaTestSuite.class);
  /**
   * Yard gkey shared by all manual tests and passed to getAdminUserContextForYard.
   */
  private static Serializable _yardGkey = 9L;
}
