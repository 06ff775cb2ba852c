/*
 * UI event type for custom query results, with a static helper that publishes one instance of it.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.ulc.server.application.event.UiEvent;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

public class CustomQueryResultUiEvent extends UiEvent {

	public CustomQueryResultUiEvent(Object inSource) {
		super(inSource);
	}

	/**
	 * Publishes the same event object to two managers: the event manager of the current ULC
	 * request context and the shared Carina UI event manager. Listeners registered with either one
	 * receive it.
	 */
	public static void sendEvent(Object inSource) {
		UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
		CustomQueryResultUiEvent entityEvent = new CustomQueryResultUiEvent(inSource);
		ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
		FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(entityEvent);
	}

}
