package com.talbero.framework.portal.context.server;

import com.talbero.framework.business.atoms.NodeStatusTypeEnum;

import java.util.Date;

/**
 * The running server (bean "serverContext"): started once with its configuration, it starts the
 * lifecycle services and reports the node's status.
 */
public interface IServerContext {

  void initialize(IServerConfig inConfig);

  void destroy();

  boolean isServerActive();

  NodeStatusTypeEnum getNodeStatus();

  IServerConfig getServerConfig();

  Date getStartOfInitialization();

  /**
   * Reports an error the server can not run with.
   */
  void handleFatalError(Exception inException);
}
