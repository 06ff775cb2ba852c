/*
 * When a desktop's home view is about to show, this subscribes that desktop once to an
 * application-scoped ZK event queue and turns each "broadcastMsg" event into a status bar flag
 * carrying the event's text.
 */
package com.talbero.framework.zk.server;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.navigation.AbstractSessionLifeCycleListener;
import com.talbero.framework.presentation.ui.IStatusBarService;

import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.EventQueue;
import org.zkoss.zk.ui.event.EventQueues;

public final class MessageBroadcastSessionLifeCycleListener extends AbstractSessionLifeCycleListener {

	@Override
	public void homeViewWillShow() {
		EventQueue queue = EventQueues.lookup("broadcastMsgQueue", "application", true);
		Desktop desktop = Executions.getCurrent().getDesktop();
		// The desktop attribute records that the listener already exists. Without this check, each
		// showing of the home view would add one more listener and repeat every message.
		if (desktop.getAttribute("broadcastMsgListener") != null) {
			return;
		}
		desktop.setAttribute("broadcastMsgListener", Boolean.TRUE);
		queue.subscribe(new EventListener() {
			@Override
			public void onEvent(Event inEvent) throws Exception {
				// Other event names on the queue are ignored.
				if ("broadcastMsg".equals(inEvent.getName())) {
				    String message = (String) inEvent.getData();
				    IStatusBarService statusBarService = (IStatusBarService) PresentationContextUtils.getRequestContext().getBean("statusBarService");
				    statusBarService.setFlag(message, true, true);
				}
			}
		});
	}
}
