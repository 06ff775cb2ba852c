/*
 * Builds component event messages for an event type, stamping each event with this node's unique
 * name as its initiator. No gkey is set here; the router assigns one when it saves the event
 * record.
 */
package com.talbero.framework.events.business;

import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.events.type.IEventTypeId;
import com.talbero.framework.util.ClusterNodeUtils;

import java.io.Serializable;
import java.util.Map;

public class ComponentEventFactory {
  private ComponentEventFactory() {
  }

  public static ComponentEventMessage createEventMessage(IEventTypeId inEventTypeId, Map<String, Serializable> inParams) {
    ComponentEvent event = new ComponentEvent();
    event.setComevtType(inEventTypeId.getTypeId());
    event.setComevtInitiatorNodeName(ClusterNodeUtils.getUniqueNodeName());
    ComponentEventMessage msg = new ComponentEventMessage(event, inParams);
    return msg;
  }

  /**
   * Passes null parameters, so the message carries no parameter map.
   */
  public static ComponentEventMessage createEventMessage(IEventTypeId inEventTypeId) {
    return createEventMessage(inEventTypeId, null);
  }
}
