/*
 * Handles cluster message-broadcast events by taking the "msg" parameter from the incoming event
 * message and adding it to the message queue bean of the current request context. Any failure is
 * logged and recorded in the caller's message collector instead of being thrown.
 */
package com.talbero.framework.events.handler;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.presentation.IMessageQueue;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Clusterable component event handler that on receipt of a clusterable component event with {@link ClusterableEvents#CLUSTERABLE_MSG_BROADCAST},
 * will add the received message to the message queue of the current request context.
 *
 */


public class ClusterableMsgBroadcastHandler extends AbstractClusterableComponent {

	private static final Logger LOGGER = Logger.getLogger(ClusterableMsgBroadcastHandler.class);

	public ClusterableMsgBroadcastHandler() {
		super(ClusterableEvents.CLUSTERABLE_MSG_BROADCAST);
	}

	@Override
	public void onEvent(@NotNull final ComponentEventMessage inEventMsg, @NotNull final MessageCollector inOutMc) {
		try {
			IMessageQueue messageQueue = (IMessageQueue)PresentationContextUtils.getRequestContext().getBean("messageQueue");
			// The cast expects the sender to have stored a String under "msg". An absent parameter
			// map or any other error on these lines falls into the catch below.
			String msg = (String)inEventMsg.getParams().get("msg");
			messageQueue.addMessage(msg);
		} catch (Throwable thrw) {
			LOGGER.error("Should not have got this exception:" + thrw.getMessage());
			// Reports the failure as SEVERE, passing the portal bean factory key, the event gkey,
			// this handler's type id and the local node name as arguments, so the caller can see
			// which node failed.
			inOutMc.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_FAILED, null, new Object[] {BeanFactoryKeyEnum.PORTAL.toString(), inEventMsg.getEvent().getComevtGkey(), getEventTypeId().toString(), ClusterNodeUtils.getUniqueNodeName()});
		}
	}
}
