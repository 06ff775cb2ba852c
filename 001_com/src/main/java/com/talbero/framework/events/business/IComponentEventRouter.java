package com.talbero.framework.events.business;

import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Records component events, delivers them on this node and sends them to the other cluster nodes.
 */
public interface IComponentEventRouter {

  /**
   * Records the event, delivers it locally and sends it to the peer nodes over its transport.
   */
  ComponentEventMessageResponse sendMessage(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
                                            @NotNull ComponentEventMessage inComponentEventMsg);

  /**
   * Receives an event sent by another node: loads the recorded event and delivers it on this node.
   */
  void onMessage(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc, @NotNull Long inEventGkey,
                 Map<String, Serializable> inEventParams);

  /**
   * Whether the named node is this node.
   */
  Boolean isNodeLocal(String inNodeName);
}
