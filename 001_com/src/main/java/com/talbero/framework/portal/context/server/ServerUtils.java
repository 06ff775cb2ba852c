package com.talbero.framework.portal.context.server;

import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import org.jetbrains.annotations.Nullable;

/**
 * Facts about the running server.
 */
public final class ServerUtils {

  public static final String SERVER_CONTEXT_BEAN = "serverContext";

  private ServerUtils() {
  }

  /**
   * The mode the server runs in, or null when no server context has been configured.
   */
  @Nullable
  public static ServerModeEnum getServerMode() {
    if (!PortalApplicationContext.containsBean(SERVER_CONTEXT_BEAN)) {
      return null;
    }
    IServerContext serverContext = (IServerContext) PortalApplicationContext.getBean(SERVER_CONTEXT_BEAN);
    IServerConfig config = serverContext.getServerConfig();
    return config == null ? null : config.getServerMode();
  }
}
