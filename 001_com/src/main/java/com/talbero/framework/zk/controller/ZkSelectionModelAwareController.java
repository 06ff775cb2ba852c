/*
 * Keeps views in step on selection changes through the application-wide queue named
 * selectionQueueName, which is created on first lookup. Once realized, each event on that queue
 * schedules sendSelectionData on the graphic controller inside this view's desktop, and
 * notifySharedModelChange publishes such events. dispose schedules the unsubscribe on the desktop.
 */
package com.talbero.framework.zk.controller;

import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.EventQueue;
import org.zkoss.zk.ui.event.EventQueues;
import org.zkoss.zk.ui.event.Events;

public class ZkSelectionModelAwareController extends ZkWebSocketController {

	@Override
	public void realized() {
		super.realized();
		// subscribing to shared model queue for selection data change.
		_sharedModelQueue = EventQueues.lookup("selectionQueueName", EventQueues.APPLICATION, true);
		_zkExecution = Executions.getCurrent();
		// _zkSession is set in doAfterCompose, so realization must come after composition.
		synchronized (_zkSession) {
			// The listener is subscribed asynchronously, so it schedules the send back onto the
			// desktop rather than touching it directly.
			_listener = inEvent -> Executions.schedule(_zkExecution.getDesktop(), inEventListener ->  {
				getGraphicWsController().sendSelectionData();
			}, inEvent);
			_sharedModelQueue.subscribe(_listener, true);
		}
	}

	@Override
	public void dispose(){
		super.dispose();
		Executions.schedule(desktop, inEventListener -> unsubscribeListener(), new Event(Events.ON_USER));
	}

	private void unsubscribeListener() {
		if (_listener != null && !_sharedModelQueue.isClose()) {
			_sharedModelQueue.unsubscribe(_listener);
			_listener = null;
		}
	}
	
	@Override
	public void notifySharedModelChange(String inEventType) {
		_sharedModelQueue.publish(new Event(inEventType, null, null));
	}
	
	private EventQueue<Event> _sharedModelQueue;
	
	protected Execution _zkExecution;
	
	private EventListener<Event> _listener;
}
