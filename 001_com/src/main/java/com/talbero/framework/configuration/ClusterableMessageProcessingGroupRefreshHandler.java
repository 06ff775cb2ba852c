package com.talbero.framework.configuration;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Reacts to CLUSTERABLE_MSG_PROCESSING_GROUP_REFRESH, whose parameters are the message types of the
 * groups saved or deleted: the integration context of each type (SNX, or the N4 bridge for XPS) is
 * restarted, so it starts on this node only when its group now lets the node process the messages.
 */
public class ClusterableMessageProcessingGroupRefreshHandler extends AbstractClusterableComponent {

  public ClusterableMessageProcessingGroupRefreshHandler() {
    super(ClusterableEvents.CLUSTERABLE_MSG_PROCESSING_GROUP_REFRESH);
  }

  @Override
  public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {
    SpringIntegrationLifecycleService service = (SpringIntegrationLifecycleService) PortalApplicationContext.getBean("springIntegrationLifecycleService");
    for (Serializable messageType : inEventMsg.getParams().values()) {
      // The other message types have no integration context of their own.
      if (InboundMessageTypeEnum.SNX_ESB.equals(messageType)) {
        service.restartIntegrationContextBasedOnMessageProcessingGroup(EsbConfigurationTypeEnum.SNX);
      } else if (InboundMessageTypeEnum.XPS_ESB.equals(messageType)) {
        service.restartIntegrationContextBasedOnMessageProcessingGroup(EsbConfigurationTypeEnum.N4_BRIDGE);
      }
    }
  }
}
