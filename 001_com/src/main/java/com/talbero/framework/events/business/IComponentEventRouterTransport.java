package com.talbero.framework.events.business;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Carries a recorded component event to the other cluster nodes.
 */
public interface IComponentEventRouterTransport {

  /**
   * Sends the event of the gkey, with its parameters, to the peer nodes.
   *
   * @return the overall status of the delivery
   */
  ComponentEventStatusEnum sendMessageToPeerNodes(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
                                                  @NotNull Long inEventGkey, Map<String, Serializable> inParams);

  /**
   * Reports a failure to reach the node (null when not node specific) in the message collector.
   */
  void handleException(@NotNull MessageCollector inOutMc, @NotNull Throwable inThrw, @NotNull Long inEventGkey, NodeConfig inNodeConfig);
}
