/*
 * Receives a cluster-wide message-broadcast event and passes its "msg" text to the UlcMessageQueue
 * singleton, so a message raised on one node reaches this node's queue. The handler registers for
 * CLUSTERABLE_MSG_BROADCAST through its superclass constructor, and onEvent is then called for
 * each event along with a collector for reporting failures.
 */
package com.talbero.framework.ulc.server.application.controller.esb;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ClusterableMsgBroadcastHandler extends AbstractClusterableComponent {

	public ClusterableMsgBroadcastHandler() {
		super(ClusterableEvents.CLUSTERABLE_MSG_BROADCAST);
	}

    @Override
    public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {
        try {
            String msg = (String)inEventMsg.getParams().get("msg");
            UlcMessageQueue.getInstance().addMessage(msg);
        } catch (Throwable thrw) { // If we couldn't, something went wrong.
            // Any failure is caught here rather than propagated, including a missing or non-String
            // "msg" parameter. It is logged and reported as a SEVERE message carrying the bean
            // factory key, event gkey, event type and node name.
            LOGGER.error("Should not have got this exception:" + thrw.getMessage());
            inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_FAILED, null,
                    new Object[]{BeanFactoryKeyEnum.PORTAL.toString(),
                            inEventMsg.getEvent().getComevtGkey(), getEventTypeId().toString(),
                            ClusterNodeUtils.getUniqueNodeName()});
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ClusterableMsgBroadcastHandler.class);
}
