/*
 * Reports facts about this server node. The server mode is fixed when the object is built. The
 * persistence-ready flag is changed only through setPersistenceReady. The node name comes from
 * ClusterNodeUtils. The host address and hardware address are looked up again on every call; when
 * a lookup fails, the method logs a warning and returns null. The module settings are fetched as a
 * bean from the portal application context each time they are asked for.
 */
package com.talbero.framework.portal.context.server;

import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.ClusterNodeUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;

/**
 * The configuration of a server node: its name (system property {@link #NODE_NAME_PROPERTY}, else
 * the host name and the process id, as the cluster knows the node), its addresses and the mode it
 * runs in.
 */
public class DefaultServerConfig implements IServerConfig {

  public static final String NODE_NAME_PROPERTY = "environment.container.identity";

  private final ServerModeEnum _serverMode;
  /**
   * Volatile, so once one thread sets the flag, threads that later call isPersistenceReadyForUse
   * see the new value; it is false until set.
   */
  private volatile boolean _persistenceReady;

  public DefaultServerConfig(@NotNull ServerModeEnum inServerMode) {
    _serverMode = inServerMode;
  }

  @NotNull
  @Override
  public String getNodeName() {
    return ClusterNodeUtils.getUniqueConstantNodeName();
  }

  @Override
  public String getHostAddress() {
    try {
      // Resolved on each call and not cached, so a change of the host's address shows on the next
      // call.
      return InetAddress.getLocalHost().getHostAddress();
    } catch (UnknownHostException e) {
      LOGGER.warn("host address unknown: " + e.getMessage());
      return null;
    }
  }

  /**
   * The hardware address of the interface of the host address, as "00-1A-2B-3C-4D-5E".
   */
  @Override
  public String getMacAddress() {
    try {
      // getByInetAddress gives null when no interface carries the address, and getHardwareAddress
      // gives null when the interface has none; both cases end in null below.
      NetworkInterface networkInterface = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
      byte[] mac = networkInterface == null ? null : networkInterface.getHardwareAddress();
      if (mac == null) {
        return null;
      }
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < mac.length; i++) {
        // %X prints a Byte as unsigned, so the byte -1 becomes "FF" and 10 becomes "0A"; the dash
        // is written after every byte but the last.
        text.append(String.format("%02X%s", mac[i], i < mac.length - 1 ? "-" : ""));
      }
      return text.toString();
    } catch (Exception e) {
      LOGGER.warn("MAC address unknown: " + e.getMessage());
      return null;
    }
  }

  @NotNull
  @Override
  public ServerModeEnum getServerMode() {
    return _serverMode;
  }

  @Override
  public ApplicationModuleSettings getApplicationModuleSettings() {
    // Looked up on every call rather than kept in a field, so the bean is found through the
    // application context as it stands at that moment.
    return (ApplicationModuleSettings) PortalApplicationContext.getBean(ApplicationModuleSettings.BEAN_ID);
  }

  @Override
  public boolean isPersistenceReadyForUse() {
    return _persistenceReady;
  }

  @Override
  public void setPersistenceReady(boolean inReady) {
    _persistenceReady = inReady;
  }

  private static final Logger LOGGER = Logger.getLogger(DefaultServerConfig.class);
}
