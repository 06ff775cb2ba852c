/*
 * Placeholder peer transport that rejects every attempt to route an event to peers by throwing a
 * programming failure. As a result, a deployment wired to it fails visibly rather than silently
 * skipping its peers.
 */
package com.talbero.framework.events.business;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.business.atoms.ComponentEventStatusEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DummyCCComponentEventRouterTransport implements IComponentEventRouterTransport {
  @Override
  public ComponentEventStatusEnum sendMessageToPeerNodes(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, @NotNull Long inEventGkey, Map<String, Serializable> inParams) {
    throw  BizFailure.createProgrammingFailure("If a Non-cache application, it might have incorrect configuration for bean CCComponentEventRouterTransport.");
  }

  /**
   * Left empty because this transport contacts no nodes, so there are no per-node failures to
   * record.
   */
  @Override
  public void handleException(@NotNull MessageCollector inOutMc, @NotNull Throwable inThrw, @NotNull Long inEventGkey, NodeConfig inNodeConfig) { }

}
