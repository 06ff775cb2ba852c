/*
 * Broadcasts a text message on the application-wide ZK event queue and creates that queue on first
 * use.
 */
package com.talbero.framework.zk;

import com.talbero.framework.presentation.IMessageQueue;

import java.util.Objects;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventQueue;
import org.zkoss.zk.ui.event.EventQueues;

public class ZkMessageQueue implements IMessageQueue
{
	public ZkMessageQueue()
	{
	}

	/* (non-Javadoc)
	 * @see com.talbero.framework.presentation.IMessageQueue#addMessage(java.lang.String)
	 */
	@Override
	public void addMessage(final String inMessage) {
		final EventQueue queue = EventQueues.lookup("broadcastMsgQueue", EventQueues.APPLICATION, true);
		// A null message throws NullPointerException before anything is published, but the lookup
		// above has already created the queue if it was absent.
		queue.publish(new Event("broadcastMsg", null, Objects.requireNonNull(inMessage, "Message to add to queue must not be null")));
	}	
}
