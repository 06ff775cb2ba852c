/*
 * Peer transport for events that stay on the local node: it contacts no peers and reports success
 * immediately.
 */
package com.talbero.framework.events.business;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NoneComponentEventRouterTransport implements IComponentEventRouterTransport {
  @Override
  public ComponentEventStatusEnum sendMessageToPeerNodes(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, @NotNull Long inEventGkey, Map<String, Serializable> inParams) {
    // Returning SUCCESS keeps the router's overall status successful after local execution, since
    // the router takes its final status from this value.
    return ComponentEventStatusEnum.SUCCESS;
  }

  @Override
  public void handleException(@NotNull MessageCollector inOutMc, @NotNull Throwable inThrw, @NotNull Long inEventGkey, NodeConfig inNodeConfig) { }
}
