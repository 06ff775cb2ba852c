package com.talbero.framework.test.web;

import com.talbero.argo.zk.websocket.NavisWebSocketEntryPoint;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.security.license.LicensedStateTestHelper;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.listener.ContainerInitializer;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;

/**
 * The web application (001_com/src/main/webapp) deployed in Jetty inside the test's JVM, behind the
 * licence check (the developer licence is registered before the application comes up), on the loopback
 * address and the HTTP port of the server's deployment settings (ConfigurationProperties, the setting
 * server.http.port), where the web tests call it. It is started once a JVM, by the first test that needs it.
 */
public final class WebApplicationTestServer {

  private WebApplicationTestServer() {
  }

  /**
   * Starts the web application unless it runs already.
   *
   * @return the port it listens on
   */
  public static synchronized int start() throws Exception {
    if (_server != null) {
      return _port;
    }
    // the messaging broker of the server on a free port of its own
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      System.setProperty("esb.broker.port", String.valueOf(socket.getLocalPort()));
    }
    LicensedStateTestHelper.registerDeveloperLicense();
    BaseConfigurationProperties settings = (BaseConfigurationProperties) Roastery.getBean("ConfigurationProperties");
    Server server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(settings.getPort())));
    WebAppContext webApp = new WebAppContext(new File(WEB_APP_DIR).getAbsolutePath(), "/" + CONTEXT);
    webApp.setClassLoader(WebApplicationTestServer.class.getClassLoader());
    webApp.setThrowUnavailableOnStartupException(true);
    // the container's JSP engine, which compiles the handheld pages (the JSF views), with the tags of the
    // JSF implementation found on the class path
    webApp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/jsf-impl-[^/]*\\.jar$");
    webApp.addEventListener(ContainerInitializer.asContextListener(new JettyJasperInitializer()));
    WebSocketServerContainerInitializer.configure(webApp, (inServletContext, inContainer) -> inContainer.addEndpoint(NavisWebSocketEntryPoint.class));
    server.setHandler(webApp);
    server.start();
    _port = server.getURI().getPort();
    _server = server;
    return _port;
  }

  private static Server _server;
  private static int _port;

  /**
   * The context path of the web application.
   */
  public static final String CONTEXT = "apex";
  private static final String WEB_APP_DIR = "001_com/src/main/webapp";
}
